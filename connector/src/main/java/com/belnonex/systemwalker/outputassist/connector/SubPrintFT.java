/*
 * Sends a print job to a remote host as a file-transfer job and reports failures as connector
 * exceptions. The constructor resolves the form, its native handle, the language settings and the
 * assets directory, calling native methods where Java has no value. PrintOut creates a per-job
 * work directory and loads the default job instructions. It then turns the print properties into a
 * prprint command line and a set of files to push, flattens these into key=value arrays, and runs
 * a push job and, when a result file is wanted, a pull job through RequesterRMI. MdPrintOut pushes
 * form and data files with a saved MdFile instead of a command line, then reads result.inf from
 * the work directory to learn the remote outcome. Both paths keep the form file shareable for
 * reading only while the push runs, map transfer error codes through errorTable, and remove the
 * work directory in a finally block.
 */
package com.belnonex.systemwalker.outputassist.connector;

import com.belnonex.systemwalker.outputassist.mdlog.SyslogMessageCode;
import com.belnonex.systemwalker.outputassist.connector.md.IniFile;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorException;
import com.belnonex.systemwalker.outputassist.connector.md.MdFile;
import com.belnonex.systemwalker.outputassist.connector.md.MdProperties;
import com.belnonex.systemwalker.outputassist.mdlog.MdSyslog;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import jp.co.lanrodex.ardus.model.jom.RequesterProperty;
import jp.co.lanrodex.ardus.model.jom.requester.cli.RequesterRMI;
import jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdConfig;
import jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdUtility;
import jp.co.lanrodex.ardus.model.tool.delivery.TransferProperty;
import jp.co.lanrodex.ardus.model.tool.util.AtoolProperties;
import jp.co.lanrodex.ardus.model.tool.util.AtoolUtils;
import jp.co.lanrodex.ardus.service.ArdusProperties;

public class SubPrintFT {


  /**
   * Relative directory, under getStandardPath, of the RequesterProperty file that
   * getRequesterProperty loads and that both print paths pass to setRequestProperty.
   */
  private final static String REQUESTER_DIR = new StringBuffer("requester")
    .append(File.separator).append("bin").toString();

  /**
   * Relative directory, under getStandardPath, of the default job instruction and transfer
   * property files; mkAppSvrTmpDir also creates each per-job work directory inside it.
   */
  private final static String REQUESTER_DATA_DIR = new StringBuffer("requester")
    .append(File.separator).append("data").toString();

  private final static String REQUESTERPROPERTY =	"RequesterProperty";
  private final static String PUSHJOBINSTRUCTION = "DefaultPushJobInstruction";
  private final static String TRANSFERPROPERTY = "DefaultTransferProperty";
  private final static String PULLJOBINSTRUCTION = "DefaultPullJobInstruction";
  /**
   * keyValue key under which subSetPushContents keeps the quoted short names of pushed files
   * joined by ";", in step with PUSH_CONTENTS, which holds their quoted canonical paths joined by
   * ",". getMdFileName searches this string for name clashes.
   */
  private final static String PUSH_CONTENTS_NAME = "com.belnonex.systemwalker.outputassist.connector.pushContentsNames";
  private final static String DUMMY_FILE_NAME = "dummy.txt";
  /**
   * Path relative to installdir of the file that editPushJobIstruction pushes when no other
   * contents were collected, so a push job never goes out with an empty contents entry.
   */
  private final static String DUMMY_FILE = new StringBuffer("remoteprint")
    .append(File.separator).append(DUMMY_FILE_NAME).toString();

  /**
   * Loaded by getRequesterProperty at the start of both print paths from the same file that
   * setRequestProperty later reads.
   */
  private RequesterProperty reqProp = null;
  /**
   * Default push, transfer and pull settings, loaded fresh for each print call and then extended
   * with per-job values before editPushJobIstruction and editPullJobIstruction flatten them.
   */
  private AtoolProperties pushJobInstruction = null;
  private TransferProperty  transferproperty = null;
  private AtoolProperties pullJobInstruction = null;
  /**
   * Absolute path of the current job's work directory: set by mkAppSvrTmpDir, reset to null by
   * deleteWorkDir. result.inf, the per-job transfer property copy and the encrypted parameter file
   * are all placed here, so every step that builds those paths needs it set first.
   */
  private String  AppSvrTmpDir = null;
  private String appSvrInstDir = null;

  /**
   * The FormsFile or Forms being printed; a FormsStream passed to the constructor is replaced by
   * its FormsFile, so later instanceof checks only see these two types.
   */
  private FormBase form;
  private PrintProperties prop;
  /**
   * Native handle of the form, passed to ChangeOpenModeJNI around each push and to the list-file
   * JNI calls in editLcFile.
   */
  private long handle;
  /**
   * Set by getParamSendMode in PrintOut; editAprCommand reads it to choose between sending the
   * prprint command line in plain text or as an encrypted file.
   */
  private int encryptType;
  /**
   * Set by getPropertiesFile to the work directory's job id; CreateEncryptParamFile names the
   * parameter file after it as "<id>.bin".
   */
  private String encryptJobID = null;
  private int execDataSourceFlag;


  private final static String ENC = null;
  private final static String RESULTINF = "result.inf";


  private final static int NOLOG = 0;
  private final static int DETAIL = 1;			// Operation information.
  private final static int ERROR = 2;			// Error information.
  private final static int DEBUG = 3;			// Tracing information.




  private final static String DELIM = ";";

  /**
   * Internal language code, one of 1, 4 or 7 when set from the form's file type in the
   * constructor; editLangOption rejects any other value and getMdFile derives a file type from it.
   */
  private int lang;
  /**
   * EUC variant, "u90" by default or "s90" for file type 5; written after -aeuctype and used by
   * getMdFile to tell file types 5 and 6 apart.
   */
  private String oa_euctype = "u90";	// euctype 90
  /**
   * Directory holding the form resource files; editFormNameJob builds each resource path as
   * assetsdir plus separator plus form name plus suffix.
   */
  private String assetsdir;
  private String installdir;
  private final static String KOL5DIR = "kol5";
  // Redirect a prpriting command.
  private final static String CMD_PRCONNECT = "prprint";
  // Run prpriting command.
  // Normal
  private final static String CMD_F = "-f";
  /**
   * Group output delimiter options built by editGrpDelimit; the delimiter words are the values it
   * writes after -grpdelimit for modes 2 to 6.
   */
  private final static String CMD_GRPDELIMIT = "-grpdelimit";
  private final static String CMD_GRPBYTES = "-grpbytes";
  private final static String CMD_DELIMIT_SPACE = "SPACE";
  private final static String CMD_DELIMIT_TAB = "TAB";
  private final static String CMD_DELIMIT_FIXED = "FIXED";
  private final static String CMD_DELIMIT_FIXEDDELIMIT = "FIXED_DELIMIT";
  private final static String CMD_DELIMIT_XML = "XML";
  private final static String CMD_ASSETSDIR = "-assetsdir";
  /**
   * CMD_I and CMD_M are unit letters that editStartPosition appends to each coordinate after
   * -atpos, giving for example "-atpos 10m,20m".
   */
  private final static String CMD_E = "-e";
  private final static String CMD_ATPOS = "-atpos";
  private final static String CMD_I = "i";
  private final static String CMD_M = "m";
  private final static String CMD_C = "-c";
  // SCM
  private final static String CMD_GXMLROOT = "-gxmlroot";
  // L/W
  private final static String CMD_LWCOPY = "-lwcopy";
  private final static String CMD_LWLCPRINTER = "-lwlcprinter";
  private final static String CMD_L = "-l e";
  /**
   * Asset deletion options: editPrintProperties writes a bit mask after -assetsdel and then the
   * names of the pushed forms and data file to delete.
   */
  private final static String CMD_ASSETSDEL = "-assetsdel";
  private final static String CMD_ADELDIR = "-adeldir";
  private final static String CMD_ADELNAME = "-adelname";
  private final static String CMD_ADELDATA = "-adeldata";
  private final static String CMD_INDIR = "-indir";
  private final static String CMD_GCNVFILE = "-gcnvfile";
  private final static String CMD_VISUALDIR0 = "-visualdir0";
  private final static String CMD_VISUALDIR2 = "-visualdir2";
  private final static String CMD_GCMVISUALFILE = "-gcmvisualfile";
  private final static String CMD_IN2 = "-in2";
  private final static String CMD_INFAXRCVFILE = "-infaxrcvfile";
  private final static String CMD_LWFAXRCVFILE = "-lwfaxrcvfile";
  private final static String CMD_KEEPPDF0 = "-keeppdf0";
  private final static String CMD_GOWFFILE2 = "-gowffile2";
  private final static String CMD_KEEPXLSX0 = "-keepxlsx0";
  private final static String CMD_GCMFORM = "-gcmform";

  // For languages
  private final static String CMD_AEUCTYPE = "-aeuctype";
  private final static String CMD_INAPPLILANG = "-inapplilang";
  private final static String CMD_INASSETSCODE = "-inassetscode";
  private final static String CMD_INDATACHGCODE = "-indatachgcode";
  private final static String CMD_INFILECODE = "-infilecode";
  // For parameter encryption.
  private final static String CMD_ENCRYPTTYPE = "-encrypttype";
  private final static String CMD_ENCRYPTFILE = "-encryptfile";
  /**
   * Accepted values of ID_ENCRYPTPARAMETER, compared case-insensitively by getParamSendMode; the
   * mode number 1 is also written literally after -encrypttype.
   */
  private final static String ENCRYPT_STR_SECURE = "SECURE";
  private final static String ENCRYPT_STR_NONE = "NONE";
  private final static int PARAMSEND_ENCRYPT_NONE = 0;
  private final static int PARAMSEND_ENCRYPT_SECURE = 1;
  private final static String ENCRYPT_EXT = ".bin";

  // For multiple form output.
  private final static String CMD_GCBFORM = "-gcbform yes";
  private final static String CMD_GCBFILE = "-gcbfile";

  /**
   * Share modes passed to ChangeOpenModeJNI: read sharing is set just before executeJob for the
   * push and no sharing is restored right after it, also on the failure branch.
   */
  private final static int FILE_SHARE_READ = 0x1;
  private final static int FILE_SHARE_NOSHARE = 0x0;

  /**
   * Push job instruction keys; the same strings are used as keys in the keyValue table that the
   * edit methods fill.
   */
  private final static String PUSH_CONTENTS = "job.push.contents";
  private final static String PUSH_TO = "job.push.to";
  private final static String PUSH_RESPONDER_ROOT = "job.push.responderRoot";
  private final static String PUSH_RESPONDER_APP = "job.push.responderApp";
  private final static String PUSH_OUTPUT_FILE  = "job.push.result.outputFile";

  /**
   * Pull job instruction keys, filled only in PrintOut from editHost and the return-file path
   * handling in editPrintProperties.
   */
  private final static String PULL_TO = "job.pull.to";
  private final static String PULL_CONTENTS = "job.pull.contents";
  private final static String PULL_REQUESTER_ROOT = "job.pull.requesterRoot";
  private final static String PULL_RESPONDER_ROOT = "job.pull.responderRoot";
  private final static String PULL_REQUESTER_APP = "job.pull.requesterApp";
  private final static String PULL_OVERWRITE_FILE = "job.pull.overwriteFile";

  /**
   * Set to "true" in keyValue by editCompressResource and copied by editPushJobIstruction into the
   * per-job transfer property file.
   */
  private final static String TRANS_COMPRESS = "jp.co.lanrodex.atool.delivery.requester.compressedTransfer";
  /**
   * Job instruction key holding the path of the per-job transfer property file written into the
   * work directory.
   */
  private final static String TRANSFILEPATH = "job.additionalProperty.path";
  private final static String JOB_ID = "job.id";
  private final static String JOB_SESSION_ID = "job.session.id";


  /**
   * Data file path taken from a FormsFile; editDataFile pushes it and getMdFile records its base
   * name in the MdFile.
   */
  private String filename = null; // prpfile
  /**
   * Data file encoding from a FormsFile, left at 0 for Forms; editLangOption maps it to the
   * -indatachgcode value, and 0 means the resource code.
   */
  private int datacode = 0;
  /**
   * List file path read after getListFileNameJNI in editLcFile; it is pushed there and its base
   * name is passed with -in2.
   */
  private String listfilename = null; // list


  private static final String _CLASSNAME_ = "SubPrintFT";
  /**
   * Subdirectory of MdConfig.getMdDir() where MdFiles are saved before the push and where failed
   * ones are kept as "<prefix>.err".
   */
  private static final String RELATIVE_MDFILEDIR = "work";
  private static final String MDPUSHJOBINSTRUCTION = "DefaultMultiJobInstruction";
  /**
   * Push instruction key carrying the chosen MdFile name in MdPrintOut.
   */
  public static final String PUSH_MDFILE_NAME = "md.mdfile.name";

  /**
   * Written literally in place of a directory in options such as -indir, -adeldir, -assetsdir and
   * -f, where it is joined directly to a file name, as in "%dir%data.csv".
   */
  private final static String CNVDIR = "%dir%";

  /**
   * Each string is a "typeCode-detailCode" pair in the same form that getErrorCode builds from the
   * requester's codes.
   */
  private static final String[] ERROR_EXECAPL = new String[]{ "0-23000110008" };
  private static final String[] ERROR_SHUTDOWN = new String[]{ "19-16842788" };
  private static final String[] ERROR_NETWORKS = new String[]{ "29-16842788" };
  private static final String[] ERROR_TRANS_NETWORKS_UNRESOLVED = new String[]{ "0-23000060002", "19-16777248", "19-16842784", "19-16842786", "19-16842792" };
  private static final String[] ERROR_CONNECT_NETWORKS = new String[]{ "21-16", "21-32", "32-16", "32-32" };
  private static final String[] ERROR_NORESOURCE_L = new String[]{ "17-196848" };
  private static final String[] ERROR_FILE_NOTEXIST_L = new String[]{ "0-23000030002", "0-23000030004" };
  private static final String[] ERROR_FILE_FAIL_L = new String[]{ "0-23000110005", "0-23000110006", "0-23000120001", "0-23000120004" };
  private static final String[] ERROR_FILE_FAIL_R = new String[]{ "18-16", "20-64" };
  private static final String[] ERROR_FILE_ACCESS_DENIED_R = new String[]{ "0-23000080002", "20-32", "20-48" };
  private static final String[] ERROR_FILE_ACCESS_DENIED_L = new String[]{ "0-23000030005" };
  private static final String[] ERROR_FILE_NOTEXIST_R = new String[]{ "0-23000060006", "0-23000060007" };
  private static final String[] ERROR_SERVICE_STOP_R = new String[]{ "16-48", "19-16842791" };
  private static final String[] ERROR_SERVICE_STOP_L = new String[] {};

  private static final String[] ERROR_FILE_EXIST_L = new String[]{ "0-23000110004" };

  private static final String[] ERROR_TRANS_BUSY = new String[]{ "29-16842793" };
  private static final String[] ERROR_OTHER = new String[]{ "0-0" };
  /**
   * Groups of transfer error keys, in the same order as JOM_CONNECT_ERROR_CODE; the static block
   * maps each key of group i to entry i. ERROR_SERVICE_STOP_L adds no keys but keeps the two
   * arrays aligned.
   */
  private static final String[][] JOM_ERROR_CODE = new String[][]{
    ERROR_EXECAPL,
    ERROR_SHUTDOWN,
    ERROR_NETWORKS,
    ERROR_TRANS_NETWORKS_UNRESOLVED,
    ERROR_CONNECT_NETWORKS,
    ERROR_NORESOURCE_L,
    ERROR_FILE_NOTEXIST_L,
    ERROR_FILE_FAIL_L,
    ERROR_FILE_FAIL_R,
    ERROR_FILE_ACCESS_DENIED_R,
    ERROR_FILE_ACCESS_DENIED_L,
    ERROR_FILE_NOTEXIST_R,
    ERROR_SERVICE_STOP_R,
    ERROR_SERVICE_STOP_L,
    ERROR_FILE_EXIST_L,
    ERROR_TRANS_BUSY,
    ERROR_OTHER
  };

  // Connector error codes, index by index matching JOM_ERROR_CODE.
  private static final int[] JOM_CONNECT_ERROR_CODE = new int[]{
    -2147287007,
    -2147221535,
    -2147287016,
    -2147287011,
    -2147221532,
    -2147286997,
    -2147286988,
    -2147286991,
    -2147286971,
    -2147286969,
    -2147286989,
    -2147286968,
    -2147221533,
    -2147221534,
    -2147221531,
    -2147287017,
    ConnectorException.OAJC_ERROR_OTHER
  };

  // Converted job completion code for prpriting command.
  private final static int[][] JOBWAIT_ERROR = new int[][]{
    { -101, -2147286939 },
    { -102, -2147286938 },
    { -103, -2147286937 },
    { -104, -2147286936 },
    { -105, -2147286935 },
    { -106, -2147286934 },
    { -107, -2147286933 },
    { -108, -2147286932 },
    { -1, -2147287039 },
    { 0, -2147221536 },
    { 255, -2147287039 }
  };

  private static final int DEFAULT_NO_KIND_ERROR = 0;
  private static final long DEFAULT_NO_DETEAIL_ERROR = 23000060006L;


  /**
   * Filled once in the static block and only read afterwards by getErrorCode; keys are
   * "type-detail" strings, values are Integer connector codes.
   */
  private static final Hashtable errorTable = new Hashtable();

  /**
   * Binds each property id to a prprint option builder; editPrintProperties walks its keys and,
   * for each id present in prop, appends opt.makeOption(value) to the command list.
   */
  protected static final SubCmdMapTable SIMPLE_TBL;

  static {
    // Each put call pairs a property id with an option name; the remaining arguments, a value
    // table, a boolean or numeric bounds, go to the option object for makeOption to use.
    SIMPLE_TBL = new SubCmdMapTable();
    SIMPLE_TBL.putMap(PrintProperties.ID_OUTPUTMODE, "-atmethod", PrintProperties.OUTPUTMODE_TABLE);
    SIMPLE_TBL.putMap(PrintProperties.ID_DIRECTMETHOD, "-atdirect", PrintProperties.DIRECTMETHOD_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_VISUALDIR, "-visualdir", true);
    SIMPLE_TBL.putString(PrintProperties.ID_TITLE, "-title", true);
    SIMPLE_TBL.putString(PrintProperties.ID_COMMENT, "-ttlcomment", true);
    SIMPLE_TBL.putInteger(PrintProperties.ID_STARTPAGE, "-r", 1);
    SIMPLE_TBL.putString(PrintProperties.ID_REPLACESTRING, "-s", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_OUTPUTSCALE, "-atoutputscale", PrintProperties.OUTPUTSCALE_TABLE);
    SIMPLE_TBL.putMap(PrintProperties.ID_LFCODE, "-atlfcode", PrintProperties.LFCODE_TABLE);
    SIMPLE_TBL.putMap(PrintProperties.ID_FFCODE, "-atffcode", PrintProperties.FFCODE_TABLE);
    SIMPLE_TBL.putMap(PrintProperties.ID_BARCODEDATA, "-gbardata", PrintProperties.BARDATA_TABLE);
    SIMPLE_TBL.putyesno(PrintProperties.ID_NODATA, "-atnodata");
    SIMPLE_TBL.putString(PrintProperties.ID_PAPERCODE, "-atpapercode", true);
    SIMPLE_TBL.putyesno(PrintProperties.ID_JEFMODE, "-injefmode");
    SIMPLE_TBL.putString(PrintProperties.ID_PRINTER, "-n", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_PRINTBIN, "-atprintbin", PrintProperties.BIN_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_PRINTBINNAME, "-atprintbinname", true);
    SIMPLE_TBL.putString(PrintProperties.ID_ITEMPRINTBIN, "-itemprintbin", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_PRINTSIDE, "-atprintside", PrintProperties.PRINTSIDE_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_ITEMPRINTSIDE, "-itemprintside", true);
    SIMPLE_TBL.putString(PrintProperties.ID_PRTDEVNAME, "-d", true);
    SIMPLE_TBL.putString(PrintProperties.ID_OWF_LCVISUALFILE, "-gcmvisualfile", true);
    SIMPLE_TBL.putString(PrintProperties.ID_CMVISUALFILE, "-gcmvisualfile", true);
    SIMPLE_TBL.putyesno(PrintProperties.ID_LABELDATA, "-atlabeldata");
    SIMPLE_TBL.putString(PrintProperties.ID_USERID, "-atuserid", true);
    SIMPLE_TBL.putString(PrintProperties.ID_USERCODE, "-atusercode", true);
    SIMPLE_TBL.putString(PrintProperties.ID_MAPFONTFILE, "-atmapfontfile", true);
    SIMPLE_TBL.putString(PrintProperties.ID_BCODADJUST, "-atbcodadjust", true);
    SIMPLE_TBL.putString(PrintProperties.ID_PRINTENVFILE, "-p", true);
    SIMPLE_TBL.putString(PrintProperties.ID_PROPERTYREPLACE, "-atpropertyreplace", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_DRVNAME, "-astream", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_MAKER, "-lwmaker", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_GENERATEDAY, "-generateday", false);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_GENERATETIME, "-generatetime", false);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_KEEPDIR, "-lwkeepdir", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_NOTE1, "-lwnote1", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_NOTE2, "-lwnote2", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_NOTE3, "-lwnote3", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_NOTE4, "-lwnote4", true);
    SIMPLE_TBL.putInteger(PrintProperties.ID_LW_TERM, "-lwterm", 0, 9999);
    SIMPLE_TBL.putyesno(PrintProperties.ID_LW_DELTYPE, "-lwdeltype");
    SIMPLE_TBL.putMap(PrintProperties.ID_LW_SEARCH, "-lwsearch", PrintProperties.LWSEARCH_TABLE);
    SIMPLE_TBL.putMap(PrintProperties.ID_LW_MAIL, "-lwmail", PrintProperties.LWMAIL_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_MAILRCV, "-lwmailrcv", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_FAXSEND, "-lwfaxsend", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_FAXRCV, "-lwfaxrcv", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_FAXRCVFILE, "-lwfaxrcvfile", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_FAXSUBJECT, "-lwfaxsubject", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_FAXCOMMENT, "-lwfaxcomment", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_PRINTFOLDER, "-lwprintfolder", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_LW_PRINTSIDE, "-lwprintside", PrintProperties.LWPRINTSIDE_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_ITEMPRINTSIDE, "-lwitemprintside", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_LW_PRINTBIN, "-lwprintbin", PrintProperties.LWBIN_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_PRINTBINNAME, "-lwprintbinname", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_LW_PAPERCHGMSG, "-lwpaperchgmsg", PrintProperties.LWPCHGMSG_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_STREAMENVFILE, "-in2", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_LW_DSTMETHOD, "-lwdstmethod", PrintProperties.LWDSTMETHOD_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_LW_DSTFOLDER, "-lwdstfolder", true);
    SIMPLE_TBL.putString(PrintProperties.ID_KEEPPDF, "-keeppdf", true);
    SIMPLE_TBL.putString(PrintProperties.ID_PDF_SUBTITLE, "-gpdfsubtitle", true);
    SIMPLE_TBL.putString(PrintProperties.ID_PDF_AUTHOR, "-gpdfauthor", true);
    SIMPLE_TBL.putYN(PrintProperties.ID_PDF_PRINT, "-gpdfprint");
    SIMPLE_TBL.putYN(PrintProperties.ID_PDF_MODIFY, "-gpdfmodify");
    SIMPLE_TBL.putYN(PrintProperties.ID_PDF_SELECT, "-gpdfselect");
    SIMPLE_TBL.putYN(PrintProperties.ID_PDF_ANNOTATE, "-gpdfannotate");
    SIMPLE_TBL.putString(PrintProperties.ID_PDF_PWD, "-gpdfpwd", true);
    SIMPLE_TBL.putString(PrintProperties.ID_PDF_SECUPWD, "-gpdfsecupwd", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_PDF_EMBED, "-gpdfembed", PrintProperties.PDFEMBED_TABLE);
    SIMPLE_TBL.putYN(PrintProperties.ID_PDF_EMBEDREFERENCE, "-gpdfreference");
    SIMPLE_TBL.putMap(PrintProperties.ID_PDF_JPEGQUALITY, "-gpdfjpegquality", PrintProperties.PDFQUALITY_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_PDF_EMBEDFILE, "-gpdfembedfile", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_PDF_AUTOPRINT, "-gpdfautoprint", PrintProperties.PDFAUTOPRINT_TABLE);
    SIMPLE_TBL.putYN(PrintProperties.ID_PDF_HIDETOOLBAR, "-gpdfhidetoolbar");
    SIMPLE_TBL.putYN(PrintProperties.ID_PDF_HIDEMENUBAR, "-gpdfhidemenubar");
    SIMPLE_TBL.putYN(PrintProperties.ID_PDF_FULLSCREEN, "-gpdffullscreen");
    SIMPLE_TBL.putYN(PrintProperties.ID_PDF_BOOKMARK, "-gpdfbookmark");
    SIMPLE_TBL.putString(PrintProperties.ID_PDF_BOOKMARKITEM, "-gpdfbookmarkitem", true);
    SIMPLE_TBL.putString(PrintProperties.ID_PDF_DOCENVFILE, "-in5", true);
    SIMPLE_TBL.putString(PrintProperties.ID_PDF_LIMIT, "-gpdflimit", true);
    SIMPLE_TBL.putString(PrintProperties.ID_PDF_OUTINFOFILE, "-gpdfoutinfofile", true);
    SIMPLE_TBL.putString(PrintProperties.ID_FAX_DRVNAME, "-afax", true);
    SIMPLE_TBL.putString(PrintProperties.ID_FAX_SEND, "-atfaxsend", true);
    SIMPLE_TBL.putString(PrintProperties.ID_FAX_RCV, "-atfaxrcv", true);
    SIMPLE_TBL.putString(PrintProperties.ID_FAX_RCVFILE, "-infaxrcvfile", true);
    SIMPLE_TBL.putString(PrintProperties.ID_FAX_SUBJECT, "-atfaxsubject", true);
    SIMPLE_TBL.putString(PrintProperties.ID_FAX_COMMENT, "-atfaxcomment", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_PRTMODE, "-atprtmode", PrintProperties.PRTMODE_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_JOBHRESUME, "-jobhresume", false);
    SIMPLE_TBL.putInteger(PrintProperties.ID_JOBPRIORITY, "-jobpriority", 1, 99);
    SIMPLE_TBL.putString(PrintProperties.ID_INFORM, "-inform", true);
    SIMPLE_TBL.putN(PrintProperties.ID_JOBBANNER, "-jobbanner");
    SIMPLE_TBL.putMap(PrintProperties.ID_JOBWAIT, "-jobwait", PrintProperties.JOBWAIT_TABLE);
    SIMPLE_TBL.putYN(PrintProperties.ID_JOBPAPERCODE, "-jobpapercode");
    SIMPLE_TBL.putString(PrintProperties.ID_JOBRMSGHOST, "-jobrmsghost", true);
    SIMPLE_TBL.putString(PrintProperties.ID_JOBUSERNAME, "-jobusername", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_OWF_DESTINATION, "-gowfdestination", OwfProperties.DESTINATION_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_OWF_PREVIEWRATE, "-gowfpreviewrate", false);
    SIMPLE_TBL.putYESNO(PrintProperties.ID_OWF_OPENPRTDLG, "-gowfopenprtdlg");
    SIMPLE_TBL.putMap(PrintProperties.ID_OWF_PRTPREVENTION, "-gowfprtprevention", OwfProperties.PRTPREVENTION_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_KEEPOWF, "-gowffile", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_OWF_EMBED, "-gowfembed", OwfProperties.EMBED_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_OWF_REGFONT, "-gowfregfont", true);
    SIMPLE_TBL.putYESNO(PrintProperties.ID_OWF_PRTCLOSE, "-gowfprtclose");
    SIMPLE_TBL.putString(PrintProperties.ID_LM_LOGICALDESTINATION, "-glmlogicaldestination", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LM_REQUESTTERMINAL, "-glmrequestterminal", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LM_CREATEFORMUSER, "-glmcreateuser", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_LM_OUTMODE, "-glmoutmode", PrintProperties.LMOUTMODE_TABLE);
    SIMPLE_TBL.putMap(PrintProperties.ID_LM_KEEPFORMMODE, "-glmkeepmode", PrintProperties.LMKEEPMODE_TABLE);
    SIMPLE_TBL.putInteger(PrintProperties.ID_LM_TERM, "-glmkeepdays", 0, 9999);
    SIMPLE_TBL.putString(PrintProperties.ID_LM_INFOFILE, "-glminfofile", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LM_OPRIDINFO, "-glmopridinfo", true);
    SIMPLE_TBL.putString(PrintProperties.ID_LM_APROVINFO, "-glmaprovinfo", true);
    SIMPLE_TBL.putString(PrintProperties.ID_KEEPXLSX, "-keepxlsx", true);
    SIMPLE_TBL.putString(PrintProperties.ID_XLSX_DOCENVFILE, "-inexcelinfofile", true);
    SIMPLE_TBL.putMap(PrintProperties.ID_XLSX_OUTPUTFORM, "-gxlsxoutputform", PrintProperties.XLSXOUTPUTFORM_TABLE);
    SIMPLE_TBL.putString(PrintProperties.ID_XLSX_SHEETNAME, "-gxlsxsheetname", true);
    SIMPLE_TBL.putString(PrintProperties.ID_XLSX_SHEETNAMEITEM, "-gxlsxsheetnameitem", true);
    SIMPLE_TBL.putString(PrintProperties.ID_XLSX_OUTINFOFILE, "-gxlsxoutinfofile", true);

    // Flattens the grouped error keys: "19-16842788", for example, sits in the second group and so
    // maps to the second connector code, -2147221535.
    for (int i = 0; i < JOM_ERROR_CODE.length; i++) {
      for (int j = 0; j < JOM_ERROR_CODE[i].length; j++){

        errorTable.put(JOM_ERROR_CODE[i][j], new Integer(JOM_CONNECT_ERROR_CODE[i]));

      }
    }
  }



  /**
   * Rejects null arguments before anything else, so every later method can assume form and prop
   * are set.
   */
  SubPrintFT(FormBase fb, PrintProperties prop) throws ConnectorException {
        
    if( fb == null || prop == null ) {
      ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "FormBase or PrintProperties is null");
      throw e;
    }


    // Later steps change this.prop, setting ID_LABELDATA below and removing entries in
    // editPrintProperties.
    this.prop = (PrintProperties)prop.clone();

    // Only the FormsFile inside a stream is kept, so the rest of the class handles just FormsFile
    // and Forms.
    if( fb instanceof FormsStream ) {
      this.form = ((FormsStream)fb).getFormsFile();
    } else {

      this.form = fb;
    }

    int l_lang = 0;
    // A FormsFile supplies the data file name and encoding directly; for Forms neither is read in
    // Java, so datacode stays 0 and editLangOption falls back to the resource code.
    if( form instanceof FormsFile ) {
      FormsFile f = (FormsFile)form;
      l_lang = f.getFileType();
      assetsdir = f.getAssetDir();
      filename = ((FormsFile)form).getDataFileName();
      datacode = ((FormsFile)form).getDataFile_encoding();
      handle = ((FormsFile)form).getHandle();
    } else if( form instanceof Forms ) {

      Forms f = (Forms)form;
      l_lang = f.getFileType();

      assetsdir = f.getAssetDir();
      handle = ((Forms)form).getHandle();


      // The data file name for Forms is looked up through the native handle rather than a Java
      // getter.
      getDataFileNameJNI(handle);
      execDataSourceFlag = f.getExecDataSourceFlag();
      // A nonzero flag sets ID_LABELDATA to "true", which SIMPLE_TBL later turns into the
      // -atlabeldata option.
      if (execDataSourceFlag != 0) {
        this.prop.setProperty(PrintProperties.ID_LABELDATA, "true");
      }

    } else {

      throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "FormBase is invalid.");
    }

    // Every JNI call here returns 0 on success; oajcErrorHandling turns any other value into a
    // ConnectorException carrying that code.
    if (assetsdir == null) {
      // Get one from the native library.
      int err = getAssetsDirJNI();
      oajcErrorHandling(err, "getAssetsDir failed.");
    }

    // Maps the form file type to lang: types 1 and 4 keep their value, while 5 and 6 both become 7
    // and differ only in oa_euctype. For example, type 5 gives lang 7 and "s90", so editLangOption
    // later writes "-aeuctype s90" and "-inapplilang ja_JP.eucJP".
    switch(l_lang ) {
      case 1:
        lang = 1;
        break;
      case 4:
        lang = 4;
        break;
      case 5:
        lang = 7;
        oa_euctype = "s90";
        break;
      case 6:
        lang = 7;
        oa_euctype = "u90";
        break;
      default: {
        // System default.
        // Get one from OA JNI.
        int err = getEnvLangJNI();
        oajcErrorHandling(err, "getEnvLang failed.");
        break;
      }
    }

    // Runs for every form type after the language switch; a failure here aborts construction with
    // the native error code.
    int err = getLcInstDirJNI();
    oajcErrorHandling(err, "getLcInstDir failed.");
  }



  private native int ChangeOpenModeJNI(long handle, int mode);

  /**
   * Create the encrypted parameter file.
   */
  private String CreateEncryptParamFile(String cmd) throws ConnectorException {

    // Relies on getPropertiesFile having set AppSvrTmpDir and encryptJobID; with an id of "abc"
    // the path is "<work dir>/abc.bin". The command is written as one UTF-8 line ending in CRLF
    // before the native call encrypts the file at that path.
    String paramfile = new StringBuffer( String.valueOf(AppSvrTmpDir) ).append( File.separator ).append( encryptJobID ).append( ENCRYPT_EXT ).toString();

    try {


      String cmdline = new StringBuffer( String.valueOf(cmd) ).append( "\r\n" ).toString();
      FileOutputStream output = new FileOutputStream( paramfile );
      output.write( cmdline.getBytes("UTF-8") );
      output.flush();
      output.close();


      int err = EncryptFileJNI( encryptType, paramfile );
      oajcErrorHandling( err, "Failed: Execution of EncryptFileJNI method." );

      return paramfile;

    } catch (FileNotFoundException e) {
      // A FileNotFoundException while creating the file is reported as OAJC_ERROR_DISK_FULL; any
      // other I/O error becomes OAJC_ERROR_INTERNAL.
      ConnectorException ex = new ConnectorException(ConnectorException.OAJC_ERROR_DISK_FULL, e, e.toString());
      throw ex;

    } catch(IOException e) {
      ConnectorException ex = new ConnectorException(ConnectorException.OAJC_ERROR_INTERNAL, e, e.toString());
      throw ex;
    }
  }



  private native int EncryptFileJNI( int mode, String paramFile );




  /**
   * Prints through an MdFile instead of a prprint command line. It loads the defaults, creates a
   * work directory, gathers the form, data and list files into keyValue, and saves an MdFile
   * describing them into the md work directory. That MdFile is pushed last, with responderApp set
   * to "empty", and the method then reads result.inf for the outcome. Synchronized because the
   * work directory, the job instruction fields and AppSvrTmpDir are per-instance state that one
   * print call sets and the finally block clears.
   */
  protected  synchronized void MdPrintOut(String host, MdProperties[] props) throws MdConnectorException, ConnectorException {
    String _METHODNAME_ = "MdPrintOut";
    String _SOURCECODE_ = "1060100";
    MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
      new StringBuffer("IN called Host:").append(host).append(" PropsLength:").append((props != null) ? props.length : 0).toString());
    // The first MdProperties' unique id is the prefix for the MdFile name and for every error
    // detail; props must hold at least one element.
    String prefix = props[0].getMultiUniqueID();
    String mdFileDirName = null;
    String mdFileName = null;
    boolean mdFile_deleteFlag = false;
    try {
      _SOURCECODE_ = "1060101";
      reqProp = getRequesterProperty();
      _SOURCECODE_ = "1060102";
      pushJobInstruction = getPushJobInstruction();
      _SOURCECODE_ = "1060103";


      transferproperty = getTransferProperty();
      // DefaultMultiJobInstruction
      _SOURCECODE_ = "1060104";
      // This file is read only for its job.class value, which is copied into the push instruction
      // further down.
      String defaultMultiJobInstructionPath = new StringBuffer(getStandardPath()).append(File.separator).append(REQUESTER_DATA_DIR).append(File.separator).append(MDPUSHJOBINSTRUCTION).toString();
      IniFile defaultMultiJobInstruction = new IniFile();

      try {
        defaultMultiJobInstruction.readIni(defaultMultiJobInstructionPath, ENC);
      } catch (IOException io) {
        String msg = new StringBuffer("IOException is occured, FileName:").append(defaultMultiJobInstructionPath).toString();
        MdConnectorException me = new MdConnectorException(1, MdConnectorException.MD_ERROR_FILE_FAIL, io, _SOURCECODE_);
        me.setDetailParam("keyword1", prefix);
        me.setDetailParam("keyword2", host);
        me.setDetailParam("keyword4", msg);
        MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
        throw me;
      }

      _SOURCECODE_ = "1060105";
      // Work directory
      String subDir = mkAppSvrTmpDir();
      pushJobInstruction.setProperty(PUSH_RESPONDER_ROOT, subDir);
      // JOB(Session) ID
      _SOURCECODE_ = "1060106";
      pushJobInstruction.setProperty(JOB_ID, subDir);
      pushJobInstruction.setProperty(JOB_SESSION_ID, subDir);

      _SOURCECODE_ = "1060108";
      // Unlike PrintOut, only PUSH_TO is set here: PULL_TO is never filled and no pull job is
      // built on this path.
      Hashtable keyValue  = new Hashtable();

      keyValue.put(PUSH_TO, host);


      // Each edit call appends its files to PUSH_CONTENTS and PUSH_CONTENTS_NAME in call order;
      // editDataFile throws for group output when the form has no data file.
      editCompressResource(prop,keyValue);
      editFormNameJob(keyValue);
      editDataFile(keyValue);
      editLcFile(keyValue);
      editLcBinFile(keyValue);
      editLcVisualFile(keyValue);

      // MdFile
      _SOURCECODE_ = "1060107";
      try {
        // A failure to find the md directory is tagged with error sender 1 before the outer catch
        // adds the prefix and host.
        mdFileDirName = MdConfig.getMdDir() + File.separatorChar + RELATIVE_MDFILEDIR;
      } catch (MdConnectorException me) {
        me.setErrorSender(1);
        throw me;
      }
      MdFile mdFile = getMdFile(form, props);
      // checkName is the ";"-joined list of names already being pushed; getMdFileName avoids any
      // MdFile name found inside it.
      String checkName = (String)keyValue.get(PUSH_CONTENTS_NAME);
      mdFileName = getMdFileName(mdFile, checkName, mdFileDirName, prefix);
      String mdFilePath = mdFileDirName + File.separatorChar + mdFileName;
      mdFile.saveMdFile(mdFilePath);
      // The saved MdFile is pushed as the last entry, after all form and data files.
      subSetPushContents(mdFilePath, keyValue);

      // pushJobInstruction
      pushJobInstruction.setProperty(PUSH_MDFILE_NAME, mdFileName);
      // The job class comes from DefaultMultiJobInstruction rather than the default push
      // instruction, so the remote side receives the multi-job class for this push.
      pushJobInstruction.setProperty("job.class", defaultMultiJobInstruction.getIni("job.class"));


      // No command line is sent on this path; the placeholder only satisfies
      // editPushJobIstruction's check that responderApp is set.
      keyValue.put(PUSH_RESPONDER_APP, "empty");
      _SOURCECODE_ = "1060109";
      String[] pushJobInst = editPushJobIstruction(pushJobInstruction, transferproperty, keyValue);
      _SOURCECODE_ = "1060110";
      RequesterRMI requester = new RequesterRMI();
      String proppath = new StringBuffer(getStandardPath()).append(File.separator).append(REQUESTER_DIR).append(File.separator).append(REQUESTERPROPERTY).toString();
      // A nonzero return aborts before any transfer; the message joins the return, type and detail
      // codes as "ret-type-detail".
      int ret = requester.setRequestProperty(proppath);
      if(ret != 0) {
        ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_OTHER, ret + "-" + requester.getTypeCode() + "-" + requester.getDetailCode());
        throw e;
      }

      _SOURCECODE_ = "1060111";
      // Read sharing is enabled only for the duration of the push; the failure branch restores no
      // sharing before oajcErrorFtHandling throws, so the form is not left shareable.
      int err = ChangeOpenModeJNI(handle, FILE_SHARE_READ);
      oajcErrorHandling(err);
      // PUSH
      _SOURCECODE_ = "1060112";
      ret = requester.executeJob(pushJobInst);
      if(ret != 0) {
        ChangeOpenModeJNI(handle, FILE_SHARE_NOSHARE);
        oajcErrorFtHandling(ret, requester.getTypeCode(), requester.getDetailCode(), "While sending files.");
      }
      _SOURCECODE_ = "1060113";
      err = ChangeOpenModeJNI(handle, FILE_SHARE_NOSHARE);
      oajcErrorHandling(err);

      _SOURCECODE_ = "1060114";


      // The same path editPushJobIstruction set as PUSH_OUTPUT_FILE; mdErrorHandling returns
      // normally only when its second line reports 0.
      String resultFilePath = AppSvrTmpDir + File.separatorChar + RESULTINF;
      // result.inf
      mdErrorHandling(resultFilePath);
      // Reached only after a reported success; the finally block then deletes the MdFile,
      // otherwise it keeps it as "<prefix>.err".
      mdFile_deleteFlag = true;
      _SOURCECODE_ = "1060115";
    } catch (MdConnectorException me) {
      me.setDetailParam("keyword1", prefix);
      me.setDetailParam("keyword2", host);
      throw me;
    } catch (ConnectorException ce) {
      throw ce;
    } catch (RemoteException re) {
      throw new ConnectorException(ConnectorException.OAJC_ERROR_REMOTEEXCEPTION, re, re.getMessage());
    } catch (Throwable t) {
      String msg = new StringBuffer(t.getClass().getName()).append(" is occured").toString();
      MdConnectorException me = new MdConnectorException(1, MdConnectorException.MD_ERROR, t, _SOURCECODE_);
      me.setDetailParam("keyword1", prefix);
      me.setDetailParam("keyword2", host);
      me.setDetailParam("keyword4", msg);
      MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
      throw me;
    } finally {
      // Cleanup failures are only logged, so they never replace the exception that ended the try
      // block.
      _SOURCECODE_ = "1060115";
      try {
        deleteWorkDir();
      } catch (Throwable t) {
        String msg = new StringBuffer("Failed to workDir:").append(AppSvrTmpDir).append(", ").append(t.getClass().getName()).append(" is occured").toString();
        MdSyslog.putSyslog(SyslogMessageCode.ERROR_DIR_FAIL, _SOURCECODE_, prefix, host, null, msg);
        MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
      }

      _SOURCECODE_ = "1060116";
      // MdFile 
      try {
        deleteMdFile(prefix, mdFileDirName, mdFileName, mdFile_deleteFlag);
      } catch (Throwable t) {
        String msg = new StringBuffer("Failed to ").append((mdFile_deleteFlag)?" delete":" rename").append("MdFile:").append(mdFileName).append(", ").append(t.getClass().getName()).append(" is occured").toString();
        MdSyslog.putSyslog(SyslogMessageCode.ERROR_FILE_FAIL, _SOURCECODE_, prefix, host, null, msg);
        MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
      }
      _SOURCECODE_ = "1060117";
      MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("OUT MdPrintOut result:").append(mdFile_deleteFlag).toString());

    }
  }

  /**
   * Builds and runs a print job from the constructor's form and prop. getPropertiesFile must run
   * first, since it creates the work directory and the job instruction objects that the edit
   * methods write into. The encrypt mode is read before editAprCommand, which depends on it. The
   * push runs first and the pull afterwards, and the work directory is removed in the finally
   * block whatever happens.
   */
  protected synchronized void PrintOut() throws ConnectorException, RemoteException {

    putLog(DEBUG, "SubPrintFT#PrintOut Start.");

    reqProp = getRequesterProperty();

    // Runs outside the try, so an exception here skips the finally block's cleanup.
    getPropertiesFile();
    Vector cmdSelect = new Vector();
    Hashtable keyValue  = new Hashtable();


    try {
      // Parameter encryption.
      encryptType = getParamSendMode();
      // Fills cmdSelect with options in the order they will appear on the command line, and
      // keyValue with host, pushed files and pull settings.
      editPrintProperties(cmdSelect, keyValue);
      editAprCommand(cmdSelect, keyValue);
      // Also writes the per-job transfer property file into the work directory, so it must come
      // after getPropertiesFile.
      String[] pushJobInst = editPushJobIstruction(pushJobInstruction, transferproperty, keyValue);
      String[] pullJobInst = null;
      // A pull job only when a result file is to be returned.
      if (prop.containsKey(PrintProperties.ID_RETURNPDFPATH) || prop.containsKey(PrintProperties.ID_RETURNOWFPATH) || prop.containsKey(PrintProperties.ID_RETURNXLSXPATH)) {
        pullJobInst = editPullJobIstruction(pullJobInstruction, transferproperty, keyValue);
      }

      RequesterRMI requester = new RequesterRMI();
      String proppath = new StringBuffer(getStandardPath()).append(File.separator).append(REQUESTER_DIR).append(File.separator).append(REQUESTERPROPERTY).toString();

      int ret = requester.setRequestProperty(proppath);

      if(ret != 0) {
        ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_OTHER, ret + "-" + requester.getTypeCode() + "-" + requester.getDetailCode());
        throw e;
      }

      // Same share-mode bracket as in MdPrintOut: read sharing during the push only, restored on
      // both the success and failure branches.
      int err = ChangeOpenModeJNI(handle, FILE_SHARE_READ);
      oajcErrorHandling(err);


      // PUSH
      putLog(DEBUG, "SubPrintFT#PrintOut executeJob(PushJob) Start.");

      ret = requester.executeJob(pushJobInst);
      putLog(DEBUG, "SubPrintFT#PrintOut executeJob(PushJob) End.");
      if(ret != 0) {
        ChangeOpenModeJNI(handle, FILE_SHARE_NOSHARE);
        oajcErrorFtHandling(ret, requester.getTypeCode(), requester.getDetailCode(), "While sending files.");
      }

      err = ChangeOpenModeJNI(handle, FILE_SHARE_NOSHARE);
      oajcErrorHandling(err);



      // PULL
      if(pullJobInst != null) {
        putLog(DEBUG, "SubPrintFT#PrintOut executeJob(PullJob) Start.");
        ret = requester.executeJob(pullJobInst);
        putLog(DEBUG, "SubPrintFT#PrintOut executeJob(PullJob) End.");
        if(ret != 0) {
          oajcErrorFtHandling(ret, requester.getTypeCode(), requester.getDetailCode(), "While getting the document.");
        }
      }

    } finally {

      try {
        deleteWorkDir();
      } catch(Exception e) {
      }

      putLog(DEBUG, "SubPrintFT#PrintOut End.");

    }
  }




  private native int SetListEnvKeysJNI(long handle, String envKey);
  private native int UnsetAllOptionJNI(long handle);

  /**
   * Returns null for null, returns the name unchanged when it already starts or ends with a quote,
   * and otherwise wraps it: abc gives "abc", while "abc is returned as is.
   */
  private String addDoubleQuotes(String name) {
    if(name == null) {
      return null;
    }

    name.trim();
    if(name.startsWith("\"") || name.endsWith("\"") ) {

      return name;
    }

    return new StringBuffer("\"").append(name).append("\"").toString();
  }

  /**
   * Runs first in editPrintProperties, so a missing host or conflicting return paths fail before
   * any file is pushed or any command is built.
   */
  private void checkPrintProperties() throws ConnectorException{
    int id = PrintProperties.ID_HOST;
    if(prop.containsKey(id) == false || prop.getProperty(id) == null) {
      throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "ID_HOST is required.");
    }
    // Only one return file may be chosen.
    boolean bRPdf = prop.containsKey(PrintProperties.ID_RETURNPDFPATH);
    boolean bROwf = prop.containsKey(PrintProperties.ID_RETURNOWFPATH);
    boolean bRExcel = prop.containsKey(PrintProperties.ID_RETURNXLSXPATH);
    if ((bRPdf && bROwf) || (bROwf && bRExcel) || (bRExcel && bRPdf)) {
      throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "ID_RETURNPDFPATH, ID_RETURNOWFPATH, and ID_RETURNXLSXPATH cannot be specified at the same time.");
    }
  }

  // Deletes the MdFile on success, otherwise keeps it as an error file.
  private boolean deleteMdFile(String prefix, String mdFileDirName, String mdFileName, boolean mdFileTreat){
    // Returns false without touching the disk when the prefix or name is null or the file is gone,
    // as when MdPrintOut failed before choosing a name; otherwise it returns the outcome of the
    // last delete or rename tried.
    String _METHODNAME_ = "deleteMdFile";
    String _SOURCECODE_ = "1060400";
    MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
      new StringBuffer("IN deleteMdFile prefix:").append(prefix).append(" mdFileDirName:").append(mdFileDirName).append(" mdFileName:").append(mdFileName).append(" mdFileTreat:").append(mdFileTreat).toString());
    boolean result = false;
    try {
      _SOURCECODE_ = "1060401";
      if (prefix == null) {
        return false;
      }
      if (mdFileName == null) {
        return false;
      }
      String mdFileFullName = mdFileDirName + File.separatorChar + mdFileName;
      _SOURCECODE_ = "1060402";
      File mdFile = new File(mdFileFullName);
      if (mdFile.exists() == false) {
        return false;
      } else if (mdFileTreat == true) {
        //MdFile delete
        _SOURCECODE_ = "1060403";
        result = mdFile.delete();
        if (result == false) {
          String msg = new StringBuffer("Failed to delete MdFile:").append(mdFileFullName).toString();
          MdSyslog.putSyslog(SyslogMessageCode.ERROR_FILE_FAIL, _SOURCECODE_, prefix, null, null, msg);
          MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
        }
      } else {
        // MdFile kept as an error file
        _SOURCECODE_ = "1060405";
        // One error file per prefix: an older "<prefix>.err" is removed so the rename can take its
        // name.
        String errorMdFileName = mdFileDirName + File.separatorChar + prefix + ".err";
        File errorMdFile = new File(errorMdFileName);
        // Remove any previous error file of this prefix
        if (errorMdFile.exists() == true) {
          errorMdFile.delete();
        }
        //MdFile rename
        result = mdFile.renameTo(errorMdFile);
        if (result == false) {
          String msg = new StringBuffer("Failed to rename MdFile:").append(mdFileFullName).toString();
          MdSyslog.putSyslog(SyslogMessageCode.ERROR_FILE_FAIL, _SOURCECODE_, prefix, null, null, msg);
          MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
        }
        _SOURCECODE_ = "1060406";
        // Keep the number of error files bounded
        int errorFileNum = MdUtility.getFileNum(mdFileDirName, ".err");
        // Only one file is removed per call: with 22 error files present, the oldest is deleted
        // and 21 remain.
        if (errorFileNum > 20) {
          File oldestErrorFile = MdUtility.getOldestFile(mdFileDirName, ".err");
          if (oldestErrorFile != null) {
            result = oldestErrorFile.delete();
            if (result == false) {
              String msg = new StringBuffer("Failed to delete OldestFile:").append(oldestErrorFile).toString();
              MdSyslog.putSyslog(SyslogMessageCode.ERROR_FILE_FAIL, _SOURCECODE_, prefix, null, null, msg);
              MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
            }
          }
        }
      }
    } finally {
      _SOURCECODE_ = "1060407";
      MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("OUT deleteMdFile:").append((mdFileTreat)?"delete":"rename").append(" is ").append(result).toString());
    }
    return result;

  }

  /**
   * Deletes only the entries directly inside the work directory and then the directory itself;
   * File.delete fails on a non-empty directory, and none of the results are checked. AppSvrTmpDir
   * is set to null in every case where the directory existed, so a second call returns at once.
   */
  protected void deleteWorkDir() {
    if (AppSvrTmpDir == null) {
      return;
    }
    File dir = new File(AppSvrTmpDir);
    if(dir.isDirectory() == false) {
      return;
    }
    File[] dirFile = dir.listFiles();
    if(dirFile != null && dirFile.length != 0) {

      for(int i = 0; i < dirFile.length; i++) {
        dirFile[i].delete();
      }

    }

    dir.delete();
    AppSvrTmpDir = null;
    return;
  }

  private void editAprCommand(Vector cmdSelect, Hashtable keyValue)
  throws ConnectorException {
        
    // The command text starts with "prprint"; each element of cmdSelect is appended after a space
    // in the order it was added, so ["-l e", "-indir %dir%"] gives "prprint -l e -indir %dir%".
    String val = CMD_PRCONNECT;

    int cmdSize = cmdSelect.size();
    // An empty list is rejected, although editPrintProperties always adds "-l e" before this runs.
    if(cmdSize == 0) {
      ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "prprint arg is 0");
      throw e;
    }

    Enumeration enumeration= cmdSelect.elements();
    while( enumeration.hasMoreElements() ) {
      String command  = (String) enumeration.nextElement();
      val = new StringBuffer( val ).append( " " ).append( command ).toString();
    }

    switch ( encryptType ) {
      // In SECURE mode the whole command goes into an encrypted file in the work directory.
      // responderApp then becomes "-encrypttype 1 -encryptfile <id>.bin" and that file is added to
      // the push contents, so the remote side receives it with the job.
      case PARAMSEND_ENCRYPT_SECURE: {
        String encryptFilePath = CreateEncryptParamFile( val );
        File encryptFile = new File( encryptFilePath );
        String encryptFileName = encryptFile.getName();

        val = new StringBuffer( CMD_ENCRYPTTYPE ).append( " " ).append( PARAMSEND_ENCRYPT_SECURE ).append( " " ).append( CMD_ENCRYPTFILE ).append( " " ).append( encryptFileName ).toString();
        keyValue.put( PUSH_RESPONDER_APP, val );
        subSetPushContents( encryptFilePath, keyValue );
        break;
      }
      default:
        keyValue.put( PUSH_RESPONDER_APP , val );
        break;
    }
  }

  /**
   * Compression defaults to off (1); only the value that COMPRESOURCE_TABLE.value2Key maps to 2
   * sets TRANS_COMPRESS, and that value later reaches the per-job transfer property.
   */
  private void editCompressResource(PrintProperties prop,Hashtable keyValue) throws ConnectorException{	
    int compress = 1;
    int id = PrintProperties.ID_COMPRESSRESOURCE;
    if(prop.containsKey(id) ){
      compress = RemoteProperties.COMPRESOURCE_TABLE.value2Key(prop.getProperty(id));
    }
    if(compress == 2){
      keyValue.put(TRANS_COMPRESS,"true");
    }
  }

  /**
   * Builds one -c option. When ID_COPYNUMBERPRT is true the result is "-c PRT" and the copy count
   * is not read. Otherwise a count of 0 adds nothing, counts from 1 to 999 are accepted, and
   * collation adds a "!": 3 collated copies give "-c !3".
   */
  private void editCopyNumber(PrintProperties prop, Vector cmdSelect) throws ConnectorException {
        
    String copyprt = null;
    String cmdLine = null;
    Boolean bcopyprt = prop.getPropertyBoolean(PrintProperties.ID_COPYNUMBERPRT);
    if(bcopyprt != null && bcopyprt.booleanValue()) {
      copyprt = "PRT";
      cmdLine = CMD_C + " ";
      cmdLine = cmdLine + copyprt;
    } else {
      // Copy number
      int val = prop.getPropertyint(PrintProperties.ID_COPYNUMBER);
      if(val == 0) {
        return;
      }

      if(val < 0 || val > 999) {
        ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, new StringBuffer("failed PrintProperties#setCopyNumber() = ").append(val).toString());
        throw e;
      }

      cmdLine = CMD_C + " ";
      Boolean bval = prop.getPropertyBoolean(PrintProperties.ID_COPYNUMBERCOLLATE);

      if(bval != null && bval.booleanValue()) {
        cmdLine = cmdLine + "!";
      }

      cmdLine = cmdLine + val;

    }

    cmdSelect.addElement(cmdLine);
    return;
  }

  /**
   * Returns the data file's short name for -f and -adeldata, or null when no data file is set.
   * subSetPushContents throws if the file does not exist, so the name is only returned for a file
   * that is actually pushed.
   */
  private String editDataFile(Hashtable keyValue) throws ConnectorException {


    String data  = filename;
    if(data == null && isGrpOut()) {
      throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "When outputting multi-form, DataFile is required.");
    }

    String name = "";
    if(data != null) {
      name = subSetPushContents(data, keyValue);
    }
    return name.length() == 0 ? null : name;
  }

  /**
   * An end page of 0 means none; otherwise it must not be below the start page, and page 12 gives
   * "-e 12".
   */
  private void editEndPage(PrintProperties prop, Vector cmdSelect) throws ConnectorException{
    int page = prop.getEndPage();
    if(page == 0) {
      return;
    }
    if(page < prop.getStartPage()) {
      ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "PrintProperties#setEndPage() is smaller than setStartPage()");
      throw e;
    }

    String cmdLine = new StringBuffer(CMD_E).append(" ").append(page).toString();

    cmdSelect.addElement(cmdLine);
    return;
  }

  /**
   * Group output passes the form names with -gcmform. A single form passes the quoted script file
   * path with no option name, which is why editPrintProperties adds it last. isGrpOut is true for
   * every Forms, so the FormsFile cast in the else branch is reached only with a FormsFile.
   */
  private void editFormName(Vector cmdSelect) throws ConnectorException{

    if(isGrpOut()){
      String filename = null;
      if(form instanceof FormsFile) {
        filename = ((FormsFile)form).getLcForm();
      } else if(form instanceof Forms) {
        filename = ((Forms)form).getLcForm();
      } else {
        throw new ConnectorException(ConnectorException.OAJC_ERROR_OTHER);
      }
      if(filename != null) {
        cmdSelect.addElement(new StringBuffer(CMD_GCMFORM).append(" ").append(addDoubleQuotes(filename)).toString());
      }

    } else {

      String fileName = ((FormsFile)form).getScriptFile();
      if(fileName == null) {
        ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "When outputting a single form, setScriptFile is required.");
        throw e;
      }
      String cmdLine = addDoubleQuotes(fileName);

      cmdSelect.addElement(cmdLine);
    }
  }

  /**
   * With NOSEND it returns null and pushes no resources. Otherwise the name string may list
   * several forms separated by ";", and each one pushes eight files from assetsdir. The .bip and
   * .pmd files must exist, while the other suffixes and the kol5 .ovd are skipped when absent. For
   * "A;B" this means A.bip and A.pmd, then A's optional files, then B's. The whole string is
   * returned for -adelname.
   */
  private String editFormNameJob(Hashtable keyValue) throws ConnectorException{
    if(!isSendResource()) {
      return null;
    }
    String formsname = null;
    if(form instanceof FormsFile) {
      FormsFile f = (FormsFile)form;
      if(isGrpOut()) {
        formsname = f.getLcForm();
        if(formsname == null) {
          throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "When outputting multi-form, setLcForm is required.");
        }
      } else {
        formsname = f.getScriptFile();
        if(formsname == null) {
          throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "When outputting a single form, setScriptFile is required.");
        }
      }
    } else if(form instanceof Forms) {
      formsname = ((Forms)form).getLcForm();
    } else {
      throw new ConnectorException(ConnectorException.OAJC_ERROR_OTHER);
    }


    StringTokenizer strToken = new StringTokenizer(formsname, DELIM);
    while(strToken.hasMoreElements()) {
      String val = strToken.nextToken();

      // Form resource files
      String ppath = assetsdir + File.separator;
      String str = new StringBuffer(ppath).append(val).toString();
      subSetPushContents(new StringBuffer(str).append(".bip").toString(), keyValue);
      subSetPushContents(new StringBuffer(str).append(".pmd").toString(), keyValue);
      subSetPushContents(new StringBuffer(str).append(".psf").toString(), keyValue, false);
      subSetPushContents(new StringBuffer(str).append(".fae").toString(), keyValue, false);
      subSetPushContents(new StringBuffer(str).append(".js").toString(), keyValue, false);
      subSetPushContents(new StringBuffer(str).append(".dse").toString(), keyValue, false);
      subSetPushContents(new StringBuffer(str).append(".ovd").toString(), keyValue, false);
      subSetPushContents(new StringBuffer(ppath).append(KOL5DIR).append(File.separator).append(val).append(".ovd").toString(), keyValue, false);

    }
    return formsname;
  }

  private void editGrpDelimit(Vector cmdSelect) throws ConnectorException{
    // Delimiter modes 1 to 6 are accepted and 0 means none was set: mode 1 takes the quoted custom
    // delimiter, and 4 and 5 also need a byte width.
    int encode = ((FormsFile)form).getGrpDelimitMode();
    if(encode == 0) {
      ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "FormsFile#setGrpDelimitMode() is not exists");
      throw e;
    }

    String cmdLine = CMD_GRPDELIMIT + " ";
    switch(encode) {
      case 1: // custom delimiter
        String  delim  = ((FormsFile)form).getGrpDelimit();
        if(delim == null) {
          ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "FormsFile#setGrpDelimit() is not exists");
          throw e;
        }

        cmdLine = cmdLine + addDoubleQuotes(delim);
        break;

      case 2: // SPACE
        cmdLine = cmdLine + CMD_DELIMIT_SPACE;
        break;

      case 3: // TAB
        cmdLine =  cmdLine + CMD_DELIMIT_TAB;
        break; 

      // The fixed-width modes add two elements in order; mode 4 with 80 bytes gives "-grpdelimit
      // FIXED" followed by "-grpbytes 80".
      case 4: // FIXED
        cmdLine =  cmdLine + CMD_DELIMIT_FIXED;
        cmdSelect.addElement(cmdLine);

        cmdLine = CMD_GRPBYTES + " ";
        cmdLine = cmdLine + getGrpBytes(form);

        break; 
      case 5: // FIXED_DELIMIT
        cmdLine =  cmdLine + CMD_DELIMIT_FIXEDDELIMIT;
        cmdSelect.addElement(cmdLine);

        cmdLine = CMD_GRPBYTES + " ";
        cmdLine = cmdLine + getGrpBytes(form);

        break; 

      case 6: // XML
        cmdLine =  cmdLine + CMD_DELIMIT_XML;
        break; 

      default :
        ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, new StringBuffer("setGrpDelimitMode is invalid. ").append(encode).toString());
        throw e;
    }

    cmdSelect.addElement(cmdLine);
    return;

  }

  /**
   * Push and pull go to the same host; checkPrintProperties has already ensured ID_HOST is set.
   */
  private void editHost(PrintProperties prop, Hashtable keyValue) throws ConnectorException {
    String host = prop.getProperty(PrintProperties.ID_HOST);
    keyValue.put(PUSH_TO, host);
    keyValue.put(PULL_TO, host);

  }

  private void editLangOption(Vector cmdSelect) throws ConnectorException {
    // 1. Application language and resource code
    String applilang = null;
    String assetscode = null;
    String aeuctype = null;
    // Each lang gives a locale and resource code; for lang 4 with datacode 0 the options are
    // "-inapplilang ja_JP.UTF-8", then "-inassetscode UTF8" when resources are sent, then
    // "-indatachgcode UTF8".
    switch(lang) {
      case 1: // Japanese
        applilang = "ja_JP.PCK";
        assetscode = "SJIS";
        break;
      case 4: // UTF-8
        applilang = "ja_JP.UTF-8";
        assetscode = "UTF8";
        break;
      case 7: // EUC
        applilang = "ja_JP.eucJP";
        assetscode = "EUC";
        cmdSelect.addElement(new StringBuffer(CMD_AEUCTYPE).append(" ").append(oa_euctype).toString());
        break;
      default:
        throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, new StringBuffer("LANG is invalied. :").append(lang).toString());
    }

    cmdSelect.addElement(new StringBuffer(CMD_INAPPLILANG).append(" ").append(applilang).toString());

    if(isSendResource() ) { // resource
      cmdSelect.addElement(new StringBuffer(CMD_INASSETSCODE).append(" ").append(assetscode).toString());
    }


    // 2. Data file code
    String datachgcode = null;
    // Data code 0 reuses the resource code. Codes 5 to 7 choose EUC and add their own -aeuctype,
    // so lang 7 with an EUC data file yields -aeuctype twice.
    switch(datacode) {
      case 0: // assetscode followed.
        datachgcode = assetscode;
        break;
      case 1: // Shift_JIS
        datachgcode = "SJIS";
        break;
      case 2: // UCS-2LE
        datachgcode = "UCS2LE";
        break;
      case 3: // UCS-2
        datachgcode = "UCS2";
        break;
      case 4: // UTF-8
        datachgcode = "UTF8";
        break;
      case 5:
      case 6:
      case 7:
        // EUC
        datachgcode = "EUC";
        cmdSelect.addElement(new StringBuffer(CMD_AEUCTYPE).append(" ").append(oa_euctype).toString());
        break;
      default:
        throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, new StringBuffer("datacode is invalid: ").append(datacode).toString());
    }

    cmdSelect.addElement(new StringBuffer(CMD_INDATACHGCODE).append(" ").append(datachgcode).toString());

    // -infilecode is added only when list or fax files are pushed, and it always carries the
    // resource code rather than the data code.
    if(this.existCnvFile()) {

      cmdSelect.addElement(new StringBuffer(CMD_INFILECODE).append(" ").append(assetscode).toString());
    }
  }

  /**
   * Each ";"-separated path must exist, be a file and be absolute; the files are only pushed, and
   * no command option names them.
   */
  private void editLcBinFile(Hashtable keyValue) throws ConnectorException {
    int id = PrintProperties.ID_LCBINFILE;
    if(prop.containsKey(id)) {
      String f = prop.getProperty(id);
      StringTokenizer t = new StringTokenizer(f, DELIM);
      while( t.hasMoreElements() ) {
        String str = t.nextToken();
        subSetPushContents(str, keyValue);
      }
    }

    return;
  }

  /**
   * Collects the short names of the list-type files in a fixed order: LW fax receive file, fax
   * receive file, the ID_LCFILE entries, then the list file from environment keys. They are joined
   * by ";", so ID_LCFILE "C:\d\x.dat;C:\d\y.dat" alone gives "x.dat;y.dat". The result is used for
   * -gcnvfile, and null means none was set.
   */
  private String editLcFile(Hashtable keyValue) throws ConnectorException {

    if(existCnvFile() == false) {
      return null;
    }

    String filepath = "";
    String name = "";
    boolean separator = false;
    int id = PrintProperties.ID_LCLWFAXRCVFILE;


    if(prop.containsKey(id)) {
      String str = prop.getProperty(id);
      if(separator) {
        name = name + DELIM;
      }
      name = name + subSetPushContents(str, keyValue);
      separator = true;
    }


    id = PrintProperties.ID_LCFAXRCVFILE;
    if(prop.containsKey(id)) {
      String str = prop.getProperty(id);

      if(separator) {
        name = name + DELIM;
      }
      name = name + subSetPushContents(str, keyValue);
      separator = true;
    }


    id = PrintProperties.ID_LCFILE;
    if(prop.containsKey(id)) {
      String f = prop.getProperty(id);
      StringTokenizer t = new StringTokenizer(f, DELIM);
      while( t.hasMoreElements() ) {
        String str = t.nextToken();

        if(separator) {
          name = name + DELIM;
        }
        name = name + subSetPushContents(str, keyValue);
        separator = true;
      }
    }

    // List file from the environment keys


    Vector list_envkeys = prop.getListEnvKeys();
    if(list_envkeys != null) {

      // Clears the native option state before registering the keys, so keys from an earlier call
      // on the same handle are not carried over; only then is the list file name looked up.
      int err = UnsetAllOptionJNI(handle);
      oajcErrorHandling(err, "UnsetAllOption failed.");

      for( int i = 0; i < list_envkeys.size(); i++) {
        err = SetListEnvKeysJNI(handle, (String) list_envkeys.elementAt(i));
        oajcErrorHandling(err, "getListEnvKeys failed.");

      }


      err = getListFileNameJNI(handle);
      oajcErrorHandling(err, "getListFileName failed.");

      if(separator) {
        name = name + DELIM;
      }
      name = name + subSetPushContents(listfilename, keyValue);
      separator = true;
    }

    return name.length() == 0 ? null : name;

  }

  /**
   * Pushes each ";"-separated visual file and returns their short names joined by ";" for
   * -gcmvisualfile, or null when none is set.
   */
  private String editLcVisualFile(Hashtable keyValue) throws ConnectorException {
        
    String name = "";

    int id = PrintProperties.ID_LCVISUALFILE;
    if(prop.containsKey(id)){
      String f = prop.getProperty(id);
      StringTokenizer t = new StringTokenizer(f, DELIM);
      boolean separator = false;
      while( t.hasMoreElements() ) {
        String str = t.nextToken();

        if(separator) {
          name = name + DELIM;
        }
        name = name + subSetPushContents(str, keyValue);
        separator = true;
      }
    }
    return (name.length() == 0 ? null : name);

  }

  /**
   * Counts from 1 to 9999 are accepted. The collate text from LWCOPY_TABLE is placed directly
   * before the count with no space, as in "-lwcopy " + collate + "5".
   */
  private void editLwCopyNumber(Vector cmdSelect) throws ConnectorException {
    int id = PrintProperties.ID_LW_COPYNUMBER;
    if(prop.containsKey(id) == false) {
      return;
    }

    int val = prop.getPropertyint(id);
    if(val <= 0 || val > 9999) {
      throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "ID_LW_COPYNUMBER is invalid.");
    }
    String cmdLine = CMD_LWCOPY + " ";

    // Collate
    id = PrintProperties.ID_LW_COPYNUMBERCOLLATE;
    String collate = "";
    if(prop.containsKey(id)) {
      collate =  PrintProperties.LWCOPY_TABLE.value2prtcmd(prop.getProperty(id));
    }

    cmdLine = cmdLine + collate + val;
    cmdSelect.addElement(cmdLine);
    return;
  }

  private void editLwLcPrinter(Vector cmdSelect) {

    // All three printer parts are needed; the value is "termadd,prtname,prtport" wrapped in one
    // pair of quotes.
    if(prop.containsKey(PrintProperties.ID_LW_LCPRINTERPRTNAME)
    && prop.containsKey(PrintProperties.ID_LW_LCPRINTERPRTPORT)
    && prop.containsKey(PrintProperties.ID_LW_LCPRINTERTERMADD)) {

      String cmdLine = prop.getProperty(PrintProperties.ID_LW_LCPRINTERTERMADD) + "," + prop.getProperty(PrintProperties.ID_LW_LCPRINTERPRTNAME) + "," + prop.getProperty(PrintProperties.ID_LW_LCPRINTERPRTPORT);
      cmdLine = addDoubleQuotes(cmdLine);
      cmdSelect.addElement(new StringBuffer(CMD_LWLCPRINTER).append(" ").append(cmdLine).toString());

    }

    return;
  }


  /**
   * Adds nothing unless the output is grouped. A FormsFile takes its delimiter settings through
   * editGrpDelimit, while Forms always uses "-grpdelimit \",\"". Both types may then add -gcbform
   * yes and a quoted -gcbfile.
   */
  private void editMultiCmd(Vector cmdSelect) throws ConnectorException {

    if(!isGrpOut()) {
      return;
    }

    String cmd = null;
    if(form instanceof FormsFile ) {
      FormsFile f = (FormsFile) form;
      editGrpDelimit(cmdSelect);
    } else if(form instanceof Forms ) {
      cmd = CMD_GRPDELIMIT + " \",\"";
      cmdSelect.addElement(cmd);
    } else {
      throw new ConnectorException(ConnectorException.OAJC_ERROR_OTHER);
    }

    // Multicopy tool.
    boolean cbform = false;
    String cbfile = null;
    if(form instanceof FormsFile ) {
      cbform = ((FormsFile)form).getCbForm();
      cbfile = ((FormsFile)form).getCbFile();
    } else if(form instanceof Forms ) {
      cbform = ((Forms)form).getCbForm();
      cbfile = ((Forms)form).getCbFile();
    }

    if(cbform == true) {
      cmdSelect.addElement(CMD_GCBFORM);
    }

    if(cbfile != null)	{
      cmdSelect.addElement(new StringBuffer(CMD_GCBFILE).append(" \"").append(cbfile).append("\"").toString());
    }

  }

  /**
   * Fills keyValue with the host and all pushed files first, so a missing or invalid file fails
   * before the command is built. It then adds options to cmdSelect in the order editAprCommand
   * will write them: fixed options, table-driven options, page and copy settings, language,
   * grouping, directories, input and output files, and finally the form name. Moving the form name
   * or the paired "-l e" elements changes the command line.
   */
  private void editPrintProperties(Vector cmdSelect, Hashtable keyValue) throws ConnectorException {

    int id = 0;

    checkPrintProperties();	
    editHost(prop, keyValue);
    editCompressResource(prop,keyValue);

    String adelformname = editFormNameJob(keyValue);
    String datafile = editDataFile(keyValue);
    String cnvfile  = editLcFile(keyValue);
    editLcBinFile(keyValue);
    String cmvisualfile = editLcVisualFile(keyValue);

    String pullfile = null;

    // Picks the single return path that checkPrintProperties allows, checking PDF, then OWF, then
    // XLSX.
    if(prop.containsKey(PrintProperties.ID_RETURNPDFPATH)) {
      pullfile = prop.getProperty(PrintProperties.ID_RETURNPDFPATH);
    } else if(prop.containsKey(PrintProperties.ID_RETURNOWFPATH)) {
      pullfile = prop.getProperty(PrintProperties.ID_RETURNOWFPATH);
    } else if(prop.containsKey(PrintProperties.ID_RETURNXLSXPATH)) {
      pullfile = prop.getProperty(PrintProperties.ID_RETURNXLSXPATH);
    }

    // The path must be absolute and have a parent: "C:\out\r.pdf" gives PULL_CONTENTS "\"r.pdf\"",
    // PULL_REQUESTER_ROOT "\"C:\out\"" and PULL_REQUESTER_APP "\"C:\out\r.pdf\"".
    if(pullfile != null) {

      File f = new File(pullfile);
      if(f.isAbsolute() == false) {
        throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, new StringBuffer(pullfile).append(" is not absolute.").toString());
      }

      keyValue.put(PULL_CONTENTS, addDoubleQuotes(f.getName()));

      if(f.getParent() == null) {
        throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, new StringBuffer(pullfile).append(" does not name a parent.").toString());
      }

      keyValue.put(PULL_REQUESTER_ROOT, addDoubleQuotes(f.getParent()));
      keyValue.put(PULL_REQUESTER_APP, addDoubleQuotes(pullfile));


    }

    cmdSelect.addElement(CMD_L);


    // Delete assets.
    if(adelformname != null || datafile != null) {

      // Bit 1 marks pushed forms and bit 4 the pushed data file, so pushing both gives "-assetsdel
      // 5", followed by the directory and names to delete.
      int assetsdel = 0x00000000;
      if(adelformname != null) {
        assetsdel = assetsdel | 0x00000001;
      }

      if(datafile != null) {
        assetsdel = assetsdel | 0x00000004;
      }

      cmdSelect.addElement(new StringBuffer(CMD_ASSETSDEL).append(" ").append(assetsdel).toString());

      if(adelformname != null) {
        cmdSelect.addElement(new StringBuffer(CMD_ADELDIR).append(" ").append(CNVDIR).toString());
        cmdSelect.addElement(new StringBuffer(CMD_ADELNAME).append(" ").append(addDoubleQuotes(adelformname)).toString());

      }
      if(datafile != null) {

        cmdSelect.addElement(new StringBuffer(CMD_ADELDATA).append(" ").append(addDoubleQuotes(datafile)).toString());

      }
    }

    cmdSelect.addElement(new StringBuffer(CMD_INDIR).append(" ").append(CNVDIR).toString());


    if(cnvfile!= null) {

      cmdSelect.addElement(new StringBuffer(CMD_GCNVFILE).append(" ").append(addDoubleQuotes(cnvfile)).toString());

    }

    // Bridge info.
    if(prop.containsKey(PrintProperties.ID_EXECBUFFER)) {

      // The buffer text is added as one raw element, with no quoting or checking.
      cmdSelect.addElement(prop.getProperty(PrintProperties.ID_EXECBUFFER));
    }

    // An output mode of 0 removes the entry with id 1 before the table pass below; a direct method
    // of 0 likewise removes id 2.
    if( prop.containsKey(PrintProperties.ID_OUTPUTMODE) && prop.getOutputMode() == 0 ){
      prop.remove(1);
    }

    if( prop.containsKey(PrintProperties.ID_DIRECTMETHOD) && prop.getDirectMethod() == 0 ){
      prop.remove(2);
    }

    // Options mapped directly from properties.
    Enumeration e = SIMPLE_TBL.keys();
    while( e.hasMoreElements() ) {
      Integer key = (Integer)e.nextElement();
      if(prop.containsKey( key.intValue()) ) {
        SubMakeOption opt = (SubMakeOption)SIMPLE_TBL.get(key);
        cmdSelect.addElement(opt.makeOption(prop.getProperty( key.intValue() )) );
      }
    }

    // -e		

    editEndPage(prop, cmdSelect);	

    // -atpos

    editStartPosition(prop, cmdSelect);	

    // -c		

    editCopyNumber(prop, cmdSelect);


    // L/W
    editLwCopyNumber(cmdSelect);	
    editLwLcPrinter(cmdSelect);


    // UTF8/EUC90
    editLangOption(cmdSelect);


    editXmlDataRoot(cmdSelect);

    editMultiCmd(cmdSelect);

    editRemoteDirectory(prop, cmdSelect);


    // Input data
    if(datafile != null) {

      // The data file is given by its short name under the remote directory placeholder:
      // "sales.csv" gives -f "%dir%sales.csv".
      cmdSelect.addElement(new StringBuffer(CMD_F).append(" ").append(addDoubleQuotes(new StringBuffer(CNVDIR).append(datafile).toString())).toString());

    }

    cmdSelect.addElement(CMD_L);

    // The visual file directory is the pushed-files directory when visual files were pushed, and
    // -visualdir2 quotes the remote directory when one is set.
    if(prop.containsKey(PrintProperties.ID_LCVISUALFILE))
      cmdSelect.addElement(new StringBuffer(CMD_VISUALDIR0).append(" ").append(CNVDIR).toString());


    id = PrintProperties.ID_REMOTEDIRECTORY;
    if(prop.containsKey(id))
      cmdSelect.addElement(new StringBuffer(CMD_VISUALDIR2).append(" ").append(addDoubleQuotes(prop.getProperty(id))).toString());

    if(cmvisualfile != null)
      cmdSelect.addElement(new StringBuffer(CMD_GCMVISUALFILE).append(" ").append(addDoubleQuotes(cmvisualfile)).toString());


    // Only the list file's base name is passed, since the file itself was pushed into the same
    // job.
    if(listfilename != null)
      cmdSelect.addElement(new StringBuffer(CMD_IN2).append(" ").append(addDoubleQuotes(new File(listfilename).getName())).toString());

    // FAX
    id = PrintProperties.ID_LCFAXRCVFILE;
    if(prop.containsKey(id)) {

      File f = new File(prop.getProperty(id));
      cmdSelect.addElement(new StringBuffer(CMD_INFAXRCVFILE).append(" ").append(addDoubleQuotes(f.getName())).toString());
    }

    id = PrintProperties.ID_LCLWFAXRCVFILE;
    if(prop.containsKey(id)) {

      File f = new File(prop.getProperty(id));
      cmdSelect.addElement(new StringBuffer(CMD_LWFAXRCVFILE).append(" ").append(addDoubleQuotes(f.getName())).toString());
    }

    // The kept output goes into the remote directory under the same base name the pull job later
    // fetches: "C:\out\r.pdf" gives -keeppdf0 "%dir%r.pdf".
    if(prop.containsKey(PrintProperties.ID_RETURNPDFPATH)) {
      File f = new File(prop.getProperty(PrintProperties.ID_RETURNPDFPATH));
      cmdSelect.addElement(new StringBuffer(CMD_KEEPPDF0).append(" ").append(addDoubleQuotes(new StringBuffer(CNVDIR).append(f.getName()).toString())).toString());
    } else if(prop.containsKey(PrintProperties.ID_RETURNOWFPATH)) {
      File f = new File(prop.getProperty(PrintProperties.ID_RETURNOWFPATH));
      cmdSelect.addElement(new StringBuffer(CMD_GOWFFILE2).append(" ").append(addDoubleQuotes(new StringBuffer(CNVDIR).append(f.getName()).toString())).toString());
    } else if(prop.containsKey(PrintProperties.ID_RETURNXLSXPATH)) {
      File f = new File(prop.getProperty(PrintProperties.ID_RETURNXLSXPATH));
      cmdSelect.addElement(new StringBuffer(CMD_KEEPXLSX0).append(" ").append(addDoubleQuotes(new StringBuffer(CNVDIR).append(f.getName()).toString())).toString());
    }


    editFormName(cmdSelect);

  }

  /**
   * Copies the pull host, contents and requester root from keyValue into the default pull
   * instruction, throwing when any is missing, and points it at the per-job transfer property
   * file. Every property then becomes one "key=value" string for executeJob.
   */
  private String[] editPullJobIstruction(AtoolProperties jobInst, TransferProperty trsProp, Hashtable keyValue) throws ConnectorException{
        
    String val = null;

    val = (String)keyValue.get(PULL_TO);
    if(val == null) {
      ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "not exists pull host name");
      throw e;
    }
    jobInst.setProperty(PULL_TO, val);

    String transPath = AppSvrTmpDir + File.separator + TRANSFERPROPERTY;
    jobInst.setProperty(TRANSFILEPATH, transPath);

    val = (String)keyValue.get(PULL_CONTENTS);
    if(val == null) {
      ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "not exists pull contents");
      throw e;
    }
    jobInst.setProperty(PULL_CONTENTS, val);

    val = (String)keyValue.get(PULL_REQUESTER_ROOT);
    if(val == null) {
      ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_OTHER, "not exists pull requesterRoot");
      throw e;
    }
    jobInst.setProperty(PULL_REQUESTER_ROOT, val);


    // When the default instruction already names a requester app, the topmost missing directory of
    // the return path is appended to it. For example, a default "app" and "C:\out\new\r.pdf", with
    // only C:\out existing, give "app C:\out\new".
    val = jobInst.getProperty(PULL_REQUESTER_APP, null);
    if( val != null ) {
      String reqFile = (String)keyValue.get(PULL_REQUESTER_APP);
      // Strip surrounding quotes.
      if(reqFile.startsWith("\"") && reqFile.endsWith("\"")) {
        reqFile = reqFile.substring(1, reqFile.length() - 1);
      }

      val = val + " " + noExistsDir(reqFile);
      jobInst.setProperty(PULL_REQUESTER_APP, val);

    }

    Vector vecVal = new Vector();
    Enumeration enumeration= ((ArdusProperties)jobInst).list();
    while( enumeration.hasMoreElements() ) {
      String key  = (String) enumeration.nextElement();
      val = jobInst.getProperty(key);
      key = key + "=" + val;
      vecVal.addElement(key);
    }
    String[] ret  = new String[vecVal.size()];
    vecVal.copyInto(ret);

    return ret;
  }

  /**
   * Moves the host, pushed files and responder app from keyValue into the push instruction, adds
   * the result.inf and transfer property paths in the work directory, and writes that property
   * file. Every property then becomes one "key=value" string for executeJob.
   */
  private String[] editPushJobIstruction(AtoolProperties jobInst, TransferProperty trsProp, Hashtable keyValue) throws ConnectorException{
        
    String val = null;

    val = (String)keyValue.get(PUSH_TO);
    if(val == null) {
      ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "not exit push host name");
      throw e;
    }
    jobInst.setProperty(PUSH_TO, val);


    val = (String)keyValue.get(PUSH_CONTENTS);
    String val2 = (String)keyValue.get(PUSH_CONTENTS_NAME);

    // With nothing collected, as with NOSEND and no data file, the dummy file and its name are
    // pushed in place of real contents.
    if(val == null) {
      val = installdir + File.separator + DUMMY_FILE;
      val2 = DUMMY_FILE_NAME;
    }
    jobInst.setProperty(PUSH_CONTENTS, val);
    jobInst.setProperty(PUSH_CONTENTS_NAME, val2);




    val = (String)keyValue.get(PUSH_RESPONDER_APP);
    if(val == null) {
      ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_OTHER, "not exists push responderApp");
      throw e;
    }
    jobInst.setProperty(PUSH_RESPONDER_APP, val);

    // The work directory must already exist here, because result.inf and the transfer property
    // file are placed inside it.
    if(AppSvrTmpDir == null ) {
      ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_OTHER, "not exit work directory name");
      throw e;
    }

    val = new StringBuffer(AppSvrTmpDir).append(File.separator).append(RESULTINF).toString();

    jobInst.setProperty(PUSH_OUTPUT_FILE, val);

    String transPath = new StringBuffer(AppSvrTmpDir).append(File.separator).append(TRANSFERPROPERTY).toString();
    jobInst.setProperty(TRANSFILEPATH, transPath);

    File transFile = new File(transPath);
    try {
      // The per-job transfer property starts from the defaults loaded by getTransferProperty and
      // adds only the compression flag; any failure while building or saving it becomes
      // OAJC_ERROR_OTHER.
      TransferProperty transProp = new TransferProperty();
      // Start from a copy of the default transfer properties.
      Hashtable transHash = trsProp.getHashtable();
      transProp.setHashtable(transHash);

      val = (String)keyValue.get(TRANS_COMPRESS);
      if( val != null ) {
        transProp.setProperty(TRANS_COMPRESS, val);
      }

      FileOutputStream transOut = new FileOutputStream(transFile);
      try {
        ((AtoolProperties)transProp).save(transOut, null);
      } finally {
        transOut.close();
      }
    } catch (Exception e) {
      ConnectorException ex = new ConnectorException(ConnectorException.OAJC_ERROR_OTHER, e, e.toString());
      throw ex;
    }


    Vector vecVal = new Vector();
    Enumeration enumeration= ((ArdusProperties)jobInst).list();
    while( enumeration.hasMoreElements() ) {
      String key  = (String)enumeration.nextElement();
      val = jobInst.getProperty(key);
      key = key + "=" + val;
      vecVal.addElement(key);
    }
    String[] ret  = new String[vecVal.size()];
    vecVal.copyInto(ret);

    return ret;
  }

  /**
   * When resources are pushed, they arrive in the job's remote directory, so -assetsdir gets the
   * placeholder. Otherwise a set remote directory is passed quoted, and without one no -assetsdir
   * is added.
   */
  private void editRemoteDirectory(PrintProperties prop, Vector cmdSelect) throws ConnectorException {    
    if(this.isSendResource()) { // Resource
      cmdSelect.addElement(new StringBuffer(CMD_ASSETSDIR).append(" ").append(CNVDIR).toString());
     
    } else { 
      if(prop.containsKey(PrintProperties.ID_REMOTEDIRECTORY)) {

        String dirName = prop.getProperty(PrintProperties.ID_REMOTEDIRECTORY);
        if(dirName == null ) {
          ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
          throw e;
        }

        dirName = addDoubleQuotes(dirName);
        String cmdLine = new StringBuffer(CMD_ASSETSDIR).append(" ").append(dirName).toString();
        cmdSelect.addElement(cmdLine);
      }
    }
    
    return;
  }


  /**
   * Unit 0 adds nothing, 1 means inches and 2 means millimetres; x 10 and y 20 in millimetres give
   * "-atpos 10m,20m". Any other unit is rejected.
   */
  private void editStartPosition(PrintProperties prop, Vector cmdSelect) throws ConnectorException {
    String type = "";
    int val = prop.getStartPosition_unit();
    switch(val) {

      case 1: // Inch

        type = CMD_I;
        break;

      case 2: // Millimeter

        type = CMD_M;
        break;

      case 0: 
        return;

      default:
        ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, new StringBuffer("failed PrintProperties#setStartPosition() unit = ").append(val).toString());
        throw e;
    }

    String cmdLine = new StringBuffer(CMD_ATPOS).append(" ").append(prop.getStartPosition_x()).append(type).append(",").append(prop.getStartPosition_y()).append(type).toString();

    cmdSelect.addElement(cmdLine);
    return;
  }

  private void editXmlDataRoot(Vector cmdSelect) {
    // XML
    if(form instanceof FormsFile) {
      // Only a FormsFile can carry an XML data root; a Forms adds nothing here.
      String xml =  ((FormsFile)form).getXmlDataRoot();
      if(xml != null) {
        cmdSelect.addElement(new StringBuffer(CMD_GXMLROOT).append(" ").append(addDoubleQuotes(xml)).toString());
      }
    }
    return ;
  }

  /**
   * True when any list-type file or list environment key is set; editLcFile pushes nothing and
   * -infilecode is not added when it returns false.
   */
  private boolean existCnvFile(){

    if(!prop.containsKey(PrintProperties.ID_LCLWFAXRCVFILE) &&
      !prop.containsKey(PrintProperties.ID_LCFAXRCVFILE) &&
      !prop.containsKey(PrintProperties.ID_LCFILE) &&
      prop.getListEnvKeys() == null) {

      return false;
    }

    return true;
  }

  private int getAprResult() {

    // Reads result.inf line by line until the first line that starts with the responderApp key,
    // then parses the text after its 22 characters ("job.push.responderApp=" is 22 long). It
    // returns 0 when the file is missing or unreadable or no such line exists.
    String fileName = AppSvrTmpDir + File.separator + RESULTINF;
    File aprFiles = new File(fileName);

    int result = 0;
    BufferedReader br = null;
    try{
      br = new BufferedReader(new FileReader(aprFiles));

      for(;;){
        if(!br.ready()) {

          break;
        }


        String buf = br.readLine();

        if(buf.startsWith(PUSH_RESPONDER_APP)) {
          // Value after "job.push.responderApp="
          result = Integer.parseInt(buf.substring(22));
          break;
        }

      }

    } catch ( IOException e){
    } finally {
      try {
        if (br != null) {
          br.close();
          br = null;
        }
      } catch(IOException e) {}
    }

    return result;

  }


  private native int getAssetsDirJNI();
  private native int getDataFileNameJNI(long handle);
  private native int getEnvLangJNI();

  /**
   * Builds the same "type-detail" key the static block stored: type 19 with detail 16842788 gives
   * "19-16842788" and so -2147221535. Unknown pairs return -2147221536.
   */
  private int getErrorCode(int typeCode, long detailCode){
    String key = typeCode + "-" + detailCode;
    Integer val = (Integer)errorTable.get(key);
    if(val == null) {
      return -2147221536;
    } else {
      return val.intValue();
    }
  }

  /**
   * A width of 0 means none was set and is rejected, because the fixed-width delimiter modes
   * cannot be used without one.
   */
  private int getGrpBytes(FormBase form) throws ConnectorException {
    int grpBytes = ((FormsFile)form).getGrpBytes();
    if(grpBytes == 0) {
      ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "FormsFile#setGrpBytes() is not exists");
      throw e;
    }
    return grpBytes;
  }


  /**
   * Finds the row whose first column equals the prprint result, so -103 gives -2147286937; a
   * result with no row gives -2147221536.
   */
  private int getJobWaitError(int err) {
    for(int i = 0; i < JOBWAIT_ERROR.length; i++) {
      if(JOBWAIT_ERROR[i][0] == err ) {
        return JOBWAIT_ERROR[i][1];
      }
    } 

    return -2147221536;
  }

  private native int getLcInstDirJNI();
  private native int getListFileNameJNI(long handle);

  // Builds the MdFile for the form.
  private MdFile getMdFile(FormBase formsBase, MdProperties[] mdProps) throws  MdConnectorException {
    // The form's data file name must be set, because new File(filename) throws on null, and only
    // its base name goes into the MdFile.
    String _METHODNAME_ = "getMdFile";
    String _SOURCECODE_ = "1060200";
    MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "IN getMdFile");
    try {
      _SOURCECODE_ = "1060201";
      MdFile mdFile = new MdFile();
      int fileType = 0;
      File dataFile = new File(filename);
      String dataFileName = dataFile.getName();
      _SOURCECODE_ = "1060202";
      if (formsBase instanceof FormsStream) {
        formsBase = ((FormsStream)formsBase).getFormsFile();
      }
      // A FormsFile copies its own grouping, delimiter, width, encoding and XML settings; a Forms
      // is always recorded as group 2, mode 1, with a "," delimiter.
      if (formsBase instanceof FormsFile) {
        _SOURCECODE_ = "1060203";
        FormsFile formsFile = (FormsFile)formsBase;
        mdFile.setName(formsFile.getScriptFile());
        mdFile.setPathname(dataFileName);
        mdFile.setGroup(formsFile.getGrpOut());
        mdFile.setNames(formsFile.getLcForm());
        mdFile.setMode(formsFile.getGrpDelimitMode());
        mdFile.setDelimit(formsFile.getGrpDelimit());
        mdFile.setLength(formsFile.getGrpBytes());
        mdFile.setEncoding(formsFile.getDataFile_encoding());
        mdFile.setXmlroot(formsFile.getXmlDataRoot());
        fileType = formsFile.getFileType();
      } else if (formsBase instanceof Forms) {
        _SOURCECODE_ = "1060204";
        Forms forms = (Forms)formsBase;
        mdFile.setName(forms.getLcForm());
        mdFile.setPathname(dataFileName);
        mdFile.setGroup(2);
        mdFile.setNames(forms.getLcForm());
        mdFile.setMode(1);
        mdFile.setDelimit(",");
        mdFile.setEncoding(forms.getDataCode());
        fileType = forms.getFileType();
      }
      _SOURCECODE_ = "1060205";
      // A file type of 0 is derived from the language: lang 1 gives 1, lang 7 gives 6 for "u90" or
      // 5 for "s90", lang 4 gives 4, and anything else is an error.
      if(fileType == 0) {
        if (lang == 1) {
          fileType = 1;
        } else if ((lang == 7) && (oa_euctype.equals("u90") == true)) {
          fileType = 6;
        } else if ((lang == 7) && (oa_euctype.equals("s90") == true)) {
          fileType = 5;
        } else if (lang == 4) {
          fileType = 4;
        } else {
          String msg = new StringBuffer("lang:").append(lang).append(", oa_euctype:").append(oa_euctype).append(" is invalid").toString();
          MdConnectorException mde = new MdConnectorException(1, MdConnectorException.MD_ERROR, msg, _SOURCECODE_);
          mde.setDetailParam("keyword4", msg);
          MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
          throw mde;
        }
      }
      mdFile.setEuctype(fileType);
      _SOURCECODE_ = "1060206";
      mdFile.setMdProperties(mdProps);
      return mdFile;

    } catch (MdConnectorException me){
      throw me;
    } catch (ConnectorException ce) {
      String msg = new StringBuffer("ConnectorException:").append(Integer.toHexString(ce.getCode())).append(" is occured").toString();
      MdConnectorException mde = new MdConnectorException(1, MdConnectorException.MD_ERROR, ce, _SOURCECODE_);
      mde.setDetailParam("keyword4", msg);
      MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
      throw mde;
    } finally {
      _SOURCECODE_ = "1060206";
      MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "OUT getMdFile");
    }
  }

  // Chooses an MdFile name for prefix that is not among the pushed contents.
  private String getMdFileName(MdFile mdFile, String checkName, String mdFileDirName, String prefix) throws MdConnectorException {
    // Creates the md work directory when it is missing. It refuses a prefix that already has an
    // MdFile there, as a leftover or a concurrent run would, then tries "P.md", "P.1.md" and so on
    // up to "P.49.md".
    String _METHODNAME_ = "getMdFileName";
    String _SOURCECODE_ = "1060300";
    MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("IN getMdFileName dirName:").append(mdFileDirName).append(" prefix:").append(prefix).toString());
    String mdFileName = null;
    try {
      _SOURCECODE_ = "1060301";
      File mdFileDir = new File(mdFileDirName);
      if (!mdFileDir.exists()) {
        if (mdFileDir.mkdirs() == false) {
          String msg = new StringBuffer("Failed to create MdFileDir:").append(mdFileDirName).toString();
          MdConnectorException mde = new MdConnectorException(1, MdConnectorException.MD_ERROR_DIR_FAIL, msg, _SOURCECODE_);
          mde.setDetailParam("keyword1", prefix);
          mde.setDetailParam("keyword3", mdFile.getName());
          mde.setDetailParam("keyword4", msg);
          MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
          throw mde;
        }
      }
      _SOURCECODE_ = "1060302";
      File[] mdFileList = mdFileDir.listFiles();
      if(mdFileList == null) {
        String msg = new StringBuffer("MdFileDir:").append(mdFileDirName).append(" is not directory").toString();
        MdConnectorException mde = new MdConnectorException(1, MdConnectorException.MD_ERROR_DIR_FAIL, msg, _SOURCECODE_);
        mde.setDetailParam("keyword1", prefix);
        mde.setDetailParam("keyword3", mdFile.getName());
        mde.setDetailParam("keyword4", msg);
        MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
        throw mde;
      }
      _SOURCECODE_ = "1060303";
      for (int i=0;i < mdFileList.length;i++) {
        String existMdFileName = mdFileList[i].getName();
        if (isPrefixMdFile(prefix, existMdFileName) == true) {
          String msg = new StringBuffer("Prefix:").append(prefix).append(" already exists").toString();
          MdConnectorException mde = new MdConnectorException(1, MdConnectorException.MD_ERROR_UNIQUEID_EXIST, msg, _SOURCECODE_);
          mde.setDetailParam("keyword1", prefix);
          mde.setDetailParam("keyword3", mdFile.getName());
          mde.setDetailParam("keyword4", msg);
          MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
          throw mde;
        }
      }
      _SOURCECODE_ = "1060304";
      // The first candidate not found as a substring of the pushed names wins: if "\"P.md\"" is
      // already pushed, "P.1.md" is returned. If all 50 candidates are taken, the method throws
      // MD_ERROR_FILE_INVALID.
      for (int i = 0; i < 50; i++) {
        if (i == 0) {
          mdFileName = prefix + ".md";
        } else {
          mdFileName = prefix + "." + i + ".md";
        }
        if(checkName.indexOf(mdFileName) == -1) {
          return mdFileName;
        }
      }
      _SOURCECODE_ = "1060305";
      String msg = new StringBuffer("Failed to get MdFileName, prefix:").append(prefix).toString();
      MdConnectorException mde = new MdConnectorException(1, MdConnectorException.MD_ERROR_FILE_INVALID, msg, _SOURCECODE_);
      mde.setDetailParam("keyword1", prefix);
      mde.setDetailParam("keyword3", mdFile.getName());
      mde.setDetailParam("keyword4", msg);
      MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
      throw mde;

    } finally {
      _SOURCECODE_ = "1060306";
      MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("OUT getMdFileName mdFileName:").append(mdFileName).toString());
    }
  }

  /**
   * An unset property means no encryption; any value other than SECURE or NONE, ignoring case, is
   * rejected before the command line is built.
   */
  private int getParamSendMode() throws ConnectorException {
    int id = PrintProperties.ID_ENCRYPTPARAMETER;
    int mode = 0;

    if (prop.containsKey (id)) {
      String strEncryptType = prop.getProperty(id);
      if (ENCRYPT_STR_SECURE.equalsIgnoreCase(strEncryptType)) {
        mode = PARAMSEND_ENCRYPT_SECURE;
      } else if (ENCRYPT_STR_NONE.equalsIgnoreCase(strEncryptType)) {
        mode = PARAMSEND_ENCRYPT_NONE;
      } else {
        ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, new StringBuffer("Invalid encrypt type specification: ").append(strEncryptType).toString());
        throw e;
      }
    }
    return mode;
  }

  /**
   * Loads fresh default push, transfer and pull settings for this call and creates the work
   * directory. The new job id becomes the responder root, job id and session id of both
   * instructions, and the parameter file name for encryption. Pull overwriting is turned off.
   */
  private void getPropertiesFile() throws ConnectorException{
        
    pushJobInstruction = getPushJobInstruction();
    transferproperty = getTransferProperty();
    pullJobInstruction = getPullJobInstruction();
    // Work directory
    String subDir = mkAppSvrTmpDir();
    pushJobInstruction.setProperty(PUSH_RESPONDER_ROOT, subDir);
    pullJobInstruction.setProperty(PULL_RESPONDER_ROOT, subDir);
    pullJobInstruction.setProperty(PULL_OVERWRITE_FILE, new Boolean(false).toString());
    // JOB(Session) ID
    pushJobInstruction.setProperty(JOB_ID, subDir);
    pullJobInstruction.setProperty(JOB_ID, subDir);
    pushJobInstruction.setProperty(JOB_SESSION_ID, subDir);
    pullJobInstruction.setProperty(JOB_SESSION_ID, subDir);

    encryptJobID = subDir;
  }

  private AtoolProperties getPullJobInstruction() throws ConnectorException {
    AtoolProperties atoolProp = null;
    // Reads DefaultPullJobInstruction from the requester data directory; a read failure becomes
    // OAJC_ERROR_OTHER carrying the I/O exception.
    String propPath = new StringBuffer( getStandardPath() ).append( File.separator )
      .append( REQUESTER_DATA_DIR ).append( File.separator ).append( PULLJOBINSTRUCTION ).toString();
        
    File propFile = new File( propPath );
    try {
      atoolProp = new AtoolProperties( propFile, null );
      if( atoolProp == null ){
        ConnectorException e = new ConnectorException( ConnectorException.OAJC_ERROR_OTHER, "Not exists DefaultPullJobInstruction" );
        throw e;
      }
      return atoolProp;
    } catch( IOException e ) {
      ConnectorException ex = new ConnectorException( ConnectorException.OAJC_ERROR_OTHER, e, e.toString() );
      throw ex;
    }
  }

  private AtoolProperties getPushJobInstruction() throws ConnectorException {
    AtoolProperties atoolProp = null;
    // Reads DefaultPushJobInstruction from the requester data directory; a read failure becomes
    // OAJC_ERROR_OTHER carrying the I/O exception.
    String propPath = new StringBuffer(getStandardPath()).append(File.separator).append(REQUESTER_DATA_DIR).append(File.separator).append(PUSHJOBINSTRUCTION).toString();

    File propFile = new File(propPath);
    try {
      atoolProp = new AtoolProperties(propFile, null);
      if(atoolProp == null) {
        ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_OTHER, "Not exists DefaultPushJobInstruction");
        throw e;
      }
      return atoolProp;
    } catch(IOException e) {
      ConnectorException ex = new ConnectorException(ConnectorException.OAJC_ERROR_OTHER, e, e.toString());
      throw ex;
    }
  }

  private RequesterProperty getRequesterProperty() throws ConnectorException {

    RequesterProperty reqprop  = null;
    // Reads RequesterProperty from the requester bin directory, the same file that
    // setRequestProperty is later given by path.
    String proppath = new StringBuffer( getStandardPath() ).append( File.separator )
      .append( REQUESTER_DIR ).append( File.separator ).append( REQUESTERPROPERTY ).toString();
        
    File propFile = new File( proppath );
    try {
      reqprop = new RequesterProperty( propFile, null );
      if( reqprop == null ) {
        ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_OTHER );
        throw e;
      }
      return reqprop;
    } catch( IOException e) {
      ConnectorException ex = new ConnectorException( ConnectorException.OAJC_ERROR_OTHER, e);
      throw ex;
    }
  }

  private String[] getResultInfLineInfo(String line) throws MdConnectorException {
    String _SOURCECODE_ = "1060600";
    String _METHODNAME_ = "getResultInfLineInfo";

    // A valid line splits into exactly a key and a value, so "md.errorno=5" gives ["md.errorno",
    // "5"]; anything else is an MD_ERROR.
    String[] lineInfo = MdUtility.split(line, "=");
    if(lineInfo.length == 2) {
      return lineInfo;
    }
    String msg = new StringBuffer("result.inf line:").append(line).append("is invalid").toString();
    MdConnectorException me = new MdConnectorException(1, MdConnectorException.MD_ERROR, msg, _SOURCECODE_);
    MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
    throw me;
  }



  private String getStandardPath() throws ConnectorException {
    // Root of all requester files: installdir followed by "remoteprint".
    return installdir + File.separator + "remoteprint";    
  }

  private TransferProperty  getTransferProperty() throws ConnectorException {
    // Unlike the other loaders, any Exception during loading is caught and rethrown as
    // OAJC_ERROR_OTHER.
    String propPath = new StringBuffer( getStandardPath() ).append( File.separator )
      .append( REQUESTER_DATA_DIR ).append( File.separator ).append( TRANSFERPROPERTY ).toString();
        
    TransferProperty prop  = null;
    File propFile = new File( propPath );
    try {
      prop = new TransferProperty( propFile, null );
      if( prop == null ){
        ConnectorException e = new ConnectorException( ConnectorException.OAJC_ERROR_OTHER, "Not exists DefaultTransferProperty" );
        throw e;
      }
      return prop;
    } catch( Exception e ) {
      ConnectorException ex = new ConnectorException( ConnectorException.OAJC_ERROR_OTHER, e, e.toString() );
      throw ex;
    }
  }

  /**
   * A FormsFile counts as grouped when its group mode is 2 or a multicopy form is set; a Forms is
   * always grouped, and any other form type is an error.
   */
  private boolean isGrpOut() throws ConnectorException {
    boolean b = false;

    if(form instanceof FormsFile) {
      FormsFile f = (FormsFile)form;
      if(f.getGrpOut() == 2 || ((FormsFile)form).getCbForm()) {
        b = true;
      }

    } else if(form instanceof Forms) {
      b = true;
    } else {
      throw new ConnectorException(ConnectorException.OAJC_ERROR_OTHER);
    }
    return b;

  }

  // Whether mdFileName is an MdFile of prefix (prefix.md or prefix.N.md).
  private boolean isPrefixMdFile(String prefix, String mdFileName) {
    // Splits on "." and accepts two parts "P.md" or three parts with "md" last and the prefix
    // first; the middle part is not checked, so "P.x.md" also matches.
    if(mdFileName == null || mdFileName.length() == 0) {
      return false;
    }
    String[] mdFileNameToken = MdUtility.split(mdFileName, ".");
    if(mdFileNameToken.length == 3) {
      String postfix = new StringBuffer(".").append(mdFileNameToken[2]).toString();
      if (postfix.equals(".md") == false) {
        return false;
      }
      else if (mdFileNameToken[0].equals(prefix) == false) {
        return false;
      }
      return true;
    } else if(mdFileNameToken.length ==2) {
      String postfix = new StringBuffer(".").append(mdFileNameToken[1]).toString();
      if (postfix.equals(".md") == false) {
        return false;
      }
      if (mdFileNameToken[0].equals(prefix) == false) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * Resources are sent unless ID_SENDRESOURCE is "NOSEND" in any case, so an absent property means
   * send.
   */
  private boolean isSendResource()  throws ConnectorException {
    int id = PrintProperties.ID_SENDRESOURCE;
    boolean b = true;
    if(prop.containsKey(id) ) {
      if("NOSEND".equalsIgnoreCase((prop.getProperty(id))) ) {
        b = false;
      }
    }
    return b;

  }

  /** Reads result.inf and throws the error reported by the remote side. */
  private void mdErrorHandling(String resultFilePath) throws MdConnectorException {
    // Expects result.inf to hold a host name, then "job.push.responderApp=N", then "md.errorcode="
    // and "md.errorno=" lines; any later lines are ignored. A 0 on the second line ends the read
    // with success, and any other outcome throws.
    String _METHODNAME_ = "mdErrorHandling";
    String _SOURCECODE_ = "1060500";
    MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("IN mdErrorHandling resultFilePath:").append(resultFilePath).toString());
    FileReader fr  = null;
    BufferedReader br = null;
    try {
      _SOURCECODE_ = "1060501";
      String hostName = null;
      int errorSender = 0;
      int errorNo = 0;
      int code = 0;
      fr = new FileReader(new File(resultFilePath));
      br = new BufferedReader(fr);
      String line = null;
      int lineNum = 1;
      _SOURCECODE_ = "1060502";
      while((line = br.readLine()) != null) {
        switch(lineNum) {
          case 1:
            _SOURCECODE_ = "1060503";
            // Line 1: host name
            hostName = line;
            lineNum++;
            continue;
          case 2:
            _SOURCECODE_ = "1060504";
            // Line 2: job.push.responderApp=, 0 means success
            String[] lineInfo = getResultInfLineInfo(line);
            if(lineInfo[0].equals(PUSH_RESPONDER_APP) == false) {
              String msg = new StringBuffer("result.inf lineNum:").append(lineNum).append("line:").append(line).append("is invalid").toString();
              MdConnectorException me = new MdConnectorException(1, MdConnectorException.MD_ERROR, msg, _SOURCECODE_);
              MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Exception ").append(msg).toString());
              throw me;
            }
            errorSender = Integer.parseInt(lineInfo[1]);
            // Success: this break leaves the switch, and the break after the switch then leaves
            // the loop with line still non-null, so no exception is thrown.
            if(errorSender == 0) {
              break;
            }
            lineNum++;
            continue;
          case 3:
            // Line 3: md.errorcode=
            _SOURCECODE_ = "1060505";
            lineInfo = getResultInfLineInfo(line);
            if(lineInfo[0].equals("md.errorcode") == false) {
              String msg = new StringBuffer("result.inf lineNum:").append(lineNum).append("line:").append(line).append("is invalid").toString();
              MdConnectorException me = new MdConnectorException(1, MdConnectorException.MD_ERROR, msg, _SOURCECODE_);
              MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Exception ").append(msg).toString());
              throw me;
            }
            code = Integer.parseInt(lineInfo[1]);
            lineNum++;
            continue;
          case 4:
            // Line 4: md.errorno=
            _SOURCECODE_ = "1060506";
            lineInfo = getResultInfLineInfo(line);
            if(lineInfo[0].equals("md.errorno") == false) {
              String msg = new StringBuffer("result.inf lineNum:").append(lineNum).append("line:").append(line).append("is invalid").toString();
              MdConnectorException me = new MdConnectorException(1, MdConnectorException.MD_ERROR, msg, _SOURCECODE_);
              MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Exception ").append(msg).toString());
              throw me;
            }
            errorNo = Integer.parseInt(lineInfo[1]);
            lineNum++;
            continue;
          default:
            continue;
        }
        break;
      }
      // Reached the end of result.inf without a success code.
      if(line == null) {
        if(lineNum < 3) {
          _SOURCECODE_ = "1060507";
          String msg = "result.inf is invalid, lineNumber is less than 2";
          MdConnectorException me = new MdConnectorException(1, MdConnectorException.MD_ERROR, msg, _SOURCECODE_);
          MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Excetpion ").append(msg).toString());
          throw me;
        }
        _SOURCECODE_ = "1060508";
        String msg = new StringBuffer("ERROR reported by ").append(hostName).toString();
        MdConnectorException me  = new MdConnectorException(errorSender, errorNo, code, (String)null, _SOURCECODE_);
        MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Exception ").append(msg).toString());
        throw me;
      }

    } catch (MdConnectorException me) {
      throw me;
    } catch (IOException io) {
      String msg = new StringBuffer("IOException is occured, Failed to read result.inf\uff1a").append(resultFilePath).toString();
      MdConnectorException me  = new MdConnectorException(1, MdConnectorException.MD_ERROR, io, _SOURCECODE_);
      MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Exception ").append(msg).toString());
      throw me;
    } catch (Throwable t) {
      // A non-numeric value makes parseInt throw NumberFormatException, which ends up here as
      // MD_ERROR.
      String msg = new StringBuffer(t.getClass().getName()).append(" is occured").toString();
      MdConnectorException me = new MdConnectorException(1, MdConnectorException.MD_ERROR, t, _SOURCECODE_);
      MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Exception ").append(msg).toString());
      throw me;
    } finally {
      try {
        _SOURCECODE_ = "1060509";
        if (br != null) {
          br.close();
        }
        if(fr != null) {
          fr.close();
        }
      } catch (IOException io) {
        String msg = new StringBuffer("Failed to closed result.inf ").append(resultFilePath).toString();
        MdSyslog.putSyslog(SyslogMessageCode.ERROR_FILE_FAIL, _SOURCECODE_, null, null, null, msg);
        MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("Exception ").append(msg).toString());
      }
      MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "OUT mdErrorHandling");
    }
  }

  // Creates a new work directory with a unique job id and returns the id.
  private String  mkAppSvrTmpDir() throws ConnectorException {

    // Each try appends an increasing hex counter to a fresh id, so a second try ends in "1". A
    // mkdirs failure on an existing directory means the name is taken and the loop tries again. A
    // failure with no directory present, an id over 32 characters or an exhausted counter aborts.
    // AppSvrTmpDir is left pointing at the directory created.
    String jobid = null;
    boolean b = false;
    int i = 0;

    while(!b) {
      jobid = AtoolUtils.createIDSleepless() + Integer.toHexString(i);
      if(jobid.length() > 32 || i == Integer.MAX_VALUE) {
        throw new ConnectorException(ConnectorException.OAJC_ERROR_OTHER, "jobid is over.");
      }

      AppSvrTmpDir = new StringBuffer(getStandardPath()).append(File.separator).append(REQUESTER_DATA_DIR).append(File.separator).append(jobid).toString();

      File dir = new File(AppSvrTmpDir);
      b = dir.mkdirs();
      if(b == false && dir.exists() == false) {
        ConnectorException ex = new ConnectorException(ConnectorException.OAJC_ERROR_OTHER, new StringBuffer("failed make work directory = ").append(AppSvrTmpDir).toString());
        throw ex;
      }
      i++;
    }

    if(jobid == null) {
      ConnectorException ex = new ConnectorException(ConnectorException.OAJC_ERROR_OTHER, new StringBuffer("failed make work directory = ").append(AppSvrTmpDir).toString());
      throw ex;
    }
    return jobid;
  }

  // Returns the outermost part of path that does not exist yet.
  private String noExistsDir(String path) {

    // Walks up the parents and returns the first path whose parent exists: for "C:\out\new\r.pdf",
    // with C:\out existing and C:\out\new missing, the result is "C:\out\new". A path with no
    // parent, or an existing parent, is returned unchanged.
    if(path == null) {
      return null;
    }

    File dirName = new File(path);
    File parentDir = dirName.getParentFile();
    if(parentDir == null) {
      return path;
    }

    if(parentDir.exists()){
      return path;
    } else {
      return noExistsDir(parentDir.getPath());
    }
  }

  /**
   * Always throws a RemoteException with the code mapped through errorTable. Its message is
   * "ret-type-detail", extended per case and ended with ",msg" when msg is given.
   */
  private void oajcErrorFtHandling(int code, int typeCode, long detailCode, String msg) throws RemoteException{
    int err = getErrorCode(typeCode, detailCode);
    int id = 0;
    String message = code + "-" + typeCode + "-" + detailCode;

    switch(err) {
      // The code for the ERROR_EXECAPL group replaces the error with the prprint result from
      // result.inf via JOBWAIT_ERROR; a result of -103 gives -2147286937, and the message gains
      // "--103".
      case -2147287007: {
        int apr = this.getAprResult();
        err = getJobWaitError(apr);
        message = message + "-" + apr;
        break;
      }
      // The ERROR_CONNECT_NETWORKS code adds ",Host:" and the target host; the ERROR_FILE_EXIST_L
      // code adds ",File:" and the return path that is set.
      case -2147221532:
        message = message + ",Host:" + prop.getProperty(PrintProperties.ID_HOST);
        break;
      case -2147221531:
        id = PrintProperties.ID_RETURNPDFPATH;
        if(prop.containsKey(id)) {
          message = message + ",File:" + prop.getProperty(id);
        }
        id = PrintProperties.ID_RETURNOWFPATH;
        if(prop.containsKey(id)) {
          message = message + ",File:" + prop.getProperty(id);
        }

        id = PrintProperties.ID_RETURNXLSXPATH;
        if(prop.containsKey(id)) {
          message = message + ",File:" + prop.getProperty(id);
        }
        break;
      default:
        break;
    }
    throw new RemoteException(err, message + ((msg == null) ? "" : new StringBuffer(",").append(msg).toString()));
  }

  private static void oajcErrorHandling(int errcode) throws ConnectorException {
    oajcErrorHandling(errcode, null);
  }

  /**
   * Zero means success and returns; any other value is thrown unchanged as the ConnectorException
   * code, with msg as its text.
   */
  private static void oajcErrorHandling(int errcode, String msg) throws ConnectorException {
    if(errcode != 0 ) {
      ConnectorException e = new ConnectorException(errcode, msg);
      throw e;
    }
  }

  private synchronized void putLog(int level, String msg) {
    // The object's toString is passed as the log name, so each entry can be traced back to one
    // SubPrintFT instance.
    putLogInfoJNI(this.toString(), level, msg);
  }

  private native int putLogErrJNI(String name, int level, int code);

  private native int putLogInfoJNI(String name, int level, String msg);

  private String subSetPushContents(String file, Hashtable keyValue) throws ConnectorException{
    return   subSetPushContents(file, keyValue, true);
  }

  /**
   * Null or empty paths add nothing and return "". A missing file throws OAJC_ERROR_FILE_NOT_FOUND
   * when existcheck is true and is skipped otherwise. Directories and relative paths are rejected.
   * Each accepted file adds its quoted canonical path after a "," and its quoted name after a ";".
   */
  private String subSetPushContents(String file, Hashtable keyValue, boolean existcheck) throws ConnectorException{

    if(file == null || file.length() == 0) {
      return "";
    }

    File f = new File(file);
    if(!f.exists()) {
      if(existcheck) {
        throw new ConnectorException(ConnectorException.OAJC_ERROR_FILE_NOT_FOUND, file);
      } else {
        return "";
      }
    }
    if(f.isDirectory()){
      throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, new StringBuffer(file).append(" is directory.").toString());
    }

    if(f.isAbsolute() == false) {
      throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, new StringBuffer(file).append(" is not absolute.").toString());
    }

    String val = (String)keyValue.get(PUSH_CONTENTS);
    String val2 = (String)keyValue.get(PUSH_CONTENTS_NAME);
    try {

      // The first file starts both lists; later files are appended, so C:\r\a.bip then C:\r\a.pmd
      // give paths "\"C:\r\a.bip\",\"C:\r\a.pmd\"" and names "\"a.bip\";\"a.pmd\"".
      if(val == null) {
        keyValue.put(PUSH_CONTENTS, addDoubleQuotes(f.getCanonicalPath()));
        keyValue.put(PUSH_CONTENTS_NAME, addDoubleQuotes(f.getName()));


      } else {
        val = new StringBuffer(val).append(",").append(addDoubleQuotes(f.getCanonicalPath())).toString();
        val2 = val2 + ";" + addDoubleQuotes(f.getName());
        keyValue.put(PUSH_CONTENTS, val);
        keyValue.put(PUSH_CONTENTS_NAME, val2);
      }

    } catch (IOException e) {
      // getCanonicalPath can fail with an IOException, which is reported as OAJC_ERROR_INTERNAL
      // with the file path added.
      throw new ConnectorException(ConnectorException.OAJC_ERROR_INTERNAL, e, new StringBuffer(e.toString()).append(" : ").append(file).toString());
    }

    // Returns the unquoted short name, which callers join with ";" for command options such as
    // -gcnvfile.
    return f.getName();
  }

}
