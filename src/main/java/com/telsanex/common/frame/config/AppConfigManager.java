/*
 * Loads an application's configuration on demand for a single-object cache. It finds the function
 * record by appKey through Hibernate, parses it with a DB-backed parser via ConfigAll, and returns
 * the resulting AppConfig. Cached entries are read-only, and storeVObj always throws.
 */
package com.telsanex.common.frame.config;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.et.CacheException;
import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.config.app.DbConfigParser;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.HibUtils;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.right.am.entity.FrameTbFpFunctionInfo;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

public class AppConfigManager extends SingleObjManager {

	public final static Logger log = Logger.getLogger(AppConfigManager.class);
	/**
	 *  加载应用配置
	 */
	public Object loadVObj(String appKey) throws PosonException {
		DbUtil du = JdbcUtil.initDbUtil();
		// Only the first matching row is used. A null or empty result falls through to
		// ConfigException 10100061, meaning the appKey does not exist.
		List rs = HibUtils.find(du.getSe(), "from FrameTbFpFunctionInfo where AppKey=?", new Object[] {appKey});
		if (rs != null && rs.size() > 0) {
			FrameTbFpFunctionInfo ftf  = (FrameTbFpFunctionInfo) rs.get(0);
			try {
				// Forces the entity to be fully loaded before the parser reads its fields.
				Hibernate.initialize(ftf);
				log.info("configing AppService of " + ftf.getFunctionName());
				DbConfigParser dp = new DbConfigParser(ftf);
				AppConfig acf = ConfigAll.parserAppCfgByParser(dp);
				log.info("配置 name=[" + ftf.getFunctionName()
						+ "][appKey=" + ftf.getAppKey() + "]成功！");
				log.info(acf.toString());
				return acf;
			} catch (PosonException e) {
				log.error("unable to init the funtion id=["+ ftf.getId() +"],appkey=" 
						+ ftf.getAppKey(), e);
				// A PosonException is rethrown unchanged. Any other Throwable is wrapped below as
				// ConfigException 10100062, which carries the record id, the appKey and the
				// original message.
				throw e;
			}
			catch (Throwable e) {
				log.error("unable to init the funtion id=["+ ftf.getId() +"],appkey=" 
						+ ftf.getAppKey(), e);
				throw new ConfigException("10100062", "unable to init the funtion id=["
						+ ftf.getId() + "],appkey=" + ftf.getAppKey() + ":" + e.getMessage(), e);
			}
		}
		throw new ConfigException("10100061", "根据appKey获取app配置错误，appKey不存在");
	}

	public String storeVObj(Object vObj) throws PosonException {
		throw new CacheException("11100005",
				"编辑不可修改的缓存信息");
	}

}
