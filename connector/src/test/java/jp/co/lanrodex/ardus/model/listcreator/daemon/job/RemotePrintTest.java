/*
 * Tests remote printing through the job daemon and its helper tasks. install copies the example
 * install and the stub binaries into the OA_HOME and OA_DAEMON folders, writes a DaemonProperty,
 * and loads Forms; MdTest calls it too. The cases cover connector FT printing with the PDF pulled
 * back, the remoteprint API for PDF and OWF, a failing application exit code, the push receiver's
 * placeholder rewriting, and ErrorDelete's purging and stopping.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.FileTime;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.systemwalker.outputassist.connector.ConnectorException;
import com.belnonex.systemwalker.outputassist.connector.Forms;
import com.belnonex.systemwalker.outputassist.connector.PrintForm;
import com.belnonex.systemwalker.outputassist.connector.PrintProperties;
import com.belnonex.systemwalker.outputassist.connector.RemoteException;
import com.belnonex.systemwalker.outputassist.remoteprint.FormsFile;
import com.belnonex.systemwalker.outputassist.remoteprint.OwfProperties;

import jp.co.lanrodex.ardus.model.jom.DaemonProperty;
import jp.co.lanrodex.ardus.model.jom.daemon.DaemonManager;
import jp.co.lanrodex.ardus.model.jom.daemon.result.ReceiveResult;
import jp.co.lanrodex.ardus.model.listcreator.daemon.responder.ErrorDelete;

/**
 * Remote printing through the job daemon: the install (OA_HOME) holds the shipped requester
 * files; the daemon folder (OA_DAEMON) receives jobs in "data dir", a folder with a space.
 */
class RemotePrintTest {

	static Path home = Path.of(System.getenv("OA_HOME"));
	static Path daemon = Path.of(System.getenv("OA_DAEMON"));
	/**
	 * Job folders under the daemon's data directory. Tests expect it empty after a job, and
	 * ErrorDelete's folders are made here.
	 */
	static Path jobs = daemon.resolve("data dir/ListCREATOR");

	/**
	 * Copies a tree, creating folders and overwriting files. Files.walk yields each parent before
	 * its children, so every target folder exists before its files are copied.
	 */
	static void copyTree(Path from, Path to) throws Exception {
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path t = to.resolve(from.relativize(f).toString());
				if (Files.isDirectory(f)) {
					Files.createDirectories(t);
				} else {
					Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	@BeforeAll
	static void install() throws Exception {
		copyTree(Path.of("../examples/home"), home);
		Files.writeString(home.resolve("f3gbmcon.conf"), "md.data.interval=1\n");
		copyTree(Path.of("../stubs/bin"), daemon.resolve("bin"));
		Files.writeString(daemon.resolve("DaemonProperty"), "jp.co.lanrodex.ardus.model.jom.daemon.dataDirectory=data dir\n"
				+ "jp.co.lanrodex.ardus.model.jom.daemon.job.applicationRoot=.\n");
		// The rec script writes each argument on its own line to rec.txt in the spool, which the
		// push receiver test reads back.
		Files.writeString(daemon.resolve("bin/rec"), "#!/bin/sh\nprintf '%s\\n' \"$@\" > \"$OA_SPOOL/rec.txt\"\n");
		daemon.resolve("bin/rec").toFile().setExecutable(true);
		Files.createDirectories(Path.of(System.getenv("OA_SPOOL")));
		// Loading Forms last runs its static initialisation only after the files above exist.
		Class.forName("com.belnonex.systemwalker.outputassist.connector.Forms");
	}

	/**
	 * Tells whether this process holds an open file whose path contains name, by reading the
	 * /proc/self/fd symbolic links (Linux only). Entries that vanish or cannot be read count as no
	 * match.
	 */
	static boolean open(String name) throws Exception {
		try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
			return fds.anyMatch(fd -> {
				try {
					return Files.readSymbolicLink(fd).toString().contains(name);
				} catch (Exception e) {
					return false;
				}
			});
		}
	}

	private static Forms invoice() throws Exception {
		Forms forms = new Forms("INVOICE");
		forms.pushRecord("R,1");
		return forms;
	}

	/**
	 * Properties for FT output to localhost without sending resources, producing a PDF returned to
	 * the given local path.
	 */
	private static PrintProperties ftPdf(Path back) throws Exception {
		PrintProperties props = new PrintProperties();
		props.setProperty(PrintProperties.ID_HOST, "localhost");
		props.setProperty(PrintProperties.ID_SENDRESOURCE, "NOSEND");
		props.setOutputMode(PrintProperties.OUTPUTMODE_PDF);
		props.setProperty(PrintProperties.ID_RETURNPDFPATH, back.toString());
		return props;
	}

	@Test
	void connectorFtPrintPullsPdfBackAndJobFolderGoes() throws Exception {
		Path back = Files.createTempDirectory("back").resolve("ft.pdf");
		Forms forms = invoice();
		new PrintForm().PrintOut(forms, ftPdf(back));
		forms.cleanup();
		String pdf = Files.readString(back);
		assertTrue(pdf.contains(" -jobclient localhost"), pdf);
		assertTrue(pdf.endsWith("Data:\nR,1\n"), pdf);
		// Once PrintOut returns, the job folder must be gone and the transfer property file
		// closed.
		assertEquals(0, jobs.toFile().list().length);
		assertFalse(open("DefaultTransferProperty"));
	}

	@Test
	void remoteprintPrintAndOwfArePulledBack() throws Exception {
		Path dir = Files.createTempDirectory("rp");
		Path data = Files.writeString(dir.resolve("in.dat"), "D,2\n");
		FormsFile file = new FormsFile(dir.toString());
		file.setScriptFile("INVOICE");
		file.setDataFile(data.toString());
		com.belnonex.systemwalker.outputassist.remoteprint.PrintProperties props =
				new com.belnonex.systemwalker.outputassist.remoteprint.PrintProperties();
		props.setHost("localhost");
		props.setSendResource(com.belnonex.systemwalker.outputassist.remoteprint.PrintProperties.RESOURCE_NOSEND);
		// The remote directory is the same temp folder as the local one, and the PDF kept there is
		// read back after PrintOut.
		props.setRemoteDirectory(dir.toString());
		props.setDirectMethod(com.belnonex.systemwalker.outputassist.remoteprint.PrintProperties.OUTPUTMODE_PDF);
		props.setKeepPdf(dir.resolve("rp.pdf").toString());
		com.belnonex.systemwalker.outputassist.remoteprint.PrintForm pf =
				new com.belnonex.systemwalker.outputassist.remoteprint.PrintForm();
		pf.PrintOut(file, props);
		assertTrue(Files.readString(dir.resolve("rp.pdf")).contains("prconnect -outputtype PRINT"));
		assertFalse(open("DefaultTransferProperty"));
		OwfProperties owf = new OwfProperties();
		owf.setDestination(OwfProperties.DESTINATION_PREVIEW);
		// The four-argument PrintOut with OwfProperties writes the OWF file at the given path,
		// which must end with the data lines.
		pf.PrintOut(file, props, owf, dir.resolve("rp.owf").toString());
		assertTrue(Files.readString(dir.resolve("rp.owf")).endsWith("Data:\nD,2\n"));
	}

	@Test
	void failingAppExitCodeBecomesItsPrsaCode() throws Exception {
		Path prprint = daemon.resolve("bin/prprint");
		// prprint is replaced by a script exiting 255. The failure reaches the caller as
		// OAJC_ERROR_REMOTEEXCEPTION wrapping a RemoteException with code 0x80030001.
		Path saved = Files.move(prprint, daemon.resolve("bin/prprint.saved"));
		Files.writeString(prprint, "#!/bin/sh\nexit 255\n");
		prprint.toFile().setExecutable(true);
		Forms forms = invoice();
		try {
			ConnectorException e = assertThrows(ConnectorException.class,
					() -> new PrintForm().PrintOut(forms, ftPdf(Files.createTempDirectory("back").resolve("x.pdf"))));
			assertEquals(ConnectorException.OAJC_ERROR_REMOTEEXCEPTION, e.getCode());
			assertEquals(0x80030001, ((RemoteException) e.getThrowable()).getCode());
		} finally {
			Files.move(saved, prprint, StandardCopyOption.REPLACE_EXISTING);
			forms.cleanup();
		}
	}

	@Test
	void pushReceiverRewritesDirAndJobclientAndQuotes() throws Exception {
		Path in = Files.writeString(Files.createTempDirectory("push").resolve("in.dat"), "x");
		ExtendedPushJobReceiver receiver = new ExtendedPushJobReceiver();
		receiver.setUp(new DaemonProperty(daemon.resolve("DaemonProperty").toFile(), null), new ReceiveResult("localhost"));
		// %dir% becomes the job folder under jobs with a trailing separator, and %jobclient%
		// becomes the job.push.from value. rec.txt must hold "-f", the rewritten path and client1,
		// one per line; the path keeps the space of "data dir" yet arrives as one argument.
		receiver.push(new String[] { "job.push.responderRoot=J1", "job.push.responderApp=rec -f %dir%in.dat %jobclient%",
				"job.push.contents=" + in, "job.push.from=client1" });
		assertEquals("-f\n" + jobs.resolve("J1/in.dat") + "\nclient1\n",
				Files.readString(Path.of(System.getenv("OA_SPOOL"), "rec.txt")));
	}

	@Test
	void errorDeletePurgesOnlyOldFolders() throws Exception {
		Path old = Files.createDirectories(jobs.resolve("OLD"));
		Path recent = Files.createDirectories(jobs.resolve("NEW"));
		// OLD is backdated three days (3 × 86400000 ms) while NEW keeps the current time, so only
		// OLD is expected to be purged.
		Files.setLastModifiedTime(old, FileTime.fromMillis(System.currentTimeMillis() - 3 * 86400000L));
		DaemonManager manager = new DaemonManager(new DaemonProperty(daemon.resolve("DaemonProperty").toFile(), null));
		new ErrorDelete().init(manager);
		// Waits up to 50 × 100 ms for the purge, then sets daemonStatus to 2 to stop the task
		// before asserting.
		for (int i = 0; i < 50 && Files.exists(old); i++) {
			Thread.sleep(100);
		}
		manager.daemonStatus = 2;
		assertFalse(Files.exists(old));
		assertTrue(Files.exists(recent));
		Files.delete(recent);
	}

	@Test
	void errorDeleteWithZeroIntervalStillStops() throws Exception {
		// A separate daemon folder with deleteInterval=0 checks that the ErrorDelete thread still
		// ends within five seconds of status 2.
		Path dir = Files.createTempDirectory("daemon");
		Files.writeString(Files.createDirectories(dir.resolve("bin")).resolve("errordelete.inf"),
				"jp.co.lanrodex.ardus.model.listcreator.deleteInterval=0\n");
		Files.writeString(dir.resolve("DaemonProperty"), "jp.co.lanrodex.ardus.model.jom.daemon.dataDirectory=data\n"
				+ "jp.co.lanrodex.ardus.model.jom.daemon.installDirectory=.\n");
		DaemonManager manager = new DaemonManager(new DaemonProperty(dir.resolve("DaemonProperty").toFile(), null));
		ErrorDelete cleaner = new ErrorDelete();
		cleaner.init(manager);
		manager.daemonStatus = 2;
		cleaner.join(5000);
		assertFalse(cleaner.isAlive());
	}
}
