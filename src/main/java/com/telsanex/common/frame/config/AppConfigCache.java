/*
 * Holds one parsed AppConfig together with the last-modified time of the XML definition file it
 * came from; both are fixed at construction and only read afterwards.
 */
package com.telsanex.common.frame.config;

import com.telsanex.common.frame.app.control.AppConfig;

/**
 * 此缓存分两部分，保存的缓存记录节点，保存
 * 此节点的原始版本，此xml定义文件的最后修改日期
 */
class AppConfigCache {
	private long lastCfgFileModifyDate;
	private AppConfig aCfg;

	public AppConfigCache(AppConfig config, long lastCfgFileModifyDate) {
		super();
		this.lastCfgFileModifyDate = lastCfgFileModifyDate;
		aCfg = config;
	}
	/**
	 * @return the aCfg
	 */
	public AppConfig getACfg() {
		return aCfg;
	}
	/**
	 * @return the lastCfgFileModifyDate
	 */
	public long getLastCfgFileModifyDate() {
		return lastCfgFileModifyDate;
	}
}
