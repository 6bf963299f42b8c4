/*
 * Builds a paged Criteria query over function records for the list page, limits it by the login
 * org and optional name and code filters, and sorts it by function id.
 */
package com.telsanex.web.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.web.entity.FrameTbFpFunction;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

public class FrameTbFpFunctionService extends BaseService {

	public AbstractPage queryPage(FrameTbFpFunctionForm form){
		Criteria q = this.getSession().createCriteria(FrameTbFpFunction.class);
		Integer loginOrgId = form.getLoginOrgId();
		// Org 2 sees every org's records, optionally narrowed by queryOrgId. Any other org sees
		// only its own records and org 2's.
		if(loginOrgId.intValue()==2){	//如果是总部，可查看所有地区的功能，并可按地区过滤
			if(!StringUtil.isEmpty(form.getQueryOrgId())){
				q.add(Expression.eq("OrgId", new Integer(form.getQueryOrgId())));
			}
		}else{		//如果是地区只能可以查看的总部授权给地区的功能与地区自身的功能
			q.add(Expression.in("OrgId", new Integer[]{loginOrgId,new Integer(2)}));
		}
		if (!StringUtil.isEmpty(form.getQueryName())) {
			// The name filter matches as a substring anywhere in the name.
			q.add(Expression.like("Name",form.getQueryName(), MatchMode.ANYWHERE));
		}
		if(!StringUtil.isEmpty(form.getQueryCode())){
			q.add(Expression.eq("Functionid", new Integer(form.getQueryCode())));
		}

		q.addOrder(Order.asc("Functionid"));

		return new HibernatePage(q, form);
	}
}
