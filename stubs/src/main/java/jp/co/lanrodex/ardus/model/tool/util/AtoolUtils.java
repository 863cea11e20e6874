package jp.co.lanrodex.ardus.model.tool.util;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.util.concurrent.atomic.AtomicInteger;

public class AtoolUtils {

	private static final AtomicInteger counter = new AtomicInteger();

	/** A new file-name-safe id, unique in this process, without waiting for the clock. */
	public static String createIDSleepless() {
		return Long.toHexString(System.currentTimeMillis()).toUpperCase()
				+ String.format("%04X", counter.incrementAndGet() & 0xFFFF);
	}
}
