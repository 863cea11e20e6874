/*
 * Static helpers. rotationDataFile picks a free destination name for a moved data file by
 * prefixing (1), (2) and so on up to LcFileWatcherConfig.ROTATION_COUNT, and returns the first
 * candidate that does not exist on disk. It returns null when a candidate path reaches the
 * configured length limit or when any exception occurs. Both failures are traced, and the length
 * case is also written to the system log.
 */
package com.belnonex.systemwalker.outputassist.watcher;

import java.io.File;

/**
 * 本クラスには各クラスから呼び出される共通処理が含まれている。
 */
public class LcFileWatcherUtility {

    private final static String _CLASSNAME_ = "LcFileWatcherUtility";

    /**
     * 各クラスから呼び出される共通処理は staticが設定され、インスタンスの生成を禁じるためコンストラクタはprivateに設定する。
     */
    private LcFileWatcherUtility() {
    }

    /**
     * DATファイル移動先にすでにファイルが存在する場合の重複ファイルのファイル名をローテーションする()の数字は
     * (1)から1000まで対応する。 例えば、aaa.datの重複した場合、 (1)aaa.datからローテーションする。
     *
     * @param moveFilePath
     *            移動先のファイル
     * @param dataFileName
     *            データファイル名
     * @return ローテーション後のファイル名。文字列の長さが260違反の場合、nullを返却します。
     */
    protected static String rotationDataFile(String moveFilePath, String dataFileName) {
        String _METHODNAME_ = "rotationDataFile";
        String _SOURCECODE_ = "LCW1050101J";
        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "IN called");

        int count = LcFileWatcherConfig.ROTATION_COUNT;
        String dataFilePath = null;

        try {
            /* (1)～(1000)の範囲内のファイル名をローテーションする */
            _SOURCECODE_ = "LCW1050102J";
            // i is declared outside the loop so that, once the loop ends, i > count shows that
            // every numbered name was taken.
            int i = 0;
            for (i = 1; i <= count; i++) {
                // Example: directory dir and name aaa.dat give dir + separator + (1)aaa.dat, then
                // (2)aaa.dat on the next pass.
                dataFilePath = moveFilePath + File.separator + "(" + String.valueOf(i) + ")"
                        + dataFileName;

                /* ファイル名の長さが260以上の場合はnullを返却して、戻る。 */
                _SOURCECODE_ = "LCW1050103J";
                // The limit is checked for each candidate, and the prefix grows with i; a path
                // that fits with (9) can fail with (10), ending the search with null.
                if (dataFilePath.length() >= LcFileWatcherConfig.DIRECTORY_PATH_LENGTH) {
                    /* エラーメッセージ出力 */
                    LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                            " Message:" + dataFilePath + " length is more than 260.");

                    /* システムログにメッセージ出力 */
                    LcFileWatcherSyslog.putSyslog(
                            LcFileWatcherSyslog.MSG_DARS_2_FILEMOVE_TOOLONG_ERROR, dataFilePath,
                            null);
                    return null;
                }

                /* ファイルの存在をチェック */
                _SOURCECODE_ = "LCW1050104J";
                File backFile = new File(dataFilePath);
                // The first candidate that does not exist ends the search and is returned.
                if (!backFile.exists()) {
                    /* ファイルが存在しない場合、ループを抜けて、次の処理に進みます。 */
                    break;
                }
            }

            /* ファイル名が存在する場合は、ファイル名の()を除いて、戻り値を設定する。 */
            _SOURCECODE_ = "LCW1050105J";
            // When every numbered name exists, the result falls back to the unprefixed name in
            // moveFilePath, whose existence and length are not checked.
            if (i > count) {
                dataFilePath = moveFilePath + File.separator + dataFileName;
            }

        } catch (Throwable t) {
            /* 例外が発生した場合はトレース出力 */
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "Message:"
                    + t.getClass().getName() + " is occured.");
            return null;
        } finally {
            _SOURCECODE_ = "LCW1050106J";
            // This trace also runs on the null returns above.
            LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "OUT called");
        }
        return dataFilePath;
    }

}
