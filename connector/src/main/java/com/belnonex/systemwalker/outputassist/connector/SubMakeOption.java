/*
 * Base builder that joins an option name and its value with one space, so option "-n" with value
 * "3" gives "-n 3"; subclasses check or convert the value first.
 */
package com.belnonex.systemwalker.outputassist.connector;

class SubMakeOption {
	private String option;
	protected SubMakeOption(String option) {
		this.option = option;
	}
	protected String getCommand() {
		return this.option;
	}
	protected String makeOption(String value) throws ConnectorException {
		if (value == null) {
			 throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,this.getCommand() + "'s parameter is null.");
		}
		return this.getCommand() + " " + value;
	}
}
