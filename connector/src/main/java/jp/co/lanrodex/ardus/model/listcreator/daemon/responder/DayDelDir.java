/*
 * Deletes folders on disk: either a whole tree, or only those subfolders of a directory whose
 * last-modified time is older than a given number of days. deleteDir picks the mode and isAreaDate
 * decides age. delFileDirectory removes a tree depth first and stops at the first entry it cannot
 * delete.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.responder;

import java.io.File;
import java.util.Date;

import jp.co.lanrodex.ardus.model.tool.util.TrackRecord;

/**
 * 指定されたディレクトリまたはファイルを再帰的に削除するクラス
 * 
 *
 */
public class DayDelDir {

	/**
	 * Fixed epoch-millisecond cutoff; any folder modified before it counts as old, whatever the
	 * day count.
	 */
	private static final long TIME_20030101 = 1044057600000L;
	private static final int traceID = 6000002;	


	/**
	 * ディレクトリを削除する
	 * @param file 対象のfileクラス
	 * @return 削除に成功した場合true
	 */
	public static boolean delFileDirectory(File file){

		//ファイル一覧の取得
		File[] find = file.listFiles();

		// listFiles returns null when the path is not a directory or cannot be listed, so a plain
		// file passed here is not deleted and false is returned.
		if (find == null) {
			TrackRecord.put(traceID,
				11,
				2,
				"DayDelDir#delFileDirectory:Faild Delete Directory.");
			return false;
		}

		// Children are removed before the folder itself because File.delete refuses a non-empty
		// directory. A failure returns at once, leaving the tree partly deleted.
		for(int i=0; i < find.length; i++){
			if(find[i].isDirectory()){	
				//ディレクトリの場合は再帰処理
				boolean result = delFileDirectory(find[i]);
				if (result == false) {
					TrackRecord.put(traceID,
									11,
									2,
									"DayDelDir#delFileDirectory:Faild Delete Directory.");
					return result;
				}
			}
			else{
				//ファイルの場合は削除
				boolean result = find[i].delete();
				if (result == false) {
					TrackRecord.put(traceID,
									11,
									2,
									"DayDelDir#delFileDirectory:Faild Delete File.");
					return result;
				}
			}
		}

		//ファイルを削除
		boolean result = file.delete();		
		if (result == false) {
			TrackRecord.put(traceID,
							11,
							2,
							"DayDelDir#delFileDirectory:Faild Delete Directory.");
			return false;
		}
		else {
			return true;
		}				
	}//delFileDirectory


	/**
	 *Tempフォルダ削除ティレクトリ
	 *@param dirPath  Tempフォルダ
	 *@param deleteDate 削除基準日
	 */
	public void deleteDir(File dirPath, int deleteDate){

		//基準日指定なし
		if(deleteDate == 0){
			//Temporaryフォルダの削除を行う。
			boolean blFileDirectory = delFileDirectory(dirPath);
			// A day count of 0 removes dirPath itself along with everything in it.
			if(!blFileDirectory){
				TrackRecord.put(traceID,
								12,
								2,
								"DayDelDir#deleteDir:Faild Delete Directory.");
			}
		}
		//基準日指定あり
		else {
			// With a day count, only subfolders are judged by age and removed whole; files
			// directly inside dirPath, and dirPath itself, are kept.
			File subDir[] = dirPath.listFiles();
			//一覧が取得できない場合
			if(subDir == null){
				return;
			}

			//フォルダ絶対パス取得
			for(int i = 0; i < subDir.length; i++){

				//ファイルORフォルダの判断
				if(subDir[i].isFile())continue;
				//基準日の算出
				boolean blAreaDate = isAreaDate(subDir[i],deleteDate);
				//基準日より古い場合
				if(!blAreaDate){
					//ファイルの削除
					boolean blFileDirectory = delFileDirectory(subDir[i]);
					if(!blFileDirectory){
						TrackRecord.put(traceID,
										11,
										2,
										"DayDelDir#deleteDir:Faild Delete Directory.");
					}		
				}
			}
		}
	}//deleteDir



	/**
	 * Tempフォルダ内のファイルの削除基準日を算出
	 * @param file  対象フォルダ
	 * @param areaDate 削除基準日
	 * @return  true  削除基準日より新しいもの
	 *          false 削除基準日より古いもの
	 */
	public static boolean isAreaDate(File file, int areaDate){
		
		//フォルダ最終更新時刻
		long fileTime = file.lastModified();
		
		//基準時刻より前に更新されたフォルダは古いものとして扱う。
		if (fileTime < TIME_20030101) {
			// A missing file reports lastModified 0, so it also lands here.
			return false;
		}

		//現在の時刻		
		Date date = new Date();
		long nowTime = date.getTime();
		
		//現在の時刻からフォルダの時刻を引く
		long subTime = nowTime - fileTime;

		//基準日の計算（(基準日 ＊ 1日の時間)より数値が大きいもの(false))
		long aDate = (long)areaDate * 86400000L;
		// Example: areaDate 1 gives 86,400,000 ms. A folder modified 25 hours ago has subTime
		// 90,000,000, which is larger, so it is reported as old and deleted.
		if(subTime > aDate){
			return false;
		}
		return true;
	}//isAreaDateの終わり
}
