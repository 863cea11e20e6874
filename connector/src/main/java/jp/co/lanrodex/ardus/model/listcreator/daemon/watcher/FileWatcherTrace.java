package jp.co.lanrodex.ardus.model.listcreator.daemon.watcher;

import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

/**
 * トレースログを出力する定義を持ったクラスです。
 * フレームワークのトレース出力メソッドを共通化します。
 */
public class FileWatcherTrace {

	/**
	 * トレースログ(DETAIL)を出力します。
	 * メソッドはsynchronizedされており、スレッドセーフの状態となっています。
	 * @param className 　　クラス名称
	 * @param methodName　　メソッド名称
	 * @param sourceCode　　ソースコード
	 * @param message　　　 メッセージ文字列
	 */
	public static synchronized void putTraceDetail(
			String className,
			String methodName,
			String sourceCode,
			String message) {

		// All four methods are static synchronized and share one class lock, so trace calls from
		// the watcher and job threads run one at a time. Each call is tagged with "[Watcher]".
		MdTrace.putTraceDetail("[Watcher]", className, methodName, sourceCode, message);
	}

	/**
	 * トレースログ(ERROR)を出力します。
	 * @param className 　　クラス名称
	 * @param methodName　　メソッド名称
	 * @param sourceCode　　ソースコード
	 * @param message　　　 メッセージ文字列
	 */
	public static synchronized void putTraceError(
			String className,
			String methodName,
			String sourceCode,
			String message) {

		MdTrace.putTraceError("[Watcher]", className, methodName, sourceCode, message);
	}

	/**
	 * トレースログ(INFO)を出力します。
	 * @param className 　　クラス名称
	 * @param methodName　　メソッド名称
	 * @param sourceCode　　ソースコード
	 * @param message　　　 メッセージ文字列
	 */
	public static synchronized void putTraceInfo(
			String className,
			String methodName,
			String sourceCode,
			String message) {

		MdTrace.putTraceInfo("[Watcher]", className, methodName, sourceCode, message);
	}

	/**
	 * トレースログにスタックトレースを出力します。
	 * @param className 　　クラス名称
	 * @param methodName　　メソッド名称
	 * @param sourceCode　　ソースコード
	 * @param th 　　　　　 スタックトレースに出力する例外
	 */
	public static synchronized void putTraceStackTrace(
			String className,
			String methodName,
			String sourceCode,
			Throwable th) {

		// The stack trace goes through the same lock and tag as the other trace calls, so it stays
		// with the error line its caller writes just before.
		MdTrace.putTraceStackTrace("[Watcher]", className, methodName, sourceCode, th);
	}

}
