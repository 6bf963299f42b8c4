/*
 * Wraps common Hibernate reads and writes behind one shared instance, each taking the calling
 * thread's session from SessionFactory.currentSession(). The update, save and delete methods begin
 * a transaction, commit, and on a RuntimeException roll back and rethrow, so a failure inside a
 * batch rolls back the whole batch. Several reads (loadAll by class, loadMapByHql, find with
 * parameters, findBySQL, find and findList by column) start no transaction. Only load(Object,
 * Serializable) closes the session; everywhere else it stays open for the thread, and closed()
 * releases it.
 */
package com.telsanex.common.util.dbUtil;

import com.telsanex.common.util.Assert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

/**
 * 数据库模板类型。封闭常用数据库操作。要避免出现频繁调用该类的方式。
 * 
 * 
 */
public class BaseDbhandlerTemplate {

	/**
	 * The only instance; the class has no other fields, so callers share nothing but the
	 * per-thread session.
	 */
	private static BaseDbhandlerTemplate nBaseDbhandlerTemplate = new BaseDbhandlerTemplate();

	public static BaseDbhandlerTemplate newInstance() {
		return nBaseDbhandlerTemplate;
	}

	/**
	 * Private so newInstance() hands out the same object every time.
	 */
	private BaseDbhandlerTemplate() {
	}

	/**
	 * Load direct by objectId
	 * 
	 * @param entity
	 *            接口类型
	 * @param id
	 *            id,不可为空
	 * @return 对象实体
	 * @throws Exception
	 */
	public Object load(Object entity, Serializable id) throws Exception {
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entity, "entity 不能为空");
		Assert.notNull(id, "id 不能为空");
		Object obj = null;
		try {
			session = SessionFactory.currentSession();
			tx = session.beginTransaction();
			// Only the runtime class of entity is used, to pick the mapped type.
			obj = session.load(entity.getClass(), id);
			// Forces the proxy from load to read its row now, because the session is closed right
			// after and an uninitialized proxy could no longer load.
			Hibernate.initialize(obj);
			tx.commit();
			SessionFactory.closeSession();
		} finally {
			try {
				// Runs again on every path, so the session is also released when load, initialize
				// or commit throws; a HibernateException from this close is printed, not rethrown.
				SessionFactory.closeSession(); // 会是NULL吗？
			} catch (HibernateException he) {
				he.printStackTrace();
			}
		}
		return obj;
	}

	/**
	 * Maps keyName to valueName for every row of the entity class, read through Criteria outside
	 * any transaction; rows {id=1,name=A} and {id=2,name=B} with "id","name" give {1=A, 2=B}, and
	 * a repeated key keeps the later row's value.
	 */
	public Map loadAll(Class entity, String keyName, String valueName) throws Exception {
		Session session = SessionFactory.currentSession();
		Assert.notNull(entity, "entity 不能为空");
		List list = null;
		Criteria criteria = session.createCriteria(entity);
		list = criteria.list();

		Map map = new HashMap();
		// No rows give an empty map, never null.
		if (list == null || list.size() == 0)
			return map;

		for (int i = 0; i < list.size(); i++) {
			Object o = list.get(i);
			map.put(PropertyUtils.getProperty(o, keyName), PropertyUtils.getProperty(o, valueName));
		}
		return map;
	}

	/**
	 * Each result row must be an Object[] of at least two columns; both become strings via
	 * String.valueOf, so a null column turns into the text "null". Parameters bind positionally
	 * from index 0.
	 */
	public Map loadMapByHql(String hql, Object[] paras) {

		Query q = SessionFactory.currentSession().createQuery(hql);

		if (paras != null && paras.length > 0)
			for (int i = 0; i < paras.length; i++) {
				q.setParameter(i, paras[i]);
			}
		List rows = q.list();
		Map map = new HashMap(rows.size());
		Object[] o;
		for (int i = 0; i < rows.size(); i++) {
			o = (Object[]) rows.get(i);
			map.put(String.valueOf(o[0]), String.valueOf(o[1]));
		}
		return map;
	}

	/**
	 * Same as loadAll by class, but keys are stringified (id 1 becomes "1") and a null key mapped
	 * to "空" is added after the rows.
	 */
	public Map loadAllwithNull(Class entity, String keyName, String valueName) throws Exception {

		Session session = SessionFactory.currentSession();
		Assert.notNull(entity, "entity 不能为空");
		List list = null;
		Criteria criteria = session.createCriteria(entity);
		list = criteria.list();

		Map map = new HashMap();
		// With no rows the map comes back empty, without the null entry.
		if (list == null || list.size() == 0)
			return map;

		for (int i = 0; i < list.size(); i++) {
			Object o = list.get(i);
			map.put(String.valueOf((PropertyUtils.getProperty(o, keyName))), PropertyUtils.getProperty(o, valueName));
		}
		map.put(null, "空");

		return map;
	}

	/**
	 * Reads every row of entity's runtime class inside a transaction that is committed but never
	 * rolled back.
	 */
	public List loadAll(Object entity) throws Exception {
		Session session = SessionFactory.currentSession();
		Transaction tx = null;
		Assert.notNull(entity, "entity 不能为空");
		List list = null;
		tx = session.beginTransaction();
		Criteria criteria = session.createCriteria(entity.getClass());
		list = criteria.list();
		tx.commit();
		return list;
	}

	/**
	 * Returns one object per id in ids order; session.load may hand back uninitialized proxies, so
	 * a missing row can surface only when a proxy is first used.
	 */
	public List loadAll(Object entity, Serializable[] ids) throws Exception {
		Session session = SessionFactory.currentSession();
		Transaction tx = null;
		Assert.notNull(entity, "entity 不能为空");
		Assert.notNull(ids, "ids 不能为空");
		List list = new ArrayList();
		tx = session.beginTransaction();
		for (int i = 0; i < ids.length; i++) {
			list.add(session.load(entity.getClass(), ids[i]));
		}
		tx.commit();
		return list;
	}

	/**
	 * Load obiect by primary key
	 * 
	 * @param entity
	 *            接口类型
	 * @param id
	 *            id,不可为空
	 * @return 对象实体
	 */
	public Object load(Class entity, Serializable id) {
		// Unlike loadAndInit, the result is not initialized, so it may be a proxy that needs the
		// session still open to read its fields.
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entity, "entity 不能为空");
		Assert.notNull(id, "id 不能为空");
		Object obj = null;
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		obj = session.load(entity, id);
		tx.commit();
		return obj;
	}

	/**
	 * session.get returns null when no row has the id, where load would give a proxy.
	 */
	public Object get(Class entity, Serializable id) {
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entity, "entity 不能为空");
		Assert.notNull(id, "id 不能为空");
		Object obj = null;
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		obj = session.get(entity, id);
		tx.commit();
		return obj;
	}

	/**
	 * 
	 * @param entityClass
	 *            entity bean class
	 * @param id
	 *            primary key
	 * @return 对象实体，含有级联对象
	 * @throws Exception
	 */
	public Object loadAndInit(Class entityClass, Serializable id) throws Exception {
		Session session = null;
		Transaction tx = null;

		Assert.notNull(entityClass, "entity 不能为空");
		Assert.notNull(id, "id 不能为空");
		Object obj = null;
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		obj = session.load(entityClass, id);
		// Fills the object inside the transaction, so its fields are loaded before the method
		// returns.
		Hibernate.initialize(obj);
		tx.commit();
		return obj;
	}

	/**
	 * 
	 * @param hql
	 *            hsql
	 * @param firstResult
	 *            起始记录
	 * @param maxResults
	 *            最大记录数
	 * @return 实体列表
	 * @throws Exception
	 */
	public List find(String hql, int firstResult, int maxResults) throws Exception {
		Session session = null;
		Transaction tx = null;
		Assert.notNull(hql, "hql 不能为空");
		List list = null;
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		Query query = session.createQuery(hql);
		// firstResult is a 0-based offset: firstResult 20 with maxResults 10 asks for rows 21 to
		// 30.
		query.setFirstResult(firstResult);
		query.setMaxResults(maxResults);
		list = query.list();
		tx.commit();
		// A null list becomes an empty one, so callers can iterate without a check.
		if (list == null)
			list = new ArrayList();
		return list;
	}

	/**
	 * Returns the first row whose colName equals colValue, initialized, or null when none match;
	 * no ordering is added, so with several matches the database decides which comes first.
	 */
	public Object find(Class entity, String colName, Object colValue) throws Exception {
		Session se = null;
		Transaction tx = null;
		Assert.notNull(entity, "entity 不能为空");
		Assert.notNull(colValue, "colValue 不能为空");
		Assert.notNull(colName, "colName 不能为空");
		se = SessionFactory.currentSession();
		List list = null;
		list = se.createCriteria(entity).add(Expression.eq(colName, colValue)).list();
		if (list == null || list.size() == 0)
			return null;

		Object o = list.get(0);
		Hibernate.initialize(o);
		return o;
	}

	/**
	 * Closes the thread's session that the other methods leave open.
	 */
	protected void closed() {
		SessionFactory.closeSession();
	}

	/**
	 * Same criterion as find by column, returning all matches without initializing them.
	 */
	public List findList(Class entity, String colName, Object colValue) throws Exception {
		Session se = null;
		Transaction tx = null;
		Assert.notNull(entity, "entity 不能为空");
		Assert.notNull(colValue, "colValue 不能为空");
		Assert.notNull(colName, "colName 不能为空");
		se = SessionFactory.currentSession();
		List list = null;
		list = se.createCriteria(entity).add(Expression.eq(colName, colValue)).list();
		return list;
	}

	/**
	 * 更新(Query with transaction)
	 * 
	 * @param sql
	 *            要执行的hsql
	 * @param paras
	 *            命名参数
	 * @return 返回更新纪录次数
	 */
	public int updateSql(String sql, Map paras) {
		// Runs an HQL update or delete with named parameters; paras must not be null since its key
		// set is read directly, and every key must be a String.
		Session se = null;
		Transaction tx = null;
		Assert.notNull(sql, "sql 不能为空");
		se = SessionFactory.currentSession();
		// The transaction opens before the try, so a failure while building or binding the query
		// also rolls back.
		tx = se.beginTransaction();
		int result;
		try {
			Query q = se.createQuery(sql);
			Iterator it = paras.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				q.setParameter(key, paras.get(key));
			}
			result = q.executeUpdate();
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
		return result;
	}

	/**
	 * Positional version: paras[0] binds index 0, and null paras means the HQL has no parameters.
	 */
	public int updateSql(String sql, Object[] paras) {
		Session se = null;
		Transaction tx = null;
		Assert.notNull(sql, "sql 不能为空");
		se = SessionFactory.currentSession();
		tx = se.beginTransaction();
		int result;
		try {
			Query q = se.createQuery(sql);
			if (paras != null) {
				for (int i = 0; i < paras.length; i++) {
					q.setParameter(i, paras[i]);
				}
			}

			result = q.executeUpdate();
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
		return result;
	}

	/**
	 * 返回查询结果
	 * 
	 * @param hql
	 *            hsql
	 * @return 根据hsql返回查询对象列表
	 * @throws Exception
	 */
	public List find(String hql) throws Exception {
		Session session = null;
		Transaction tx = null;
		Assert.notNull(hql, "hql 不能为空");
		List list = null;
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		list = session.createQuery(hql).list();
		tx.commit();
		if (list == null)
			list = new ArrayList();

		return list;
	}

	/**
	 * 返回查询结果的第一条记录
	 */
	public Object findFirst(String hql) throws Exception {
		// Loads the whole result of find(hql) and keeps the first row; no row limit is set on the
		// query.
		List list = find(hql);
		if (list != null && list.size() > 0)
			return list.get(0);
		else
			return null;
	}

	/**
	 * 返回带参数查询结果的第一条记录
	 * 
	 * @param hql
	 * @param paras
	 * @return
	 * @throws Exception
	 */
	public Object findFirst(String hql, Object[] paras) throws Exception {
		// Goes through find(hql, paras), so this lookup runs without a transaction.
		List list = find(hql, paras);
		if (list != null && list.size() > 0)
			return list.get(0);
		else
			return null;
	}

	/**
	 * 带查询条件的查询
	 * 
	 * @param hql
	 *            含有条件的hsql语句
	 * @param paras
	 *            参数列表
	 * @return 实体列表
	 */
	public List find(String hql, Object[] paras) {
		// No transaction is started here; binding is positional from index 0 and null paras binds
		// nothing.
		Session se = null;
		Assert.notNull(hql, "sql 不能为空");
		List list = null;
		se = SessionFactory.currentSession();
		Query q = se.createQuery(hql);
		if (paras != null) {
			for (int i = 0; i < paras.length; i++) {
				q.setParameter(i, paras[i]);
			}
		}
		list = q.list();

		return list;
	}

	/**
	 * Runs native SQL and maps each row to class c under the given alias, falling back to the
	 * alias "entityalias" when none is given, so the SQL must use that name then.
	 */
	public List findBySQL(String hsql, String entityalias, Class c, Object[] paras) {
		Session se = null;
		Assert.notNull(hsql, "hsql 不能为空");
		List list = null;
		se = SessionFactory.currentSession();
		Query q = se.createSQLQuery(hsql).addEntity(entityalias != null ? entityalias : "entityalias", c);
		if (paras != null) {
			for (int i = 0; i < paras.length; i++) {
				q.setParameter(i, paras[i]);
			}
		}

		list = q.list();

		return list;
	}

	/**
	 * 更新(Query with transaction)
	 * 
	 * @param entity
	 *            要更新数据库的对象
	 * @throws HibernateException
	 *             异常处理
	 * @throws Exception
	 */
	public void update(Object entity) throws Exception {
		// Reattaches entity for update and commits; a RuntimeException rolls back and is rethrown.
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entity, "entity 不能为空");
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			session.update(entity);
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
	}

	/**
	 * 更新(Query with transaction
	 * 
	 * @param entitys
	 *            entity对象数组
	 * @return 更新纪录数
	 * @throws Exception
	 */
	public int updateAll(Object[] entitys) throws Exception {
		// One transaction covers the whole array, so one failing update rolls back all; the result
		// counts entities passed, not rows changed, so 3 entities give 3.
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entitys, "objects 不能为空");
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			for (int i = 0; i < entitys.length; i++) {
				session.update(entitys[i]);
			}
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
		return entitys.length;
	}

	/**
	 * count rises once per element handed to update, so on success it equals the collection size;
	 * an empty collection commits nothing and returns 0.
	 */
	public int updateAll(Collection entitys) throws Exception {
		Session session = null;
		Transaction tx = null;
		int count = 0;
		Assert.notNull(entitys, "objects 不能为空");
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			for (Iterator it = entitys.iterator(); it.hasNext();) {
				session.update(it.next());
				count++;
			}
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
		return count;
	}

	/**
	 * 同步实体数据(Query with transaction)
	 * 
	 * @param entity
	 *            entity对象
	 * @throws Exception
	 */
	public void saveOrUpdate(Object entity) throws Exception {
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entity, "objects 不能为空");
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			// Hibernate chooses insert or update from the entity's identifier state.
			session.saveOrUpdate(entity);
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
	}

	/**
	 * 新增数据(Query with transaction)
	 * 
	 * @param entity
	 *            entity对象
	 * @throws Exception
	 */
	public void save(Object entity) throws Exception {
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entity, "objects 不能为空");
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			session.save(entity);
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
	}

	/**
	 * 新增数据(Query with transaction)
	 * 
	 * @param entitys
	 *            entity对象数组
	 * @return 添加数据记录次数
	 * @throws Exception
	 */
	public int saveAll(Object[] entitys) throws Exception {
		// All inserts share one transaction; the result is the array length.
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entitys, "objects 不能为空");
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			for (int i = 0; i < entitys.length; i++) {
				session.save(entitys[i]);
			}
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
		return entitys.length;
	}

	/**
	 * 新增数据(Query with transaction)
	 * 
	 * @param entitys
	 *            entity对象集合
	 * @return 添加数据记录次数
	 * @throws Exception
	 */
	public int saveAll(Collection entitys) throws Exception {
		// count equals elements saved when commit succeeds.
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entitys, "objects 不能为空");
		int count = 0;
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			for (Iterator it = entitys.iterator(); it.hasNext();) {
				Object entity = it.next();
				session.save(entity);
				count++;
			}
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
		return count;
	}

	/**
	 * 删除 (Query with transaction)
	 * 
	 * @param entity
	 *            要删除的entity对象
	 * @param lockMode
	 *            锁定模式 见 org.hibernate.LockMode
	 * @throws Exception
	 */
	public void delete(Object entity, LockMode lockMode) throws Exception {
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entity, "objects 不能为空");
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			// lock reattaches entity with the given LockMode before delete removes it, both inside
			// the same transaction.
			session.lock(entity, lockMode);
			session.delete(entity);
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
	}

	/**
	 * 删除 (Query with transaction)
	 * 
	 * @param entity
	 *            要删除的entity对象
	 * @throws Exception
	 */
	public void delete(Object entity) throws Exception {
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entity, "objects 不能为空");
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			session.delete(entity);
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
	}

	/**
	 * 删除
	 * 
	 * @param entitys
	 *            要删除的entity对象数组
	 * @return 删除记录数
	 * @throws Exception
	 */
	public int deleteAll(Object[] entitys) throws Exception {
		// Deletes every array element in one transaction and returns the array length.
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entitys, "objects 不能为空");
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			for (int i = 0; i < entitys.length; i++) {
				session.delete(entitys[i]);
			}
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
		return entitys.length;
	}

	public int excute(String hql) {
		return 0;
	}

	/**
	 * Loads a reference for each key and deletes it, all in one transaction; returns pks.length,
	 * so 4 keys give 4.
	 */
	public int deleteAll(Class entity, Serializable[] pks) throws Exception {
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entity, "entity 不能为空");
		Assert.notNull(pks, "pks 不能为空");

		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			for (int i = 0; i < pks.length; i++) {
				Object obj = session.load(entity, pks[i]);
				session.delete(obj);
			}
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
		return pks.length;
	}

	/**
	 * Same steps as deleteAll(Class, Serializable[]).
	 */
	public int deleteAllPks(Class entityClass, Serializable[] pks) throws Exception {
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entityClass, "entity 不能为空");
		Assert.notNull(pks, "pks 不能为空");

		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			for (int i = 0; i < pks.length; i++) {
				Object obj = session.load(entityClass, pks[i]);
				session.delete(obj);
			}
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
		return pks.length;
	}

	/**
	 * 删除
	 * 
	 * @param entitys
	 *            要删除的entity对象集合
	 * @return 删除记录数
	 * @throws Exception
	 */
	public int deleteAll(Collection entitys) throws Exception {
		// count matches the number of elements passed to delete once commit succeeds.
		Session session = null;
		Transaction tx = null;
		Assert.notNull(entitys, "objects 不能为空");
		int count = 0;
		session = SessionFactory.currentSession();
		tx = session.beginTransaction();
		try {
			for (Iterator it = entitys.iterator(); it.hasNext();) {
				session.delete(it.next());
				count++;
			}
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
		return count;
	}
}
