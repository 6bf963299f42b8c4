/*
 * Servlet filter that runs configured services for requests carrying a service key. The key's
 * parameter name comes from NameSpaceDefine under "outServiceKeyName". With a key present, it
 * looks up the service, has DefaultHandler build the input bean, executes the service, and stores
 * the output bean and both encodings as request attributes before continuing the chain. Requests
 * without a key, and requests for the error page itself, pass straight through. Any exception
 * forwards to the error page set by the "error" init parameter, with the message stored in a
 * request attribute.
 */
package com.telsanex.web;

import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.web.handler.DefaultHandler;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * 对外提供接口的过滤器
 */
public class FilterInterface implements Filter {
	private Logger log = LogManager.getLogger(FilterInterface.class);
    /**
     * Set in init from the "error" init parameter. It serves both as the dispatcher path and,
     * prefixed with the context path, as the URI that is let through.
     */
    private String errorPage;

	public FilterInterface() {
		super();
	}
	/*
	 *  (non-Javadoc)
	 * @see javax.servlet.Filter#destroy()
	 */
	public void destroy() {
	}
	
	/*
	 *  (non-Javadoc)
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest,
	 *      javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws ServletException, IOException {
		try {
			String namekey = NameSpaceDefine.getNameDefine("outServiceKeyName");
			String interfaceKey = request.getParameter(namekey);
			// A null or empty key means the request is not a service call.
			if (interfaceKey==null || interfaceKey.length()==0) {
				chain.doFilter(request, response);
				return;				
			}
			//在调用异常的情况下这里可能会进入死循环,所以需要排除异常的forward 
			HttpServletRequest req = (HttpServletRequest) request;
			// With context "/app" and error page "/err.jsp", a request for "/app/err.jsp" passes
			// untouched even though it still has the key parameter.
			if(req.getRequestURI().equals(req.getContextPath()+this.errorPage)){
				chain.doFilter(request, response);
				return;	
			}
			System.out.println("log="+request+",interfaceKey="+interfaceKey);
			DefaultHandler handler = new DefaultHandler();
			AbstractService service = ConfigCache.getServices(interfaceKey);
			DynaBean in = handler.paraInput(service, (HttpServletRequest) request, 
					(HttpServletResponse) response);

			// ConfigCache.getServices supplies the service, and DefaultHandler has already turned
			// the request into its input bean.
			DynaBean out = service.execute(in);
			// The output is stored under the key value itself, so the next component reads it by
			// the same name it was requested with.
			request.setAttribute(interfaceKey, out);
			// Encodings go in fixed "$...$" attribute names alongside the output.
			request.setAttribute("$localEncoding$",service.getLoacalEncoding());
			request.setAttribute("$outEncoding$",service.getOutEncoding());
			chain.doFilter(request, response);
		} catch (Exception e) {
			e.printStackTrace();
            RequestDispatcher dispatcher = request.getRequestDispatcher(this.errorPage);
            String message = "接口调用错误："+e.getMessage();
            // The error page reads the message from this attribute.
            request.setAttribute("$infaceKeyError$",message);
            log.error(message);
            dispatcher.forward(request, response);
			
		}
		
	}
	/*
	 *  (non-Javadoc)
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	public void init(FilterConfig config) throws ServletException {
		// The initFile name is only printed.
		String fileName = config.getInitParameter("initFile");
		this.errorPage = config.getInitParameter("error");		
		try {
			System.out.println("interface_init_file="+fileName);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServletException("初始化接口参数失败："+e.getMessage());
		}

	}
	
	/**
	 * Prints the first argument as the init file name.
	 */
	public static void main(String[] args) {
		FilterInterface filtr = new FilterInterface();
		System.out.println("interface_init_file="+args[0]);

	}
}
