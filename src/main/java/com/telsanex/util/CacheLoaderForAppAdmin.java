/*
 * Static lookups into the configuration cache. Each one calls ConfigCacheHelper.getVObj with a key
 * and the manager class that owns the entry, then casts the result to that manager's type. Most
 * keys pass through as given. Organs are keyed "idde"+id or "code"+code, so id and code lookups
 * under AdminOrgManger use separate keys. Static dictionary values are keyed "Id="+code. One
 * method removes a front page entry instead of reading it.
 */
package com.telsanex.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.ConfigCacheHelper;
import com.telsanex.right.admin.AdminOrgManger;
import com.telsanex.right.admin.MenuManager;
import com.telsanex.right.admin.OrgTreeManager;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.right.cf.entity.FrameTbsystemstaticvalue;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.right.cf.service.SCCacheManager;
import com.telsanex.web.service.FrameTbFpFrontWeburlCacheManager;
import com.telsanex.web.service.FrameTbFpWeburlCacheManager;

import java.util.List;

/**
 * 用户权限部分的cache初始化
 */
public abstract class CacheLoaderForAppAdmin {
	/**
	 * 得到自服务业务树
	 * @param menuCode
	 *
	 * @throws PosonException
	 */
	public static java.util.List loadSelfLatnMenuCacheObj(String menuCode) throws PosonException{
		// The cached value for the menu code is returned cast to List.
		List str = (List) ConfigCacheHelper.getVObj(menuCode, FrameTbFpWeburlCacheManager.class);
		return str;
	}
	
	/**
	 * 获取一个前台页面的对象
	 * @throws PosonException 
	 */
	public static FrameTbFpFrontWeburlCacheManager.FrameTbFpFrontWeburlCacheObj loadFrameTbFpFrontWeburlCacheObj(String menuId) throws PosonException{
		return (FrameTbFpFrontWeburlCacheManager.FrameTbFpFrontWeburlCacheObj)ConfigCacheHelper.getVObj(menuId, FrameTbFpFrontWeburlCacheManager.class);
	}
	
	/**
	 * 删除前台页面配置缓存
	 * @param menuId
	 * @throws PosonException 
	 */
	public static void removeFrameTbFpFrontWeburlCacheObj(String menuId) throws PosonException{
		// Drops the entry, so the next loadFrameTbFpFrontWeburlCacheObj call for this id no longer
		// gets the old object.
		ConfigCacheHelper.removeVObj(menuId, FrameTbFpFrontWeburlCacheManager.class);
	}

	/**
	 * 根据ID得到一个部门对象
	 * @param id
	 * @throws PosonException 
	 */
	public static com.telsanex.right.admin.sm.entity.FrameTbSmOrgan loadFrameTbSmOrganObjById(String id) throws PosonException{
		// Id "12" becomes key "idde12".
		return (FrameTbSmOrgan)ConfigCacheHelper.getVObj("idde" + id, AdminOrgManger.class);
	}

	/**
	 * 根据Code得到一个部门对象
	 * @param code
	 * @throws PosonException 
	 */
	public static com.telsanex.right.admin.sm.entity.FrameTbSmOrgan loadFrameTbSmOrganObjByCode(String code) throws PosonException{
		// Code "A01" becomes key "codeA01".
		return (FrameTbSmOrgan)ConfigCacheHelper.getVObj("code" + code, AdminOrgManger.class);
	}

	
	/**
	 * 根据ID得到一个MenuObj对象
	 * @param id
	 * @throws PosonException 
	 */
	public static MenuManager.MenuObj loadMmObj(String id) throws PosonException{
		return (MenuManager.MenuObj)ConfigCacheHelper.getVObj(id, MenuManager.class);
	}

	/**
	 * 根据orgId 得到orgTree对象
	 * @param orgId
	 * @throws PosonException 
	 */
	public static OrgTreeManager.OrgTreeBean loadOrgTree(String orgId) throws PosonException{
		// Both org tags use this node's child ids to walk the tree.
		return (OrgTreeManager.OrgTreeBean)ConfigCacheHelper.getVObj(orgId, OrgTreeManager.class);
	}

	/**
	 * 根据code得到一个静态数据字典对象
	 * @param code
	 * @throws PosonException 
	 */
	public static com.telsanex.right.cf.entity.FrameTbsystemstaticvalue loadStaticValueById(String code) throws PosonException{
		// Code "5" becomes key "Id=5". The cache holds a list, and only its first element is
		// returned.
		List rss = (List)ConfigCacheHelper.getVObj("Id"+"="+code,SCCacheManager.class);
		// A null or empty list returns null instead of throwing on get(0).
		if(rss==null||rss.size()==0) return null;
		return (FrameTbsystemstaticvalue)rss.get(0);
	}

	/**
	 * 通过typeCode 得到一个 CfTypeBean
	 * @param typeCode
	 * @throws PosonException 
	 */
	public static CfTypeManager.CfTypeBean loadConfigByTypeCode(String typeCode) throws PosonException{
		return (CfTypeManager.CfTypeBean)ConfigCacheHelper.getVObj(typeCode, CfTypeManager.class);
	}
	
	/**
	 * Sample call that loads the menu list for code "020" and prints any error.
	 */
	public static void main(String[] args) {
		try {
			CacheLoaderForAppAdmin.loadSelfLatnMenuCacheObj("020");
		} catch (PosonException e) {
			e.printStackTrace();
		}
	}
}
