/*
 * Maps each Integer property id to an option-making object built with its command name. The
 * helpers differ only in the kind of object they create and the arguments they hand it. A later
 * put for the same id replaces the earlier entry, as Hashtable does.
 */
package com.belnonex.systemwalker.outputassist.connector;

import java.util.Hashtable;

/**
 * Table of the prprint options made from properties: property id to SubMakeOption.
 */
class SubCmdMapTable extends Hashtable {

	void putMap(int id, String cmd, SubCrossMapping map) {
		put(Integer.valueOf(id), new SubMakeMapOption(cmd, map));
	}

	void putString(int id, String cmd, boolean quote) {
		put(Integer.valueOf(id), new SubMakeStringOption(cmd, quote));
	}

	void putInteger(int id, String cmd, int min) {
		// The upper bound is passed as null here, so only the minimum is given.
		put(Integer.valueOf(id), new SubMakeIntegerOption(cmd, Integer.valueOf(min), null));
	}

	void putInteger(int id, String cmd, int min, int max) {
		put(Integer.valueOf(id), new SubMakeIntegerOption(cmd, Integer.valueOf(min), Integer.valueOf(max)));
	}

	void putyesno(int id, String cmd) {
		// The three boolean helpers differ only in the true and false spellings they hand to the
		// maker: "yes"/"no", "Y"/"N" and "YES"/"NO".
		put(Integer.valueOf(id), new SubMakeBooleanOption(cmd, "yes", "no"));
	}

	void putYN(int id, String cmd) {
		put(Integer.valueOf(id), new SubMakeBooleanOption(cmd, "Y", "N"));
	}

	void putYESNO(int id, String cmd) {
		put(Integer.valueOf(id), new SubMakeBooleanOption(cmd, "YES", "NO"));
	}

	/** Option given only as "N" (false); true is invalid. */
	void putN(int id, String cmd) {
		put(Integer.valueOf(id), new SubMakeBooleanOption(cmd, null, "N"));
	}
}
