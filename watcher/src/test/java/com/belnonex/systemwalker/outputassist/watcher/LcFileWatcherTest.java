/*
 * Tests the folder watcher against a temporary install home built once: surv and error folders, a
 * copied prprintx.exe and an f3gbdars.conf that watches surv for *.dat. Every test shares the
 * static home and the installDir set there. One test runs the watcher until surv empties, while
 * the others check setting defaults, ini write-back and move-name rotation.
 */
package com.belnonex.systemwalker.outputassist.watcher;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.belnonex.systemwalker.outputassist.io.IniFile;

/** The folder watcher, through LcFileWatcherInit as its service manager starts it. */
class LcFileWatcherTest {

	static Path home;

	@BeforeAll
	static void install() throws Exception {
		home = Files.createTempDirectory("dars");
		Files.createDirectories(home.resolve("surv"));
		Files.createDirectories(home.resolve("error"));
		Files.copy(Path.of("../stubs/bin/prprintx.exe"), home.resolve("prprintx.exe"), StandardCopyOption.COPY_ATTRIBUTES);
		Files.writeString(home.resolve("f3gbdars.conf"), "[SURVEILLANCE]\nStatus=1\nSurvDir=" + home.resolve("surv")
				+ "\nSurvFile=*.dat\nInterval=1\nParaNum=0\nErrFile=1\nMoveDir=" + home.resolve("error") + "\n");
		// installDir is static, so it must be set before any test builds the watcher or its
		// mapping.
		LcFileWatcherInit.installDir = home.toString();
	}

	@Test
	void printsReadableFileAndMovesFailingOne() throws Exception {
		Path spool = Path.of(System.getenv("OA_SPOOL"), "a.dat.txt");
		// Deleted first so that output left by an earlier run cannot satisfy the assertion.
		Files.deleteIfExists(spool);
		// An existing error/b.dat forces the moved file to take the rotated name (1)b.dat, and the
		// original must keep its content.
		Files.writeString(home.resolve("error/b.dat"), "taken");
		Files.writeString(home.resolve("surv/a.dat"), "FORM1,record");
		Files.writeString(home.resolve("surv/b.dat"), "");
		LcFileWatcherInit init = new LcFileWatcherInit();
		init.start(new String[] { home.toString() });
		try {
			// Polls at most 100 times, 100 ms apart (about 10 s), and ends early once neither file
			// remains in surv.
			for (int i = 0; i < 100 && (Files.exists(home.resolve("surv/a.dat")) || Files.exists(home.resolve("surv/b.dat"))); i++) {
				Thread.sleep(100);
			}
		} finally {
			init.stop();
		}
		assertEquals("FORM1,record", Files.readString(spool));
		assertFalse(Files.exists(home.resolve("surv/a.dat")));
		assertTrue(Files.exists(home.resolve("error/(1)b.dat")));
		assertEquals("taken", Files.readString(home.resolve("error/b.dat")));
	}

	@Test
	void outOfRangeSettingFallsBackToDefault() {
		LcFileWatcherInstruction inst = new LcFileWatcherMapping().createMappingData();
		// The conf sets ParaNum=0, which is out of range, so the maximum falls back to 1.
		assertEquals("1", inst.getProperty(LcFileWatcherInstruction.LCFW_MAX));
		assertEquals("1", inst.getProperty(LcFileWatcherInstruction.LCFW_INTERVAL));
	}

	@Test
	void settingsWithKeysBeforeTheFirstSectionAreWrittenBackWhole() throws Exception {
		Path conf = Files.writeString(Files.createTempDirectory("ini").resolve("f3gbdars.conf"), "Version=1\n[SURVEILLANCE]\nStatus=1\n");
		// Version=1 comes before any section, so it must survive the write-back and be found by
		// the section-less getIni.
		new IniFile(conf.toString()).flushIni(conf.toString(), true);
		IniFile back = new IniFile(conf.toString());
		assertEquals("1", back.getIni("Version"));
		assertEquals("1", back.getIni("SURVEILLANCE", "Status"));
	}

	@Test
	void rotationSkipsTakenNamesAndRefusesLongPaths() throws Exception {
		Path dir = Files.createTempDirectory("move");
		Files.writeString(dir.resolve("(1)x.dat"), "");
		// (1)x.dat is already taken, so rotation moves on to (2)x.dat.
		assertEquals(dir + File.separator + "(2)x.dat", LcFileWatcherUtility.rotationDataFile(dir.toString(), "x.dat"));
		// A 264-character name makes the path too long, so rotation returns null.
		assertNull(LcFileWatcherUtility.rotationDataFile(dir.toString(), "x".repeat(260) + ".dat"));
	}
}
