package examples;

import com.belnonex.systemwalker.outputassist.connector.Forms;
import com.belnonex.systemwalker.outputassist.connector.PrintForm;
import com.belnonex.systemwalker.outputassist.connector.PrintProperties;
import com.belnonex.systemwalker.outputassist.connector.RemoteProperties;

/**
 * Client example of remote printing through the job daemon (OA_HOME: the install with the
 * requester files; OA_DAEMON: the daemon's folder): the connector sends the form INVOICE to the
 * host and pulls the PDF made there back to outputDir; then the remoteprint client does the same
 * from a data file, and makes an OWF there.
 * Usage: RemotePrint host outputDir dataFile
 */
public class RemotePrint {
	public static void main(String[] args) throws Exception {
		PrintProperties props = new PrintProperties();
		props.setProperty(PrintProperties.ID_HOST, args[0]);
		props.setProperty(PrintProperties.ID_SENDRESOURCE, "NOSEND");
		props.setOutputMode(PrintProperties.OUTPUTMODE_PDF);
		props.setProperty(PrintProperties.ID_RETURNPDFPATH, args[1] + "/remote-connector.pdf");
		Forms forms = new Forms("INVOICE");
		forms.pushRecord("INV-200,Kobe,30");
		new PrintForm().PrintOut(forms, props);
		forms.cleanup();
		System.out.println("connector: PDF pulled back to " + args[1] + "/remote-connector.pdf");

		com.belnonex.systemwalker.outputassist.remoteprint.FormsFile file =
				new com.belnonex.systemwalker.outputassist.remoteprint.FormsFile(args[1]);
		file.setScriptFile("INVOICE");
		file.setDataFile(args[2]);
		com.belnonex.systemwalker.outputassist.remoteprint.PrintProperties rprops =
				new com.belnonex.systemwalker.outputassist.remoteprint.PrintProperties();
		rprops.setHost(args[0]);
		rprops.setSendResource(com.belnonex.systemwalker.outputassist.remoteprint.PrintProperties.RESOURCE_NOSEND);
		rprops.setRemoteDirectory(args[1]);
		rprops.setDirectMethod(com.belnonex.systemwalker.outputassist.remoteprint.PrintProperties.OUTPUTMODE_PDF);
		rprops.setKeepPdf(args[1] + "/remote-remoteprint.pdf");
		com.belnonex.systemwalker.outputassist.remoteprint.PrintForm rprint =
				new com.belnonex.systemwalker.outputassist.remoteprint.PrintForm();
		rprint.PrintOut(file, rprops);
		System.out.println("remoteprint: PDF pulled back to " + args[1] + "/remote-remoteprint.pdf");
		com.belnonex.systemwalker.outputassist.remoteprint.OwfProperties owf =
				new com.belnonex.systemwalker.outputassist.remoteprint.OwfProperties();
		owf.setDestination(com.belnonex.systemwalker.outputassist.remoteprint.OwfProperties.DESTINATION_PRINT);
		rprint.PrintOut(file, rprops, owf, args[1] + "/remote-remoteprint.owf");
		System.out.println("remoteprint: OWF pulled back to " + args[1] + "/remote-remoteprint.owf");
	}
}
