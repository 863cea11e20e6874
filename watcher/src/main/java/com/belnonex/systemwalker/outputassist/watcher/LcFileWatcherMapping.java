/*
 * Builds a LcFileWatcherInstruction from LcFileWatcherConfig values in two phases. First it reads
 * every setting, parsing the four numeric ones; when parsing fails it falls back to the matching
 * Instruction default and writes an error trace. Then it passes those numbers through rangeCheck
 * and stores all seven values as strings. _SOURCECODE_ is reassigned before each step so any trace
 * identifies the step reached. Exceptions in the storing phase are caught and traced, so the
 * method still returns the instance with some keys left unset.
 */
package com.belnonex.systemwalker.outputassist.watcher;

/**
 * 構成定義読み込み処理
 *
 * 構成定義ファイルから値を読み込み、DARS指示リファレンスを生成する。
 */
public class LcFileWatcherMapping {

    /**
     * Class name written as the first field of every trace record from this class.
     */
    private final static String _CLASSNAME_ = "LcFileWatcherMapping";

    /* 数値変換エラー時のメッセージ */
    private final static String NUMBER_ERRMSG = " Message:NumberFormatException is occured.";

    /**
     * プロセスプロパティー生成
     *
     * 構成定義ファイルから値を読み込む その値をチェックして 指示リファレンス(Properties)を作成する メンバー変数で定義された初期値を適応
     *
     * @return 正常の場合指示リファレンス <br />
     *         異常の場合は空のデータ
     */
    public LcFileWatcherInstruction createMappingData() {

        String _METHODNAME_ = "createMappingData";
        // Step identifier for trace output; each later step overwrites it so a catch block reports
        // the last step entered.
        String _SOURCECODE_ = "LCW1020101J";
        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "IN called");

        int lcStatus; /* ステータス */
        int lcInterval; /* 監視間隔 */
        int lcParaNum; /* 最大同時監視ファイル数 */
        int lcErrFile; /* DATファイル削除/移動指定 */

        /** プロパティ値を取得する */
        LcFileWatcherInstruction lcFileWatcherInst = new LcFileWatcherInstruction();

        /* ステータス */
        try {
            _SOURCECODE_ = "LCW1020102J";
            String statusData = LcFileWatcherConfig.getProperty(LcFileWatcherConfig.STATUS);
            // Integer.parseInt throws NumberFormatException for non-numeric text and for null, so
            // a missing or malformed value falls to the catch and becomes status 0 (stop).
            lcStatus = Integer.parseInt(statusData);
        } catch (NumberFormatException nfe) {
            lcStatus = LcFileWatcherInstruction.LCFW_STATUS_DEFVALUE;
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                    NUMBER_ERRMSG);
        }

        /* 監視ディレクトリ */
        _SOURCECODE_ = "LCW1020103J";
        // Directory and file name are kept as text with no parsing or range check.
        String lcSurvDir = LcFileWatcherConfig.getProperty(LcFileWatcherConfig.SURVDIR);

        /* 監視ファイル名 */
        _SOURCECODE_ = "LCW1020104J";
        String lcSurvFile = LcFileWatcherConfig.getProperty(LcFileWatcherConfig.SURVFILE);

        /* 監視間隔 */
        try {
            _SOURCECODE_ = "LCW1020105J";
            String intervalData = LcFileWatcherConfig.getProperty(LcFileWatcherConfig.INTERVAL);
            // Example: a configured "abc" throws here and the interval becomes the default 3.
            lcInterval = Integer.parseInt(intervalData);
        } catch (NumberFormatException nfe) {
            lcInterval = LcFileWatcherInstruction.LCFW_INTERVAL_DEFVALUE;
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                    NUMBER_ERRMSG);
        }

        /* 最大同時監視ファイル数 */
        try {
            _SOURCECODE_ = "LCW1020106J";
            String paraNumData = LcFileWatcherConfig.getProperty(LcFileWatcherConfig.PARANUM);
            // A non-numeric value makes the maximum the default 1.
            lcParaNum = Integer.parseInt(paraNumData);
        } catch (NumberFormatException nfe) {
            lcParaNum = LcFileWatcherInstruction.LCFW_MAX_DEFVALUE;
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                    NUMBER_ERRMSG);
        }

        /* DATファイル削除/移動指定 */
        try {
            _SOURCECODE_ = "LCW1020107J";
            String errFileData = LcFileWatcherConfig.getProperty(LcFileWatcherConfig.ERRFILE);
            // A non-numeric value makes the choice the default 0 (delete).
            lcErrFile = Integer.parseInt(errFileData);
        } catch (NumberFormatException nfe) {
            lcErrFile = LcFileWatcherInstruction.LCFW_HANDLE_DEFVALUE;
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                    NUMBER_ERRMSG);
        }

        /* ファイル移動先 */
        _SOURCECODE_ = "LCW1020108J";
        String lcMoveDir = LcFileWatcherConfig.getProperty(LcFileWatcherConfig.MOVEDIR);


        /** 構成定義ファイルの値をチェック */
        try {
            /* ステータス */
            _SOURCECODE_ = "LCW1020109J";
            // Bounds are OFF..ON inclusive; a configured 2 lies outside 0..1 and becomes the
            // default 0.
            int lcFWStatus = this.rangeCheck(lcStatus, //
                    LcFileWatcherInstruction.LCFW_STATUS_DEFVALUE, //
                    LcFileWatcherInstruction.LCFW_STATUS_OFF, //
                    LcFileWatcherInstruction.LCFW_STATUS_ON, //
                    "LcFileWatcherStatus");
            lcFileWatcherInst.setProperty(LcFileWatcherInstruction.LCFW_STATUS, String
                    .valueOf(lcFWStatus));

            /* 監視ディレクトリ */
            _SOURCECODE_ = "LCW1020110J";
            // Properties.setProperty goes through Hashtable.put, which throws NullPointerException
            // for a null value; a null directory therefore jumps to the catch below, leaving this
            // key and every later one unset.
            lcFileWatcherInst.setProperty(LcFileWatcherInstruction.LCFW_POSITION, lcSurvDir);

            /* 監視ファイル名 */
            _SOURCECODE_ = "LCW1020111J";
            lcFileWatcherInst.setProperty(LcFileWatcherInstruction.LCFW_OBJECT, lcSurvFile);

            /* 監視間隔 */
            _SOURCECODE_ = "LCW1020112J";
            // Values 1 to 99999 pass through unchanged; 0 or 100000 becomes the default 3.
            int lcFWInterval = this.rangeCheck(lcInterval, //
                    LcFileWatcherInstruction.LCFW_INTERVAL_DEFVALUE, //
                    LcFileWatcherInstruction.LCFW_INTERVAL_MINVALUE, //
                    LcFileWatcherInstruction.LCFW_INTERVAL_MAXVALUE, //
                    "LcFileWatcherInterval");
            lcFileWatcherInst.setProperty(LcFileWatcherInstruction.LCFW_INTERVAL, String
                    .valueOf(lcFWInterval));

            /* 最大同時監視ファイル数 */
            _SOURCECODE_ = "LCW1020113J";
            // Example: 150 exceeds 100 and becomes 1.
            int lcFWMax = this.rangeCheck(lcParaNum, //
                    LcFileWatcherInstruction.LCFW_MAX_DEFVALUE, //
                    LcFileWatcherInstruction.LCFW_MAX_MINVALUE, //
                    LcFileWatcherInstruction.LCFW_MAX_MAXVALUE, //
                    "LcFileWatcherMax");
            lcFileWatcherInst.setProperty(LcFileWatcherInstruction.LCFW_MAX, String.valueOf(lcFWMax));

            /* DATファイル削除/移動指定 */
            _SOURCECODE_ = "LCW1020114J";
            // Anything other than 0 (delete) or 1 (move) becomes 0, so an invalid setting means
            // delete.
            int lcFWHandle = this.rangeCheck(lcErrFile, //
                    LcFileWatcherInstruction.LCFW_HANDLE_DEFVALUE, //
                    LcFileWatcherInstruction.LCFW_HANDLE_DELETE, //
                    LcFileWatcherInstruction.LCFW_HANDLE_MOVE, //
                    "LcFileWatcherHandle");
            lcFileWatcherInst.setProperty(LcFileWatcherInstruction.LCFW_HANDLE, String
                    .valueOf(lcFWHandle));

            /* ファイル移動先 */
            _SOURCECODE_ = "LCW1020115J";
            lcFileWatcherInst.setProperty(LcFileWatcherInstruction.LCFW_MOVE, lcMoveDir);

        } catch (Throwable t) {
            /* 例外発生時場合はトレース出力 */
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "Message:"
                    + t.getClass().getName() + " is occured.");
        }

        _SOURCECODE_ = "LCW1020116J";
        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "OUT called");
        // Reached after the catch as well, so the caller gets a non-null instance that may lack
        // keys.
        return lcFileWatcherInst;

    }

    /**
     * 範囲チェック
     *
     * @param value
     *            チェック対象
     * @param defaultValue
     *            デフォルト値
     * @param minValue
     *            範囲最小値
     * @param maxValue
     *            範囲最大値
     * @param valueName
     *            キー名称
     * @return チェック後の値
     */
    private int rangeCheck(int value, int defaultValue, int minValue, int maxValue, String valueName) {
        // Bounds are inclusive. An out-of-range value is replaced by the default as given, without
        // checking the default itself, and a detail trace names the setting.
        int returnValue = value;
        if (value < minValue || value > maxValue) {
            returnValue = defaultValue;
            LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, "rangeCheck", "LCW1020201J", valueName
                    + " is default value.");
        }
        return returnValue;
    }
}
