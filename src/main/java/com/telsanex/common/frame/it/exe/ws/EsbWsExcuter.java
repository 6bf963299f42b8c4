/*
 * Calls an ESB web service through WebServiceEsbClientHelper and adds a user name and password
 * chosen from the adminSet configuration. execute accepts a DynaBean (parsed by the interface
 * type), a String, or a TypedString (via toString), and all three reach callEs. Other types are
 * logged and return null. callEs gathers endpoint settings from area configuration, resolves
 * credentials, and passes everything with the read timeout to the helper.
 */
package com.telsanex.common.frame.it.exe.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.frame.util.Crypto43DES;
import com.telsanex.common.frame.util.WebServiceEsbClientHelper;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

import weblogic.wtc.jatmi.TypedString;

/**
 * ESB对接客户端工具类
 * 接口配置时，服务方法、命名空间等一些信息只能配置成模式“web.service.XXX”（XXX为属性名，如：web.service.url）模式的配置值，
 * 否则系统无法自动获取。
 *   
 */
public class EsbWsExcuter extends AbstractExcuter {
	private static final Logger log = Logger.getLogger(AbstractExcuter.class);

	/**
	 * input will be DynaBean, String or TypedString
	 * output will be the content which has been post to url
	 */
	public Object execute(Map inits, Object paras) throws PosonException {
		// DynaBean is tested first and dispatched to the typed overload, where parsing errors
		// propagate as PosonException.
		if(paras instanceof DynaBean){
			return execute(inits,(DynaBean)paras);
		}else if(paras instanceof String){
			return callEs((String)paras);
		}
		else if(paras instanceof TypedString){
			return callEs(((TypedString)paras).toString());
		}
		log.debug("不支持ESB webservice请求参数类型！");
		return null;
	}

	/**
	 * input will be DynaBean
	 * output will be the content which has been post to url
	 */
	public Object execute(Map inits, DynaBean paras) throws PosonException {
		String queryWsParam = (String) getInterfaceType().parseParas(paras);
		return callEs(queryWsParam);
	}

	protected String callEs(String queryWsParam) throws PosonException {
		try {
			String url = getAreaCfg("web.service.url");
			String soapAction = getAreaCfg("web.service.soapAction");
			String soapType = getAreaCfg("web.service.soapType");

			String nameSpace = getAreaCfg("web.service.nameSpace");
			String method = getAreaCfg("web.service.method");

			// 读取超时时间，默认60s
			int SoTimeout = StringUtil.strToInt(StringUtil.handleNULL(getAreaCfg("web.service.SoTimeout"), "60000"));
			// ESB接口请求用户名，密码，通过管理后台设置
			CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
			// The web_syscode value picks the credentials. wap or sms switch to that channel's
			// code and decrypted password. Any other value, say X, is replaced by X_syscode and
			// X_syspwd only when both of those are non-empty.
			String userName = StringUtil.handleNULL(cf.getContentValueByCode("web_syscode"),"GDWEBIBSS");
			String passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("web_syspwd")),"WEB_SYSPWD_PLACEHOLDER");
			if ("wap".equals(userName)) {
				userName = StringUtil.handleNULL(cf.getContentValueByCode("wap_syscode"),"GDWAPIBSS");
				passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("wap_syspwd")),"WAP_SYSPWD_PLACEHOLDER");
			} else if ("sms".equals(userName)) {
				userName = StringUtil.handleNULL(cf.getContentValueByCode("sms_syscode"),"GDSMSNET");
				passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("sms_syspwd")),"SMS_SYSPWD_PLACEHOLDER");
			} else {
				// 可单独配置请求用户名和密码，_syscode和_syspwd分别是用户名和密码的配置
				String sysUserName = cf.getContentValueByCode(userName + "_syscode");
				String sysPassowrd = Crypto43DES.decryptToString(cf.getContentValueByCode(userName + "_syspwd"));
				// Overriding needs both values. If only one is set, the web_syscode user and
				// web_syspwd password are kept together.
				if (sysUserName != null && !"".equals(sysUserName) && sysPassowrd != null && !"".equals(sysPassowrd)) {
					userName = sysUserName;
					passWord = sysPassowrd;
				}	
			}
			// 针对qryPreProdPresentRequest接口特殊处理
			String bodyNodeFlag = getAreaCfg("GetBodyNode");
			log.debug("**qryPreProdPresentRequest接口特殊处理标识："+bodyNodeFlag);
			// GetBodyNode is passed through unchanged; its effect is decided inside the helper.
			String result = WebServiceEsbClientHelper.callWebService(url, soapAction, nameSpace, method,userName,passWord,queryWsParam, soapType, bodyNodeFlag, SoTimeout);
			return result;
		} catch(PosonException e) {
			log.error("ESB服务接口服务错误!", e);
			throw e;
		} catch (Exception e) {
			log.error("ESB服务接口服务错误!", e);
			throw new PosonException("O00202", "ESB服务接口服务错误!", e);
		}
	}

}
