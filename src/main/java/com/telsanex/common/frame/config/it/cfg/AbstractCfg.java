package com.telsanex.common.frame.config.it.cfg;

import java.util.Map;

/**
 * ItAreaCfg, for one, removes the keys it converts from the map passed in.
 */
public interface AbstractCfg 
{
	 /**
     * 执行 类型静态配置初始化
     * 方法名:config
     * 参数:inits_all 所有静态配置
     */
	public Map config(Map inits_all);
}
