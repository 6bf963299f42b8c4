/*
 * Test of opening database access from two Hibernate properties files plus the shared session,
 * reporting the first failure as text.
 */
package com.telsanex.common.tools.helper.cfg;

import com.telsanex.common.util.dbUtil.SessionFactory;

import java.io.FileInputStream;
import java.util.Properties;

import org.hibernate.connection.ConnectionProvider;
import org.hibernate.connection.ConnectionProviderFactory;

public class ConfigMoveTool {

	public ConfigMoveTool(String[] appKey,String[] asKey) {
		super();
		this.appKey = appKey;
		this.asKey = asKey;
	}
	
	/**
	 * Loads both files as Properties, builds a ConnectionProvider from each and takes one
	 * connection from each, then opens the current SessionFactory session. Returns an empty string
	 * on success, or the message of the first failure.
	 */
	public String moveApplicationConfigs(String srcCfg,String desFile){
		StringBuffer sb = new StringBuffer();
		try{
			
			
			Properties srccfg = new Properties();
			srccfg.load(new FileInputStream(srcCfg));
			Properties descfg = new Properties();
			descfg.load(new FileInputStream(desFile));	
			ConnectionProvider srcPrivder =ConnectionProviderFactory.newConnectionProvider(srccfg);
			ConnectionProvider desPrivder =ConnectionProviderFactory.newConnectionProvider(descfg);
			srcPrivder.getConnection();	
			desPrivder.getConnection();	
			SessionFactory.currentSession();
		}catch(Exception e){
			e.printStackTrace();
			sb.append(e.getMessage());
		}
		return sb.toString();
	}

	public String[] appKey;
	public String[] asKey;
}
