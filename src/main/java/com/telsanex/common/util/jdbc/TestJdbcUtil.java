/*
 * JUnit tests that insert rows into TEST11 on the dbframe database. One goes through executeSqls;
 * the other binds each row onto a single prepared statement and flushes the batch itself. Any
 * exception is turned into AssertionFailedError.
 */
package com.telsanex.common.util.jdbc;

import com.telsanex.common.PosonException;

import java.sql.Timestamp;
import java.util.Date;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

public class TestJdbcUtil extends TestCase {

	public void testBatchBinding(){
		
		String sql = "insert into TEST11 (POST_TYPE,NAME,TDATA,TDOUBLE,TNUMBER) values (?,?,?,?,?)";
		Object[][] paras = 
			{
				{"101","test1",new Timestamp((new java.util.Date()).getTime()),Double.valueOf("12.30"),new Integer(10)},
				{"102","test2",new Timestamp((new java.util.Date()).getTime()),Double.valueOf("12.30"),new Integer(10)},
				{"103","test3",new Timestamp((new java.util.Date()).getTime()),Double.valueOf("12.30"),new Integer(10)},
				{"104","test4",new Timestamp((new java.util.Date()).getTime()),Double.valueOf("12.30"),new Integer(10)}
			};
		try{
			// Four rows are fewer than maxComit, so all of them go in the single final batch and
			// commit.
			JdbcUtil.executeSqls(sql, paras);
		}catch(PosonException e){
			throw new AssertionFailedError();
		}
	}
	public void testBinding(){
		
		String sql = "insert into TEST11 (POST_TYPE,NAME,TDATA,TDOUBLE,TNUMBER) values (?,?,?,?,?)";
		Object[][] paras = 
		{
		    {"001","test1",null,null,null},
		    {"002",null,new Date(),Double.valueOf("12.30"),new Integer(10)},
		    {"003","test3",new Timestamp((new java.util.Date()).getTime()), null,new Integer(10)},
		    {null,"test4",java.sql.Date.valueOf("2008-08-08"), Double.valueOf("12.301"),  null}
		};
		try{
			DbUtil du = JdbcUtil.initDbUtil();
			java.sql.PreparedStatement ps = null;
			// One statement serves every row; each binding call overwrites the placeholders before
			// addBatch records them.
			ps = du.getConn().prepareStatement(sql);
			for(int i=0;i<paras.length;i++){
				JdbcUtil.binding(ps, paras[i]);
				ps.addBatch();
			}
			ps.executeBatch();
			du.getConn().commit();
			// Sessions are released only on the success path; after an exception this line is
			// skipped.
			JdbcUtil.ReleaseAllDbUtil();
		}catch(Exception e){
			e.printStackTrace();
			throw new AssertionFailedError();
		}
	}
}
