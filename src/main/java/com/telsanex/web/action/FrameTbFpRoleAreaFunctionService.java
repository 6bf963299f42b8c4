/*
 * Builds the paged list query for role-area-function relations, sorted by function id. Visibility
 * depends on the login org stored on the form. Optional filters narrow the results by function id
 * or by function name. The name filter is resolved to function ids through a separate lookup
 * query.
 */
package com.telsanex.web.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.web.entity.FrameTbFpRoleAreaFunction;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

public class FrameTbFpRoleAreaFunctionService extends BaseService{

	public AbstractPage queryPage(FrameTbFpRoleAreaFunctionForm form) {
		Criteria q=this.getSession().createCriteria(FrameTbFpRoleAreaFunction.class);
		Integer loginOrgId=form.getLoginOrgId();
		// Login org 2 sees every org, narrowed only when an org is asked for. Any other org, for
		// example 5, sees OrgId in (5, 2).
		if(loginOrgId.intValue()==2){
			if(!StringUtil.isEmpty(form.getQueryOrgId())){
				q.add(Expression.eq("Id.OrgId", new Integer(form.getQueryOrgId())));				
			}
		}else{
			q.add(Expression.in("Id.OrgId", new Integer[]{loginOrgId, new Integer(2)}));			
		}
		
		if(!StringUtil.isEmpty(form.getQueryCode())){
			q.add(Expression.eq("Id.FunctionId", new Integer(form.getQueryCode())));	
		}
		if(!StringUtil.isEmpty(form.getQueryName())){
			// Resolves the name to function ids by a substring match on FrameTbFpFunction. Those
			// ids then constrain the main criteria.
			List list=getHibernateTemplate().find("select Functionid from FrameTbFpFunction where name like ?",new Object[]{"%"+form.getQueryName()+"%"});
			if(list!=null&&list.size()>0){
				q.add(Expression.in("Id.FunctionId", list));
			}else{
				// When no name matches, the criteria pin the function id to -111 instead of
				// dropping the filter, so an unmatched name does not widen the list to every
				// function.
				q.add(Expression.eq("Id.FunctionId", new Integer(-111)));
			}			
		}
		
		
		q.addOrder(Order.asc("Id.FunctionId"));
		return new HibernatePage(q,form);
	}
	
	public static void main(String[] args) {
		FrameTbFpRoleAreaFunctionService fs=new FrameTbFpRoleAreaFunctionService();
		fs.getHibernateTemplate().find("select Functionid from FrameTbFpFunction where name like ?",new Object[]{"%市话详单%"});
		System.out.println("ok");
	}
}
