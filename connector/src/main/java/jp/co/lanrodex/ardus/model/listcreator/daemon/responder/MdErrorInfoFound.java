/*
 * Background thread that warns when the register file holds too many error entries. init stores
 * the DaemonManager and starts the thread. run calls errInfoFileCheck at once and then about every
 * hour, and exits once the daemon status becomes 2. errInfoFileCheck passes the limit 1000 to
 * MdUtility.checkErrorUniquedIdNum; when that returns true, it writes an error trace and a syslog
 * warning.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.responder;

import com.belnonex.systemwalker.outputassist.mdlog.SyslogMessageCode;
import com.belnonex.systemwalker.outputassist.mdlog.MdSyslog;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import jp.co.lanrodex.ardus.model.jom.daemon.DaemonManager;
import jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdUtility;

/**
 * MD対応
 * レジスタファイルのエラー出力情報数を確認する。
 * 
 *
 */
public class MdErrorInfoFound
    extends Thread
{

    // クラス名
    private static final String _CLASSNAME_ = "MdErrorInfoFound";

    // エラー情報数の確認間隔（時間）
    private static final int FOUND_INTERVAL = 1;

    // レジスタファイルのエラー情報行数
    private static final int REG_VALUE = 1000;

    // FOUND_INTERVALごとに行う、終了確認の精度
    private static final int ENDCHECK_INTERVAL = 1 * 1000; // ミリ秒単位

    /** DaemonManagerクラスのインスタンス */
    private DaemonManager daemonManager;

    /**
     * レジスタファイルのエラー情報行数チェックを行う。
     */
    private void errInfoFileCheck() {

        String _METHODNAME_ = "errInfoFileCheck"; // メソッド名
        String _SOURCECODE_ = "3060301"; // ソースコード行

        // トレース出力
        MdTrace.putTraceDetail("[Watcher]", _CLASSNAME_, _METHODNAME_,
                _SOURCECODE_, "IN called");

        // Stays false if the check throws, so a failed check produces only an error trace and no
        // syslog warning.
        boolean errInfoFileflg = false;

        // RegisterファイルのErrorUniquedId情報数を取得し、REG_VALUEとの比較を行う。
        try {
            // REG_VALUE is the threshold handed over; how entries are counted and compared is left
            // to MdUtility.
            errInfoFileflg = MdUtility.checkErrorUniquedIdNum(REG_VALUE);

        } catch (Throwable t) {
            // トレース出力
            _SOURCECODE_ = "3060302"; // ソースコード行
            MdTrace.putTraceError("[Watcher]", _CLASSNAME_, _METHODNAME_,
                    _SOURCECODE_, "Class:" + t.getClass().getName() + " Message:Other exception is occured.");

        }

        if (errInfoFileflg == true) {
            _SOURCECODE_ = "3060303"; // ソースコード行
            String errMsg = "The number of the Error output information file is too many.";

            // トレース出力
            MdTrace.putTraceError("[Watcher]", _CLASSNAME_, _METHODNAME_,
                    _SOURCECODE_, errMsg);

            // syslog出力
            MdSyslog.putSyslog(SyslogMessageCode.WARNING_FILE_EXIST_OVER, _SOURCECODE_, null, null,
                    null, null);
        }

        // トレース出力
        _SOURCECODE_ = "3060304"; // ソースコード行
        MdTrace.putTraceDetail("[Watcher]", _CLASSNAME_, _METHODNAME_,
                _SOURCECODE_, "OUT called");

        return;
    }

    /**
     * スレッドを開始する。
     * @param daemonManager DaemonManagerクラスのインスタンス
     */
    public void init(DaemonManager daemonManager) {

        String _METHODNAME_ = "init"; // メソッド名
        String _SOURCECODE_ = "3060101"; // ソースコード行

        // トレース出力
        MdTrace.putTraceDetail("[Watcher]", _CLASSNAME_, _METHODNAME_,
                _SOURCECODE_, "IN called");

        // Must be assigned before start, since run reads daemonManager for its stop test.
        this.daemonManager = daemonManager;
        try {
            // start throws if this thread was already started, for example on a second init call.
            // That is only traced here, and init still returns normally.
            this.start();
        } catch (Throwable t) {
            // トレース出力
            _SOURCECODE_ = "3060102"; // ソースコード行
            MdTrace.putTraceError("[Watcher]", _CLASSNAME_, _METHODNAME_,
                    _SOURCECODE_, "Class:" + t.getClass().getName() + " Message:Other exception is occured.");
        }

        // トレース出力
        _SOURCECODE_ = "3060103"; // ソースコード行
        MdTrace.putTraceDetail("[Watcher]", _CLASSNAME_, _METHODNAME_,
                _SOURCECODE_, "OUT called");

        return;
    }

    /**
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        String _METHODNAME_ = "run"; // メソッド名
        String _SOURCECODE_ = "3060201"; // ソースコード行

        // トレース出力
        MdTrace.putTraceDetail("[Watcher]", _CLASSNAME_, _METHODNAME_,
                _SOURCECODE_, "IN called");

        // 終了チェック間隔
        final int endCheck = 1 * 1000;
        // FOUND_INTERVAL hours in one-second ticks: 1 * 3600 = 3600 sleeps between checks, so
        // about one hour plus the time each check takes.
        int maxIntervalCnt = FOUND_INTERVAL * 3600;
        // 確認間隔のカウンタ
        int intervalCnt = maxIntervalCnt;

        // The counter starts at its maximum, so the first check runs as soon as the thread starts.
        for (;;) {

            // エラー情報数の確認
            if (intervalCnt == maxIntervalCnt) {
                errInfoFileCheck();
                // カウンタリセット
                intervalCnt = 0;
            } else { // 異なる場合
                // 終了チェック間隔カウンタ変更
                try {
                    // An interrupt only cuts this sleep short and is traced; the loop continues
                    // and still counts the tick.
                    sleep(endCheck); // ミリ数
                } catch (InterruptedException ie) {
                    // トレース出力
                    _SOURCECODE_ = "3060202"; // ソースコード行
                    MdTrace.putTraceError("[Watcher]", _CLASSNAME_,
                            _METHODNAME_, _SOURCECODE_,
                            "Class:" + ie.getClass().getName() + " Message:Thread interrupted was generated.");

                }
                // 終了チェック
                if (daemonManager.daemonStatus == 2) {
                    // トレース出力
                    _SOURCECODE_ = "3060203"; // ソースコード行
                    // Shutdown is detected within about one second of the status becoming 2, but
                    // only between checks, never during one.
                    MdTrace.putTraceDetail("[Watcher]", _CLASSNAME_,
                            _METHODNAME_, _SOURCECODE_, "OUT called");

                    return;
                }
                // カウントup
                intervalCnt++;
            }

        }

    }

}
