/*
 * Pages a Hibernate Criteria instead of a SQL result: the superclass gets an empty parameter
 * array, then the constructor fetches one page through the criteria and releases the session
 * itself.
 */
package com.telsanex.common.page;

import com.telsanex.common.struts.BaseActionForm;

import java.sql.ResultSet;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;

/**
 * LargeResultPage 子类用户可以使用hibernate做查询
 */
public abstract class LargeHibernatePage extends LargeResultPage {
	public LargeHibernatePage(Criteria ctquery, BaseActionForm BAform,String sql) {
		super(BAform, sql, new Object[0]);

		 
		try {
			// Page 2 of size 10 skips 10 rows and returns at most 10.
			this.elements = ctquery.setFirstResult(
					(pageNumber - 1) * pageSize).setMaxResults(pageSize)
					.list();
		} catch (HibernateException e) {
			e.printStackTrace(System.err);
			throw new RuntimeException(e);
		} finally {
			super.release();
		}

	}

	protected void init() {

	}

	/** 会话留到 criteria 查询之后, 由构造函数释放 */
	protected void release() {
	}

	protected Object DataSetToJavaObject(ResultSet rs) {
		return null;
	}
}
