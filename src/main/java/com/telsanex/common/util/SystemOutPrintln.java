/*
 * Prints each map entry to standard output by passing the map straight to CfgUtil.writeToPrint.
 */
package com.telsanex.common.util;

import com.telsanex.cfg.CfgUtil;

import java.util.Map;

public class SystemOutPrintln {

	/**
	 * 按 key=value 逐行输出到 System.out
	 */
	public static void println(Map map) {
		CfgUtil.writeToPrint(map);
	}
}
