/*
 * Declares an activity node that adds no fields or behaviour of its own and relies on
 * OperationActivityNode for all of it.
 */
package com.belnonex.systemwalker.opat.studio.flow.users;

import com.belnonex.iflow.gui.planview.CustomNodeType;
import com.belnonex.iflow.gui.planview.GraphicalPane;
import com.belnonex.systemwalker.opat.studio.flow.OperationActivityNode;

import java.awt.Point;

public class RBA_esxshutdown extends OperationActivityNode {

    private static final long serialVersionUID = 1L;

    public RBA_esxshutdown(Point point,
            GraphicalPane graphicalPane, CustomNodeType nodeType) {
        // Position, pane and node type go to the superclass unchanged; no setup of its own
        // follows.
        super(point, graphicalPane, nodeType);
    }

}
