/*
 * Collects the ids of an organisation and all its descendants by walking the cached org tree.
 * getAllOrgInteger starts with the root id and, for each child id of the OrgTreeBean from
 * CacheLoaderForAppAdmin, appends that child's whole subtree by recursion, giving a pre-order
 * list. An exception at any level is logged and that level returns an empty list, so a failing
 * subtree is left out of its parent's result. main initializes the SessionFactory, gathers one
 * subtree and counts the matching FrameTbSmOrgan rows.
 */
package com.telsanex.right.admin;

import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;

/**
 * 有关组织的辅助方法
 * @see OrgTreeManager
 */
public abstract class OrgHelper {
	private static final Logger log = Logger.getLogger(OrgHelper.class);
	
	/**
	 * 
	 * @param rootId 组织根
	 * @return 包含根， 子根等的包含所有目录的id组成的list   
	 */
	public final static  List getAllOrgInteger(Integer rootId){
		try{
			List iii = new ArrayList();
			iii.add(rootId);
			// Example: root 1 with children [2,3], where 2 has child [4], gives [1,2,4,3].
			// Children follow the order getChildIds returns. A null bean throws
			// NullPointerException, which the catch turns into an empty list.
			OrgTreeManager.OrgTreeBean root = CacheLoaderForAppAdmin.loadOrgTree(String.valueOf(rootId));
			Integer[] cids= root.getChildIds();
			if(cids!=null){
				for(int i = 0; i<cids.length ; i++){
					iii.addAll(getAllOrgInteger(cids[i]));
				}
			}else{
				return  iii;
			}
			return  iii;
			
			
		}catch(Exception e){
			e.printStackTrace();
			log.error("", e);
			return new ArrayList();
		}
	}
	/**
	 * 
	 * @param rootId 组织根
	 * @return 目前始终返回空list
	 */
	public final static  List getAllOrgStaffIds(Integer rootId){
		try{
			List iii = getAllOrgInteger(rootId);
			List sii = new ArrayList();
			for(int i= 0;i<iii.size();i++){
				
			}
			return  sii;
		}catch(Exception e){
			e.printStackTrace();
			log.error("", e);
			return new ArrayList();
		}
	}
	
	public static void main(String[] args){
		SessionFactory.init();
		long t = System.currentTimeMillis();
		List list = getAllOrgInteger(Integer.valueOf("501"));
		Session se = SessionFactory.currentSession();
		List rss= se.createCriteria(FrameTbSmOrgan.class).add(Expression.in("Id", list)).list();
		System.out.println(list.size());
		System.out.println(rss.size());
	}
}
