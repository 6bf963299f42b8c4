/*
 * Holds paging state for an application query. The constructor sets page size and number and
 * obtains a DbUtil for the named database. A subclass's doquery then fills elements and
 * totalElements, and the getters expose them.
 */
package com.telsanex.common.page.app;

import com.telsanex.common.PosonException;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

/**
 * 应用分页的基类: 持有指定数据库的DbUtil, 由子类执行查询并填充当前页和总记录数
 */
public abstract class BaseAppPage {
	protected int pageSize, pageNumber;

	/**
	 * Zero until a subclass's doquery sets it, so getLastPageNumber returns 0 before any query.
	 */
	protected int totalElements = 0;

	protected Object elements;

	protected DbUtil du;

	public BaseAppPage(int pageSize, int pageNumber) {
		// Defaults the database name to dbframe.
		this(pageSize, pageNumber, "dbframe");
	}

	public BaseAppPage(int pageSize, int pageNumber, String dbstr) {
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.du = JdbcUtil.initDbUtil(dbstr);
	}

	/**
	 * 执行分页查询
	 * @param sql_des sql/hql语句(String, StringBuffer) 或者 Criteria, Query
	 * @param paras 绑定变量
	 */
	public abstract void doquery(Object sql_des, Object[] paras) throws PosonException;

	public int getLastPageNumber() {
		// Rounds up: 31 records at 15 per page give 2 full pages plus 1, so 3, while 30 give
		// exactly 2. pageSize must be positive, since zero makes the modulo throw
		// ArithmeticException.
		return totalElements % pageSize == 0 ? totalElements / pageSize
				: totalElements / pageSize + 1;
	}

	public Object getThisPageElements() {
		return elements;
	}

	public int getTotalNumberOfElements() {
		return this.totalElements;
	}

	public int getPageSize() {
		return this.pageSize;
	}

	public int getPageNumber() {
		return this.pageNumber;
	}

	public DbUtil getDu() {
		return du;
	}

}
