package jp.co.lanrodex.ardus.model.jom;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
public class DaemonException extends Exception {
	public DaemonException(String message) {
		super(message);
	}
}
