package jp.co.lanrodex.ardus.model.jom.daemon.job;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
/** A job type: its receiverClass receives it on the daemon. */
public class PullJob {
	protected Class receiverClass;

	public Class getReceiverClass() {
		return receiverClass;
	}
}
