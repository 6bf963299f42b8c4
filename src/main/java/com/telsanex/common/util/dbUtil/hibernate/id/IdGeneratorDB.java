/*
 * Hibernate id generator that issues integer ids from blocks reserved in sys_id_serial. configure
 * registers one TableKeyMessage per upper-cased table name in ObjectMapKeyName and maps each
 * entity name to it in ObjectMapTable, so entities on one table share a block. KeyGenerator uses
 * the same ObjectMapKeyName. generate finds the entry by the object's runtime class name and, when
 * the block is used up, has TableKeyMessage.loader reserve the next one.
 */
package com.telsanex.common.util.dbUtil.hibernate.id;

import java.io.Serializable;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.TableGenerator;
import org.hibernate.type.Type;

public class IdGeneratorDB extends TableGenerator { 
    //一次获取数据库ID的笔数
    public static final int defaultMaxIdOnce = 1000;
    
    static final Logger logger = Logger.getLogger(IdGeneratorDB.class);
    
    public static Map ObjectMapTable = new Hashtable();
    public static Map ObjectMapKeyName = new Hashtable();
    
    
    
    
    public IdGeneratorDB()
    {
    }
    public void configure(Type type, Properties params, Dialect d)
    {
        super.configure(type, params, d);
        TableKeyMessage tm = null;
        // The identity_tables parameter must be present, since it is upper-cased without a null
        // check.
        String tableName  =  params.getProperty("identity_tables").toUpperCase();
        String entityName = params.getProperty("entity_name");
        if(ObjectMapKeyName.containsKey(tableName)){
          tm =(TableKeyMessage) ObjectMapKeyName.get(tableName);
          ObjectMapTable.put(entityName,tm);
        } else {
          tm = new TableKeyMessage();
          ObjectMapTable.put(entityName,tm);
          ObjectMapKeyName.put(tableName,tm);
        }
        tm.setEntityName(entityName);
        tm.setKeyType(type);
        tm.setTableName(tableName);
    }
   
    
    public synchronized Serializable generate(SessionImplementor session, Object obj) throws HibernateException
    {
       String entityName = obj.getClass().getName();
       TableKeyMessage tm = (TableKeyMessage) ObjectMapTable.get(entityName);
       synchronized (tm) {
       Connection conn=null;
       // Index -1 means no block has been loaded yet, and index equal to maxLenth means the block
       // is spent. With nextIntNo 5000 and countOnce 1000, the loader returns 5001, and later
       // calls here return 5002 up to 6000.
       if(tm.getIndex()==-1||tm.getMaxLenth()<=tm.getIndex())
        {
            try {
        	conn =session.getBatcher().openConnection();
                    return new Integer(tm.loader(conn));
            } catch (Exception e) {
        	logger.error("",e);
        	throw new HibernateException(e);
            }finally
            {
        	if(conn!=null)
        	{
        	    try {
        		session.getBatcher().closeConnection(conn);
        	    } catch (Exception e1) {
        		e1.printStackTrace();
        	    }
        	}
            }
        }
        //返回当前主键，自增加
        tm.setNowId(tm.getNowId()+1);
        tm.setIndex(tm.getIndex()+1);
         logger.info("nextNo:["+tm.getNowId()+"]");
        return new Integer(tm.getNowId());
       }
    }
    
}
