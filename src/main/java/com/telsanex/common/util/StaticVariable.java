/*
 * Loads every FrameTbSmPriview through Hibernate the first time it is asked for, keyed by getId().
 * The result is cached in a static map for the life of the class.
 */
package com.telsanex.common.util;

import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.right.admin.sm.entity.FrameTbSmPriview;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;

public class StaticVariable {

	public static final String currentWebUser = "currentWebUser";


	/**
	 * 所有的权限资源对象，按id缓存
	 */
	private static Map allPrev = null;

	/**
	 * Synchronized, so concurrent first calls run the query only once. The session is closed in
	 * finally, and if the query throws, allPrev stays null and the next call tries again. Every
	 * caller gets the same HashMap.
	 */
	public static synchronized Map getAllPrev() {
		if (allPrev == null) {
			Map prevMap = new HashMap();
			try {
				Session session = SessionFactory.currentSession();
				List appPrevList = session.createQuery("from FrameTbSmPriview a ")
						.list();
				for (int i = 0; i < appPrevList.size(); i++) {
					FrameTbSmPriview tbsp = (FrameTbSmPriview) appPrevList.get(i);
					prevMap.put(tbsp.getId(), tbsp);
				}
				allPrev = prevMap;
			} finally {
				SessionFactory.closeSession();
			}
		}
		return allPrev;
	}

}
