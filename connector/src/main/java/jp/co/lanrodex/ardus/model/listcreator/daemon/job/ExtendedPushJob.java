/*
 * Push job whose instance initializer sets the inherited receiverClass to ExtendedPushJobReceiver,
 * resolving the class by name on first construction and caching it in a static field for later
 * instances.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job;

import jp.co.lanrodex.ardus.model.jom.daemon.job.PushJob;

public class ExtendedPushJob extends PushJob
{
	static Class extendedPushJobReceiverClass = null;
	{
			// 受信側ジョブのクラスを設定します。
		super.receiverClass = (extendedPushJobReceiverClass != null)
			? extendedPushJobReceiverClass
			: (extendedPushJobReceiverClass =
				classOf("jp.co.lanrodex.ardus.model.listcreator.daemon.job.ExtendedPushJobReceiver"));
	}
	static Class classOf(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException forName) {
			// A missing receiver class makes construction fail with an Error instead of a checked
			// exception.
			throw new NoClassDefFoundError(forName.getMessage());
		} // end of try-catch
	} // end of classOf method
}
