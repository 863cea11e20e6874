package com.belnonex.systemwalker.outputassist.watcher;

/**
 * トレース出力モジュール
 *
 * 本クラスはトレース出力を行う。<br />
 * トレースレベルは、情報とサポート情報および、エラーをサポートする。
 */
public class LcFileWatcherTrace {

    /**
     * トレースレベル(情報)
     */
    private static final int LC_DARS_TRACE_INFO = 1;

    /**
     * トレースレベル(サポート情報)
     */
    private static final int LC_DARS_TRACE_DETAIL = 2;

    /**
     * トレースレベル(エラー)
     */
    private static final int LC_DARS_TRACE_ERROR = 3;

    /**
     * 情報レベルのトレース出力を行う。
     *
     * @param className
     *            クラス名
     * @param methodName
     *            メソッド名
     * @param sourceCode
     *            ソースコード
     * @param msg
     *            トレースメッセージ
     */
    public static synchronized void putTraceInfo(String className, String methodName,
            String sourceCode, String msg) {
        // All three public methods are static synchronized on this class, so only one thread at a
        // time enters putTraceLogJNI through them.
        putTraceLogJNI(LC_DARS_TRACE_INFO, className, methodName, sourceCode, msg);
    }

    /**
     * サポート情報レベルのトレース出力を行う。
     *
     * @param className
     *            クラス名
     * @param methodName
     *            メソッド名
     * @param sourceCode
     *            ソースコード
     * @param msg
     *            トレースメッセージ
     */
    public static synchronized void putTraceDetail(String className, String methodName,
            String sourceCode, String msg) {
        // Level 2 carries the IN and OUT entry traces, such as those in
        // LcFileWatcherPrprintx.action.
        putTraceLogJNI(LC_DARS_TRACE_DETAIL, className, methodName, sourceCode, msg);
    }

    /**
     * エラーレベルのトレース出力を行う。
     *
     * @param className
     *            クラス名
     * @param methodName
     *            メソッド名
     * @param sourceCode
     *            ソースコード
     * @param msg
     *            トレースメッセージ
     */
    public static synchronized void putTraceError(String className, String methodName,
            String sourceCode, String msg) {
        // Level 3 marks caught errors. The three level values 1, 2 and 3 are the only ones this
        // class ever passes to the native call.
        putTraceLogJNI(LC_DARS_TRACE_ERROR, className, methodName, sourceCode, msg);
    }

    /**
     * JNIを呼び出して、トレースログにメッセージを出力する。
     *
     * @param level
     *            トレースレベル
     * @param className
     *            クラス名
     * @param methodName
     *            メソッド名
     * @param sourceCode
     *            ソースコード
     * @param msg
     *            トレースメッセージ
     */
    private static native void putTraceLogJNI(int level, String className, String methodName,
            String sourceCode, String msg);

}
