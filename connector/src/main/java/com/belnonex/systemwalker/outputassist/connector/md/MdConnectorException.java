/*
 * Carries an md connector failure as a numeric code, plus which side reported it, an optional
 * error number, a cause, a detail text, a source-code tag and free keyword parameters. Every
 * public constructor funnels into the six-argument one, which first runs the private no-argument
 * constructor so the superclass receives -1, then overwrites the defaults. getMessage builds the
 * reported text by looking the code up in MdConnectorExceptionMap and appending either the detail
 * text or, failing that, the cause's class name and message.
 */
package com.belnonex.systemwalker.outputassist.connector.md;

import com.belnonex.systemwalker.outputassist.connector.ConnectorException;

import java.util.HashMap;

@SuppressWarnings({"unchecked", "rawtypes","serial"})
public class MdConnectorException extends ConnectorException{

	// Named keys for setDetailParam and getDetailParam; the map itself accepts any string key,
	// these are just the agreed ones.
	public interface DetailParamKey{
		public static final String KEYWORD1 = "keyword1";
		public static final String KEYWORD2 = "keyword2";
		public static final String KEYWORD3 = "keyword3";
		public static final String KEYWORD4 = "keyword4";
	}
	// Holds one of the MD_ERROR_SENDER_* values below; every public constructor overwrites this
	// default.
	private int errorSender = MD_ERROR_SENDER_APL;//mdエラー情報.sender
	// Stays -1 when a constructor without an error-number argument is used.
	private int errorNo = -1;//mdエラー情報.errmsgno
	private int code = MD_ERROR;
	private Throwable throwable;
	private String detail;//mdエラー情報.errmsg
	private String sourceCode;//ソースコード
	// Raw map from String keys to String values; only setDetailParam writes to it, which is why
	// getDetailParam can cast its result back to String.
	private HashMap detailParam = new HashMap();
	//エラー発生元コード
	public static final int MD_SUCCESS				= 0;
	public static final int MD_ERROR_SENDER_APL		= 1;//アプリケーションエラー
	public static final int MD_ERROR_SENDER_FORM	= 2;//帳票エラー
	public static final int MD_ERROR_SENDER_OUTPUT	= 3;//出力処理エラー
	public static final int MD_ERROR_SENDER_COMMON	= 4;//共通エラー
	
	//共通エラー
	public static final int MD_ERROR					= 0x80041001;
	public static final int MD_ERROR_EXECAPL			= 0x80041002;
	public static final int MD_ERROR_PRINT				= 0x80041003;
	public static final int MD_ERROR_PARAMETER			= 0x80041004;
	public static final int MD_ERROR_ENVIRONMENT_INVALID= 0x80041005;
	public static final int MD_ERROR_NOMEM				= 0x80041006;
	public static final int MD_ERROR_NOSPACE			= 0x80041007;
	public static final int MD_ERROR_NORESOURCE			= 0x80041008;
	public static final int MD_ERROR_SERVICE_STOP		= 0x80041009;
	public static final int MD_ERROR_UNIQUEID_EXIST		= 0x8004100A;
	//ディレクトリ・ファイル操作固有エラー
	public static final int MD_ERROR_DIR_FAIL				= 0x80042001;
	public static final int MD_ERROR_DIR_INVALID			= 0x80042002;
	public static final int MD_ERROR_DIR_ACCESS_DENIED	= 0x80042003;
	public static final int MD_ERROR_DIR_READONLY			= 0x80042004;
	public static final int MD_ERROR_FILE_FAIL				= 0x80043001;
	public static final int MD_ERROR_FILE_INVALID		= 0x80043002;
	public static final int MD_ERROR_FILE_ACCESS_DENIED	= 0x80043003;
	public static final int MD_ERROR_FILE_NOTEXIST		= 0x80043004;
	public static final int MD_ERROR_FILE_TOOBIG		= 0x80043005;
	public static final int MD_ERROR_FILE_SHARING_VIOLATION= 0x80043006;
	public static final int MD_ERROR_FILE_EXIST			= 0x80043007;
	public static final int MD_ERROR_FILE_COMPRESS_FAIL	= 0x80043008;
	public static final int MD_ERROR_FILE_CONVCODE_FAIL = 0x80043009;
	//トランスポート固有エラー
	public static final int MD_ERROR_TRANS_NETWORKS			= 0x80044001;
	public static final int MD_ERROR_TRANS_NETWORKS_PATH	= 0x80044002;
	public static final int MD_ERROR_TRANS_NETWORKS_UNRESOLVED	= 0x80044003;
	public static final int MD_ERROR_TRANS_BUSY					= 0x80044004;
	public static final int MD_ERROR_TRANS_ACCESS_DENIED		= 0x80044005;
	public static final int MD_ERROR_TRANS_SHUTDOWN				= 0x80044006;
	public static final int MD_ERROR_TRANS_STOP					= 0x80044007;
	public static final int MD_ERROR_TRANS_NOTINSTALL			= 0x80044008;
	public static final int MD_ERROR_TRANS_REMOTEVL				= 0x80044009;
	
	//印刷プロセスエラー
	public static final int MD_ERROR_PRPRINT_SPLDEL			= 0x80045001;
	public static final int MD_ERROR_PRPRINT_SPLPAUSE		= 0x80045002;
	public static final int MD_ERROR_PRPRINT_SPLOFFLINE		= 0x80045003;
	public static final int MD_ERROR_PRPRINT_SPLPAPEROUT	= 0x80045004;
	public static final int MD_ERROR_PRPRINT_SPLERROR		= 0x80045005;
	public static final int MD_ERROR_PRPRINT_SPLTRANS		= 0x80045006;
	public static final int MD_ERROR_PRPRINT_SPLSAVE		= 0x80045007;
	public static final int MD_ERROR_PRPRINT_SPLWAIT		= 0x80045008;
	
	//その他の予期しないエラー
	public static final int MD_ERROR_OTHER			= 0x8004FFFF;
	
	// Reachable only through this() in the six-argument constructor, so the superclass is always
	// built with -1 and the md-specific fields are set afterwards.
	private MdConnectorException(){
		super(-1);
	}
	
	// The shorter constructors pass null for whichever of cause, message and source code they
	// lack; the three- and four-argument forms also pass -1 as the error number.
	public MdConnectorException(int errorSender,int errorNo,int code,String msg){
		this(errorSender,errorNo,code,null,msg,null);
	}
	
	public MdConnectorException(int errorSender,int errorNo, int code, String msg, String sourceCode) {
		this(errorSender,errorNo,code,null,msg,sourceCode);
	}
	
	public MdConnectorException(int errorSender,int errorNo, int code, Throwable e) {
		this(errorSender,errorNo,code,e,null,null);
	}
	
	public MdConnectorException(int errorSender,int errorNo, int code, Throwable e, String sourceCode) {
		this(errorSender,errorNo,code,e,null,sourceCode);
	}

	// Every other public constructor ends here; msg becomes the detail text, which getMessage
	// prefers over the cause when both are given.
	public MdConnectorException(int errorSender,int errorNo, int code, Throwable e, String msg, String sourceCode) {
		this();
		this.errorSender = errorSender;
		this.errorNo = errorNo;
		this.code = code;
		this.throwable = e;
		this.setDetailMessage(msg);
		this.setSourceCode(sourceCode);
	}
	
	public MdConnectorException(int errorSender,int code,String msg){
		this(errorSender,-1,code,null,msg,null);
	}
	
	public MdConnectorException(int errorSender,int code,String msg,String sourceCode){
		this(errorSender,-1,code,null,msg,sourceCode);
	}
	
	// The five-argument call resolves to the (int, int, int, Throwable, String) constructor, so
	// sourceCode ends up null.
	public MdConnectorException(int errorSender,int code, Throwable e) {
		this(errorSender,-1,code,e,null);
	}
	
	public MdConnectorException(int errorSender,int code, Throwable e, String sourceCode) {
		this(errorSender,-1,code,e,null,sourceCode);
	}

	public int getCode() {
		return code;
	}

	public String getDetailMessage() {
		return detail;
	}

	// Returns null for a key that was never set.
	public String getDetailParam(String key) {
		return (String)this.detailParam.get(key);
	}

	public int getErrorNo() {
		return errorNo;
	}

	public int getErrorSender() {
		return errorSender;
	}

	// Example: with detail "disk full", the result is the mapped text for code followed by "(disk
	// full)"; with no detail but a cause whose message is "x", the suffix is "(" + cause class
	// name + " is occured, message:x)".
	public String getMessage() {
		StringBuffer msg = new StringBuffer();
		msg.append(MdConnectorExceptionMap.errCode2Msg(this.code));
		//detailとエラーメッセージをmessageにセットする
		String detailMsg = null;
		// A non-null detail wins even when a cause is also present.
		if (this.detail != null){
			detailMsg = new StringBuffer("(").append(this.detail).append(")").toString();
		}else if(this.throwable != null){
			String throwableMsg = this.throwable.getMessage();
			// A cause whose message is null adds no suffix, leaving only the mapped code text.
			if (throwableMsg != null){
				detailMsg = new StringBuffer("(").append(this.throwable.getClass().getName()).append(" is occured, message:").append(this.throwable.getMessage()).append(")").toString();
			}
		}
		if (detailMsg != null){
			msg.append(detailMsg);
		}
		return msg.toString();
	}

	public String getSourceCode() {
		return sourceCode;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	public void setDetailMessage(String detail) {
		this.detail = detail;
	}

	public void setDetailParam(String key, String value) {
		this.detailParam.put(key, value);
	}

	public void setErrorNo(int errorNo) {
		this.errorNo = errorNo;
	}

	public void setErrorSender(int errorSender) {
		this.errorSender = errorSender;
	}

	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

}
