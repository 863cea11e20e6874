package examples;

import jp.co.lanrodex.ardus.model.listcreator.daemon.job.md.MdRecovery;

/**
 * The MD recovery command: resends one failed destination (type s), deletes it (r) or deletes
 * every failed one (f), and exits with the recovery's code.
 * Usage: MdRecover s|r|f uniqueID (such as MD1-1)
 */
public class MdRecover {
	public static void main(String[] args) {
		System.exit(MdRecovery.recovery(args));
	}
}
