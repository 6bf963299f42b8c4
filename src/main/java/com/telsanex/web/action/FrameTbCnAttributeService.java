/*
 * Builds a paged Hibernate Criteria query over FrameTbCnAttribute, narrowed by the form's optional
 * name and description filters.
 */
package com.telsanex.web.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.entity.FrameTbCnAttribute;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;

public class FrameTbCnAttributeService extends BaseService
{

	public AbstractPage queryPage(FrameTbCnAttributeForm form)
	{
		// The criteria runs on the session supplied by BaseService.
		Criteria q = this.getSession().createCriteria(FrameTbCnAttribute.class);
		if(!StringUtil.isEmpty(form.getQueryAttrName()))
		{
			// MatchMode.ANYWHERE wraps the value on both sides, so "abc" matches "xabcy".
			q.add(Expression.like("AttrName",form.getQueryAttrName(),MatchMode.ANYWHERE));
		}
		if(!StringUtil.isEmpty(form.getQueryAttrValueDesc()))
		{
			q.add(Expression.like("AttrValueDesc",form.getQueryAttrValueDesc(),MatchMode.ANYWHERE));
		}
		// Page size and position come from the form passed in.
		return new HibernatePage(q, form);
	}
	
	
}
