/*
 * Polls one directory on a fixed period for files whose names end with a configured suffix. Each
 * match is renamed to a '#'-prefixed name, read as key/value settings, handed to a new
 * FileWatcherJobExecute thread, and then deleted. The constructor parses the settings from a
 * FileWatcherInstruction, and init must be called next: it stores the DaemonManager and starts
 * this thread unless the interval is 0. run loops until the daemon status becomes 2. It shares the
 * static FileWatcherJobExecute.eventThreadCount with the job threads to keep at most
 * fileWatcherMax jobs running.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.watcher;

import com.belnonex.systemwalker.outputassist.connector.md.IniFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Random;

import jp.co.lanrodex.ardus.model.jom.daemon.DaemonManager;
import jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdUtility;

/**
 * FileWatcherを実行するクラスです。
 * Watcher指定ディレクトリ内を一定間隔で監視します。
 * 評価対象のファイルが存在する場合にリネーム処理を実施します。
 */
public class FileWatcherExecute extends Thread {

	/** クラス名 */
	private static final String _CLASSNAME_ = "FileWatcherExecute";
	/** 拡張子の複数指定区切り文字 */
	private static final String EXTENSION_SPLIT_STRING = ",";
	/** リネームファイル判定用文字列 */
	private static final String EXCLUSIVE_STRING = "#";
	/** リネームファイルの連結文字列 */
	private static final String CONNECT_STRING = "_";
	/** 終了確認リトライのインターバル時間 */
	private static final int ENDCHECK_INTERVAL = 100;
	/** リネームファイル名生成に使用する乱数 */
	private static int randomCnt = -1;
	/**
	 * リネームファイル削除リトライインターバル
	 */
	private static final int RENAMEFILE_DELETE_RETRY_INTERVAL = 200;
	/**
	 * リネームファイル削除リトライ回数
	 */
	private static final int RENAMEFILE_DELETE_RETRY_MAXNUM = 5;

	/** FileWatcher監視ディレクトリ */
	private String fileWatcherPosition;
	/** FileWatcher指定拡張子 */
	private String[] fileWatcherExtension;
	/** FileWatcher監視間隔 */
	private int fileWatcherInterval;
	/** FileWatcher同時起動数 */
	private int fileWatcherMax;
	/** デーモンマネージャ */
	private DaemonManager daemonManager;

	/**
	 * デフォルトコンストラクタは使用しません。
	 */
	private FileWatcherExecute() {
	}

	/**
	 * FileWatcherに必要な情報をフィールドに設定します。
	 * @param fileWatcherInst FileWatcherに必要な情報が設定されたPropertiesを元にフィールドに設定します。
	 */
	public FileWatcherExecute(FileWatcherInstruction fileWatcherInst) {

		// FileWatcher監視ディレクトリ取得
		fileWatcherPosition = fileWatcherInst.getProperty(FileWatcherInstruction.FILE_WATCHER_POSITION);

		// FileWatcher指定拡張子取得
		String extensionStr = fileWatcherInst.getProperty(FileWatcherInstruction.FILE_WATCHER_EXTENSION);
		// Each element of the resulting array is matched against file names with endsWith in run,
		// and element 0 is also written to the trace in init.
		fileWatcherExtension = MdUtility.split(extensionStr, EXTENSION_SPLIT_STRING);

		// FileWatcher監視間隔
		fileWatcherInterval = Integer.parseInt(fileWatcherInst.getProperty(FileWatcherInstruction.FILE_WATCHER_INTERVAL));

		// FileWatcher同時起動数取得
		fileWatcherMax = Integer.parseInt(fileWatcherInst.getProperty(FileWatcherInstruction.FILE_WATCHER_MAX));

	}

	/**
	 * デーモンの状態を判定します。<br>
	 * @return true:デーモンが停止状態(ステータス値2)。
	 */
	private boolean daemonStatusCheck() {
		// デーモンステータスチェック
		if (daemonManager.daemonStatus == 2) {
			// Only status value 2 ends run's loop; any other value keeps watching. daemonManager
			// is assigned in init, so this must not run before init.
			return true;
		}
		return false;
	}

	/**
	 * ファイルを削除します。
	 * @param filePathName ファイルパス名
	 * @return true:削除成功
	 */
	private boolean deleteFile(String filePathName) {
		final String _METHODNAME_ = "deleteFile";
		String _SOURCECODE_ = "3010401";

		boolean deleteFlg = false;

		// Trace出力
		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				new StringBuffer("IN called filePathName:").
				append(filePathName).toString());

		try {
			_SOURCECODE_ = "3010402";

			// ファイルをファイル単位に削除
			File file = new File(filePathName);
			// File.delete reports failure by returning false rather than throwing, for example
			// when the file is missing or still open; run retries on false.
			deleteFlg = file.delete();
		} catch (Throwable t) {
			FileWatcherTrace.putTraceError(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").append(t.getClass().getName())
					.append(" Message:Other exception is occured.").toString());
			// A thrown error is treated the same as a failed delete, so run's retry loop also
			// covers it.
			return false;
		}

		// Trace出力
		_SOURCECODE_ = "3010403";
		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				new StringBuffer("OUT called Return : ").
				append(deleteFlg ? "true" : "false")
				.toString());
		return deleteFlg;

	}

	/**
	 * スレッドを初期化し、スレッドをstart()します。
	 * @param daemonManager DaemonManagerクラス
	 */
	public void init (DaemonManager daemonManager) {

		final String _METHODNAME_ = "init";
		String _SOURCECODE_ = "3010101";

		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				new StringBuffer("IN called Interval Value:").
				append(fileWatcherInterval).
				toString());

		// Trace出力
		FileWatcherTrace.putTraceInfo(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				new StringBuffer(" FileWatcherPosition Value:").append(fileWatcherPosition).append(",").
				append(" FileWatcherExtension Value:").append(fileWatcherExtension[0]).append(",").
				append(" FileWatcherInterval Value:").append(fileWatcherInterval).append(",").
				append(" FileWatcherMax Value:").append(fileWatcherMax)
				.toString());

		// 監視を行わない場合
		if(fileWatcherInterval == 0) {
			// An interval of 0 turns watching off. The method logs syslog message 1 and returns
			// before storing daemonManager or starting the thread, so run never executes.
			_SOURCECODE_ = "3010102";
			FileWatcherSyslog.putSyslog(
					FileWatcherSyslog.SYSLOG_MESSAGE_ID_INFO,
					_SOURCECODE_,
					FileWatcherSyslog.SYSLOG_MESSAGE_1,
					null);
			return;
		}

		// Must be set before start so that run's first daemonStatusCheck has a manager to read.
		this.daemonManager = daemonManager;

		// SYSLOG
		_SOURCECODE_ = "3010103";
		FileWatcherSyslog.putSyslog(
				FileWatcherSyslog.SYSLOG_MESSAGE_ID_INFO,
				_SOURCECODE_,
				FileWatcherSyslog.SYSLOG_MESSAGE_2,
				null);

		// Resets the shared job-thread counter before the watcher thread starts, so the cap in run
		// starts from zero.
		FileWatcherJobExecute.eventThreadCount = 0;

		// スレッドをstart()
		try {
			// A failure to start is written to the trace and to syslog message 3 but is not
			// rethrown, so the caller gets no signal.
			this.start();
		} catch (Throwable t) {
			_SOURCECODE_ = "3010104";
			FileWatcherTrace.putTraceError(_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").append(t.getClass().getName())
					.append(" Message:Other exception is occured.").toString());

			FileWatcherSyslog.putSyslog(
					FileWatcherSyslog.SYSLOG_MESSAGE_ID_ERROR,
					_SOURCECODE_,
					FileWatcherSyslog.SYSLOG_MESSAGE_3,
					null);

		}

		_SOURCECODE_ = "3010105";
		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				"OUT called");

	}

	/**
	 * ファイルを読み込み、その内容をPropertiesに変換します。
	 * @param filePathName ファイルパス名
	 * @return 読み込んだ情報。失敗した場合はnull
	 */
	private Properties readFile(String filePathName) {
		final String _METHODNAME_ = "readFile";
		String _SOURCECODE_ = "3010501";

		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				new StringBuffer("IN called filePathName:").
				append(filePathName).toString());

		// Stays null on every failure path; run tests for null before starting a job.
		Properties prop = null;
		try {
			IniFile iniFile = new IniFile(filePathName);

			// Entries are copied one by one with casts to String. A non-String key or value throws
			// ClassCastException, and a null value makes Properties.setProperty throw
			// NullPointerException. Both end in the Throwable handler and return null.
			HashMap valueMap = iniFile.getList();
			prop = new Properties();

			Iterator valueIt = valueMap.keySet().iterator();
			while(valueIt.hasNext()) {
				String key = (String)valueIt.next();
				String value = (String)valueMap.get(key);
				prop.setProperty(key, value);
			}
		} catch (FileNotFoundException fnfe) {
			_SOURCECODE_ = "3010502";
			// ファイルが存在しなかった場合
			FileWatcherTrace.putTraceError(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").append(fnfe.getClass().getName())
					.append(" Message:FileNotFoundException is occured.").toString());
			// スタックトレース出力
			FileWatcherTrace.putTraceStackTrace(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					fnfe);
			// FileNotFoundException is caught before IOException because it is a subclass; in the
			// reverse order the second catch would not compile.
			return null;
		} catch (IOException ioe) {
			_SOURCECODE_ = "3010503";
			FileWatcherTrace.putTraceError(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").append(ioe.getClass().getName())
					.append(" Message:IOException is occured.").toString());
			// スタックトレース出力
			FileWatcherTrace.putTraceStackTrace(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					ioe);
			return null;
		} catch (Throwable t) {
			_SOURCECODE_ = "3010504";
			FileWatcherTrace.putTraceError(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").append(t.getClass().getName())
					.append(" Message:Other exception is occured.").toString());
			// スタックトレース出力
			FileWatcherTrace.putTraceStackTrace(
					_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					t);
			return null;
		}

		_SOURCECODE_ = "3010505";
		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				"OUT called Return : true");
		return prop;

	}

	/**
	 * ウォッチャー指定ディレクトリ内のファイルをリネームします。
	 * @param fileName ファイル名称
	 * @return リネーム後のファイルパス名。失敗した場合はnull
	 */
	private String renameToFile(String fileName) {
		final String _METHODNAME_ = "renameToFile";
		String _SOURCECODE_ = "3010301";
		String renameFilePathName;

		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				new StringBuffer("IN called fileName:").
				append(fileName).toString());

		try {
			_SOURCECODE_ = "3010302";
			// The value -1 marks the counter as not yet seeded. The first call seeds it from
			// Random, and later calls only increment it. The counter is static, so all instances
			// share it.
			if (randomCnt == -1) {
				// 乱数を取得
				randomCnt = new Random().nextInt();
			}
			// ランダム文字の作成
			randomCnt++;
			// For example, a counter of 255 gives "FF", while a negative counter gives eight hex
			// digits in two's complement, so -1 gives "FFFFFFFF".
			String randomStr = Integer.toHexString(randomCnt).toUpperCase();

			_SOURCECODE_ = "3010303";
			// 元ファイルのパスを構成
			StringBuffer strBuf = new StringBuffer();
			strBuf.append(fileWatcherPosition);
			strBuf.append(File.separator);
			// The buffer is turned into a string here, giving "<dir><separator><name>" before the
			// '#' part is appended, so this original path has no prefix.
			String filePathName = strBuf + fileName;

			// 新ファイルのパスを構成
			strBuf.append(FileWatcherExecute.EXCLUSIVE_STRING);
			strBuf.append(randomStr);
			strBuf.append(FileWatcherExecute.CONNECT_STRING);
			strBuf.append(fileName);
			// Example: directory "C:\w", name "a.job" and counter 0x1F give "C:\w\#1F_a.job". The
			// leading '#' makes run's scan skip the renamed file.
			renameFilePathName = String.valueOf(strBuf);

			_SOURCECODE_ = "3010304";
			File filePath = new File(filePathName);
			File reFilePath = new File(renameFilePathName);

			// ファイルをリネーム
			if (filePath.renameTo(reFilePath)) {
				_SOURCECODE_ = "3010305";
				FileWatcherTrace.putTraceDetail(
						_CLASSNAME_,
						_METHODNAME_,
						_SOURCECODE_,
						new StringBuffer("OUT called renameFilePathName : ").
						append(renameFilePathName).toString());
			} else {
				_SOURCECODE_ = "3010306";
				FileWatcherTrace.putTraceDetail(
						_CLASSNAME_,
						_METHODNAME_,
						_SOURCECODE_,
						"OUT called renameFilePathName is null");
				// If the rename fails, for instance because the file is gone or locked, null is
				// returned. run then drops the name, and it is picked up again on a later scan if
				// it still exists.
				return null;
			}

		} catch (Throwable t) {
			_SOURCECODE_ = "3010307";
			FileWatcherTrace.putTraceError(_CLASSNAME_,
					_METHODNAME_,
					_SOURCECODE_,
					new StringBuffer("Class:").append(t.getClass().getName())
					.append(" Message:Other exception is occured.").toString());
			return null;
		}

		return renameFilePathName;
	}

	/**
	 * スレッドを実行します。
	 * daemonStatusCheck()がtrueを返すまで、実行を継続します。
	 * 監視間隔ごとに検索条件に該当するファイルをリスト化し、
	 * 起動中のFileWatcherJobExecuteスレッド数が同時起動数未満の場合に処理します。
	 * 評価対象のファイルの名称変更に成功した場合にファイルを読み込み、ジョブ実行スレッドを起動します。
	 * 読み込み結果に関わらずリネーム後のファイルを削除し、削除に失敗した場合は再試行を行います。
	 */
	public void run() {

		final String _METHODNAME_ = "run";
		String _SOURCECODE_ = "3010201";
		File file;

		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				"IN called");

		// 監視用パラメータ設定
		int endCheckInterval = ENDCHECK_INTERVAL;
		// Number of 100 ms sleep ticks per interval. An interval of 3 gives 3000 / 100 = 30 ticks.
		// An interval of 86400 gives 86,400,000 ms, which still fits in an int.
		int maxIntervalCnt = (fileWatcherInterval * 1000) / endCheckInterval;
		// Starting at the maximum forces a directory scan on the first pass.
		int intervalCnt = maxIntervalCnt;
		file = new File(fileWatcherPosition);
		// Pending names carry over between passes until they are handed out or their rename fails.
		ArrayList jobFileList = new ArrayList();

		// ジョブ実行スレッド
		FileWatcherJobExecute eventClass;

		// デーモンがstopされるまで監視
		while (daemonStatusCheck() == false) {

			String renameFilePath = null;

			try {
				// ファイルリスト取得
				if (intervalCnt == maxIntervalCnt) {
					_SOURCECODE_ = "3010203";
					// Restarts the tick count, so the next scan waits a full interval of idle
					// ticks.
					intervalCnt = 0;

					// 評価対象取得
					String[] fileList;
					// File.list returns null if the directory is missing or unreadable. The
					// continue then goes back to the status check with intervalCnt already 0, so
					// the next attempt comes one interval later.
					fileList = file.list();

					if (fileList == null) {
						continue;
					}

					// 評価対象をリスト化
					for (int i = 0; i < fileList.length; i++ ) {
						for (int j = 0; j < fileWatcherExtension.length; j++) {
							if (fileList[i].endsWith(fileWatcherExtension[j])) {
								// Names starting with '#' are files this thread has already
								// renamed, so they are never queued again.
								if(!fileList[i].startsWith(FileWatcherExecute.EXCLUSIVE_STRING)) {
									// A name that matches several suffixes, or is still queued
									// from an earlier scan, is kept only once.
									if(!jobFileList.contains(fileList[i])) {
										jobFileList.add(fileList[i]);
									}
								}
							}
						}
					}

				} else {
					// 実行するリストがない場合、またはタスク数オーバーの場合
					if ((jobFileList.isEmpty()) || (FileWatcherJobExecute.eventThreadCount >= fileWatcherMax)){
						// The thread sleeps and counts a tick only when there is nothing to do or
						// the cap is reached. While work and capacity remain, there is no tick, so
						// the next scan waits until the list drains or the cap is hit.
						try {
							Thread.sleep(endCheckInterval);
						} catch(InterruptedException ie){
							_SOURCECODE_ = "3010202";
							FileWatcherTrace.putTraceError(
									_CLASSNAME_,
									_METHODNAME_,
									_SOURCECODE_,
									new StringBuffer("Class:").
									append(ie.getClass().getName()).
									append(" Message:Thread interrupted was generated.").
									toString());
						}
						// The tick is counted even if the sleep was interrupted.
						++intervalCnt;
					}
				}

				_SOURCECODE_ = "3010204";

				// 実行対象がある場合
				if (jobFileList.size() != 0) {

					_SOURCECODE_ = "3010205";

					// ファイルのリストをループ
					Iterator jobFileIterator = jobFileList.iterator();
					// Hand-out stops as soon as the count reaches fileWatcherMax, and the
					// remaining names stay queued. FileWatcherJobExecute.init raises the count
					// before returning, so each started job is seen by the next check.
					while ((jobFileIterator.hasNext() ) && (FileWatcherJobExecute.eventThreadCount < fileWatcherMax)){

						// リネーム発行
						renameFilePath = renameToFile((String)jobFileIterator.next());

						// リネームに失敗した場合
						if(renameFilePath == null) {
							// 該当リストの操作
							jobFileIterator.remove();
							// The name was already removed above, so the loop moves on to the next
							// queued file.
							continue;
						}

						// 対象ファイルをリストから除外
						jobFileIterator.remove();

						// リネーム後のファイルを読み込みPropertiesの作成
						Properties prop = readFile(renameFilePath);
						
						// An unreadable file starts no job but is still deleted below, so its
						// contents are discarded.
						if ( prop != null ) {
							// ジョブ実行スレッドを起動
							eventClass = new FileWatcherJobExecute();
							// init raises eventThreadCount and starts the job thread; this loop
							// does not wait for the job to finish.
							eventClass.init(prop);
						}

						// 読み込み結果に関わらずリネーム後のファイルを削除
						boolean isFileRemained = true;
						// 削除処理を設定回数行う
						for (int i = 1; i <= RENAMEFILE_DELETE_RETRY_MAXNUM; i++) {
							// Up to 5 attempts are made, each followed by a 200 ms sleep unless it
							// succeeds, so about one second is spent before giving up.
							if (deleteFile(renameFilePath) == true) {
								// 削除できたらループを抜ける
								isFileRemained = false;
								break;
							} else {
								FileWatcherTrace.putTraceDetail(
										_CLASSNAME_,
										_METHODNAME_,
										_SOURCECODE_,
										new StringBuffer("File:")
										.append(renameFilePath)
										.append(" delete Retry ").append(i)
										.toString());
							}
							try {
								Thread.sleep(RENAMEFILE_DELETE_RETRY_INTERVAL);
							} catch(InterruptedException e) {
								FileWatcherTrace.putTraceError(_CLASSNAME_,
										_METHODNAME_,
										_SOURCECODE_,
										new StringBuffer("File:")
										.append(renameFilePath)
										.append(", InterruptedException is occured")
										.toString());
							}
						}

						// リネームファイルが削除できない場合、運用エラーとして残り続ける
						if (isFileRemained == true) {
							// A file that cannot be deleted keeps its '#' prefix, so the scan
							// never picks it up again; it is only reported here.
							FileWatcherTrace.putTraceError(_CLASSNAME_,
									_METHODNAME_,
									_SOURCECODE_,
									new StringBuffer("File:")
									.append(renameFilePath)
									.append(" cannot delete. Retry Fail")
									.toString());
							FileWatcherSyslog.putSyslog(
									FileWatcherSyslog.SYSLOG_MESSAGE_ID_ERROR,
									_SOURCECODE_,
									FileWatcherSyslog.SYSLOG_MESSAGE_4,
									new StringBuffer("File:").append(renameFilePath)
									.append(" cannot delete.").toString() );
						}

					}

				}

			} catch (Throwable t) {
				// Any unexpected error is traced with the code of the last step reached, and the
				// loop continues, so one failing file does not stop the watcher.
				FileWatcherTrace.putTraceError(_CLASSNAME_,
						_METHODNAME_,
						_SOURCECODE_,
						new StringBuffer("Class:").append(t.getClass().getName())
						.append(" Message:Other exception is occured.").toString());
			}
		}

		// Reached only after daemonStatusCheck has seen status 2.
		_SOURCECODE_ = "3010208";
		FileWatcherTrace.putTraceDetail(
				_CLASSNAME_,
				_METHODNAME_,
				_SOURCECODE_,
				"OUT called");

		// SYSLOG
		FileWatcherSyslog.putSyslog(
				FileWatcherSyslog.SYSLOG_MESSAGE_ID_INFO,
				_SOURCECODE_,
				FileWatcherSyslog.SYSLOG_MESSAGE_5,
				"Daemon Status is stopping.");

		return;
	}

}
