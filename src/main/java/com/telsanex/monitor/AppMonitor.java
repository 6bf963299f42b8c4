/*
 * Run-state check whose testRunState ignores appKey and returns false.
 */
package com.telsanex.monitor;

/**
 *应用系统运行状态监测
 *
 */
public class AppMonitor {
	public AppMonitor(){
		super();
	}
	
	public boolean testRunState(String appKey){
		return false;
	}
}
