package com.belnonex.systemwalker.outputassist.connector;

import java.util.Hashtable;

/**
 * Two-way table of one option: int key, symbolic value (such as "PRINT") and the
 * prprint command token (such as "print"). The table itself maps Integer keys to values.
 */
class SubCrossMapping extends Hashtable {

	/**
	 * Property id, used only in error messages, printed in hex.
	 */
	private int name;
	/**
	 * The reverse maps assume unique values. If a value is put for two keys, only the last key is
	 * kept.
	 */
	private Hashtable value2key = new Hashtable();
	private Hashtable value2cmd = new Hashtable();

	SubCrossMapping(int name) {
		this.name = name;
	}

	void put(int key, String value) {
		super.put(Integer.valueOf(key), value);
		value2key.put(value, Integer.valueOf(key));
	}

	void put(int key, String value, String prtcmd) {
		put(key, value);
		value2cmd.put(value, prtcmd);
	}

	/**
	 * An unknown key throws, and the message names the property id in hex and the key.
	 */
	protected String key2Value(int key) throws ConnectorException {
		String value = (String) super.get(Integer.valueOf(key));
		if (value == null) {
			throw new ConnectorException(-2147483561, Integer.toHexString(name) + " : " + key + " is invalid.");
		}
		return value;
	}

	/** The key of value; 0 for null (not set). */
	protected int value2Key(String value) throws ConnectorException {
		if (value == null) {
			return 0;
		}
		// The value is trimmed, but the match is case sensitive: " PRINT " finds "PRINT", while
		// "print" throws.
		Integer key = (Integer) value2key.get(value.trim());
		if (key == null) {
			throw new ConnectorException(-2147483561, Integer.toHexString(name) + " : " + value + " is invalid.");
		}
		return key.intValue();
	}

	protected String value2prtcmd(String value) throws ConnectorException {
		// Null and unknown values both throw. A value put without a command token has no command
		// and also throws.
		String cmd = (value == null) ? null : (String) value2cmd.get(value.trim());
		if (cmd == null) {
			throw new ConnectorException(-2147483561, Integer.toHexString(name) + " : " + value + " is invalid.");
		}
		return cmd;
	}
}
