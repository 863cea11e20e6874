/*
 * Receives a pushed job that carries an mdspec file and its resources, then splits the print
 * request across every output destination the mdspec lists. beforePush moves the job's receive
 * folder under the ListCREATOR work folder in the data directory. execApp loads the mdspec from
 * that folder and rewrites each destination's input file paths. It then either sends to the
 * destination at once through MdSender or stages its resources for asynchronous output through
 * MdAsyncResourceHandler, and finally removes the staged resources and the receive folder. The
 * outcome is kept in the instance field multiAppResult, which afterPush appends to the result
 * strings built by the superclass.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job.md;

import com.belnonex.systemwalker.outputassist.mdlog.SyslogMessageCode;
import com.belnonex.systemwalker.outputassist.connector.PrintProperties;
import com.belnonex.systemwalker.outputassist.connector.ConnectorException;
import com.belnonex.systemwalker.outputassist.connector.FormsFile;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorException;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorExceptionMap;
import com.belnonex.systemwalker.outputassist.connector.md.MdFile;
import com.belnonex.systemwalker.outputassist.connector.md.MdProperties;
import com.belnonex.systemwalker.outputassist.mdlog.MdSyslog;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

import jp.co.lanrodex.ardus.model.jom.JobInstruction;
import jp.co.lanrodex.ardus.model.jom.daemon.job.PushJobReceiver;
import jp.co.lanrodex.ardus.model.jom.daemon.result.AppResult;
import jp.co.lanrodex.ardus.model.jom.daemon.result.ReceiveResult;
import jp.co.lanrodex.ardus.model.jom.daemon.result.Result;
import jp.co.lanrodex.ardus.model.tool.util.AtoolProperties;
import jp.co.lanrodex.ardus.service.transfer.event.ArdusAfterReceivePushEvent;
import jp.co.lanrodex.ardus.service.transfer.event.ArdusBeforeReceivePushEvent;

/**
 * 一括出力分割処理クラス
 */
public class MultiConnectorDivider extends PushJobReceiver {
    //-----------------------------------------------------------------------
    // private変数
    //-----------------------------------------------------------------------
    /** 一括出力分割処理結果保持オブジェクト */
    private AppResult multiAppResult = null;

    //-----------------------------------------------------------------------
    // private定数
    //-----------------------------------------------------------------------
    /** ListCREATORワークディクレトリ名 */
    private static final String WORK_DIR = "ListCREATOR";
    /**
     * MD検出エラー内容
     */
    public static final String MD_RESULTINF_ERRORCODE = "md.errorcode";
    /**
     * MD検出エラーNo.
     */
    public static final String MD_RESULTINF_ERRORNO   = "md.errorno";
    /**
     * MD検出エラーセパレータ
     */
    public static final String MD_RESULTINF_DELIMITER  = "=";
    /** インスタンス番号区切り文字 */
    private static final String ID_LCFILE_DELIMITER = ";";
    /** 入力ファイルパス区切り文字 */
    private static final String FILENAME_DELIMITER = ";";
    /** CLASS名 */
    private static final String _CLASSNAME_ = "MultiConnectorDivider";
    /** 処理結果の要素数 */
    private static final int NORMAL_RESULT_NUM = 2;
    /** errorInfoListの要素数 */
    private static final int ERROR_INFO_LIST_LENGTH = 2;

    /**
     * コンストラクタ<br>
     */
    public MultiConnectorDivider() {
        String _METHODNAME_ = "MultiConnectorDivider";
        String _SOURCECODE_ = "2010000";
        // The method name and source code strings only tag trace and syslog lines; _SOURCECODE_ is
        // reassigned before each step so a log line points at the step that was running.
        MdTrace.putTraceInfo("[Divider]", _CLASSNAME_,
                _METHODNAME_, _SOURCECODE_, "START");
        // One AppResult per instance is shared by execApp, which fills it, and afterPush, which
        // reads it; afterPush sees only what an earlier execApp on the same instance stored.
        multiAppResult = new AppResult();
    }

    /**
     * ファイルを受信後の処理<br>
     * <br>
     *   &nbsp;&nbsp;super.afterPushの結果に一括出力分割処理結果を付加して返す。<br>
     *
     * @return java.lang.String[] 処理結果
     * @param jobInfos java.lang.String[] ジョブ情報
     * @param jobObject java.lang.Object[] ジョブオブジェクト
     * @param parameter jp.co.lanrodex.ardus.service.transfer.event.ArdusAfterReceivePushEvent 受信後イベント
     */
    public String[] afterPush(String jobInfos[],Object[] jobObject,
            ArdusAfterReceivePushEvent parameter) {
        String _METHODNAME_ = "afterPush";
        String _SOURCECODE_ = "2010200";
        MdTrace.putTraceDetail("[Divider]", _CLASSNAME_,
                _METHODNAME_, _SOURCECODE_, "IN afterPush");
        ArrayList mdResultList = null;
        String[] returnStringList = null;
        int resultValue = -1;
        String[] resultText = null;
        try {
            _SOURCECODE_ = "2010201";
            // Flags the first transfer detail before super.afterPush builds its result strings; it
            // needs getTransferDetails() to hold at least one element.
            super.rcvResult.getTransferDetails()[0].setValidResponderApp(true);

            _SOURCECODE_ = "2010202";
            returnStringList = super.afterPush(jobInfos, jobObject, parameter);
            // Only a two-element result from the superclass is extended; null or any other length
            // is returned unchanged.
            if ((returnStringList != null)&&(returnStringList.length == 2)) {
                // 配列項目数固定
                _SOURCECODE_ = "2010203";
                // Example: the superclass returns {"a","b"} and execApp succeeded, giving five
                // entries: a, b, the host name, the app property and "resultExecAppFile2=0". On
                // failure two more entries carry the error code and error number.
                mdResultList = new ArrayList();
                // super.afterPushで返された項目をセット
                mdResultList.add(returnStringList[0]);
                mdResultList.add(returnStringList[1]);
                // ホスト名の項目をセット
                mdResultList.add("resultExecAppFile0="
                        + super.rcvResult.getHostName());

                _SOURCECODE_ = "2010204";
                // After execApp runs, on either its success or its error path, the app property
                // holds "job.push.responderApp".
                mdResultList.add("resultExecAppFile1="
                        + multiAppResult.getAppProperty());

                _SOURCECODE_ = "2010205";
                // multiAppResultから一括出力分割処理結果の
                // リターンコードを取得しセット
                resultValue     = multiAppResult.getResultValue();
                mdResultList.add("resultExecAppFile2="
                        + String.valueOf(resultValue));

                _SOURCECODE_ = "2010206";
                // 正常終了以外の場合、エラー情報を取得しセット
                if (resultValue != 0) {
                    // resultText was filled by setMultiAppResult with exactly two entries,
                    // "md.errorcode=<code>" and "md.errorno=<send number>", so indexes 0 and 1
                    // exist on that path.
                    resultText = multiAppResult.getResultText();
                    mdResultList.add("resultExecAppFile3=" + resultText[0]);
                    mdResultList.add("resultExecAppFile4=" + resultText[1]);
                }

                _SOURCECODE_ = "2010207";
                // The raw ArrayList holds only Strings added above, so each element is cast back
                // when copied into the returned array.
                int numList = mdResultList.size();
                returnStringList = new String[numList];
                for (int i = 0; i < returnStringList.length; i++) {
                    returnStringList[i] = (String)mdResultList.get(i);
                }
            }
            return returnStringList;
        } finally {
            _SOURCECODE_ = "2010208";
            // Runs even if super.afterPush throws; returnStringList is then still null and the
            // trace reads "result:NULL".
            MdTrace.putTraceInfo("[Divider]", _CLASSNAME_,
                    _METHODNAME_, _SOURCECODE_,
                    "END " + getResultStr(returnStringList));
        }
    }

    /**
     * ファイル受信前処理<br>
     *  <br>
     *  jobInstの「job.push.responderRoot」を変更する。<br>
     *  <br>
     *  {データディレクトリ}\ListCREATOR\{「job.push.responderRoot」の値}
     *
     * @return true:正常終了 false:異常終了<br>
     * @param jobInfos java.lang.String[] ジョブ情報
     */
    public boolean beforePush(String jobInfos[],
            ArdusBeforeReceivePushEvent parameter) {
        String _METHODNAME_ = "beforePush";
        String _SOURCECODE_ = "2010100";
        MdTrace.putTraceDetail("[Divider]", _CLASSNAME_,
                _METHODNAME_, _SOURCECODE_, "IN beforePush");
        boolean result = false;
        try {
            _SOURCECODE_ = "2010101";
            // The superclass result is kept for the return value, but the path rewrite below does
            // not depend on it, since jobInst may be set even when the result is false.
            result = super.beforePush(jobInfos, parameter);
            _SOURCECODE_ = "2010102";
            // jobInstの結果ファイル受信フォルダを変更する
            StringBuffer respChangeFile = new StringBuffer(String.valueOf(daemonProperty.getDataDir()));
            respChangeFile.append(File.separator).append(WORK_DIR);
            // 元の結果ファイル受信フォルダの値を付加
            if (jobInst != null) {
                // Example: data directory D:\data and responderRoot job1 give
                // D:\data\ListCREATOR\job1. A missing responderRoot is appended as "null". With no
                // jobInst the property is left as it was.
                respChangeFile.append(File.separator).append(
                        ((AtoolProperties) jobInst).getProperty("job.push.responderRoot"));
                ((AtoolProperties) jobInst).setProperty(
                        "job.push.responderRoot", respChangeFile.toString());
            }
            _SOURCECODE_ = "2010103";
            // Creating the instruction failed; the job.push.to value, when available, goes into
            // the syslog so the failing job can be identified.
            if (!result) {
                // JobInstruction作成に失敗した場合、ログを出力する
                String message = "Failed to create JobInstruction";
                String detailParam2 = null;
                if (jobInst != null) {
                    detailParam2 = ((AtoolProperties) jobInst).getProperty("job.push.to");
                }
                MdTrace.putTraceError("[Divider]", _CLASSNAME_,
                            _METHODNAME_,_SOURCECODE_,
                            "EXCEPTION " + message);
                MdSyslog.putSyslog(SyslogMessageCode.ERROR, _SOURCECODE_,
                        null, detailParam2, null, message);
            }
            return result;
        } finally {
            _SOURCECODE_ = "2010104";
            // Traces the result whether the method returns or throws.
            MdTrace.putTraceDetail("[Divider]", _CLASSNAME_,
                    _METHODNAME_, _SOURCECODE_, "OUT beforePush result:" + result);
        }
    }
    /**
     * MdPropertiesにセットされたファイル名のファイルパスを変更するメソッド。<br>
     *
     * @param mdProp MdProperties
     * @param changeDir ファイルパスのディレクトリ部
     * @param propId MdPropertiesに登録のあるファイルID
     * @throws ConnectorException コネクタ例外
     */
    private void changeFilePath(MdProperties mdProp, String changeDir, int propId)
            throws ConnectorException {
        // The property may hold several paths joined by ";". Each path is cut to its bare file
        // name and placed under changeDir. A null or empty property is left untouched.
        String fileNameList = mdProp.getProperty(propId);
        // ファイル指定ありの場合
        if (fileNameList != null && fileNameList.length() != 0) {
            // Example: "C:\a\x.dat;C:\b\y.dat" with changeDir R becomes "R\x.dat;R\y.dat" on a
            // system whose separator is a backslash. StringTokenizer skips empty tokens, so ";;"
            // adds nothing.
            StringBuffer newFileNameList = new StringBuffer();
            // ファイル複数指定の場合有りうるので分解する
            StringTokenizer fileNameToken = new StringTokenizer(fileNameList,
                    FILENAME_DELIMITER);
            while (fileNameToken.hasMoreTokens()) {
                // newFileNameListに既にファイルセットされている場合そのセパレータ
                if (newFileNameList.length() != 0) {
                    // Adds a delimiter only between entries, so the rebuilt list has no leading or
                    // trailing ";".
                    newFileNameList.append(FILENAME_DELIMITER);
                }
                // ファイル名のみ取得
                File changeFile = new File(fileNameToken.nextToken());
                // newFileNameListに変更されたディレクトリとファイル名を連結
                newFileNameList.append(changeDir);
                newFileNameList.append(File.separatorChar);
                // getName splits on the platform's own separator, so a path written with another
                // separator keeps its directory part inside the name.
                newFileNameList.append(changeFile.getName());
            }
            // Overwrites the original list in place; the MdProperties object later handed to
            // MdSender or the async deploy sees the new paths.
            mdProp.setProperty(propId, newFileNameList.toString());
        }
    }

    /**
     * 一括出力分割処理メソッド
     * 以下の処理を行います。
     * <br>
     * <pre>
     * １．受信したmdspecを読み込み、入力ファイルパスを結果ファイル受信フォルダに変更<br>
     * ２．同期出力の場合（isMultiSyncがtrue）<br>
     * 　　MdSenderのsendメソッドを使用し各MDManagerへ出力要求する。<br>
     * ２-２．非同期出力の場合<br>
     * 　　初回のみ非同期出力用のフォルダを作成して資源を配置し<br>
     * 　　MdAsyncResourceHandlerで各MDManagerの資源を配置する。<br>
     * ３．非同期出力準備後は出力フラグファイルと非同期資源を削除する。<br>
     * ４．結果ファイル受信フォルダを削除する。<br>
     * <br>
     * </pre>
     *
     * @param jobRequest JobInstructionクラス
     * @param receiveResult ReceiveResultクラス
     */
    protected void execApp(JobInstruction jobRequest , ReceiveResult receiveResult) {
        String _METHODNAME_ = "execApp";
        String _SOURCECODE_ = "2010300";
        // The locals declared below are set as work goes on so that the catch and finally blocks
        // can name the unique ID, destination host, mdspec and send number reached at the failure.
        MdTrace.putTraceDetail("[Divider]", _CLASSNAME_,
                _METHODNAME_, _SOURCECODE_, "IN execApp");
        /** error情報保存用イベントキーID(uniqueid) */
        String errorInforUniqueID = null;
        /** 非同期出力準備が未実施であることを表すフラグ */
        boolean isInitFlag = true;
        /** 結果ファイル受信フォルダ取得用変数 */
        String responderRoot = null;
        /** 処理中の送信番号(MD検出エラーNo) */
        int errorNo = -1;
        /** 現在処理中のMDManager */
        MdProperties errorHostNm = null;
        /** mdspecファイルのMdFile */
        MdFile errorMdSpec = null;

        try {
            _SOURCECODE_ = "2010301";
            // Reads the receive folder from jobInst, the instruction whose path beforePush
            // redirected, not from jobRequest. The finally block deletes the same folder.
            responderRoot = ((AtoolProperties) jobInst).getProperty("job.push.responderRoot");
            /** 受信が正常終了した場合 */
            _SOURCECODE_ = "2010302";
            // Distribution runs only when the receive returned zero. Otherwise nothing is sent and
            // multiAppResult stays unchanged, but the receive folder is still deleted in finally.
            if (( (Result) receiveResult).getResult() == 0) {
                /** 結果ファイル受信フォルダからmdspec参照しMDLIB処理実行 */
                _SOURCECODE_ = "2010303";
                String mdspecFileName = ((AtoolProperties) jobRequest).getProperty("md.mdfile.name");
                String mdspecFilePath = responderRoot + File.separatorChar + mdspecFileName;
                /**
                 * mdspecからMdFileオブジェクトを取得する。
                 */
                MdFile mdFile = new MdFile();
                // Assigned before loading so the mdspec name can still be logged if loadMdFile
                // throws.
                errorMdSpec = mdFile;
                mdFile.loadMdFile(mdspecFilePath);
                // Assets and the form path start out under the receive folder; the first
                // asynchronous destination moves both to the async folder.
                mdFile.setAssets(responderRoot);

                /**
                 * MDLIB送信ロジック実行
                 */
                _SOURCECODE_ = "2010304";
                // The relative path name is kept so it can be placed under the async form folder
                // later without stacking two prefixes.
                String pathName = mdFile.getPathname();
                mdFile.setPathname(responderRoot + File.separatorChar + pathName);
                FormsFile formsfile = mdFile.getFormsFile();
                MdProperties[] mdProperties = mdFile.getMdProperties();
                /** MDManager数分繰り返す */
                MdSender mdSender      = null;
                MdProperties l_mdProp  = null;

                _SOURCECODE_ = "2010305";
                String asyncAssetsDir = null;
                // errorNo is both the loop index and the send number reported on error; it stays
                // -1 if a failure happens before the loop starts.
                for (errorNo = 0; errorNo < mdProperties.length; errorNo++) {
                    _SOURCECODE_ = "2010306";
                    l_mdProp = mdProperties[errorNo];
                    /**
                     * asyncを毎回調べる
                     */
                    errorInforUniqueID = l_mdProp.getMultiUniqueID();
                    errorHostNm = l_mdProp;
                    // A synchronous destination gets its input files pointed at the receive folder
                    // and is sent at once. One MdSender is created on first use and reused for
                    // later synchronous destinations.
                    if (l_mdProp.isMultiSync()) { //このMDManagerが同期出力ならば同期送信
                        _SOURCECODE_ = "2010307";
                        changeFilePath(l_mdProp, responderRoot, PrintProperties.ID_LCFILE);
                        changeFilePath(l_mdProp, responderRoot, PrintProperties.ID_LCVISUALFILE);
                        if (mdSender == null) {
                            mdSender = new MdSender();
                        }
                        mdSender.send(formsfile,l_mdProp);
                    } else { //このMDManagerが非同期出力ならば初回時非同期出力準備をし、資源を配置する
                        // 1度目だけ呼ばれるようにフラッグでコントロール
                        _SOURCECODE_ = "2010308";
                        // Only the first asynchronous destination runs this block. It creates the
                        // register folder and a folder for the unique ID, deploys the form and
                        // mdspec there, and points mdFile's assets and path at that folder's form
                        // subfolder.
                        if (isInitFlag) {
                            //登録フォルダを作成。
                            MdAsyncResourceHandler.createRegisterFolder();
                            //${UNIQUEID}のディレクトリを作成し、そのフォルダを戻り値として返す
                            String createFolder = MdAsyncResourceHandler.createPrefixFolder(errorInforUniqueID);
                            //formとmdspecを非同期出力フォルダに置く
                            MdAsyncResourceHandler.deployInitMdAsyncResource(errorInforUniqueID, responderRoot, mdspecFileName);
                            asyncAssetsDir = createFolder + File.separatorChar + "form";
                            mdFile.setAssets(asyncAssetsDir);
                            mdFile.setPathname(new StringBuffer(asyncAssetsDir).append(
                                            File.separatorChar).append(pathName).toString());
                            // Clearing the flag both stops the setup from repeating and tells
                            // finally that staged async resources must be removed.
                            isInitFlag = false;
                        }
                        // Asynchronous destinations take their input files from the staged form
                        // folder, not from the receive folder that finally deletes.
                        changeFilePath(l_mdProp, asyncAssetsDir, PrintProperties.ID_LCFILE);
                        changeFilePath(l_mdProp, asyncAssetsDir, PrintProperties.ID_LCVISUALFILE);
                        //このMDManagerの資源を非同期出力フォルダに置く
                        _SOURCECODE_ = "2010307";
                        // Deploys this destination's own resources, identified by its index in the
                        // mdspec.
                        MdAsyncResourceHandler.deployMdAsyncResource(errorInforUniqueID, mdFile, errorNo);
                    }
                }
                _SOURCECODE_ = "2010309";
                // 正常終了時multiAppResultに正常終了情報セット
                multiAppResult.setAppProperty("job.push.responderApp");
                multiAppResult.setResultValue(0);
            }
            return;
        } catch (MdConnectorException e) { //MdConnectorExceptionが発生した場合
            // Records how far the loop got, stores the failure in multiAppResult, and fills any
            // keyword the thrower left empty with the unique ID, host and mdspec name before
            // logging.
            e.setErrorNo(errorNo);
            setMultiAppResult(multiAppResult, e);
            // 例外に未設定の詳細情報をここで付加する
            if (e.getDetailParam("keyword1") == null) {
                e.setDetailParam("keyword1",
                        errorInforUniqueID);
            }
            if (e.getDetailParam("keyword2") == null) {
                String key2Str = null;
                if (errorHostNm != null) {
                    key2Str = errorHostNm.getProperty(PrintProperties.ID_HOST);
                }
                e.setDetailParam("keyword2", key2Str);
            }
            if (e.getDetailParam("keyword3") == null) {
                String key3Str = null;
                if (errorMdSpec != null) {
                    key3Str = errorMdSpec.getName();
                }
                e.setDetailParam("keyword3", key3Str);
            }
            MdSyslog.putSyslog(MdConnectorExceptionMap.getSyslogCode(e),
                    e.getSourceCode(), e.getDetailParam("keyword1"),
                    e.getDetailParam("keyword2"),
                    e.getDetailParam("keyword3"),
                    e.getDetailParam("keyword4"));
            // The code is traced in hex; for example, a code of 255 is written as ff.
            String exceptionMsg = "MdConnectorException:" + Integer.toHexString(e.getCode())
                    + " is occured";
            MdTrace.putTraceError("[Divider]", _CLASSNAME_,
                    _METHODNAME_,_SOURCECODE_,
                    "EXCEPTION " + exceptionMsg);
        } catch (Throwable e) { //MdConnectorException以外の例外が発生した場合
            //失敗時multiAppResultに失敗情報セット
            String message = e.getClass().getName() + " is occured";
            // The send number is added to the message only once the loop has started.
            if (errorNo != -1) {
                message = message + ", ErrorSendNo:" + errorNo;
            }
            // MdConnectorExceptionを作成
            MdConnectorException eConnector = new MdConnectorException(
                    2,
                    MdConnectorException.MD_ERROR,
                    e, _SOURCECODE_);
            eConnector.setErrorNo(errorNo);
            setMultiAppResult(multiAppResult, eConnector);
            // syslog出力
            MdSyslog.putSyslog(SyslogMessageCode.ERROR, _SOURCECODE_,
                    errorInforUniqueID, (errorHostNm != null) ?
                            errorHostNm.getProperty(PrintProperties.ID_HOST) : null,
                            (errorMdSpec != null) ? errorMdSpec.getName() : null, message);
            // トレース出力
            MdTrace.putTraceError("[Divider]", _CLASSNAME_,
                        _METHODNAME_,_SOURCECODE_,
                        "EXCEPTION " + message);
        } finally {
            try {
                // 非同期出力準備後は配置した資源を削除する。削除の失敗はログ出力のみ行う
                if (!isInitFlag) {
                    _SOURCECODE_ = "2010309";
                    try {
                        MdAsyncResourceHandler.deleteMdOutPutFlagFile(errorInforUniqueID);
                    } catch (MdConnectorException e) {
                        String message = "Failed to delete MdOutPutFlag:"
                                + errorInforUniqueID;
                        MdSyslog.putSyslog(MdConnectorExceptionMap.getSyslogCode(e),
                                _SOURCECODE_,
                                errorInforUniqueID,
                                (errorHostNm != null) ? errorHostNm.getProperty(PrintProperties.ID_HOST) : null,
                                (errorMdSpec != null) ? errorMdSpec.getName() : null, message);
                        // トレース出力
                        MdTrace.putTraceError("[Divider]", _CLASSNAME_,
                                _METHODNAME_, _SOURCECODE_, "EXCEPTION " + message);
                    }
                    _SOURCECODE_ = "2010310";
                    try {
                        MdAsyncResourceHandler.deleteMdAsyncResource(errorInforUniqueID);
                    } catch (MdConnectorException e) {
                        String message = "Failed to delete MdAsyncDir:"
                                 + errorInforUniqueID;
                        MdSyslog.putSyslog(MdConnectorExceptionMap.getSyslogCode(e),
                                 _SOURCECODE_,
                                 errorInforUniqueID,
                                 (errorHostNm != null) ? errorHostNm.getProperty(PrintProperties.ID_HOST) : null,
                                 (errorMdSpec != null) ? errorMdSpec.getName() : null, message);
                         // トレース出力
                        MdTrace.putTraceError("[Divider]", _CLASSNAME_,
                                     _METHODNAME_, _SOURCECODE_, "EXCEPTION " + message);
                    }
                }
                // 結果ファイル受信フォルダを削除する
                _SOURCECODE_ = "2010311";
                // The receive folder is removed on every path, including a failed receive; a
                // failed delete is logged but not thrown.
                File receiveDir = new File(responderRoot);
                if (!MdUtility.deleteDir(receiveDir)) {
                    String message = "Failed to delete ReceiverDir:"
                            + responderRoot;
                    MdSyslog.putSyslog(SyslogMessageCode.ERROR_FILE_FAIL, _SOURCECODE_,
                            errorInforUniqueID,
                            null,
                            (errorMdSpec != null) ? errorMdSpec.getName() : null, message);
                    // トレース出力
                    MdTrace.putTraceError("[Divider]", _CLASSNAME_,
                                _METHODNAME_,_SOURCECODE_,
                                "EXCEPTION " + message);
                }
            } catch (Throwable e) {
                // Catches anything raised during cleanup, including a NullPointerException from
                // new File when responderRoot is null, so execApp never throws from its finally
                // block.
                String message = e.getClass().getName()
                        + " is occured";
                MdSyslog.putSyslog(SyslogMessageCode.ERROR_FILE_FAIL, _SOURCECODE_,
                        errorInforUniqueID,
                        null,
                        (errorMdSpec != null) ? errorMdSpec.getName() : null, message);
                // トレース出力
                MdTrace.putTraceError("[Divider]", _CLASSNAME_,
                            _METHODNAME_,_SOURCECODE_,
                            "EXCEPTION " + message);
            }
            _SOURCECODE_ = "2010312";
            // Marks the end of execApp after every result and cleanup path.
            MdTrace.putTraceDetail("[Divider]", _CLASSNAME_,
                    _METHODNAME_, _SOURCECODE_, "OUT execApp");
        }
    }

    /**
     * メソッド引数「resultStrs」の中身をログ出力する為にStringに変換する
     *
     * @param resultStrs 結果情報
     * @return 結果情報が埋め込まれた文字列
     */
    private String getResultStr(String[] resultStrs) {
        StringBuffer result = new StringBuffer("result:");
        // Example: {"a", null, "c"} gives "result:0:a 2:c ". Null entries are skipped but keep
        // their index. A null or empty array gives "result:NULL".
        if ((resultStrs == null) || (resultStrs.length == 0)) {
            result.append("NULL");
        } else {
            for (int i = 0; i < resultStrs.length; i++) {
                if (resultStrs[i] != null) {
                    result.append(i);
                    result.append(":");
                    result.append(resultStrs[i]);
                    result.append(" ");
                }
            }
        }
        return result.toString();
    }

    /**
     * multiAppResultにアプリケーションプロパティ、リターンコード、エラー情報を設定する<br>
     *
     * @param l_multiAppResult 一括出力分割処理結果保持オブジェクト
     * @param e MDコネクタ例外
     */
    private void setMultiAppResult(AppResult l_multiAppResult,
            MdConnectorException e) {
        // The result value comes from getErrorSender, not from the error code. Example: code 3 at
        // send number 1 gives the texts "md.errorcode=3" and "md.errorno=1".
        l_multiAppResult.setAppProperty("job.push.responderApp");
        l_multiAppResult.setResultValue(e.getErrorSender());
        String[] resultText = new String[ERROR_INFO_LIST_LENGTH];
        resultText[0] = MD_RESULTINF_ERRORCODE + MD_RESULTINF_DELIMITER
                + e.getCode();
        resultText[1] = MD_RESULTINF_ERRORNO + MD_RESULTINF_DELIMITER
                + e.getErrorNo();
        l_multiAppResult.setResultText(resultText);
    }

}
