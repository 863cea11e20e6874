package jp.co.lanrodex.ardus.model.jom;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.io.File;
import java.io.IOException;

import jp.co.lanrodex.ardus.model.tool.util.AtoolProperties;

/** The daemon's settings file; DATA_DIR names the folder that receives jobs. */
public class DaemonProperty extends AtoolProperties {

	public static final String DATA_DIR = "jp.co.lanrodex.ardus.model.jom.daemon.dataDirectory";

	public DaemonProperty() {
	}

	public DaemonProperty(File file, String enc) throws IOException {
		super(file, enc);
	}

	public String getDataDir() {
		return getProperty(DATA_DIR);
	}
}
