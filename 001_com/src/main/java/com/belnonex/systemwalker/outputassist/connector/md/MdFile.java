package com.belnonex.systemwalker.outputassist.connector.md;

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
	
	private static final	String	_CLASSNAME_	=	"MdFile";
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
	
	private static final String ENCODE = "UTF-8";
	
	public static final String MD_POSTFIX = ".md";
	public static final String MDS_POSTFIX = ".mds";
	public static final String ERROR_POSTFIX = ".err";
	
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
	private MdProperties[] mdProperties;
	private String assets;
	
	private static HashMap propertyBeanMap = null;
	
	static {
		//Iniファイルのプロパティ名(キー)とintのプロパティID(値)を対にしたマップを用意する。
		propertyBeanMap = new HashMap();
		//共通の属性
		setPropertyBeanMap(1, "ID_OUTPUTMODE");
		setPropertyBeanMap(2, "ID_DIRECTMETHOD");
		setPropertyBeanMap(3, "ID_VISUALDIR");
		setPropertyBeanMap(4, "ID_TITLE");
		setPropertyBeanMap(5, "ID_COMMENT");
		setPropertyBeanMap(6, "ID_STARTPAGE");
		setPropertyBeanMap(7, "ID_ENDPAGE");
		setPropertyBeanMap(8, "ID_REPLACESTRING");
		setPropertyBeanMap(9, "ID_OUTPUTSCALE");
		setPropertyBeanMap(10, "ID_STARTPOSITIONGRIDUNIT");
		setPropertyBeanMap(11, "ID_STARTPOSITIONX");
		setPropertyBeanMap(12, "ID_STARTPOSITIONY");
		setPropertyBeanMap(13, "ID_LFCODE");
		setPropertyBeanMap(14, "ID_FFCODE");
		setPropertyBeanMap(15, "ID_BARCODEDATA");
		setPropertyBeanMap(16, "ID_NODATA");
		setPropertyBeanMap(17, "ID_PAPERCODE");
		setPropertyBeanMap(18, "ID_JEFMODE");
		setPropertyBeanMap(19, "ID_CMVISUALFILE");
		//プリンタ出力
		setPropertyBeanMap(65537, "ID_PRINTER");
		setPropertyBeanMap(65538, "ID_PRINTBIN");
		setPropertyBeanMap(65539, "ID_PRINTBINNAME");
		setPropertyBeanMap(65540, "ID_ITEMPRINTBIN");
		setPropertyBeanMap(65541, "ID_COPYNUMBER");
		setPropertyBeanMap(65542, "ID_COPYNUMBERCOLLATE");
		setPropertyBeanMap(65543, "ID_PRINTSIDE");
		setPropertyBeanMap(65544, "ID_ITEMPRINTSIDE");
		setPropertyBeanMap(65545, "ID_PRTDEVNAME");
		//LW出力
		setPropertyBeanMap(131073, "ID_LW_DRVNAME");
		setPropertyBeanMap(131074, "ID_LW_MAKER");
		setPropertyBeanMap(131075, "ID_LW_GENERATEDAY");
		setPropertyBeanMap(131076, "ID_LW_GENERATETIME");
		setPropertyBeanMap(131077, "ID_LW_KEEPDIR");
		setPropertyBeanMap(131078, "ID_LW_NOTE1");
		setPropertyBeanMap(131079, "ID_LW_NOTE2");
		setPropertyBeanMap(131080, "ID_LW_NOTE3");
		setPropertyBeanMap(131081, "ID_LW_NOTE4");
		setPropertyBeanMap(131082, "ID_LW_TERM");
		setPropertyBeanMap(131083, "ID_LW_DELTYPE");
		setPropertyBeanMap(131084, "ID_LW_SEARCH");
		setPropertyBeanMap(131085, "ID_LW_MAIL");
		setPropertyBeanMap(131086, "ID_LW_MAILRCV");
		setPropertyBeanMap(131087, "ID_LW_FAXSEND");
		setPropertyBeanMap(131088, "ID_LW_FAXRCV");
		setPropertyBeanMap(131089, "ID_LW_FAXRCVFILE");
		setPropertyBeanMap(131090, "ID_LW_FAXSUBJECT");
		setPropertyBeanMap(131091, "ID_LW_FAXCOMMENT");
		setPropertyBeanMap(131092, "ID_LW_PRINTFOLDER");
		setPropertyBeanMap(131093, "ID_LW_LCPRINTERTERMADD");
		setPropertyBeanMap(131094, "ID_LW_LCPRINTERPRTNAME");
		setPropertyBeanMap(131095, "ID_LW_LCPRINTERPRTPORT");
		setPropertyBeanMap(131096, "ID_LW_PRINTSIDE");
		setPropertyBeanMap(131097, "ID_LW_ITEMPRINTSIDE");
		setPropertyBeanMap(131098, "ID_LW_COPYNUMBER");
		setPropertyBeanMap(131099, "ID_LW_COPYNUMBERCOLLATE");
		setPropertyBeanMap(131100, "ID_LW_PRINTBIN");
		setPropertyBeanMap(131101, "ID_LW_PRINTBINNAME");
		setPropertyBeanMap(131102, "ID_LW_PAPERCHGMSG");
		//PDF出力
		setPropertyBeanMap(196609, "ID_KEEPPDF");
		setPropertyBeanMap(196610, "ID_PDF_SUBTITLE");
		setPropertyBeanMap(196611, "ID_PDF_AUTHOR");
		setPropertyBeanMap(196612, "ID_PDF_PRINT");
		setPropertyBeanMap(196613, "ID_PDF_MODIFY");
		setPropertyBeanMap(196614, "ID_PDF_SELECT");
		setPropertyBeanMap(196615, "ID_PDF_ANNOTATE");
		setPropertyBeanMap(196616, "ID_PDF_PWD");
		setPropertyBeanMap(196617, "ID_PDF_SECUPWD");
		setPropertyBeanMap(196618, "ID_PDF_EMBED");
		setPropertyBeanMap(196619, "ID_PDF_EMBEDREFERENCE");
		setPropertyBeanMap(196620, "ID_PDF_JPEGQUALITY");
		setPropertyBeanMap(196621, "ID_PDF_EMBEDFILE");
		setPropertyBeanMap(196622, "ID_PDF_AUTOPRINT");
		setPropertyBeanMap(196623, "ID_PDF_HIDETOOLBAR");
		setPropertyBeanMap(196624, "ID_PDF_HIDEMENUBAR");
		setPropertyBeanMap(196625, "ID_PDF_FULLSCREEN");
		setPropertyBeanMap(196626, "ID_PDF_BOOKMARK");
		setPropertyBeanMap(196627, "ID_PDF_BOOKMARKITEM");
		setPropertyBeanMap(196628, "ID_PDF_DOCENVFILE");
		//FAX出力
		setPropertyBeanMap(262145, "ID_FAX_DRVNAME");
		setPropertyBeanMap(262146, "ID_FAX_SEND");
		setPropertyBeanMap(262147, "ID_FAX_RCV");
		setPropertyBeanMap(262148, "ID_FAX_RCVFILE");
		setPropertyBeanMap(262149, "ID_FAX_SUBJECT");
		setPropertyBeanMap(262150, "ID_FAX_COMMENT");
		setPropertyBeanMap(327681, "ID_PRTMODE");
		setPropertyBeanMap(327682, "ID_JOBHRESUME");
		setPropertyBeanMap(327683, "ID_JOBPRIORITY");
		setPropertyBeanMap(327684, "ID_INFORM");
		setPropertyBeanMap(327685, "ID_JOBBANNER");
		setPropertyBeanMap(327686, "ID_JOBWAIT");
		setPropertyBeanMap(327687, "ID_JOBPAPERCODE");
		setPropertyBeanMap(327688, "ID_JOBRMSGHOST");
		setPropertyBeanMap(393217, "ID_EXECBUFFER");
		setPropertyBeanMap(393218, "ID_DBEXEC");
		setPropertyBeanMap(458753, "ID_HOST");
		setPropertyBeanMap(458754, "ID_COMPRESSRESOURCE");
		setPropertyBeanMap(458755, "ID_SENDRESOURCE");
		setPropertyBeanMap(458756, "ID_UPDATERESOURCE");
		setPropertyBeanMap(458757, "ID_REMOTEDIRECTORY");
		setPropertyBeanMap(458758, "ID_REMOTEOPTION");
		setPropertyBeanMap(458759, "ID_LCVISUALFILE");
		setPropertyBeanMap(458760, "ID_LCLWFAXRCVFILE");
		setPropertyBeanMap(458761, "ID_LCFAXRCVFILE");
		setPropertyBeanMap(458762, "ID_VISUALFILESFILE");
		setPropertyBeanMap(458763, "ID_LCVISUALDIR");
		setPropertyBeanMap(458764, "ID_LCFILE");
		setPropertyBeanMap(458765, "ID_LCBINFILE");
		setPropertyBeanMap(458766, "ID_RETURNPDFPATH");
		setPropertyBeanMap(458767, "ID_RETURNOWFPATH");
		setPropertyBeanMap(458768, "ID_REMOTEMODE");
		setPropertyBeanMap(458769, "ID_ENCRYPTPARAMETER");
		//OWFファイル出力
		setPropertyBeanMap(524289, "ID_KEEPOWF");
		setPropertyBeanMap(524290, "ID_OWF_DESTINATION");
		setPropertyBeanMap(524291, "ID_OWF_LCVISUALFILE");
		setPropertyBeanMap(524292, "ID_OWF_PREVIEWRATE");
		setPropertyBeanMap(524293, "ID_OWF_WORKDIRECTRY");
		setPropertyBeanMap(524294, "ID_OWF_OPENPRTDLG");
		setPropertyBeanMap(524295, "ID_OWF_PRTPREVENTION");
		setPropertyBeanMap(524296, "ID_OWF_EMBED");
		setPropertyBeanMap(524297, "ID_OWF_REGFONT");
		setPropertyBeanMap(524298, "ID_OWF_PRTCLOSE");
		setPropertyBeanMap(589825, "ID_LM_LOGICALDESTINATION");
		setPropertyBeanMap(589826, "ID_LM_REQUESTTERMINAL");
		setPropertyBeanMap(589827, "ID_LM_CREATEFORMUSER");
		setPropertyBeanMap(589828, "ID_LM_OUTMODE");
		setPropertyBeanMap(589829, "ID_LM_KEEPFORMMODE");
		setPropertyBeanMap(589830, "ID_LM_TERM");
		setPropertyBeanMap(10027009, "ID_IN_OUTPUTMODE");
		setPropertyBeanMap(131103, "ID_LW_STREAMENVFILE");
		setPropertyBeanMap(1114113, "ID_MULTI_SYNC");
		setPropertyBeanMap(1114114, "ID_MULTI_UNIQUEID");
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
		
		private PropertyBean(int id, String name) {
			setPropertyBean(id, name);
		}
		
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
			formsFile = new FormsFile(assets);
			if (name != null) {
				formsFile.setScriptFile(name);
			}
			if (pathname != null) {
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
			String msg = new StringBuffer("ConnectorException : ").append(Integer.toHexString(ce.getCode())).append(" is occured").toString();
			MdConnectorException mde = new MdConnectorException(
										2, -2147217407, ce, _SOURCECODE_);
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
		return ((PropertyBean)propertyBeanMap.get(name)).id;
	}
	
	/**
	 * プロパティIDからIniファイルのプロパティ名を取得する。
	 * @param id プロパティID
	 * @return Iniファイルのプロパティ名(String)
	 */
	public static String getPropertyName(int id) {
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
			ini.readIni(mdfile, ENCODE);
		} catch (IOException ioe) {
			String _SOURCECODE_ = "1070201";
			String msg = new StringBuffer("IOException : It failed to read. FilePath = ").append(mdfile).toString();
			String detailMsg = new StringBuffer(msg).append(", getMessage:").append(ioe.getMessage()).toString();
			MdConnectorException mde = new MdConnectorException(2, -2147209215, ioe, _SOURCECODE_);
			mde.setDetailParam("keyword3", name);
			mde.setDetailParam("keyword4", detailMsg);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
			throw mde;
		}
		
		int mdplength;
		try {
			mdplength = Integer.parseInt(ini.getIni(COMMON, MDCOUNT));
			
			//念のためmdpのlengthが0の場合のチェック
			if (mdplength == 0) {
				String _SOURCECODE_ = "1070202";
				String msg = new StringBuffer("It failed to get MdProperties. FilePath = ").append(mdfile).toString();
				MdConnectorException mde = new MdConnectorException(2, -2147209215, msg, _SOURCECODE_);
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
			mdProperties = new MdProperties[mdplength];
			for (int i = 0; i < mdplength; i++) {
				mdProperties[i] = new MdProperties();
				valueMap = ini.getList(String.valueOf(i));
				
				//念のためvalueMapがnullの場合のチェック
				if (valueMap == null) {
					String _SOURCECODE_ = "1070203";
					String msg = new StringBuffer("MdProperties section [").append(i).append("] doesn't exist. FilePath = ").append(mdfile).toString();
					MdConnectorException mde = new MdConnectorException(2, -2147217407, msg, _SOURCECODE_);
					MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
					throw mde;
				}
				
				Set keySet = valueMap.keySet();
				Iterator it = keySet.iterator();
				while (it.hasNext()) {
					String keyString = (String)it.next();
					int key = getPropertyId(keyString);
					String value = (String)valueMap.get(keyString);
					try {
						mdProperties[i].setProperty(key, value);
					} catch (ConnectorException e) {
						String _SOURCECODE_ = "1070204";
						String msg = new StringBuffer("ConnectorException : Failed to set Mdproperties. key = ").append(key).append(" value = ").append(value).append(" FilePath = ").append(mdfile).toString();
						MdConnectorException mde = new MdConnectorException(2, -2147217407, e, _SOURCECODE_);
						mde.setDetailParam("keyword3", name);
						mde.setDetailParam("keyword4", msg);
						MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
						throw mde;
					}
				}
			}
			
		} catch (NumberFormatException nfe) {
			String _SOURCECODE_ = "1070205";
			String msg = new StringBuffer("NumberFormatException : Character string is illegal. FilePath = ").append(mdfile).toString();
			MdConnectorException mde = new MdConnectorException(2, -2147217407, nfe, _SOURCECODE_);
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
			ini.readIni(mdsfile, ENCODE);
		} catch (IOException ioe) {
			String _SOURCECODE_ = "1070401";
			String msg = new StringBuffer("IOException : It failed to read. FilePath = ").append(mdsfile).toString();
			String detailMsg = new StringBuffer(msg).append(", getMessage:").append(ioe.getMessage()).toString();
			MdConnectorException mde = new MdConnectorException(2, -2147209215, ioe, _SOURCECODE_);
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
			MdConnectorException mde = new MdConnectorException(2, -2147217407, nfe, _SOURCECODE_);
			mde.setDetailParam("keyword3", name);
			mde.setDetailParam("keyword4", msg);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
			throw mde;
		}
		
		//MdPropertiesセット
		HashMap valueMap;
		mdProperties = new MdProperties[1];
		mdProperties[0] = new MdProperties();
		valueMap = ini.getList("0");
		
		//念のためvalueMapがnullの場合のチェック
		if (valueMap == null) {
			String _SOURCECODE_ = "1070403";
			String msg = new StringBuffer("It failed to get section. FilePath = ").append(mdsfile).toString();
			MdConnectorException mde = new MdConnectorException(2, -2147217407, msg, _SOURCECODE_);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
			throw mde;
		}
		
		Set keySet = valueMap.keySet();
		Iterator it = keySet.iterator();
		while (it.hasNext()) {
			String keyString = (String)it.next();
			int key = getPropertyId(keyString);
			String value = (String)valueMap.get(keyString);
			try {
				mdProperties[0].setProperty(key, value);
			} catch (ConnectorException e) {
				String _SOURCECODE_ = "1070404";
				String msg = new StringBuffer("ConnectorException : Failed to set Mdproperties. key = ").append(key).append(" value = ").append(value).append(" FilePath = ").append(mdsfile).toString();
				MdConnectorException mde = new MdConnectorException(2, -2147217407, e, _SOURCECODE_);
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
			ini.flushIni(mdfile, ENCODE, false);
		} catch (IOException ioe) {
			String _SOURCECODE_ = "1070101";
			String msg = new StringBuffer("IOException : It failed to write. FilePath = ").append(mdfile).toString();
			String detailMsg = new StringBuffer(msg).append(", getMessage:").append(ioe.getMessage()).toString();
			MdConnectorException mde = new MdConnectorException(1, -2147209215, ioe, _SOURCECODE_);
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
			MdProperties mds = mdProperties[index];
			for (Iterator it = propertyBeanMap.values().iterator(); it.hasNext(); ) {
				PropertyBean propertyBean = (PropertyBean)it.next();
				int id = propertyBean.id;
				String key = propertyBean.name;
				String value = mds.getProperty(id);
				
				if (value != null) {
					ini.setIni("0", key, value);
				}
			}
			
			try {
				ini.flushIniNoCheck(mdsfile, ENCODE);
			} catch (IOException ioe) {
				String _SOURCECODE_ = "1070301";
				String msg = new StringBuffer("IOException : It failed to write. FilePath = ").append(mdsfile).toString();
				String detailMsg = new StringBuffer(msg).append(", getMesssge:").append(ioe.getMessage()).toString();
				MdConnectorException mde = new MdConnectorException(2, -2147209215, ioe, _SOURCECODE_);
				mde.setDetailParam("keyword3", name);
				mde.setDetailParam("keyword4", detailMsg);
				MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
				MdTrace.putTraceStackTrace("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, ioe);
				throw mde;
			}
		} catch (ArrayIndexOutOfBoundsException aie) {
			String _SOURCECODE_ = "1070302";
			String msg = new StringBuffer("ArrayIndexOutOfBoundsException : The value of index is illegal. FilePath = ").append(mdsfile).toString();
			MdConnectorException mde = new MdConnectorException(2, -2147217407, aie, _SOURCECODE_);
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
