/*
 * Processes one detected data file on its own thread, and keeps a static registry of the paths
 * that are currently being processed. The watcher thread builds an instance with a shared lock it
 * has already opened, then calls init. init records the path in eventThreadSet before starting the
 * thread, so the count and lookup methods see the path at once. run closes the shared lock, takes
 * an exclusive lock, runs the process returned by LcFileWatcherPrprintx.action and waits for its
 * exit code. On exit code 0 the file is deleted; otherwise it is deleted or moved according to the
 * Handle setting. Every exit from run releases the exclusive lock and removes the path from the
 * registry, which frees a slot under the watcher's concurrency limit.
 */
package com.belnonex.systemwalker.outputassist.watcher;

import com.belnonex.systemwalker.outputassist.io.FileAccess;

import java.io.File;
import java.util.HashSet;
import java.util.Properties;

/**
 * [ファイル警釦機能．ｽﾚｯﾄﾞ0]のイベントスレッドクラス
 *
 * {@link java.lang.Thread}
 */
public class LcFileWatcherEvent extends Thread {

    // クラス名
    private static final String _CLASSNAME_ = "LcFileWatcherEvent";

    /**
     * データファイル名（path付）
     */
    private String dataFilePathName = null;

    /**
     * inst.extから取得した単粒な情報を保持する
     */
    private Properties propInfo;

    /**
     * データファイル名
     */
    private String dataFileName;

//-----------------------------------------------------------------------------
    // イベントスレッド保持多重構造リスト
        public static HashSet eventThreadSet = new HashSet();

    /**
     * イベントスレッド数の取得
     * @return int : イベントスレッド数
     */
    public static int countEventThread() {
        // The registry is a plain HashSet shared by the watcher thread and every event thread, so
        // each read and write locks on the set itself; without the lock, a size taken while an
        // event thread removes its path could be inconsistent.
        int count = 0;

        synchronized (eventThreadSet) {
            // The size is the number of registered paths, not the number of live Thread objects: a
            // path counts from the moment init registers it until run's finally block removes it.
            count = eventThreadSet.size();
        }

        return count;
    }

    /**
     * 同一ファイル名のイベントスレッドは起動しない場合仕様に使用する。
     * @return boolean : true／false : 存在する／しない
     */
    public static boolean isExistEventThread(String id) {
        boolean b = false;

        synchronized (eventThreadSet) {
            // Lookup is by the full path string built in init, so the caller must build the key
            // the same way (folder, File.separator, file name) or the duplicate check will miss.
            b = eventThreadSet.contains(id);
        }

        return b;
    }

    /**
     * イベントスレッドの登録
     * @return void
     */
    private static void addEventThread(String id) {
        synchronized (eventThreadSet) {
            // Adding a path that is already present leaves the set unchanged, so two instances for
            // the same path would share one entry, and the first removal clears it for both.
            eventThreadSet.add(id);
        }
    }

    /**
     * イベントスレッドの削除
     * @return void
     */
    private static void removeEventThread(String id) {
        synchronized (eventThreadSet) {
            eventThreadSet.remove(id);
        }
    }

//-----------------------------------------------------------------------------

    /**
     * ファイル共有ロック
     */
    private FileAccess sharedLock;

    /**
     * ファイル排他ロック
     */
    private FileAccess exclusiveLock;

    /**
     * デフォルトコンストラクタ
     */
    protected LcFileWatcherEvent() {
    }

    /**
     * コンストラクタ
     * @param sharedLock FileAccess
     */
    public LcFileWatcherEvent(FileAccess sharedLock) {
        // This lock was opened by the watcher thread through checkOpenFile; run closes it with
        // checkCloseFile before asking for the exclusive lock on the same file.
        this.sharedLock = sharedLock;
        // Each instance owns its own exclusive lock object, so releasing it in run's finally block
        // affects only this file.
        exclusiveLock = new FileAccess();
    }

    /**
     * 初期化処理
     * @param prop Properties : 単粒情報
     * @param fileName String : データファイル名
     * @return void
     */
    public void init(Properties prop, String  fileName) {

        // method name
        final String _METHODNAME_ = "init";
        // source code id
        String _SOURCECODE_ = "LCW1090101J";
        // _SOURCECODE_ is reassigned before each step so that the error trace in the catch block
        // reports the last step reached.
        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "IN called");

        try {
            _SOURCECODE_ = "LCW1090102J";
            propInfo = prop;
            dataFileName = fileName;

            _SOURCECODE_ = "LCW1090103J";
            // Position is the watched folder; for example, a folder value of "in" and the file
            // "a.txt" give the registry key "in" + File.separator + "a.txt".
            String lcFWPosition = propInfo.getProperty(LcFileWatcherInstruction.LCFW_POSITION);
            dataFilePathName = new StringBuffer().append(lcFWPosition).append(File.separator).append(dataFileName).toString();

            // The path is registered before start so that when init returns, the watcher's next
            // countEventThread and isExistEventThread calls already include this file, even if run
            // has not begun yet.
            _SOURCECODE_ = "LCW1090104J";
            // パス名をイベントスレッドListに登録
            addEventThread(dataFilePathName);

            _SOURCECODE_ = "LCW1090105J";
            try {
                // run Method execute
                start();
            } catch (Throwable t) {
                // startが失敗したときは登録解除する
                removeEventThread(dataFilePathName);
                // The registration is undone before rethrowing, so a thread that never started
                // does not hold a concurrency slot or block the same path forever; the outer catch
                // below only logs, so init never throws to its caller.
                throw t;
            }

        } catch (Throwable t) {
            // ここではtryにて捕捉できる例外をログに記録する
            _SOURCECODE_ = "LCW1090106J";
            // Failures are reported to the trace only; the caller still removes the file from its
            // wait list, and the file is found again on a later directory scan if it still exists.
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Message:")
                                                              .append(t.getClass().getName())
                                                              .append(" is occured.")
                                                              .toString());

        } // try -- catch
        _SOURCECODE_ = "LCW1090107J";
        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "OUT called");
    }
//-----------------------------------------------------------------------------
    /**
     * 本処理
     * @return void
     */
    public void run() {

        // method name
        final String _METHODNAME_ = "run";
        // source code id
        String _SOURCECODE_ = "LCW1090201J";
        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "IN called");


        try {
            // 実行フラグ
            boolean execFlag = false;

            // 共有ロック開放
            _SOURCECODE_ = "LCW1090204J";
            // The shared lock is closed first, because the exclusive lock on the same file is
            // requested right after it.
            sharedLock.checkCloseFile();

            // 排他ロック取得
            _SOURCECODE_ = "LCW1090205J";
            // A false result means another process holds the file; the method logs and returns,
            // and the finally block still unregisters the path so that a later scan can retry it.
            boolean lockFlag = exclusiveLock.catchExclusive(dataFilePathName);
            if (!lockFlag) {
                // データファイルが他のプロセスにロックされている場合
                String strErrMsg  = new StringBuffer(" Message:")
                                           .append("Datafile is another process locked.")
                                           .toString();
                LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, strErrMsg);
                LcFileWatcherSyslog.putSyslog(LcFileWatcherSyslog.MSG_DARS_2_NOACCESS_DATFILE_ERROR, dataFilePathName, strErrMsg);

                return;
            }

            // 保存文書の書式化
            _SOURCECODE_ = "LCW1090206J";
            LcFileWatcherPrprintx prprintxObj = new LcFileWatcherPrprintx();
            Process process = prprintxObj.action(dataFilePathName);
            // waitFor blocks this event thread, not the watcher thread, until the external process
            // ends; the exit code alone decides which branch below runs.
            int processEndCode = process.waitFor();
            LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Wait Completed processEndCode : ")
                                                              .append(String.valueOf(processEndCode))
                                                              .append(" File:")
                                                              .append(dataFilePathName)
                                                              .toString());

            // データファイルの削除処理
            _SOURCECODE_ = "LCW1090207J";
            // Exit code 0 counts as success and leads to deletion; any other value falls to the
            // Handle setting below.
            if (processEndCode == 0) {
                //  prprintx正常時
                //  排他ロック解放
                _SOURCECODE_ = "LCW1090208J";
                execFlag = true;
                // The exclusive lock is released before deleting, because deleteFile works on the
                // path, not through this lock object.
                exclusiveLock.releaseExclusive();

                // データファイルの削除
                boolean deleteFlag = FileAccess.deleteFile(dataFilePathName);
                _SOURCECODE_ = "LCW1090209J";
                // A failed delete is logged here, since this thread has no caller that could
                // receive an exception; the file stays in the folder and can be picked up by a
                // later scan.
                if (!deleteFlag) {
                    // ファイルの削除失敗
                    // 上位にThrowableを返してもメインスレッドで捕捉できないため、
                    // 本クラスでログ出力する。
                    String strErrMsg = "Failed to delete datafile.";
                    LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer(strErrMsg)
                                                                          .append("dataFileName : ")
                                                                          .append(dataFilePathName)
                                                                          .toString());
                    LcFileWatcherSyslog.putSyslog(LcFileWatcherSyslog.MSG_DARS_2_FILEDEL_ERROR, dataFilePathName, strErrMsg);

                    return;
                }
            } else {
                //  prprintx異常時
                _SOURCECODE_ = "LCW1090210J";
                // Setting execFlag to false sends control past the early return below into the
                // Handle processing.
                execFlag = false;

                String strErrMsg = new StringBuffer().append("processEndCode : ").append(String.valueOf(processEndCode)).toString();
                LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer(" Message:")
                                                                  .append("Failed to prprintx command. ")
                                                                  .append(strErrMsg)
                                                                  .toString());
                // The syslog entry carries the exit code text instead of the file path.
                LcFileWatcherSyslog.putSyslog(LcFileWatcherSyslog.MSG_DARS_2_PRPRINTX_EXEC_FAIL, strErrMsg, null);
            } // prprintx正常 -- 異常 if

            // 次処理をスキップする。
            _SOURCECODE_ = "LCW1090211J";
            // Only the success branch sets execFlag, so the delete-or-move handling that follows
            // runs only when the external process returned a nonzero code.
            if (execFlag) {
                return;
            } // 正常終了 if

            //  アーカイブファイルの保管
            int lcFWHandle = Integer.parseInt(propInfo.getProperty(LcFileWatcherInstruction.LCFW_HANDLE));
            // Handle is parsed from the properties on each run; a value equal to
            // LCFW_HANDLE_DELETE deletes the failed file, and any other value moves it.
            if (lcFWHandle == LcFileWatcherInstruction.LCFW_HANDLE_DELETE) {
                 _SOURCECODE_ = "LCW1090212J";
                exclusiveLock.releaseExclusive();

                // データファイルの削除
                boolean deleteFlag = FileAccess.deleteFile(dataFilePathName);
                _SOURCECODE_ = "LCW1090213J";
                if (!deleteFlag) {
                    // ファイルの削除失敗
                    // 上位にThrowableを返してもメインスレッドで捕捉できないため、
                    // 本クラスでログ出力する。
                    String strErrMsg = "Failed to delete datafile.";
                    LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, strErrMsg);
                    LcFileWatcherSyslog.putSyslog(LcFileWatcherSyslog.MSG_DARS_2_FILEDEL_ERROR, dataFilePathName, strErrMsg);

                    return;
                }

                // Both delete outcomes end here, so the move code below is reached only for Handle
                // values other than LCFW_HANDLE_DELETE.
                return;
            }

            // 文書の移動
            // Moveフォルダ名＋ファイル名の長さチェック(フォルダ名＋ファイル名で260幅を超えない)
            _SOURCECODE_ = "LCW1090214J";
            String lcFWMove = propInfo.getProperty(LcFileWatcherInstruction.LCFW_MOVE);
            // The target keeps the original file name; for example, a Move folder "done" and the
            // file "a.txt" give "done" + File.separator + "a.txt".
            String moveFilePathName = new StringBuffer().append(lcFWMove).append(File.separator).append(dataFileName).toString();


            _SOURCECODE_ = "LCW1090215J";
            // The check uses greater-or-equal, so a target path whose length equals
            // DIRECTORY_PATH_LENGTH is also refused, and the data file stays where it is.
            if (moveFilePathName.length() >= LcFileWatcherConfig.DIRECTORY_PATH_LENGTH) {
                LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer(" Message:")
                                                                  .append(moveFilePathName)
                                                                  .append(" length is more than 260.")
                                                                  .toString());

                LcFileWatcherSyslog.putSyslog(LcFileWatcherSyslog.MSG_DARS_2_FILEMOVE_TOOLONG_ERROR, moveFilePathName, null);

                return;
            }

            // 移動先ファイルの存在有無調査
            _SOURCECODE_ = "LCW1090216J";
            File moveFile = new File(moveFilePathName);
            // If the target name is already taken, LcFileWatcherUtility.rotationDataFile supplies
            // another target path instead of the file being moved over the existing one.
            if (moveFile.exists()) {
                // 存在する場合ファイルローテーション
                _SOURCECODE_ = "LCW1090217J";
                moveFilePathName = LcFileWatcherUtility.rotationDataFile(lcFWMove, dataFileName);
                // A null target ends the work without a further log entry here; the finally block
                // still releases the lock and unregisters the path.
                if (moveFilePathName == null) {
                    // 致命的な問題発生で処理中止をする。
                    return;
                }
            }


            // データファイルの移動
            _SOURCECODE_ = "LCW1090218J";
            // The lock is released before moveToFile, which handles the file by path.
            exclusiveLock.releaseExclusive();
            boolean moveFlag = FileAccess.moveToFile(dataFilePathName, moveFilePathName);
            _SOURCECODE_ = "LCW1090219J";
            // A failed move leaves the data file in the watched folder, so a later scan can find
            // it again.
            if (!moveFlag) {
                // ファイルの移動失敗
                // 上位にThrowableを返してもメインスレッドで捕捉できないため、
                // 本クラスでログ出力する。
                String strErrMsg = "Failed to move datafile.";
                LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, strErrMsg);
                LcFileWatcherSyslog.putSyslog(LcFileWatcherSyslog.MSG_DARS_2_FILEMOVE_ERROR, dataFilePathName, strErrMsg);

                return;
            }

        } catch (Throwable t) {
            // ここではtryにて捕捉できる例外をログに記録する
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Message:")
                                                              .append(t.getClass().getName())
                                                              .append(" is occured.")
                                                              .toString());
        } finally {
            // 排他ロック開放
            exclusiveLock.releaseExclusive();

            // 管理データを削除
            if(dataFilePathName!= null){
                // The null guard skips removal when init never built the path; for a started
                // thread, removing the path here is what lowers countEventThread and lets a
                // stopping watcher see zero threads.
                removeEventThread(dataFilePathName);
            }

            _SOURCECODE_ = "LCW1090220J";
            LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "OUT called");
        } // try -- catch
    }
}
