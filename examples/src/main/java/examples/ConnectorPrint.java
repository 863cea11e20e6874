package examples;

import com.belnonex.systemwalker.outputassist.connector.Forms;
import com.belnonex.systemwalker.outputassist.connector.FormsFile;
import com.belnonex.systemwalker.outputassist.connector.PrintForm;
import com.belnonex.systemwalker.outputassist.connector.PrintProperties;

/**
 * Library example of the connector: prints the form INVOICE to PDF twice, from a Forms with
 * pushed records and from a FormsFile with a data file, and shows the PDF made each time;
 * then generates an OWF file of the records.
 * Usage: ConnectorPrint outputDir dataFile
 */
public class ConnectorPrint {
	public static void main(String[] args) throws Exception {
		PrintProperties props = new PrintProperties();
		props.setOutputMode(PrintProperties.OUTPUTMODE_PDF);
		props.setKeepPdf(args[0] + "/invoice-records.pdf");
		Forms forms = new Forms("INVOICE");
		forms.pushRecord("INV-100,Nagoya,50");
		forms.pushRecord("INV-101,Sendai,75");
		PrintForm printForm = new PrintForm();
		printForm.PrintOut(forms, props);
		System.out.println("PDF from records: " + printForm.getPdfFilePath());
		PrintProperties owf = new PrintProperties();
		owf.setProperty(PrintProperties.ID_KEEPOWF, args[0] + "/invoice.owf");
		printForm.GenerateOwf(forms, owf);
		System.out.println("OWF from records: " + args[0] + "/invoice.owf");
		forms.cleanup();

		FormsFile file = new FormsFile();
		file.setScriptFile("INVOICE");
		file.setDataFile(args[1]);
		props.setKeepPdf(args[0] + "/invoice-file.pdf");
		printForm.PrintOut(file, props);
		System.out.println("PDF from data file: " + printForm.getPdfFilePath());
		file.cleanup();
	}
}
