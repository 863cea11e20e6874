package com.belnonex.systemwalker.outputassist.connector;

import java.sql.Connection;
import java.util.Vector;

/**
 * <p>
 * Summary  : This class is used for transmitting Record Data to form, flon or memorandum.<br>
 *            <div style="margin-left:50px;text-align:left;">
 *            Constructor and method is each as follows.<br>
 *            <ul><li>Forms(String formname)</li>
 *                <li>Forms(String formname, String assets)</li>
 *                <li>Forms(String formname, String assets, String cbformname)</li>
 *                <li>cleanup()</li>
 *                <li>execNavi(String rne, String dbtype, String cuser, String cupass, String cserver, String suser, String supass, String sserver)</li>
 *                <li>execNavi(String rne, String dbtype, String cuser, String cupass, String cserver, String suser, String supass, String sserver, String condition)</li>
 *                <li>pushRecord(String record)</li>
 *                <li>pushRecord(String[] record, String delimiter)</li>
 *            </ul>
 *            </div>
 * </p>
 */
public class Forms implements FormBase {
  /**
   * A value of 0 is treated by cleanup as "no connector to release".
   */
  private long handle;                    // Forms instance handle.
  private Connection dbConnection;        //Database Connection Instance.
  private String assets;                  // Assent directory path.
  /**
   * First element is the constructor's form name. ChangeForm appends each new name once, and
   * getLcForm joins the list with ";".
   */
  private Vector lcForm;                  // Names of the forms used by this instance.
  private int encoding;                   // Output format.
  private int euctype;                    // EUC processing.
  private boolean replace;                // Output unconvertible characters as alternate characters.
  private boolean cbform;                 // Composite form output
  private String cbfilename;              // Composition file output
  /**
   * Once execDataSource has run, this is never reset in this class. CreateOwf then forces
   * ID_LABELDATA to true for this instance.
   */
  private int execDataSourceFlag = 0;     // The variation flag to deal with execDataSource.
  /**
   * Counts pushRecord calls since construction or the last ChangeForm or ChangeCbForm. Only the
   * first call in each run is traced.
   */
  private int pushrecord_count;           // Number of pushRecord calls.
  
  public final static int EXECDATASOURCE_NOEXEC = 0;
  public final static int EXECDATASOURCE_EXEC = 1;

static {
    // The three library names are tried in order, and the first that loads wins. If all three
    // fail, a single UnsatisfiedLinkError carries the messages joined as "m1" or "m2" or "m3", and
    // the class cannot be initialised.
    try {
	System.loadLibrary("f3gbcjni");
    } 
    catch (UnsatisfiedLinkError e1 ) {
	String	msg = "\"" + e1.getMessage() + "\" or ";
	try {
	    System.loadLibrary("f4gbcjni");
	} 
	catch(UnsatisfiedLinkError e2) {
	    msg = msg + "\"" + e2.getMessage() + "\" or ";
	    try {
		System.loadLibrary("f6gbcjni");
	    }
	    catch(UnsatisfiedLinkError e3) {
		msg = msg + "\"" + e3.getMessage() + "\"";
		throw new UnsatisfiedLinkError(msg);
	    }
	}
    }
 }
  private native int CreateTransactionConnectorJNI(String formname, long tranhandle);
  private native int CreateConnectorJNI(String assets, String formname);
  private native int CreateConnectorCombiJNI(String assets, String formname, String cbformname);
  private native int DeleteConnectorJNI(long handle);
  private native int SetDataCodeJNI( long handle, int code );
  private native int SetDataSourceJNI(long handle, String dsinfo);
  private native int SetFileTypeJNI( long handle, int euctype );
  private native int PushRecordJNI(long handle, String record);
  private native int SymfonaviExecJNI( long handle, String rne, String dbtype,String cuser, String cupass, String cserver, String suser, String supass, String sserver, String condition ) ;
  private native int QueryExecJNI( long handle, String query, String user,  String password, String database, String repstring ) ;
  private native int ExecDataSourceJNI( long handle, String csv ) ;
  private native int ChangeCbFormJNI( long handle, String cbformname );
  private native int ChangeFormJNI( long handle, String formname );

  /**
   * <p>
   * Summary  : A constructor to Instanciate Forms class.
   * </p>
   *
   * @param	formname Form name (When use flon function, it shall be "flon:<flonfile name>", and when use memo function, it shall be "memo:<memofile name>".)
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public Forms( String formname ) throws ConnectorException {
    // Both assets and the composite form name are null, so the instance is a single-form
    // connector.
    this( formname, null );
   }

  /**
   * <p>
   * Summary  : A constructor to Instanciate Forms class within a transaction.
   * </p>
   *
   * @param	formname Form name (When use flon function, it shall be "flon:<flonfile name>", and when use memo function, it shall be "memo:<memofile name>".)
   * @param	tranhandle Transaction handle.
   * @param	dbConnection Database connection.
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  protected Forms( String formname, long tranhandle, Connection dbConnection ) throws ConnectorException {
    ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                       ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
                                       "[Java]Forms:Forms(String, int, Connection)" + "\nformname:"
                                          + formname, 0); 	
 	// The count is set before validation, so it is 0 even when construction then fails.
 	pushrecord_count = 0;
    int                     errcode = 0;

    // Parameter Chcek
    if (formname == null){
        // A null form name is reported as OAJC_ERROR_INVALID_SCRIPT, not as an invalid parameter.
        // The same applies in the other constructor and in ChangeForm.
        throw new ConnectorException (ConnectorException.OAJC_ERROR_INVALID_SCRIPT);
    }

    try {
	errcode = CreateTransactionConnectorJNI(formname, tranhandle);

	// lcForm and dbConnection are set only on success. On failure the constructor throws, so no
	// instance is ever returned without lcForm.
	if (errcode == 0) {

	    lcForm = new Vector();
	    lcForm.insertElementAt(formname,0);
	    this.dbConnection = dbConnection;
        }
	if (errcode != 0) {
	    throw new ConnectorException(errcode);
	}
    } catch (ConnectorException e1) {
	throw e1;
    } catch (Throwable t) {
	throw new ConnectorException (ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
    }
   }

  /**
   * <p>
   * Summary  : A constructor to Instanciate Forms class.
   * </p>
   * @param	formname Form name.
   * @param	assets	(Case of Windows client)Connector assets directory path.
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public Forms( String formname, String assets ) throws ConnectorException {
	  this(formname, assets, null);
  }

  /**
   * <p>
   * Summary  : A constructor to Instanciate Forms class.
   * </p>
   * @param	formname Form name .
   * @param	assets	(Case of Windows client)Connector assets directory path.
   * @param	cbformname . Used when the composite form output is generated. When null is set, the output form will become single form; "" is rejected.
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public Forms( String formname, String assets, String cbformname ) throws ConnectorException {
    ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
	ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
	"[Java]Forms:Forms(String, String, String)" + "\nformname:"
	+ formname + "\nassets:" + assets + "\ncbformname:"
	+ cbformname, 0);
    pushrecord_count = 0;
    int                                 errcode = 0;

    // Parameter Chcek
    if (formname == null){
        throw new ConnectorException (ConnectorException.OAJC_ERROR_INVALID_SCRIPT);
    }
	// null means a single form, but an empty name is rejected here before any native call is made.
	if(cbformname!=null) {
		if (cbformname.length() == 0) {
			throw new ConnectorException (ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "cbformname is blank.");
		}
	}
    try {
    	// C/S link program calls are synchronized.
    	synchronized(this) {
	    	if(cbformname!=null) {
				// The seting value of the composite form output
				this.cbform = true;
				errcode = CreateConnectorCombiJNI(assets, formname, cbformname);
			} else {
	    		errcode = CreateConnectorJNI(assets, formname);
	    	}
	        if (errcode == 0) {
	        	// assets stays null unless creation succeeds. getAssetDir may therefore return
	        	// null.
	        	this.assets = assets;
	
				lcForm = new Vector();
				lcForm.insertElementAt(formname, 0);
	        }
    	}
		if (errcode != 0) {
	        throw new ConnectorException(errcode);
	    }
    } catch (ConnectorException e1) {
	throw e1;
    } catch (Throwable t) {
	throw new ConnectorException (ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
    }
   }

  /**
   * <p>
   * Summary  : Releases the connector handle, if one is held.
   * </p>
   *
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void cleanup() throws ConnectorException {
      int                     errcode = 0;

      ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
	ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
	"[Java]Forms:cleanup()", 0);

    synchronized(this) {
      // With a zero handle, cleanup does nothing and never calls native code.
      if (handle != 0) {
	try {
	  errcode = DeleteConnectorJNI(handle);
	  if (errcode != 0) {
	    throw new ConnectorException(errcode);
	  }
	} catch (ConnectorException e1) {
	  throw e1;
	} catch (Throwable t) {
	  throw new ConnectorException (ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
	}
      }
    }
   }

  /**
   * <p>
   * Summary  : Executes an Exernal Data Source output process.  Exernal Data Source is specified by setDataSource().
   * </p>
   *
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void execDataSource() throws ConnectorException {
      // A null csv asks the native side to use the data source given earlier to setDataSource.
      execDataSource(null);
  }

  /**
   * <p>
   * Summary  : Executes an Exernal Data Source output process.
   * </p>
   *
   * @param	csv      Character string after the CSV format of External Data Source.
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void execDataSource(String csv) throws ConnectorException {
      int                     errcode = 0;

      ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
	ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
	"[Java]Forms:execDataSource(String)" + "\ncsv:"
	+ csv, 0);

      try {
	// The flag is set before the native call, so it stays set even when the call returns an error.
	execDataSourceFlag = EXECDATASOURCE_EXEC;
	errcode = ExecDataSourceJNI(handle, csv);
	if (errcode != 0) {
	  throw new ConnectorException(errcode);
	}
      } catch	(ConnectorException e1) {
	throw e1;
      } catch (Throwable t) {
	throw new ConnectorException ( ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
      }
    }

  /**
   * <p>
   * Summary  : Executes Symfoware output is processed.
   * </p>
   *
   * @param	rne         Navi file name
   * @param	dbtype      DBMS type
   * @param	cuser       (Form use)linkage client's Symfoware User name
   * @param	cupass      (Form use)linkage client's Symfoware Password name.
   * @param	cserver     (Form use)linkage client's Symfoware Server nam
   * @param	suser       (Navigator use)linkage Server's  Symfoware User name
   * @param	supass      (Navigator use)linkage Server's  Symfoware Password name
   * @param	sserver     (Navigator use)linkage Server's  Symfoware Server name
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void execNavi(String rne, String dbtype, String cuser, String cupass, String cserver,
		       String suser, String supass, String sserver)	throws ConnectorException {
      execNavi(rne, dbtype, cuser, cupass, cserver, suser, supass, sserver, null);
  }

  /**
   * <p>
   * Summary  : Executes Symfoware output is processed.
   * </p>
   *
   * @param	rne         Navi file name
   * @param	dbtype      DBMS type
   * @param	cuser       (Form use)linkage client's Symfoware User name
   * @param	cupass      (Form use)linkage client's Symfoware Password name.
   * @param	cserver     (Form use)linkage client's Symfoware Server nam
   * @param	suser       (Navigator use)linkage Server's  Symfoware User name
   * @param	supass      (Navigator use)linkage Server's  Symfoware Password name
   * @param	sserver     (Navigator use)linkage Server's  Symfoware Server name
   * @param	condition   (Navigator use)linkage Server's  HostVar character to replace the IP/OP parameter name in the Inquiry condition Row.
   *
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void execNavi(String rne, String dbtype, String cuser, String cupass, String cserver,
		       String suser, String supass, String sserver, String condition)	throws ConnectorException {
    int                     errcode = 0;

    // Passwords are masked in the trace. A null password is still logged as null, so an absent
    // value can be told apart from a supplied one.
    ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
	ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
	"[Java]Forms:execNavi(String, String, String, String, String, String, String, String, String)" + "\nrne:"
	+ rne + "\ndbtype:" + dbtype + "\ncuser:" + cuser
	+ "\ncupass:" + (cupass == null ? null : "********") + "\ncserver:" + cserver
	+ "\nsuser:" + suser + "\nsupass:" + (supass == null ? null : "********")
	+ "\nsserver:" + sserver + "\ncondition:" + condition, 0);
    // Parameter Check
    if (rne == null || suser == null || supass == null || sserver == null){
      throw new ConnectorException (ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
    }
    try {
      errcode = SymfonaviExecJNI(handle, rne, dbtype, cuser, cupass, cserver, suser, supass, sserver, condition);
      if (errcode != 0) {
	throw new ConnectorException(errcode);
      }
    } catch	(ConnectorException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new ConnectorException ( ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
    }
  }

  /**
   * <p>
   * Summary  : Executes Dataset process.
   * </p>
   *
   * @param	query  Inquiry condition Row.
   * @param	user   DB Access user name.
   * @param	password   DB Access password name.
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void execQuery( String query, String user, String password ) throws ConnectorException {
      execQuery(query, user, password, null);
  }

  /**
   * <p>
   * Summary  : Executes Dataset process.
   * </p>
   *
   * @param	query  Inquiry condition Row.
   * @param	user   DB Access user name.
   * @param	password   DB Access password name.
   * @param	database  DB Name (Used for the output to Symfoware )
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void execQuery( String query, String user, String password, String database ) throws ConnectorException {
      execQuery(query, user, password, database, null);
  }

  /**
   * <p>
   * Summary  : Executes Dataset process.
   * </p>
   *
   * @param	query  Inquiry condition Row.
   * @param	user   DB Access user name.
   * @param	password   DB Access password name.
   * @param	database  DB Name (Used for the output to Symfoware )
   * @param	repstring Parameter replace character string
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void execQuery( String query, String user, String password, String database, String repstring ) throws ConnectorException {
    ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
	ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
	"[Java]Forms:execQuery(String, String, String, String, String)" + "\nquery:"
	+ query + "\nuser:" + user + "\npassword:"
	+ (password == null ? null : "********") + "\ndatabase:" + database 
	+ "\nrepstring:" + repstring, 0);

    // Parameter Check
    if (query == null || user == null || password == null ) {
      throw new ConnectorException (ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
    }
    int	errcode = 0;
    try {
      errcode =  QueryExecJNI(handle, query, user, password, database, repstring);
      if (errcode != 0) {
	throw new ConnectorException(errcode);
      }
    } catch	(ConnectorException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new ConnectorException ( ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
    }
   }

  /**
   * Releases the native connector during finalization. Any exception thrown from finalize is
   * ignored by the JVM, so a failure here goes unreported.
   */
  protected void finalize() throws ConnectorException {
    cleanup();
   }

  /**
   * <p>
   * Summary  : Forms Assets directory return.
   * </p>
   * @return String	 Assets directory name set to the parameter on the constructor (may be null).
   */
  protected String getAssetDir() {
    return assets ;
   }

  /**
   * <p>
   * Summary  : Return the Handle value of the class connector's server.
   * </p>
   * @return	long	Handle value of connector.
   */
    protected long getHandle() {
        // Reads the handle under the instance lock, the same lock the setters and CreateOwf hold.
        synchronized(this){
            return handle;
        }
    }


  /**
   * <p>
   * Summary  : Sets information on the exernal data source required for output.
   * </p>
   *
   * @param	dsinfo Character string after the CSV format of External Data Source.
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void setDataSource( String dsinfo ) throws ConnectorException {
  	int                     errcode = 0;
  	ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
		ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
		"[Java]Forms:setDataSource(String)" + "\ndsinfo:"
		+ dsinfo, 0);
		
	try {
		errcode = SetDataSourceJNI(handle, dsinfo);
		if (errcode != 0) {
	    	throw new ConnectorException(errcode);
	  	}
	} catch (ConnectorException e1) {
	  	throw e1;
	  } catch (Throwable t) {
	 	throw new ConnectorException (ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
	  }
  }

  /**
   * <p>
   * Summary  : Return the database connection.
   * </p>
   * @return	Connection	Database connection.
   */
  
  protected Connection getDbConnection() {
    return dbConnection ;
   }

  /**
   * <p>
   * Summary  : Return the value of the composite form output flag.
   * </p>
   * @return	boolean	Value of the composite form output flag.
   */  
  protected boolean getCbForm() {
  	  return this.cbform;
  }  
  
  /**
   * <p>
   * Summary  : Return the value of the composite file name.
   * </p>
   * @return	String	Value of the composite file name.
   */  
  protected String getCbFile() {
  	  return this.cbfilename;
  }
  /**
   * <p>
   * Summary  : Set up the composite file name for the composite form output
   * </p>
   * @param	cbfilename	Composite form output file name
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  
  public void setCbFile(String cbfilename) throws ConnectorException {
  	  ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
  	  									 ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
								         "[Java]Forms:setCbFile(String)" + "\ncbfilename:"
								         + cbfilename,
								         0);
	  // null and "" are rejected with distinct messages, and the stored name is left unchanged in
	  // both cases.
	  if(cbfilename==null) {
		  throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "parameter is null.");
	  }
      
	  
	  if (cbfilename.length() == 0) {
		  throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "parameter is blank.");
	  }
		
	  
	  synchronized(this){
  	  	this.cbfilename = cbfilename;
	  }
  }  
  
  /**
   * <p>
   * Summary  : When Outputting the char data to Character Coding Module, sets alternative character to unprocessable character from Character Coding Module.
   * </p>
   *
   * @param	replace Whether or not to output by alternate character.
   */
  public void setCodeconvReplace(boolean replace) {
    ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
	ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
	"[Java]Forms:setCodeconvReplace(boolean)" + "\nreplace:"
	+ String.valueOf(replace), 0);
    synchronized(this){
        this.replace=replace;
    }
   }

  /**
   * <p>
   * Summary  : Return whether unconvertible characters are output as alternate characters.
   * </p>
   * @return	boolean	Value set by setCodeconvReplace().
   */
  protected boolean getCodeconvReplace() {
  	  return this.replace;
  }
  
  /**
   * <p>
   * Summary  : Sets the output Character Encoding of the Main Program Format and Output Compatible data format.
   * </p>
   *
   * @param	encoding Output Systemn Character Code.
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
   
  public void setDataCode(int encoding) throws ConnectorException {
    ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
	ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
	"[Java]Forms:setDataCode(int)" + "\nencoding:"
	+ Integer.toString(encoding), 0);

    int                     errcode = 0;
    // C/S link program calls are synchronized.
    try {
        synchronized(this){
            // The native call and the field update happen under one lock. encoding changes only
            // when the native side accepts the code, so getDataCode returns the last accepted
            // value, or 0 if none.
            errcode = SetDataCodeJNI(handle, encoding);
            // When the setting is successful, the client encoding is memorized.
            if (errcode == 0){
                this.encoding = encoding;
             }
        }
	if (errcode != 0) {
	    throw new ConnectorException(errcode);
	}
      } catch (ConnectorException e1) {
	throw e1;
      } catch (Throwable t) {
	throw new ConnectorException (ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
      }
   }

  /**
   * <p>
   * Summary  : Return the output character code set by setDataCode().
   * </p>
   * @return	int	Output character code.
   */
  protected int getDataCode() {
  	  return this.encoding;
  }
  
  /**
   * <p>
   * Summary  : Return the ExecDataSource processing flag.
   * </p>
   *
   * @return	int	ExecDataSource processing flag (0:Not Execute, 1:Execute)
   */
  protected int getExecDataSourceFlag() {
	  return this.execDataSourceFlag;
  }  
  /**
   * <p>
   * Summary  : Changes the output form for the following records.
   * </p>
   *
   * @param	formname : Form name
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void ChangeForm( String formname ) throws ConnectorException {
      int                     errcode = 0;

      // The count for the previous form is logged and reset before the new name is validated. A
      // rejected call therefore still resets the count.
      ConnectorMessageLog.outputCountMissLog(null, ConnectorMessageLog.LCLG_USEMISS_CLASS_FORMS, 
										getPushRecordCount());
      //recall is initialized.
      setPushRecordCount(0);
	  
	  ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
	ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
	"[Java]Forms:ChangeForm(String)" + "\nformname:"
	+ formname, 0);
	  
    // Parameter Chcek
    if (formname == null){
        throw new ConnectorException (ConnectorException.OAJC_ERROR_INVALID_SCRIPT);
    }
    
    try {
		errcode = ChangeFormJNI(handle, formname);
		if (errcode != 0) {
	  		throw new ConnectorException(errcode);
		}
		
       // A name is recorded only after the native side accepts it, and only once, in first-use
       // order. For example, changing to B and then back to A after starting with A gives "A;B".
       if(lcForm != null) {
            if(!lcForm.contains(formname)) {
                lcForm.addElement(formname);
            }
        }

    } catch (ConnectorException e1) {
		throw e1;
    } catch (Throwable t) {
		throw new ConnectorException ( ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
    }
}

  /**
   * <p>
   * Summary  : Changes the Combination-Form for the following records.
   * </p>
   *
   * @param	cbformname : Combination-Form name.
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void ChangeCbForm( String cbformname )	throws ConnectorException {
     int       errcode = 0;

     ConnectorMessageLog.outputCountMissLog(null, ConnectorMessageLog.LCLG_USEMISS_CLASS_FORMS, 
										getPushRecordCount());
     //recall is initialized.
     setPushRecordCount(0);
	  
     ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
	ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
	"[Java]Forms:ChangeCbForm(String)" + "\ncbformname:"
	+ cbformname, 0);

    // This is checked before the null check. On a single-form instance, every call fails with this
    // message.
    if(!cbform){
	    	// The parameter error is known when not a composite instance
            throw new ConnectorException (ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "When Combination-Form Output, create an instance object of the Forms class using the Combination-Form Name.");
    }
    
    // Parameter Chcek
    if (cbformname == null){
        throw new ConnectorException (ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "parameter is null.");
    }

    try {

		errcode = ChangeCbFormJNI(handle, cbformname);
		if (errcode != 0) {
	  		throw new ConnectorException(errcode);
		}

    } catch (ConnectorException e1) {
		throw e1;
    } catch (Throwable t) {
		throw new ConnectorException ( ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
    }

}

  /**
   * <p>
   * Summary  : Set the type of file for the output file.
   * </p>
   *
   * @param	euctype :  The type of file for the output file.
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void setFileType(int euctype) throws ConnectorException {
      int                     errcode = 0;
      
      ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
	ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
	"[Java]Forms:setFileType(int)" + "\ncode:"
	+ Integer.toString(euctype), 0);

    try {
        synchronized(this){
      	  // Same rule as setDataCode: euctype is stored only when the native side returns 0, so
      	  // getFileType returns 0 until a call succeeds.
      	  errcode = SetFileTypeJNI(handle, euctype);
	   	  if (errcode == 0){
						this.euctype = euctype;
   		  }
        }
	  if (errcode != 0) {
	    throw new ConnectorException(errcode);
	  }
    } catch (ConnectorException e1) {
		throw e1;
    } catch (Throwable t) {
		throw new ConnectorException ( ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
    }
  }

  /**
   * <p>
   * Summary  : Return the value of the client's File Code Type storage variable.
   * </p>
   * @return	int	Value of the client's File Code Type storage variable.
   */
  protected int getFileType() {
      return euctype;
  }

 /**
  * <p>
  * Summary  : Transmits one record to the server.
  * </p>
  *
  * @param	record  in case of plural elements, a delimited character string.
  * <p>@exception	ConnectorException Connector exception message.</p>
  */
  public void pushRecord( String record )  throws ConnectorException {
	  // Only the first record after construction or a form change is traced, so bulk pushes do not
	  // flood the log.
	  if(pushrecord_count == 0) {
         ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
	       ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
	       "[Java]Forms:pushRecord(String)", 0);
	  }
	  pushrecord_count++;
  
      int                     errcode = 0;

      try {
	   errcode = PushRecordJNI(handle, record);
	   if (errcode != 0) {
	     throw new ConnectorException(errcode);
	   }
      } catch	(ConnectorException e1) {
	   throw e1;
      } catch (Throwable t) {
	  throw new ConnectorException ( ConnectorException.OAJC_ERROR_INTERNAL, t, t.toString());
      }
  }

  /**
   * <p>
   * Summary  : Transmits the data inside of Java' Array Character String and passes it to the server.
   * </p>
   *
   * @param	record  Java' Array Character String.
   * @param	delimiter  Separator inserted between the elements.
   * <p>@exception	ConnectorException Connector exception message.</p>
   */
  public void pushRecord( String[] record, String delimiter ) throws ConnectorException {
        // A null array is forwarded as a null record. The delimiter is checked only when an array
        // is present.
        if (record == null) {
            pushRecord((String) null);
	  return;
	}

        if (delimiter == null) {
	  throw new ConnectorException (ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
	}

        // Null elements become empty fields, and the delimiter goes only between elements. For
        // example, {"a", null, "c"} with "," gives "a,,c", and an empty array gives "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i< record.length; i++) {
	  if(record[i] != null) sb.append(record[i]);
	  if(i != record.length-1) sb.append(delimiter);
	}

	pushRecord(sb.toString());
   }
  
  /**
   * Returns the recorded form names joined by ";", for example "A;B". If the list is empty, it
   * returns null.
   */
  protected String getLcForm() {
        String  formName = null;
        int size = lcForm.size();
        
        for(int i=0; i<size; i++){
            if(i==0 ){
                formName = (String)lcForm.elementAt(i);
            } else {
                formName +=";"+(String)lcForm.elementAt(i);
            }
        }
        return formName ;
    }
    
   protected int getPushRecordCount() {
	   return (this.pushrecord_count);
   }
   
   protected void setPushRecordCount(int icount) {
	  pushrecord_count = icount;
    }
	
}
