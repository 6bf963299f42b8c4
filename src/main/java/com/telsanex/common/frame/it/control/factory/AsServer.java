/*
 * Serializable holder for one server entry: its key, its init Properties and an AbstractService;
 * DefaultFactoryHelper creates one per server key found in AsServerInit.properties and reads
 * "executor" from its inits.
 */
package com.telsanex.common.frame.it.control.factory;

import com.telsanex.common.frame.it.control.util.AbstractService;

import java.io.Serializable;
import java.util.Properties;

public class AsServer implements Serializable {
	
	private String asServerKey;
	private Properties inits;
	private AbstractService as;
	
	public AbstractService getAs() {
		return as;
	}
	public void setAs(AbstractService as) {
		this.as = as;
	}
	public String getAsServerKey() {
		return asServerKey;
	}
	public void setAsServerKey(String asServerKey) {
		this.asServerKey = asServerKey;
	}
	public Properties getInits() {
		return inits;
	}
	public void setInits(Properties inits) {
		this.inits = inits;
	}
}
