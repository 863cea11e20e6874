package jp.co.lanrodex.ardus.model.jom;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
public class ModelContext {
	/** Encoding of the daemon's files. */
	public static final String ENC = "UTF-8";
}
