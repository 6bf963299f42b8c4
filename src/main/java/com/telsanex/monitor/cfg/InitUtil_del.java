/*
 * Runs the LogCfg, AppConfig, ItConfig and DbConfig reloads in that order; a PosonException from
 * one skips the rest.
 */
package com.telsanex.monitor.cfg;

import com.telsanex.common.PosonException;

public class InitUtil_del {
	public static void init()throws PosonException{
		
		LogCfg.reInit();
		AppConfig.reInit();
		ItConfig.reInit();
		DbConfig.reInit();
	
	}
}
