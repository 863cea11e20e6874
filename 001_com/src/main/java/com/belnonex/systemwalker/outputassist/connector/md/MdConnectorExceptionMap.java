package com.belnonex.systemwalker.outputassist.connector.md;

import com.belnonex.systemwalker.outputassist.connector.ConnectorException;
import com.belnonex.systemwalker.outputassist.connector.OwfException;
import com.belnonex.systemwalker.outputassist.connector.RemoteException;

import java.util.ResourceBundle;

public class MdConnectorExceptionMap {
	
	//MDエラー送出元
	private final static int MD_ERROR_SENDER_LOCAL	= 0;
	private final static int MD_ERROR_SENDER_REMOTE	= 1;
	
	//OAJCエラーコード＝＞MDエラーコード対応マップ(MDエラー送出元LOCAL)
	private final static int[][] OAJC_MD_ERRORMAP = {
		 // OAJCコード		MDエラーコード		送出先	
		{-2147483634,	-2147217402	,MD_ERROR_SENDER_LOCAL},
		{-2147483536,	-2147217400	,MD_ERROR_SENDER_LOCAL},
		{-2147482198,	-2147217400	,MD_ERROR_SENDER_LOCAL},
		{-2147483643,	-2147209213	,MD_ERROR_SENDER_LOCAL},
		{-2147483616,	-2147209210	,MD_ERROR_SENDER_LOCAL},
		{-2147483646,	-2147209212	,MD_ERROR_SENDER_LOCAL},
		{-2147418144,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{-2147483642,	-2147155969	,MD_ERROR_SENDER_LOCAL},
		{-2147483561,	-2147217404	,MD_ERROR_SENDER_LOCAL},
		{-2147418143,	-2147209214	,MD_ERROR_SENDER_LOCAL},
		{-2147483638,	-2147217403	,MD_ERROR_SENDER_LOCAL},
		{-2147418113,	-2147155969	,MD_ERROR_SENDER_LOCAL},
		{-2147418111,	-2147217406	,MD_ERROR_SENDER_LOCAL},
		{-2147352576,	-2147155969	,MD_ERROR_SENDER_LOCAL},
		{-2147418011,	-2147201023	,MD_ERROR_SENDER_LOCAL},
		{-2147418010,	-2147201022	,MD_ERROR_SENDER_LOCAL},
		{-2147418009,	-2147201021	,MD_ERROR_SENDER_LOCAL},
		{-2147418008,	-2147201020	,MD_ERROR_SENDER_LOCAL},
		{-2147418007,	-2147201019	,MD_ERROR_SENDER_LOCAL},
		{-2147418006,	-2147201018	,MD_ERROR_SENDER_LOCAL},
		{-2147418005,	-2147201017	,MD_ERROR_SENDER_LOCAL},
		{-2147418004,	-2147201016	,MD_ERROR_SENDER_LOCAL},
		{-2147352344,	-2147155969	,MD_ERROR_SENDER_LOCAL},
		{-2147418114,	-2147209207	,MD_ERROR_SENDER_LOCAL},
		{-2147483598,	-2147155969	,MD_ERROR_SENDER_LOCAL},
		{-2147024896,	-2147155969	,MD_ERROR_SENDER_LOCAL},
		{-2147024396,	-2147155969	,MD_ERROR_SENDER_LOCAL},
		{-2147024395,	-2147155969	,MD_ERROR_SENDER_LOCAL},
		{-2147221504,	-2147155969	,MD_ERROR_SENDER_LOCAL},
		{-2147221272,	-2147155969	,MD_ERROR_SENDER_LOCAL},
	};
	
	//PRSAリモートエラーコード＝＞MDエラーコード対応マップ
	private final static int[][] PRSA_MD_ERRORMAP = {
			// PRSAコード		MDエラーコード		送出先	
		{-2147287039,	-2147217405	,MD_ERROR_SENDER_REMOTE},
		{-2147287020,	-2147217404	,MD_ERROR_SENDER_REMOTE},
		{-2147287019,	-2147217407	,MD_ERROR_SENDER_REMOTE},
		{-2147287018,	-2147217403	,MD_ERROR_SENDER_REMOTE},
		{-2147287017,	-2147205116	,MD_ERROR_SENDER_REMOTE},
		{-2147287016,	-2147205119	,MD_ERROR_SENDER_REMOTE},
		{-2147287015,	-2147205115	,MD_ERROR_SENDER_REMOTE},
		{-2147287014,	-2147205114	,MD_ERROR_SENDER_REMOTE},
		{-2147287013,	-2147205113	,MD_ERROR_SENDER_REMOTE},
		{-2147287012,	-2147205118	,MD_ERROR_SENDER_REMOTE},
		{-2147287011,	-2147205117	,MD_ERROR_SENDER_REMOTE},
		{-2147287010,	-2147205112	,MD_ERROR_SENDER_REMOTE},
		{-2147287009,	-2147209208	,MD_ERROR_SENDER_REMOTE},
		{-2147287008,	-2147209207	,MD_ERROR_SENDER_REMOTE},
		{-2147287007,	-2147217406	,MD_ERROR_SENDER_REMOTE},
		{-2147287006,	-2147205111	,MD_ERROR_SENDER_REMOTE},
		{-2147287000,	-2147217402	,MD_ERROR_SENDER_LOCAL},
		{-2147286999,	-2147217401	,MD_ERROR_SENDER_LOCAL},
		{-2147286998,	-2147217399	,MD_ERROR_SENDER_LOCAL},
		{-2147286997,	-2147217400	,MD_ERROR_SENDER_LOCAL},
		{-2147286996,	-2147213311	,MD_ERROR_SENDER_LOCAL},
		{-2147286995,	-2147213310	,MD_ERROR_SENDER_LOCAL},
		{-2147286994,	-2147213309	,MD_ERROR_SENDER_LOCAL},
		{-2147286993,	-2147209212	,MD_ERROR_SENDER_LOCAL},
		{-2147286991,	-2147209215	,MD_ERROR_SENDER_LOCAL},
		{-2147286990,	-2147209214	,MD_ERROR_SENDER_LOCAL},
		{-2147286989,	-2147209213	,MD_ERROR_SENDER_LOCAL},
		{-2147286988,	-2147209212	,MD_ERROR_SENDER_LOCAL},
		{-2147286985,	-2147209211	,MD_ERROR_SENDER_LOCAL},
		{-2147286984,	-2147209210	,MD_ERROR_SENDER_LOCAL},
		{-2147286980,	-2147217402	,MD_ERROR_SENDER_REMOTE},
		{-2147286979,	-2147217401	,MD_ERROR_SENDER_REMOTE},
		{-2147286978,	-2147217399	,MD_ERROR_SENDER_REMOTE},
		{-2147286977,	-2147217400	,MD_ERROR_SENDER_REMOTE},
		{-2147286976,	-2147213311	,MD_ERROR_SENDER_REMOTE},
		{-2147286975,	-2147213310	,MD_ERROR_SENDER_REMOTE},
		{-2147286974,	-2147213309	,MD_ERROR_SENDER_REMOTE},
		{-2147286972,	-2147213308	,MD_ERROR_SENDER_REMOTE},
		{-2147286971,	-2147209215	,MD_ERROR_SENDER_REMOTE},
		{-2147286970,	-2147209214	,MD_ERROR_SENDER_REMOTE},
		{-2147286969,	-2147209213	,MD_ERROR_SENDER_REMOTE},
		{-2147286968,	-2147209212	,MD_ERROR_SENDER_REMOTE},
		{-2147286965,	-2147209211	,MD_ERROR_SENDER_REMOTE},
		{-2147286964,	-2147209210	,MD_ERROR_SENDER_REMOTE},
		{-2147286939,	-2147201023	,MD_ERROR_SENDER_REMOTE},
		{-2147286938,	-2147201022	,MD_ERROR_SENDER_REMOTE},
		{-2147286937,	-2147201021	,MD_ERROR_SENDER_REMOTE},
		{-2147286936,	-2147201020	,MD_ERROR_SENDER_REMOTE},
		{-2147286935,	-2147201019	,MD_ERROR_SENDER_REMOTE},
		{-2147286934,	-2147201018	,MD_ERROR_SENDER_REMOTE},
		{-2147286933,	-2147201017	,MD_ERROR_SENDER_REMOTE},
		{-2147286932,	-2147201016	,MD_ERROR_SENDER_REMOTE},
		{-2147286840,	-2147155969	,MD_ERROR_SENDER_REMOTE},
		{-2147418113,	-2147155969	,MD_ERROR_SENDER_REMOTE},
		{-2147287005,	-2147205115	,MD_ERROR_SENDER_REMOTE},
		{-2147221536,	-2147205119	,MD_ERROR_SENDER_LOCAL},
		{-2147221535,	-2147205114	,MD_ERROR_SENDER_REMOTE},
		{-2147221534,	-2147217399	,MD_ERROR_SENDER_LOCAL},
		{-2147221533,	-2147217399	,MD_ERROR_SENDER_REMOTE},
		{-2147221532,	-2147205119	,MD_ERROR_SENDER_REMOTE},
		{-2147221531,	-2147209209	,MD_ERROR_SENDER_LOCAL},
	};
	
	//OWFリモートエラーコード＝＞MDエラーコード対応マップ
	private final static int[][] OWF_MD_ERRORMAP = {
			// OWFコード		MDエラーコード		送出先	
		{1,		-2147217407	,MD_ERROR_SENDER_LOCAL},
		{2,		-2147217407	,MD_ERROR_SENDER_LOCAL},
		{3,		-2147217407	,MD_ERROR_SENDER_LOCAL},
		{5,		-2147217407	,MD_ERROR_SENDER_LOCAL},
		{6,		-2147217407	,MD_ERROR_SENDER_LOCAL},
		{101,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{7,		-2147217407	,MD_ERROR_SENDER_LOCAL},
		{201,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{202,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{254,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{205,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{102,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{203,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{255,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{204,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{8,		-2147217407	,MD_ERROR_SENDER_LOCAL},
		{9,		-2147217407	,MD_ERROR_SENDER_LOCAL},
		{10,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{214,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{213,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{12,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{206,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{14,	-2147217407	,MD_ERROR_SENDER_LOCAL},
		{212,	-2147217407	,MD_ERROR_SENDER_LOCAL},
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
    	ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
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
    	if(se == 1){
    		if(msc == MD_ERROR_SENDER_LOCAL){
    			return 1;
    		}
    		if(msc == MD_ERROR_SENDER_REMOTE){
    			return 2;
    		}
    	}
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
    	int		ce_id		=	ce.getCode();
    	String	detailMsg	=	null;
    	String	msg			=	null;
  	
    	switch(ce_id)
    	{    		
    		//内部例外がRemoteExceptionの場合
    		case -2147418142:
    		{
    			//1.コネクタ例外からのエラーコードの抽出 
    			Throwable t = ce.getThrowable();
    			if(t==null)
    			{
    				return null;
    			}
    			if(t instanceof RemoteException)
    			{
    				RemoteException re	= (RemoteException)t;
    				int re_id			= re.getCode();
    				for(int i=0;i<PRSA_MD_ERRORMAP.length;i++)
    				{
    					if( PRSA_MD_ERRORMAP[i][0] == re_id )
    					{
    						MdConnectorExceptionInf mdInf = 
    								MdConnectorExceptionInf.getMdConnectorExceptionInf( PRSA_MD_ERRORMAP[i][1],getErrorSenderCode(errSender,PRSA_MD_ERRORMAP[i][2]) );
    						//2.詳細理由の編集
    						detailMsg = new StringBuffer("RemoteException:").append(Integer.toHexString((re.getCode()))).append(" is occured").toString();
    						//メッセージがある場合に限り詳細理由に付与
    					    msg = ce.getMessage();
    					    if(msg != null){
    					    	detailMsg = new StringBuffer(detailMsg).append("(").append(msg).append(")").toString();
    					    }
    						mdInf.detailMsg = detailMsg;
    						return mdInf;
    					}
    				}
    				return null;
    			}
    			else
    			{
    				return null;
    			}
    		}
    		//内部例外がOwfExceptionの場合
    		case -2147418141:
    		{
    			//1.コネクタ例外からのエラーコードの抽出 
    			Throwable t = ce.getThrowable();
    			if(t==null)
    			{
    				return null;
    			}
    			if(t instanceof OwfException)
    			{
    				OwfException oe		= (OwfException)t;
    				int oe_id			= oe.getCode();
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
    					    if(msg != null){
    					    	detailMsg = new StringBuffer(detailMsg).append("(").append(msg).append(")").toString();
    					    }
    						mdInf.detailMsg = detailMsg;
    						return mdInf;
    					}
    				}
    				return null;
    			}
    			else
    			{
    				return null;
    			}
    		}
    		default:
    		{
    			for(int i=0;i<OAJC_MD_ERRORMAP.length;i++)
    			{
    				if( OAJC_MD_ERRORMAP[i][0] == ce_id )
    				{    				
    					MdConnectorExceptionInf mdInf = 
								MdConnectorExceptionInf.getMdConnectorExceptionInf( OAJC_MD_ERRORMAP[i][1],getErrorSenderCode(errSender,OAJC_MD_ERRORMAP[i][2]) );
						
						//2.詳細理由の編集
						detailMsg = new StringBuffer("ConnectorException:").append(Integer.toHexString(ce.getCode())).append(" is occured").toString();
					    msg = ce.getMessage();
					    //メッセージがある場合に限り詳細理由に付与
					    if(msg != null){
					    	detailMsg = new StringBuffer(detailMsg).append("(").append(msg).append(")").toString();
					    }
					    Throwable t = ce.getThrowable();
					    //コネクタ例外本体のコードが-2147418144の場合のみ内部例外の情報を付与する
					    if((ce.getCode() == -2147418144) && (t != null) ){
					    	detailMsg = new StringBuffer(detailMsg).append(", InnerException:").append(t.getClass().getName()).append(" is occured").toString();
					    	msg = t.getMessage();
					    	if(msg != null){
					    		detailMsg = new StringBuffer(detailMsg).append("(").append(msg).append(")").toString();
					    	}
					    }
						mdInf.detailMsg = detailMsg;
						return mdInf;
    				}
    			}
    			return null;
        	}
    	}
    }
    
    /**
     * OAJCエラーコード＝＞エラー回復用エラーコード変換マップ
     */
    public final static int[][] OAJC_RECOVERY_ERRORMAP = {
       //OAJC			回復エラー
    	{ -2147483634 ,	201 } ,
    	{ -2147483536 ,	202 } ,
    	{ -2147482198 ,	203 } ,
    	{ -2147483643 ,	51 } ,
    	{ -2147483616 ,	205 } ,
    	{ -2147483646 ,	52 } ,
    	{ -2147418144 ,	207 } ,
    	{ -2147483642 ,	212 } ,
    	{ -2147483561 ,	6 } ,
    	{ -2147418143 ,	52 } ,
    	{ -2147483638 ,	1 } ,
    	{ -2147418113 ,	212 } ,
    	{ -2147418111 ,	1 } ,
    	{ -2147352576 ,	212 } ,
    	{ -2147418011 ,	101 } ,
    	{ -2147418010 ,	102 } ,
    	{ -2147418009 ,	103 } ,
    	{ -2147418008 ,	104 } ,
    	{ -2147418007 ,	105 } ,
    	{ -2147418006 ,	106 } ,
    	{ -2147418005 ,	107 } ,
    	{ -2147418004 ,	108 } ,
    	{ -2147352344 ,	212 } ,
    	{ -2147418114 ,	226 } ,
    	{ -2147483598 ,	212 } ,
    	{ -2147024896 ,	212 } ,
    	{ -2147024396 ,	212 } ,
    	{ -2147024395 ,	212 } ,
    	{ -2147221504 ,	212 } ,
    	{ -2147221272 ,	212 } ,
    };
    
    //PRSAエラーコード＝＞エラー回復用エラーコード変換マップ
    public final static int[][] PRSA_RECOVERY_ERRORMAP = {
		//PRSA			回復エラー
    	{ -2147287039 ,	255 } ,
    	{ -2147287020 ,	209 } ,
    	{ -2147287019 ,	33 } ,
    	{ -2147287018 ,	1 } ,
    	{ -2147287017 ,	23 } ,
    	{ -2147287016 ,	24 } ,
    	{ -2147287015 ,	125 } ,
    	{ -2147287014 ,	122 } ,
    	{ -2147287013 ,	27 } ,
    	{ -2147287012 ,	24 } ,
    	{ -2147287011 ,	29 } ,
    	{ -2147287010 ,	1 } ,
    	{ -2147287009 ,	1 } ,
    	{ -2147287008 ,	226 } ,
    	{ -2147287007 ,	33 } ,
    	{ -2147287006 ,	1 } ,
    	{ -2147287000 ,	201 } ,
    	{ -2147286999 ,	61 } ,
    	{ -2147286998 ,	11 } ,
    	{ -2147286997 ,	203 } ,
    	{ -2147286996 ,	49 } ,
    	{ -2147286995 ,	52 } ,
    	{ -2147286994 ,	51 } ,
    	{ -2147286993 ,	52 } ,
    	{ -2147286991 ,	49 } ,
    	{ -2147286990 ,	52 } ,
    	{ -2147286989 ,	51 } ,
    	{ -2147286988 ,	52 } ,
    	{ -2147286985 ,	61 } ,
    	{ -2147286984 ,	205 } ,
    	{ -2147286980 ,	60 } ,
    	{ -2147286979 ,	61 } ,
    	{ -2147286978 ,	122 } ,
    	{ -2147286977 ,	63 } ,
    	{ -2147286976 ,	69 } ,
    	{ -2147286975 ,	72 } ,
    	{ -2147286974 ,	71 } ,
    	{ -2147286972 ,	69 } ,
    	{ -2147286971 ,	69 } ,
    	{ -2147286970 ,	72 } ,
    	{ -2147286969 ,	71 } ,
    	{ -2147286968 ,	72 } ,
    	{ -2147286965 ,	61 } ,
    	{ -2147286964 ,	205 } ,
    	{ -2147286939 ,	101 } ,
    	{ -2147286938 ,	102 } ,
    	{ -2147286937 ,	103 } ,
    	{ -2147286936 ,	104 } ,
    	{ -2147286935 ,	105 } ,
    	{ -2147286934 ,	106 } ,
    	{ -2147286933 ,	107 } ,
    	{ -2147286932 ,	108 } ,
    	{ -2147286840 ,	212 } ,
    	{ -2147418113 ,	212 } ,
    	{ -2147287005 ,	23 } ,
    	{ -2147221536 ,	122 } ,
    	{ -2147221535 ,	122 } ,
    	{ -2147221534 ,	11 } ,
    	{ -2147221533 ,	122 } ,
    	{ -2147221532 ,	125 } ,
    	{ -2147221531 ,	126 } ,
 	};
    
    public final static int[][] OWF_RECOVERY_ERRORMAP = {
        //OWF	回復エラー
    	{ 1 ,	1 } ,
    	{ 2 ,	1 } ,
    	{ 3 ,	1 } ,
    	{ 5 ,	1 } ,
    	{ 6 ,	1 } ,
    	{ 101 ,	1 } ,
    	{ 7 ,	1 } ,
    	{ 201 ,	1 } ,
    	{ 202 ,	1 } ,
    	{ 254 ,	1 } ,
    	{ 205 ,	1 } ,
    	{ 102 ,	1 } ,
    	{ 203 ,	1 } ,
    	{ 255 ,	1 } ,
    	{ 204 ,	1 } ,
    	{ 8 ,	1 } ,
    	{ 9 ,	1 } ,
    	{ 10 ,	1 } ,
    	{ 214 ,	1 } ,
    	{ 213 ,	1 } ,
    	{ 12 ,	1 } ,
    	{ 206 ,	1 } ,
    	{ 14 ,	1 } ,
    	{ 212 ,	1 } ,
    };
    
    //MDエラーコード＝＞SYSLOGメッセージID対応マップ
    public final static int[][] SYSLOG_MSGID = {
    	{-2147217407	,	-1006486287} ,
    	{-2147217406	,	-1006486286} ,
    	{-2147217405	,	-1006486285} ,
    	{-2147217404	,	-1006486284} ,
    	{-2147217403	,	-1006486283} ,
    	{-2147217402	,	-1006486282} ,
    	{-2147217401	,	-1006486281} ,
    	{-2147217400	,	-1006486280} ,
    	{-2147217399	,	-1006486279} ,
    	{-2147217398	,	-1006486278} ,
    	{-2147213311	,	-1006486277} ,
    	{-2147213310	,	-1006486276} ,
    	{-2147213309	,	-1006486275} ,
    	{-2147213308	,	-1006486274} ,
    	{-2147209215	,	-1006486273} ,
    	{-2147209214	,	-1006486272} ,
    	{-2147209213	,	-1006486271} ,
    	{-2147209212	,	-1006486270} ,
    	{-2147209211	,	-1006486269} ,
    	{-2147209210	,	-1006486268} ,
    	{-2147209209	,	-1006486267} ,
    	{-2147209208	,	-1006486266} ,
    	{-2147209207	,	-1006486265} ,
    	{-2147205119	,	-1006486264} ,
    	{-2147205118	,	-1006486263} ,
    	{-2147205117	,	-1006486262} ,
    	{-2147205116	,	-1006486261} ,
    	{-2147205115	,	-1006486260} ,
    	{-2147205114	,	-1006486259} ,
    	{-2147205113	,	-1006486258} ,
    	{-2147205112	,	-1006486257} ,
    	{-2147205111	,	-1006486256} ,
    	{-2147201023	,	-1006486255} ,
    	{-2147201022	,	-1006486254} ,
    	{-2147201021	,	-1006486253} ,
    	{-2147201020	,	-1006486252} ,
    	{-2147201019	,	-1006486251} ,
    	{-2147201018	,	-1006486250} ,
    	{-2147201017	,	-1006486249} ,
    	{-2147201016	,	-1006486248} ,
    	{-2147155969	,	-1006486247} ,
    };
    
    /**
     * 「MdConnectorExceptionMapクラス」内エラー情報クラス 
     */
	public static class MdConnectorExceptionInf{
		private int mdErrorCode;
		private int mdErrorSender;
		private String detailMsg;
		
		private MdConnectorExceptionInf(){
			this.mdErrorCode = 0;
			this.mdErrorSender = 0;
			detailMsg = null;
		}
		
		public String getDetailMsg(){
			return detailMsg;
		}
		
		private static MdConnectorExceptionInf getMdConnectorExceptionInf(int mdErrorCode,int mdErrorSender)
		{
			MdConnectorExceptionInf inf = new MdConnectorExceptionInf();
			inf.mdErrorCode = mdErrorCode;
			inf.mdErrorSender = mdErrorSender;
			return inf;
		}
		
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
		if(t instanceof ConnectorException)
		{
			ConnectorException ce = (ConnectorException)t;
			int ce_id = ce.getCode();
			switch(ce_id)
			{
				case -2147418142 :
				{
					//1.コネクタ例外からのエラーコードの抽出 
					Throwable inner_t = ce.getThrowable();
					if(inner_t==null)
					{
						return -1;
					}
					if(inner_t instanceof RemoteException)
					{
						RemoteException re	= (RemoteException)inner_t;
						int re_id			= re.getCode();
						for(int i=0;i<PRSA_RECOVERY_ERRORMAP.length;i++)
						{
							if( PRSA_RECOVERY_ERRORMAP[i][0] == re_id )
							{
								return PRSA_RECOVERY_ERRORMAP[i][1];
							}
						}
						return -1;
					}
					else
					{
						return -1;
					}
				}
				case -2147418141 :
				{
					//1.コネクタ例外からのエラーコードの抽出 
					Throwable inner_t = ce.getThrowable();
					if(inner_t==null)
					{
						return -1;
					}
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
		return -1;
	}
	/**
	 * SYSLOGメッセージに送信エラーコードを出力するための変換メソッド
	 * @param me
	 * @return	SYSLOG出力用メッセージコード
	 */
	public static int getSyslogCode( MdConnectorException me){
		int me_id =	me.getCode();
		for(int i=0;i<SYSLOG_MSGID.length;i++)
		{
			if( me_id == SYSLOG_MSGID[i][0] )
			{
				return SYSLOG_MSGID[i][1];
			}
		}
		return -1;
	}
}
