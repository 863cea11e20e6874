/*
 * Turns a boolean text into one of two fixed option strings and lets the base builder prefix the
 * option name.
 */
package com.belnonex.systemwalker.outputassist.connector;

public class SubMakeBooleanOption extends SubMakeOption {
	private String tstr;
	private String fstr;
	

	protected SubMakeBooleanOption(String option,String tstr,String fstr) {
		super(option);
		this.tstr = tstr;
		this.fstr = fstr;
	}
	protected String makeOption(String value) throws ConnectorException {
		if (value == null) {
			 throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,this.getCommand() + "'s parameter is null.");
		}
		// Boolean yields true only for "true" in any letter case, so any other text, such as
		// "yes", selects fstr; a null chosen string is rejected.
		boolean b = new Boolean(value.toLowerCase()).booleanValue();
		String str = (b)?tstr:fstr;
		if (str == null) {
			throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,this.getCommand() + " is invalid.");
		}
		return super.makeOption(str);
	}
}
