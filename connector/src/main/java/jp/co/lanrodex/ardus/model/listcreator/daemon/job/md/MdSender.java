/*
 * Prints a FormsFile through a PrintForm with MdProperties as its settings, and reports failures
 * as MdConnectorException. send reads host, title, direct method, printer and driver name from the
 * properties only for tracing and for the error context keywords. A ConnectorException from
 * printing is translated through MdConnectorExceptionMap into a sender and error code, and any
 * other throwable becomes a generic MD_ERROR.
 */
package jp.co.lanrodex.ardus.model.listcreator.daemon.job.md;

import com.belnonex.systemwalker.outputassist.connector.PrintProperties;
import com.belnonex.systemwalker.outputassist.connector.ConnectorException;
import com.belnonex.systemwalker.outputassist.connector.FormsFile;
import com.belnonex.systemwalker.outputassist.connector.PrintForm;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorException;
import com.belnonex.systemwalker.outputassist.connector.md.MdConnectorExceptionMap;
import com.belnonex.systemwalker.outputassist.connector.md.MdProperties;
import com.belnonex.systemwalker.outputassist.mdlog.MdTrace;

/*
 * 帳票出力を行う
 */
public class MdSender {
    private static final String _CLASSNAME_ = "MdSender";

    /**
     * Created once per MdSender and reused by every send call on that instance.
     */
    private PrintForm printForm = new PrintForm();

    /**
     * Passes a null uniqueID, which the full overload then takes from mdProp.
     */
    public void send(FormsFile formsFile, MdProperties mdProp) throws MdConnectorException {
        send(formsFile, mdProp, null);
    }

    public void send(FormsFile formsFile, MdProperties mdProp, String uniqueID)
            throws MdConnectorException {
        final String _METHODNAME_ = "send";
        String _SOURCECODE_ = "4020100";

        String host = null;
        String title = null;
        String directMethod = null;
        String printer = null;
        String lwDrvName = null;

        // With mdProp null every value below stays null and is traced as the text null, and
        // PrintOut still receives the null mdProp.
        if(mdProp != null){
            // An ID given by the caller takes precedence over the one held in the properties.
            if(uniqueID == null){
                uniqueID = mdProp.getMultiUniqueID();
            }
            //MDプロパティから出力情報を取得
            host = mdProp.getProperty(PrintProperties.ID_HOST);
            title = mdProp.getProperty(PrintProperties.ID_TITLE);
            directMethod = mdProp.getProperty(PrintProperties.ID_DIRECTMETHOD);
            printer = mdProp.getProperty(PrintProperties.ID_PRINTER);
            lwDrvName = mdProp.getProperty(PrintProperties.ID_LW_DRVNAME);
        }
        MdTrace.putTraceInfo("[Sender]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_,
                "IN send MULTI_UNIQUE_ID:" + uniqueID + " " + "HOST:" +
                host + " " + "ID_TITLE:" + title +
                " " + "ID_DIRECTMETHOD:" + directMethod +
                " " + "ID_PRINTER:" + printer +
                " " + "ID_LW_DRVNAME:" + lwDrvName);

        try {
            //PrintFormを呼び出して印刷する
            _SOURCECODE_ = "4020101";
            
            printForm.PrintOut(formsFile, mdProp);
        }
        catch(ConnectorException ce){
            MdConnectorExceptionMap.MdConnectorExceptionInf mdInf = MdConnectorExceptionMap.getMdErrorCode(ce, 2);

            MdConnectorException mde = null;
            // A null map result means the ConnectorException has no mapping, so the fallback
            // branch uses the fixed MD_ERROR code instead.
            if(mdInf != null){
                int errorCode = mdInf.getMdErrorCode();
                int errorSender = mdInf.getMdErrorSender();
                String msg = mdInf.getDetailMsg();

                mde = new MdConnectorException(errorSender, errorCode, ce, _SOURCECODE_);
                mde.setDetailParam("keyword4", msg);
            }else{
                // ConnectorExceptionが定義外の場合はダミーの値を設定
                _SOURCECODE_ = "4020102";
                mde = new MdConnectorException(2, MdConnectorException.MD_ERROR, ce, _SOURCECODE_);
                // The code is traced in hexadecimal, so a code of 255 appears as ff.
                MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "EXCEPTION ConnectorException:"+Integer.toHexString(ce.getCode())+" is not error mapping");
            }
            // These three keywords are set on both branches, while keyword4 comes only from a
            // mapped entry's detail message.
            mde.setDetailParam("keyword1", uniqueID);
            mde.setDetailParam("keyword2", host);
            mde.setDetailParam("keyword3", title);
            MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "EXCEPTION ConnectorException:" + Integer.toHexString(ce.getCode()) + " is occured");
            throw mde;
        }
        catch(Throwable t){
            // Reached for anything else PrintOut throws; the exception thrown from the
            // ConnectorException branch does not land here, because a catch clause never handles
            // exceptions raised in a sibling catch clause. The source code recorded is the one set
            // just before PrintOut.
            MdConnectorException mde = new MdConnectorException(2, MdConnectorException.MD_ERROR, t, _SOURCECODE_);
            mde.setDetailParam("keyword1", uniqueID);
            mde.setDetailParam("keyword2", host);
            mde.setDetailParam("keyword3", title);
            MdTrace.putTraceError("[Sender]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "EXCEPTION Throwable:" + t.getClass().getName() + " is occured");
            throw mde;
        }
        finally{
            _SOURCECODE_ = "4020103";
            MdTrace.putTraceInfo("[Sender]", _CLASSNAME_, _METHODNAME_, _SOURCECODE_, "OUT send");
        }
    }
}
