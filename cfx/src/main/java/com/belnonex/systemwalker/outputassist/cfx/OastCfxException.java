/*
 * Represents a failure in the ColdFusion integration as an exception that carries an int error
 * code, an optional wrapped throwable and a Japanese message. The constructor picks the message
 * from the code. Each code constant is paired with a private message text, and setMessage maps one
 * to the other. The three codes whose texts hold {0} or {1} placeholders are filled in through
 * replace and MessageFormat. The ConnectorException constructor reuses that exception's code and
 * appends its detail. The printStackTrace overrides walk the wrapped throwables through the
 * connector exception types' getThrowable, since no cause is handed to Exception's constructor.
 */
package com.belnonex.systemwalker.outputassist.cfx;

import com.belnonex.systemwalker.outputassist.connector.ConnectorException;
import com.belnonex.systemwalker.outputassist.connector.OwfException;
import com.belnonex.systemwalker.outputassist.connector.RemoteException;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.MessageFormat;

/**
 * <p>ColdFusion 連携処理で発生したエラーを表す例外。
 */
public class OastCfxException extends Exception {

    /** エラーコード */
    private int code;

    /** 例外 */
    private Throwable throwable;

    /** メッセージ */
    private String message;

    //正常終了
    /** 正常終了 */
    public static final int OACF_SUCCESS = 0x00000000;

    // メモリ不足
    /** メモリ不足(動作するのに十分な空きメモリが不足しています。):0x8000000E(-2147483634) */
    public static final int OACF_ERROR_OUTOFMEMORY = 0x8000000E;
    /**
     * Each public code constant has a private _S text like this one that is reachable only through
     * setMessage. Adding a new code therefore needs a constant, a text and a matching case in the
     * switch there, otherwise the code falls to the default text.
     */
    private final static String OACF_ERROR_OUTOFMEMORY_S = "動作するのに十分な空きメモリが不足しています。";

    // ディスク資源不足
    /** ディスク資源不足(作業ファイル作成時にディスク資源不足が発生しました。):0x80000070(-2147483536) */
    public static final int OACF_ERROR_DISK_FULL = 0x80000070;
    private final static String OACF_ERROR_DISK_FULL_S = "作業ファイル作成時にディスク資源不足が発生しました。";

    // システム資源不足
    /** システム資源不足(メモリ・ディスク以外のシステム資源不足が発生しました。):0x800005AA(-2147482198) */
    public static final int OACF_ERROR_NO_SYSTEM_RESOURCES = 0x800005AA;
    private final static String OACF_ERROR_NO_SYSTEM_RESOURCES_S = "メモリ・ディスク以外のシステム資源不足が発生しました。";

    // ファイル・ディレクトリへのアクセス違反
    /** ファイル・ディレクトリへのアクセス違反(ファイルまたはディレクトリへのアクセスが拒否されました。):0x80000005(-2147483643) */
    public static final int OACF_ERROR_ACCESS_DENIED = 0x80000005;
    private final static String OACF_ERROR_ACCESS_DENIED_S = "ファイルまたはディレクトリへのアクセスが拒否されました。";

    // ファイル共有違反
    /** ファイル共有違反(ファイル共有違反が発生しました。):0x80000020(-2147483616) */
    public static final int OACF_ERROR_SHARING_VIOLATION = 0x80000020;
    private final static String OACF_ERROR_SHARING_VIOLATION_S = "ファイル共有違反が発生しました。";

    // ファイルが見つからない
    /** ファイルが見つからない(ファイルが見つかりませんでした。):0x80000002(-2147483646) */
    public static final int OACF_ERROR_FILE_NOT_FOUND = 0x80000002;
    private final static String OACF_ERROR_FILE_NOT_FOUND_S = "ファイルが見つかりませんでした。";

    // ColdFusion か Java の内部エラー
    /** ColdFusion か Java の内部エラー(ColdFusion のエラー{0}もしくは、Java の内部エラーが発生しました。):0x8000FFE0(-2147418144) */
    public static final int OACF_ERROR_INTERNAL = 0x8000FFE0;
    /**
     * The {0} is filled by replace from the first replaceStrings entry. With the default array of
     * two empty strings it simply disappears, giving "ColdFusion のエラーもしくは、Java の内部エラーが発生しました。".
     */
    private final static String OACF_ERROR_INTERNAL_S =
          "ColdFusion のエラー{0}もしくは、Java の内部エラーが発生しました。";

    // 無効モジュールハンドル
    /** 無効モジュールハンドル(実行中に作業用ファイルの異常が発生しました。):0x80000006(-2147483642) */
    public static final int OACF_ERROR_INVALID_HANDLE = 0x80000006;
    private final static String OACF_ERROR_INVALID_HANDLE_S = "実行中に作業用ファイルの異常が発生しました。";

    // 無効なパラメタ
    /** 無効なパラメタ(属性に指定したパラメタ、または属性情報に誤りがあります。):0x80000057(-2147483561) */
    public static final int OACF_ERROR_INVALID_PARAMETER = 0x80000057;
    private final static String OACF_ERROR_INVALID_PARAMETER_S =
          "属性に指定したパラメタ、または属性情報に誤りがあります。";

    // 無効なスクリプト
    /** 無効なスクリプト(属性に指定した帳票名に誤りがあります。):0x8000FFE1(-2147418143) */
    public static final int OACF_ERROR_INVALID_SCRIPT = 0x8000FFE1;
    private final static String OACF_ERROR_INVALID_SCRIPT_S = "属性に指定した帳票名に誤りがあります。";

    // システム環境異常
    /** システム環境異常(システムの環境が異常です。):0x8000000A(-2147483638) */
    public static final int OACF_ERROR_BAD_ENVIRONMENT = 0x8000000A;
    private final static String OACF_ERROR_BAD_ENVIRONMENT_S = "システムの環境が異常です。";

    // システムその他エラー
    /** システムその他エラー(その他のシステムエラーが発生しました。):0x8000FFFF(-2147418113) */
    public static final int OACF_ERROR_OTHER = 0x8000FFFF;
    private final static String OACF_ERROR_OTHER_S = "その他のシステムエラーが発生しました。";

    // 帳票出力エラー
    /** 帳票出力エラー(帳票出力時にエラーが発生しました。イベントログ等に詳細なエラーが記録されています。):0x80010001(-2147418111) */
    public static final int OACF_ERROR_PRINTOUT = 0x80010001;
    private final static String OACF_ERROR_PRINTOUT_S =
          "帳票出力時にエラーが発生しました。イベントログ等に詳細なエラーが記録されています。";

    // クエリ実行エラー
    /** クエリ実行エラー(クエリ実行時にエラーが発生しました。イベントログ等に詳細なエラーが記録されています。):0x80020000(-2147352576) */
    public static final int OACF_ERROR_QUERY = 0x80020000;
    private final static String OACF_ERROR_QUERY_S =
          "クエリ実行時にエラーが発生しました。イベントログ等に詳細なエラーが記録されています。";

    // クエリ無データエラー(データなし)
    /** クエリ無データエラー(データなし):0x800200E8(-2147352344) */
    public static final int OACF_ERROR_QUERYNODATA = 0x800200E8;
    private final static String OACF_ERROR_QUERYNODATA_S = "クエリの結果、条件に一致するデータが存在しませんでした。";

    // Navi連携エラー
    /** Navi連携エラー(Navi連携実行時にエラーが発生しました。イベントログ等に詳細なエラーが記録されています。):0x80040000(-2147221504) */
    public static final int OACF_ERROR_NAVI = 0x80040000;
    private final static String OACF_ERROR_NAVI_S =
          "Navi連携実行時にエラーが発生しました。イベントログ等に詳細なエラーが記録されています。";

    // Navi連携無データエラー(データなし)
    /** Navi連携無データエラー(データなし):0x800400E8(-2147221272) */
    public static final int OACF_ERROR_NAVI_NODATA = 0x800400E8;
    private final static String OACF_ERROR_NAVI_NODATA_S = "Navi連携の結果、条件に一致するデータが存在しませんでした。";

    // 文字コード変換エラー
    /** 文字コード変換エラー(文字コード変換でエラーが発生しました。):0x8000FFFE(-2147418114) */
    public static final int OACF_ERROR_CHARCNV = 0x8000FFFE;
    private final static String OACF_ERROR_CHARCNV_S = "文字コード変換でエラーが発生しました。";

    // リモート帳票出力のエラー
    /** リモート帳票出力のエラー(リモート帳票出力時にエラーが発生しました。):0x8000FFE2(-2147418142) */
    public static final int OACF_ERROR_REMOTEEXCEPTION = 0x8000FFE2;
    private final static String OACF_ERROR_REMOTEEXCEPTION_S = "リモート帳票出力時にエラーが発生しました。";

    // OWFファイル生成時にエラーが発生
    /** OWFファイル生成時にエラーが発生(OWFファイル生成時にエラーが発生しました。):0x8000FFE3(-2147418141) */
    public static final int OACF_ERROR_OWFEXCEPTION = 0x8000FFE3;
    private final static String OACF_ERROR_OWFEXCEPTION_S = "OWFファイル生成時にエラーが発生しました。";

    // 未サポートの属性呼び出しエラー
    /** 未サポートの属性呼び出しエラー(未サポートの属性{0}が呼ばれたため、実行できませんでした。):0x80000032(-2147483598) */
    public static final int OACF_ERROR_NOT_SUPPORTED = 0x80000032;
    /**
     * Uses only {0}, so the first replaceStrings entry names the unsupported attribute and any
     * further entries are ignored by MessageFormat.
     */
    private static final String OACF_ERROR_NOT_SUPPORTED_S = "未サポートの属性{0}が呼ばれたため、実行できませんでした。";

    // 属性指定なし
    /** 属性指定なし(属性{0}が指定されていないか、値{1}に誤りがあります。):0x8000FFCF(-2147418161) */
    public static final int OACF_ERROR_ATTRIBUTE = 0x8000FFCF;
    /**
     * Needs two replaceStrings entries, the attribute in {0} and the value in {1}. If only one
     * entry is given, MessageFormat leaves the text "{1}" in the message as-is.
     */
    private static final String OACF_ERROR_ATTRIBUTE_S = "属性{0}が指定されていないか、値{1}に誤りがあります。";

    // QUERY属性指定なし
    /** QUERY属性指定なし(QUERY属性が指定されていないか、呼び出し順序に誤りがあります。):0x8000FFCE(-2147418162) */
    public static final int OACF_ERROR_QUERY_ATTRIBUTE = 0x8000FFCE;
    /**
     * Has no placeholder and its case in setMessage does not call replace, so any replaceStrings
     * passed with this code are ignored.
     */
    private static final String OACF_ERROR_QUERY_ATTRIBUTE_S = "QUERY 属性が指定されていないか、呼び出し順序に誤りがあります。";

    // 以下、印刷制御で使用するスプールのエラーコード
    // スプールドキュメント削除
    /** スプールドキュメント削除(帳票出力完了の待ち合わせ中にスプールドキュメントが削除されました。):0x80010065(-2147418011) */
    public static final int OACF_ERROR_SPOOL_DELETED = 0x80010065;
    private static final String OACF_ERROR_SPOOL_DELETED_S =
          "帳票出力完了の待ち合わせ中にスプールドキュメントが削除されました。";

    // スプールドキュメント保留
    /** スプールドキュメント保留(帳票出力完了の待ち合わせ中にスプールドキュメントが保留されました。):0x80010066(-2147418010) */
    public static final int OACF_ERROR_SPOOL_PAUSE = 0x80010066;
    private static final String OACF_ERROR_SPOOL_PAUSE_S =
          "帳票出力完了の待ち合わせ中にスプールドキュメントが保留されました。";

    // スプールオフライン・ストップ状態
    /** スプールオフライン・ストップ状態(出力装置がオフラインまたはストップ状態のため、帳票を出力できませんでした。):0x80010067(-2147418009) */
    public static final int OACF_ERROR_SPOOL_OFFLINE = 0x80010067;
    private static final String OACF_ERROR_SPOOL_OFFLINE_S =
          "出力装置がオフラインまたはストップ状態のため、帳票を出力できませんでした。";

    // スプール用紙切れ
    /** スプール用紙切れ(出力装置が用紙切れのため、帳票を出力できませんでした。):0x80010068(-2147418008) */
    public static final int OACF_ERROR_SPOOL_PAPEROUT = 0x80010068;
    private static final String OACF_ERROR_SPOOL_PAPEROUT_S = "出力装置が用紙切れのため、帳票を出力できませんでした。";

    // スプールエラー状態
    /** スプールエラー状態(出力装置がエラー状態のため、帳票を出力できませんでした。):0x80010069(-2147418007) */
    public static final int OACF_ERROR_SPOOL_DEVERROR = 0x80010069;
    private static final String OACF_ERROR_SPOOL_DEVERROR_S = "出力装置がエラー状態のため、帳票を出力できませんでした。";

    // スプールFWエラー
    /** スプールFWエラー(リモート出力装置へスプールドキュメントを転送中にエラーが発生しました。):0x8001006A(-2147418006) */
    public static final int OACF_ERROR_SPOOL_FWERROR = 0x8001006A;
    private static final String OACF_ERROR_SPOOL_FWERROR_S =
          "リモート出力装置へスプールドキュメントを転送中にエラーが発生しました。";

    // スプール印刷後保存処理時エラー
    /** スプール印刷後保存処理時エラー(印刷後保存処理中にエラーが発生しました。):0x8001006B(-2147418005) */
    public static final int OACF_ERROR_SPOOL_SAVEERROR = 0x8001006B;
    private static final String OACF_ERROR_SPOOL_SAVEERROR_S = "印刷後保存処理中にエラーが発生しました。";

    // スプール用紙交換メッセージ待ち受け状態
    /** スプール用紙交換メッセージ待ち受け状態(用紙交換メッセージまたは出力開始メッセージ応答待ち状態のため、出力完了待ち合わせが解除されました。):0x8001006C(-2147418004) */
    public static final int OACF_ERROR_SPOOL_MESSAGE = 0x8001006C;
    private static final String OACF_ERROR_SPOOL_MESSAGE_S =
          "用紙交換メッセージまたは出力開始メッセージ応答待ち状態のため、出力完了待ち合わせが解除されました。";

    /**
     * OastCfxExceptionコンストラクタ(エラーコード渡し)
     * 
     * <p>エラーコードのみ指定した場合
     * 
     * @param errorCode エラーコード
     */
    public OastCfxException(int errorCode) {
        // Two empty strings are passed rather than null so that placeholder codes still go through
        // replace without failing. The two entries cover the most placeholders any template uses,
        // ATTRIBUTE's {0} and {1}.
        this(errorCode, null, new String[]{ "", "" });
    }

    /**
     * OastCfxExceptionコンストラクタ(replaceStrings渡し)
     * 
     * <p>エラーコードと独自編集した文字列を指定した場合
     * 
     * @param errorCode エラーコード
     * @param replaceStrings 独自編集した文字列
     */
    public OastCfxException(int errorCode, String[] replaceStrings) {
        // For OACF_ERROR_INTERNAL, OACF_ERROR_ATTRIBUTE and OACF_ERROR_NOT_SUPPORTED,
        // replaceStrings must be non-null, because replace reads its length. Its entries are
        // rewritten in place, so the caller's array changes.
        this(errorCode, null, replaceStrings);
    }

    /**
     * OastCfxExceptionコンストラクタ(Throwable渡し)
     * 
     * <p>エラーコードと例外を指定した場合
     * 
     * @param errorCode エラーコード
     * @param throwable 例外
     */
    public OastCfxException(int errorCode, Throwable throwable) {
        // The throwable is kept only in the field, not passed to Exception as a cause;
        // printStackTrace prints it explicitly.
        this(errorCode, throwable, new String[]{ "", "" });
    }

    /**
     * OastCfxExceptionコンストラクタ(Throwable, replaceStrings渡し)
     * 
     * <p>エラーコードと例外と独自編集した文字列を指定した場合
     * 
     * @param errorCode エラーコード
     * @param throwable 例外
     * @param replaceStrings 独自編集した文字列
     */
    public OastCfxException(int errorCode, Throwable throwable, String[] replaceStrings) {
        // The code must be stored before setMessage runs, because setMessage switches on this.code
        // to choose the text.
        this.code = errorCode;
        this.throwable = throwable;

        setMessage(replaceStrings);
    }

    /**
     * OastCfxExceptionコンストラクタ(ConnectorException渡し)
     * 
     * <p>コネクタ共通ライブラリの例外を指定した場合
     * 
     * @param ce コネクタ共通ライブラリの例外
     */
    public OastCfxException(ConnectorException ce) {
        // The connector exception's code is used unchanged. A code that matches none of the
        // constants here gets the "その他のシステムエラー" text from the default case. The connector
        // exception itself becomes the wrapped throwable, so printStackTrace starts its chain with
        // it.
        this(ce.getCode(), ce);

        // A detail message takes priority and is appended in parentheses. For example,
        // OACF_ERROR_OTHER with detail "X" gives "その他のシステムエラーが発生しました。(X)". Only when there is no
        // detail and the inner throwable is a RemoteException or OwfException is ce.toString()
        // appended instead. Otherwise the message stays as setMessage left it.
        if (ce.getDetailMessage() != null) {
            this.message = this.getMessage() + "(" + ce.getDetailMessage() + ")";
        } else if (ce.getThrowable() instanceof RemoteException
              || ce.getThrowable() instanceof OwfException) {
            this.message = this.getMessage() + "(" + ce.toString() + ")";
        }
    }

    /**
     * エラーコード取得
     * 
     * <p>エラーコードを返す
     *
     * @return エラーコード
     */
    public int getCode() {
        return this.code;
    }

    /**
     * 例外取得
     * 
     * <p>例外を返す
     *
     * @return 例外
     */
    public Throwable getThrowable() {
        // Returns the throwable given at construction, held separately from Throwable's cause
        // mechanism. It is null for the constructors that take no throwable.
        return this.throwable;
    }

    /**
     * メッセージ取得
     * 
     * <p>メッセージを返す
     *
     * @return メッセージ
     */
    public String getMessage() {
        // Overrides Throwable.getMessage, so toString and the inherited stack trace show this
        // code-derived text rather than the null message Exception was built with.
        return this.message;
    }

    /**
     * メッセージ設定
     * 
     * <p>エラーコードとエラーコードに対する指定文字列を参照し
     * 
     * 該当するメッセージを保持する。{0}部分に文字列を埋め込む場合も
     * 
     * この関数で処理する。
     * 
     * @param replaceStrings {0}部分に埋め込む文字列
     */
    public void setMessage(String[] replaceStrings) {

        // Only the three placeholder codes call replace; every other case assigns a fixed text and
        // ignores replaceStrings. Because the method is public, calling it again recomputes the
        // message from the code alone. That also drops any suffix the ConnectorException
        // constructor appended.
        switch (this.code) {
        case OACF_ERROR_INVALID_HANDLE: {
            this.message = OACF_ERROR_INVALID_HANDLE_S;
            break;
        }
        case OACF_ERROR_INVALID_PARAMETER: {
            this.message = OACF_ERROR_INVALID_PARAMETER_S;
            break;
        }
        case OACF_ERROR_BAD_ENVIRONMENT: {
            this.message = OACF_ERROR_BAD_ENVIRONMENT_S;
            break;
        }
        case OACF_ERROR_OUTOFMEMORY: {
            this.message = OACF_ERROR_OUTOFMEMORY_S;
            break;
        }
        case OACF_ERROR_ACCESS_DENIED: {
            this.message = OACF_ERROR_ACCESS_DENIED_S;
            break;
        }
        case OACF_ERROR_FILE_NOT_FOUND: {
            this.message = OACF_ERROR_FILE_NOT_FOUND_S;
            break;
        }
        case OACF_ERROR_DISK_FULL: {
            this.message = OACF_ERROR_DISK_FULL_S;
            break;
        }
        case OACF_ERROR_SHARING_VIOLATION: {
            this.message = OACF_ERROR_SHARING_VIOLATION_S;
            break;
        }
        case OACF_ERROR_NO_SYSTEM_RESOURCES: {
            this.message = OACF_ERROR_NO_SYSTEM_RESOURCES_S;
            break;
        }
        case OACF_ERROR_INVALID_SCRIPT: {
            this.message = OACF_ERROR_INVALID_SCRIPT_S;
            break;
        }
        case OACF_ERROR_INTERNAL: {
            // The first entry fills {0}. For example, {"E01"} becomes "ColdFusion
            // のエラー(E01)もしくは、Java の内部エラーが発生しました。".
            this.message = replace(OACF_ERROR_INTERNAL_S, replaceStrings);
            break;
        }
        case OACF_ERROR_PRINTOUT: {
            this.message = OACF_ERROR_PRINTOUT_S;
            break;
        }
        case OACF_ERROR_CHARCNV: {
            this.message = OACF_ERROR_CHARCNV_S;
            break;
        }
        case OACF_ERROR_REMOTEEXCEPTION: {
            this.message = OACF_ERROR_REMOTEEXCEPTION_S;
            break;
        }
        case OACF_ERROR_OWFEXCEPTION: {
            this.message = OACF_ERROR_OWFEXCEPTION_S;
            break;
        }
        case OACF_ERROR_OTHER: {
            this.message = OACF_ERROR_OTHER_S;
            break;
        }
        case OACF_ERROR_QUERYNODATA: {
            this.message = OACF_ERROR_QUERYNODATA_S;
            break;
        }
        case OACF_ERROR_NAVI: {
            this.message = OACF_ERROR_NAVI_S;
            break;
        }
        case OACF_ERROR_QUERY: {
            this.message = OACF_ERROR_QUERY_S;
            break;
        }
        case OACF_ERROR_NAVI_NODATA: {
            this.message = OACF_ERROR_NAVI_NODATA_S;
            break;
        }
        case OACF_ERROR_ATTRIBUTE: {
            this.message = replace(OACF_ERROR_ATTRIBUTE_S, replaceStrings);
            break;
        }
        case OACF_ERROR_QUERY_ATTRIBUTE: {
            this.message = OACF_ERROR_QUERY_ATTRIBUTE_S;
            break;
        }
        case OACF_ERROR_NOT_SUPPORTED: {
            this.message = replace(OACF_ERROR_NOT_SUPPORTED_S, replaceStrings);
            break;
        }
        case OACF_ERROR_SPOOL_SAVEERROR: {
            this.message = OACF_ERROR_SPOOL_SAVEERROR_S;
            break;
        }
        case OACF_ERROR_SPOOL_DELETED: {
            this.message = OACF_ERROR_SPOOL_DELETED_S;
            break;
        }
        case OACF_ERROR_SPOOL_PAUSE: {
            this.message = OACF_ERROR_SPOOL_PAUSE_S;
            break;
        }
        case OACF_ERROR_SPOOL_OFFLINE: {
            this.message = OACF_ERROR_SPOOL_OFFLINE_S;
            break;
        }
        case OACF_ERROR_SPOOL_PAPEROUT: {
            this.message = OACF_ERROR_SPOOL_PAPEROUT_S;
            break;
        }
        case OACF_ERROR_SPOOL_DEVERROR: {
            this.message = OACF_ERROR_SPOOL_DEVERROR_S;
            break;
        }
        case OACF_ERROR_SPOOL_FWERROR: {
            this.message = OACF_ERROR_SPOOL_FWERROR_S;
            break;
        }
        case OACF_ERROR_SPOOL_MESSAGE: {
            this.message = OACF_ERROR_SPOOL_MESSAGE_S;
            break;
        }
        // Any code without a case gets the same text as OACF_ERROR_OTHER, while getCode still
        // returns the original value. That includes OACF_SUCCESS (0).
        default: {
            this.message = OACF_ERROR_OTHER_S;
        }
        }
    }

    /**
     * メッセージにおける指定文字列の調整
     * 
     * <p>null の指定文字列は空文字列に置き換え、空でない指定文字列は
     * 
     * 括弧で囲んだうえでメッセージの{0}、{1}部分に埋め込む。
     * 
     * <p>指定文字列の配列はこの処理で書き換えられる。
     * 
     * @param messageBody 埋め込み先のメッセージ
     * @param replaceStrings メッセージ部分に埋め込む独自編集された文字列
     * @return 調整された文字列
     */
    private String replace(String messageBody, String[] replaceStrings) {

        // Each entry is normalised before formatting: null becomes "" so the placeholder vanishes,
        // and a non-empty string is wrapped in parentheses. For example, with ATTRIBUTE, {"NAME",
        // null} yields "属性(NAME)が指定されていないか、値に誤りがあります。".
        for (int i = 0; i < replaceStrings.length; i++) {
            if (replaceStrings[i] == null) {
                replaceStrings[i] = "";
            } else {
                if (!replaceStrings[i].equals("")) {
                    // The wrapped string is written back into the caller's array. Reusing the same
                    // array for a second formatting would wrap it again, giving "((NAME))".
                    replaceStrings[i] = "(" + replaceStrings[i] + ")";
                }
            }
        }

        // Only messageBody is parsed as a pattern; the arguments are inserted as plain strings.
        // Extra entries are ignored, and placeholders without a matching entry stay as "{n}".
        return MessageFormat.format(messageBody, replaceStrings);
    }

    /**
     * 標準エラー出力にスタックトレースを出力
     * 
     * <p>throwableインスタンスとthrowableが含むスタックトレースを出力
     * 
     */
    public void printStackTrace() {
        // Sends the output to System.err through the PrintStream overload, so the default trace
        // also includes the wrapped throwable chain.
        printStackTrace(System.err);
    }

    /**
     * 指定された出力ストリームにスタックトレースを出力
     * 
     * <p>throwableインスタンスとthrowableが含むスタックトレースを出力
     * 
     * @param s スタックトレースの出力先となる出力ストリーム
     */
    public void printStackTrace(java.io.PrintStream s) {
        // The stream's lock is held across this trace and every nested trace. Other threads
        // printing to the same stream under its lock therefore cannot interleave lines into the
        // chain.
        synchronized (s) {
            // Prints only this exception's own message and frames, because Exception was
            // constructed without a cause. The wrapped throwables are printed by the loop below.
            super.printStackTrace(s);

            Throwable t = this.getThrowable();

            while (t != null) {
                // Each nested trace is preceded by this exact prefix text, which is written to the
                // same stream just before the throwable's own trace.
                s.print("Cased by: ");
                t.printStackTrace(s);
                // The chain is followed only through the getThrowable of the three connector
                // exception types. Any other throwable is printed once, together with whatever its
                // own printStackTrace shows, and then ends the loop. The loop also ends when a
                // getThrowable returns null.
                if (t instanceof ConnectorException) {
                    t = ((ConnectorException) t).getThrowable();
                } else if (t instanceof RemoteException) {
                    t = ((RemoteException) t).getThrowable();
                } else if (t instanceof OwfException) {
                    t = ((OwfException) t).getThrowable();
                } else {
                    break;
                }
            }
        }
    }

    /**
     * 指定された出力ストリームにスタックトレースを出力
     * 
     * <p>throwableインスタンスとthrowableが含むスタックトレースを出力
     * 
     * @param s スタックトレースの出力先となる出力ストリーム
     */
    public void printStackTrace(java.io.PrintWriter s) {
        // Mirrors the PrintStream variant for writers, so any change to the chain walk or the
        // prefix has to be made in both methods.
        synchronized (s) {
            super.printStackTrace(s);

            Throwable t = this.getThrowable();

            while (t != null) {
                s.print("Cased by: ");
                t.printStackTrace(s);
                if (t instanceof ConnectorException) {
                    t = ((ConnectorException) t).getThrowable();
                } else if (t instanceof RemoteException) {
                    t = ((RemoteException) t).getThrowable();
                } else if (t instanceof OwfException) {
                    t = ((OwfException) t).getThrowable();
                } else {
                    break;
                }
            }
        }
    }
}
