/*
 * Its static initializer loads /monitorcfg/Log.init and then reloads AppConfig, ItConfig and
 * DbConfig, so the first use of LogCfg triggers all monitor config loading. The getters return the
 * log paths stored under appLog, webLog, itLog and dbLog.
 */
package com.telsanex.monitor.cfg;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;

import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Logger;

public class LogCfg {
	final static String appLog="appLog";
	final static String webLog="webLog";
	final static String itLog="itLog";
	final static String dbLog="dbLog";
	public static Logger log=Logger.getLogger("com.telsanex.monitor.task.init");
	/**
	 * Serves both as the store of log paths and as the lock that reInit holds.
	 */
	private static final Properties Logcfg = new Properties();
	static{
		// Each load has its own try, so a failing file is logged and the later loads still run.
		try {
			reInit();
		} catch (PosonException e) {
			log.error("",e);
		}
		try {
			AppConfig.reInit();
		} catch (PosonException e) {
			log.error("",e);
		}
		try {
			ItConfig.reInit();
		} catch (PosonException e) {
			log.error("",e);
		}
		try {
			DbConfig.reInit();
		} catch (PosonException e) {
			log.error("",e);
		}
		
	}
	/**
	 * Returns null when Log.init has no appLog key; the other getters behave the same way.
	 */
	public final static String getAppLogPath() {
		return Logcfg.getProperty(appLog);
	}
	public final static String getWebLogPath() {
		return Logcfg.getProperty(webLog);
	}
	public final static String getItLogPath() {
		return Logcfg.getProperty(itLog);
	}
	public final static String getDbLogPath() {
		return Logcfg.getProperty(dbLog);
	}
	public final static void reInit() throws PosonException{
		synchronized (Logcfg) {
			// putAll merges without clearing, so a key removed from the file keeps its old value
			// after a reload.
			Logcfg.putAll(CfgUtil.loadcfgResourceTo("/monitorcfg/Log.init"));
			log.info("init...");
			Enumeration it = Logcfg.propertyNames();
			while (it.hasMoreElements()) {
				String key = (String) it.nextElement();
				log.info(key + "=" + LogCfg.Logcfg.getProperty(key));
			}

		}
	}
	
	public static void main(String args[]){
		
	}
}
