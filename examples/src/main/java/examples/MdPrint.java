package examples;

import com.belnonex.systemwalker.outputassist.connector.Forms;
import com.belnonex.systemwalker.outputassist.connector.PrintForm;
import com.belnonex.systemwalker.outputassist.connector.PrintProperties;
import com.belnonex.systemwalker.outputassist.connector.md.MdProperties;

/**
 * Client example of multi-destination output (OA_HOME, OA_DAEMON as for remote printing): sends
 * the form INVOICE to two printers through the daemon on host, printer LP1 at once (sync) and
 * printer LP2 queued for the daemon's watcher (async), under the unique ID prefix.
 * Usage: MdPrint host prefix
 */
public class MdPrint {
	public static void main(String[] args) throws Exception {
		Forms forms = new Forms("INVOICE");
		forms.pushRecord("INV-300,Sapporo,10");
		MdProperties[] destinations = new MdProperties[2];
		for (int i = 0; i < 2; i++) {
			destinations[i] = new MdProperties();
			destinations[i].setProperty(PrintProperties.ID_HOST, args[0]);
			destinations[i].setProperty(PrintProperties.ID_DIRECTMETHOD, "PRINT");
			destinations[i].setProperty(MdProperties.ID_MULTI_UNIQUEID, args[1]);
			destinations[i].setProperty(MdProperties.ID_MULTI_SYNC, i == 0);
			destinations[i].setPrinter("LP" + (i + 1));
		}
		new PrintForm().PrintOut(forms, args[0], destinations);
		forms.cleanup();
		System.out.println("sent to LP1 (printed) and LP2 (queued) as " + args[1]);
	}
}
