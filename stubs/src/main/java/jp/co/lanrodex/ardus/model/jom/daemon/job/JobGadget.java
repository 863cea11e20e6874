package jp.co.lanrodex.ardus.model.jom.daemon.job;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import jp.co.lanrodex.ardus.model.jom.JobInstruction;

public class JobGadget {

	/** The instruction of "key=value" strings (split at the first '='). */
	public static JobInstruction createJobInstruction(String[] keyEqValue) {
		JobInstruction inst = new JobInstruction();
		for (String s : keyEqValue) {
			int eq = s.indexOf('=');
			if (eq > 0) {
				inst.setProperty(s.substring(0, eq), s.substring(eq + 1));
			}
		}
		return inst;
	}

	public static String[] getJobInfo(JobInstruction inst) {
		List<String> infos = new ArrayList<>();
		for (Enumeration e = inst.list(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			infos.add(key + "=" + inst.getProperty(key));
		}
		return infos.toArray(new String[0]);
	}
}
