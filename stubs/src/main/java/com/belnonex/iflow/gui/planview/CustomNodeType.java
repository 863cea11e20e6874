package com.belnonex.iflow.gui.planview;

/**
 * Stand-in of the Studio's type of a user operation component (a host GUI program, not
 * rebuilt): the component's name, such as "esxshutdown".
 */
public class CustomNodeType {

	private final String name;

	public CustomNodeType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
