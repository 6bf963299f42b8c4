/*
 * Hibernate id generator that takes each id from a database sequence, using Oracle's nextval from
 * dual. configure records a TableKeyMessage per entity name. generate looks it up by the object's
 * class name and maps the trimmed, upper-cased table name to a sequence name through tableSqs. It
 * then runs the query on a connection from the session's batcher and closes that connection in a
 * finally block. tableSqs starts empty and must be filled through getTableSqs before ids are
 * generated.
 */
package com.telsanex.common.util.dbUtil.hibernate.id;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.TableGenerator;
import org.hibernate.type.Type;

public class IdGeneratorForQuence extends TableGenerator { 
	  private static  Map tableSqs =null;
	  public static Map ObjectMapTable = new Hashtable();
   static final Logger logger = Logger.getLogger(IdGeneratorForQuence.class);
   
   public IdGeneratorForQuence()
   {
   }
   public void configure(Type type, Properties params, Dialect d)
   {
       super.configure(type, params, d);
       TableKeyMessage tm = new TableKeyMessage();
       tm.setEntityName(params.getProperty("entity_name"));
       tm.setKeyType(type);
       tm.setTableName(params.getProperty("identity_tables"));
       ObjectMapTable.put(tm.getEntityName(),tm);
   }

   public synchronized Serializable generate(SessionImplementor session, Object obj) throws HibernateException,HibernateException
   {
     Connection conn =session.getBatcher().openConnection();
     // Stays 1 if the query returns no row.
     Integer nextNo = new Integer(1);
     PreparedStatement ps = null;
     ResultSet rs = null;
     try {
       String entityName = obj.getClass().getName();
       TableKeyMessage tm =(TableKeyMessage) ObjectMapTable.get(entityName);
       StringBuffer sql = new StringBuffer("select ");
       // With no sequence registered, the statement reads null.nextval and fails. An entity
       // missing from ObjectMapTable gives a NullPointerException, which the SQLException handler
       // does not catch.
       sql.append(((String) getTableSqs().get(tm.getTableName().trim().toUpperCase()))).append(".nextval newID ");
       sql.append(" from dual ");
       logger.info(sql.toString());
       ps = conn.prepareStatement(sql.toString());
       rs = ps.executeQuery();
       if(rs.next()){
         nextNo = new Integer(rs.getInt("newID"));
       }
     } catch (SQLException ex) {
       ex.printStackTrace();
       throw new HibernateException("Could not get next value from sequence", ex);
     } finally {
       try {
         if(ps != null){
           ps.close();
         }
       } catch (SQLException e) {}
       try {
         if((rs != null)){
           rs.close();
         }
       } catch (SQLException e) {}
       session.getBatcher().closeConnection(conn);
     }
     return nextNo;
   }

	/**
	 * Creates the map lazily on the first call; callers put table-to-sequence entries into the
	 * returned map.
	 */
	public static Map getTableSqs() {
		if(tableSqs==null)
		{
			tableSqs=new Hashtable();
		}
		return tableSqs;
	}
 
}
