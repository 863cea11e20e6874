/*
 * Checked exception that carries an int error code, which the javadoc expects to be one of the
 * PRSA_ERROR_* constants, plus an underlying Throwable. getMessage stores no text. On each call it
 * asks the ResourceManager singleton for the text of the code, falls back to the PRSA_ERROR_OTHER
 * text, and finally to a hex string. Setters in FormsFile and OwfProperties throw it with
 * PRSA_ERROR_PARAMETER when they reject an argument. The constructors accept any int, so callers
 * must pass a defined constant themselves.
 */
package com.belnonex.systemwalker.outputassist.remoteprint;

import java.util.MissingResourceException;

/**
 * 
 * RP-Connectorからのスロー例外を処理するクラス
 * 
 */
public class ConnectorException extends Exception {

    /**
     * Every value here has the top bit set, so each is a negative Java int; Integer.toHexString
     * still prints eight digits, for example "80030001".
     */
    public static final int PRSA_ERROR_PRINT = 0x80030001;

    public static final int PRSA_ERROR_PARAMETER = 0x80030014;

    public static final int PRSA_ERROR = 0x80030015;

    public static final int PRSA_ERROR_TRANS_BUSY = 0x80030017;

    public static final int PRSA_ERROR_NETWORKS = 0x80030018;

    public static final int PRSA_ERROR_SHUTDOWN = 0x8003001a;

    public static final int PRSA_ERROR_STOP = 0x8003001b;

    public static final int PRSA_ERROR_TRANS_NETWORKS_PATH = 0x8003001c;

    public static final int PRSA_ERROR_TRANS_NETWORKS_UNRESOLVED = 0x8003001d;

    public static final int PRSA_ERROR_NOTINSTALL = 0x8003001e;

    public static final int PRSA_ERROR_FILE_COMPRESS_FAIL = 0x8003001f;

    public static final int PRSA_ERROR_EXECAPL = 0x80030021;

    public static final int PRSA_ERROR_NOMEM_L = 0x80030028;

    public static final int PRSA_ERROR_NOSPACE_L = 0x80030029;

    public static final int PRSA_ERROR_SERVICE_STOP_L = 0x8003002a;

    public static final int PRSA_ERROR_NORESOURCE_L = 0x8003002b;

    public static final int PRSA_ERROR_DIR_FAIL_L = 0x8003002c;

    public static final int PRSA_ERROR_DIR_INVALID_L = 0x8003002d;

    public static final int PRSA_ERROR_DIR_ACCESS_DENIED_L = 0x8003002e;

    public static final int PRSA_ERROR_DIR_NOTEXIST_L = 0x8003002f;

    public static final int PRSA_ERROR_FILE_FAIL_L = 0x80030031;

    public static final int PRSA_ERROR_FILE_INVALID_L = 0x80030032;

    public static final int PRSA_ERROR_FILE_ACCESS_DENIED_L = 0x80030033;

    public static final int PRSA_ERROR_FILE_NOTEXIST_L = 0x80030034;

    public static final int PRSA_ERROR_FILE_TOOBIG_L = 0x80030037;

    public static final int PRSA_ERROR_FILE_SHARING_VIOLATION_L = 0x80030038;

    /**
     * Where a name exists with both the _L and _R suffixes, the _R value is the _L value plus
     * 0x14, for example 0x80030028 and 0x8003003c.
     */
    public static final int PRSA_ERROR_NOMEM_R = 0x8003003c;

    public static final int PRSA_ERROR_NOSPACE_R = 0x8003003d;

    public static final int PRSA_ERROR_SERVICE_STOP_R = 0x8003003e;

    public static final int PRSA_ERROR_NORESOURCE_R = 0x8003003f;

    public static final int PRSA_ERROR_DIR_FAIL_R = 0x80030040;

    public static final int PRSA_ERROR_DIR_INVALID_R = 0x80030041;

    public static final int PRSA_ERROR_DIR_ACCESS_DENIED_R = 0x80030042;

    public static final int PRSA_ERROR_DIR_READONLY_R = 0x80030044;

    public static final int PRSA_ERROR_FILE_FAIL_R = 0x80030045;

    public static final int PRSA_ERROR_FILE_INVALID_R = 0x80030046;

    public static final int PRSA_ERROR_FILE_ACCESS_DENIED_R = 0x80030047;

    public static final int PRSA_ERROR_FILE_NOTEXIST_R = 0x80030048;

    public static final int PRSA_ERROR_FILE_TOOBIG_R = 0x8003004b;

    public static final int PRSA_ERROR_FILE_SHARING_VIOLATION_R = 0x8003004c;

    public static final int PRSA_ERROR_PRPRINT_SPLDEL = 0x80030065;

    public static final int PRSA_ERROR_PRPRINT_SPLPAUSE = 0x80030066;

    public static final int PRSA_ERROR_PRPRINT_SPLOFFLINE = 0x80030067;

    public static final int PRSA_ERROR_PRPRINT_SPLPAPEROUT = 0x80030068;

    public static final int PRSA_ERROR_PRPRINT_SPLERROR = 0x80030069;

    public static final int PRSA_ERROR_PRPRINT_SPLTRANS = 0x8003006a;

    public static final int PRSA_ERROR_PRPRINT_SPLSAVE = 0x8003006b;

    public static final int PRSA_ERROR_PRPRINT_SPLWAIT = 0x8003006c;

    /**
     * OTHER and INTERNAL lie outside the 0x8003 prefix shared by the other codes; OTHER is also
     * the fallback that getMessage uses.
     */
    public static final int PRSA_ERROR_OTHER = 0x8000ffff;

    public static final int PRSA_ERROR_INTERNAL = 0x8000ffe0;

    /**
     * Cause given to the constructor and returned by getThrowable; the one-argument constructor
     * fills it with a fresh Throwable.
     */
    private Throwable throwable;

    /**
     * The stored code is not validated, so any int passed in is kept and returned by getCode.
     */
    private int code;

    /**
     * コンストラクタです。
     * 
     * @param code
     *            エラーコード（PRSA_ERROR_* で始まるフィールドのいずれか）
     */
    public ConnectorException(int code) {

        // A new Throwable is created so that getThrowable is not null when no cause is given; its
        // stack trace records this construction.
        this(code, new Throwable());
    }

    /**
     * コンストラクタです。
     * 
     * @param code
     *            エラーコード（PRSA_ERROR_* で始まるフィールドのいずれか）
     * @param throwable
     *            元となったエラー
     */
    public ConnectorException(int code, Throwable throwable) {

        this.code = code;
        this.throwable = throwable;
    }

    /**
     * エラーコードを返します。
     * 
     * @return エラーコードを返します。<br>
     *         PRSA_ERROR_* で始まるフィールドのいずれかの値が返されます。
     */
    public int getCode() {

        return code;
    }

    public String getMessage() {

        ResourceManager resourceManager = ResourceManager.getInstance();
        String message;
        try {
            // Only MissingResourceException from this lookup is caught; any other exception from
            // it propagates to the caller of getMessage.
            message = resourceManager.getResourceMessage(code);
        } catch (MissingResourceException e) {
            try {
                // An unknown code falls back to the generic PRSA_ERROR_OTHER text, so the message
                // no longer shows the original code; getCode still returns it.
                message = resourceManager.getResourceMessage(ConnectorException.PRSA_ERROR_OTHER);
            } catch (Throwable t1) {
                // This is the last resort if the second lookup fails in any way:
                // Integer.toHexString treats the negative int as unsigned, which gives
                // "0x8000ffff".
                message = "0x".concat(Integer.toHexString(ConnectorException.PRSA_ERROR_OTHER)); //$NON-NLS-1$
            }
        }

        return message;
    }

    /**
     * 例外発生元のスローを返します。
     * 
     * @return 例外発生元のスローを返します。
     */
    public Throwable getThrowable() {

        // Returns the cause exactly as given, so it is null if the two-argument constructor
        // received null.
        return throwable;
    }
}
