package jp.co.lanrodex.ardus.model.jom.requester.cli;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import jp.co.lanrodex.ardus.model.jom.DaemonProperty;
import jp.co.lanrodex.ardus.model.jom.JobInstruction;
import jp.co.lanrodex.ardus.model.jom.RequesterProperty;
import jp.co.lanrodex.ardus.model.jom.daemon.job.JobGadget;
import jp.co.lanrodex.ardus.model.jom.daemon.job.PullJob;
import jp.co.lanrodex.ardus.model.jom.daemon.job.PullJobReceiver;
import jp.co.lanrodex.ardus.model.jom.daemon.job.PushJob;
import jp.co.lanrodex.ardus.model.jom.daemon.job.PushJobReceiver;
import jp.co.lanrodex.ardus.model.jom.daemon.result.ReceiveResult;

/**
 * The requester. With no network, it delivers each job in-process to the local daemon whose
 * folder (holding DaemonProperty) the setting OA_DAEMON names: it runs the job.class of the
 * instruction through its receiver as the host would, writes the push result to
 * job.push.result.outputFile, and pulls files back to job.pull.requesterRoot.
 */
public class RequesterRMI {

	/** Host of this requester, as the daemon sees it (job.push.from). */
	public static final String FROM = "localhost";

	private int typeCode;
	private long detailCode;

	/** Loads the requester's settings; 0 when they load. */
	public int setRequestProperty(String path) {
		try {
			new RequesterProperty(new File(path), null);
			return 0;
		} catch (IOException e) {
			return 1;
		}
	}

	/** Runs the job of "key=value" strings; 0 when it ran, else typeCode/detailCode say why. */
	public int executeJob(String[] keyEqValue) {
		JobInstruction inst = JobGadget.createJobInstruction(keyEqValue);
		DaemonProperty daemon;
		Object job;
		try {
			daemon = new DaemonProperty(new File(System.getenv("OA_DAEMON"), "DaemonProperty"), null);
		} catch (IOException | NullPointerException e) {
			return fail(21, 16); // no daemon to connect to
		}
		try {
			job = Class.forName(inst.getProperty("job.class")).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | RuntimeException e) {
			return fail(0, 23000110008L);
		}
		try {
			if (job instanceof PushJob) {
				return push(keyEqValue, inst, daemon, (PushJobReceiver) ((PushJob) job).getReceiverClass().getDeclaredConstructor().newInstance());
			}
			PullJobReceiver receiver = (PullJobReceiver) ((PullJob) job).getReceiverClass().getDeclaredConstructor().newInstance();
			receiver.setUp(daemon);
			return receiver.pull(keyEqValue) ? ok() : fail(0, 23000060006L); // nothing to pull
		} catch (IOException e) {
			return fail(0, 23000030002L); // a file to send is missing
		} catch (Exception e) {
			return fail(0, 23000110008L);
		}
	}

	private int push(String[] keyEqValue, JobInstruction inst, DaemonProperty daemon, PushJobReceiver receiver) throws IOException {
		ReceiveResult result = new ReceiveResult(FROM);
		receiver.setUp(daemon, result);
		String[] infos = Arrays.copyOf(keyEqValue, keyEqValue.length + 1);
		infos[keyEqValue.length] = "job.push.from=" + FROM;
		String[] lines = receiver.push(infos);
		if (lines == null) {
			return fail(0, 23000110008L);
		}
		int app = result.getResult() != 0 ? result.getResult() : result.getTransferDetails()[0].getResponderAppResult();
		String out = inst.getProperty("job.push.result.outputFile");
		if (out != null) {
			try (PrintWriter w = new PrintWriter(new FileWriter(out))) {
				if (lines.length > 4 && lines[2].startsWith("resultExecAppFile0=")) {
					// multi-destination result: host, application=result, then the error lines
					w.println(value(lines[2]));
					w.println(value(lines[3]) + "=" + value(lines[4]));
					for (int i = 5; i < lines.length; i++) {
						w.println(value(lines[i]));
					}
				} else {
					w.println("job.push.responderApp=" + app);
				}
			}
		}
		return app == 0 ? ok() : fail(0, 23000110008L); // the remote application failed
	}

	private static String value(String line) {
		return line.substring(line.indexOf('=') + 1);
	}

	private int ok() {
		typeCode = 0;
		detailCode = 0;
		return 0;
	}

	private int fail(int type, long detail) {
		typeCode = type;
		detailCode = detail;
		return 1;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public long getDetailCode() {
		return detailCode;
	}
}
