/*
 * Stand-in for WebLogic's EJB container, the part the callers use: a stateless session bean deployed in this
 * JVM. home(...) gives the bean's home; its create() hands out the bean's remote interface, each method of which
 * runs the method of the same name and parameter types of a new bean instance (ejbCreate called first).
 * weblogic.jndi.WLInitialContextFactory binds the homes of the webapp's beans under their JNDI names; registered
 * as a listener in web.xml, it binds them at the webapp's start in the webapp's default naming context too
 * (new InitialContext(): on WebLogic that is the same naming service, here the servlet container's).
 */
package standin.ejb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import weblogic.jndi.WLInitialContextFactory;

public class EjbContainer implements InvocationHandler, ServletContextListener {

	private final Class remote;
	private final Class beanClass;
	/** the bean instance behind a remote object; null for the home */
	private final Object bean;

	/** the listener of web.xml */
	public EjbContainer() {
		this(null, null, null);
	}

	private EjbContainer(Class remote, Class beanClass, Object bean) {
		this.remote = remote;
		this.beanClass = beanClass;
		this.bean = bean;
	}

	/** the home (interface home) of the session bean beanClass with the remote interface remote */
	public static Object home(Class home, Class remote, Class beanClass) {
		return Proxy.newProxyInstance(EjbContainer.class.getClassLoader(), new Class[] { home },
				new EjbContainer(remote, beanClass, null));
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		try {
			if (method.getDeclaringClass() == Object.class) {
				return method.invoke(this, args);
			} else if (bean == null && "create".equals(method.getName())) {
				Object b = beanClass.newInstance();
				beanClass.getMethod("ejbCreate").invoke(b);
				return Proxy.newProxyInstance(EjbContainer.class.getClassLoader(), new Class[] { remote },
						new EjbContainer(remote, beanClass, b));
			} else if (bean == null) {
				throw new RemoteException(method.getName() + " is not supported by this container");
			}
			return beanClass.getMethod(method.getName(), method.getParameterTypes()).invoke(bean, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		} catch (NoSuchMethodException e) {
			throw new RemoteException(method.getName() + " is not supported by this container", e);
		}
	}

	public void contextInitialized(ServletContextEvent event) {
		String[] names = { "DefaultEjb", "ToolsEjb" };
		try {
			Context weblogic = new WLInitialContextFactory().getInitialContext(new Hashtable());
			Context context = new InitialContext();
			for (int i = 0; i < names.length; i++) {
				context.rebind(names[i], weblogic.lookup(names[i]));
			}
			context.close();
		} catch (NamingException e) {
			event.getServletContext().log("binding the EJB homes in the default naming context", e);
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
	}
}
