/*
 * Pages a stored SQL query on Sybase through a session temp table. The full result is copied with
 * an added identity column pageid, that table is counted into totalNum, and one pageid range is
 * then selected from it into rsPage. The query's parameters are bound only when the temp table is
 * filled. The select list is taken as the text between the first whole word "select" and the first
 * whole word "from", matched in any case. main runs page 1 of size 10 against a database and
 * prints two columns per row.
 */
package com.telsanex.common.page.dialect;

import com.telsanex.common.PosonException;
import com.telsanex.common.et.PosonSqlException;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class SybasePage extends PageDialect{
	
	public static final Logger logger = Logger.getLogger(SybasePage.class);
	public ResultSet doQuery(int pageNum,int pageSize)throws PosonException{
		try{
			//0.查看输入的查询语句
			logger.debug("输入的查询语句：sql="+sql);
			Matcher selM = Pattern.compile("(?i)\\bselect\\b").matcher(sql);
			int selIdx = selM.find() ? selM.start() : -1;
			Matcher fromM = Pattern.compile("(?i)\\bfrom\\b").matcher(sql);
			// If either keyword is absent its index is -1, so the substring calls below throw and
			// the error is rethrown as PosonSqlException.
			int fromIdx = fromM.find() ? fromM.start() : -1;
			//1.创建临时表
			StringBuffer psql = new StringBuffer("select ");
			// The "#" prefix makes a Sybase session temp table, and the name is fixed for this
			// instance.
			String tempTableName = "#temptable"+this.hashCode();
			String epart = sql.substring(0,fromIdx);
			// Adding 6 skips the six letters of "select", leaving only the column list.
			epart = epart.substring(selIdx+6);
			psql = psql.append(epart).append(",pageid=identity(12) into ").append(tempTableName).append(" ")
					   .append(sql.substring(fromIdx));
			
			// The drop runs first so that a table left by an earlier call on the same instance and
			// connection does not block the select into. The error raised when no such table
			// exists is ignored.
			PreparedStatement ps = conn.prepareStatement("drop table "+tempTableName);
			try{
				ps.execute();
			}catch(Exception e){
				// the temp table may not exist yet
			}
			ps.close();
			logger.debug("临时表创建语句：page_sql="+psql.toString());
			ps = conn.prepareStatement(psql.toString());
			// Only this statement binds the paras, because the later statements read the temp
			// table alone.
			setParas(ps);
			ps.execute();
			ps.close();
			
			String csql = "SELECT COUNT(*) AS tnum FROM "+tempTableName;
			//2.获取查询记录的总数量
			ps = conn.prepareStatement(csql);
			ResultSet rs = ps.executeQuery();
			if(rs.next()){
				this.totalNum = rs.getInt("tnum");
			}
			rs.close();
			ps.close();
			
			//3.通过临时表获取查询结果
			int startIndex = (pageNum-1)*pageSize + 1;
			StringBuffer sqlbf = new StringBuffer("SELECT ")
								 .append(epart.replaceAll("\\b[A-Za-z_]\\w*\\.(?=[A-Za-z_])", "")).append(" FROM ").append(tempTableName ).append(" ");
			sqlbf.append("WHERE pageid< ")
				 .append(startIndex+pageSize).append(" and  pageid>= ").append(startIndex);
			String temp_sql = sqlbf.toString();

			logger.debug("临时表查询语句：tempsql="+temp_sql);
			ps = conn.prepareStatement(temp_sql);
			// The temp table stays after the page is read, and the next call on this instance
			// drops it first.
			rsPage = ps.executeQuery();
						
			return rsPage;
			
		}catch(Exception e){
			e.printStackTrace();
			throw new PosonSqlException("11100003",
					"sql分页查询执行异常:"+e.getMessage(),e);
		}
	}
	
	

	public static void main(String[] args){
		PageDialect sp = new SybasePage();
		  try {
			Class.forName("com.sybase.jdbc2.jdbc.SybDriver").newInstance();
			String url = "jdbc:sybase:Tds:10.17.37.17:4001/ecsdb";
	        Properties prop = System.getProperties();
	        prop.put("user","sa");
	        prop.put("password","<password>");
	        sp.conn = DriverManager.getConnection(url,prop);
	        sp.sql = "select code_value, real_desc from ibss_static_data where code_value< ? ";
			sp.paras = new ArrayList();
			sp.paras.add("106");
			
			ResultSet rs = sp.doQuery(1,10);
			if(rs!=null){
				System.out.println("1,10");
				while(rs.next()){
					System.out.println(rs.getString(1)+"--"+rs.getString(2));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}
}
