/*
 * Holds the settings for one form-output job and owns a native connector created through JNI. A
 * static initializer loads one of three native libraries before any instance exists. Each
 * constructor then creates the connector in native code and throws a ConnectorException if that
 * call returns a non-zero code. The public setters check their arguments and store them under the
 * instance lock, and the protected getters hand the values back to code in the same package, such
 * as FormsStream. cleanup, also run from finalize, releases the connector only when the handle is
 * non-zero.
 */
package com.belnonex.systemwalker.outputassist.connector;

import java.sql.Connection;

public class FormsFile  implements FormBase {
	/*
	 * ＪＮＩクラス定義
	 */
	
	//////////////////////////////////////////////////
	//マスタライブラリデータの読み込み(start /end)	//
	//////////////////////////////////////////////////
	static {
		// The library names are tried in a fixed order, stopping at the first that loads; a later
		// name is tried only when every earlier one has failed.
		try {
			System.loadLibrary( "f3gbcjni" );
		} catch ( UnsatisfiedLinkError fse ) {
			// Each failure message is kept in quotes so the final error names all three attempts,
			// joined by " or ".
			String		msgs		= "\"" + fse.getMessage() + "\" or ";
			try {
				System.loadLibrary( "f4gbcjni" );
			} catch ( UnsatisfiedLinkError fse1 )	{
				msgs	+= "\"" + fse1.getMessage() + "\" or ";
				try {
					System.loadLibrary( "f6gbcjni" );
				} catch ( UnsatisfiedLinkError fse2 ) {
					msgs	+= "\"" + fse2.getMessage() + "\"";
					// Thrown from the static initializer, so the class fails to initialize and no
					// FormsFile can be created when none of the three libraries loads.
					throw new UnsatisfiedLinkError( msgs );
				}
			}
		}
	}
	/*
	 * ファイル由来の定義
	 */
	public final static int GRPOUT_NOGRP		= 1;
	public final static int GRPOUT_GRP			= 2;
	/**
	 * Delimiter mode codes; setGrpDelimitMode stores any int without checking it against these
	 * values.
	 */
	public final static int DELIMIT_ANY			= 1;
	public final static int DELIMIT_SPACE		= 2;
	public final static int DELIMIT_TAB			= 3;
	public final static int DELIMIT_FIXED		= 4;
	public final static int DELIMIT_FIXEDDELIMIT	= 5;
	public final static int DELIMIT_XML			= 6;
	
	////変数定義//////////////////////////////////
	private long handle;				//ハンドル
	/**
	 * Set only by the transaction constructor and only after its native call returns 0; the String
	 * constructor leaves it null.
	 */
	private Connection dbConnection;	//DB接続の制御データ定義用
	/**
	 * Set only by the String constructor on success, so it stays null after FormsFile(), which
	 * passes null.
	 */
	private String assets;				//アセットディレクトリ定義用変数
	private String name;				//登録済スクリプト定義用変数
	private String pathname;			//帳票データファイル定義用変数
	private int group;					//グループ結果ファイル生成用変数
	private String names;				//帳票情報定義用変数
	private int mode;					//グループ区切り方式定義用変数
	private String delimit;				//グループ区切り定義用変数
	private int length;					//ページ長グループ区切り定義用変数
	private int encoding;				//文字コード定義用変数
	private int euctype;				//データ構造種別
	private boolean replace;			//置き換え指定情報定義用変数
	private String xmlroot;				//XMLデータ変換指定ルート部定義用変数
	private boolean cbform;				//CBフォーム指定
	private String cbfilename;			//ＣＢファイル名指定
	
	/*
	 * コンストラクタ
	 */
	public FormsFile()
		throws ConnectorException
	{
		// Delegates with a null asset directory, so the native connector is created with no
		// directory and getAssetDir returns null.
		this((String)null);
	}
	
	/**
	 * Builds the connector from tranhandle instead of an asset directory, passing null for the
	 * directory; FormsStream uses this form through its own protected constructor.
	 */
	protected FormsFile(long tranhandle, Connection dbConnection)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:FormsFile(int, Connection)", 0);
		int		errcode;
		errcode = 0;
		try {
			synchronized ( this ) {
				errcode = 0;
				// A non-zero return is the native error code; it is thrown below, after the lock
				// is released, as a ConnectorException carrying that code.
				errcode				= CreateTransactionConnectorJNI( null, tranhandle );
				if ( errcode == 0 ) {
					this.dbConnection	= dbConnection;			//DB接続の制御データを保存する
				}
			}
			if ( errcode != 0 )
				throw( new ConnectorException(errcode) );
		} catch( ConnectorException ce ) {
			// Rethrown as it is so that the Throwable handler below does not wrap it a second
			// time.
			throw(ce);
		} catch( Throwable th ) {
			// Any other throwable, including an Error from the native call, becomes an
			// internal-error ConnectorException that is given the throwable and its text.
			throw( new ConnectorException( ConnectorException.OAJC_ERROR_INTERNAL, th, th.toString() ) );
		}
	}
	
	public FormsFile(String assets)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:FormsFile(String)\nassets:" + assets, 0);
		int		errcode;
		errcode = 0;
		try {
			synchronized ( this ) {
				errcode = 0;
				// Example: new FormsFile("dir") passes "dir" and a null URL; on a zero return
				// getAssetDir later yields "dir", while on a non-zero return assets stays null and
				// the constructor throws.
				errcode				= CreateConnectorJNI( assets, null );
				if ( errcode == 0 )				//アセットディレクトリを保存する
					this.assets			= assets;
			}
			if ( errcode != 0 )
				throw( new ConnectorException(errcode) );
		} catch( ConnectorException ce ) {
			throw(ce);
		} catch( Throwable th ) {
			throw( new ConnectorException( ConnectorException.OAJC_ERROR_INTERNAL, th, th.toString() ) );
		}
	}
	/*
	 * コネクタの生成
	 *	[引数]	アセットディレクトリ
	 *			DBのURL(文字列)
	 *	[返り値]
	 *	[例外]
	 */
	private native int CreateConnectorJNI(String assets, String url);
	private native int CreateTransactionConnectorJNI(String assets, long tranhandle);
	/*
	 * クリーンアップ処理
	 *	[引数]
	 *	[返り値]
	 *	[例外]	ConnectorException
	 */
	public void cleanup() throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:cleanup()", 0);
		int		errcode;
		errcode = 0;
		synchronized ( this ) {
			// When the handle is zero nothing is released and no exception is raised, so calling
			// cleanup again does no harm.
			if ( handle != 0L ) {
				try {
					// Runs under the instance lock, the same one getHandle takes, so getHandle
					// waits until the native delete has returned.
					errcode					= DeleteConnectorJNI( handle );
					if ( errcode != 0 ) {
						throw( new ConnectorException(errcode) );
					}
				} catch( ConnectorException ce ) {
					throw(ce);
				} catch( Throwable th ) {
					throw( new ConnectorException( ConnectorException.OAJC_ERROR_INTERNAL, th, th.toString() ) );
				}
			}
		}
	}
	/*
	 * コネクタの削除
	 *	[引数]	ハンドル
	 *	[返り値]
	 *	[例外]
	 */
	private native int DeleteConnectorJNI(long handle);
	
	/*
	 * ファイナライザ
	 *	[引数]
	 *	[返り値]
	 *	[例外]
	 */
	protected void finalize()
		throws ConnectorException
	{
		// Runs when the garbage collector finalizes the object; the JVM ignores an exception
		// thrown from finalize.
		cleanup();
	}
	
	protected String getAssetDir()
	{
		return( assets );
	}
	protected String getCbFile()
	{
		return( cbfilename );
	}
	protected boolean getCbForm()
	{
		return( cbform );
	}
	protected boolean getCodeconvReplace()
	{
		return( replace );
	}
	protected String getDataFileName()
	{
		return( pathname );
	}
	protected int getDataFile_encoding()
	{
		return (encoding );
	}
	protected Connection getDbConnection()
	{
		return( dbConnection );
	}
	protected int getFileType()
	{
		return( euctype );
	}
	protected int getGrpBytes()
	{
		return( length );
	}
	protected String getGrpDelimit()
	{
		return( delimit );
	}
	protected int getGrpDelimitMode()
	{
		return( mode );
	}
	protected int getGrpOut()
	{
		return( group );
	}
	protected long getHandle()
	{
		long	h;
		// Read under the instance lock so it waits for a cleanup in progress and sees the latest
		// value written under that lock.
		synchronized( this ) {		//一貫性を保証する
			h								= handle;
		}
		return( h );
	}
	protected String getLcForm()
	{
		return( names );
	}
	protected String getScriptFile()
	{
		return( name );
	}
	protected String getXmlDataRoot()
	{
		return( xmlroot );
	}
	
	public void setCbFile(String cbfileName)		//CBファイル指定
		throws ConnectorException
	{		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:setCbFile(String)\ncbfilename:" + cbfileName, 0);

		// Null and empty names are rejected with INVALID_PARAMETER before the lock is taken,
		// leaving the stored value unchanged; a string of spaces passes, since only the length is
		// tested.
		if ( cbfileName == null )
				throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
												"parameter is null." ) );
		
		if ( cbfileName.length() == 0 )
				throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
												"parameter is blank." ) );
		
		synchronized ( this ) {
		this.cbfilename					= cbfileName;
		}

	}
	
	public void setCbForm(boolean cbform)
	throws ConnectorException
{				
	ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
										"[Java]FormsFile:setCbForm(boolean)\ncbform:" + cbform, 0);

	synchronized ( this ) {
		this.cbform					= cbform;
	}
}

	/*
	 * 
	 * [引数]	置き換えあり: true
	 *			置き換えなし: false
	 *	[返り値]
	 *	[例外]
	 */
	public void setCodeconvReplace(boolean replace)
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:setCodeconvReplace(boolean)\nreplace:" + replace, 0);

		synchronized ( this ) {
		this.replace					= replace;
		}

	}
	
	/*
	 * 帳票データファイルを指定する（文字コードの記載なしの場合）
	 *	[引数]	ファイル名
	 *	[返り値]
	 *	[例外]
	 */
	public void setDataFile(String pathname)
		throws ConnectorException
	{
		// Uses encoding 0, so this form and setDataFile(pathname, 0) leave the same state.
		setDataFile(pathname, 0);
	}
	
	/*
	 * 帳票データファイルを指定する（文字コードの記載ありの場合）
	 *
	 * [引数] ファイル名
	 *        文字コード値
	*/
	public void setDataFile(String pathname, int encoding)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:setDataFile(String, int)\npathname:" + pathname + "\nencoding:" + Integer.toString(encoding), 0);
	
		// Both checks run before the lock, so on a bad pathname neither the path nor the encoding
		// is changed.
		if ( pathname == null )		
				throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
												"parameter is null." ) );
		
		if ( pathname.length() == 0 )
				throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
												"parameter is blank." ) );

		// Path and encoding are written together under one lock, so the two fields are never
		// updated apart.
		synchronized ( this ) {
			this.pathname					= pathname;
 			this.encoding					= encoding;	
		}
	}
	
	
	/*
	 * 帳票データファイルの文字コードのみを変更する
	 *	[引数]	文字コード値
	 *	[返り値]
	 *	[例外]
	 */
	public synchronized void setDataFile_encoding(int encoding)
		throws ConnectorException
	{
			// Changes only the encoding and keeps the stored path; unlike setDataFile it writes no
			// trace log and accepts any value.
			this.encoding					= encoding;	
	}
	
	/*
	 *	ファイル種別を指定する
	 *		[引数]	ファイル種別の指定 
	 *	[返り値]
	 */
	public void setFileType(int code)
	throws ConnectorException
	{
	ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
										"[Java]FormsFile:setFileType(int)\ncode:" + Integer.toString(code), 0);
	synchronized ( this ) {		//一貫性を保証する
		// Any int is kept with no range check, and getFileType returns it unchanged.
		this.euctype					= code;
	}
}

	/*
	 * 固定バイト長を指定する
	 *	[引数]	length 固定バイト長(１ページの幅)
	 *	[返り値]
	 */
	public void setGrpBytes(int length)
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:setGrpBytes(int)\nlength:" + Integer.toString(length), 0);
		synchronized ( this ) {
		// No check on length: zero or negative values are stored and returned by getGrpBytes as
		// given.
		this.length					= length;
		}
	}

	/*
	 * 区切り文字を指定する
	 *	[引数]	delimit 区切り文字
	 *	[返り値]
	 *	[例外]
	 */
	public void setGrpDelimit(String delimit)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:setGrpDelimit(String)\ndelimit:" + delimit, 0);

		// Same null and empty rules as setCbFile; only a delimiter of at least one character is
		// stored.
		if ( delimit == null )
				throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
													"parameter is null." ) );
		if ( delimit.length() == 0 )
				throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
										"parameter is blank." ) );
		
		synchronized ( this ) {
		this.delimit				= delimit;
		}

	}

	/*
	 *	グループ区切り方式を指定する
	 *	[引数]	mode 区切り方式
	 *	[返り値]
	 */
	public void setGrpDelimitMode(int mode)
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:setGrpDelimitMode(int)\nmode:" + Integer.toString(mode), 0);
		synchronized ( this ) {
		this.mode					= mode;
		}
	}

	/*
	 *　グループ化指定
	 *	[引数]	group GRPOUT_NOGRP:指定なし  GRPOUT_GRP:指定あり
	 *	[返り値]
	 */
	public void setGrpOut(int group)
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:setGrpOut(int)\ngroup:" + Integer.toString(group), 0);
		
		synchronized ( this ) {
		// Any int is accepted, not only GRPOUT_NOGRP or GRPOUT_GRP.
		this.group					= group;
		}

	}

	/*
	 *　liscnvin/chvw32フォーム情報ファイルを指定する
	 *	[引数]	liscnvin/chvw32フォーム情報ファイル
	 *	[返り値]
	 *	[例外]
	 */
	public void setLcForm(String names)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:setLcForm(String)\nnames:" + names, 0);

		if ( names == null )
				throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
												"parameter is null." ) );
			
		if ( names.length() == 0 )
				throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
												"parameter is blank." ) );

		synchronized ( this ) {
		// Stored only after both checks pass, so a rejected value leaves the earlier form
		// information in place.
		this.names					= names;
		}

	}
	/*
	 *　制御情報ファイルを指定する
	 *	[引数]	制御情報ファイル
	 *	[返り値]
	 *	[例外]
	 */
	public void setScriptFile(String name)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:setScriptFile(String)\nname:" + name, 0);

		if ( name == null )
				throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
											"parameter is null." ) );
			
		if ( name.length() == 0 )
				throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
											"parameter is brank." ) );

		synchronized ( this ) {
		// Stored only after both checks pass; getScriptFile then returns this exact string.
		this.name					= name;
		}

	}

	/*
	 *　XMLデータ変換をラインプリンタ型データのルート部を指定する
	 *	[引数]	ルート部
	 *	[返り値]
	 *	[例外]
	 */
	public void setXmlDataRoot(String xmlroot)
		throws ConnectorException
	{
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
											"[Java]FormsFile:setXmlDataRoot(String)\nxmlroot:" + xmlroot, 0);

		if ( xmlroot == null )
				throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
											"parameter is null." ) );
			
		if ( xmlroot.length() == 0 )
				throw( new ConnectorException( ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
											"parameter is blank." ) );

		synchronized ( this ) {
		// Stored only after both checks pass; getXmlDataRoot returns it unchanged.
		this.xmlroot					= xmlroot;
		}

	}
}
