/*
 * Provides stateless static helpers for CFX tag handling. checkParams returns the first required
 * attribute a Request lacks, or null if none is missing. unsupportCheck throws OastCfxException on
 * the first attribute name outside an allowed list. setParamsToQuery copies each attribute present
 * on the request into a Query as a name/value row, using columns 1 and 2.
 */
package com.belnonex.systemwalker.outputassist.cfx;

import com.allaire.cfx.Query;
import com.allaire.cfx.Request;

/**
 * CFXタグの共通ユティリティクラス
 *
 */
class OastCfxUtil {

	/**
	 * 必須属性チェック (属性個数チェック)
	 *
	 * @param chkAttrList チェックをする属性名の一覧
	 * @param request CFXオブジェクト
	 * @return 指定されていない最初の属性名。すべて指定されている場合はnull
	 *
	 */
	public static String checkParams(String[] chkAttrList, Request request)
	{
		for (int i = 0; i < chkAttrList.length; i++)
		{
		 	// The order of chkAttrList decides which missing name is reported. An empty list
		 	// returns null, meaning every required attribute is present.
		 	if(!request.attributeExists(chkAttrList[i]))
			{
				return chkAttrList[i];
			}
	 	}
		return null;
	}

	/**
	 * 未サポート属性指定チェック
	 *
	 * @param attributes 属性名一覧
	 * @param supportedAttributes 指定可能属性名一覧
	 * @exception OastCfxException CFXタグ利用者の誤りにより発生
	 */
	public static void unsupportCheck(final String[] attributes,
			final String[] supportedAttributes) throws OastCfxException
	{
		for (int i = 0; i < attributes.length; i++)
		{
			boolean supported = false;
			for (int j = 0; j < supportedAttributes.length; j++)
			{
				// The comparison is exact and case-sensitive. A null entry in attributes throws
				// NullPointerException here. An empty supportedAttributes list rejects the first
				// attribute checked.
				if (attributes[i].equals(supportedAttributes[j]))
				{
					supported = true;
					break;
				}
			}
			if (!supported)
			{
				// The second message argument is always an empty string.
				throw new OastCfxException(OastCfxException.OACF_ERROR_NOT_SUPPORTED, new String[] { attributes[i], "" });
			}
		}
	}

	/**
	 * 指定された属性の値（スペースをtrimで除いたもの、または、指定されたもの）をクエリオブジェクトに設定する
	 *
	 * @param attributes 属性名一覧
	 * @param query 値設定対象クエリオブジェクト
	 * @param request CFXオブジェクト（値として取り出し対象）
	 * @param isTrim true: 値をtrimしてから設定する false: 値を直接設定する
	 *
	 */
	public static void setParamsToQuery(String[]attributes,
			Query query,
			Request request,
			boolean isTrim)
	{
		int sourceAttributesLen=attributes.length;
		for (int i = 0; i < sourceAttributesLen; i++)
		{
			String value = request.getAttribute(attributes[i]);
			// A null value means the attribute is absent, so no row is added. An empty string
			// still produces a row.
			if (value != null)
			{
				// 属性値がnullでない場合は、タグに指定されていた場合とみなす

				// 行を追加
				int row = query.addRow();

				// 属性名と属性値を設定
				if (isTrim)
				{
					query.setData(row, OastAttributeTable.QUERY_ATTRIBUTE_NUM,
								  attributes[i]);
					// Trimming removes only leading and trailing whitespace, so "  A4 " is stored
					// as "A4".
					query.setData(row, OastAttributeTable.QUERY_VALUE_NUM,
								  value.trim());
				}
				else
				{
					query.setData(row, OastAttributeTable.QUERY_ATTRIBUTE_NUM,
								 attributes[i]);
					query.setData(row, OastAttributeTable.QUERY_VALUE_NUM,
								  value);
				}
			}
		}
	}
}
