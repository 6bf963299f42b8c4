/*
 * Builds one page of results and the total row count for a form's paging state, either from a
 * Hibernate Criteria or from an HQL string with positional parameters. Each constructor first
 * counts the matching rows into totalElements, then fills elements with at most pageSize rows,
 * starting at (pageNumber - 1) * pageSize.
 */
package com.telsanex.common.page;

import com.telsanex.common.page.app.PageUtil;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.impl.CriteriaImpl;

/**
 * hibernate分页实现
 */
public class HibernatePage extends AbstractPage {
	public static Logger log = Logger.getLogger(HibernatePage.class);

	public HibernatePage(Criteria ctquery, BaseActionForm BAform) {
		super(BAform);
		try {
			long s = System.currentTimeMillis();
			// count(*)不能带order by(Oracle,H2都不接受), 计数时先取下排序, 计数后放回
			List orders = new ArrayList();
			// Each ordering is copied and then removed through the iterator, so the criteria
			// carries no order while it counts.
			for (Iterator it = ((CriteriaImpl) ctquery).iterateOrderings(); it.hasNext(); it.remove()) {
				orders.add(it.next());
			}
			Number number = (Number) ctquery.setProjection(
					Projections.rowCount()).uniqueResult();
			if (number != null) {
				totalElements = number.intValue();
			}
			// Setting a projection also switches the result transformer, so both are reset to make
			// list() return entities again.
			ctquery.setProjection(null);
			ctquery.setResultTransformer(Criteria.ROOT_ENTITY);
			for (int i = 0; i < orders.size(); i++) {
				CriteriaImpl.OrderEntry order = (CriteriaImpl.OrderEntry) orders.get(i);
				// Each ordering goes back on the sub-criteria it came from, in its original
				// sequence.
				order.getCriteria().addOrder(order.getOrder());
			}
			// Integer.MAX_VALUE asks for the last page, and a page past the end is clamped to it.
			if (Integer.MAX_VALUE == pageNumber || pageNumber > getLastPageNumber()) {
				pageNumber = getLastPageNumber();
			}
			// For example, page 3 with pageSize 10 starts at row 20.
			elements = ctquery.setFirstResult((pageNumber - 1)* pageSize)
			                    .setMaxResults(pageSize).list();
			long e = System.currentTimeMillis();
			log.debug("hibernate page excuter time=" + (e - s));
		} catch (HibernateException e) {
			e.printStackTrace(System.err);
			throw new RuntimeException(e);
		}
	}

	/**
	 * 构造hibernate page
	 * 
	 * @param sql_des
	 *            hql语句
	 * @param BAform
	 *            BaseActionForm
	 * @param paras
	 *            绑定变量
	 */
	public HibernatePage(String sql_des, BaseActionForm BAform, Object[] paras) {
		super(BAform);
		DbUtil du = JdbcUtil.initDbUtil();
		boolean binding = paras != null && paras.length != 0;
		String hql = sql_des;
		// The count runs as its own query, so the same parameters are bound to both queries.
		String hqlc = PageUtil.parserHqlCountSql(hql);
		Query q = du.getSe().createQuery(hqlc);
		if (binding) {
			for (int i = 0; i < paras.length; i++) {
				q.setParameter(i, paras[i]);
			}
		}

		totalElements = PageUtil.count(q);
		Query query = du.getSe().createQuery(hql);

		if (binding) {
			for (int i = 0; i < paras.length; i++) {
				query.setParameter(i, paras[i]);
			}
		}
		elements = query.setFirstResult((pageNumber - 1) * pageSize)
				.setMaxResults(pageSize).list();
	}

}
