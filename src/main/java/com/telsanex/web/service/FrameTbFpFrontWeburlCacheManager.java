/*
 * Loads front-end web menu entries through Hibernate as the load hook of a SingleObjManager
 * subclass, pairing each entry with the ordered ids of its children. The keys -1, -2 and -3 are
 * root keys: they return only the ids of rank-1 menus whose parent id equals the key, with no menu
 * object. Any other key is read as a menu id. That menu row is loaded, fully initialized and
 * detached from the session, then paired with the ids of rows whose parent is that id. storeVObj
 * returns null.
 */
package com.telsanex.web.service;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.frame.exception.AppException;
import com.telsanex.common.util.dbUtil.CommonService;
import com.telsanex.web.entity.FrameTbFpFrontWeburl;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

public class FrameTbFpFrontWeburlCacheManager extends SingleObjManager
{
	//定义系统日志对象.
	public final static Logger log = Logger
			.getLogger(FrameTbFpFrontWeburlCacheManager.class);
	/**
	 * Cached value: webMenu stays null for root keys, and cIds stays null when a non-root menu has
	 * no children, so callers must check both.
	 */
	public class FrameTbFpFrontWeburlCacheObj implements Serializable
	{
		FrameTbFpFrontWeburl webMenu;
		String[] cIds;
		public String[] getCIds() {
			return cIds;
		}
		public FrameTbFpFrontWeburl getWebMenu() {
			return webMenu;
		}	
	}
	public Object loadVObj(String id) throws PosonException
	{
		//日志
		if (log.isDebugEnabled()) {
			log.debug("load webMenu from App ... [id="+this.getObjdes()+id+"]");
		}
		//实例化CommonService
		CommonService cs = new CommonService();		
		FrameTbFpFrontWeburlCacheObj cache = new FrameTbFpFrontWeburlCacheObj();  // 存放菜单对象webMenu及其子菜单id列表cIds
		// The key is parsed before any branch, so a non-numeric key fails here with
		// NumberFormatException rather than with an AppException.
		Integer idi = new Integer(id);
		// 取一级菜单
		if ("-1".equals(id) || "-2".equals(id) || "-3".equals(id))
		{
			
			if ("-1".equals(id))
			{
				try 
				{				
					List rs = cs.getHibernateTemplate().find("select Id from FrameTbFpFrontWeburl where UrlRank=1 and parentid = -1 order by ViewOrder");	
					String[] cids = new String[rs.size()];
					for(int i=0;i<rs.size();i++){
						cids[i] = String.valueOf(rs.get(i));
					}
					cache.cIds = cids;					
					return cache;
				}
				catch (Exception e)
				{
					throw new AppException("11100006", "获取一级菜单列表错误", e);
				}
			}
			else if ("-2".equals(id))
			{
				try 
				{
				
					List rs = cs.getHibernateTemplate().find("select Id from FrameTbFpFrontWeburl where UrlRank=1  and parentid = -2 order by ViewOrder");	
					String[] cids = new String[rs.size()];     // 一级菜单
					for(int i=0;i<rs.size();i++){
						cids[i] = String.valueOf(rs.get(i));						
						log.debug("cids[i] *****"+cids[i]);
					}
					cache.cIds = cids;					
					return cache;
				}
				catch (Exception e)
				{
					throw new AppException("11100006", "获取一级菜单列表错误", e);
				}
			}
			else if ("-3".equals(id))
			{
				try 
				{
				
					List rs = cs.getHibernateTemplate().find("select Id from FrameTbFpFrontWeburl where UrlRank=1  and parentid = -3 order by ViewOrder");	
					String[] cids = new String[rs.size()];     // 一级菜单
					for(int i=0;i<rs.size();i++){
						cids[i] = String.valueOf(rs.get(i));						
						log.debug("cids[i] *****"+cids[i]);
					}
					cache.cIds = cids;					
					return cache;
				}
				catch (Exception e)
				{
					throw new AppException("11100006", "获取一级菜单列表错误", e);
				}
			}
			
		}else{
			// 按id获得菜单
			FrameTbFpFrontWeburl webMenu = (FrameTbFpFrontWeburl) cs.getHibernateTemplate().get(FrameTbFpFrontWeburl.class, idi);
			if(webMenu==null){
				throw new AppException("11100006", "获取一级菜单列表错误:菜单不存在 [menuId="+id+"]");
			}
			cache.webMenu = webMenu;
			// Forces any lazy state to load before the evict, so the detached copy held in the
			// cache can still be read without a session.
			Hibernate.initialize(webMenu);
			cs.getSession().evict(webMenu);
			//根据Id，找到子ID
						
			List rs = cs.getHibernateTemplate().find("select Id from FrameTbFpFrontWeburl where Parentid=? order by ViewOrder",new Object[]{idi});
			// For a leaf, e.g. menu 42 with no child rows, the result has webMenu set and cIds
			// left null.
			if(rs==null||rs.size()<=0) return cache;

			String[] cids = new String[rs.size()];
			for(int i=0;i<cids.length;i++){
				 cids[i] = String.valueOf(rs.get(i));
				 log.debug("cids[i]"+i+"%%"+cids[i]);
			}
			cache.cIds = cids;
		}		
		return cache;
	}
	
	public String storeVObj(Object vObj) throws PosonException {		
		return null;
	}
}
