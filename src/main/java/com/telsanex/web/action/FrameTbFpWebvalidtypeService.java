/*
 * Query helpers for the validation-type action. One builds a paged search of validation types, and
 * the other loads the attribute links of one type into the request for the parameter page.
 */
package com.telsanex.web.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.web.entity.FrameTbFpWebvalidtype;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;

public class FrameTbFpWebvalidtypeService extends BaseService {
	public AbstractPage queryPage(FrameTbFpWebvalidtypeForm frameTbFpWebvalidtypeForm){
		Criteria criteria = this.getSession().createCriteria(FrameTbFpWebvalidtype.class);
		if (!StringUtil.isEmpty(frameTbFpWebvalidtypeForm.getQueryValidName()))
		{
			// MatchMode.ANYWHERE wraps the text, so "mail" matches any name that contains "mail".
			// An empty filter adds no condition.
			criteria.add(Expression.like("ValidName", frameTbFpWebvalidtypeForm.getQueryValidName(), MatchMode.ANYWHERE));
		}
		if (!StringUtil.isEmpty(frameTbFpWebvalidtypeForm.getQueryValiddesc()))
		{
			criteria.add(Expression.like("ValidDesc", frameTbFpWebvalidtypeForm.getQueryValiddesc(), MatchMode.ANYWHERE));
		}
		return new HibernatePage(criteria, frameTbFpWebvalidtypeForm);
	}
	public void initValidsParasPropertys(FrameTbFpWebvalidtypeForm frameTbFpWebvalidtypeForm){
		Integer[] selectIds = frameTbFpWebvalidtypeForm.getIntegerSelectIDs();
		// A checked id replaces qvalidId. Without one, the qvalidId already bound from the request
		// is used. The list is exposed as request attribute "pageList".
		if(selectIds!=null && selectIds.length>0){
			frameTbFpWebvalidtypeForm.setQvalidId(selectIds[0]);
		}
		List list = this.getHibernateTemplate().find("from FrameTbFpValidAttr where validId=?", new Object[]{frameTbFpWebvalidtypeForm.getQvalidId()});
		frameTbFpWebvalidtypeForm.getRequest().setAttribute("pageList",list);
	}
}
