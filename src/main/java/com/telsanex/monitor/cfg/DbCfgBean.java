/*
 * Holds the settings for one database entry; DbConfig.reInit fills the init Properties through
 * addInits and then sets the name and ConnectionProvider from them.
 */
package com.telsanex.monitor.cfg;

import java.io.Serializable;
import java.util.Properties;

import org.hibernate.connection.ConnectionProvider;

public class DbCfgBean implements Serializable{
	String name;
	public ConnectionProvider getConnectionProvider() {
		return provider;
	}

	ConnectionProvider provider;
	Properties inits=new Properties();
	public Properties getInit() {
		return inits;
	}
	public String getName() {
		return name;
	}
	

	void addInits(String key,String value){
		this.inits.put(key, value);
	}
}
