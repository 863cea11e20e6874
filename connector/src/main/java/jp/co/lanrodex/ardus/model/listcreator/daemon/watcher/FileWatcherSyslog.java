package jp.co.lanrodex.ardus.model.listcreator.daemon.watcher;

import com.belnonex.systemwalker.outputassist.mdlog.MdSyslog;

/**
 * FileWatcherでSYSLOGを出力する定義を持ったクラスです。
 */
public class FileWatcherSyslog {

	/**
	 * SYSLOG メッセージID(INFO)
	 */
	protected static final int SYSLOG_MESSAGE_ID_INFO = 1140997405;

	/**
	 * SYSLOG メッセージID(ERROR)
	 */
	protected static final int SYSLOG_MESSAGE_ID_ERROR = -1006486242;

	/**
	 * SYSLOG メッセージID(WARNING)
	 */
	protected static final int SYSLOG_MESSAGE_ID_WARNING = -2080228065;

	/**
	 * SYSLOG メッセージ(1)
	 */
	protected static final String SYSLOG_MESSAGE_1 =
		"Watcher thread is not started. (Watcher OFF)";

	/**
	 * SYSLOG メッセージ(2)
	 */
	protected static final String SYSLOG_MESSAGE_2 =
		"Watcher thread is started. (Watcher ON)";

	/**
	 * SYSLOG メッセージ(3)
	 */
	protected static final String SYSLOG_MESSAGE_3 =
		"Watcher thread is failed.";

	/**
	 * SYSLOG メッセージ(4)
	 */
	protected static final String SYSLOG_MESSAGE_4 =
		"Watcher event class is failed.";

	/**
	 * SYSLOG メッセージ(5)
	 */
	protected static final String SYSLOG_MESSAGE_5 =
		"Watcher thread is stopped.";

	/**
	 * SYSLOGを出力します。
	 * @param id ID
	 * @param sourceCode ソースコード
	 * @param msg サマリ文字列
	 * @param msg2 詳細文字列
	 */
	public static synchronized void putSyslog(int id, String sourceCode, String msg, String msg2) {
		// The method is synchronized, so syslog calls from the watcher and job threads are
		// serialized. The last two arguments are always null, and msg2 may be null.
		MdSyslog.putSyslog(id, sourceCode, msg, msg2, null, null);
	}
}
