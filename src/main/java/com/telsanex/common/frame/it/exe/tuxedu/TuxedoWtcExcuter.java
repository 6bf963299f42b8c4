/*
 * Calls a Tuxedo service through WebLogic WTC. execute reads the JNDI name and the service name
 * from area configuration, and getContext builds an InitialContext from optional area-configured
 * JNDI settings to look up the TuxedoConnectionFactory. The input is sent with tpcall as a
 * TypedString and the reply buffer is returned as a TypedString. Once a connection is obtained, it
 * is terminated in finally whether the call succeeds or throws. The DynaBean overload first
 * converts its parameters through the interface type's parseParas.
 */
package com.telsanex.common.frame.it.exe.tuxedu;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.log.AppLogger;
import com.telsanex.common.util2.StringUtil;

import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

import weblogic.wtc.gwt.TuxedoConnection;
import weblogic.wtc.gwt.TuxedoConnectionFactory;
import weblogic.wtc.jatmi.Reply;
import weblogic.wtc.jatmi.TPException;
import weblogic.wtc.jatmi.TypedString;

/**
 * 通过WTC调用tuxedo服务：按WTCTuxedoConnection查找TuxedoConnectionFactory，
 * 服务名取serverName，没有配置时取defaultServiceName()
 */
public class TuxedoWtcExcuter extends AbstractExcuter {
	private static final long serialVersionUID=1l;
	public static Logger log = AppLogger.getLoggerByClass(TuxedoWtcExcuter.class);
	public final static String WTCTuxedoConnection = "WTCTuxedoConnection";
	public final static String serverName = "serverName";
	/**
	 * Pairs each area configuration key with the JNDI environment property it sets; a key whose
	 * value is empty is left out, so InitialContext uses its own environment for it.
	 */
	private final static String[][] contextKeys = {
			{"Context.INITIAL_CONTEXT_FACTORY", Context.INITIAL_CONTEXT_FACTORY},
			{"Context.PROVIDER_URL", Context.PROVIDER_URL},
			{"Context.SECURITY_PRINCIPAL", Context.SECURITY_PRINCIPAL},
			{"Context.SECURITY_CREDENTIALS", Context.SECURITY_CREDENTIALS}};

	/** 没有配置serverName时调用的tuxedo服务 */
	protected String defaultServiceName() {
		return null;
	}

	public boolean checkInitPara(Map inits) throws PosonException {
		return true;
	}

	public Object execute(Map inits, DynaBean paras) throws PosonException {
		return execute(inits, getInterfaceType().parseParas(paras));
	}

	public Object execute(Map inits, Object oriParas) throws PosonException {
		// Without area configuration, the factory is looked up under
		// tuxedo.services.TuxedoConnection and the service name comes from defaultServiceName(),
		// which returns null in this class.
		String namespace = getAreaCfg(WTCTuxedoConnection, "tuxedo.services.TuxedoConnection");
		String serviceName = getAreaCfg(TuxedoWtcExcuter.serverName, defaultServiceName());
		TuxedoConnection conn = null;
		try {
			TuxedoConnectionFactory tcf = getContext(namespace);
			conn = tcf.getTuxedoConnection();
			TypedString in = null;
			// Only String, char[] and TypedString inputs are converted; any other type leaves in
			// null, and it is passed to tpcall as is.
			if(oriParas instanceof String){
				in = new TypedString((String)oriParas);
			}else if(oriParas instanceof char[]){
				in = new TypedString(new String((char[])oriParas));
			}else if(oriParas instanceof TypedString){
				in = (TypedString) oriParas;
			}
			if (log.isDebugEnabled()) {
				log.debug("系统调用wtc接口[" + serviceName + "]得输入参数为 \n" + in);
			}
			Reply reply = conn.tpcall(serviceName, in, 0);
			TypedString result = (TypedString) reply.getReplyBuffer();
			if (log.isDebugEnabled()) {
				log.debug("系统调用wtc接口得返回参数为 \n" + result);
			}
			return result;
		} catch (NamingException e) {
			throw new ASException("AS00005", "接口调用查找JNDI出错", e);
		} catch (TPException e) {
			throw new ASException("AS00006", "接口调用出错", e);
		} finally {
			if (conn != null) {
				conn.tpterm();
			}
		}
	}

	protected TuxedoConnectionFactory getContext(String namespace) throws NamingException {
		Hashtable hash = new Hashtable();
		for (int i = 0; i < contextKeys.length; i++) {
			String value = getAreaCfg(contextKeys[i][0], null);
			if (!StringUtil.isEmpty(value)) {
				hash.put(contextKeys[i][1], value);
			}
		}
		Context ctx = new InitialContext(hash);
		try {
			return (TuxedoConnectionFactory) ctx.lookup(namespace);
		} finally {
			ctx.close();
		}
	}
}
