/*
 * Checks that an option value parses as an int and lies within optional bounds before the base
 * builder prefixes the option name.
 */
package com.belnonex.systemwalker.outputassist.connector;

class SubMakeIntegerOption extends SubMakeOption {

	private Integer mini;
	private Integer max;
	protected SubMakeIntegerOption(String option,Integer mini,Integer max) {
		super(option);
		this.mini = mini;
		this.max = max;
		
	}
	protected String makeOption(String value) throws ConnectorException {
		int i = 0;
		try {
			i = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,super.getCommand() + " " + value);
		}
		// A null bound means no limit on that side, and both bounds are inclusive: with mini 1 and
		// max 10, "10" passes and "11" fails. The unparsed text is what gets emitted.
		if (((mini != null) && (mini.intValue() > i)) || ((max != null) && (max.intValue() < i))){
			throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,super.getCommand() + " " + i);
			
		}
		return super.makeOption(value);
	}

}
