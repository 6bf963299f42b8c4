/*
 * Static lookups for interface configuration through ConfigCacheHelper: services through
 * ItConfigManager, and log strategies through ItLogStratManager keyed by interface and area code.
 */
package com.telsanex.common.frame.config;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.ConfigCacheHelper;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.model.ItLogStratBean;
import com.telsanex.common.util2.StringUtil;

public class ItConfigCache {
	
	/**
	 * Area code used when the caller passes an empty one.
	 */
	public static final String defaultAreaCode="0000";
	
	public static final AbstractService getServices(String serviceName) {
		try {
			return (AbstractService) ConfigCacheHelper.getVObj(serviceName,
					ItConfigManager.class);
		} catch (PosonException e) {
			e.printStackTrace();
			// Any lookup failure is printed and returned as null.
			return null;
		}

	}
	
	/**
	 * 获取接口日志策略
	 * @param itKey
	 * @param areaCode
	 * @return 找到对应策略，则返回该策略；否则，返回接口的默认策略
	 */
	public static final ItLogStratBean getLogStrat(String itKey,String areaCode) {
		ItLogStratBean obj =null;
		if(StringUtil.isEmpty(areaCode)){
			areaCode=defaultAreaCode;
		}
		try {
			StringBuffer logStratKey= new StringBuffer();
			
			// The key is the interface key and area code joined by a comma; for example itKey
			// "A01" with an empty area code gives "A01,0000".
			logStratKey.append(itKey).append(",").append(areaCode);
			obj=  (ItLogStratBean) ConfigCacheHelper.getVObj(logStratKey.toString(),
					ItLogStratManager.class);
		} catch (PosonException e) {
			// Any lookup failure returns ItLogStratManager.getDefaultLogStrat() instead of
			// throwing.
			obj= ItLogStratManager.getDefaultLogStrat();
		}
		return obj;

	}

}
