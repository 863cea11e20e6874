package jp.co.lanrodex.ardus.model.jom.daemon.result;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
/** Outcome of one received job: the requester's host and one transfer. */
public class ReceiveResult extends Result {

	private final String hostName;
	private final TransferDetail[] details = { new TransferDetail() };

	public ReceiveResult(String hostName) {
		this.hostName = hostName;
	}

	public String getHostName() {
		return hostName;
	}

	public TransferDetail[] getTransferDetails() {
		return details;
	}
}
