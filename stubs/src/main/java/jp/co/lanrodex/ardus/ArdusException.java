package jp.co.lanrodex.ardus;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
public class ArdusException extends Exception {
	public ArdusException(String message) {
		super(message);
	}
}
