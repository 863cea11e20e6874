/*
 * Tests multi-destination output against a job daemon started in the same process. send builds one
 * MdProperties per destination, all sharing one unique id, each with its own sync flag, and prints
 * them in a single PrintOut call. Synchronous destinations must be spooled when PrintOut returns,
 * while asynchronous ones are checked by polling the spool and the md log. Other cases cover
 * failed asynchronous jobs left as .err files and handled by MdRecovery, the asynchronous sender
 * given empty properties, an .mds file round trip, and the mapping of connector and remote codes
 * to multi-destination codes and senders.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.systemwalker.outputassist.connector.ConnectorException;
import com.belnonex.systemwalker.outputassist.connector.Forms;
import com.belnonex.systemwalker.outputassist.connector.PrintForm;
import com.belnonex.systemwalker.outputassist.connector.PrintProperties;
import com.belnonex.systemwalker.outputassist.connector.RemoteException;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorExceptionMap;
import com.belnonex.systemwalker.outputassist.connector.md.MdFile;
import com.belnonex.systemwalker.outputassist.connector.md.MdProperties;

import jp.co.lanrodex.ardus.model.jom.DaemonProperty;
import jp.co.lanrodex.ardus.model.jom.daemon.DaemonManager;
import jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdAsyncSender;
import jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdRecovery;
import jp.co.lanrodex.ardus.model.listcreator.daemon.responder.LcThreadExecute;

/** Multi-destination output: the client, the daemon's divider, its watcher and the recovery command. */
class MdTest {

	/**
	 * Shared by all tests; the daemon uses the data directory and install prepared by
	 * RemotePrintTest.install.
	 */
	static DaemonManager manager;
	static Path data = RemotePrintTest.home.resolve("md/data");
	static Path spool = Path.of(System.getenv("OA_SPOOL"));
	/**
	 * Upper-case hex of the start time, appended to each unique id so that repeated runs produce
	 * fresh spool text and job folders.
	 */
	static String run = Long.toHexString(System.currentTimeMillis()).toUpperCase();

	/**
	 * Reuses RemotePrintTest's install, then starts LcThreadExecute on a daemon manager.
	 * stopDaemon sets daemonStatus to 2, the same value RemotePrintTest uses to stop ErrorDelete.
	 */
	@BeforeAll
	static void startDaemon() throws Exception {
		RemotePrintTest.install();
		manager = new DaemonManager(new DaemonProperty(RemotePrintTest.daemon.resolve("DaemonProperty").toFile(), null));
		new LcThreadExecute().init(manager);
	}

	@AfterAll
	static void stopDaemon() {
		manager.daemonStatus = 2;
	}

	/**
	 * Polls every 100 ms for up to 100 tries, about ten seconds, then asserts once more so that a
	 * timeout fails on the last state.
	 */
	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Scans the spool for any file whose text contains the given string; entries that cannot be
	 * read as text, such as folders, are skipped by the catch.
	 */
	static boolean spooled(String text) {
		File[] files = spool.toFile().listFiles();
		for (File f : files == null ? new File[0] : files) {
			try {
				if (Files.readString(f.toPath()).contains(text)) {
					return true;
				}
			} catch (Exception e) {
				// not a rendition
			}
		}
		return false;
	}

	/**
	 * Returns an empty string for a missing or unreadable file, so polling conditions can call
	 * contains without handling exceptions.
	 */
	static String read(Path p) {
		try {
			return Files.exists(p) ? Files.readString(p) : "";
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The number of sync flags sets the number of destinations. Destination i gets printer
	 * LP<i><prefix>, so destination 0 for prefix "S…" is "LP0S…", the name the spool checks look
	 * for after -n.
	 */
	static void send(String prefix, boolean... sync) throws Exception {
		Forms forms = new Forms("INVOICE");
		forms.pushRecord("M,1");
		MdProperties[] props = new MdProperties[sync.length];
		for (int i = 0; i < sync.length; i++) {
			props[i] = new MdProperties();
			props[i].setProperty(PrintProperties.ID_HOST, "localhost");
			props[i].setProperty(PrintProperties.ID_DIRECTMETHOD, "PRINT");
			props[i].setProperty(MdProperties.ID_MULTI_UNIQUEID, prefix);
			props[i].setProperty(MdProperties.ID_MULTI_SYNC, sync[i]);
			props[i].setPrinter("LP" + i + prefix);
		}
		new PrintForm().PrintOut(forms, "localhost", props);
		forms.cleanup();
	}

	@Test
	void syncPrintedAtOnceAsyncQueuedThenSentAndLogged() throws Exception {
		String p = "S" + run;
		send(p, true, false);
		// The synchronous destination is checked at once and the asynchronous one only after
		// polling; its log line must carry SUCCESS, the id prefix-1 and printer LP1.
		assertTrue(spooled("-n LP0" + p));
		waitFor(() -> spooled("-n LP1" + p));
		waitFor(() -> read(RemotePrintTest.home.resolve("md/log/md.log")).contains(",SUCCESS," + p + "-1,localhost,PRINT,LP1" + p));
	}

	@Test
	void failedAsyncKeptAsErrThenResentOrDeletedByRecovery() throws Exception {
		String resend = "R" + run, delete = "D" + run;
		Path prprint = RemotePrintTest.daemon.resolve("bin/prprint");
		// prprint is swapped for a script that exits 255, so each asynchronous send fails and
		// leaves an .err file. The finally puts the saved script back before recovery runs.
		Path saved = Files.move(prprint, RemotePrintTest.daemon.resolve("bin/prprint.md"));
		Files.writeString(prprint, "#!/bin/sh\nexit 255\n");
		prprint.toFile().setExecutable(true);
		try {
			send(resend, false);
			send(delete, false);
			waitFor(() -> Files.exists(data.resolve(resend + "/" + resend + "-0.err")));
			waitFor(() -> Files.exists(data.resolve(delete + "/" + delete + "-0.err")));
		} finally {
			Files.move(saved, prprint, StandardCopyOption.REPLACE_EXISTING);
		}
		// Recovery "s" with id prefix-0 resends the job and removes the .err file, while "r"
		// deletes it without printing. A second "r" on the same id returns 10.
		assertEquals(0, MdRecovery.recovery(new String[] { "s", resend + "-0" }));
		assertTrue(spooled("-n LP0" + resend));
		assertFalse(Files.exists(data.resolve(resend + "/" + resend + "-0.err")));
		assertEquals(0, MdRecovery.recovery(new String[] { "r", delete + "-0" }));
		assertFalse(Files.exists(data.resolve(delete + "/" + delete + "-0.err")));
		assertFalse(spooled("-n LP0" + delete));
		assertEquals(10, MdRecovery.recovery(new String[] { "r", delete + "-0" }));
	}

	@Test
	void asyncSenderWithoutPrefixOrFileLogsAndReturns() {
		// Empty properties carry neither a prefix nor a file, and action must return without
		// throwing.
		assertDoesNotThrow(() -> new MdAsyncSender().action(new Properties()));
	}

	@Test
	void mdsFileRoundTrip() throws Exception {
		MdProperties prop = new MdProperties();
		prop.setProperty(PrintProperties.ID_HOST, "hostA");
		prop.setProperty(MdProperties.ID_MULTI_UNIQUEID, "RT");
		prop.setPrinter("LP9");
		MdFile out = new MdFile();
		out.setName("INVOICE");
		out.setAssets("/assets");
		out.setMdProperties(new MdProperties[] { prop });
		Path mds = Files.createTempDirectory("mds").resolve("RT-0.mds");
		// Saved with index 0 and loaded into a fresh MdFile, the name, assets and each
		// destination's printer and host must survive.
		out.saveMdsFile(mds.toString(), 0);
		MdFile in = new MdFile();
		in.loadMdsFile(mds.toString());
		assertEquals("INVOICE", in.getName());
		assertEquals("/assets", in.getAssets());
		assertEquals(1, in.getMdProperties().length);
		assertEquals("LP9", in.getMdProperties()[0].getProperty(PrintProperties.ID_PRINTER));
		assertEquals("hostA", in.getMdProperties()[0].getProperty(PrintProperties.ID_HOST));
	}

	@Test
	void connectorAndRemoteCodesMapToMdCodesAndSenders() {
		// A local out-of-memory error with sender 2 maps to 0x80041006 and keeps sender 2. A
		// remote exception wrapping 0x80030001 maps to 0x80041003 with sender 2, though 1 was
		// passed. An unmapped code gives null.
		MdConnectorExceptionMap.MdConnectorExceptionInf local =
				MdConnectorExceptionMap.getMdErrorCode(new ConnectorException(ConnectorException.OAJC_ERROR_OUTOFMEMORY), 2);
		assertEquals(0x80041006, local.getMdErrorCode());
		assertEquals(2, local.getMdErrorSender());
		MdConnectorExceptionMap.MdConnectorExceptionInf remote = MdConnectorExceptionMap.getMdErrorCode(
				new ConnectorException(ConnectorException.OAJC_ERROR_REMOTEEXCEPTION, new RemoteException(0x80030001), "x"), 1);
		assertEquals(0x80041003, remote.getMdErrorCode());
		assertEquals(2, remote.getMdErrorSender());
		assertNull(MdConnectorExceptionMap.getMdErrorCode(new ConnectorException(0x8000FFFD), 2));
	}
}
