/*
 * Holds int code constants named with ERROR_, WARNING_ and INFO_ prefixes; the class has no state
 * or methods and is used only through its static fields. The low 16 bits run one apart in
 * declaration order across all 47 constants, from 0x3CF1 on ERROR to 0x3D1F on
 * WARNING_WATCHER_MESSAGE. The upper 16 bits differ between the three prefixes.
 */
package com.belnonex.systemwalker.outputassist.mdlog;

/**
 * SyslogMessageCodeクラス
 */
public class SyslogMessageCode {

    /**
     * Hex literals with the top bit set are negative Java ints, so this value and every ERROR_ and
     * WARNING_ value is below zero; widening one to long needs a mask of 0xFFFFFFFFL to keep the
     * hex value.
     */
    public static final int ERROR = 0xC4023CF1;

    public static final int ERROR_EXECAPL = 0xC4023CF2;

    public static final int ERROR_PRINT = 0xC4023CF3;

    public static final int ERROR_PARAMETER = 0xC4023CF4;

    public static final int ERROR_ENVIRONMENT_INVALID = 0xC4023CF5;

    public static final int ERROR_NOMEM = 0xC4023CF6;

    public static final int ERROR_NOSPACE = 0xC4023CF7;

    public static final int ERROR_NORESOURCE = 0xC4023CF8;

    public static final int ERROR_SERVICE_STOP = 0xC4023CF9;

    public static final int ERROR_UNIQUEID_EXIST = 0xC4023CFA;

    public static final int ERROR_DIR_FAIL = 0xC4023CFB;

    public static final int ERROR_DIR_INVALID = 0xC4023CFC;

    public static final int ERROR_DIR_ACCESS_DENIED = 0xC4023CFD;

    public static final int ERROR_DIR_READONLY = 0xC4023CFE;

    public static final int ERROR_FILE_FAIL = 0xC4023CFF;

    /**
     * The sequence continues across the carry from 0xC4023CFF to 0xC4023D00, with no value
     * skipped.
     */
    public static final int ERROR_FILE_INVALID = 0xC4023D00;

    public static final int ERROR_FILE_ACCESS_DENIED = 0xC4023D01;

    public static final int ERROR_FILE_NOTEXIST = 0xC4023D02;

    public static final int ERROR_FILE_TOOBIG = 0xC4023D03;

    public static final int ERROR_FILE_SHARING_VIOLATION = 0xC4023D04;

    public static final int ERROR_FILE_EXIST = 0xC4023D05;

    public static final int ERROR_FILE_COMPRESS_FAIL = 0xC4023D06;

    public static final int ERROR_FILE_CONVCODE_FAIL = 0xC4023D07;

    public static final int ERROR_TRANS_NETWORKS = 0xC4023D08;

    public static final int ERROR_TRANS_NETWORKS_PATH = 0xC4023D09;

    public static final int ERROR_TRANS_NETWORKS_UNRESOLVED = 0xC4023D0A;

    public static final int ERROR_TRANS_BUSY = 0xC4023D0B;

    public static final int ERROR_TRANS_ACCESS_DENIED = 0xC4023D0C;

    public static final int ERROR_TRANS_SHUTDOWN = 0xC4023D0D;

    public static final int ERROR_TRANS_STOP = 0xC4023D0E;

    public static final int ERROR_TRANS_NOTINSTALL = 0xC4023D0F;

    public static final int ERROR_TRANS_REMOTEVL = 0xC4023D10;

    public static final int ERROR_PRPRINT_SPLDEL = 0xC4023D11;

    public static final int ERROR_PRPRINT_SPLPAUSE = 0xC4023D12;

    public static final int ERROR_PRPRINT_SPLOFFLINE = 0xC4023D13;

    public static final int ERROR_PRPRINT_SPLPAPEROUT = 0xC4023D14;

    public static final int ERROR_PRPRINT_SPLERROR = 0xC4023D15;

    public static final int ERROR_PRPRINT_SPLTRANS = 0xC4023D16;

    public static final int ERROR_PRPRINT_SPLSAVE = 0xC4023D17;

    public static final int ERROR_PRPRINT_SPLWAIT = 0xC4023D18;

    public static final int ERROR_OTHER = 0xC4023D19;

    public static final int ERROR_MDLOG_INTERNAL = 0xC4023D1A;

    public static final int ERROR_THREAD_START_FAIL = 0xC4023D1B;

    /**
     * The low bits continue the ERROR_ sequence at 0x3D1C, although the upper bits change to
     * 0x8402.
     */
    public static final int WARNING_FILE_EXIST_OVER = 0x84023D1C;

    /**
     * This is the only constant with a clear top bit, so it is the only positive value in the
     * class.
     */
    public static final int INFO_WATCHER_MESSAGE = 0x44023D1D;

    public static final int ERROR_WATCHER_MESSAGE = 0xC4023D1E;

    public static final int WARNING_WATCHER_MESSAGE = 0x84023D1F;

}
