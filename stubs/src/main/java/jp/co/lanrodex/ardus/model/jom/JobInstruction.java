package jp.co.lanrodex.ardus.model.jom;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import jp.co.lanrodex.ardus.model.tool.util.AtoolProperties;

/** The keys and values of one job. */
public class JobInstruction extends AtoolProperties {
}
