/*
 * Runs the folder-watching loop on its own thread and starts one LcFileWatcherEvent per eligible
 * data file. The constructor copies the settings out of the instruction properties; init starts
 * the thread only when Status is not LCFW_STATUS_OFF and the watched folder exists. run ticks
 * about every 100 ms. When its tick counter reaches the interval and the wait list is empty, it
 * lists the folder and queues the matching files in sorted order. It then starts event threads for
 * queued files until the Max limit of registered paths is reached. finish sets the static stop
 * flag and joins the thread, and the loop ends once that flag is set and no event thread is
 * registered.
 */
package com.belnonex.systemwalker.outputassist.watcher;

import com.belnonex.systemwalker.outputassist.io.FileAccess;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Properties;

/**
 * [ファイル警釦機能．ｽﾚｯﾄﾞ0]の処理クラス
 *
 * {@link java.lang.Thread}
 */
public class LcFileWatcherExecute extends Thread {

    // クラス名
    private static final String _CLASSNAME_ = "LcFileWatcherExecute";

    /**
     * ドット(".")文字列表却用の定数
     */
    private static final String DOT_STRING = ".";

    /**
     * データファイル検出ｲﾍﾞﾝﾄの確認間隔
     */
    private static final int ENDCHECK_INTERVAL = 100;

    /**
     * LcFileWatcherサービス進捗情報　状態(0 = 開始)
     */
    public static final int LC_SERVICE_START = 0;

    /**
     * LcFileWatcherサービス進捗情報　状態(1 = 停止)
     */
    public static final int LC_SERVICE_STOP = 1;

    /**
     *  LcFileWatcherサービス進捗情報　状態(0 = 開始、1 = 停止)
     */
    public static volatile int lcFWTCFlag = LC_SERVICE_START;

    /**
     * Watcherステータス(inst.ext[Status])
     */
    protected int lcFileWatcherStatus;

    /**
     * 監視フォルダ(inst.ext[Position])
     */
    protected String lcFileWatcherPosition;

    /**
     * 監視対象(inst.ext[Object])
     */
    protected String lcFileWatcherObject;

    /**
     * カウントアップ挑金(inst.ext[Interval])
     */
    protected int lcFileWatcherInterval;

    /**
     * 同時起動可能数(inst.ext[Max])
     */
    protected int lcFileWatcherMax;

    /**
     * 処理後のデータファイルの扱い(inst.ext[Handle])
     */
    protected int lcFileWatcherHandle;

    /**
     * 移動先フォルダ(inst.ext[Move])
     */
    protected String lcFileWatcherMove;

        /**
         * データファイル名
         */
        protected String objectFileName;
        /**
         * データ拡張子
         */
        protected String objectExtension;

    /**
     * inst.extから取得した単粒な情報を保持する
     */
    private Properties propInfo;

    /**
     * デフォルトコンストラクタ
     */
    protected LcFileWatcherExecute() {
    }

    /**
     * コンストラクタ
     * @param lcFileWatcherInst LcFileWatcherInstruction : Register Instance.(LcFileWatcherMapping: must create instance )
     */
    public LcFileWatcherExecute(LcFileWatcherInstruction lcFileWatcherInst) {
        // Each numeric setting goes through Integer.parseInt, so a missing or non-numeric value
        // throws here, and the caller's catch logs it instead of creating the watcher.
        lcFileWatcherStatus   = Integer.parseInt(lcFileWatcherInst.getProperty(LcFileWatcherInstruction.LCFW_STATUS));
        lcFileWatcherPosition = lcFileWatcherInst.getProperty(LcFileWatcherInstruction.LCFW_POSITION);
        lcFileWatcherObject   = lcFileWatcherInst.getProperty(LcFileWatcherInstruction.LCFW_OBJECT);
            // The split is at the last dot: an Object value of "report.data.txt" gives
            // "report.data" and the extension "txt". A value with no dot makes lastIndexOf return
            // -1, and substring then throws, so the Object setting must contain a dot.
            objectFileName      = lcFileWatcherObject.substring(0, lcFileWatcherObject.lastIndexOf(DOT_STRING));
            // さらに拡張子を分離
            objectExtension     = lcFileWatcherObject.substring(lcFileWatcherObject.lastIndexOf(DOT_STRING)+1,lcFileWatcherObject.length());
        // Interval is in seconds; run converts it into a number of 100 ms ticks.
        lcFileWatcherInterval = Integer.parseInt(lcFileWatcherInst.getProperty(LcFileWatcherInstruction.LCFW_INTERVAL));
        lcFileWatcherMax      = Integer.parseInt(lcFileWatcherInst.getProperty(LcFileWatcherInstruction.LCFW_MAX));
        lcFileWatcherHandle   = Integer.parseInt(lcFileWatcherInst.getProperty(LcFileWatcherInstruction.LCFW_HANDLE));
        lcFileWatcherMove     = lcFileWatcherInst.getProperty(LcFileWatcherInstruction.LCFW_MOVE);

        // The instruction object is kept as a Properties and handed to every event thread, which
        // reads Position, Handle and Move from it again.
        propInfo = lcFileWatcherInst;

    }

    /**
     * 初期化を行う
     * @return void
     */
        public void init() {
        // method name
        final String _METHODNAME_  = "init";
        // source code id
        String _SOURCECODE_        = "LCW1080101J";

        // _SOURCECODE_ is reassigned before each step so that trace entries show how far the
        // method got.
        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "IN called");

        // Logs all parsed settings once, which records the exact values that the loop will use.
        LcFileWatcherTrace.putTraceInfo(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer(" LcFWStatus Value:").append(lcFileWatcherStatus).append(",")
                                                   .append(" LcFWPosition Value:").append(lcFileWatcherPosition).append(",")
                                                   .append(" LcFWObject Value:").append(lcFileWatcherObject).append(",")
                                                   .append(" LcFWInterval Value:").append(lcFileWatcherInterval).append(",")
                                                   .append(" LcFWMax Value:").append(lcFileWatcherMax).append(",")
                                                   .append(" LcFWHandle Value:").append(lcFileWatcherHandle).append(",")
                                                   .append(" LcFWMove Value:").append(lcFileWatcherMove)
                                                   .toString());

        // With Status off, the thread is never started, so a later finish call only sets the stop
        // flag, and join returns at once because the thread is not alive.
        if (lcFileWatcherStatus == LcFileWatcherInstruction.LCFW_STATUS_OFF) {
            // If Watcher(Status = 0) stop.
            _SOURCECODE_ = "LCW1080102J";
            LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "Watcher OFF");

        } else {
            // If Watcher(Status = 1) start.
            _SOURCECODE_ = "LCW1080103J";

            // Watcherディレクトリ（Positionフォルダ）存在確認
            File file = new File(lcFileWatcherPosition);

            //Directoryが存在しない場合
            if (!file.exists()) {
                // A missing watched folder is reported as a parameter error, and the watcher stays
                // unstarted for the rest of the service's life.
                LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "Watcher directory is not exist.");
                LcFileWatcherSyslog.putSyslog(LcFileWatcherSyslog.MSG_DARS_2_PARAM_ERROR, null, null);

                return;
            } else {
                LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "Watcher ON");

                // start may throw, for example if this Thread object was already started; the
                // failure is only traced, so the caller cannot tell that the watcher is not
                // running.
                try {
                    // run Method execute
                    start();
                } catch (Throwable t) {
                    // ここではtryにて捕捉できる例外をログに記録する
                    _SOURCECODE_ = "LCW1080104J";
                    LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_,  new StringBuffer("Message:")
                                                                       .append(t.getClass().getName())
                                                                       .append(" is occured.")
                                                                       .toString());
                }
            } // directory is exist.
        }

        _SOURCECODE_ = "LCW1080105J";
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
        String _SOURCECODE_       = "LCW1080201J";

        // The loop below has no fixed sleep per pass: it sleeps 100 ms only when nothing is queued
        // or when the Max limit is reached.
        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "IN called");

        //  ループ間隔
        int endCheckInterval = ENDCHECK_INTERVAL;

        // 情報更新間隔（int型で繰り上げ）
        int maxIntervalCnt = (lcFileWatcherInterval * 1000) / endCheckInterval;
        // The interval is converted from seconds to 100 ms ticks by integer division: Interval 5
        // gives 5000 / 100 = 50 ticks, and Interval 0 gives 0, which means a rescan check on every
        // pass.
        _SOURCECODE_ = "LCW1080202J";
        // The counter starts at the maximum so that the first pass scans the folder immediately
        // instead of waiting a full interval.
        int intervalCnt = maxIntervalCnt;

        // ファイルパス作成
        File file = new File(lcFileWatcherPosition);

        // 処理待ちファイルリスト（key:path付ファイル名, value:ファイル名）
       
                LinkedHashMap waitFileList = new LinkedHashMap();

        // メインループ
        while (true) {

            // スレッド終了状態判断
            if (statusCheck()) {
                // Stopping requires both the stop flag and zero registered event threads, so the
                // watcher outlives finish's flag until every running file has been handled.
                break;
            }

            // Any exception inside one pass is caught below and traced, and the loop goes on to
            // the next pass, so a single bad file or a failing scan does not end the watcher.
            try {
                // 前処理
                // ファイルリスト作成しその内処理待ち排他の出来るファイルの判断を行う。
                if (intervalCnt == maxIntervalCnt) {

                    // 処理待ちファイルリストが空の場合、
                    // ファイルリストを作成する。
                    // No new files are taken once a stop is requested.
                    _SOURCECODE_ = "LCW1080203J";
                    // The folder is listed only when the wait list is empty, and never after a
                    // stop request. When files are still queued at an interval tick, the counter
                    // is simply reset and the queue keeps being drained.
                    if (waitFileList.isEmpty() && lcFWTCFlag != LC_SERVICE_STOP) {

                        // ファイル一覧を取得する。
                        _SOURCECODE_ = "LCW1080204J";
                        String[] fileNames = file.list();
                        
                        // File.list returns null when the folder cannot be read or no longer
                        // exists; that case and an empty folder both leave the wait list empty.
                        if (fileNames != null && fileNames.length > 0) {

                            // 隠れファイル、ディレクトリの省略。
                            _SOURCECODE_ = "LCW1080205J";
                            // The filter is case-insensitive on the extension only: with extension
                            // "txt", "A.TXT" and "b.txt" match, but "b.txt.bak" does not. Hidden
                            // entries and directories are skipped even when their names match.
                            ArrayList searchedList = new ArrayList(fileNames.length);
                            for (int i = 0; i < fileNames.length; i++) {

                                // 大文字、小文字無視で拡張子を判断する。
                                if (fileNames[i].toLowerCase().endsWith(new StringBuffer(".").append(objectExtension.toLowerCase()).toString())) {

                                    // 各データファイルの状態を調査する。
                                    File fileListData = new File(new StringBuffer(lcFileWatcherPosition).append(File.separator).append(fileNames[i]).toString());
                                    if (!fileListData.isHidden() && fileListData.isFile()) {

                                        // 転送すべきファイルを格納用Listへの登録
                                        searchedList.add(fileNames[i]);
                                    } // if (!fileListData.isHidden() && fileListData.isFile()) {
                                } // 拡張子判断
                            } // for lop

                            // 送信ファイルが見つかった場合
                            if (!searchedList.isEmpty()) {

                                // リストの中身を昇順ソートを行う
                                _SOURCECODE_ = "LCW1080206J";
                                Object[] searchedNames = searchedList.toArray();
                                // Names are sorted in natural String order, so files are queued in
                                // ascending name order, for example "b10.txt" before "b9.txt".
                                Arrays.sort(searchedNames);

                                // 転送すべきファイルを順次チェックしていく。
                                String dataFilePathName;
                                _SOURCECODE_ = "LCW1080207J";

                                // The LinkedHashMap keeps insertion order, so the iteration below
                                // starts event threads in this sorted order.
                                for (int i=0; i < searchedNames.length; i++) {

                                     // データファイル名（path付）
                                     dataFilePathName =  new StringBuffer(lcFileWatcherPosition).append(File.separator).append((String)searchedNames[i]).toString();

                                     // 転送すべきファイルがまだリストに格納されていないことを確認する。
                                     _SOURCECODE_ = "LCW1080208J";
                                     // A path is queued only if it is not already queued and not
                                     // registered by a running event thread, which stops two
                                     // threads from working on one file.
                                     if (!waitFileList.containsKey(dataFilePathName)){
                                           _SOURCECODE_ = "LCW1080209J";
                                         // イベントスレッドとしての存在を調べることで発行を抑制する。
                                         if (!LcFileWatcherEvent.isExistEventThread(dataFilePathName)){
                                            _SOURCECODE_ = "LCW1080210J";
                                            // The key is the full path, used for the existence
                                            // check, the lock and the registry; the value is the
                                            // bare name that the event thread needs to build the
                                            // move target.
                                            waitFileList.put(dataFilePathName, searchedNames[i]);
                                         } // if (!isExistEventThread(dataFilePathName)){
                                     } // if (!waitFileList.containsKey(dataFilePathName)){
                                } // for lop
                            } // searchedList isEmpty
                        } // if (fileNames != null && fileNames.length > 0){
                    } // if (waitFileList.isEmpty()) {

                    _SOURCECODE_ = "LCW1080211J";
                    // The scan tick resets the counter whether or not a scan actually ran, so the
                    // next scan check comes maxIntervalCnt passes later.
                    intervalCnt = 0;
                } else {
                    // The counter counts passes of the loop, not elapsed time. A pass that starts
                    // event threads and does not sleep still counts as one tick, so scans can come
                    // sooner than the configured interval.
                    intervalCnt++;
                } // if (intervalCnt == maxIntervalCnt) else

                // 本処理
                // 処理待ちファイル一覧がない場合
                _SOURCECODE_ = "LCW1080212J";
                if (waitFileList.isEmpty()) {
                    try {
                        // An interrupt only cuts the sleep short and is traced; the loop then
                        // continues and re-evaluates the stop condition.
                        Thread.sleep(endCheckInterval);
                    } catch (InterruptedException ie) {
                        // Thread is interrupted.
                        _SOURCECODE_ = "LCW1080213J";
                        LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_,_SOURCECODE_, new StringBuffer("Class:")
                                                                           .append(ie.getClass().getName())
                                                                           .append(" Message:")
                                                                           .append("Thread interrupted.")
                                                                           .toString());
                    }

                    // 次の処理へスキップする。
                    // スレッド終了状態判断
                    continue;
                }


                // 処理待ちリストが空でない為、
                // 処理ファイルの状態判断を行う。
                _SOURCECODE_ = "LCW1080214J";
                // Entries are removed through this iterator rather than through the map, which is
                // the removal that the map allows during iteration.
                Iterator waitFileIterator = waitFileList.keySet().iterator();

                // イテレータを使用してリストを順次ループしていく
                while (waitFileIterator.hasNext()) {

                   // イベントスレッド数が同時起動可能数に達している場合は待機する
                   if (LcFileWatcherEvent.countEventThread() >=  lcFileWatcherMax ) {
                        // With Max 2 and two registered paths, the thread sleeps 100 ms and leaves
                        // the inner loop. The queued files stay in the wait list, which also holds
                        // off the next scan until the list drains.
                        try {
                            Thread.sleep(endCheckInterval);
                        } catch (InterruptedException ie) {
                            // Thread is interrupted.
                            _SOURCECODE_ = "RLCW1080201J";
                            LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_,_SOURCECODE_, new StringBuffer("Class:")
                                                                               .append(ie.getClass().getName())
                                                                               .append(" Message:")
                                                                               .append("Thread interrupted.")
                                                                               .toString());
                        }
                        // Leaving the iterator loop here returns to the outer loop, which checks
                        // the stop condition and counts one tick before trying the queue again.
                        break;
                    }
                    // スレッド終了状態判断
                    if (statusCheck()) {
                        // With the stop flag set, the queue is abandoned as soon as no event
                        // thread is registered, even if files are still waiting.
                        break;
                    }

                    // 処理待ちファイルリストの要素からファイル名を取り出す
                    _SOURCECODE_ = "LCW1080215J";
                    String dataFilePathName = (String)waitFileIterator.next();
                    // The bare file name stored at scan time is read back by its path key, so both
                    // values describe the same file.
                    String dataFileName = (String)waitFileList.get(dataFilePathName);

                    // 処理の前にファイル存在チェックを実行
                    File dataFile = new File(dataFilePathName);
                    // Files that disappeared after the scan are dropped from the queue without
                    // being logged.
                    if (!dataFile.exists()) {
                        // 処理待ちリストから要素を削除する。
                        waitFileIterator.remove();

                        continue;
                    }

                    // 共有ファイルロック生成
                    _SOURCECODE_ = "LCW1080216J";
                    FileAccess sharedLock = new FileAccess();

                    // データ書き込み途中のファイルは処理しない
                    _SOURCECODE_ = "LCW1080217J";
                    // A file that another process still holds, such as one still being written, is
                    // logged and dropped from the queue. It stays in the folder and is listed
                    // again at a later scan.
                    boolean lockFlag = sharedLock.checkOpenFile(dataFilePathName);
                    if (!lockFlag) {
                        // 他のプロセスにロックされている場合
                        String strErrMsg  = new StringBuffer(" Message:")
                                                   .append("Datafile is another process locked.")
                                                   .toString();
                        LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, strErrMsg);
                        LcFileWatcherSyslog.putSyslog(LcFileWatcherSyslog.MSG_DARS_2_NOACCESS_DATFILE_ERROR, dataFilePathName, strErrMsg);

                        // 処理待ちリストから要素を削除する。
                        waitFileIterator.remove();
                        // The loop moves on to the next queued file rather than waiting on this
                        // one.
                        continue;
                    } // if (!lockFlag) 他のプロセスで起動のチェック判断


                    // 新しいイベントスレッドを発行する
                    LcFileWatcherSyslog.putSyslog(LcFileWatcherSyslog.MSG_DARS_2_PRPRINTX_EXEC, dataFilePathName, null);

                    _SOURCECODE_ = "LCW1080218J";
                    // The shared lock opened above is handed over to the event thread, which
                    // closes it itself before taking its exclusive lock.
                    LcFileWatcherEvent eventClass = new LcFileWatcherEvent(sharedLock);
                    // Because init registers the path before starting the thread, the next
                    // countEventThread in this loop already counts this file toward the Max limit.
                    eventClass.init(propInfo, dataFileName);

                    // 起動させたので、
                    // 処理待ちリストから要素を削除する。
                    _SOURCECODE_ = "LCW1080219J";
                    // The entry is removed even if init failed to start the thread, since init
                    // reports failures only to the trace; a file that remains on disk is listed
                    // again at a later scan.
                    waitFileIterator.remove();

                } // while (waitFileIterator.hasNext()) {

            } catch (ClassCastException cce) {
                // A ClassCastException from anywhere in the pass is traced with the sorting
                // message; the loop continues as after any other error.
                LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Class:")
                                                                   .append(cce.getClass().getName())
                                                                   .append(" Message:Datafile sorting is failed.")
                                                                   .toString());
            } catch (Throwable t) {
                //（ここではtryにて捕捉できる例外をログに記録する）
                LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Message:")
                                                                   .append(t.getClass().getName())
                                                                   .append(" is occured.")
                                                                   .toString());
            }
        } // while lop

        // This is reached only by the break taken when statusCheck returns true.
        _SOURCECODE_ = "LCW1080220J";
        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "OUT called");
    }

//-----------------------------------------------------------------------------
    /**
     * 停止処理
     * @return void
     */
    public void finish() {
        // method name
        final String _METHODNAME_ = "finish";
        // source code id
        String _SOURCECODE_       = "LCW1080301J";

        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "IN called");

        try {

            // 停止フラグ
            _SOURCECODE_ = "LCW1080302J";
            // The flag is a volatile static, so the watcher thread sees the write on its next
            // statusCheck or scan check without further locking.
            lcFWTCFlag = LC_SERVICE_STOP;

            // 処理スレッドの終了を待つ
            _SOURCECODE_ = "LCW1080303J";
            // join blocks the caller until run returns, which includes waiting for every
            // registered event thread to finish. If the thread was never started, join returns at
            // once.
            join();
        } catch (InterruptedException ie) {
            // Thread is interrupted.
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Class:")
                                                               .append(ie.getClass().getName())
                                                               .append(" Message:")
                                                               .append("Thread interrupted.")
                                                               .toString());
        }

        _SOURCECODE_ = "LCW1080304J";
        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "OUT called");
    }

//--------------------------------------------------------------------------------------------------------------------------
        /**
         * Statusチェック
         * 停止フラグがONで、イベントスレッドが存在しない場合に停止と判断する
         * @return true : 停止, false : 続行
         */
        private boolean statusCheck() {

            // Both conditions are needed. The flag alone would end the loop while event threads
            // were still processing files, and the count alone would end it whenever the folder
            // happened to be idle.
            if (lcFWTCFlag == LC_SERVICE_STOP && LcFileWatcherEvent.countEventThread() == 0) {
                return true;
            } else {
                return false;
            } // if TC
        }
//--------------------------------------------------------------------------------------------------------------------------
}
