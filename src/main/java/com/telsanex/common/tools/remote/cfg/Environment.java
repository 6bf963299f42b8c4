/*
 * Constant keys and prefixes used to read webInit.properties and each AppServer's parameters.
 */
package com.telsanex.common.tools.remote.cfg;

public abstract class Environment {
	/**
	 * The segment after this prefix, up to the next dot, is the server name.
	 */
	public static final String appStr = "com.telsanex.";
	public static final String executor = "executor";
	public static final String ejbJNDIname = "ejbJNDIname";
	public static final String appKey = "com.appKey.";
	public static final String defaultAppServername = "defaultAppServername";	
	public static final String apptestStr = "com.test.";
	/**
	 * Parameter-key prefixes marking checker and test classes that AppServer.init instantiates.
	 */
	public static final String clEntitys = "clEntitys.";
	public static final String testEntitys = "testEntitys.";
	public static final String PREFIX_EN = "FRM__";
	/**通过配置文件配置packet的输出域
	 */
	public static final String APP_OUT_SET = "AppOutSet";
	
	
	/**通过配置文件配置packet的输出域
	 */
	public static final String APP_OUT_SET_2 = "FRM__AppOutSet2";
	public static final String message = "message";
	public static final String MESSSAGE_2 = "FRM__message2";


}
