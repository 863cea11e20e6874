/*
 * Turns folder-watch settings from MdConfig into a FileWatcherInstruction: the watched folder, the
 * file extension, the polling interval and the per-pass send limit. createMappingData reads three
 * properties and uses defaults for integers it cannot read. It passes explicit values through
 * rangeCheck and stores each result as a string property. It never throws: failures are traced,
 * and the instruction is returned with whatever had been set before the failure.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job.md;

import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorException;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import java.io.File;

import jp.co.lanrodex.ardus.model.listcreator.daemon.watcher.FileWatcherInstruction;

/**
 * フォルダ監視の設定値のマッピングを行うクラス
 * 
 *
 */
public class MdWatcherMapping {

	//クラス名
	private static final String _CLASSNAME_ = "MdWatcherMapping";

	/**
	 * マッピングデータを生成する
	 * @return マッピングデータ生成結果
	 */
	public FileWatcherInstruction createMappingData() {
		
		String _METHODNAME_ = "createMappingData"; //メソッド名
		// Each step reassigns this code before it runs, so a trace written in a catch block names
		// the step that failed.
		String _SOURCECODE_ = "3070101"; //ソースコード行
		
		//トレース出力
		MdTrace.putTraceDetail("[Watcher]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "IN called");
	
		FileWatcherInstruction	fileWatcherInst	= new FileWatcherInstruction();

		// 設定からデータ取得
		String mdDataDirectory = MdConfig.getProperty("md.data.directory");
		//ジョブのフォルダ監視間隔（秒）
		int mdDataInterval;
		try{
			_SOURCECODE_ = "3070102"; //ソースコード行
			// If the property cannot be read as an integer, the catch falls back to 3 seconds and
			// only traces the error.
			mdDataInterval = MdConfig.getIntProperty("md.data.interval");
		} catch (MdConnectorException mce) {
			//デフォルト値セット
			mdDataInterval = 3;
			
			//トレース出力
			MdTrace.putTraceError("[Watcher]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
			               "Class:" + mce.getClass().getName() + " Message:NumberFormatException is occured.");
		}
		
		//一回のJOB送信上限
		int mdOutputMax;
		try {
			_SOURCECODE_ = "3070103"; //ソースコード行
			// Same fallback pattern: an unreadable md.output.max becomes 25.
			mdOutputMax = MdConfig.getIntProperty("md.output.max");
		} catch (MdConnectorException mce) {
			//デフォルト値セット
			mdOutputMax = 25;
			
			//トレース出力
			MdTrace.putTraceError("[Watcher]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
			               "Class:" + mce.getClass().getName() + " Message:NumberFormatException is occured.");
		}
		
		try {		

			//フォルダ監視位置
			_SOURCECODE_ = "3070104"; //ソースコード行
			// The watched folder is always the register subfolder under md.data.directory, and
			// only files ending in .job are watched.
			String fileWatcherPosition = mdDataDirectory + File.separator + "register";
			_SOURCECODE_ = "3070105"; //ソースコード行
			fileWatcherInst.setProperty("file.watcher.position",	fileWatcherPosition);
			
			//フォルダ監視拡張子
			_SOURCECODE_ = "3070106"; //ソースコード行
			fileWatcherInst.setProperty("file.watcher.extension",	".job");
		
			//フォルダ監視間隔（秒）
			_SOURCECODE_ = "3070107"; //ソースコード行
			int fileWatcherInterval = mdDataInterval;
			// rangeCheck runs only when the value differs from the default, which is already in
			// range. For example, 90000 lies outside 0..86400 and becomes 3, while 0 is kept.
			if(mdDataInterval != 3){
				//プロパティに値がある場合
				fileWatcherInterval = rangeCheck(fileWatcherInterval, 3, 0, 86400, "FileWatcherInterval");	
			}
			
			fileWatcherInst.setProperty("file.watcher.interval",	String.valueOf(fileWatcherInterval));
		
			//一回ごとの送信上限
			_SOURCECODE_ = "3070108"; //ソースコード行
			int fileWatcherMax = mdOutputMax;
			// Allowed range is 1..100: a value of 0 or 150 is replaced by 25, while 100 is kept as
			// is.
			if(mdOutputMax != 25){
				//プロパティに値がある場合
				fileWatcherMax = rangeCheck(fileWatcherMax, 25, 1, 100, "FileWatcherMax");	
			}
			
			fileWatcherInst.setProperty("file.watcher.max",	String.valueOf(fileWatcherMax));
		
		} catch (Throwable t) {			
			//トレース出力
			MdTrace.putTraceError("[Watcher]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
			               "Class:" + t.getClass().getName() + " Message:Other exception is occured.");
		}
		
		//トレース出力
		_SOURCECODE_ = "3070109"; //ソースコード行
		MdTrace.putTraceDetail("[Watcher]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "OUT called");
		
		// Returned even after a caught failure, possibly without the properties that had not been
		// set yet.
		return fileWatcherInst;
	}
	
	/**
	 * 値の範囲チェックを行う
	 * @param target		対象の値
	 * @param value			範囲外の場合に使うデフォルト値
	 * @param minRange		範囲の最小値
	 * @param maxRange		範囲の最大値
	 * @param valueName		値の名前（デバッグメッセージ用）
	 * @return　チェック後の値
	 */
	private int rangeCheck(int target, int value, int minRange, int maxRange, String valueName){
		
		// Returns target unchanged when minRange <= target <= maxRange, with both ends inclusive.
		// Otherwise it returns value and traces that valueName fell back to its default.
		String _METHODNAME_ = "rangeCheck"; //メソッド名
		String _SOURCECODE_ = "3070201"; //ソースコード行
		
		//範囲外の場合はデフォルト値に変更
		if(target < minRange || maxRange < target){
			target = value;
			//トレース出力
			MdTrace.putTraceDetail("[Watcher]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,valueName + " is default value.");

		}
		
		//そのまま返す
		return target;	
	}



}
