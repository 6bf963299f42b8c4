/*
 * Servlet whose GET and POST handlers defer to HttpServlet's defaults, which answer with a
 * method-not-supported error rather than processing anything.
 */
package com.telsanex.common.util.webUtil.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ExcelImport extends HttpServlet {
	private static final long serialVersionUID = 1L;

	public ExcelImport()  {
        super();
    }
    /**
     * Delegating to super gives the standard unsupported-method response for both verbs.
     */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException {
        super.doGet(req, resp);
    }
    
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException {
        super.doPost(req, resp);
    }
}
