/*
 * Optionally wraps a string value in double quotes, then lets the base builder prefix the option
 * name.
 */
package com.belnonex.systemwalker.outputassist.connector;

class SubMakeStringOption extends SubMakeOption {
	private boolean wq;
	protected SubMakeStringOption(String option,boolean withQuotation) {
		super(option);
		wq = withQuotation;
	}
	
	protected String makeOption(String value) throws ConnectorException {
		if (value == null) {
			 throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,super.getCommand() + "'s parameter is null.");
		}
		// Example: with quoting on, option "-t" and value a b give -t "a b".
		if (wq) {
			value = "\"" + value + "\"";
		}
		return super.makeOption(value);
	}
	
	
}
