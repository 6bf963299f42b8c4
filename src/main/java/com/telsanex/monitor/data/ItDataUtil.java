/*
 * Reads an IT service test data file into one string, with ItConfig resolving the path from the
 * key; main prints one fixed monitor config file to stdout.
 */
package com.telsanex.monitor.data;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;
import com.telsanex.monitor.cfg.ItConfig;

/**
 * it service 测试工具类
 * ItDataUtil.java
 */
public class ItDataUtil {
	
	public static final String loadItTestDate(String itKey) throws PosonException{

		String  in = CfgUtil.loadfileToString(ItConfig.getItMonitDateFile(itKey));
		return in;
	}
	
	

	public static void main(String[] args) {
		
		try {
			String  in = CfgUtil.loadfileToString("/monitorcfg/app/AreaMenumonitor.xml");
			
			System.out.println(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		

	}

}
