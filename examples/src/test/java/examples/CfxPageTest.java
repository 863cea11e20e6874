/*
 * Runs CFX tag pages through CfxPage with tag output thrown away, then checks the PDF files the
 * tags wrote under a temporary folder, the rows left in page queries, and the codes of the
 * OastCfxException thrown for bad attributes. The helper run builds a fresh page per call and
 * returns it so tests can read its queries; failure wraps run and returns the thrown exception's
 * code.
 */
package examples;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.belnonex.systemwalker.outputassist.cfx.OastCfxException;

/** The CFX tags as a ColdFusion page calls them, through the start's host. */
class CfxPageTest {

	/**
	 * JUnit makes a new folder for each test, so PDF paths never clash between tests.
	 */
	@TempDir
	Path dir;

	private CfxPage run(String... lines) throws Exception {
		// Tag output goes to an in-memory stream nobody reads, so only files and queries are
		// checked.
		CfxPage page = new CfxPage(new PrintStream(new ByteArrayOutputStream()));
		page.run(List.of(lines));
		return page;
	}

	private int failure(String... lines) {
		// assertThrows fails the test unless run throws an OastCfxException or a subtype of it.
		return assertThrows(OastCfxException.class, () -> run(lines)).getCode();
	}

	@Test
	void connectCreateSetdataOutputMakesPdf() throws Exception {
		Path pdf = dir.resolve("inv.pdf");
		CfxPage page = run("<cfx_OastConnect ACTION=\"CREATE\" NAME=\"inv\" FORMNAME=\"INVOICE\">",
				"<cfx_OastConnect ACTION=\"SETDATA\" QUERY=\"inv\" DATA=\"A,1\">",
				"<cfx_OastConnect ACTION=\"SETDATA\" QUERY=\"inv\" DATA=\"B,2\">",
				"<cfx_OastConnect ACTION=\"OUTPUT\" QUERY=\"inv\" METHOD=\"PDF\" PDF_KEEPFILE=\"" + pdf + "\">");
		assertEquals(9, page.queries().get("inv").rows.size());
		String out = Files.readString(pdf);
		assertTrue(out.contains("Form=INVOICE\n"), out);
		assertTrue(out.endsWith("Data:\nA,1\nB,2\n"), out);
	}

	@Test
	void outputOfAPageQueryStopsEachStatementAtTheNextActionInAnyCase() throws Exception {
		Path pdf = dir.resolve("stmts.pdf");
		// Rows are attribute,value pairs; the expected tail shows the changeform statement written
		// as a [Form=OTHER] line between the data rows A and B.
		run("<cfquery name=\"q\" columns=\"OAST_ATTRIBUTE,OAST_VALUE\">", "ACTION,CREATE", "NAME,q", "FORMNAME,INVOICE",
				"action,SetData", "DATA,A", "action,changeform", "FORMNAME,OTHER", "action,setdata", "DATA,B", "</cfquery>",
				"<cfx_OastConnect ACTION=\"OUTPUT\" QUERY=\"q\" METHOD=\"PDF\" PDF_KEEPFILE=\"" + pdf + "\">");
		String out = Files.readString(pdf);
		assertTrue(out.contains("Form=INVOICE\n"), out);
		assertTrue(out.endsWith("Data:\nA\n[Form=OTHER]\nB\n"), out);
	}

	@Test
	void outputQueryPrintsEveryRowWithItsDelimiter() throws Exception {
		Path pdf = dir.resolve("rows.pdf");
		// The row "2," keeps its empty second column because CfxPage splits rows with limit -1, so
		// the PDF ends with "2;".
		run("<cfquery name=\"rows\" columns=\"NO,NAME\">", "1,a", "2,", "</cfquery>",
				"<cfx_OastOutputQuery QUERY=\"rows\" FORMNAME=\"LIST\" DELIMITER=\";\" METHOD=\"PDF\" PDF_KEEPFILE=\"" + pdf + "\">");
		assertTrue(Files.readString(pdf).endsWith("Data:\n1;a\n2;\n"));
	}

	@Test
	void attributeChecks() {
		// The cases in order: FORMNAME missing, an extra COLOR attribute, SETDATA on a page query
		// with only column A, and QUERY missing; each expects its own code.
		assertEquals(0x8000FFCF, failure("<cfx_OastConnect ACTION=\"CREATE\" NAME=\"inv\">"));
		assertEquals(0x80000032, failure("<cfx_OastConnect ACTION=\"CREATE\" NAME=\"inv\" FORMNAME=\"F\" COLOR=\"red\">"));
		assertEquals(0x8000FFCE, failure("<cfquery name=\"rows\" columns=\"A\">", "</cfquery>",
				"<cfx_OastConnect ACTION=\"SETDATA\" QUERY=\"rows\" DATA=\"x\">"));
		assertEquals(0x8000FFCF, failure("<cfx_OastOutputQuery FORMNAME=\"LIST\">"));
	}
}
