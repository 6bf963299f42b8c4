/*
 * Immutable record of a module name, a property key and a value; only the module name and key have
 * getters.
 */
package com.telsanex.common.frame.exepool.cfg;

class CfgProperty {
	private String moduleName;
	private String propertyKey;
	private String value;

	CfgProperty(String moduleName, String propertyKey, String value) {
		this.moduleName = moduleName;
		this.propertyKey = propertyKey;
		this.value = value;
	}

	public String getModuleName() {
		return moduleName;
	}

	public String getPropertyKey() {
		return propertyKey;
	}
}
