/*
 * Builds a paged Hibernate query over FrameTbnErrorCode from the filters on the list form. Filters
 * left empty are skipped, results are sorted by Id, and the Criteria is wrapped with the form in a
 * HibernatePage.
 */
package com.telsanex.right.throwable.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.throwable.entity.FrameTbnErrorCode;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

/**
 * ==============================================================<br/>
 * <b>@类名称</b>：FrameTbnErrorCodeService<br/>
 * <b>@类描述</b>：异常编码设置<br/>
 * ==============================================================</br>
 */
public class FrameTbnErrorCodeService extends BaseService
{

    /**
     * 异常编码查询分页
     * @param form FrameTbnErrorCodeForm 查询条件
     * @return AbstractPage 分页对象
     */
	public AbstractPage queryPage(FrameTbnErrorCodeForm form)
	{
		//取得session
		Criteria q = getSession().createCriteria(FrameTbnErrorCode.class);

		// Matches the Id exactly.
		if (!StringUtil.isEmpty(form.getQueryId()))
		{
			q.add(Expression.eq("Id", form.getQueryId()));
		}
		if (!StringUtil.isEmpty(form.getQueryType1()))
		{
			// Prefix match: queryType1 "2" becomes LIKE '2%' on ErrorType.
			q.add(Expression.like("ErrorType", form.getQueryType1(), MatchMode.START));
		}
		if (!StringUtil.isEmpty(form.getQueryType2()))
		{
			// The "_" wildcard skips exactly one character, so queryType2 "3" becomes LIKE '_3%'
			// and matches ErrorType values whose second character is 3. When both filters are set
			// they combine, so "2" and "3" match only values starting with "23".
			q.add(Expression.like("ErrorType", "_" + form.getQueryType2(), MatchMode.START));
		}

		// Ascending order by Id keeps page contents stable between requests.
		q.addOrder(Order.asc("Id"));
		return new HibernatePage(q, form);
	}

}
