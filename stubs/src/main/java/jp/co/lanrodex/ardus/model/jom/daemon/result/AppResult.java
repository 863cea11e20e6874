package jp.co.lanrodex.ardus.model.jom.daemon.result;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
public class AppResult {

	private String appProperty;
	private int resultValue;
	private String[] resultText;

	public String getAppProperty() {
		return appProperty;
	}

	public void setAppProperty(String appProperty) {
		this.appProperty = appProperty;
	}

	public int getResultValue() {
		return resultValue;
	}

	public void setResultValue(int resultValue) {
		this.resultValue = resultValue;
	}

	public String[] getResultText() {
		return resultText;
	}

	public void setResultText(String[] resultText) {
		this.resultText = resultText;
	}
}
