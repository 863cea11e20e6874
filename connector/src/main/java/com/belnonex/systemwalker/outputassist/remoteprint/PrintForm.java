/*
 * Turns a form and its print settings into a prconnect command line, sends the form's files to a
 * remote host as a push job through RequesterRMI, and, when output is kept, fetches the result
 * back as a pull job. Each PrintOut call, holding this object's lock, loads the requester property
 * and three job-instruction templates from the install directory, opens the buffered log, and runs
 * the edit* methods in a fixed order. Each edit step appends option strings to a shared Vector and
 * fills a Hashtable with job keys. editAprCommand joins the options, the
 * editPush/PullJobIstruction methods turn templates plus keys into "key=value" arrays, and
 * requester failures are mapped to ConnectorException codes through errorTable. The work directory
 * and the log are shared instance state that a finally block deletes and flushes.
 */
package com.belnonex.systemwalker.outputassist.remoteprint;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import jp.co.lanrodex.ardus.model.jom.RequesterProperty;
import jp.co.lanrodex.ardus.model.jom.requester.cli.RequesterRMI;
import jp.co.lanrodex.ardus.model.tool.delivery.TransferProperty;
import jp.co.lanrodex.ardus.model.tool.util.AtoolProperties;
import jp.co.lanrodex.ardus.model.tool.util.AtoolUtils;
import jp.co.lanrodex.ardus.model.tool.util.DateFormatUtils;
import jp.co.lanrodex.ardus.service.ArdusProperties;

/**
 * Per-job state lives in instance fields, so both PrintOut variants hold this object's monitor for
 * the whole job; putLog and logStop are synchronized on the same monitor.
 */
public class PrintForm {

	/**
	 * Fallback install roots, chosen by os.name in getStandardPath when no matching jar is found
	 * on the class path.
	 */
	private static final String UNIX_INST_DIR = "/opt/FJSVoast/remoteprint";
	private static final String WIN_INST_DIR = "c:\\ListCREATOR\\remoteprint";

	/**
	 * Relative path pieces joined with File.separator, so they follow the running platform;
	 * REQUESTER_DIR holds the requester property file, REQUESTER_DATA_DIR holds the templates, the
	 * log and the per-job work directories.
	 */
	private static final String DATA_DIR = new StringBuffer("daemon").append(
			File.separator).append("data").toString();
	private static final String REQUESTER_DIR = new StringBuffer("requester")
			.append(File.separator).append("bin").toString();
	private static final String REQUESTER_DATA_DIR = new StringBuffer(
			"requester").append(File.separator).append("data").toString();
	/**
	 * File names, under the install directory, of the requester property and the three templates
	 * loaded on each call; DefaultTransferProperty is also the name of the copy written into the
	 * work directory.
	 */
	private static final String REQUESTERPROPERTY = "RequesterProperty";
	private static final String PUSHJOBINSTRUCTION = "DefaultPushJobInstruction";
	private static final String TRANSFERPROPERTY = "DefaultTransferProperty";
	private static final String PULLJOBINSTRUCTION = "DefaultPullJobInstruction";

	/**
	 * Passed as the encoding argument to every property-file constructor in this class.
	 */
	private static final String ENC = null;
	private static final String LOGHEADER = "PrintFrom log 1002200";
	/**
	 * Log file name under requester/data; logStop overwrites it rather than appending.
	 */
	private static final String TRACELOG = "remoteprint.log";
	/**
	 * Result file the push job writes into the work directory; getAprResult reads the remote
	 * application's return code from it.
	 */
	private static final String RESULTINF = "result.inf";
	private static final String DAYDELDIR = "remoteprint\\daydeldir";
	/**
	 * Key in the requester property that logStart reads for the log level; when absent, DETAIL is
	 * used.
	 */
	private static final String KEY_LOGLEVEL = "com.belnonex.systemwalker.outputassist.remoteprint.loglevel";
	/**
	 * Log levels: the numbers don't rank verbosity, since ERROR (2) keeps less than DETAIL (1);
	 * putLog decides case by case.
	 */
	private static final int NOLOG = 0;
	private static final int DETAIL = 1;
	private static final int ERROR = 2;
	private static final int DEBUG = 3;
	/**
	 * Pattern of the timestamp recordString puts at the start of each log line, formatted with
	 * Locale.US.
	 */
	private static final String DATE_FORMAT = "EEE MMM dd HH:mm:ss.SSS zzz yyyy";
	/**
	 * Separator between form names in FormsFile#getLcForm, split by editLcForm.
	 */
	private static final String DELIM = ";";
	/**
	 * Sub-directory of the asset directory searched for an optional .ovd file per form name.
	 */
	private static final String KOL5DIR = "kol5";
	/**
	 * Option names and values of the prconnect command line; each edit method emits its option,
	 * one space, then its value.
	 */
	private static final String CMD_PRCONNECT = "prconnect";
	private static final String CMD_F = "-f";
	private static final String CMD_INDATACODE = "-indatacode";
	private static final String CMD_SJIS = "SJIS";
	private static final String CMD_UCS2LE = "UCS2LE";
	private static final String CMD_UCS2BE = "UCS2BE";
	private static final String CMD_UTF8 = "UTF8";
	private static final String CMD_GRPDELIMIT = "-grpdelimit";
	private static final String CMD_GRPBYTES = "-grpbytes";
	private static final String CMD_DELIMIT_SPACE = "SPACE";
	private static final String CMD_DELIMIT_TAB = "TAB";
	private static final String CMD_DELIMIT_FIXED = "FIXED";
	private static final String CMD_DELIMIT_FIXEDDELIMIT = "FIXED_DELIMIT";
	private static final String CMD_DELIMIT_XML = "XML";
	private static final String CMD_GBARDATA = "-gbardata";
	private static final String CMD_ALL = "ALL";
	private static final String CMD_NONE = "NONE";
	private static final String CMD_BASE64 = "BASE64";
	private static final String CMD_VISUALDIR = "-visualdir";
	private static final String CMD_ASSETSDIR = "-assetsdir";
	private static final String CMD_TITLE = "-title";
	private static final String CMD_TTLCOMMENT = "-ttlcomment";
	private static final String CMD_R = "-r";
	private static final String CMD_E = "-e";
	private static final String CMD_ATDIRECT = "-atdirect";
	private static final String CMD_FILE = "file";
	private static final String CMD_PRINT = "print";
	private static final String CMD_S = "-s";
	private static final String CMD_ATOUTPUTSCALE = "-atoutputscale";
	private static final String CMD_A3 = "A3";
	private static final String CMD_A4 = "A4";
	private static final String CMD_A5 = "A5";
	private static final String CMD_A6 = "A6";
	private static final String CMD_B4 = "B4";
	private static final String CMD_B5 = "B5";
	private static final String CMD_PS = "PS";
	private static final String CMD_LT = "LT";
	private static final String CMD_LG = "LG";
	private static final String CMD_ATPOS = "-atpos";
	private static final String CMD_I = "i";
	private static final String CMD_M = "m";
	private static final String CMD_ATLFCODE = "-atlfcode";
	private static final String CMD_ATFFCODE = "-atffcode";
	private static final String CMD_DO = "do";
	private static final String CMD_SKIP = "skip";
	private static final String CMD_NONE_L = "none";
	private static final String CMD_LOWER_N = "-n";
	private static final String CMD_ATPRINTBIN = "-atprintbin";
	private static final String CMD_CF = "CF";
	private static final String CMD_H1 = "H1";
	private static final String CMD_H2 = "H2";
	private static final String CMD_H3 = "H3";
	private static final String CMD_H4 = "H4";
	private static final String CMD_MA = "MA";
	private static final String CMD_NO = "NO";
	private static final String CMD_AT = "AT";
	private static final String CMD_ATPRINTBINNAME = "-atprintbinname";
	private static final String CMD_ITEMPRINTBIN = "-itemprintbin";
	private static final String CMD_C = "-c";
	private static final String CMD_ATPRINTSIDE = "-atprintside";
	private static final String CMD_SINGLEFOLLOW = "SINGLEFOLLOW";
	private static final String CMD_BOTHFOLLOW = "BOTHFOLLOW";
	private static final String CMD_SINGLE = "SINGLE";
	private static final String CMD_BOTH = "BOTH";
	private static final String CMD_ITEMPRINTSIDE = "-itemprintside";
	private static final String CMD_KEEPPDF = "-keeppdf";
	private static final String CMD_GPDFSUBTITLE = "-gpdfsubtitle";
	private static final String CMD_GPDFAUTHOR = "-gpdfauthor";
	private static final String CMD_GPDFPRINT = "-gpdfprint";
	private static final String CMD_Y = "Y";
	private static final String CMD_N = "N";
	private static final String CMD_GPDFMODIFY = "-gpdfmodify";
	private static final String CMD_GPDFSELECT = "-gpdfselect";
	private static final String CMD_GPDFANNOTATE = "-gpdfannotate";
	private static final String CMD_GPDFPWD = "-gpdfpwd";
	private static final String CMD_GPDFSECUPWD = "-gpdfsecupwd";
	private static final String CMD_GPDFEMBED = "-gpdfembed";
	private static final String CMD_GPDFREFERENCE = "-gpdfreference";
	private static final String CMD_GPDFJPEGQUALITY = "-gpdfjpegquality";
	private static final String CMD_HIGH = "HIGH";
	private static final String CMD_MID = "MID";
	private static final String CMD_LOW = "LOW";
	private static final String CMD_ATPRTMODE = "-atprtmode";
	private static final String CMD_OUTPUT = "output";
	private static final String CMD_HOLDSV = "holdsv";
	private static final String CMD_HOLDCL = "holdcl";
	private static final String CMD_JOBHRESUME = "-jobhresume";
	private static final String CMD_JOBPRIORITY = "-jobpriority";
	private static final String CMD_INFORM = "-inform";
	private static final String CMD_JOBBANNER = "-jobbanner";
	private static final String CMD_JOBWAIT = "-jobwait";
	private static final String CMD_MODE1 = "mode1";
	private static final String CMD_MODE2 = "mode2";
	/**
	 * Holds an option and its value together; editDefaultCmd adds it as one entry, so checkDupArgs
	 * drops any -l given in the exec buffer.
	 */
	private static final String CMD_L = "-l e";
	private static final String CMD_DESTINATION = "-destination";
	private static final String CMD_DESTINATION_PREVIEW = "PREVIEW";
	private static final String CMD_DESTINATION_PRINT = "PRINT";
	private static final String CMD_OPENPRTDLG = "-openprtdlg";
	private static final String CMD_YES = "YES";
	private static final String CMD_PREVIEWRATE = "-previewrate";
	private static final String CMD_PRTPREVENTION = "-prtprevention";
	private static final String CMD_OUTPUTTYPE = "-outputtype";
	private static final String CMD_OUT_PRINT = "PRINT";
	private static final String CMD_OUT_OWF = "OWF";
	private static final String CMD_LCVISUALFILE = "-lcvisualfile";
	private static final String CMD_OWFPATH = "-owfpath";
	private static final String CMD_LCFORM = "-lcform";
	private static final String CMD_WIDTH = "WIDTH";

	/**
	 * Job-instruction keys; the values gathered under them in keyValue are copied into the
	 * templates, except TRANS_COMPRESS, which goes into the transfer property copy.
	 */
	private static final String PUSH_CONTENTS = "job.push.contents";
	private static final String PUSH_TO = "job.push.to";
	private static final String PUSH_RESPONDER_ROOT = "job.push.responderRoot";
	private static final String PUSH_RESPONDER_APP = "job.push.responderApp";
	private static final String PUSH_OUTPUT_FILE = "job.push.result.outputFile";
	private static final String PULL_TO = "job.pull.to";
	private static final String PULL_CONTENTS = "job.pull.contents";
	private static final String PULL_REQUESTER_ROOT = "job.pull.requesterRoot";
	private static final String PULL_RESPONDER_ROOT = "job.pull.responderRoot";
	private static final String PULL_REQUESTER_APP = "job.pull.requesterApp";
	private static final String TRANS_COMPRESS = "jp.co.lanrodex.atool.delivery.requester.compressedTransfer";
	private static final String TRANSFILEPATH = "job.additionalProperty.path";

	/**
	 * Token put in front of a file name on the command line wherever that file is sent with the
	 * push job instead of named by its local path.
	 */
	private static final String CNVDIR = "%dir%";

	/**
	 * Requester error keys written as typeCode-detailCode, exactly as getErrorCode builds them;
	 * each array's position in JOM_ERROR_CODE selects its ConnectorException code.
	 */
	private static final String[] ERROR_PARAMETER = { "0-23000110008" };
	private static final String[] ERROR_SHUTDOWN = { "19-16842788" };
	private static final String[] ERROR_STOP = { "19-16842786",
			"19-16842791", "19-16842792" };
	private static final String[] ERROR_NETWORKS = { "21-16", "21-32",
			"29-16842788", "32-16", "32-32" };
	private static final String[] ERROR_TRANS_NETWORKS_UNRESOLVED = {
			"0-23000060002", "19-16777248", "19-16842784" };
	private static final String[] ERROR_NORESOURCE_L = { "17-196848" };
	private static final String[] ERROR_FILE_NOTEXIST_L = { "0-23000030002",
			"0-23000030004" };
	private static final String[] ERROR_FILE_FAIL_L = { "0-23000030005",
			"0-23000110005", "0-23000110006" };
	private static final String[] ERROR_FILE_INVALID_L = { "0-23000120001",
			"0-23000120004" };
	private static final String[] ERROR_FILE_FAIL_R = { "18-16" };
	private static final String[] ERROR_FILE_ACCESS_DENIED_R = {
			"0-23000080002", "20-32", "20-48" };
	private static final String[] ERROR_FILE_NOTEXIST_R = { "0-23000060006",
			"0-23000060007" };
	private static final String[] ERROR_OTHER = {

	"0-21000030004", "0-22000010110", "0-22000010111", "0-22000010112",
			"0-25000010003", "0-25000010004", "0-25000020001", "0-25000020002",
			"0-25000020003", "0-25000020004", "0-27000030002",
			"0-27000030003", "0-27000030005", "0-27000050003",
			"0-27000050004", "0-27000050005", "0-27000050099",
			"0-27000070001", "0-27000070002", "0-27000070003",
			"0-27000070005", "19-16777264",

			"0-22000011402", "0-22000011502",

			"0-23000140001", "0-23000010001", "0-23000010002",
			"0-23000010003", "0-23000010017", "0-23000010025",
			"0-23000030001", "0-23000040003", "0-23000060001",
			"0-23000060003", "0-23000060004", "0-23000080001",
			"0-23000110001", "0-23000110002", "0-23000110003",
			"0-23000150001", "0-23000160001",

			"0-25000010002", "0-25000010201", "0-25000010202",
			"0-25000010301", "0-25000010501", "0-25000010601",
			"0-25000010602", "0-25000011001", "0-25000011101",
			"0-25000110002", "0-25000110003",

			"0-27000030001", "0-27000050001", "0-27000050002",

			"0-23000110009",

			"24-16", "24-32", "24-48", "24-64",

			"25-16", "25-32", "25-48",

			"10-50331651",

			"20-64" };

	/**
	 * Must stay in step with JOM_CONNECT_ERROR_CODE: initErrorTable maps every key of group i to
	 * code i, so both hold 13 entries and adding a group to one without the other shifts every
	 * later mapping.
	 */
	private static final String[][] JOM_ERROR_CODE = { ERROR_PARAMETER,
			ERROR_SHUTDOWN, ERROR_STOP, ERROR_NETWORKS,
			ERROR_TRANS_NETWORKS_UNRESOLVED, ERROR_NORESOURCE_L,
			ERROR_FILE_NOTEXIST_L, ERROR_FILE_FAIL_L, ERROR_FILE_INVALID_L,
			ERROR_FILE_FAIL_R, ERROR_FILE_ACCESS_DENIED_R,
			ERROR_FILE_NOTEXIST_R, ERROR_OTHER };

	/**
	 * Connector codes by group position; for example "21-16" sits in ERROR_NETWORKS, index 3, so
	 * it maps to PRSA_ERROR_NETWORKS.
	 */
	private static final int[] JOM_CONNECT_ERROR_CODE = { ConnectorException.PRSA_ERROR_PARAMETER,
			ConnectorException.PRSA_ERROR_SHUTDOWN, ConnectorException.PRSA_ERROR_STOP, ConnectorException.PRSA_ERROR_NETWORKS, ConnectorException.PRSA_ERROR_TRANS_NETWORKS_UNRESOLVED, ConnectorException.PRSA_ERROR_NORESOURCE_L,
			ConnectorException.PRSA_ERROR_FILE_NOTEXIST_L, ConnectorException.PRSA_ERROR_FILE_FAIL_L, ConnectorException.PRSA_ERROR_FILE_INVALID_L, ConnectorException.PRSA_ERROR_FILE_FAIL_R, ConnectorException.PRSA_ERROR_FILE_ACCESS_DENIED_R,
			ConnectorException.PRSA_ERROR_FILE_NOTEXIST_R, ConnectorException.PRSA_ERROR_OTHER };

	/**
	 * Pairs of remote application return code and connector code, searched by getJobWaitError; for
	 * example -103 read from result.inf becomes PRSA_ERROR_PRPRINT_SPLOFFLINE.
	 */
	private static final int[][] JOBWAIT_ERROR = {
			{ -101, ConnectorException.PRSA_ERROR_PRPRINT_SPLDEL }, { -102, ConnectorException.PRSA_ERROR_PRPRINT_SPLPAUSE }, { -103, ConnectorException.PRSA_ERROR_PRPRINT_SPLOFFLINE },
			{ -104, ConnectorException.PRSA_ERROR_PRPRINT_SPLPAPEROUT }, { -105, ConnectorException.PRSA_ERROR_PRPRINT_SPLERROR }, { -106, ConnectorException.PRSA_ERROR_PRPRINT_SPLTRANS },
			{ -107, ConnectorException.PRSA_ERROR_PRPRINT_SPLSAVE }, { -108, ConnectorException.PRSA_ERROR_PRPRINT_SPLWAIT } };

	/**
	 * Type and detail code matched by isDefaultDirect, which lets the print variant of PrintOut
	 * ignore a failed pull in the default output mode.
	 */
	private static final int DEFAULT_NO_KIND_ERROR = 0;
	private static final long DEFAULT_NO_DETEAIL_ERROR = 23000060006L;

	/**
	 * Full log file path, set by logStart and written by logStop.
	 */
	private String recFileName = null;
	/**
	 * Level chosen by logStart; putLog filters every message against it.
	 */
	private int currentLevel = NOLOG;
	/**
	 * Log lines held in memory until logStop writes them; null means logging is inactive and
	 * putLog does nothing.
	 */
	Vector logBuffer = null;
	/**
	 * Maps typeCode-detailCode strings to connector codes; filled by initErrorTable before any
	 * requester call, since getErrorCode returns -1 for a key not in it.
	 */
	Hashtable errorTable = new Hashtable();
	/**
	 * Requester property loaded at the start of each PrintOut; logStart needs it to read the log
	 * level.
	 */
	private RequesterProperty reqProp = null;
	/**
	 * Templates and transfer settings reloaded by getPropertiesFile on each call and then filled
	 * in by the job-instruction editors.
	 */
	private AtoolProperties pushJobInstruction = null;
	private TransferProperty transferproperty = null;
	private AtoolProperties pullJobInstruction = null;
	/**
	 * Per-job work directory under requester/data, named by a generated id; holds result.inf and
	 * the transfer property copy and is removed by deleteWorkDir.
	 */
	private String AppSvrTmpDir = null;
	/**
	 * Install directory cached by getStandardPath after its first lookup.
	 */
	private String appSvrInstDir = null;

	/**
	 * Prints a form: builds the prconnect options for output type PRINT, pushes the data and
	 * resources to the host named in prop, runs the command there and, when a keep-PDF path is
	 * set, pulls the kept file back. Null arguments or invalid settings throw
	 * PRSA_ERROR_PARAMETER, requester failures are mapped to connector codes, and the work
	 * directory is deleted and the log flushed whether or not the job succeeds.
	 */
	public void PrintOut(FormBase form, PrintProperties prop)
			throws ConnectorException {

		if (form == null || prop == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			throw e;
		}

		FormsFile formsfile = null;
		PrintProperties printprop = null;

		// The whole job runs under this object's lock because reqProp, the templates,
		// AppSvrTmpDir, the log buffer and errorTable are fields every step reads and writes.
		synchronized (this) {
			try {
				if (form instanceof FormsFile) {
					formsfile = (FormsFile) ((FormsFile) form).clone();
				}
				printprop = (PrintProperties) prop.clone();
			} catch (CloneNotSupportedException e) {
				// An object that refuses to be cloned ends the call as an internal error before
				// any file or log is touched.
				ConnectorException ex = new ConnectorException(ConnectorException.PRSA_ERROR_INTERNAL, e);
				throw ex;
			}

			// Order matters: logStart throws when reqProp is null, and getPropertiesFile must run
			// before the push instruction is built because it sets AppSvrTmpDir.
			reqProp = getRequesterProperty();
			logStart(TRACELOG);
			getPropertiesFile();

			// cmdSelect collects prconnect options in the order they will appear; keyValue
			// collects job-instruction values under the PUSH_/PULL_ keys.
			Vector cmdSelect = new Vector();
			Hashtable keyValue = new Hashtable();
			try {
				// The output type comes first and the default -l option second, so the exec buffer
				// can't repeat them; checkDupArgs drops such repeats.
				editOutPutType(CMD_OUT_PRINT, cmdSelect);
				editDefaultCmd(cmdSelect);
				if (form instanceof FormsFile) {
					editFormsFile(form, prop, cmdSelect, keyValue);
				}
				// Returns the direct-method bits, which decided which option groups were added and
				// are used below to decide whether a pull is needed.
				int outputmode = editPrintProperties(form, prop, cmdSelect,
						keyValue);

				// Must follow every edit step, since it freezes cmdSelect into the single
				// responder command stored in keyValue.
				editAprCommand(cmdSelect, keyValue);

				initErrorTable();

				String[] pushJobInst = editPushJobIstruction(
						pushJobInstruction, transferproperty, keyValue);
				// A pull instruction is built only when a keep-PDF path is set and outputmode is
				// not 1; with pullJobInst left null, a successful push ends the call.
				String[] pullJobInst = null;
				if (outputmode != DETAIL && prop.getKeepPdf() != null) {
					pullJobInst = editPullJobIstruction(pullJobInstruction,
							transferproperty, keyValue);
				}

				RequesterRMI requester = new RequesterRMI();

				String proppath = new StringBuffer(getStandardPath())
						.append(File.separator).append(REQUESTER_DIR).append(
								File.separator).append(REQUESTERPROPERTY)
						.toString();
				// A non-zero return means the requester couldn't use the property file; it is
				// reported as PRSA_ERROR_OTHER.
				int ret = requester.setRequestProperty(proppath);
				if (ret != 0) {
					ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER);
					putLog(
							ERROR,
							new StringBuffer(
									"RequesterRMI#setRequestProperty() error = ")
									.append(ret).toString());
					throw e;
				}

				ret = requester.executeJob(pushJobInst);
				if (ret != 0) {
					putLog(ERROR, new StringBuffer("push exec error:").append(
							requester.getTypeCode()).append("-").append(
							requester.getDetailCode()).toString());
					// A key missing from errorTable gives -1, which then becomes the exception's
					// code.
					int code = getErrorCode(requester.getTypeCode(), requester
							.getDetailCode());

					// When the requester reports a parameter error, the cause comes from the
					// remote application's return code in result.inf: -105 gives
					// PRSA_ERROR_PRPRINT_SPLERROR wrapping an exception carrying -105, and any
					// code not in JOBWAIT_ERROR falls back to PRSA_ERROR_PARAMETER.
					if (code != ConnectorException.PRSA_ERROR_PARAMETER) {
						ConnectorException e = new ConnectorException(code);
						throw e;
					}
					int appError = getAprResult();
					ConnectorException e = new ConnectorException(appError);
					ConnectorException ex = new ConnectorException(
							getJobWaitError(appError), e);
					throw ex;
				}
				if (pullJobInst == null) {
					return;
				}
				ret = requester.executeJob(pullJobInst);
				if (ret == 0) {
					return;
				}
				// A failed pull is ignored only in OUTPUTMODE_DEFAULT with requester codes 0 and
				// 23000060006; any other failure is logged and thrown with its mapped code.
				if (outputmode != PrintProperties.OUTPUTMODE_DEFAULT
						|| !isDefaultDirect(requester.getTypeCode(), requester
								.getDetailCode())) {
					ConnectorException e = new ConnectorException(
							(getErrorCode(requester.getTypeCode(), requester
									.getDetailCode())));
					putLog(ERROR, new StringBuffer("pull exec error:").append(
							requester.getTypeCode()).append("-").append(
							requester.getDetailCode()).toString());
					throw e;
				}
			} finally {
				// Runs even after an exception, so the work directory never outlives the call and
				// the buffered log reaches disk.
				deleteWorkDir();
				logStop();
			}
		}
	}

	/**
	 * Produces OWF output instead of printing: the same steps as the print variant, but with
	 * output type OWF, the OWF options, and a pull job that always brings the result back to path.
	 * The pull always runs, and any pull failure is thrown.
	 */
	public void PrintOut(FormBase form, PrintProperties prop,
			OwfProperties owfProp, String path) throws ConnectorException {

		if (form == null || prop == null || owfProp == null || path == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			throw e;
		}

		FormsFile formsfile = null;
		OwfProperties owfprop = null;
		PrintProperties printprop = null;

		synchronized (this) {
			try {
				if (form instanceof FormsFile) {
					formsfile = (FormsFile) ((FormsFile) form).clone();
				}
				owfprop = (OwfProperties) owfProp.clone();
				printprop = (PrintProperties) prop.clone();
			} catch (CloneNotSupportedException e) {
				ConnectorException ex = new ConnectorException(ConnectorException.PRSA_ERROR_INTERNAL, e);
				throw ex;
			}

			reqProp = getRequesterProperty();
			logStart(TRACELOG);
			getPropertiesFile();
			Vector cmdSelect = new Vector();
			Hashtable keyValue = new Hashtable();

			try {
				// No editDefaultCmd call here, so -l e is not part of the OWF command line.
				editOutPutType(CMD_OUT_OWF, cmdSelect);
				if (form instanceof FormsFile) {
					editFormsFile(form, prop, cmdSelect, keyValue);
					// Adds -lcform only when grpOut is 2.
					editOWFLcForm(form, cmdSelect);
				}
				editOwfProperties(owfprop, cmdSelect);
				// Sets the pull contents and requester root from path, both of which
				// editPullJobIstruction requires.
				editKeepOwf(path, cmdSelect, keyValue);
				editOwfPrintProperties(form, prop, cmdSelect, keyValue);

				editAprCommand(cmdSelect, keyValue);

				initErrorTable();

				String[] pushJobInst = editPushJobIstruction(
						pushJobInstruction, transferproperty, keyValue);
				String[] pullJobInst = editPullJobIstruction(
						pullJobInstruction, transferproperty, keyValue);

				RequesterRMI requester = new RequesterRMI();

				String proppath = new StringBuffer(getStandardPath())
						.append(File.separator).append(REQUESTER_DIR).append(
								File.separator).append(REQUESTERPROPERTY)
						.toString();
				int ret = requester.setRequestProperty(proppath);
				if (ret != 0) {
					ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER);
					putLog(
							ERROR,
							new StringBuffer(
									"RequesterRMI#setRequestProperty() error = ")
									.append(ret).toString());
					throw e;
				}

				ret = requester.executeJob(pushJobInst);
				if (ret != 0) {
					putLog(ERROR, new StringBuffer("push exec error:").append(
							requester.getTypeCode()).append("-").append(
							requester.getDetailCode()).toString());
					int code = getErrorCode(requester.getTypeCode(), requester
							.getDetailCode());
					// Unlike the print variant, a parameter error here always ends as
					// PRSA_ERROR_PARAMETER, wrapping the application's return code from result.inf
					// without the job-wait mapping.
					if (code != ConnectorException.PRSA_ERROR_PARAMETER) {
						ConnectorException e = new ConnectorException(code);
						throw e;
					}
					ConnectorException e = new ConnectorException(
							getAprResult());
					ConnectorException ex = new ConnectorException(
							ConnectorException.PRSA_ERROR_PARAMETER, e);
					throw ex;
				}

				ret = requester.executeJob(pullJobInst);
				if (ret != 0) {
					ConnectorException e = new ConnectorException(
							(getErrorCode(requester.getTypeCode(), requester
									.getDetailCode())));
					putLog(ERROR, new StringBuffer("pull exec error:").append(
							requester.getTypeCode()).append("-").append(
							requester.getDetailCode()).toString());
					throw e;
				}
			} finally {
				deleteWorkDir();
				logStop();
			}
		}
	}

	/**
	 * Trims the name and wraps it in double quotes when it contains a space, so it stays one
	 * argument on the command line: my form becomes "my form". A name that already starts or ends
	 * with a quote is returned unchanged, and null gives null.
	 */
	private String addfileSpace(String name) {
		if (name == null)
			return null;
		name = name.trim();
		if (name.indexOf(" ") == -1)
			return name;
		else {
			if (!name.startsWith("\"") && !name.endsWith("\""))
				return new StringBuffer("\"").append(name).append("\"")
						.toString();
			else
				return name;
		}
	}

	/**
	 * Merges the free-form exec buffer into cmdSelect while skipping options already present. The
	 * first pass splits on spaces but rejoins a quoted value, so -title "A B" yields the tokens
	 * -title and "A B"; a quote that never closes drops its token. The second pass groups each
	 * option with the values after it and adds the group only if no cmdSelect entry begins with
	 * that option and a space.
	 */
	protected void checkDupArgs(String command, Vector cmdSelect)
			throws ConnectorException {
		Vector lineVec = new Vector();
		// Space delimiters are returned as tokens so they can be copied back inside a quoted
		// value.
		StringTokenizer strToken = new StringTokenizer(command, " ", true);
		boolean connect = false;
		String line = new String("");
		while (strToken.hasMoreElements()) {
			String val = strToken.nextToken();
			if (connect == true) {
				line = new StringBuffer(line).append(val).toString();
				if (val.endsWith("\"")) {
					connect = false;
					lineVec.addElement(line);
				} else {
					continue;
				}
			} else {
				if (val.equals(" "))
					continue;
				line = val;
				if (val.startsWith("\"") && !val.endsWith("\"")) {
					connect = true;
					continue;
				} else {
					lineVec.addElement(line);
				}
			}
		}

		// line now holds the option group being built; null means the current group is skipped,
		// either as a duplicate or because values came before any option.
		line = null;
		Enumeration enumeration = lineVec.elements();
		while (enumeration.hasMoreElements()) {
			String val = (String) enumeration.nextElement();
			if (val.startsWith("-")) {
				// The previous group is added before the next option is checked, so a repeat
				// within the buffer itself is caught: -r 1 -r 2 keeps -r 1 and drops -r 2.
				if (line != null)
					cmdSelect.addElement(line);

				// Example: with -c 2 already in cmdSelect, -c 3 from the buffer is dropped
				// together with its value.
				if (isPrprintCommand(new StringBuffer(val).append(" ")
						.toString(), cmdSelect) != true) {
					line = val;
				} else {
					line = null;
				}
			} else {
				if (line != null) {
					line = new StringBuffer(line).append(" ").append(val)
							.toString();
				}
			}
		}
		if (line != null)
			cmdSelect.addElement(line);
	}

	/**
	 * Only 1 and 2 are accepted; editFormsFile relies on this, since it treats every value other
	 * than 2 as the script-file case.
	 */
	protected void chkGrpOut(FormBase form) throws ConnectorException {
		int grpout = ((FormsFile) form).getGrpOut();
		if (grpout != 1 && grpout != 2) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new StringBuffer(
					"failed FormsFile#setGrpOut() value = ").append(grpout)
					.toString());
			throw e;
		}
	}

	/**
	 * Only 1 and 2 are accepted: with 1 the asset files are not pushed and -assetsdir names the
	 * remote directory; with 2 they are pushed and referred to through %dir%.
	 */
	protected void chkSendResource(PrintProperties prop)
			throws ConnectorException {
		putLog(DEBUG, "Start chkSendResource()");

		int send = prop.getSendResource();
		if (send != 2 && send != 1) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new StringBuffer(
					"failed PrintProperties#setSendResource() = ").append(send)
					.toString());
			throw e;
		}

		putLog(DEBUG, new StringBuffer("End   chkSendResource() = ").append(
				send).toString());
	}

	/**
	 * Deletes the files directly inside the work directory, then the directory itself; nested
	 * directories aren't emptied, so a non-empty child leaves the work directory in place. Does
	 * nothing when no work directory was set or it was never created, and delete failures are
	 * ignored.
	 */
	protected void deleteWorkDir() {
		if (AppSvrTmpDir == null) {
			return;
		}
		File dir = new File(AppSvrTmpDir);
		if (dir.isDirectory() != true) {
			return;
		}
		File[] dirFile = dir.listFiles();
		if (dirFile != null && dirFile.length != 0) {
			for (int i = 0; i < dirFile.length; i++) {
				dirFile[i].delete();
			}
		}
		dir.delete();
	}

	/**
	 * Joins every cmdSelect entry after prconnect with single spaces and stores the result as the
	 * push job's responder application: [-outputtype PRINT, -l e] gives prconnect -outputtype
	 * PRINT -l e. An empty list is a parameter error.
	 */
	protected void editAprCommand(Vector cmdSelect, Hashtable keyValue)
			throws ConnectorException {
		putLog(DEBUG, "Start editAprCommand()");
		String val = CMD_PRCONNECT;
		int cmdSize = cmdSelect.size();
		if (cmdSize == 0) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("prconnect arg is 0"));
			throw e;
		}
		Enumeration enumeration = cmdSelect.elements();
		while (enumeration.hasMoreElements()) {
			String command = (String) enumeration.nextElement();
			val = new StringBuffer(val).append(" ").append(command).toString();
		}
		keyValue.put(PUSH_RESPONDER_APP, val);
		putLog(DEBUG, "End   editAprCommand()");

	}

	/**
	 * 0 adds nothing; 1 and 2 give NONE or BASE64 for -gbardata; any other value is a parameter
	 * error.
	 */
	protected void editBarCodeData(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editBarCodeData()");

		int barcode = prop.getBarCodeData();
		if (barcode == 0)
			return;

		String type = null;
		switch (barcode) {
		case 1:
			type = CMD_NONE;
			break;
		case 2:
			type = CMD_BASE64;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(
					ERROR,
					new StringBuffer(
							"failed PrintProperties#setBarCodeData() = ")
							.append(barcode).toString());
			throw e;
		}

		String cmdLine = new StringBuffer(CMD_GBARDATA).append(" ").append(type)
				.toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editBarCodeData() = ").append(
				cmdLine).toString());
	}

	/**
	 * The comment is quoted by addfileSpace when it contains a space.
	 */
	protected void editComment(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editComment()");

		String comment = prop.getComment();
		if (comment == null)
			return;

		String cmdLine = new StringBuffer(CMD_TTLCOMMENT).append(" ").append(
				addfileSpace(comment)).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editComment() = ").append(
				cmdLine).toString());
	}

	/**
	 * Accepts only 1 or 2; 2 stores the compress flag in keyValue, which editPushJobIstruction
	 * writes into the transfer property copy, while 1 leaves the template's own value.
	 */
	protected void editCompressResource(PrintProperties prop, Hashtable keyValue)
			throws ConnectorException {
		putLog(DEBUG, "Start editCompressResource()");

		int compress = prop.getCompressResource();
		if (compress != 2 && compress != 1) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(
					ERROR,
					new StringBuffer(
							"failed PrintProperties#setCompressResource() =")
							.append(compress).toString());
			throw e;
		}

		if (compress == 2) {
			keyValue.put(TRANS_COMPRESS, "true");
			putLog(DEBUG, "PrintProperties#setCompressResource() = true");
		}
		putLog(DEBUG, "End   editCompressResource()");
	}

	/**
	 * 0 adds nothing; 1 to 999 give -c n, with ! before the count when collation is on, so 3
	 * collated copies give -c !3. Negative counts and counts above 999 are parameter errors.
	 */
	protected void editCopyNumber(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start edit()");

		int val = prop.getCopies();
		if (val == 0)
			return;
		if (val >= 0 && val <= 999) {
			String cmdLine = new String(CMD_C).concat(" ");
			Boolean bval = prop.getCollate();
			if (bval != null && bval.booleanValue() == true)
				cmdLine = new StringBuffer(cmdLine).append("!").toString();
			cmdLine = new StringBuffer(cmdLine).append(val).toString();
			cmdSelect.addElement(cmdLine);
			putLog(DEBUG, new StringBuffer("End   editCopyNumber() = ").append(
					cmdLine).toString());
		} else {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new StringBuffer(
					"failed PrintProperties#setCopyNumber() = ").append(val)
					.toString());
			throw e;
		}
	}

	/**
	 * The command names the data file by its base name behind %dir%, so /data/in.csv gives -f
	 * %dir%in.csv, while the full local path, quoted if it has a space, is appended to the
	 * comma-separated push contents so the file is sent.
	 */
	protected void editDataFileName(FormBase form, Vector cmdSelect,
			Hashtable keyValue) throws ConnectorException {
		putLog(DEBUG, "Start editDataFileName()");

		String fileName = ((FormsFile) form).getDataFileName();
		if (fileName == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("FormsFile#setDataFileName() "
					+ "is not exists"));
			throw e;
		}

		File pathFile = new File(fileName);
		fileName = addfileSpace(fileName);
		String cmdLine = new StringBuffer(CMD_F).append(" ").append(
				addfileSpace(new StringBuffer(CNVDIR).append(
						pathFile.getName()).toString())).toString();
		cmdSelect.addElement(cmdLine);

		String val = (String) keyValue.get(PUSH_CONTENTS);
		if (val == null) {
			keyValue.put(PUSH_CONTENTS, fileName);
		} else {
			val = new StringBuffer(val).append(",").append(fileName)
					.toString();
			keyValue.put(PUSH_CONTENTS, val);
		}
		putLog(DEBUG, new StringBuffer("End   editDataFileName() = ").append(
				cmdLine).toString());
	}

	/**
	 * 0 adds nothing; 1 to 4 give SJIS, UCS2LE, UCS2BE or UTF8 for -indatacode; any other value is
	 * a parameter error.
	 */
	protected void editDataFile_encoding(FormBase form, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editDataFile_encoding()");

		int encode = ((FormsFile) form).getDataFile_encoding();
		if (encode == 0)
			return;

		String type = null;
		switch (encode) {
		case 1:
			type = CMD_SJIS;
			break;
		case 2:
			type = CMD_UCS2LE;
			break;
		case 3:
			type = CMD_UCS2BE;
			break;
		case 4:
			type = CMD_UTF8;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(
					ERROR,
					new StringBuffer(
							"failed FormsFile#setDataFile() encoding value = ")
							.append(encode).toString());
			throw e;
		}
		String cmdLine = new StringBuffer(CMD_INDATACODE).append(" ").append(
				type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editDataFile_encoding() = ")
				.append(cmdLine).toString());
	}

	protected void editDefaultCmd(Vector cmdSelect) throws ConnectorException {
		putLog(DEBUG, "Start editDefaultCmd()");
		cmdSelect.addElement(CMD_L);
		putLog(DEBUG, "End   editDefaultCmd()");

	}

	/**
	 * 0 adds nothing; 1 gives -destination PREVIEW and 2 gives -destination PRINT; other values
	 * are parameter errors.
	 */
	protected void editDestination(OwfProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editDestination()");

		int mode = prop.getDestination();
		if (mode == 0)
			return;

		String type = null;
		switch (mode) {
		case 1:
			type = CMD_DESTINATION_PREVIEW;
			break;
		case 2:
			type = CMD_DESTINATION_PRINT;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new StringBuffer(
					"failed OwfProperties#setDestination() = ").append(mode)
					.toString());
			throw e;
		}
		String cmdLine = new StringBuffer(CMD_DESTINATION).append(" ").append(
				type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editDestination() = ").append(
				cmdLine).toString());
	}

	/**
	 * Reads the direct-method bit set: bit 4 adds file and bit 1 adds print, in that order, so 5
	 * gives -atdirect file,print. Any other bit left over, such as 2, is a parameter error.
	 * Returns the unchanged value (0 when unset), which editPrintProperties and PrintOut use as
	 * the output mode.
	 */
	protected int editDirectMethod(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editDirectMethod()");

		String cmdLine = new String("");
		int val = prop.getDirectMethod();
		if (val == 0)
			return val;

		int ret = val;

		// Each recognised bit is cleared once handled, so the check below sees only unknown bits.
		if ((val & 4) == 4) {
			cmdLine = CMD_FILE;
			val &= (~4);
		}

		if ((val & 1) == 1) {
			if (cmdLine.length() > 0) {
				cmdLine = new StringBuffer(cmdLine).append(",").toString();
			}
			cmdLine = new StringBuffer(cmdLine).append(CMD_PRINT).toString();
			val &= (~1);
		}

		if (val != 0) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(
					ERROR,
					new StringBuffer(
							"failed PrintProperties#setDirectMethod() = ")
							.append(ret).toString());
			throw e;
		}

		if (cmdLine.length() == 0)
			return ret;

		cmdLine = new StringBuffer(CMD_ATDIRECT).append(" ").append(cmdLine)
				.toString();

		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editDirectMethod() = ").append(
				cmdLine).toString());
		return ret;
	}

	/**
	 * 0 adds nothing; otherwise the end page must not be below the start page, so start 5 with end
	 * 3 fails while an unset start (0) accepts any end.
	 */
	protected void editEndPage(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editEndPage()");

		int page = prop.getEndPage();
		if (page == 0)
			return;
		else if (page < prop.getStartPage()) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("PrintProperties#setEndPage() is"
					+ " smaller than setStartPage()"));
			throw e;
		}

		String cmdLine = new StringBuffer(CMD_E).append(" ").append(page)
				.toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editEndPage() = ").append(cmdLine)
				.toString());
	}

	/**
	 * The free-form options are merged after all typed settings, so checkDupArgs drops any option
	 * they repeat.
	 */
	protected void editExecBuffer(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editExecBuffer()");

		String command = prop.getExecBuffer();
		if (command == null) {
			return;
		}

		checkDupArgs(command, cmdSelect);
		putLog(DEBUG, new StringBuffer("End   editExecBuffer() = ").append(
				command).toString());
	}

	/**
	 * 0 adds nothing; 1, 2 and 3 give none, do and skip for -atffcode; the value order differs
	 * from editLFCode.
	 */
	protected void editFFCode(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editFFCode()");

		String type = null;
		int val = prop.getFFCode();
		switch (val) {
		case 0:
			return;
		case 1:
			type = CMD_NONE_L;
			break;
		case 2:
			type = CMD_DO;
			break;
		case 3:
			type = CMD_SKIP;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(
					ERROR,
					new StringBuffer(
							"failed PrintProperties#setFFCode() = ").append(
							val).toString());
			throw e;
		}
		String cmdLine = new StringBuffer(CMD_ATFFCODE).append(" ").append(type)
				.toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editFFCode() = ").append(cmdLine)
				.toString());
	}

	/**
	 * Adds the form-specific options in a fixed order: the form source (script file when grpOut is
	 * 1, lcForm plus group delimiter when it is 2), then the data file and its encoding. chkGrpOut
	 * runs first so no other grpOut value reaches the branch.
	 */
	protected void editFormsFile(FormBase form, PrintProperties prop,
			Vector cmdSelect, Hashtable keyValue) throws ConnectorException {
		putLog(DEBUG, "Start editFormsFile()");

		chkGrpOut(form);
		if (((FormsFile) form).getGrpOut() != 2) {
			editScriptFile(form, prop, cmdSelect, keyValue);
		} else {
			editLcForm(form, prop, cmdSelect, keyValue);
			editGrpDelimit(form, cmdSelect);
		}
		editDataFileName(form, cmdSelect, keyValue);
		editDataFile_encoding(form, cmdSelect);
		putLog(DEBUG, "End   editFormsFile()");
	}

	/**
	 * Mode 1 quotes the custom delimiter; 2 and 3 use SPACE or TAB; 4 and 5 add two entries, the
	 * delimiter type and the byte count, so mode 4 with 10 bytes gives -grpdelimit FIXED and
	 * -grpbytes 10. Mode 0, a missing custom delimiter or an unknown mode is a parameter error.
	 */
	protected void editGrpDelimit(FormBase form, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editGrpDelimit()");
		int encode = ((FormsFile) form).getGrpDelimitMode();
		if (encode == 0) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("FormsFile#setGrpDelimitMode() "
					+ "is not exists"));
			throw e;
		}
		String cmdLine = new StringBuffer(CMD_GRPDELIMIT).append(" ").toString();
		switch (encode) {
		case 1:
			String delim = ((FormsFile) form).getGrpDelimit();
			if (delim == null) {
				ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
				putLog(ERROR,
						new String("FormsFile#setGrpDelimit() is not"
								+ " exists"));
				throw e;
			}
			cmdLine = new StringBuffer(cmdLine).append("\"").append(delim)
					.append("\"").toString();
			break;
		case 2:
			cmdLine = new StringBuffer(cmdLine).append(CMD_DELIMIT_SPACE)
					.toString();
			break;
		case 3:
			cmdLine = new StringBuffer(cmdLine).append(CMD_DELIMIT_TAB)
					.toString();
			break;
		case 4:
			cmdLine = new StringBuffer(cmdLine).append(CMD_DELIMIT_FIXED)
					.toString();
			// The delimiter entry is added here and cmdLine is reused for -grpbytes, which the
			// common add after the switch appends.
			cmdSelect.addElement(cmdLine);
			cmdLine = new StringBuffer(CMD_GRPBYTES).append(" ").append(
					getGrpBytes(form)).toString();
			break;
		case 5:
			cmdLine = new StringBuffer(cmdLine).append(
					CMD_DELIMIT_FIXEDDELIMIT).toString();
			cmdSelect.addElement(cmdLine);
			cmdLine = new StringBuffer(CMD_GRPBYTES).append(" ").append(
					getGrpBytes(form)).toString();
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(
					ERROR,
					new StringBuffer(
							"failed FormsFile#setGrpDelimitMode() = ").append(
							encode).toString());
			throw e;
		}

		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editGrpDelimit() = ")
				.append(cmdLine).toString());
	}

	/**
	 * The same host is the target of both the push and the pull job; a missing host is a parameter
	 * error, checked first in both property flows.
	 */
	protected void editHost(PrintProperties prop, Hashtable keyValue)
			throws ConnectorException {
		putLog(DEBUG, "Start editHost()");

		String host = prop.getHost();
		if (host == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("PrintProperties#setHost() is"
					+ " not exists"));
			throw e;
		}
		keyValue.put(PUSH_TO, host);
		keyValue.put(PULL_TO, host);
		putLog(DEBUG, new StringBuffer("End   editHost() = ").append(host)
				.toString());
	}

	/**
	 * The value is passed as given, without quoting.
	 */
	protected void editInForm(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editInForm()");

		String host = prop.getInForm();
		if (host == null)
			return;

		String cmdLine = new StringBuffer(CMD_INFORM).append(" ").append(host)
				.toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editInForm() = ").append(cmdLine)
				.toString());
	}

	protected void editItemPrintBin(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editItemPrintBin()");

		String bin = prop.getItemPrintBin();
		if (bin == null)
			return;

		String cmdLine = new StringBuffer(CMD_ITEMPRINTBIN).append(" ").append(
				bin).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editItemPrintBin() = ").append(
				cmdLine).toString());
	}

	protected void editItemPrintSide(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editItemPrintSide()");

		String printside = prop.getItemPrintSide();
		if (printside == null)
			return;

		String cmdLine = new StringBuffer(CMD_ITEMPRINTSIDE).append(" ").append(
				printside).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editItemPrintSide() = ").append(
				cmdLine).toString());
	}

	/**
	 * Only false sends -jobbanner N; true and null both leave the option out.
	 */
	protected void editJobBanner(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editJobBanner()");

		Boolean banner = prop.getJobBanner();
		if (banner == null)
			return;

		String cmdLine = new String(CMD_JOBBANNER).concat(" ");
		if (banner.booleanValue() == true) {
			putLog(DEBUG, "PrintProperties#setJobBanner() = true");
			return;
		} else {
			cmdLine = new StringBuffer(cmdLine).append("N").toString();
		}
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editJobBanner() = ").append(
				cmdLine).toString());
	}

	protected void editJobHResume(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editJobHResume()");

		String time = prop.getJobHResume();
		if (time == null)
			return;

		String cmdLine = new StringBuffer(CMD_JOBHRESUME).append(" ").append(
				time).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editJobHResume() = ").append(
				cmdLine).toString());
	}

	/**
	 * 0 adds nothing; 1 to 99 give -jobpriority n; negative values and values above 99 are
	 * parameter errors.
	 */
	protected void editJobPriority(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editJobPriority()");

		int priority = prop.getJobPriority();
		if (priority == 0)
			return;
		if (priority >= 0 && priority <= 99) {
			String cmdLine = new StringBuffer(CMD_JOBPRIORITY).append(" ")
					.append(priority).toString();
			cmdSelect.addElement(cmdLine);
			putLog(DEBUG, new StringBuffer("End   editJobPriority() = ").append(
					cmdLine).toString());
		} else {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new StringBuffer(
					"failed PrintProperties#setJobPriority() = ").append(
					priority).toString());
			throw e;
		}
	}

	/**
	 * 0 adds nothing; 1 and 2 give mode1 or mode2 for -jobwait; other values are parameter errors.
	 */
	protected void editJobWait(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editJobWait()");

		int mode = prop.getJobWait();
		if (mode == 0)
			return;

		String type = null;
		switch (mode) {
		case 1:
			type = CMD_MODE1;
			break;
		case 2:
			type = CMD_MODE2;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(
					ERROR,
					new StringBuffer("failed PrintProperties#setJobWait() = ")
							.append(mode).toString());
			throw e;
		}
		String cmdLine = new StringBuffer(CMD_JOBWAIT).append(" ").append(type)
				.toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editJobWait() = ")
				.append(cmdLine).toString());
		return;
	}

	/**
	 * Names the output on the remote side as %dir% plus the base name of filePath, and records
	 * what the pull job fetches: the base name as contents, the parent directory as requester root
	 * and the full path for the requester application. A bare file name has no parent, which later
	 * makes editPullJobIstruction fail.
	 */
	protected void editKeepOwf(String filePath, Vector cmdSelect,
			Hashtable keyValue) throws ConnectorException {
		putLog(DEBUG, "Start editKeepOwf()");
		if (filePath == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("PrintOut(,,,path) is null"));
			throw e;
		}
		File pathFile = new File(filePath);
		String homeoutPath = new StringBuffer(CNVDIR).append(
				pathFile.getName()).toString();
		homeoutPath = addfileSpace(homeoutPath);
		String cmdLine = new StringBuffer(CMD_OWFPATH).append(" ").append(
				homeoutPath).toString();
		cmdSelect.addElement(cmdLine);

		keyValue.put(PULL_CONTENTS, pathFile.getName());
		keyValue.put(PULL_REQUESTER_ROOT, pathFile.getParent());
		keyValue.put(PULL_REQUESTER_APP, filePath);
		putLog(DEBUG, new StringBuffer("End   editKeepOwf() = ").append(cmdLine)
				.toString());
	}

	/**
	 * Same bookkeeping as editKeepOwf for a kept PDF: /out/r.pdf gives -keeppdf %dir%r.pdf,
	 * contents r.pdf and root /out. With no path set, it adds nothing when the direct method is 0
	 * and is a parameter error otherwise.
	 */
	protected void editKeepPdf(PrintProperties prop, Vector cmdSelect,
			Hashtable keyValue) throws ConnectorException {
		putLog(DEBUG, "Start editKeepPdf()");
		String filePath = prop.getKeepPdf();
		if (filePath == null) {
			int val = prop.getDirectMethod();
			if (val == 0)
				return;
			else {
				ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
				putLog(ERROR, new String("PrintProperties#setKeepPdf()"
						+ " is not exists"));
				throw e;
			}
		}

		File pathFile = new File(filePath);
		String homeoutPath = new StringBuffer(CNVDIR).append(
				pathFile.getName()).toString();
		homeoutPath = addfileSpace(homeoutPath);
		String cmdLine = new StringBuffer(CMD_KEEPPDF).append(" ").append(
				homeoutPath).toString();
		cmdSelect.addElement(cmdLine);

		keyValue.put(PULL_CONTENTS, pathFile.getName());
		keyValue.put(PULL_REQUESTER_ROOT, pathFile.getParent());
		keyValue.put(PULL_REQUESTER_APP, filePath);
		putLog(DEBUG, new StringBuffer("End   editKeepPdf() = ").append(cmdLine)
				.toString());
	}

	/**
	 * 0 adds nothing; 1 gives skip and 2 gives do for -atlfcode; other values are parameter
	 * errors.
	 */
	protected void editLFCode(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editLFCode()");

		String type = null;
		int val = prop.getLFCode();
		switch (val) {
		case 0:
			return;
		case 1:
			type = CMD_SKIP;
			break;
		case 2:
			type = CMD_DO;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(
					ERROR,
					new StringBuffer(
							"failed PrintProperties#setLFCode() = ").append(
							val).toString());
			throw e;
		}
		String cmdLine = new StringBuffer(CMD_ATLFCODE).append(" ").append(type)
				.toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG,
				new StringBuffer("End   editLFCode() = ").append(cmdLine)
						.toString());
	}

	/**
	 * When resources are sent (sendResource not 1), points -assetsdir at %dir% and pushes, for
	 * each semicolon-separated form name, every file matching assetdir/name.* plus
	 * assetdir/kol5/name.ovd when that exists. With asset dir /a and forms A;B the contents gain
	 * /a/A.*,/a/B.*. A list with no names, such as ;;, is a parameter error.
	 */
	protected void editLcForm(FormBase form, PrintProperties prop,
			Vector cmdSelect, Hashtable keyValue) throws ConnectorException {
		putLog(DEBUG, "Start editLcForm()");

		if (prop.getSendResource() == 1)
			return;

		String fileName = ((FormsFile) form).getLcForm();
		if (fileName == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("FormsFile#setLcForm() is not exists"));
			throw e;
		}

		String cmdLine = new StringBuffer(CMD_ASSETSDIR).append(" ").append(
				CNVDIR).toString();
		cmdSelect.addElement(cmdLine);

		String assetdir = ((FormsFile) form).getAssetDir();
		String path = new String("");
		// StringTokenizer skips empty pieces, so A;;B yields two names.
		StringTokenizer strToken = new StringTokenizer(fileName, DELIM);
		while (strToken.hasMoreElements()) {
			String val = strToken.nextToken();
			if (path.length() != 0) {
				path = new StringBuffer(path).append(",").toString();
			}
			path = new StringBuffer(path).append(assetdir).append(
					File.separator).append(val).append(".*").toString();
		}
		if (path.length() == 0) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new StringBuffer(
					"failed FormsFile#setLcForm() value = ").append(fileName)
					.toString());
			throw e;
		}

		String val = (String) keyValue.get(PUSH_CONTENTS);
		if (val == null) {
			keyValue.put(PUSH_CONTENTS, path);
		} else {
			val = new StringBuffer(val).append(",").append(path).toString();
			keyValue.put(PUSH_CONTENTS, val);
		}

		String filespath = new String("");
		strToken = new StringTokenizer(fileName, DELIM);
		while (strToken.hasMoreElements()) {
			String formname = strToken.nextToken();
			String ovdpath = assetdir + File.separator + KOL5DIR + File.separator + formname + ".ovd";
			File ovdfile = new File(ovdpath);
			if (ovdfile.exists()) {
				if (filespath.length() != 0) {
					filespath = new StringBuffer(filespath).append(",")
							.toString();
				}
				filespath = new StringBuffer(filespath).append(ovdpath)
						.toString();
			}
		}
		// The .ovd files are appended after the patterns; PUSH_CONTENTS can't be null here because
		// the patterns were just stored.
		if (filespath.length() != 0) {
			String contentsfiles = (String) keyValue.get(PUSH_CONTENTS);
			contentsfiles = new StringBuffer(contentsfiles).append(",").append(
					filespath).toString();
			keyValue.put(PUSH_CONTENTS, contentsfiles);
		}
		putLog(DEBUG, new StringBuffer("End   editLcForm() = ").append(cmdLine)
				.toString());
	}

	/**
	 * For grpOut 2 only, passes the raw semicolon list of form names with -lcform, quoted if it
	 * contains a space.
	 */
	protected void editOWFLcForm(FormBase form, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editOWFLcForm()");

		if (((FormsFile) form).getGrpOut() != 2)
			return;
		String fileName = ((FormsFile) form).getLcForm();
		String cmdLine = new StringBuffer(CMD_LCFORM).append(" ").append(
				addfileSpace(fileName)).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editOWFLcForm() = ").append(
				cmdLine).toString());
	}

	/**
	 * Builds -lcvisualfile from the visual file list. With a local visual directory, each listed
	 * file that exists is pushed by absolute path and named %dir%name, joined with semicolons.
	 * With only a remote visual directory nothing is pushed, and each name is joined to the
	 * directory with / if it starts with /, else with a backslash: /v with a and b gives
	 * /v/a;/v/b. Neither directory set adds nothing; a missing or empty list is a parameter error.
	 */
	protected void editOWFVisualPath(FormBase form, PrintProperties prop,
			Vector cmdSelect, Hashtable keyValue) throws ConnectorException {
		putLog(DEBUG, "Start editOWFVisualPath()");

		String cmdLine = new StringBuffer(CMD_LCVISUALFILE).append(" ")
				.toString();
		boolean sendflg = true;
		String dirName = prop.getVisualDir();
		if (dirName == null) {
			dirName = prop.getRemoteVisualDir();
			if (dirName == null)
				return;
			sendflg = false;
		}

		String path = new String("");
		String argpath = new String("");
		File pathFile = null;
		String fileNameArray[] = getVisualFilesArray(prop);
		if (fileNameArray == null || fileNameArray.length == 0) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("OWF VisualPath" + " filename is not"
					+ " failed"));
			throw e;
		}
		for (int i = 0; i < fileNameArray.length; i++) {
			if (sendflg) {
				pathFile = new File(dirName, fileNameArray[i]);
				if (pathFile.exists()) {
					if (path.length() != 0) {
						path = new StringBuffer(path).append(",").toString();
						argpath = new StringBuffer(argpath).append(";")
								.toString();
					}
					path = new StringBuffer(path).append(
							pathFile.getAbsolutePath()).toString();
					argpath = new StringBuffer(argpath).append(CNVDIR).append(
							fileNameArray[i]).toString();
				}
			} else {
				if (argpath.length() != 0) {
					argpath = new StringBuffer(argpath).append(";").toString();
				}
				if (dirName.startsWith("/")) {
					argpath = new StringBuffer(argpath).append(dirName).append(
							"/").append(fileNameArray[i]).toString();
				} else {
					argpath = new StringBuffer(argpath).append(dirName).append(
							"\\").append(fileNameArray[i]).toString();
				}
			}
		}
		// Added even when no listed file exists locally, leaving the option with an empty value.
		cmdLine = new StringBuffer(cmdLine).append(argpath).toString();
		cmdSelect.addElement(cmdLine);

		if (path.length() == 0) {
			putLog(DEBUG, "End   editOWFVisualPath() not send file");
			return;
		}

		String val = (String) keyValue.get(PUSH_CONTENTS);
		if (val == null) {
			keyValue.put(PUSH_CONTENTS, path);
		} else {
			val = new StringBuffer(val).append(",").append(path).toString();
			keyValue.put(PUSH_CONTENTS, val);
		}
		putLog(DEBUG, new StringBuffer("End   editOWFVisualPath() = ").append(
				cmdLine).toString());
	}

	/**
	 * null adds nothing; true and false give YES or NO.
	 */
	protected void editOpenPrtDlg(OwfProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editOpenPrtDlg()");

		Boolean openprtdlg = prop.getOpenPrtDlg();
		if (openprtdlg == null)
			return;

		String cmdLine = new StringBuffer(CMD_OPENPRTDLG).append(" ").toString();
		if (openprtdlg.booleanValue() == true) {
			cmdLine = new StringBuffer(cmdLine).append(CMD_YES).toString();
		} else {
			cmdLine = new StringBuffer(cmdLine).append(CMD_NO).toString();
		}
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editOpenPrtDlg() = ").append(
				cmdLine).toString());
	}

	/**
	 * Called first in both PrintOut variants, so -outputtype leads the command line.
	 */
	protected void editOutPutType(String type, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editOutPutType()");
		String cmdLine = new StringBuffer(CMD_OUTPUTTYPE).append(" ").append(
				type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editOutPutType() = ").append(
				cmdLine).toString());
	}

	/**
	 * 0 adds nothing; 1 to 9 give A3, A4, A5, A6, B4, B5, PS, LT or LG; any other value is a
	 * parameter error.
	 */
	protected void editOutputScale(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start ediitOutputScale()");

		String type = null;
		int val = prop.getOutputScale();
		switch (val) {
		case 0:
			return;
		case 1:
			type = CMD_A3;
			break;
		case 2:
			type = CMD_A4;
			break;
		case 3:
			type = CMD_A5;
			break;
		case 4:
			type = CMD_A6;
			break;
		case 5:
			type = CMD_B4;
			break;
		case 6:
			type = CMD_B5;
			break;
		case 7:
			type = CMD_PS;
			break;
		case 8:
			type = CMD_LT;
			break;
		case 9:
			type = CMD_LG;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new StringBuffer(
					"failed PrintProperties#setOutputScale() = ").append(val)
					.toString());
			throw e;
		}
		String cmdLine = new StringBuffer(CMD_ATOUTPUTSCALE).append(" ")
				.append(type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   ediitOutputScale() = ").append(
				cmdLine).toString());
	}

	/**
	 * OWF counterpart of editPrintProperties: there is no direct method or PDF group, and every
	 * print option is always considered. The exec buffer is merged last so options it repeats are
	 * dropped.
	 */
	protected void editOwfPrintProperties(FormBase form,
			PrintProperties prop, Vector cmdSelect, Hashtable keyValue)
			throws ConnectorException {

		editHost(prop, keyValue);
		chkSendResource(prop);
		editCompressResource(prop, keyValue);
		editBarCodeData(prop, cmdSelect);
		editOWFVisualPath(form, prop, cmdSelect, keyValue);
		editRemoteDirectory(prop, cmdSelect);
		editTitle(prop, cmdSelect);
		editComment(prop, cmdSelect);
		editStartPage(prop, cmdSelect);
		editEndPage(prop, cmdSelect);
		editReplaceString(prop, cmdSelect);
		editOutputScale(prop, cmdSelect);
		editStartPosition(prop, cmdSelect);
		editLFCode(prop, cmdSelect);
		editFFCode(prop, cmdSelect);
		editPrinter(prop, cmdSelect);
		editPrintBin(prop, cmdSelect);
		editPrintBinName(prop, cmdSelect);
		editItemPrintBin(prop, cmdSelect);
		editCopyNumber(prop, cmdSelect);
		editPrintSide(prop, cmdSelect);
		editItemPrintSide(prop, cmdSelect);
		editPrtMode(prop, cmdSelect);
		editJobHResume(prop, cmdSelect);
		editJobPriority(prop, cmdSelect);
		editInForm(prop, cmdSelect);
		editJobBanner(prop, cmdSelect);
		editJobWait(prop, cmdSelect);
		editExecBuffer(prop, cmdSelect);

	}

	/**
	 * Adds the OWF display options in a fixed order; each step adds nothing when its value is
	 * unset.
	 */
	protected void editOwfProperties(OwfProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editOwfProperties()");
		editDestination(prop, cmdSelect);
		editOpenPrtDlg(prop, cmdSelect);
		editPreviewRate(prop, cmdSelect);
		editPrtPrevention(prop, cmdSelect);
		putLog(DEBUG, "End   editOwfProperties()");
	}

	/**
	 * null adds nothing; true gives Y and false gives N; the other PDF permission flags below
	 * follow the same rule.
	 */
	protected void editPdfAnnotate(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPdfAnnotate()");

		Boolean annotate = prop.getPdfAnnotate();
		if (annotate == null)
			return;

		String type = null;
		if (annotate.booleanValue() == true)
			type = CMD_Y;
		else
			type = CMD_N;
		String cmdLine = new StringBuffer(CMD_GPDFANNOTATE).append(" ").append(
				type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPdfAnnotate() = ").append(
				cmdLine).toString());
	}

	/**
	 * The author is quoted by addfileSpace when it contains a space.
	 */
	protected void editPdfAuthor(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPdfAuthor()");

		String title = prop.getPdfAuthor();
		if (title == null)
			return;

		String cmdLine = new StringBuffer(CMD_GPDFAUTHOR).append(" ").append(
				addfileSpace(title)).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPdfAuthor() = ").append(
				cmdLine).toString());
	}

	/**
	 * 0 adds nothing, 2 gives ALL and 3 gives NONE; 1 and other values are parameter errors. Only
	 * with ALL is -gpdfreference considered, and only when the reference flag is set.
	 */
	protected void editPdfEmbed(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPdfEmbed()");

		int embed = prop.getPdfEmbed();
		if (embed == 0)
			return;

		String type = null;
		switch (embed) {
		case 2:
			type = CMD_ALL;
			break;
		case 3:
			type = CMD_NONE;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(
					ERROR,
					new StringBuffer(
							"failed PrintProperties#setPdfEmbed() = ").append(
							embed).toString());
			throw e;
		}

		String cmdLine = new StringBuffer(CMD_GPDFEMBED).append(" ").append(
				type).toString();
		cmdSelect.addElement(cmdLine);

		if (embed != 2)
			return;

		Boolean reference = prop.getPdfEmbed_ref();
		if (reference == null) {
			putLog(DEBUG, "getPdfEmbed_ref is null");
			return;
		}

		if (reference.booleanValue() == true) {
			type = CMD_Y;
		} else {
			type = CMD_N;
		}
		cmdLine = new StringBuffer(CMD_GPDFREFERENCE).append(" ").append(type)
				.toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPdfEmbed() = ").append(
				cmdLine).toString());
	}

	/**
	 * 0 adds nothing; 1 to 4 give HIGH, MID, LOW or NONE; other values are parameter errors.
	 */
	protected void editPdfJpegQuality(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPdfJpegQuality()");

		int jpeg = prop.getPdfJpegQuality();
		if (jpeg == 0)
			return;

		String type = null;
		switch (jpeg) {
		case 1:
			type = CMD_HIGH;
			break;
		case 2:
			type = CMD_MID;
			break;
		case 3:
			type = CMD_LOW;
			break;
		case 4:
			type = CMD_NONE;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new StringBuffer(
					"failed PrintProperties#setPdfJpegQuality() = ").append(
					jpeg).toString());
			throw e;
		}
		String cmdLine = new StringBuffer(CMD_GPDFJPEGQUALITY).append(" ")
				.append(type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPdfJpegQuality() = ").append(
				cmdLine).toString());
	}

	protected void editPdfModify(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPdfModify()");

		Boolean modify = prop.getPdfModify();
		if (modify == null)
			return;

		String type = null;
		boolean permit = modify.booleanValue();
		if (permit == true) {
			type = CMD_Y;
		} else {
			type = CMD_N;
		}
		String cmdLine = new StringBuffer(CMD_GPDFMODIFY).append(" ").append(
				type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPdfModify() = ").append(
				cmdLine).toString());
	}

	protected void editPdfPrint(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPdfPrint()");

		Boolean print = prop.getPdfPrint();
		if (print == null)
			return;

		String type = null;
		boolean permit = print.booleanValue();
		if (permit == true) {
			type = CMD_Y;
		} else {
			type = CMD_N;
		}
		String cmdLine = new StringBuffer(CMD_GPDFPRINT).append(" ").append(
				type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPdfPrint() = ").append(
				cmdLine).toString());
	}

	protected void editPdfPwd(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPdfPwd()");

		String password = prop.getPdfPwd();
		if (password == null)
			return;

		String cmdLine = new StringBuffer(CMD_GPDFPWD).append(" ").append(
				password).toString();
		cmdSelect.addElement(cmdLine);
		// the password itself is not written to the log
		putLog(DEBUG, new StringBuffer("End   editPdfPwd() = ").append(
				CMD_GPDFPWD).append(" ****").toString());
	}

	protected void editPdfSecuPwd(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPdfSecuPwd()");

		String password = prop.getPdfSecuPwd();
		if (password == null)
			return;

		String cmdLine = new StringBuffer(CMD_GPDFSECUPWD).append(" ").append(
				password).toString();
		cmdSelect.addElement(cmdLine);
		// the password itself is not written to the log
		putLog(DEBUG, new StringBuffer("End   editPdfSecuPwd() = ").append(
				CMD_GPDFSECUPWD).append(" ****").toString());
	}

	protected void editPdfSelect(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPdfSelect()");

		Boolean select = prop.getPdfSelect();
		if (select == null)
			return;

		String type = null;
		boolean permit = select.booleanValue();
		if (permit == true) {
			type = CMD_Y;
		} else {
			type = CMD_N;
		}
		String cmdLine = new StringBuffer(CMD_GPDFSELECT).append(" ").append(
				type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPdfSelect() = ").append(
				cmdLine).toString());
	}

	protected void editPdfSubTitle(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPdfSubTitle()");

		String title = prop.getPdfSubTitle();
		if (title == null)
			return;

		String cmdLine = new StringBuffer(CMD_GPDFSUBTITLE).append(" ").append(
				addfileSpace(title)).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPdfSubTitle() = ").append(
				cmdLine).toString());
	}

	/**
	 * null and "0" add nothing; "W" becomes WIDTH; any other string passes unchecked, so 150 gives
	 * -previewrate 150.
	 */
	protected void editPreviewRate(OwfProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPreviewRate()");

		String rate = prop.getPreviewRate();
		if (rate == null || rate.equals("0"))
			return;
		else if ("W".equals(rate))
			rate = CMD_WIDTH;
		String cmdLine = new StringBuffer(CMD_PREVIEWRATE).append(" ").append(
				rate).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPreviewRate() = ").append(
				cmdLine).toString());
	}

	/**
	 * 0 adds nothing; 1 to 8 give H1, H2, H3, H4, CF, MA, NO or AT for -atprintbin; other values
	 * are parameter errors.
	 */
	protected void editPrintBin(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPrintBin()");

		String type = null;
		int val = prop.getPrintBin();
		switch (val) {
		case 0:
			return;
		case 1:
			type = CMD_H1;
			break;
		case 2:
			type = CMD_H2;
			break;
		case 3:
			type = CMD_H3;
			break;
		case 4:
			type = CMD_H4;
			break;
		case 5:
			type = CMD_CF;
			break;
		case 6:
			type = CMD_MA;
			break;
		case 7:
			type = CMD_NO;
			break;
		case 8:
			type = CMD_AT;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(
					ERROR,
					new StringBuffer(
							"failed PrintProperties#setPrintBin() = ").append(
							val).toString());
			throw e;
		}
		String cmdLine = new StringBuffer(CMD_ATPRINTBIN).append(" ").append(
				type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPrintBin() = ").append(
				cmdLine).toString());
	}

	protected void editPrintBinName(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPrintBinName()");

		String printer = prop.getPrintBinName();
		if (printer == null)
			return;
		String cmdLine = new StringBuffer(CMD_ATPRINTBINNAME).append(" ")
				.append(addfileSpace(printer)).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPrintBinName() = ").append(
				cmdLine).toString());
	}

	/**
	 * Adds the print-mode options in a fixed order and returns the direct-method value. The PDF
	 * group runs when that value has the OUTPUTMODE_PDF bits or equals OUTPUTMODE_DEFAULT, the
	 * print group when it has the OUTPUTMODE_PRINT bits or equals OUTPUTMODE_DEFAULT; settings in
	 * an inactive group are ignored even if set. The exec buffer is merged last.
	 */
	protected int editPrintProperties(FormBase form, PrintProperties prop,
			Vector cmdSelect, Hashtable keyValue) throws ConnectorException {
		int outputmode;
		editHost(prop, keyValue);
		editCompressResource(prop, keyValue);
		chkSendResource(prop);
		editBarCodeData(prop, cmdSelect);
		editVisualPath(form, prop, cmdSelect, keyValue);
		editRemoteDirectory(prop, cmdSelect);
		editTitle(prop, cmdSelect);
		editComment(prop, cmdSelect);
		editStartPage(prop, cmdSelect);
		editEndPage(prop, cmdSelect);
		outputmode = editDirectMethod(prop, cmdSelect);
		editReplaceString(prop, cmdSelect);
		editOutputScale(prop, cmdSelect);
		editStartPosition(prop, cmdSelect);
		editLFCode(prop, cmdSelect);
		editFFCode(prop, cmdSelect);

		// keep
		if ((outputmode & PrintProperties.OUTPUTMODE_PDF) == PrintProperties.OUTPUTMODE_PDF || outputmode == PrintProperties.OUTPUTMODE_DEFAULT) {
			editKeepPdf(prop, cmdSelect, keyValue);
			editPdfSubTitle(prop, cmdSelect);
			editPdfAuthor(prop, cmdSelect);
			editPdfPrint(prop, cmdSelect);
			editPdfModify(prop, cmdSelect);
			editPdfSelect(prop, cmdSelect);
			editPdfAnnotate(prop, cmdSelect);
			editPdfPwd(prop, cmdSelect);
			editPdfSecuPwd(prop, cmdSelect);
			editPdfEmbed(prop, cmdSelect);
			editPdfJpegQuality(prop, cmdSelect);
		}

		// Print
		if ((outputmode & PrintProperties.OUTPUTMODE_PRINT) == PrintProperties.OUTPUTMODE_PRINT || outputmode == PrintProperties.OUTPUTMODE_DEFAULT) {
			editPrinter(prop, cmdSelect);
			editPrintBin(prop, cmdSelect);
			editPrintBinName(prop, cmdSelect);
			editItemPrintBin(prop, cmdSelect);
			editCopyNumber(prop, cmdSelect);
			editPrintSide(prop, cmdSelect);
			editItemPrintSide(prop, cmdSelect);
			editPrtMode(prop, cmdSelect);
			editJobHResume(prop, cmdSelect);
			editJobPriority(prop, cmdSelect);
			editInForm(prop, cmdSelect);
			editJobBanner(prop, cmdSelect);
			editJobWait(prop, cmdSelect);
		}

		editExecBuffer(prop, cmdSelect);

		return outputmode;
	}

	/**
	 * 0 adds nothing; 1 to 4 give SINGLEFOLLOW, BOTHFOLLOW, SINGLE or BOTH; other values are
	 * parameter errors.
	 */
	protected void editPrintSide(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPrintSide()");

		String type = null;
		int val = prop.getPrintSide();
		switch (val) {
		case 0:
			return;
		case 1:
			type = CMD_SINGLEFOLLOW;
			break;
		case 2:
			type = CMD_BOTHFOLLOW;
			break;
		case 3:
			type = CMD_SINGLE;
			break;
		case 4:
			type = CMD_BOTH;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(
					ERROR,
					new StringBuffer(
							"failed PrintProperties#setPrintSide() = ").append(
							val).toString());
			throw e;
		}
		String cmdLine = new StringBuffer(CMD_ATPRINTSIDE).append(" ").append(
				type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPrintSide() = ").append(
				cmdLine).toString());
	}

	/**
	 * The printer name is always wrapped in quotes, even without spaces, unlike values passed
	 * through addfileSpace.
	 */
	protected void editPrinter(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPrinter()");

		String printer = prop.getPrinter();
		if (printer == null)
			return;

		String cmdLine = new StringBuffer(CMD_LOWER_N).append(" \"").append(
				printer).append("\"").toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPrinter() = ").append(cmdLine)
				.toString());
	}

	/**
	 * 0 adds nothing; 1 to 3 give output, holdsv or holdcl for -atprtmode; other values are
	 * parameter errors.
	 */
	protected void editPrtMode(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPrtMode()");

		int mode = prop.getPrtMode();
		if (mode == 0)
			return;

		String type = null;
		switch (mode) {
		case 1:
			type = CMD_OUTPUT;
			break;
		case 2:
			type = CMD_HOLDSV;
			break;
		case 3:
			type = CMD_HOLDCL;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new StringBuffer(
					"failed PrintProperties#setPrtMode() = ").append(mode)
					.toString());
			throw e;
		}
		String cmdLine = new StringBuffer(CMD_ATPRTMODE).append(" ").append(
				type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPrtMode() = ").append(cmdLine)
				.toString());
	}

	protected void editPrtPrevention(OwfProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editPrtPrevention()");

		Boolean prtprevention = prop.getPrtPrevention();
		if (prtprevention == null)
			return;

		String cmdLine = new StringBuffer(CMD_PRTPREVENTION).append(" ")
				.toString();
		if (prtprevention.booleanValue() == true) {
			cmdLine = new StringBuffer(cmdLine).append(CMD_YES).toString();
		} else {
			cmdLine = new StringBuffer(cmdLine).append(CMD_NO).toString();
		}
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editPrtPrevention() = ").append(
				cmdLine).toString());
	}

	/**
	 * Fills the pull template from keyValue and flattens it into key=value strings for
	 * RequesterRMI#executeJob. The transfer property path points at the copy editPushJobIstruction
	 * wrote, so the push instruction must be built first. A missing host or contents is a
	 * parameter error; a missing requester root is PRSA_ERROR_OTHER.
	 */
	protected String[] editPullJobIstruction(AtoolProperties jobInst,
			TransferProperty trsProp, Hashtable keyValue)
			throws ConnectorException {
		putLog(DEBUG, "Start editPullJobIstruction()");

		String val = (String) keyValue.get(PULL_TO);
		if (val == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, "not exists pull host name");
			throw e;
		}
		jobInst.setProperty(PULL_TO, val);
		String transPath = AppSvrTmpDir + File.separator + TRANSFERPROPERTY;
		jobInst.setProperty(TRANSFILEPATH, transPath);
		String contents = (String) keyValue.get(PULL_CONTENTS);
		if (contents == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, "not exists pull contents");
			throw e;
		}
		jobInst.setProperty(PULL_CONTENTS, contents);
		String root = (String) keyValue.get(PULL_REQUESTER_ROOT);
		if (root == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER);
			putLog(ERROR, "not exists pull requesterRoot");
			throw e;
		}
		jobInst.setProperty(PULL_REQUESTER_ROOT, root);
		// Only when the template already has a requester application is it extended with the
		// highest missing directory of the local output path: template cmd and /out/new/sub/a.pdf,
		// with only /out existing, give cmd /out/new.
		val = jobInst.getProperty(PULL_REQUESTER_APP, null);
		if (val != null) {
			String reqFile = (String) keyValue.get(PULL_REQUESTER_APP);

			val = new StringBuffer(val).append(" ").append(
					noExistsDir(reqFile)).toString();
			jobInst.setProperty(PULL_REQUESTER_APP, val);
		}

		Vector vecVal = new Vector();
		String key = null;
		// Every property of the filled template becomes one key=value element, in the order its
		// property list enumerates them.
		Enumeration enumeration = ((ArdusProperties) jobInst).list();
		while (enumeration.hasMoreElements()) {
			key = (String) enumeration.nextElement();
			val = jobInst.getProperty(key);
			key = new StringBuffer(key).append("=").append(val).toString();
			vecVal.addElement(key);
		}
		String[] ret = new String[vecVal.size()];
		vecVal.copyInto(ret);
		putLog(DEBUG, "End   editPullJobIstruction()");
		return ret;
	}

	/**
	 * Fills the push template with host, contents, responder command, result file and transfer
	 * property path, creates the work directory, writes the transfer property copy into it, then
	 * flattens the template into key=value strings. A missing host or contents is a parameter
	 * error; a missing command or work directory name, a failed mkdirs or a failed write is
	 * PRSA_ERROR_OTHER.
	 */
	protected String[] editPushJobIstruction(AtoolProperties jobInst,
			TransferProperty trsProp, Hashtable keyValue)
			throws ConnectorException {
		putLog(DEBUG, "Start editPushJobIstruction()");
		String val = (String) keyValue.get(PUSH_TO);
		if (val == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, "not exit push host name");
			throw e;
		}
		jobInst.setProperty(PUSH_TO, val);

		val = (String) keyValue.get(PUSH_CONTENTS);
		if (val == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, "not exists push contents");
			throw e;
		}
		jobInst.setProperty(PUSH_CONTENTS, val);

		val = (String) keyValue.get(PUSH_RESPONDER_APP);
		if (val == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER);
			putLog(ERROR, "not exists push responderApp");
			throw e;
		}
		jobInst.setProperty(PUSH_RESPONDER_APP, val);

		if (AppSvrTmpDir == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER);
			putLog(ERROR, "not exit work directory name");
			throw e;
		}
		val = new StringBuffer(AppSvrTmpDir).append(File.separator).append(
				RESULTINF).toString();
		jobInst.setProperty(PUSH_OUTPUT_FILE, val);

		String transPath = new StringBuffer(AppSvrTmpDir).append(File.separator)
				.append(TRANSFERPROPERTY).toString();
		jobInst.setProperty(TRANSFILEPATH, transPath);

		File dir = new File(AppSvrTmpDir);
		// mkdirs returns false when the directory already exists as well as when it can't be
		// created, so a reused work directory name fails here.
		if (dir.mkdirs() != true) {
			ConnectorException ex = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER);
			putLog(
					ERROR,
					new StringBuffer("failed make work directory = ").append(
							AppSvrTmpDir).toString());
			throw ex;
		} else {
			File transFile = new File(transPath);
			try {
				// A new TransferProperty gets the template's table plus the compress flag when
				// editCompressResource set it, and is saved into the work directory; the template
				// file itself isn't rewritten.
				TransferProperty transProp = new TransferProperty();
				Hashtable transHash = trsProp.getHashtable();
				transProp.setHashtable(transHash);
				val = (String) keyValue.get(TRANS_COMPRESS);
				if (val != null)
					transProp.setProperty(TRANS_COMPRESS, val);
				FileOutputStream transOut = new FileOutputStream(transFile);
				try {
					transProp.save(transOut, null);
				} finally {
					transOut.close();
				}
			} catch (Exception e) {
				ConnectorException ex = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER);
				putLog(
						ERROR,
						new StringBuffer("failed write transferproperty = ")
								.append(e.getMessage()).toString());
				throw ex;
			}
		}

		Vector vecVal = new Vector();
		String key = null;
		Enumeration enumeration = ((ArdusProperties) jobInst).list();
		while (enumeration.hasMoreElements()) {
			key = (String) enumeration.nextElement();
			val = jobInst.getProperty(key);
			key = new StringBuffer(key).append("=").append(val).toString();
			vecVal.addElement(key);
		}
		String[] ret = new String[vecVal.size()];
		vecVal.copyInto(ret);
		putLog(DEBUG, "End   editPushJobIstruction()");
		return ret;
	}

	/**
	 * Only when sendResource is 1 does -assetsdir name the remote directory, quoted if it has a
	 * space, and a missing remote directory is then a parameter error; for a FormsFile form
	 * editLcForm and editScriptFile add -assetsdir %dir% only in the opposite case.
	 */
	protected void editRemoteDirectory(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editRemoteDirectory()");

		if (prop.getSendResource() != 1)
			return;

		String dirName = prop.getRemoteDirectory();
		if (dirName == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("PrintProperties#setRemoteDirectory() "
					+ "is not exists"));
			throw e;
		}
		dirName = addfileSpace(dirName);
		String cmdLine = new StringBuffer(CMD_ASSETSDIR).append(" ").append(
				dirName).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editRemoteDirectory() = ")
				.append(cmdLine).toString());
	}

	/**
	 * The value is passed unquoted after -s.
	 */
	protected void editReplaceString(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editReplaceString()");
		String setString = prop.getReplaceString();
		if (setString == null)
			return;

		String cmdLine = new StringBuffer(CMD_S).append(" ").append(setString)
				.toString();
		cmdSelect.addElement(cmdLine);

		putLog(DEBUG, new StringBuffer("End   editReplaceString() = ").append(
				cmdLine).toString());
	}

	/**
	 * Adds the script file name in quotes as a bare argument rather than an option. When resources
	 * are sent it also sets -assetsdir %dir% and pushes assetdir/name.* plus
	 * assetdir/kol5/name.ovd when present, so name F with asset dir /a pushes /a/F.*.
	 */
	protected void editScriptFile(FormBase form, PrintProperties prop,
			Vector cmdSelect, Hashtable keyValue) throws ConnectorException {
		putLog(DEBUG, "Start editScriptFile()");

		String fileName = ((FormsFile) form).getScriptFile();
		if (fileName == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("FormsFile#setScriptFile()"
					+ " is not exists"));
			throw e;
		}
		String cmdLine = new StringBuffer("\"").append(fileName).append("\"")
				.toString();
		cmdSelect.addElement(cmdLine);

		if (prop.getSendResource() == 1)
			return;

		cmdLine = new StringBuffer(CMD_ASSETSDIR).append(" ").append(CNVDIR)
				.toString();
		cmdSelect.addElement(cmdLine);

		String path = ((FormsFile) form).getAssetDir();
		path = path + File.separator + fileName + ".*";

		String val = (String) keyValue.get(PUSH_CONTENTS);
		if (val == null) {
			keyValue.put(PUSH_CONTENTS, path);
		} else {
			val = new StringBuffer(val).append(",").append(path).toString();
			keyValue.put(PUSH_CONTENTS, val);
		}

		path = ((FormsFile) form).getAssetDir();
		path = path + File.separator + KOL5DIR + File.separator + fileName + ".ovd";
		File ovd = new File(path);
		if (ovd.exists()) {
			val = (String) keyValue.get(PUSH_CONTENTS);
			val = new StringBuffer(val).append(",").append(path).toString();
			keyValue.put(PUSH_CONTENTS, val);
		}
		putLog(DEBUG, new StringBuffer("End   editScriptFile() = ").append(
				cmdLine).toString());
	}

	/**
	 * 0 adds nothing; no range check is done here, but editEndPage compares the end page against
	 * this value.
	 */
	protected void editStartPage(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editStartPage()");

		int page = prop.getStartPage();
		if (page == 0)
			return;

		String cmdLine = new StringBuffer(CMD_R).append(" ").append(page)
				.toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editStartPage() = ").append(
				cmdLine).toString());
	}

	/**
	 * Unit 0 adds nothing; 1 gives i and 2 gives m, appended to both coordinates, so unit 2 with x
	 * 10 and y 20 gives -atpos 10m,20m.
	 */
	protected void editStartPosition(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editStartPosition()");

		String type = new String("");
		int val = prop.getStartPosition_unit();
		switch (val) {
		case 0:
			return;
		case 1:
			type = CMD_I;
			break;
		case 2:
			type = CMD_M;
			break;
		default:
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(
					ERROR,
					new StringBuffer(
							"failed PrintProperties#setStartPosition()"
									+ " unit = ").append(val).toString());
			throw e;
		}

		String cmdLine = new StringBuffer(CMD_ATPOS).append(" ").append(
				prop.getStartPosition_x()).append(type).append(",").append(
				prop.getStartPosition_y()).append(type).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editStartPosition() = ").append(
				cmdLine).toString());
	}

	protected void editTitle(PrintProperties prop, Vector cmdSelect)
			throws ConnectorException {
		putLog(DEBUG, "Start editTitle()");

		String title = prop.getTitle();
		if (title == null)
			return;

		String cmdLine = new StringBuffer(CMD_TITLE).append(" ").append(
				addfileSpace(title)).toString();
		cmdSelect.addElement(cmdLine);
		putLog(DEBUG, new StringBuffer("End   editTitle() = ").append(cmdLine)
				.toString());
	}

	/**
	 * Chooses the -visualdir value and what to push. A remote visual directory is passed as is,
	 * quoted if needed, with nothing pushed. Without one, sendResource 1 uses the remote directory
	 * when set and otherwise adds nothing; any other value falls back to the form's asset
	 * directory. For a local directory with a visual file list, the listed files that exist are
	 * pushed and the option is %dir%; without a list, the whole directory is pushed and named
	 * %dir% plus its name, unless it is empty or unlistable.
	 */
	protected void editVisualPath(FormBase form, PrintProperties prop,
			Vector cmdSelect, Hashtable keyValue) throws ConnectorException {
		putLog(DEBUG, "Start editVisualPath()");

		String cmdLine = CMD_VISUALDIR + " ";
		String dirName = prop.getVisualDir();
		File nameFile = null;
		if (dirName == null) {
			dirName = prop.getRemoteVisualDir();
			if (dirName != null) {
				dirName = addfileSpace(dirName);
				cmdLine = new StringBuffer(cmdLine).append(dirName).toString();
				cmdSelect.addElement(cmdLine);
				return;
			} else if (prop.getSendResource() == 1) {
				dirName = prop.getRemoteDirectory();
				if (dirName != null) {
					dirName = addfileSpace(dirName);
					cmdLine = new StringBuffer(cmdLine).append(dirName)
							.toString();
					cmdSelect.addElement(cmdLine);
				}
				return;
			} else {
				dirName = ((FormsFile) form).getAssetDir();
				if (dirName == null) {
					ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
					putLog(ERROR, new String(
							"FormsFile#getAssetDir is not exists"));
					throw e;
				}
			}
		}

		String path = new String("");
		File pathFile = null;
		String fileNameArray[] = getVisualFilesArray(prop);
		// A list file with no non-empty lines is a parameter error; no list at all (null) selects
		// the whole-directory branch.
		if (fileNameArray != null && fileNameArray.length == 0) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("setVisualFilesArray"
					+ " not send file "));
			throw e;
		}
		if (fileNameArray != null) {
			for (int i = 0; i < fileNameArray.length; i++) {
				pathFile = new File(dirName, fileNameArray[i]);
				if (pathFile.exists()) {
					if (path.length() != 0) {
						path = new StringBuffer(path).append(",").toString();
					}
					path = new StringBuffer(path).append(
							pathFile.getAbsolutePath()).toString();
				}
			}
			cmdLine = new StringBuffer(cmdLine).append(CNVDIR).toString();
		} else {
			path = dirName;
			nameFile = new File(dirName);
			String[] nameList = nameFile.list();
			if (nameList == null || nameList.length == 0) {
				return;
			}
			cmdLine = new StringBuffer(cmdLine).append(
					addfileSpace(new StringBuffer(CNVDIR).append(
							nameFile.getName()).toString()))
					.toString();
		}
		cmdSelect.addElement(cmdLine);

		if (path.length() == 0) {
			putLog(DEBUG, "End   editVisualPath() not send file");
			return;
		}

		String val = (String) keyValue.get(PUSH_CONTENTS);
		if (val == null) {
			keyValue.put(PUSH_CONTENTS, path);
		} else {
			val = new StringBuffer(val).append(",").append(path).toString();
			keyValue.put(PUSH_CONTENTS, val);
		}
		putLog(DEBUG, new StringBuffer("End   editVisualPath() = ")
				.append(cmdLine).toString());
	}

	/**
	 * Work directory of the current or last job, set by getPropertiesFile.
	 */
	protected String getAppSvrTmpDir() {
		return AppSvrTmpDir;
	}

	/**
	 * Reads the remote application's return code from result.inf in the work directory: the first
	 * line starting with the responder-application key holds the code after the key and one
	 * separator, so job.push.responderApp=-103 gives -103. Returns -1 when the file can't be read
	 * or closed, or no such line exists.
	 */
	protected int getAprResult() {

		String fileName = AppSvrTmpDir + File.separator + RESULTINF;
		File aprFiles = new File(fileName);

		int result = -1;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(aprFiles));
			while (br.ready()) {
				String buf = br.readLine();
				if (buf.startsWith(PUSH_RESPONDER_APP)) {
					result = Integer.parseInt(buf.substring(PUSH_RESPONDER_APP
							.length() + 1));
					putLog(ERROR, new StringBuffer(
							"Application rsult = ").append(result).toString());
					break;
				}
			}
		} catch (IOException e) {
			putLog(
					ERROR,
					new StringBuffer("Application rsult file read error = ")
							.append(e.getMessage()).toString());
			return -1;
		} finally {
			if (br != null) {
				try {
					br.close();
					br = null;
				} catch (IOException e) {
					putLog(ERROR, new String(
							"Application result read close error"));
					return -1;
				}
			}
		}
		return result;
	}

	/**
	 * Builds the same typeCode-detailCode key as the tables, so type 21 with detail 16 gives
	 * 21-16; returns -1 when the key isn't in errorTable, including before initErrorTable has run.
	 */
	protected int getErrorCode(int typeCode, long detailCode) {
		String key = typeCode + "-" + detailCode;
		Integer val = (Integer) errorTable.get(key);
		if (val == null) {
			return -1;
		}
		return val.intValue();
	}

	/**
	 * 0 means no byte count was set and is a parameter error; any other value is passed on.
	 */
	protected int getGrpBytes(FormBase form) throws ConnectorException {
		int grpBytes = ((FormsFile) form).getGrpBytes();
		if (grpBytes == 0) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("FormsFile#setGrpBytes() "
					+ "is not exists"));
			throw e;
		}
		return grpBytes;
	}

	/**
	 * Linear search of JOBWAIT_ERROR; an application code not listed, including -1 from a missing
	 * result file, maps to PRSA_ERROR_PARAMETER.
	 */
	protected int getJobWaitError(int err) {
		for (int i = 0; i < JOBWAIT_ERROR.length; i++) {
			if (JOBWAIT_ERROR[i][0] == err) {
				return (JOBWAIT_ERROR[i][1]);
			}
		}
		return ConnectorException.PRSA_ERROR_PARAMETER;
	}

	/**
	 * Loads fresh copies of the three templates, so values set during one job are not carried into
	 * the next, and generates one id used as responder root in both the push and pull templates
	 * and as the name of the local work directory under requester/data.
	 */
	protected void getPropertiesFile() throws ConnectorException {
		pushJobInstruction = getPushJobInstruction();
		transferproperty = getTransferProperty();
		pullJobInstruction = getPullJobInstruction();
		String subDir = AtoolUtils.createIDSleepless();
		pushJobInstruction.setProperty(PUSH_RESPONDER_ROOT, subDir);
		pullJobInstruction.setProperty(PULL_RESPONDER_ROOT, subDir);
		AppSvrTmpDir = new StringBuffer(getStandardPath()).append(
				File.separator).append(REQUESTER_DATA_DIR).append(
				File.separator).append(subDir).toString();
	}

	/**
	 * Load failures are reported as PRSA_ERROR_OTHER; the push template and transfer property
	 * loaders follow the same pattern.
	 */
	protected AtoolProperties getPullJobInstruction() throws ConnectorException {
		putLog(DEBUG, "Start getPullJobInstruction()");
		AtoolProperties atoolProp = null;
		String propPath = new StringBuffer(getStandardPath()).append(
				File.separator).append(REQUESTER_DATA_DIR).append(
				File.separator).append(PULLJOBINSTRUCTION).toString();
		File propFile = new File(propPath);
		try {
			atoolProp = new AtoolProperties(propFile, ENC);
			if (atoolProp == null) {
				ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER);
				putLog(ERROR, new String("Not exists "
						+ "DefaultPullJobInstruction"));
				throw e;
			}
		} catch (IOException e) {
			ConnectorException ex = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER, e);
			putLog(ERROR, new String("Read error " + "DefaultPullJobInstruction"));
			throw ex;
		}
		putLog(DEBUG, "End   getPullJobInstruction()");
		return atoolProp;
	}

	protected AtoolProperties getPushJobInstruction() throws ConnectorException {
		putLog(DEBUG, "Start getPushJobInstruction()");
		AtoolProperties atoolProp = null;
		String propPath = new StringBuffer(getStandardPath()).append(
				File.separator).append(REQUESTER_DATA_DIR).append(
				File.separator).append(PUSHJOBINSTRUCTION).toString();
		File propFile = new File(propPath);
		try {
			atoolProp = new AtoolProperties(propFile, ENC);
			if (atoolProp == null) {
				ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER);
				putLog(ERROR, new String("Not exists "
						+ "DefaultPushJobInstruction"));
				throw e;
			}
		} catch (IOException e) {
			ConnectorException ex = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER, e);
			putLog(ERROR, new String("Read error "
					+ "DefaultPushJobInstruction"));
			throw ex;
		}
		putLog(DEBUG, "End   getPushJobInstruction()");
		return atoolProp;
	}

	/**
	 * Reads the requester property file under requester/bin; unlike the other loaders it logs
	 * nothing, since it runs before logStart.
	 */
	protected RequesterProperty getRequesterProperty()
			throws ConnectorException {
		RequesterProperty reqprop = null;
		String proppath = new StringBuffer(getStandardPath()).append(
				File.separator).append(REQUESTER_DIR).append(File.separator)
				.append(REQUESTERPROPERTY).toString();
		File propFile = new File(proppath);
		try {
			reqprop = new RequesterProperty(propFile, ENC);
			if (reqprop == null) {
				ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER);
				throw e;
			}
		} catch (IOException e) {
			ConnectorException ex = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER, e);
			throw ex;
		}
		return reqprop;
	}

	/**
	 * Resolves the install directory once and caches it. It starts from the platform default
	 * chosen by os.name, then searches java.class.path for an entry ending with a separator and a
	 * specific jar name; if found, the install directory is that jar's grandparent, so an entry
	 * /inst/lib/<jar> gives /inst.
	 */
	private String getStandardPath() {
		if (appSvrInstDir != null) {
			return appSvrInstDir;
		}
		String s = System.getProperty("os.name");
		if (s.startsWith("Windows")) {
			appSvrInstDir = PrintForm.WIN_INST_DIR;
		} else {
			appSvrInstDir = PrintForm.UNIX_INST_DIR;
		}
		String classPath = System.getProperty("java.class.path");
		String pathSep = System.getProperty("path.separator");
		String searchPath = new StringBuffer(File.separator).append(
				"fjoarmpr.jar").toString();

		StringTokenizer strToken = new StringTokenizer(classPath, pathSep);
		while (strToken.hasMoreElements()) {
			String val = strToken.nextToken();
			if (val.endsWith(searchPath) == true) {
				File currentDir = new File(val);
				appSvrInstDir = currentDir.getParentFile().getParent();
				break;
			}
		}

		return appSvrInstDir;
	}

	/**
	 * Any exception while loading becomes PRSA_ERROR_OTHER, not only IOException.
	 */
	protected TransferProperty getTransferProperty() throws ConnectorException {
		putLog(DEBUG, "Start getTransferProperty()");
		String propPath = new StringBuffer(getStandardPath()).append(
				File.separator).append(REQUESTER_DATA_DIR).append(
				File.separator).append(TRANSFERPROPERTY).toString();
		TransferProperty prop = null;
		File propFile = new File(propPath);
		try {
			prop = new TransferProperty(propFile, ENC);
			if (prop == null) {
				ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER);
				putLog(ERROR, new String("Not exists "
						+ "DefaultTransferProperty"));
				throw e;
			}
		} catch (Exception e) {
			ConnectorException ex = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER, e);
			putLog(ERROR, new String("Read error " + "DefaultTransferProperty"));
			throw ex;
		}
		putLog(DEBUG, "End   getTransferProperty()");
		return prop;
	}

	/**
	 * Reads the visual file list named by PrintProperties#getVisualFiles, one file name per line,
	 * skipping empty lines. Returns null when no list is set and an empty array when the list has
	 * no non-empty lines; read or close failures are parameter errors.
	 */
	protected String[] getVisualFilesArray(PrintProperties prop)
			throws ConnectorException {
		String fileName = prop.getVisualFiles();
		if (fileName == null)
			return null;

		Vector val = new Vector();

		File visualFiles = new File(fileName);
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(visualFiles));
			while (br.ready()) {
				String line = br.readLine();
				if (line != null && line.length() != 0)
					val.addElement(line);
			}
		} catch (IOException e) {
			ConnectorException ex = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
			putLog(ERROR, new String("PrintProperties#setVisualFiles()"
					+ " file read error"));
			throw ex;
		} finally {
			if (br != null) {
				try {
					br.close();
					br = null;
				} catch (IOException e) {
					ConnectorException ex = new ConnectorException(ConnectorException.PRSA_ERROR_PARAMETER);
					putLog(ERROR, new String("PrintProperties#setVisualFiles()"
							+ " file close error"));
					throw ex;
				}
			}
		}
		String[] ret = new String[val.size()];
		val.copyInto(ret);
		return ret;
	}

	/**
	 * Rebuilds errorTable from the grouped key arrays; running it again only overwrites the same
	 * entries, and a key listed in two groups would take the later group's code.
	 */
	protected void initErrorTable() {
		for (int i = 0; i < JOM_ERROR_CODE.length; i++) {
			for (int j = 0; j < JOM_ERROR_CODE[i].length; j++) {
				errorTable.put(JOM_ERROR_CODE[i][j], new Integer(
						JOM_CONNECT_ERROR_CODE[i]));
			}
		}
	}

	/**
	 * True only for type 0 with detail 23000060006; any other pair is logged at ERROR level and
	 * gives false.
	 */
	protected boolean isDefaultDirect(int tError, long dError) {
		if (tError == DEFAULT_NO_KIND_ERROR
				&& dError == DEFAULT_NO_DETEAIL_ERROR) {
			return true;
		} else {
			putLog(ERROR, new String(
					"isDefaultDirect() = false(0-23000060006)"));
			return false;
		}
	}

	/**
	 * Prefix match on each whole entry; command carries a trailing space, so -c matches -c 2 but
	 * not -collate 1.
	 */
	protected boolean isPrprintCommand(String command, Vector cmdSelect) {
		Enumeration enumeration = cmdSelect.elements();
		while (enumeration.hasMoreElements()) {
			String cmd = (String) enumeration.nextElement();
			if (cmd.startsWith(command) == true) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the level from the requester property, defaulting to DETAIL; NOLOG returns without
	 * creating a buffer, so putLog stays silent. Otherwise it sets the log path under
	 * requester/data, starts a new buffer and records the header at DETAIL level, which the ERROR
	 * level filters out.
	 */
	protected void logStart(String fileName) throws ConnectorException {
		if (reqProp == null) {
			ConnectorException e = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER);
			throw e;
		}
		int level = ((AtoolProperties) reqProp)
				.getInt(KEY_LOGLEVEL, DETAIL);
		if (level == NOLOG) {
			return;
		}
		currentLevel = level;
		recFileName = new StringBuffer(getStandardPath()).append(
				File.separator).append(REQUESTER_DATA_DIR).append(
				File.separator).append(fileName).toString();
		logBuffer = new Vector();
		putLog(DETAIL, new String(LOGHEADER));
	}

	/**
	 * Writes the buffer to the log file, replacing its previous content, only when it holds more
	 * than the header: at ERROR level any line counts, while at other levels the first line is the
	 * header, so at least two lines are needed. Write errors become PRSA_ERROR_OTHER; close errors
	 * are ignored.
	 */
	protected synchronized void logStop() throws ConnectorException {
		if (logBuffer == null) {
			return;
		}
		if (currentLevel == ERROR && logBuffer.size() == 0) {
			return;
		}
		if (currentLevel != ERROR && logBuffer.size() <= 1) {
			return;
		}

		File recFile = new File(recFileName);
		BufferedWriter recString = null;
		try {
			recString = new BufferedWriter(new FileWriter(recFile));
			String line;
			for (Enumeration enumeration = logBuffer.elements(); enumeration
					.hasMoreElements(); recString.write(line, 0, line.length())) {
				line = (String) enumeration.nextElement();
			}

			recString.flush();
		} catch (IOException e) {
			ConnectorException ex = new ConnectorException(ConnectorException.PRSA_ERROR_OTHER, e);
			throw ex;
		} finally {
			try {
				if (recString != null) {
					recString.close();
					recString = null;
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Walks up from path to the highest ancestor that doesn't exist: for /out/new/sub/a.pdf with
	 * /out existing and /out/new missing it returns /out/new. When the immediate parent exists, or
	 * there is no parent, the path itself is returned; null gives null.
	 */
	protected String noExistsDir(String path) {
		if (path == null)
			return null;
		File dirName = new File(path);
		File parentDir = dirName.getParentFile();
		if (parentDir == null)
			return path;
		if (parentDir.exists())
			return path;
		else
			return noExistsDir(parentDir.getPath());
	}

	/**
	 * Records a message when the active level admits it: ERROR keeps only ERROR messages, DETAIL
	 * keeps DETAIL and ERROR, DEBUG keeps all, NOLOG none. Before logStart, or with logging off,
	 * logBuffer is null and the call does nothing.
	 */
	protected synchronized void putLog(int level, String msg) {
		if (logBuffer == null) {
			return;
		}
		switch (currentLevel) {
		case NOLOG:
			break;

		case ERROR:
			if (level == ERROR)
				recordString(level, msg);
			break;

		case DEBUG:
			recordString(level, msg);
			break;

		case DETAIL:
			if (level == DETAIL || level == ERROR)
				recordString(level, msg);
			break;
		}
	}

	/**
	 * Formats one line as timestamp, level name and message ending in a newline; logStop writes
	 * the lines unchanged.
	 */
	protected void recordString(int level, String msg) {
		String dateStr = DateFormatUtils.dateFormatString(Locale.US,
				DATE_FORMAT);
		String levelStr = null;
		switch (level) {
		case ERROR:
			levelStr = "ERROR";
			break;

		case DEBUG:
			levelStr = "DEBUG";
			break;

		case DETAIL:
			levelStr = "DETAIL";
			break;

		default:
			levelStr = "unknown";
			break;
		}
		String line = dateStr + " " + levelStr + " " + msg + "\n";
		logBuffer.addElement(line);
	}

	/**
	 * Both PrintOut variants overwrite this through getPropertiesFile, so a value set here lasts
	 * only until the next job starts.
	 */
	protected void setAppSvrTmpDir(String tmpDir) {
		AppSvrTmpDir = tmpDir;
	}

	/**
	 * Both PrintOut variants replace reqProp from the file at their start, so a value set here
	 * matters only for calls made outside them, such as logStart.
	 */
	protected void setRequesterProperty(RequesterProperty reqProp) {
		this.reqProp = reqProp;
	}
}
