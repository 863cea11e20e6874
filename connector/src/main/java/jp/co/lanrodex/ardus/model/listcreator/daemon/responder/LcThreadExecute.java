/*
 * Daemon entry point, registered as a LoginAuthenticator whose login and logout do nothing.
 * Loading the class loads a native library. init builds the watch settings with MdWatcherMapping
 * and starts FileWatcherExecute with them. It starts an MdErrorInfoFound thread only when the
 * resulting interval is above 0. Failures inside init are traced and logged to syslog rather than
 * thrown.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.responder;

import com.belnonex.systemwalker.outputassist.mdlog.SyslogMessageCode;
import com.belnonex.systemwalker.outputassist.mdlog.MdSyslog;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import java.io.Serializable;

import jp.co.lanrodex.ardus.model.jom.DaemonException;
import jp.co.lanrodex.ardus.model.jom.daemon.DaemonManager;
import jp.co.lanrodex.ardus.model.jom.daemon.responder.LoginAuthenticator;
import jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdWatcherMapping;
import jp.co.lanrodex.ardus.model.listcreator.daemon.watcher.FileWatcherExecute;
import jp.co.lanrodex.ardus.model.listcreator.daemon.watcher.FileWatcherInstruction;

/**
 * LcThreadExecute.java : LoginAuthenticatorを実装したクラスです。
 *                       initメソッドでフォルダ監視とレジスタファイルのエラー情報数監視を開始します。
 */
public class LcThreadExecute
    implements
        LoginAuthenticator
{

    private static final String _CLASSNAME_ = "LcThreadExecute";

    static {
        // GBCJ load code
        try {
            // Tries the three library names in order and stops at the first one that loads. If
            // none loads, the thrown error joins all three messages separated by or. Because it is
            // an Error, class initialization fails with it.
            System.loadLibrary("f3gbcjni");
        } catch (UnsatisfiedLinkError e) {
            String msg = "\"" + e.getMessage() + "\" or ";
            try {
                System.loadLibrary("f4gbcjni");
            } catch (UnsatisfiedLinkError e2) {
                msg = msg + "\"" + e2.getMessage() + "\" or ";
                try {
                    System.loadLibrary("f6gbcjni");
                } catch (UnsatisfiedLinkError e3) {
                    msg = msg + "\"" + e3.getMessage() + "\"";
                    UnsatisfiedLinkError gbcjnilk = new UnsatisfiedLinkError (msg);
                    throw gbcjnilk;
                }
            }
        }
    }

    /**
     * 起動時に呼び出されるメソッドです
     * @param daemonManager LcThreadExecute.initの入力パラメータ1。DaemonManagerクラスのインスタンス
     */
    public void init(DaemonManager daemonManager) {
    	
		String _METHODNAME_ = "init"; //メソッド名
		String _SOURCECODE_ = "3050101"; //ソースコード行
    	
		// トレース出力
		MdTrace.putTraceInfo("[Watcher]",
				 _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "START function");				
		try {
			//マッピングクラスを呼び出して、マッピングを行う
			MdWatcherMapping mdWatcherMap = new MdWatcherMapping();
			// Any Throwable in this block lands in the catch below, and _SOURCECODE_ then shows
			// whether mapping, watcher start or the error-count step failed.
			FileWatcherInstruction fileWatcherInst = mdWatcherMap.createMappingData();			
	
			//フォルダ監視開始
			_SOURCECODE_ = "3050102"; //ソースコード行
			FileWatcherExecute	fileWatcherExe	= new FileWatcherExecute(fileWatcherInst);
			fileWatcherExe.init(daemonManager);
	
			//フォルダ監視間隔の取得
			_SOURCECODE_ = "3050103"; //ソースコード行
			// Read back from the instruction so it matches what the watcher uses after defaults
			// and range checks. For example, md.data.interval 0 passes rangeCheck unchanged and
			// skips the error-count thread.
			String fileWatcherInterval = fileWatcherInst.getProperty("file.watcher.interval");
			//フォルダ監視間隔の値が0の場合は、レジスタファイルのエラー情報数監視は行わない。
			if (Integer.parseInt(fileWatcherInterval) > 0) {
				//errInfoの存在チェックを行う。
				MdErrorInfoFound	mdErrInfoFound	= new MdErrorInfoFound();
				mdErrInfoFound.init(daemonManager);
			}
			
        } catch (Throwable t) {
            
            // トレース出力
			MdTrace.putTraceError("[Watcher]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
				               "Class:" + t.getClass().getName() + " Message:Other exception is occured.");
            
            //syslog出力
            MdSyslog.putSyslog(SyslogMessageCode.ERROR_THREAD_START_FAIL, _SOURCECODE_, null, null, null, null);

        }

		_SOURCECODE_ = "3050104"; //ソースコード行
		MdTrace.putTraceInfo("[Watcher]",
				 _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "END function");
        // Reached on both success and failure, so the END trace is written and init returns
        // normally either way.
        return;
    }

    /**
     * (非 Javadoc)
     * @see jp.co.lanrodex.ardus.model.jom.daemon.responder.LoginAuthenticator#login(java.io.Serializable)
     */
    public long login(Serializable userData) throws DaemonException {
        return 0;
    }

    /**
     * (非 Javadoc)
     * @see jp.co.lanrodex.ardus.model.jom.daemon.responder.LoginAuthenticator#logout(long)
     */
    public void logout(long handle) {
    }
}
