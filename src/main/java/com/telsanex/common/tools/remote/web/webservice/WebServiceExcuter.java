/*
 * Runs applications on a remote web application through the ProxyWebSerivce client built in init.
 * exe wraps the caller's bean in the origin input class together with ClientInfo and ControlInfo.
 * exeOrigin converts that bean to a FRAME_ROOT string, and exe(String) sends it via doService and
 * converts the reply back. Class definitions come either from the local config cache or, through
 * getOrigin, from the remote service. init must run before any remote call.
 */
package com.telsanex.common.tools.remote.web.webservice;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.ConfigCacheHelper;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.exception.AppException;
import com.telsanex.common.tools.remote.web.AppClassManager;
import com.telsanex.common.tools.remote.web.AppExcutor;

import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * @description 通过web service ProxyWebSerivce 调用远程web应用的app;
 * webInit.properties 中的 url, userName/password(Crypto43DES密文, 解密后放入SOAP头), timeout(毫秒)
 */
public class WebServiceExcuter extends AppExcutor {

	private static final long serialVersionUID = 1L;
	/** 日志句柄 */
	protected static final Logger log = Logger.getLogger(WebServiceExcuter.class);

	/**
	 * Client created by init; null until then.
	 */
	protected ProxyWebSerivce service;

	/**
	 * 根据设定值创建带超时和用户验证(SoapHeader)的web service客户端
	 */
	public void init(Properties p) throws PosonException {
		try {
			// timeout must be an integer number of milliseconds; a missing or bad value fails
			// parseInt and is reported as error 19900003, like any other client creation error.
			service = (ProxyWebSerivce) new WebAuthHandler().invoke(ProxyWebSerivce.class, p.getProperty("url"),
					p.getProperty("userName"), p.getProperty("password"), Integer.parseInt(p.getProperty("timeout")));
		} catch (Exception e) {
			log.error("创建web service客户端出错", e);
			throw new AppException("19900003", "创建web service客户端出错:" + e.getMessage(), e);
		}
	}

	/**
	 * 执行一个app服务: FRAME_ROOT xml 经 doService 发送
	 */
	public DynaBeanPoson exe(DynaBeanPoson in, ClientInfo cinfo, PageInfo pinfo, String appKey) throws PosonException {
		// The origin class wraps the entity: the caller's bean becomes the single value of the
		// entity property, with ClientInfo and ControlInfo beside it.
		DynaClass inclass = getOriginInDynaClass(appKey);
		DynaBeanPoson dbp = inclass.newInstancePoson();
		inclass.findEntityProperty().setDynaBeanValues(dbp, new DynaBeanPoson[] { in });
		setClientInfo(inclass, dbp, cinfo);
		// ControlInfo is created from the origin class and given only the appKey, as a one-element
		// array.
		DynaBeanPoson cin = inclass.newPropertyValueInstance("ControlInfo");
		cin.setValueByAliasName("appKey", new String[] { appKey });
		dbp.setValueByAliasName("ControlInfo", new DynaBeanPoson[] { cin });
		return exeOrigin(dbp, appKey);
	}

	private void setClientInfo(DynaClass inclass, DynaBeanPoson dbp, ClientInfo cinfo) throws PosonException {
		// A null cinfo leaves ClientInfo unset rather than failing.
		if (cinfo != null) {
			DynaBeanPoson cin = inclass.newPropertyValueInstance("ClientInfo");
			cin.setValueByAliasName("areaCode", new String[] { cinfo.getAreaCode() });
			cin.setValueByAliasName("clientId", new String[] { cinfo.getClientId() });
			cin.setValueByAliasName("clientType", new String[] { cinfo.getClientType() });
			dbp.setValueByAliasName("ClientInfo", new DynaBeanPoson[] { cin });
		}
	}

	public DynaBeanPoson exeOrigin(DynaBeanPoson in, String appKey) throws PosonException {
		return exe(DynaBeanConvert.getStrAndDynaClassStr(in));
	}

	/**
	 * @param comXml FRAME_ROOT xml (DynaBeanConvert)
	 */
	public DynaBeanPoson exe(String comXml) throws PosonException {
		try {
			// The reply XML is converted back into a DynaBeanPoson; any failure along the way,
			// remote or in conversion, is logged and rethrown as error 19900004.
			return (DynaBeanPoson) DynaBeanConvert.strToDynBeanPoson(service.doService(comXml));
		} catch (Exception e) {
			log.error("", e);
			throw new AppException("19900004", "调用远程web service异常:" + e.getMessage(), e);
		}
	}

	public String exe(String appKey, String comXml) throws PosonException {
		try {
			// Passes appKey and XML through unchanged and returns the raw reply string.
			return service.doService(appKey, comXml);
		} catch (Exception e) {
			log.error("", e);
			throw new AppException("19900004", "调用远程web service异常:" + e.getMessage(), e);
		}
	}

	public Object doService(String appKey, Object xml, int callType) throws PosonException {
		try {
			return service.doService(appKey, xml, callType);
		} catch (Exception e) {
			log.error("", e);
			throw new AppException("19900004", "调用远程web service异常:" + e.getMessage(), e);
		}
	}

	/**
	 * web service 没有 http 映射请求的操作, 同 LocalExcutor 在本应用执行
	 */
	public DynaBeanPoson exeHttpReq(String httpReq) throws PosonException {
		// Handled by the framework's own AppExcutor in the control package, a different class from
		// the imported AppExcutor this class extends.
		return com.telsanex.common.frame.app.control.excutor.AppExcutor.excuteXmlMappingRequest(httpReq);
	}

	/**
	 * Returns a bean of the origin input class carrying only ClientInfo, without the entity or the
	 * ControlInfo that exe adds.
	 */
	public DynaBeanPoson createInDynaBean(String appKey, ClientInfo cinfo, PageInfo pinfo) throws PosonException {
		DynaClass inclass = getOriginInDynaClass(appKey);
		DynaBeanPoson in = inclass.newInstancePoson();
		setClientInfo(inclass, in, cinfo);
		return in;
	}

	public DynaClass getOutDynaClass(String appKey) throws PosonException {
		// Callers get only the entity class nested inside the origin class, matching the bean they
		// pass to exe.
		return getOriginOutDynaClass(appKey).findEntityDynaClass();
	}

	public DynaClass getInDynaClass(String appKey) throws PosonException {
		return getOriginInDynaClass(appKey).findEntityDynaClass();
	}

	public DynaClass getOriginInDynaClass(String appKey) throws PosonException {
		// The cache key is the AppClassManager type prefix, an underscore and the appKey; this
		// reads the local cache, not the remote service.
		return (DynaClass) ConfigCacheHelper.getVObj(AppClassManager.type_in + "_" + appKey, AppClassManager.class);
	}

	public DynaClass getOriginOutDynaClass(String appKey) throws PosonException {
		return (DynaClass) ConfigCacheHelper.getVObj(AppClassManager.type_out + "_" + appKey, AppClassManager.class);
	}

	public DynaClass getOriginIn(String appKey) throws PosonException {
		return getOrigin(appKey, ProxyWebSerivce.IN_CLASS);
	}

	public DynaClass getOriginOut(String appKey) throws PosonException {
		return getOrigin(appKey, ProxyWebSerivce.OUT_CLASS);
	}

	/**
	 * Fetches the class description from the remote service as a string, parses it and converts it
	 * to the framework's DynaClass. Both IN_CLASS and OUT_CLASS go through service.getInDynaClass,
	 * with the type argument selecting which one.
	 */
	private DynaClass getOrigin(String appKey, int type) throws PosonException {
		try {
			return DynaBeanConvert.dynaClassToFrame(DynaBeanConvert.strToDynaClass(service.getInDynaClass(appKey, type)));
		} catch (Exception e) {
			log.error("", e);
			// Failures use the same code 19900004 as the remote calls.
			throw new AppException("19900004", "获取远程app配置class异常:" + e.getMessage(), e);
		}
	}
}
