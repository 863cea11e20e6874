/*
 * Starts prprintx.exe from the install directory with one data-file path as its argument, and
 * returns the started Process so the caller can wait on or inspect it. Any failure while building
 * or starting the command is traced together with the file path and reported as a null return.
 */
package com.belnonex.systemwalker.outputassist.watcher;

import java.io.File;

/**
 * prprintx起動クラス
 *
 * 本クラスはprprintx起動を行う。
 */
public class LcFileWatcherPrprintx {

    private static final String _CLASSNAME_ = "LcFileWatcherPrprintx";

    /* prprintx コマンド定数 */
    private static final String PRPRINTX_COMMAND = "prprintx.exe";

    /**
     * コストラクタ
     */
    public LcFileWatcherPrprintx() {
    }

    /**
     * prprintxを起動
     *
     * @param dataFilePathName
     *            DATファイルフルパス
     * @return prprintx.exeプロセスのハンドル
     */
    public Process action(String dataFilePathName) {
        String _METHODNAME_ = "action";
        String _SOURCECODE_ = "LCW1100101J";
        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "IN called");

        Process process = null;

        try {
            /* パラメータ & コマンド設定 */
            _SOURCECODE_ = "LCW1100102J";
            String[] commandArray = new String[2];
            // Each array element is handed to Runtime.exec as its own argument, so a path
            // containing spaces is not split the way a single command string would be.
            commandArray[0] = LcFileWatcherInit.installDir + File.separator + PRPRINTX_COMMAND;
            commandArray[1] = dataFilePathName;

            /* prprintx起動 */
            _SOURCECODE_ = "LCW1100103J";
            Runtime runtime = Runtime.getRuntime();
            _SOURCECODE_ = "LCW1100104J";
            // exec returns as soon as the child is started; it does not wait for prprintx to
            // finish.
            process = runtime.exec(commandArray);

        } catch (Throwable t) {
            /* 例外が発生した場合はトレース出力 */
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "Message:"
                    + t.getClass().getName() + " is occured." + " File:" + dataFilePathName);

        } finally {
            _SOURCECODE_ = "LCW1100105J";
            LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                    "OUT called File:" + dataFilePathName);
        }
        // Null when building the command or exec threw; the finally trace above runs in both
        // cases.
        return process;
    }
}
