package examples;

import com.belnonex.systemwalker.outputassist.watcher.LcFileWatcherInit;

/**
 * Start of the DARS folder watcher: does the service manager's part and no more.
 * Usage: DarsWatcher installDir (the folder holding f3gbdars.conf and prprintx.exe).
 */
public class DarsWatcher {
	public static void main(String[] args) {
		final LcFileWatcherInit watcher = new LcFileWatcherInit();
		watcher.start(args);
		Runtime.getRuntime().addShutdownHook(new Thread(watcher::stop));
	}
}
