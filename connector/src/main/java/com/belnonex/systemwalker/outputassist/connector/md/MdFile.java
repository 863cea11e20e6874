/*
 * Holds one output definition, made of a set of FORM attributes plus an array of MdProperties, and
 * moves it between memory, INI-style files and a FormsFile. loadMdFile and saveMdFile handle a
 * multi-section file whose COMMON section gives the section count. loadMdsFile and saveMdsFile
 * handle a single-section file that also carries ASSETS. A static map, built once at class load,
 * links each INI key name to a property id: reading turns names into ids, and writing turns ids
 * back into names. getFormsFile turns the FORM attributes into a FormsFile, and failures caught
 * here are traced and rethrown as MdConnectorException.
 */
package com.belnonex.systemwalker.outputassist.connector.md;

import com.belnonex.systemwalker.outputassist.connector.PrintProperties;
import com.belnonex.systemwalker.outputassist.connector.ConnectorException;
import com.belnonex.systemwalker.outputassist.connector.FormsFile;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>
 * Connectorが保持するデータのソース/シンクとなる、出力定義情報を保持するクラス。
 * </p>
 *
 */
public class MdFile {
	
	/**
	 * Class name passed to every MdTrace call in this class, so trace lines can be traced back to
	 * it.
	 */
	private static final	String	_CLASSNAME_	=	"MdFile";
	/**
	 * Section and key names for the INI files; here COMMON carries only MDCOUNT, FORM carries the
	 * attribute keys below, and property sections are named by their array index as decimal text,
	 * "0", "1" and so on.
	 */
	private static final	String	COMMON		=	"COMMON";
	private static final	String	FORM		=	"FORM";
	private static final	String	MDCOUNT		=	"MDCOUNT";
	private static final	String	NAME		=	"NAME";
	private static final	String	PATHNAME		=	"PATHNAME";
	private static final	String	GROUP		=	"GROUP";
	private static final	String	NAMES		=	"NAMES";
	private static final	String	MODE		=	"MODE";
	private static final	String	DELIMIT		=	"DELIMIT";
	private static final	String	LENGTH		=	"LENGTH";
	private static final	String	ENCODING		=	"ENCODING";
	private static final	String	EUCTYPE		=	"EUCTYPE";
	private static final	String	XMLROOT		=	"XMLROOT";
	private static final	String	ASSETS		=	"ASSETS";
	
	/**
	 * Character encoding used for every read and write of the INI files in this class, so files
	 * written here read back with the same decoding.
	 */
	private static final String ENCODE = "UTF-8";
	
	public static final String MD_POSTFIX = ".md";
	public static final String MDS_POSTFIX = ".mds";
	public static final String ERROR_POSTFIX = ".err";
	
	/**
	 * FORM attributes; the strings stay null and the ints stay 0 until a load or a setter assigns
	 * them, and getFormsFile and the save methods use whatever values are present at call time.
	 */
	private String name;
	private String pathname;
	private int group;
	private String names;
	private int mode;
	private String delimit;
	private int length;
	private int encoding;
	private int euctype;
	private String xmlroot;
	/**
	 * One entry per numbered property section; loadMdFile sizes it from MDCOUNT, loadMdsFile
	 * always gives it exactly one entry, and both save methods dereference it, so it must be set
	 * before saving.
	 */
	private MdProperties[] mdProperties;
	private String assets;
	
	/**
	 * Raw map from INI key name to PropertyBean, shared by all instances, filled only in the
	 * static initializer below and only read afterwards by the methods shown here.
	 */
	private static HashMap propertyBeanMap = null;
	
	static {
		//Iniファイルのプロパティ名(キー)とintのプロパティID(値)を対にしたマップを用意する。
		propertyBeanMap = new HashMap();
		//共通の属性
		setPropertyBeanMap(PrintProperties.ID_OUTPUTMODE, "ID_OUTPUTMODE");
		// Each call stores a bean under its name string, and that string matches the constant's
		// own identifier, so the INI key for an id is its constant name; since the map is keyed by
		// name, a repeated name would replace the earlier bean.
		setPropertyBeanMap(PrintProperties.ID_DIRECTMETHOD, "ID_DIRECTMETHOD");
		setPropertyBeanMap(PrintProperties.ID_VISUALDIR, "ID_VISUALDIR");
		setPropertyBeanMap(PrintProperties.ID_TITLE, "ID_TITLE");
		setPropertyBeanMap(PrintProperties.ID_COMMENT, "ID_COMMENT");
		setPropertyBeanMap(PrintProperties.ID_STARTPAGE, "ID_STARTPAGE");
		setPropertyBeanMap(PrintProperties.ID_ENDPAGE, "ID_ENDPAGE");
		setPropertyBeanMap(PrintProperties.ID_REPLACESTRING, "ID_REPLACESTRING");
		setPropertyBeanMap(PrintProperties.ID_OUTPUTSCALE, "ID_OUTPUTSCALE");
		setPropertyBeanMap(PrintProperties.ID_STARTPOSITIONGRIDUNIT, "ID_STARTPOSITIONGRIDUNIT");
		setPropertyBeanMap(PrintProperties.ID_STARTPOSITIONX, "ID_STARTPOSITIONX");
		setPropertyBeanMap(PrintProperties.ID_STARTPOSITIONY, "ID_STARTPOSITIONY");
		setPropertyBeanMap(PrintProperties.ID_LFCODE, "ID_LFCODE");
		setPropertyBeanMap(PrintProperties.ID_FFCODE, "ID_FFCODE");
		setPropertyBeanMap(PrintProperties.ID_BARCODEDATA, "ID_BARCODEDATA");
		setPropertyBeanMap(PrintProperties.ID_NODATA, "ID_NODATA");
		setPropertyBeanMap(PrintProperties.ID_PAPERCODE, "ID_PAPERCODE");
		setPropertyBeanMap(PrintProperties.ID_JEFMODE, "ID_JEFMODE");
		setPropertyBeanMap(PrintProperties.ID_CMVISUALFILE, "ID_CMVISUALFILE");
		//プリンタ出力
		setPropertyBeanMap(PrintProperties.ID_PRINTER, "ID_PRINTER");
		setPropertyBeanMap(PrintProperties.ID_PRINTBIN, "ID_PRINTBIN");
		setPropertyBeanMap(PrintProperties.ID_PRINTBINNAME, "ID_PRINTBINNAME");
		setPropertyBeanMap(PrintProperties.ID_ITEMPRINTBIN, "ID_ITEMPRINTBIN");
		setPropertyBeanMap(PrintProperties.ID_COPYNUMBER, "ID_COPYNUMBER");
		setPropertyBeanMap(PrintProperties.ID_COPYNUMBERCOLLATE, "ID_COPYNUMBERCOLLATE");
		setPropertyBeanMap(PrintProperties.ID_PRINTSIDE, "ID_PRINTSIDE");
		setPropertyBeanMap(PrintProperties.ID_ITEMPRINTSIDE, "ID_ITEMPRINTSIDE");
		setPropertyBeanMap(PrintProperties.ID_PRTDEVNAME, "ID_PRTDEVNAME");
		//LW出力
		setPropertyBeanMap(PrintProperties.ID_LW_DRVNAME, "ID_LW_DRVNAME");
		setPropertyBeanMap(PrintProperties.ID_LW_MAKER, "ID_LW_MAKER");
		setPropertyBeanMap(PrintProperties.ID_LW_GENERATEDAY, "ID_LW_GENERATEDAY");
		setPropertyBeanMap(PrintProperties.ID_LW_GENERATETIME, "ID_LW_GENERATETIME");
		setPropertyBeanMap(PrintProperties.ID_LW_KEEPDIR, "ID_LW_KEEPDIR");
		setPropertyBeanMap(PrintProperties.ID_LW_NOTE1, "ID_LW_NOTE1");
		setPropertyBeanMap(PrintProperties.ID_LW_NOTE2, "ID_LW_NOTE2");
		setPropertyBeanMap(PrintProperties.ID_LW_NOTE3, "ID_LW_NOTE3");
		setPropertyBeanMap(PrintProperties.ID_LW_NOTE4, "ID_LW_NOTE4");
		setPropertyBeanMap(PrintProperties.ID_LW_TERM, "ID_LW_TERM");
		setPropertyBeanMap(PrintProperties.ID_LW_DELTYPE, "ID_LW_DELTYPE");
		setPropertyBeanMap(PrintProperties.ID_LW_SEARCH, "ID_LW_SEARCH");
		setPropertyBeanMap(PrintProperties.ID_LW_MAIL, "ID_LW_MAIL");
		setPropertyBeanMap(PrintProperties.ID_LW_MAILRCV, "ID_LW_MAILRCV");
		setPropertyBeanMap(PrintProperties.ID_LW_FAXSEND, "ID_LW_FAXSEND");
		setPropertyBeanMap(PrintProperties.ID_LW_FAXRCV, "ID_LW_FAXRCV");
		setPropertyBeanMap(PrintProperties.ID_LW_FAXRCVFILE, "ID_LW_FAXRCVFILE");
		setPropertyBeanMap(PrintProperties.ID_LW_FAXSUBJECT, "ID_LW_FAXSUBJECT");
		setPropertyBeanMap(PrintProperties.ID_LW_FAXCOMMENT, "ID_LW_FAXCOMMENT");
		setPropertyBeanMap(PrintProperties.ID_LW_PRINTFOLDER, "ID_LW_PRINTFOLDER");
		setPropertyBeanMap(PrintProperties.ID_LW_LCPRINTERTERMADD, "ID_LW_LCPRINTERTERMADD");
		setPropertyBeanMap(PrintProperties.ID_LW_LCPRINTERPRTNAME, "ID_LW_LCPRINTERPRTNAME");
		setPropertyBeanMap(PrintProperties.ID_LW_LCPRINTERPRTPORT, "ID_LW_LCPRINTERPRTPORT");
		setPropertyBeanMap(PrintProperties.ID_LW_PRINTSIDE, "ID_LW_PRINTSIDE");
		setPropertyBeanMap(PrintProperties.ID_LW_ITEMPRINTSIDE, "ID_LW_ITEMPRINTSIDE");
		setPropertyBeanMap(PrintProperties.ID_LW_COPYNUMBER, "ID_LW_COPYNUMBER");
		setPropertyBeanMap(PrintProperties.ID_LW_COPYNUMBERCOLLATE, "ID_LW_COPYNUMBERCOLLATE");
		setPropertyBeanMap(PrintProperties.ID_LW_PRINTBIN, "ID_LW_PRINTBIN");
		setPropertyBeanMap(PrintProperties.ID_LW_PRINTBINNAME, "ID_LW_PRINTBINNAME");
		setPropertyBeanMap(PrintProperties.ID_LW_PAPERCHGMSG, "ID_LW_PAPERCHGMSG");
		//PDF出力
		setPropertyBeanMap(PrintProperties.ID_KEEPPDF, "ID_KEEPPDF");
		setPropertyBeanMap(PrintProperties.ID_PDF_SUBTITLE, "ID_PDF_SUBTITLE");
		setPropertyBeanMap(PrintProperties.ID_PDF_AUTHOR, "ID_PDF_AUTHOR");
		setPropertyBeanMap(PrintProperties.ID_PDF_PRINT, "ID_PDF_PRINT");
		setPropertyBeanMap(PrintProperties.ID_PDF_MODIFY, "ID_PDF_MODIFY");
		setPropertyBeanMap(PrintProperties.ID_PDF_SELECT, "ID_PDF_SELECT");
		setPropertyBeanMap(PrintProperties.ID_PDF_ANNOTATE, "ID_PDF_ANNOTATE");
		setPropertyBeanMap(PrintProperties.ID_PDF_PWD, "ID_PDF_PWD");
		setPropertyBeanMap(PrintProperties.ID_PDF_SECUPWD, "ID_PDF_SECUPWD");
		setPropertyBeanMap(PrintProperties.ID_PDF_EMBED, "ID_PDF_EMBED");
		setPropertyBeanMap(PrintProperties.ID_PDF_EMBEDREFERENCE, "ID_PDF_EMBEDREFERENCE");
		setPropertyBeanMap(PrintProperties.ID_PDF_JPEGQUALITY, "ID_PDF_JPEGQUALITY");
		setPropertyBeanMap(PrintProperties.ID_PDF_EMBEDFILE, "ID_PDF_EMBEDFILE");
		setPropertyBeanMap(PrintProperties.ID_PDF_AUTOPRINT, "ID_PDF_AUTOPRINT");
		setPropertyBeanMap(PrintProperties.ID_PDF_HIDETOOLBAR, "ID_PDF_HIDETOOLBAR");
		setPropertyBeanMap(PrintProperties.ID_PDF_HIDEMENUBAR, "ID_PDF_HIDEMENUBAR");
		setPropertyBeanMap(PrintProperties.ID_PDF_FULLSCREEN, "ID_PDF_FULLSCREEN");
		setPropertyBeanMap(PrintProperties.ID_PDF_BOOKMARK, "ID_PDF_BOOKMARK");
		setPropertyBeanMap(PrintProperties.ID_PDF_BOOKMARKITEM, "ID_PDF_BOOKMARKITEM");
		setPropertyBeanMap(PrintProperties.ID_PDF_DOCENVFILE, "ID_PDF_DOCENVFILE");
		//FAX出力
		setPropertyBeanMap(PrintProperties.ID_FAX_DRVNAME, "ID_FAX_DRVNAME");
		setPropertyBeanMap(PrintProperties.ID_FAX_SEND, "ID_FAX_SEND");
		setPropertyBeanMap(PrintProperties.ID_FAX_RCV, "ID_FAX_RCV");
		setPropertyBeanMap(PrintProperties.ID_FAX_RCVFILE, "ID_FAX_RCVFILE");
		setPropertyBeanMap(PrintProperties.ID_FAX_SUBJECT, "ID_FAX_SUBJECT");
		setPropertyBeanMap(PrintProperties.ID_FAX_COMMENT, "ID_FAX_COMMENT");
		setPropertyBeanMap(PrintProperties.ID_PRTMODE, "ID_PRTMODE");
		setPropertyBeanMap(PrintProperties.ID_JOBHRESUME, "ID_JOBHRESUME");
		setPropertyBeanMap(PrintProperties.ID_JOBPRIORITY, "ID_JOBPRIORITY");
		setPropertyBeanMap(PrintProperties.ID_INFORM, "ID_INFORM");
		setPropertyBeanMap(PrintProperties.ID_JOBBANNER, "ID_JOBBANNER");
		setPropertyBeanMap(PrintProperties.ID_JOBWAIT, "ID_JOBWAIT");
		setPropertyBeanMap(PrintProperties.ID_JOBPAPERCODE, "ID_JOBPAPERCODE");
		setPropertyBeanMap(PrintProperties.ID_JOBRMSGHOST, "ID_JOBRMSGHOST");
		setPropertyBeanMap(PrintProperties.ID_EXECBUFFER, "ID_EXECBUFFER");
		setPropertyBeanMap(PrintProperties.ID_DBEXEC, "ID_DBEXEC");
		setPropertyBeanMap(PrintProperties.ID_HOST, "ID_HOST");
		setPropertyBeanMap(PrintProperties.ID_COMPRESSRESOURCE, "ID_COMPRESSRESOURCE");
		setPropertyBeanMap(PrintProperties.ID_SENDRESOURCE, "ID_SENDRESOURCE");
		setPropertyBeanMap(PrintProperties.ID_UPDATERESOURCE, "ID_UPDATERESOURCE");
		setPropertyBeanMap(PrintProperties.ID_REMOTEDIRECTORY, "ID_REMOTEDIRECTORY");
		setPropertyBeanMap(PrintProperties.ID_REMOTEOPTION, "ID_REMOTEOPTION");
		setPropertyBeanMap(PrintProperties.ID_LCVISUALFILE, "ID_LCVISUALFILE");
		setPropertyBeanMap(PrintProperties.ID_LCLWFAXRCVFILE, "ID_LCLWFAXRCVFILE");
		setPropertyBeanMap(PrintProperties.ID_LCFAXRCVFILE, "ID_LCFAXRCVFILE");
		setPropertyBeanMap(PrintProperties.ID_VISUALFILESFILE, "ID_VISUALFILESFILE");
		setPropertyBeanMap(PrintProperties.ID_LCVISUALDIR, "ID_LCVISUALDIR");
		setPropertyBeanMap(PrintProperties.ID_LCFILE, "ID_LCFILE");
		setPropertyBeanMap(PrintProperties.ID_LCBINFILE, "ID_LCBINFILE");
		setPropertyBeanMap(PrintProperties.ID_RETURNPDFPATH, "ID_RETURNPDFPATH");
		setPropertyBeanMap(PrintProperties.ID_RETURNOWFPATH, "ID_RETURNOWFPATH");
		setPropertyBeanMap(PrintProperties.ID_REMOTEMODE, "ID_REMOTEMODE");
		setPropertyBeanMap(PrintProperties.ID_ENCRYPTPARAMETER, "ID_ENCRYPTPARAMETER");
		//OWFファイル出力
		setPropertyBeanMap(PrintProperties.ID_KEEPOWF, "ID_KEEPOWF");
		setPropertyBeanMap(PrintProperties.ID_OWF_DESTINATION, "ID_OWF_DESTINATION");
		setPropertyBeanMap(PrintProperties.ID_OWF_LCVISUALFILE, "ID_OWF_LCVISUALFILE");
		setPropertyBeanMap(PrintProperties.ID_OWF_PREVIEWRATE, "ID_OWF_PREVIEWRATE");
		setPropertyBeanMap(PrintProperties.ID_OWF_WORKDIRECTRY, "ID_OWF_WORKDIRECTRY");
		setPropertyBeanMap(PrintProperties.ID_OWF_OPENPRTDLG, "ID_OWF_OPENPRTDLG");
		setPropertyBeanMap(PrintProperties.ID_OWF_PRTPREVENTION, "ID_OWF_PRTPREVENTION");
		setPropertyBeanMap(PrintProperties.ID_OWF_EMBED, "ID_OWF_EMBED");
		setPropertyBeanMap(PrintProperties.ID_OWF_REGFONT, "ID_OWF_REGFONT");
		setPropertyBeanMap(PrintProperties.ID_OWF_PRTCLOSE, "ID_OWF_PRTCLOSE");
		setPropertyBeanMap(PrintProperties.ID_LM_LOGICALDESTINATION, "ID_LM_LOGICALDESTINATION");
		setPropertyBeanMap(PrintProperties.ID_LM_REQUESTTERMINAL, "ID_LM_REQUESTTERMINAL");
		setPropertyBeanMap(PrintProperties.ID_LM_CREATEFORMUSER, "ID_LM_CREATEFORMUSER");
		setPropertyBeanMap(PrintProperties.ID_LM_OUTMODE, "ID_LM_OUTMODE");
		setPropertyBeanMap(PrintProperties.ID_LM_KEEPFORMMODE, "ID_LM_KEEPFORMMODE");
		setPropertyBeanMap(PrintProperties.ID_LM_TERM, "ID_LM_TERM");
		setPropertyBeanMap(PrintProperties.ID_IN_OUTPUTMODE, "ID_IN_OUTPUTMODE");
		setPropertyBeanMap(PrintProperties.ID_LW_STREAMENVFILE, "ID_LW_STREAMENVFILE");
		// These two ids come from MdProperties instead of PrintProperties, but they are stored,
		// looked up and saved in exactly the same way as the rest.
		setPropertyBeanMap(MdProperties.ID_MULTI_SYNC, "ID_MULTI_SYNC");
		setPropertyBeanMap(MdProperties.ID_MULTI_UNIQUEID, "ID_MULTI_UNIQUEID");
	}
	
	
	/**
	 * MdFile.javaの指定のフォーム属性で取扱うプロパティを保持するクラス。
	 *
	 */
	private static class PropertyBean {
		//プロパティID
		private int id = 0;
		//Iniファイルのプロパティ名
		private String name = null;
		
		/**
		 * Delegates to setPropertyBean so construction and assignment share one code path; the
		 * outer class then reads id and name directly.
		 */
		private PropertyBean(int id, String name) {
			setPropertyBean(id, name);
		}
		
		/**
		 * Factory used by setPropertyBeanMap; each call returns a new bean, so no beans are shared
		 * between map entries.
		 */
		private static PropertyBean getPropertyBean(int id, String name) {
			PropertyBean propertyBean = new PropertyBean(id, name);
			return propertyBean;
		}
		
		private void setPropertyBean(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}
	
	
	/**
	 * 下位アプリケーションへの連携用ファイルの資産ファイル名を取得する。
	 * @return 資産ファイル名
	 */
	public String getAssets() {
		return assets;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのグループ区切り文字を取得する。
	 * @return グループ区切り文字
	 */
	public String getDelimit() {
		return delimit;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのエンコーディングを取得する。
	 * @return エンコーディング
	 */
	public int getEncoding() {
		return encoding;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのEUC判定を取得する。
	 * @return EUC判定
	 */
	public int getEuctype() {
		return euctype;
	}
	
	/**
	 * MdFileの保持する情報を基にFormsFileを生成する。
	 * @return FormsFileオブジェクト
	 * @throws MdConnectorException
	 */
	public FormsFile getFormsFile() throws MdConnectorException {
		String _METHODNAME_ = "getFormsFile";
		
		FormsFile formsFile;
		
		try {
			// FormsFile is built from assets, which only loadMdsFile or setAssets assigns; after
			// loadMdFile alone it still holds whatever was there before, possibly null.
			formsFile = new FormsFile(assets);
			// Null string attributes are skipped instead of passed on, while the int attributes
			// such as group, mode and length are always passed, as 0 if they were never loaded.
			if (name != null) {
				formsFile.setScriptFile(name);
			}
			if (pathname != null) {
				// The encoding travels only with the data file, so when pathname is null the
				// encoding value is not passed to FormsFile at all.
				formsFile.setDataFile(pathname, encoding);
			}
			formsFile.setGrpOut(group);
			if (names != null) {
				formsFile.setLcForm(names);
			}
			formsFile.setGrpDelimitMode(mode);
			if (delimit != null) {
				formsFile.setGrpDelimit(delimit);
			}
			formsFile.setGrpBytes(length);
			formsFile.setFileType(euctype);
			if (xmlroot != null) {
				formsFile.setXmlDataRoot(xmlroot);
			}
		} catch (ConnectorException ce) {
			String _SOURCECODE_ = "1070501";
			// The ConnectorException code is shown in hexadecimal; for example a code of 4096
			// produces the text "ConnectorException : 1000 is occured".
			String msg = new StringBuffer("ConnectorException : ").append(Integer.toHexString(ce.getCode())).append(" is occured").toString();
			MdConnectorException mde = new MdConnectorException(
										2, MdConnectorException.MD_ERROR, ce, _SOURCECODE_);
			// keyword3 carries the resource file name and keyword4 the built message, the same
			// pair of detail keys used by the other error paths in this class.
			mde.setDetailParam("keyword3", name);
			mde.setDetailParam("keyword4", msg);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
			throw mde;
		}
		
		return formsFile;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのグループ出力指定を取得する。
	 * @return グループ出力指定
	 */
	public int getGroup() {
		return group;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルの固定長を取得する。
	 * @return 固定長
	 */
	public int getLength() {
		return length;
	}
	
	/**
	 * Connectorの保持する出力指定情報群(MdProperties)を取得する。
	 * @return Mdproperties
	 */
	public MdProperties[] getMdProperties() {
		return mdProperties;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのグループモードを取得する。
	 * @return グループモード
	 */
	public int getMode() {
		return mode;
	}
	
	/**
	 * ユーザ資源ファイル名を取得する
	 * 
	 * @return ユーザ資源ファイル名
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのnamesを取得する。
	 * @return namesの内容
	 */
	public String getNames() {
		return names;
	}
	
	/**
	 * データファイル名を取得する
	 * 
	 * @return データファイル名
	 */
	public String getPathname() {
		return pathname;
	}
	
	
	/**
	 * Iniファイルのプロパティ名からプロパティIDを取得する。
	 * @param name Iniファイルのプロパティ名(String)
	 * @return プロパティID
	 */
	private static int getPropertyId(String name) {
		// Precondition: name must be a key placed in the map by the static initializer; otherwise
		// get returns null and reading id throws NullPointerException, which the callers in this
		// class do not catch or wrap.
		return ((PropertyBean)propertyBeanMap.get(name)).id;
	}
	
	/**
	 * プロパティIDからIniファイルのプロパティ名を取得する。
	 * @param id プロパティID
	 * @return Iniファイルのプロパティ名(String)
	 */
	public static String getPropertyName(int id) {
		// Linear scan over all beans, because the map is keyed by name and not by id; it returns
		// the first match in HashMap iteration order, and null when no bean has this id.
		for (Iterator iterator = propertyBeanMap.values().iterator(); iterator.hasNext(); ){
			PropertyBean propertyBean = (PropertyBean)iterator.next();
			if (propertyBean.id == id) {
				return propertyBean.name;
			}
		}
		
		//対応するプロパティ名が存在しない場合
		return null;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのXMLDataRootを取得する。
	 * @return XMLDataRoot
	 */
	public String getXmlroot() {
		return xmlroot;
	}
	
	/**
	 * Iniファイルを読み込み、値をMdPropertiesへセットし、このクラスに保持させる。
	 * @param mdfile
	 * @throws MdConnectorException
	 */
	public void loadMdFile(String mdfile) throws MdConnectorException {
		String _METHODNAME_ = "loadMdFile";
		
		IniFile ini = new IniFile();
		
		try {
			// The whole file is parsed as UTF-8 before any field is touched, so a read failure
			// leaves this object unchanged.
			ini.readIni(mdfile, ENCODE);
		} catch (IOException ioe) {
			String _SOURCECODE_ = "1070201";
			String msg = new StringBuffer("IOException : It failed to read. FilePath = ").append(mdfile).toString();
			String detailMsg = new StringBuffer(msg).append(", getMessage:").append(ioe.getMessage()).toString();
			MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR_FILE_FAIL, ioe, _SOURCECODE_);
			// At this point name still holds the value from before this load, possibly null,
			// because the FORM section has not been read yet.
			mde.setDetailParam("keyword3", name);
			mde.setDetailParam("keyword4", detailMsg);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
			throw mde;
		}
		
		int mdplength;
		try {
			// MDCOUNT gives the number of numbered property sections; a value that is not a
			// decimal integer, null included, makes parseInt throw NumberFormatException, which
			// the catch at the end of this block wraps.
			mdplength = Integer.parseInt(ini.getIni(COMMON, MDCOUNT));
			
			//念のためmdpのlengthが0の場合のチェック
			if (mdplength == 0) {
				String _SOURCECODE_ = "1070202";
				String msg = new StringBuffer("It failed to get MdProperties. FilePath = ").append(mdfile).toString();
				MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR_FILE_FAIL, msg, _SOURCECODE_);
				MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
				throw mde;
			}
			
			//FORM属性をIniFileからセットする
			this.setName(ini.getIni(FORM, NAME));
			this.setPathname(ini.getIni(FORM, PATHNAME));
			this.setGroup(Integer.parseInt(ini.getIni(FORM, GROUP)));
			this.setNames(ini.getIni(FORM, NAMES));
			this.setMode(Integer.parseInt(ini.getIni(FORM, MODE)));
			this.setDelimit(ini.getIni(FORM, DELIMIT));
			this.setLength(Integer.parseInt(ini.getIni(FORM, LENGTH)));
			this.setEncoding(Integer.parseInt(ini.getIni(FORM, ENCODING)));
			this.setEuctype(Integer.parseInt(ini.getIni(FORM, EUCTYPE)));
			this.setXmlroot(ini.getIni(FORM, XMLROOT));
			
			//MdPropertiesセット
			HashMap valueMap;
			// The new array replaces any previous one before its sections are read, so a failure
			// partway through leaves a partly filled array in place.
			mdProperties = new MdProperties[mdplength];
			for (int i = 0; i < mdplength; i++) {
				mdProperties[i] = new MdProperties();
				// Sections are looked up by the loop index as text; for example MDCOUNT=2 reads
				// sections "0" and "1" into mdProperties[0] and mdProperties[1].
				valueMap = ini.getList(String.valueOf(i));
				
				//念のためvalueMapがnullの場合のチェック
				if (valueMap == null) {
					String _SOURCECODE_ = "1070203";
					String msg = new StringBuffer("MdProperties section [").append(i).append("] doesn't exist. FilePath = ").append(mdfile).toString();
					MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR, msg, _SOURCECODE_);
					MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
					throw mde;
				}
				
				Set keySet = valueMap.keySet();
				Iterator it = keySet.iterator();
				while (it.hasNext()) {
					String keyString = (String)it.next();
					// Each INI key is turned into its numeric property id; every key in the
					// section must be one registered in propertyBeanMap.
					int key = getPropertyId(keyString);
					String value = (String)valueMap.get(keyString);
					try {
						// MdProperties decides whether the value is acceptable for the id; a
						// rejection stops the load at the first bad key.
						mdProperties[i].setProperty(key, value);
					} catch (ConnectorException e) {
						String _SOURCECODE_ = "1070204";
						// The key in this message is the numeric id, not the INI key name, so it
						// has to be matched against the PrintProperties or MdProperties constants.
						String msg = new StringBuffer("ConnectorException : Failed to set Mdproperties. key = ").append(key).append(" value = ").append(value).append(" FilePath = ").append(mdfile).toString();
						MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR, e, _SOURCECODE_);
						mde.setDetailParam("keyword3", name);
						mde.setDetailParam("keyword4", msg);
						MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
						throw mde;
					}
				}
			}
			
		} catch (NumberFormatException nfe) {
			// One catch covers every parseInt in the block, MDCOUNT and the FORM integers alike,
			// so the message cannot tell which key held the bad text.
			String _SOURCECODE_ = "1070205";
			String msg = new StringBuffer("NumberFormatException : Character string is illegal. FilePath = ").append(mdfile).toString();
			MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR, nfe, _SOURCECODE_);
			mde.setDetailParam("keyword3", name);
			mde.setDetailParam("keyword4", msg);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
			throw mde;
		}
		
	}
	
	/**
	 * MDSファイルを読み込み、値をMdPropertiesへセットし、このクラスに保持させる。
	 * @param mdsfile
	 * @throws MdConnectorException
	 */
	public void loadMdsFile(String mdsfile) throws MdConnectorException {
		String _METHODNAME_ = "loadMdsFile";
		
		IniFile ini = new IniFile();
		
		try {
			// Same read step as loadMdFile, with its own source codes so the trace shows which
			// loader failed.
			ini.readIni(mdsfile, ENCODE);
		} catch (IOException ioe) {
			String _SOURCECODE_ = "1070401";
			String msg = new StringBuffer("IOException : It failed to read. FilePath = ").append(mdsfile).toString();
			String detailMsg = new StringBuffer(msg).append(", getMessage:").append(ioe.getMessage()).toString();
			MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR_FILE_FAIL, ioe, _SOURCECODE_);
			mde.setDetailParam("keyword3", name);
			mde.setDetailParam("keyword4", detailMsg);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
			throw mde;
		}
		
		try {
			//FORM属性をIniFileからセットする
			this.setName(ini.getIni(FORM, NAME));
			this.setPathname(ini.getIni(FORM, PATHNAME));
			this.setGroup(Integer.parseInt(ini.getIni(FORM, GROUP)));
			this.setNames(ini.getIni(FORM, NAMES));
			this.setMode(Integer.parseInt(ini.getIni(FORM, MODE)));
			this.setDelimit(ini.getIni(FORM, DELIMIT));
			this.setLength(Integer.parseInt(ini.getIni(FORM, LENGTH)));
			this.setEncoding(Integer.parseInt(ini.getIni(FORM, ENCODING)));
			this.setEuctype(Integer.parseInt(ini.getIni(FORM, EUCTYPE)));
			this.setXmlroot(ini.getIni(FORM, XMLROOT));
			this.setAssets(ini.getIni(FORM, ASSETS));
		} catch (NumberFormatException nfe) {
			String _SOURCECODE_ = "1070402";
			String msg = new StringBuffer("NumberFormatException : Character string is illegal. FilePath = ").append(mdsfile).toString();
			MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR, nfe, _SOURCECODE_);
			mde.setDetailParam("keyword3", name);
			mde.setDetailParam("keyword4", msg);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
			throw mde;
		}
		
		//MdPropertiesセット
		HashMap valueMap;
		// Any previous array is replaced by a single-entry array, so after this load
		// getMdProperties always returns length 1 or the method has thrown.
		mdProperties = new MdProperties[1];
		mdProperties[0] = new MdProperties();
		// The one property section is always named "0", the name saveMdsFile writes to.
		valueMap = ini.getList("0");
		
		//念のためvalueMapがnullの場合のチェック
		if (valueMap == null) {
			String _SOURCECODE_ = "1070403";
			String msg = new StringBuffer("It failed to get section. FilePath = ").append(mdsfile).toString();
			MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR, msg, _SOURCECODE_);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
			throw mde;
		}
		
		Set keySet = valueMap.keySet();
		Iterator it = keySet.iterator();
		while (it.hasNext()) {
			String keyString = (String)it.next();
			// Same precondition as in loadMdFile: a key not in propertyBeanMap fails in
			// getPropertyId.
			int key = getPropertyId(keyString);
			String value = (String)valueMap.get(keyString);
			try {
				mdProperties[0].setProperty(key, value);
			} catch (ConnectorException e) {
				String _SOURCECODE_ = "1070404";
				String msg = new StringBuffer("ConnectorException : Failed to set Mdproperties. key = ").append(key).append(" value = ").append(value).append(" FilePath = ").append(mdsfile).toString();
				MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR, e, _SOURCECODE_);
				mde.setDetailParam("keyword3", name);
				mde.setDetailParam("keyword4", msg);
				MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
				throw mde;
			}
		}
		
	}
	
	/**
	 * MdPropertiesをIniファイルとして保存する。
	 * @param mdfile
	 * @throws MdConnectorException
	 */
	public void saveMdFile(String mdfile) throws MdConnectorException {
		String _METHODNAME_ = "saveMdFile";
		
		IniFile ini = new IniFile();
		
		//共通属性
		ini.setIni(COMMON,	MDCOUNT,		String.valueOf(mdProperties.length));
		
		//FORM属性
		ini.setIni(FORM,	NAME,			name);
		ini.setIni(FORM,	PATHNAME,		pathname);
		ini.setIni(FORM,	GROUP,			String.valueOf(group));
		ini.setIni(FORM,	NAMES,			names);
		ini.setIni(FORM,	MODE,			String.valueOf(mode));
		ini.setIni(FORM,	DELIMIT,		delimit);
		ini.setIni(FORM,	LENGTH,			String.valueOf(length));
		ini.setIni(FORM,	ENCODING,		String.valueOf(encoding));
		ini.setIni(FORM,	EUCTYPE,		String.valueOf(euctype));
		ini.setIni(FORM,	XMLROOT,		xmlroot);
		
		//MdProperties属性
		for (int i = 0; i < mdProperties.length; i++) {
			MdProperties mds = mdProperties[i];
			// Every registered property is asked for its value and only non-null values are
			// written, so unset properties leave no key; key order within a section follows
			// HashMap iteration and is not fixed.
			for (Iterator it = propertyBeanMap.values().iterator(); it.hasNext(); ) {
				PropertyBean propertyBean = (PropertyBean)it.next();
				int id = propertyBean.id;
				String key = propertyBean.name;
				String value = mds.getProperty(id);
				
				if (value != null) {
					ini.setIni(String.valueOf(i), key, value);
				}
			}
		}
		
		try {
			// Nothing is written to disk until the whole INI content has been built in memory, so
			// errors before this point leave the target file untouched.
			ini.flushIni(mdfile, ENCODE, false);
		} catch (IOException ioe) {
			String _SOURCECODE_ = "1070101";
			String msg = new StringBuffer("IOException : It failed to write. FilePath = ").append(mdfile).toString();
			String detailMsg = new StringBuffer(msg).append(", getMessage:").append(ioe.getMessage()).toString();
			MdConnectorException mde = new MdConnectorException(1, MdConnectorException.MD_ERROR_FILE_FAIL, ioe, _SOURCECODE_);
			mde.setDetailParam("keyword3", name);
			mde.setDetailParam("keyword4", detailMsg);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
			throw mde;
		}
		
	}
	
	/**
	 * 指定したindexのMdPropertiesを保持したMDSファイルの保存
	 * @param mdsfile
	 * @param index 
	 * @throws MdConnectorException
	 */
	public void saveMdsFile(String mdsfile, int index) throws MdConnectorException {
		String _METHODNAME_ = "saveMdsFile";
		
		IniFile ini = new IniFile();
		
		//FORM属性
		ini.setIni(FORM,	NAME,			name);
		ini.setIni(FORM,	PATHNAME,		pathname);
		ini.setIni(FORM,	GROUP,			String.valueOf(group));
		ini.setIni(FORM,	NAMES,			names);
		ini.setIni(FORM,	MODE,			String.valueOf(mode));
		ini.setIni(FORM,	DELIMIT,		delimit);
		ini.setIni(FORM,	LENGTH,			String.valueOf(length));
		ini.setIni(FORM,	ENCODING,		String.valueOf(encoding));
		ini.setIni(FORM,	EUCTYPE,		String.valueOf(euctype));
		ini.setIni(FORM,	XMLROOT,		xmlroot);
		ini.setIni(FORM,	ASSETS,			assets);
		
		//MdProperties属性(index毎)
		try {
			// Only the entry at index is saved; for example index 2 of a three-entry array is
			// written, and index 3 throws ArrayIndexOutOfBoundsException, handled by the outer
			// catch.
			MdProperties mds = mdProperties[index];
			for (Iterator it = propertyBeanMap.values().iterator(); it.hasNext(); ) {
				PropertyBean propertyBean = (PropertyBean)it.next();
				int id = propertyBean.id;
				String key = propertyBean.name;
				String value = mds.getProperty(id);
				
				if (value != null) {
					// Whatever the index, values always go to section "0", because loadMdsFile
					// reads only that section back into mdProperties[0].
					ini.setIni("0", key, value);
				}
			}
			
			try {
				// The file is written only after all keys are set, as in saveMdFile.
				ini.flushIniNoCheck(mdsfile, ENCODE);
			} catch (IOException ioe) {
				String _SOURCECODE_ = "1070301";
				String msg = new StringBuffer("IOException : It failed to write. FilePath = ").append(mdsfile).toString();
				String detailMsg = new StringBuffer(msg).append(", getMesssge:").append(ioe.getMessage()).toString();
				MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR_FILE_FAIL, ioe, _SOURCECODE_);
				mde.setDetailParam("keyword3", name);
				mde.setDetailParam("keyword4", detailMsg);
				MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
				// Unlike most other error paths in this class, this one also records the full
				// stack trace of the IOException.
				MdTrace.putTraceStackTrace("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, ioe);
				throw mde;
			}
		} catch (ArrayIndexOutOfBoundsException aie) {
			// This catch wraps the whole block, so an ArrayIndexOutOfBoundsException raised inside
			// getProperty or flushIniNoCheck would also be reported as a bad index.
			String _SOURCECODE_ = "1070302";
			String msg = new StringBuffer("ArrayIndexOutOfBoundsException : The value of index is illegal. FilePath = ").append(mdsfile).toString();
			MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR, aie, _SOURCECODE_);
			mde.setDetailParam("keyword3", name);
			mde.setDetailParam("keyword4", msg);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
			MdTrace.putTraceStackTrace("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, aie);
			throw mde;
		}
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルの資産ファイル名を設定する。
	 * @param assets 資産ファイル名
	 */
	public void setAssets(String assets) {
		this.assets = assets;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのグループ区切り文字を設定する。
	 * @param delimit グループ区切り文字
	 */
	public void setDelimit(String delimit) {
		this.delimit = delimit;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのエンコーディングを設定する。
	 * @param encoding エンコーディング
	 */
	public void setEncoding(int encoding) {
		this.encoding = encoding;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのEUC判定を設定する。
	 * @param euctype EUC判定
	 */
	public void setEuctype(int euctype) {
		this.euctype = euctype;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのグループ出力指定を設定する。
	 * @param group グループ出力指定
	 */
	public void setGroup(int group) {
		this.group = group;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルの固定長を設定する。
	 * @param length 固定長
	 */
	public void setLength(int length) {
		this.length = length;
	}
	
	/**
	 * Connectorの保持する出力指定情報群(MdProperties)を設定する。
	 * @param mdProperties mdproperties
	 */
	public void setMdProperties(MdProperties[] mdProperties) {
		// The array reference is kept as given, so changes the caller later makes to its elements
		// are seen by getFormsFile and the save methods.
		this.mdProperties = mdProperties;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのグループモードを設定する。
	 * @param mode グループモード
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	/**
	 * ユーザ資源ファイル名を設定する
	 * 
	 * @param name ユーザ資源ファイル名
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのnamesを設定する。
	 * @param names namesの内容
	 */
	public void setNames(String names) {
		this.names = names;
	}
	
	/**
	 * データファイル名を設定する
	 * 
	 * @param pathname データファイル名
	 */
	public void setPathname(String pathname) {
		this.pathname = pathname;
	}
	
	
	/**
	 * Iniファイルのプロパティ名とintのプロパティIDを対にしたマップを用意するために使用するbeanをマップに格納し、用意する。
	 * 
	 * @param id プロパティID
	 * @param name Iniファイルのプロパティ名(String)
	 */
	private static void setPropertyBeanMap(int id, String name) {
		// Keyed by the INI name so getPropertyId is a direct lookup; getPropertyName has to scan
		// because no reverse map by id is kept.
		PropertyBean propertyBean = PropertyBean.getPropertyBean(id, name);
		propertyBeanMap.put(name, propertyBean);
	}
	
	/**
	 * 下位アプリケーションへの連携用ファイルのXMLDataRootを設定する。
	 * @param xmlroot XMLDataRoot
	 */
	public void setXmlroot(String xmlroot) {
		this.xmlroot = xmlroot;
	}
	
}
