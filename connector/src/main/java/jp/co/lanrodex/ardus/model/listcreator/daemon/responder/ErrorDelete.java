/*
 * Background thread registered as a LoginAuthenticator so the daemon starts it; login and logout
 * do nothing. init reads the Temporary folder path and the interval and age settings, then starts
 * the thread. run calls tmpCheck at once and then about every deleteInterval hours, passing
 * deleteDate to DayDelDir. It ends once the daemon status becomes 2.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.responder;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import jp.co.lanrodex.ardus.model.jom.DaemonException;
import jp.co.lanrodex.ardus.model.jom.ModelContext;
import jp.co.lanrodex.ardus.model.jom.daemon.DaemonManager;
import jp.co.lanrodex.ardus.model.jom.daemon.responder.LoginAuthenticator;
import jp.co.lanrodex.ardus.model.tool.util.AtoolProperties;
import jp.co.lanrodex.ardus.model.tool.util.TrackRecord;

/**
 * ListCREATORのTemporaryフォルダ内の古いフォルダを定期的に削除するクラス。
 * 
 *
 */
public class ErrorDelete 
extends Thread
implements LoginAuthenticator {

	//トレース用ID
	private static final int traceID = 6000001;
	/** DaemonManagerクラスのインスタンス */
	private DaemonManager daemonManager;
	private static final String BIN = "bin";
	private static final String INF_NAME = "errordelete.inf";
	private static final String DELETE_INTERVAL = "jp.co.lanrodex.ardus.model.listcreator.deleteInterval";
	private static final String DELETE_DATE = "jp.co.lanrodex.ardus.model.listcreator.deleteDate";
	//削除間隔
	private int deleteInterval = 1;
	//削除基準日
	private int deleteDate = 1;
	//Temporaryフォルダ
	private static final String LISTCREATOR = "ListCREATOR";
	/**
	 * Derived in init from the daemon data directory plus ListCREATOR; it must be set before the
	 * thread starts.
	 */
	private String tmpPath;
	
	
	/**
	 * エラー削除時間プロパティのロードを行う
	 */
	private void getErrorDeleteProp(){

		//ファイルのパスを設定する
		String propPath = ((AtoolProperties)daemonManager.daemonProp).getProperty("jp.co.lanrodex.ardus.model.jom.daemon.installDirectory") + 
						  File.separator + BIN + File.separator + INF_NAME;
		
		File propFile = new File(propPath);
		//プロパティを取得する
		try {
			// If the file cannot be read, both settings keep their initial value of 1: hourly
			// checks that remove folders older than one day.
			AtoolProperties errorDeleteProp = new AtoolProperties(propFile, ModelContext.ENC);
			//削除間隔時間設定
			deleteInterval = errorDeleteProp.getInt(DELETE_INTERVAL, 1);
			//削除基準日設定
			deleteDate = errorDeleteProp.getInt(DELETE_DATE, 1);
		} catch (IOException e) {
			//トレース作成
			TrackRecord.put(traceID,
							11,
							2,
							"ErrorDetele#getErrorDelteProp : read property file is failed");
			
		}
	}//getErrorDeleteProp


	/* (非 Javadoc)
	 * @see jp.co.lanrodex.ardus.model.jom.daemon.responder.LoginAuthenticator#init(jp.co.lanrodex.ardus.model.jom.daemon.DaemonManager)
	 */
	public void init(DaemonManager daemonManager) {
		TrackRecord.put(traceID,
						10,
						16,
						"ErrorDelete#init called");
		this.daemonManager = daemonManager;

		//Tempフォルダパス
		tmpPath = this.daemonManager.daemonProp.getDataDir() + File.separator + LISTCREATOR;

		//プロパティデータを取得する
		getErrorDeleteProp();
		// Called last because run reads deleteInterval and tmpPath, so they must already hold
		// their loaded values.
		this.start();
	}//init


	/* (非 Javadoc)
	 * @see jp.co.lanrodex.ardus.model.jom.daemon.responder.LoginAuthenticator#login(java.io.Serializable)
	 */
	public long login(Serializable userData) throws DaemonException {
		return 0;
	}


	/* (非 Javadoc)
	 * @see jp.co.lanrodex.ardus.model.jom.daemon.responder.LoginAuthenticator#logout(long)
	 */
	public void logout(long handle) {
	}


	/* (非 Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		//終了チェック間隔（ミリ秒）
		final int endCheck = 500;
		//Temporaryフォルダ確認間隔（終了チェック回数）
		int checkInterval = Math.max(deleteInterval * 7200, 1);
		//Temporaryフォルダ確認間隔カウンタ
		int intervalCount = checkInterval;

		// Each tick sleeps 500 ms, giving 7200 ticks per configured hour. deleteInterval 1 checks
		// about every hour plus the time tmpCheck takes. 0 or a negative value is raised to 1
		// tick, which checks roughly every half second.
		while (true) {
			// The counter starts at checkInterval, so the first pass checks immediately.
			if (intervalCount == checkInterval) {
				//フォルダを確認
				tmpCheck();
				//カウンタリセット
				intervalCount = 0;
			} else {
				//終了チェック間隔カウンタ変更
				try {
					sleep(endCheck);
				} catch (InterruptedException e) {
				}
			
				//終了チェック
				if(daemonManager.daemonStatus == 2) {
					// Status is only tested after a sleep, so shutdown is noticed within about
					// half a second, but not while a tmpCheck is running.
					return;
				}
				//カウントUp
				intervalCount ++;
			}
		}// while
	}


	/** 
	 * Temporaryフォルダ内のファイルのチェックを行う。
	 */
	private void tmpCheck(){
		TrackRecord.put(traceID,
						12,
						16,
						"ErrorDelete#tmpCheck() called");
		
		File tmpDir = new File(tmpPath);
		//Temporaryフォルダが存在しない場合
		if(!tmpDir.exists()){
			// Nothing to delete if the folder has not been created yet.
			return;
		}
		//フォルダ削除
		DayDelDir dayDelDir = new DayDelDir();
		dayDelDir.deleteDir(tmpDir, deleteDate);		
	}//tmpCheck

}//ErrorDelete
