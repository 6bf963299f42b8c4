/*
 * Per-table state for handing out integer ids in blocks reserved in the sys_id_serial table. nowId
 * is the last id issued, index counts the ids issued from the current block (-1 before the first
 * one) and maxLenth is the block size. loader reserves a new block when the current one is spent
 * and then returns nowId plus one. IdGeneratorDB and KeyGenerator share instances through
 * IdGeneratorDB's static maps, and the synchronized loader serializes callers on one instance.
 */
package com.telsanex.common.util.dbUtil.hibernate.id;

import com.telsanex.common.util.dbUtil.ecs.KeyGenerator;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.hibernate.type.Type;

public class TableKeyMessage {

      private  Type keyType;
      private  String tableName;
      private  String entityName;
      private int nowId ;      
      private int index=-1;       
      private int maxLenth;
      
      
      
      public int getIndex() {
          return index;
      }
      public void setIndex(int index) {
          this.index = index;
      }
      public Type getKeyType() {
          return keyType;
      }
      public void setKeyType(Type keyType) {
          this.keyType = keyType;
      }
      public int getMaxLenth() {
    	  return maxLenth;
      }
      public void setMaxLenth(int maxLenth) {
          // A zero or negative countOnce becomes 1, so each reload reserves at least one id.
          if(maxLenth<=0){
        	  this.maxLenth=1;
        	  return;
          }
    	  this.maxLenth = maxLenth;
      }
      public int getNowId() {
          return nowId;
      }
      public void setNowId(int nowId) {
          this.nowId = nowId;
      }
      public String getEntityName() {
          return entityName;
      }
      public void setEntityName(String entityName) {
          this.entityName = entityName;
      }
      public String getTableName() {
          return tableName;
      }
      public void setTableName(String tableName) {
          // Stored upper-cased because lookups compare against upper(tableName) in SQL and against
          // upper-cased map keys; null stays null.
          this.tableName = tableName==null?tableName:tableName.toUpperCase();
      }
      
      /**
       * Calls the single loader count times, so a batch that crosses a block boundary is not
       * contiguous; a count of 0 gives an empty array.
       */
      public int[] loader(Connection conn,int count) throws Exception{
    	  int[] ids = new int[count];
    	  for(int i=0;i<ids.length;i++){
    		  ids[i] = loader(conn);
    	  }
    	  return ids;
      }
      
      public synchronized int loader(Connection conn) throws Exception
      {
          Logger logger = Logger.getLogger(TableKeyMessage.class);
          //当index为-1或最大值小于等于当前index时，从数据库重新取一批主键
          if(this.getIndex()==-1||this.getMaxLenth()<=this.getIndex())
          {
              // Index is set to 0 before the database work; on any failure the catch resets it to
              // -1 so the next call tries again.
              this.setIndex(0);  
              String SQL_GETNO = "select tableName,nextIntNo,countOnce from sys_id_serial where upper(tableName) = ?";
              //若之前没有该表。自动安装
              String SQL_INSERT= "INSERT INTO sys_id_serial (tableName,nextIntNo,countOnce) VALUES(?,?,?)";                                                                                                      
              String SQL_GETNO_UPDATE = "UPDATE sys_id_serial set nextIntNo=? WHERE upper(tableName)=?";
              
              PreparedStatement pstmt = null;
              try {
                pstmt = conn.prepareStatement(SQL_GETNO);
                pstmt.setString(1, getTableName());
                ResultSet rs = pstmt.executeQuery();
                if (rs.next()){
                    // nextIntNo is taken as the last id already reserved, so this block hands out
                    // nextIntNo+1 through nextIntNo+countOnce, and the row is moved forward by
                    // countOnce.
                    setNowId(rs.getInt("nextIntNo"));
                    setMaxLenth(rs.getInt("countOnce"));
                    rs.close();
                    pstmt.close();
                    
                    pstmt = conn.prepareStatement(SQL_GETNO_UPDATE);
                    pstmt.setInt(1, this.getNowId()+this.getMaxLenth());
                    pstmt.setString(2, this.getTableName());
                    pstmt.executeUpdate();
                    // The commit applies to all pending work on the caller's connection, not only
                    // to this update.
                    conn.commit();
                    logger.info("SQL_GETNO_UPDATE:tableName["+this.getTableName()+"],tableNowId=["+this.getNowId()+"],tablenextIntNo=["+(this.getNowId()+this.getMaxLenth())+"]");
                } else {
                    int nowId = 0;
                    // With no row for the table, the primary key column is read from the Oracle
                    // dictionary views user_constraints and user_cons_columns, and its current
                    // maximum becomes the starting point. If no primary key is found, nowId stays
                    // 0.
                    String SQL_getIDname ="SELECT column_name  FROM user_cons_columns  WHERE constraint_name " +
          						"IN (          SELECT constraint_name            FROM user_constraints" +
          					"           WHERE constraint_type = 'P'             AND table_name = ?)";
                   rs.close();
                   pstmt.close();
                    
                    try {
                        pstmt = conn.prepareStatement(SQL_getIDname);
                        pstmt.setString(1, getTableName());
                        rs= pstmt.executeQuery();
                        if(rs.next()){
                      	  String idName = rs.getString("column_name");
                      	  rs.close();
                           pstmt.close();
                           // Selects the maximum of that column from the table itself; an empty
                           // table gives 0 because getInt returns 0 for SQL NULL.
                           pstmt = conn.prepareStatement("select max("+idName+") from "+this.getTableName());
                    	   rs= pstmt.executeQuery();
                    	   if(rs.next())
                    	   {
                    		  nowId=rs.getInt(1);
                    	   }
                        }
                    } catch (Throwable e) {
                    	  logger.error("获取表 "+tableName+"错误", e);
                    	  throw new Exception("获取表 "+tableName+"错误", e);
                    }
                    
                    this.setNowId(nowId);
                    // New rows get the default block size of 1000, so with a current maximum of
                    // 250 the inserted nextIntNo is 1250 and this block issues 251 to 1250.
                    this.setMaxLenth(IdGeneratorDB.defaultMaxIdOnce);
                    rs.close();
                    pstmt.close();
                    
                    pstmt = conn.prepareStatement(SQL_INSERT);
                    pstmt.setString(1, this.getTableName());
                    pstmt.setInt(2, this.getNowId()+this.getMaxLenth());
                    pstmt.setInt(3, this.getMaxLenth());
                    pstmt.executeUpdate();
                    conn.commit();
                    logger.info("SQL_INSERT:tableName["+this.getTableName()+"],tableNowId=["+this.getNowId()+"],tablenextIntNo=["+(this.getNowId()+this.getMaxLenth())+"]");
                }
              } catch (Throwable e) {
                 this.setIndex(-1);
                 logger.error("",e);
                 throw new Exception("获取主键Id错误:"+e.getMessage(),e);
              } finally{
                 if (pstmt != null) {
                    try
                    {
                        pstmt.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                 }
              }
            }
          //返回当前主键，自增加
          this.setNowId(this.getNowId()+1);
          // This tail is shared by both paths. After a reload, index moves from 0 to 1 and the
          // first id is nowId+1, and the caller receives an id only after the row update has been
          // committed.
          this.setIndex(this.getIndex()+1);
           logger.info("nextNo:["+this.getNowId()+"]");
          return this.getNowId();
      }
      
      
    /**
     * Walks frame_tb_sm_organ, rewrites each row's org_code with its own value and commits. It
     * then draws one id for each of two table names through KeyGenerator and prints them.
     */
    public static void main(String[] args) {
        DbUtil du = JdbcUtil.initDbUtil();
        try {
           
             ResultSet rs1 = JdbcUtil.executeQuery(du.getConn(), "select * from frame_tb_sm_organ", null);
             while(rs1.next())
             {
            	 System.out.println(rs1.getString(1));
                JdbcUtil.executeUpdate(du.getConn(), "update frame_tb_sm_organ set org_code=? where org_id=?", new Object[]{rs1.getString("org_code"),rs1.getString("org_id")});
                du.getConn().commit();
                 int ss = KeyGenerator.getInstance().getAutoIncrementId(du.getConn(), "asssssssss");
                 try {
					du.getConn().commit();
					
				} catch (SQLException e) {
					e.printStackTrace();
				}
                int ss2 = KeyGenerator.getInstance().getAutoIncrementId(du.getConn(), "asssssssss1");
                System.out.println("sssss="+ss);
                System.out.println("sssss1="+ss2);
            
             }
         } catch (Exception e) {
                e.printStackTrace();
        }

    }
}
