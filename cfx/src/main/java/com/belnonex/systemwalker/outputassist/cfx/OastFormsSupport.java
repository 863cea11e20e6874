/*
 * Builds a connector Forms object from query data in two ways. createForms, used by the OUTPUT
 * QUERY tag, opens a Forms for FORMNAME and pushes each query row as one delimited record, with
 * changeDelimiter choosing the separator. createFormsFromQuery, used by ACTION="OUTPUT", walks an
 * OAST_ATTRIBUTE/OAST_VALUE query as groups that each start with an ACTION row. A CREATE group
 * builds the Forms; each other group reads its rows up to the next ACTION row and calls the
 * matching Forms method. Because those methods need the Forms, a CREATE group must come before
 * them.
 */
package com.belnonex.systemwalker.outputassist.cfx;

import com.allaire.cfx.Query;
import com.allaire.cfx.Request;
import com.belnonex.systemwalker.outputassist.connector.ConnectorException;
import com.belnonex.systemwalker.outputassist.connector.Forms;

/**
 * OastFormsSupportクラス
 */
class OastFormsSupport {
	/**
	 * Formsの作成
	 *
	 * @param req Request
	 * @return Forms 
	 * @throws ConnectorException
	 */
	public static Forms createForms(Request req)
				throws ConnectorException, OastCfxException {
		// ASSETSDIRECTORY is optional and passed as null when absent. FORMNAME is trimmed without
		// a null check, so the caller must already have required it.
		String assets = req.getAttribute("ASSETSDIRECTORY");
		Forms forms = new Forms(req.getAttribute("FORMNAME").trim(),
								assets == null ? null : assets.trim());
		Query query = req.getQuery();
		int maxRow = query.getRowCount();
		int columnSize = query.getColumns().length;
		// changeDelimiter returns only one-character separators, so cutting one character below
		// removes exactly the trailing separator.
		String delim = changeDelimiter(req);

		for (int iRow = 1 ; iRow <= maxRow ; iRow++) {
			String str = "";

			for (int iCol = 1; iCol <= columnSize; iCol++) {
				String data = query.getData(iRow, iCol);
				// Null cells count as empty. With "," the row "A", null, "C" builds "A,,C,", which
				// is then cut to "A,,C".
				str += ((data != null ? data : "") + delim);
			}

			// 末尾の区切り文字を除去
			if (str.length() >= 1)
				str = str.substring(0, str.length() - 1);

			forms.pushRecord(str);
		}

		return forms;
	}

	/**
	 * changeDelimiter
	 *
	 * @param req Request
	 * @return 分割文字
	 * @throws OastCfxException
	 */
	public static String changeDelimiter(Request req) throws OastCfxException {
		// TAB and SPACE are keywords matched in any case. Any other value must encode to exactly
		// one byte in the platform default charset, so "|" is accepted while "||" or a multi-byte
		// character is rejected.
		if(!req.attributeExists("DELIMITER"))
			return ",";

		String delim = req.getAttribute("DELIMITER");
		if(delim.compareToIgnoreCase("TAB") == 0)
			return "\t";
		else if(delim.compareToIgnoreCase("SPACE") == 0)
			return " ";
		else
			if(delim.getBytes().length == 1)
				return delim;
			else 
				throw new OastCfxException(OastCfxException.OACF_ERROR_ATTRIBUTE,
										   new String[]{"DELIMITER", delim});
	}


	/*
	   Forms更新処理

	      	CFTAG : OUTPUT
	      	クエリー文解釈
	      	CREATE、DBQUERY、DBDIRECT、SETDATA、
	      	CHANGEFORM文発行
	*/
	public static Forms createFormsFromQuery(Query query)
	        throws ConnectorException, OastCfxException {
		// forms stays null until a CREATE group is seen, which is what each set* method tests. It
		// is also what this method returns when there is no CREATE group.
		Forms forms = null;
		int maxRow = query.getRowCount();

		for (int iRow = 1 ; iRow <= maxRow ; iRow++) {
			String attr = query.getData(iRow, OastAttributeTable.QUERY_ATTRIBUTE_NUM);
			// Only the ACTION label and the action values ignore case. Rows outside a group and
			// ACTION rows with unknown values are skipped.
			if ("ACTION".compareToIgnoreCase(attr) == 0) {
				String value = query.getData(iRow, OastAttributeTable.QUERY_VALUE_NUM);
				// Example: rows 1 ACTION=CREATE, 2 FORMNAME=f, 3 ACTION=SETDATA, 4 DATA=d.
				// CREATE's reader returns no index, so row 2 is then passed over as an ordinary
				// row. setPushRecord reads row 4 and returns 5; iRow becomes 4, and the loop
				// increment lands on 5.
				if ("CREATE".compareToIgnoreCase(value) == 0)
					forms = constructForms(query, iRow + 1, maxRow);
				else if ("DBQUERY".compareToIgnoreCase(value) == 0)
					iRow = setExecQuery(query, iRow + 1, maxRow, forms) - 1;
				else if ("DBDIRECT".compareToIgnoreCase(value) == 0)
					iRow = setExecNavi(query, iRow + 1, maxRow, forms) - 1;
				else if ("SETDATA".compareToIgnoreCase(value) == 0)
		    		iRow = setPushRecord(query, iRow + 1, maxRow, forms) - 1;
				else if ("CHANGEFORM".compareToIgnoreCase(value) == 0)
					iRow = setChangeForm(query, iRow + 1, maxRow, forms) - 1;
			}
		}

		return forms;
	}

	/*
	   CREATE(NETCREATE)文発行

	      Forms生成
	*/
	public static Forms constructForms(Query query, int iRow, int maxRow) throws ConnectorException {
		String formname = null;
		String assetsdirectory = null;

		// A group ends at the next ACTION row or the last row. Labels are matched
		// case-sensitively, a repeated label keeps its last value, and a missing one is passed as
		// null.
		for (; iRow <= maxRow ; iRow++) {
			String attr = query.getData(iRow, OastAttributeTable.QUERY_ATTRIBUTE_NUM);
			if ("ACTION".equalsIgnoreCase(attr))
				break;
			else {
				String value = query.getData(iRow, OastAttributeTable.QUERY_VALUE_NUM);
				if ("FORMNAME".equals(attr))
					formname = value;
				else if ("ASSETSDIRECTORY".equals(attr))
					assetsdirectory = value;
			}
		}

		return new Forms(formname, assetsdirectory);
	}

	/*  

	   DBQUERY文発行

	      レポートライタ情報の取得

	*/
	public static int setExecQuery(Query query, int iRow, int maxRow, Forms forms) throws ConnectorException, OastCfxException {
		// A DBQUERY group that comes before any CREATE group fails with the query-attribute error.
		if (forms == null)
			throw new OastCfxException(OastCfxException.OACF_ERROR_QUERY_ATTRIBUTE);

		String qryconfig = null;
		String user = null;
		String password = null;
		String datasource = null;
		String repstring = null;

		for (; iRow <= maxRow ; iRow++) {
			String attr = query.getData(iRow, OastAttributeTable.QUERY_ATTRIBUTE_NUM);
			if ("ACTION".equalsIgnoreCase(attr))
				break;
			else {
				String value = query.getData(iRow, OastAttributeTable.QUERY_VALUE_NUM);
				if ("QRYCONFIG".equals(attr))
					qryconfig = value;
				else if ("USER".equals(attr))
					user = value;
				else if ("PASSWORD".equals(attr))
					password = value;
				else if ("DATASOURCE".equals(attr))
					datasource = value;
				else if ("REPSTRING".equals(attr))
					repstring = value;
			}
		}

		forms.execQuery(qryconfig, user, password, datasource, repstring);
		// Returns the index of the ACTION row that stopped the scan, or maxRow + 1 at the end, so
		// the caller can resume there.
		return iRow;
	}

	/*
		DBDIRECT文発行

	      レポートライタ情報の取得

	*/
	public static int setExecNavi(Query query, int iRow, int maxRow, Forms forms) throws ConnectorException, OastCfxException {
		if (forms == null)
			throw new OastCfxException(OastCfxException.OACF_ERROR_QUERY_ATTRIBUTE);

		String rneconfig = null;
		String dbtype = null;
		String cuser = null;
		String cupassword = null;
		String cserver = null;
		String suser = null;
		String supassword = null;
		String sserver = null;
		String condition = null;

		for (; iRow <= maxRow ; iRow++) {
			String attr = query.getData(iRow, OastAttributeTable.QUERY_ATTRIBUTE_NUM);
			if ("ACTION".equalsIgnoreCase(attr))
				break;
			else {
				String value = query.getData(iRow, OastAttributeTable.QUERY_VALUE_NUM);
				if ("RNECONFIG".equals(attr))
					rneconfig = value;
				else if ("DBTYPE".equals(attr))
					dbtype = value;
				else if ("CUSER".equals(attr))
					cuser = value;
				else if ("CUPASSWORD".equals(attr))
					cupassword = value;
				else if ("CSERVER".equals(attr))
					cserver = value;
				else if ("SUSER".equals(attr))
					suser = value;
				else if ("SUPASSWORD".equals(attr))
					supassword = value;
				else if ("SSERVER".equals(attr))
					sserver = value;
				else if ("CONDITION".equals(attr))
					condition = value;
			}
		}

		// Attributes absent from the group reach execNavi as null.
		forms.execNavi(rneconfig, dbtype, cuser, cupassword, cserver, suser, supassword, sserver, condition);
		return iRow;
	}

	/*
	   SETDATA(NETPUSHRECORD)文発行

	      レポートライタ情報の取得

	*/
	public static int setPushRecord(Query query, int iRow, int maxRow, Forms forms) throws ConnectorException, OastCfxException {
		if (forms == null)
			throw new OastCfxException(OastCfxException.OACF_ERROR_QUERY_ATTRIBUTE);

		String data = null;

		for (; iRow <= maxRow ; iRow++) {
			String attr = query.getData(iRow, OastAttributeTable.QUERY_ATTRIBUTE_NUM);
			if("ACTION".equalsIgnoreCase(attr))
				break;
			else {
				String value = query.getData(iRow, OastAttributeTable.QUERY_VALUE_NUM);
				if ("DATA".equals(attr))
					data = value;
			}
		}

		// With no DATA row in the group, pushRecord receives null.
		forms.pushRecord(data);
		return iRow;
	}

	/*
	   CHANGEFORM発行

	      レポートライタ情報の取得

	*/
	public static int setChangeForm(Query query, int iRow, int maxRow, Forms forms) throws ConnectorException, OastCfxException {
		if (forms == null)
			throw new OastCfxException(OastCfxException.OACF_ERROR_QUERY_ATTRIBUTE);

		String formname = null;

		for (; iRow <= maxRow ; iRow++) {
			String attr = query.getData(iRow, OastAttributeTable.QUERY_ATTRIBUTE_NUM);
			if ("ACTION".equalsIgnoreCase(attr))
				break;
			else {
				String value = query.getData(iRow, OastAttributeTable.QUERY_VALUE_NUM);
				if ("FORMNAME".equals(attr))
					formname=value;
			}
		}
		// The scan works as in setExecQuery, and only the last FORMNAME in the group is used.
		forms.ChangeForm(formname);
		return iRow;
	}
}
