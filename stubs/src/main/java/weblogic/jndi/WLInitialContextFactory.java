/*
 * Stand-in for WebLogic's naming service (weblogic.jndi.WLInitialContextFactory): an in-memory
 * name -> object registry. Selected as WebLogic's was, by naming this class in
 * Context.INITIAL_CONTEXT_FACTORY; PROVIDER_URL and the credentials are accepted and not used.
 * It hands out the WTC connection factory as tuxedo.services.TuxedoConnection and the homes of the
 * webapp's session beans as WebLogic deploys them (stand-in container standin.ejb.EjbContainer): DefaultEjb
 * (AgentHome) and ToolsEjb (ToolAgentHome); other objects are added with bind(name, object) or
 * Context.bind/rebind on any context it made.
 */
package weblogic.jndi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import standin.ejb.EjbContainer;
import weblogic.wtc.gwt.TuxedoConnectionFactory;

import com.telsanex.interfaceEjb.core.Agent;
import com.telsanex.interfaceEjb.core.AgentHome;
import com.telsanex.interfaceEjb.core.ToolAgent;
import com.telsanex.interfaceEjb.core.ToolAgentHome;
import com.telsanex.interfaceEjb.ejb.DefaultEjb;
import com.telsanex.interfaceEjb.ejb.ToolInterfaceEjb;

public class WLInitialContextFactory implements InitialContextFactory {

	private static final Hashtable names = new Hashtable();

	static {
		bind("tuxedo.services.TuxedoConnection", new TuxedoConnectionFactory());
		bind("DefaultEjb", EjbContainer.home(AgentHome.class, Agent.class, DefaultEjb.class));
		bind("ToolsEjb", EjbContainer.home(ToolAgentHome.class, ToolAgent.class, ToolInterfaceEjb.class));
	}

	public static void bind(String name, Object object) {
		names.put(name, object);
	}

	/** a Context answering lookup, bind, rebind, unbind, getEnvironment and close from the registry */
	public Context getInitialContext(final Hashtable environment) {
		return (Context) Proxy.newProxyInstance(WLInitialContextFactory.class.getClassLoader(),
				new Class[] { Context.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				String op = method.getName();
				if (method.getDeclaringClass() == Object.class) {
					try {
						return method.invoke(this, args);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} else if ("lookup".equals(op)) {
					Object o = names.get(String.valueOf(args[0]));
					if (o == null) {
						throw new NameNotFoundException(args[0] + " is not bound");
					}
					return o;
				} else if ("bind".equals(op) || "rebind".equals(op)) {
					bind(String.valueOf(args[0]), args[1]);
				} else if ("unbind".equals(op)) {
					names.remove(String.valueOf(args[0]));
				} else if ("getEnvironment".equals(op)) {
					return environment;
				} else if (!"close".equals(op)) {
					throw new OperationNotSupportedException(op);
				}
				return null;
			}
		});
	}
}
