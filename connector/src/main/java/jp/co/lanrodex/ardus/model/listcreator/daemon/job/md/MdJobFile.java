/*
 * Collects job settings as key/value entries in an IniFile and writes them to a new job file. The
 * constructor seeds job.code with UTF-8 and job.class with the async sender class name, and
 * setValue adds further entries. store then writes everything, using whatever job.code holds at
 * that moment as the encoding. store refuses a path that already exists, turns every failure into
 * MdConnectorException with a trace entry, and removes a partly written file when the write did
 * not finish.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job.md;

import com.belnonex.systemwalker.outputassist.mdlog.SyslogMessageCode;
import com.belnonex.systemwalker.outputassist.connector.md.IniFile;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorException;
import com.belnonex.systemwalker.outputassist.mdlog.MdSyslog;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import java.io.File;
import java.io.IOException;

/*
 * ジョブファイルで使用するプロパティを設定し、
 * ジョブファイルへの出力を制御する
 * <p>
 */
public class MdJobFile 
{
	public static final String JOBFILE_EXTENSION = ".job";
    private static final String _CLASSNAME_ = "MdJobFile";

	public static final String	MD_PREFIX				= "md.prefix";
	public static final String	MD_FILE					= "md.file"; 

	private static final String DEFAULTENCODE = "UTF-8"; //ジョブファイルのエンコード（デフォルト値）

	private static final String ASYNCSENDERNAME = "jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdAsyncSender"; //非同期送信を呼び出すクラス名

	/**
	 * Field initializers run before this body whatever their position in the class, so iniFile
	 * already exists when these defaults go in.
	 */
	public MdJobFile()
	{
		// 初期設定値.
		setValue("job.code", DEFAULTENCODE);
		setValue("job.class", ASYNCSENDERNAME);
	}

	private IniFile iniFile = new IniFile();


	/**
	 * Passes the entry to iniFile; a job.code value set here becomes the encoding that store
	 * writes with.
	 */
	public void setValue( String key, String value )
	{
		iniFile.setIni(key, value);
	}
	
	
	/**
	 * ジョブファイルを出力する
	 * @param fileName
	 * @throws MdConnectorException
	 */
	public void store( String fileName )
		throws MdConnectorException
	{
		final String _METHODNAME_ = "store";
		String _SOURCECODE_ = "2020100";
		MdTrace.putTraceDetail("[Divider]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "IN store fileName:"+fileName); 
		// Stays false unless the write completes or the target already existed; the finally block
		// deletes the file only while it is false, so an existing file is left untouched.
		boolean result = false;
		
		try{
			_SOURCECODE_ = "2020101";
			File existFileCheck = new File(fileName);
			if(existFileCheck.exists()){
				String exist_msg = "MdJobFile:" + fileName + " is already exist";
				MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR_FILE_FAIL, exist_msg, _SOURCECODE_ );
				mde.setDetailParam("keyword4", exist_msg);
				MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "EXCEPTION " + exist_msg);
				result = true;  // 既存のファイルは削除しない
				throw mde;
			}
			_SOURCECODE_ = "2020102";
			try{
				// JOBファイルを開く ->
				// ジョブ関連情報を書き込み ->
				// JOBファイルを閉じる

				iniFile.flushIniNoCheck(fileName, iniFile.getIni("job.code"));
				result = true;
			}catch( IOException ioe ) {
				String io_msg = "IOException is occured, fileName is " + fileName + ", encoding is " + iniFile.getIni("job.code");
				MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR_FILE_FAIL, ioe, _SOURCECODE_ );
				mde.setDetailParam("keyword4", io_msg);
				MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "EXCEPTION " + io_msg);
				MdTrace.putTraceStackTrace("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, ioe);
				throw mde;
			}
		}catch(MdConnectorException mde) {
			// Rethrows exceptions already built by the branches above so the Throwable handler
			// below does not wrap them a second time.
			throw mde;
		}catch( Throwable t ){
			// Any other failure, such as a runtime exception from the IniFile write, is wrapped
			// with MD_ERROR_FILE_FAIL and its stack trace is traced.
			String t_msg = t.getClass().getName() + " is occured, fileName is " + fileName;
			MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR_FILE_FAIL, t, _SOURCECODE_);
			mde.setDetailParam("keyword4", t_msg);
			MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "EXCEPTION " + t_msg);
			MdTrace.putTraceStackTrace("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, t);
			throw mde;
		}finally{
			_SOURCECODE_ = "2020103";
			if(!result){
				File jobFile = new File(fileName);
				if(jobFile.exists()){
					if(!jobFile.delete()){
						String delete_msg = "Failed to delete JobFile:" + fileName;
						MdTrace.putTraceError("[Common]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "EXCEPTION " + delete_msg);
						// A failed delete is only logged to trace and syslog, so the exception
						// already in flight still reaches the caller.
						MdSyslog.putSyslog(SyslogMessageCode.ERROR_FILE_FAIL, _SOURCECODE_, null, null, null, delete_msg);
					}
				}
			}
			_SOURCECODE_ = "2020104";
			MdTrace.putTraceDetail("[Divider]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "OUT store fileName:" + fileName + ", store result:"+result);
		}
	}
}
