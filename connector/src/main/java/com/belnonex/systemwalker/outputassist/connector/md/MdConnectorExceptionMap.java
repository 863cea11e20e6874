/*
 * Translates connector failures into MD error codes, sender codes, detail text, recovery codes and
 * syslog message IDs through static lookup tables. getMdErrorCode takes a ConnectorException. When
 * its code marks a wrapped RemoteException or OwfException, the inner exception's code is looked
 * up in the PRSA or OWF table; otherwise the connector code itself is looked up in the OAJC table,
 * and the matched row yields an MdConnectorExceptionInf. getRecoveryErrorCode makes the same
 * three-way choice against the recovery tables, starting from the ConnectorException held inside
 * an MdConnectorException, and getSyslogCode maps an MD code to a syslog ID. Every lookup is a
 * linear scan in which the first matching row wins and a miss gives null or -1.
 */
package com.belnonex.systemwalker.outputassist.connector.md;

import com.belnonex.systemwalker.outputassist.mdlog.SyslogMessageCode;
import com.belnonex.systemwalker.outputassist.connector.ConnectorException;
import com.belnonex.systemwalker.outputassist.connector.OwfException;
import com.belnonex.systemwalker.outputassist.connector.RemoteException;
import jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdRecoveryErrorCode;

import java.util.ResourceBundle;

/**
 * Holds only static tables and static methods, so callers need no instance. The three MD tables
 * are read only by getMdErrorCode, while the recovery and syslog tables are public arrays that
 * other classes can read directly. Each MD table row is {source code, MD code, sender marker}.
 * Lookups compare only column 0 and stop at the first hit, so a row added below an existing row
 * with the same key would never be reached.
 */
public class MdConnectorExceptionMap {
	
	//MDエラー送出元
	private final static int MD_ERROR_SENDER_LOCAL	= 0;
	/**
	 * LOCAL and REMOTE are only the third-column markers of the MD tables that follow and are
	 * never returned as they are: getErrorSenderCode turns each marker, together with the caller's
	 * errSender, into the sender code stored in MdConnectorExceptionInf. Every row of the OAJC and
	 * OWF MD tables carries LOCAL, while the PRSA table mixes both. The same MD code, such as
	 * MD_ERROR_NOMEM, can therefore come back with different senders depending on which PRSA code
	 * matched.
	 */
	private final static int MD_ERROR_SENDER_REMOTE	= 1;
	
	//OAJCエラーコード＝＞MDエラーコード対応マップ(MDエラー送出元LOCAL)
	private final static int[][] OAJC_MD_ERRORMAP = {
		 // OAJCコード		MDエラーコード		送出先	
		{ConnectorException.OAJC_ERROR_OUTOFMEMORY,	MdConnectorException.MD_ERROR_NOMEM	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_DISK_FULL,	MdConnectorException.MD_ERROR_NORESOURCE	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_NO_SYSTEM_RESOURCES,	MdConnectorException.MD_ERROR_NORESOURCE	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_ACCESS_DENIED,	MdConnectorException.MD_ERROR_FILE_ACCESS_DENIED	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_SHARING_VIOLATION,	MdConnectorException.MD_ERROR_FILE_SHARING_VIOLATION	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_FILE_NOT_FOUND,	MdConnectorException.MD_ERROR_FILE_NOTEXIST	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_INTERNAL,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_INVALID_HANDLE,	MdConnectorException.MD_ERROR_OTHER	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_INVALID_PARAMETER,	MdConnectorException.MD_ERROR_PARAMETER	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_INVALID_SCRIPT,	MdConnectorException.MD_ERROR_FILE_INVALID	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_BAD_ENVIRONMENT,	MdConnectorException.MD_ERROR_ENVIRONMENT_INVALID	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_OTHER,	MdConnectorException.MD_ERROR_OTHER	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_PRINTOUT,	MdConnectorException.MD_ERROR_EXECAPL	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_QUERY,	MdConnectorException.MD_ERROR_OTHER	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_SPOOL_DELETED,	MdConnectorException.MD_ERROR_PRPRINT_SPLDEL	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_SPOOL_PAUSE,	MdConnectorException.MD_ERROR_PRPRINT_SPLPAUSE	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_SPOOL_OFFLINE,	MdConnectorException.MD_ERROR_PRPRINT_SPLOFFLINE	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_SPOOL_PAPEROUT,	MdConnectorException.MD_ERROR_PRPRINT_SPLPAPEROUT	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_SPOOL_DEVERROR,	MdConnectorException.MD_ERROR_PRPRINT_SPLERROR	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_SPOOL_FWERROR,	MdConnectorException.MD_ERROR_PRPRINT_SPLTRANS	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_SPOOL_SAVEERROR,	MdConnectorException.MD_ERROR_PRPRINT_SPLSAVE	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_SPOOL_MESSAGE,	MdConnectorException.MD_ERROR_PRPRINT_SPLWAIT	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_QUERYNODATA,	MdConnectorException.MD_ERROR_OTHER	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_CHARCNV,	MdConnectorException.MD_ERROR_FILE_CONVCODE_FAIL	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_NOT_SUPPORTED,	MdConnectorException.MD_ERROR_OTHER	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_DATASOURCE_PRDSEXEC_ERROR,	MdConnectorException.MD_ERROR_OTHER	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_DATASOURCE_RECORDANDDSEXEC,	MdConnectorException.MD_ERROR_OTHER	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_DATASOURCE_DS_TWICEEXECDB,	MdConnectorException.MD_ERROR_OTHER	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_NAVI,	MdConnectorException.MD_ERROR_OTHER	,MD_ERROR_SENDER_LOCAL},
		{ConnectorException.OAJC_ERROR_NAVI_NODATA,	MdConnectorException.MD_ERROR_OTHER	,MD_ERROR_SENDER_LOCAL},
	};
	
	//PRSAリモートエラーコード＝＞MDエラーコード対応マップ
	private final static int[][] PRSA_MD_ERRORMAP = {
			// PRSAコード		MDエラーコード		送出先	
		{-2147287039,	MdConnectorException.MD_ERROR_PRINT	,MD_ERROR_SENDER_REMOTE},
		{-2147287020,	MdConnectorException.MD_ERROR_PARAMETER	,MD_ERROR_SENDER_REMOTE},
		{-2147287019,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_REMOTE},
		{-2147287018,	MdConnectorException.MD_ERROR_ENVIRONMENT_INVALID	,MD_ERROR_SENDER_REMOTE},
		{-2147287017,	MdConnectorException.MD_ERROR_TRANS_BUSY	,MD_ERROR_SENDER_REMOTE},
		{-2147287016,	MdConnectorException.MD_ERROR_TRANS_NETWORKS	,MD_ERROR_SENDER_REMOTE},
		{-2147287015,	MdConnectorException.MD_ERROR_TRANS_ACCESS_DENIED	,MD_ERROR_SENDER_REMOTE},
		{-2147287014,	MdConnectorException.MD_ERROR_TRANS_SHUTDOWN	,MD_ERROR_SENDER_REMOTE},
		{-2147287013,	MdConnectorException.MD_ERROR_TRANS_STOP	,MD_ERROR_SENDER_REMOTE},
		{-2147287012,	MdConnectorException.MD_ERROR_TRANS_NETWORKS_PATH	,MD_ERROR_SENDER_REMOTE},
		{-2147287011,	MdConnectorException.MD_ERROR_TRANS_NETWORKS_UNRESOLVED	,MD_ERROR_SENDER_REMOTE},
		{-2147287010,	MdConnectorException.MD_ERROR_TRANS_NOTINSTALL	,MD_ERROR_SENDER_REMOTE},
		{-2147287009,	MdConnectorException.MD_ERROR_FILE_COMPRESS_FAIL	,MD_ERROR_SENDER_REMOTE},
		{-2147287008,	MdConnectorException.MD_ERROR_FILE_CONVCODE_FAIL	,MD_ERROR_SENDER_REMOTE},
		{-2147287007,	MdConnectorException.MD_ERROR_EXECAPL	,MD_ERROR_SENDER_REMOTE},
		{-2147287006,	MdConnectorException.MD_ERROR_TRANS_REMOTEVL	,MD_ERROR_SENDER_REMOTE},
		{-2147287000,	MdConnectorException.MD_ERROR_NOMEM	,MD_ERROR_SENDER_LOCAL},
		{-2147286999,	MdConnectorException.MD_ERROR_NOSPACE	,MD_ERROR_SENDER_LOCAL},
		{-2147286998,	MdConnectorException.MD_ERROR_SERVICE_STOP	,MD_ERROR_SENDER_LOCAL},
		{-2147286997,	MdConnectorException.MD_ERROR_NORESOURCE	,MD_ERROR_SENDER_LOCAL},
		{-2147286996,	MdConnectorException.MD_ERROR_DIR_FAIL	,MD_ERROR_SENDER_LOCAL},
		{-2147286995,	MdConnectorException.MD_ERROR_DIR_INVALID	,MD_ERROR_SENDER_LOCAL},
		{-2147286994,	MdConnectorException.MD_ERROR_DIR_ACCESS_DENIED	,MD_ERROR_SENDER_LOCAL},
		{-2147286993,	MdConnectorException.MD_ERROR_FILE_NOTEXIST	,MD_ERROR_SENDER_LOCAL},
		{-2147286991,	MdConnectorException.MD_ERROR_FILE_FAIL	,MD_ERROR_SENDER_LOCAL},
		{-2147286990,	MdConnectorException.MD_ERROR_FILE_INVALID	,MD_ERROR_SENDER_LOCAL},
		{-2147286989,	MdConnectorException.MD_ERROR_FILE_ACCESS_DENIED	,MD_ERROR_SENDER_LOCAL},
		{-2147286988,	MdConnectorException.MD_ERROR_FILE_NOTEXIST	,MD_ERROR_SENDER_LOCAL},
		{-2147286985,	MdConnectorException.MD_ERROR_FILE_TOOBIG	,MD_ERROR_SENDER_LOCAL},
		{-2147286984,	MdConnectorException.MD_ERROR_FILE_SHARING_VIOLATION	,MD_ERROR_SENDER_LOCAL},
		{-2147286980,	MdConnectorException.MD_ERROR_NOMEM	,MD_ERROR_SENDER_REMOTE},
		{-2147286979,	MdConnectorException.MD_ERROR_NOSPACE	,MD_ERROR_SENDER_REMOTE},
		{-2147286978,	MdConnectorException.MD_ERROR_SERVICE_STOP	,MD_ERROR_SENDER_REMOTE},
		{-2147286977,	MdConnectorException.MD_ERROR_NORESOURCE	,MD_ERROR_SENDER_REMOTE},
		{-2147286976,	MdConnectorException.MD_ERROR_DIR_FAIL	,MD_ERROR_SENDER_REMOTE},
		{-2147286975,	MdConnectorException.MD_ERROR_DIR_INVALID	,MD_ERROR_SENDER_REMOTE},
		{-2147286974,	MdConnectorException.MD_ERROR_DIR_ACCESS_DENIED	,MD_ERROR_SENDER_REMOTE},
		{-2147286972,	MdConnectorException.MD_ERROR_DIR_READONLY	,MD_ERROR_SENDER_REMOTE},
		{-2147286971,	MdConnectorException.MD_ERROR_FILE_FAIL	,MD_ERROR_SENDER_REMOTE},
		{-2147286970,	MdConnectorException.MD_ERROR_FILE_INVALID	,MD_ERROR_SENDER_REMOTE},
		{-2147286969,	MdConnectorException.MD_ERROR_FILE_ACCESS_DENIED	,MD_ERROR_SENDER_REMOTE},
		{-2147286968,	MdConnectorException.MD_ERROR_FILE_NOTEXIST	,MD_ERROR_SENDER_REMOTE},
		{-2147286965,	MdConnectorException.MD_ERROR_FILE_TOOBIG	,MD_ERROR_SENDER_REMOTE},
		{-2147286964,	MdConnectorException.MD_ERROR_FILE_SHARING_VIOLATION	,MD_ERROR_SENDER_REMOTE},
		{-2147286939,	MdConnectorException.MD_ERROR_PRPRINT_SPLDEL	,MD_ERROR_SENDER_REMOTE},
		{-2147286938,	MdConnectorException.MD_ERROR_PRPRINT_SPLPAUSE	,MD_ERROR_SENDER_REMOTE},
		{-2147286937,	MdConnectorException.MD_ERROR_PRPRINT_SPLOFFLINE	,MD_ERROR_SENDER_REMOTE},
		{-2147286936,	MdConnectorException.MD_ERROR_PRPRINT_SPLPAPEROUT	,MD_ERROR_SENDER_REMOTE},
		{-2147286935,	MdConnectorException.MD_ERROR_PRPRINT_SPLERROR	,MD_ERROR_SENDER_REMOTE},
		{-2147286934,	MdConnectorException.MD_ERROR_PRPRINT_SPLTRANS	,MD_ERROR_SENDER_REMOTE},
		{-2147286933,	MdConnectorException.MD_ERROR_PRPRINT_SPLSAVE	,MD_ERROR_SENDER_REMOTE},
		{-2147286932,	MdConnectorException.MD_ERROR_PRPRINT_SPLWAIT	,MD_ERROR_SENDER_REMOTE},
		{-2147286840,	MdConnectorException.MD_ERROR_OTHER	,MD_ERROR_SENDER_REMOTE},
		{ConnectorException.OAJC_ERROR_OTHER,	MdConnectorException.MD_ERROR_OTHER	,MD_ERROR_SENDER_REMOTE},
		{-2147287005,	MdConnectorException.MD_ERROR_TRANS_ACCESS_DENIED	,MD_ERROR_SENDER_REMOTE},
		{-2147221536,	MdConnectorException.MD_ERROR_TRANS_NETWORKS	,MD_ERROR_SENDER_LOCAL},
		{-2147221535,	MdConnectorException.MD_ERROR_TRANS_SHUTDOWN	,MD_ERROR_SENDER_REMOTE},
		{-2147221534,	MdConnectorException.MD_ERROR_SERVICE_STOP	,MD_ERROR_SENDER_LOCAL},
		{-2147221533,	MdConnectorException.MD_ERROR_SERVICE_STOP	,MD_ERROR_SENDER_REMOTE},
		{-2147221532,	MdConnectorException.MD_ERROR_TRANS_NETWORKS	,MD_ERROR_SENDER_REMOTE},
		{-2147221531,	MdConnectorException.MD_ERROR_FILE_EXIST	,MD_ERROR_SENDER_LOCAL},
	};
	
	//OWFリモートエラーコード＝＞MDエラーコード対応マップ
	private final static int[][] OWF_MD_ERRORMAP = {
			// OWFコード		MDエラーコード		送出先	
		{OwfException.OWF_ERROR_ACCESS_DENIED,		MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_ARC_CORRUPTED,		MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_ARC_FULL,		MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_CANNOT_WRITE,		MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_CRC_OWF,		MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_CODE_CONVERT,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_DISK_FULL,		MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_ENV_ACCESS_DENIED,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_ENV_CORRUPTED,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_ENVIRONMENT,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_EUDCFILE_ACCESS_DENIED,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_FILE_EXIST,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_FONTFILE_ACCESS_DENIED,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_INTERNAL,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_INVALID_FONT,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_INVALID_HANDLE,		MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_INVALID_NAME,		MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_INVALID_PARAMETER,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_MAPFONT_ANALYZE,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_MAPFONT_READ,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_NOT_ENOUGH_MEMORY,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_NOT_FIND_FACENUMBER,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_UNKNOWN,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
		{OwfException.OWF_ERROR_WORKFILE_CREATE,	MdConnectorException.MD_ERROR	,MD_ERROR_SENDER_LOCAL},
	};
	
	//エラーメッセージのリソースバンドル名
    private static final String RESOURCE_BUNDLE_NAME =
        "com.belnonex.systemwalker.outputassist.connector.md.MdConnectorExceptionMsg";
	
    /**
     * MdConnectorExceptionMsgリソースバンドルよりメッセージを取得する
     * @param errcode
     * @return エラーメッセージ
     */
    public static String errCode2Msg(int errcode){
    	// getBundle resolves the bundle by name for the default locale on each call and relies on
    	// the library's own caching; if the bundle cannot be found it throws
    	// MissingResourceException instead of returning null.
    	ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
    	// The key is the code in lower-case hexadecimal without leading zeros, as
    	// Integer.toHexString writes it: 255 becomes "ff", and a negative code is written as its
    	// 32-bit two's complement, so -1 becomes "ffffffff". A code with no entry in the bundle
    	// makes getString throw MissingResourceException, so a message comes back only for codes
    	// the bundle lists.
    	String msg = bundle.getString( Integer.toHexString(errcode));
    	return msg;
    }
    
    /**
     * MDエラーコード送出元コードを決定する
     * @param se   ERROR_SENDER
     * @param msc  エラーマッピングテーブル上のMDSENDERCODE
     * @return 正式仕様のMDSENDERコード
     */
    private static int getErrorSenderCode(int se,int msc ){
    	// se is the caller's errSender and msc the marker from the matched row; only se values 1
    	// and 2 are recognised. With se 1 the marker is shifted up by one: a LOCAL row gives 1 and
    	// a REMOTE row gives 2.
    	if(se == 1){
    		if(msc == MD_ERROR_SENDER_LOCAL){
    			return 1;
    		}
    		if(msc == MD_ERROR_SENDER_REMOTE){
    			return 2;
    		}
    	}
    	// With se 2 the marker is shifted up by two: LOCAL gives 2 and REMOTE gives 3. For
    	// example, a PRSA row marked REMOTE looked up with errSender 2 yields sender 3, and with
    	// errSender 0 it falls through to -1.
    	if(se == 2){
    		if(msc == MD_ERROR_SENDER_LOCAL){
    			return 2;
    		}
    		if(msc == MD_ERROR_SENDER_REMOTE){
    			return 3;
    		}
    	}
    	//それ以外は全てUNKNOWN
    	return -1;
    }
    
    /**
     * ConnectorExceptionから
     * MdConnectorExceptionInf(エラーコード,送出元,メッセージ)を取得する
     * マップからエラーコードが見つからない場合はnullを返す
     *
     * @param ce
     * @param errSender
     * @return エラーコード・送出元コード
     */
    public static MdConnectorExceptionInf getMdErrorCode(ConnectorException ce, int errSender)
    {
    	// ce must be non-null because getCode is called before anything else. Its code decides
    	// which table is searched and whose code becomes the key.
    	int		ce_id		=	ce.getCode();
    	// Both start null and are filled only after a table row matches, so every miss returns
    	// before any text is built.
    	String	detailMsg	=	null;
    	String	msg			=	null;
  	
    	// Two connector codes mean the real cause is a wrapped exception whose own code must be
    	// looked up. Every other connector code is looked up directly in the OAJC table.
    	switch(ce_id)
    	{    		
    		//内部例外がRemoteExceptionの場合
    		case ConnectorException.OAJC_ERROR_REMOTEEXCEPTION:
    		{
    			//1.コネクタ例外からのエラーコードの抽出 
    			Throwable t = ce.getThrowable();
    			// A REMOTEEXCEPTION code without a cause gives null, the same result as an
    			// unmapped code, so callers cannot tell these two cases apart from the return
    			// value.
    			if(t==null)
    			{
    				return null;
    			}
    			// A cause of any other type also yields null, because PRSA codes are read only
    			// from a RemoteException.
    			if(t instanceof RemoteException)
    			{
    				RemoteException re	= (RemoteException)t;
    				int re_id			= re.getCode();
    				// Linear scan of the PRSA table: the first row whose key equals the remote
    				// code wins, and that row's marker is combined with errSender to give the
    				// sender code.
    				for(int i=0;i<PRSA_MD_ERRORMAP.length;i++)
    				{
    					if( PRSA_MD_ERRORMAP[i][0] == re_id )
    					{
    						// The factory stores only the MD code and sender. The detail text is
    						// written afterwards straight into the private field, which the outer
    						// class can reach because MdConnectorExceptionInf is nested in it.
    						MdConnectorExceptionInf mdInf = 
    								MdConnectorExceptionInf.getMdConnectorExceptionInf( PRSA_MD_ERRORMAP[i][1],getErrorSenderCode(errSender,PRSA_MD_ERRORMAP[i][2]) );
    						//2.詳細理由の編集
    						detailMsg = new StringBuffer("RemoteException:").append(Integer.toHexString((re.getCode()))).append(" is occured").toString();
    						//メッセージがある場合に限り詳細理由に付与
    					    msg = ce.getMessage();
    					    // The bracketed text comes from the ConnectorException's message, not
    					    // from the RemoteException's. With message "x" the detail reads
    					    // RemoteException:<hex of remote code> is occured(x); with a null
    					    // message it ends at "is occured".
    					    if(msg != null){
    					    	detailMsg = new StringBuffer(detailMsg).append("(").append(msg).append(")").toString();
    					    }
    						mdInf.detailMsg = detailMsg;
    						return mdInf;
    					}
    				}
    				// Reached when no row has the remote code, so an unmapped remote code gives
    				// null.
    				return null;
    			}
    			else
    			{
    				return null;
    			}
    		}
    		//内部例外がOwfExceptionの場合
    		case ConnectorException.OAJC_ERROR_OWFEXCEPTION:
    		{
    			//1.コネクタ例外からのエラーコードの抽出 
    			Throwable t = ce.getThrowable();
    			// Same rule as the remote branch: a missing cause gives null.
    			if(t==null)
    			{
    				return null;
    			}
    			// Only an OwfException cause is looked up here; any other cause type gives null.
    			if(t instanceof OwfException)
    			{
    				OwfException oe		= (OwfException)t;
    				int oe_id			= oe.getCode();
    				// Every OWF row maps to MD_ERROR with the LOCAL marker, so one matched OWF
    				// code differs from another only in the code written into the detail text.
    				for(int i=0;i<OWF_MD_ERRORMAP.length;i++)
    				{
    					if( OWF_MD_ERRORMAP[i][0] == oe_id )
    					{
    						MdConnectorExceptionInf mdInf = 
    								MdConnectorExceptionInf.getMdConnectorExceptionInf( OWF_MD_ERRORMAP[i][1],getErrorSenderCode(errSender,OWF_MD_ERRORMAP[i][2]) );
    						//2.詳細理由の編集
    						detailMsg = new StringBuffer("OwfException:").append(Integer.toHexString((oe.getCode()))).append(" is occured").toString();
    						//メッセージがある場合に限り詳細理由に付与
    					    msg = oe.getMessage();
    					    // Unlike the remote branch, the bracketed text here is the
    					    // OwfException's own message, so the detail shows the inner failure's
    					    // wording rather than the connector's.
    					    if(msg != null){
    					    	detailMsg = new StringBuffer(detailMsg).append("(").append(msg).append(")").toString();
    					    }
    						mdInf.detailMsg = detailMsg;
    						return mdInf;
    					}
    				}
    				// An OWF code with no row gives null.
    				return null;
    			}
    			else
    			{
    				return null;
    			}
    		}
    		// Any other connector code, including one whose exception wraps no cause, is matched
    		// against the OAJC table by its own value.
    		default:
    		{
    			// Every OAJC row carries LOCAL, so the sender code is 1 when errSender is 1, 2
    			// when it is 2, and -1 for any other errSender.
    			for(int i=0;i<OAJC_MD_ERRORMAP.length;i++)
    			{
    				if( OAJC_MD_ERRORMAP[i][0] == ce_id )
    				{    				
    					MdConnectorExceptionInf mdInf = 
								MdConnectorExceptionInf.getMdConnectorExceptionInf( OAJC_MD_ERRORMAP[i][1],getErrorSenderCode(errSender,OAJC_MD_ERRORMAP[i][2]) );
						
						//2.詳細理由の編集
						detailMsg = new StringBuffer("ConnectorException:").append(Integer.toHexString(ce.getCode())).append(" is occured").toString();
					    // The connector's own message is appended first. For OAJC_ERROR_INTERNAL
					    // with message m and cause c, the final text is ConnectorException:<hex>
					    // is occured(m), InnerException:<class of c> is occured(<message of c>).
					    msg = ce.getMessage();
					    //メッセージがある場合に限り詳細理由に付与
					    if(msg != null){
					    	detailMsg = new StringBuffer(detailMsg).append("(").append(msg).append(")").toString();
					    }
					    Throwable t = ce.getThrowable();
					    //コネクタ例外本体のコードが-2147418144の場合のみ内部例外の情報を付与する
					    if((ce.getCode() == ConnectorException.OAJC_ERROR_INTERNAL) && (t != null) ){
					    	// Uses the cause's fully qualified class name, because here the cause
					    	// can be any Throwable and has no code of its own to print.
					    	detailMsg = new StringBuffer(detailMsg).append(", InnerException:").append(t.getClass().getName()).append(" is occured").toString();
					    	// msg is reused for the cause's message. When that message is null,
					    	// only the class name is shown for the cause.
					    	msg = t.getMessage();
					    	if(msg != null){
					    		detailMsg = new StringBuffer(detailMsg).append("(").append(msg).append(")").toString();
					    	}
					    }
						// Set on every matching path before returning, so an instance from
						// getMdErrorCode always carries non-null detail text.
						mdInf.detailMsg = detailMsg;
						return mdInf;
    				}
    			}
    			// A connector code absent from the OAJC table gives null.
    			return null;
        	}
    	}
    }
    
    /**
     * OAJCエラーコード＝＞エラー回復用エラーコード変換マップ
     */
    public final static int[][] OAJC_RECOVERY_ERRORMAP = {
       //OAJC			回復エラー
    	{ ConnectorException.OAJC_ERROR_OUTOFMEMORY ,	MdRecoveryErrorCode.ERROR_OUTOFMEMORY } ,
    	{ ConnectorException.OAJC_ERROR_DISK_FULL ,	MdRecoveryErrorCode.ERROR_DISK_FULL } ,
    	{ ConnectorException.OAJC_ERROR_NO_SYSTEM_RESOURCES ,	MdRecoveryErrorCode.ERROR_NO_SYSTEM_RESOURCES } ,
    	{ ConnectorException.OAJC_ERROR_ACCESS_DENIED ,	MdRecoveryErrorCode.ERROR_FILE_ACCESS_DENIED_L } ,
    	{ ConnectorException.OAJC_ERROR_SHARING_VIOLATION ,	MdRecoveryErrorCode.ERROR_SHARING_VIOLATION } ,
    	{ ConnectorException.OAJC_ERROR_FILE_NOT_FOUND ,	MdRecoveryErrorCode.ERROR_FILE_NOTEXIST_L } ,
    	{ ConnectorException.OAJC_ERROR_INTERNAL ,	MdRecoveryErrorCode.ERROR_JAVA_INTERNAL } ,
    	{ ConnectorException.OAJC_ERROR_INVALID_HANDLE ,	MdRecoveryErrorCode.ERROR_OTHER } ,
    	{ ConnectorException.OAJC_ERROR_INVALID_PARAMETER ,	MdRecoveryErrorCode.ERROR_PARAMETER } ,
    	{ ConnectorException.OAJC_ERROR_INVALID_SCRIPT ,	MdRecoveryErrorCode.ERROR_FILE_NOTEXIST_L } ,
    	{ ConnectorException.OAJC_ERROR_BAD_ENVIRONMENT ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ ConnectorException.OAJC_ERROR_OTHER ,	MdRecoveryErrorCode.ERROR_OTHER } ,
    	{ ConnectorException.OAJC_ERROR_PRINTOUT ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ ConnectorException.OAJC_ERROR_QUERY ,	MdRecoveryErrorCode.ERROR_OTHER } ,
    	{ ConnectorException.OAJC_ERROR_SPOOL_DELETED ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLDEL } ,
    	{ ConnectorException.OAJC_ERROR_SPOOL_PAUSE ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLPAUSE } ,
    	{ ConnectorException.OAJC_ERROR_SPOOL_OFFLINE ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLOFFLINE } ,
    	{ ConnectorException.OAJC_ERROR_SPOOL_PAPEROUT ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLPAPEROUT } ,
    	{ ConnectorException.OAJC_ERROR_SPOOL_DEVERROR ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLERROR } ,
    	{ ConnectorException.OAJC_ERROR_SPOOL_FWERROR ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLTRANS } ,
    	{ ConnectorException.OAJC_ERROR_SPOOL_SAVEERROR ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLSAVE } ,
    	{ ConnectorException.OAJC_ERROR_SPOOL_MESSAGE ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLWAIT } ,
    	{ ConnectorException.OAJC_ERROR_QUERYNODATA ,	MdRecoveryErrorCode.ERROR_OTHER } ,
    	{ ConnectorException.OAJC_ERROR_CHARCNV ,	MdRecoveryErrorCode.ERROR_CHARCNV } ,
    	{ ConnectorException.OAJC_ERROR_NOT_SUPPORTED ,	MdRecoveryErrorCode.ERROR_OTHER } ,
    	{ ConnectorException.OAJC_ERROR_DATASOURCE_PRDSEXEC_ERROR ,	MdRecoveryErrorCode.ERROR_OTHER } ,
    	{ ConnectorException.OAJC_ERROR_DATASOURCE_RECORDANDDSEXEC ,	MdRecoveryErrorCode.ERROR_OTHER } ,
    	{ ConnectorException.OAJC_ERROR_DATASOURCE_DS_TWICEEXECDB ,	MdRecoveryErrorCode.ERROR_OTHER } ,
    	{ ConnectorException.OAJC_ERROR_NAVI ,	MdRecoveryErrorCode.ERROR_OTHER } ,
    	{ ConnectorException.OAJC_ERROR_NAVI_NODATA ,	MdRecoveryErrorCode.ERROR_OTHER } ,
    };
    
    //PRSAエラーコード＝＞エラー回復用エラーコード変換マップ
    public final static int[][] PRSA_RECOVERY_ERRORMAP = {
		//PRSA			回復エラー
    	{ -2147287039 ,	MdRecoveryErrorCode.ERROR_PRINT } ,
    	{ -2147287020 ,	MdRecoveryErrorCode.ERROR_INVALID_PARAMETER } ,
    	{ -2147287019 ,	MdRecoveryErrorCode.ERROR_EXECAPL } ,
    	{ -2147287018 ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ -2147287017 ,	MdRecoveryErrorCode.ERROR_TRANS_BUSY } ,
    	{ -2147287016 ,	MdRecoveryErrorCode.ERROR_NETWORKS } ,
    	{ -2147287015 ,	MdRecoveryErrorCode.ERROR_CONNECT_NETWORKS } ,
    	{ -2147287014 ,	MdRecoveryErrorCode.ERROR_CONNECT_SHUTDOWN } ,
    	{ -2147287013 ,	MdRecoveryErrorCode.ERROR_STOP } ,
    	{ -2147287012 ,	MdRecoveryErrorCode.ERROR_NETWORKS } ,
    	{ -2147287011 ,	MdRecoveryErrorCode.ERROR_TRANS_NETWORKS_UNRESOLVED } ,
    	{ -2147287010 ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ -2147287009 ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ -2147287008 ,	MdRecoveryErrorCode.ERROR_CHARCNV } ,
    	{ -2147287007 ,	MdRecoveryErrorCode.ERROR_EXECAPL } ,
    	{ -2147287006 ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ -2147287000 ,	MdRecoveryErrorCode.ERROR_OUTOFMEMORY } ,
    	{ -2147286999 ,	MdRecoveryErrorCode.ERROR_NOSPACE_R } ,
    	{ -2147286998 ,	MdRecoveryErrorCode.ERROR_SERVICE } ,
    	{ -2147286997 ,	MdRecoveryErrorCode.ERROR_NO_SYSTEM_RESOURCES } ,
    	{ -2147286996 ,	MdRecoveryErrorCode.ERROR_FILE_FAIL_L } ,
    	{ -2147286995 ,	MdRecoveryErrorCode.ERROR_FILE_NOTEXIST_L } ,
    	{ -2147286994 ,	MdRecoveryErrorCode.ERROR_FILE_ACCESS_DENIED_L } ,
    	{ -2147286993 ,	MdRecoveryErrorCode.ERROR_FILE_NOTEXIST_L } ,
    	{ -2147286991 ,	MdRecoveryErrorCode.ERROR_FILE_FAIL_L } ,
    	{ -2147286990 ,	MdRecoveryErrorCode.ERROR_FILE_NOTEXIST_L } ,
    	{ -2147286989 ,	MdRecoveryErrorCode.ERROR_FILE_ACCESS_DENIED_L } ,
    	{ -2147286988 ,	MdRecoveryErrorCode.ERROR_FILE_NOTEXIST_L } ,
    	{ -2147286985 ,	MdRecoveryErrorCode.ERROR_NOSPACE_R } ,
    	{ -2147286984 ,	MdRecoveryErrorCode.ERROR_SHARING_VIOLATION } ,
    	{ -2147286980 ,	MdRecoveryErrorCode.ERROR_NOMEM_R } ,
    	{ -2147286979 ,	MdRecoveryErrorCode.ERROR_NOSPACE_R } ,
    	{ -2147286978 ,	MdRecoveryErrorCode.ERROR_CONNECT_SHUTDOWN } ,
    	{ -2147286977 ,	MdRecoveryErrorCode.ERROR_NORESOURCE_R } ,
    	{ -2147286976 ,	MdRecoveryErrorCode.ERROR_FILE_FAIL_R } ,
    	{ -2147286975 ,	MdRecoveryErrorCode.ERROR_FILE_NOTEXIST_R } ,
    	{ -2147286974 ,	MdRecoveryErrorCode.ERROR_FILE_ACCESS_DENIED_R } ,
    	{ -2147286972 ,	MdRecoveryErrorCode.ERROR_FILE_FAIL_R } ,
    	{ -2147286971 ,	MdRecoveryErrorCode.ERROR_FILE_FAIL_R } ,
    	{ -2147286970 ,	MdRecoveryErrorCode.ERROR_FILE_NOTEXIST_R } ,
    	{ -2147286969 ,	MdRecoveryErrorCode.ERROR_FILE_ACCESS_DENIED_R } ,
    	{ -2147286968 ,	MdRecoveryErrorCode.ERROR_FILE_NOTEXIST_R } ,
    	{ -2147286965 ,	MdRecoveryErrorCode.ERROR_NOSPACE_R } ,
    	{ -2147286964 ,	MdRecoveryErrorCode.ERROR_SHARING_VIOLATION } ,
    	{ -2147286939 ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLDEL } ,
    	{ -2147286938 ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLPAUSE } ,
    	{ -2147286937 ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLOFFLINE } ,
    	{ -2147286936 ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLPAPEROUT } ,
    	{ -2147286935 ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLERROR } ,
    	{ -2147286934 ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLTRANS } ,
    	{ -2147286933 ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLSAVE } ,
    	{ -2147286932 ,	MdRecoveryErrorCode.ERROR_PRPRINT_SPLWAIT } ,
    	{ -2147286840 ,	MdRecoveryErrorCode.ERROR_OTHER } ,
    	{ ConnectorException.OAJC_ERROR_OTHER ,	MdRecoveryErrorCode.ERROR_OTHER } ,
    	{ -2147287005 ,	MdRecoveryErrorCode.ERROR_TRANS_BUSY } ,
    	{ -2147221536 ,	MdRecoveryErrorCode.ERROR_CONNECT_SHUTDOWN } ,
    	{ -2147221535 ,	MdRecoveryErrorCode.ERROR_CONNECT_SHUTDOWN } ,
    	{ -2147221534 ,	MdRecoveryErrorCode.ERROR_SERVICE } ,
    	{ -2147221533 ,	MdRecoveryErrorCode.ERROR_CONNECT_SHUTDOWN } ,
    	{ -2147221532 ,	MdRecoveryErrorCode.ERROR_CONNECT_NETWORKS } ,
    	{ -2147221531 ,	MdRecoveryErrorCode.ERROR_FILE_EXIST_L } ,
 	};
    
    /**
     * The three recovery tables are two-column {source code, recovery code} rows with no sender
     * marker, read by getRecoveryErrorCode. Each lists the same keys in the same order as its MD
     * counterpart, so a code found by one lookup is also found by the other. Every OWF row maps to
     * ERROR_INTERNAL, so any recognised OWF code yields the same recovery code.
     */
    public final static int[][] OWF_RECOVERY_ERRORMAP = {
        //OWF	回復エラー
    	{ OwfException.OWF_ERROR_ACCESS_DENIED ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_ARC_CORRUPTED ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_ARC_FULL ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_CANNOT_WRITE ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_CRC_OWF ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_CODE_CONVERT ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_DISK_FULL ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_ENV_ACCESS_DENIED ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_ENV_CORRUPTED ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_ENVIRONMENT ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_EUDCFILE_ACCESS_DENIED ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_FILE_EXIST ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_FONTFILE_ACCESS_DENIED ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_INTERNAL ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_INVALID_FONT ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_INVALID_HANDLE ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_INVALID_NAME ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_INVALID_PARAMETER ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_MAPFONT_ANALYZE ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_MAPFONT_READ ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_NOT_ENOUGH_MEMORY ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_NOT_FIND_FACENUMBER ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_UNKNOWN ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    	{ OwfException.OWF_ERROR_WORKFILE_CREATE ,	MdRecoveryErrorCode.ERROR_INTERNAL } ,
    };
    
    //MDエラーコード＝＞SYSLOGメッセージID対応マップ
    public final static int[][] SYSLOG_MSGID = {
    	{MdConnectorException.MD_ERROR	,	SyslogMessageCode.ERROR} ,
    	{MdConnectorException.MD_ERROR_EXECAPL	,	SyslogMessageCode.ERROR_EXECAPL} ,
    	{MdConnectorException.MD_ERROR_PRINT	,	SyslogMessageCode.ERROR_PRINT} ,
    	{MdConnectorException.MD_ERROR_PARAMETER	,	SyslogMessageCode.ERROR_PARAMETER} ,
    	{MdConnectorException.MD_ERROR_ENVIRONMENT_INVALID	,	SyslogMessageCode.ERROR_ENVIRONMENT_INVALID} ,
    	{MdConnectorException.MD_ERROR_NOMEM	,	SyslogMessageCode.ERROR_NOMEM} ,
    	{MdConnectorException.MD_ERROR_NOSPACE	,	SyslogMessageCode.ERROR_NOSPACE} ,
    	{MdConnectorException.MD_ERROR_NORESOURCE	,	SyslogMessageCode.ERROR_NORESOURCE} ,
    	{MdConnectorException.MD_ERROR_SERVICE_STOP	,	SyslogMessageCode.ERROR_SERVICE_STOP} ,
    	{MdConnectorException.MD_ERROR_UNIQUEID_EXIST	,	SyslogMessageCode.ERROR_UNIQUEID_EXIST} ,
    	{MdConnectorException.MD_ERROR_DIR_FAIL	,	SyslogMessageCode.ERROR_DIR_FAIL} ,
    	{MdConnectorException.MD_ERROR_DIR_INVALID	,	SyslogMessageCode.ERROR_DIR_INVALID} ,
    	{MdConnectorException.MD_ERROR_DIR_ACCESS_DENIED	,	SyslogMessageCode.ERROR_DIR_ACCESS_DENIED} ,
    	{MdConnectorException.MD_ERROR_DIR_READONLY	,	SyslogMessageCode.ERROR_DIR_READONLY} ,
    	{MdConnectorException.MD_ERROR_FILE_FAIL	,	SyslogMessageCode.ERROR_FILE_FAIL} ,
    	{MdConnectorException.MD_ERROR_FILE_INVALID	,	SyslogMessageCode.ERROR_FILE_INVALID} ,
    	{MdConnectorException.MD_ERROR_FILE_ACCESS_DENIED	,	SyslogMessageCode.ERROR_FILE_ACCESS_DENIED} ,
    	{MdConnectorException.MD_ERROR_FILE_NOTEXIST	,	SyslogMessageCode.ERROR_FILE_NOTEXIST} ,
    	{MdConnectorException.MD_ERROR_FILE_TOOBIG	,	SyslogMessageCode.ERROR_FILE_TOOBIG} ,
    	{MdConnectorException.MD_ERROR_FILE_SHARING_VIOLATION	,	SyslogMessageCode.ERROR_FILE_SHARING_VIOLATION} ,
    	{MdConnectorException.MD_ERROR_FILE_EXIST	,	SyslogMessageCode.ERROR_FILE_EXIST} ,
    	{MdConnectorException.MD_ERROR_FILE_COMPRESS_FAIL	,	SyslogMessageCode.ERROR_FILE_COMPRESS_FAIL} ,
    	{MdConnectorException.MD_ERROR_FILE_CONVCODE_FAIL	,	SyslogMessageCode.ERROR_FILE_CONVCODE_FAIL} ,
    	{MdConnectorException.MD_ERROR_TRANS_NETWORKS	,	SyslogMessageCode.ERROR_TRANS_NETWORKS} ,
    	{MdConnectorException.MD_ERROR_TRANS_NETWORKS_PATH	,	SyslogMessageCode.ERROR_TRANS_NETWORKS_PATH} ,
    	{MdConnectorException.MD_ERROR_TRANS_NETWORKS_UNRESOLVED	,	SyslogMessageCode.ERROR_TRANS_NETWORKS_UNRESOLVED} ,
    	{MdConnectorException.MD_ERROR_TRANS_BUSY	,	SyslogMessageCode.ERROR_TRANS_BUSY} ,
    	{MdConnectorException.MD_ERROR_TRANS_ACCESS_DENIED	,	SyslogMessageCode.ERROR_TRANS_ACCESS_DENIED} ,
    	{MdConnectorException.MD_ERROR_TRANS_SHUTDOWN	,	SyslogMessageCode.ERROR_TRANS_SHUTDOWN} ,
    	{MdConnectorException.MD_ERROR_TRANS_STOP	,	SyslogMessageCode.ERROR_TRANS_STOP} ,
    	{MdConnectorException.MD_ERROR_TRANS_NOTINSTALL	,	SyslogMessageCode.ERROR_TRANS_NOTINSTALL} ,
    	{MdConnectorException.MD_ERROR_TRANS_REMOTEVL	,	SyslogMessageCode.ERROR_TRANS_REMOTEVL} ,
    	{MdConnectorException.MD_ERROR_PRPRINT_SPLDEL	,	SyslogMessageCode.ERROR_PRPRINT_SPLDEL} ,
    	{MdConnectorException.MD_ERROR_PRPRINT_SPLPAUSE	,	SyslogMessageCode.ERROR_PRPRINT_SPLPAUSE} ,
    	{MdConnectorException.MD_ERROR_PRPRINT_SPLOFFLINE	,	SyslogMessageCode.ERROR_PRPRINT_SPLOFFLINE} ,
    	{MdConnectorException.MD_ERROR_PRPRINT_SPLPAPEROUT	,	SyslogMessageCode.ERROR_PRPRINT_SPLPAPEROUT} ,
    	{MdConnectorException.MD_ERROR_PRPRINT_SPLERROR	,	SyslogMessageCode.ERROR_PRPRINT_SPLERROR} ,
    	{MdConnectorException.MD_ERROR_PRPRINT_SPLTRANS	,	SyslogMessageCode.ERROR_PRPRINT_SPLTRANS} ,
    	{MdConnectorException.MD_ERROR_PRPRINT_SPLSAVE	,	SyslogMessageCode.ERROR_PRPRINT_SPLSAVE} ,
    	{MdConnectorException.MD_ERROR_PRPRINT_SPLWAIT	,	SyslogMessageCode.ERROR_PRPRINT_SPLWAIT} ,
    	{MdConnectorException.MD_ERROR_OTHER	,	SyslogMessageCode.ERROR_OTHER} ,
    };
    
    /**
     * 「MdConnectorExceptionMapクラス」内エラー情報クラス 
     */
	public static class MdConnectorExceptionInf{
		/**
		 * MD code copied from column 1 of the matched MD table row.
		 */
		private int mdErrorCode;
		/**
		 * Sender code from getErrorSenderCode: 1, 2 or 3, or -1 when errSender was neither 1 nor
		 * 2.
		 */
		private int mdErrorSender;
		/**
		 * Left null by the factory; getMdErrorCode assigns it directly after creation.
		 */
		private String detailMsg;
		
		/**
		 * Private, so instances are made only through getMdConnectorExceptionInf inside this
		 * class; the zero and null values are overwritten by the factory and getMdErrorCode.
		 */
		private MdConnectorExceptionInf(){
			this.mdErrorCode = 0;
			this.mdErrorSender = 0;
			detailMsg = null;
		}
		
		public String getDetailMsg(){
			return detailMsg;
		}
		
		/**
		 * Factory used by getMdErrorCode: it sets code and sender but leaves detailMsg null for
		 * the caller to fill.
		 */
		private static MdConnectorExceptionInf getMdConnectorExceptionInf(int mdErrorCode,int mdErrorSender)
		{
			MdConnectorExceptionInf inf = new MdConnectorExceptionInf();
			inf.mdErrorCode = mdErrorCode;
			inf.mdErrorSender = mdErrorSender;
			return inf;
		}
		
		/**
		 * Read-only accessors. With no setters and a private constructor, outside code cannot
		 * change an instance after getMdErrorCode returns it.
		 */
		public int getMdErrorCode(){return mdErrorCode;}
		public int getMdErrorSender(){return mdErrorSender;}
	}
   
	/**
	 * MdConnectorExceptionからリカバリエラーコードを抽出
	 * @param me
	 * @return リカバリエラーコード
	 */
	public static int getRecoveryErrorCode( MdConnectorException me )
	{
		/* 自動回復の情報を抽出 */
		Throwable t = me.getThrowable();
		// instanceof is false for null, so an MdConnectorException with no cause, or with a cause
		// that is not a ConnectorException, skips the switch and returns -1.
		if(t instanceof ConnectorException)
		{
			ConnectorException ce = (ConnectorException)t;
			int ce_id = ce.getCode();
			// Same three-way choice as getMdErrorCode, but against the two-column recovery tables.
			// It returns a bare int, with -1 for each miss instead of null, and builds no detail
			// text or sender.
			switch(ce_id)
			{
				case ConnectorException.OAJC_ERROR_REMOTEEXCEPTION :
				{
					//1.コネクタ例外からのエラーコードの抽出 
					Throwable inner_t = ce.getThrowable();
					// A REMOTEEXCEPTION connector code with no cause has nothing to look up, so
					// the result is -1.
					if(inner_t==null)
					{
						return -1;
					}
					if(inner_t instanceof RemoteException)
					{
						RemoteException re	= (RemoteException)inner_t;
						int re_id			= re.getCode();
						// The first PRSA recovery row whose key equals the remote code decides.
						// For example, a RemoteException with code -2147287017 returns
						// ERROR_TRANS_BUSY.
						for(int i=0;i<PRSA_RECOVERY_ERRORMAP.length;i++)
						{
							if( PRSA_RECOVERY_ERRORMAP[i][0] == re_id )
							{
								return PRSA_RECOVERY_ERRORMAP[i][1];
							}
						}
						// The remote code has no row in the table.
						return -1;
					}
					else
					{
						return -1;
					}
				}
				case ConnectorException.OAJC_ERROR_OWFEXCEPTION :
				{
					//1.コネクタ例外からのエラーコードの抽出 
					Throwable inner_t = ce.getThrowable();
					if(inner_t==null)
					{
						return -1;
					}
					// Any recognised OWF code returns ERROR_INTERNAL, since every row of that
					// table maps to it; unrecognised codes and other cause types give -1.
					if(inner_t instanceof OwfException)
					{
						OwfException oe		= (OwfException)inner_t;
						int oe_id			= oe.getCode();
						for(int i=0;i<OWF_RECOVERY_ERRORMAP.length;i++)
						{
							if( OWF_RECOVERY_ERRORMAP[i][0] == oe_id )
							{
								return OWF_RECOVERY_ERRORMAP[i][1];
							}
						}
						return -1;
					}
					else
					{
						return -1;
					}
				}
				default:
				{
					// The connector code itself is the key; for example, OAJC_ERROR_SPOOL_PAUSE
					// returns ERROR_PRPRINT_SPLPAUSE.
					for(int i=0;i<OAJC_RECOVERY_ERRORMAP.length;i++)
					{
						if( OAJC_RECOVERY_ERRORMAP[i][0] == ce_id )
						{
							return OAJC_RECOVERY_ERRORMAP[i][1];
						}
					}
					return -1;
				}
			}
		}
		// Reached only when the cause is missing or is not a ConnectorException. A -1 from this
		// method therefore means either that there is no usable cause or that no table row
		// matched.
		return -1;
	}
	/**
	 * SYSLOGメッセージに送信エラーコードを出力するための変換メソッド
	 * @param me
	 * @return	SYSLOG出力用メッセージコード
	 */
	public static int getSyslogCode( MdConnectorException me){
		// me must be non-null. Its own MD code is the key, not its cause, so no unwrapping happens
		// here, unlike getRecoveryErrorCode.
		int me_id =	me.getCode();
		// Linear scan of SYSLOG_MSGID in which the first matching row wins; for example,
		// MD_ERROR_NOMEM gives SyslogMessageCode.ERROR_NOMEM.
		for(int i=0;i<SYSLOG_MSGID.length;i++)
		{
			if( me_id == SYSLOG_MSGID[i][0] )
			{
				return SYSLOG_MSGID[i][1];
			}
		}
		// An MD code with no row gives -1, the same miss value that getRecoveryErrorCode and
		// getErrorSenderCode use.
		return -1;
	}
}
