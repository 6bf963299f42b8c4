/*
 * Collects the distinct product types of every front menu bound to a function id. It queries the
 * dbframe database for the FrameTbFpFrontWeburl ids with that FunctionId and reads each menu from
 * the cache. A menu without a product type inherits one from its nearest ancestor that has one.
 * The set is written to the output's productType alias; an empty funId or no matching menus leaves
 * it unset.
 */
package com.telsanex.right.cf.service;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.HibUtils;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.util.CacheLoaderForAppAdmin;
import com.telsanex.web.service.FrameTbFpFrontWeburlCacheManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 
 * 功能对应的产品类型
 * 
 */

public class FunIdProductTypeMapImp extends BaseImp {

	/**
	 * log4j
	 */
	static final Logger log = Logger.getLogger(FunIdProductTypeMapImp.class);

	public DynaBeanPoson execute(AbstractParser parser) throws PosonException {
		DynaBeanPoson in = parser.getInBean();
		if (log.isDebugEnabled()) {
			log.debug("=====in:" + in.toString());
		}
		String funId = in.getSingerStringValueByName("funId");
		DynaBeanPoson out = parser.getAppConfig().getOut().newEntityInstance();
		if (!StringUtil.isEmpty(funId)) {
			DbUtil du = JdbcUtil.initDbUtil("dbframe");
			List<Integer> ids = HibUtils.find(du.getSe(), "select Id from FrameTbFpFrontWeburl where FunctionId=?", new Object[] { Integer
					.valueOf(funId) });
			if (ids != null && ids.size() > 0) {
				String id = null;
				int size=ids.size();
				Set productTypes = new HashSet();
				String productType=null;
				FrameTbFpFrontWeburlCacheManager.FrameTbFpFrontWeburlCacheObj menuObj=null;
				for (int i = 0; i <size; i++) {
					id=String.valueOf(ids.get(i));
					menuObj = CacheLoaderForAppAdmin.loadFrameTbFpFrontWeburlCacheObj(id);
					productType=menuObj.getWebMenu().getProductType();
					// Climbs parents until a type is found or the current id is -1; for example,
					// menu 12 without a type whose parent 4 has type A contributes A. The entry
					// for -1 is itself loaded before the loop stops.
					while(StringUtil.isEmpty(productType)&&!"-1".equals(id)){  //获得菜单的父亲的ProductType
						id=menuObj.getWebMenu().getParentid().toString();
						menuObj = CacheLoaderForAppAdmin.loadFrameTbFpFrontWeburlCacheObj(id);
						productType=menuObj.getWebMenu().getProductType();
					}
					if(!StringUtil.isEmpty(productType))productTypes.add(productType);
				}
				// The HashSet removes duplicates, so two menus of type A give one A, but the order
				// of the array is not fixed.
				out.setValueByAliasName("productType", productTypes.toArray());
			}

		}
		if (log.isDebugEnabled()) {
			log.debug("=====out:" + out.toString());
		}
		return out;
	}

}
