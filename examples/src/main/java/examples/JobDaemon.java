package examples;

import java.io.File;

import jp.co.lanrodex.ardus.model.jom.DaemonProperty;
import jp.co.lanrodex.ardus.model.jom.daemon.DaemonManager;
import jp.co.lanrodex.ardus.model.listcreator.daemon.responder.ErrorDelete;
import jp.co.lanrodex.ardus.model.listcreator.daemon.responder.LcThreadExecute;

/**
 * Start of the job daemon's plug-ins: does the daemon's part and no more. Builds the
 * DaemonManager from the DaemonProperty file in the daemon folder, starts the LoginAuthenticators
 * LcThreadExecute (the multi-destination watcher) and ErrorDelete (cleanup of old job folders),
 * and sets daemonStatus = 2 when the process is asked to end.
 * Usage: JobDaemon daemonFolder
 */
public class JobDaemon {
	public static void main(String[] args) throws Exception {
		final DaemonManager manager = new DaemonManager(new DaemonProperty(new File(args[0], "DaemonProperty"), null));
		new LcThreadExecute().init(manager);
		new ErrorDelete().init(manager);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> manager.daemonStatus = 2));
		System.out.println("job daemon running on " + manager.daemonProp.getDataDir());
	}
}
