/*
 * Supplies queries for the validation-group screens. queryPage pages the groups that belong to the
 * login org, optionally narrowed by a name substring. initValidTypesPropertys picks the selected
 * group and loads its validation-type relations into the request for the view. It also presets the
 * relation's group id on the form.
 */
package com.telsanex.web.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.struts.BaseService;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.web.entity.FrameTbFpValidGroup;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;

public class FrameTbFpValidGroupService extends BaseService{

	public AbstractPage queryPage(FrameTbFpValidGroupForm form) {
		Criteria q=this.getSession().createCriteria(FrameTbFpValidGroup.class);
		if(!StringUtil.isEmpty(form.getQgroupName())){
			q.add(Expression.like("ValidGroupName", form.getQgroupName(),MatchMode.ANYWHERE));			
		}
		// The org filter is always applied, taken from the request the form carries.
		q.add(Expression.eq("OrgId", CommonOper.getCurrentLoginOrgId(form.getRequest())));
		return new HibernatePage(q,form);
	}

	public void initValidTypesPropertys(FrameTbFpValidGroupForm form) {
		Integer[] ids = form.getIntegerSelectIDs();
		// With no selection, sgroupId keeps whatever value the form already holds.
		if (ids!=null&&ids.length>0){
			form.setSgroupId(ids[0]);
		}
		List rs=this.getHibernateTemplate().find("from FrameTbFpGroupValidRation where groupId=?",new Object[]{form.getSgroupId()});
		// The view reads the relation rows from the "pageList" request attribute.
		form.getRequest().setAttribute("pageList", rs);
		// Presets the relation's group so an add posted from this page targets the shown group.
		form.setGroupId(form.getSgroupId());
	}

}
