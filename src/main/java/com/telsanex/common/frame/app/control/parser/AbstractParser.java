/*
 * Base for input parsers: a subclass's parser(Object) fills clientInfo, controlInfo, pageInfo and
 * inBean. The base resolves the app configuration for appKey through ConfigCache and picks the
 * area implementation by clientInfo's area code. Callers use parserAndInit to parse and then fail
 * when no configuration exists, and createResult to shape the output, which by default returns the
 * bean unchanged.
 */
package com.telsanex.common.frame.app.control.parser;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.app.imp.ImpConfig;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.exception.ConfigException;

import java.util.Map;

/**
 * App输入的解析基类：解析输入，并给出app配置、地区实现类、客户端信息
 */
public abstract class AbstractParser {

	/**
	 * 没有地区编码时使用的地区
	 */
	public static final String defaultAreaCode = "0000";

	protected String appKey;

	protected AppConfig appConfig;

	protected ControlInfo controlInfo;

	protected ClientInfo clientInfo;

	protected PageInfo pageInfo;

	protected DynaBeanPoson inBean;

	public AbstractParser() {
	}

	public AbstractParser(String appKey) {
		this.appKey = appKey;
		this.appConfig = ConfigCache.getAppImp(appKey);
	}

	/**
	 * 解析输入
	 */
	public abstract void parser(Object o) throws PosonException;

	/**
	 * 解析输入并检查app配置
	 */
	public void parserAndInit(Object o) throws PosonException {
		parser(o);
		if (getAppConfig() == null)
			throw new ConfigException("10100031", "Appkey[" + appKey + "] 不存在或者配置错误!", null);
	}

	public AppConfig getAppConfig() {
		// Retries the ConfigCache lookup while the cached value is still null, so a configuration
		// missing at construction can be found later; with the no-argument constructor appKey
		// stays null and this returns null.
		if (appConfig == null && appKey != null) {
			appConfig = ConfigCache.getAppImp(appKey);
		}
		return appConfig;
	}

	/**
	 * 当前地区的实现配置，没有则取默认地区的，都没有返回null
	 */
	public ImpConfig getAealImpConfig() {
		AppConfig ac = getAppConfig();
		if (ac == null || ac.getAllImps() == null)
			return null;
		Map imps = ac.getAllImps();
		ImpConfig ic = null;
		// The client's area code is tried first; for example, area "0571" with no entry in
		// getAllImps falls back to the "0000" entry, and null is returned if that is missing too.
		if (clientInfo != null && clientInfo.getAreaCode() != null)
			ic = (ImpConfig) imps.get(clientInfo.getAreaCode());
		if (ic == null)
			ic = (ImpConfig) imps.get(defaultAreaCode);
		return ic;
	}

	/**
	 * 把执行结果转换为调用方要的形式
	 */
	public Object createResult(DynaBeanPoson bean) throws PosonException {
		return bean;
	}

	public String getAppKey() {
		return appKey;
	}

	public ClientInfo getClientInfo() {
		return clientInfo;
	}

	public ControlInfo getControlInfo() {
		return controlInfo;
	}

	public DynaBeanPoson getInBean() {
		return inBean;
	}
}
