/*
 * Calls a Tuxedo service through WebLogic's WTC gateway while reusing lookups. init builds one
 * JNDI InitialContext per instance and keeps it in ctx, and getTuxedoConnectionFactory caches each
 * factory it looks up by JNDI name in a static table shared by all instances. Both execute paths
 * call init, fetch the factory, open a TuxedoConnection, tpcall the configured service with a
 * TypedString and terminate the connection in finally. Any naming or TPException failure clears
 * ctx and the cached factory for that name before rethrowing as an ASException, so the next call
 * rebuilds both.
 */
package com.telsanex.common.frame.it.exe.tuxedu;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.log.AppLogger;
import com.telsanex.common.log.LoggerHelper;
import com.telsanex.common.util.dbUtil.SessionFactory;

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

public class TuxedoWtcCfj extends AbstractExcuter{
	private static final long serialVersionUID=1l;
	public static Logger log = AppLogger.getLoggerByClass(TuxedoWtcCfj.class);
	public final static String WTCTuxedoConnection = "WTCTuxedoConnection";
	public final static String serverName = "serverName";
	/**
	 * Created by init only while it is null, and reset to null by exeptionDo.
	 */
	public Context ctx=null;
	/**
	 * Static cache of factories keyed by JNDI name, shared across instances. The field has the
	 * same simple name as the WTC type: in expressions such as TuxedoConnectionFactory.get the
	 * name resolves to this field, while in casts and declarations it names the type.
	 */
	public static Hashtable TuxedoConnectionFactory =new Hashtable();
	
	public static void main(String[] args) {
	}

	@Override
	public void destroy() {
	}

	@Override
	public Object execute(Map inits, DynaBean paras) throws PosonException {
		 Reply reply = null;
		 TypedString result = null;
		 TuxedoConnectionFactory tcf = null;
		 TuxedoConnection conn = null;
		 // There are no fallback names here, unlike TuxedoMobile; checkInitPara requires both keys
		 // to be configured.
		 String namespace =getAreaCfg(WTCTuxedoConnection,(String) inits.get(WTCTuxedoConnection));
		 String serviceName =getAreaCfg(TuxedoWtcCfj.serverName, (String) inits.get(TuxedoWtcCfj.serverName));
		try {
			 TypedString in = (TypedString) getInterfaceType().parseParas(paras);
			 // init must run before getTuxedoConnectionFactory, because a cache miss looks the
			 // factory up through ctx.
			 init(inits);
			 // Closing the database session is best-effort: any Throwable is logged and the call
			 // carries on.
			 try {
				 SessionFactory.closeSession();
			 } catch(Throwable th){
				 log.error("", th);
			 }
			 if (log.isDebugEnabled()) {
				 log.debug("running interfaceInits \n" + LoggerHelper.logMap(inits));
			 }
			 if (log.isDebugEnabled()) {
				 log.debug("\n namespace="+namespace);
				 log.debug("\n serviceName="+serviceName);
			 }
			 tcf = getTuxedoConnectionFactory(namespace);
			 conn = tcf.getTuxedoConnection();
			 if (log.isDebugEnabled()) {
				 log.debug("系统调用wtc接口得输入参数为 \n" + (in));
			 }
			 // Calls the service with no flags set and casts the reply buffer to TypedString.
			 reply = conn.tpcall(serviceName, in, 0);
			 result = (TypedString) reply.getReplyBuffer();
			 if (log.isDebugEnabled()) {
				 log.debug("系统调用wtc接口得返回参数为 \n" + (result));
			 }
		} catch (NamingException e) {
			exeptionDo(namespace,e, "AS00005", "接口调用查找JNDI出错");
		} catch (TPException e) {
			exeptionDo(namespace,e, "AS00006", "接口调用出错");
		}finally {
			reply = null;
			if (conn != null) {
				conn.tpterm();
				conn = null;
			}
		}
	return result;
	}
	
	protected void exeptionDo(String namespace,Exception e, String excode, String exdes)
	throws ASException {
		// drop the cached context and factory so the next call looks them up again
		ctx = null;
		// Only this namespace's factory is removed; factories cached under other names stay.
		if (TuxedoConnectionFactory.containsKey(namespace)) {
			TuxedoConnectionFactory.remove(namespace);
		}
		throw new ASException(excode, exdes, e);
	}

	@Override
	public boolean checkInitPara(Map inits) throws PosonException {
		// Never returns false: either both keys are present, or ConfigException AS00004 is thrown.
		if(inits.containsKey(WTCTuxedoConnection)&&inits.containsKey(serverName)){
			return true;
		}else{
			throw new ConfigException(
					"AS00004","配置接口的初始化参数不合法",null);
		}
		
	}
	
	/**
	 * Does nothing while ctx is set. Unlike configure in TuxedoMobile, all four properties are put
	 * into the table whatever their values, and the context is always built from that table.
	 */
	public void init(Map inits) throws NamingException {
		if(ctx==null){
			Hashtable hash=new Hashtable();
			if(inits!=null){
				String INITIAL_CONTEXT_FACTORY=getAreaCfg("Context.INITIAL_CONTEXT_FACTORY",(String) inits.get("Context.INITIAL_CONTEXT_FACTORY"));
				if (log.isDebugEnabled()) {
					log.debug("INITIAL_CONTEXT_FACTORY="
							+ INITIAL_CONTEXT_FACTORY);
				}
				hash.put(Context.INITIAL_CONTEXT_FACTORY,
						INITIAL_CONTEXT_FACTORY);
				String SECURITY_PRINCIPAL=getAreaCfg("Context.SECURITY_PRINCIPAL",(String) inits.get("Context.SECURITY_PRINCIPAL"));
				if (log.isDebugEnabled()) {
					log.debug("SECURITY_PRINCIPAL=" + SECURITY_PRINCIPAL);
				}
				hash.put(Context.SECURITY_PRINCIPAL,
						SECURITY_PRINCIPAL);
				String PROVIDER_URL=getAreaCfg("Context.PROVIDER_URL",(String) inits.get("Context.PROVIDER_URL"));
				if (log.isDebugEnabled()) {
					log.debug("PROVIDER_URL=" + PROVIDER_URL);
				}
				hash.put(Context.PROVIDER_URL,
						PROVIDER_URL);
				String SECURITY_CREDENTIALS=getAreaCfg("Context.SECURITY_CREDENTIALS",(String) inits.get("Context.SECURITY_CREDENTIALS"));
				if (log.isDebugEnabled()) {
					log.debug("SECURITY_CREDENTIALS=******");
				}
				hash.put(Context.SECURITY_CREDENTIALS,
						SECURITY_CREDENTIALS);		
			}else{
				String INITIAL_CONTEXT_FACTORY=getAreaCfg("Context.INITIAL_CONTEXT_FACTORY");
				if (log.isDebugEnabled()) {
					log.debug("INITIAL_CONTEXT_FACTORY="
							+ INITIAL_CONTEXT_FACTORY);
				}
				hash.put(Context.INITIAL_CONTEXT_FACTORY,
						INITIAL_CONTEXT_FACTORY);
				String SECURITY_PRINCIPAL=getAreaCfg("Context.SECURITY_PRINCIPAL");
				if (log.isDebugEnabled()) {
					log.debug("SECURITY_PRINCIPAL=" + SECURITY_PRINCIPAL);
				}
				hash.put(Context.SECURITY_PRINCIPAL,
						SECURITY_PRINCIPAL);
				String PROVIDER_URL=getAreaCfg("Context.PROVIDER_URL");
				if (log.isDebugEnabled()) {
					log.debug("PROVIDER_URL=" + PROVIDER_URL);
				}
				hash.put(Context.PROVIDER_URL,
						PROVIDER_URL);
				String SECURITY_CREDENTIALS=getAreaCfg("Context.SECURITY_CREDENTIALS");
				if (log.isDebugEnabled()) {
					log.debug("SECURITY_CREDENTIALS=******");
				}
				hash.put(Context.SECURITY_CREDENTIALS,
						SECURITY_CREDENTIALS);		
			}
			ctx = new InitialContext(hash);
		}
	}
	
	protected TuxedoConnectionFactory getTuxedoConnectionFactory(String namespace) throws NamingException {
		// Example: the first call for a name misses the cache, looks the factory up through ctx
		// and stores it. Later calls for that name, from any instance, get the cached factory
		// until exeptionDo removes it.
		TuxedoConnectionFactory tf=(TuxedoConnectionFactory) TuxedoConnectionFactory.get(namespace);
		if(tf==null){
			tf = (TuxedoConnectionFactory) ctx.lookup(namespace);
			(AppLogger.getLoggerByClass(getClass())).info("init tuxedu wtc connection seccessfull");
			TuxedoConnectionFactory.put(namespace, tf);
		}
		return tf;
	}

	@Override
	public Object execute(Map inits, Object oriParas) throws PosonException {
		Reply reply = null;
        TypedString result = null;
        TuxedoConnectionFactory tcf = null;
        TuxedoConnection conn = null;
        // The names come from getAs().getInits(), while init receives the inits argument.
        String namespace =getAreaCfg(TuxedoWtcCfj.WTCTuxedoConnection,(String)getAs().getInits().get(TuxedoWtcCfj.WTCTuxedoConnection));
        String serviceName =getAreaCfg(TuxedoWtcCfj.serverName,(String) getAs().getInits().get(TuxedoWtcCfj.serverName));
		try {
			init(inits);
			if (log.isDebugEnabled()) {
				log.debug("running interfaceInits \n" + LoggerHelper.logMap(getAs().getInits()));
			}
			tcf = getTuxedoConnectionFactory(namespace);
			conn = tcf.getTuxedoConnection();
			TypedString in = null;
			// Accepts a String, a char[] or a TypedString. For any other type, in stays null and
			// goes to tpcall as it is.
			if(oriParas instanceof String){
				in = new TypedString((String)oriParas);
			}else if(oriParas instanceof char[]){
				in=new TypedString(new String((char[])oriParas));
			}else if(oriParas instanceof TypedString){
				in = (TypedString) oriParas;
			}
			reply = conn.tpcall(serviceName, in, 0);
            result = (TypedString) reply.getReplyBuffer();
		} catch (NamingException e) {
			exeptionDo(namespace,e, "AS00005", "接口调用查找JNDI出错");
		} catch (TPException e) {
			exeptionDo(namespace,e, "AS00006", "接口调用出错");
		}finally {
			reply = null;
			if (conn != null) {
				conn.tpterm();
				conn = null;
			}
		}
	return result;
	}

}
