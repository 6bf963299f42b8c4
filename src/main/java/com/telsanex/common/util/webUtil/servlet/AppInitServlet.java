/*
 * On servlet initialisation, calls ConfigAllFormDb.InitCommon(); main only prints a fixed string.
 */
package com.telsanex.common.util.webUtil.servlet;

import com.telsanex.common.frame.config.ConfigAllFormDb;

import javax.servlet.http.HttpServlet;

public class AppInitServlet extends HttpServlet {

	public AppInitServlet(){

	}

	@Override
	public void init(){
		ConfigAllFormDb.InitCommon();
	}

	public static void main(String[] args){
		System.out.println("sssssss");
	}

}
