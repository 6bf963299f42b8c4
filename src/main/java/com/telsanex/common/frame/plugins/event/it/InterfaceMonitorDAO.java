/*
 * Serializable record of one interface call in progress, holding the area code, interface key,
 * display name and start time as unvalidated strings.
 */
package com.telsanex.common.frame.plugins.event.it;

import java.io.Serializable;

/**
 * 正在执行的接口调用（MonitorCache.interfaceMontorList 中的一项）
 */
public class InterfaceMonitorDAO implements Serializable {

	/**
	 * Fixed serial version keeps serialized instances readable across class changes.
	 */
	private static final long serialVersionUID = 1L;

	private String areaCode;
	/**
	 * Key of the interface being called.
	 */
	private String interfaceKey;
	private String name;
	/** 开始时间 yyyy-MM-dd HH:mm:ss */
	private String starTime;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getInterfaceKey() {
		return interfaceKey;
	}

	public void setInterfaceKey(String interfaceKey) {
		this.interfaceKey = interfaceKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStarTime() {
		return starTime;
	}

	public void setStarTime(String starTime) {
		this.starTime = starTime;
	}
}
