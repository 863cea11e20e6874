package jp.co.lanrodex.ardus.model.jom.daemon.job;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import jp.co.lanrodex.ardus.ArdusException;
import jp.co.lanrodex.ardus.model.jom.DaemonException;
import jp.co.lanrodex.ardus.model.jom.DaemonProperty;
import jp.co.lanrodex.ardus.model.jom.JobInstruction;
import jp.co.lanrodex.ardus.service.transfer.event.ArdusBeforeReceivePullEvent;

/** Answers a pull: the host calls setUp, beforePull, sends the files, then execApp. */
public class PullJobReceiver {

	protected DaemonProperty daemonProperty;
	private JobInstruction pulled;

	public void setUp(DaemonProperty daemonProperty) {
		this.daemonProperty = daemonProperty;
	}

	/**
	 * The host's part for one pull: beforePull, sends the files found to job.pull.requesterRoot,
	 * then execApp with the instruction beforePull answered.
	 * @return false when there was nothing to send
	 */
	public boolean pull(String[] jobString) throws ArdusException, DaemonException, IOException {
		Object[] files = beforePull(jobString, new ArdusBeforeReceivePullEvent(), new Vector());
		if (files.length == 0) {
			return false;
		}
		File to = new File(JobGadget.createJobInstruction(jobString).getProperty("job.pull.requesterRoot").replace("\"", ""));
		to.mkdirs();
		for (Object f : files) {
			Files.copy(((File) f).toPath(), new File(to, ((File) f).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		execApp(pulled, daemonProperty);
		return true;
	}

	/** The files of job.pull.contents found under job.pull.responderRoot; empty when none. */
	public Object[] beforePull(String[] jobString, ArdusBeforeReceivePullEvent event, Vector retParam)
			throws ArdusException {
		JobInstruction inst = JobGadget.createJobInstruction(jobString);
		pulled = inst;
		String contents = inst.getProperty("job.pull.contents");
		List<File> files = new ArrayList<>();
		if (contents != null) {
			for (String name : contents.split(",")) {
				File f = new File(inst.getProperty("job.pull.responderRoot"), name.replace("\"", "").trim());
				if (f.isFile()) {
					files.add(f);
				}
			}
		}
		return files.toArray();
	}

	protected void execApp(JobInstruction inst, DaemonProperty prop) throws DaemonException {
	}
}
