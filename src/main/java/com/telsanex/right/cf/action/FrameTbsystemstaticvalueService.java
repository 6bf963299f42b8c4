/*
 * Builds the paged query for the static value list from the form's optional id and description
 * filters.
 */
package com.telsanex.right.cf.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.entity.FrameTbsystemstaticvalue;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;

public class FrameTbsystemstaticvalueService extends BaseService{
	public AbstractPage queryPage(FrameTbsystemstaticvalueForm form) 
	{
		Criteria q = getSession().createCriteria(FrameTbsystemstaticvalue.class);
		// The id filter is an exact match on the String id, applied only when qId is non-empty.
		if(!StringUtil.isEmpty(form.getQId()))
			q.add(Expression.eq("Id", form.getQId()));
		// The description filter matches anywhere in the text and is combined with the id filter
		// by AND.
		if(!StringUtil.isEmpty(form.getQdes()))
			q.add(Expression.like("Des", form.getQdes(),MatchMode.ANYWHERE));
		return new HibernatePage(q, form);
	}
}
