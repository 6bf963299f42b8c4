/*
 * Builds the validAtt output array from a list of attribute ids. Each id is loaded as a
 * FrameTbCnAttribute. Only attributes that exist and have a non-empty parse class are copied into
 * a validAtt element, which also gets its FrameTbCnAttrValue rows as attValues. Any failure is
 * logged and rethrown as AppException 10500002.
 */
package com.telsanex.right.cf.service;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.exception.AppException;
import com.telsanex.common.util.dbUtil.CommonService;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.entity.FrameTbCnAttrValue;
import com.telsanex.right.cf.entity.FrameTbCnAttribute;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 通用属性
 */
public class AttributeImp extends BaseImp {
	public static final Logger log = Logger.getLogger(WebValidImp.class);

	public DynaBeanPoson execute(AbstractParser parser) throws PosonException {
		try {
			DynaBeanPoson in = parser.getInBean();
			String[] attrIds = in.getStringValueByName("attrId");
			DynaBeanPoson out = parser.getAppConfig().getOut().newEntityInstance();
			String propertyName = "validAtt";
			List validAttList = new ArrayList(attrIds.length);
			// The output keeps input order but drops skipped ids without leaving gaps: for attrIds
			// [3,8] with 3 missing, validAtt holds one element, for 8.
			for (int i = 0; i < attrIds.length; i++) {
				CommonService cs = new CommonService();
				// A non-numeric id throws NumberFormatException here, which the catch below turns
				// into the 10500002 AppException.
				FrameTbCnAttribute attr = (FrameTbCnAttribute) cs.getHibernateTemplate().get(FrameTbCnAttribute.class, Integer.valueOf(attrIds[i]));
				if (attr != null && (!StringUtil.isEmpty(attr.getParseClass()))) {
					DynaBeanPoson attrOut = out.getDynaClassPoson().newPropertyValueInstance(propertyName);
					attrOut.setValueByJaveBean(attr);
					@SuppressWarnings("unchecked")
					List<FrameTbCnAttrValue> attrValues = cs.getHibernateTemplate().find("from FrameTbCnAttrValue where attr_id=?", new Object[] { attr.getId() });
					// attValues is set only when the attribute has at least one value row;
					// otherwise the element carries no attValues property.
					if (attrValues != null && attrValues.size() > 0) {
						String valuesName = "attValues";
						DynaBeanPoson[] valueOuts = new DynaBeanPoson[attrValues.size()];
						for (int v = 0; v < attrValues.size(); v++) {
							FrameTbCnAttrValue attrValue = attrValues.get(v);
							valueOuts[v] = attrOut.getDynaClassPoson().newPropertyValueInstance(valuesName);
							valueOuts[v].setValueByJaveBean(attrValue);
						}
						attrOut.setValueByName(valuesName, valueOuts);
					}

					validAttList.add(attrOut);
				}
			}
			DynaBeanPoson[] outArray = new DynaBeanPoson[validAttList.size()];
			validAttList.toArray(outArray);
			out.setValueByName(propertyName, outArray);

			return out;
		} catch (Exception e) {
			e.printStackTrace();
			log.error("10500002", e);
			throw new AppException("10500002", "获取属性信息出错", e);
		}
	}

}
