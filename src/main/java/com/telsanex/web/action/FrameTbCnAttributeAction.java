/*
 * Struts actions that edit, save, list and delete FrameTbCnAttribute records, each creating its
 * own FrameTbCnAttributeService and working through that service's Hibernate template before
 * forwarding to "success". The form carries the entity, the action-control string and the selected
 * IDs from one request to the next. Edit fills the form from the database, and save then persists
 * whatever the request bound into that same entity. Save also stamps who changed the record and
 * when, and sets the parse class from a config-content row keyed by the entity's input type.
 */
package com.telsanex.web.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.DateUtil;
import com.telsanex.right.cf.entity.FrameTbCnAttribute;
import com.telsanex.right.cf.entity.FrameTbConfigContent;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameTbCnAttributeAction extends BaseAction
{

	
    
    /**
     * The list path is fixed, whatever the form holds.
     */
    protected String getListUrl(BaseActionForm bform) {
        return "/Frame/TbCnAttribute/List.do";
    }
	public ActionForward FrameTbCnAttributedoEdit(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbCnAttributeForm form = (FrameTbCnAttributeForm)actionForm;		
		// The match ignores case, so "modify" also loads. Any other control value leaves the
		// form's own entity as it is, which is the blank one on a new form.
		if("MODIFY".equalsIgnoreCase(form.getActionControl()))
		{			
			FrameTbCnAttributeService s = new FrameTbCnAttributeService();			
			Integer[] ids = form.getIntegerSelectIDs();
			// Selected IDs win over the form's id, and only the first is used: with IDs {7, 9},
			// record 7 is loaded.
			if(ids != null && ids.length > 0)
			{								
				form.setFrameTbCnAttribute((FrameTbCnAttribute)s.getHibernateTemplate().load(FrameTbCnAttribute.class,ids[0]));
			} else 	if(form.getId()!=null)
            {
                form.setFrameTbCnAttribute((FrameTbCnAttribute)s.getHibernateTemplate().load(FrameTbCnAttribute.class,form.getId()));  
            }
		}
			
		return actionMapping.findForward("success");
	}
	public ActionForward FrameTbCnAttributedoSave(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbCnAttributeForm form = (FrameTbCnAttributeForm)actionForm;
		FrameTbCnAttributeService s = new FrameTbCnAttributeService();
		FrameTbCnAttribute entity = form.getFrameTbCnAttribute();
        // Modifier and modification date are stamped before the branch, so they are set even when
        // the control value persists nothing.
        entity.setModStaff(CommonOper.getCurrentUserGH(request));
        entity.setModDate(DateUtil.currentTimess());  
        // Integer.valueOf throws NumberFormatException when the input type is null or not a
        // decimal integer, so the request must carry a numeric input type.
        FrameTbConfigContent ftc=(FrameTbConfigContent)s.getHibernateTemplate().get(FrameTbConfigContent.class,Integer.valueOf(entity.getAttrInputType()));
        if(ftc!=null){
        	// The form's setter writes straight into the entity, so the parse class reaches the
        	// row saved below. With no matching config row, the bound value stays.
        	form.setParseClass(ftc.getContentValue());
        }
        // If the control is neither MODIFY nor SAVE (case ignored), nothing is written and no
        // message is set, but the forward is the same.
        if("MODIFY".equalsIgnoreCase(form.getActionControl()))
		{						
			s.getHibernateTemplate().update(entity);
			entity.setCreateDate(DateUtil.currentTimess());
			form.setMessage("更新验证类型属性成功");
		} else if("SAVE".equalsIgnoreCase(form.getActionControl()))
		{
			s.getHibernateTemplate().save(entity);	
			form.setMessage("增加验证类型属性成功");
		}
		
		return actionMapping.findForward("success");
	}
	
	public ActionForward FrameTbCnAttributeList(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbCnAttributeForm form = (FrameTbCnAttributeForm)actionForm;
		FrameTbCnAttributeService s = new FrameTbCnAttributeService();
		// Filtering and paging come from the form's query fields.
		form.setHpage(s.queryPage(form));
				
		return actionMapping.findForward("success");
	}
	
	public ActionForward FrameTbCnAttributedoDelete(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FrameTbCnAttributeForm form = (FrameTbCnAttributeForm)actionForm;
		FrameTbCnAttributeService s = new FrameTbCnAttributeService();
		Integer[] ids = form.getIntegerSelectIDs();
		// With no selection, nothing is deleted and the same forward is returned.
		if(ids != null && ids.length > 0)
		{
			s.getHibernateTemplate().deleteAll(FrameTbCnAttribute.class,ids);
		}
		
		return actionMapping.findForward("success");
	}

}
