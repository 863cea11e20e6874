package jp.co.lanrodex.ardus.model.tool.delivery;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
public interface PullRemoteCall {
}
