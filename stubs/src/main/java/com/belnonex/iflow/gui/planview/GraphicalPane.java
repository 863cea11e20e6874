package com.belnonex.iflow.gui.planview;

/**
 * Stand-in of the Runbook Automation Studio's process-definition canvas (a host GUI program,
 * not rebuilt): only a named pane that nodes are placed on.
 */
public class GraphicalPane {

	private final String name;

	public GraphicalPane(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
