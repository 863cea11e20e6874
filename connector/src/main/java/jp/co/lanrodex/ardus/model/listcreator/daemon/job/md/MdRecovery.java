/*
 * Recovers MD records parked as <unique id>.err files under a per-prefix data directory, chosen by
 * a two-element argument array. An argument of "r" discards one such file, "f" discards every ID
 * returned by MdUtility.getErrorUniquedIdList, and any other first argument resends one file. The
 * entry point recovery validates the arguments, then dispatches to recoveryDelete,
 * recoveryDeleteAll (which calls recoveryDelete for each ID) or recoverySender, and passes the
 * handler's int code back unchanged. A resend renames the .err file to .mds, loads it with MdFile,
 * sends its forms file and first property set through MdSender, and deletes the .mds on success. A
 * finally block renames the file back to .err on any earlier exit. After a delete attempt, or
 * after a successful resend, the prefix's async resources are also removed, and a failure there is
 * only logged.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job.md;

import com.belnonex.systemwalker.outputassist.connector.PrintProperties;
import com.belnonex.systemwalker.outputassist.connector.FormsFile;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorException;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorExceptionMap;
import com.belnonex.systemwalker.outputassist.connector.md.MdFile;
import com.belnonex.systemwalker.outputassist.connector.md.MdProperties;
import com.belnonex.systemwalker.outputassist.mdlog.MdLog;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import java.io.File;
import java.util.ArrayList;

/**
 *
 * MD VPI連携データからデータを取得し，MdSender送信するデータ再送復旧処理を行うクラス．<br>
 * <p>
 * 処理概要<br>
 * <br>
 * チェックされた内容：<br>
 * ———————————————<br>
 * (1)引数整合性チェック<br>
 * <br>
 * 入出力：<br>
 * -------------------<br>
 * Input:<br>
 *  引数：{対処種別（再送ファイル削除:r / エラーリスト全削除:f / それ以外:再送),
 *        原本ユニークID}<br>
 * Output:<br>
 *  リターンコード：0 Success<br>
 *                 1 Exception発生 / 引数エラー<br>
 *                 10 ファイルが無い<br>
 *                 49 Error<br>
 * -------------------<br>
 */
public class MdRecovery {

    /**
     * Class name written into every trace record this class emits, alongside the method name and
     * the current sourceCode value.
     */
    private static final String _CLASSNAME_ = "MdRecovery";

    /** 引数：(r=再送ファイル削除) */
    private static final String ARGV_DELETE = "r";

    /** 引数：(f=エラーリスト全削除) */
    private static final String ARGV_DELETEALL = "f";

    /** 引数の個数 */
    private static final int ARGV_COUNT = 2;

    static {
      // Tries the three native library names in order and stops at the first one that loads; the
      // native putSyslogJNI behind putSysLog needs one of them, so every syslog call in this class
      // depends on this block succeeding.
      try {
        System.loadLibrary("f3gbcjni");
      } catch (java.lang.UnsatisfiedLinkError e) {
        // Each failure's message is kept so that, if no name loads, the final error shows why all
        // three attempts failed, joined by " or ".
        String msg = "\"" + e.getMessage() + "\" or ";
        try {
          System.loadLibrary("f4gbcjni");
        } catch (java.lang.UnsatisfiedLinkError e2) {
          msg += "\"" + e2.getMessage() + "\" or ";
          try {
            System.loadLibrary("f6gbcjni");
          } catch (java.lang.UnsatisfiedLinkError e3) {
            msg += "\"" + e3.getMessage() + "\"";
            // An Error thrown from a static initializer aborts class initialization, so the class
            // cannot be used at all and later references to it fail as well.
            throw new java.lang.UnsatisfiedLinkError(msg);
          }
        }
      }
    }

    /**
     * 引数のチェックを行う．<br>
     * @param argv 引数(対処種別＋原本ユニークID)
     * @return boolean true(成功) / false(失敗)
     */
    private static boolean checkArgument(String[] argv) {

        // sourceCode starts at the null-array value and is switched once argv is known to be
        // non-null, so the trace and syslog record tells which of the two checks failed.
        String methodName = "checkArgument";
        String sourceCode = "5040200";
        int iArgc = ARGV_COUNT; // 引数の数
        boolean bRet = true; // 戻り値(trueの場合はチェックOK：falseの場合はチェックNG)
        String msg = null; // Trace出力用メッセージ
        if (argv == null) {
            //Argumentがnullの場合
            msg = "The argument is null";
            bRet = false;
        } else {
            sourceCode = "5040201";
            // 引数の数が指定の数と異なる場合
            if (argv.length != iArgc) {
                // Only an exact count passes: {"r"} or {"r", "ID", "x"} is rejected, while {"r",
                // null} passes and is patched below.
                msg = "The argument count is not " + String.valueOf(iArgc);
                bRet = false;
            }
        }
        /* 異常終了時 */
        if (!bRet) {
            // TRACE出力
            MdTrace.putTraceError("[Recovery]", _CLASSNAME_, methodName, sourceCode, msg);
            // SYSLOG出力
            putSysLog(1, sourceCode, null, null, null, msg);
            // The syslog id is 1 here, matching the argument-error code that recovery returns when
            // this method yields false.
            return bRet;
        }
        /* 正常終了時 */
        // 引数がNULLの場合は空文字に置き換え
        for (int i = 0; i < iArgc; i++) {
            // Null elements become empty strings so the equals call on argv[0] in recovery cannot
            // throw; this changes the caller's own array, and a null type therefore falls through
            // to a resend of argv[1].
            if (argv[i] == null) {
              argv[i] = "";
            }
        }
        return bRet;
    }

    /**
     * 与えられたMdsファイルに含まれるMdPropertiesを取得する．
     * 
     * @param mdsFileName 　　MDsファイル名
     * @return            　　MdProperties（取得できない場合はnull）
     */
    private static MdProperties getMdProperties(String mdsFileName) {
        // Every failure, from a missing or unreadable file to an empty property array, is caught
        // as Throwable and turned into null, so recoveryDelete sees a single outcome, which it
        // reports as code 49.
        try {
          // mdsファイル情報を読み込む.
          MdFile mdFile = new MdFile();
          mdFile.loadMdsFile(mdsFileName);
          MdProperties[] mdProps = mdFile.getMdProperties();
          // Only the first property set is used, as in recoverySender; an empty array raises an
          // index error here that the catch converts to null.
          MdProperties mdProp = mdProps[0];
          return mdProp;
        } catch (Throwable e) {
          return null;
        }
    }

    /**
     * ユニークIDからプレフィックスを取得する
     * 
     * @param uniqueID ユニークID
     * @return プレフィックス（Nullの場合有り）
     */
    private static String getPrefix(String uniqueID) {
        // Prefixのセパレーター
        String[] strAry = MdUtility.split(uniqueID, "-");
        // Prefixが設定されている場合
        if (strAry != null && strAry.length == 2) {
          // A prefix exists only when the split yields exactly two pieces; for example, if
          // "P1-0001" splits into "P1" and "0001", "P1" is returned and becomes the subdirectory
          // under md.data.directory.
          return strAry[0];
        }
        // A null array or any other piece count ends here; both callers treat null as a failure,
        // return 1 and touch nothing on disk.
        return null;
    }

    /**
     * ＳＹＳＬＯＧに出力する.
     * 
     * @param id          　　　　					　　SYSLOG-ID
     * @param sourceCode  　　　　						 SYSLOG-ソースコード
     * @param name        　　　　						 元ユニークID（引数のファイル名）
     * @param connector   　　　　						 SYSLOG-コネクタ名
     * @param deviceGroup 　　　　						 SYSLOG-デバイスグループ名
     * @param msg         　　　　						 SYSLOG-メッセージ
     * <br>
     * SYSLOG-ID(埋め込みのメッセージ種類)　|　SYSLOG-メッセージ                                 |　エラー原因<br>
     * 1               .                    | 「Java」プログラム例外：MdRecovery(0x1)     |　例外発生<br>
     * 49              .                    | 対処対象データの対処失敗<br>
     * <br>
     * 204             .              | 　 asyncDirの削除時等<br>
     */
    private static void putSysLog(
        int id,
        String sourceCode,
        String name,
        String connector,
        String deviceGroup,
        String msg) {
        // SYSLOGへ出力
        putSyslogJNI(id, sourceCode, name, connector, deviceGroup, msg);
    }

    /**
     * jniを呼び出し、SYSLOGへ出力する.
     * 
     * @param id          　　　　					　SYSLOG-ID
     * @param sourceCode  　　　　						SYSLOG-ソースコード
     * @param name        　　　　						元ユニークID（引数のファイル名）
     * @param connector   　　　　						SYSLOG-コネクタ名
     * @param deviceGroup 　　　　						SYSLOG-デバイスグループ名
     * @param msg         　　　　						SYSLOG-メッセージ
     */
    private static native void putSyslogJNI(
        int id,
        String sourceCode,
        String name,
        String connector,
        String deviceGroup,
        String msg);

    /**
     * 受け取った引数に従って処理を振り分ける
     * (r=再送ファイル削除,f=エラーリスト全削除,それ以外=再送実行) 
     * @param argv 引数
     * <br>
     * 第１引数：対処種別（再送ﾌｧｲﾙ削除(r), エラーﾘｽﾄ全削除(f), それ以外は再送）<br>
     * 第２引数：原本ユニークID<br>
     * @return int　実行結果  0 = 正常終了
     *                       1 = JavaException発生
     *                       10 = ファイルなし
     *                      49 = その他エラー
     */
    public static int recovery(String[] argv) {
        // recovery is the only public method; it brackets all work with IN and OUT detail traces,
        // the OUT one inside finally so it is written on every exit.
        String methodName = "recovery";
        String sourceCode = "5040100";

        // TRACE出力
        MdTrace.putTraceDetail("[Recovery]", _CLASSNAME_,
            methodName, sourceCode, "IN Called");

        // Stays 0 unless a branch below assigns it, so the result is exactly the chosen handler's
        // code, or 1 for bad arguments or an escaped Throwable.
        int iRet = 0;

        try {
            sourceCode = "5040101";
            // 引数のチェック
            if (checkArgument(argv)) {
                // 対処種別(r:再送ファイル削除 f:エラーリスト全削除 それ以外:再送実行) 
                String type = argv[0];
                // 原本ユニークID(種別による)
                String uniqueID = argv[1];

                sourceCode = "5040102";
                // Matching is an exact, case-sensitive comparison: "r" deletes one ID, "f" deletes
                // all and ignores argv[1], and anything else, such as "R" or "", resends argv[1].
                if (type.equals(ARGV_DELETE)) {
                    iRet = recoveryDelete(uniqueID);
                } else if (type.equals(ARGV_DELETEALL)) {
                    iRet = recoveryDeleteAll();
                } else {
                    iRet = recoverySender(uniqueID);
                }
            } else {
                // checkArgument has already traced and syslogged the reason, so only the code is
                // set here.
                iRet = 1;
            }
        } catch (Throwable e) {
            // Each handler wraps its main work in its own Throwable catch, so what arrives here is
            // a failure outside those blocks; sourceCode tells how far recovery itself got.
            String msg = "Exception:" + e.getClass().getName()
                + " is occured. Error outside assumption: "
                + _CLASSNAME_;
            MdTrace.putTraceError("[Recovery]", _CLASSNAME_,
                methodName, sourceCode, msg);
            iRet = 1;
            // SYSLOG出力
            putSysLog(iRet, sourceCode, argv[1], null, null, msg);
        } finally {
            sourceCode = "5040103";
            // TRACE出力
            MdTrace.putTraceDetail("[Recovery]", _CLASSNAME_,
                methodName, sourceCode, "OUT Called");
        }
        return iRet;
    }

    /**
     * 再送ファイルを削除するメソッド．
     * 
     * @param uniqueID　原本ユニークID(VPI連携先データを一意に判定できるもの)
     * @return int      実行結果    0  = 正常終了
     *                            1  = Exception発生
     *                           10  = ファイルなし
     *                           49  = エラー
     */
    private static int recoveryDelete(String uniqueID) {
        String methodName = "recoveryDelete";
        String sourceCode = "5040400";

        int iRet = 0; // 戻り値
        // TRACE出力
        MdTrace.putTraceDetail("[Recovery]", _CLASSNAME_,
            methodName, sourceCode, "IN Called");

        // UniqueIDプレフィックス
        String prefix = null;

        // The early returns inside this try still run the finally, so the OUT trace is written on
        // every exit path.
        try {
            sourceCode = "5040401";
            // UniqueIDプレフィックス取得
            prefix = getPrefix(uniqueID);
            // Without a prefix the file path cannot be built, so this ends with code 1 before
            // anything on disk is read or changed.
            if (prefix == null) {
                String msg = "Failed to get UniqueID Prefix : " + uniqueID;
                // TRACE出力
                MdTrace.putTraceError("[Recovery]", _CLASSNAME_,
                    methodName, sourceCode, msg);
                iRet = 1;
                // SYSLOG出力
                putSysLog(iRet, sourceCode, uniqueID, null, null, msg);
                return iRet;
            }

            // Example: with md.data.directory "/data" and prefix "P1", the ID "P1-0001" maps to
            // /data/P1/P1-0001.err, using the platform's separator; only this .err path is deleted
            // here.
            sourceCode = "5040402";
            // データディレクトリのファイル名作成（＜md.data.directory＞/＜prefix＞/＜unique id＞.err。
            // ＜unique id＞は原本ユニークID）
            String mdsFilePath = MdConfig.getProperty("md.data.directory") +
                File.separatorChar +
                prefix +
                File.separatorChar +
                uniqueID + ".err";
            sourceCode = "5040403";
            // ファイルオブジェクトを取得する.
            File file = new File(mdsFilePath);

            sourceCode = "5040404";
            // ファイルが存在しない場合
            if (!file.exists()) {
                // A missing file gives 10 rather than 49, so an ID whose file is already gone can
                // be told apart from a delete that failed.
                String msg = "File not exists : " + mdsFilePath;
                // TRACE出力
                MdTrace.putTraceError("[Recovery]", _CLASSNAME_,
                    methodName, sourceCode, msg);

                iRet = 10;
                // SYSLOG出力
                putSysLog(iRet, sourceCode, uniqueID, null, null, msg);
                return iRet;
            }

            // The properties must be read before the delete because the DELETE log line takes five
            // values from the file; if they cannot be read, the file is left in place and 49 is
            // returned.
            sourceCode = "5040405";
            // Eventログを出力する為のデータをmdsファイルから取得する。
            MdProperties mdProp = getMdProperties(mdsFilePath);
            if (mdProp == null) {
                String msg = "Failed to get data for mdrcvr.log : " + mdsFilePath;
                // TRACE出力
                MdTrace.putTraceError("[Recovery]", _CLASSNAME_,
                    methodName, sourceCode, msg);
                iRet = 49;
                // SYSLOG出力
                putSysLog(iRet, sourceCode, uniqueID, null, null, msg);
                return iRet;
            }

            // File.delete reports failure only through its boolean; a false result becomes code
            // 49, with host and title from the properties placed in the syslog record.
            sourceCode = "5040406";
            // 対処しないエラー通知ファイルの廃棄
            boolean deleteFlg = file.delete();

            if (deleteFlg) {
                sourceCode = "5040407";
                // mdrcvr.logへ削除ログを出力
                MdLog.putMdRcvrLog("DELETE",
                    uniqueID,
                    mdProp.getProperty(PrintProperties.ID_HOST),
                    mdProp.getProperty(PrintProperties.ID_DIRECTMETHOD),
                    mdProp.getProperty(PrintProperties.ID_PRINTER),
                    mdProp.getProperty(PrintProperties.ID_LW_DRVNAME),
                    mdProp.getProperty(PrintProperties.ID_LW_KEEPDIR),
                    null, null);

                sourceCode = "5040408";
                // TRACE出力
                MdTrace.putTraceInfo("[Recovery]", _CLASSNAME_,
                    methodName, sourceCode,
                    "SUCCESS : Delete UniqueID=" + uniqueID);
                iRet = 0;
            } else {
                String msg = "Failed to delete : " + uniqueID;
                // TRACE出力
                MdTrace.putTraceError("[Recovery]", _CLASSNAME_,
                    methodName, sourceCode, msg);
                iRet = 49;
                // SYSLOG出力
                putSysLog(iRet, sourceCode,
                    uniqueID,
                    mdProp.getProperty(PrintProperties.ID_HOST),
                    mdProp.getProperty(PrintProperties.ID_TITLE),
                    msg);
            }

            // Runs whether or not the file delete succeeded; its own catch logs a failure with
            // syslog id 204 but leaves iRet at the 0 or 49 set above.
            sourceCode = "5040409";
            try {
                // 非同期ファイルを削除する。
                MdAsyncResourceHandler.deleteMdAsyncResource(prefix);
            } catch (MdConnectorException mde) {
                String msg = "MdConnectorException:"
                    + Integer.toHexString(mde.getCode())
                    + " is occured. "
                    + "Failed to delete async resource : prefix = " + prefix;
                MdTrace.putTraceError("[Recovery]", _CLASSNAME_,
                    methodName, sourceCode, msg);
                // SYSLOG出力
                putSysLog(204, sourceCode,
                    uniqueID,
                    mdProp.getProperty(PrintProperties.ID_HOST),
                    mdProp.getProperty(PrintProperties.ID_TITLE),
                    msg);
            }

        } catch (Throwable e) {
            // Any other failure, such as a configuration lookup or a log call throwing, yields 1,
            // and sourceCode holds the last step reached.
            String msg = "Exception:" + e.getClass().getName()
                + " is occured. "
                + "Failed to recoveryDelete : UniqueID=" + uniqueID;
            MdTrace.putTraceError("[Recovery]", _CLASSNAME_,
                methodName, sourceCode, msg);
            iRet = 1;
            // SYSLOG出力
            putSysLog(iRet, sourceCode, uniqueID, null, null, msg);
        } finally {
            sourceCode = "5040410";
            // TRACE出力
            MdTrace.putTraceDetail("[Recovery]", _CLASSNAME_,
                methodName, sourceCode, "OUT Called");
        }

        return iRet;
    }

    /**
     * エラーリストを全削除するメソッド．
     * 
     * @return int   実行結果    0    = 正常終了
     *                        1    = Exception発生
     */
    private static int recoveryDeleteAll() {
        String methodName = "recoveryDeleteAll";
        String sourceCode = "5040500";

        // TRACE出力
        MdTrace.putTraceDetail("[Recovery]", _CLASSNAME_,
            methodName, sourceCode, "IN Called");

        // Becomes 1 only if fetching the list or the loop itself throws; the per-ID codes from
        // recoveryDelete are discarded, so missing files or failed deletes still end in 0 and show
        // only in each call's own trace and syslog.
        int iRet = 0; // 戻り値
        try {
            sourceCode = "5040503";
            // エラーリストファイル取得
            ArrayList errList = MdUtility.getErrorUniquedIdList();

            sourceCode = "5040508";
            // エラーリスト件数分ループ
            for (int i = 0; i < errList.size(); i++) {
                // An empty list skips straight to the success trace; each ID goes through the full
                // single-delete path, including its own async resource cleanup.
                sourceCode = "5040509";
                // エラー再送ファイルの削除を行う
                recoveryDelete((String) errList.get(i));
            }
            // This success trace is written whenever the loop completes, however many individual
            // deletes failed.
            sourceCode = "5040510";
            // TRACE出力
            MdTrace.putTraceInfo("[Recovery]", _CLASSNAME_,
                methodName, sourceCode,
                "SUCCESS : Deleted All!");
        } catch (Throwable e) {
            String msg = "Exception:" + e.getClass().getName()
                + " is occured. "
                + "Failed to recoveryDeleteAll";
            MdTrace.putTraceError("[Recovery]", _CLASSNAME_,
                methodName, sourceCode, msg);
            iRet = 1;
            // SYSLOG出力
            putSysLog(iRet, sourceCode, null, null, null, msg);
        } finally {
            sourceCode = "5040511";
            // TRACE出力
            MdTrace.putTraceDetail("[Recovery]", _CLASSNAME_,
                methodName, sourceCode, "OUT Called");
        }

        return iRet;

    }

    /**
     * 再送処理用のメソッド．
     * 
     * @param  uniqueID  原本ユニークID  (VPI連携先データを一意に判定できるもの)
     * @return int       実行結果    0  = 正常終了
     *                               1  = Exception発生
     *                              10  = ファイルなし
     *                              49  = その他エラー
     */
    private static int recoverySender(String uniqueID) {
        String methodName = "recoverySender";
        String sourceCode = "5040300";

        File errFile = null;
        File mdsFile = null;
        String errFileName = null; // [uniqueId].err
        String mdsFileName = null; // [uniqueId].mds
        // Set once the .err file has been renamed to .mds; while true, the finally block renames
        // it back, so every exit between the rename and a confirmed .mds delete restores the .err
        // file.
        boolean excludeFlag = false; // errファイルをmdsファイルに名前変更済みのフラグ
        // Stays null until the properties are read; the finally block checks it before using it,
        // and mdFile, for syslog fields.
        MdProperties mdProp = null;
        MdFile mdFile = null;
        int iRet = 0; // 戻り値(初期値:0=Success)
        // TRACE出力
        MdTrace.putTraceDetail("[Recovery]", _CLASSNAME_,
            methodName, sourceCode, "IN Called");

        try {
            sourceCode = "5040301";
            // UniqueIDプレフィックス取得
            String prefix = getPrefix(uniqueID);
            // Without a prefix no path can be built; this returns 1 before any rename, so the
            // finally has nothing to restore.
            if (prefix == null) {
                String msg = "Failed to get prefix : " + uniqueID;
                // TRACE出力
                MdTrace.putTraceError("[Recovery]",
                    _CLASSNAME_, methodName, sourceCode, msg);
                iRet = 1;
                // SYSLOG出力
                putSysLog(iRet, sourceCode, uniqueID, null, null, msg);
                return iRet;
            }

            sourceCode = "5040302";
            // データディレクトリのファイル名作成（＜md.data.directory＞/＜prefix＞/＜unique id＞。
            // ＜unique id＞は原本ユニークID）
            String mdFilePath =
                MdConfig.getProperty("md.data.directory") +
                    File.separatorChar
                    + prefix
                    + File.separatorChar
                    + uniqueID;
            // Example: with md.data.directory "/data" and ID "P1-0001" whose prefix is "P1", the
            // pair is /data/P1/P1-0001.err and /data/P1/P1-0001.mds in the same directory, so the
            // rename only swaps the extension.
            sourceCode = "5040303";
            // ＜unique id＞.errファイル名
            errFileName = mdFilePath + ".err";
            // ＜unique id＞.mdsファイル名
            mdsFileName = mdFilePath + ".mds";
            errFile = new File(errFileName);
            mdsFile = new File(mdsFileName);

            // A missing .err file gives 10 and returns before the rename, so excludeFlag is still
            // false.
            sourceCode = "5040304";
            // 対象UniqueIDファイルが存在しない場合
            if (!errFile.exists()) {
                String msg = "Specified UniqueID file doesn't exist : filename = "
                    + errFile;
                MdTrace.putTraceError("[Recovery]",
                    _CLASSNAME_, methodName, sourceCode, msg);
                iRet = 10;
                // SYSLOG出力
                putSysLog(iRet, sourceCode, uniqueID, null, null, msg);
                return iRet;
            }

            // renameTo signals failure only by returning false; then nothing has moved,
            // excludeFlag stays false, and 49 is returned without any restore.
            sourceCode = "5040305";
            // .errファイルを.mdsに変更する
            if (!errFile.renameTo(mdsFile)) {
                // ファイル名の変更に失敗した場合
                String msg = "Failed to rename file : (.err->.mds) " + errFile
                    + " to " + mdsFile;
                MdTrace.putTraceError("[Recovery]",
                    _CLASSNAME_, methodName, sourceCode, msg);
                iRet = 49;
                // SYSLOG出力
                putSysLog(iRet, sourceCode, uniqueID, null, null, msg);
                return iRet;
            }
            // ファイル名の変更に成功した場合は、以降の処理で元にもどすようにする
            excludeFlag = true;

            // MdFileクラスの生成
            mdFile = new MdFile();
            // FormsFileクラスの生成
            FormsFile formsFile = new FormsFile();
            // A load failure returns 49 with excludeFlag already true, so the finally renames the
            // .mds back to .err; mdProp is still null, so that block passes null host and name.
            try {
                sourceCode = "5040306";
                // mdsファイル情報を読み込む.
                mdFile.loadMdsFile(mdsFileName);
                sourceCode = "5040307";
                // Formsファイルを取得する.
                formsFile = mdFile.getFormsFile();
            } catch (MdConnectorException mde) {
                String msg = "MdConnectorException:"
                    + Integer.toHexString(mde.getCode())
                    + " is occured. "
                    + "Failed to get data for MdSender : " + mdsFileName;
                MdTrace.putTraceError("[Recovery]",
                    _CLASSNAME_, methodName, sourceCode, msg);
                iRet = 49;
                // SYSLOG出力
                putSysLog(iRet, sourceCode, uniqueID, null, null, msg);
                return iRet;
            }

            // An empty property array throws here and reaches the outer Throwable catch as code 1,
            // with the file still renamed back in finally.
            sourceCode = "5040308";
            // MdPropertiesの取得
            MdProperties[] mdProps = mdFile.getMdProperties();
            // 先頭のプロパティーを使用する
            mdProp = mdProps[0];

            sourceCode = "5040309";
            // MDをシステムへ送信する.
            MdSender mdSender = new MdSender();
            // The .mds file is deleted only after send returns normally; if that delete fails, 49
            // is returned with excludeFlag still true, so the finally puts the file back as .err
            // even though the send already returned.
            try {
                mdSender.send(formsFile, mdProp, uniqueID);
                sourceCode = "5040316";
                // 送信が成功した場合，ファイル(mds)を消す.
                if (!mdsFile.delete()) {
                    // ファイルの削除に失敗
                    String msg = "Failed to delete MdsFile:" + mdsFileName;
                    MdTrace.putTraceError("[Recovery]",
                        _CLASSNAME_, methodName, sourceCode, msg);
                    iRet = 49;
                    // SYSLOG出力
                    putSysLog(iRet, sourceCode,
                        uniqueID,
                        mdProp.getProperty(PrintProperties.ID_HOST),
                        mdFile.getName(), msg);
                    return iRet;
                }

            } catch (MdConnectorException mde) {
                sourceCode = "5040310";
                // The code comes from MdConnectorExceptionMap, so it need not be one of 1, 10 or
                // 49; the same value is used as the syslog id.
                iRet = MdConnectorExceptionMap.getRecoveryErrorCode(mde);
                String msg =  "Faild to Sender : ErrorCode=" + String.valueOf(iRet);
                MdTrace.putTraceError("[Recovery]",
                    _CLASSNAME_, methodName, sourceCode, msg);
                // SYSLOG出力
                putSysLog(iRet, sourceCode,
                    uniqueID,
                    mdProp.getProperty(PrintProperties.ID_HOST),
                    mdFile.getName(), msg);
                return iRet;
            }

            // ファイルの削除に成功
            excludeFlag = false;
            // mdrcvr.logへ成功ログを出力
            sourceCode = "5040311";
            // Reached only after both the send and the .mds delete succeeded, with excludeFlag
            // already cleared so the finally does not try to rename a file that is gone.
            MdLog.putMdRcvrLog("SUCCESS",
                uniqueID,
                mdProp.getProperty(PrintProperties.ID_HOST),
                mdProp.getProperty(PrintProperties.ID_DIRECTMETHOD),
                mdProp.getProperty(PrintProperties.ID_PRINTER),
                mdProp.getProperty(PrintProperties.ID_LW_DRVNAME),
                mdProp.getProperty(PrintProperties.ID_LW_KEEPDIR),
                null, null);
            sourceCode = "5040312";
            // TRACE出力
            MdTrace.putTraceInfo("[Recovery]",
                _CLASSNAME_, methodName, sourceCode,
                "SUCCESS : Sender UniqueID=" + uniqueID);

            // Failure here is logged with syslog id 204 but leaves iRet at 0, since the record
            // itself was already sent and removed.
            sourceCode = "5040313";
            try {
                // 非同期ファイルを削除する。
                MdAsyncResourceHandler.deleteMdAsyncResource(prefix);
            } catch (MdConnectorException mde) {
                String msg = "MdConnectorException:"
                    + Integer.toHexString(mde.getCode())
                    + " is occured. "
                    + "Failed to delete async resource : prefix = " + prefix;
                MdTrace.putTraceError("[Recovery]", _CLASSNAME_,
                    methodName, sourceCode, msg);
                // SYSLOG出力
                putSysLog(204, sourceCode,
                    uniqueID,
                    mdProp.getProperty(PrintProperties.ID_HOST),
                    mdProp.getProperty(PrintProperties.ID_TITLE),
                    msg);
            }

        } catch (Throwable e) {
            // Any unexpected failure, including one after the rename, yields 1; if excludeFlag is
            // still true, the finally restores the .err file.
            String msg = "Exception:" + e.getClass().getName()
                + " is occured. "
                + "Failed to recoverySender : UniqueID=" + uniqueID;
            MdTrace.putTraceError("[Recovery]", _CLASSNAME_,
                methodName, sourceCode, msg);
            iRet = 1;
            // SYSLOG出力
            putSysLog(iRet, sourceCode, uniqueID, null, null, msg);
        } finally {
            // This finally runs on every exit, including the early returns above, so the restore
            // below covers all of them.
            sourceCode = "5040314";
            // Senderエラーなどの例外チェックを行う．(先にリネームしたファイルを戻す)
            if (excludeFlag) {
                // Sender失敗やsenderまでのエラーが発生したエラーファイルは元に戻さないといけない
                if (!mdsFile.renameTo(errFile)) {
                    // A failed rename-back is logged with syslog id 206 but does not change iRet,
                    // so the caller still sees the original failure code while the record stays
                    // under the .mds name.
                    String msg = "Failed to rename file : (.mds->.err) " + mdsFileName
                    + " to " + errFileName;
                    MdTrace.putTraceError("[Recovery]", _CLASSNAME_,
                        methodName, sourceCode, msg);
                    // SYSLOG出力
                    putSysLog(206, sourceCode,
                        uniqueID,
                        (mdProp != null) ? mdProp.getProperty(PrintProperties.ID_HOST) : null,
                        (mdProp != null) ? mdFile.getName() : null,
                        msg);
                }
            }

            sourceCode = "5040315";
            // TRACE出力
            MdTrace.putTraceDetail("[Recovery]", _CLASSNAME_,
                methodName, sourceCode, "OUT Called");
        }

        return iRet;
    }
}
