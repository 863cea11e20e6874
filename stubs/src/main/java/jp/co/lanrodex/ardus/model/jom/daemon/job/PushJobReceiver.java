package jp.co.lanrodex.ardus.model.jom.daemon.job;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.io.File;
import java.io.IOException;
import java.util.Map;

import jp.co.lanrodex.ardus.model.jom.DaemonProperty;
import jp.co.lanrodex.ardus.model.jom.JobInstruction;
import jp.co.lanrodex.ardus.model.jom.daemon.result.ReceiveResult;
import jp.co.lanrodex.ardus.service.transfer.event.ArdusAfterReceivePushEvent;
import jp.co.lanrodex.ardus.service.transfer.event.ArdusBeforeReceivePushEvent;

/** Receives a pushed job: the host calls setUp, beforePush, receives the files, then afterPush. */
public class PushJobReceiver {

	/** Daemon setting: the folder the responder applications run in. */
	public static final String APP_ROOT = "jp.co.lanrodex.ardus.model.jom.daemon.job.applicationRoot";

	protected DaemonProperty daemonProperty;
	protected JobInstruction jobInst;
	protected ReceiveResult rcvResult;

	public void setUp(DaemonProperty daemonProperty, ReceiveResult rcvResult) {
		this.daemonProperty = daemonProperty;
		this.rcvResult = rcvResult;
	}

	public JobInstruction getJobInstruction() {
		return jobInst;
	}

	/** Builds the instruction; false when it names no responder root. */
	public boolean beforePush(String[] jobInfos, ArdusBeforeReceivePushEvent event) {
		jobInst = JobGadget.createJobInstruction(jobInfos);
		return jobInst.getProperty("job.push.responderRoot") != null;
	}

	/** Runs the application; returns the result lines for the requester. */
	public String[] afterPush(String[] jobInfos, Object[] jobObject, ArdusAfterReceivePushEvent event) {
		execApp(jobInst, rcvResult);
		return new String[] { "resultHost=" + rcvResult.getHostName(),
				"resultExecApp=" + rcvResult.getTransferDetails()[0].getResponderAppResult() };
	}

	/**
	 * Runs job.push.responderApp by sh in the application root (its bin folder on the PATH)
	 * and records its exit code.
	 */
	protected void execApp(JobInstruction inst, ReceiveResult result) {
		String app = inst.getProperty("job.push.responderApp");
		if (app == null || app.isEmpty() || "empty".equals(app)) {
			return;
		}
		File root = new File(daemonProperty.getProperty(APP_ROOT));
		ProcessBuilder pb = new ProcessBuilder("sh", "-c", app).directory(root).inheritIO();
		Map<String, String> env = pb.environment();
		env.put("PATH", new File(root, "bin").getAbsolutePath() + File.pathSeparator + env.get("PATH"));
		int code;
		try {
			code = pb.start().waitFor();
		} catch (IOException | InterruptedException e) {
			code = 127;
		}
		result.getTransferDetails()[0].setResponderAppResult(code);
	}
}
