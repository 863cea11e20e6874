/*
 * Runs one job per thread. It loads the class named by job.class in the given Properties, checks
 * that the class implements FileWatcherEvent, creates it with its no-argument constructor and
 * calls action with the same Properties. The static eventThreadCount is raised in init and lowered
 * when run ends or start fails. FileWatcherExecute reads this count to cap how many jobs run at
 * once. Callers must go through init rather than start so that the count is raised.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.watcher;

import java.util.Properties;

/**
 * FileWatcherによる評価後の配分処理を行うクラスです。
 * FileWatcherEventインターフェースをインプリメントすることで使用可能です。
 * FileWatcherにより命令を受けた時に配分される情報は、設定ファイルが展開された情報となります。
 * 展開された設定ファイルのjob.classパラメータを取得し、そのクラスの起動を行います。
 * 配分した起動クラスの終了の確認は行わず、配分後に自クラスは終了します。
 */
public class FileWatcherJobExecute extends Thread {

	/**
	 * クラス名
	 */
	private static final String _CLASSNAME_ = "FileWatcherJobExecute";
	/**
	 * ジョブクラス種別
	 */
	public static final String JOB_CLASS = "job.class";
	/**
	 * ジョブファイルパス
	 */
	public static final String JOB_FILE = "job.file";
	/**
	 * ジョブコマンドライン
	 */
	public static final String JOB_COMMAND = "job.command";
	/**
	 * ジョブコード
	 */
	public static final String JOB_CODE = "job.code";
	
	/**
	 * ERRMSG
	 */
	private static final String ERRMSG =
		" Message:Class is not found.";
	/**
	 * 展開された情報を保持したPropertiesです。
	 * 情報は既にHashMapから変換されています。
	 */
	private Properties prop;
	/**
	 * スレッド数を保持します。
	 * FileWatcherが設定する複数起動の制御に使用します。
	 * eventThreadからも更新されるものです。
	 * 初期化はFileWatcherで行います。
	 */
	public static volatile int eventThreadCount = 0;
	/**
	 * スレッドカウント用ロックオブジェクトです。
	 */
	private static Object cntLock = new Object();

	/**
	 * 案件の配分に必要な情報をフィールドに設定し、スレッドをstartします。
	 * 展開された設定ファイルから取得した情報をフィールドに設定し、スレッドのstartのみを行う処理です。
	 * @param prop FileWatcherExecuteから渡された展開された設定ファイルの情報
	 */
	public void init (Properties prop) {

		final String _METHODNAME_ = "init";
		String _SOURCECODE_ = "3040101";

		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				"IN called");

		// Set before start, so the new thread sees it, because Thread.start happens-before the
		// started thread's actions.
		this.prop = prop;

		// The count is raised before start so the watcher's cap check sees this job at once. It is
		// changed under cntLock so that concurrent decrements from finishing threads are not lost,
		// and it is volatile so the watcher can read it without the lock.
		synchronized(cntLock) {
			eventThreadCount++;
		}

		// スレッドをstart()
		try {
			this.start();
		} catch (Throwable t) {
			_SOURCECODE_ = "3040102";
			FileWatcherTrace.putTraceError(_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").append(t.getClass().getName())
					.append(" Message:Other exception is occured.").toString());

			// start failed and run will never decrement, so the increment is undone here; a value
			// below zero is clamped to 0.
			synchronized(cntLock) {
				eventThreadCount--;
				if (eventThreadCount < 0) {
					// 念の為、数値が不正になるのを抑制するため
					// マイナスの場合はゼロへセットする
					eventThreadCount = 0;
				}
			}
		}

		_SOURCECODE_ = "3040103";
		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				"OUT called");
	}

	/**
	 * スレッドを実行します。
	 * job.classで指定されたFileWatcherEvent実装クラスを生成し、action()を実行します。
	 */
	public void run() {
		final String _METHODNAME_ = "run";
		String _SOURCECODE_ = "3040201";

		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				"IN called");

		// Every exception from loading to action is caught below, so the decrement after this
		// block always runs. A missing job.class makes Class.forName throw NullPointerException,
		// which lands in the Throwable handler.
		try {
			// ジョブクラスの情報を取得
			String jobClassName = prop.getProperty(JOB_CLASS);
			// ジョブクラス型考慮
			Class jobClass = Class.forName(jobClassName, false,
					FileWatcherJobExecute.class.getClassLoader());
			// The type is checked before instantiation, so a class that does not implement
			// FileWatcherEvent is never constructed. The thrown ClassCastException is handled by
			// its own catch.
			if (!FileWatcherEvent.class.isAssignableFrom(jobClass)) {
				throw new ClassCastException(jobClassName);
			}
			// Needs an accessible no-argument constructor; otherwise InstantiationException or
			// IllegalAccessException is thrown. action runs on this thread, so the count stays
			// raised until action returns.
			Object jobClassObj = jobClass.newInstance();
			FileWatcherEvent jobClassEvent = (FileWatcherEvent) jobClassObj;
			// 配分処理を実行
			jobClassEvent.action(prop);
		} catch (InstantiationException ie) {
			_SOURCECODE_ = "3040202";
			FileWatcherTrace.putTraceError(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").
					append(ie.getClass().getName()).
					append(ERRMSG).
					toString());
		} catch (IllegalAccessException iae) {
			_SOURCECODE_ = "3040203";
			FileWatcherTrace.putTraceError(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").
					append(iae.getClass().getName()).
					append(ERRMSG).
					toString());
		} catch (ClassNotFoundException cnfe) {
			_SOURCECODE_ = "3040204";
			FileWatcherTrace.putTraceError(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").
					append(cnfe.getClass().getName()).
					append(ERRMSG).
					toString());
		} catch (ClassCastException cce) {
			_SOURCECODE_ = "3040205";
			FileWatcherTrace.putTraceError(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").
					append(cce.getClass().getName()).
					append(ERRMSG).
					toString());
		} catch (OutOfMemoryError oome) {
			_SOURCECODE_ = "3040206";
			FileWatcherTrace.putTraceError(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").append(oome.getClass().getName())
					.append(" Message:OutOfMemoryError is occured.").toString());
		} catch (Throwable t) {
			_SOURCECODE_ = "3040207";
			FileWatcherTrace.putTraceError(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").append(t.getClass().getName())
					.append(" Message:Other exception is occured.").toString());
		}

		// Runs after every outcome above, which frees one slot for FileWatcherExecute's cap check.
		synchronized(cntLock) {
			eventThreadCount--;
			if (eventThreadCount < 0) {
				// 念の為、数値が不正になるのを抑制するため
				// マイナスの場合はゼロへセットする
				eventThreadCount = 0;
			}
		}

		_SOURCECODE_ = "3040208";
		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				"OUT called");
	}
}
