package com.belnonex.systemwalker.outputassist.connector;

import java.util.MissingResourceException;

/**
 * This class is exception for Connector
 */
public class ConnectorException extends Exception {
	/**
	 * Holds whatever int was passed, without checking it against the constants below. Every error
	 * code has bit 31 set and so is a negative int, while OAJC_SUCCESS is 0.
	 */
	private int code;
	private Throwable throwable;
	private String	detail;

	/** Success */
	public static final int	OAJC_SUCCESS							=	0;
	/**	Out of memory */
	public static final int	OAJC_ERROR_OUTOFMEMORY					=	0x8000000E;
	/** Disk full error */
	public static final int	OAJC_ERROR_DISK_FULL					=	0x80000070;
	/** Insufficient kernel resources*/
	public static final int OAJC_ERROR_NO_SYSTEM_RESOURCES			=   0x800005AA;
	/**	Access not allowed */
	public static final int	OAJC_ERROR_ACCESS_DENIED				=	0x80000005;
	/** File is used by another application */
	public static final int OAJC_ERROR_SHARING_VIOLATION			=   0x80000020;
	/**	File not found */
	public static final int	OAJC_ERROR_FILE_NOT_FOUND				=	0x80000002;
	/**	Unexpected error in system */
	public static final int	OAJC_ERROR_INTERNAL						=	0x8000FFE0;
	/**	Invalid handle for spool */
	public static final int	OAJC_ERROR_INVALID_HANDLE				=	0x80000006;
	/**	Invalid parameter */
	public static final int	OAJC_ERROR_INVALID_PARAMETER			=	0x80000057;
	/**	Invalid script file */
	public static final int	OAJC_ERROR_INVALID_SCRIPT				=	0x8000FFE1;
	/**	Execution environment is incorrectly configured */
	public static final int	OAJC_ERROR_BAD_ENVIRONMENT				=	0x8000000A;
	/**	Some sort of error has occurred. However the cause of the error cannot be ascertained */
	public static final int	OAJC_ERROR_OTHER						=	0x8000FFFF;
	/** Error has occurred during printing. However the cause of the error cannot be ascertained */
	public static final int	OAJC_ERROR_PRINTOUT						=	0x80010001;
	/**	Spool was deleted during printing */
	public static final int	OAJC_ERROR_SPOOL_DELETED				=	0x80010065;
	/**	Spool was paused during printing */
	public static final int	OAJC_ERROR_SPOOL_PAUSE					=	0x80010066;
	/**	Spool went offline during printing */
	public static final int	OAJC_ERROR_SPOOL_OFFLINE				=	0x80010067;
	/**	Spool ran out of paper during printing */
	public static final int	OAJC_ERROR_SPOOL_PAPEROUT				=	0x80010068;
	/**	Device error occurred during printing */
	public static final int	OAJC_ERROR_SPOOL_DEVERROR				=	0x80010069;
	/**	Spool can not be used by specified form definition */
	public static final int	OAJC_ERROR_SPOOL_FWERROR				=	0x8001006A;
	/**	Could not save spool */
	public static final int	OAJC_ERROR_SPOOL_SAVEERROR				=	0x8001006B;
	/**	A message is returned from the spool */
	public static final int	OAJC_ERROR_SPOOL_MESSAGE				=	0x8001006C;
	/**	Error occurred while running the selection function */
	public static final int	OAJC_ERROR_QUERY						=	0x80020000;
	/**	Error occurred while running the selection function (no data) */
	public static final int	OAJC_ERROR_QUERYNODATA					=	0x800200E8;
	/**	Function registered on Office*Assist Spooler fails */
	public static final int	OAJC_ERROR_NAVI							=	0x80040000;
	/**	Function registered on Office*Assist Spooler fails (no data) */
	public static final int	OAJC_ERROR_NAVI_NODATA					=	0x800400E8;
	/**	Data source registration failed */
	public static final int	OAJC_ERROR_DATASOURCE_PRDSEXEC_ERROR	=	0x80070000;
	/**	Data could not be registered in data source */
	public static final int	OAJC_ERROR_DATASOURCE_RECORDANDDSEXEC	=	0x800701F4;
	/**	Database error occurred */
	public static final int	OAJC_ERROR_DATASOURCE_DS_TWICEEXECDB	=	0x800701F5;
	/**	Failed to convert character code */
	public static final int	OAJC_ERROR_CHARCNV						=	0x8000FFFE;
	/**	Unsupported function has been called */
	public static final int	OAJC_ERROR_NOT_SUPPORTED				=	0x80000032;

	public static final int OAJC_ERROR_REMOTEEXCEPTION				=	0x8000FFE2;
	public static final int OAJC_ERROR_OWFEXCEPTION					=	0x8000FFE3;

	/** The form specified with the register function is not defined */
	public static final int	OAJC_ERROR_REG_NOLD						=	0x8005012C;
	/**	The print data cannot be printed because there is no LD in the form definition */
	public static final int	OAJC_ERROR_REG_NOLDEV					=	0x8005012D;
	/**	There is no form information for the print data or the form information is corrupted */
	public static final int	OAJC_ERROR_NOFORMINFO					=	0x8005012E;

	public static final int OAJC_ERROR_REG_FORMMNG_UPDATE_FAIL		=	0x80050136;

	/**	The operation cannot be completed because the Form Group Control service is out of operation */
	public static final int	OAJC_ERROR_REG_DEAMON_STOP				=	0x80050140;
	/**	Form Group Control is in script file mode */
	public static final int	OAJC_ERROR_REG_DB_STOP					=	0x80050141;
	/**	Failed while accessing the Office*Assist Spooler database */
	public static final int	OAJC_ERROR_REG_DB_NOT_CONNECT			=	0x80050142;
	/**	Access denied because permissions are not granted for the data folder */
	public static final int	OAJC_ERROR_REG_DATAFILEDIR_ACS			=	0x8005014A;
	/**	Operation failed because the data file was not yet set up */
	public static final int	OAJC_ERROR_REG_DATAFILEDIR_NOENT		=	0x8005014B;
	/**	Operation failed because a data file name was specified which was too long
	 *	or the directory structure was too deep */
	public static final int	OAJC_ERROR_REG_DATAFILEDIR_NAMETOOLONG	=	0x8005014C;
	/**	Form definition not yet registered */
	public static final int	OAJC_ERROR_REG_NOINDICATE_FORM			=	0x80050154;
	/**	Data file not yet registered */
	public static final int	OAJC_ERROR_REG_NOINDICATE_DATA			=	0x80050155;
	/**	Basic form not yet registered */
	public static final int	OAJC_ERROR_REG_NOINDICATE_LD			=	0x80050156;
	/**	Media information file error occurred */
	public static final int	OAJC_ERROR_REG_MEDIAFILE				=	0x8005015E;
	/**	Fax number management file error occurred */
	public static final int	OAJC_ERROR_REG_LWFAXRSVFILE				=	0x8005015F;
	/**	Fax number management file error occurred */
	public static final int	OAJC_ERROR_REG_FAXRSVFILE				=	0x80050160;
	/**	Mail send information file error occurred */
	public static final int	OAJC_ERROR_REG_MAILCONFFILE				=	0x80050161;
	/**	Mail send form file error occurred */
	public static final int	OAJC_ERROR_REG_MAILTEMPLATEFILE			=	0x80050162;
	/**	Attached file error occurred */
	public static final int	OAJC_ERROR_REG_MAILATTACHFILE			=	0x80050163;
	/**	Embedded file error occurred */
	public static final int	OAJC_ERROR_REG_PDFEMBEDFILE				=	0x80050164;
	/**	PDF document template file error occurred */
	public static final int	OAJC_ERROR_REG_PDFDOCFILE				=	0x80050165;
	/**	Data file error occurred */
	public static final int	OAJC_ERROR_REG_DATAFILE					=	0x80050166;
	/**	Separation key group error occurred */
	public static final int	OAJC_ERROR_REG_LCFILE					=	0x80050167;
	/**	Separation key file error occurred */
	public static final int	OAJC_ERROR_REG_LCBINFILE				=	0x80050168;
	/**	Form definition error occurred */
	public static final int	OAJC_ERROR_REG_FORM						=	0x80050169;
	/**	Form number information file error occurred */
	public static final int	OAJC_ERROR_REG_LMINFOFILE				=	0x8005016A;
	/**	Form number information file error occurred */
	public static final int	OAJC_ERROR_REG_LMINFOFILE_INVALID		=	0x8005016B;
	/**	Selection script and LW information file error occurred */
	public static final int	OAJC_ERROR_REG_LWINFOFILE				=	0x8005016C;
	/**	Mapping character file error occurred */
	public static final int	OAJC_ERROR_REG_MAPFONTFILE				=	0x8005016D;

	public static final int OAJC_ERROR_REG_BARCODEADJUSTFILE		=	0x8005016E;

	public static final int OAJC_ERROR_TRANSACTION_BEGIN			=	0x80060172;
	public static final int OAJC_ERROR_TRANSACTION_COMMIT			=	0x80060173;
	public static final int OAJC_ERROR_TRANSACTION_ROLLBACK			=	0x80060174;
	public static final int OAJC_ERROR_TRANSACTION_SQL_NODATA		=	0x8006017C;
	public static final int OAJC_ERROR_TRANSACTION_SQL_REPEAT		=	0x8006017D;
	public static final int OAJC_ERROR_TRANSACTION_SQL_CONFLICT		=	0x8006017E;
	public static final int OAJC_ERROR_TRANSACTION_SQL_OTHER		=	0x8006017F;

	public static final int OAJC_ERROR_PDFFILE_NOT_FOUND			=	0x8000FFE4;
	public static final int OAJC_ERROR_OWFFILE_NOT_FOUND			=	0x8000FFE5;

	/**
	 * Constructor
	 * 
	 * @param code
	 *            Error code
	 */
	public ConnectorException(int code) {
		// The one- and two-argument constructors use a fresh Throwable as the base. getThrowable
		// is then non-null and shows the stack at the point of construction.
		this(code, new Throwable());
	}

	/**
	 * Constructor
	 * 
	 * @param code
	 *            Error code
	 * @param detail
	 *            Error message of detail
	 */
	public ConnectorException(int code, String detail) {
		this(code, new Throwable(), detail);
	}

	/**
	 * Constructor
	 * 
	 * @param code
	 *            Error code
	 * @param throwable
	 *            Base exception
	 */
	public ConnectorException(int code, Throwable throwable) {
		// The cast selects the four-argument constructor. Detail is null, so the message has no
		// bracketed suffix.
		this(code, throwable, (String) null);
	}

	/**
	 * Constructor
	 * 
	 * @param code
	 *            Error code
	 * @param throwable
	 *            Base exception
	 * @param detail
	 *            Error message of detail
	 */
	public ConnectorException(int code, Throwable throwable, String detail) {
		// err2Msg runs before any field is set, which is why it is static. It also writes two
		// trace-log entries every time an exception is built, whether or not it is thrown.
		super(err2Msg(code, detail));
		this.code = code;
		this.throwable = throwable;
		// For a RemoteException base, getDetailMessage returns its detail and the detail argument
		// is dropped. The message text, however, was already built from the argument.
		if (throwable instanceof RemoteException) {
			this.detail = ((RemoteException) throwable).getDetailMessage();
		}else{
			this.detail = detail;
		}
	}


	/**
	 * Convert error code to error message
	 * 
	 * @param code
	 *            Error code
	 * @param detail
	 *            Error message of detail
	 * @return Error message
	 */
	private static final String err2Msg(int code, String detail) {
		String	msg = null;
		
		ResourceManager res = ResourceManager.getInstance();
		
		// Only MissingResourceException falls back; any other failure in this lookup leaves the
		// constructor.
		try{
			msg = res.getResourceMessage(code);
		}catch(MissingResourceException e){
			// The second fallback is the OAJC_ERROR_OTHER message. If even that lookup fails, the
			// text is "0x8000ffff", since toHexString writes lowercase digits.
			try{
				msg = res.getResourceMessage(OAJC_ERROR_OTHER);
			}catch(Throwable o) {
				msg = "0x" + Integer.toHexString(OAJC_ERROR_OTHER);
			}
		}
		// The first entry carries the original code and the second carries 0. Both log lines show
		// "(null)" when detail is null, which the returned message leaves out.
		ConnectorMessageLog.outputTraceLog(1, 0, "[Java]ConnectorException:" + msg + "(" + detail + ")", code);
		ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE, "[Java]ConnectorException:" + msg + "(" + detail + ")", 0);
	
		// With msg "X" and detail "abc", the message is "X(abc)".
		return detail == null ? msg : msg + "(" + detail + ")";
	}

	/**
	 * Getting error code
	 * 
	 * @return Error code
	 */
	public int getCode() {
		return this.code;
	}

	/**
	 * Getting error message of details
	 * 
	 * @return Error message
	 */
	public String getDetailMessage() {
		// For a RemoteException base, this may differ from the text in getMessage.
		return this.detail;
	}

	/**
	 * Getting base exception
	 * 
	 * @return Base exception
	 */
	public Throwable getThrowable() {
		return this.throwable;
	}
}
