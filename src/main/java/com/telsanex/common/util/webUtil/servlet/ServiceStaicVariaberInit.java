/*
 * Configures log4j when the servlet initialises, from a properties file named by the "log4j" init
 * parameter and resolved against the web application's real root path. A GET or POST runs the same
 * configuration again and writes a success or failure message to the response.
 */
package com.telsanex.common.util.webUtil.servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.PropertyConfigurator;

public class ServiceStaicVariaberInit extends HttpServlet {
	
	public ServiceStaicVariaberInit(){
		
	}
	
	
	
	public void init() {
		initLog4jPropery();
	}
	
	private void initContextAppProperty(){
		
	}		
	
	private void initLog4jPropery(){		
		// The init parameter is appended directly to this path, so it must be relative to the
		// application root, e.g. "WEB-INF/log4j.properties".
		String prefix=getServletContext().getRealPath("/");	
		String file=getInitParameter("log4j");
		System.out.println("................log4j start");		
		// Without the init parameter only the start line is printed and log4j is left as it was.
		if(file!=null)
			PropertyConfigurator.configure(prefix+file);
	}
	
	public void doGet(HttpServletRequest req, HttpServletResponse res) {		
		PrintWriter out  = null;
		try{
			init();			
			out = res.getWriter();
			out.write("ServiceStaicVariaberInit sucessfull!");
			
		}catch(IOException e){
			e.printStackTrace();
		}catch(Exception e){
			// Failures other than IOException are reported in the response only if the writer was
			// already obtained.
			if(out!=null)
				out.write("ServiceStaicVariaberInit failed !"+e.getMessage());
		}finally{
			if(out!=null)
				out.close();
		}
	}
	public void doPost(HttpServletRequest req, HttpServletResponse res) {
		doGet(req,res);
	}

}
