package com.telsanex.common.util.webUtil.servlet;

import javax.servlet.http.HttpServlet;

public class AppInitServlet extends HttpServlet {

	public AppInitServlet(){

	}

	@Override
	public void init(){

	}

	public static void main(String[] args){
		System.out.println("sssssss");
	}

}
