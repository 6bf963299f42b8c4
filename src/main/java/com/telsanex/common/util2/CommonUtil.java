/*
 * Reads the current system id and translates area codes, each lookup falling back to a default or
 * to the input when nothing is found.
 */
package com.telsanex.common.util2;

import com.telsanex.common.frame.NameSpaceDefine;

/**
 * 系统编号与地市编码的转换
 */
public class CommonUtil {

	/**
	 * 当前系统编号(系统属性 sysid, 未设置时为 0)
	 */
	public static String getCurrentSysId() {
		return StringUtil.handleNULL(System.getProperty("sysid"), "0");
	}

	/**
	 * 地市区号转成ESB的地市编码: 配置项 ESBAreaCode.区号 (init.properties, 其次系统属性), 未配置时原样返回
	 */
	public static String convertESBAreaCode(String areaCode) {
		String key = "ESBAreaCode." + areaCode;
		// The lookup order is the NameSpaceDefine entry, then a system property with the same key,
		// then areaCode itself; empty strings count as missing at each step.
		return StringUtil.handleNULL(NameSpaceDefine.getNameDefine(key),
				StringUtil.handleNULL(System.getProperty(key), areaCode));
	}

	/**
	 * 地市区号与简称互转(020 <-> gz), 都不是时原样返回
	 */
	public static String convertAreaCode(String areaCode) {
		// First treats areaCode as an id and looks up its abbreviation. If that is empty, it
		// treats areaCode as an abbreviation and looks up its id.
		String abbr = LatnUtils.getLatnAbbrById(areaCode);
		if (!StringUtil.isEmpty(abbr))
			return abbr;
		return StringUtil.handleNULL(LatnUtils.getLatnIdByAbbr(areaCode), areaCode);
	}
}
