/*
 * Converts the value through the given mapping to its print-command form, then lets the base
 * builder prefix the option name.
 */
package com.belnonex.systemwalker.outputassist.connector;

class SubMakeMapOption extends SubMakeOption {
	private SubCrossMapping map = null;

	public SubMakeMapOption(String option,SubCrossMapping map) {
		super(option);
		this.map = map;
	}
	protected String makeOption(String value) throws ConnectorException {
		return super.makeOption(this.map.value2prtcmd(value));
	}

}
