package com.belnonex.systemwalker.outputassist.watcher;

/**
 * システムログ出力モジュール
 *
 * 本クラスはシステムログ出力を行う。
 */
public class LcFileWatcherSyslog {

    /**
     * システムログDARS以外が可変文字列出力種別 = 1
     */

    protected static final int MSG_DARS_2_PRPRINTX_EXEC = 1140991761; /* 印刷起動 */

    /**
     * These IDs go unchanged to putSyslogJNI. The failure IDs run one apart, from -1006491886 to
     * -1006491879, so changing or reusing a value changes which message reaches the system log.
     */
    protected static final int MSG_DARS_2_PRPRINTX_EXEC_FAIL = -1006491886; /* 印刷起動異常 */

    protected static final int MSG_DARS_2_INTERNAL_ERROR = -1006491885; /* 内部処理異常 */

    protected static final int MSG_DARS_2_PARAM_ERROR = -1006491884; /* パラメータ異常 */

    protected static final int MSG_DARS_2_FILEDEL_ERROR = -1006491883; /* DATファイル 削除失敗 */

    protected static final int MSG_DARS_2_FILEMOVE_ERROR = -1006491882; /* DATファイル移動失敗 */

    /**
     * ファイルの絶対パスの長さが 255 文字を超える場合
     */
    protected static final int MSG_DARS_2_FULLPATH_TOOLONG_ERROR = -1006491881;

    /**
     * ファイル移動時の文字列が260文字以上の場合
     */
    protected static final int MSG_DARS_2_FILEMOVE_TOOLONG_ERROR = -1006491880;

    /**
     * パス名が260文字以上ある場合
     */
    protected static final int MSG_DARS_2_NOACCESS_DATFILE_ERROR = -1006491879;

    /**
     * システムログにメッセージを出力する
     *
     * @param msgID
     *            メッセージID
     * @param msgLabel
     *            DARS以外が可変文字列1
     * @param cmdArgs
     *            可変引数
     */
    public static synchronized void putSyslog(int msgID, String msgLabel, String cmdArgs) {
        /* システムログにメッセージを出力する */
        putSyslogJNI(msgID, msgLabel, cmdArgs);

    } /* ----------- syslogを出力する__end ----------- */

    /**
     * WindowsのシステムログにDARSサービスより 認識できるメッセージを出力する。
     *
     * @param msgID
     *            メッセージID
     * @param msgParam
     *            DARS以外が可変文字列
     * @param cmdArgs
     *            メッセージ内可変引数
     */
    private static native void putSyslogJNI(int msgID, String msgParam, String cmdArgs);

}
