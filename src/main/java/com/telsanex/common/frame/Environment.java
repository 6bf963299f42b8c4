package com.telsanex.common.frame;

public class Environment {

	/**
	 * @return 地市接口参数的完整配置名(见 ItAreaCfg), 用于提示必须配置的项目
	 */
	public static String getFullAreaCfgKey(String key) {
		return "cfg.area.<地市编码>." + key;
	}
}
