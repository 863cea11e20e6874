/*
 * Implements a ColdFusion CFX tag whose ACTION attribute picks one of seven steps that build and
 * then run a print job through a two-column OAST_ATTRIBUTE/OAST_VALUE query. CREATE adds a query
 * named by NAME to the response. DBQUERY, DBDIRECT, SETDATA and CHANGEFORM take that query back
 * through QUERY, check it with checkQuery and pass their own attributes to
 * OastCfxUtil.setParamsToQuery. OUTPUT replays the query's ACTION groups into a Forms object
 * through OastFormsSupport and prints it. DELETE answers with an empty query under the QUERY name,
 * and connector and runtime failures are rewrapped as OastCfxException.
 */
package com.belnonex.systemwalker.outputassist.cfx;

import com.allaire.cfx.CustomTag;
import com.allaire.cfx.Query;
import com.allaire.cfx.Request;
import com.allaire.cfx.Response;
import com.belnonex.systemwalker.outputassist.connector.ConnectorException;
import com.belnonex.systemwalker.outputassist.connector.Forms;
import com.belnonex.systemwalker.outputassist.connector.PrintForm;
import com.belnonex.systemwalker.outputassist.connector.PrintProperties;

import java.util.List;

/**
 *  ColdFusion用Customtag
 */

public class OastConnect implements CustomTag {

	/**
	 * processRequest
	 * @param req Request (in)
	 * @param res Response (in)
	 * @exception OastCfxException
	 */
	public void processRequest(Request req, Response res) throws OastCfxException {
		try
		{
			//  必須パラメータチェック
		    final String[] NECESSARY = { "ACTION" };
		    // A non-null result names the required attribute that failed the check, and the error
		    // reports it together with its value, which may be null.
		    String errorparameter = OastCfxUtil.checkParams(NECESSARY, req);
		    if (errorparameter != null)
		        throw new OastCfxException(OastCfxException.OACF_ERROR_ATTRIBUTE,
		        						   new String[]{errorparameter,
		        										req.getAttribute(errorparameter)});
		    
		    //  実行制御チェック
		    String action = req.getAttribute("ACTION");
		    // Surrounding spaces are dropped and the comparisons below ignore case, so " Create "
		    // still selects CREATE.
		    if (action != null)
		    	action = action.trim();

		    if ("CREATE".compareToIgnoreCase(action) == 0) {
			    processCreate(req, res);
		    }
		    else if ("DBQUERY".compareToIgnoreCase(action) == 0) {
		        processDbquery(req, res);
		    }
		    else if ("DBDIRECT".compareToIgnoreCase(action) == 0) {
		        processDbdirect(req, res);
		    }
		    else if ("SETDATA".compareToIgnoreCase(action) == 0) {
		        processSetdata(req, res);
		    }
		    else if ("CHANGEFORM".compareToIgnoreCase(action) == 0) {
		        processChangeform(req, res);
		    }
		    else if ("OUTPUT".compareToIgnoreCase(action) == 0) {
		        processOutput(req, res);
		    }
		    else if ("DELETE".compareToIgnoreCase(action) == 0) {
		        processDelete(req, res);
		    }
		    else {
		        // Any other ACTION value is rejected with the name ACTION and the value as given.
		        throw new OastCfxException(OastCfxException.OACF_ERROR_ATTRIBUTE,
		        						   new String[]{"ACTION", action});
		    }
		}
		catch(ConnectorException ce) {
			throw new OastCfxException(ce);
		}
		catch(OastCfxException oce) {
			throw oce;
		}
		catch(RuntimeException re) {
			// Runtime failures become an internal error carrying the exception and its message.
			// One example is an index error when checkQuery gets a query with fewer than two
			// columns.
			throw new OastCfxException(OastCfxException.OACF_ERROR_INTERNAL,
									   re,
									   new String[]{re.getMessage()});
		}
	}


	/*
	   CREATE文処理
	      処理パラメータ分析、検証
	      印刷通知データ設定
	*/
	private void processCreate(Request req, Response res) throws OastCfxException {
		// supported is the full list of attributes CREATE accepts, handed to both unsupportCheck
		// and setParamsToQuery; necessary is the subset that must be present.
		final String supported[] = { "ACTION", "NAME", "FORMNAME", "ASSETSDIRECTORY" };
		final String necessary[] = { "NAME", "FORMNAME" };

		// 必須パラメータチェック
		String errorparameter = OastCfxUtil.checkParams(necessary, req);
		if (errorparameter != null)
			throw new OastCfxException(OastCfxException.OACF_ERROR_ATTRIBUTE,
									   new String[]{errorparameter,
													req.getAttribute(errorparameter)});
		  
		// NAMEが空白時はエラー
		if (req.getAttribute("NAME").trim().equals(""))
		    throw new OastCfxException(OastCfxException.OACF_ERROR_ATTRIBUTE,
		                               new String[]{"NAME", req.getAttribute("NAME")});
		      
		// 指定パラメータチェック
		String input[] = req.getAttributeList();
		OastCfxUtil.unsupportCheck(input, supported);
		
		// 印刷通知データ設定
		Query queryResult = res.addQuery(req.getAttribute("NAME"),
										new String[]{ "OAST_ATTRIBUTE", "OAST_VALUE" });
		OastCfxUtil.setParamsToQuery(supported, queryResult, req, true);
	}


	/*
	   DBQUERY文処理

	      処理パラメータ分析、検証
	      印刷通知データ設定
	*/
	private void processDbquery(Request req, Response res) throws OastCfxException {
		// DATASOURCE and REPSTRING are optional here; they are the same labels setExecQuery reads
		// back during OUTPUT.
		final String necessary[] = { "QRYCONFIG", "USER", "PASSWORD" };
		final String supported[] = { "ACTION", "QUERY", "QRYCONFIG", "USER", "PASSWORD",
								     "DATASOURCE", "REPSTRING" };

		//必須パラメータチェック
		String errorparameter = OastCfxUtil.checkParams(necessary, req);
		if (errorparameter != null)
		    throw new OastCfxException(OastCfxException.OACF_ERROR_ATTRIBUTE,
		        					   new String[]{errorparameter,
													req.getAttribute(errorparameter)});

		//QUERY属性妥当性チェック
		checkQuery(req);

		//指定パラメータチェック
		String input[] = req.getAttributeList();
		OastCfxUtil.unsupportCheck(input, supported);

		//印刷通知データ設定
		Query query = req.getQuery();

		// Unlike CREATE, no query is added; the values go into the query passed in through QUERY.
		OastCfxUtil.setParamsToQuery(supported, query, req, true);
	}


	/*
	   DBDIRECT文処理

	      処理パラメータ分析、検証
	      印刷通知データ設定
	*/
	private void processDbdirect(Request req, Response res) throws OastCfxException {
		// These required names and the optional DBTYPE, C-prefixed and CONDITION names are the
		// labels setExecNavi collects.
		final String necessary[] = { "RNECONFIG", 
									 "SUSER", "SUPASSWORD", "SSERVER" };
		final String supported[] = { "ACTION", "QUERY", "RNECONFIG",
								     "DBTYPE", "CUSER", "CUPASSWORD", "CSERVER",
								     "SUSER", "SUPASSWORD", "SSERVER",
								     "CONDITION" };

		//必須パラメータチェック
		String errorparameter = OastCfxUtil.checkParams(necessary, req);
		if (errorparameter != null)
		    throw new OastCfxException(OastCfxException.OACF_ERROR_ATTRIBUTE,
		        					   new String[]{errorparameter,
													req.getAttribute(errorparameter)});

		//QUERY属性妥当性チェック
		checkQuery(req);

		//指定パラメータチェック
		String input[] = req.getAttributeList();
		OastCfxUtil.unsupportCheck(input, supported);

		//印刷通知データ設定
		Query query = req.getQuery();

		OastCfxUtil.setParamsToQuery(supported, query, req, true);
	}

	/*
	   SETDATA文処理

	      処理パラメータ分析、検証
	      印刷通知データ設定
	*/
	private void processSetdata(Request req, Response res) throws OastCfxException {
		final String necessary[] = { "DATA" };
		final String supported[] = { "ACTION", "QUERY", "DATA" };

		//必須パラメータチェック
		String errorparameter = OastCfxUtil.checkParams(necessary, req);
		if (errorparameter != null)
		    throw new OastCfxException(OastCfxException.OACF_ERROR_ATTRIBUTE,
		        					   new String[]{errorparameter,
													req.getAttribute(errorparameter)});

		//QUERY属性妥当性チェック
		checkQuery(req);

		//指定パラメータチェック
		String input[] = req.getAttributeList();
		OastCfxUtil.unsupportCheck(input, supported);

		//印刷通知データ設定
		Query query = req.getQuery();

		// SETDATA is the only step that passes false as the last argument.
		OastCfxUtil.setParamsToQuery(supported, query, req, false);
	}


	/*
	   CHANGEFORM文処理

	      処理パラメータ分析、検証
	      印刷通知データ設定
	*/

	private void processChangeform(Request req, Response res) throws OastCfxException {
		final String necessary[] = { "FORMNAME" };
		final String supported[] = { "ACTION", "QUERY", "FORMNAME" };

		//  必須パラメータチェック
		String errorparameter = OastCfxUtil.checkParams(necessary, req);
		if (errorparameter != null)
		    throw new OastCfxException(OastCfxException.OACF_ERROR_ATTRIBUTE,
										new String[]{errorparameter,
													 req.getAttribute(errorparameter)});

		//  QUERY属性妥当性チェック
		checkQuery(req);

		//  指定パラメータチェック
		String input[] = req.getAttributeList();
		OastCfxUtil.unsupportCheck(input, supported);

		//  印刷通知データ設定
		Query query = req.getQuery();

		OastCfxUtil.setParamsToQuery(supported, query, req, true);
	}


	/*
	   OUTPUT文処理

	      処理パラメータ分析、検証
	      印刷通知発行
	*/
	private void processOutput(Request req, Response res) throws OastCfxException, ConnectorException {
		// There is no unsupportCheck here, because every attribute besides ACTION and QUERY is
		// read as a print property. createProperty rejects any such attribute that has no ID.
		final String supported[] = { "ACTION", "QUERY" };

		// forms and printed live outside the try so the finally block can see what was created and
		// whether PrintOut returned.
		Forms forms = null;
		boolean printed = false;
		try {
			checkQuery(req);
			//Forms生成
		    Query query = req.getQuery();
		    forms = OastFormsSupport.createFormsFromQuery(query);
		  
		    //PrintPropertiesオブジェクトの取得
		    List propsList = OastPropertySupport.extractProperty(req, supported);
		    PrintProperties prop = OastPropertySupport.createProperty(req, propsList);
		      
		    //印刷通知処理
		    PrintForm printForm = new PrintForm();

		    printForm.PrintOut(forms, prop);
		    printed = true;
		}
		catch(ConnectorException ce) {
			throw ce;
		}
		catch(OastCfxException oce) {
			throw oce;
		}
		finally {
			// printed becomes true only after PrintOut returns. A cleanup error is therefore
			// surfaced only when no earlier exception is in flight.
			try	{
				if (forms != null)
					forms.cleanup();
			}
			catch(ConnectorException ce) {
				// a failure of the print itself is not replaced
				if (printed)
					throw ce;
			}
		}
	}


	/*
	   DELETE文処理

	      処理パラメータ分析、検証
	      印刷情報削除
*/
	private void processDelete(Request req, Response res) throws OastCfxException {
		final String supported[] = { "ACTION", "QUERY" };

		//  QUERY属性妥当性チェック
		checkQuery(req);

		//  指定パラメータチェック
		String input[] = req.getAttributeList();
		OastCfxUtil.unsupportCheck(input, supported);

		// The caller receives a query under the QUERY name with the two columns and no rows.
		res.addQuery(req.getAttribute("QUERY"),
						   new String[]{"OAST_ATTRIBUTE", "OAST_VALUE"});
	}


	/*
	   QUERY属性チェック->内部メソッド

	      QUERYの列構成とNAMEの存在チェック
	*/
	private void checkQuery(Request req) throws OastCfxException {
		// The query passes only if QUERY is given, its first two columns are OAST_ATTRIBUTE then
		// OAST_VALUE, and some row pairs NAME with the QUERY attribute's value.
		String[] NECESSARY = { "QUERY" };

		String errorparameter = OastCfxUtil.checkParams(NECESSARY, req);
		    
		if (errorparameter != null)
			throw new OastCfxException(OastCfxException.OACF_ERROR_QUERY_ATTRIBUTE);
		    
		Query query = req.getQuery();
		String[] columns = query.getColumns();
		    
		if (!"OAST_ATTRIBUTE".equals(columns[0]) || !"OAST_VALUE".equals(columns[1]))
			throw new OastCfxException(OastCfxException.OACF_ERROR_QUERY_ATTRIBUTE);
		    
		// QUERY属性妥当性チェック
		boolean flag = false;
		int maxRow = query.getRowCount();
		for (int i = 1; i <= maxRow; i++)
		{
			// Both comparisons are exact and case-sensitive. A query whose NAME row holds "Job1"
			// fails when the tag gives QUERY="job1".
			if ("NAME".equals(query.getData(i, OastAttributeTable.QUERY_ATTRIBUTE_NUM)) && req.getAttribute("QUERY").equals(query.getData(i, OastAttributeTable.QUERY_VALUE_NUM)))
			{
				flag = true;
				break;
			}
		}

		if (!flag)
			throw new OastCfxException(OastCfxException.OACF_ERROR_QUERY_ATTRIBUTE);
	}
}
