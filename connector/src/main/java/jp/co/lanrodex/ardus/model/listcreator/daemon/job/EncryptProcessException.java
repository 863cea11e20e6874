/*
 * Checked exception, with no message, that decryptParamFile throws when an encrypted command
 * cannot be turned into a plain one.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job;

class EncryptProcessException extends Exception
{
	private static final int traceID = 6600002;

}
