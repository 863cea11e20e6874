package jp.co.lanrodex.ardus.model.jom.daemon.result;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
public class TransferDetail {

	private int responderAppResult;
	private boolean validResponderApp;

	public int getResponderAppResult() {
		return responderAppResult;
	}

	public void setResponderAppResult(int responderAppResult) {
		this.responderAppResult = responderAppResult;
	}

	public void setValidResponderApp(boolean validResponderApp) {
		this.validResponderApp = validResponderApp;
	}
}
