/*
 * Loads FrameTbsystemstaticvalue rows through a Hibernate query built from a caller-supplied
 * condition, and wraps any failure in a CacheException. Storing is refused: it throws on every
 * call.
 */
package com.telsanex.right.cf.service;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.et.CacheException;
import com.telsanex.common.util.dbUtil.CommonService;

import org.apache.log4j.Logger;

/**
 * 静态数据(FrameTbsystemstaticvalue)的缓存, 关键字是查询条件(如 Id='QueueExecutor'), 缓存的是查到的List
 */
public class SCCacheManager extends SingleObjManager {

	public static final Logger log = Logger.getLogger(SCCacheManager.class);

	public Object loadVObj(final String where) throws PosonException {
		if (log.isDebugEnabled()) {
			log.debug("load obj from db [where=" + where + "]");
		}
		try {
			// The condition is appended verbatim after "where", so it must be a complete HQL
			// condition on its own.
			return new CommonService().getHibernateTemplate().find("from FrameTbsystemstaticvalue where " + where);
		} catch (Exception e) {
			throw new CacheException("11100005", "加载静态数据错误 [where=" + where + "]", e);
		}
	}

	public String storeVObj(Object vObj) throws PosonException {
		// Throws unconditionally, so these values can never be written back.
		throw new CacheException("11100005", "代码中发现 编辑不可修改的缓存信息");
	}

}
