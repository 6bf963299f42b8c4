/*
 * Builds the paged query for the configuration type list, adding optional name and code filters.
 */
package com.telsanex.right.cf.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.entity.FrameTbConfigType;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;

public class FrameTbConfigTypeService extends BaseService{
	public AbstractPage queryPage(FrameTbConfigTypeForm form) 
	{
		Criteria q = getSession().createCriteria(FrameTbConfigType.class);
		// ANYWHERE matches the value at any position, so "pay" finds a name such as "prepayment".
		if(!StringUtil.isEmpty(form.getQueryTypeName()))
			q.add(Expression.like("TypeName", form.getQueryTypeName(),MatchMode.ANYWHERE));
		
		// Filters added to one Criteria are combined with AND, so a row must match both name and
		// code when both are given.
		if(!StringUtil.isEmpty(form.getQueryTypeCode()))
			q.add(Expression.like("TypeCode", form.getQueryTypeCode(),MatchMode.ANYWHERE));
		
		return new HibernatePage(q, form);
	}
}
