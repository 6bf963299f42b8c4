/*
 * Builds the paged query behind the configuration content list, filtered optionally by type id.
 */
package com.telsanex.right.cf.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.struts.BaseService;
import com.telsanex.right.cf.entity.FrameTbConfigContent;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

public class FrameTbConfigContentService extends BaseService{
	public AbstractPage queryPage(FrameTbConfigContentForm form) 
	{
		Criteria q = getSession().createCriteria(FrameTbConfigContent.class);
		// Null or negative type ids give the whole table; 0 and above match that type exactly.
		if(form.getTypeId() != null && form.getTypeId().intValue() >= 0)
			q.add(Expression.eq("TypeId", form.getTypeId()));
		
		// The criteria is not run here; it is passed, with the form, to HibernatePage.
		return new HibernatePage(q, form);
	}
}
