/*
 * Carries a numeric code and optional detail text, and builds its exception message from the
 * connector's resource bundle when it is constructed.
 */
package com.belnonex.systemwalker.outputassist.connector;

import java.util.MissingResourceException;

/**
 * Exception of remote printing: the code is a PRSA code (0x8003xxxx).
 */
public class RemoteException extends Exception {

	private int code;
	private String detail;
	private Throwable throwable;

	public RemoteException(int code) {
		this(code, null);
	}

	public RemoteException(int code, String detail) {
		// The message is built before the fields are set. If the bundle has no text for the code,
		// it falls back to hex: code 0x80030001 with detail "x" gives "0x80030001(x)".
		super(err2Msg(code, detail));
		this.code = code;
		this.detail = detail;
		// A fresh Throwable records the stack at construction; getThrowable returns it.
		this.throwable = new Throwable();
	}

	private static String err2Msg(int code, String detail) {
		String msg;
		try {
			msg = ResourceManager.getInstance().getResourceMessage(code);
		} catch (MissingResourceException e) {
			msg = "0x" + Integer.toHexString(code);
		}
		return detail == null ? msg : msg + "(" + detail + ")";
	}

	public int getCode() {
		return code;
	}

	public String getDetailMessage() {
		return detail;
	}

	public Throwable getThrowable() {
		return throwable;
	}
}
