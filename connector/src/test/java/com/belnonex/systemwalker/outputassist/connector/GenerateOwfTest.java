/*
 * Tests OWF generation end to end: each case builds a form source, calls PrintForm.GenerateOwf,
 * then unpacks the result with OwfFile and reads back the data file it names. It covers generation
 * from Forms with pushed records and from FormsFile with an OwfProperties table. It also checks
 * the OwfException codes raised for a missing output path and a missing data file.
 */
package com.belnonex.systemwalker.outputassist.connector;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.belnonex.systemwalker.outputassist.owf.OwfFile;

/** OWF files made by PrintForm.GenerateOwf through OwfFile, and unpacked again. */
class GenerateOwfTest {

	@TempDir
	Path dir;

	/**
	 * Loading Forms once before all tests runs its static initialisation ahead of the first
	 * PrintForm call.
	 */
	@BeforeAll
	static void loadEngine() throws Exception {
		Class.forName("com.belnonex.systemwalker.outputassist.connector.Forms");
	}

	/**
	 * Finds the line starting "P0068=" in owf.properties, takes the path after the six-character
	 * prefix, and reads the file of that name from the unpacked folder. orElseThrow fails the test
	 * when no such line exists.
	 */
	private String unpackedData(Path owf) throws Exception {
		Path out = dir.resolve("unpacked");
		new OwfFile(owf.toString()).doUnpack(out.toString());
		String props = Files.readString(out.resolve("owf.properties"));
		String data = props.lines().filter(l -> l.startsWith("P0068=")).findFirst().orElseThrow().substring(6);
		return Files.readString(out.resolve(Path.of(data).getFileName()));
	}

	@Test
	void fromFormsWithRecords() throws Exception {
		Forms forms = new Forms("INVOICE");
		forms.pushRecord("A,1");
		PrintProperties props = new PrintProperties();
		props.setProperty(PrintProperties.ID_KEEPOWF, dir.resolve("forms.owf").toString());
		new PrintForm().GenerateOwf(forms, props);
		forms.cleanup();
		assertEquals("A,1\n", unpackedData(dir.resolve("forms.owf")));
	}

	@Test
	void fromFormsFileWithOwfProperties() throws Exception {
		Path data = Files.writeString(dir.resolve("in.dat"), "X,9\n");
		FormsFile file = new FormsFile();
		file.setScriptFile("INVOICE");
		file.setDataFile(data.toString());
		OwfProperties owf = new OwfProperties();
		owf.setDestination(OwfProperties.DESTINATION_PRINT);
		new PrintForm().GenerateOwf(file, new PrintProperties(), owf, dir.resolve("file.owf").toString());
		file.cleanup();
		assertEquals("X,9\n", unpackedData(dir.resolve("file.owf")));
		// The test expects the line P0001=1 in the packed properties once the OwfProperties table
		// has been passed in.
		assertTrue(Files.readString(dir.resolve("unpacked/owf.properties")).contains("P0001=1\n"));
	}

	@Test
	void missingTargetAndEngineErrorsBecomeOwfExceptionCodes() throws Exception {
		Forms forms = new Forms("INVOICE");
		// With no ID_KEEPOWF and no target path, GenerateOwf fails with code 10; a data file that
		// does not exist gives 210 instead.
		OwfException e = assertThrows(OwfException.class, () -> new PrintForm().GenerateOwf(forms, new PrintProperties()));
		assertEquals(10, e.getCode());
		forms.cleanup();

		FormsFile file = new FormsFile();
		file.setScriptFile("INVOICE");
		file.setDataFile(dir.resolve("none.dat").toString());
		PrintProperties props = new PrintProperties();
		props.setProperty(PrintProperties.ID_KEEPOWF, dir.resolve("none.owf").toString());
		e = assertThrows(OwfException.class, () -> new PrintForm().GenerateOwf(file, props));
		assertEquals(210, e.getCode());
		file.cleanup();
	}
}
