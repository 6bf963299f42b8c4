package com.telsanex.common.util.dbUtil;

import com.telsanex.common.struts.BaseService;

import org.hibernate.Session;

/**   
* @Title CommonService.java
* @Description 用此类获取EECC3现有SESSION freamwork SESSION Connection获取。
*/
public class CommonService extends BaseService {

	/**
	 * Adds no behavior beyond making getSession callable as a public method.
	 */
	@Override
	public Session getSession() {
		return super.getSession();
	}
	
}
