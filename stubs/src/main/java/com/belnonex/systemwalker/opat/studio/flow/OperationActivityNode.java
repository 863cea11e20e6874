package com.belnonex.systemwalker.opat.studio.flow;

import java.awt.Point;
import java.io.Serializable;

import com.belnonex.iflow.gui.planview.CustomNodeType;
import com.belnonex.iflow.gui.planview.GraphicalPane;

/**
 * Stand-in of the Studio's operation-activity node (a host GUI program, not rebuilt):
 * keeps the point, the pane and the node type it was placed with.
 */
public class OperationActivityNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Point point;
	private final transient GraphicalPane graphicalPane;
	private final transient CustomNodeType nodeType;

	public OperationActivityNode(Point point, GraphicalPane graphicalPane, CustomNodeType nodeType) {
		this.point = point;
		this.graphicalPane = graphicalPane;
		this.nodeType = nodeType;
	}

	public Point getPoint() {
		return point;
	}

	public GraphicalPane getGraphicalPane() {
		return graphicalPane;
	}

	public CustomNodeType getNodeType() {
		return nodeType;
	}
}
