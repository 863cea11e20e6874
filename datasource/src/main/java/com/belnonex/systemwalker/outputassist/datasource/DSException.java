/*
 * Checked exception that pairs its message with an integer detail code, returned unchanged by
 * getDetail.
 */
package com.belnonex.systemwalker.outputassist.datasource;

public class DSException extends Exception {
	
	private int detail;
	
	public DSException(String message, int detail) {
		super(message);
		this.detail = detail;
	}
	
	public int getDetail() {
		return detail;
	}

}
