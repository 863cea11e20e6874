/*
 * Gives typed access to two md print settings that PrintProperties stores under integer keys: the
 * multi unique ID as a string and the multi sync flag as a boolean.
 */
package com.belnonex.systemwalker.outputassist.connector.md;

import com.belnonex.systemwalker.outputassist.connector.PrintProperties;

import java.io.Serializable;

public class MdProperties extends PrintProperties implements Serializable{

	public static final int ID_MULTI_SYNC = 1114113;
	public static final int ID_MULTI_UNIQUEID = 1114114;
	public String getMultiUniqueID(){
		return super.getProperty(ID_MULTI_UNIQUEID);
	}
	public String getProperty(int key){
		return super.getProperty(key);
	}
	public boolean isMultiSync(){
		return super.getPropertyboolean(ID_MULTI_SYNC);	
	}
}
