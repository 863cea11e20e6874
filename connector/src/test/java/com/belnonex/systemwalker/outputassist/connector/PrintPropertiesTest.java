/*
 * Tests the PrintProperties value tables and the exception messages. Symbolic values stored
 * through setProperty come back as int keys, and bit-combined output modes map to joined command
 * tokens. Serialisation keeps ordinary values but drops the PDF password, and both exception kinds
 * take their message text from a resource bundle.
 */
package com.belnonex.systemwalker.outputassist.connector;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorException;

/** Option values mapped through the tables, and the messages the exceptions read. */
class PrintPropertiesTest {

	@BeforeAll
	static void loadEngine() throws Exception {
		Class.forName("com.belnonex.systemwalker.outputassist.connector.Forms");
	}

	@Test
	void validValuesMapToKeysAndCommands() throws Exception {
		PrintProperties p = new PrintProperties();
		p.setOutputMode(PrintProperties.OUTPUTMODE_PDF);
		assertEquals(PrintProperties.OUTPUTMODE_PDF, p.getOutputMode());
		p.setProperty(PrintProperties.ID_PRINTBIN, "H2");
		// H2 maps both to the key BIN_H2 and to the command token "H2"; an output scale never set
		// reads as 0.
		assertEquals(PrintProperties.BIN_H2, p.getPrintBin());
		assertEquals("H2", PrintProperties.BIN_TABLE.value2prtcmd("H2"));
		assertEquals(0, p.getOutputScale());
	}

	@Test
	void unknownValueGivesInvalidParameterWithBundleMessage() {
		PrintProperties p = new PrintProperties();
		// Storing an unknown value succeeds, and the check happens in the getter, which throws
		// OAJC_ERROR_INVALID_PARAMETER with bundle text. A setter given an unmapped key throws at
		// once instead.
		assertDoesNotThrow(() -> p.setProperty(PrintProperties.ID_OUTPUTSCALE, "A9"));
		ConnectorException e = assertThrows(ConnectorException.class, p::getOutputScale);
		assertEquals(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, e.getCode());
		assertTrue(e.getMessage().startsWith("Connector error: invalid parameter."), e.getMessage());
		assertThrows(ConnectorException.class, () -> p.setPrintBin(99));
	}

	@Test
	void outputModeCombinesBits() throws Exception {
		PrintProperties p = new PrintProperties();
		// Output modes are bit flags. PRINT | PDF round-trips as one combined key, and the
		// combined value "PRINT,PDF" maps to the token "print,file". Key 0 reads as "DEFAULT", a
		// blank value maps to an empty token, and 0x40 is rejected.
		p.setOutputMode(PrintProperties.OUTPUTMODE_PRINT | PrintProperties.OUTPUTMODE_PDF);
		assertEquals(PrintProperties.OUTPUTMODE_PRINT | PrintProperties.OUTPUTMODE_PDF, p.getOutputMode());
		assertEquals("print,file", PrintProperties.OUTPUTMODE_TABLE.value2prtcmd("PRINT,PDF"));
		assertEquals("DEFAULT", PrintProperties.OUTPUTMODE_TABLE.key2Value(0));
		assertEquals("", PrintProperties.OUTPUTMODE_TABLE.value2prtcmd(" "));
		ConnectorException e = assertThrows(ConnectorException.class, () -> p.setOutputMode(0x40));
		assertEquals(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, e.getCode());
	}

	@Test
	void deserializedPropertiesKeepValuesAndTakePasswords() throws Exception {
		PrintProperties p = new PrintProperties();
		p.setProperty(PrintProperties.ID_COMMENT, "c");
		p.setProperty(PrintProperties.ID_PDF_PWD, "secret");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(p);
		}
		PrintProperties copy = (PrintProperties) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("c", copy.getComment());
		// After deserialisation the password property reads null while other values survive;
		// setting it again on the copy works as usual.
		assertNull(copy.getProperty(PrintProperties.ID_PDF_PWD));
		copy.setProperty(PrintProperties.ID_PDF_PWD, "pw");
		assertEquals("pw", copy.getProperty(PrintProperties.ID_PDF_PWD));
	}

	@Test
	void mdExceptionMessageComesFromItsBundle() {
		// A multi-destination exception takes its message head from its own bundle and appends the
		// detail text.
		MdConnectorException e = new MdConnectorException(2, 0x80041003, "no printer", "2010101");
		assertTrue(e.getMessage().startsWith("Multi-destination output error: print."), e.getMessage());
		assertTrue(e.getMessage().contains("no printer"), e.getMessage());
	}
}
