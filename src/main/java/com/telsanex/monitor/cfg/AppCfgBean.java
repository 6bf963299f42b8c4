/*
 * Holds the settings for one application, which AppConfig.reInit fills through the package-private
 * addInits; an init under the "name" key also sets the bean's name.
 */
package com.telsanex.monitor.cfg;

import com.telsanex.monitor.MonitEnv;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AppCfgBean implements Serializable{
	String appKey;
	String name;
	public Map getInit() {
		return init;
	}
	public String getName() {
		return name;
	}
	public String getAppKey() {
		return appKey;
	}


	Map init=new HashMap();
	/**
	 * A repeated key replaces the earlier value, and a repeated "name" replaces the name too.
	 */
	void addInits(String key,String value){
		this.init.put(key, value);
		if(MonitEnv.name.equals(key)){
			this.name=value;
		}
	}
}
