package jp.co.lanrodex.ardus.model.jom.daemon;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import jp.co.lanrodex.ardus.model.jom.DaemonProperty;

/** The running daemon: its settings and its status (2 = stopping). */
public class DaemonManager {

	public DaemonProperty daemonProp;

	public volatile int daemonStatus;

	public DaemonManager(DaemonProperty daemonProp) {
		this.daemonProp = daemonProp;
	}
}
