package com.belnonex.systemwalker.outputassist.connector;

/**
 *  Trace log
 */
public class ConnectorMessageLog {

	// Log kind for traces
	public static final int LCLG_LCTRACE_LOG				=  1;       // Connector trace information
	public static final int LCLG_MEFTTRACE_LOG			    =  2;       // Internal trace information (for MEFT)
	public static final int LCLG_USEMISS_LOG				=  3;       // Internal control destination
	public static final int LCLG_AUDITTRAIL_LOG			    =  4;       // Audit trail log

	// Kind by usemiss type
	public static final int LCLG_USEMISS_DEFAULT			=  0;       // Undefined
	public static final int LCLG_USEMISS_START				=  1;       // Start
	public static final int LCLG_USEMISS_END				=  2;       // End
	public static final int LCLG_USEMISS_PARAM				=  3;       // Add string of a parameter
	public static final int LCLG_USEMISS_ENV				=  4;       // Add string for the environment definition file
	public static final int LCLG_USEMISS_OUTPUTMODE			=  5;       // Add string of an output mode
	public static final int LCLG_USEMISS_INTERFACE			=  6;       // Add string for an external interface
	public static final int LCLG_USEMISS_ERRDATA			=  7;       // Add string of an error definition data

	// Class kind by usemiss
	public static final int LCLG_USEMISS_CLASS_NO			=  0;       // None
	public static final int LCLG_USEMISS_CLASS_FORMS		=  1;       // Forms class
	public static final int LCLG_USEMISS_CLASS_FORMSFILE	=  2;       // FormsFile class
	public static final int LCLG_USEMISS_CLASS_FORMSSTREAM	=  3;       // FormsStream class

	/**
	 * Outputs the pushRecord/write count to the usage log
	 *
	 * @param data
	 *            Forms or FormsStream whose count is logged and cleared, or null
	 * @param msgkind
	 *            Class kind (LCLG_USEMISS_CLASS_*), used when data is null
	 * @param pWriteCount
	 *            Count used when data is null
	 */
	public static final void outputCountMissLog(
			FormBase data, int msgkind, int pWriteCount)  {
		String	wkString;
		int writeCount = 0;

		wkString = "";
		if (data != null) {
			if (data instanceof Forms) {		// pushRecord() count from Forms
				// Reading and then zeroing the count means each call reports only the pushRecord()
				// calls made since the previous call. A second call in a row logs nothing.
				writeCount = ((Forms)data).getPushRecordCount();
				wkString = "[Java]Forms:pushRecord" +
					"\n" + "count:" + Integer.toString(writeCount);
				// PUSHCOUNT Zero clear
				((Forms) data).setPushRecordCount(0);
			} else if (data instanceof FormsStream) {	// write() count from FormsStream
				// As with Forms, the write count is reset right after it is read, so the same
				// writes are never reported twice.
				writeCount = ((FormsStream)data).getWriteCount();
				wkString = "[Java]FormsStream:write" +
					"\n" + "count:" + Integer.toString(writeCount);
				// WRITECOUNT zero clear
				((FormsStream)data).setWriteCount(0);
			}
		} else {								// No object given: use the passed count
			// msgkind matters only on this path. With a non-null object, the class is taken from
			// its runtime type instead.
			writeCount = pWriteCount;
			if (msgkind == LCLG_USEMISS_CLASS_FORMS) {
				wkString = "[Java]Forms:pushRecord" +
					"\n" + "count:" + Integer.toString(writeCount);
			} else if (msgkind == LCLG_USEMISS_CLASS_FORMSSTREAM) {
				wkString = "[Java]FormsStream:write" +
					"\n" + "count:" + Integer.toString(writeCount);
			}
		}
		// Log only when something was counted
		if (writeCount != 0) {
			// Reached only with a nonzero count. Data of another class, or an object whose count
			// was already cleared, writes nothing.
			outputTraceLog(LCLG_USEMISS_LOG, LCLG_USEMISS_INTERFACE, wkString, 0);
		}
	}

	/**
	 * Log outputs by MEFT
	 *
	 * @param msgCategory
	 *            Message category
	 * @param msgKind
	 *            Message kind
	 * @param msg_p
	 *            Character string to output
	 * @param err
	 *            Error code
	 * @return Always 0
	 */
	public static final int outputTraceLog(int msgCategory, int msgKind, String msg_p, int err) {
		// The native return value is discarded, so callers always get 0 and cannot see a failure
		// here.
		outputTraceLogJNI(msgCategory, msgKind, msg_p, err);
		return 0;
	}


	private static native int outputTraceLogJNI(int msgCategory, int msgKind, String msg, int err);
}
