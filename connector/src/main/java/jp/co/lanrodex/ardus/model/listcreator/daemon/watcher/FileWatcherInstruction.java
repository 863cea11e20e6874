/*
 * Holds the watcher settings as Properties: the key names read by FileWatcherExecute, plus default
 * values and bounds for them.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.watcher;

import java.util.Properties;

/**
 * FileWatcherの定義を保持するクラスです。
 * 監視するディレクトリの場所、評価の対象となるファイルの拡張子、監視間隔、同時起動数の定義となります。
 */
public class FileWatcherInstruction extends Properties {
	/**
	 * FileWatcherにて使用する定義キー
	 */
	public static final String FILE_WATCHER_POSITION = "file.watcher.position";
	/**
	 * Value is a comma-separated list of file-name suffixes.
	 */
	public static final String FILE_WATCHER_EXTENSION = "file.watcher.extension";
	public static final String FILE_WATCHER_INTERVAL = "file.watcher.interval";
	public static final String FILE_WATCHER_MAX = "file.watcher.max";

	/**
	 * FileWatcherの設定のデフォルト値
	 */
	public static final String FILE_WATCHER_POSITION_DEFAULT_VALUE = "C:\\ListCreator\\watcher";
	public static final String FILE_WATCHER_EXTENSION_DEFAULT_VALUE = ".job";
	/**
	 * In seconds; run multiplies it by 1000 to get milliseconds.
	 */
	public static final int FILE_WATCHER_INTERVAL_DEFAULT_VALUE = 3;
	/**
	 * Upper limit on job threads counted by FileWatcherJobExecute.eventThreadCount at one time.
	 */
	public static final int FILE_WATCHER_MAX_DEFAULT_VALUE = 25;

	/**
	 * FileWatcherの設定値の上下限値
	 */
	public static final int FILE_WATCHER_INTERVAL_MIN_VALUE = 0;
	/**
	 * 0 is allowed and makes FileWatcherExecute.init skip starting the watcher.
	 */
	public static final int FILE_WATCHER_INTERVAL_MAX_VALUE = 86400;
	public static final int FILE_WATCHER_MAX_MIN_VALUE = 1;
	public static final int FILE_WATCHER_MAX_MAX_VALUE = 100;

	private static final long serialVersionUID = 0L;
}
