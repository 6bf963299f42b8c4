/*
 * Concrete SingleObjManager whose loadVObj and storeVObj both just return null.
 */
package com.telsanex.common.cache1;

import com.telsanex.common.PosonException;

/**hibernate 数据库方式缓存对象
 */
public class HibObjManager extends SingleObjManager{

	public Object loadVObj(String id) throws PosonException {
		return null;
	}

	public String storeVObj(Object vObj) throws PosonException {
		return null;
	}



}
