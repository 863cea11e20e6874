package jp.co.lanrodex.ardus.model.jom.daemon.job;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.stream.Stream;

import jp.co.lanrodex.ardus.model.jom.DaemonProperty;
import jp.co.lanrodex.ardus.model.jom.JobInstruction;
import jp.co.lanrodex.ardus.model.jom.daemon.result.ReceiveResult;
import jp.co.lanrodex.ardus.service.transfer.event.ArdusAfterReceivePushEvent;
import jp.co.lanrodex.ardus.service.transfer.event.ArdusBeforeReceivePushEvent;

/** Receives a pushed job: the host calls setUp, beforePush, receives the files, then afterPush. */
public class PushJobReceiver {

	protected DaemonProperty daemonProperty;
	protected JobInstruction jobInst;
	protected ReceiveResult rcvResult;

	public void setUp(DaemonProperty daemonProperty, ReceiveResult rcvResult) {
		this.daemonProperty = daemonProperty;
		this.rcvResult = rcvResult;
	}

	/**
	 * The host's part for one pushed job: beforePush, receives job.push.contents (comma-separated
	 * files, "name.*" patterns or folders) into the responder root, then afterPush.
	 * @return the result lines, or null when beforePush refused the job
	 * @throws IOException when a content can't be read
	 */
	public String[] push(String[] jobInfos) throws IOException {
		if (!beforePush(jobInfos, new ArdusBeforeReceivePushEvent())) {
			return null;
		}
		Path root = Path.of(jobInst.getProperty("job.push.responderRoot"));
		Files.createDirectories(root);
		String contents = jobInst.getProperty("job.push.contents");
		for (String content : contents == null ? new String[0] : contents.split(",")) {
			receive(Path.of(content.replace("\"", "").trim()), root);
		}
		return afterPush(jobInfos, new Object[0], new ArdusAfterReceivePushEvent());
	}

	private static void receive(Path from, Path root) throws IOException {
		String name = from.getFileName().toString();
		if (name.contains("*")) {
			PathMatcher glob = FileSystems.getDefault().getPathMatcher("glob:" + name);
			try (Stream<Path> files = Files.list(from.getParent())) {
				for (Path f : (Iterable<Path>) files.filter(f -> glob.matches(f.getFileName()))::iterator) {
					receive(f, root);
				}
			}
		} else if (Files.isDirectory(from)) {
			Path dir = Files.createDirectories(root.resolve(name));
			try (Stream<Path> files = Files.list(from)) {
				for (Path f : (Iterable<Path>) files::iterator) {
					receive(f, dir);
				}
			}
		} else {
			Files.copy(from, root.resolve(name), StandardCopyOption.REPLACE_EXISTING);
		}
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
		File root = new File(daemonProperty.getProperty(DaemonProperty.APP_ROOT));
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
