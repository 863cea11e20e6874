/*
 * Tests local output through PrintForm. It covers the three form sources (Forms, FormsFile,
 * FormsStream) rendered to PDF, printing to the spool folder named by OA_SPOOL, and compatible
 * remote mode under a host. It also checks the routing flags SubOption derives from properties and
 * the error codes for an invalid value and a missing script. The PDF tests read the produced file
 * as text and check the lines written into it.
 */
package com.belnonex.systemwalker.outputassist.connector;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Local printing through PrintForm and the print-engine stand-in. */
class PrintFormTest {

	@TempDir
	Path dir;

	/**
	 * Deletes the spool tree before each test, deepest paths first because of the reverse sort.
	 * This keeps counts such as the single SPOOLED- file in printGoesToSpoolWithoutPdf free of
	 * earlier runs; File.delete results are ignored.
	 */
	@BeforeEach
	void emptySpool() throws Exception {
		Path spool = Path.of(System.getenv("OA_SPOOL"));
		if (Files.exists(spool)) {
			try (var files = Files.walk(spool)) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	/**
	 * Builds properties for PDF output kept at a path under the per-test temp folder.
	 */
	private PrintProperties pdf(String name) throws ConnectorException {
		PrintProperties props = new PrintProperties();
		props.setOutputMode(PrintProperties.OUTPUTMODE_PDF);
		props.setKeepPdf(dir.resolve(name).toString());
		return props;
	}

	private String printed(PrintForm pf) throws Exception {
		return Files.readString(Path.of(pf.getPdfFilePath()));
	}

	@Test
	void formsWithPushedRecordsToPdf() throws Exception {
		Forms forms = new Forms("INVOICE");
		forms.pushRecord("A,1");
		// The array form with "," as separator yields the same "B,2" line as pushing the string
		// directly, as the endsWith check below shows.
		forms.pushRecord(new String[] { "B", "2" }, ",");
		forms.execQuery("stock.qry", "u1", "p1", "DB1");
		forms.setDataSource("csv:x");
		PrintForm pf = new PrintForm();
		pf.PrintOut(forms, pdf("forms.pdf"));
		assertEquals(dir.resolve("forms.pdf").toString(), pf.getPdfFilePath());
		// These header lines must appear together and in this order, so the execQuery and
		// setDataSource settings are checked as one block; records follow the Data: line in push
		// order.
		assertTrue(printed(pf).contains("Query=stock.qry\nQueryDataSource=DB1\nDataSource=csv:x\n"), printed(pf));
		assertTrue(printed(pf).endsWith("Data:\nA,1\nB,2\n"), printed(pf));
		forms.cleanup();
	}

	@Test
	void formsFileWithDataFileToPdf() throws Exception {
		Path data = Files.writeString(dir.resolve("in.dat"), "X,9\n");
		FormsFile file = new FormsFile();
		file.setScriptFile("INVOICE");
		file.setDataFile(data.toString());
		PrintForm pf = new PrintForm();
		pf.PrintOut(file, pdf("file.pdf"));
		assertTrue(printed(pf).contains("ScriptFile=INVOICE\n"));
		assertTrue(printed(pf).endsWith("Data:\nX,9\n"));
		file.cleanup();
	}

	@Test
	void formsStreamToPdf() throws Exception {
		FormsStream stream = new FormsStream();
		stream.setScriptFile("INVOICE");
		stream.write("S,5\n".getBytes());
		stream.close();
		PrintForm pf = new PrintForm();
		pf.PrintOut(stream, pdf("stream.pdf"));
		assertTrue(printed(pf).endsWith("Data:\nS,5\n"));
		stream.cleanup();
	}

	@Test
	void printGoesToSpoolWithoutPdf() throws Exception {
		Forms forms = new Forms("SPOOLED");
		forms.pushRecord("P,1");
		PrintProperties props = new PrintProperties();
		props.setOutputMode(PrintProperties.OUTPUTMODE_PRINT);
		props.setPrinter("LP1");
		PrintForm pf = new PrintForm();
		pf.PrintOut(forms, props);
		File[] spooled = new File(System.getenv("OA_SPOOL")).listFiles((d, n) -> n.startsWith("SPOOLED-"));
		assertEquals(1, spooled.length);
		assertTrue(Files.readString(spooled[0].toPath()).contains("PrinterName=LP1\n"));
		// With PRINT output and no kept PDF, asking for the PDF path throws
		// OAJC_ERROR_PDFFILE_NOT_FOUND rather than returning null.
		ConnectorException e = assertThrows(ConnectorException.class, pf::getPdfFilePath);
		assertEquals(ConnectorException.OAJC_ERROR_PDFFILE_NOT_FOUND, e.getCode());
		forms.cleanup();
	}

	@Test
	void compatibleRemoteModePrintsUnderHostAndKeepsConnectorErrors() throws Exception {
		Forms forms = new Forms("REMOTE");
		forms.pushRecord("R,1");
		RemoteProperties remote = new RemoteProperties();
		remote.setHost("hostA");
		// RemoteProperties with a host sends the output to a spool subfolder named after that
		// host, which must hold exactly one file.
		new PrintForm().PrintOut(forms, new PrintProperties(), remote);
		assertEquals(1, new File(System.getenv("OA_SPOOL"), "hostA").list().length);
		forms.cleanup();

		FormsFile missing = new FormsFile();
		missing.setScriptFile("REMOTE");
		missing.setDataFile(dir.resolve("none.dat").toString());
		// A missing data file in remote mode still raises the connector's own
		// OAJC_ERROR_FILE_NOT_FOUND, not a remote error code.
		ConnectorException e = assertThrows(ConnectorException.class,
				() -> new PrintForm().PrintOut(missing, new PrintProperties(), remote));
		assertEquals(ConnectorException.OAJC_ERROR_FILE_NOT_FOUND, e.getCode());
		missing.cleanup();
	}

	/**
	 * Steps through the path choice case by case. A host alone selects OUT_FT, and adding
	 * ID_REMOTEMODE COMPATIBLE selects remote output. A logical destination selects LM, and
	 * DIRECTMETHOD "OWF" selects OUT_OWF. "PRINT,OWF" selects OUT_C_IF with OWF output on, while
	 * getDirectMethod then reports only OUTPUTMODE_PRINT.
	 */
	@Test
	void subOptionPicksThePath() throws Exception {
		PrintProperties p = new PrintProperties();
		p.setProperty(PrintProperties.ID_HOST, "h");
		assertEquals(SubOption.OUT_FT, new SubOption(p).innerOut());
		p.setProperty(PrintProperties.ID_REMOTEMODE, "COMPATIBLE");
		assertTrue(new SubOption(p).isRemoteOut());
		PrintProperties lm = new PrintProperties();
		lm.setProperty(PrintProperties.ID_LM_LOGICALDESTINATION, "LD1");
		assertTrue(new SubOption(lm).isLM());
		PrintProperties owf = new PrintProperties();
		owf.setProperty(PrintProperties.ID_DIRECTMETHOD, "OWF");
		assertEquals(SubOption.OUT_OWF, new SubOption(owf).innerOut());
		owf.setProperty(PrintProperties.ID_DIRECTMETHOD, "PRINT,OWF");
		SubOption both = new SubOption(owf);
		assertEquals(SubOption.OUT_C_IF, both.innerOut());
		assertTrue(both.isOwfOut());
		assertEquals(PrintProperties.OUTPUTMODE_PRINT, owf.getDirectMethod());
	}

	@Test
	void invalidValueMissingFormAndDoubleCleanup() throws Exception {
		Forms forms = new Forms("INVOICE");
		PrintProperties props = new PrintProperties();
		// PAPER is not an output mode, yet setProperty accepts it; the error only comes when
		// PrintOut runs.
		props.setProperty(PrintProperties.ID_OUTPUTMODE, "PAPER");
		ConnectorException e = assertThrows(ConnectorException.class, () -> new PrintForm().PrintOut(forms, props));
		assertEquals(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, e.getCode());
		// A second cleanup must do no harm, and the handle reads 0 afterwards.
		forms.cleanup();
		forms.cleanup();
		assertEquals(0, forms.getHandle());
		// A null script name fails at construction with OAJC_ERROR_INVALID_SCRIPT.
		e = assertThrows(ConnectorException.class, () -> new Forms(null));
		assertEquals(ConnectorException.OAJC_ERROR_INVALID_SCRIPT, e.getCode());
	}
}
