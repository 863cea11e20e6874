package jp.co.lanrodex.ardus.model.listcreator.daemon.watcher;

import java.util.Properties;

/**
 * FileWatcherEventでインプリメントするインターフェースクラスです。
 */
public interface FileWatcherEvent {
	/**
	 * インスタンス処理
	 * @param prop 処理に必要な情報
	 */
	public void action(Properties prop);
}
