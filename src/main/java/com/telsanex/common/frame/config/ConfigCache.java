/*
 * Static lookups that fetch configuration objects through ConfigCacheHelper.getVObj. Each lookup
 * uses a string key and one manager class: AppConfigManager for application implementations,
 * AppXmlManager for application XML documents and ItConfigManager for interface services.
 */
package com.telsanex.common.frame.config;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.ConfigCacheHelper;
import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.it.control.util.AbstractService;

import java.io.Serializable;
import java.util.Hashtable;

import org.dom4j.Document;

public class ConfigCache implements Serializable {
	private static final Hashtable Services = new Hashtable();
	private static final Hashtable appImp = new Hashtable();
	
	
	

	/* AppEnity 的实现类 */
	public static final AppConfig getAppImp(String serviceKey) {

		try {
			// A lookup failure returns null, so callers must check the result.
			return (AppConfig) ConfigCacheHelper.getVObj(serviceKey,
					AppConfigManager.class);
		} catch (PosonException e) {
			return null;
		}

	}
	/*应用 XML */
	public static final Document getAppXml(String appKey) throws PosonException {

		try {
			return (Document) ConfigCacheHelper.getVObj(appKey,
        			AppXmlManager.class);
		} catch (PosonException e) {
			
			// Unlike the other lookups, failures here go to the caller.
			throw e;
		}

	}
	/*接口配置信息*/
	public static final AbstractService getServices(String serviceName) {
		try {
			return (AbstractService) ConfigCacheHelper.getVObj(serviceName,
					ItConfigManager.class);
		} catch (PosonException e) {
			// The stack trace goes to stderr and the caller receives null instead of the
			// exception.
			e.printStackTrace();
			return null;
		}

	}

	
	
	
	
	
	public static void main(String[] args) {
		String serviceName="CheckPwdSubs643";
		AbstractService as = ConfigCache.getServices(serviceName);
		System.out.println(as);
	}
}
