/*
 * Servlet filter that lets the rest of the chain run, then releases the thread's JDBC helpers and
 * closes its database session. This way lazily loaded objects can still be read while the page is
 * being rendered.
 */
package com.telsanex.common.util.webUtil.filter;

import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 页面输出完成后释放当前线程的hibernate session(页面还要读取延迟加载的对象)
 */
public class ReleaseDbSessionFilter implements Filter {

	public void init(FilterConfig cfg) throws ServletException {
	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		try {
			chain.doFilter(req, resp);
		} finally {
			// This runs in finally so that the cleanup also happens when the chain throws.
			JdbcUtil.ReleaseAllDbUtil();
			SessionFactory.closeSession();
		}
	}

	public void destroy() {
	}
}
