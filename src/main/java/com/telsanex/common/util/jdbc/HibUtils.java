package com.telsanex.common.util.jdbc;

import com.telsanex.common.util.Assert;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Abstract only so it is never instantiated; every method is static. The *AndFlush methods and
 * load begin and commit their own transaction on the passed session, while the rest only queue
 * work that the caller must flush or commit.
 */
public abstract class HibUtils {


    /**
     * 执行hql查询，返回全部满足条件的数据
     * @param se Session
     * @param hql String hql语句(按位置设置参数)
     * @param paras Object[] 参数值
     * @return List
     */
    public static List find(Session se,String hql, Object[] paras) {
        Assert.notNull(hql,"sql 不能为空");
        List list = null;
        Query q = se.createQuery(hql);
        if (paras != null) {
            for (int i = 0; i < paras.length; i++) {
                // Positional parameters are bound from index 0, so paras[0] fills the first "?". A
                // null paras binds nothing.
                q.setParameter(i, paras[i]);
            }
        }
        list = q.list();
        return list;
    }

    public static Object load(Session session,Class entity, Serializable id) {
        Transaction tx = null;
        Assert.notNull(entity,"entity 不能为空");
        Assert.notNull(id, "id 不能为空");
        Object obj = null;
        tx = session.beginTransaction();
        // load may return an uninitialized proxy without querying, so an id with no row can go
        // unnoticed here and only fail when the object is first used.
        obj= session.load(entity,id);
        tx.commit();
        return obj;
    }

    public static Object get(Session se,Class entity,Serializable id) {
        Assert.notNull(entity,"entity 不能为空");
        Assert.notNull(id, "id 不能为空");
        Object obj = null;

        // Unlike load, get hits the database or session cache and returns null when no row has the
        // id.
        obj = se.get(entity, id);
        return obj;
    }

    /**
     * 更新数据库字段
     * @param se Session
     * @param entity Object
     * @throws Exception
     */
    public static void update(Session se, Object entity) throws Exception {
    Assert.notNull(entity, "entity 不能为空");
    se.update(entity);
}


   /**
    * 更新数据库字段并提交事务
    * @param se Session
    * @param entity Object
    * @throws Exception
    */
   public static void updateAndFlush(Session se, Object entity) throws Exception {
       Assert.notNull(entity, "entity 不能为空");
       Transaction tt = se.beginTransaction();

       // The commit flushes the update. A RuntimeException rolls back and is rethrown unchanged,
       // and the transaction is then finished in both cases.
       try {
           se.update(entity);

           tt.commit();
       } catch (RuntimeException e) {
           tt.rollback();
           throw e;
       }
   }

    /**
     * 更新数据库字段并提交事务
     * @param se Session
     * @param entitys Collection
     * @throws Exception
     */
    public static void updateAndFlush(Session se, Collection entitys) throws Exception {
        int count = 0;
        Assert.notNull(entitys, "objects 不能为空");
        Transaction tt = se.beginTransaction();
        // One transaction covers the whole collection, so any failing element undoes the earlier
        // updates. An empty collection just commits.
        try {
            Iterator it = entitys.iterator();
            while (it.hasNext()) {
                se.update(it.next());
                count++;
            }
            tt.commit();
        } catch (RuntimeException e) {
            tt.rollback();
            throw e;
        }
    }

    /**
     *  更新数据库字段
     * @param se Session
     * @param entitys Object[]
     * @return int
     * @throws Exception
     */
  public static int updateAll(Session se, Object[] entitys) throws Exception {
      Assert.notNull(entitys, "objects 不能为空");
      for (int i = 0; i < entitys.length; i++) {
          se.update(entitys[i]);
      }
      // Returns the array length whether or not rows changed. Nothing is flushed.
      return entitys.length;
  }


    /**
     * 按主键批量删除对象并提交事务
     * @param se Session
     * @param entityClass Class 实体类的Class对象
     * @param pks Serializable[] 主键组数组
     * @return int
     */
    public static int deleteAllPksAndFlush(Session se, Class entityClass,
                                 Serializable[] pks) {
        Transaction tx = null;
        Assert.notNull(entityClass, "entity 不能为空");
        Assert.notNull(pks, "pks 不能为空");
        tx = se.beginTransaction();
        try {
            // All deletes share one transaction, so one bad pk rolls back the deletes already made
            // in this call.
            for (int i = 0; i < pks.length; i++) {
                Object obj = se.load(entityClass, pks[i]);
                se.delete(obj);
            }
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        }
        // Counts the keys asked for, not rows confirmed deleted.
        return pks.length;
    }

    /**
     * 批量删除对象并提交事务
     * @param se Session
     * @param entitys Collection
     * @return int
     * @throws Exception
     */
    public static int deleteAndFlush(Session se, Collection entitys) throws Exception {
        Assert.notNull(entitys, "objects 不能为空");
        int count = 0;
        Transaction tx = null;
        tx = se.beginTransaction();
        try {
            Iterator it = entitys.iterator();
            while (it.hasNext()) {
                se.delete(it.next());
                count++;
            }
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        }
        // Counts the entities passed to delete in this transaction.
        return count;
    }


    /**
     * 更新数据库字段，但是不刷新到数据库
     * @param se Session
     * @param entitys Collection
     * @return int 返回更新的数据条数
     * @throws Exception
     */
    public static int updateAll(Session se, Collection entitys) throws Exception {
        int count = 0;
        Assert.notNull(entitys, "objects 不能为空");
        Iterator it = entitys.iterator();
        while (it.hasNext()) {
            se.update(it.next());
            count++;
        }
        // Equals the number of elements handed to update, not rows written.
        return count;
    }

    /**
     * 保存或更新数据库字段
     * @param se Session
     * @param entity Object
     * @throws Exception
     */
    public static void saveOrUpdate(Session se, Object entity) throws Exception {
        Assert.notNull(entity, "objects 不能为空");
        // Hibernate chooses insert or update from the entity's identifier and version state.
        se.saveOrUpdate(entity);
    }


    /* hibernate
     * 保存对象，但是不刷新数据库，需要在后面手工刷新到数据库
     * @param se Session
     * @param entity Object
     */
    public static void save(Session se, Object entity) throws Exception{
        Assert.notNull(entity,"objects 不能为空");
        se.save(entity);
    }


    /**
     * 保存对象并提交事务
     * @param se Session
     * @param entity Object
     * @throws Exception
     */
    public static void saveAndFlush(Session se, Object entity) throws Exception{
        Assert.notNull(entity,"objects 不能为空");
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
     * 批量保存对象并提交事务
     * @param se Session
     * @param entitys Collection
     * @throws Exception
     */
    public static void saveAndFlush(Session se, Collection entitys) throws Exception {
        Assert.notNull(entitys, "objects 不能为空");
        int count = 0;
        Transaction tt = se.beginTransaction();
        // All saves commit together or roll back together.
        try {
            Iterator it = entitys.iterator();
            while (it.hasNext()) {
                se.save(it.next());
                count++;
            }
            tt.commit();
        } catch (RuntimeException e) {
            tt.rollback();
            throw e;
        }
    }

    /**
     * hibernate save
     * 保存对象，但是修改完后一定要手动刷新到数据库
     * @param entitys Object[]
     * @return int
     * @throws Exception
     */
    public static int saveAll(Session se, Object[] entitys) throws Exception {
        Assert.notNull(entitys, "objects 不能为空");
        for (int i = 0; i < entitys.length; i++) {
            se.save(entitys[i]);
        }
        return entitys.length;
    }


    /**
     * hibernate save
     * 保存对象，但是修改完后一定要手动刷新到数据库
     * @param entitys Collection
     * @return int
     * @throws Exception
     */
    public static int saveAll(Session se, Collection entitys) throws Exception {
        Assert.notNull(entitys, "objects 不能为空");
        int count = 0;
        for (Iterator i = entitys.iterator(); i.hasNext(); ) {
            Object entity = i.next();
            se.save(entity);
            count++;
        }
        return count;
    }


    /**
     * 加锁后删除对象
     * @param se Session
     * @param entity Object
     * @param lockMode LockMode 数据库锁模式
     * @throws Exception
     */
    public static void delete(Session se, Object entity,LockMode lockMode) throws Exception{
        Assert.notNull(entity, "objects 不能为空");
        // Locking first reattaches the entity to the session at the given lock mode, so the delete
        // runs on an instance this session holds.
        se.lock(entity,lockMode);
        se.delete(entity);
    }
   /**
     * hibernate
     * 删除对象
     * @param se Session
     * @param entity Object
     * @throws Exception
     */
    public static void delete(Session se, Object entity) throws Exception {
        Assert.notNull(entity, "objects 不能为空");
        se.delete(entity);
    }


    /**
     * 批量删除对象，但是不立即刷新对象到数据库，需要随后手工刷新到数据库
     * @param se Session
     * @param entitys Object[]
     * @return int
     * @throws Exception
     */
    public static int deleteAll(Session se, Object[] entitys) throws Exception {
        Assert.notNull(entitys, "objects 不能为空");
        for (int i = 0; i < entitys.length; i++) {
            se.delete(entitys[i]);
        }
        return entitys.length;
    }

    /**
     * 执行hql更新或删除语句(按位置设置参数)
     * @param se Session
     * @param sql String hql语句
     * @param paras Object[] 参数值
     * @return int 受影响的数据条数
     */
    public static int updateSql(Session se, String sql,Object[] paras){
        Assert.notNull(sql,"sql 不能为空");
        Query q = se.createQuery(sql);
        if (paras != null) {
            for (int i = 0; i < paras.length; i++) {
                q.setParameter(i, paras[i]);
            }
        }

        // A bulk HQL update or delete goes straight to the database and skips the session cache,
        // so entities already loaded in this session keep their old state.
        int result = q.executeUpdate();
        // The row count comes from the database, so it can be 0 when nothing matched.
        return result;
    }


    /**
     * 按主键批量删除对象，但是不立即刷新对象到数据库，需要随后手工刷新到数据库
     * @param se Session
     * @param entity Class 实体类的Class对象
     * @param pks Serializable[] 主键组数组
     * @return int
     * @throws Exception
     */
    public static int deleteAll(Session se, Class entity,
                                Serializable[] pks) throws Exception {
        Assert.notNull(entity, "entity 不能为空");
        Assert.notNull(pks, "pks 不能为空");

        for (int i = 0; i < pks.length; i++) {
            // As with load elsewhere, this gives a reference without a select, and nothing is sent
            // until the caller flushes.
            Object obj = se.load(entity, pks[i]);
            se.delete(obj);

        }
        return pks.length;
    }
}
