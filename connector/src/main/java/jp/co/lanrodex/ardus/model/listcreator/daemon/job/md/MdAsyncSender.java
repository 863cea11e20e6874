/*
 * Sends one metadata file that a file-watcher event points at. The event properties supply a
 * prefix and a .mds file name, and the file is loaded from the prefix folder under the data
 * directory. The file must yield exactly one property set. Its forms file is then handed to
 * MdSender together with that set and the ID taken from the file name. Success and failure are
 * written to the MD log, and failures also go to syslog, with an MdConnectorException's detail
 * keywords filling the syslog fields. The finally block deletes the .mds file and the prefix's
 * async resource on success, or renames the file to .err on failure.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job.md;

import com.belnonex.systemwalker.outputassist.mdlog.SyslogMessageCode;
import com.belnonex.systemwalker.outputassist.connector.PrintProperties;
import com.belnonex.systemwalker.outputassist.connector.FormsFile;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorException;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorExceptionMap;
import com.belnonex.systemwalker.outputassist.connector.md.MdFile;
import com.belnonex.systemwalker.outputassist.connector.md.MdProperties;
import com.belnonex.systemwalker.outputassist.mdlog.MdLog;
import com.belnonex.systemwalker.outputassist.mdlog.MdSyslog;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import java.io.File;
import java.util.Properties;

import jp.co.lanrodex.ardus.model.listcreator.daemon.watcher.FileWatcherEvent;

public class MdAsyncSender implements FileWatcherEvent {

	private static final String _CLASSNAME_ = "MdAsyncSender";
	
	/* MDデータ送信 */
	public void action(Properties prop) {
		
		final String _METHODNAME_ = "action";
		// _SOURCECODE_ is reassigned before each stage, so exceptions and the catch blocks report
		// the stage that was running when the failure happened.
		String _SOURCECODE_ = "4010100";
		MdTrace.putTraceInfo("[Sender]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "START action");
		
		/* 変数の初期化  */
		MdFile mdFile = null;
		String prefix = null;
		String uniquedID = null;
		String mdsFilePath = null;
		MdProperties mdProp = null;
		// mdResult turns true only after send returns; the catch blocks and the finally block use
		// it to choose between the error path and the success clean-up.
		boolean mdResult = false;

		/* プロパティ情報の取り出し   */
		try {
			/* Mdsファイルのロード  */
			_SOURCECODE_ = "4010101";
			// Both keys are required; if either is missing the parameter error is thrown before
			// any path is built, so mdsFilePath stays null and finally neither deletes nor renames
			// anything.
			prefix = prop.getProperty("md.prefix");
			String fileName = prop.getProperty("md.file");			
			if (prefix == null || fileName == null) {
				
				/* prefixかファイル名がnull  */
				String msg = "Prefix or FileName is NULL";
				MdConnectorException mde = new MdConnectorException(
						2,
						MdConnectorException.MD_ERROR_PARAMETER,
						msg,
						_SOURCECODE_);
				
				MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_,
					_SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
				
				throw mde;
			}
			
			/* MDS拡張子削除  */
			uniquedID = fileName.substring(0, fileName.length() - ".mds".length());
			
			/* MDSファイルのロード  */
			_SOURCECODE_ = "4010102";
			// The path is data directory, prefix, file name, e.g. D/P1/abc123.mds; MdConfig
			// supplies its default data directory when the config file does not set one.
			mdsFilePath = MdConfig.getProperty(MdConfig.MD_DATA_DIRECTORY) + File.separatorChar + prefix + File.separatorChar + fileName;
			mdFile = new MdFile();
			mdFile.loadMdsFile(mdsFilePath);
			
			/* MdPropertyの取得  */
			_SOURCECODE_ = "4010103";
			MdProperties[] mdProps = mdFile.getMdProperties();
			// Null, empty and multi-entry arrays are all rejected as an invalid file, with the
			// prefix set as keyword1 for the syslog entry.
			if (mdProps == null || mdProps.length != 1) {
				
				/* 送信エラー:MDS情報取得エラー  */
				String msg = new StringBuffer("MdFile:").append(mdsFilePath).append(" is invalid").toString();
				MdConnectorException mde = new MdConnectorException(
						2,
						MdConnectorException.MD_ERROR_PARAMETER,
						msg,
						_SOURCECODE_);
				mde.setDetailParam("keyword1", prefix);
				
				MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_,
					_SOURCECODE_, new StringBuffer("EXCEPTION ").append(msg).toString());
				
				throw mde;
			}
			/* 1:1の設定  */
			mdProp = mdProps[0];
						
			/* FormsFileの取得  */
			_SOURCECODE_ = "4010104";
			FormsFile formsFile = null;
			// A failure here is rethrown with unique ID, host, file name and the hex code text as
			// keywords, because the outer catch builds its syslog entry only from those keywords.
			try {
				formsFile = mdFile.getFormsFile();
			} catch (MdConnectorException mde) {
				
				/* 送信エラー:外部IFからMDS情報取得エラー */
				String msg = new StringBuffer("MdConnectorException:").
						append(Integer.toHexString(mde.getCode())).append(" is occured").toString();
				
				mde.setDetailParam("keyword1", mdProp.getMultiUniqueID());
				mde.setDetailParam("keyword2", mdProp.getProperty(PrintProperties.ID_HOST));
				mde.setDetailParam("keyword3", mdFile.getName());
				mde.setDetailParam("keyword4", msg);
				
				throw mde;	//Syslogは、catchにて出力される 
			}
			/* MD送信  */
			_SOURCECODE_ = "4010105";
			// send either returns normally or throws; only a normal return reaches the line that
			// marks success.
			MdSender mdSender = new MdSender();
			mdSender.send(formsFile, mdProp, uniquedID);
			
			/* MD送信(正常終了)  */
			mdResult = true;
			
			/* MDログ出力  */
			_SOURCECODE_ = "4010106";
			// The success entry carries error code 0, which outPutMdLog writes as hex '0'.
			outPutMdLog("SUCCESS", uniquedID, mdProp, 0, null);
		
		/* エラー発生時の処理  */
		} catch (MdConnectorException mde) {
			// The syslog code is mapped from the exception itself; the keywords are whatever the
			// throwing stage set, and this method sets none for the missing-parameter case.
			MdSyslog.putSyslog(
					MdConnectorExceptionMap.getSyslogCode(mde),
					mde.getSourceCode(),
					mde.getDetailParam("keyword1"),
					mde.getDetailParam("keyword2"),
					mde.getDetailParam("keyword3"),
					mde.getDetailParam("keyword4"));
			
			/* MDログへ出力  */
			if (!mdResult) {
				// Skipped when mdResult is already true, so an exception raised after the send
				// does not add an ERROR entry next to the SUCCESS one.
				outPutMdLog("ERROR", uniquedID, mdProp, mde.getCode(), mde.getMessage());
			}
		} catch (Throwable t) {
			// Any other failure, such as a runtime error from a short file name, is reported as
			// ERROR_OTHER; each keyword comes from whatever objects were built before the failure,
			// falling back to the prefix or null.
			String throwMsg = new StringBuffer("EXCEPTION Throwable:").append(t.getClass().getName()).append(" is occured").toString();
			MdSyslog.putSyslog(SyslogMessageCode.ERROR_OTHER,
			    	_SOURCECODE_,
			    	mdProp != null ? mdProp.getMultiUniqueID() : prefix,
			    	mdProp != null ? mdProp.getProperty(PrintProperties.ID_HOST) : null,
					mdFile != null ? mdFile.getName() : null,
					throwMsg);
			
			MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_,
				_SOURCECODE_, new StringBuffer("EXCEPTION ").append(throwMsg).toString());
			
			/* MDログへ出力  */
			if (!mdResult) {
				// Unexpected failures are logged with the generic MD_ERROR code and the
				// throwable's own message, which may be null.
				outPutMdLog("ERROR", uniquedID, mdProp, MdConnectorException.MD_ERROR, t.getMessage());
			}
		} finally {
			/* MDSファイルの後処理  */
			File mdsFile = mdsFilePath != null ? new File(mdsFilePath) : null;
			// On success the .mds file is deleted; a failed delete is only reported, not retried.
			if (mdResult) {
				if (!mdsFile.delete()) {
								
					/* MDSファイルの正常終了時の削除失敗  */
					String detailMsg = new StringBuffer("Failed to delete MdsFile:").append(mdsFilePath).toString();
					MdSyslog.putSyslog(SyslogMessageCode.ERROR_FILE_FAIL,
							_SOURCECODE_,
							prefix,
							mdProp != null ? mdProp.getProperty(PrintProperties.ID_HOST) : null,
							mdProp != null ? mdFile.getName() : null,
							detailMsg);
					MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_,
						_SOURCECODE_, new StringBuffer("EXCEPTION ").append(detailMsg).toString());
				}
			} else if (mdsFilePath != null) {
				// On failure with a known path, the file is renamed in its own folder with .mds
				// replaced by .err, e.g. D/P1/abc123.mds becomes D/P1/abc123.err; a failed rename
				// is reported and the file keeps its name.
				String mdsFileName = mdsFile.getName();
				String errorMdsFileName = MdUtility.replaceAll(
						mdsFileName, ".mds", ".err");
				String errorMdsFilePath = mdsFile.getParent() + File.separatorChar + errorMdsFileName;
				if (!mdsFile.renameTo(new File(errorMdsFilePath))) {
					
					/* MDSファイルの異常終了時のリネーム失敗  */
					String renameMsg = new StringBuffer("Failed to rename MdsFile:").append(mdsFilePath)
						.append(", ErrorMdsFile:").append(errorMdsFileName).toString();
					MdSyslog.putSyslog(SyslogMessageCode.ERROR_FILE_FAIL,
							_SOURCECODE_,
							prefix,
							mdProp != null ? mdProp.getProperty(PrintProperties.ID_HOST) : null,
							mdFile != null ? mdFile.getName() : null,
							renameMsg);
					MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_,
						_SOURCECODE_, new StringBuffer("EXCEPTION ").append(renameMsg).toString());
				}
			}

			/* MDSファイルの正常終了後の実施  */
			_SOURCECODE_ = "4010108";
			// The prefix's async resource is removed only after a successful send;
			// MdConnectorException and any other throwable are caught and logged here rather than
			// propagated out of action.
			if (mdResult) {
				try {
					MdAsyncResourceHandler.deleteMdAsyncResource(prefix);
				} catch (MdConnectorException me) {
					
					/* MDSファイルの正常終了時のMdAsyncResourceファイル削除失敗(MdConnectorException発生)  */
					String detailMsg = new StringBuffer("Failed to delete MdAsyncResource:").append(prefix)
						.append(", MdConnectorException:").append(Integer.toHexString(me.getCode())).append(" is occured").toString();
					MdSyslog.putSyslog(SyslogMessageCode.ERROR_DIR_FAIL,
							_SOURCECODE_,
							prefix,
							mdProp != null ? mdProp.getProperty(PrintProperties.ID_HOST) : null,
							mdFile != null ? mdFile.getName() : null,
							detailMsg);
					MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_,
						_SOURCECODE_, new StringBuffer("EXCEPTION ").append(detailMsg).toString());
				
				} catch (Throwable t) {
					
					/* MDSファイルの正常終了時のMdAsyncResourceファイル削除失敗(Throwable発生)  */
					String detailMsg = new StringBuffer("Failed to delete MdAsyncResource:").append(prefix)
						.append(", Throwable:").append(t.getClass().getName()).append(" is occured").toString();
					MdSyslog.putSyslog(SyslogMessageCode.ERROR_DIR_FAIL,
							_SOURCECODE_,
							prefix,
							mdProp != null ? mdProp.getProperty(PrintProperties.ID_HOST) : null,
							mdFile != null ? mdFile.getName() : null,
							detailMsg);
					MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_,
						_SOURCECODE_, new StringBuffer("EXCEPTION ").append(detailMsg).toString());
				}
			}
			_SOURCECODE_ = "4010109";
			// This trace sits in finally, so it is written on both the success and the failure
			// paths.
			MdTrace.putTraceInfo("[Sender]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "OUT action");
		}
	} /* action  */


	/* MDログ出力  */
	private void outPutMdLog(String result, String identifier, MdProperties mdProp, int error_code, String msg) {
		String output = null;
		String outmethod = null;
		String pname = null;
		String ename = null;
		String epath = null;
		// Without a property set, as when the failure came before the file was parsed, the five
		// PrintProperties fields stay null and only result, identifier, code and message carry
		// data.
		if (mdProp != null) {
			/* 外部IFから取得したメタデータ受渡情報（MdProperties）からログ情報を取得する  */
			output = mdProp.getProperty(PrintProperties.ID_HOST);
			outmethod = mdProp.getProperty(PrintProperties.ID_DIRECTMETHOD);
			pname = mdProp.getProperty(PrintProperties.ID_PRINTER);
			ename = mdProp.getProperty(PrintProperties.ID_LW_DRVNAME);
			epath = mdProp.getProperty(PrintProperties.ID_LW_KEEPDIR);
		}
		// The code is written in hex, e.g. 0 as '0' and 255 as 'ff'.
		MdLog.putMdLog(result,identifier,output,outmethod,pname,ename,epath,
				Integer.toHexString(error_code),msg);
	} /* MDログ出力  */
} /* class  */
