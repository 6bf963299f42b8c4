/*
 * XFireServlet subclass whose createXFire builds a private XFire instance. It creates a service
 * from the interface named by the serviceClass init parameter, binds it to the class named by
 * implementationClass, and registers it.
 */
package com.telsanex.common.tools.remote.web.webservice;

import javax.servlet.ServletException;

import org.codehaus.xfire.DefaultXFire;
import org.codehaus.xfire.XFire;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.codehaus.xfire.service.invoker.ObjectInvoker;
import org.codehaus.xfire.transport.http.XFireServlet;

/**
 * XFire servlet：发布 web.xml 中 init-param serviceClass 指定的接口，
 * 由 implementationClass 实现（ProxyWebServiceImpl 本地执行，ProxyWebSerivceEjbImpl 转发给EJB）；
 * 每个 servlet 有自己的 XFire，两个实现可以各自发布同名的服务
 */
public class ProxyWebSerivceServlet extends XFireServlet {
	private static final long serialVersionUID = 1L;

	public XFire createXFire() throws ServletException {
		XFire xfire = new DefaultXFire();
		try {
			Class serviceClass = Class.forName(getInitParameter("serviceClass"));
			Class implementationClass = Class.forName(getInitParameter("implementationClass"));
			Service service = new ObjectServiceFactory(xfire.getTransportManager(), null).create(serviceClass);
			// ObjectInvoker uses this class to serve calls, so the implementation is chosen by
			// configuration rather than by the interface.
			service.setProperty(ObjectInvoker.SERVICE_IMPL_CLASS, implementationClass);
			xfire.getServiceRegistry().register(service);
		} catch (ClassNotFoundException e) {
			// A missing class stops servlet start-up with a ServletException wrapping the lookup
			// error.
			throw new ServletException(e);
		}
		return xfire;
	}
}
