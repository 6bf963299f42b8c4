/*
 * Holds two static, process-wide lists of monitor records, each a LinkedList wrapped in MaxList
 * with a limit argument of 5000; MonitorEventNew adds and removes entries in the app list.
 */
package com.telsanex.common.frame.plugins.event;

import com.telsanex.common.frame.plugins.MaxList;

import java.util.LinkedList;
import java.util.List;

public class MonitorCache {

	/**
	 * 日志，放入5k缓冲
	 */
	@SuppressWarnings("unchecked")
	public static final  List appMontorList = new MaxList(new LinkedList(), 5000);
	
	/**
	 * 接口日志
	 */
	@SuppressWarnings("unchecked")
	public static final  List interfaceMontorList = new MaxList(new LinkedList(), 5000);

	/**
	 * Returns the shared static instance itself, not a copy, so every caller reads and changes the
	 * same list.
	 */
	@SuppressWarnings("unchecked")
	public static List getAppMontorList() {
		return MonitorCache.appMontorList;
	}

	@SuppressWarnings("unchecked")
	public static List getInterfaceMontorList() {
		return interfaceMontorList;
	}
	
}
