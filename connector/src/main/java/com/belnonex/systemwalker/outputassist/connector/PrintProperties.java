/*
 * Holds output settings as String values keyed by integer IDs, split between a serialized table
 * and a transient one that keeps the PDF passwords and the exec buffer out of serialized form.
 * Public setters check their input and turn enumerated int options into strings through
 * per-setting SubCrossMapping tables. They all funnel into setProperty(int, String), which rejects
 * null or blank text, skips zeros for a few numeric keys and picks the table. Protected getters
 * read back through getProperty(Integer) and convert to int, boolean, Boolean, Integer or float,
 * mapping enumerated strings back to codes with value2Key. Multi-value setters are synchronized
 * and remove every key they touch if any store fails, while clone, putAll and readObject keep both
 * tables and the env-key list consistent.
 */
package com.belnonex.systemwalker.outputassist.connector;

import com.belnonex.systemwalker.outputassist.owf.OwfRegFontSet;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * As a Serializable object, prop and list_envkeys travel with it but tprop does not, so passwords
 * and the exec buffer set on an instance come back unset after a serialize and deserialize round
 * trip.
 */
public class PrintProperties implements Serializable {
	/**
	 * Output mode codes are 0 and distinct single bits (1, 2, 4, 8, 0x10, 0x20). Unlike most
	 * option groups, 0 here is a real mode with its own table entry rather than a "not set"
	 * marker, so setOutputMode and setDirectMethod have no zero guard.
	 */
	public static final int OUTPUTMODE_DEFAULT = 0; // DEFAULT
	public static final int OUTPUTMODE_PRINT =   1; // PRINT
	public static final int OUTPUTMODE_LIST =    2; // STREAM
	public static final int OUTPUTMODE_PDF =     4; // FILE
	public static final int OUTPUTMODE_FAX =     8; // FAX
	public static final int OUTPUTMODE_OWF =    0x10; // OWF
	public static final int OUTPUTMODE_EXCEL =  0x20; // EXCEL

	/**
	 * Paper size codes start at 1; setOutputScale treats 0 as "leave unchanged" and returns
	 * without storing anything, so no constant here may be 0.
	 */
	public static final int OUTPUTSCALE_A3 = 1; // A3
	public static final int OUTPUTSCALE_A4 = 2; // A4
	public static final int OUTPUTSCALE_A5 = 3; // A5
	public static final int OUTPUTSCALE_A6 = 4; // A6
	public static final int OUTPUTSCALE_B4 = 5; // B4
	public static final int OUTPUTSCALE_B5 = 6; // B5
	public static final int OUTPUTSCALE_PS = 7; // PS
	public static final int OUTPUTSCALE_LT = 8; // LT
	public static final int OUTPUTSCALE_LG = 9; // LG
	public static final int OUTPUTSCALE_OT =  10; // OT

	public static final int SETSTARTPOS_INCH = 1; // INCH
	public static final int SETSTARTPOS_MM   =  2; // MM

	/**
	 * Barcode data codes start at 1 because setBarCodeData reserves 0 to mean "no change".
	 */
	public static final int BARDATA_NONE =   1; // NONE
	public static final int BARDATA_BASE64 = 2; // BASE64

	/**
	 * LF codes are converted through LFCODE_TABLE only; their numbers are not shared with the FF
	 * group below.
	 */
	public static final int LFCODE_SKIP =    1; // SKIP
	public static final int LFCODE_DO   =    2; // DO

	/**
	 * FF numbering runs differently from LF: SKIP is 3 here but 1 for LF, and DO is 2 in both.
	 * Passing an LFCODE_ constant to setFFCode would therefore select a different option, since
	 * each group has its own table.
	 */
	public static final int FFCODE_SKIP =    3; // SKIP
	public static final int FFCODE_DO   =    2; // DO
	public static final int FFCODE_NONE =    1; // NONE

	/**
	 * Bin codes for the print group share their numbers with the LISTBIN_ group but go through
	 * BIN_TABLE, stored under ID_PRINTBIN, while the list codes use LWBIN_TABLE and
	 * ID_LW_PRINTBIN.
	 */
	public static final int BIN_CF =    1; // CF
	public static final int BIN_H1 =    2; // H1
	public static final int BIN_H2 =    3; // H2
	public static final int BIN_H3 =    4; // H3
	public static final int BIN_H4 =    5; // H4
	public static final int BIN_MA =    6; // MA
	public static final int BIN_NO =    7; // NO
	public static final int BIN_AT =    8; // AT

	/**
	 * Print-side codes 1 to 6 map through PRINTSIDE_TABLE; the list group below reuses 1 to 4 with
	 * the same names but has no PRT entries.
	 */
	public static final int PRINTSIDE_SINGLEFOLLOW = 1; // SINGLEFOLLOW
	public static final int PRINTSIDE_BOTHFOLLOW =   2; // BOTHFOLLOW
	public static final int PRINTSIDE_SINGLE =       3; // SINGLE
	public static final int PRINTSIDE_BOTH =         4; // BOTH
	public static final int PRINTSIDE_PRTFOLLOW =    5; // PRTFOLLOW
	public static final int PRINTSIDE_PRT =          6; // PRT

	/**
	 * List search and list mail both have a FALSE option but number it differently (1 here, 2 for
	 * mail), so each must be passed only to its own setter.
	 */
	public static final int LISTSEARCH_FALSE =  1; // no
	public static final int LISTSEARCH_TRUE  =  2; // yes
	public static final int LISTSEARCH_FOLDER = 3; // folder

	public static final int LISTMAIL_SERVER = 1; // server
	public static final int LISTMAIL_FALSE =  2; // no
	public static final int LISTMAIL_ENTRY =  3; // entry
	public static final int LISTMAIL_FILE =   4; // file

	public static final int LISTPRINTSIDE_SINGLEFOLLOW = 1; // SINGLEFOLLOW
	public static final int LISTPRINTSIDE_BOTHFOLLOW =   2; // BOTHFOLLOW
	public static final int LISTPRINTSIDE_SINGLE =       3; // SINGLE
	public static final int LISTPRINTSIDE_BOTH =         4; // BOTH

	/**
	 * List copy codes go through LWCOPY_TABLE. The constructor presets ID_LW_COPYNUMBERCOLLATE, so
	 * that key holds a value even before setListCopyNumber is called.
	 */
	public static final int LISTCOPY_TRUE =     1; // !
	public static final int LISTCOPY_FALSE =    2; // p
	public static final int LISTCOPY_DEFAULT =  3; // DEFAULT

	public static final int LISTBIN_CF =    1; // CF
	public static final int LISTBIN_H1 =    2; // H1
	public static final int LISTBIN_H2 =    3; // H2
	public static final int LISTBIN_H3 =    4; // H3
	public static final int LISTBIN_H4 =    5; // H4
	public static final int LISTBIN_MA =    6; // MA
	public static final int LISTBIN_NO =    7; // NO
	public static final int LISTBIN_AT =    8; // AT

	/**
	 * Paper-change message codes map through LWPCHGMSG_TABLE; 0 is reserved by setListPaperChgMsg
	 * for "no change".
	 */
	public static final int LISTPCHGMSG_TRUE =    1; // yes
	public static final int LISTPCHGMSG_FALSE =   2; // no
	public static final int LISTPCHGMSG_DEFAULT = 3; // device

	/**
	 * PDF embed, quality and autoprint codes all start at 1; their setters return early on 0,
	 * leaving any earlier value in place.
	 */
	public static final int PDFEMBED_JEF_USER = 1; // JEF+USER
	public static final int PDFEMBED_ALL      = 2; // ALL
	public static final int PDFEMBED_NONE     = 3; // NONE

	public static final int PDFQUALITY_HIGH = 1; // HIGH
	public static final int PDFQUALITY_MID  = 2; // MID
	public static final int PDFQUALITY_LOW  = 3; // LOW
	public static final int PDFQUALITY_NONE = 4; // NONE

	public static final int PDFAUTOPRINT_OPN = 1; // OPN
	public static final int PDFAUTOPRINT_OPN_CLS = 2; // OPN+CLS
	public static final int PDFAUTOPRINT_CLS = 3; // CLS
	public static final int PDFAUTOPRINT_OFF = 4; // OFF

	/**
	 * Print mode and job wait codes follow the same 1-based rule, and 0 makes setPrtMode and
	 * setJobWait return without writing.
	 */
	public static final int PRTMODE_OUTPUT = 1; // output
	public static final int PRTMODE_HOLDSV = 2; // holdsv
	public static final int PRTMODE_HOLDCL = 3; // holdcl
	public static final int PRTMODE_ENV    = 4; // env

	public static final int JOBWAIT_MODE1 = 1; // mode1
	public static final int JOBWAIT_MODE2 = 2; // mode2

	/**
	 * Out-mode and keep-mode codes share the numbers 1 and 2 but map through separate tables,
	 * LMOUTMODE_TABLE and LMKEEPMODE_TABLE.
	 */
	public static final int OUTMODE_NONE = 1; // none
	public static final int OUTMODE_DO   = 2; // do

	public static final int KEEPMODE_NONE = 1; // none
	public static final int KEEPMODE_DO =   2; // do

	/**
	 * The small IDs 1 to 32 form the general group, and each later group sits in its own range set
	 * by its upper hex digits (0x1xxxx, 0x2xxxx and so on up to 0x10xxxx and 0x99xxxx). All groups
	 * share one key space in prop and tprop, so a new ID must not reuse a value from any group.
	 */
	public static final int ID_OUTPUTMODE        =  1;
    public static final int ID_DIRECTMETHOD      =  2;
	public static final int ID_VISUALDIR         =  3;
	public static final int ID_TITLE             =  4;
	public static final int ID_COMMENT           =  5;
	public static final int ID_STARTPAGE         =  6;
	public static final int ID_ENDPAGE           =  7;
	public static final int ID_REPLACESTRING     =  8;
	public static final int ID_OUTPUTSCALE       =  9;
	public static final int ID_STARTPOSITIONGRIDUNIT     = 10;
	public static final int ID_STARTPOSITIONX    = 11;
    public static final int ID_STARTPOSITIONY    = 12;
	public static final int ID_LFCODE            = 13;
	public static final int ID_FFCODE            = 14;
	public static final int ID_BARCODEDATA       = 15;
	public static final int ID_NODATA            = 16;
	public static final int ID_PAPERCODE         = 17;
	public static final int ID_JEFMODE           = 18;
	public static final int ID_CMVISUALFILE      = 19;
	public static final int ID_LABELDATA         = 20;
	public static final int ID_USERID            = 21;
	public static final int ID_USERCODE          = 22;
	public static final int ID_MAPFONTFILE       = 23;
	public static final int ID_BCODADJUST        = 24;
	public static final int ID_PRINTENVFILE      = 25;
	public static final int ID_PROPERTYREPLACE   = 32;

	/**
	 * Printer group IDs; the copy number ID here is one of the IGNORE0 keys, so a zero count never
	 * reaches the table.
	 */
	public static final int ID_PRINTER              = 0x10001;
	public static final int ID_PRINTBIN             = 0x10002;
	public static final int ID_PRINTBINNAME         = 0x10003;
	public static final int ID_ITEMPRINTBIN         = 0x10004;
	public static final int ID_COPYNUMBER           = 0x10005;
	public static final int ID_COPYNUMBERCOLLATE    = 0x10006;
	public static final int ID_PRINTSIDE            = 0x10007;
	public static final int ID_ITEMPRINTSIDE        = 0x10008;
	public static final int ID_PRTDEVNAME           = 0x10009;
	public static final int ID_COPYNUMBERPRT        = 0x1000A;

	/**
	 * List group IDs; ID_LW_COPYNUMBER is in IGNORE0, while ID_LW_TERM is not, so a zero term is
	 * stored as "0".
	 */
	public static final int ID_LW_DRVNAME           = 0x20001;
	public static final int ID_LW_MAKER             = 0x20002;
	public static final int ID_LW_GENERATEDAY       = 0x20003;
	public static final int ID_LW_GENERATETIME      = 0x20004;
	public static final int ID_LW_KEEPDIR           = 0x20005;
	public static final int ID_LW_NOTE1             = 0x20006;
	public static final int ID_LW_NOTE2             = 0x20007;
	public static final int ID_LW_NOTE3             = 0x20008;
	public static final int ID_LW_NOTE4             = 0x20009;
	public static final int ID_LW_TERM              = 0x2000A;
	public static final int ID_LW_DELTYPE           = 0x2000B;
	public static final int ID_LW_SEARCH            = 0x2000C;
	public static final int ID_LW_MAIL              = 0x2000D;
	public static final int ID_LW_MAILRCV           = 0x2000E;
	public static final int ID_LW_FAXSEND           = 0x2000F;
	public static final int ID_LW_FAXRCV            = 0x20010;
	public static final int ID_LW_FAXRCVFILE        = 0x20011;
	public static final int ID_LW_FAXSUBJECT        = 0x20012;
	public static final int ID_LW_FAXCOMMENT        = 0x20013;
	public static final int ID_LW_PRINTFOLDER       = 0x20014;
	public static final int ID_LW_LCPRINTERTERMADD  = 0x20015;
	public static final int ID_LW_LCPRINTERPRTNAME  = 0x20016;
	public static final int ID_LW_LCPRINTERPRTPORT  = 0x20017;
	public static final int ID_LW_PRINTSIDE         = 0x20018;
	public static final int ID_LW_ITEMPRINTSIDE     = 0x20019;
	public static final int ID_LW_COPYNUMBER        = 0x2001A;
	public static final int ID_LW_COPYNUMBERCOLLATE = 0x2001B;
	public static final int ID_LW_PRINTBIN          = 0x2001C;
	public static final int ID_LW_PRINTBINNAME      = 0x2001D;
	public static final int ID_LW_PAPERCHGMSG       = 0x2001E;
	public static final int ID_LW_STREAMENVFILE     = 0x2001F;
	public static final int ID_LW_DSTMETHOD			= 0x20020;
	public static final int ID_LW_DSTFOLDER			= 0x20021;

	public static final int ID_KEEPPDF             = 0x30001;
	public static final int ID_PDF_SUBTITLE        = 0x30002;
	public static final int ID_PDF_AUTHOR          = 0x30003;
	public static final int ID_PDF_PRINT           = 0x30004;
	public static final int ID_PDF_MODIFY          = 0x30005;
	public static final int ID_PDF_SELECT          = 0x30006;
	public static final int ID_PDF_ANNOTATE        = 0x30007;
	/**
	 * The two PDF password IDs and ID_EXECBUFFER are the only keys that setProperty(int, String)
	 * routes to the transient table and that getProperty(Integer) looks up there first.
	 */
	public static final int ID_PDF_PWD             = 0x30008;
	public static final int ID_PDF_SECUPWD         = 0x30009;
	public static final int ID_PDF_EMBED           = 0x3000A;
	public static final int ID_PDF_EMBEDREFERENCE  = 0x3000B;
	public static final int ID_PDF_JPEGQUALITY     = 0x3000C;
	public static final int ID_PDF_EMBEDFILE       = 0x3000D;
	public static final int ID_PDF_AUTOPRINT       = 0x3000E;
	public static final int ID_PDF_HIDETOOLBAR     = 0x3000F;
	public static final int ID_PDF_HIDEMENUBAR     = 0x30010;
	public static final int ID_PDF_FULLSCREEN      = 0x30011;
	public static final int ID_PDF_BOOKMARK        = 0x30012;
	public static final int ID_PDF_BOOKMARKITEM    = 0x30013;
	public static final int ID_PDF_DOCENVFILE      = 0x30014;
	public static final int ID_PDF_LIMIT           = 0x30015;
	public static final int ID_PDF_OUTINFOFILE     = 0x30016;

	public static final int ID_FAX_DRVNAME       = 0x40001;
	public static final int ID_FAX_SEND          = 0x40002;
	public static final int ID_FAX_RCV           = 0x40003;
	public static final int ID_FAX_RCVFILE       = 0x40004;
	public static final int ID_FAX_SUBJECT       = 0x40005;
	public static final int ID_FAX_COMMENT       = 0x40006;

	public static final int ID_PRTMODE           = 0x50001;
	public static final int ID_JOBHRESUME        = 0x50002;
	public static final int ID_JOBPRIORITY       = 0x50003;
	public static final int ID_INFORM            = 0x50004;
	public static final int ID_JOBBANNER         = 0x50005;
	public static final int ID_JOBWAIT           = 0x50006;
	public static final int ID_JOBPAPERCODE      = 0x50007;
	public static final int ID_JOBRMSGHOST       = 0x50008;
	public static final int ID_JOBUSERNAME       = 0x50009;

	public static final int ID_EXECBUFFER        = 0x60001;
	public static final int ID_DBEXEC            = 0x60002;

	public static final int ID_HOST            = 0x70001;
	public static final int ID_COMPRESSRESOURCE  = 0x70002;
	public static final int ID_SENDRESOURCE      = 0x70003;
	public static final int ID_UPDATERESOURCE    = 0x70004;
	public static final int ID_REMOTEDIRECTORY   = 0x70005;
	public static final int ID_REMOTEOPTION      = 0x70006;
	public static final int ID_LCVISUALFILE      = 0x70007;
	public static final int ID_LCLWFAXRCVFILE    = 0x70008;
	public static final int ID_LCFAXRCVFILE      = 0x70009;
	public static final int ID_VISUALFILESFILE   = 0x7000A;
	public static final int ID_LCVISUALDIR       = 0x7000B;
	public static final int ID_LCFILE            = 0x7000C;
	public static final int ID_LCBINFILE         = 0x7000D;
	public static final int ID_RETURNPDFPATH     = 0x7000E;
	public static final int ID_RETURNOWFPATH     = 0x7000F;
	public static final int ID_REMOTEMODE        = 0x70010;
	public static final int ID_ENCRYPTPARAMETER  = 0x70011;
	public static final int ID_RETURNXLSXPATH    = 0x70012;

	public static final int ID_KEEPOWF           = 0x80001;
	public static final int ID_OWF_DESTINATION   = 0x80002;
	public static final int ID_OWF_LCVISUALFILE  = 0x80003;
	public static final int ID_OWF_PREVIEWRATE   = 0x80004;
	public static final int ID_OWF_WORKDIRECTRY  = 0x80005;
	public static final int ID_OWF_OPENPRTDLG    = 0x80006;
	public static final int ID_OWF_PRTPREVENTION = 0x80007;
	public static final int ID_OWF_EMBED         = 0x80008;
	public static final int ID_OWF_REGFONT       = 0x80009;
	public static final int ID_OWF_PRTCLOSE      = 0x8000A;

	/**
	 * Group IDs in the 0x9xxxx range; ID_LM_TERM and ID_LM_OUTMODE are written by setKeepDays and
	 * setOutMode below.
	 */
	public static final int ID_LM_LOGICALDESTINATION	= 0x90001;
	public static final int ID_LM_REQUESTTERMINAL		= 0x90002;
	public static final int ID_LM_CREATEFORMUSER		= 0x90003;
	public static final int ID_LM_OUTMODE				= 0x90004;
	public static final int ID_LM_KEEPFORMMODE			= 0x90005;
	public static final int ID_LM_TERM					= 0x90006;
	public static final int ID_LM_INFOFILE				= 0x90007;
	public static final int ID_LM_OPRIDINFO				= 0x90008;
	public static final int ID_LM_APROVINFO				= 0x90009;

	/**
	 * Group IDs in the 0x10xxxx range; ID_XLSX_OUTPUTFORM has a table declared below but no named
	 * option constants.
	 */
	public static final int ID_KEEPXLSX			 = 0x100001;
	public static final int ID_XLSX_DOCENVFILE	 = 0x100002;
	public static final int ID_XLSX_OUTPUTFORM	 = 0x100003;
	public static final int ID_XLSX_SHEETNAME	 = 0x100004;
	public static final int ID_XLSX_SHEETNAMEITEM = 0x100005;
	public static final int ID_XLSX_OUTINFOFILE	 = 0x100006;

	/**
	 * Highest range, set apart from the settings groups; ID_OWF_CODEREPLACE is protected, so it is
	 * visible only to this package and to subclasses.
	 */
	public static final int ID_IN_OUTPUTMODE     = 0x990001;
	protected static final int ID_OWF_CODEREPLACE = 0x990002;

	// Keys for which a numeric value of 0 means "not set" and is not stored
	protected static final int[] IGNORE0 =new int[]{
			ID_STARTPAGE, ID_ENDPAGE, ID_COPYNUMBER, ID_LW_COPYNUMBER, ID_JOBPRIORITY
	};

	/**
	 * Serialized store holding every key except the three transient ones, mapping Integer keys to
	 * String values. The constructor seeds it with the list collate preset, and getProperty casts
	 * each value to String.
	 */
	private Hashtable prop = new Hashtable();
	/**
	 * Transient store for the two PDF passwords and the exec buffer. Serialization skips it and
	 * readObject rebuilds it empty, so these values live only in the live object and in its
	 * clones.
	 */
	private transient Hashtable tprop = new Hashtable();
	/**
	 * Env-key strings appended by setListEnvKeys in call order, duplicates kept. It stays null
	 * until the first append or until putAll brings keys, and unlike tprop it is serialized.
	 */
	private Vector list_envkeys;

// SubCrossMapping
	protected static final SubCrossMapping OUTPUTMODE_TABLE = new SubLogicalAndKeyMapping(ID_OUTPUTMODE);
	/**
	 * Holds the same codes as OUTPUTMODE_TABLE plus OWF, and, like that table, is built as a
	 * SubLogicalAndKeyMapping while every later table is a plain SubCrossMapping.
	 */
	protected static final SubCrossMapping DIRECTMETHOD_TABLE = new SubLogicalAndKeyMapping(ID_DIRECTMETHOD);
	/**
	 * Each table ties one property ID to its option codes. A setter calls key2Value to get the
	 * string it stores, and the matching getter calls value2Key on the stored string, so a new
	 * option code needs an entry here to be usable by both.
	 */
	protected static final SubCrossMapping OUTPUTSCALE_TABLE = new SubCrossMapping(ID_OUTPUTSCALE);
	protected static final SubCrossMapping SETSTARTPOS_TABLE = new SubCrossMapping(ID_STARTPOSITIONGRIDUNIT);
	protected static final SubCrossMapping BARDATA_TABLE = new SubCrossMapping(ID_BARCODEDATA);
	protected static final SubCrossMapping LFCODE_TABLE = new SubCrossMapping(ID_LFCODE);
	protected static final SubCrossMapping FFCODE_TABLE = new SubCrossMapping(ID_FFCODE);
	protected static final SubCrossMapping BIN_TABLE = new SubCrossMapping(ID_PRINTBIN);
	protected static final SubCrossMapping PRINTSIDE_TABLE = new SubCrossMapping(ID_PRINTSIDE);
	protected static final SubCrossMapping LWSEARCH_TABLE = new SubCrossMapping(ID_LW_SEARCH);
	protected static final SubCrossMapping LWMAIL_TABLE = new SubCrossMapping(ID_LW_MAIL);
	protected static final SubCrossMapping LWPRINTSIDE_TABLE = new SubCrossMapping(ID_LW_PRINTSIDE);
	protected static final SubCrossMapping LWCOPY_TABLE = new SubCrossMapping(ID_LW_COPYNUMBERCOLLATE);
	protected static final SubCrossMapping LWBIN_TABLE = new SubCrossMapping(ID_LW_PRINTBIN);
	protected static final SubCrossMapping LWPCHGMSG_TABLE = new SubCrossMapping(ID_LW_PAPERCHGMSG);
	protected static final SubCrossMapping PDFEMBED_TABLE = new SubCrossMapping(ID_PDF_EMBED);
	protected static final SubCrossMapping PDFQUALITY_TABLE = new SubCrossMapping(ID_PDF_JPEGQUALITY);
	protected static final SubCrossMapping PDFAUTOPRINT_TABLE = new SubCrossMapping(ID_PDF_AUTOPRINT);
	protected static final SubCrossMapping PRTMODE_TABLE = new SubCrossMapping(ID_PRTMODE);
	protected static final SubCrossMapping JOBWAIT_TABLE = new SubCrossMapping(ID_JOBWAIT);
	protected static final SubCrossMapping LMOUTMODE_TABLE = new SubCrossMapping(ID_LM_OUTMODE);
	protected static final SubCrossMapping LMKEEPMODE_TABLE = new SubCrossMapping(ID_LM_KEEPFORMMODE);
	protected static final SubCrossMapping XLSXOUTPUTFORM_TABLE = new SubCrossMapping(ID_XLSX_OUTPUTFORM);
	protected static final SubCrossMapping LWDSTMETHOD_TABLE = new SubCrossMapping(ID_LW_DSTMETHOD);
	static {
		// Entries pair a code with a name and, in all but the DEFAULT rows, a further string.
		// OUTPUTMODE_TABLE gets no OWF entry while DIRECTMETHOD_TABLE does, so the two tables
		// accept different sets of codes.
		OUTPUTMODE_TABLE.put(OUTPUTMODE_DEFAULT, "DEFAULT");
		OUTPUTMODE_TABLE.put(OUTPUTMODE_PRINT, "PRINT", "print");
		OUTPUTMODE_TABLE.put(OUTPUTMODE_LIST, "LIST", "stream");
		OUTPUTMODE_TABLE.put(OUTPUTMODE_PDF, "PDF", "file");
		OUTPUTMODE_TABLE.put(OUTPUTMODE_FAX, "FAX", "fax");
		OUTPUTMODE_TABLE.put(OUTPUTMODE_EXCEL, "EXCEL", "excel");
		DIRECTMETHOD_TABLE.put(OUTPUTMODE_DEFAULT, "DEFAULT");
		DIRECTMETHOD_TABLE.put(OUTPUTMODE_PRINT, "PRINT", "print");
		DIRECTMETHOD_TABLE.put(OUTPUTMODE_LIST, "LIST", "stream");
		DIRECTMETHOD_TABLE.put(OUTPUTMODE_PDF, "PDF", "file");
		DIRECTMETHOD_TABLE.put(OUTPUTMODE_FAX, "FAX", "fax");
		DIRECTMETHOD_TABLE.put(OUTPUTMODE_OWF, "OWF", "owf");
		DIRECTMETHOD_TABLE.put(OUTPUTMODE_EXCEL, "EXCEL", "excel");
		OUTPUTSCALE_TABLE.put(OUTPUTSCALE_A3, "A3", "A3");
		OUTPUTSCALE_TABLE.put(OUTPUTSCALE_A4, "A4", "A4");
		OUTPUTSCALE_TABLE.put(OUTPUTSCALE_A5, "A5", "A5");
		OUTPUTSCALE_TABLE.put(OUTPUTSCALE_A6, "A6", "A6");
		OUTPUTSCALE_TABLE.put(OUTPUTSCALE_B4, "B4", "B4");
		OUTPUTSCALE_TABLE.put(OUTPUTSCALE_B5, "B5", "B5");
		OUTPUTSCALE_TABLE.put(OUTPUTSCALE_PS, "PS", "PS");
		OUTPUTSCALE_TABLE.put(OUTPUTSCALE_LT, "LT", "LT");
		OUTPUTSCALE_TABLE.put(OUTPUTSCALE_LG, "LG", "LG");
		OUTPUTSCALE_TABLE.put(OUTPUTSCALE_OT, "OT", "OT");
		SETSTARTPOS_TABLE.put(SETSTARTPOS_INCH, "INCH", "i");
		SETSTARTPOS_TABLE.put(SETSTARTPOS_MM,   "MM",   "m");
		BARDATA_TABLE.put(BARDATA_NONE, "NONE", "NONE");
		BARDATA_TABLE.put(BARDATA_BASE64, "BASE64", "BASE64");
		LFCODE_TABLE.put(LFCODE_SKIP, "SKIP", "skip");
		LFCODE_TABLE.put(LFCODE_DO,   "DO",   "do");
		FFCODE_TABLE.put(FFCODE_SKIP, "SKIP", "skip");
		FFCODE_TABLE.put(FFCODE_DO, "DO", "do");
		FFCODE_TABLE.put(FFCODE_NONE, "NONE", "none");
		BIN_TABLE.put(BIN_CF, "CF", "CF");
		BIN_TABLE.put(BIN_H1, "H1", "H1");
		BIN_TABLE.put(BIN_H2, "H2", "H2");
		BIN_TABLE.put(BIN_H3, "H3", "H3");
		BIN_TABLE.put(BIN_H4, "H4", "H4");
		BIN_TABLE.put(BIN_MA, "MA", "MA");
		BIN_TABLE.put(BIN_NO, "NO", "NO");
		BIN_TABLE.put(BIN_AT, "AT", "AT");
		PRINTSIDE_TABLE.put(PRINTSIDE_SINGLEFOLLOW, "SINGLEFOLLOW", "SINGLEFOLLOW");
		PRINTSIDE_TABLE.put(PRINTSIDE_BOTHFOLLOW, "BOTHFOLLOW", "BOTHFOLLOW");
		PRINTSIDE_TABLE.put(PRINTSIDE_SINGLE, "SINGLE", "SINGLE");
		PRINTSIDE_TABLE.put(PRINTSIDE_BOTH, "BOTH", "BOTH");
		PRINTSIDE_TABLE.put(PRINTSIDE_PRTFOLLOW, "PRTFOLLOW", "PRTFOLLOW");
		PRINTSIDE_TABLE.put(PRINTSIDE_PRT, "PRT", "PRT");
		LWSEARCH_TABLE.put(LISTSEARCH_FALSE, "FALSE", "no");
		LWSEARCH_TABLE.put(LISTSEARCH_TRUE, "TRUE", "yes");
		LWSEARCH_TABLE.put(LISTSEARCH_FOLDER, "FOLDER", "folder");
		LWMAIL_TABLE.put(LISTMAIL_SERVER, "SERVER", "server");
		LWMAIL_TABLE.put(LISTMAIL_FALSE, "FALSE", "no");
		LWMAIL_TABLE.put(LISTMAIL_ENTRY, "ENTRY", "entry");
		LWMAIL_TABLE.put(LISTMAIL_FILE, "FILE", "file");
		LWPRINTSIDE_TABLE.put(LISTPRINTSIDE_SINGLEFOLLOW, "SINGLEFOLLOW", "SINGLEFOLLOW");
		LWPRINTSIDE_TABLE.put(LISTPRINTSIDE_BOTHFOLLOW, "BOTHFOLLOW", "BOTHFOLLOW");
		LWPRINTSIDE_TABLE.put(LISTPRINTSIDE_SINGLE, "SINGLE", "SINGLE");
		LWPRINTSIDE_TABLE.put(LISTPRINTSIDE_BOTH, "BOTH", "BOTH");
		LWCOPY_TABLE.put(LISTCOPY_TRUE, "TRUE", "!");
		LWCOPY_TABLE.put(LISTCOPY_FALSE, "FALSE", "p");
		LWCOPY_TABLE.put(LISTCOPY_DEFAULT, "DEFAULT", "");
		LWBIN_TABLE.put(LISTBIN_CF, "CF", "CF");
		LWBIN_TABLE.put(LISTBIN_H1, "H1", "H1");
		LWBIN_TABLE.put(LISTBIN_H2, "H2", "H2");
		LWBIN_TABLE.put(LISTBIN_H3, "H3", "H3");
		LWBIN_TABLE.put(LISTBIN_H4, "H4", "H4");
		LWBIN_TABLE.put(LISTBIN_MA, "MA", "MA");
		LWBIN_TABLE.put(LISTBIN_NO, "NO", "NO");
		LWBIN_TABLE.put(LISTBIN_AT, "AT", "AT");
		LWPCHGMSG_TABLE.put(LISTPCHGMSG_TRUE, "TRUE", "yes");
		LWPCHGMSG_TABLE.put(LISTPCHGMSG_FALSE, "FALSE", "no");
		LWPCHGMSG_TABLE.put(LISTPCHGMSG_DEFAULT, "DEFAULT", "device");
		PDFEMBED_TABLE.put(PDFEMBED_JEF_USER, "JEF_USER", "JEF+USER");
		PDFEMBED_TABLE.put(PDFEMBED_ALL, "ALL", "ALL");
		PDFEMBED_TABLE.put(PDFEMBED_NONE, "NONE", "NONE");
		PDFQUALITY_TABLE.put(PDFQUALITY_HIGH, "HIGH", "HIGH");
		PDFQUALITY_TABLE.put(PDFQUALITY_MID, "MID", "MID");
		PDFQUALITY_TABLE.put(PDFQUALITY_LOW, "LOW", "LOW");
		PDFQUALITY_TABLE.put(PDFQUALITY_NONE, "NONE", "NONE");
		PDFAUTOPRINT_TABLE.put(PDFAUTOPRINT_OPN, "OPN", "OPN");
		PDFAUTOPRINT_TABLE.put(PDFAUTOPRINT_OPN_CLS, "OPN_CLS", "OPN+CLS");
		PDFAUTOPRINT_TABLE.put(PDFAUTOPRINT_CLS, "CLS", "CLS");
		PDFAUTOPRINT_TABLE.put(PDFAUTOPRINT_OFF, "OFF", "OFF");
		PRTMODE_TABLE.put(PRTMODE_OUTPUT, "OUTPUT", "output");
		PRTMODE_TABLE.put(PRTMODE_HOLDSV, "HOLDSV", "holdsv");
		PRTMODE_TABLE.put(PRTMODE_HOLDCL, "HOLDCL", "holdcl");
		PRTMODE_TABLE.put(PRTMODE_ENV, "ENV", "env");
		JOBWAIT_TABLE.put(JOBWAIT_MODE1, "MODE1", "mode1");
		JOBWAIT_TABLE.put(JOBWAIT_MODE2, "MODE2", "mode2");
		LMOUTMODE_TABLE.put(OUTMODE_NONE, "NONE", "none");
		LMOUTMODE_TABLE.put(OUTMODE_DO, "DO", "do");
		LMKEEPMODE_TABLE.put(KEEPMODE_NONE, "NONE", "none");
		LMKEEPMODE_TABLE.put(KEEPMODE_DO, "DO", "do");
		// These two tables use bare codes 1 and 2, since this class declares no named constants
		// for them.
		XLSXOUTPUTFORM_TABLE.put(1, "PAGE", "PAGE");
		XLSXOUTPUTFORM_TABLE.put(2, "CONT", "CONT");
		LWDSTMETHOD_TABLE.put(1, "SPL", "spl");
		LWDSTMETHOD_TABLE.put(2, "MAT", "mat");
	}

	/**
	 * Every new instance, including the one clone builds before replacing its tables, starts with
	 * this single entry, so containsKey(ID_LW_COPYNUMBERCOLLATE) is true before any setter runs.
	 */
	public PrintProperties() {
		// key=131099:value="DEFAULT"
		prop.put(new Integer(ID_LW_COPYNUMBERCOLLATE), "DEFAULT");
	}

	/**
	 * Builds a fresh instance and then replaces its tables with Hashtable.clone copies, so the
	 * source's entries, not the constructor preset, end up in the copy. The values are immutable
	 * Strings, so later puts on either side do not show in the other. list_envkeys is cloned for
	 * the same reason and stays null when the source has none.
	 */
	public Object clone() {
		PrintProperties copy = new PrintProperties();
		copy.prop = (Hashtable)prop.clone();
		copy.tprop = (Hashtable)tprop.clone();
		if (list_envkeys != null) copy.list_envkeys = (Vector)list_envkeys.clone();
		return copy;
	}

	/**
	 * Default deserialization leaves the transient tprop null. Recreating it here keeps
	 * getProperty, containsKey, setProperty and remove from hitting a null table, but any password
	 * or exec buffer set before serialization is gone.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		tprop = new Hashtable();
	}

	protected boolean containsKey(int key) {
		return containsKey(new Integer(key));
	}

	/**
	 * True when either table holds the key. The non-short-circuit | runs both lookups, which gives
	 * the same result as || here.
	 */
	protected boolean containsKey(Integer key) {
		boolean bp = prop.containsKey(key);
		boolean bt = tprop.containsKey(key);
		return (bp | bt);
	}
	
	/**
	 * Enumerated getters share one pattern: they read the stored string, then map it back to its
	 * option code through the same table the matching setter used.
	 */
	protected int getBarCodeData() throws ConnectorException {
		return BARDATA_TABLE.value2Key(getProperty(ID_BARCODEDATA));
	}

	protected String getComment() {
		return getProperty(ID_COMMENT);
	}
	/**
	 * Flags read through getPropertyboolean return false both when unset and when the stored text
	 * is anything other than "true" in some letter case.
	 */
	protected boolean getCopyNumber_collate() {
		return getPropertyboolean(ID_COPYNUMBERCOLLATE);
	}
	/**
	 * ID_COPYNUMBER is in IGNORE0, so 0 is never stored, and an unset value and a requested 0 both
	 * read back as 0. Non-numeric text stored through setProperty(int, String) makes
	 * getPropertyInteger throw.
	 */
	protected int getCopyNumber_copies() throws ConnectorException {
		return getPropertyint(ID_COPYNUMBER);
	}
	protected boolean getDbExec() {
		return getPropertyboolean(ID_DBEXEC);
	}
	/**
	 * Reads ID_DIRECTMETHOD through DIRECTMETHOD_TABLE, the only one of the two output-mode tables
	 * with an OWF entry.
	 */
	protected int getDirectMethod() throws ConnectorException {
		return DIRECTMETHOD_TABLE.value2Key(getProperty(ID_DIRECTMETHOD));
	}
	protected int getEndPage() throws ConnectorException {
		return getPropertyint(ID_ENDPAGE);
	}
	protected String getExecBuffer() {
		return getProperty(ID_EXECBUFFER);
	}
	protected int getFFCode() throws ConnectorException {
		return FFCODE_TABLE.value2Key(getProperty(ID_FFCODE));
	}
	protected String getFaxDrvName() {
		return getProperty(ID_FAX_DRVNAME);
	}
	protected String getFaxInvoice_comment() {
		return getProperty(ID_FAX_COMMENT);
	}
	protected String getFaxInvoice_subject() {
		return getProperty(ID_FAX_SUBJECT);
	}
	protected String getFaxRcv() {
		return getProperty(ID_FAX_RCV);
	}
	protected String getFaxRcvFile() {
		return getProperty(ID_FAX_RCVFILE);
	}
	protected String getFaxSend() {
		return getProperty(ID_FAX_SEND);
	}
	protected String getInForm() {
		return getProperty(ID_INFORM);
	}
	protected String getItemPrintBin() {
		return getProperty(ID_ITEMPRINTBIN);
	}
	protected String getItemPrintSide() {
		return getProperty(ID_ITEMPRINTSIDE);
	}
	/**
	 * Returns a Boolean so callers can tell unset (null) from false, unlike the primitive boolean
	 * getters such as getDbExec.
	 */
	protected Boolean getJobBanner() {
		return getPropertyBoolean(ID_JOBBANNER);
	}
	protected String getJobHResume() {
		return getProperty(ID_JOBHRESUME);
	}
	protected int getJobPriority() throws ConnectorException {
		return getPropertyint(ID_JOBPRIORITY);
	}
	protected int getJobWait() throws ConnectorException {
		return JOBWAIT_TABLE.value2Key(getProperty(ID_JOBWAIT));
	}
	protected String getKeepPdf() {
		return getProperty(ID_KEEPPDF);
	}
	protected int getLFCode() throws ConnectorException {
		return LFCODE_TABLE.value2Key(getProperty(ID_LFCODE));
	}
	protected int getListCopyNumber_collate() throws ConnectorException {
		return LWCOPY_TABLE.value2Key(getProperty(ID_LW_COPYNUMBERCOLLATE));
	}
	protected int getListCopyNumber_copies() throws ConnectorException {
		return getPropertyint(ID_LW_COPYNUMBER);
	}
	protected Boolean getListDelType() {
		return getPropertyBoolean(ID_LW_DELTYPE);
	}
	protected String getListDrvName() {
		return getProperty(ID_LW_DRVNAME);
	}
	/**
	 * Returns the live Vector, not a copy, so changes by a caller show in this object. It is null
	 * until setListEnvKeys or putAll adds keys.
	 */
	protected Vector getListEnvKeys() {
		return list_envkeys;
	}
	protected String getListFaxInvoice_comment() {
		return getProperty(ID_LW_FAXCOMMENT);
	}
	protected String getListFaxInvoice_subject() {
		return getProperty(ID_LW_FAXSUBJECT);
	}
	protected String getListFaxRcv() {
		return getProperty(ID_LW_FAXRCV);
	}
	protected String getListFaxRcvFile() {
		return getProperty(ID_LW_FAXRCVFILE);
	}
	protected String getListFaxSend() {
		return getProperty(ID_LW_FAXSEND);
	}
	protected String getListGenerateDay() {
		return getProperty(ID_LW_GENERATEDAY);
	}
	protected String getListGenerateTime() {
		return getProperty(ID_LW_GENERATETIME);
	}
	protected String getListItemPrintSide() {
		return getProperty(ID_LW_ITEMPRINTSIDE);
	}
	protected String getListKeepDir() {
		return getProperty(ID_LW_KEEPDIR);
	}
	protected String getListLcPrinter_name() {
		return getProperty(ID_LW_LCPRINTERPRTNAME);
	}
	protected String getListLcPrinter_port() {
		return getProperty(ID_LW_LCPRINTERPRTPORT);
	}
	protected String getListLcPrinter_term() {
		return getProperty(ID_LW_LCPRINTERTERMADD);
	}
	protected int getListMail() throws ConnectorException {
		return LWMAIL_TABLE.value2Key(getProperty(ID_LW_MAIL));
	}
	protected String getListMailRcv() {
		return getProperty(ID_LW_MAILRCV);
	}
	protected String getListMaker() {
		return getProperty(ID_LW_MAKER);
	}
	protected String getListNote1() {
		return getProperty(ID_LW_NOTE1);
	}
	protected String getListNote2() {
		return getProperty(ID_LW_NOTE2);
	}
	protected String getListNote3() {
		return getProperty(ID_LW_NOTE3);
	}
	protected String getListNote4() {
		return getProperty(ID_LW_NOTE4);
	}
	protected int getListPaperChgMsg() throws ConnectorException {
		return LWPCHGMSG_TABLE.value2Key(getProperty(ID_LW_PAPERCHGMSG));
	}
	protected int getListPrintBin() throws ConnectorException {
		return LWBIN_TABLE.value2Key(getProperty(ID_LW_PRINTBIN));
	}
	protected String getListPrintBinName() {
		return getProperty(ID_LW_PRINTBINNAME);
	}
	protected String getListPrintFolder() {
		return getProperty(ID_LW_PRINTFOLDER);
	}
	protected int getListPrintSide() throws ConnectorException {
		return LWPRINTSIDE_TABLE.value2Key(getProperty(ID_LW_PRINTSIDE));
	}
	protected int getListSearch() throws ConnectorException {
		return LWSEARCH_TABLE.value2Key(getProperty(ID_LW_SEARCH));
	}
	/**
	 * The Integer form lets callers tell an unset term (null) from a stored 0. ID_LW_TERM is not
	 * in IGNORE0, so setListTerm(0) does store "0".
	 */
	protected Integer getListTerm() throws ConnectorException {
		return getPropertyInteger(ID_LW_TERM);
	}
	/**
	 * Null when setNoData was never called, because only containsKey decides between null and a
	 * parsed value.
	 */
	protected Boolean getNoData() {
		return getPropertyBoolean(ID_NODATA);
	}
	/**
	 * Reads ID_OUTPUTMODE through OUTPUTMODE_TABLE, which has no OWF entry, unlike
	 * getDirectMethod's table.
	 */
	protected int getOutputMode() throws ConnectorException {
		return OUTPUTMODE_TABLE.value2Key(getProperty(ID_OUTPUTMODE));
	}
	protected int getOutputScale() throws ConnectorException {
		return OUTPUTSCALE_TABLE.value2Key(getProperty(ID_OUTPUTSCALE));
	}
	/**
	 * Splits the ID_OWF_REGFONT string at ";" into entries, then splits each entry at ",". Only
	 * entries that come out as exactly two fields become OwfRegFontSet objects, and others are
	 * skipped without error. The result is never null and is empty when the first split yields
	 * null.
	 */
	protected Vector getOwfRegFont() {
		Vector regfont = new Vector();
		String val = getProperty(ID_OWF_REGFONT);
		String[] str = SubLogicalAndKeyMapping.split(val, ";");
		if (str != null) {
			String[] font =null;
			for (int i = 0; i < str.length; i++) {
				font = SubLogicalAndKeyMapping.split(str[i], ",", true);
				if (font.length == 2) {
					regfont.add(new OwfRegFontSet(font[0], font[1]));
				}
			}
		} else regfont = new Vector();
		return regfont;
	}
	/**
	 * Uses the same parsing as getOwfRegFont but keeps only three-field entries, reading the third
	 * field as an int. Two-field entries are skipped here, so the two methods return
	 * non-overlapping results from the same string.
	 */
	protected Vector getOwfRegFontCollection() throws ConnectorException {
		Vector regfont = new Vector();
		String val = getProperty(ID_OWF_REGFONT);
		String[] str = SubLogicalAndKeyMapping.split(val, ";");	
		if (str != null) {
			String[] font =null;
			for (int i = 0; i < str.length; i++) {
				font = SubLogicalAndKeyMapping.split(str[i], ",", true);
				if (font.length == 3) {
					try {
						regfont.add(new OwfRegFontSet(font[0], font[1], 
								Integer.parseInt(font[2])));
					}
					catch (NumberFormatException e) {
						// A single non-numeric third field fails the whole call. The message shows
						// the key in decimal, because an int is concatenated with a String,
						// followed by the full raw value rather than just the entry that failed.
						throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
								ID_OWF_REGFONT+":"+val);
					}
				}
			}
		} else regfont = new Vector();
		return regfont;
	}
	/**
	 * The PDF viewer and permission flags come back as Boolean, null when unset, so callers can
	 * leave an option at its default instead of forcing false.
	 */
	protected Boolean getPdfAnnotate() {
		return getPropertyBoolean(ID_PDF_ANNOTATE);
	}
	protected String getPdfAuthor() {
		return getProperty(ID_PDF_AUTHOR);
	}
	protected int getPdfAutoPrint() throws ConnectorException {
		return PDFAUTOPRINT_TABLE.value2Key(getProperty(ID_PDF_AUTOPRINT));
	}
	protected int getPdfEmbed() throws ConnectorException {
		return PDFEMBED_TABLE.value2Key(getProperty(ID_PDF_EMBED));
	}
	protected String getPdfEmbedFile() {
		return getProperty(ID_PDF_EMBEDFILE);
	}
	protected boolean getPdfEmbed_ref() {
		Boolean ret = getPropertyBoolean(ID_PDF_EMBEDREFERENCE);
		return (ret == null ? true : ret.booleanValue()); // defaults to true when unset
	}
	protected Boolean getPdfFullscreen() {
		return getPropertyBoolean(ID_PDF_FULLSCREEN);
	}
	protected Boolean getPdfHideMenubar() {
		return getPropertyBoolean(ID_PDF_HIDEMENUBAR);
	}
	protected Boolean getPdfHideToolbar() {
		return getPropertyBoolean(ID_PDF_HIDETOOLBAR);
	}
	protected int getPdfJpegQuality() throws ConnectorException {
		return PDFQUALITY_TABLE.value2Key(getProperty(ID_PDF_JPEGQUALITY));
	}
	protected Boolean getPdfModify() {
		return getPropertyBoolean(ID_PDF_MODIFY);
	}
	protected Boolean getPdfPrint() {
		return getPropertyBoolean(ID_PDF_PRINT);
	}
	protected String getPdfPwd() {
		return getProperty(ID_PDF_PWD);
	}
	protected String getPdfSecuPwd() {
		return getProperty(ID_PDF_SECUPWD);
	}
	protected Boolean getPdfSelect() {
		return getPropertyBoolean(ID_PDF_SELECT);
	}
	protected String getPdfSubTitle() {
		return getProperty(ID_PDF_SUBTITLE);
	}
	protected int getPrintBin() throws ConnectorException {
		return BIN_TABLE.value2Key(getProperty(ID_PRINTBIN));
	}
	protected String getPrintBinName() {
		return getProperty(ID_PRINTBINNAME);
	}
	protected int getPrintSide() throws ConnectorException {
		return PRINTSIDE_TABLE.value2Key(getProperty(ID_PRINTSIDE));
	}
	protected String getPrinter() {
		return getProperty(ID_PRINTER);
	}
	
	/**
	 * Convenience overload for int keys. Boxing a primitive never yields null, so the
	 * internal-error path cannot run, and the result is null when the key is unset.
	 */
	protected String getProperty(int key) {
		String ans = null;
		try {
			ans = getProperty(new Integer(key));
		}
		catch (ConnectorException e) {
			// not thrown for a non-null key
		}
		return ans;
	}
	/**
	 * Returns the value for the key, looking in the transient table first
	 * for passwords and the exec buffer.
	 * @param key
	 * @return the value, or null if not set
	 * @throws ConnectorException if key is null
	 */
	protected String getProperty(Integer key) throws ConnectorException {
		if (key == null) throw new ConnectorException(ConnectorException.OAJC_ERROR_INTERNAL);
		String str= null;
		// Only the three transient keys look in tprop. When tprop lacks one of them, prop is tried
		// next, which finds such a value if putAll(Map) placed it there, since that path bypasses
		// setProperty's routing.
		if ((key.intValue() == ID_PDF_PWD) || (key.intValue() == ID_PDF_SECUPWD)
				|| (key.intValue() == ID_EXECBUFFER)) {
			str= (String) tprop.get(key);
		}
		if (str== null) str= (String) prop.get(key);
		return str;
	}

	/**
	 * Null only when neither table holds the key. Otherwise new Boolean(String) yields true only
	 * for "true" ignoring case, so "yes" or "1" read as false.
	 */
	protected Boolean getPropertyBoolean(int key) {
		Boolean val = null;
		if (containsKey(key)) {
			val = new Boolean(getProperty(key));
		}
		return val;
	}

	/**
	 * Wraps a parse failure in a ConnectorException whose message shows the key in hex. For
	 * example, ID_STARTPOSITIONX (11) holding "abc" gives "b : abc is not float."
	 */
	protected Float getPropertyFloat(int key) throws ConnectorException {
		Float val = null;
		if (containsKey(key)) {
			try {
				val = new Float(getProperty(key));
			}
			catch (NumberFormatException e) {
				throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
						e, Integer.toHexString(key)+" : "+getProperty(key)
						+" is not float.");
			}
		}
		return val;
	}
	/**
	 * new Integer(String) accepts only an optional sign and digits, so stored text such as "2.0"
	 * or " 3" throws here, with a message built the same way as in getPropertyFloat.
	 */
	protected Integer getPropertyInteger(int key) throws ConnectorException {
		Integer val = null;
		if (containsKey(key)) {
			try {
				val = new Integer(getProperty(key));
			}
			catch (NumberFormatException e) {
				throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
						e, Integer.toHexString(key)+" : "+getProperty(key)
						+" is not integer.");
			}
		}
		return val;
	}
	protected boolean getPropertyboolean(int key) {
		Boolean val = getPropertyBoolean(key);
		return (val == null ? false : val.booleanValue());
	}
	/**
	 * Returns 0 when unset, and a stored "0.0" also yields 0, so callers cannot tell the two
	 * apart.
	 */
	protected float getPropertyfloat(int key) throws ConnectorException {
		Float val = getPropertyFloat(key);
		return (val == null ? 0 : val.floatValue());
	}
	/**
	 * Returns 0 when unset, matching the IGNORE0 rule under which a requested 0 is never stored
	 * for those keys.
	 */
	protected int getPropertyint(int key) throws ConnectorException {
		Integer val = getPropertyInteger(key);
		return (val == null ? 0 : val.intValue());
	}
	protected String getPrtDevName() {
		return getProperty(ID_PRTDEVNAME);
	}
	protected int getPrtMode() throws ConnectorException {
		return PRTMODE_TABLE.value2Key(getProperty(ID_PRTMODE));
	}
	protected String getReplaceString() {
		return getProperty(ID_REPLACESTRING);
	}
	protected int getStartPage() throws ConnectorException {
		return getPropertyint(ID_STARTPAGE);
	}
	protected int getStartPosition_unit() throws ConnectorException {
		return SETSTARTPOS_TABLE.value2Key(getProperty(ID_STARTPOSITIONGRIDUNIT));
	}
	/**
	 * X and Y are stored by setStartPosition as Float.toString text, so 12.5f becomes "12.5" and
	 * is parsed back here.
	 */
	protected float getStartPosition_x() throws ConnectorException {
		return getPropertyfloat(ID_STARTPOSITIONX);
	}
	protected float getStartPosition_y() throws ConnectorException {
		return getPropertyfloat(ID_STARTPOSITIONY);
	}
	protected String getTitle() {
		return getProperty(ID_TITLE);
	}
	protected String getVisualDir() {
		return getProperty(ID_VISUALDIR);
	}

	/**
	 * Merges another instance in, with its entries overwriting same-named keys in both tables,
	 * including our constructor preset. Its env keys are appended after ours, duplicates kept, or
	 * if we have none they are cloned so the two instances do not share one Vector.
	 */
	protected void putAll(PrintProperties p) {
		prop.putAll(p.prop);
		tprop.putAll(p.tprop);
	    if (p.list_envkeys != null) {
			if (list_envkeys != null) {
				list_envkeys.addAll(p.list_envkeys);
			} else {
				list_envkeys = (Vector)p.list_envkeys.clone();
			}
		}
	}
	/**
	 * Copies raw entries into prop only, without setProperty's null, blank, IGNORE0 or routing
	 * rules. Keys must be Integer for the getters to find them, values must be Strings to pass the
	 * casts in getProperty, and any password keys land in the serialized table.
	 */
	protected void putAll(Map t) {
		prop.putAll(t);
	}
	/**
	 * Clears the key from both tables, so it works wherever setProperty routed it, and keys that
	 * are absent are simply ignored.
	 */
	protected void remove(int key) {
		Integer i = new Integer(key);
		prop.remove(i);
		tprop.remove(i);
	}
	public void setBarCodeData(int barcode) throws ConnectorException {
		// Enumerated setters treat 0 as "no change" and return before touching either table, so an
		// earlier value stays in place.
		if (barcode == 0) return;
		setProperty(ID_BARCODEDATA, BARDATA_TABLE.key2Value(barcode));
	}
	public void setComment(String comment) throws ConnectorException {
		setProperty(ID_COMMENT, comment);
	}
	/**
	 * Synchronized, so no other synchronized setter can run between the two stores. If either
	 * store throws, both keys are removed, which drops any values they held before the call. A
	 * copies value of 0 is skipped by IGNORE0 while collate is still stored.
	 */
	public synchronized void setCopyNumber(int copies, boolean collate) throws ConnectorException {
		try {
			setProperty(ID_COPYNUMBER, copies);
			setProperty(ID_COPYNUMBERCOLLATE, collate);
		}
		catch (ConnectorException e) {
			remove(ID_COPYNUMBER);
			remove(ID_COPYNUMBERCOLLATE);
			throw e;
		}
	}
	public void setCreateUser(String user) throws ConnectorException {
		setProperty(ID_LM_CREATEFORMUSER, user);
	}
	public void setDbExec(boolean dbexec) throws ConnectorException {
		setProperty(ID_DBEXEC, dbexec);
	}
	/**
	 * No zero guard here: 0 is OUTPUTMODE_DEFAULT, which has its own entry in DIRECTMETHOD_TABLE.
	 */
	public void setDirectMethod(int outputmode) throws ConnectorException {
		setProperty(ID_DIRECTMETHOD, DIRECTMETHOD_TABLE.key2Value(outputmode));
	}
	/**
	 * ID_ENDPAGE is in IGNORE0, so 0 is dropped and any earlier end page is kept. A negative page
	 * does not parse to 0 and is stored as given.
	 */
	public void setEndPage(int page) throws ConnectorException {
		setProperty(ID_ENDPAGE, page);
	}
	/**
	 * Stored in the transient table like the PDF passwords, so it is not serialized.
	 */
	public void setExecBuffer(String param) throws ConnectorException {
		setProperty(ID_EXECBUFFER, param);
	}
	public void setFFCode(int mode) throws ConnectorException {
		if (mode == 0) return;
		setProperty(ID_FFCODE, FFCODE_TABLE.key2Value(mode));
	}
	public void setFaxDrvName(String drive) throws ConnectorException {
		setProperty(ID_FAX_DRVNAME, drive);
	}
	/**
	 * Writes ID_LCFAXRCVFILE, a different key from the ID_FAX_RCVFILE that setFaxRcvFile writes,
	 * so the two values are kept separately.
	 */
	public void setFaxFile(String fax_faxinffile) throws ConnectorException {
		setProperty(ID_LCFAXRCVFILE, fax_faxinffile);
	}
	/**
	 * At least one of subject and comment must be non-null, and a null argument leaves its key
	 * untouched. If either store fails, both keys are removed: setFaxInvoice("", "x") throws on
	 * the blank subject and clears both before rethrowing.
	 */
	public synchronized void setFaxInvoice(String subject, String comment) throws ConnectorException {
		if ((subject == null) && (comment == null)) {
			ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
			throw e;
		}
		try {
			if (subject != null) setProperty(ID_FAX_SUBJECT, subject);
			if (comment != null) setProperty(ID_FAX_COMMENT, comment);
		}
		catch (ConnectorException e) {
			remove(ID_FAX_SUBJECT);
			remove(ID_FAX_COMMENT);
			throw e;
		}
	}
	public void setFaxRcv(String rcvdata) throws ConnectorException {
		setProperty(ID_FAX_RCV, rcvdata);
	}
	public void setFaxRcvFile(String filename) throws ConnectorException {
		setProperty(ID_FAX_RCVFILE, filename);
	}
	public void setFaxSend(String senddata) throws ConnectorException {
		setProperty(ID_FAX_SEND, senddata);
	}
	public void setInForm(String host) throws ConnectorException {
		setProperty(ID_INFORM, host);
	}
	public void setItemPrintBin(String bin) throws ConnectorException {
		setProperty(ID_ITEMPRINTBIN, bin);
	}
	public void setItemPrintSide(String printside) throws ConnectorException {
		setProperty(ID_ITEMPRINTSIDE, printside);
	}
	public void setJobBanner(boolean banner) throws ConnectorException {
		setProperty(ID_JOBBANNER, banner);
	}
	public void setJobHResume(String time) throws ConnectorException {
		setProperty(ID_JOBHRESUME, time);
	}
	/**
	 * ID_JOBPRIORITY is in IGNORE0, so priority 0 is not stored and getJobPriority also returns 0
	 * when unset.
	 */
	public void setJobPriority(int priority) throws ConnectorException {
		setProperty(ID_JOBPRIORITY, priority);
	}
	public void setJobWait(int mode) throws ConnectorException {
		if (mode == 0) return;
		setProperty(ID_JOBWAIT, JOBWAIT_TABLE.key2Value(mode));
	}
	/**
	 * Stored under ID_LM_TERM, which is not in IGNORE0, so 0 days is kept as "0".
	 */
	public void setKeepDays(int days) throws ConnectorException {
		setProperty(ID_LM_TERM, days);
	}
	public void setKeepMode(int keepmode) throws ConnectorException {
		if (keepmode == 0) return;
		setProperty(ID_LM_KEEPFORMMODE, LMKEEPMODE_TABLE.key2Value(keepmode));
	}
	public void setKeepPdf(String path) throws ConnectorException {
		setProperty(ID_KEEPPDF, path);
	}
	public void setLFCode(int mode) throws ConnectorException {
		if (mode == 0) return;
		setProperty(ID_LFCODE, LFCODE_TABLE.key2Value(mode));
	}
	public void setLcVisualFile(String outputfile) throws ConnectorException {
		setProperty(ID_LCVISUALFILE, outputfile);
	}
	/**
	 * Copies go through IGNORE0, so 0 is skipped, and collate is converted by LWCOPY_TABLE. If
	 * either store fails, both keys are removed, including the constructor's preset collate value,
	 * and getListCopyNumber_collate then finds nothing stored.
	 */
	public synchronized void setListCopyNumber(int copies, int collate) throws ConnectorException {
		try {
			setProperty(ID_LW_COPYNUMBER, copies);
			setProperty(ID_LW_COPYNUMBERCOLLATE, LWCOPY_TABLE.key2Value(collate));
		}
		catch (ConnectorException e) {
			remove(ID_LW_COPYNUMBER);
			remove(ID_LW_COPYNUMBERCOLLATE);
			throw e;
		}
	}
	public void setListDelType(boolean deltype) throws ConnectorException {
		setProperty(ID_LW_DELTYPE, deltype);
	}
	public void setListDrvName(String drivename) throws ConnectorException {
		setProperty(ID_LW_DRVNAME, drivename);
	}
	/**
	 * Rejects null and empty strings with an invalid-parameter error. Each call appends one entry,
	 * creating the Vector on first use.
	 */
	public void setListEnvKeys(String keys) throws ConnectorException {
		if ((keys == null) || (keys.length() < 1)) {
			ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
			throw e;
		}
		if (list_envkeys == null) list_envkeys = new Vector();
		synchronized (this) {
			list_envkeys.addElement(keys);
		}
	}
	/**
	 * Applies the same rules as setFaxInvoice to the list fax subject and comment keys, clearing
	 * both on any failure.
	 */
	public synchronized void setListFaxInvoice(String subject, String comment) throws ConnectorException {
		if ((subject == null) && (comment == null)) {
			ConnectorException e = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
			throw e;
		}
		try {
			if (subject != null) setProperty(ID_LW_FAXSUBJECT, subject);
			if (comment != null) setProperty(ID_LW_FAXCOMMENT, comment);
		}
		catch (ConnectorException e) {
			remove(ID_LW_FAXSUBJECT);
			remove(ID_LW_FAXCOMMENT);
			throw e;
		}
	}
	public void setListFaxRcv(String rcvdata) throws ConnectorException {
		setProperty(ID_LW_FAXRCV, rcvdata);
	}
	public void setListFaxRcvFile(String filename) throws ConnectorException {
		setProperty(ID_LW_FAXRCVFILE, filename);
	}
	public void setListFaxSend(String senddata) throws ConnectorException {
		setProperty(ID_LW_FAXSEND, senddata);
	}
	public void setListGenerateDay(String generateday) throws ConnectorException {
		setProperty(ID_LW_GENERATEDAY, generateday);
	}
	public void setListGenerateTime(String generatetime) throws ConnectorException {
		setProperty(ID_LW_GENERATETIME, generatetime);
	}
	public void setListItemPrintSide(String printside) throws ConnectorException {
		setProperty(ID_LW_ITEMPRINTSIDE, printside);
	}
	public void setListKeepDir(String path) throws ConnectorException {
		setProperty(ID_LW_KEEPDIR, path);
	}
	/**
	 * All three values go through setProperty's null and blank checks. If any one fails, all three
	 * keys are cleared, including those already set earlier in this call.
	 */
	public synchronized void setListLcPrinter(String termadd, String prtname, String prtport) throws ConnectorException {
		try {
			setProperty(ID_LW_LCPRINTERTERMADD, termadd);
			setProperty(ID_LW_LCPRINTERPRTNAME, prtname);
			setProperty(ID_LW_LCPRINTERPRTPORT, prtport);
		}
		catch (ConnectorException e) {
			remove(ID_LW_LCPRINTERPRTNAME);
			remove(ID_LW_LCPRINTERPRTPORT);
			remove(ID_LW_LCPRINTERTERMADD);
			throw e;
		}
	}
	public void setListMail(int mail) throws ConnectorException {
		if (mail == 0) return;
		setProperty(ID_LW_MAIL, LWMAIL_TABLE.key2Value(mail));
	}
	public void setListMailRcv(String address) throws ConnectorException {
		setProperty(ID_LW_MAILRCV, address);
	}
	public void setListMaker(String maker) throws ConnectorException {
		setProperty(ID_LW_MAKER, maker);
	}
	public void setListNote1(String note1) throws ConnectorException {
		setProperty(ID_LW_NOTE1, note1);
	}
	public void setListNote2(String note2) throws ConnectorException {
		setProperty(ID_LW_NOTE2, note2);
	}
	public void setListNote3(String note3) throws ConnectorException {
		setProperty(ID_LW_NOTE3, note3);
	}
	public void setListNote4(String note4) throws ConnectorException {
		setProperty(ID_LW_NOTE4, note4);
	}
	public void setListPaperChgMsg(int msg) throws ConnectorException {
		if (msg == 0) return;
		setProperty(ID_LW_PAPERCHGMSG, LWPCHGMSG_TABLE.key2Value(msg));
	}
	public void setListPrintBin(int bin) throws ConnectorException {
		if (bin == 0) return;
		setProperty(ID_LW_PRINTBIN, LWBIN_TABLE.key2Value(bin));
	}
	public void setListPrintBinName(String binname) throws ConnectorException {
		setProperty(ID_LW_PRINTBINNAME, binname);
	}
	public void setListPrintFolder(String folder) throws ConnectorException {
		setProperty(ID_LW_PRINTFOLDER, folder);
	}
	public void setListPrintSide(int printside) throws ConnectorException {
		if (printside == 0) return;
		setProperty(ID_LW_PRINTSIDE, LWPRINTSIDE_TABLE.key2Value(printside));
	}
	public void setListSearch(int search) throws ConnectorException {
		if (search == 0) return;
		setProperty(ID_LW_SEARCH, LWSEARCH_TABLE.key2Value(search));
	}
	public void setListTerm(int days) throws ConnectorException {
		setProperty(ID_LW_TERM, days);
	}
	public void setLogicalDestination(String logicaldestination) throws ConnectorException {
		setProperty(ID_LM_LOGICALDESTINATION, logicaldestination);
	}
	/**
	 * Writes ID_LCLWFAXRCVFILE, not the ID_LW_FAXRCVFILE written by setListFaxRcvFile.
	 */
	public void setLwFaxFile(String faxinffile) throws ConnectorException {
		setProperty(ID_LCLWFAXRCVFILE, faxinffile);
	}
	/**
	 * Boolean text is never null or blank and ID_NODATA is not in IGNORE0, so setProperty cannot
	 * throw here, and the empty catch only absorbs the checked exception.
	 */
	public void setNoData(boolean nodata) {
		try {
			setProperty(ID_NODATA, nodata);
		} catch (ConnectorException e) {}
	}
	public void setOption(String option) throws ConnectorException {
		setProperty(ID_REMOTEOPTION, option);
	}
	public void setOutMode(int outmode) throws ConnectorException {
		if (outmode == 0) return;
		setProperty(ID_LM_OUTMODE, LMOUTMODE_TABLE.key2Value(outmode));
	}
	/**
	 * As with setDirectMethod, 0 is a real mode here, and OWF (0x10) has no entry in
	 * OUTPUTMODE_TABLE.
	 */
	public void setOutputMode(int outputmode) throws ConnectorException {
		setProperty(ID_OUTPUTMODE, OUTPUTMODE_TABLE.key2Value(outputmode));
	}
	public void setOutputScale(int size) throws ConnectorException {
		if (size == 0) return;
		setProperty(ID_OUTPUTSCALE, OUTPUTSCALE_TABLE.key2Value(size));
	}

	/**
	 * Boolean setters store "true" or "false" unconditionally, and neither text can be blank or
	 * hit IGNORE0.
	 */
	public void setPdfAnnotate(boolean annotate) throws ConnectorException {
		setProperty(ID_PDF_ANNOTATE, annotate);
	}
	public void setPdfAuthor(String author) throws ConnectorException {
		setProperty(ID_PDF_AUTHOR, author);
	}
	public void setPdfAutoPrint(int autoprint) throws ConnectorException {
		if (autoprint == 0) return;
		setProperty(ID_PDF_AUTOPRINT, PDFAUTOPRINT_TABLE.key2Value(autoprint));
	}
	/**
	 * Passes true for the reference flag, which matches what getPdfEmbed_ref returns when nothing
	 * is stored.
	 */
	public void setPdfEmbed(int embed) throws ConnectorException {
		setPdfEmbed(embed, true);
	}
	/**
	 * An embed value of 0 returns before either key is written, so the reference flag is not
	 * stored either. On failure, both the embed and reference keys are removed.
	 */
	public synchronized void setPdfEmbed(int embed, boolean reference) throws ConnectorException {
		if (embed == 0) return;
		try {
			setProperty(ID_PDF_EMBED, PDFEMBED_TABLE.key2Value(embed));
			setProperty(ID_PDF_EMBEDREFERENCE, reference);
		}
		catch (ConnectorException e) {
			remove(ID_PDF_EMBED);
			remove(ID_PDF_EMBEDREFERENCE);
			throw e;
		}
	}
	public void setPdfEmbedFile(String path) throws ConnectorException {
		setProperty(ID_PDF_EMBEDFILE, path);
	}
	public void setPdfFullscreen(boolean fullscreen) throws ConnectorException {
		setProperty(ID_PDF_FULLSCREEN, fullscreen);
	}
	public void setPdfHideMenubar(boolean hidemenubar) throws ConnectorException {
		setProperty(ID_PDF_HIDEMENUBAR, hidemenubar);
	}
	public void setPdfHideToolbar(boolean hidetoolbar) throws ConnectorException {
		setProperty(ID_PDF_HIDETOOLBAR, hidetoolbar);
	}
	public void setPdfJpegQuality(int quality) throws ConnectorException {
		if (quality == 0) return;
		setProperty(ID_PDF_JPEGQUALITY, PDFQUALITY_TABLE.key2Value(quality));
	}
	public void setPdfModify(boolean modify) throws ConnectorException {
		setProperty(ID_PDF_MODIFY, modify);
	}
	public void setPdfPrint(boolean print) throws ConnectorException {
		setProperty(ID_PDF_PRINT, print);
	}
	/**
	 * Routed to tprop, so it is kept out of prop and is not serialized.
	 */
	public void setPdfPwd(String password) throws ConnectorException {
		setProperty(ID_PDF_PWD, password);
	}
	public void setPdfSecuPwd(String password) throws ConnectorException {
		setProperty(ID_PDF_SECUPWD, password);
	}
	public void setPdfSelect(boolean select) throws ConnectorException {
		setProperty(ID_PDF_SELECT, select);
	}
	public void setPdfSubTitle(String subtitle) throws ConnectorException {
		setProperty(ID_PDF_SUBTITLE, subtitle);
	}
	public void setPrintBin(int bin) throws ConnectorException {
		if (bin == 0) return;
		setProperty(ID_PRINTBIN, BIN_TABLE.key2Value(bin));
	}
	public void setPrintBinName(String binname) throws ConnectorException {
		setProperty(ID_PRINTBINNAME, binname);
	}
	public void setPrintSide(int printside) throws ConnectorException {
		if (printside == 0) return;
		setProperty(ID_PRINTSIDE, PRINTSIDE_TABLE.key2Value(printside));
	}
	public void setPrinter(String printer) throws ConnectorException {
		setProperty(ID_PRINTER, printer);
	}

	/**
	 * The numeric overloads convert to text and pass through the String version, so they share its
	 * checks and the IGNORE0 rule. For example, setProperty(ID_STARTPAGE, 0) becomes "0" and is
	 * dropped.
	 */
	public void setProperty(int key, float val) throws ConnectorException {
		setProperty(key, Float.toString(val));
	}
	public void setProperty(int key, int val) throws ConnectorException {
		setProperty(key, Integer.toString(val));
	}
	/**
	 * Stores a value. Passwords and the exec buffer go to the transient table.
	 * @param key
	 * @param val
	 * @throws ConnectorException if val is null or blank
	 */
	public void setProperty(int key, String val) throws ConnectorException {
		if (val == null) throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
				Integer.toHexString(key)+" : parameter is null.");
		if (val.length() == 0) throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
				Integer.toHexString(key)+" : parameter is blank.");
		// Linear scan of IGNORE0. For a listed key, text that parses to 0 returns without storing,
		// so an earlier value under that key is kept, not cleared. "00" and "-0" also parse to 0,
		// while "0.0" does not parse as an int and is stored.
		for (int i = 0; i < IGNORE0.length; i ++) {
			if (IGNORE0[i] == key) {
				try {
					if (Integer.parseInt(val) == 0) return;
				} catch (Exception e) {} // not a number: stored as given
				break;
			}
		}
		// This routing must match getProperty(Integer), which checks tprop for exactly these three
		// keys. A key added here but not there would be stored in tprop yet read from prop as
		// null.
		if ((key == ID_PDF_PWD) || (key == ID_PDF_SECUPWD) || (key == ID_EXECBUFFER)) {
			tprop.put(new Integer(key), val);
		} else {
			prop.put(new Integer(key), val);
		}
	}
	/**
	 * Stores "true" or "false", which getPropertyBoolean reads back.
	 */
	public void setProperty(int key, boolean val) throws ConnectorException {
		setProperty(key, new Boolean(val).toString());
	}
	public void setPrtDevName(String devname) throws ConnectorException {
		setProperty(ID_PRTDEVNAME, devname);
	}
	public void setPrtMode(int mode) throws ConnectorException {
		if (mode == 0) return;
		setProperty(ID_PRTMODE, PRTMODE_TABLE.key2Value(mode));
	}
	public void setReplaceString(String string) throws ConnectorException {
		setProperty(ID_REPLACESTRING, string);
	}
	public void setRequestTerminal(String terminal) throws ConnectorException {
		setProperty(ID_LM_REQUESTTERMINAL, terminal);
	}
	public void setStartPage(int page) throws ConnectorException {
		setProperty(ID_STARTPAGE, page);
	}
    /**
     * A gridunit of 0 skips the whole call, so x and y are ignored too. X and Y are floats and not
     * in IGNORE0, so a 0 position is stored as "0.0". On failure, all three keys are removed.
     */
    public synchronized void setStartPosition(int gridunit, float startposx, float startposy) throws ConnectorException {
    	if (gridunit == 0) return;
    	try {
			setProperty(ID_STARTPOSITIONGRIDUNIT, SETSTARTPOS_TABLE.key2Value(gridunit));
    		setProperty(ID_STARTPOSITIONX, startposx);
    		setProperty(ID_STARTPOSITIONY, startposy);
    	}
    	catch (ConnectorException e) {
    		remove(ID_STARTPOSITIONGRIDUNIT);
    		remove(ID_STARTPOSITIONX);
    		remove(ID_STARTPOSITIONY);
    		throw e;
    	}
    }
    public void setTitle(String title) throws ConnectorException {
    	setProperty(ID_TITLE, title);
    }
    public void setVisualDir(String visualdir) throws ConnectorException {
    	setProperty(ID_VISUALDIR, visualdir);
    }

}
