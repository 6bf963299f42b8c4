/*
 * Holds the property key names read from memoMonitor.init, used by StartUp and ValueConfig to find
 * the class, field, method, value class and log directory.
 */
package com.telsanex.monitor.memory;

/**
 * Environment.java
 *
 */
public  abstract class Environment {
	/**
	 * 调用的方法名称
	 */
	public static final String pMethod="pMethod";
	
	/**
	 * 类名称
	 */
	public static final String cname="cname";
	
	/**
	 * 属性名称
	 */
	public static final String pname="pname";
	/**
	 * 类型
	 */
	public static final String parameterTypes="parameterTypes";
	
	/**
	 * 计算对应值的类
	 */
	public static final String vClass="vClass";
	
	public static final String logPath="logPath";
	
	
}
