/*
 * Looks up organisation ids by organisation code through the app-admin cache loader. A cache miss
 * is turned into null rather than an exception, and the default-province lookup reuses the same
 * path with a fixed code.
 */
package com.telsanex.common.util.dbUtil;

import com.telsanex.common.PosonException;
import com.telsanex.common.et.CacheException;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.util.CacheLoaderForAppAdmin;

import org.apache.log4j.Logger;

/**
 * 公共的数据库查询，经机构缓存（AdminOrgManger）取数
 */
public abstract class CommonDbOperation {

	private static final Logger log = Logger.getLogger(CommonDbOperation.class);

	/**
	 * 默认的顶级地区（省公司）的机构编码，同 AdminOrgStatic
	 */
	private static final String DEFAULT_PROVINCE_CODE = "gddx";

	/**
	 * 按地区编码（机构编码）取机构Id，缓存中取不到该机构时返回 null
	 */
	public static Integer findAreaIdByAreaCode(String areaCode) throws PosonException {
		try {
			// Only CacheException is caught here: it is logged at warn level and mapped to null,
			// so callers must check the result for null.
			FrameTbSmOrgan org = CacheLoaderForAppAdmin.loadFrameTbSmOrganObjByCode(areaCode);
			return org.getId();
		} catch (CacheException e) {
			log.warn("没有找到地区编码对应的机构 [areaCode=" + areaCode + "]：" + e.getMessage());
			return null;
		}
	}

	/**
	 * 省公司的机构Id
	 */
	public static Integer getDefaultProviceId() throws PosonException {
		// Delegates with the fixed province code, so it returns null in the same way when that
		// code is not cached.
		return findAreaIdByAreaCode(DEFAULT_PROVINCE_CODE);
	}
}
