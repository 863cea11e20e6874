/*
 * Configures a native print job handle through JNI setters from form objects and print properties,
 * then prints locally, prints remotely or generates an OWF file. The public PrintOut and
 * GenerateOwf overloads log, validate, unwrap FormsStream to its FormsFile and merge property sets
 * before funnelling into SetPropertiesAndPrint, which picks the route with SubOption. The
 * MdProperties overload instead checks that all entries agree with each other, delegates to
 * SubPrintFT and converts failures into MdConnectorException with syslog records. The handle of
 * the last local print is kept so getOwfFilePath and getPdfFilePath can fetch that job's output
 * paths.
 */
package com.belnonex.systemwalker.outputassist.connector;

import com.belnonex.systemwalker.outputassist.mdlog.SyslogMessageCode;
import com.belnonex.systemwalker.outputassist.owf.OwfRegFontSet;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorException;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorExceptionMap;
import com.belnonex.systemwalker.outputassist.connector.md.MdFile;
import com.belnonex.systemwalker.outputassist.connector.md.MdProperties;
import com.belnonex.systemwalker.outputassist.mdlog.MdSyslog;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

import java.util.HashMap;
import java.util.Vector;

/**
 * Print support class of forms.
 */
public class PrintForm {

    /**
     * Class name written into each MdTrace record made by this class, on the MdProperties path and
     * its helpers appendHostName2DetailMsg and checkMdProperties.
     */
    private static final String _CLASSNAME_ = "PrintForm";
    /**
     * Bit mask tested against a non-zero PrputOutJNI result: when both of its bits are set in the
     * result, the failure is raised as RemoteException rather than ConnectorException. For example
     * 0x00030012 masked gives 0x00030000 and counts as remote, while 0x00010012 masked gives
     * 0x00010000 and does not.
     */
    private static final int PRPUT_ERROR = 0x00030000;

    // handle of the last form printed locally
    private Long g_lHandle = new Long(0L);

    // filled in by GetPdfFilePathJNI / GetOwfFilePathJNI
    private String g_sPdfFilePath;
    /**
     * The getters read the matching path field right after their native call and then reset it to
     * null, so a path left over from an earlier call is not returned again unless the native side
     * sets it anew.
     */
    private String g_sOwfFilePath;

    /**
     * Option flags that also appear as inline literals in the option strings SetPropertiesAndPrint
     * builds for ExecBufferJNI; for example the -in5 text is placed in front of the quoted
     * ID_PDF_DOCENVFILE value.
     */
    private static final String IN5_OPTION = "-in5";
    private static final String ATLABELDATA_OPTION = "-atlabeldata";
    private static final String ATUSERID_OPTION = "-atuserid";
    private static final String ATUSERCODE_OPTION = "-atusercode";
    private static final String ATMAPFONTFILE_OPTION = "-atmapfontfile";
    private static final String ATBCODADJUST_OPTION = "-atbcodadjust";
    private static final String JOBRMSGHOST_OPTION = "-jobrmsghost";
    private static final String IN2_OPTION = "-in2";
    private static final String GLMINFOFILE_OPTION = "-glminfofile";
    private static final String GLMOPRIDINFO_OPTION = "-glmopridinfo";
    private static final String GLMAPROVINFO_OPTION = "-glmaprovinfo";
    /**
     * -p carries the quoted ID_PRINTENVFILE value, and -c is followed by PRT when ID_COPYNUMBERPRT
     * is present and true.
     */
    private static final String P_OPTION = "-p";
    private static final String GPDFLIMIT_OPTION = "-gpdflimit";
    private static final String KEEPXLSX_OPTION = "-keepxlsx";
    private static final String INEXCELINFOFILE_OPTION = "-inexcelinfofile";
    private static final String GXLSXOUTPUTFORM_OPTION = "-gxlsxoutputform";
    private static final String GXLSXSHEETNAME_OPTION = "-gxlsxsheetname";
    private static final String GXLSXSHEETNAMEITEM_OPTION = "-gxlsxsheetnameitem";
    private static final String C_OPTION = "-c";
    private static final String LWDSTMETHOD_OPTION = "-lwdstmethod";
    private static final String LWDSTFOLDER_OPTION = "-lwdstfolder";
    private static final String JOBUSERNAME_OPTION = "-jobusername";
    private static final String GPDFOUTINFOFILE_OPTION = "-gpdfoutinfofile";
    private static final String GXLSXOUTINFOFILE_OPTION = "-gxlsxoutinfofile";
    /**
     * -gcbform is appended with the value yes for a FormsFile whose cb form flag is set; it goes
     * to the remote option string when a host is set and to the local one otherwise.
     */
    private static final String GCBFORM_OPTION = "-gcbform";
    private static final String GCBFILE_OPTION = "-gcbfile";
    private static final String ATPROPERTYREPLACE_OPTION = "-atpropertyreplace";

    /** 
     * set a DB exec flag
     * @return error code 
     */
    private native int DBExecJNI(long handle, boolean db);
    /**
     * Called only when the direct method read from PrintProperties is non-zero. Like the other
     * native setters here it returns 0 on success, and any non-zero result is turned into a
     * ConnectorException carrying that code by the caller.
     */
    private native int DirectMethodJNI(long handle, int directmethod);

    /** 
     * void setExecBuffer(String) 
     * @return error code 
     */
    private native int ExecBufferJNI(long handle, String ExecBuffer);
    /**
     * Receives the remote option string, built from ID_REMOTEOPTION plus the -gcbform, -lcfile and
     * -lcbinfile additions, while ExecBufferJNI receives the local dpform string; each is called
     * at most once per print and only when its string is non-null.
     */
    private native int ExecBufferPrputJNI(long handle, String ExecBuffer);
    /**
     * Creates an OWF file for a form through CreateOwf. Both arguments must be non-null and
     * Properties must contain ID_KEEPOWF, otherwise OWF_ERROR_INVALID_PARAMETER is thrown.
     * OwfException and ConnectorException pass through unchanged after an error END record;
     * ClassNotFoundException becomes OWF_ERROR_ENVIRONMENT and any other Throwable becomes
     * OAJC_ERROR_INTERNAL. It is also reached from SetPropertiesAndPrint for the OWF route and
     * after printing when SubOption asks for OWF output too.
     */
    public void GenerateOwf(FormBase form, PrintProperties Properties) throws OwfException, ConnectorException {

        // Write out a parameter count miss message to log.
        ConnectorMessageLog.outputCountMissLog(form, ConnectorMessageLog.LCLG_USEMISS_CLASS_NO, 0);

        // Write out input information about this method to log.
        {
            String msg = "[Java]PrintForm:GenerateOwf(FormBase, PrintProperties)";
            // This method writes a START record here and an END record on each exit, success or
            // any of the handled failures, so the pairs can be matched in the trace.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_START,
                                               msg, 0);
        }

        // Write out input information about forms file type to log.
        {
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_INTERFACE, "[Java]PrintForm:OWF", 0);
        }

        // Main process of GenerateOwf
        try {

            // The null checks sit inside the try, so their exception flows through the
            // OwfException handler below and gets the same END error record as failures from
            // CreateOwf.
            if (form == null || Properties == null) {
                // Throws an exception indicating that a required parameter is null.
                OwfException oe = new OwfException(OwfException.OWF_ERROR_INVALID_PARAMETER,
                                            "FormBase or PrintProperties is null.");
                throw oe;
            }
        
            // Only the presence of the key is checked here; its value is not inspected. The
            // four-argument overload fills this key from its owfFilePath argument when neither of
            // its property sets has it.
            if (! Properties.containsKey(PrintProperties.ID_KEEPOWF)) {
                // Throws an exception indicating that a required parameter is null.
                OwfException oe = new OwfException(OwfException.OWF_ERROR_INVALID_PARAMETER,
                                            "ID_KEEPOWF is required.");
                throw oe;
            }

            // Loads the OwfFile class up front, so that when the class cannot be found the call
            // fails with OWF_ERROR_ENVIRONMENT before any OWF work starts.
            Class.forName("com.belnonex.systemwalker.outputassist.owf.OwfFile");

            FormBase forms = form;

            // A FormsStream is replaced by the FormsFile it returns, so CreateOwf never receives
            // the stream wrapper; every other FormBase type passes through as given.
            if (form instanceof FormsStream) {
                FormsStream fs = (FormsStream) form;
                forms = fs.getFormsFile();
            }
            
            CreateOwf cowf = new CreateOwf();
            cowf.createOwf(forms, Properties);

            // Write out normal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]GenerateOwf Success",
                                               0);
            return;
        }
        catch (ClassNotFoundException e) {   // Catch an exception indicating that the class "com.belnonex.systemwalker.outputassist.owf.OwfFile" cannot be loaded by "Class.forName".
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]GenerateOwf Error",
                                               0);

            // Wraps the loader failure with the original exception as cause and its toString text
            // as message.
            OwfException oe = new OwfException(OwfException.OWF_ERROR_ENVIRONMENT, e,
                                               e.toString());
            throw oe;
        }
        catch (ConnectorException ce) {   // An exception occurred by connector exception.
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]GenerateOwf Error",
                                               0);

            // Re-throw the current exception.
            throw ce;
        }
        catch (OwfException oe) {   // An exception occurred while creating the OWF.
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]GenerateOwf Error",
                                               0);

            // Re-throw the current exception.
            throw oe;
        }
        catch (Throwable t) {
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]GenerateOwf Error",
                                               0);

            // Anything that is neither an OwfException nor a ConnectorException, including runtime
            // errors from CreateOwf, is wrapped as OAJC_ERROR_INTERNAL with the cause kept.
            ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_INTERNAL,
                                                           t, t.toString());
            throw ce;
        }
    }

    /**
     * Overload that builds a fresh PrintProperties from owfProperties and Properties and then
     * delegates to the two-argument GenerateOwf. Either property set may be null here; only form
     * is mandatory. Because the delegate logs its own START and END records, each call writes two
     * of each.
     */
    public void GenerateOwf(FormBase form, PrintProperties Properties,
                        OwfProperties owfProperties, String owfFilePath)
    throws OwfException, ConnectorException {
                       
        // Write out a parameter count miss message to log.
        ConnectorMessageLog.outputCountMissLog(form, ConnectorMessageLog.LCLG_USEMISS_CLASS_NO, 0);

        // Write out input information about this method to log.
        {
            String msg = "[Java]PrintForm:GenerateOwf(FormBase, PrintProperties, OwfProperties, String)\npath:"
                    + owfFilePath;
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_START,
                                               msg, 0);
        }

        // Verify parameters form
        if (form == null) {
            // Throws an exception indicating that a required parameter is null.
            OwfException oe = new OwfException(OwfException.OWF_ERROR_INVALID_PARAMETER, "FormBase is null.");

            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]GenerateOwf Error",
                                               0);

            throw oe;
        }

        // Merge owfProperties and properties
        PrintProperties newProperties = new PrintProperties();

        // Set owfProperties
        if (owfProperties != null) {
            newProperties.putAll(owfProperties.getPropertyHashtable());
        }

        // Override by properties
        if (Properties != null) {
            // Properties is copied second, so on a shared key its value replaces the OwfProperties
            // one; for example if both supply ID_KEEPOWF, the path from Properties is the one
            // used.
            newProperties.putAll(Properties);
        }

        // Verify mandatory parameters "Owf File Path"
        if (! newProperties.containsKey(PrintProperties.ID_KEEPOWF)) {
            // owfFilePath is consulted only when neither property set supplies ID_KEEPOWF; when
            // one does, the argument is ignored even if it is non-null.
            if (owfFilePath == null) {
                ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                                   ConnectorMessageLog.LCLG_USEMISS_END,
                                                   "[Java]GenerateOwf Error",
                                                   0);
                // Throws an exception indicating that a required parameter is null.
                OwfException oe = new OwfException(OwfException.OWF_ERROR_INVALID_PARAMETER,
                                                   "OwfFilePath is required.");
                throw oe;
            }
            else {
                newProperties.setProperty(PrintProperties.ID_KEEPOWF,
                                          owfFilePath);
            }
        }

        // Try GenerateOwf 
        try {
            // Delegates with the merged set; the delegate repeats the form check and logs its own
            // START and END, so a failure here leaves two END error records.
            GenerateOwf(form, newProperties);

            // Write out normal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]GenerateOwf Success",
                                               0);
            return;
        }
        catch (ConnectorException ce) {
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]GenerateOwf Error",
                                               0);
            // Re-throw the current exception.
            throw ce;
        }
        catch (OwfException oe) {
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]GenerateOwf Error",
                                               0);
            // Re-throw the current exception.
            throw oe;
        }
    }
    /**
     * Returns only a status; getOwfFilePath reads the path from g_sOwfFilePath after this call and
     * maps an invalid-parameter status to OAJC_ERROR_OWFFILE_NOT_FOUND.
     */
    private native int GetOwfFilePathJNI(long handle);
    /**
     * Returns only a status; getPdfFilePath reads the path from g_sPdfFilePath after this call and
     * maps an invalid-parameter status to OAJC_ERROR_PDFFILE_NOT_FOUND.
     */
    private native int GetPdfFilePathJNI(long handle);

    /** 
     * void setOutputMode(int outputmode)
     * set an output mode
     * @return error code 
     */
    private native int OutputModeJNI(long handle, int outputmode);
    /**
     * Print this form
     * @param form : this form
     * @param prop : print properties
     */
    public void PrintOut(FormBase form, PrintProperties prop) throws ConnectorException {

        // Write out a parameter count miss message to log.
        ConnectorMessageLog.outputCountMissLog(form, ConnectorMessageLog.LCLG_USEMISS_CLASS_NO, 0);

        // Write out input information about this method to log.
        {
            String msg = "[Java]PrintForm:PrintOut(FormBase, PrintProperties)";
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_START,
                                               msg, 0);
        }

        // This is the main process of the PrintOut(FormBase).
        if (form == null || prop == null) {
            // The null check runs before the try, so this exception skips the wrapping handlers
            // and reaches the caller unchanged as OAJC_ERROR_INVALID_PARAMETER.
            ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
                                                           "FormBase or PrintProperties is null.");

            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_END,
                                               "[Java]PrintOut Error", 0);
            // Re-throw the current exception.
            throw ce;
        }

        // typical processing of PrintOut(Forms/FormsFile)
        long handle = 0;
        FormBase forms = form;

        // Failures of the print are normalised to ConnectorException: a RemoteException from
        // remote printing becomes OAJC_ERROR_REMOTEEXCEPTION, an OwfException from the OWF route
        // becomes OAJC_ERROR_OWFEXCEPTION, and any other Throwable becomes OAJC_ERROR_INTERNAL,
        // each keeping the original as cause.
        try {

            // A FormsStream is replaced by its FormsFile before routing, as in GenerateOwf, so
            // SetPropertiesAndPrint only has to tell Forms from FormsFile.
            if (form instanceof FormsStream) {
                FormsStream fs = (FormsStream) form;
                forms = fs.getFormsFile();
            }

            // set properties and print
            SetPropertiesAndPrint(forms, prop);

            // Write out normal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Success", 0);
            return;
        }
        catch (ConnectorException ce) {
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Error", 0);
            // Re-throw the current exception.
            throw ce;
        }
        catch (RemoteException re) {   // RemoteException occurring by connector exception
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Error", 0);
            // throw a ConnectorException of message received from the remote process.
            ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_REMOTEEXCEPTION,
                                                           re,
                                                           re.getMessage());
            throw ce;
        }
        catch (OwfException oe) {   // OwfException occurring by connector exception
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Error", 0);
            // Re-throw as a ConnectorException that is an PrintOut exception, the exception thrown by the OWF creation class.
            ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_OWFEXCEPTION,
                                                           oe, oe.getMessage());
            throw ce;
        }
        catch (Throwable t) {
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Error", 0);

            ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_INTERNAL,
                                                           t, t.toString());
            throw ce;
        }
    }
    /**
     * Print this form
     * @param form : this form
     * @param prop : print properties
     * @param rProp : remote properties
     */
    public void PrintOut(FormBase form, PrintProperties prop, RemoteProperties rProp) throws RemoteException, ConnectorException {

        // Write out a parameter count miss message to log.
        ConnectorMessageLog.outputCountMissLog(form, ConnectorMessageLog.LCLG_USEMISS_CLASS_NO, 0);

        // Write out input information about this method to log.
        {
            String msg = "[Java]PrintForm:PrintOut(FormBase, PrintProperties, RemoteProperties)";
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_START,
                                               msg, 0);
        }

        // This is the main process of the PrintOut(FormBase).
        if (form == null || rProp == null) {
            
        	// This overload reports its null check as a RemoteException carrying the numeric code
        	// shown, not as ConnectorException. Only form and rProp are mandatory here; prop may
        	// be null.
        	RemoteException re = new RemoteException(-2147287020,
                                          "FormBase or RemoteProperties is null.");

            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_END,
                                               "[Java]PrintOut Error", 0);
            // Re-throw the current exception.
            throw re;
        }

        // typical processing of PrintOut(Forms/FormsFile)
        long handle = 0;
        FormBase forms = form;

        // Unlike the two-argument overload, a RemoteException is rethrown unchanged here, and an
        // OwfException has no handler of its own, so it ends up wrapped as OAJC_ERROR_INTERNAL by
        // the Throwable handler.
        try {

            if (form instanceof FormsStream) {
                FormsStream fs = (FormsStream) form;
                forms = fs.getFormsFile();
            }

            // merge remote properties and print properties
            PrintProperties newProperties = new PrintProperties();
            newProperties.putAll(rProp.getPropertyHashtable());             

            if (prop != null) {
                // The remote settings go in first and prop overrides them key by key; when prop is
                // null only the remote settings are used.
                newProperties.putAll(prop);
            }
            
            // A destination is required after the merge: either ID_HOST or
            // ID_LM_LOGICALDESTINATION must be present, otherwise the call fails with
            // OAJC_ERROR_INVALID_PARAMETER before the native handle is touched.
            if (! newProperties.containsKey(PrintProperties.ID_HOST) && 
            	! newProperties.containsKey(PrintProperties.ID_LM_LOGICALDESTINATION)) {
                // throw this exception because the mandatory host property is lacking.
                ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER, "ID_HOST is required.");
                throw ce;
            }            
            
            // A caller-supplied ID_REMOTEMODE is kept as it is; COMPATIBLE only fills an absent
            // key.
            if (! newProperties.containsKey(PrintProperties.ID_REMOTEMODE)) {
                // Set a default value.
            	newProperties.setProperty(PrintProperties.ID_REMOTEMODE, "COMPATIBLE");
            }
            
            // set properties and print
            SetPropertiesAndPrint(forms, newProperties);
            
            // Write out normal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Success", 0);
            return;
        }
        catch (ConnectorException ce) {
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Error", 0);
            // Re-throw the current exception.
            throw ce;
        }
        catch (RemoteException re) {
        	// Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Error", 0);
            // Re-throw the current exception.
            throw re;
        }
        catch (Throwable t) {
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Error", 0);

            ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_INTERNAL,
                                                           t, t.toString());
            throw ce;
        }
    }
    
    /**
     * Multi-destination print: validates the arguments and the whole props array, then lets a
     * SubPrintFT built from the form and props[0] send the job to outputHost. Failures are
     * converted to MdConnectorException, their detail keyword4 is prefixed with the host that
     * failed, and a syslog record is written before rethrowing.
     */
    public void PrintOut(FormBase form, String outputHost, MdProperties[] props)
            throws MdConnectorException {

        String _METHODNAME_ = "PrintOut";
        // Checkpoint code updated before each step; exceptions and traces created afterwards carry
        // the value of the step that was running, so a failure inside SubPrintFT reports 1010105
        // and a failure in the consistency check reports 1010104.
        String _SOURCECODE_ = "1010100";
        String multiUniqueID = null;
        String title = null;

        // The ID and title of the first entry are read before any validation, so even the
        // parameter errors below can carry them in keyword1 and keyword3; both stay null when
        // props or its first entry is null.
        if (props != null && props[0] != null) {
            multiUniqueID = props[0].getMultiUniqueID();
            title = props[0].getTitle();
        }

        // Start record of the trace pair; the finally block below writes the matching END record.
        MdTrace.putTraceInfo("[Client]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                             "START Host:" + outputHost + " MultiUniqueID:" +
                             multiUniqueID);

        try {

            _SOURCECODE_ = "1010101";
            if (form == null) {
                String msg = "FormBase is null";
                MdConnectorException me = new MdConnectorException(1,
                        MdConnectorException.MD_ERROR_PARAMETER, msg,
                        _SOURCECODE_);

                me.setDetailParam("keyword1", multiUniqueID);
                me.setDetailParam("keyword2", outputHost);
                me.setDetailParam("keyword3", title);
                me.setDetailParam("keyword4", msg);

                MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                                      _SOURCECODE_,
                                      "EXCEPTION " + msg);

                throw me;
            }

            _SOURCECODE_ = "1010102";
            if (outputHost == null) {
                String msg = "Host is null";
                MdConnectorException me = new MdConnectorException(1,
                        MdConnectorException.MD_ERROR_PARAMETER, msg,
                        _SOURCECODE_);

                me.setDetailParam("keyword1", multiUniqueID);
                me.setDetailParam("keyword2", outputHost);
                me.setDetailParam("keyword3", title);
                me.setDetailParam("keyword4", msg);

                MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                                      _SOURCECODE_,
                                      "EXCEPTION " + msg);

                throw me;
            }

            // The empty-host check reuses checkpoint 1010102 of the null-host check, so both
            // failures report the same source code and differ only in their message.
            if (outputHost.length() == 0) {
                String msg = "Host is invalid";
                MdConnectorException me = new MdConnectorException(1,
                        MdConnectorException.MD_ERROR_PARAMETER, msg,
                        _SOURCECODE_);

                me.setDetailParam("keyword1", multiUniqueID);
                me.setDetailParam("keyword2", outputHost);
                me.setDetailParam("keyword3", title);
                me.setDetailParam("keyword4", msg);

                MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                                      _SOURCECODE_,
                                      "EXCEPTION " + msg);

                throw me;
            }

            _SOURCECODE_ = "1010103";
            // Only the first element is checked here; a null entry further along is caught by
            // checkMdProperties, which reports it with its index.
            if (props == null || props[0] == null) {
                String msg = "MdProperties is null";
                MdConnectorException me = new MdConnectorException(1,
                        MdConnectorException.MD_ERROR_PARAMETER, msg,
                        _SOURCECODE_);

                me.setDetailParam("keyword1", multiUniqueID);
                me.setDetailParam("keyword2", outputHost);
                me.setDetailParam("keyword3", title);
                me.setDetailParam("keyword4", msg);

                MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                                      _SOURCECODE_,
                                      "EXCEPTION " + msg);

                throw me;
            }

            // verify that all properties are consistent
            _SOURCECODE_ = "1010104";
            try {
                checkMdProperties(props);
            } catch
                    (MdConnectorException mde) {
                // checkMdProperties does not receive outputHost, so keyword2 is filled in here
                // before the exception goes on to the outer handler.
                mde.setDetailParam("keyword2", outputHost);
                throw mde;
            }

            _SOURCECODE_ = "1010105";
            // props[0] supplies the main properties for SubPrintFT, while the whole array is
            // passed to MdPrintOut together with the host.
            SubPrintFT ft = new SubPrintFT(form, props[0]);
            ft.MdPrintOut(outputHost, props);
            
        } catch (MdConnectorException mde) {
        	// HOSTを追加してSyslog出力
        	appendHostName2DetailMsg(outputHost, props, mde);
            // The syslog code comes from MdConnectorExceptionMap, and all four keywords are taken
            // from the exception itself, so keyword4 already includes the host prefix added just
            // above.
            MdSyslog.putSyslog(MdConnectorExceptionMap.getSyslogCode(mde),
					mde.getSourceCode(),
					mde.getDetailParam("keyword1"), 
					mde.getDetailParam("keyword2"),
					mde.getDetailParam("keyword3"),
					mde.getDetailParam("keyword4"));
            throw mde;

        } catch (ConnectorException ce) {
        	// Maps the connector code to an MD error code, sender and message. When no mapping
        	// exists, the fallback below uses MD_ERROR with sender 1 and a hex message; for
        	// example code 42 gives "ConnectorException:2a is occured".
        	MdConnectorExceptionMap.MdConnectorExceptionInf mdInf = MdConnectorExceptionMap.getMdErrorCode(ce, 1);
        	
			int errorCode = 0;
			int errorSender = 0;
			String msg = null;
			if(mdInf != null){
				errorCode = mdInf.getMdErrorCode();
				errorSender = mdInf.getMdErrorSender();
				msg = mdInf.getDetailMsg();
			}else{
				errorCode = MdConnectorException.MD_ERROR;
				errorSender = 1;
				msg = "ConnectorException:" + Integer.toHexString(ce.getCode()) + " is occured";
				MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_,
                                  _SOURCECODE_,
                                  "EXCEPTION ConnectorException:" + Integer.toHexString(ce.getCode()) + " is not mapping");
			}
			
			// The ConnectorException is kept as cause, and keyword4 is set so
			// appendHostName2DetailMsg has a message to prefix with the host.
			MdConnectorException mde = new MdConnectorException(errorSender, errorCode, ce, _SOURCECODE_);
		    mde.setDetailParam("keyword4", msg);
		    
		    // HOSTを追加してSyslog出力
		    appendHostName2DetailMsg(outputHost, props, mde);
	        MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
	                              _SOURCECODE_,
	                              "EXCEPTION " + msg);
	        // Unlike the MdConnectorException handler, these syslog keywords come from local
	        // values: the multi unique ID, outputHost and the title of props[0], plus the
	        // host-prefixed keyword4.
	        MdSyslog.putSyslog(MdConnectorExceptionMap.getSyslogCode(mde),
	        			   _SOURCECODE_,
	        			   multiUniqueID,
	        			   outputHost,
	        			   props[0].getTitle(),
	        			   mde.getDetailParam("keyword4"));
    	    throw mde;
        	
        } catch (Throwable t) {
            String msg = t.getClass().getName() + " is occured";
            // Any other failure is reported as MD_ERROR from sender 1 with the Throwable as cause,
            // and the syslog record uses the fixed SyslogMessageCode.ERROR instead of a mapped
            // code.
            MdConnectorException mde = new MdConnectorException(1,
                                      MdConnectorException.MD_ERROR,
                                       t,
                                      _SOURCECODE_);
            MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                                  _SOURCECODE_,
                                  "EXCEPTION " + msg);

            // HOSTを追加してSyslog出力
            appendHostName2DetailMsg(outputHost, props, mde);
            MdSyslog.putSyslog(SyslogMessageCode.ERROR,
                    			_SOURCECODE_,
                    			multiUniqueID,
                    			outputHost,
                    			props[0].getTitle(),
                    			mde.getDetailParam("keyword4"));
            throw mde;
            
        } finally {
            // finally runs on success and on every throw, so each START trace of this method gets
            // an END trace with checkpoint 1010107.
            _SOURCECODE_ = "1010107";
            MdTrace.putTraceInfo("[Client]", _CLASSNAME_, _METHODNAME_,
                                 _SOURCECODE_,
                                 "END");
        }
    }

    /**
     * Print this form
     * prints the form specified in the parameter with default print properties.
     * @param form : this form
     */
    public void PrintOut(Forms form) throws ConnectorException {

        // Write out a parameter count miss message to log.
        ConnectorMessageLog.outputCountMissLog(form, ConnectorMessageLog.LCLG_USEMISS_CLASS_NO, 0);

        // Write out input information about this method to log.
        {
            String msg = "[Java]PrintForm:PrintOut(Forms)";
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_START,
                                               msg, 0);
        }

        // main process
        PrintProperties props = new PrintProperties();

        try {
            // With a Forms argument this call resolves to the PrintOut(Forms, PrintProperties)
            // overload, so the empty property set reaches SetPropertiesAndPrint and every setting
            // falls back to what an empty PrintProperties reports.
            PrintOut(form, props);

            // Write out normal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Success", 0);
            return;
        }
        catch (ConnectorException ce) {
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Error", 0);
            // Re-throw the current exception.
            throw ce;
        }
    }

    /**
     * Print this form
     * prints the form specified in the parameter to the printer specified in the properties.
     * @param form : this form
     * @param prop : print properties
     */
    public void PrintOut(Forms form, PrintProperties prop) throws ConnectorException {

        // Write out a parameter count miss message to log.
        ConnectorMessageLog.outputCountMissLog(form, ConnectorMessageLog.LCLG_USEMISS_CLASS_NO, 0);

        // Write out input information about this method to log.
        {
            String msg = "[Java]PrintForm:PrintOut(Forms, PrintProperties)";
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_START,
                                               msg, 0);
        }

        // This is the main process of the PrintOut(Forms).
        if (form == null || prop == null) {
            // Same contract and error mapping as the FormBase overload, except that no FormsStream
            // unwrapping is done; the Forms object goes to SetPropertiesAndPrint as given.
            ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
                                                           "Forms or PrintProperties is null.");

            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_END,
                                               "[Java]PrintOut Error", 0);
            // Re-throw the current exception.
            throw ce;
        }

        // typical processing of PrintOut(Forms/FormsFile)
        
        try {

            // set properties and print
            SetPropertiesAndPrint(form, prop);

            // Write out normal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Success", 0);
            return;
        }
        catch (ConnectorException ce) {
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Error", 0);
            // Re-throw the current exception.
            throw ce;
        }
        catch (RemoteException re) {   // RemoteException occurring by connector exception
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Error", 0);
            // throw a ConnectorException of message received from the remote process.
            ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_REMOTEEXCEPTION,
                                                           re,
                                                           re.getMessage());
            throw ce;
        }
        catch (OwfException oe) {   // OwfException occurring by connector exception
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Error", 0);
            // Re-throw as a ConnectorException that is an PrintOut exception, the exception thrown by the OWF creation class.
            ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_OWFEXCEPTION,
                                                           oe, oe.getMessage());
            throw ce;
        }
        catch (Throwable t) {
            // Write out abnormal end of this method to log.
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG,
                                               ConnectorMessageLog.LCLG_USEMISS_END, "[Java]PrintOut Error", 0);

            ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_INTERNAL,
                                                           t, t.toString());
            throw ce;
        }
    }
  /**
   * int PrputOutJNI(long handle)
   * print out of remote
   * @return error code 
   */
    private native int PrputOutJNI(long handle);
    /**
   * int PrintOutJNI(long handle)
   * print out
   * @return error code 
   */
    private native int PrintOutJNI(long handle);

  /** 
   * void SetBarCodeDataJNI(int barcodedata)
   * set a CHARA bar code data.
   * @return error code 
   */
    private native int SetBarCodeDataJNI(long handle, int barcodedata);

  /** 
   * void SetCmFormJNI(String form)
   * set a cm form
   * @return error code 
   */
    private native int SetCmFormJNI(long handle, String form);
    /**
   * void SetCmVisualFileJNI(String visualfile)
   * set a visual file
   * @return error code 
   */
    private native int SetCmVisualFileJNI(long handle, String visualfile);

  /** 
   * void SetCommentJNI(String comment) 
   * @return error code 
   */
    private native int SetCommentJNI(long handle, String comment);

  /** 
   * void SetCompressResourceJNI(int compressmode) 
   * @return error code 
   */
    private native int SetCompressResourceJNI(long handle, int compressmode);
    /**
     * Skipped when ID_COPYNUMBERPRT is true; in that case the copy request is passed through the
     * -c PRT option instead.
     */
    private native int SetCopyNumberJNI(long handle, int copynumber, boolean copycollate);

  /** 
   * void SetCreatUserJNI(String creatuser)
   * set a LM creatuser.
   * @return error code 
   */
    private native int SetCreatUserJNI(long handle, String creatuser);

  /** 
   * void SetDataFileJNI(String pathname, int encoding)
   * set a data file
   * @return error code 
   */
    private native int SetDataFileJNI(long handle, String pathname, int encoding);
    /**
     * The page setters are called only for non-zero values, so 0 means not set and cannot be sent
     * as a page number.
     */
    private native int SetEndPageJNI(long handle, int endpage);

  /** 
   * void SetFFCodeJNI(int ffcode)
   * set a FF code.
   * @return error code 
   */
    private native int SetFFCodeJNI(long handle, int ffcode);

  /** 
     * void SetFaxDrvNameJNI(String drvname)
     * set a LM FAX driver name.
   * @return error code 
     */
    private native int SetFaxDrvNameJNI(long handle, String drvname);

    /**
     * Receives the ID_LCFAXRCVFILE value, while SetLwFaxFileJNI receives ID_LCLWFAXRCVFILE.
     */
    private native int SetFaxFileJNI(long handle, String faxfile);

    /**
     * Called when either subject or comment is set, so one of the two strings may arrive as null.
     */
    private native int SetFaxInvoiceJNI(long handle, String subject, String comment);

    private native int SetFaxRcvFileJNI(long handle, String rcvfile);

    private native int SetFaxRcvJNI(long handle, String rcvlsno);
    private native int SetFaxSendJNI(long handle, String sendlsno);

  /** 
     * void setFileType(int)
    * Set a file type.
   * @return error code 
     */
    private native int SetFileTypeJNI(long handle, int filetype);
    /**
     * Used only in the fixed-width GRPOUT modes 4 and 5, and only when the byte count from the
     * FormsFile is non-zero.
     */
    private native int SetGrpBytesJNI(long handle, int grpbytes);
    /**
   * void SetGrpDelimitJNI(String grpdelimit)
   * set a GRPOUT delimiter.
   * @return error code 
   */
    private native int SetGrpDelimitJNI(long handle, String grpdelimit);

    /**
     * Receives the ID_HOST value whenever it is set; whether the job is actually sent remotely is
     * decided separately by SubOption.isRemoteOut.
     */
    private native int SetHostJNI(long handle, String host);
    private native int SetInFormJNI(long handle, String inform);
    private native int SetItemPrintBinJNI(long handle, String itemprintbin);
    private native int SetItemPrintSideJNI(long handle, String itemprintside);

  /** 
     * void SetJefModeJNI(boolean jefmode)
   * set a jef mode
   * @return error code 
     */
    private native int SetJefModeJNI(long handle, boolean jefmode);

  /** 
   * void SetJobBannerJNI(boolean banner)
   * set a job banner flag
   * @return error code 
   */
    private native int SetJobBannerJNI(long handle, boolean banner);
    private native int SetJobHResumeJNI(long handle, String jobhresume);
    private native int SetJobPaperCodeJNI(long handle, String papercode);
    private native int SetJobPriorityJNI(long handle, int jobpriority);
    private native int SetJobWaitJNI(long handle, int jobwait);
    /**
     * Receives ID_LM_TERM read as an int through getPropertyint.
     */
    private native int SetKeepDaysJNI(long handle, int keepdays);
    /**
     * Receives ID_LM_KEEPFORMMODE translated through PrintProperties.LMKEEPMODE_TABLE.value2Key,
     * not the raw property string.
     */
    private native int SetKeepModeJNI(long handle, int keepmode);

  /** 
     * void SetKeepPdfJNI(String path)
   * set a lc keeppdf
   * @return error code 
     */
    private native int SetKeepPdfJNI(long handle, String path);

    private native int SetLFCodeJNI(long handle, int lfcode);

  /** 
     * void SetLcFormJNI(String form)
     * set a lc form.
   * @return error code 
     */
    private native int SetLcFormJNI(long handle, String form);

  /** 
   * void SetLcVisualFileJNI(String outputfile)
   * set a visual file
   * @return error code 
   */
    private native int SetLcVisualFileJNI(long handle, String outputfile);

    /**
     * The collate argument is an int here, taken from getListCopyNumber_collate, while
     * SetCopyNumberJNI takes a boolean.
     */
    private native int SetListCopyNumberJNI(long handle, int copies, int collate);

    private native int SetListDelTypeJNI(long handle, boolean del);
    private native int SetListDrvNameJNI(long handle, String drvname);
    /**
     * Called once per element of the ListEnvKeys Vector, in Vector order, with each element cast
     * to String.
     */
    private native int SetListEnvKeysJNI(long handle, String envkeys);
    private native int SetListFaxInvoiceJNI(long handle, String subject, String comment);
    private native int SetListFaxRcvFileJNI(long handle, String faxrcvfile);
    private native int SetListFaxRcvJNI(long handle, String vadfax);
    private native int SetListFaxSendJNI(long handle, String vadfax);
    private native int SetListGenerateDayJNI(long handle, String generateday);
    private native int SetListGenerateTimeJNI(long handle, String generatetime);
    private native int SetListItemPrintSideJNI(long handle, String itemprintside);
    private native int SetListKeepDirJNI(long handle, String keepdir);
    /**
     * Sent only when term, name and port are all non-null; a partly filled triple is dropped
     * without any error.
     */
    private native int SetListLcPrinterJNI(long handle, String term, String name, String port);
    private native int SetListMailJNI(long handle, int mail);
    private native int SetListMailRcvJNI(long handle, String mailrcv);
    private native int SetListMakerJNI(long handle, String produce);
    private native int SetListNote1JNI(long handle, String note1);
    private native int SetListNote2JNI(long handle, String note2);
    private native int SetListNote3JNI(long handle, String note3);
    private native int SetListNote4JNI(long handle, String note4);
    private native int SetListPaperChgMsgJNI(long handle, int pchgmsg);
    private native int SetListPrintBinJNI(long handle, int printbin);
    private native int SetListPrintBinNameJNI(long handle, String printbinname);
    private native int SetListPrintFolderJNI(long handle, String listprtfldr);
    private native int SetListPrintSideJNI(long handle, int printside);
    private native int SetListSearchJNI(long handle, int search);
    private native int SetListTermJNI(long handle, int term);
    /**
     * ID_LM_LOGICALDESTINATION can stand in for ID_HOST in the destination check of the
     * RemoteProperties PrintOut overload.
     */
    private native int SetLogicalDestinationJNI(long handle, String lm_gldest);
    private native int SetLwFaxFileJNI(long handle, String fax);
    private native int SetNoDataJNI(long handle, boolean nodata);

  /** 
   * void SetOutModeJNI(int outmode)
   * set a LM outmode.
   * @return error code 
   */
    private native int SetOutModeJNI(long handle, int outmode);
    private native int SetOutputScaleJNI(long handle, int outputscale);
    /**
     * The OWF property setters pass the PrintProperties ID itself as the native id, with the value
     * sent as a string, a table-mapped int or a boolean depending on the property.
     */
    private native int SetOwfPropertyBoolJNI(long handle, int id, boolean bValue);
    private native int SetOwfPropertyIntJNI(long handle, int id, int iValue);
    private native int SetOwfPropertyStrJNI(long handle, int id, String sValue);

  /** 
     * void SetOwfRegFontJNI(String font, String tte, int ttcidx)
     * set a owf regfont.
   * @return error code 
     */
    private native int SetOwfRegFontJNI(long handle, String font, String tte, int ttcidx);

    private native int SetPaperCodeJNI(long handle, String papercode);

  /** 
   * void SetPdfAnnotateJNI(boolean b)
   * set a lc pdf annotation flag
   * @return error code 
   */
    private native int SetPdfAnnotateJNI(long handle, boolean b);

  /** 
   * void SetPdfAuthorJNI(String pdfauthor)
   * set a lc pdf author
   * @return error code 
   */
    private native int SetPdfAuthorJNI(long handle, String pdfauthor);

  /** 
     * void SetPdfAutoPrintJNI(int autoprint)
     * set a LC pdf auto print
   * @return error code 
     */
    private native int SetPdfAutoPrintJNI(long handle, int autoprint);

  /** 
     * void SetPdfBookmarkItemJNI(String itemstr)
     * set a LC pdf bookmark item
   * @return error code 
     */
    private native int SetPdfBookmarkItemJNI(long handle, String itemstr);

  /** 
     * void SetPdfBookmarkJNI(boolean bookmark)
     * set a LC pdf bookmark
   * @return error code 
     */
    private native int SetPdfBookmarkJNI(long handle, boolean bookmark);

  /** 
     * void SetPdfEmbedFileJNI(String embedfile)
     * set a LC pdf embed file
   * @return error code 
     */
    private native int SetPdfEmbedFileJNI(long handle, String embedfile);

  /** 
     * void SetPdfFontEmbedJNI(int embed,boolean ref)
     * set a pdf font embed
   * @return error code 
     */
    private native int SetPdfFontEmbedJNI(long handle, int embed, boolean ref);

  /** 
     * void SetPdfFullscreenJNI(boolean window)
     * set a LC pdf fullscreen
   * @return error code 
     */
    private native int SetPdfFullscreenJNI(long handle, boolean window);

  /** 
     * void SetPdfHideMenubarJNI(boolean menubar)
     * set a LC pdf Hide menubar
   * @return error code 
     */
    private native int SetPdfHideMenubarJNI(long handle, boolean menubar);

  /** 
     * void SetPdfHideToolbarJNI(boolean toolbar)
     * set a LC pdf Hide toolbar
   * @return error code 
     */
    private native int SetPdfHideToolbarJNI(long handle, boolean toolbar);

  /** 
     * void SetPdfJpegQualityJNI(int jpegquality)
     * set a lc pdf jpeg quality
   * @return error code 
     */
    private native int SetPdfJpegQualityJNI(long handle, int jpegquality);

  /** 
   * void SetPdfModifyJNI(boolean b)
   * set a lc pdf modify flag
   * @return error code 
   */
    private native int SetPdfModifyJNI(long handle, boolean b);

  /** 
   * void SetPdfPrintJNI(boolean b)
   * set a lc pdf print flag
   * @return error code 
   */
    private native int SetPdfPrintJNI(long handle, boolean b);

  /** 
   * void SetPdfPwdJNI(String pdfpassword)
   * set a lc pdf password
   * @return error code 
   */
    private native int SetPdfPwdJNI(long handle, String pdfpassword);

  /** 
     * void SetPdfSecuPwdJNI(String secupassword)
     * set a lc pdf Secu password
   * @return error code 
     */
    private native int SetPdfSecuPwdJNI(long handle, String secupassword);

  /** 
   * void setPdfSelect(boolean)
   * @return error code 
   */
    private native int SetPdfSelectJNI(long handle, boolean checkboxvalue);

  /** 
     * void SetPdfSubTitleJNI(String pdfsubtitle)
     * set a lc pdf subtitle
   * @return error code 
     */
    private native int SetPdfSubTitleJNI(long handle, String pdfsubtitle);

    private native int SetPrintBinJNI(long handle, int printbin);
    /**
     * The caller accepts OAJC_ERROR_NOT_SUPPORTED from this setter and continues, as it does for
     * SetPrtDevNameJNI.
     */
    private native int SetPrintBinNameJNI(long handle, String printbinname);
    private native int SetPrintSideJNI(long handle, int printside);
    private native int SetPrinterNameJNI(long handle, String printer);

    /**
     * set properties(Forms, PrintProperties) and print
     * @param form Forms or FormsFile: parse this form
     * @param p print properties
     */
    private void SetPropertiesAndPrint(FormBase form, PrintProperties p) throws Exception {

        // Verify parameters.
        if (form == null) {
            // Throws an exception indicating that a required parameter is null, because the form is null.
            ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER,
                                                           "FormBase is null.");
            throw ce;
        }

        PrintProperties prop = null;

        if (p != null) {
            // Works on a clone of p; the ID_LABELDATA flag set below for a Forms with a
            // data-source flag is written into this clone, not into the caller's object. A null p
            // is replaced by an empty set.
            prop = (PrintProperties) p.clone();
        }

        else {
            prop = new PrintProperties();
        } 
 
        // SubOption reads the route from the properties: OUT_FT sends the job through SubPrintFT,
        // OUT_OWF only generates an OWF, and any other value continues to the native handle
        // configuration below.
        SubOption sopt = new SubOption(prop);

        // Processing according to the output destination.
        if (sopt.innerOut() == SubOption.OUT_FT) {   // Output to Connector.
            // create an instance of PrintFt
            ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE,
                                               "[Java]PrintForm:Connector", 0);
            // This route returns before the native handle is touched, so none of the setters below
            // run and g_lHandle is not updated; the same holds for the OWF-only route.
            SubPrintFT subprintft = new SubPrintFT(form, prop);
            // Output to Connector, and return.
            subprintft.PrintOut();
            return;
        } else if (sopt.innerOut() == SubOption.OUT_OWF) {

            // Output to owf, and return.
            GenerateOwf(form, prop);
            return;
        }

        // Following parameters are file type parameter.
        int euctype = 0;

        String outputhost = null;
        int comp = 0;
        int upres = 0;
        int send = 0;
        String senddir = null;
        String outputfile = null;
        String infofile = null;
        String fax_faxinffile = null;
        String optstr = null;

        // form_file and form_Form select which accessor block runs; a form that is neither skips
        // both and is rejected at the handle lookup with OAJC_ERROR_INVALID_PARAMETER.
        boolean form_file = (form instanceof FormsFile);
        boolean form_Form = form instanceof Forms;
        int op;
        int id = 0;

        // Definitions of following objects.
        int grp = 0;
        String script = null;
        String grp_val = null;
        int grp_mode = 0;
        int grp_cnt = 0;
        String grp_delm = null;
        String pathname = null;
        int encoding = 0;
        String x = null;
        boolean owfcodeconv = false;
        boolean cbform = false;
        String cbfile = null;

        int execdataflag = 0;

        // set properties
        if (form_file) {
            FormsFile ff = (FormsFile) form;
            // Form settings are read under the form's monitor, so the values taken come from one
            // state of the FormsFile even if another thread changes it.
            synchronized (ff) {
                grp = ff.getGrpOut();
                grp_val = ff.getLcForm();
                grp_mode = ff.getGrpDelimitMode();
                grp_delm = ff.getGrpDelimit();
                grp_cnt = ff.getGrpBytes();
                script = ff.getScriptFile();
                pathname = ff.getDataFileName();
                encoding = ff.getDataFile_encoding();
                euctype = ff.getFileType();
                x = ff.getXmlDataRoot();
                owfcodeconv = ff.getCodeconvReplace();
                cbform = ff.getCbForm();
                cbfile = ff.getCbFile();

                // A cb form forces GRPOUT mode 2 whatever getGrpOut returned, so the GRPOUT branch
                // below runs for it.
                if (cbform) {
                    grp = 2;
                }
            }
        } 
        else if (form_Form) {
            Forms f = (Forms) form;
            synchronized (f) {
                owfcodeconv = f.getCodeconvReplace();
                execdataflag = f.getExecDataSourceFlag();
                // Any non-zero data-source flag turns on label data by writing ID_LABELDATA=true
                // into the cloned properties, which later adds -atlabeldata yes to the local
                // option string.
                if (execdataflag != 0) {
                    prop.setProperty(PrintProperties.ID_LABELDATA, "true");
                }
                cbform = f.getCbForm();
                cbfile = f.getCbFile();                
            }
        }
        
        // All PrintProperties getters are read once up front; for the setters below, numeric
        // values of 0 and object values of null mean not set and are skipped.
        int outputmode = prop.getOutputMode();
        int directmethod = prop.getDirectMethod();
        String visualdir = prop.getVisualDir();
        String title = prop.getTitle();
        String comment = prop.getComment();
        int startpage = prop.getStartPage();
        int endpage = prop.getEndPage();
        String replace = prop.getReplaceString();
        int outputscale = prop.getOutputScale();
        int startpos_unit = prop.getStartPosition_unit();
        float startpos_x = prop.getStartPosition_x();
        float startpos_y = prop.getStartPosition_y();
        int barcode = prop.getBarCodeData();
        int lfcode_i = prop.getLFCode();
        int ffcode_i = prop.getFFCode();
        Boolean nodata = prop.getNoData();
        String printer = prop.getPrinter();
        int printbin = prop.getPrintBin();
        String printbinname = prop.getPrintBinName();
        String itemprintbin = prop.getItemPrintBin();
        int copynumber = prop.getCopyNumber_copies();
        boolean copycollate = prop.getCopyNumber_collate();
        int printside = prop.getPrintSide();
        String itemprintside = prop.getItemPrintSide();
        String prtdevname = prop.getPrtDevName();
        String labeldata = null;
        String drivename = prop.getListDrvName();
        String maker = prop.getListMaker();
        String generateday = prop.getListGenerateDay();
        String generatetime = prop.getListGenerateTime();
        String keeplist = prop.getListKeepDir();
        String list_note1 = prop.getListNote1();
        String list_note2 = prop.getListNote2();
        String list_note3 = prop.getListNote3();
        String list_note4 = prop.getListNote4();
        Integer list_term1 = prop.getListTerm();
        Boolean list_deltype1 = prop.getListDelType();
        int list_search1 = prop.getListSearch();
        int list_mail1 = prop.getListMail();
        String list_mailrcv1 = prop.getListMailRcv();
        String list_faxsend1 = prop.getListFaxSend();
        String list_faxrcv1 = prop.getListFaxRcv();
        String list_faxrcvfile1 = prop.getListFaxRcvFile();
        String list_faxsubject1 = prop.getListFaxInvoice_subject();
        String list_faxcomment1 = prop.getListFaxInvoice_comment();
        String listprtfldr1 = prop.getListPrintFolder();
        String list_lcprinter_term = prop.getListLcPrinter_term();
        String list_lcprinter_name = prop.getListLcPrinter_name();
        String list_lcprinter_port = prop.getListLcPrinter_port();
        int list_printside = prop.getListPrintSide();
        String list_itemprintside1 = prop.getListItemPrintSide();
        int list_copynumber1 = prop.getListCopyNumber_copies();
        int list_copycollate1 = prop.getListCopyNumber_collate();
        int list_printbin1 = prop.getListPrintBin();
        String list_printbinname1 = prop.getListPrintBinName();
        int list_pchgmsg = prop.getListPaperChgMsg();
        Vector list_envkeys1 = prop.getListEnvKeys();
        String keeppdf1 = prop.getKeepPdf();
        String pdfsubtitle = prop.getPdfSubTitle();
        String pdfauthor = prop.getPdfAuthor();
        Boolean pdf_print = prop.getPdfPrint();
        Boolean pdf_modify = prop.getPdfModify();
        Boolean pdf_select = prop.getPdfSelect();
        Boolean pdf_annotate = prop.getPdfAnnotate();
        String pdf_pwd1 = prop.getPdfPwd();
        String pdf_secupwd = prop.getPdfSecuPwd();
        int pdf_embedfont = prop.getPdfEmbed();
        boolean pdf_reference = prop.getPdfEmbed_ref();
        int pdf_jpegquality = prop.getPdfJpegQuality();
        String pdf_embedfile = prop.getPdfEmbedFile();
        int pdf_autoprint = prop.getPdfAutoPrint();
        Boolean pdf_toolbar = prop.getPdfHideToolbar();
        Boolean pdf_menubar = prop.getPdfHideMenubar();
        Boolean pdf_window = prop.getPdfFullscreen();
        String fax_drvname1 = prop.getFaxDrvName();
        String fax_send1 = prop.getFaxSend();
        String fax_rcv1 = prop.getFaxRcv();
        String fax_rcvfile1 = prop.getFaxRcvFile();
        String fax_subject1 = prop.getFaxInvoice_subject();
        String fax_comment1 = prop.getFaxInvoice_comment();
        int jeftype = prop.getPrtMode();
        String job_hresume1 = prop.getJobHResume();
        int job_priority1 = prop.getJobPriority();
        String inform1 = prop.getInForm();
        Boolean job_banner1 = prop.getJobBanner();
        int job_wait1 = prop.getJobWait();
        // dpform starts from getExecBuffer and collects further options, each appended after a
        // space; it is handed to ExecBufferJNI after all individual setters. With no exec buffer,
        // a cb file a.txt and ID_LABELDATA true it becomes -gcbfile "a.txt" -atlabeldata yes.
        String dpform = prop.getExecBuffer();
        boolean dbexec = prop.getDbExec();

        // remote output settings
        outputhost = prop.getProperty(PrintProperties.ID_HOST);
        // value2Key turns the resource property strings into int codes for the native setters; a
        // code of 0 is not sent.
        comp = RemoteProperties.COMPRESOURCE_TABLE.value2Key(prop.getProperty(PrintProperties.ID_COMPRESSRESOURCE));
        send = RemoteProperties.SENDRESOURCE_TABLE.value2Key(prop.getProperty(PrintProperties.ID_SENDRESOURCE));
        upres = RemoteProperties.UPRESOURCE_TABLE.value2Key(prop.getProperty(PrintProperties.ID_UPDATERESOURCE));
        senddir = prop.getProperty(PrintProperties.ID_REMOTEDIRECTORY);
        outputfile = prop.getProperty(PrintProperties.ID_LCVISUALFILE);
        infofile = prop.getProperty(PrintProperties.ID_LCLWFAXRCVFILE);
        fax_faxinffile = prop.getProperty(PrintProperties.ID_LCFAXRCVFILE);
        // optstr begins with ID_REMOTEOPTION and collects the remote-side additions -gcbform,
        // -lcfile and -lcbinfile for ExecBufferPrputJNI.
        optstr = prop.getProperty(PrintProperties.ID_REMOTEOPTION);

        try {

            // The whole configure-and-print sequence holds the form's monitor, so two threads
            // printing the same form cannot interleave their clear, setter and print calls on its
            // single handle.
            synchronized (form) {

                long handle = 0;

                if (form instanceof Forms) {
                    Forms f = (Forms) form;
                    handle = f.getHandle();
                } else if (form_file) {
                    FormsFile ff = (FormsFile) form;
                    handle = ff.getHandle();
                }
                else {
                    // Reached only for a FormBase that is neither Forms nor FormsFile; a
                    // FormsStream has already been unwrapped by the public overloads that accept
                    // one.
                    throw new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
                }
                
                // unset all options
                op = UnsetAllOptionJNI(handle);

                // Options left on the handle by a previous print are cleared first, so only
                // settings from this call apply; a failure here stops before any setter runs.
                oajcErrorHandling(op);

                // Only a FormsFile carries GRPOUT, script, data file, file type, XML root and cb
                // settings; a Forms only contributes its cb file.
                if (form_file) {            // script file or grpout
                    // FORMSFILEの場合にはGRPOUTの指定を行う.

                    if (grp == 2) {   // grp out
                        if (grp_val != null) {

                            // The LC form from getLcForm is optional in GRPOUT mode; when it is
                            // null no form is set and only the delimiter settings are sent.
                            op = SetLcFormJNI(handle, grp_val);   // LC forms file

                            if (op != 0) {
                                ConnectorException ce = new ConnectorException(op);
                                throw ce;
                            }
                        }

                        // getGrpDelimitMode selects how records are split: 1 sends the caller's
                        // delimiter text, 2 SPACE, 3 TAB, 4 FIXED, 5 FIXED_DELIMIT and 6 XML; any
                        // other value is rejected as an invalid parameter.
                        if (grp_mode == 1) {   // デリミタ指定の場合

                            // Mode 1 needs delimiter text; a null delimiter is an invalid
                            // parameter rather than falling back to another mode.
                            if (grp_delm == null) {
                                ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
                                throw ce;
                            }

                            op = SetGrpDelimitJNI(handle, grp_delm);

                            if (op != 0) {
                                ConnectorException ce = new ConnectorException(op);
                                throw ce;
                            }
                        }

                        else if (grp_mode == 2) {   // スペース指定の場合

                            op = SetGrpDelimitJNI(handle, "SPACE");

                            if (op != 0) {
                                ConnectorException ce = new ConnectorException(op);
                                throw ce;
                            }
                        }

                        else if (grp_mode == 3) {   // TAB指定の場合

                            op = SetGrpDelimitJNI(handle, "TAB");

                            if (op != 0) {
                                ConnectorException ce = new ConnectorException(op);
                                throw ce;
                            }
                        }

                        else if (grp_mode == 4) {   // バイト数指定の場合

                            // A byte count of 0 sends no byte count; the FIXED delimiter is sent
                            // either way.
                            if (grp_cnt != 0) {
                                op = SetGrpBytesJNI(handle, grp_cnt);

                                if (op != 0) {
                                    ConnectorException ce = new ConnectorException(op);
                                    throw ce;
                                }
                            }

                            op = SetGrpDelimitJNI(handle, "FIXED");

                            if (op != 0) {
                                ConnectorException ce = new ConnectorException(op);
                                throw ce;
                            }
                        }

                        else if (grp_mode == 5) {   // バイト数 TAB指定の場合

                            if (grp_cnt != 0) {
                                op = SetGrpBytesJNI(handle, grp_cnt);

                                if (op != 0) {
                                    ConnectorException ce = new ConnectorException(op);
                                    throw ce;
                                }
                            }

                            op = SetGrpDelimitJNI(handle, "FIXED_DELIMIT");

                            if (op != 0) {
                                ConnectorException ce = new ConnectorException(op);
                                throw ce;
                            }
                        }
                        else if (grp_mode == 6) { // GrpXML
                            op = SetGrpDelimitJNI(handle, "XML");// Delimiting character XML
                            oajcErrorHandling(op);
                        }
                        else {
                            ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
                            throw ce;
                        }
                    } 
                    else if ((grp == 0) ||
                               (grp == 1)) {
                        
                        // Modes 0 and 1 only attach the script file, and only when one is set; any
                        // grp value other than 0, 1 or 2 is rejected below.
                        if (script != null) {   // with script

                            op = SetScriptFileJNI(handle, script);   // script file

                            if (op != 0) {
                                ConnectorException ce = new ConnectorException(op);
                                throw ce;
                            }
                        }
                    }
                    else {
                        ConnectorException ce = new ConnectorException(ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
                        throw ce;
                    }

                    // The data file is sent with its encoding; file type 0 and a null XML root are
                    // treated as absent.
                    if (pathname != null) {   // data file
                        op = SetDataFileJNI(handle, pathname, encoding);
                        oajcErrorHandling(op);
                    }

                    if (euctype != 0) {
                        op = SetFileTypeJNI(handle, euctype);   // file type
                        oajcErrorHandling(op);
                    }

                    if (x != null) {   // xml
                        op = SetXmlDataRootJNI(handle, x);
                        oajcErrorHandling(op);
                    }

                    // The -gcbform option goes to the remote option string when a host is set and
                    // to the local one otherwise; for example with ID_HOST present and no remote
                    // option, optstr becomes exactly -gcbform yes.
                    if (cbform) {
                        String cbformoption = "-gcbform yes";

                        if (outputhost != null) {
                            if (optstr != null) {
                                optstr += (" " + cbformoption);
                            } 
                            else {
                                optstr = cbformoption;
                            }
                        }
                        else {
                            if (dpform != null) {
                                dpform += (" " + cbformoption);
                            } 
                            else {
                                dpform = cbformoption;
                            }
                        }
                    }

                    // The cb file is added to the local option string for both FormsFile and
                    // Forms, wrapped in double quotes.
                    if (cbfile != null) {
                        if (dpform != null) {   
                            dpform += " -gcbfile \"" + cbfile + "\"";
                        } 
                        else {
                            dpform = "-gcbfile \"" + cbfile + "\"";
                        }
                    }
                }
                else if (form_Form) {
                    if (cbfile != null) {
                        if (dpform != null) {   
                            dpform += " -gcbfile \"" + cbfile + "\"";
                        } 
                        else {
                            dpform = "-gcbfile \"" + cbfile + "\"";
                        }
                    }
                }

                // The output mode is sent on every native run, even when it is 0, and a failure
                // here aborts before the remaining settings.
                op = OutputModeJNI(handle, outputmode);

                if (op != 0) {
                    ConnectorException ce = new ConnectorException(op);
                    throw ce;
                }

                if (directmethod != 0) {
                    op = DirectMethodJNI(handle, directmethod);
                    oajcErrorHandling(op);
                }

                if (visualdir != null) {   // Storage destination where the output visual file name
                    op = SetVisualDirJNI(handle, visualdir);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (title != null) {
                    op = SetTitleJNI(handle, title);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (comment != null) {
                    op = SetCommentJNI(handle, comment);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (startpage != 0) {
                    op = SetStartPageJNI(handle, startpage);
                    oajcErrorHandling(op);
                }

                if (endpage != 0) {
                    op = SetEndPageJNI(handle, endpage);
                    oajcErrorHandling(op);
                }

                if (replace != null) {
                    op = SetReplaceStringJNI(handle, replace);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (outputscale != 0) {
                    op = SetOutputScaleJNI(handle, outputscale);
                    oajcErrorHandling(op);
                }
                
                // The start position is sent only when a unit is set; x and y are passed as read,
                // even if both are 0.
                if (startpos_unit != 0) {   // Offset position
                    op = SetStartPositionJNI(handle, startpos_unit,
                                                   startpos_x, startpos_y);
                    oajcErrorHandling(op);
                }

                if (barcode != 0) {
                    op = SetBarCodeDataJNI(handle, barcode);   // barcode Setting
                    oajcErrorHandling(op);
                }

                if (lfcode_i != 0) {
                    op = SetLFCodeJNI(handle, lfcode_i);   // LF Code
                    oajcErrorHandling(op);
                }

                if (ffcode_i != 0) {
                    op = SetFFCodeJNI(handle, ffcode_i);   // ff Code
                    oajcErrorHandling(op);
                }


                // nodata is a Boolean, so an explicit false is still sent and only an absent value
                // is skipped; the same holds for the other Boolean settings such as the PDF flags
                // and the job banner.
                if (nodata != null) {
                    op = SetNoDataJNI(handle, nodata);
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_PAPERCODE;
                
                // Settings without a dedicated getter are detected with containsKey, so the
                // presence of the key, whatever its value, triggers the call.
                if (prop.containsKey(id)) {
                    op = SetPaperCodeJNI(handle, prop.getProperty(id));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_JEFMODE;

                if (prop.containsKey(id)) {
                    op = SetJefModeJNI(handle, prop.getPropertyboolean(id));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_LABELDATA;

                if (prop.containsKey(id)) {
                    // getPropertyboolean decides between yes and no, so a present key with a false
                    // value still adds -atlabeldata no.
                    if (prop.getPropertyboolean(id) == true) {
                        labeldata = "yes";
                    } 
                    else {
                        labeldata = "no";
                    }
                    
                    if (dpform != null) {   
                        dpform += (" -atlabeldata " + labeldata);
                    } 
                    else {
                        dpform = "-atlabeldata " + labeldata;
                    }
                }

                id = PrintProperties.ID_USERID;

                if (prop.containsKey(id)) {
                    if (dpform != null) {   
                        // String-valued options are wrapped in double quotes; for example
                        // ID_USERID with value u1 appends -atuserid "u1".
                        dpform += " -atuserid \"" + prop.getProperty(id) +
                                    "\"";
                    } 
                    else {
                        dpform = "-atuserid \"" + prop.getProperty(id) + "\"";
                    }
                }

                id = PrintProperties.ID_USERCODE;

                if (prop.containsKey(id)) {
                    if (dpform != null) {   
                        dpform += " -atusercode \"" +
                                    prop.getProperty(id) + "\"";
                    } 
                    else {
                        dpform = "-atusercode \"" + prop.getProperty(id) + "\"";
                    }
                }

                id = PrintProperties.ID_MAPFONTFILE;

                if (prop.containsKey(id)) {
                    if (dpform != null) {   
                        dpform += " -atmapfontfile \"" +
                                    prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-atmapfontfile \"" + prop.getProperty(id) +
                                    "\"";
                    }
                }

                id = PrintProperties.ID_BCODADJUST;

                if (prop.containsKey(id)) {
                    if (dpform != null) {   
                        dpform += " -atbcodadjust \"" +
                                    prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-atbcodadjust \"" + prop.getProperty(id) +
                                    "\"";
                    }
                }

                id = PrintProperties.ID_PRINTENVFILE;

                if (prop.containsKey(id)) {
                    if (dpform != null) {   
                        dpform += " -p \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-p \"" + prop.getProperty(id) + "\"";
                    }
                }
                
                id = PrintProperties.ID_PROPERTYREPLACE;

                if (prop.containsKey(id)) {
                    if (dpform != null) {   
                        dpform += " -atpropertyreplace \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-atpropertyreplace \"" + prop.getProperty(id) + "\"";
                    }
                }
                
                if (printer != null) {
                    op = SetPrinterNameJNI(handle, printer);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (printbin != 0) {
                    op = SetPrintBinJNI(handle, printbin);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (printbinname != null) {
                    op = SetPrintBinNameJNI(handle, printbinname);

                    // NOT_SUPPORTED from the bin-name setter is tolerated, so printing continues
                    // without that setting.
                    if (op != 0 && op != ConnectorException.OAJC_ERROR_NOT_SUPPORTED) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (itemprintbin != null) {
                    op = SetItemPrintBinJNI(handle, itemprintbin);
                    oajcErrorHandling(op);
                }
                
                id = PrintProperties.ID_COPYNUMBERPRT;

                // When ID_COPYNUMBERPRT is true this setter is skipped and the copies are
                // requested through -c PRT further down; a copy number of 0 is never sent.
                if ((prop.getPropertyboolean(id) == false) &&
                    (copynumber != 0)) {
                    op = SetCopyNumberJNI(handle, copynumber, copycollate);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (printside != 0) {
                    op = SetPrintSideJNI(handle, printside);
                    oajcErrorHandling(op);
                }

                if (itemprintside != null) {
                    op = SetItemPrintSideJNI(handle, itemprintside);
                    oajcErrorHandling(op);
                }

                if (prtdevname != null) {
                    op = SetPrtDevNameJNI(handle, prtdevname);

                    // As with the bin name, NOT_SUPPORTED from the device-name setter is tolerated
                    // and printing continues.
                    if (op != 0 && op != ConnectorException.OAJC_ERROR_NOT_SUPPORTED) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                // The List settings follow the same rule: non-null strings and non-zero ints are
                // sent one by one, and the first non-zero result aborts the print before anything
                // is printed.
                if (drivename != null) {
                    op = SetListDrvNameJNI(handle, drivename);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (maker != null) {
                    op = SetListMakerJNI(handle, maker);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (generateday != null) {
                    op = SetListGenerateDayJNI(handle, generateday);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (generatetime != null) {
                    op = SetListGenerateTimeJNI(handle, generatetime);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (keeplist != null) {
                    op = SetListKeepDirJNI(handle, keeplist);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (list_note1 != null) {
                    op = SetListNote1JNI(handle, list_note1);
                    oajcErrorHandling(op);
                }

                if (list_note2 != null) {
                    op = SetListNote2JNI(handle, list_note2);
                    oajcErrorHandling(op);
                }

                if (list_note3 != null) {
                    op = SetListNote3JNI(handle, list_note3);
                    oajcErrorHandling(op);
                }

                if (list_note4 != null) {
                    op = SetListNote4JNI(handle, list_note4);
                    oajcErrorHandling(op);
                }

                if (list_term1 != null) {
                    op = SetListTermJNI(handle, list_term1);
                    oajcErrorHandling(op);
                }

                if (list_deltype1 != null) {
                    op = SetListDelTypeJNI(handle, list_deltype1);
                    oajcErrorHandling(op);
                }

                if (list_search1 != 0) {
                    op = SetListSearchJNI(handle, list_search1);
                    oajcErrorHandling(op);
                }

                if (list_mail1 != 0) {
                    op = SetListMailJNI(handle, list_mail1);
                    oajcErrorHandling(op);
                }

                if (list_mailrcv1 != null) {
                    op = SetListMailRcvJNI(handle, list_mailrcv1);
                    oajcErrorHandling(op);
                }

                if (list_faxsend1 != null) {
                    op = SetListFaxSendJNI(handle, list_faxsend1);
                    oajcErrorHandling(op);
                }

                if (list_faxrcv1 != null) {
                    op = SetListFaxRcvJNI(handle, list_faxrcv1);
                    oajcErrorHandling(op);
                }

                if (list_faxrcvfile1 != null) {
                    op = SetListFaxRcvFileJNI(handle, list_faxrcvfile1);
                    oajcErrorHandling(op);
                }

                // Sent when either the list fax subject or comment is set, so one of the two may
                // be null.
                if ((list_faxsubject1 != null) || (list_faxcomment1 != null)) {
                    op = SetListFaxInvoiceJNI(handle, list_faxsubject1, list_faxcomment1);
                    oajcErrorHandling(op);
                }

                if (listprtfldr1 != null) {
                    op = SetListPrintFolderJNI(handle, listprtfldr1);
                    oajcErrorHandling(op);
                }

                if ((list_lcprinter_term != null) &&
                    (list_lcprinter_name != null) &&
                    (list_lcprinter_port != null)) {
                    op = SetListLcPrinterJNI(handle, list_lcprinter_term, 
                                             list_lcprinter_name, 
                                             list_lcprinter_port);
                    oajcErrorHandling(op);
                }

                if (list_printside != 0) {
                    op = SetListPrintSideJNI(handle, list_printside);
                    oajcErrorHandling(op);
                }

                if (list_itemprintside1 != null) {
                    op = SetListItemPrintSideJNI(handle, list_itemprintside1);
                    oajcErrorHandling(op);
                }

                if (list_copynumber1 != 0) {
                    op = SetListCopyNumberJNI(handle, list_copynumber1, list_copycollate1);
                    oajcErrorHandling(op);
                }

                if (list_printbin1 != 0) {
                    op = SetListPrintBinJNI(handle, list_printbin1);
                    oajcErrorHandling(op);
                }

                if (list_printbinname1 != null) {
                    op = SetListPrintBinNameJNI(handle, list_printbinname1);
                    oajcErrorHandling(op);
                }

                if (list_pchgmsg != 0) {
                    op = SetListPaperChgMsgJNI(handle, list_pchgmsg);
                    oajcErrorHandling(op);
                }

                if (list_envkeys1 != null) {            
                    // Each key is sent in its own call in Vector order; an error stops the loop
                    // and the whole print at that key.
                    for (int i = 0; i < list_envkeys1.size(); i++) {
                        op = SetListEnvKeysJNI(handle, (String) list_envkeys1.elementAt(i));
                        oajcErrorHandling(op);
                    }
                }

                // The list stream file, destination method and destination folder have no native
                // setter here and travel in the local option string as -in2, -lwdstmethod and
                // -lwdstfolder.
                id = PrintProperties.ID_LW_STREAMENVFILE;

                if (prop.containsKey(id)) {
                    if (dpform != null) {   
                        dpform += " -in2 \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-in2 \"" + prop.getProperty(id) + "\"";
                    }
                }

                id = PrintProperties.ID_LW_DSTMETHOD;

                if (prop.containsKey(id)) {
                    if (dpform != null) {   
                        dpform += " -lwdstmethod \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-lwdstmethod \"" + prop.getProperty(id) + "\"";
                    }
                }

                id = PrintProperties.ID_LW_DSTFOLDER;

                if (prop.containsKey(id)) {
                    if (dpform != null) {   
                        dpform += " -lwdstfolder \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-lwdstfolder \"" + prop.getProperty(id) + "\"";
                    }
                }

                // The PDF string settings for keep path, subtitle and author abort on any non-zero
                // result, like the other setters.
                if (keeppdf1 != null) {
                    op = SetKeepPdfJNI(handle, keeppdf1);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (pdfsubtitle != null) {
                    op = SetPdfSubTitleJNI(handle, pdfsubtitle);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (pdfauthor != null) {
                    op = SetPdfAuthorJNI(handle, pdfauthor);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (pdf_print != null) {
                    op = SetPdfPrintJNI(handle, pdf_print);
                    oajcErrorHandling(op);
                }

                if (pdf_modify != null) {
                    op = SetPdfModifyJNI(handle, pdf_modify);
                    oajcErrorHandling(op);
                }

                if (pdf_select != null) {
                    op = SetPdfSelectJNI(handle, pdf_select);
                    oajcErrorHandling(op);
                }

                if (pdf_annotate != null) {
                    op = SetPdfAnnotateJNI(handle, pdf_annotate);
                    oajcErrorHandling(op);
                }

                if (pdf_pwd1 != null) {
                    op = SetPdfPwdJNI(handle, pdf_pwd1);
                    oajcErrorHandling(op);
                }

                if (pdf_secupwd != null) {
                    op = SetPdfSecuPwdJNI(handle, pdf_secupwd);
                    oajcErrorHandling(op);
                }

                // Font embedding is sent only for a non-zero embed mode; the reference flag
                // travels with it and is never sent on its own.
                if (pdf_embedfont != 0) {
                    op = SetPdfFontEmbedJNI(handle, pdf_embedfont, pdf_reference);
                    oajcErrorHandling(op);
                }

                if (pdf_jpegquality != 0) {
                    op = SetPdfJpegQualityJNI(handle, pdf_jpegquality);
                    oajcErrorHandling(op);
                }

                if (pdf_embedfile != null) {
                    op = SetPdfEmbedFileJNI(handle, pdf_embedfile);
                    oajcErrorHandling(op);
                }

                if (pdf_autoprint != 0) {
                    op = SetPdfAutoPrintJNI(handle, pdf_autoprint);
                    oajcErrorHandling(op);
                }

                if (pdf_toolbar != null) {
                    op = SetPdfHideToolbarJNI(handle, pdf_toolbar);
                    oajcErrorHandling(op);
                }

                if (pdf_menubar != null) {
                    op = SetPdfHideMenubarJNI(handle, pdf_menubar);
                    oajcErrorHandling(op);
                }

                if (pdf_window != null) {
                    op = SetPdfFullscreenJNI(handle, pdf_window);
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_PDF_BOOKMARK;

                if (prop.containsKey(id)) {
                    op = SetPdfBookmarkJNI(handle, prop.getPropertyboolean(id));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_PDF_BOOKMARKITEM;

                if (prop.containsKey(id)) {
                    op = SetPdfBookmarkItemJNI(handle, prop.getProperty(id));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_PDF_DOCENVFILE;

                // The PDF document environment file, page limit and output info file are passed as
                // quoted -in5, -gpdflimit and -gpdfoutinfofile options in the local option string.
                if (prop.containsKey(id)) {
                    if (dpform != null) {
                        dpform += " -in5 \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-in5 \"" + prop.getProperty(id) + "\"";
                    }
                }

                id = PrintProperties.ID_PDF_LIMIT;
                
                if (prop.containsKey(id)) {
                    if (dpform != null) {
                        dpform += " -gpdflimit \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-gpdflimit \"" + prop.getProperty(id) + "\"";
                    }
                }

                id = PrintProperties.ID_PDF_OUTINFOFILE;

                if (prop.containsKey(id)) {
                    if (dpform != null) {
                        dpform += " -gpdfoutinfofile \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-gpdfoutinfofile \"" + prop.getProperty(id) + "\"";
                    }
                }

                if (fax_drvname1 != null) {   // Faxdrivername
                    op = SetFaxDrvNameJNI(handle, fax_drvname1);
                    oajcErrorHandling(op);
                }

                if (fax_send1 != null) {   // Faxsend
                    op = SetFaxSendJNI(handle, fax_send1);
                    oajcErrorHandling(op);
                }

                if (fax_rcv1 != null) {
                    op = SetFaxRcvJNI(handle, fax_rcv1);
                    oajcErrorHandling(op);
                }

                if (fax_rcvfile1 != null) {   // Faxrcvfile
                    op = SetFaxRcvFileJNI(handle, fax_rcvfile1);
                    oajcErrorHandling(op);
                }

                if ((fax_subject1 != null) || (fax_comment1 != null)) {
                    op = SetFaxInvoiceJNI(handle, fax_subject1, fax_comment1);
                    oajcErrorHandling(op);
                }
                // getPrtMode feeds SetPrtModeJNI; a mode of 0 is treated as not set.
                if (jeftype != 0) {
                    op = SetPrtModeJNI(handle, jeftype);
                    oajcErrorHandling(op);
                }

                if (job_hresume1 != null) {
                    op = SetJobHResumeJNI(handle, job_hresume1);
                    oajcErrorHandling(op);
                }

                if (job_priority1 != 0) {
                    op = SetJobPriorityJNI(handle, job_priority1);
                    oajcErrorHandling(op);
                }

                if (inform1 != null) {
                    op = SetInFormJNI(handle, inform1);
                    oajcErrorHandling(op);
                }

                if (job_banner1 != null) {
                    op = SetJobBannerJNI(handle, job_banner1);
                    oajcErrorHandling(op);
                }

                if (job_wait1 != 0) {   // JobWaitProperty
                    op = SetJobWaitJNI(handle, job_wait1);
                    oajcErrorHandling(op);
                }

                // The message host and job user name are appended to the local option string as
                // quoted -jobrmsghost and -jobusername options.
                id = PrintProperties.ID_JOBRMSGHOST;

                if (prop.containsKey(id)) {
                    if (dpform != null) {   
                        dpform += " -jobrmsghost \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-jobrmsghost \"" + prop.getProperty(id) + "\"";
                    }
                }

                id = PrintProperties.ID_JOBUSERNAME;

                if (prop.containsKey(id)) {
                    if (dpform != null) {
                        dpform += " -jobusername \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-jobusername \"" + prop.getProperty(id) + "\"";
                    }                    
                }

                // Besides the output mode, the DB exec flag is the only setting sent on every
                // native run, so false is passed explicitly as well.
                op = DBExecJNI(handle, dbexec);

                if (op != 0) {
                    ConnectorException ce = new ConnectorException(op);
                    throw ce;
                }
                
                // Host and resource settings are pushed whenever they are set, whatever the route;
                // the remote or local decision is made later by SubOption.isRemoteOut.
                if (outputhost != null) {
                    op = SetHostJNI(handle, outputhost);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }
                if (comp != 0) {
                    op = SetCompressResourceJNI(handle, comp);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (send != 0) { // type of transmission.
                    op = SetSendResourceJNI(handle, send);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (upres != 0) { // Whether to overwrite the resource.
                    op = SetUpdateResourceJNI(handle, upres);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (senddir != null) {
                    op = SetRemoteDirectoryJNI(handle, senddir);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                // In LM mode one visual file is chosen in the order ID_LCVISUALFILE,
                // ID_CMVISUALFILE, ID_OWF_LCVISUALFILE and sent as the LC visual file. Otherwise
                // the CM or OWF value goes to SetCmVisualFileJNI and, for remote output,
                // ID_LCVISUALFILE is also sent as the LC visual file.
                if (sopt.isLM()) {
                    if (outputfile != null) {
                        op = SetLcVisualFileJNI(handle, outputfile);
                        oajcErrorHandling(op);
                    } 
                    else if (prop.containsKey(PrintProperties.ID_CMVISUALFILE)) {
                        op = SetLcVisualFileJNI(handle, prop.getProperty(PrintProperties.ID_CMVISUALFILE));
                        oajcErrorHandling(op);
                    } 
                    else if (prop.containsKey(PrintProperties.ID_OWF_LCVISUALFILE)) {
                        op = SetLcVisualFileJNI(handle, prop.getProperty(PrintProperties.ID_OWF_LCVISUALFILE));
                        oajcErrorHandling(op);
                    }
                } 
                else {
                    // CM

                    if (prop.containsKey(PrintProperties.ID_CMVISUALFILE)) {
                        op = SetCmVisualFileJNI(handle, prop.getProperty(PrintProperties.ID_CMVISUALFILE));
                        oajcErrorHandling(op);
                    } 
                    else if (prop.containsKey(PrintProperties.ID_OWF_LCVISUALFILE)) {
                        op = SetCmVisualFileJNI(handle, prop.getProperty(PrintProperties.ID_OWF_LCVISUALFILE));
                        oajcErrorHandling(op);
                    }

                    if (sopt.isRemoteOut() && (outputfile != null)) {
                        // remote-path

                        op = SetLcVisualFileJNI(handle, outputfile);
                        oajcErrorHandling(op);
                    }
                }

                if (infofile != null) {
                    op = SetLwFaxFileJNI(handle, infofile);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                if (fax_faxinffile != null) {
                    op = SetFaxFileJNI(handle, fax_faxinffile);
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_LCFILE;

                if (prop.containsKey(id)) {
                    // The -lcfile and -lcbinfile values are appended unquoted, and each piece
                    // starts with a space, so when optstr was null the string begins with a space;
                    // only ID_LCFILE with value x gives " -lcfile x".
                    String tempStr = " -lcfile " + prop.getProperty(id);

                    if (optstr != null) {   
                        optstr += tempStr;
                    }
                    else {
                        optstr = tempStr;
                    }
                }

                id = PrintProperties.ID_LCBINFILE;

                if (prop.containsKey(id)) {
                    String tempStr = " -lcbinfile " +
                                prop.getProperty(id);

                    if (optstr != null) {   
                        optstr += tempStr;
                    }
                    else {
                        optstr = tempStr;
                    }
                }

                // The remote option string is executed here, before the LM and OWF settings below
                // and before dpform, which is executed last.
                if (optstr != null) {
                    // Execute ExecBuffer method to set main options.
                    op = ExecBufferPrputJNI(handle, optstr);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                id = PrintProperties.ID_JOBPAPERCODE;

                if (prop.containsKey(id)) {
                    op = SetJobPaperCodeJNI(handle, prop.getProperty(id));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_LM_LOGICALDESTINATION;

                if (prop.containsKey(id)) {
                    op = SetLogicalDestinationJNI(handle, prop.getProperty(id));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_LM_REQUESTTERMINAL;

                if (prop.containsKey(id)) {
                    op = SetRequestTerminalJNI(handle, prop.getProperty(id));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_LM_CREATEFORMUSER;

                if (prop.containsKey(id)) {
                    op = SetCreatUserJNI(handle, prop.getProperty(id));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_LM_OUTMODE;

                if (prop.containsKey(id)) {
                    // The LM output mode string is translated with
                    // PrintProperties.LMOUTMODE_TABLE.value2Key before it is sent.
                    op = SetOutModeJNI(handle, PrintProperties.LMOUTMODE_TABLE.value2Key(prop.getProperty(id)));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_LM_KEEPFORMMODE;

                if (prop.containsKey(id)) {
                    op = SetKeepModeJNI(handle, PrintProperties.LMKEEPMODE_TABLE.value2Key(prop.getProperty(id)));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_LM_TERM;

                if (prop.containsKey(id)) {
                    op = SetKeepDaysJNI(handle, prop.getPropertyint(id));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_LM_INFOFILE;

                if (prop.containsKey(id)) {
                    // The LM info file, operator ID info and approval info have no native setter
                    // and are passed as quoted options in the local option string.
                    if (dpform != null) {
                        dpform += " -glminfofile \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-glminfofile \"" + prop.getProperty(id) + "\"";
                    }
                }
                
                id = PrintProperties.ID_LM_OPRIDINFO;

                if (prop.containsKey(id)) {
                    if (dpform != null) {
                        dpform += " -glmopridinfo \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-glmopridinfo \"" + prop.getProperty(id) + "\"";
                    }
                }

                id = PrintProperties.ID_LM_APROVINFO;

                if (prop.containsKey(id)) {
                    if (dpform != null) {
                        dpform += " -glmaprovinfo \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-glmaprovinfo \"" + prop.getProperty(id) + "\"";
                    }
                }

                id = PrintProperties.ID_KEEPOWF;

                if (prop.containsKey(id)) {
                    // ID_KEEPOWF also reaches the native handle, with its own ID as the native id,
                    // so the OWF path set for GenerateOwf is sent to the native print as well.
                    op = SetOwfPropertyStrJNI(handle, id, prop.getProperty(id));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_OWF_DESTINATION;

                if (prop.containsKey(id)) {
                    // Enumerated OWF settings are converted from their property string to an int
                    // through OwfProperties tables before being sent.
                    op = SetOwfPropertyIntJNI(handle, id,
                                               OwfProperties.DESTINATION_TABLE.value2Key(prop.getProperty(id)));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_OWF_PREVIEWRATE;

                if (prop.containsKey(id)) {
                    op = SetOwfPropertyStrJNI(handle, id, prop.getProperty(id));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_OWF_OPENPRTDLG;

                if (prop.containsKey(id)) {
                    op = SetOwfPropertyBoolJNI(handle, id, prop.getPropertyboolean(id));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_OWF_PRTPREVENTION;

                if (prop.containsKey(id)) {
                    op = SetOwfPropertyIntJNI(handle, id,
                                               OwfProperties.PRTPREVENTION_TABLE.value2Key(prop.getProperty(id)));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_OWF_EMBED;

                if (prop.containsKey(id)) {
                    op = SetOwfPropertyIntJNI(handle, id,
                                               OwfProperties.EMBED_TABLE.value2Key(prop.getProperty(id)));
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_OWF_PRTCLOSE;

                if (prop.containsKey(id)) {
                    op = SetOwfPropertyBoolJNI(handle, id, prop.getPropertyboolean(id));
                    oajcErrorHandling(op);
                }

                // Registered fonts are sent only when ID_OWF_REGFONT is present; plain fonts go
                // with TTC index 0 and collection fonts with their getTtcOrder value, one native
                // call per font, and the first failure stops the print.
                if (prop.containsKey(PrintProperties.ID_OWF_REGFONT)) {

                    Vector regfont = prop.getOwfRegFont();
                    Vector regfontcollection = prop.getOwfRegFontCollection();

                    if (!regfont.isEmpty()) {
                        Object[] fonts = regfont.toArray();
                        String font = null;
                        String tte = null;

                        for (int i=0; i < fonts.length; i++) {
                            font = ((OwfRegFontSet) fonts[i]).getFontPath();
                            tte = ((OwfRegFontSet) fonts[i]).getTtePath();
                            op = SetOwfRegFontJNI(handle, font, tte, 0);
                            oajcErrorHandling(op);
                        }
                    }   

                    if (!regfontcollection.isEmpty()) {
                        Object[] fonts = regfontcollection.toArray();
                        String font = null;
                        String tte = null;
                        int ttcidx = 0;

                        for (int i=0; i < fonts.length; i++) {
                            font = ((OwfRegFontSet) fonts[i]).getFontPath();
                            tte = ((OwfRegFontSet) fonts[i]).getTtePath();
                            ttcidx = ((OwfRegFontSet) fonts[i]).getTtcOrder();
                            op = SetOwfRegFontJNI(handle, font, tte, ttcidx);
                            oajcErrorHandling(op);
                        }
                    }
                }

                id = PrintProperties.ID_OWF_CODEREPLACE;

                if (prop.containsKey(id)) {
                    // Presence of ID_OWF_CODEREPLACE triggers the call, but the value sent is the
                    // form's getCodeconvReplace flag read earlier, not the property's own value.
                    op = SetOwfPropertyBoolJNI(handle, id, owfcodeconv);
                    oajcErrorHandling(op);
                }

                id = PrintProperties.ID_KEEPXLSX;

                if (prop.containsKey(id)) {
                    // The XLSX settings have no native setter and are appended to the local option
                    // string as quoted options.
                    if (dpform != null) {
                        dpform += " -keepxlsx \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-keepxlsx \"" + prop.getProperty(id) + "\"";
                    }
                }

                id = PrintProperties.ID_XLSX_DOCENVFILE;

                if (prop.containsKey(id)) {
                    if (dpform != null) {
                        dpform += " -inexcelinfofile \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-inexcelinfofile \"" + prop.getProperty(id) + "\"";
                    }
                }
                
                id = PrintProperties.ID_XLSX_OUTPUTFORM;

                if (prop.containsKey(id)) {
                    if (dpform != null) {
                        dpform += " -gxlsxoutputform \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-gxlsxoutputform \"" + prop.getProperty(id) + "\"";
                    }
                }
               
                id = PrintProperties.ID_XLSX_SHEETNAME;

                if (prop.containsKey(id)) {
                    if (dpform != null) {
                        dpform += " -gxlsxsheetname \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-gxlsxsheetname \"" + prop.getProperty(id) + "\"";
                    }
                } 
                
                id = PrintProperties.ID_XLSX_SHEETNAMEITEM;
                
                if (prop.containsKey(id)) {
                    if (dpform != null) {
                        dpform += " -gxlsxsheetnameitem \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-gxlsxsheetnameitem \"" + prop.getProperty(id) + "\"";
                    }
                } 

                id = PrintProperties.ID_COPYNUMBERPRT;

                if (prop.containsKey(id)) {
                    // -c PRT is added only when ID_COPYNUMBERPRT is present and true, the case in
                    // which SetCopyNumberJNI was skipped above.
                    if (prop.getPropertyboolean(id) == true) {
                        String collate = "PRT";
                        if (dpform != null) {
                            dpform += " -c " + collate;
                        }
                        else {
                            dpform = "-c " + collate;
                        }  
                    }
                }

                id = PrintProperties.ID_XLSX_OUTINFOFILE;
                
                if (prop.containsKey(id)) {
                    if (dpform != null) {
                        dpform += " -gxlsxoutinfofile \"" + prop.getProperty(id) + "\"";
                    }
                    else {
                        dpform = "-gxlsxoutinfofile \"" + prop.getProperty(id) + "\"";
                    }
                } 
                   
                // The local option string is executed after every individual setter and after the
                // remote option string, just before the print call.
                if (dpform != null) {
                    // Execute dpform method to set main options.
                    op = ExecBufferJNI(handle, dpform);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }
                }

                // if REMOTE　then exec PrintForm.PRPUTOUT
                if (sopt.isRemoteOut()) {
                    ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE, "[Java]PrintForm:Remote", 0);
                    // Remote output sends the job with PrputOutJNI and does not update g_lHandle,
                    // so the path getters called with a null form still refer to the last local
                    // print.
                    op = PrputOutJNI(handle);
                    if (op != 0) {
                        // Results with both PRPUT_ERROR bits set are raised as RemoteException,
                        // which the public overloads wrap or pass on; all other non-zero results
                        // become ConnectorException.
                        if ((op & PRPUT_ERROR) == PRPUT_ERROR) {
                            throw new RemoteException(op);
                        }
                        else {
                            ConnectorException ce = new ConnectorException(op);
                            throw ce;
                        }
                    }
                }
                // if LOCAL then exec PrintForm.PrintOut 
                else {
                    ConnectorMessageLog.outputTraceLog(ConnectorMessageLog.LCLG_USEMISS_LOG, ConnectorMessageLog.LCLG_USEMISS_INTERFACE, "[Java]PrintForm:Local", 0);
                    // Local output prints directly on the configured handle.
                    op = PrintOutJNI(handle);

                    if (op != 0) {
                        ConnectorException ce = new ConnectorException(op);
                        throw ce;
                    }           
                  
                    // set context 
                    synchronized (this) {
                        // g_lHandle is updated only after PrintOutJNI returns 0, under this
                        // object's monitor, which the synchronized path getters share; a failed
                        // local print keeps the previous handle.
                        g_lHandle = new Long(handle);
                    }            
                }

            	// if OWF Then exec　generateOwf
                if (sopt.isOwfOut()) {
                    // OWF generation follows either print route when SubOption also reports OWF
                    // output, and uses the same cloned properties; a failure here surfaces after
                    // the print has already been issued.
                    GenerateOwf(form, prop);
                }
                
            }   // end of synchronized block
        }
        catch (Exception e) {
            throw e;
        }
    }
    private native int SetPrtDevNameJNI(long handle, String prtdevname);
    private native int SetPrtModeJNI(long handle, int jeftype);
    private native int SetRemoteDirectoryJNI(long handle, String senddir);
    private native int SetReplaceStringJNI(long handle, String replace);
    private native int SetRequestTerminalJNI(long handle, String lm_term);
    /**
     * Used only for a FormsFile in GRPOUT modes 0 and 1, and only when a script file is set.
     */
    private native int SetScriptFileJNI(long handle, String script);
    /**
     * Receives the ID_SENDRESOURCE value mapped through RemoteProperties.SENDRESOURCE_TABLE; a
     * code of 0 is not sent.
     */
    private native int SetSendResourceJNI(long handle, int send);
    private native int SetStartPageJNI(long handle, int startpage);
    /**
     * Sent as one call with the unit and both coordinates, and only when the unit is non-zero.
     */
    private native int SetStartPositionJNI(long handle, int startpos_unit,
            float startpos_x, float startpos_y);
    private native int SetTitleJNI(long handle, String title);
    /**
     * Receives the ID_UPDATERESOURCE value mapped through RemoteProperties.UPRESOURCE_TABLE; a
     * code of 0 is not sent.
     */
    private native int SetUpdateResourceJNI(long handle, int override);
  /** 
   * void SetVisualDirJNI(String diectory)
   * set a visual directory
   * @return error code
   */
    private native int SetVisualDirJNI(long handle, String diectory);

  /** 
     * void setXmlDataRoot(String)
   * @return error code 
     */
    private native int SetXmlDataRootJNI(long handle, String xmldataroot);

  /** 
   * int UnsetAllOptionJNI()
   * Clears all of the options that have been set.
   * @return error code
   */
    private native int UnsetAllOptionJNI(long handle);

    /**
    * Add Host Name to DetailMessage(Keyword4)
    */
    private void appendHostName2DetailMsg(String host, MdProperties[] props, MdConnectorException mde) {
        String _METHODNAME_ = "setHostName2DetailMsg";
        String _SOURCECODE_ = "1010301";
        String errorHost = null;
        // The error sender decides which host is named: sender 1 gives localhost, sender 2 uses
        // the host passed in, sender 3 looks up ID_HOST in props at the exception's error number;
        // any other sender leaves the host null and keyword4 unchanged.
        switch (mde.getErrorSender()){
        	case 1:
        		errorHost = "localhost";
        		break;
        	case 2:
        		errorHost = host;
        		break;
        	case 3:
        		int idx = mde.getErrorNo();
        		// An index outside the array, a null array or a null entry raises an exception
        		// that is caught and traced here, leaving the host null so keyword4 is not
        		// changed.
        		try{
        			errorHost = props[idx].getProperty(PrintProperties.ID_HOST);
        		}catch(Exception e){
        			MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                    		_SOURCECODE_,
                    		"EXCEPTION:" +e.getClass().getName() + " is occured, ErrorNo:" + idx + " is invalid");
        		}
        		break;
        }
		// keyword4にErrorHostNameを追加する。
        String datailMsg4 = mde.getDetailParam("keyword4");
		// For example host srv with keyword4 "Host is invalid" becomes "[srv]Host is invalid";
		// with no keyword4 it becomes just "[srv]".
		if(errorHost != null){
			if(datailMsg4 != null){
				datailMsg4 = "[" + errorHost + "]" +datailMsg4;
			}else{
				datailMsg4 = "[" + errorHost + "]";
			}
			mde.setDetailParam("keyword4", datailMsg4);
		}
		// The chosen host is traced even when it is null, which shows that no prefix was added.
		MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_,
				_SOURCECODE_,
                "ErrorHostName is " + errorHost);
	}

    /**
     * Checks every MdProperties entry in order and throws MdConnectorException, tagged with the
     * entry index, at the first problem: a null entry, a direct method other than PRINT or LIST, a
     * null or empty host, or a missing or malformed MultiUniqueID. It also requires agreement:
     * common properties must match the first entry, PRINT entries the first PRINT entry, and LIST
     * entries the first LIST entry.
     */
    private void checkMdProperties(MdProperties[] props) throws ConnectorException, MdConnectorException {

        String _METHODNAME_ = "checkMdProperties";
        String _SOURCECODE_ = "1010200";
        MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_,
                                 _SOURCECODE_,
                                 "IN checkMdProperties PropsLength:" +
                                 props.
                                 length);

        /** printProperty管理用 */
        HashMap commonEquivalentCheck = null;
        // Each baseline map is built from the first entry of its kind and holds only the
        // properties that entry set, keyed by property ID.
        HashMap printEquivalentCheck = null;
        HashMap listEquivalentCheck = null;

        String prefix;
        String title;
        try {
            for (int i = 0; i < props.length; i++) {
                MdProperties prop = props[i];

                _SOURCECODE_ = "1010201";
                if (prop == null) {
                    String msg = "MdProperties[" + i + "] is NULL";
                    MdConnectorException me = new MdConnectorException(1, i,
                            MdConnectorException.MD_ERROR_PARAMETER, msg,
                            _SOURCECODE_);
                    me.setDetailParam("keyword4", msg);

                    MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                                          _SOURCECODE_,
                                          "EXCEPTION " + msg);

                    throw me;
                }

                _SOURCECODE_ = "1010202";
                int directMethod = prop.getDirectMethod();
                String host = prop.getProperty(PrintProperties.ID_HOST);
                prefix = prop.getMultiUniqueID();
                title = prop.getTitle();

                //チェック項目を追加時には、エラーハンドリングで KEYWORDセットの追加が必要

                // 1) valid direct method

                _SOURCECODE_ = "1010203";
                // Only OUTPUTMODE_PRINT and OUTPUTMODE_LIST pass; the same value later chooses
                // between the PRINT and LIST baselines.
                if ((directMethod != PrintProperties.OUTPUTMODE_PRINT) &&
                    (directMethod != PrintProperties.OUTPUTMODE_LIST)) {
                    String msg = "MdProperties[" + i + "] DirectMethod:" +
                                 directMethod + " is Invalid";
                    MdConnectorException me = new MdConnectorException(1, i,
                            MdConnectorException.MD_ERROR_PARAMETER, msg,
                            _SOURCECODE_);
                    me.setDetailParam("keyword1", prefix);
                    me.setDetailParam("keyword3", title);
                    me.setDetailParam("keyword4", msg);

                    MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                                          _SOURCECODE_,
                                          "EXCEPTION " + msg);

                    throw me;
                }

                // 2) exist Host
                _SOURCECODE_ = "1010204";
                // A host is needed per entry, and an empty string fails just like null.
                if ((host == null) || (host.length() == 0)) {
                    String msg = "MdProperties[" + i + "] Host is NULL";
                    MdConnectorException me = new MdConnectorException(1, i,
                            MdConnectorException.MD_ERROR_PARAMETER, msg,
                            _SOURCECODE_);
                    me.setDetailParam("keyword1", prefix);
                    me.setDetailParam("keyword3", title);
                    me.setDetailParam("keyword4", msg);

                    MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                                          _SOURCECODE_,
                                          "EXCEPTION " + msg);

                    throw me;
                }

                // 3) exist MultiUniqueIDPrefix
                _SOURCECODE_ = "1010205";
                if (prefix == null) {
                    String msg = "MdProperties[" + i + "] MultiUniqueIDPrefix is NULL";
                    MdConnectorException me = new MdConnectorException(1, i,
                            MdConnectorException.MD_ERROR_PARAMETER, msg,
                            _SOURCECODE_);
                    me.setDetailParam("keyword3", title);
                    me.setDetailParam("keyword4", msg);

                    MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                                          _SOURCECODE_,
                                          "EXCEPTION " + msg);

                    throw me;
                }

                // 4) correct MultiUniqueIDPrefix("^[A-Z0-9]{1,32}$")
                else if (!isValidPrefix(prefix)) {
                    String msg = "MdProperties[" + i + "] MultiUniqueIDPrefix:" +
                                 prefix + " is Invalid";
                    MdConnectorException me = new MdConnectorException(1, i,
                            MdConnectorException.MD_ERROR_PARAMETER, msg, _SOURCECODE_);
                    me.setDetailParam("keyword1", prefix);
                    me.setDetailParam("keyword3", title);
                    me.setDetailParam("keyword4", msg);

                    MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                                          _SOURCECODE_, "EXCEPTION " + msg);

                    throw me;
                }

                // 5) equivalent properties
                _SOURCECODE_ = "1010206";
                // The first entry defines the common baseline and is not compared; each later
                // entry is compared against it.
                if (commonEquivalentCheck == null){
                    commonEquivalentCheck = new HashMap();
                    for(int ni =0;ni < COMMON_EQUIVALENT_PROPS.length ;ni++){
                    	Integer ki = new Integer(COMMON_EQUIVALENT_PROPS[ni]);
                    	String ii = prop.getProperty(COMMON_EQUIVALENT_PROPS[ni]);
                        if(ii != null){
                            commonEquivalentCheck.put(ki,ii);
                        }
                    }
                }else{
                    _SOURCECODE_ = "1010207";
                    String ci = null;
                    for(int ni =0;ni < COMMON_EQUIVALENT_PROPS.length ;ni++){
                    	Integer ki = new Integer(COMMON_EQUIVALENT_PROPS[ni]);
                    	ci = (String)commonEquivalentCheck.get(ki);
                    	String ii = prop.getProperty(COMMON_EQUIVALENT_PROPS[ni]);

                    	_SOURCECODE_ = "1010208";
                    	// Two values match when both are absent or both are equal strings. A
                    	// property present in the baseline but missing here fails, and so does one
                    	// missing from the baseline but present here, because equals with null is
                    	// false; for example an entry without ID_LCFILE fails when the first entry
                    	// set it.
                    	if(ii == null){
                            if(ci != null){
                                String msg = "MdProperties[" + i + "] " + MdFile.getPropertyName(COMMON_EQUIVALENT_PROPS[ni]) +
                                " is not equivalent";
                                MdConnectorException me = new MdConnectorException(1, i,
                                MdConnectorException.MD_ERROR_PARAMETER, msg, _SOURCECODE_);
                                me.setDetailParam("keyword1", prefix);
                                me.setDetailParam("keyword3",  prop.getTitle());
                                me.setDetailParam("keyword4", msg);

                                MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                                _SOURCECODE_,"EXCEPTION " + msg);
                                throw me;
                            }
                    	}else{
                            if(!ii.equals(ci)){
                                String msg = "MdProperties[" + i + "] " + MdFile.getPropertyName(COMMON_EQUIVALENT_PROPS[ni]) +
                                " is not equivalent";
                                MdConnectorException me = new MdConnectorException(1, i,
                                MdConnectorException.MD_ERROR_PARAMETER, msg, _SOURCECODE_);
                                me.setDetailParam("keyword1", prefix);
                                me.setDetailParam("keyword3",  prop.getTitle());
                                me.setDetailParam("keyword4", msg);
                                MdTrace.putTraceError("[Client]", _CLASSNAME_, _METHODNAME_,
                                _SOURCECODE_,"EXCEPTION " + msg);

                                throw me;
                            }
                    	}
                    }
                }

                _SOURCECODE_ = "1010209";
                
                HashMap printProps = null;
                int[] EQUIVALENT_PROPS = null;

                // equivalent Print
                if (directMethod == PrintProperties.OUTPUTMODE_PRINT) {

                	// printProps refers to the PRINT or LIST baseline; a newly built map is stored
                	// back into the matching field so the next entry of that kind is compared
                	// against it.
                	printProps = printEquivalentCheck;
                    EQUIVALENT_PROPS = PRINT_EQUIVALENT_PROPS;

                } else {

                    // equivalent List
                    printProps = listEquivalentCheck;
                    EQUIVALENT_PROPS = LIST_EQUIVALENT_PROPS;
                }
                _SOURCECODE_ = "1010210";
                
                if (printProps == null){
                	printProps = new HashMap();
                    for(int ni =0;ni < EQUIVALENT_PROPS.length ;ni++){
                    	Integer ki = new Integer(EQUIVALENT_PROPS[ni]);
                    	String ii = prop.getProperty(EQUIVALENT_PROPS[ni]);
                        if(ii != null){
                            printProps.put(ki,ii);
                        }
                    }
                    if (directMethod == PrintProperties.OUTPUTMODE_PRINT) {
                    	printEquivalentCheck = printProps;
                    } else {
                    	listEquivalentCheck = printProps;
                    }
                }else{
                    _SOURCECODE_ = "1010211";
                    String ci = null;
                    for(int ni =0;ni < EQUIVALENT_PROPS.length ;ni++){
                    	Integer ki = new Integer(EQUIVALENT_PROPS[ni]);
                    	ci = (String)printProps.get(ki);
                    	String ii = prop.getProperty(EQUIVALENT_PROPS[ni]);
                    	if(ii == null){
                            if(ci != null){
                                String msg = "MdProperties[" + i + "] " +
                                MdFile.getPropertyName(EQUIVALENT_PROPS[ni]) +
                                " is not equivalent";
                                MdConnectorException me = new MdConnectorException(1, i,
                                MdConnectorException.MD_ERROR_PARAMETER, msg,
                                _SOURCECODE_);
                                me.setDetailParam("keyword1",
                                prefix);
                                me.setDetailParam("keyword3",
                                prop.getTitle());
                                me.setDetailParam("keyword4",
                                msg);

                                MdTrace.putTraceError("[Client]", _CLASSNAME_,
                                _METHODNAME_,
                                _SOURCECODE_,
                                "EXCEPTION " + msg);

                                throw me;
                            }
                    	}else{
                            if(!ii.equals(ci)){
                                String msg = "MdProperties[" + i + "] " +
                                MdFile.getPropertyName(EQUIVALENT_PROPS[ni]) +
                                " is not equivalent";
                                MdConnectorException me = new MdConnectorException(1, i,
                                MdConnectorException.MD_ERROR_PARAMETER, msg,
                                _SOURCECODE_);
                                me.setDetailParam("keyword1",
                                prefix);
                                me.setDetailParam("keyword3",
                                prop.getTitle());
                                me.setDetailParam("keyword4",
                                msg);

                                MdTrace.putTraceError("[Client]", _CLASSNAME_,
                                _METHODNAME_,
                                _SOURCECODE_,
                                "EXCEPTION " + msg);

                                throw me;
                            }
                    	}
                    }
                }
            }
        } finally {
            // Written on success and on every throw, pairing with the IN trace at the start.
            _SOURCECODE_ = "1010212";
            MdTrace.putTraceDetail("[Client]", _CLASSNAME_, _METHODNAME_,
                                   _SOURCECODE_,
                                   "OUT " + "checkMdProperties");
        }
    }

    /**
     * Get the File path of owf file.
     * @return String: the OWF file path of the last printed form, or null.
     */
    public String getOwfFilePath() throws ConnectorException {
        
        String sOwfFilePath = null;
        synchronized (this) {
            // Delegates with a null form, meaning the handle of the last local print; the extra
            // synchronized block takes the same monitor as the synchronized overload, which Java
            // allows to re-enter.
            sOwfFilePath = getOwfFilePath(null);
            return sOwfFilePath;   
        } 
    }

    /**
     * Get the File path of owf file.
     * @param form Forms or FormsFile;  null is the last printed form
     * @return String: the OWF file path, or null.
     */
    public synchronized String getOwfFilePath(FormBase form) throws ConnectorException {
        long handle = 0;
        if (form == null) {
            // Unboxes g_lHandle; before any successful local print it holds 0, and that value goes
            // to the native call as it is.
            handle = g_lHandle;
        }
        else {
            FormBase forms = form;
            if (forms instanceof FormsStream) {
                FormsStream fs = (FormsStream) form;
                forms = fs.getFormsFile();
            }
            if (forms instanceof Forms) {
                Forms f = (Forms) forms;
                handle = f.getHandle();
            }
            else if (forms instanceof FormsFile) {
                FormsFile ff = (FormsFile) forms;
                handle = ff.getHandle();
            }
            else {
                // For a form of another type the invalid-parameter code is passed to
                // oajcErrorHandling, which throws for any non-zero code.
                oajcErrorHandling(ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
            }
        }
        int op = 0;
        op = GetOwfFilePathJNI(handle);
        // The native invalid-parameter result is reported as OAJC_ERROR_OWFFILE_NOT_FOUND; any
        // other non-zero result is thrown with its own code.
        if(op == ConnectorException.OAJC_ERROR_INVALID_PARAMETER) {
            oajcErrorHandling(ConnectorException.OAJC_ERROR_OWFFILE_NOT_FOUND);
        }
        else {
            oajcErrorHandling(op);
        }
        String sOwfFilePath = null;
        sOwfFilePath = g_sOwfFilePath;        
        // Resets the field after reading, so the path is handed out once per native call that sets
        // it.
        g_sOwfFilePath = null;
        return sOwfFilePath; 
    }

    /**
     * Get the File path of Pdf file.
     * @return String: the PDF file path of the last printed form, or null.
     */
    public String getPdfFilePath() throws ConnectorException {
        
        String sPdfFilePath = null;
        synchronized (this) {
            // Same pattern as getOwfFilePath: a null form selects the handle of the last local
            // print.
            sPdfFilePath = getPdfFilePath(null);
            return sPdfFilePath;   
        } 
    }

    /**
     * Get the File path of Pdf file.
     * @param form Forms or FormsFile;  null is the last printed form
     * @return String: the PDF file path, or null.
     */

    public synchronized String getPdfFilePath(FormBase form) throws ConnectorException {
        long handle = 0;
        if (form == null) {
            handle = g_lHandle;
        }
        else {
            FormBase forms = form;
            if (forms instanceof FormsStream) {
                FormsStream fs = (FormsStream) form;
                forms = fs.getFormsFile();
            }
            if (forms instanceof Forms) {
                Forms f = (Forms) forms;
                handle = f.getHandle();
            }
            else if (forms instanceof FormsFile) {
                FormsFile ff = (FormsFile) forms;
                handle = ff.getHandle();
            }
            else {
                oajcErrorHandling(ConnectorException.OAJC_ERROR_INVALID_PARAMETER);
            }
        }
        int op = 0;
        op = GetPdfFilePathJNI(handle);
        // The native invalid-parameter result is reported as OAJC_ERROR_PDFFILE_NOT_FOUND; any
        // other non-zero result is thrown with its own code.
        if(op == ConnectorException.OAJC_ERROR_INVALID_PARAMETER) {
            oajcErrorHandling(ConnectorException.OAJC_ERROR_PDFFILE_NOT_FOUND);
        }
        else {
            oajcErrorHandling(op);
        }
        String sPdfFilePath = null;
        sPdfFilePath = g_sPdfFilePath;        
        // Resets the field after reading, so the same PDF path is not returned by a later call
        // unless the native side sets it again.
        g_sPdfFilePath = null;
        return sPdfFilePath; 
    }
    
    /**
     * Accepts 1 to 32 characters, each an ASCII digit or uppercase letter; for example JOB01
     * passes, job01 fails on its first letter, and a 33-character string fails on length alone.
     */
    private static boolean isValidPrefix(String prefix) {

        int length = prefix.length();
        
        // check length.
        if (length < 1 || length > 32) {
            return false;
        }

        // check string.
        for (int i=0; i < length; i++) {
            char c = prefix.charAt(i);
            if (! (('0' <= c && c <= '9') || ('A' <= c && c <= 'Z'))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Turns a native status into an exception: 0 returns normally, any other value throws
     * ConnectorException with that code, matching the inline op != 0 checks used elsewhere.
     */
    private void oajcErrorHandling(int error) throws ConnectorException {

        if (error != 0) {
            ConnectorException oe = new ConnectorException(error);
            throw oe;
        }
    }


  /**
   * Property IDs that every PRINT entry given to the MdProperties PrintOut must share with the
   * first PRINT entry. The leading 17 is used as a key exactly like the named constants, and
   * MdFile.getPropertyName turns an ID into the name shown in the error text.
   */
  private static final int PRINT_EQUIVALENT_PROPS[] = {
    17, PrintProperties.ID_PRTMODE, PrintProperties.ID_JOBHRESUME, PrintProperties.ID_JOBPRIORITY, PrintProperties.ID_INFORM, PrintProperties.ID_JOBBANNER, PrintProperties.ID_JOBWAIT, PrintProperties.ID_JOBPAPERCODE,
    PrintProperties.ID_JOBRMSGHOST
  };

  /**
   * Property IDs that every LIST entry must share with the first LIST entry; adding an ID here
   * makes any disagreement on it fail checkMdProperties.
   */
  private static final int LIST_EQUIVALENT_PROPS[] = {
    PrintProperties.ID_LW_DRVNAME, PrintProperties.ID_LW_MAKER, PrintProperties.ID_LW_GENERATEDAY, PrintProperties.ID_LW_GENERATETIME, PrintProperties.ID_LW_KEEPDIR, PrintProperties.ID_LW_NOTE1, PrintProperties.ID_LW_NOTE2, PrintProperties.ID_LW_NOTE3,
    PrintProperties.ID_LW_NOTE4, PrintProperties.ID_LW_TERM, PrintProperties.ID_LW_DELTYPE, PrintProperties.ID_LW_SEARCH, PrintProperties.ID_LW_MAIL, PrintProperties.ID_LW_MAILRCV, PrintProperties.ID_LW_PRINTBIN, PrintProperties.ID_LW_PRINTBINNAME,
    PrintProperties.ID_LW_COPYNUMBER, PrintProperties.ID_LW_COPYNUMBERCOLLATE, PrintProperties.ID_LW_PRINTSIDE, PrintProperties.ID_LW_ITEMPRINTSIDE, PrintProperties.ID_LW_FAXSEND, PrintProperties.ID_LW_FAXRCV, PrintProperties.ID_LW_FAXRCVFILE, PrintProperties.ID_LW_FAXSUBJECT,
    PrintProperties.ID_LW_FAXCOMMENT, PrintProperties.ID_LW_STREAMENVFILE
  };

  /**
   * Property IDs compared across all entries whatever their direct method; plain numbers and named
   * constants are treated alike as keys to getProperty, so each must be a valid property ID.
   */
  private static final int COMMON_EQUIVALENT_PROPS[] = {
    15, 4, 5, 6, 7, 1, 8, 9, 10, 11, 12, 13, 14, 16, PrintProperties.ID_COMPRESSRESOURCE,
    PrintProperties.ID_LCFILE, PrintProperties.ID_LCBINFILE, MdProperties.ID_MULTI_UNIQUEID, 3, PrintProperties.ID_LCVISUALFILE, PrintProperties.ID_EXECBUFFER, PrintProperties.ID_SENDRESOURCE, PrintProperties.ID_REMOTEDIRECTORY
  };

}
