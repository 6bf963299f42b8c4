/*
 * Static helpers around the thread-bound Hibernate session from SessionFactory. Each single-entity
 * write (save, update and both deletes) begins its own transaction on currentSession and commits
 * it; on a RuntimeException it rolls back and rethrows. The bulk saves use the caller's session,
 * and load, getName and the query helper begin no transaction.
 */
package com.telsanex.common.util.dbUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public abstract class HibernateTemper {

	/**
	 * 将一个集合中的对象进行保存
	 * 
	 * @param c
	 * @param se
	 */
	public static final void saveAll(Collection c, Session se) {
		// A null collection is a no-op, but null elements are not skipped here as they are in the
		// array version.
		if (c == null)
			return;
		Iterator it = c.iterator();
		while (it.hasNext()) {
			se.save(it.next());
		}
	}

	/**
	 * 将一个Object[]中的对象进行保存
	 * 
	 * @param c
	 * @param se
	 */
	public static final void saveAll(Object[] c, Session se) {
		if (c == null)
			return;
		for (int i = 0; i < c.length; i++) {
			if (c[i] != null) {
				se.save(c[i]);
			}
		}
	}

	/*
	 * 当前线程没有会话时返回空串，当无法获取时返回 null
	 */
	public static final String getName(Serializable id, Class type,
			String proName) {

		// If a factory exists, a session is opened and bound, so the empty string covers only a
		// missing factory.
		Session se = SessionFactory.currentThreadSession();
		try {
			if (se == null)
				return "";
			Object o = se.load(type, id);
			return (String) PropertyUtils
					.getProperty(o, proName);
		} catch (Exception e) {
			// A missing row, a missing property or a non-String value all end here as null.
			return null;
		}
	}

	/**
	 * 保存对象
	 * 
	 * @param entity
	 */
	public static final void save(Object entity) {
		Session se = SessionFactory.currentSession();
		Transaction tt = se.beginTransaction();
		try {
			se.save(entity);
			tt.commit();
		} catch (RuntimeException e) {
			tt.rollback();
			throw e;
		}

	}

	/**
	 * 更新对象
	 * 
	 * @param entity
	 */
	public static final void update(Object entity) {
		Session se = SessionFactory.currentSession();
		Transaction tt = se.beginTransaction();
		try {
			se.update(entity);
			tt.commit();
		} catch (RuntimeException e) {
			tt.rollback();
			throw e;
		}
	}

	/**
	 * 删除对象
	 * 
	 * @param entity
	 */
	public static final void delete(Object entity) {
		Session se = SessionFactory.currentSession();
		Transaction tt = se.beginTransaction();
		try {
			se.delete(entity);
			tt.commit();
		} catch (RuntimeException e) {
			tt.rollback();
			throw e;
		}
	}

	public static final void delete(Serializable Id, Class type) {
		Session se = SessionFactory.currentSession();
		Transaction tt = se.beginTransaction();
		try {
			// Any RuntimeException from load or delete, such as an unknown id, is rolled back and
			// rethrown.
			Object o = (Object) se.load(type, Id);
			se.delete(o);
			tt.commit();
		} catch (RuntimeException e) {
			tt.rollback();
			throw e;
		}
	}

	/**
	 * 加载对象
	 * 
	 * @param Id
	 * @param type
	 */
	public static final Object load(Serializable Id, Class type) {
		Session se = SessionFactory.currentSession();
		// The result may be an uninitialized proxy, so use it while this thread's session is open.
		return se.load(type, Id);
	}

	/**
	 * 根据hql语句获取对象值，只返回结果中的第一个对象 demo:findObjectValueBySql("from AreaDef
	 * p where p.areaParent=?", new Object[]{new Long(8)});
	 */
	public static Object findObjectValueBySql(String hql,Object[] objects)
	{
		Session se=SessionFactory.currentSession();
		Query q=se.createQuery(hql);
		if(objects!=null)
		{
			for(int i=0;i<objects.length;i++)
			{
				// Binding is positional from index 0, so objects[0] fills the first ?.
				q.setParameter(i, objects[i]);
			}
		}
		// All matches are fetched and only the first is kept; for example, three rows give the
		// first, and none gives null.
		List rs=q.list();
		if(rs!=null&&rs.size()>0){
			return rs.get(0);
		}
		return null;
	}


}
