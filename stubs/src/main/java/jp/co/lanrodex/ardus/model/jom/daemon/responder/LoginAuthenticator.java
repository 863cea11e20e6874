package jp.co.lanrodex.ardus.model.jom.daemon.responder;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.io.Serializable;

import jp.co.lanrodex.ardus.model.jom.DaemonException;
import jp.co.lanrodex.ardus.model.jom.daemon.DaemonManager;

public interface LoginAuthenticator {

	void init(DaemonManager manager);

	long login(Serializable user) throws DaemonException;

	void logout(long session);
}
