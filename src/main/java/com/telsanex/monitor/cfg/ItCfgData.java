/*
 * Holds one entry's settings while ItConfig.reInit collects them through addInits; reInit then
 * builds a DefaultService from init and stores it back in as.
 */
package com.telsanex.monitor.cfg;

import com.telsanex.common.frame.it.control.util.AbstractService;

import java.util.HashMap;
import java.util.Map;

public class ItCfgData {
	String itKey;
	public AbstractService getService() {
		return as;
	}
	public Map getInit() {
		return init;
	}
	public String getItKey() {
		return itKey;
	}
	
	AbstractService as;
	Map init=new HashMap();
	void addInits(String key,String value){
		this.init.put(key, value);

	}
}
