/*
 * Clears whole JCS cache regions named by the request's Areaname parameters, each name once.
 * Errors are printed and swallowed, including a missing parameter.
 */
package com.telsanex.util;

import com.telsanex.common.cache1.ConfigCacheHelper;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.jcs.JCS;

public abstract class CacheRemove{
	/**
	 * 清除服务端缓存
	 * 
	 * @param request
	 */
	public final static void removeCache(HttpServletRequest request) {
		try {
			String[] name = request.getParameterValues("Areaname");
			List ss = new ArrayList();
			// getParameterValues gives null when the parameter is absent; the resulting exception
			// is caught below.
			for (int i = 0; i < name.length; i++) {
				// Names already handled are skipped, so "a", "a", "b" clears a and b once each.
				if (!ss.contains(name[i])) {
					ss.add(name[i]);
					JCS cache = ConfigCacheHelper.getJCSinit(name[i]);
					cache.clear();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}
}
