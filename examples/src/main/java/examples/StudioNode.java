package examples;

import java.awt.Point;

import com.belnonex.iflow.gui.planview.CustomNodeType;
import com.belnonex.iflow.gui.planview.GraphicalPane;
import com.belnonex.systemwalker.opat.studio.flow.users.RBA_esxshutdown;

/** Does the studio's part: places the "esxshutdown" node on a pane and shows what it holds. */
public class StudioNode {
	public static void main(String[] args) {
		RBA_esxshutdown node = new RBA_esxshutdown(new Point(120, 80), new GraphicalPane("process1"),
				new CustomNodeType("esxshutdown"));
		System.out.println("node " + node.getNodeType().getName() + " on " + node.getGraphicalPane().getName()
				+ " at " + node.getPoint().x + "," + node.getPoint().y);
	}
}
