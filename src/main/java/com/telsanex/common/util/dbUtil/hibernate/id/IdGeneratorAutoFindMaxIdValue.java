/*
 * Hibernate id generator that keeps a per-table counter in the static allIdMap and returns the
 * next Long from it without reading the database. The counter lives only in memory, so it restarts
 * at 1 in each new JVM and is shared by every generator configured with the same tableName.
 */
package com.telsanex.common.util.dbUtil.hibernate.id;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.TableGenerator;
import org.hibernate.type.Type;

/**
 * 按表名在内存中从0开始自增生成ID
 */
public class IdGeneratorAutoFindMaxIdValue extends TableGenerator { 
    
  static final Logger logger = Logger.getLogger(IdGeneratorAutoFindMaxIdValue.class);
  private String tableName;
  public static Map allIdMap = new Hashtable();
  public IdGeneratorAutoFindMaxIdValue()
  {
  }


  public void configure(Type type, Properties params, Dialect d)
  {
    super.configure(type, params, d);    
    // Without a tableName parameter the key defaults to leopard, so all such generators share one
    // counter.
    tableName = params.getProperty("tableName")==null?"leopard":params.getProperty("tableName");
  }


  public synchronized Serializable generate(SessionImplementor session, Object obj) throws HibernateException,HibernateException
  {
    Long max = null;
    synchronized (allIdMap) {
    if(allIdMap.containsKey(tableName)){
       max = (Long)allIdMap.get(tableName);
    } else  {
       max = new Long(0);
    }

    Long id = new Long(max.longValue()+1);
    allIdMap.put(tableName,id);
    return id;
    }
  }
  
}
