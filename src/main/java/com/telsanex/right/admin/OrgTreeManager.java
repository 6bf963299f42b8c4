/*
 * Cache manager that loads, per organisation id, the sorted ids of its direct child organisations.
 * loadVObj parses the key as an Integer, selects the Id of every FrameTbSmOrgan whose OrgParentid
 * equals it, and wraps the result in an OrgTreeBean. storeVObj always throws a CacheException, so
 * entries cannot be written through this manager.
 */
package com.telsanex.right.admin;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.et.CacheException;
import com.telsanex.common.util.dbUtil.CommonService;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

	public class OrgTreeManager extends SingleObjManager{
		private static final Logger log = Logger.getLogger(OrgTreeManager.class);
		/**
		 * Inner, non-static class; loadVObj sets its package-visible fields directly.
		 */
		public class OrgTreeBean implements  Serializable{
			Integer orgId;
			Integer[] childIds;
			public Integer[] getChildIds() {
				return childIds;
			}
			public Integer getOrgId() {
				return orgId;
			}
			
			
		}
		
		public Object loadVObj(String orgId)throws PosonException{
			if(log.isInfoEnabled()){
				log.info(	new StringBuilder(). 
						append("load OrgTreeManager from db ... ").
						append("[menuIddes="). append(this.getObjdes()).append(orgId).
						append("] using id to as key").
						toString());
			}
			
			CommonService cs = new CommonService();
			OrgTreeBean ob = new OrgTreeBean();
			// A non-numeric key throws NumberFormatException before any query runs.
			ob.orgId = Integer.valueOf(orgId);		
			List rss = cs.getHibernateTemplate().find("select Id from FrameTbSmOrgan where OrgParentid=?" , new Object[]{ob.orgId});	
			// A leaf organisation gets an empty array, not null.
			ob.childIds = new Integer[rss.size()];
			rss.toArray(ob.childIds);
			// Ascending order, e.g. [6,2,3] becomes [2,3,6].
			Arrays.sort(ob.childIds);
			return ob;
		}
		
		public String storeVObj(Object vObj)throws PosonException{
			throw new CacheException("11100005","代码中发现 编辑不可修改的缓存信息");
		}
	public static void main(String[] args){
		Integer[] ss = new Integer[]{new Integer(3),
				new Integer(2),new Integer(6)};
		Arrays.sort(ss);
		System.out.println(ss);
	}
	}
