/*
 * Implements a CFX tag that prints a whole query in one call. After FORMNAME and QUERY are
 * confirmed, createForms turns every row of the passed query into a delimited record. The
 * attributes outside supported become PrintProperties, and PrintForm.PrintOut sends the job.
 * Connector and runtime failures leave as OastCfxException.
 */
package com.belnonex.systemwalker.outputassist.cfx;

import com.allaire.cfx.CustomTag;
import com.allaire.cfx.Request;
import com.allaire.cfx.Response;
import com.belnonex.systemwalker.outputassist.connector.ConnectorException;
import com.belnonex.systemwalker.outputassist.connector.Forms;
import com.belnonex.systemwalker.outputassist.connector.PrintForm;
import com.belnonex.systemwalker.outputassist.connector.PrintProperties;

import java.util.List;

/**
 * OUTPUT QUERY実装クラス
 */
public class OastOutputQuery implements CustomTag {
	/**
	 * processRequest
	 * @param req Request
	 * @param res Response
	 * @exception OastCfxException
	 */
	public void processRequest(Request req, Response res) throws OastCfxException {
		Forms forms = null;
		boolean printed = false;
		try {
			// These names are tag options that extractProperty leaves out. Every other attribute
			// must have a matching ID, or createProperty rejects it.
			final String supported[] = { "QUERY", "DELIMITER", "FORMNAME", "ASSETSDIRECTORY" };
		    final String necessary[] = { "FORMNAME", "QUERY" };

			//  必須パラメータチェック
			String errorparameter = OastCfxUtil.checkParams(necessary, req);
			if (errorparameter != null)
				throw new OastCfxException(OastCfxException.OACF_ERROR_ATTRIBUTE,
											new String[]{errorparameter,
														 req.getAttribute(errorparameter)});
			//  Formsオブジェクトの取得
			forms = OastFormsSupport.createForms(req);

			//  PrintPropertiesオブジェクトの取得
			List propsList = OastPropertySupport.extractProperty(req, supported);
			PrintProperties props = OastPropertySupport.createProperty(req, propsList);

			//  印刷通知発行
			PrintForm printForm = new PrintForm();
			printForm.PrintOut(forms, props);
			printed = true;
		}
		catch(ConnectorException ce) {
			throw new OastCfxException(ce);
		}
		catch(OastCfxException oce) {
			throw oce;
		}
		catch(RuntimeException re) {
			throw new OastCfxException(OastCfxException.OACF_ERROR_INTERNAL,
									   re,
									   new String[]{re.getMessage()});

		}
		finally {
			// Cleanup is attempted whenever a Forms was created. Its error is wrapped and thrown
			// only when printed is true, which is set only after PrintOut returns.
			try {
				if (forms != null)
					forms.cleanup();
			}
			catch(ConnectorException ce) {
				// a failure of the print itself is not replaced
				if (printed)
					throw new OastCfxException(ce);
			}
		}
	}
}
