/*
 * Turns leftover tag attributes into connector print properties. extractProperty keeps the
 * attribute names that are not tag options. createProperty maps each name X to the public int
 * field ID_X of OastAttributeTable by reflection and stores the trimmed value under that ID. A
 * name without such a field stops the whole build with a not-supported error.
 */
package com.belnonex.systemwalker.outputassist.cfx;

import com.allaire.cfx.Request;
import com.belnonex.systemwalker.outputassist.connector.ConnectorException;
import com.belnonex.systemwalker.outputassist.connector.PrintProperties;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * データの取得と変換を行うクラス
 */

class OastPropertySupport {

	/*
	   印刷プロパティ属性の抽出
	      サポート属性以外の属性名を取り出す
	*/
	public static List extractProperty(Request req, String[] supported) {
		//  reqの属性名のうちsupported中に含まれないものをArrayListにして返す
		List propsList = new ArrayList();
		for (int i = 0 ; i < req.getAttributeList().length ; i++) {
			propsList.add(req.getAttributeList()[i]);
		}

		for (int i = 0 ; i < supported.length ; i++) {
			// List.remove(Object) drops only the first equal entry and compares case-sensitively.
			// An attribute stays a property unless its name exactly matches a supported entry.
			propsList.remove(supported[i]);
		}

		return propsList;
	}


	/*
	  属性名に対応するIDをOastAttributeTableから取得し、
	  PrintPropertiesを作成する
	*/
	public static PrintProperties createProperty(Request req, List propsList)
				throws ConnectorException, OastCfxException {

		OastAttributeTable oat = new OastAttributeTable();
		PrintProperties prop = new PrintProperties();

		//PrintPropertiesの設定
		Iterator propsItr = propsList.iterator();
		while(propsItr.hasNext()) {
			String attr = (String) propsItr.next();
			String value = req.getAttribute(attr);
	
			if(value != null) {
				value = value.trim();
	
				// Example: PRT_COPYCOLLATE=" Yes " is trimmed and becomes "true". Values other
				// than YES or NO pass on unchanged.
				if(attr.equals("PRT_COPYCOLLATE")) {
					//  PRT_COPYCOLLATEのときはYES、NOをTrue、Falseに変換
					if(value.equalsIgnoreCase("YES"))
						value = "true";
					else if(value.equalsIgnoreCase("NO"))
						value = "false";
				}
			}

			Field oatF = null;
			try {
				// getField sees only public fields, so PRT_COPYCOLLATE needs a public
				// ID_PRT_COPYCOLLATE.
				oatF = oat.getClass().getField("ID_" + attr);
			}
			catch(NoSuchFieldException nsfe) {
				//  予約名に一致するIDが見つからない場合
				throw new OastCfxException(OastCfxException.OACF_ERROR_NOT_SUPPORTED,
					 					   new String[]{attr});
			}

			int id;
			try {
				// A field whose type cannot widen to int makes getInt throw
				// IllegalArgumentException, reported as an internal error.
				id = oatF.getInt(oat);
			}
			catch(IllegalArgumentException iae) {
				throw new OastCfxException(OastCfxException.OACF_ERROR_INTERNAL,
      									   iae);
			}
			catch(IllegalAccessException iae){
				throw new OastCfxException(OastCfxException.OACF_ERROR_INTERNAL,
							       		   iae);
			}

			// A value for which getAttribute returned null reaches setProperty as null.
			prop.setProperty(id, value);
		}
		return prop;
	}
}
