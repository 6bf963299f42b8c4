/*
 * Implements the service interface by forwarding each request to a remote Agent EJB found under
 * the JNDI name DefaultEjb. The home is looked up in the constructor and reused while the init
 * flag is true. Every request creates a new Agent from the home and records lookup and creation
 * times in the shared static monitor. Any Exception from a request clears init, so the next
 * request repeats the lookup, and is rethrown as a PosonException; a null result from the Agent
 * also becomes a PosonException, except in the one-argument doService.
 */
package com.telsanex.common.tools.remote.web.webservice;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.interfaceEjb.core.Agent;
import com.telsanex.interfaceEjb.core.AgentHome;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.commons.beanutils.DynaClass;
import org.apache.log4j.Logger;

public class ProxyWebSerivceEjbImpl implements ProxyWebSerivce {

	public static final Logger log = Logger.getLogger(ProxyWebSerivceEjbImpl.class);

	private AgentHome agentHome = null;
	/**
	 * True only after a successful lookup; the catch blocks below reset it to force a new lookup.
	 */
	private boolean init = false;
	private Object lockHome = new Object();

	private Agent agent = null;
	
	// 记录agent生成状态信息
		public static Monitor m = new Monitor();

	public Agent getCreateAgent() throws RemoteException, CreateException {
		
		long start = System.currentTimeMillis();
		
		AgentHome home = getCreateAgentHome();

		long end = System.currentTimeMillis();
		// Both timings land in the hour buckets of m, in milliseconds, under the keys agentHome
		// and agent.
		m.set(new Date(),"agentHome",end - start);
		if (home != null) {
			start = System.currentTimeMillis();
			Agent ag = home.create();
			end = System.currentTimeMillis();
			m.set(new Date(),"agent",end-start);
			return ag;
		} else {
			// With no home, null is returned; callers then invoke a method on null, and their
			// catch-all turns the resulting NullPointerException into a PosonException.
			return null;
		}

	}

	public AgentHome getCreateAgentHome() throws RemoteException,
			CreateException {
		// Fast path without locking, taken while the last lookup succeeded.
		if (init && agentHome != null) {
			return agentHome;
		} else {
			synchronized (lockHome) {
				// Checked again under lockHome, so threads queued behind a running lookup reuse
				// its result instead of repeating it.
				if (init && agentHome != null) {
					return agentHome;
				} else {
					init();
					return agentHome;
				}
			}
		}
	}

	public ProxyWebSerivceEjbImpl() {
		// A failed lookup here does not throw; it leaves init false, and the next request retries.
		init();
	}

	public void init() {
		Context ctx = null;
		try {
			ctx = new InitialContext();
			// narrow converts the remote reference to AgentHome; any failure, including a wrong
			// type, lands in the Throwable catch.
			Object ref = ctx.lookup("DefaultEjb");
			agentHome = (AgentHome) PortableRemoteObject.narrow(ref,
					AgentHome.class);
			init = true;
		} catch (NamingException e) {
			init = false;
			log.error("", e);
		} catch (Throwable e) {
			init = false;
			log.error("", e);
		} finally {
			// The context is closed whether or not the lookup worked, and a failure to close is
			// only logged.
			try {
				if (ctx != null)
					ctx.close();
			} catch (NamingException e) {
				log.error("", e);
			}
		}

	}

	public String doService(String xmlStr) throws PosonException {
		
		String ret = null;
		try {
			long start = System.currentTimeMillis();
			// Three phases are timed and recorded under strToDynBean, doService and dynBeanToStr:
			// parsing the request, the remote call, and converting the reply back to a string.
			DynaBeanPoson db = (DynaBeanPoson) DynaBeanConvert
					.strToDynBeanPoson(xmlStr);
			long end = System.currentTimeMillis();
			m.monitor("strToDynBean", (end-start));
			
			start = System.currentTimeMillis();
			DynaBeanPoson dbp = getCreateAgent().doService(db);
			end = System.currentTimeMillis();
			m.monitor("doService",(end-start));
			
			start = System.currentTimeMillis();
			ret = DynaBeanConvert.getStrAndDynaClassStr(dbp);
			end = System.currentTimeMillis();
			m.monitor("dynBeanToStr",end-start);
			return ret;
		} catch (EJBException e) {
			// Each catch branch does the same thing: it clears init so the next call resolves the
			// home again, logs the error, and wraps it with the method name as the first argument.
			init = false;
			log.error(e.getMessage(), e);
			throw new PosonException("doService", e.getMessage(), e);
		} catch (RemoteException e) {
			init = false;
			log.error(e.getMessage(), e);
			throw new PosonException("doService", e.getMessage(), e);
		} catch (CreateException e) {
			init = false;
			log.error(e.getMessage(), e);
			throw new PosonException("doService", e.getMessage(), e);
		} catch (Exception e) {
			init = false;
			log.error(e.getMessage(), e);
			throw new PosonException("doService", e.getMessage(), e);
		}

	}

	public String doService(String second, String xmlStr) throws PosonException {
		String rs = null;
		try {
			// The routing string second and the request string go to the Agent unchanged.
			rs = this.getCreateAgent().doService(second, xmlStr);
		} catch (EJBException e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("doService", e.getMessage(), e);
		} catch (RemoteException e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("doService", e.getMessage(), e);
		} catch (CreateException e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("doService", e.getMessage(), e);
		} catch (Exception e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("doService", e.getMessage(), e);
		}

		// A null reply is an error here, whereas the one-argument doService returns whatever the
		// conversion yields.
		if (rs == null) {
			throw new PosonException("ProxyWebServiceImpl", "调用webService出错!");
		}

		return rs;
	}

	public Object doService(String second, Object dynaBean,int dynaBeanType) throws PosonException {
		Object rs = null;
		try {
			// The bean and its type code go to the Agent as given, and the result comes back
			// without conversion.
			rs = this.getCreateAgent().doService(second, dynaBean,dynaBeanType);
		} catch (EJBException e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("doService", e.getMessage(), e);
		} catch (RemoteException e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("doService", e.getMessage(), e);
		} catch (CreateException e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("doService", e.getMessage(), e);
		} catch (Exception e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("doService", e.getMessage(), e);
		}

		if (rs == null) {
			throw new PosonException("ProxyWebServiceImpl", "调用webService出错!");
		}

		return rs;
	}

	public String doServiceWithPrefix(String second, String xmlStr)
			throws PosonException {
		String rs = null;
		try {
			// The prefix arrives in the parameter named second and is passed on as the Agent's
			// first argument.
			rs = this.getCreateAgent().doServiceWithPrefix(second, xmlStr);
		} catch (EJBException e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("doServiceWithPrefix", e.getMessage(), e);
		} catch (RemoteException e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("doServiceWithPrefix", e.getMessage(), e);
		} catch (CreateException e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("doServiceWithPrefix", e.getMessage(), e);
		} catch (Exception e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("doServiceWithPrefix", e.getMessage(), e);
		}

		if (rs == null) {
			throw new PosonException("ProxyWebServiceImpl", "调用webService出错!");
		}

		return rs;
	}

	public String getInDynaClass(String second, int inType)
			throws PosonException {
		String rs = null;
		DynaClass dc = null;

		try {
			dc = this.getCreateAgent().getInDynaClass(second, inType);
			// The DynaClass from the Agent is converted to a string here; a failure in this
			// conversion is handled like a remote failure and also clears init.
			rs = DynaBeanConvert.dynaClassToStrAndRoot(dc);
		} catch (EJBException e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("getInDynaClass", e.getMessage(), e);
		} catch (RemoteException e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("getInDynaClass", e.getMessage(), e);
		} catch (CreateException e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("getInDynaClass", e.getMessage(), e);
		} catch (Exception e) {
			init = false;

			log.error(e.getMessage(), e);
			throw new PosonException("getInDynaClass", e.getMessage(), e);
		}

		if (rs == null) {
			throw new PosonException("ProxyWebServiceImpl", "调用webService出错!");
		}

		return rs;
	}
}
