package jp.co.lanrodex.ardus.service;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.util.Enumeration;
import java.util.Properties;

/** A bag of String keys and values. */
public class ArdusProperties {

	protected Properties props = new Properties();

	/** Every key, those loaded and those added. */
	public Enumeration list() {
		return props.keys();
	}

	public Object remove(String key) {
		return props.remove(key);
	}
}
