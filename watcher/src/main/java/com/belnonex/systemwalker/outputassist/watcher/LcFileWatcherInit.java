/*
 * Starts and stops the file watcher for the hosting service. start takes the install directory
 * from the first argument, loads the instruction settings through LcFileWatcherMapping, builds an
 * LcFileWatcherExecute and calls its init. stop calls finish on that instance, which blocks until
 * the watcher thread ends. A native library is loaded when the class is first initialized.
 */
package com.belnonex.systemwalker.outputassist.watcher;

/**
 * [ファイル警釦機能]の初期化クラス
 *
 * {@link java.lang.Object}
 */
public class LcFileWatcherInit {

    // クラス名
    private static final String _CLASSNAME_ = "LcFileWatcherInit";

    /**
     * Syslog出力情報
     */
    private static final String INST_ERRMSG = "Failed to get registry install dir.";
    /**
     * These messages are passed to the trace and syslog calls in start when it gives up.
     */
    private static final String PARAM_ERRMSG = "It finds the mistake in the parameter when starting.";
    private static final String THREAD_ERRMSG = "Failed to start file watcher thread.";

    /**
     * インストールディレクトリ
     */
        public static String installDir = null;

    /**
     * ネイティブライブラリの読み込み
     */
    static {
        // The library is loaded once, at class initialization. If it cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("f3gbdars");
    }

    /**
     * デフォルトコンストラクタ
     */
    public LcFileWatcherInit() {
            }
//-----------------------------------------------------------------------------
    /**
     * [Jobmanager Server(TM)]開始イベントの処理
     *
     * @param argv   String[] : 引数
     * @return void
     */
    public void start(String[] argv) {

        // method name
        final String _METHODNAME_ = "start";
        // source code id
        String _SOURCECODE_ = "LCW1010101J";
        
        // Each step updates _SOURCECODE_ so that the catch block traces where start failed.
        LcFileWatcherTrace.putTraceInfo(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "START function");
                try {
                // インストールディレクトリの取得
                        _SOURCECODE_ = "LCW1010102J";
                        // An empty argv throws ArrayIndexOutOfBoundsException here, which the
                        // catch below logs with THREAD_ERRMSG. A null first element is handled by
                        // the check right after.
                        installDir = argv[0];
                        if(installDir == null) {
                                LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, INST_ERRMSG);
                                LcFileWatcherSyslog.putSyslog(LcFileWatcherSyslog.MSG_DARS_2_INTERNAL_ERROR, INST_ERRMSG, null);
                        return;
                } else {
                        LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, installDir);
                }

                    // inst.extファイル情報のロード
                _SOURCECODE_ = "LCW1010103J";
                    LcFileWatcherMapping lcFileWatcherMap = new LcFileWatcherMapping();
                    // A null result means the settings could not be loaded, and the watcher is not
                    // created at all.
                    LcFileWatcherInstruction lcFileWatcherInst = lcFileWatcherMap.createMappingData();

                    // inst.ext情報が存在しない場合、サービスの立ち上げを行わない。
                    _SOURCECODE_ = "LCW1010104J";
                    if (lcFileWatcherInst == null) {
                        // inst.extファイル情報の取得が失敗した場合
                        // Traceログ出力
                        // Syslogログ出力
                        LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, PARAM_ERRMSG);
                        LcFileWatcherSyslog.putSyslog(LcFileWatcherSyslog.MSG_DARS_2_PARAM_ERROR, null, null);
                        return;
                    }
                    
                    // Create Instance(LcFileWatcherExecute)
                    _SOURCECODE_ = "LCW1010105J";
                    // The field is assigned before init runs, so even when init leaves the thread
                    // unstarted, stop still calls finish on this instance. If the constructor
                    // throws, the field keeps its earlier value.
                    lcFileWatcherExe = new LcFileWatcherExecute(lcFileWatcherInst);
                    // initialize execute instance
                    lcFileWatcherExe.init();

                    _SOURCECODE_ = "LCW1010106J";
                } catch (Throwable t) {
                // 任意のExceptionの場合全てThrowableが親クラス
                LcFileWatcherTrace.putTraceError(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Message:")
                                                                   .append(t.getClass().getName())
                                                                   .append(" is occured.")
                                                                   .toString());
                // Any failure in the steps above, including a settings value the constructor
                // cannot parse, is reported as a thread start failure.
                LcFileWatcherSyslog.putSyslog(LcFileWatcherSyslog.MSG_DARS_2_INTERNAL_ERROR, THREAD_ERRMSG, null);
                } finally {
                        _SOURCECODE_ = "LCW1010107J";
                        LcFileWatcherTrace.putTraceInfo(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "END function");
                }
    }
//-----------------------------------------------------------------------------
    /**
     * [Jobmanager Server(TM)]停止イベントの処理
     *
     * @return void
     */
    public void stop() {

        // method name
        final String _METHODNAME_ = "stop";
        // source code id
        String _SOURCECODE_ = "LCW1010201J";
        // stop does not return until the watcher thread, and through it every running event
        // thread, has finished, because finish joins that thread.
        LcFileWatcherTrace.putTraceInfo(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "START function");
                // nullチェック
                 if (lcFileWatcherExe != null) {
             // finish関数でjoin()を呼出しているため、
             // Execute Thread停止まで待機する
                         lcFileWatcherExe.finish();
                 }
                
                _SOURCECODE_ = "LCW1010202J";
        LcFileWatcherTrace.putTraceInfo(_CLASSNAME_, _METHODNAME_, _SOURCECODE_, "END function");
    }
//-----------------------------------------------------------------------------
    /**
     * 本処理ｽﾚｯﾄﾞ
     * [ファイル警釦]のrun処理ｽﾚｯﾄﾞ
     */
    private LcFileWatcherExecute lcFileWatcherExe;
}
