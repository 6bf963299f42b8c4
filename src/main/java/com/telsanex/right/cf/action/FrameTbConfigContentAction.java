/*
 * Handles the screens for configuration content records: loading a record for editing, saving or
 * updating it, listing records in pages and deleting selected ones. Each handler casts the Struts
 * form to FrameTbConfigContentForm, works on the entity that form wraps, and calls the
 * HibernateTemplate of a new FrameTbConfigContentService. The typeId field records the type of the
 * last saved or deleted record, and getListUrl reads it to keep the list filtered by that type.
 * execute sets the form's redirect URL from the form's own type id before passing control to
 * BaseAction.execute.
 */
package com.telsanex.right.cf.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.entity.FrameTbConfigContent;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameTbConfigContentAction extends BaseAction
{
	/**
	 * Starts at -1, which getListUrl treats as "no type filter"; doSave and doDelete overwrite it,
	 * and the value stays on this action instance between calls.
	 */
	Integer typeId = new Integer(-1);
	
	public FrameTbConfigContentAction()
	{
	
	}
	
	
	/**
	 * Builds the list URL from the stored typeId: after saving a record with typeId 5 it returns
	 * "/Frame/TbConfigContent/List.do?typeId=5"; while typeId is still -1 it returns the bare list
	 * path.
	 */
	@Override
	protected String getListUrl(BaseActionForm bform)
	{
	
		if(typeId.intValue() >= 0)
			return "/Frame/TbConfigContent/List.do?typeId=" + typeId;
		else
			return "/Frame/TbConfigContent/List.do";
	}
	
	
	@Override
	public ActionForward execute(ActionMapping mapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response)
	{
		
		FrameTbConfigContentForm form = (FrameTbConfigContentForm) actionForm;
		
		// A null or zero type id gives the unfiltered list path, unlike getListUrl where 0 passes
		// the ">= 0" test and gives "?typeId=0".
		if(form.getTypeId() == null || form.getTypeId().intValue() == 0)
			form.setRedirectUrl("/Frame/TbConfigContent/List.do");
		else
			form.setRedirectUrl("/Frame/TbConfigContent/List.do?typeId=" + form.getTypeId());
		try
		{
			
			return super.execute(mapping, form, request, response);
		}
		catch (Exception e)
		{
			// Any exception from the base dispatch is caught here, so the caller always gets a
			// forward back rather than an exception.
			e.printStackTrace();
			// Prefixing "" turns a null exception message into the text "null" instead of failing.
			form.setMessage("" + e.getMessage());
			return mapping.findForward("redirect");
		}
	}
	
	public ActionForward FrameTbConfigContentdoEdit(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbConfigContentForm form = (FrameTbConfigContentForm) actionForm;
		
		// Only MODIFY loads a stored record; otherwise the form keeps the entity it already wraps,
		// such as the fresh one for a new record.
		if("MODIFY".equalsIgnoreCase(form.getActionControl()))
		{
			FrameTbConfigContentService s = new FrameTbConfigContentService();
			Integer[] ids = form.getIntegerSelectIDs();
			// The first selected id takes priority over the form's own id; with neither, nothing
			// is loaded and the form's entity is left as it was.
			if(ids != null && ids.length > 0)
			{
				form.setFrameTbConfigContent((FrameTbConfigContent) s.getHibernateTemplate()
						.load(FrameTbConfigContent.class, ids[0]));
			}else if (form.getId() != null){
				form.setFrameTbConfigContent((FrameTbConfigContent) s.getHibernateTemplate()
						.load(FrameTbConfigContent.class, form.getId()));
			}
		}
		
		return actionMapping.findForward("success");
	}
	
	public ActionForward FrameTbConfigContentdoSave(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbConfigContentForm form = (FrameTbConfigContentForm) actionForm;
		FrameTbConfigContentService s = new FrameTbConfigContentService();
		// The entity is the object the form's delegating setters filled from the request, so it
		// already holds the submitted fields.
		FrameTbConfigContent entity = form.getFrameTbConfigContent();
		
		// An actionControl other than MODIFY or SAVE writes nothing and sets no message, but the
		// typeId below is still recorded.
		if("MODIFY".equalsIgnoreCase(form.getActionControl()))
		{
			s.getHibernateTemplate().update(entity);
			form.setMessage("更新配置类型内容成功");
		}
		else if("SAVE".equalsIgnoreCase(form.getActionControl()))
		{
			s.getHibernateTemplate().save(entity);
			form.setMessage("增加配置类型内容成功");
		}
		// Remembering the saved record's type lets getListUrl send the user back to the list for
		// that type.
		this.typeId = entity.getTypeId();
		return actionMapping.findForward("success");
	}
	
	public ActionForward FrameTbConfigContentList(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbConfigContentForm form = (FrameTbConfigContentForm) actionForm;
		FrameTbConfigContentService s = new FrameTbConfigContentService();
		
		// The service filters by the form's type id when it is non-negative and stores the
		// resulting page on the form for the view.
		form.setHpage(s.queryPage(form));
		
		return actionMapping.findForward("success");
	}
	
	public ActionForward FrameTbConfigContentdoDelete(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbConfigContentForm form = (FrameTbConfigContentForm) actionForm;
		FrameTbConfigContentService s = new FrameTbConfigContentService();
		Integer[] ids = form.getIntegerSelectIDs();
		// With no selected ids, nothing is deleted and no message is set.
		if(ids != null && ids.length > 0)
		{
			StringBuffer sberror = new StringBuffer();
			FrameTbConfigContent o;
			for(int i=0;i<ids.length;i++){
				o = (FrameTbConfigContent)s.getHibernateTemplate()
				.load(FrameTbConfigContent.class, ids[i]);
				
				// entries with any bak field set are system-level and are kept
				if(StringUtil.isEmpty(o.getBak1()) && StringUtil.isEmpty(o.getBak2()) && StringUtil.isEmpty(o.getBak3())){
					s.getHibernateTemplate().delete(o);
				}else{
					// Skipped records are collected as "[name],"; for example, keeping records
					// named A and B gives "[A],[B]," before the suffix is added.
					sberror.append("[").append(o.getContentName()).append("],");
				}
				
				// The stored typeId is replaced by the record's type only while it is
				// non-negative, so from the initial -1 it does not change here.
				if(typeId.intValue() >= 0)
					this.typeId = o.getTypeId();
			}
			// Every skipped record adds at least "[]," (three characters), so a length above 1
			// means at least one record was kept.
			if(sberror.length()>1){
				sberror.append("是系统级参数你不能在此处删除 !");
				form.setMessage(sberror.toString());
			}else{
				form.setMessage("删除成功!");
			}
		}
		
		return actionMapping.findForward("success");
	}
}
