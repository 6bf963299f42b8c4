/*
 * Filters a menu's cached child URL ids down to those approved for one area. The request's
 * areaInfo bean gives the area either as orgId or, when orgId is empty, as an areacode resolved
 * through CommonDbOperation. menuId selects the cached FrameTbFpFrontWeburl entry. Its CIds are
 * matched against the area's checked URL rows, and the matches are returned as cid.
 */
package com.telsanex.right.cf.service;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.exception.AppException;
import com.telsanex.common.util.StrPattern;
import com.telsanex.common.util.dbUtil.CommonDbOperation;
import com.telsanex.common.util.dbUtil.CommonService;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.util.CacheLoaderForAppAdmin;
import com.telsanex.web.service.FrameTbFpFrontWeburlCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看页面 ，页面对应的是哪个地区的权限
 * 入参：
 * 菜单Id
 * 地区Id
 * 出参：
 * URLId
 */

public class AreaMenugetImp extends BaseImp {

	public DynaBeanPoson execute(AbstractParser parser) throws PosonException {
		DynaBeanPoson in = parser.getInBean().getSingerDynaBeanByValuename("areaInfo");
		String orgId=in.getSingerStringValueByName("orgId");
		String menuId=in.getSingerStringValueByName("menuId");
		Integer areaId=null;
		// An empty orgId falls back to areacode, but a non-empty orgId that fails the pattern
		// check is rejected instead of falling back.
		if(StringUtil.isEmpty(orgId)){
			String areaCode=in.getSingerStringValueByName("areacode");
			areaId=CommonDbOperation.findAreaIdByAreaCode(areaCode);
		}else{
			if(StrPattern.isUpOrEq0Integer(orgId)){
				areaId=Integer.valueOf(orgId);
			}else{
				throw new AppException("11100002", "请求地区菜单必须包含有效的 orgId 或者areacode");
			}
		}	
		if(menuId==null || !StrPattern.isInteger(menuId)){
			throw new AppException("11100003", "请求地区菜单必须包含有效的 菜单Id");
		}
		CommonService cs = new CommonService();
		FrameTbFpFrontWeburlCacheManager.FrameTbFpFrontWeburlCacheObj cache=CacheLoaderForAppAdmin.loadFrameTbFpFrontWeburlCacheObj(menuId);
		DynaBeanPoson out=parser.getAppConfig().getOut().newEntityInstance();
		String[] cids=cache.getCIds();
		// When the menu has no child ids, cid is left unset on the output.
		if(cids!=null&&cids.length>0){
			@SuppressWarnings("unchecked")
			List<Integer> urlIds=cs.getHibernateTemplate().find("select UrlId from FrameTbFpFrontWeburlAreal where OrgId=? and HadCheck='Y'", new Object[]{areaId});
			List<String> matchedIds=new ArrayList(urlIds.size());
			// Keeps cids in their cached order; for example, cids [5,7,9] against urlIds [7,9,12]
			// gives [7,9]. Each cid must parse as an integer to be compared with the Integer list.
			for(int i=0;i<cids.length;i++){
				if(urlIds.contains(Integer.valueOf(cids[i]))){
					matchedIds.add(cids[i]);
				}
			}
			cids=new String[matchedIds.size()];
			matchedIds.toArray(cids);
			out.setValueByName("cid", cids);	
		}
		return out;
	}
}
