/*
 * Treats mapping keys as bit flags, so one int can stand for several values joined by a separator.
 * key2Value walks every entry of the inherited mapping and gathers the value of each key that
 * shares a bit with the given one. value2Key and value2prtcmd split a separated string with split.
 * They then combine the base mapping's result for each item, ORing them for keys and joining them
 * for command text.
 */
package com.belnonex.systemwalker.outputassist.connector;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

class SubLogicalAndKeyMapping extends SubCrossMapping {

	SubLogicalAndKeyMapping(int name) {
		super(name);
	}
	
	protected String key2Value(int key) throws ConnectorException {
		return this.key2Value(key, ",");
	}

	protected String key2Value(int key,String separate) throws ConnectorException {
		boolean bSeparate = false;
		StringBuffer str = new StringBuffer();
		Integer i = null;
		int check = 0;
		// Zero shares no bit with any entry, so it is looked up directly. Example: with entries
		// 1->A, 2->B and 4->C, key 5 yields "A,B", and check ends as 7, so no bit is left
		// uncovered.
		if (key != 0) {
		    for(Enumeration e=super.keys(); e.hasMoreElements(); ) {
		    	i = (Integer)e.nextElement();
		    	check = check | i.intValue();
		    	if ((i.intValue() & key)!= 0) {
		    		if (bSeparate) {
		    			str.append(separate);
		    		}
		    		str.append(super.key2Value(i));
		    		bSeparate = true;
		    	}

		    }
		    // key contains bits that no mapping entry covers
		    if (((~check) & key) != 0) {
		       throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,Integer.toString(key));
		    }
		} else {
            String val0 = super.key2Value(0);
            str.append(val0);
		}
		return str.toString();
	}
	
	protected static String[] split(String str,String separete) {
		return SubLogicalAndKeyMapping.split(str,separete,false);
	}
	protected static String[] split(String str,String separete,boolean keepnull) {
		String[] array = null;
		// Returns null rather than an empty array for null or blank input, so callers must test
		// for null.
		if ((str == null) || (str.trim().length() == 0)) {
			return array;
		}
		Vector vector = new Vector();
		StringTokenizer token = new StringTokenizer(str,separete,false);
		while (token.hasMoreTokens()) {
			String sub = (String)token.nextElement();
			// StringTokenizer already merges adjacent separators, so this test only drops
			// whitespace-only pieces such as " ".
			if ((! keepnull) && (sub.trim().length() == 0)){
				continue;
			}
			vector.add(sub);
		}
		array = new String[vector.size()];
		vector.copyInto(array);
		return array;
	}

	protected int value2Key(String value) throws ConnectorException {
		return this.value2Key(value,",");
	}
	protected int value2Key(String value,String separete) throws ConnectorException {
		
		if (value == null) {
			return 0;
		}
		String[] str = SubLogicalAndKeyMapping.split(value.trim(),separete);
		int key = 0;
		// Items are ORed, so repeats add nothing: "A,A" gives the same key as "A", and blank input
		// gives 0.
		if (str != null){
			for (int i=0;i<str.length;i++) {
				key = key | super.value2Key(str[i]);
			}
			return key;
		}
		return key;
	}
	
	protected String value2prtcmd(String value) throws ConnectorException {
		return this.value2prtcmd(value,",",",");
	}
	

	protected String value2prtcmd(String value,String separete, String cmdsepareter) throws ConnectorException {

		if (value == null) {
			return null;
		}
		boolean bSeparate = false;
		String[] str = SubLogicalAndKeyMapping.split(value.trim(),separete);
		StringBuffer buff = new StringBuffer();
		// Each item is converted on its own and the results are joined with cmdsepareter; blank
		// input gives an empty string, while null input returns null.
		for (int i=0;(str != null) && (i<str.length);i++) {
			if (bSeparate) {
				buff.append(cmdsepareter);
			}
			buff.append(super.value2prtcmd(str[i]));
			bSeparate = true;
		}
		return buff.toString();
	}
	
	
}
