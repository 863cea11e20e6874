/*
 * Job type that keeps PushJob's behaviour except for the receiver class, which is resolved by name
 * once and cached in a static field for later instances.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job.md;

import jp.co.lanrodex.ardus.model.jom.daemon.job.PushJob;

public class MultiConnectorJob extends PushJob {
	//
	// ジョブ受信者としてMultiConnectorDividerを設定します。
	// それ以外の処理はPushJobの処理をそのまま利用しています。
	//
	public MultiConnectorJob(){	
			super.receiverClass = multiConnectorDividerClass != null ?
					multiConnectorDividerClass : (multiConnectorDividerClass = classForName("jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MultiConnectorDivider"));					
	}

	/* ジョブ受信者クラス */
	static Class multiConnectorDividerClass;
 
	/*
	 * Class.forNameのエラーをNoClassDefFoundErrorに変換する。
	 */
	static Class classForName(String name) {
		try {
			// Rethrown as an error so the lookup fits inside the constructor's expression without
			// a throws clause.
			return Class.forName(name);
		} catch (ClassNotFoundException forName) {
			throw new NoClassDefFoundError(forName.getMessage());
		}
	}
}
