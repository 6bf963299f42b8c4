/*
 * Fetches one page of a SQL query through a PageDialect chosen from the Hibernate dialect. Either
 * constructor gets the connection through the super constructor, then query() hands SQL, values
 * and connection to the dialect, asks for the form's page number and size, takes the total count
 * from it and maps each returned row with DataSetToJavaObject. Errors are printed and logged, not
 * thrown, and the session is released in finally.
 */
package com.telsanex.common.page;

import com.telsanex.common.page.dialect.PageDialect;
import com.telsanex.common.page.dialect.PageDialectFactory;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.dbUtil.SessionFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.dialect.Oracle9Dialect;

/**
 * 
 * 针对复杂的sql查询结果集,但是这个结果集的子
 * 记录很对可以进行一次少量的查询. 在计算机系统结合数据仓库, OLAP分析进行查看
 * 
 */
public abstract class LargeResultPage extends JdbcBasePage {

	private static final Logger log = Logger.getLogger(LargeResultPage.class);

	public LargeResultPage(BaseActionForm BAform) {
		super(BAform);
		// getSQL and getParaValues already hold what init() set during the super constructor.
		query(BAform, getSQL(), getParaValues());

	}
 

	/**
	 * 本质上query方法 上一个构造函数一样,只是提供了另个一自定义sql 接口 在某些时候需要获得一些分页
	 * 信息就可以使用这个构造函数,它不去取查询集的paras 而是去
	 * 传入的paras.
	 * 
	 * @param BAform
	 * @param sql
	 * @param paras
	 */
	public LargeResultPage(BaseActionForm BAform, String sql, Object[] paras) {
		super(BAform);
		query(BAform, sql, paras);
	}

	/**
	 * @param BAform
	 * @param sql
	 * @param paras 参数数组或参数列表
	 */
	private void query(BaseActionForm BAform, String sql, Object paras) {
		ResultSet rs = null;
		PreparedStatement st = null;

		try {
			SessionFactory.init();
			PageDialect pd = PageDialectFactory.createDialect(SessionFactory
					.getHibernateDialect());
			// paras arrives as an array from the second constructor or as a list from the first;
			// both reach the dialect as a List.
			if (paras instanceof Object[]) {
				pd.initQuery(sql, Arrays.asList((Object[]) paras),
						getCoonection());
			} else {
				pd.initQuery(sql, (List) paras, getCoonection());
			}

			rs = pd.doQuery(BAform.getPageNumber(), BAform.getPageSize());
			totalElements = pd.getTotalNum();
		
			if (rs != null) {
				this.elements = new ArrayList();
				while (rs.next()) {
					Object util = DataSetToJavaObject(rs);
					((ArrayList) this.elements).add(util);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error("构建查询分页对象出错," + ex.getMessage());


	 
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			if (st != null)
				try {
					st.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			release();

		}

	}
 

	protected String getTotalSQL() {
		return "";
	}
	
	
	
 
	
	/**
	 * Wraps sql as a count subquery, cutting at the first " ORDER BY " found case-insensitively,
	 * e.g. "select a from t order by a" becomes "select count(*) total from (select a from t)".
	 */
	public static final String getTotalSQL( String sql) {
		String sqlU=sql.toUpperCase();
		StringBuffer sbreturn = new StringBuffer(
		"select count(*) total from (");

		int index = sqlU.indexOf(" ORDER BY ");

		if (index != -1) {
		sbreturn.append(sql.substring(0, index));

		} else {
		sbreturn.append(sql);
		}

		sbreturn.append(")");

		return sbreturn.toString();
		}
	
 

	protected void release() {
		super.release();
	}
	
	
	/**
	 * Standalone entry point that prints Hibernate Oracle9Dialect sequence and limit SQL.
	 */
	public static void  main(String args[]){
		Oracle9Dialect di =new Oracle9Dialect();
		System.out.println( di.getQuerySequencesString());
		System.out.println(di.getQuerySequencesString());
		System.out.println(di.getLimitString("select * from user",10,10));
	}
	
}
