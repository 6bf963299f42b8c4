/*
 * Thread that opens a session, fetches page 1 of ten rows for its SQL through a Sybase temporary
 * table, prints the first column of each row and closes the session in finally. getPageResultSet
 * copies the query's rows, with an identity row number, into #temptable1, and pageQuerySql then
 * selects one number range from that table.
 */
package com.telsanex.common.frame.test;

import com.telsanex.common.util.dbUtil.SessionFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/*
 * JdbcPageTread jdbc翻页查询线程类
 */

class TestSybaseJdbcPageTread extends Thread {
	
	/**
	 * Query read by run(); it has to be set before start().
	 */
	private String sql;

	/**
	 *重载方法 run 
	 *  
	 */
	public void run() {
		try{
			SessionFactory.init();
		 System.out.println("running ... ...");
		 ResultSet rs=getPageResultSet(sql,1,10,-1);
		 System.out.println("running ... ...");
		 while (rs.next()){
			System.out.println(String.valueOf(rs.getObject(1)));
		 }
		}catch(Exception e){
		 e.printStackTrace();
		}finally{
			try {
				SessionFactory.closeSession();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @param sql
	 *            要查询的SQL语句(仅接收select...)格式
	 * @param pageno
	 *            要查询的页数
	 * @param pagesize
	 *            页的大小
	 * @param totalsize
	 *            查询到的总大小
	 * @return 当前页的结果集
	 * @throws Exception
	 */
	public   ResultSet getPageResultSet(String sql, int pageno, int pagesize,
		int totalsize) throws Exception {
		try {
			Connection conn = SessionFactory.currentSession().connection();
			// Keywords are upper-cased so the indexOf lookups below find them; e.g. "select
			// contentValue from frame_tb_config_content" gives epart " contentValue " and psql
			// "select   contentValue ,pageid=identity(12)  into #temptable1 FROM
			// frame_tb_config_content".
			sql = sql.replaceAll("select", "SELECT");
			sql = sql.replaceAll("from", "FROM");
			StringBuffer psql = new StringBuffer("select  ");
			String epart = sql.substring(0, sql.indexOf("FROM"));
			epart = epart.substring(epart.indexOf("SELECT") + 6);
			System.out.println(conn.getAutoCommit());
			Statement stm = conn.createStatement();
			psql = psql.append(epart).append(",pageid=identity(12) ").append(
					" into #temptable1 ").append(
					sql.substring(sql.indexOf("FROM")));
			try {
				// Dropping first clears a table left from an earlier call, since SELECT INTO fails
				// when the target exists; the error when no table exists yet is swallowed.
				stm.executeUpdate("drop table  #temptable1");
			} catch (Exception e) {

			}
			conn.commit();

			System.out.println(psql.toString());
			String temp_sql=pageQuerySql(pageno,pagesize,epart);
			
			System.out.println(temp_sql);
			stm.executeUpdate(psql.toString());
			ResultSet rs = stm.executeQuery(temp_sql);

			return rs;
		} catch (Exception e) {
			SessionFactory.closeSession();
			e.printStackTrace(System.err);
			throw new Exception("数据库操作异常" + e.getMessage());
		}
	}

	/**
	 * 生成从临时表中查出每页所包含数据的SQL语句
	 * 
	 * @param page_No
	 *            页码
	 * @param page_Size
	 *            每页的大小
	 * @param epart
	 *            要查询的列
	 * @return 分页查询SQL
	 */
	private  String pageQuerySql(int page_No, int page_Size,String epart) {
		// Rows are numbered from 1, so page 3 of size 10 gives startIndex 21 and the range pageid
		// >= 21 and < 31.
		int startIndex = (page_No - 1) * page_Size + 1;
		StringBuffer sqlbf = new StringBuffer("SELECT ");
		sqlbf.append(epart);
		sqlbf.append(" FROM   #temptable1 ").append("WHERE pageid< ").append(
				startIndex + page_Size).append(" and  pageid>= ").append(
				startIndex);
		return sqlbf.toString();
	}

	
		public String getSql() {
			return sql;
		}

		public void setSql(String sql) {
			this.sql = sql;
		}
	}
