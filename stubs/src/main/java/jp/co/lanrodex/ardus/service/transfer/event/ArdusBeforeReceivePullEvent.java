package jp.co.lanrodex.ardus.service.transfer.event;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
public class ArdusBeforeReceivePullEvent {
}
