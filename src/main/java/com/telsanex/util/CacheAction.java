/*
 * Struts actions for cache administration. admincacheList reads /cache.properties, groups its
 * comma-separated values by region name and attaches each region's current keys from JCSAdminBean
 * for the "list" view. admincacheClear and admincacheReload act on request parameters, then
 * forward to "redirect" with a message and a redirectUrl back to the list page. admincacheClear
 * forwards to "error" instead when no region is chosen.
 */
package com.telsanex.util;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.cache1.jcs.CacheConfigHelper;
import com.telsanex.common.struts.BaseAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jcs.admin.CacheElementInfo;
import org.apache.jcs.admin.JCSAdminBean;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 缓存管理: 列出cache.properties中的缓存区及其中的对象, 清除缓存区, 重新加载一个对象
 */
public class CacheAction extends BaseAction {

	/**
	 * 缓存区列表: 每个缓存区的名称, 使用它的管理类的显示名称, 当前缓存的对象
	 */
	public ActionForward admincacheList(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Properties pros = CfgUtil.loadcfgResourceTo("/cache.properties");
		// Keyed by region name, so the view lists regions in name order with one map per region.
		Map regions = new TreeMap();
		// Copying into a TreeMap walks the properties in key order, which fixes the order of names
		// inside displayNames. Each value needs at least two comma-separated fields: the region
		// name, then a name, plus an optional third field that is preferred for display.
		for (Iterator it = new TreeMap(pros).values().iterator(); it.hasNext();) {
			String[] vals = ((String) it.next()).split(",");
			Map region = (Map) regions.get(vals[0]);
			if (region == null) {
				region = new TreeMap();
				region.put("name", vals[0]);
				region.put("displayNames", "");
				List keys = new ArrayList();
				// Keys are fetched only on a region's first occurrence, so a region named by
				// several properties is queried once.
				List infos = new JCSAdminBean().buildElementInfo(vals[0]);
				for (int i = 0; i < infos.size(); i++) {
					keys.add(((CacheElementInfo) infos.get(i)).getKey());
				}
				region.put("keys", keys);
				regions.put(vals[0], region);
			}
			String names = (String) region.get("displayNames");
			// Joins with ", ": for the values "r,A" and then "r,B,Bee", region r shows "A, Bee".
			region.put("displayNames", names + (names.length() == 0 ? "" : ", ") + (vals.length > 2 ? vals[2] : vals[1]));
		}
		request.setAttribute("regions", new ArrayList(regions.values()));
		return mapping.findForward("list");
	}

	/**
	 * 清除选中的缓存区(参数Areaname), 以后的读取重新从数据库加载
	 */
	public ActionForward admincacheClear(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String[] names = request.getParameterValues("Areaname");
		if (names == null) {
			request.setAttribute("message", "请选择要清除的缓存区");
			return mapping.findForward("error");
		}
		// The whole request is passed to CacheRemove; the names read above only build the message.
		CacheRemove.removeCache(request);
		StringBuffer sb = new StringBuffer("已清除缓存区:");
		for (int i = 0; i < names.length; i++) {
			sb.append(' ').append(names[i]);
		}
		request.setAttribute("message", sb.toString());
		request.setAttribute("redirectUrl", "/admin/cache/List.do");
		return mapping.findForward("redirect");
	}

	/**
	 * 从数据库重新加载缓存区cacheName中的一个对象key
	 */
	public ActionForward admincacheReload(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String cacheName = request.getParameter("cacheName");
		String key = request.getParameter("key");
		int r = CacheConfigHelper.reLoadCache(cacheName, key);
		// Any code other than the four named constants maps to the load-failed message.
		String result = r == CacheConfigHelper.RELOAD_SUCCESS ? "已重新加载"
				: r == CacheConfigHelper.RELOAD_NO_E ? "缓存中没有这个对象"
				: r == CacheConfigHelper.RELOAD_NO_M ? "对象没有管理类, 已从缓存中移除"
				: r == CacheConfigHelper.RELOAD_IS_LOADING ? "正在加载中" : "加载失败";
		request.setAttribute("message", cacheName + " " + key + ": " + result);
		request.setAttribute("redirectUrl", "/admin/cache/List.do");
		return mapping.findForward("redirect");
	}
}
