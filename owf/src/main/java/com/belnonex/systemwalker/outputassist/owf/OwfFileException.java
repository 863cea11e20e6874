/*
 * Carries an integer error code alongside the message, so callers can tell why a PDF or Bin
 * operation failed. The no-code constructors leave the code at 0, while the others store whatever
 * code is passed. The constants fall into two bands: 1 to 14 for Bin operations and 101 to 216 for
 * PDF operations.
 */
package com.belnonex.systemwalker.outputassist.owf;

/**
 * PDFまたはBinファイル編集時に発生した例外の詳細な状態を表す例外を通知するためのクラス。<br>
 */
public class OwfFileException extends Exception {

    /**
     * Public and mutable, so callers read it directly to pick the failure kind; 0 means no
     * specific code was given.
     */
    public int reason = 0;

    private static final int ERR_NOERRROR = 0;

    // Bin操作時のエラーコード
    public static final int ERR_ACCESS_DENIED = 1;
    public static final int ERR_ARC_CORRUPTED = 2;
    public static final int ERR_ARC_FULL = 3;
    public static final int ERR_CANNOT_WRITE = 5;
    public static final int ERR_CRC = 6;
    public static final int ERR_DISK_FULL = 7;
    public static final int ERR_INVALID_HANDLE = 8;
    public static final int ERR_INVALID_NAME = 9;
    public static final int ERR_INVALID_PARAMETER = 10;
    public static final int ERR_NOT_ENOUGH_MEMORY = 12;
    public static final int ERR_NOT_SUPPORTED = 13;
    public static final int ERR_UNKNOWN = 14;
    // PDF操作時のエラーコード
    public static final int ERR_CODE_CONVERT = 101;
    public static final int ERR_FILE_EXIST = 102;
    public static final int ERR_ENV_ACCESS_DENIED = 201;
    public static final int ERR_ENV_CORRUPTED = 202;
    public static final int ERR_FONTFILE_ACCESS_DENIED = 203;
    public static final int ERR_INVALID_FONT = 204;
    public static final int ERR_EUDCFILE_ACCESS_DENIED = 205;
    public static final int ERR_NOT_FIND_FACENUMBER = 206;
    public static final int ERR_FORM_ERROR = 207;
    public static final int ERR_FORM_ACCESS = 208;
    public static final int ERR_FORM_INVALID = 209;
    public static final int ERR_DATAFILE_ACCESS = 210;
    public static final int ERR_DATAFILE_INVALID = 211;
    public static final int ERR_WORKFILE_CREATE = 212;
    public static final int ERR_MAPFONT_READ = 213;
    public static final int ERR_MAPFONT_ANALYZE = 214;
    public static final int ERR_PRTINFO_READ = 215;
    public static final int ERR_PRTINFO_ANALYZE = 216;

    public OwfFileException() {
        reason = ERR_NOERRROR;
    }

    public OwfFileException(String msg) {
        super(msg);
        reason = ERR_NOERRROR;
    }

    public OwfFileException(String msg, int reason) {
        super(msg);
        // The value is stored unchecked, so a code outside the listed constants is kept as is.
        this.reason = reason;
    }

    public OwfFileException(byte[] msg, int reason) {
        // The bytes are decoded with the JVM's default charset, so the message text depends on
        // that platform setting.
        super(new String(msg));
        this.reason = reason;
    }
}
