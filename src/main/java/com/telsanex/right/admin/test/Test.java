/*
 * Opens a connection through JdbcUtil, runs one query whose only column is aliased "id", and
 * prints that column's label and name side by side.
 */
package com.telsanex.right.admin.test;

import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

public class Test {

	public static void main(String[] args) throws Exception {
		DbUtil du = JdbcUtil.initDbUtil();
		ResultSet rs=JdbcUtil.excuteSql(du
				.getConn(), "select t.active_id as id from tbn_active_rule t ",new Object[]{});
	
		ResultSetMetaData rsmd=rs.getMetaData();
		
		// Column indexes start at 1, and the label reflects the AS alias.
		System.out.println(rsmd.getColumnLabel(1));
		System.out.println(rsmd.getColumnName(1));

	}

}
