/*
 * Collects output settings for one file path (resource paths, printer and job options, grouping,
 * fonts and encoding) in Java fields, then passes them in a single pass to a native library that
 * packs or unpacks that file. Setters check and store values, and an empty string stands for "not
 * set". Every constructor runs _init, which fills defaults and reads default directories and a
 * debug level from a resource bundle and a system property. doPack opens the native file, sends
 * the work directory, encoding options, registered fonts and every property by numeric ID, then
 * packs. doUnpack opens the file and extracts it to a target. Nothing reaches the native library
 * until one of these two methods runs, so all setters must be called before them.
 */
package com.belnonex.systemwalker.outputassist.owf;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Extends File, so the object's own path names the file that doPack and doUnpack open. The File
 * part is fixed at construction, and the fields below only carry settings for the native calls.
 */
public class OwfFile extends File
{
private int            destination;
private String         assetsDir;
private String         scriptFile;
private String         lcForm;
private String         dataFile;
private String         lcVisualFile;
private String         lcFile;
/**
 * Holds OwfRegFontSet pairs added by setOwfRegFont. doPack registers them in insertion order. The
 * vector is never cleared, so a second doPack registers them again, and duplicate entries are
 * kept.
 */
private Vector         regFontSet;
/**
 * Holds font-collection entries with an order number, filled by setOwfRegFontCollection. doPack
 * registers them after the plain fonts in regFontSet.
 */
private Vector         regFontCollectionSet;

private String         printerName;
private String         outputName;
private String         ttlComment;
private int            startPage;
private int            endPage;
private int            copyNumber;
private boolean        collate;
private int            prtMode;          /* Printout mode */
private String         jobHResume;
private boolean        jobWait;
private int            jobWaitMode;
private String         inForm;           /* Form name */
private String         replaceString;
private String         previewRate;
private int            printBin;         /* Printer bin number */
private String         printBinName;     /* Printer bin name */
private int            grpOut;
private int            grpDelimitMode;
private String         grpDelimit;
private int            grpBytes;

/**
 * Set only through the two-argument setDataFile, yet sent on every doPack, even when no data file
 * is set.
 */
private int            dataFileCode;

private int            jobStart;

private boolean        dspBtnSelectPrinter;

private int            outputScale;
private boolean        dspSelectPrinter;

private int            jobPriority;

private String         itemPrintBin;     /* Printer bin number */
private String         itemPrintBinName; /* Printer bin name */
private String         itemCopyNumber;
private String         itemPrintSide;


private int            printSide;
private boolean        grpNewPaper;


private int            jobBanner;



private int            gridUnit;       /* Grid-unit specification */
private float          startPosX;      /* Start position X */
private float          startPosY;      /* Start position Y */


private boolean        openPrtDlg;         /* Open Printout dialog */

private String         xmlDataRoot;

private int            barCodeData;

private boolean        prtPrevention;

private int            lfCode;

private int            ffCode;

private boolean        nodata;

private int            prtPreventionEx; /* Extended Print Prevention */

private int            fontEmbed;       /* Font Embedding */

private int            eudcEmbed;       /* EUDC/Vendor Defined Character Embedding */

private boolean        prtClose;        /* Printout Close after Printing */

private String         visualDir0;

private String         paperCode;
private String         jobPaperCode;
private boolean        jefMode;
private boolean        labelData;
private String         userID;
private String         jobRMsgHost;
private String         mapFontFile;
private String         bcodAdjust;
private String         printEnvFile;
private boolean        copyPrt;
private String         jobUserName;
private boolean        cbForm;
private String         cbFile;
private String         propertyReplace;



/**
 * Only doPack passes this mode to OwfFileOpen. doUnpack always opens with 0.
 */
private int fileOpenMode;               /* File open mode */

/**
 * An empty value means doPack uses defaultWorkdir from the resource bundle instead. If both are
 * empty, no work directory is sent.
 */
private String         workDirectory;

private String         eucType;

/**
 * Starts as true. doPack sends it to the native side only when it is false.
 */
private boolean        codeReplace;

/**
 * Written by both setScriptFile(String,int) and setLcForm(String,int). Whichever of the two runs
 * last decides the value doPack sends.
 */
private int scriptFileCode;



/**
 * Compared with 0 in the finally blocks of doPack and doUnpack to decide whether OwfFileClose
 * runs. Being transient, it is not written when the object is serialized and reads 0 after
 * deserialization.
 */
private transient int native_handle;

/**
 * Filled by _init from the bundle keys assetsdir and workdir. doPack uses each one only when the
 * matching field is empty.
 */
private String defaultAssetsdir;
private String defaultWorkdir;
/**
 * Any value above 0 turns on debugprint output. Zero and negative values both keep it silent.
 */
private int debugflag;           /* 1: enable, 0: disable */

/**
 * The IDs come in blocks based at 0x0064 (100), 0x00c8 (200) and 0x012c (300), with each property
 * numbered upward from its block base. These numbers are what the native setters receive, so they
 * must agree with the native library.
 */
private static final int PROPERTY_ID                      = 0x0000;
private static final int PROPERTY_ID_METHOD               = 0x0000;

/**
 * The only property ID outside the three blocks, and the first property doPack sends.
 */
private static final int PROPERTY_DESTINATION             = 0x0001;

private static final int PROPERTY_ID_RESOURCE             = 0x0064;
private static final int PROPERTY_ASSETS_DIR              = 0x0065;
private static final int PROPERTY_SCRIPT_FILE             = 0x0066;
private static final int PROPERTY_LC_FORM                 = 0x0067;
private static final int PROPERTY_DATA_FILE               = 0x0068;
private static final int PROPERTY_LC_VISUAL_FILE          = 0x0069;
private static final int PROPERTY_LC_FILE                 = 0x006a;
/**
 * Numbered in the first block, but doPack sends it among the output properties. The send order
 * comes from doPack, not from the numbering.
 */
private static final int PROPERTY_DATA_FILE_CODE          = 0x006b;
private static final int PROPERTY_VISUALDIR0              = 0x006c;

private static final int PROPERTY_ID_OUTPUT               = 0x00c8;
private static final int PROPERTY_PRINTER_NAME            = 0x00c9;
private static final int PROPERTY_OUTPUT_NAME             = 0x00ca;
private static final int PROPERTY_TTL_COMMENT             = 0x00cb;
private static final int PROPERTY_START_PAGE              = 0x00cc;
private static final int PROPERTY_END_PAGE                = 0x00cd;
private static final int PROPERTY_COPY_NUMBER             = 0x00ce;
private static final int PROPERTY_COLLATE                 = 0x00cf;
private static final int PROPERTY_PRT_MODE                = 0x00d0;
private static final int PROPERTY_JOB_HRESUME             = 0x00d1;
private static final int PROPERTY_JOB_WAIT                = 0x00d2;
private static final int PROPERTY_JOB_WAIT_MODE           = 0x00d3;
private static final int PROPERTY_IN_FORM                 = 0x00d4;
private static final int PROPERTY_REPLACE_STRING          = 0x00d5;
private static final int PROPERTY_PREVIEW_RATE            = 0x00d6;
private static final int PROPERTY_PRINT_BIN               = 0x00d7;
private static final int PROPERTY_PRINT_BIN_NAME          = 0x00d8;
private static final int PROPERTY_JOB_START               = 0x00d9;
private static final int PROPERTY_DSP_BTN_PRINTER         = 0x00da;
private static final int PROPERTY_OUTPUT_SCALE            = 0x00db;
private static final int PROPERTY_DSP_SELECT_PRINTER      = 0x00dc;
private static final int PROPERTY_JOB_PRIORITY            = 0x00dd;
private static final int PROPERTY_ITEM_PRINT_BIN          = 0x00de;
private static final int PROPERTY_ITEM_PRINT_BINNAME      = 0x00df;
private static final int PROPERTY_ITEM_COPY_NUMBER        = 0x00e0;
private static final int PROPERTY_ITEM_PRINT_SIDE         = 0x00e1;
private static final int PROPERTY_PRINT_SIDE              = 0x00e2;

private static final int PROPERTY_JOB_BANNER              = 0x00e3;


private static final int PROPERTY_GRID_UNIT               = 0x00e4;
private static final int PROPERTY_START_POSX              = 0x00e5;
private static final int PROPERTY_START_POSY              = 0x00e6;
private static final int PROPERTY_OPEN_PRT_DLG            = 0x00e7;
private static final int PROPERTY_XML_DATAROOT            = 0x00e8;
private static final int PROPERTY_BARCODE_DATA            = 0x00e9;
private static final int PROPERTY_PRT_PREVENTION          = 0x00ea;
private static final int PROPERTY_LF_CODE                 = 0x00eb;
private static final int PROPERTY_FF_CODE                 = 0x00ec;
private static final int PROPERTY_NODATA                  = 0x00ed;
private static final int PROPERTY_PRT_PREVENTIONEX        = 0x00ee;
private static final int PROPERTY_EMBED_FONT              = 0x00ef;
private static final int PROPERTY_EMBED_EUDC              = 0x00f0;
private static final int PROPERTY_PRT_CLOSE               = 0x00f1;
private static final int PROPERTY_PAPERCODE               = 0x00f2;
private static final int PROPERTY_JOB_PAPERCODE           = 0x00f3;
private static final int PROPERTY_JEFMODE                 = 0x00f4;
private static final int PROPERTY_LABELDATA               = 0x00f5;
private static final int PROPERTY_USERID                  = 0x00f6;
private static final int PROPERTY_JOBRMSGHOST             = 0x00f7;
private static final int PROPERTY_MAPFONTFILE             = 0x00f8;
private static final int PROPERTY_BCODADJUST              = 0x00f9;
private static final int PROPERTY_PRINTENVFILE            = 0x00fa;
private static final int PROPERTY_COPYPRT                 = 0x00fb;
private static final int PROPERTY_JOBUSERNAME             = 0x00fc;
private static final int PROPERTY_CB_FORM                 = 0x00fd;
private static final int PROPERTY_CB_FILE                 = 0x00fe;
private static final int PROPERTY_PROPERTY_REPLACE        = 0x00ff;

private static final int PROPERTY_ID_GROUP                = 0x012c;
private static final int PROPERTY_GRP_OUT                 = 0x012d;
private static final int PROPERTY_GRP_DELIMIT_MODE        = 0x012e;
private static final int PROPERTY_GRP_DELIMIT             = 0x012f;
private static final int PROPERTY_GRP_BYTES               = 0x0130;
private static final int PROPERTY_GRP_NEW_PAPER           = 0x0131;



static {
    // Runs once, when the class is first initialized. If the library cannot be found,
    // System.loadLibrary throws UnsatisfiedLinkError and no OwfFile can be created.
    System.loadLibrary("f3gbowf0");
}



/**
 * Takes the parent's path as this object's own path. A null parent throws NullPointerException
 * from getPath before _init runs.
 */
public OwfFile(File parent)
{
    super(parent.getPath());
    _init();
}



/**
 * Resolves child against the parent's path. A null parent fails in getPath while the super call's
 * arguments are being built.
 */
public OwfFile(File parent,String child)
{
    super(parent.getPath(),child);
    _init();
}



/**
 * Like every constructor here, it ends with _init, so each instance starts from the same defaults
 * and performs its own bundle lookup.
 */
public OwfFile(String pathname)
{
    super(pathname);
    _init();
}



public OwfFile(String parent, String child)
{
    super(parent,child);
    _init();
}



private native int OwfFileClose();

/**
 * Receives this object's path bytes and an open mode. doPack passes fileOpenMode and doUnpack
 * passes 0.
 */
private native int OwfFileOpen(byte[] pathname, int openMode);

private native int OwfFilePack();

/**
 * doPack calls this once per regFontSet entry, passing the font path and its paired path as
 * platform-charset bytes.
 */
private native int OwfFileRegFont(byte[] ttfPath, byte[] ttePath);

/**
 * Same as OwfFileRegFont plus an order value, which setOwfRegFontCollection guarantees is
 * non-zero.
 */
private native int OwfFileRegFontCollection(byte[] ttcPath, byte[] ttePath, int order);

private native int OwfFileSetCodeconvReplace(boolean replace);

private native int OwfFileSetEucType(byte[] eucType);

private native int OwfFileSetPropertyBoolean(int propertyId, boolean value);

private native int OwfFileSetPropertyFloat(int propertyId, float value);

private native int OwfFileSetPropertyInt(int propertyId, int value);

/**
 * The generic setter used for every string property. doPack calls it only for non-empty values, so
 * an unset string property is never sent.
 */
private native int OwfFileSetPropertyString(int propertyId, byte[] value);

private native int OwfFileSetScriptFileCode(int fileCode);

private native int OwfFileSetWorkDirectory(byte[] workDirectory);

private native int OwfFileUnpack(byte[] target);



/**
 * Resets every field to its default: empty strings, zeros and false. The exceptions are
 * dspBtnSelectPrinter, dspSelectPrinter, jefMode and codeReplace, which start true. It then reads
 * default directories and a debug level, and tolerates both a missing bundle and a malformed
 * number.
 */
private void _init()
{
    destination               = 0;
    assetsDir                 = "";
    scriptFile                = "";
    lcForm                    = "";
    dataFile                  = "";
    lcVisualFile              = "";
    lcFile                    = "";
    // Each instance gets fresh vectors, so font registrations are never shared between OwfFile
    // objects.
    regFontSet                = new Vector();
    regFontCollectionSet      = new Vector();

    printerName               = "";
    outputName                = "";
    ttlComment                = "";
    startPage                 = 0;
    endPage                   = 0;
    copyNumber                = 0;
    collate                   = false;
    prtMode                   = 0;
    jobHResume                = "";
    jobWait                   = false;
    jobWaitMode               = 0;
    inForm                    = "";
    replaceString             = "";
    previewRate               = "";
    printBin                  = 0;
    printBinName              = "";
    grpOut                    = 0;
    grpDelimitMode            = 0;
    grpDelimit                = "";
    grpBytes                  = 0;

    dataFileCode              = 0;

    jobStart                  = 0;

    dspBtnSelectPrinter       = true;

    outputScale               = 0;
    dspSelectPrinter          = true;

    jobPriority               = 0;

    itemPrintBin              = "";
    itemPrintBinName          = "";
    itemCopyNumber            = "";
    itemPrintSide             = "";



    printSide                 = 0;
    grpNewPaper               = false;



    jobBanner                 = 0;



    gridUnit                  = 0;
    startPosX                 = 0.0f;
    startPosY                 = 0.0f;

    openPrtDlg                = false;

    xmlDataRoot               = "";

    barCodeData               = 0;

    prtPrevention             = false;

    lfCode                    = 0;

    ffCode                    = 0;

    nodata                    = false;

    prtPreventionEx           = 0;

    fontEmbed                 = 0;

    eudcEmbed                 = 0;

    prtClose                  = false;

    visualDir0                = "";

    paperCode                 = "";
    jobPaperCode              = "";
    jefMode                   = true;
    labelData                 = false;
    userID                    = "";
    jobRMsgHost               = "";
    mapFontFile               = "";
    bcodAdjust                = "";
    printEnvFile              = "";
    copyPrt                   = false;
    jobUserName               = "";
    cbForm                    = false;
    cbFile                    = "";
    propertyReplace           = "";


	fileOpenMode              = 0;

    workDirectory             = "";
    eucType                   = "";
    codeReplace               = true;

    scriptFileCode            = 0;



    native_handle             = 0;

    defaultAssetsdir          = "";
    defaultWorkdir            = "";
    debugflag                 = 0;

    // bundle stays null when the lookup fails. The debug step below checks for that before reading
    // from it.
    ResourceBundle bundle = null;
    try {
        /*
         ** Default work and assets directories from the "run" resource bundle
         */
        bundle = ResourceBundle.getBundle("com.belnonex.systemwalker.outputassist.owf.run",Locale.getDefault());
        String pathname = null;
        // containsKey avoids the MissingResourceException that getString throws for an absent key.
        // A bundle with only one of the two keys therefore still fills the other default.
        pathname = bundle.containsKey("workdir") ? bundle.getString("workdir") : null;
        if( pathname != null )
            defaultWorkdir = pathname;
        pathname = bundle.containsKey("assetsdir") ? bundle.getString("assetsdir") : null;
        if( pathname != null )
            defaultAssetsdir = pathname;
    }
    catch (MissingResourceException e) {
        // Without the bundle, both defaults stay empty, so doPack sends a work or assets directory
        // only when a setter supplied one.
        bundle = null;
    }


    try {
        String str;
        int flag;
        // The bundle value is applied first so that the system property below can override it.
        if (bundle != null && bundle.containsKey("debug")) {
            str = bundle.getString("debug");
            if (str != null) {
                // new Integer throws NumberFormatException for text such as "yes". The empty catch
                // then skips the remaining steps, so a malformed bundle value also stops the
                // system property from being read.
                flag = new Integer(str).intValue();
                debugflag = flag;
            }
        }
        // oaweb.debug defaults to "0", which leaves the bundle value in place; any non-zero value
        // replaces it. For example, debug=1 in the bundle with oaweb.debug=-1 gives debugflag -1,
        // which silences debugprint.
        str = System.getProperty("oaweb.debug", "0");
        flag = new Integer(str).intValue();
        if (flag != 0) {
            debugflag = flag;
        }
    } catch (Exception e) {}

}



/**
 * Writes to standard error only when debugflag is positive. Callers still build the message string
 * even when nothing is printed.
 */
private void debugprint(String msg)
{
    if (debugflag > 0) {
        System.err.println(msg);
    }
}



/**
 * Sends every stored setting to the native side in a fixed order: open, work directory, encoding
 * and conversion options, script file code, fonts, properties by ID, and finally the pack. New
 * properties should be added inside this sequence, after the open and before the pack. An
 * exception at any step stops the rest, but the finally block still runs.
 */
public void doPack()
    throws OwfFileException
{
    debugprint("---- OwfFile#doPack enter ----");
    debugprint((new Date()).toString());

    try {

        String pathname = getPath();

        debugprint("OwfFile#OwfFileOpen: " + pathname);

        // Opens this object's own path, encoded in the platform default charset, using the mode
        // from setFileOpenMode.
        OwfFileOpen(pathname.getBytes(), fileOpenMode);



        String workdir = workDirectory;

        // An empty workDirectory falls back to the bundle default. For example, workDirectory ""
        // with bundle workdir "/tmp/w" sends "/tmp/w", while two empty values send nothing.
        if (workdir.length() == 0) {
            workdir = defaultWorkdir;
        }

        debugprint("OwfFile#OwfFileSetWorkDirectory: " + workdir);

        if (workdir.length() > 0) {
            OwfFileSetWorkDirectory(workdir.getBytes());
        }

        String str = eucType;
        // Sent only when non-empty. setFileEucType rejects null, so calling length() here cannot
        // fail.
        if (str.length() > 0) {
  	        OwfFileSetEucType(str.getBytes());
        }

        // Only the non-default value false is sent. With codeReplace true, no call is made for
        // this option.
        if (codeReplace == false) {
            OwfFileSetCodeconvReplace(codeReplace);
        }

        // Always sent, including the default 0.
        OwfFileSetScriptFileCode(scriptFileCode);

        // toArray takes a snapshot of the vector. Each element is cast to OwfRegFontSet, and only
        // setOwfRegFont adds to this vector.
        if (regFontSet.isEmpty() == false) {
            String ttf = null;
            String tte = null;
            Object[] objSet = regFontSet.toArray();
            for (int i = 0; i < objSet.length; i++) {
                ttf = ((OwfRegFontSet) objSet[i]).getFontPath();
                tte = ((OwfRegFontSet) objSet[i]).getTtePath();
                debugprint("OWFFile#OwfFileRegFont: " + ttf + ", " + tte);
                OwfFileRegFont(ttf.getBytes(), tte.getBytes());
            }
        }

        // Collection entries are registered after the plain fonts, each with the order value
        // stored by setOwfRegFontCollection.
        if (regFontCollectionSet.isEmpty() == false) {
            String ttc = null;
            String tte = null;
            int    order;
            Object[] objSet = regFontCollectionSet.toArray();
            for (int i = 0; i < objSet.length; i++) {
                ttc   = ((OwfRegFontSet) objSet[i]).getFontPath();
                tte   = ((OwfRegFontSet) objSet[i]).getTtePath();
                order = ((OwfRegFontSet) objSet[i]).getTtcOrder();
                debugprint("OWFFile#OwfFileRegFontCollection: " + ttc + ", "
                            + tte + ", " + order);
                OwfFileRegFontCollection(ttc.getBytes(), tte.getBytes(), order);
            }
        }




        debugprint("OwfFile#OwfFileSetProperty...");

        // Int and boolean properties are sent unconditionally, defaults included. Only string
        // properties are skipped when empty.
        OwfFileSetPropertyInt(PROPERTY_DESTINATION, destination);



        String result = null;

        result = assetsDir;
        // Same fallback as the work directory, using defaultAssetsdir from the bundle.
        if (result.length() == 0) {
            result = defaultAssetsdir;
        }
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_ASSETS_DIR, result.getBytes());
        }

        result = scriptFile;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_SCRIPT_FILE, result.getBytes());
        }

        result = lcForm;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_LC_FORM, result.getBytes());
        }

        result = dataFile;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_DATA_FILE, result.getBytes());
        }
        result = lcVisualFile;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_LC_VISUAL_FILE, result.getBytes());
        }
        result = lcFile;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_LC_FILE, result.getBytes());
        }



        result = printerName;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_PRINTER_NAME, result.getBytes());
        }
        result = outputName;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_OUTPUT_NAME, result.getBytes());
        }
        result = ttlComment;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_TTL_COMMENT, result.getBytes());
        }
        // Page range and copy count go out as raw ints, with no range check in this class. With
        // the defaults, startPage 0 and endPage 0 are sent as they are.
        OwfFileSetPropertyInt(PROPERTY_START_PAGE, startPage);
        OwfFileSetPropertyInt(PROPERTY_END_PAGE, endPage);
        OwfFileSetPropertyInt(PROPERTY_COPY_NUMBER, copyNumber);
        OwfFileSetPropertyBoolean(PROPERTY_COLLATE, collate);
        OwfFileSetPropertyInt(PROPERTY_PRT_MODE, prtMode);
        result = jobHResume;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_JOB_HRESUME, result.getBytes());
        }
        OwfFileSetPropertyBoolean(PROPERTY_JOB_WAIT, jobWait);
        OwfFileSetPropertyInt(PROPERTY_JOB_WAIT_MODE, jobWaitMode);
        result = inForm;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_IN_FORM, result.getBytes());
        }
        result = replaceString;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_REPLACE_STRING, result.getBytes());
        }
        result = previewRate;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_PREVIEW_RATE, result.getBytes());
        }
        OwfFileSetPropertyInt(PROPERTY_PRINT_BIN, printBin);
        result = printBinName;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_PRINT_BIN_NAME, result.getBytes());
        }
        OwfFileSetPropertyInt(PROPERTY_GRP_OUT, grpOut);
        OwfFileSetPropertyInt(PROPERTY_GRP_DELIMIT_MODE, grpDelimitMode);
        result = grpDelimit;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_GRP_DELIMIT, result.getBytes());
        }
        OwfFileSetPropertyInt(PROPERTY_GRP_BYTES, grpBytes);

        OwfFileSetPropertyInt(PROPERTY_DATA_FILE_CODE, dataFileCode);

        OwfFileSetPropertyInt(PROPERTY_JOB_START, jobStart);

        OwfFileSetPropertyBoolean(PROPERTY_DSP_BTN_PRINTER, dspBtnSelectPrinter);

        OwfFileSetPropertyInt(PROPERTY_OUTPUT_SCALE, outputScale);
        OwfFileSetPropertyBoolean(PROPERTY_DSP_SELECT_PRINTER, dspSelectPrinter);

        OwfFileSetPropertyInt(PROPERTY_JOB_PRIORITY, jobPriority);

        // These four item strings are also checked for null because their setters accept null. The
        // other string setters throw on null instead.
        result = itemPrintBin;
        if (result != null && result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_ITEM_PRINT_BIN, result.getBytes());
        }
        result = itemPrintBinName;
        if (result != null && result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_ITEM_PRINT_BINNAME, result.getBytes());
        }
        result = itemCopyNumber;
        if (result != null && result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_ITEM_COPY_NUMBER, result.getBytes());
        }
        result = itemPrintSide;
        if (result != null && result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_ITEM_PRINT_SIDE, result.getBytes());
        }



        OwfFileSetPropertyInt(PROPERTY_PRINT_SIDE, printSide);
        OwfFileSetPropertyBoolean(PROPERTY_GRP_NEW_PAPER, grpNewPaper);



        OwfFileSetPropertyInt(PROPERTY_JOB_BANNER, jobBanner);




        // The grid unit and both start positions come from a single setStartPosition call. The
        // positions are the only float properties.
        OwfFileSetPropertyInt(PROPERTY_GRID_UNIT, gridUnit);
        OwfFileSetPropertyFloat(PROPERTY_START_POSX, startPosX);
        OwfFileSetPropertyFloat(PROPERTY_START_POSY, startPosY);

        OwfFileSetPropertyBoolean(PROPERTY_OPEN_PRT_DLG, openPrtDlg);

        result = xmlDataRoot;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_XML_DATAROOT, result.getBytes());
        }

        OwfFileSetPropertyInt(PROPERTY_BARCODE_DATA, barCodeData);

        OwfFileSetPropertyBoolean(PROPERTY_PRT_PREVENTION, prtPrevention);

        OwfFileSetPropertyInt(PROPERTY_LF_CODE, lfCode);

        OwfFileSetPropertyInt(PROPERTY_FF_CODE, ffCode);

        OwfFileSetPropertyBoolean(PROPERTY_NODATA, nodata);

        OwfFileSetPropertyInt(PROPERTY_PRT_PREVENTIONEX, prtPreventionEx);

        OwfFileSetPropertyInt(PROPERTY_EMBED_FONT, fontEmbed);

        OwfFileSetPropertyInt(PROPERTY_EMBED_EUDC, eudcEmbed);

        OwfFileSetPropertyBoolean(PROPERTY_PRT_CLOSE, prtClose);

        result = visualDir0;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_VISUALDIR0, result.getBytes());
        }

        result = paperCode;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_PAPERCODE, result.getBytes());
        }
        result = jobPaperCode;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_JOB_PAPERCODE, result.getBytes());
        }
        OwfFileSetPropertyBoolean(PROPERTY_JEFMODE, jefMode);
        OwfFileSetPropertyBoolean(PROPERTY_LABELDATA, labelData);
        result = userID;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_USERID, result.getBytes());
        }
        result = jobRMsgHost;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_JOBRMSGHOST, result.getBytes());
        }
        result = mapFontFile;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_MAPFONTFILE, result.getBytes());
        }
        result = bcodAdjust;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_BCODADJUST, result.getBytes());
        }
        result = printEnvFile;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_PRINTENVFILE, result.getBytes());
        }
        OwfFileSetPropertyBoolean(PROPERTY_COPYPRT, copyPrt);
        result = jobUserName;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_JOBUSERNAME, result.getBytes());
        }
        OwfFileSetPropertyBoolean(PROPERTY_CB_FORM, cbForm);
        result = cbFile;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_CB_FILE, result.getBytes());
        }
        result = propertyReplace;
        if (result.length() > 0) {
            OwfFileSetPropertyString(PROPERTY_PROPERTY_REPLACE, result.getBytes());
        }




        debugprint("OwfFile#OwfFilePack");

        // Runs only after every setting above has been sent. An exception earlier skips the pack,
        // but not the close below.
        OwfFilePack();
    }
    finally {
        // This is the only place native_handle is read in doPack. While it is 0, OwfFileClose is
        // skipped.
        if (native_handle != 0) {
            debugprint("OwfFile#OwfFileClose");
            OwfFileClose();
        }
        debugprint((new Date()).toString());
        debugprint("---- OwfFile#doPack leave ----");
	}
}



/**
 * Opens this file's path with mode 0, whatever fileOpenMode holds, and unpacks into target. None
 * of the pack settings are sent. A null target throws NullPointerException at getBytes inside the
 * try, so the finally block still runs.
 */
public void doUnpack(String target)
    throws OwfFileException
{
    debugprint("---- OwfFile#doUnpack enter ----");
    debugprint((new Date()).toString());

    try {
        String pathname = getPath();

        debugprint("OwfFile#OwfFileOpen: " + pathname);

        // Calls getPath again instead of using the local pathname. Both give the same path; the
        // local is used only for the debug message.
        OwfFileOpen(getPath().getBytes(), 0);

        debugprint("OwfFile#OwfFileUnpack: " + target);

        OwfFileUnpack(target.getBytes());
    }
    finally {
        if (native_handle != 0) {
            // Unlike doPack, this close is not written to the debug output.
            OwfFileClose();
        }
        debugprint((new Date()).toString());
        debugprint("---- OwfFile#doUnpack leave ----");
	}
}



public String getAssetsDir()
{
    return assetsDir;
}



public int getBarCodeData()
{
    return barCodeData;
}



public String getBcodAdjust()
{
    return bcodAdjust;
}



public boolean getCodeconvReplace()
{
    return codeReplace;
}



public int getCopyNumber()
{
    return copyNumber;
}



public String getDataFile()
{
    return dataFile;
}



public int getDataFileCode()
{
    return dataFileCode;
}



public int getDestination()
{
    return destination;
}



public int getEndPage()
{
    return endPage;
}



public int getFFCode()
{
    return ffCode;
}



public String getFileEucType()
{
    return eucType;
}



public int getFileOpenMode()
{
    return fileOpenMode;
}



public int getGridUnit()
{
    return gridUnit;
}



public int getGrpBytes()
{
    return grpBytes;
}



public String getGrpDelimit()
{
    return grpDelimit;
}



public int getGrpDelimitMode()
{
    return grpDelimitMode;
}



public int getGrpOut()
{
    return grpOut;
}



public String getInForm()
{
    return inForm;
}



public String getItemCopyNumber()
{
    return itemCopyNumber;
}



public String getItemPrintBin()
{
    return itemPrintBin;
}



public String getItemPrintBinName()
{
    return itemPrintBinName;
}



public String getItemPrintSide()
{
    return itemPrintSide;
}



public int getJobBanner()
{
    return jobBanner;
}



public String getJobHResume()
{
    return jobHResume;
}



public String getJobPaperCode()
{
    return jobPaperCode;
}



public int getJobPriority()
{
    return jobPriority;
}



public String getJobRMsgHost()
{
    return jobRMsgHost;
}



public int getJobStart()
{
    return jobStart;
}



public int getJobWaitMode()
{
    return jobWaitMode;
}



public int getLFCode()
{
    return lfCode;
}



public String getLcFile()
{
    return lcFile;
}



public String getLcForm()
{
    return lcForm;
}



public String getLcVisualFile()
{
    return lcVisualFile;
}



public String getMapFontFile()
{
    return mapFontFile;
}



public String getOutputName()
{
    return this.outputName;
}



public int getOutputScale()
{
    return outputScale;
}



public int getOwfEmbedEUDC()
{
    return eudcEmbed;
}



public int getOwfEmbedFont()
{
    return fontEmbed;
}



/**
 * Returns a shallow copy. Adding or removing entries in the result does not change the list doPack
 * registers, but the OwfRegFontSet objects themselves are shared.
 */
public Vector getOwfRegFont()
{
    return (Vector) this.regFontSet.clone();
}



/**
 * Returns a shallow copy in the same way, so callers cannot change the collection list that doPack
 * registers.
 */
public Vector getOwfRegFontCollection()
{
    return (Vector) this.regFontCollectionSet.clone();
}



public String getPaperCode()
{
    return paperCode;
}



public String getPreviewRate()
{
    return previewRate;
}



public int getPrintBin()
{
    return printBin;
}



public String getPrintBinName()
{
    return printBinName;
}



public String getPrintEnvFile()
{
    return printEnvFile;
}



public int getPrintSide()
{
    return printSide;
}



public String getPrinterName()
{
    return this.printerName;
}



public int getPrtMode()
{
    return prtMode;
}



public int getPrtPreventionEx()
{
    return prtPreventionEx;
}



public String getReplaceString()
{
    return replaceString;
}



public String getScriptFile()
{
    return this.scriptFile;
}



public int getScriptFileCode()
{
    return scriptFileCode;
}



public int getStartPage()
{
    return startPage;
}



public float getStartPositionX()
{
    return startPosX;
}



public float getStartPositionY()
{
    return startPosY;
}



public String getTtlComment()
{
    return ttlComment;
}



public String getUserID()
{
    return userID;
}



public String getVisualDir0()
{
    return visualDir0;
}



public String getXmlDataRoot()
{
    return xmlDataRoot;
}



public boolean isCollate()
{
    return collate;
}



public boolean isDspBtnSelectPrinter()
{
    return dspBtnSelectPrinter;
}



public boolean isDspSelectPrinter()
{
    return dspSelectPrinter;
}



public boolean isGrpNewPaper()
{
    return grpNewPaper;
}



public boolean isJefMode()
{
    return jefMode;
}



public boolean isJobWait()
{
    return jobWait;
}



public boolean isLabelData()
{
    return labelData;
}



public boolean isNoData()
{
    return nodata;
}



public boolean isOpenPrtDlg()
{
    return openPrtDlg;
}



public boolean isPrtClose()
{
    return prtClose;
}



public boolean isPrtPrevention()
{
    return prtPrevention;
}



/**
 * Null throws NullPointerException. An empty string is stored and means "use defaultAssetsdir" at
 * pack time. Any other value must name an existing directory when this runs, and is stored in
 * File's normalized form; for example, "/opt/a//b/" becomes "/opt/a/b" on a Unix system.
 */
public void setAssetsDir(String pathname)
{
    /*
     ** ディレクトリがnullの場合は、NullPointerExceptionを送出
     */
    if(pathname == null) {
        throw new NullPointerException("dir is null");
    }
    String path = pathname;

    /*
     ** ディレクトリが""の場合は設定されなかった事にする
     */
    if(path.length() != 0) {
        /*
         ** 以下の場合は、IllegalArgumentExceptionを送出
         **   ・ディレクトリではない場合
         */
        File f = new File(path);
        if(f.isDirectory() == false) {
            throw new IllegalArgumentException( pathname + " is not a directory");
        }
        path = f.getPath();
        f = null;
    }
    debugprint("AssetsDir: " + path);
    assetsDir = path;
}



public void setBarCodeData(int type)
{
    barCodeData = type;
}



/**
 * Both null and "" are rejected, so once set this value cannot be cleared back to empty. The path
 * is normalized by File but not checked on disk.
 */
public void setBcodAdjust(String pathname)
{
    if (pathname == null) {
   		throw new NullPointerException("filepath is null");
  	}
    if (pathname.length() == 0) {
        throw new IllegalArgumentException("filepath is empty");
    }
    File file = new File(pathname);
    bcodAdjust = file.getPath();
}



/**
 * Passing true restores the default state, in which doPack sends nothing for this option.
 */
public void setCodeconvReplace(boolean replace)
{
    this.codeReplace = replace;
}



public void setCollate(boolean collate)
{
    this.collate = collate;
}



public void setCopyNumber(int copyNumber)
{
    this.copyNumber = copyNumber;
}



/**
 * Null throws. An empty string clears the data file, so doPack skips it. Other values are
 * normalized by File but not checked on disk.
 */
public void setDataFile(String pathname)
{
    /*
     ** データファイルがnullの場合は、NullPointerExceptionを送出
     */
    if(pathname == null) {
        throw new NullPointerException("data is null");
    }
    String path = pathname;
    /*
     ** データファイルが""の場合は設定されなかった事にする
     */
    if(path.length() != 0) {
        File f = new File(path);
        path = f.getPath();
        f = null;
    }
    debugprint("DataFile: " + path);
    dataFile = path;
}



/**
 * Sets the path through setDataFile first, so a rejected null leaves dataFileCode unchanged.
 */
public void setDataFile(String pathname, int filecode)
{
    setDataFile(pathname);
    this.dataFileCode = filecode;
}



public void setDestination(int destination)
{
    this.destination = destination;
}



public void setDspBtnSelectPrinter(boolean flag)
{
    dspBtnSelectPrinter = flag;
}



public void setDspSelectPrinter(boolean flag)
{
    dspSelectPrinter = flag;
}



public void setEndPage(int endPage)
{
    this.endPage = endPage;
}



public void setFFCode(int code)
{
    ffCode = code;
}



/**
 * An empty string is allowed and means no EUC type is sent. Null is rejected, which lets doPack
 * call length() safely.
 */
public void setFileEucType(String eucType)
{
    if (eucType != null) {
        this.eucType = eucType;
    }
    else {
        throw new NullPointerException();
    }
}



/**
 * Only doPack uses this mode; doUnpack ignores it.
 */
public void setFileOpenMode(int mode)
{
    fileOpenMode = mode;
}



public void setGrpBytes(int grpBytes)
{
    this.grpBytes = grpBytes;
}



/**
 * Allows at most one char: "" clears the delimiter, "," is accepted, and ",;" throws
 * IllegalArgumentException. The limit counts Java chars, while doPack sends bytes in the platform
 * charset, which can be more than one for a single char.
 */
public void setGrpDelimit(String grpDelimit)
{
    if (grpDelimit != null) {
        /* バイト用の分離文字チェック (文字長チェック) */
        if(grpDelimit.length() > 1) {
            throw new IllegalArgumentException("delimiter is too long");
        }
        this.grpDelimit = grpDelimit;
    }
    else {
        throw new NullPointerException("delimiter is null");
    }
}



public void setGrpDelimitMode(int grpDelimitMode)
{
    this.grpDelimitMode = grpDelimitMode;
}



public void setGrpNewPaper(boolean grpNewPaper)
{
    this.grpNewPaper = grpNewPaper;
}



public void setGrpOut(int grpOut)
{
    this.grpOut = grpOut;
}



/**
 * Follows the pattern of the plain string setters: null throws, and any other text, "" included,
 * is stored as is. doPack sends the value only when it is non-empty.
 */
public void setInForm(String inForm)
{
    if(inForm != null) {
        this.inForm = inForm;
    }
    else {
        throw new NullPointerException("hostname is null");
    }
}



/**
 * Accepts null as well as "", and doPack treats both as unset. The other three item setters behave
 * the same way.
 */
public void setItemCopyNumber(String number)
{
    itemCopyNumber = number;
}



public void setItemPrintBin(String itemPrintBin)
{
    this.itemPrintBin = itemPrintBin;
}



public void setItemPrintBinName(String itemPrintBinName)
{
    this.itemPrintBinName = itemPrintBinName;
}



public void setItemPrintSide(String itemPrintSide)
{
    this.itemPrintSide = itemPrintSide;
}



public void setJefMode(boolean jefMode)
{
    this.jefMode = jefMode;
}



public void setJobBanner(int banner)
{
    jobBanner = banner;
}



public void setJobHResume(String jobHResume)
{
    if(jobHResume != null) {
        this.jobHResume = jobHResume;
    }
    else {
        throw new NullPointerException("limit is null");
    }
}



public void setCopyPrt(boolean flag)
{
    copyPrt = flag;
}



public void setJobUserName(String jobUserName)
{
    if (jobUserName != null) {
        this.jobUserName = jobUserName;
    } else {
        throw new NullPointerException("jobUserName is null");
    }
}



public void setCbForm(boolean flag)
{
    cbForm = flag;
}



public void setCbFile(String cbFile)
{
    if (cbFile != null) {
        this.cbFile = cbFile;
    } else {
        throw new NullPointerException("cbFile is null");
    }
}



public void setPropertyReplace(String propertyReplace)
{
    if (propertyReplace != null) {
        this.propertyReplace = propertyReplace;
    } else {
        throw new NullPointerException("propertyReplace is null");
    }
}



public void setJobPaperCode(String jobPaperCode)
{
    if (jobPaperCode != null) {
        this.jobPaperCode = jobPaperCode;
    } else {
        throw new NullPointerException("form is null");
    }
}



public void setJobPriority(int priority)
{
    jobPriority = priority;
}



public void setJobRMsgHost(String jobRMsgHost)
{
    if (jobRMsgHost != null) {
        this.jobRMsgHost = jobRMsgHost;
    } else {
        throw new NullPointerException("host is null");
    }
}



public void setJobStart(int jobStart)
{
    this.jobStart = jobStart;
}



public void setJobWait(boolean jobWait)
{
    this.jobWait = jobWait;
}



public void setJobWaitMode(int jobWaitMode)
{
    this.jobWaitMode = jobWaitMode;
}



public void setLFCode(int code)
{
    lfCode = code;
}



public void setLabelData(boolean mode)
{
    labelData = mode;
}



/**
 * Takes a semicolon-separated list. The tokens are split only to print each one in debug mode; the
 * list is stored exactly as passed, without File normalization. For example, "a.txt;;b.txt" prints
 * two files, because StringTokenizer skips the empty token, but the stored value still contains
 * ";;".
 */
public void setLcFile(String pathname)
{
    /*
     ** 制御ファイルがnullの場合は、NullPointerExceptionを送出
     */
    if(pathname == null) {
        throw new NullPointerException("pathnames is null");
    }
    /*
     ** 制御ファイルが""の場合は設定されなかった事にする
     */
    if(pathname.length() != 0) {
        StringTokenizer st = new StringTokenizer(pathname, ";", false);
        File f = null;
        debugprint("LcFile = " + pathname);
        while(st.hasMoreTokens() == true   ) {
            f = new File(st.nextToken());
            debugprint("  file = " + f.getPath());
            f  = null;
        }
    }
    lcFile = pathname;
}



/**
 * Stores the names as given, with no path handling and no semicolon check, unlike setScriptFile.
 */
public void setLcForm(String names)
{
    /*
     ** 制御帳票がnullの場合は、NullPointerExceptionを送出
     */
    if(names == null) {
        throw new NullPointerException("names is null");
    }
    debugprint("LcForm: " + names);
    this.lcForm = names;
}



/**
 * Writes scriptFileCode, the same field as setScriptFile(String,int). The later of the two calls
 * decides the code doPack sends.
 */
public void setLcForm(String names, int filecode)
{
    setLcForm(names);
    this.scriptFileCode = filecode;
}



/**
 * Follows the same rules as setLcFile: a semicolon list, tokens used only for debug output, and
 * the string stored unchanged.
 */
public void setLcVisualFile(String pathname)
{
    /*
     ** 通し網掛け制御ファイルがnullの場合は、NullPointerExceptionを送出
     */
    if(pathname == null) {
        throw new NullPointerException("pathnames is null");
    }
    /*
     ** 通し網掛け制御ファイルが""の場合は設定されなかった事にする
     */
    if(pathname.length() != 0) {
        StringTokenizer st = new StringTokenizer(pathname, ";", false);
        File f = null;
        debugprint("LcVisualFile = " + pathname);
        while(st.hasMoreTokens() == true   ) {
            f = new File(st.nextToken());
            debugprint("  file = " + f.getPath());
            f  = null;
        }
    }
    lcVisualFile = pathname;
}



/**
 * Null and "" are both rejected, so this value cannot be reset to unset. The path is normalized by
 * File without a disk check.
 */
public void setMapFontFile(String pathname)
{
    if (pathname == null) {
        throw new NullPointerException("filepath is null");
  	}
    if (pathname.length() == 0) {
        throw new IllegalArgumentException("filepath is empty");
    }
    File file = new File(pathname);
    mapFontFile = file.getPath();
}



public void setNoData(boolean mode)
{
    nodata = mode;
}



public void setOpenPrtDlg(boolean flag)
{
    openPrtDlg = flag;
}



public void setOutputName(String outputName)
{
    if(outputName != null) {
        this.outputName = outputName;
    }
    else {
        throw new NullPointerException("title is null");
    }
}



public void setOutputScale(int outputScale)
{
    this.outputScale = outputScale;
}



public void setOwfEmbedEUDC(int embedEUDC)
{
    eudcEmbed = embedEUDC;
}



public void setOwfEmbedFont(int embedFont)
{
    fontEmbed = embedFont;
}



/**
 * Checks both arguments for null before checking for empty, so (null, "") reports the null font
 * path. Both paths are normalized by File but not checked on disk. Each call appends a new pair,
 * even a duplicate of an earlier one, and nothing here removes entries.
 */
public void setOwfRegFont(String ttfName, String ttePath)
{
    if (ttfName == null) {
        throw new NullPointerException("ttfpath is null");
    }
    if (ttePath == null) {
        throw new NullPointerException("ttepath is null");
    }
    if (ttfName.length() == 0) {
        throw new IllegalArgumentException("ttfpath is empty");
    }
    if (ttePath.length() == 0) {
        throw new IllegalArgumentException("ttepath is empty");
    }

    File ttfFile = null;
    String ttfPath = null;
    ttfFile = new File(ttfName);
    ttfPath = ttfFile.getPath();

    File tteFile = null;
    String teePath = null;
    tteFile = new File(ttePath);
    teePath = tteFile.getPath();

    regFontSet.add(new OwfRegFontSet(ttfPath,teePath));
}



/**
 * The order check runs before the empty checks, so ("", x, 0) throws "order is 0". Negative orders
 * pass; only 0 is refused. Each call appends one entry, and duplicates are kept.
 */
public void setOwfRegFontCollection(String ttcName, String ttePath, int order)
{
    if (ttcName == null) {
        throw new NullPointerException("ttcpath is null");
    }
    if (ttePath == null) {
        throw new NullPointerException("ttepath is null");
    }
    if (order == 0) {
        throw new IllegalArgumentException("order is 0");
    }
    if (ttcName.length() == 0) {
        throw new IllegalArgumentException("ttcpath is empty");
    }
    if (ttePath.length() == 0) {
        throw new IllegalArgumentException("ttepath is empty");
    }


    File ttcFile = null;
    String ttcPath = null;
    ttcFile = new File(ttcName);
    ttcPath = ttcFile.getPath();

    File tteFile = null;
    String tteName = null;
    tteFile = new File(ttePath);
    tteName = tteFile.getPath();

    regFontCollectionSet.add(new OwfRegFontSet(ttcPath,tteName,order));
}



public void setPaperCode(String paperCode)
{
    if (paperCode != null) {
        this.paperCode = paperCode;
    } else {
        throw new NullPointerException("form is null");
    }
}



public void setPreviewRate(String rate)
{
    if(rate != null) {
        this.previewRate = rate;
    }
    else {
        throw new NullPointerException("rate is null");
    }
}



public void setPrintBin(int printBin)
{
    this.printBin = printBin;
}



/**
 * The bin number is always sent, and this name is sent whenever it is non-empty. Both can
 * therefore reach the native side in the same pack.
 */
public void setPrintBinName(String printerBinName)
{
    if(printerBinName != null) {
        this.printBinName = printerBinName;
    }
    else {
        throw new NullPointerException("name is null");
    }
}



/**
 * Null and "" are both rejected, so once set this value cannot be cleared. The path is normalized
 * by File but not checked on disk.
 */
public void setPrintEnvFile(String pathname)
{
    if (pathname == null) {
        throw new NullPointerException("filepath is null");
  	}
    if (pathname.length() == 0) {
        throw new IllegalArgumentException("filepath is empty");
    }
    File file = new File(pathname);
    printEnvFile = file.getPath();
}



public void setPrintSide(int type)
{
    printSide = type;
}



public void setPrinterName(String printerName)
{
    if(printerName != null) {
        this.printerName = printerName;
    }
    else {
        throw new NullPointerException("name is null");
    }
}



public void setPrtClose(boolean flag)
{
    prtClose = flag;
}



public void setPrtMode(int prtMode)
{
    this.prtMode = prtMode;
}



public void setPrtPrevention(boolean flag)
{
    prtPrevention = flag;
}



public void setPrtPreventionEx(int prtPreventionEx)
{
    this.prtPreventionEx = prtPreventionEx;
}



public void setReplaceString(String replaceString)
{
    if(replaceString != null) {
        this.replaceString = replaceString;
    }
    else {
        throw new NullPointerException("replace is null");
    }
}



/**
 * Rejects any semicolon, so only a single name is stored, whereas setLcFile accepts semicolon
 * lists. An empty string is allowed and leaves the script file unset. The value is stored without
 * File normalization.
 */
public void setScriptFile(String pathname)
{
    /*
     ** 起動プログラム名がnullの場合は、NullPointerExceptionを送出
     */
    if(pathname == null) {
        throw new NullPointerException("name is null");
    }
    if(pathname.indexOf(';') != -1) {
        throw new IllegalArgumentException(pathname+" contains a semi colon.");
    }
    debugprint("ScriptFile: " + pathname);
    this.scriptFile = pathname;
}



/**
 * A rejected name throws before scriptFileCode changes.
 */
public void setScriptFile(String pathname, int filecode)
{
    setScriptFile(pathname);
    this.scriptFileCode = filecode;
}



public void setStartPage(int startPage)
{
    this.startPage = startPage;
}



/**
 * Sets all three values together, and doPack always sends all three, including the zero defaults.
 */
public void setStartPosition(int gridUnit,float startPosX,float startPosY)
{
    this.gridUnit = gridUnit;
    this.startPosX = startPosX;
    this.startPosY = startPosY;
}



public void setTtlComment(String comment)
{
    if(comment != null) {
        this.ttlComment = comment;
    }
    else {
        throw new NullPointerException("comment is null");
    }
}



public void setUserID(String id)
{
    if (id != null) {
        this.userID = id;
    } else {
        throw new NullPointerException("id is null");
    }
}



/**
 * Same checks as setAssetsDir, except that no default is substituted: "" means doPack sends
 * nothing.
 */
public void setVisualDir0(String pathname)
{
    /*
     ** ディレクトリがnullの場合は、NullPointerExceptionを送出
     */
    if(pathname == null) {
        throw new NullPointerException("VisualDir0 is null");
    }
    String path = pathname;
    /*
     ** ディレクトリが""の場合は設定されなかった事にする
     */
    if(path.length() != 0) {
    /*
     ** 以下の場合は、IllegalArgumentExceptionを送出
     **   ・ディレクトリではない場合
     */
        File f = new File(path);
        if(f.isDirectory() == false) {
            throw new IllegalArgumentException( "is not a directory");
        }
        path = f.getPath();
        f = null;
    }
    debugprint("visualDir0: " + path);
    visualDir0 = path;
}



/**
 * Same checks as setAssetsDir. An empty string makes doPack fall back to defaultWorkdir from the
 * resource bundle.
 */
public void setWorkDirectory(String pathname)
{
    /*
     ** ディレクトリがnullの場合は、NullPointerExceptionを送出
     */
    if(pathname == null) {
        throw new NullPointerException("workdir is null");
    }
    String path = pathname;
    /*
     ** ディレクトリが""の場合は設定されなかった事にする
     */
    if(path.length() != 0) {
    /*
     ** 以下の場合は、IllegalArgumentExceptionを送出
     **   ・ディレクトリではない場合
     */
        File f = new File(path);
        if(f.isDirectory() == false) {
            throw new IllegalArgumentException( pathname + " is not a directory.");
        }
        path = f.getPath();
        f = null;
    }
    debugprint("WorkDir: " + path);
    workDirectory = path;
}



/**
 * Null is rejected. An empty string leaves the XML data root unsent by doPack.
 */
public void setXmlDataRoot(String xmldataroot)
{
    if(xmldataroot != null) {
        this.xmlDataRoot = xmldataroot;
    }
    else {
        throw new NullPointerException("xmlroot is null");
    }
}



}
