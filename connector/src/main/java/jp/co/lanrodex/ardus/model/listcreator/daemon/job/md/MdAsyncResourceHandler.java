/*
 * Sets up, fills and removes the on-disk resources of one print request, each kept in a folder
 * named by a prefix under the directory set by the md.data.directory property. A caller creates
 * the prefix folder and the shared register folder. deployInitMdAsyncResource then puts a flag
 * file and a form folder of copied files into it. deployMdAsyncResource writes each numbered .mds
 * file there and a matching .job file into register. deleteMdOutPutFlagFile removes the flag, and
 * deleteMdAsyncResource removes the whole prefix folder only once no .mds, .err or flag file is
 * left. The file system is the only shared state, and three of the methods take the class lock.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job.md;

import com.belnonex.systemwalker.outputassist.mdlog.SyslogMessageCode;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorException;
import com.belnonex.systemwalker.outputassist.connector.md.MdFile;
import com.belnonex.systemwalker.outputassist.mdlog.MdSyslog;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import java.io.File;

/**
 * MDファイルベース印刷の非同期印刷シーケンス資源の取扱い
 * 
 * 非同期印刷シーケンス資源(登録フォルダ、登録情報ファイル、状態フラグファイル、印刷フォームなど)の配備や削除
 * 状態フラグファイルによる印刷要求状態の更新などをする。
 * 
 * [保持項目]
 * MDOUTPUTFLAG : 状態フラグファイルファイル名
 * FORMDIRNAME  : フォームファイル配備ディレクトリ名
 */
public class MdAsyncResourceHandler {
    
    /**
     * Name of the flag file in each prefix folder. deployInitMdAsyncResource creates it and
     * deleteMdOutPutFlagFile deletes it. While it is present, deleteMdAsyncResource leaves the
     * folder in place.
     */
    private static final String MDOUTPUTFLAG = "mdoutput-flag";
    
    /**
     * Subfolder of each prefix folder that receives the copied form files. deployMdAsyncResource
     * passes its path to MdFile.setAssets before saving an .mds file.
     */
    public static final String FORMDIRNAME  = "form";
    
    /**
     * Class name passed to every trace and syslog call in this class.
     */
    private static final String _CLASSNAME_ = "MdAsyncResourceHandler";
    
    // ディレクトリ削除リトライ間隔(ミリ秒)
    private static final int MDASYNCRESOURCEDIR_DELETE_RETRY_INTERVAL = 500;
    
    // ディレクトリ削除リトライ最大回数
    private static final int MDASYNCRESOURCEDIR_DELETE_RETRY_MAXNUM = 20;
    
    /**
     * MdAsyncResourceHandlerクラスはインスタンス化不可
     */
    private MdAsyncResourceHandler() {
    }
    
    /**
     * プレフィックスフォルダ作成
     * 
     * [処理概要]
     * 1.プレフィックスフォルダ存在チェック
     *   存在した場合、Simultaneous Exclusive例外をスローする
     *   
     * 2.プレフィックスフォルダ作成
     *   
     *   
     * @param prefix ファイル名称プレフィクス
     * @return プレフィックスフォルダ作成パス
     * @throws MdConnectorException ・Simultaneous Exclusive：プレフィックスフォルダが既に存在する場合
     *                              ・Input/Output：IO例外が発生した場合
     */
    public static synchronized String createPrefixFolder(String prefix) 
                                                       throws MdConnectorException {
        // _SOURCECODE_ is reassigned before each step, so traces and exceptions carry the code of
        // the step reached when something fails.
        final String _METHODNAME_ = "createPrefixFolder";
        String _SOURCECODE_ = "4030100";
        MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                               "IN createPrefixFolder prefix:" + prefix);
        
        // The path joins the configured data directory, the platform separator and the prefix. For
        // example, a data directory /var/md and prefix A1 give /var/md/A1. The other methods
        // rebuild this same path from the property and the prefix.
        String prefixFolderPath = MdConfig.getProperty("md.data.directory") + File.separatorChar + prefix;
        
        try {
            // 1.プレフィックスフォルダ存在チェック
            File prefixFolderDir = new File(prefixFolderPath);
            _SOURCECODE_ = "4030101";
            // A folder that already exists is treated as a conflict rather than reused, unlike the
            // register folder. Because the method is static synchronized, this check and mkdirs
            // run under the class lock, so two callers in this JVM with the same prefix cannot
            // both pass the check.
            if(prefixFolderDir.exists()) {
                // プレフィックスフォルダがすでに存在します。PrefixFolderPath=%1
                String msg = "PrefixFolder:" + prefixFolderDir + " is already exists";
                MdConnectorException mde = new MdConnectorException(2,
                                                                    MdConnectorException.MD_ERROR_UNIQUEID_EXIST,
                                                                    msg, _SOURCECODE_);
                MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                      "EXCEPTION " + msg);
                throw mde;
            }
            
            // 2.プレフィックスフォルダ作成
            _SOURCECODE_ = "4030102";
            // mkdirs also creates any missing parent folders. A false result becomes a
            // directory-failure exception.
            if(!prefixFolderDir.mkdirs()) {
                // プレフィックスフォルダを作成できませんでした。PrefixFolderPath=%1
                String msg = "Failed to create PrefixFolder:" + prefixFolderPath;
                MdConnectorException mde = new MdConnectorException(2,
                                                                    MdConnectorException.MD_ERROR_DIR_FAIL,
                                                                    msg, _SOURCECODE_);
                MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                      "EXCEPTION " + msg);
                throw mde;
            }
        } catch (MdConnectorException mde) {
            // The exception is rethrown unchanged, so the specific error codes set above are not
            // rewrapped as generic errors by the Throwable catch below.
            throw mde;
        } catch (Throwable th) {
            // プレフィックスフォルダを作成できませんでした。MdDataDir=%1, Throwable=%2
            String msg = "Failed to create PrefixFolder:" + prefixFolderPath + 
                         ", Throwable:" + th.getClass().getName() + " is occured";
            // Any other Throwable, such as a SecurityException from the File calls, is wrapped
            // with the generic MD_ERROR code and keeps the cause.
            MdConnectorException mde = new MdConnectorException(2,
                                                                MdConnectorException.MD_ERROR,
                                                                th, _SOURCECODE_);
            MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                  "EXCEPTION " + msg);
            throw mde;
        } finally {
            _SOURCECODE_ = "4030103";
            // This runs on success and failure alike, so an OUT trace line does not by itself mean
            // the folder was created.
            MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                   "OUT createPrefixFolder prefix:" + prefix);
        }
        return prefixFolderPath;
    }
    
    /**
     * 登録フォルダ作成
     * 
     * [処理概要]
     * 1.登録フォルダ存在チェック
     *   登録フォルダが存在する場合、登録フォルダ作成成功とみなす
     *   
     * 2.登録フォルダ作成
     *   
     *   
     * @return 登録フォルダパス
     * @throws MdConnectorException IO例外が発生した場合
     */
    public static synchronized String createRegisterFolder() throws MdConnectorException {
        final String _METHODNAME_ = "createPrefixFolder";
        String _SOURCECODE_ = "4030100";
        MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                               "IN createRegisterFolder");
        
        // One register folder is shared by all prefixes. deployMdAsyncResource writes every .job
        // file into it.
        String registerFolderPath = MdConfig.getProperty("md.data.directory") + File.separatorChar + "register";
        
        try {
            // 1.登録フォルダ存在チェック
            File registerFolder = new File(registerFolderPath);
            _SOURCECODE_ = "4030101";
            // An existing folder counts as success, so repeated calls return the same path without
            // error.
            if(!registerFolder.exists()) {
                // 2.登録フォルダ作成
                if(!registerFolder.mkdirs()) {
                    // 登録フォルダを作成できませんでした。RegisterFolderPath=%1
                    String msg = "Failed to create RegisterFolder:" + registerFolderPath;
                    MdConnectorException mde = new MdConnectorException(2,
                                                                        MdConnectorException.MD_ERROR_DIR_FAIL,
                                                                        msg, _SOURCECODE_);
                    MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                          "EXCEPTION " + msg);
                    throw mde;
                }
            }            
        } catch (MdConnectorException mde) {
            throw mde;
        } catch (Throwable th) {
            // 登録フォルダを作成できませんでした。MdDataDir=%1, Throwable=%2
            String msg = "Failed to create RegisterFolder:" + registerFolderPath + 
                         ", Throwable:" + th.getClass().getName() + " is occured";
            MdConnectorException mde = new MdConnectorException(2,
                                                                MdConnectorException.MD_ERROR,
                                                                th, _SOURCECODE_);
            MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                  "EXCEPTION " + msg);
            throw mde;
        } finally {
            _SOURCECODE_ = "4030103";
            MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                   "OUT createRegisterFolder RegisterFolder:" + registerFolderPath);
        }
        return registerFolderPath;
    }
    
    /**
     * 非同期印刷シーケンス資源削除
     * 
     * [処理概要]
     * 1.プレフィックスフォルダ削除対象資源存在チェック
     *   .mds or .err or MDOUTPUTFLAG
     *   
     * 2.非同期印刷シーケンス資源を削除
     *   
     *   
     * @param prefix ファイル名称プレフィクス
     * @return true:非同期印刷シーケンス資源削除実施、false:非同期印刷シーケンス資源削除未実施
     * @throws MdConnectorException ・Input/Output：削除失敗した場合
     */
    public static synchronized boolean deleteMdAsyncResource(String prefix) throws MdConnectorException {
        final String _METHODNAME_ = "deleteMdAsyncResource";
        String _SOURCECODE_ = "4030500";
        MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                               "IN deleteMdAsyncResource prefix:" + prefix);
        
        // resourcePath is kept outside the block so the failure message can use it.
        // isDeleteExecute becomes the return value, and isDeleteResult holds the result of the
        // last delete attempt.
        String resourcePath = null;
        boolean isDeleteExecute = false;
        boolean isDeleteResult = false;
        try {
            // The do/while(false) runs exactly once. It exists so that the early outcomes below
            // can leave it with break and still reach the finally trace.
            do {
                // 処理信号ファイルが残っているかのチェック
                _SOURCECODE_ = "4030501";
                resourcePath = MdConfig.getProperty("md.data.directory") + File.separatorChar + prefix;
                File resourceDir = new File(resourcePath);
                
                /*
                 * (1)上位処理中チェック
                 * 対象(prefix)の非同期印刷シーケンス資源中に、拡張子（mds、err）または、ファイル名(mdoutput-flag)
                 * のファイルが存在した場合、削除未実施を返します。
                 */
                _SOURCECODE_ = "4030501";
                // File.listFiles returns null when the path is not a readable directory, including
                // when it no longer exists. That case returns true as if the deletion had already
                // been done, without trying to delete anything.
                File[] fileList = resourceDir.listFiles();
                if(fileList == null){
                    // 一覧が取得できない場合は削除実施済みとして返す
                    isDeleteExecute = true;
                    break;
                }

                boolean hasTargetFile = false;
                for (int i = 0; i < fileList.length; i++) {
                    String fileName = fileList[i].getName();
                    // Only the direct entries of the prefix folder are checked, not the contents
                    // of the form subfolder. For example, a folder holding A1-3.mds, or only
                    // mdoutput-flag, makes the method return false and delete nothing, because
                    // that request is still being processed.
                    if (fileName.endsWith(".mds") || fileName.endsWith(".err")
                            || fileName.equals(MDOUTPUTFLAG)) {
                        hasTargetFile = true;
                        break;
                    }
                }

                if (hasTargetFile) {
                    break;
                }
                
                /*
                 * (2)プレフィクス印刷シーケンス資源削除
                 * 上記(1)以外の状態の場合、削除に失敗しても一定間隔で再試行します。
                 */
                _SOURCECODE_ = "4030502";
                // There are up to 21 attempts. Each failed attempt sleeps 500 ms, including the
                // last, so a folder that never deletes holds the class lock for about 10.5 seconds
                // before the exception below.
                for(int retryCount = 1; retryCount <= (MDASYNCRESOURCEDIR_DELETE_RETRY_MAXNUM + 1); retryCount++) {
                    
                    //非同期印刷シーケンス資源配下を削除
                    isDeleteResult = MdUtility.deleteDir(resourceDir);
                    if (isDeleteResult) {
                        break;
                    }

                    try {
                        Thread.sleep(MDASYNCRESOURCEDIR_DELETE_RETRY_INTERVAL);
                    } catch (InterruptedException iex) {
                        String msg = "AsyncResource:" + resourcePath +
                                ", InterruptedException is occured";
                        MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
                        // The interrupt flag is restored so the caller can still see it. Leaving
                        // the loop with isDeleteResult false leads to the exception below.
                        Thread.currentThread().interrupt();
                        break;
                    }

                    // AsyncResourdDir delete retry:%1
                    String msg = "AsyncResourdDir delete retry:" + retryCount;
                    MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
                }
                
                /*
                 * リトライ上限回数を超えても削除できない場合、Exceptionを返します。
                 */
                if(!isDeleteResult) {
                    // Failed to delete AsyncResource:%1
                    String msg = "Failed to delete AsyncResource:" + resourcePath;
                    // The exception is reached when every attempt has failed or the wait was
                    // interrupted.
                    MdConnectorException mde = new MdConnectorException(2,
                                                                        MdConnectorException.MD_ERROR_DIR_FAIL,
                                                                        msg, _SOURCECODE_);
                    // keyword1 carries the prefix and keyword4 the message, the same detail
                    // parameters the deploy methods set on their exceptions.
                    mde.setDetailParam("keyword1", prefix);
                    mde.setDetailParam("keyword4", msg);
                    MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                          "EXCEPTION " + msg);
                    throw mde;
                }
                // This is reached only after a successful delete. Together with the null-listing
                // case, it is one of the two ways the method returns true.
                isDeleteExecute = true;
            } while(false);

        } finally {
            String msg;
            _SOURCECODE_ = "4030503";
            msg = "OUT deleteMdAsyncResource isDeleteExecute:" + isDeleteExecute;
            if(isDeleteExecute) {
                // isDeleteResult is added only when a deletion counts as done. In the null-listing
                // case it shows false even though the method returns true, because no delete was
                // attempted.
                msg += ", isDeleteResult:" + isDeleteResult;
            }
            MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
        }
        
        // The method returns false only when a .mds, .err or flag file blocked the deletion. Every
        // delete failure throws instead.
        return isDeleteExecute;
    }
    
    /**
     * 状態ファイル(状態フラグファイル)削除
     * 
     * [処理概要]
     * 1.プレフィックスフォルダ配下のMDOUTPUTFLAGファイルを削除
     *   
     * @param prefix ファイル名称プレフィクス
     * @throws MdConnectorException ・Input/Output：削除失敗した場合
     */
    public static void deleteMdOutPutFlagFile(String prefix) throws MdConnectorException {
        // This method is not synchronized, unlike the folder create and delete methods.
        final String _METHODNAME_ = "deleteMdOutPutFlagFile";
        String _SOURCECODE_ = "4030400";
        MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                               "IN deleteMdOutPutFlagFile prefix:" + prefix);
        
        File mdOutPutFlag;
        String mdOutPutFlagPath = null;
        try {
            // 1.プレフィックスフォルダ配下のMDOUTPUTFLAGファイルを削除
            _SOURCECODE_ = "4030401";
            // The flag file sits directly in the prefix folder, at the same path
            // deployInitMdAsyncResource creates.
            mdOutPutFlagPath = MdConfig.getProperty("md.data.directory") + File.separatorChar + 
                               prefix + File.separatorChar + MDOUTPUTFLAG;
            
            _SOURCECODE_ = "4030402";
            mdOutPutFlag = new File(mdOutPutFlagPath);
            // File.delete also returns false when the file is already gone, so a second call for
            // the same prefix throws. After a successful call, deleteMdAsyncResource can remove
            // the folder if no .mds or .err file remains.
            if(!mdOutPutFlag.delete()) {
                // Failed to delete MdOutputFlag:%1
                String msg = "Failed to delete MdOutputFlag:" + mdOutPutFlagPath;
                MdConnectorException mde = new MdConnectorException(2,
                                                                    MdConnectorException.MD_ERROR_DIR_FAIL,
                                                                    msg, _SOURCECODE_);
                mde.setDetailParam("keyword1", prefix);
                mde.setDetailParam("keyword4", msg);
                MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                      "EXCEPTION " + msg);
                throw mde;
            }    
        } finally {
            _SOURCECODE_ = "4030403";
            // This trace runs whether or not the delete failed.
            MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                   "OUT deleteMdOutPutFlagFile");
        }
    }
    
    /**
     * 非同期シーケンス資源初期配備
     * 
     * [処理概要]
     * 1.状態フラグファイル作成
     *   プレフィックスフォルダ配下にファイル(MDOUTPUTFLAG)を「既存ファイル作成不許可」で作成。
     *   作成に失敗した場合、IO例外とする。
     *   
     * 2.印刷フォームフォルダ(FORMDIRNAME)作成
     *   
     * 3.配備実施
     *   参照一時領域ディレクトリ内のファイル(mdFileNameを除く)を印刷フォームフォルダ(FORMDIRNAME)へコピー
     *   
     * 4.配備失敗時の後始末
     *   作成済みの状態フラグファイル、印刷フォームフォルダ(FORMDIRNAME)の削除にチャレンジ
     *   
     * @param prefix ファイル名称プレフィクス
     * @param sourceDirName 配備すべき非同期印刷シーケンス資源の参照一時領域ディレクトリ名
     * @param mdFileName 配備除外する任意のMdフォームファイル名称(MDFファイルなど)
     * @throws MdConnectorException ・Input/Output：(1)状態フラグファイル作成失敗、(2)印刷フォームフォルダ作成失敗、
     *                                              (3)非同期印刷シーケンス資源配備失敗、その他例外発生時
     */
    public static void deployInitMdAsyncResource(String prefix, String sourceDirName, 
                                                 String mdFileName) throws MdConnectorException {
        final String _METHODNAME_ = "deployInitMdAsyncResource";
        String _SOURCECODE_ = "4030200";
        MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                               "IN deployInitMdAsyncResource prefix:" + prefix + " sourceDir:" + sourceDirName);
        
        // deployResult becomes true only after every file has been copied. The finally block uses
        // it to decide whether to undo the earlier steps.
        boolean deployResult = false;
        String prefixFolderPath = MdConfig.getProperty("md.data.directory") + File.separatorChar + prefix;
        // A null value for either handle means this call created nothing for that step, so cleanup
        // skips it.
        File mdOutPutFlagFile = null;
        File formDir = null;
        try {
            // 1.状態フラグファイル作成
            _SOURCECODE_ = "4030201";
            String mdOutPutFlagPath = prefixFolderPath + File.separatorChar + MDOUTPUTFLAG;
            mdOutPutFlagFile = new File(mdOutPutFlagPath);
            // createNewFile creates the file atomically and returns false if the file already
            // exists. The handle is then set back to null, so cleanup never deletes a flag file
            // this call did not create. If the prefix folder is missing, createNewFile throws an
            // IOException, which the Throwable catch wraps.
            if(!mdOutPutFlagFile.createNewFile()) {
                // Failed to create MdOutputFlagFile:%1
                mdOutPutFlagFile = null;
                
                String msg = "Failed to create MdOutputFlagFile:" + mdOutPutFlagPath;
                MdConnectorException mde = new MdConnectorException(2,
                                                                    MdConnectorException.MD_ERROR_FILE_FAIL,
                                                                    msg, _SOURCECODE_);
                mde.setDetailParam("keyword1", prefix);
                mde.setDetailParam("keyword4", msg);
                
                MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
                throw mde;
            }
            
            // 2.印刷フォームフォルダ作成
            _SOURCECODE_ = "4030202";
            String formPath = prefixFolderPath + File.separatorChar + FORMDIRNAME;
            formDir = new File(formPath);
            // mkdirs returns false if the form folder already exists. formDir is then set to null
            // so cleanup keeps that folder, but the flag file created in step 1 is still removed.
            if(!formDir.mkdirs()) {
                // Failed to create FormDir:%1
                formDir = null;
                String msg = "Failed to create FormDir:" + formPath;
                MdConnectorException mde = new MdConnectorException(2,
                                                                    MdConnectorException.MD_ERROR_DIR_FAIL,
                                                                    msg, _SOURCECODE_);
                mde.setDetailParam("keyword1", prefix);
                mde.setDetailParam("keyword4", msg);
                
                MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
                throw mde;
            }
            
            // 3.配備実施
            _SOURCECODE_ = "4030203";
            File sourceDir = new File(sourceDirName);
            File[] sourceFileList = sourceDir.listFiles();
            for(int i=0; i<sourceFileList.length; i++) {
                String sourceName = sourceFileList[i].getName();
                // Only an entry whose name equals mdFileName is skipped. If mdFileName is null,
                // equals is false for every name, so all entries are copied.
                if(!sourceName.equals(mdFileName)) {
                    // Each remaining entry of the source directory goes to MdUtility.binaryCopy
                    // with the form folder as target.
                    MdUtility.binaryCopy(sourceFileList[i], formPath);
                }
            }
            deployResult = true;
        } catch (MdConnectorException mde) {
            throw mde;
        } catch (Throwable t) {
            String msg = "Throwable:" + t.getClass().getName() + " is occured";
            // Unexpected failures, such as an IOException from createNewFile or a copy error, are
            // wrapped with the directory-failure code. _SOURCECODE_ still shows the step that was
            // running.
            MdConnectorException mde = new MdConnectorException(2,
                                                                MdConnectorException.MD_ERROR_DIR_FAIL,
                                                                t, _SOURCECODE_);
            mde.setDetailParam("keyword1", prefix);
            mde.setDetailParam("keyword4", msg);
            
            MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                  "EXCEPTION " + msg);
            throw mde;
        } finally {
            // Cleanup runs in finally, before the exception reaches the caller. A failure to undo
            // a step is only written to syslog and trace, so the original exception is the one the
            // caller sees.
            if(!deployResult) {
                // 4.配備失敗時の後始末
                if(mdOutPutFlagFile != null) {
                    if(!mdOutPutFlagFile.delete()) {
                        // The code changes only when the flag file fails to delete. A form-folder
                        // failure is reported with whatever code was current at the time.
                        _SOURCECODE_ = "4030204";
                        String msg = "Failed to delete MdOutputFlagFile:" + mdOutPutFlagFile.getPath();
                        MdSyslog.putSyslog(SyslogMessageCode.ERROR_FILE_FAIL, _SOURCECODE_, prefix, 
                                           null, null, msg);
                        MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, 
                                              "EXCEPTION " + msg);
                    }
                }
                
                if(formDir != null) {
                    if(!MdUtility.deleteDir(formDir)) {
                        String msg = "Failed to delete FormDir:" + formDir.getPath();
                        MdSyslog.putSyslog(SyslogMessageCode.ERROR_DIR_FAIL, _SOURCECODE_, prefix, 
                                           null, null, msg);
                        MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, 
                                              "EXCEPTION " + msg);
                    } 
                }
            }
            
            // This OUT trace runs on every path. deployResult false here means cleanup has already
            // been attempted.
            MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                   "OUT deployInitMdAsyncResource deployResult:" + deployResult);
        }
    }

    /**
     * 非同期印刷シーケンス資源配備
     * 
     * [処理概要]
     * 1.mdsファイル出力
     * 2.登録情報ファイル作成
     * 3.配備失敗時の後始末
     *   MDSファイル、登録情報ファイルの削除にチャレンジ
     *   
     * @param prefix ファイル名称プレフィクス
     * @param mdFile mdfファイル情報オブジェクト
     * @param number mdsファイルナンバリング情報
     * @throws MdConnectorException ・Input/Output：(1)MDSファイル作成失敗、(2)登録情報ファイル作成失敗、その他例外発生時
     */
    public static void deployMdAsyncResource(String prefix, MdFile mdFile, 
                                             int number) throws MdConnectorException {        
        final String _METHODNAME_ = "deployMdAsyncResource";
        String _SOURCECODE_ = "4030300";
        MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                               "IN deployMdAsyncResource prefix:" + prefix + ", number:" + number);
        
        boolean deployResult = false;
        String jobFileFullPath = null;
        String mdsFileFullPath = null;
        // The path is built the same way as in createPrefixFolder, so the prefix folder and its
        // form folder from deployInitMdAsyncResource should already exist.
        String prefixFolderPath = MdConfig.getProperty("md.data.directory") + File.separatorChar + prefix;
        
        try {
            //1.mdsファイル出力
            _SOURCECODE_ = "4030301";
            // The .mds and .job names share the same base. For example, prefix A1 and number 3
            // give A1-3.mds in the prefix folder and A1-3.job in register.
            String mdsFileName = prefix + "-" + number + ".mds";
            mdsFileFullPath = prefixFolderPath + File.separatorChar + mdsFileName;
            String formsPath = prefixFolderPath + File.separatorChar + FORMDIRNAME;
            // The assets path is set before saveMdsFile, so the saved file refers to this prefix's
            // form folder.
            mdFile.setAssets(formsPath);
            mdFile.saveMdsFile(mdsFileFullPath, number);
            
            //2.登録情報ファイル作成
            _SOURCECODE_ = "4030302";
            // The job file records its own name, the prefix and the .mds file name, so whatever
            // reads it can find the prefix folder and the matching .mds.
            MdJobFile jobFile = new MdJobFile();
            String jobFileName = prefix + "-" + number + ".job";
            jobFile.setValue("job.file", jobFileName);
            jobFile.setValue("md.prefix", prefix);
            jobFile.setValue("md.file", mdsFileName);
            
            // The job file goes into the shared register folder, not the prefix folder, so
            // createRegisterFolder must have run first.
            jobFileFullPath = MdConfig.getProperty("md.data.directory") + File.separatorChar + 
                              "register" + File.separatorChar + jobFileName;
            jobFile.store(jobFileFullPath);
            
            _SOURCECODE_ = "4030303";
            // deployResult is set only after both files are written. Any exception before this
            // point triggers the cleanup below.
            deployResult = true;
            
        } catch (MdConnectorException mde) {
            throw mde;
        } catch (Throwable t) {
            //MdsFile作成失敗またはjobファイル作成失敗
            String msg = t.getClass().getName() + " is occured";
            MdConnectorException mde = new MdConnectorException(2,
                                                                MdConnectorException.MD_ERROR_DIR_FAIL,
                                                                t, _SOURCECODE_);
            mde.setDetailParam("keyword1", prefix);
            mde.setDetailParam("keyword4", msg);
            
            MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, 
                                  "EXCEPTION " + msg);
            throw mde;
        } finally {
            // mdsFileFullPath is set before saveMdsFile runs, so a failed save still deletes
            // whatever was written at that path. jobFileFullPath is set only after the job values
            // are filled in. The results of both deletes are ignored, so a leftover file is not
            // reported.
            if(!deployResult) {
                // 3.配備失敗時の後始末
                if(mdsFileFullPath != null) {
                    File mdsFile = new File(mdsFileFullPath);
                    mdsFile.delete();
                }
                
                if(jobFileFullPath != null) {
                    File jobFile = new File(jobFileFullPath);
                    jobFile.delete();
                }
            }
            
            _SOURCECODE_ = "4030304";
            // The OUT trace runs last on every path, after any cleanup.
            MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                                   "OUT deployMdAsyncResource result:" + deployResult);
        }
    }
}
