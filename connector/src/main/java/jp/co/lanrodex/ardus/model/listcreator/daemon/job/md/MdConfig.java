/*
 * Supplies process-wide MD settings: a config file in the install directory is read on first use,
 * and built-in defaults cover keys the file omits. Class initialization loads a native library
 * first, trying three names in turn. It then asks getMdDir for the MD directory and derives the
 * default data and log directories from it. A library or directory failure therefore aborts class
 * loading. getProperty reads through the synchronized getMdData and falls back to defaultMap, and
 * getIntProperty adds null, missing and numeric checks on top. Both directory lookups go through
 * the native getLcInstDirJNI, which reports success as 0.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job.md;

import com.belnonex.systemwalker.outputassist.mdlog.SyslogMessageCode;
import com.belnonex.systemwalker.outputassist.connector.md.IniFile;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorException;
import com.belnonex.systemwalker.outputassist.mdlog.MdSyslog;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

/**
 *
 * 各モジュールの共通設定情報を取得および、設定情報を保持するためのクラスです。
 *
 */
public class MdConfig {

	private static final String _CLASSNAME_ = "MdConfig";

	/** インストールディレクトリ情報  */
	private static String installDir = null;

	/** ファイル個別ディレクトリ情報  */
	private static String fileDir = null;

	/** MDモジュール種別(ディレクトリ情報用)  */
	private static final String MD = "md";

	/** 設定ファイル名  */
	private static final String MDCONFIGFILENAME = "f3gbmcon.conf";

	/**メタデータ受渡情報一時待避用ディレクトリ  */
	public static final String MD_DATA_DIRECTORY = "md.data.directory";

	/** メタデータ受渡情報一時待避ディレクトリのデフォルト値  */
	public static String MD_DATA_DIRECTORY_DEFAULT_VALUE = null;

	/** MDXファイル出力間隔  */
	public static final String MD_DATA_INTERVAL = "md.data.interval";

	/** MDXファイル出力間隔のデフォルト値  */
	public static final int MD_DATA_INTERVAL_DEFAULT_VALUE = 3;

	/** MDXファイル出力間隔MinValue  */
	public static final int MD_DATA_INTERVAL_MIN_VALUE = 0;

	/** MDXファイル出力間隔MaxValue  */
	public static final int MD_DATA_INTERVAL_MAX_VALUE = 24*60*60;

	/**ログディレクトリ  */
	public static final String MD_LOG_FILE = "md.log.directory";

	/** ログディレクトリのデフォルト値 */
	public static String MD_LOG_FILE_DEFAULT_VALUE = null;

	/** ログファイルを保存する期間  */
	public static final String MD_LOG_LIMIT = "md.log.limit";

	/** ログファイルを保存する期間のデフォルト値  */
	public static final int MD_LOG_LIMIT_DEFAULT_VALUE = 10;

	/** ログファイルを保存する期間のMinValue  */
	public static final int MD_LOG_LIMIT_MIN_VALUE = 1;

	/** ログファイルを保存する期間のmaxValue  */
	public static final int MD_LOG_LIMIT_MAX_VALUE = 50;

	/** ログの出力回数  */
	public static final String MD_LOG_COUNT = "md.log.count";

	/** ログの出力回数のデフォルト値  */
	public static final int MD_LOG_COUNT_DEFAULT_VALUE = 3;

	/** ログの出力回数のMinValue  */
	public static final int MD_LOG_COUNT_MIN_VALUE = 1;

	/** ログの出力回数のMaxValue  */
	public static final int MD_LOG_COUNT_MAX_VALUE = 10;

	/** メタデータの処理結果の最大行数  */
	public static final String MD_OUTPUT_MAX = "md.output.max";

	/** メタデータの処理結果の最大行数のデフォルト値  */
	public static final int MD_OUTPUT_MAX_DEFAULT_VALUE = 25;

	/** メタデータの処理結果の最大行数のMinValue  */
	public static final int MD_OUTPUT_MAX_MIN_VALUE = 1;

	/** メタデータの処理結果の最大行数のMaxValue  */
	public static final int MD_OUTPUT_MAX_MAX_VALUE = 100;

	/** md内で保持するエラーファイルの最大数  */
	public static final String MD_ERRORFILE_MAXNUM = "md.error.filemax.num";

	/** md内で保持するエラーファイルの最大数のデフォルト値  */
	public static final int MD_ERRORFILE_MAXNUM_DEFAULT_VALUE = 20;

	/** ファイル名取得の最大試行回数  */
	public static final String  MD_FILENAME_GETCHALLENGE_MAXNUM= "md.filename.getchallenge.max.num";

	/** ファイル名取得の最大試行回数のデフォルト値  */
	public static final int MD_FILENAME_GETCHALLENGE_MAXNUM_DEFAULT_VALUE = 50;

	/** メタデータ結果ファイル文字コード  */
	public static final String MD_RESULTINF_ENCODING = "md.resultinf.encoding";

	/** メタデータ結果ファイル文字コードのデフォルト値  */
	public static final String MD_RESULTINF_ENCODING_DEFAULT_VALUE = "UTF-8";

	/** リスト編集＋MD一括実行時のリストジョブのジョブ種別  */
	public static final String MD_JOB_REGISTER = "md.job.register";

	/** リスト編集＋MD一括実行時のリストジョブのジョブ種別のデフォルト値  */
	public static final String MD_JOB_REGISTER_DEFAULT_VALUE = "register";

	/** マップ  */
	private static final HashMap defaultMap;

	/** ライブラリ名  */
	public static final String JNILIBRARYNAME = "f3gbcjni";

	/** ライブラリ名(64bit用)  */
	public static final String JNILIBRARYNAME64 = "f4gbcjni";

	/** ライブラリ名(Itanium2 (R) プロセッサ用）  */
	public static final String JNILIBRARYNAMEIA64 = "f6gbcjni";

	/** 設定情報  */
	private static IniFile iniFile;

	/*
	 * JNIライブラリの初期化
	 */
	static {
		// defaultMap must be filled here, before any getProperty call, because getProperty falls
		// back to it for every key the config file lacks.
		defaultMap = new HashMap();
		// Library names are tried in a fixed order, 32-bit, then 64-bit, then Itanium; the first
		// that loads ends the search.
		try {
			/* JNIライブラリ  */
			System.loadLibrary(JNILIBRARYNAME);
		} catch (UnsatisfiedLinkError e) {
			// Each failure message is appended, so if all three fail the thrown error lists every
			// reason, e.g. "m1" or "m2" or "m3".
			String msg = new StringBuffer("\"").append(e.getMessage()).append("\" or ").toString();
			try {
				/* JNIライブラリ(64bit)の場合  */
				System.loadLibrary(JNILIBRARYNAME64);
			} catch (UnsatisfiedLinkError e2) {
				msg = new StringBuffer(msg).append("\"").append(e2.getMessage()).append("\" or ").toString();
				try {
					/* JNIライブラリ(Itanium2 (R) プロセッサ)の場合  */
					System.loadLibrary(JNILIBRARYNAMEIA64);
				} catch (UnsatisfiedLinkError e3) {
					msg = new StringBuffer(msg).append("\"").append(e3.getMessage()).append("\"").toString();
					UnsatisfiedLinkError e4 = new UnsatisfiedLinkError(msg);
					// An Error thrown from a static initializer leaves the class unusable; later
					// uses of MdConfig then fail with NoClassDefFoundError.
					throw e4;
				}
			}
		}
		// getMdDir calls the native method, so this must follow the library load; e.g. a file
		// directory F gives F/md/data and F/md/log as defaults.
		try {
			/* ListCreatorのインストールディレクトリ配下パスの取得  */
			String mdDir = new StringBuffer(getMdDir()).append(File.separatorChar).toString();
			/* 各パス  */
			MD_DATA_DIRECTORY_DEFAULT_VALUE = new StringBuffer(mdDir).append("data").toString();
			MD_LOG_FILE_DEFAULT_VALUE = new StringBuffer(mdDir).append("log").toString();
		} catch (MdConnectorException mde) {
			// A checked exception cannot leave a static initializer, so it is wrapped in
			// ExceptionInInitializerError, which also fails class loading.
			throw new ExceptionInInitializerError(mde);
		}

		// Numeric defaults are stored as strings, since getProperty returns strings and
		// getIntProperty parses them; e.g. md.data.interval defaults to "3".
		defaultMap.put(MD_DATA_DIRECTORY, MD_DATA_DIRECTORY_DEFAULT_VALUE);
		defaultMap.put(MD_DATA_INTERVAL, String.valueOf(MD_DATA_INTERVAL_DEFAULT_VALUE));
		defaultMap.put(MD_LOG_FILE, MD_LOG_FILE_DEFAULT_VALUE);
		defaultMap.put(MD_LOG_LIMIT, String.valueOf(MD_LOG_LIMIT_DEFAULT_VALUE));
		defaultMap.put(MD_LOG_COUNT, String.valueOf(MD_LOG_COUNT_DEFAULT_VALUE));
		defaultMap.put(MD_OUTPUT_MAX, String.valueOf(MD_OUTPUT_MAX_DEFAULT_VALUE));
		defaultMap.put(MD_ERRORFILE_MAXNUM, String.valueOf(MD_ERRORFILE_MAXNUM_DEFAULT_VALUE));
		defaultMap.put(MD_FILENAME_GETCHALLENGE_MAXNUM, String.valueOf(MD_FILENAME_GETCHALLENGE_MAXNUM_DEFAULT_VALUE));
		defaultMap.put(MD_RESULTINF_ENCODING, MD_RESULTINF_ENCODING_DEFAULT_VALUE);
		defaultMap.put(MD_JOB_REGISTER, MD_JOB_REGISTER_DEFAULT_VALUE);
	} /* JNIライブラリの初期化  */

	/**
	 * コンストラクタです。
	 */
	private MdConfig() {
		// Private, so the class is used only through its static members.
		super();
	} /* コンストラクタ  */

	/**
	 * ListCreatorのインストールディレクトリを返します。
	 *
	 * @return ListCreatorのインストールディレクトリ
	 *
	 * @throws MdConnectorException
	 * @throws UnsatisfiedLinkError 該当するライブラリが存在しない場合
	 *
	 */
	public static final String getInstallDir() throws MdConnectorException, UnsatisfiedLinkError {

		final String _METHODNAME_ = "getInstallDir";
		String _SOURCECODE_ = "0060300";

		// The native lookup returns only a status code, 0 meaning success; any other value becomes
		// an environment-invalid exception with the message copied into keyword4.
		if (installDir == null) {
			/* C++で取得  */
			int error_code = getLcInstDirJNI();
			if (error_code != 0) {
				String msg = new StringBuffer("ListCreator install directory no get, error_code:").
					append(error_code).toString();
				
				/* ListCreatorインストールディレクトリ取得失敗  */
				MdConnectorException mde = new MdConnectorException(
						4,
						MdConnectorException.MD_ERROR_ENVIRONMENT_INVALID,
						msg,
						_SOURCECODE_);
				
				/* JNIにおけるエラーコードの格納  */
				mde.setDetailParam("keyword4", msg);
				
				MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
				
				throw mde;
			}
			
			_SOURCECODE_ = "0060301";
			// The trace records installDir as it stands after the native call.
			String msg = new StringBuffer("LC InstallDir is ").append(installDir).toString();
			
			MdTrace.putTraceInfo("[Common]", _CLASSNAME_, _METHODNAME_,
					_SOURCECODE_, msg);
		}
		return installDir;
	} /* ListCreatorのインストールディレクトリを返します。  */

	/**
	 * 指定されたキーを持つプロパティを整数型で返します。
	 *
	 * @param key プロパティのキー
	 * @return プロパティの値
	 *
	 * @throws MdConnectorException 引数がnull又は、数値以外の値が設定された場合
	 *
	 */
	public static final int getIntProperty(String key)
			throws MdConnectorException {

		final String _METHODNAME_ = "getIntProperty";
		String _SOURCECODE_ = "0060200";

		int value = 0;

		_SOURCECODE_ = "0060201";
		// Checks run in order: null key, then missing value (neither file nor default has it),
		// then non-numeric text; each raises MD_ERROR with its own source code.
		if (key == null) {
			String msg = "Key is NULL";
			MdConnectorException mde = new MdConnectorException(
					4,
					MdConnectorException.MD_ERROR,
					msg,
					_SOURCECODE_);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_,
				_SOURCECODE_, new StringBuffer("Exception ").append(msg).toString());
			throw mde;
		}

		/* 指定されたキーを持つプロパティを取得します。  */
		_SOURCECODE_ = "0060202";
		// Goes through getProperty, so a key absent from the file still resolves to its default,
		// e.g. md.log.limit gives 10 unless the file overrides it.
		String valueStr = getProperty(key);
		if (valueStr == null) {
			/* ID未登録エラー  */
			String msg = new StringBuffer("Key:").append(key).append(" is not entry").toString();
			MdConnectorException mde = new MdConnectorException(
					4,
					MdConnectorException.MD_ERROR,
					msg,
					_SOURCECODE_);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_,
				_SOURCECODE_, new StringBuffer("Exception ").append(msg).toString());
			throw mde;
		}

		/* プロパティ値が整数型に変換できない場合は例外を発行  */
		_SOURCECODE_ = "0060203";
		try {
			// parseInt accepts an optional sign but no spaces or decimals, so ' 5' or '5.0' raises
			// an exception; no range check is made here.
			value = Integer.parseInt(valueStr);
		} catch (NumberFormatException me) {
			String msg = new StringBuffer("Key:").append(key).append(", Value:").append(valueStr).
				append(" is not Number").toString();
			// The exception wraps the NumberFormatException itself; the built message text goes
			// only to the trace.
			MdConnectorException mde = new MdConnectorException(
					4,
					MdConnectorException.MD_ERROR,
					me,
					_SOURCECODE_);
			
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_,
				_SOURCECODE_, new StringBuffer("Exception ").append(msg).toString());
			
			throw mde;
		}
		return value;
	} /* 指定されたキーを持つプロパティを整数型で返します。 */

	/**
	 * ListCreatorのインストールディレクトリのパスをJNI介するC++のAPIから取得します。
	 *
	 * @return エラーコード(0:正常)
	 *
	 */
	private static native int getLcInstDirJNI();

	/**
	 * 設定情報を返します。
	 *
	 * @return 設定情報
	 *
	 */
	private static synchronized IniFile getMdData() {

		final String _METHODNAME_ = "getMdData";
		String _SOURCECODE_ = "0060101";

		// The first caller creates the IniFile and reads the file once; every later call returns
		// that same object, even after a failed read, so the file is not read again in this
		// process.
		if (iniFile == null) {
			iniFile = new IniFile();
			String fileName = null;
			try {
				fileName = getInstallDir() + File.separatorChar + MDCONFIGFILENAME;
				// The path is the install directory plus f3gbmcon.conf; an IOException is reported
				// to trace and syslog, while an MdConnectorException from getInstallDir is
				// dropped, and in both cases getProperty can still serve defaults.
				iniFile.readIni(fileName);
			} catch (IOException e) {
				
				/* MDデータの読み込み失敗時はデフォルト値が使用されるのでEXCEPTIONレベルのトレースとSysLog出力  */
				String msg = new StringBuffer("Failed to read MdConfigFile:").append(fileName).toString();
				
				MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_,
					_SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
				
				MdSyslog.putSyslog(
						SyslogMessageCode.ERROR_FILE_FAIL,
						_SOURCECODE_,
						null,
						null,
						null,
						msg);
			} catch (MdConnectorException e) {
				/* 例外は無視し、デフォルト値を使用する */
			}
			/* 設定ファイル値をStringBufferにセットする  */
			StringBuffer configInfoStr = new StringBuffer();
			// Builds a one-line dump such as 'MdConfig load data is {md.log.limit=5,
			// md.log.count=2}' for the detail trace; entry order follows the HashMap, not the
			// file.
			HashMap map = iniFile.getList();
			if (map != null && map.size() != 0) {
				Iterator it = map.keySet().iterator();
				while (it.hasNext()) {
					if (configInfoStr.length() != 0) {
						configInfoStr.append(", ");
					}
					String key = (String) it.next();
					String value = (String) map.get(key);
					configInfoStr.append(key);
					configInfoStr.append("=");
					configInfoStr.append(value);
				}
			}

			// The prefix is inserted only after the loop so the separator check above sees nothing
			// but entries; an empty file gives '{}'.
			configInfoStr.insert(0, "MdConfig load data is {");
			configInfoStr.append("}");
			MdTrace.putTraceDetail("[Common]", _CLASSNAME_, _METHODNAME_,
					_SOURCECODE_, configInfoStr.toString());
		}
		return iniFile;
	} /* 設定情報を返します  */


	/**
	 * 各モジュールの個別ディレクトリからメタデータ関連で使用する
	 * メタデータ個別ディレクトリを返します。
	 *
	 * @return メタデータ個別ディレクトリのパス
	 *
	 * @throws MdConnectorException
	 *
	 */
	public static final String getMdDir() throws MdConnectorException {

		final String _METHODNAME_ = "getMdDir";
		String _SOURCECODE_ = "0060400";

		// Uses the same native status call as getInstallDir; a non-zero code fails with the same
		// exception type but source code 0060400.
		if (fileDir == null) {
			/*C++で取得  */
            int error_code = getLcInstDirJNI();
            if (error_code != 0) {
            	String msg = new StringBuffer("MdDirectory no get, error_code:").
            		append(error_code).toString();
            	
            	/*ListCreatorインストールディレクトリ取得失敗  */
            	MdConnectorException mde = new MdConnectorException(
            			4,
            			MdConnectorException.MD_ERROR_ENVIRONMENT_INVALID,
						msg,
            			_SOURCECODE_);
            	
            	/* JNIにおけるエラーコードの格納  */
            	mde.setDetailParam("keyword4", msg);
            	
            	MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, msg);
            	throw mde;
            }
            
            _SOURCECODE_ = "0060302";
            String msg = new StringBuffer("FileDirectory is ").append(fileDir).toString();
            MdTrace.putTraceInfo("[Common]", _CLASSNAME_, _METHODNAME_,  _SOURCECODE_, msg);
		}

		// Appends the md subdirectory with the platform separator, e.g. a file directory F gives
		// F/md.
		return fileDir + File.separatorChar + MD;

	} /* メタデータ個別ディレクトリを返します。  */

	/**
	 * 指定されたキーを持つプロパティの値を返します。
	 *
	 * @param key プロパティ値を取得するのに必要なキー
	 * @return プロパティの値
	 *
	 */
	public static final String getProperty(String key) {

		// A null key returns null without loading the config file.
		if (key == null) {
			return null;
		}

		IniFile mdData = getMdData();
		// 設定ファイルに無い場合はデフォルト値を使用する
		String value = mdData.getIni(key);
		
		// A value from the file wins over the default; a key with no entry in defaultMap and none
		// in the file yields null.
		if (value == null) {
			value = (String) defaultMap.get(key);
		}
		return value;
	}

}
