/*
 * Calls a Tuxedo service through WebLogic's WTC gateway using a string buffer. Both execute entry
 * points resolve a JNDI name for the connection factory and a service name, and fall back to
 * built-in defaults when either is empty. getContext then builds a JNDI context from the
 * properties made by configure, looks up the factory and closes the context before returning it.
 * Each call opens its own TuxedoConnection, does a tpcall, casts the reply buffer to TypedString
 * and terminates the connection in a finally block. Naming and TPException failures become
 * ASExceptions AS00005 and AS00006.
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

public class TuxedoMobile  extends AbstractExcuter  {
	private static final long serialVersionUID=1l;
	public static Logger log = AppLogger.getLoggerByClass(TuxedoMobile.class);
	/**
	 * Keys read from the interface init map: the JNDI name of the connection factory and the
	 * Tuxedo service to call.
	 */
	public final static String WTCTuxedoConnection = "WTCTuxedoConnection";
	public final static String serverName = "serverName";
	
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
			 // Empty results fall back to the defaults below. checkInitPara accepts every map, so
			 // these defaults are what let an incomplete config still run.
			 String namespace =getAreaCfg(WTCTuxedoConnection,(String) inits.get(WTCTuxedoConnection));
			 String serviceName =getAreaCfg(TuxedoMobile.serverName, (String) inits.get(TuxedoMobile.serverName));
		 if(StringUtil.isEmpty(namespace)){
			 namespace = "tuxedo.services.TuxedoConnection";
		 }
		 if(StringUtil.isEmpty(serviceName)){
			 serviceName	 = "IN2CHANNEL_mobile";
		 }
		try {
			log.warn("serviceName1="+serviceName);
			 // parseParas must yield a TypedString, otherwise the cast throws ClassCastException,
			 // which neither catch clause handles.
			 TypedString in = (TypedString) getInterfaceType().parseParas(paras);
			 log.warn("serviceName2="+serviceName);
			 tcf = getContext(inits,namespace);
			 log.warn("serviceName3="+serviceName);
			 conn = tcf.getTuxedoConnection();
			 if (log.isDebugEnabled()) {
				 log.debug("系统调用wtc接口得输入参数为 \n" + (in));
			 }
			 // The call is made with no flags set, and the reply buffer is assumed to be a
			 // TypedString.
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
	
	/**
	 * Always throws, so execute reaches its return only after tpcall succeeds.
	 */
	protected void exeptionDo(String namespace,Exception e, String excode, String exdes)
	throws ASException {
		throw new ASException(excode, exdes, e);
		}

	@Override
	public boolean checkInitPara(Map inits) throws PosonException {
		return true;
	}
	
	/**
	 * A new InitialContext is created for every lookup and closed in finally. For example, if
	 * configure returns null (any failure) or an empty table (nothing configured), the no-argument
	 * InitialContext is used; a table holding only PROVIDER_URL has size 1 and goes to
	 * InitialContext(hash).
	 */
	public TuxedoConnectionFactory getContext(Map inits,String namespace)
	   throws NamingException {  
			Hashtable hash=configure(inits);
			long start = System.currentTimeMillis();
			Context	ctx = null; 
			try {	    	   
				ctx = (hash == null || hash.size()==0)?new InitialContext():new InitialContext(hash);
				TuxedoConnectionFactory tcf=(TuxedoConnectionFactory) ctx.lookup(namespace);
				if(log.isDebugEnabled()){
					log.debug("find TuxedoConnectionFactory costs "+(System.currentTimeMillis()-start)+" ms");
				}
				return tcf;    	 		   			
			} finally {
				if (ctx != null)
					ctx.close(); 
			}        
	 }

	/**
	 * Builds JNDI environment properties from four keys and adds only the non-empty values. When
	 * inits is present, each value goes through getAreaCfg with the inits value as the second
	 * argument; when inits is null, the one-argument getAreaCfg is used. Any Throwable yields
	 * null, which getContext handles like an empty table.
	 */
	public Hashtable configure(Map inits) {
		try {
			Hashtable hash = new Hashtable();
			if(inits!=null){
				String INITIAL_CONTEXT_FACTORY=getAreaCfg("Context.INITIAL_CONTEXT_FACTORY",(String) inits.get("Context.INITIAL_CONTEXT_FACTORY"));
				if (log.isDebugEnabled()) {
					log.debug("INITIAL_CONTEXT_FACTORY=" + INITIAL_CONTEXT_FACTORY);
				}
				if(!StringUtil.isEmpty(INITIAL_CONTEXT_FACTORY)){
					hash.put(Context.INITIAL_CONTEXT_FACTORY, INITIAL_CONTEXT_FACTORY);	
				}
				String SECURITY_PRINCIPAL=getAreaCfg("Context.SECURITY_PRINCIPAL",(String) inits.get("Context.SECURITY_PRINCIPAL"));
				if (log.isDebugEnabled()) {
					log.debug("SECURITY_PRINCIPAL=" + SECURITY_PRINCIPAL);
				}
				if(!StringUtil.isEmpty(SECURITY_PRINCIPAL)){
					hash.put(Context.SECURITY_PRINCIPAL, SECURITY_PRINCIPAL);	
				}
				String PROVIDER_URL=getAreaCfg("Context.PROVIDER_URL",(String) inits.get("Context.PROVIDER_URL"));
				if (log.isDebugEnabled()) {
					log.debug("PROVIDER_URL=" + PROVIDER_URL);
				}
				if(!StringUtil.isEmpty(PROVIDER_URL)){
					hash.put(Context.PROVIDER_URL, PROVIDER_URL);
				}
				String SECURITY_CREDENTIALS=getAreaCfg("Context.SECURITY_CREDENTIALS",(String) inits.get("Context.SECURITY_CREDENTIALS"));
				if (log.isDebugEnabled()) {
					// The credential value is masked in the log; only the key is shown.
					log.debug("SECURITY_CREDENTIALS=******");
				}
				if(!StringUtil.isEmpty(SECURITY_CREDENTIALS)){
					hash.put(Context.SECURITY_CREDENTIALS, SECURITY_CREDENTIALS);
				}	
			}else{
				String INITIAL_CONTEXT_FACTORY=getAreaCfg("Context.INITIAL_CONTEXT_FACTORY");
				if (log.isDebugEnabled()) {
					log.debug("INITIAL_CONTEXT_FACTORY=" + INITIAL_CONTEXT_FACTORY);
				}
				if(!StringUtil.isEmpty(INITIAL_CONTEXT_FACTORY)){
					hash.put(Context.INITIAL_CONTEXT_FACTORY, INITIAL_CONTEXT_FACTORY);	
				}
				String SECURITY_PRINCIPAL=getAreaCfg("Context.SECURITY_PRINCIPAL");
				if (log.isDebugEnabled()) {
					log.debug("SECURITY_PRINCIPAL=" + SECURITY_PRINCIPAL);
				}
				if(!StringUtil.isEmpty(SECURITY_PRINCIPAL)){
					hash.put(Context.SECURITY_PRINCIPAL, SECURITY_PRINCIPAL);	
				}
				String PROVIDER_URL=getAreaCfg("Context.PROVIDER_URL");
				if (log.isDebugEnabled()) {
					log.debug("PROVIDER_URL=" + PROVIDER_URL);
				}
				if(!StringUtil.isEmpty(PROVIDER_URL)){
					hash.put(Context.PROVIDER_URL, PROVIDER_URL);
				}
				String SECURITY_CREDENTIALS=getAreaCfg("Context.SECURITY_CREDENTIALS");
				if (log.isDebugEnabled()) {
					log.debug("SECURITY_CREDENTIALS=******");
				}
				if(!StringUtil.isEmpty(SECURITY_CREDENTIALS)){
					hash.put(Context.SECURITY_CREDENTIALS, SECURITY_CREDENTIALS);
				}		
			}
			
			return hash;
		} catch (Throwable th) {
			return null;
		}
	}

	@Override
	public Object execute(Map inits, Object oriParas) throws PosonException {
		Reply reply = null;
        TypedString result = null;
        TuxedoConnectionFactory tcf = null;
        TuxedoConnection conn = null;
       
        // Unlike the DynaBean path, the names here come from getAs().getInits(), while getContext
        // below still receives the inits argument for its JNDI properties.
        String namespace =getAreaCfg(TuxedoMobile.WTCTuxedoConnection,(String)getAs().getInits().get(TuxedoMobile.WTCTuxedoConnection));
        String serviceName =getAreaCfg(TuxedoMobile.serverName,(String) getAs().getInits().get(TuxedoMobile.serverName));
        if(StringUtil.isEmpty(namespace)){
			 namespace = "tuxedo.services.TuxedoConnection";
		 }
		 if(StringUtil.isEmpty(serviceName)){
			 serviceName	 = "IN2CHANNEL_mobile";
		 }
		try {
			tcf = getContext(inits,namespace);
			if(log.isDebugEnabled()){
				log.debug("serviceName="+serviceName);
			}
 			conn = tcf.getTuxedoConnection();
			TypedString in = null;
			// Accepts a String, a char[] or a TypedString. For any other type, in stays null and
			// is passed to tpcall as it is.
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
