/*
 * Runs an Oracle page query as two statements on the inherited connection. It first counts all
 * rows of the query into totalNum. It then runs the dialect's limit form of the query and returns
 * that open result set, which it also keeps in rsPage.
 */
package com.telsanex.common.page.dialect;

import com.telsanex.common.PosonException;
import com.telsanex.common.et.PosonSqlException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OraclePage extends PageDialect{
	public ResultSet doQuery(int pageNum,int pageSize)throws PosonException{
		try{
			// pageNum starts at 1: page 3 with size 10 gives offset 20, so bounds 20 and 30 are
			// passed to setLimitParas.
			int offset = (pageNum-1)*pageSize;
			int limit = pageSize;
			//1.查询总记录数
			StringBuffer sbreturn = new StringBuffer("select count(*) total from (");
			// The count query drops everything from the first ORDER BY onward, since ordering does
			// not change a row count.
			int index = sql.toUpperCase().indexOf(" ORDER BY ");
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
			//2.组装分页查询sql: rownum <= ? (最后一行) , rownum_ > ? (跳过的行)
			String sqlpage = hibdialect.getLimitString(sql,offset,limit);
			//3.执行分页sql
			ps = conn.prepareStatement(sqlpage);
			setLimitParas(ps,offset,offset+limit);
			rsPage = ps.executeQuery();
			return rsPage;
		}catch(SQLException e){
			e.printStackTrace();
			// SQL errors are rethrown as PosonSqlException with code 11100003 and the driver's
			// message.
			throw new PosonSqlException("11100003",
					"sql分页查询执行异常:"+e.getMessage(),e);
		}
	}
}
