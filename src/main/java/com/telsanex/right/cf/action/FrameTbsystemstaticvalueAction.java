/*
 * Handles editing, saving, listing and deleting of static value records through a new
 * FrameTbsystemstaticvalueService's HibernateTemplate. It follows the same pattern as the other
 * config actions, but its ids are strings, and it relies on the inherited execute with no redirect
 * URL set here. getListUrl always returns the unfiltered list path.
 */
package com.telsanex.right.cf.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.cf.entity.FrameTbsystemstaticvalue;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameTbsystemstaticvalueAction extends BaseAction
{
	
	public FrameTbsystemstaticvalueAction()
	{
	
	}
	
	@Override
	protected String getListUrl(BaseActionForm bform)
	{
	
		return "/Frame/Tbsystemstaticvalue/List.do";
	}
	
	public ActionForward FrameTbsystemstaticvaluedoEdit(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbsystemstaticvalueForm form = (FrameTbsystemstaticvalueForm) actionForm;
		
		// Only MODIFY loads a record; the first selected id wins over the form's id, and with
		// neither, the form's entity is kept.
		if("MODIFY".equalsIgnoreCase(form.getActionControl()))
		{
			FrameTbsystemstaticvalueService s = new FrameTbsystemstaticvalueService();
			// Selected ids stay strings here because the entity's id is a String, unlike the
			// Integer ids in the other actions.
			String[] ids = form.getSelectIDs();
			if(ids != null && ids.length > 0)
			{
				form.setFrameTbsystemstaticvalue((FrameTbsystemstaticvalue) s.getHibernateTemplate()
						.load(FrameTbsystemstaticvalue.class, ids[0]));
			}else if (form.getId() != null){
				form.setFrameTbsystemstaticvalue((FrameTbsystemstaticvalue) s.getHibernateTemplate()
						.load(FrameTbsystemstaticvalue.class, form.getId()));
			}
		}
		
		return actionMapping.findForward("success");
	}
	
	public ActionForward FrameTbsystemstaticvaluedoSave(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbsystemstaticvalueForm form = (FrameTbsystemstaticvalueForm) actionForm;
		FrameTbsystemstaticvalueService s = new FrameTbsystemstaticvalueService();
		// The entity already holds the request fields that were bound through the form's
		// delegating setters.
		FrameTbsystemstaticvalue entity = form.getFrameTbsystemstaticvalue();
		
		// An actionControl other than MODIFY or SAVE writes nothing and sets no message.
		if("MODIFY".equalsIgnoreCase(form.getActionControl()))
		{
			s.getHibernateTemplate().update(entity);
			form.setMessage("更新静态码值成功");
		}
		else if("SAVE".equalsIgnoreCase(form.getActionControl()))
		{
			s.getHibernateTemplate().save(entity);
			form.setMessage("增加静态码值成功");
		}
		
		return actionMapping.findForward("success");
	}
	
	public ActionForward FrameTbsystemstaticvalueList(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbsystemstaticvalueForm form = (FrameTbsystemstaticvalueForm) actionForm;
		FrameTbsystemstaticvalueService s = new FrameTbsystemstaticvalueService();
		
		// Stores the page built from the qId and qdes filters on the form for the view.
		form.setHpage(s.queryPage(form));
		
		return actionMapping.findForward("success");
	}
	
	public ActionForward FrameTbsystemstaticvaluedoDelete(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbsystemstaticvalueForm form = (FrameTbsystemstaticvalueForm) actionForm;
		FrameTbsystemstaticvalueService s = new FrameTbsystemstaticvalueService();
		String[] ids = form.getSelectIDs();
		if(ids != null && ids.length > 0)
		{
			// Removes every selected id in one call, with no check for kept records; an empty
			// selection deletes nothing and sets no message.
			s.getHibernateTemplate().deleteAll(FrameTbsystemstaticvalue.class, ids);
			form.setMessage("删除成功!");
		}
		
		return actionMapping.findForward("success");
	}
}
