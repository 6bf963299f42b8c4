/*
 * Singleton that builds time-based keys and hands out per-table integer ids. Time keys join the
 * local clock, formatted as yyMMddHHmmss, with a four-character suffix from getNum, whose rolling
 * counter is shared by every key method under the instance lock. The getAutoIncrement methods look
 * up or register a TableKeyMessage in IdGeneratorDB's shared map, so they draw from the same id
 * blocks as the Hibernate generator for that table.
 */
package com.telsanex.common.util.dbUtil.ecs;

import com.telsanex.common.PosonException;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.dbUtil.hibernate.id.IdGeneratorDB;
import com.telsanex.common.util.dbUtil.hibernate.id.TableKeyMessage;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.CommonUtil;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class KeyGenerator {

      private static KeyGenerator keyGen = new KeyGenerator();
      
      
      private int num = 1;
      
      Logger log = Logger.getLogger(KeyGenerator.class);
      private KeyGenerator(){
            
      }
      
      
      public static KeyGenerator getInstance(){
            return keyGen;
      }
       
       
      /**
       * Long.parseLong needs an all-digit string, so this succeeds only when the system id starts
       * with a digit; 12 time digits plus 4 suffix digits fit in a long.
       */
      public long getKey(Connection conn){
            String time = getDBTime(conn);
            String num = getNum();
            long key = Long.parseLong(time + num);
            return key;
      }
      
      public String getIbpcKey(){
    	  String time = getTime();
          String num = getNum();
    	  return "NET"+time+num;
      }
       
      public long getKey(){
            String time = getDBTime(null);
            String num = getNum();
            long key = Long.parseLong(time + num);
            return key;
      }
      
      
      public String getStringKey(Connection conn){
            String time = getDBTime(conn);
            String num = getNum();
            return time + num;
      }
      
      
      public String getStringKey(){
          String time = getDBTime(null);
          String num = getNum();
          return time + num;
    }
      
      
      /**
       * The counter runs from 1 to 999 and wraps at 1000 back to 1, so at most 999 distinct keys
       * exist per second before they repeat. The first character of the system id is kept and the
       * counter is zero-padded into the last three slots. With a system id starting with 7,
       * counter 42 gives the suffix 7042 and counter 5 gives 7005.
       */
      private synchronized String getNum(){
      	
      	String sid = CommonUtil.getCurrentSysId();
      	char[] cs = {sid.charAt(0),'0','0','0'};
            String numStr = "";
           if(num ==1000){
                 num = 1;
           }
           
           numStr = String.valueOf(num ++);
           if(numStr.length()==1){
           	cs[3] = numStr.charAt(0);
           }
           if(numStr.length()==2){
	        	cs[2] = numStr.charAt(0);
	        	cs[3] = numStr.charAt(1);
           }
           if(numStr.length()==3){
	        	cs[1] = numStr.charAt(0);
	        	cs[2] = numStr.charAt(1);
	        	cs[3] = numStr.charAt(2);
           }
           return new String(cs);
      }
      
      
      private String getTime(){
            Date  date = new Date();
            String time = format(date);
            return time;
      }
      
      /**
       * The connection argument is not read; the time always comes from the local clock.
       */
      private String getDBTime(Connection conn){

          return DateUtil.convertDateToString(new Date(), "yyMMddHHmmss");
          
      }
      
      
      
      private String format(Date date){
            return (new SimpleDateFormat("yyMMddHHmmss")).format(date);

      }


      /**
       * The name is upper-cased before lookup, so different casings share one TableKeyMessage. A
       * missing entry is created and registered here, and loader then fills it from sys_id_serial.
       */
      public int[] getAutoIncrementIds(Connection conn,String tableName,int idnum) throws Exception
      {
        if(tableName==null)
        {
          throw new PosonException("","表名不能为空!");
        }
        String tmpName=tableName.toUpperCase();
        TableKeyMessage tm = (TableKeyMessage)IdGeneratorDB.ObjectMapKeyName.get(tmpName);
        if(tm==null){
          tm = new TableKeyMessage();
          tm.setTableName(tmpName);
          IdGeneratorDB.ObjectMapKeyName.put(tmpName,tm);
         }
        return tm.loader(conn,idnum);
      }


      public int[] getAutoIncrementIds(String tableName,int idnum) throws Exception
      {
        DbUtil du  = JdbcUtil.initDbUtil();
        return getAutoIncrementIds(du.getConn(),tableName,idnum);
      }


      public int getAutoIncrementId(Connection conn,String tableName) throws Exception
      {
        return getAutoIncrementIds(conn,tableName,1)[0];
      }


      public int getAutoIncrementId(String tableName) throws Exception
      {
        DbUtil du  = JdbcUtil.initDbUtil();
        return getAutoIncrementIds(du.getConn(),tableName,1)[0];
      }

      
      public static void main(String[] args) throws Exception
    {
			  for(int i=0;i<102;i++)
				{
					 System.out.println(KeyGenerator.getInstance().getStringKey());
				} 
			 System.out.println(getInstance().getKey());
    }     
      
}
