/*
 * Checked exception that carries a numeric error code and builds its message from a resource
 * lookup. Every constructor ends in the three-argument form, which asks err2Msg for the message,
 * writes it to the trace log twice and stores the code and the throwable for getCode and
 * getThrowable. The constants split the codes into general, conversion and form-processing groups.
 */
package com.belnonex.systemwalker.outputassist.connector;

import java.util.MissingResourceException;

/**
 * Class OwfException
 * ユーザアプリケーションが扱うエラーメッセージを定義するクラスです.
 * OWFツールが返すエラーコードに基づいた対応するエラーメッセージを画面に出力します。
 */
public class OwfException extends Exception
{
	private	int			code;
	/**
	 * Kept in its own field and not passed to super, so getCause does not return it; getThrowable
	 * does.
	 */
	private Throwable	throwable;
	
	//例外発生
	public static final	int OWF_ERROR_ACCESS_DENIED			= 1;
	public static final	int OWF_ERROR_ARC_CORRUPTED			= 2;
	public static final	int OWF_ERROR_ARC_FULL				= 3;
	public static final	int OWF_ERROR_CANNOT_WRITE			= 5;
	/** The Constant CRC. */
	public static final	int OWF_ERROR_CRC_OWF				= 6;
	public static final	int OWF_ERROR_DISK_FULL				= 7;
	public static final	int OWF_ERROR_INVALID_HANDLE		= 8;
	public static final	int OWF_ERROR_INVALID_NAME			= 9;
	public static final	int OWF_ERROR_INVALID_PARAMETER		= 10;
	public static final int OWF_ERROR_NOT_ENOUGH_MEMORY		= 12;
	public static final	int OWF_ERROR_UNKNOWN				= 14;
	
	// 変換処理用のエラーコード
	public static final	int OWF_ERROR_CODE_CONVERT			= 101;
	public static final	int OWF_ERROR_FILE_EXIST			= 102;
	
	//帳票処理のエラーコード
	public static final int OWF_ERROR_ENVIRONMENT				= 254;	//環境情報ファイル操作に関するエラー
	public static final int OWF_ERROR_ENV_ACCESS_DENIED		= 201;	//環境情報ファイルアクセス時のエラー全般
	public static final int OWF_ERROR_ENV_CORRUPTED				= 202;	//環境情報ファイルが未定義又は異常時
	public static final int OWF_ERROR_FONTFILE_ACCESS_DENIED	= 203;	//フォントファイルアクセス時のエラー全般
	public static final int OWF_ERROR_INVALID_FONT				= 204;	//フォントファイルが未定義又は異常時
	public static final int OWF_ERROR_EUDCFILE_ACCESS_DENIED	= 205;	//外字ファイルアクセス時のエラー全般
	public static final int OWF_ERROR_NOT_FIND_FACENUMBER		= 206;	//指定したフォント種別(内部)が存在しない時
	public static final int OWF_ERROR_FORM_ERROR				= 207;	//フォーム定義情報に関するエラー
	public static final int OWF_ERROR_FORM_ACCESS				= 208;	//フォーム定義情報アクセスエラー
	public static final int OWF_ERROR_FORM_INVALID				= 209;	//フォーム定義情報が未定義又は異常時
	public static final int OWF_ERROR_DATAFILE_ACCESS			= 210;	//入力ファイルアクセス時のエラー全般
	public static final int OWF_ERROR_DATAFILE_INVALID			= 211;	//入力ファイルが未定義又は異常時
	public static final int OWF_ERROR_WORKFILE_CREATE			= 212;	//ワークファイルの作成に失敗時のエラー
	public static final int OWF_ERROR_MAPFONT_READ				= 213;	//マップフォント情報の読み込みエラー
	public static final int OWF_ERROR_MAPFONT_ANALYZE			= 214;	//マップフォント情報の解析エラー
	public static final int OWF_ERROR_PRTINFO_READ				= 215;	//用紙情報ファイルの読み込みエラー
	public static final int OWF_ERROR_PRTINFO_ANALYZE			= 216;	//用紙情報ファイルの解析エラー
	public static final int OWF_ERROR_INTERNAL					= 255;	//異常時

/**
 * コンストラクタです.<br/>
 * 本クラスからエラーメッセージを出力するために必要な情報を設定します.<br/>
 * このコンストラクタは、エラーコードを具備する引数を1引数を必須項目として扱います。<br/>
 * 必須項目の設定をもとに、メソッドgetMessageにより、エラーメッセージを取得することができます。
 * 
 * @param 	errorCode 			エラーコード
 */
	public OwfException(int errorCode)
	{
		// A new Throwable is stored when none is given, so getThrowable is non-null for this
		// constructor and the String one.
		this(errorCode, new Throwable());
	}
/**
 * コンストラクタです.<br/>
 * 本クラスからエラーメッセージを出力するために必要な情報を設定します.<br/>
 * このコンストラクタは、エラーコードを具備する引数を1引数を必須項目として扱います。<br/>
 * 必須項目の設定をもとに、メソッドgetMessageにより、エラーメッセージを取得することができます。
 * 
 * @param 	errorCode 			エラーコード
 * @param	MSG_Source			引数（呼ばれた側のメッセージ）
 */
	public OwfException( int errorCode, String MSG_Source )
	{
		this(errorCode, new Throwable(), MSG_Source );
	}
	
/**
 * コンストラクタです.<br/>
 * 本クラスからエラーメッセージを出力するために必要な情報を設定します.<br/>
 * このコンストラクタは、エラーコードを具備する引数を1引数を必須項目として扱います。<br/>
 * 必須項目の設定をもとに、メソッドgetMessageにより、エラーメッセージを取得することができます。<br/>
 * 
 * @param 	errorCode 			エラーコード
 * @param 	throwable			スローされた例外情報
 */
	public OwfException(int errorCode, Throwable throwable)
	{
		this( errorCode, throwable,null );
	}

	/**
	 * コンストラクタです.<br/>
	 * 本クラスからエラーメッセージを出力するために必要な情報を設定します.<br/>
	 * このコンストラクタは、エラーコードを具備する引数を1引数を必須項目として扱います。<br/>
	 * 必須項目の設定をもとに、メソッドgetMessageにより、エラーメッセージを取得することができます。<br/>
	 * 
	 * @param 	errorCode 			エラーコード
	 * @param 	throwable			スローされた例外情報
	 * @param	MSG_Source			引数（呼ばれた側のメッセージ）
	 */
	public OwfException(int errorCode, Throwable throwable,String MSG_Source)
	{
		// err2Msg has to be static because it runs inside the super call, before any field of this
		// instance is set.
		super( err2Msg(errorCode,MSG_Source));
		code		= errorCode;
		this.throwable	= throwable;
	}
	
/**
 * リソースマネージャを使用し、エラーコードに対応するエラーメッセージを取得します.<br/>
 * 
 * @param		code				エラーコード.
 * @param		MSG_Source			引数（呼ばれた側のメッセージ）
 * @return 							エラーメッセージ.
 */
	private static final String err2Msg(int code,String MSG_Source)
	{

		String retMsg	= null;
		ResourceManager resourceManager = ResourceManager.getInstance();
		try {
			// Only MissingResourceException from this lookup is handled; any other exception
			// leaves the constructor.
			retMsg = resourceManager.getResourceMessage( code );
		}  catch(MissingResourceException mre) {
			// エラーコードが不正の場合、リソースからエラーメッセージが取り出せない。
			// この場合は、OWF_ERROR_UNKNOWN のエラーメッセージを取り出す。
			try {
				// Falls back to the OWF_ERROR_UNKNOWN message, so the text no longer matches the
				// code while getCode still returns the original one; if this lookup also fails,
				// the text becomes "0x" plus the hex form of 14, that is "0xe".
				retMsg = resourceManager.getResourceMessage( OWF_ERROR_UNKNOWN );
			} catch ( Throwable else_th ) {
				// それも取得できない場合はエラーコードの16進表記とする
				retMsg	= "0x".concat( Integer.toHexString(OWF_ERROR_UNKNOWN) );
			}
		}
		// Both trace calls append MSG_Source directly, so a null source shows as "(null)" in the
		// log but not in the returned message.
		ConnectorMessageLog.outputTraceLog(1,0,"[Java]OwfException:"+retMsg+"("+MSG_Source+")",code);
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
										ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
										"[Java]OwfException:"+retMsg+"("+MSG_Source+")", 0);
		// Example: a message "M" with source "S" returns "M(S)"; with a null source it returns
		// "M".
		return ( (MSG_Source == null) ?
				retMsg : retMsg+"("+MSG_Source+")" );
	}
//対ユーザ情報
	/*
	 * エラーコードを得る
	 *	[引数]
	 *	[返り値]	エラーコード
	 */
	public int getCode()
	{
		return( code );
	}
	/*
	 * 原因となった例外情報を得る
	 *	[引数]
	 *	[返り値]
	 */
	public Throwable getThrowable()
	{
		return(throwable);
	}
}
