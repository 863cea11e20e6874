/*
 * Keeps one sub-table's settings in a Hashtable keyed by Integer property id. getPropertyHashtable
 * returns that live table itself, so callers see, and can change, entries added later.
 */
package com.belnonex.systemwalker.outputassist.connector;

import java.util.Hashtable;
import java.util.Map;

/**
 * Property ids to values, merged into PrintProperties by PrintForm (OwfProperties, RemoteProperties).
 */
class SubPropertyTable {

	private Hashtable prop = new Hashtable();

	public Map getPropertyHashtable() {
		return prop;
	}

	void setProperty(int key, String val) throws ConnectorException {
		// Values that trim to empty, such as " ", are refused; an accepted value is stored with
		// its original spacing.
		if ((val == null) || (val.trim().length() == 0)) {
			throw new ConnectorException(-2147483561, Integer.toHexString(key) + " : parameter is null or blank.");
		}
		prop.put(Integer.valueOf(key), val);
	}
}
