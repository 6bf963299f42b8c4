/*
 * Serializable record of one application call in progress: key, area code, class name, display
 * name and start time. All are held as plain strings with getters and setters and no checks.
 */
package com.telsanex.common.frame.plugins.event.app;

import java.io.Serializable;

/**
 * 正在执行的应用调用（MonitorCache.appMontorList 中的一项）
 */
public class AppMonitorDAO implements Serializable {

	/**
	 * Fixed serial version so serialized instances stay readable when the class changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Key of the running application.
	 */
	private String appKey;
	private String areaCode;
	/**
	 * Class name of the call, stored only as text.
	 */
	private String className;
	private String name;
	/** 开始时间 yyyy-MM-dd HH:mm:ss */
	private String starTime;

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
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
