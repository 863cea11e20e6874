/*
 * Appends one comma-separated record per call to md.log or mdrcvr.log in the directory named by
 * the md.log.directory setting. It rotates the file when the write would push it past a size
 * limit. putMdLog and putMdRcvrLog build the record with setMessage and pass it to putLog, which
 * opens the file, compares the projected size with md.log.limit, calls rotationLog to shift
 * backups when needed, reopens the file and writes. Failures never reach the caller; they are
 * reported through MdTrace and, from putLog and the public methods, also through MdSyslog. Both
 * public entry points are static synchronized, so writes and rotations from this class hold the
 * class lock one at a time.
 */
package com.belnonex.systemwalker.outputassist.mdlog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdConfig;
import jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdUtility;

public class MdLog{
    private static final String _CLASSNAME_ = "MdLog";
	public static final String MDLOG_RESULT_SUCCESS = "SUCCESS";
	public static final String MDLOG_RESULT_ERROR	= "ERROR";
	public static final String MDLOG_RESULT_DELETE	= "DELETE";
	private static final String	MDLOG_FILENAME_MD		= "md";
	private static final String	MDLOG_FILENAME_MDRCVR	= "mdrcvr";
	private static final String	MDLOG_FILEEXT 			= ".log";
	private static final String MDLOG_SEPARATOR			= ",";
	/**
	 * A new SimpleDateFormat is created on every call because that class keeps mutable state and
	 * cannot be shared across threads.
	 */
	private static String getDate(){
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
		String d = sdf.format(date);
		return d;
	}
	/**
	 * Maps null to an empty string so a record always keeps all ten comma-separated fields.
	 */
	private static String nullConv(String msg){
		if (msg != null){
			return msg;
		}else{
			return "";
		}
	}
	
	/*
	 * ログ関連のメソッド
	 */
	private static void putLog(String filename,String message){
	    String _METHODNAME_ = "putLog";
	    // _SOURCECODE_ is reassigned before each risky step so that trace and syslog entries
	    // identify which step failed.
	    String _SOURCECODE_ = "0010101";
        NativeFileAccess fileAccess = null;
        String mdLogDir = MdConfig.getProperty("md.log.directory");
        File dir = new File(mdLogDir);
        if (!dir.exists()){
            dir.mkdirs();
        }
        // The extensionless base, for example dir/md, is what rotationLog appends 1, 2 and so on
        // to when naming backups such as dir/md1.log.
        String mdLogPathNoExt = mdLogDir + File.separatorChar + filename;
        String mdLogPath = mdLogPathNoExt + MDLOG_FILEEXT;
        try{
            _SOURCECODE_ = "0010102";
            // If the open fails the record is not written, but it still goes to syslog as the
            // second message.
            fileAccess = new NativeFileAccess(mdLogPath);
        }catch(IOException ioe){
            String errmsg = ioe.getMessage();
            MdTrace.putTraceError(MdTrace.MD_TRACE_COMMON, _CLASSNAME_, _METHODNAME_, _SOURCECODE_, errmsg);
            MdSyslog.putSyslog(SyslogMessageCode.ERROR_MDLOG_INTERNAL,_SOURCECODE_,errmsg,message,null,null);
            return;
        }
        try{
            File mdLog = new File(mdLogPath);
            long filelen = mdLog.length();
            String strLimit = MdConfig.getProperty("md.log.limit");
            // md.log.limit is in megabytes, kept between 1 and 50; a value outside that range, or
            // one that parseLong cannot read (including a missing setting), falls back to 10.
            long limitMb = 10L;
            try{
                limitMb = Long.parseLong(strLimit);
                if (limitMb < 1 || limitMb > 50){
                    limitMb = 10L;
                }
            }catch(NumberFormatException ne){
                //何もしない。defaultでnext
            }
            // Example: 10 MB gives 10 * 1024 * 1024 = 10485760 bytes.
            long limit = limitMb * 1024 * 1024;
            String strLocale = System.getProperty("file.encoding");
            String strSeparator =  System.getProperty("line.separator");
            long flength = 0;
            try{
                // Projected size = current file length + the message in the platform encoding +
                // one line separator. If the encoding is unsupported, flength stays 0 and no
                // rotation happens.
                flength = filelen + message.getBytes(strLocale).length + strSeparator.getBytes(strLocale).length;
            }catch(UnsupportedEncodingException uee){
                //何もしない
            }
            // Example: a file of 10485700 bytes plus an 80-byte message and a 1-byte separator
            // gives 10485781, which is above 10485760, so the file is rotated.
            if(limit < flength){
                // On success rotationLog has already closed this handle and renamed or deleted the
                // file, so a fresh handle is opened on a new md.log; on false, writing goes ahead
                // with the handle already held.
                if (rotationLog(mdLogPathNoExt,message,fileAccess)){
                    try{
                        _SOURCECODE_ = "0010103";
                        fileAccess = new NativeFileAccess(mdLogPath);
                    }catch(IOException ioe){
                        String errmsg = ioe.getMessage();
                        MdTrace.putTraceError(MdTrace.MD_TRACE_COMMON, _CLASSNAME_, _METHODNAME_, _SOURCECODE_, errmsg);
                        MdSyslog.putSyslog(SyslogMessageCode.ERROR_MDLOG_INTERNAL,_SOURCECODE_,errmsg,message,null,null);
                        return;
                    }
                }
            }
            try{
                _SOURCECODE_ = "0010104";
                fileAccess.writeFile(message);
            }catch(IOException ioe){
                String errmsg = ioe.getMessage() + " : " + mdLogPath;
                MdTrace.putTraceError(MdTrace.MD_TRACE_COMMON, _CLASSNAME_, _METHODNAME_, _SOURCECODE_, errmsg);
                MdSyslog.putSyslog(SyslogMessageCode.ERROR_MDLOG_INTERNAL,_SOURCECODE_,errmsg,message,null,null);
            }
        }finally{
            // Closes whichever handle is current at this point, including one reopened after
            // rotation.
            if (fileAccess != null){
                try{
                    _SOURCECODE_ = "0010105";
                    fileAccess.closeFile();
                }catch(IOException ioe){
                    String errmsg = ioe.getMessage() + " : " + mdLogPath;
                    MdTrace.putTraceError(MdTrace.MD_TRACE_COMMON, _CLASSNAME_, _METHODNAME_, _SOURCECODE_, errmsg);
                    MdSyslog.putSyslog(SyslogMessageCode.ERROR_MDLOG_INTERNAL,_SOURCECODE_,errmsg,message,null,null);
                }
            }
        }
	}
	
	/**
	 * putMdLog
	 * @param result	処理結果
	 *					MDLOG_RESULT_SUCCESS	処理成功
	 *					MDLOG_RESULT_ERROR		処理失敗
	 *					MDLOG_RESULT_DELETE		削除処理
	 * @param identifier	識別子
	 * @param output	出力先
	 * @param outmethod	出力方法
	 * @param pname		プログラム名 
	 * @param ename		実行ユーザID
	 * @param epath		実行パス
	 * @param errcode	エラーコード
	 * @param errmessage	エラーメッセージ
	 */
	
	public synchronized static void putMdLog(String result,String identifier,String output,String outmethod,
			String pname,String ename,String epath,String errcode,String errmessage){
		String _METHODNAME_ = "putMdLog";
		// Catching Throwable means no error in formatting or writing ever escapes to the caller;
		// message is still null in syslog if setMessage itself threw.
		String _SOURCECODE_ = "0010401";
		String message = null;
		try{
			message = setMessage(result, identifier,output,outmethod,pname,ename,epath,errcode,errmessage);
			_SOURCECODE_ = "0010402";
			putLog(MDLOG_FILENAME_MD,message);
		}catch(Throwable t){
		    String errmsg = new StringBuffer("EXCEPTION Throwable:").append(t.getClass().getName()).append(" is occured. FileName=").append(MDLOG_FILENAME_MD).append(MDLOG_FILEEXT).toString();
		    MdTrace.putTraceError(MdTrace.MD_TRACE_COMMON, _CLASSNAME_, _METHODNAME_, _SOURCECODE_, errmsg);
		    MdSyslog.putSyslog(SyslogMessageCode.ERROR_MDLOG_INTERNAL,_SOURCECODE_,errmsg,message,null,null);
		}
	}
	/**
	 * putMdRcvrLog
	 * @param result	処理結果
	 *					MDLOG_RESULT_SUCCESS	処理成功
	 *					MDLOG_RESULT_ERROR		処理失敗
	 *					MDLOG_RESULT_DELETE		削除処理
	 * @param identifier	識別子
	 * @param output	出力先
	 * @param outmethod	出力方法
	 * @param pname		プログラム名 
	 * @param ename		実行ユーザID
	 * @param epath		実行パス
	 * @param errcode	エラーコード
	 * @param errmessage	エラーメッセージ
	 */
	public synchronized static void putMdRcvrLog(String result,String identifier,String output,String outmethod,
			String pname,String ename,String epath,String errcode,String errmessage){
		String _METHODNAME_ = "putMdRcvrLog";
		// Same flow as putMdLog, but the record goes to mdrcvr.log, and its rotation and backups
		// use the mdrcvr base name.
		String _SOURCECODE_ = "0010501";
		String message = null;
		try{
			message = setMessage(result, identifier,output,outmethod,pname,ename,epath,errcode,errmessage);
			_SOURCECODE_ = "0010502";
			putLog(MDLOG_FILENAME_MDRCVR,message);
		}catch(Throwable t){
		    String errmsg = new StringBuffer("EXCEPTION Throwable:").append(t.getClass().getName()).append(" is occured. FileName=").append(MDLOG_FILENAME_MDRCVR).append(MDLOG_FILEEXT).toString();
		    MdTrace.putTraceError(MdTrace.MD_TRACE_COMMON, _CLASSNAME_, _METHODNAME_, _SOURCECODE_, errmsg);
		    MdSyslog.putSyslog(SyslogMessageCode.ERROR_MDLOG_INTERNAL,_SOURCECODE_,errmsg,message,null,null);
		}
	}
	//ファイル操作関連のメソッド
	private static boolean renameToFile(String fileName,String renameFileName){
	    String _METHODNAME_ = "renameToFile";
		// Any existing target is deleted first, since File.renameTo can fail when the destination
		// exists; the delete's own result is ignored and only the rename's result is returned.
		File file = new File(fileName);
		File renamefile = new File(renameFileName);	
		if (renamefile.exists()){
			renamefile.delete();
		}
		return file.renameTo(renamefile);
	}
	//ログ関連のメソッド
	private static boolean rotationLog(String filename,String message,NativeFileAccess fileAccess){
		String _METHODNAME_ = "rotationLog";
		String _SOURCECODE_ = "0010301";
		// md.log.count is the number of files kept, current log included, limited to 1 through 10;
		// a value that is out of range or unreadable falls back to 3.
		String strCount = MdConfig.getProperty("md.log.count");
		int count = 3;
		try{
			count = Integer.parseInt(strCount);
			if (count < 1 || count > 10){
				count = 3;
			}
		}catch(NumberFormatException ne){
			//何もしない。defaultでnext
		}
		//既存のバックアップファイルを調べる。バックアップはmd1.log 等で作る。
		int bkcnt = 1;//既存のバックアップファイルの数+1
		// Counts consecutive backups from 1 up to count-1 and stops at the first gap. Example with
		// count 3: if md1.log and md2.log exist, bkcnt reaches 3.
		for (int i = 1;i<count;i++){
			String mdLogPath = filename + String.valueOf(i) + MDLOG_FILEEXT;
			File backfile = new File(mdLogPath);
			if (!backfile.exists()){
				break;
			}else{
				//次をつくる
				bkcnt++;
			}
		}
		//バックアップファイルを回転数（count)分までに抑える。
		if (bkcnt == count){
			bkcnt--;
		}
		
		_SOURCECODE_ = "0010302";
		//次のバックアップファイルをつくる
		for (int i = bkcnt;i>1;i--){
			String originFileName = filename + String.valueOf(i-1) + MDLOG_FILEEXT;
			String renameFileName = filename + String.valueOf(i) + MDLOG_FILEEXT;
			if(!renameToFile(originFileName,renameFileName)){
				String errmsg = new StringBuffer("Failed to make backupfile : filename = ").append(renameFileName).toString();
				MdTrace.putTraceError(MdTrace.MD_TRACE_COMMON, _CLASSNAME_, _METHODNAME_, _SOURCECODE_, errmsg);
				return false;
			}
		}
		//現在のログファイルを閉じる。
		try{
			_SOURCECODE_ = "0010303";
			// The current log is closed before it is renamed or deleted so the file is not held
			// open during those operations.
			fileAccess.closeFile();
		}catch(IOException ioe){
			String errmsg = ioe.getMessage() + " : " + filename + MDLOG_FILEEXT;
			MdTrace.putTraceError(MdTrace.MD_TRACE_COMMON, _CLASSNAME_, _METHODNAME_, _SOURCECODE_, errmsg);
			return false;
		}
		String mdFileName;
		String backFileName;
		File backfile = null;
		
		// With count 1 no backups are kept: the current log is simply deleted and a fresh one is
		// opened by putLog.
		if (count == 1){//バックアップいらないので現在使用中のログファイルだけ削除する。
			_SOURCECODE_ = "0010304";
			mdFileName = filename + MDLOG_FILEEXT;
			File file = new File(mdFileName);
			// Returns true even when the delete fails, so putLog still reopens and writes.
			if (!file.delete()){
				String errmsg = new StringBuffer("Failed to delete logfile : filename = ").append(mdFileName).toString();
				MdTrace.putTraceError(MdTrace.MD_TRACE_COMMON, _CLASSNAME_, _METHODNAME_, _SOURCECODE_, errmsg);
				//ログファイルが削除できないだけなので、処理を続ける
				return true;
			}
		}else{//md.logをmd1.logにする。
			_SOURCECODE_ = "0010305";
			mdFileName = filename + MDLOG_FILEEXT;
			backFileName = filename + "1" + MDLOG_FILEEXT;
			// Also returns true on failure, so putLog reopens the same md.log and appends to it.
			if(!renameToFile(mdFileName,backFileName)){
				String errmsg = new StringBuffer("Failed to make backupfile : filename = ").append(backFileName).toString();
				MdTrace.putTraceError(MdTrace.MD_TRACE_COMMON, _CLASSNAME_, _METHODNAME_, _SOURCECODE_, errmsg);
				//バックアップファイルが作れないだけなので、処理を続ける
				return true;
			}
		}
		return true;
	}
	/**
	 * Field order: time, result, identifier, output, outmethod, pname, ename, epath, errcode,
	 * errmessage. Only errmessage has its commas replaced with spaces, so "a,b" is written as "a
	 * b".
	 */
	private synchronized static String setMessage(String result,String identifier,String output,String outmethod,
			String pname,String ename,String epath,String errcode,String errmessage){
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(nullConv(getDate()));
		strBuf.append(MDLOG_SEPARATOR);
		strBuf.append(nullConv(result));
		strBuf.append(MDLOG_SEPARATOR);
		strBuf.append(nullConv(identifier));
		strBuf.append(MDLOG_SEPARATOR);
		strBuf.append(nullConv(output));
		strBuf.append(MDLOG_SEPARATOR);
		strBuf.append(nullConv(outmethod));
		strBuf.append(MDLOG_SEPARATOR);
		strBuf.append(nullConv(pname));
		strBuf.append(MDLOG_SEPARATOR);
		strBuf.append(nullConv(ename));
		strBuf.append(MDLOG_SEPARATOR);
		strBuf.append(nullConv(epath));
		strBuf.append(MDLOG_SEPARATOR);
		strBuf.append(nullConv(errcode));
		strBuf.append(MDLOG_SEPARATOR);
		String errMessage = MdUtility.replaceAll(nullConv(errmessage), MDLOG_SEPARATOR, " ");
		strBuf.append(errMessage);
		return strBuf.toString();
	}
}
