package jp.co.lanrodex.ardus.model.tool.delivery;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import jp.co.lanrodex.ardus.model.tool.util.AtoolProperties;

/** Settings of one transfer. */
public class TransferProperty extends AtoolProperties {

	public TransferProperty() {
	}

	public TransferProperty(File file, String enc) throws IOException {
		super(file, enc);
	}

	public Hashtable getHashtable() {
		return props;
	}

	public void setHashtable(Hashtable table) {
		props = new Properties();
		props.putAll(table);
	}
}
