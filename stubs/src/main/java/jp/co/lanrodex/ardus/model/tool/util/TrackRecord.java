package jp.co.lanrodex.ardus.model.tool.util;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** The daemon's trace: one line per call appended to OA_LOG, stderr when unset. */
public class TrackRecord {

	public static synchronized void put(int traceId, int seq, int level, String msg) {
		String line = "TRACK " + traceId + " " + seq + " " + level + " " + msg;
		String log = System.getenv("OA_LOG");
		if (log == null || log.isEmpty()) {
			System.err.println(line);
			return;
		}
		try (PrintWriter out = new PrintWriter(new FileWriter(log, true))) {
			out.println(line);
		} catch (IOException e) {
			System.err.println(line);
		}
	}
}
