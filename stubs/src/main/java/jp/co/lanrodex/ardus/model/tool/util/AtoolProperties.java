package jp.co.lanrodex.ardus.model.tool.util;

/*
 * Stand-in of the ARDUS job-transfer daemon and requester (a host program, not rebuilt):
 * only what the project calls.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import jp.co.lanrodex.ardus.service.ArdusProperties;

/** A key=value property file: loaded from a file, saved to a stream. */
public class AtoolProperties extends ArdusProperties {

	public AtoolProperties() {
	}

	/** Loads file in the encoding enc (null: the platform's). */
	public AtoolProperties(File file, String enc) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			props.load(enc == null ? new InputStreamReader(in) : new InputStreamReader(in, enc));
		}
	}

	public String getProperty(String key) {
		return props.getProperty(key);
	}

	public String getProperty(String key, String def) {
		return props.getProperty(key, def);
	}

	public Object setProperty(String key, String value) {
		return props.setProperty(key, value);
	}

	public int getInt(String key, int def) {
		try {
			return Integer.parseInt(props.getProperty(key).trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** Writes every key=value line to out and flushes it. */
	public void save(OutputStream out, String header) throws IOException {
		OutputStreamWriter writer = new OutputStreamWriter(out);
		props.store(writer, header);
		writer.flush();
	}
}
