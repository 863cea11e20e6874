package com.belnonex.systemwalker.outputassist.datasource;

/**
 * One parameter of a data source: a name and its value.
 */
public class DSPropertyElement {

	private String name;
	private String value;

	/**
	 * Neither value is checked, so either may be null.
	 */
	public DSPropertyElement(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
