/*
 * Handles the screens for configuration type records: editing, saving with a unique-code check,
 * listing with optional filters and deleting in bulk. Each handler casts the form to
 * FrameTbConfigTypeForm, works on its wrapped FrameTbConfigType, and uses the HibernateTemplate of
 * a new FrameTbConfigTypeService. execute builds the redirect URL from the submitted type code and
 * then passes control to BaseAction.execute.
 */
package com.telsanex.right.cf.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.entity.FrameTbConfigType;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameTbConfigTypeAction extends BaseAction
{
	
	public FrameTbConfigTypeAction()
	{
	
	}
	
	@Override
	protected String getListUrl(BaseActionForm bform)
	{
	
		return "/Frame/TbConfigType/List.do";
	}
	
	
	@Override
	public ActionForward execute(ActionMapping mapping,
			ActionForm actionForm,
			HttpServletRequest request,
			HttpServletResponse response)
	{
		
		// Cast to the base form type so a redirect URL can still be set when the form is not a
		// FrameTbConfigTypeForm.
		BaseActionForm form = (BaseActionForm) actionForm;
		StringBuffer url = new StringBuffer("/Frame/TbConfigType/List.do");
		if(form instanceof FrameTbConfigTypeForm){
			FrameTbConfigTypeForm ff = (FrameTbConfigTypeForm)form;
			// The code is appended as submitted: a type code "ABC" gives
			// "/Frame/TbConfigType/List.do?typeCode=ABC", and an empty or null code leaves the
			// bare path.
			if(!StringUtil.isEmpty(ff.getTypeCode()))
				url.append("?typeCode=").append(ff.getTypeCode());
		}
		form.setRedirectUrl(url.toString());
		try
		{
			
			return super.execute(mapping, form, request, response);
		}
		catch (Exception e)
		{
			// Any exception from the base dispatch is logged and turned into a form message, and
			// the request is forwarded to "redirect".
			e.printStackTrace();
			form.setMessage("" + e.getMessage());
			return mapping.findForward("redirect");
		}
	}
	
	public ActionForward FrameTbConfigTypedoEdit(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbConfigTypeForm form = (FrameTbConfigTypeForm) actionForm;
		
		if("MODIFY".equalsIgnoreCase(form.getActionControl()))
		{
			FrameTbConfigTypeService s = new FrameTbConfigTypeService();
			Integer[] ids = form.getIntegerSelectIDs();
			// The first selected id takes priority over the form's id; with neither, the form's
			// entity is left unchanged.
			if(ids != null && ids.length > 0)
			{
				form.setFrameTbConfigType((FrameTbConfigType) s.getHibernateTemplate()
						.load(FrameTbConfigType.class, ids[0]));
			}else if (form.getId() != null){
				form.setFrameTbConfigType((FrameTbConfigType) s.getHibernateTemplate()
						.load(FrameTbConfigType.class, form.getId()));
			}
		}
		
		return actionMapping.findForward("success");
	}
	
	public ActionForward FrameTbConfigTypedoSave(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbConfigTypeForm form = (FrameTbConfigTypeForm) actionForm;
		FrameTbConfigTypeService s = new FrameTbConfigTypeService();
		FrameTbConfigType entity = form.getFrameTbConfigType();
		
		// Counts existing rows with the submitted type code before anything is written.
		Integer count = (Integer)s.getHibernateTemplate().find("select count(*) from FrameTbConfigType where TypeCode=?",new String[]{entity.getTypeCode()}).get(0);
		if(count != null && count.intValue()>0){
			// a duplicate code is allowed only when modifying the record that owns it
			boolean e = true;
			// Only when modifying can a clash be excused: the first id holding the code is
			// compared with the entity's id, so editing record 7 while record 7 alone holds the
			// code lets the save go ahead.
			if("MODIFY".equalsIgnoreCase(form.getActionControl())){
				List ids = s.getHibernateTemplate().find("select Id from FrameTbConfigType where TypeCode=?", new String[]{entity.getTypeCode()});
				if(ids != null && ids.size()>0){
					Integer Id = (Integer)ids.get(0);
					if(Id.intValue() == entity.getId().intValue()){
						e = false;
					}
				}
			}
			
			// On a clash the handler sets a message naming the code and returns before any update
			// or save.
			if(e){
				form.setMessage(new StringBuilder("参数编码[").append(entity.getTypeCode()).append("]已经存在").toString());
				return actionMapping.findForward("success");
			}
		}
		
		// An actionControl other than MODIFY or SAVE passes the check but writes nothing.
		if("MODIFY".equalsIgnoreCase(form.getActionControl()))
		{
			s.getHibernateTemplate().update(entity);
			form.setMessage("更新验证类型属性成功");
		}
		else if("SAVE".equalsIgnoreCase(form.getActionControl()))
		{
			s.getHibernateTemplate().save(entity);
			form.setMessage("增加验证类型属性成功");
		}
		
		return actionMapping.findForward("success");
	}
	
	public ActionForward FrameTbConfigTypeList(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbConfigTypeForm form = (FrameTbConfigTypeForm) actionForm;
		FrameTbConfigTypeService s = new FrameTbConfigTypeService();
		
		form.setHpage(s.queryPage(form));
		
		return actionMapping.findForward("success");
	}
	
	public ActionForward FrameTbConfigTypedoDelete(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbConfigTypeForm form = (FrameTbConfigTypeForm) actionForm;
		FrameTbConfigTypeService s = new FrameTbConfigTypeService();
		Integer[] ids = form.getIntegerSelectIDs();
		if(ids != null && ids.length > 0)
		{
			// Deletes all selected types in one call; unlike content deletion, there is no
			// per-record check for kept entries.
			s.getHibernateTemplate().deleteAll(FrameTbConfigType.class, ids);
			form.setMessage("删除成功!");
		}
		
		return actionMapping.findForward("success");
	}
}
