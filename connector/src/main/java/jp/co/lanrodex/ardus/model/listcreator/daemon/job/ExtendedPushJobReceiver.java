/*
 * Receiving side of a push job that runs a print application. beforePush turns the relative
 * job.push.responderRoot into a path under the data directory's ListCREATOR folder. execApp then
 * rewrites the job.push.responderApp command line before the inherited execApp runs it. That
 * rewrite may first decrypt the command from a file through a native library, then substitutes the
 * %dir% and %jobclient% placeholders and decides whether the output must be kept. Afterwards
 * execApp deletes either the listed pushed files or the whole working directory.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import jp.co.lanrodex.ardus.model.jom.JobInstruction;
import jp.co.lanrodex.ardus.model.jom.daemon.job.PushJobReceiver;
import jp.co.lanrodex.ardus.model.jom.daemon.result.ReceiveResult;
import jp.co.lanrodex.ardus.model.jom.daemon.result.Result;
import jp.co.lanrodex.ardus.model.jom.daemon.result.TransferDetail;
import jp.co.lanrodex.ardus.model.listcreator.daemon.responder.DayDelDir;
import jp.co.lanrodex.ardus.model.tool.delivery.PushRemoteCall;
import jp.co.lanrodex.ardus.model.tool.util.AtoolProperties;
import jp.co.lanrodex.ardus.model.tool.util.TrackRecord;
import jp.co.lanrodex.ardus.service.ArdusProperties;
import jp.co.lanrodex.ardus.service.transfer.event.ArdusBeforeReceivePushEvent;

// 受信側PUSHジョブを定義します。
//
public class ExtendedPushJobReceiver extends PushJobReceiver implements PushRemoteCall
{
	/**
	 * Loads the first of f3gbcjni, f4gbcjni and f6gbcjni that can be linked, trying them in that
	 * order. If all three fail, one UnsatisfiedLinkError carrying all three messages aborts class
	 * initialization.
	 */
	static
	{
		try
		{
			System.loadLibrary("f3gbcjni");
		}
		catch (UnsatisfiedLinkError e1)
		{
			String msg = "\"" + e1.getMessage() + "\" or ";
			try
			{
				System.loadLibrary("f4gbcjni");
			}
			catch (UnsatisfiedLinkError e2)
			{
				msg += "\"" + e2.getMessage() + "\" or ";
				try
				{
					System.loadLibrary("f6gbcjni");
				}
				catch (UnsatisfiedLinkError e3)
				{
					msg += "\"" + e3.getMessage() + "\"";
					UnsatisfiedLinkError e4 = new UnsatisfiedLinkError(msg);
					throw e4;
				}
			}
		}
	}

	/**
	 * After this call the code reads the same path as UTF-8 text, so a zero return means the plain
	 * command is expected in that file; any non-zero return is treated as an error code.
	 */
	private native int DecryptFileJNI( int type, String filename );

	private static final int traceID = 6600002;
	private static final String RESULTINF = "result.inf";		// .inputFileほにゃらら
	private static final String REMOTEPRINT = "remoteprint";
	private static final String CNVDIR = "%dir%";				// 返信用ファイル置き場
	private static final String CMD_ATDIRECT = "-atdirect";
	private static final String CMD_PRCONNECT = "prconnect";
	private static final String CMD_KEEPPDF0 = "-keeppdf0";
	private static final String CMD_GOWFFILE2 = "-gowffile2";
	private static final String CMD_PRINT = "print";
	private static final String CMD_PRPRINT = "prprint";
	private static final String CMD_JOBCLIENT = "-jobclient";
	private static final String JOBCLIENT = "%jobclient%";
	private static final String WORK_DIR = "ListCREATOR";
	private static final String KOL5DIR = "kol5";
	private static final String PUSH_CONTENTS_NAME = "com.belnonex.systemwalker.outputassist.connector.pushContentsNames";
	
	//暗号化対応
	private static final String CMD_ENCRYPTTYPE = "-encrypttype";
	private static final String CMD_ENCRYPTFILE = "-encryptfile";
	/**
	 * An encrypted command must have exactly this many space-separated tokens, for example
	 * -encrypttype 1 -encryptfile p.enc.
	 */
	private static final int ENCRYPT_TOKEN_NUM = 4;
	private static final int PARAMSEND_ENCRYPT_NONE =0;
	private static final int PARAMSEND_ENCRYPT_SECURE =1;

	/**
	 * super.beforePush runs first and its return value is passed back unchanged; jobInst is read
	 * only after it returns. Example: data dir /var/ardus and property job01 become
	 * /var/ardus/ListCREATOR/job01, which execApp later uses as the working directory.
	 */
	public boolean beforePush(String[] jobInfos, ArdusBeforeReceivePushEvent event) {
		boolean ret = super.beforePush(jobInfos,event);

		String root = super.daemonProperty.getDataDir() + File.separator + WORK_DIR + File.separator + ((AtoolProperties)super.jobInst).getProperty("job.push.responderRoot");
		//返信のキーを設定
		((AtoolProperties)super.jobInst).setProperty("job.push.responderRoot", root);
		TrackRecord.put(traceID  ,10 ,16 ,"ExtendedPushJobReceiver#beforePush:" + "job.push.responderRoot" + "=" + root);

		return ret;
	}

/**
 * Turns a command of the form -encrypttype N -encryptfile NAME into the real command line. Only
 * type 1 decrypts respRoot/NAME through DecryptFileJNI and returns the file's first line, read as
 * UTF-8. Type 0 or any other number returns the input unchanged. A wrong token count, a
 * non-numeric type, a native error code or an empty file raises EncryptProcessException, while I/O
 * failures surface as IOException.
 */
protected String decryptParamFile( String encryptCommand, String respRoot)
							throws IOException, EncryptProcessException{
	String decryptCommand = encryptCommand;
	
	TrackRecord.put(traceID  ,31 ,16 ,
			"ExtendedPushJobReceiver#putResponderDir#decryptParamFile:encryptCommand="+encryptCommand);
	
	StringTokenizer strTokenEnc = new StringTokenizer(encryptCommand," ");
	int tcount = strTokenEnc.countTokens();
	
	if(tcount != ENCRYPT_TOKEN_NUM){
		TrackRecord.put(traceID  ,31 ,1 ,
				"ExtendedPushJobReceiver#putResponderDir#decryptParamFile:too many tokens:num="+tcount);
		throw new EncryptProcessException();
	}
	int encryptType = PARAMSEND_ENCRYPT_NONE;
	String encryptFileName =null;
	// Tokens other than the two flags are skipped, and if a flag appears twice the later value
	// wins.
	while( strTokenEnc.hasMoreElements() ){
		String val = strTokenEnc.nextToken();
		if(val.equals(CMD_ENCRYPTTYPE)){
			try {
				encryptType = Integer.parseInt(strTokenEnc.nextToken());
			} catch (NumberFormatException e) {
				throw new EncryptProcessException();
			}
		}else if(val.equals(CMD_ENCRYPTFILE)){
			encryptFileName = strTokenEnc.nextToken();
		}
	}
	//読み替え処理
	switch(encryptType){
	case PARAMSEND_ENCRYPT_SECURE:

			// NAME is resolved relative to the working directory that execApp passes in.
			String encfilepath = respRoot + File.separator + encryptFileName;
			int encret = DecryptFileJNI(encryptType, encfilepath );
			if(encret != 0){//エラー
				TrackRecord.put(traceID  ,31 ,1 ,
						"ExtendedPushJobReceiver#putResponderDir#decryptParamFile:error occurred at DecryptFileJNI method. errcode=" + encret);	
				throw new EncryptProcessException();	
			}
			FileInputStream fistream = new FileInputStream( encfilepath );
			InputStreamReader isreader = new InputStreamReader(fistream,"UTF-8");
			BufferedReader breader = new BufferedReader(isreader);
			try {
				decryptCommand = breader.readLine();
			} finally {
				breader.close();
				isreader.close();
				fistream.close();
			}
			// readLine returns null for an empty file, and that case is rejected instead of being
			// returned as a command.
			if (decryptCommand == null) {
				throw new EncryptProcessException();
			}
		break;
	case PARAMSEND_ENCRYPT_NONE:
	default:
		//何もしない
	}
	TrackRecord.put(traceID  ,31 ,16 ,
			"ExtendedPushJobReceiver#putResponderDir#decryptParamFile:decryptCommand="+decryptCommand);	

	return decryptCommand;
}

/**
 * The steps run in this order: set the result input file, rewrite the command, move overlay files,
 * run the inherited execApp, and only then remove the working files.
 */
protected void execApp(JobInstruction jobInstruction,ReceiveResult result) {
		// 連携連製品の場合はレスポンダ側のインストールパスを取得する
		String appRoot = ((AtoolProperties)super.daemonProperty).getProperty("jp.co.lanrodex.ardus.model.jom.daemon.job.applicationRoot");
		String val = null;
		// If appRoot/remoteprint exists, the result file is remoteprint/result.inf; otherwise it
		// is ../remoteprint/result.inf.
		File rmfile = new File(appRoot + File.separator + REMOTEPRINT);
		if (rmfile.exists()) {
			val = REMOTEPRINT + File.separator + RESULTINF;
		} else {
			val = ".." + File.separator + REMOTEPRINT + File.separator + RESULTINF;
		}

		((AtoolProperties)jobInstruction).setProperty("job.push.result.responderApp.inputFile", val);
		TrackRecord.put(traceID  ,20 ,16 ,"ExtendedPushJobReceiver#execApp:" + "result.inputFile" + "=" + val);

		// Read from super.jobInst, where beforePush stored the absolute path. After
		// putResponderDir, the key is taken out of jobInstruction while the inherited execApp
		// runs, and it is set back to root afterwards.
		String root = ((AtoolProperties)super.jobInst).getProperty("job.push.responderRoot");
		boolean printout = putResponderDir(jobInstruction, root, appRoot, result);
		((ArdusProperties)jobInstruction).remove("job.push.responderRoot");

		String s = System.getProperty("os.name");
		// On any os.name not starting with Windows, .ovd files go into the kol5 subdirectory
		// before the application starts.
		if ( ! s.startsWith("Windows")) {
			// Windows以外のOS上で稼動する場合のみオーバレイファイルを移動する
			moveOverlayFile(root);
		}
			
		super.execApp(jobInstruction, result);

		((AtoolProperties)jobInstruction).setProperty("job.push.responderRoot",root);
		// When the job names its pushed contents, only those files are deleted, along with kol5
		// and root once root is empty. Otherwise the whole root is removed, unless printout says
		// the output must stay.
		String contents = ((AtoolProperties)super.jobInst).getProperty(PUSH_CONTENTS_NAME);
		if(contents != null){
			TrackRecord.put(traceID  ,21 ,16 ,"DeleteContents : " + contents);
			subRemoveFile(contents, new File(root));
		}else if(!printout) {
			TrackRecord.put(traceID  ,21 ,16 ,"ExtendedPushJobReceiver#execApp:exec DayDelDir");
			DayDelDir daydeldir = new DayDelDir();
			File rootFile = new File(root);
			daydeldir.deleteDir(rootFile, 0);
		}
	}
	/**
	 * Creates path/kol5 if it is missing and moves each file whose name ends in .ovd from path
	 * into it. It returns early if path cannot be listed.
	 */
	protected void moveOverlayFile(String path) {
		// ListCREATOR/kol5ディレクトリを作成する
		String kol5path = path + File.separator + KOL5DIR;
		File kol5dir = new File(kol5path);
		kol5dir.mkdir();
		// 送信されたパスをFile型にして、配下のファイルリストを取得する
		File rootdir = new File(path);
		String[] fileNameArray = rootdir.list();
		if ((fileNameArray == null) || (fileNameArray.length == 0)) {
			return;
		}		
		for (int i=0;i<fileNameArray.length;i++) {
			if (fileNameArray[i].endsWith(".ovd")) {
				File pathFile = new File(path, fileNameArray[i]);
				File renameFile = new File(kol5path, fileNameArray[i]);
				pathFile.renameTo(renameFile);
			}				
		}		
	}

	/*
	*　連携アプリに対する起動コマンドの加工部
	*　job.push.responderAppのキーを取得し、一般アプリ用に編集する。
	*　再設定もジョブの勝手設定変数に直接行う。
	*  返値はdirectprint指定の有無。
	*/
	protected boolean putResponderDir(JobInstruction jobInstruction, String dir, String appDir,ReceiveResult result) {
		// printout is the return value and starts false. A prconnect command sets it true, and
		// execApp uses it to decide whether the working directory is kept.
		boolean printout = false;
		boolean lcmode = false;			// プリント実行する製品がListCREATOR固有のものかどうか
		boolean jobclient = false;
		String command = ((AtoolProperties)jobInstruction).getProperty("job.push.responderApp");
		String pushfrom = ((AtoolProperties)jobInstruction).getProperty("job.push.from");
		TrackRecord.put(traceID  ,30 ,16 ,"ExtendedPushJobReceiver#putResponderDir:job.push.responderApp=" + command);
		// A command starting with -encrypttype is replaced by its decrypted form. On either
		// failure the result code becomes 5 and is copied to the first transfer detail, which must
		// exist. The method then returns false without rewriting job.push.responderApp.
		if(command.startsWith(CMD_ENCRYPTTYPE)){
			try{
				command =  decryptParamFile(command, dir);
			}catch(IOException e){
				//エラー処理
				TrackRecord.put(traceID  ,30 ,1 ,
					"ExtendedPushJobReceiver#putResponderDir:IOException occurred during encryption file operation.");
				((Result)result).setResult(5);
				TransferDetail[] details = result.getTransferDetails();
				details[0].setResponderAppResult(((Result)result).getResult());
				return printout;
			}catch(EncryptProcessException e){
				//エラー処理

				TrackRecord.put(traceID  ,30 ,1 ,
				"ExtendedPushJobReceiver#putResponderDir:EncryptProcessException occurred during encryption of file." );
						
				((Result)result).setResult(5);
				TransferDetail[] details = result.getTransferDetails();
				details[0].setResponderAppResult(((Result)result).getResult());
				return printout;
			}
		}//暗号化対応ここまで
		
		// prconnect and prprint commands set lcmode. Such commands skip %jobclient% substitution,
		// and they get a -jobclient argument appended when they lack one.
		boolean prconnect = command.startsWith(CMD_PRCONNECT);
		if (prconnect) {
			printout = true;
		}
		
		boolean prprint = command.startsWith(CMD_PRPRINT);
		if (prconnect || prprint) {
			lcmode = true;
		}

		Vector lineVec = new Vector();

		// Delimiters are returned so that quoted arguments can be rebuilt with their spaces.
		// Example: prprint "C:\my dir\%dir%" -x gives three elements: prprint, "C:\my dir\%dir%"
		// and -x. A quoted token that never closes is dropped.
		StringTokenizer strToken = new StringTokenizer(command," ",true);		
		boolean connect = false;
		String line = "";
		while (strToken.hasMoreElements()) {
			String val = strToken.nextToken();
			
			if (connect) {
				line += val;
				if (val.endsWith("\"")) {
					connect = false;
					lineVec.addElement(line);
				}
			} else {
				if (val.equals(" ")) {
					continue;
				}
				line = val;
				if (val.startsWith("\"") && !val.endsWith("\"")) {
					connect = true;
					continue;
				}
				lineVec.addElement(line);
			}
		}

		int size = lineVec.size();
		String dirPath = dir + File.separator;
		
		for (int i=0; i<size; i++){
			String val = (String)lineVec.elementAt(i);

			// For prconnect, -atdirect directly followed by print turns printout back off. For
			// other commands, -keeppdf0 or -gowffile2 anywhere turns it on. -jobclient is noted in
			// both cases.
			if (prconnect) {
				if (val.equals(CMD_ATDIRECT) && (i+1 < size)) {
					String val2 = (String)lineVec.elementAt(i+1);
					if (val2.equals(CMD_PRINT)) {
						printout = false;
					}
				}
			} else {
				if (CMD_KEEPPDF0.equals(val)) {
					printout = true;
				}
				if (CMD_GOWFFILE2.equals(val)) {
					printout = true;
				}
			}
			if (val.equals(CMD_JOBCLIENT)) {
				jobclient = true;
			}
			
			// Each element is split on semicolons, and only the first %dir% in each piece is
			// replaced. A piece ending in %dir%, or in %dir% plus a quote, gets dir alone;
			// anywhere else, %dir% becomes dir plus a separator. Example with dir /d/w:
			// -o;%dir%out.txt becomes -o;/d/w/out.txt, and %dir% alone becomes /d/w.
			StringTokenizer stringToken = new StringTokenizer(val,";",false);
			String strTotal = "";
			while (stringToken.hasMoreElements()) {
				String strElement = stringToken.nextToken();
				// 末尾の「%dir%」はディレクトリに、途中の「%dir%」は区切り文字付きのディレクトリに置き換える
				int idx = strElement.indexOf(CNVDIR);
				
				if (idx > -1) {
					StringBuffer sb = new StringBuffer(strElement);
					if (strElement.endsWith(CNVDIR) || strElement.endsWith(CNVDIR + "\"")) {
						sb = sb.replace(idx, idx + CNVDIR.length(), dir);
					} else {
						sb = sb.replace(idx, idx + CNVDIR.length(), dirPath);
					}
					strElement = sb.toString();

					// strElementにスペースがある場合、「"」で括る
					if (strElement.indexOf(" ") > -1 &&
						!strElement.startsWith("\"") &&
						!strElement.endsWith("\"")) {
						strElement = "\"" + strElement + "\"";
					}
				}
			
				if (strTotal.length() == 0) {
					strTotal = strElement;
				} else {
					strTotal += (";" + strElement);
				}
				// The entry is overwritten after every piece with the text joined so far, so it
				// holds the whole rejoined element at the end. Empty pieces disappear, so a;;b
				// becomes a;b, and an element made only of semicolons is left as it was.
				lineVec.set(i, strTotal);
			}

			if (!lcmode) {
				// ListCREATOR固有でないコマンドでは「%jobclient%」を送信元に置き換える
				String strElement = (String)lineVec.elementAt(i);
				// Only the first occurrence is replaced, and the check runs on the element already
				// rewritten for %dir%.
				int idx = strElement.indexOf(JOBCLIENT);
				if (idx > -1) {
					StringBuffer sb = new StringBuffer(strElement);
					sb = sb.replace(idx, idx + JOBCLIENT.length(), pushfrom);
					strElement = sb.toString();

					// strElementにスペースがある場合、「"」で括る
					if (strElement.indexOf(" ") > -1 &&
						!strElement.startsWith("\"") &&
						!strElement.endsWith("\"")) {
						strElement = "\"" + strElement + "\"";
					}
					
					lineVec.set(i, strElement);
				}
			}
		}

		// Example: prprint file.lst pushed from host a gets -jobclient and "host a" appended; the
		// sender is quoted because it contains a space.
		if (!jobclient && (prconnect || prprint)) {
			lineVec.add(CMD_JOBCLIENT);
			if (pushfrom.indexOf(" ") > -1 &&
				!pushfrom.startsWith("\"") &&
				!pushfrom.endsWith("\"")) {
				pushfrom = "\"" + pushfrom + "\"";
			}
			lineVec.add(pushfrom);
		}

		String ret = "";
		// Elements are joined with single spaces, and only the first element is wrapped in quotes
		// when it contains a space.
		for (Enumeration enumeration = lineVec.elements(); enumeration.hasMoreElements();) {
			String val = (String)enumeration.nextElement();
			if (ret.length() != 0) {
				ret += " ";
				ret += val;			
			} else {
				ret = val;
				// retにスペースがある場合、「"」で括る
				if (ret.indexOf(" ") > -1) {
					ret = "\"" + ret + "\"";
				}
			}
		}

		((AtoolProperties)jobInstruction).setProperty("job.push.responderApp", ret);
		TrackRecord.put(traceID  ,39 ,16 ,"ExtendedPushJobReceiver#putResponderDir:job.push.responderApp=" + ret);
		return printout;
	}
	/**
	 * Deletes each semicolon-separated name under tmpdir, stripping one pair of surrounding quotes
	 * from each. It then removes the kol5 subdirectory, and finally tmpdir itself if nothing is
	 * left in it. It returns true in every case.
	 */
	private boolean subRemoveFile(String str, File tmpdir) {
		StringTokenizer strToken = new StringTokenizer(str,";",false);
		String val = null;
		File delfile = null;

		while (strToken.hasMoreElements()) {
			val = (String)strToken.nextElement();
			// strElementに「"」があった場合取り除く
			if (val.startsWith("\"") && val.endsWith("\"")) {
				val = val.substring(1, val.length() - 1);
			}
			delfile = new File(tmpdir, val);
			delfile.delete();
		}

		// テンポラリディレクトリ下にkol5ディレクトリがあるが、こいつを削除する
		File kol5 = new File(tmpdir, KOL5DIR);
		if (kol5.exists()) {
			DayDelDir daydeldir = new DayDelDir();
			daydeldir.deleteDir(kol5, 0);
		}

		// 不要ファイルを削除した後、テンポラリディレクトリ下に1つのファイルも存在しない場合は、
		// テンポラリディレクトリを削除する
		File[] tmp = tmpdir.listFiles();
		if (tmp != null) {
			if (tmp.length == 0) {
				tmpdir.delete();
			}
		}
		
		return true;
	}
}
