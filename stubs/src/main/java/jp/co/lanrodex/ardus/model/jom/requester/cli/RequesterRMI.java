package jp.co.lanrodex.ardus.model.jom.requester.cli;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.io.File;
import java.io.IOException;

import jp.co.lanrodex.ardus.model.jom.RequesterProperty;

/** The requester: sends one job at a time. */
public class RequesterRMI {

	private RequesterProperty property;
	private int typeCode;
	private long detailCode;

	/** Loads the requester's settings; 0 when they load. */
	public int setRequestProperty(String path) {
		try {
			property = new RequesterProperty(new File(path), null);
			return 0;
		} catch (IOException e) {
			return 1;
		}
	}

	/** Sends the job of "key=value" strings; 0 when it ran. */
	public int executeJob(String[] keyEqValue) {
		typeCode = 1;
		detailCode = 0;
		return typeCode;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public long getDetailCode() {
		return detailCode;
	}
}
