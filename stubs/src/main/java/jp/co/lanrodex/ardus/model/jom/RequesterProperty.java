package jp.co.lanrodex.ardus.model.jom;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.io.File;
import java.io.IOException;

import jp.co.lanrodex.ardus.model.tool.util.AtoolProperties;

/** The requester's settings file. */
public class RequesterProperty extends AtoolProperties {

	public RequesterProperty(File file, String enc) throws IOException {
		super(file, enc);
	}
}
