/*
 * Loads every result of a Criteria or Query with one list() call, without counting rows or
 * applying the page window; totalElements stays 0.
 */
package com.telsanex.common.page;

import com.telsanex.common.struts.BaseActionForm;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;

/**
 * 不统计总数、一次取出全部结果的分页实现
 */
public class HibernateOnePage extends AbstractPage {

	public int maxAllowdColumnCount = 1000;

	public HibernateOnePage(Criteria ctquery, BaseActionForm BAform) {

		super(BAform);
		try {
			elements = ctquery.list();
		} catch (HibernateException e) {
			e.printStackTrace(System.err);
			// A HibernateException is rethrown unchecked after printing, so callers need no
			// checked handling.
			throw new RuntimeException(e);
		}
	}

	public HibernateOnePage(Query query, BaseActionForm BAform) {
		super(BAform);
		try {
			elements = query.list();
		} catch (HibernateException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public HibernateOnePage setMaxAllowdColumnCount(int maxAllowdColumnCount) {
		this.maxAllowdColumnCount = maxAllowdColumnCount;
		return this;
	}
}
