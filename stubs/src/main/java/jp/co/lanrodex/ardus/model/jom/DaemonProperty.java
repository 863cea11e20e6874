package jp.co.lanrodex.ardus.model.jom;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.io.File;
import java.io.IOException;

import jp.co.lanrodex.ardus.model.tool.util.AtoolProperties;

/**
 * The daemon's settings file; DATA_DIR names the folder that receives jobs. Relative folders in
 * it are taken from the file's own folder.
 */
public class DaemonProperty extends AtoolProperties {

	public static final String DATA_DIR = "jp.co.lanrodex.ardus.model.jom.daemon.dataDirectory";

	public DaemonProperty() {
	}

	public static final String APP_ROOT = "jp.co.lanrodex.ardus.model.jom.daemon.job.applicationRoot";
	public static final String INSTALL_DIR = "jp.co.lanrodex.ardus.model.jom.daemon.installDirectory";

	public DaemonProperty(File file, String enc) throws IOException {
		super(file, enc);
		for (String key : new String[] { DATA_DIR, APP_ROOT, INSTALL_DIR }) {
			String dir = getProperty(key);
			if (dir != null) {
				setProperty(key, file.getAbsoluteFile().getParentFile().toPath().resolve(dir).normalize().toString());
			}
		}
	}

	public String getDataDir() {
		return getProperty(DATA_DIR);
	}
}
