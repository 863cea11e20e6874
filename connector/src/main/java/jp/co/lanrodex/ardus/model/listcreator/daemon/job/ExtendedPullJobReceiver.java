/*
 * Receiving side of a pull job. Before the pull is served, it rewrites job.pull.responderRoot so
 * the relative value points under the daemon data directory's ListCREATOR folder, then hands the
 * rewritten job to the inherited beforePull. The working directory is deleted at once when
 * beforePull returns an empty array, and otherwise after the application has run in execApp.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job;

import java.io.File;
import java.util.Vector;

import jp.co.lanrodex.ardus.ArdusException;
import jp.co.lanrodex.ardus.model.jom.DaemonException;
import jp.co.lanrodex.ardus.model.jom.DaemonProperty;
import jp.co.lanrodex.ardus.model.jom.JobInstruction;
import jp.co.lanrodex.ardus.model.jom.daemon.job.JobGadget;
import jp.co.lanrodex.ardus.model.jom.daemon.job.PullJobReceiver;
import jp.co.lanrodex.ardus.model.listcreator.daemon.responder.DayDelDir;
import jp.co.lanrodex.ardus.model.tool.delivery.PullRemoteCall;
import jp.co.lanrodex.ardus.model.tool.util.AtoolProperties;
import jp.co.lanrodex.ardus.model.tool.util.TrackRecord;
import jp.co.lanrodex.ardus.service.transfer.event.ArdusBeforeReceivePullEvent;

// 受信側PULLジョブを定義します。
//
public class ExtendedPullJobReceiver extends PullJobReceiver implements PullRemoteCall
{
	private static final int traceID = 6600004;

	private static final String WORK_DIR = "ListCREATOR";

	public Object[] beforePull(String[] jobString,ArdusBeforeReceivePullEvent bEvent,
								Vector retParam) throws ArdusException  {
		JobInstruction jobInst = JobGadget.createJobInstruction(jobString);
		// Example: data dir /var/ardus and property job01 give /var/ardus/ListCREATOR/job01; the
		// absolute path is written back so execApp can later read it.
		String root = super.daemonProperty.getDataDir() + File.separator + WORK_DIR + File.separator + ((AtoolProperties)jobInst).getProperty("job.pull.responderRoot");
		//返信のキーを設定
		((AtoolProperties)jobInst).setProperty("job.pull.responderRoot", root);
		TrackRecord.put(traceID  ,10 ,16 ,"ExtendedPullJobReceiver#beforePull:" + "job.pull.responderRoot" + "=" + root);

		// ジョブの情報を文字列配列に変換します。
		String jobInstAry[] = JobGadget.getJobInfo(jobInst);
		// The parent receives the rewritten string array, not jobString, so it sees the absolute
		// root.
		Object[] obj = super.beforePull(jobInstAry,bEvent,retParam);
		if(obj.length == 0){
			DayDelDir daydeldir = new DayDelDir();
			File rootFile = new File(root);
			daydeldir.deleteDir(rootFile, 0);
		}

		return obj;
	}
	protected void execApp(JobInstruction jobInstruction,DaemonProperty dmanprop)  throws DaemonException {
		super.execApp(jobInstruction,dmanprop);

		// Expects the property to already hold the absolute path; deletion happens only after the
		// inherited execApp has returned.
		String root = ((AtoolProperties)jobInstruction).getProperty("job.pull.responderRoot");

		TrackRecord.put(traceID  ,20 ,16 ,"ExtendedPullJobReceiver#execApp:" + "job.pull.responderRoot" + "=" + root);
		DayDelDir daydeldir = new DayDelDir();
		File rootFile = new File(root);
		daydeldir.deleteDir(rootFile, 0);
	}

}
