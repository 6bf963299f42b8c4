/*
 * Contract for request handlers. paraInput builds a service's input DynaBean from the HTTP
 * request, and setOutValue places an output DynaBean's data onto the request.
 */
package com.telsanex.web.handler;

import com.telsanex.common.frame.it.control.util.AbstractService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.DynaBean;

public abstract class RequestHandler {
	
	public abstract DynaBean paraInput(AbstractService service,
			HttpServletRequest request, HttpServletResponse response) throws Exception;
	
	public abstract void setOutValue(DynaBean out,
			HttpServletRequest request, HttpServletResponse response) throws Exception;

}
