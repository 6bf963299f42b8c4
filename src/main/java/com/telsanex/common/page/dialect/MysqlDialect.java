/*
 * Pages a stored SQL query for MySQL in two round trips. It first counts every row by wrapping the
 * query in a derived table and stores that count in totalNum, then runs the limit form built by
 * hibdialect and returns that open result set, also kept in rsPage.
 */
package com.telsanex.common.page.dialect;

import com.telsanex.common.PosonException;
import com.telsanex.common.et.PosonSqlException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MysqlDialect extends PageDialect{
	public ResultSet doQuery(int pageNum,int pageSize)throws PosonException{
		try{
			// Example: pageNum 3 and pageSize 10 give offset 20, so the page holds rows 21 to 30.
			int offset = (pageNum-1)*pageSize;
			int limit = pageSize;
			String sqlU =sql.toUpperCase();
			StringBuffer sbreturn = new StringBuffer("select count(*) total from (");
			// The upper-cased copy is only used to find the clause, and the cut is taken from the
			// original sql so its literals keep their case; ordering does not change a count.
			int index = sqlU.indexOf(" ORDER BY "); 
			if (index!=-1){
				sbreturn.append(sql.substring(0,index));
			}else{
				sbreturn.append(sql);
			}
			sbreturn.append(") t");
			PreparedStatement ps = conn.prepareStatement(sbreturn.toString());
			setParas(ps);
			ResultSet rs = ps.executeQuery();
			if(rs.next()){
				this.totalNum = rs.getInt(1);
			}
			rs.close();
			ps.close();
			//2.组装分页查询sql
			String sqlpage = hibdialect.getLimitString(sql,offset,limit);
			//3.执行分页sql
			ps = conn.prepareStatement(sqlpage);
			//不要使用JdbcUtil的绑定变量的方法，实现特殊，
			setLimitParas(ps,offset,limit);
			rsPage = ps.executeQuery();
			return rsPage;
		}catch(SQLException e){
			e.printStackTrace();
			throw new PosonSqlException("11100003",
					"sql分页查询执行异常:"+e.getMessage(),e);
		}
	}
}
