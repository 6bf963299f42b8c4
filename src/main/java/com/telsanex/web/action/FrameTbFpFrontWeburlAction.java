/*
 * Admin actions for the front-end web URL menu tree. The edit and area-setting views serialise a
 * menu tree to XML text in the request attribute "menuTreeStr". Save works out the entry's rank
 * from its parent and inserts or updates it, and modify loads one entry into the form. Cache
 * entries in CacheLoaderForAppAdmin, keyed by the id as a string, are removed for the parent and
 * for the updated entry so stale menu data is not served.
 */
package com.telsanex.web.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.DateUtil;
import com.telsanex.util.CacheLoaderForAppAdmin;
import com.telsanex.web.entity.FrameTbFpFrontWeburl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameTbFpFrontWeburlAction extends BaseAction 
{
	 /**
	  * This override only returns what the base class returns.
	  */
	 protected String getListUrl(BaseActionForm bform)	{
		return super.getListUrl(bform);
	 }	
	
	 public ActionForward adminFrameTbFpFrontWeburlEdit(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response) throws Exception
	 {
		FrameTbFpFrontWeburlService fs = new FrameTbFpFrontWeburlService();
		// The whole menu tree is sent to the page as one XML string.
		request.setAttribute("menuTreeStr", fs.findAllwebMenuTreeForEdit().asXML());
		return mapping.findForward("success");
	 }
	 
	 public ActionForward adminFrameTbFpFrontWeburlArealSet(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response) throws Exception
	 {
		FrameTbFpFrontWeburlService fs = new FrameTbFpFrontWeburlService();
		FrameTbFpFrontWeburlForm form = (FrameTbFpFrontWeburlForm) actionform;
		// Unlike edit, this tree is built from the form's current values.
		request.setAttribute("menuTreeStr", fs.findArealwebMenuTreeForEdit(form).asXML());
		return mapping.findForward("success");
	 }
	
	 
	public ActionForward adminFrameTbFpFrontWeburlArealSetSave(ActionMapping mapping, ActionForm actionform, HttpServletRequest request, HttpServletResponse response) throws Exception
	 {
		FrameTbFpFrontWeburlService fs = new FrameTbFpFrontWeburlService();
		FrameTbFpFrontWeburlForm form = (FrameTbFpFrontWeburlForm) actionform;
		fs.saveAreaSet(form);
        // After saving the area settings, the "redirect" forward sends the browser back to the
        // area-setting page.
        form.setRedirectUrl("/admin/Frame/TbFpFrontWeburl/ArealSet.do");
		return mapping.findForward("redirect");
	 }
	 
	 public ActionForward adminFrameTbFpFrontWeburlSave(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	 {
		FrameTbFpFrontWeburlForm form = (FrameTbFpFrontWeburlForm)actionForm;
		FrameTbFpFrontWeburlService fs = new FrameTbFpFrontWeburlService();
		Integer parentId = form.getParentid();
	     // Rank 1 is used for a root entry. A parent id of null or 0 means root.
	     int rank = 1;
         if(parentId != null && parentId.intValue() != 0){
             FrameTbFpFrontWeburl parent = (FrameTbFpFrontWeburl)fs.getHibernateTemplate().get(FrameTbFpFrontWeburl.class,form.getParentid());
             if(parent != null){
                 // A child sits one level below its parent: a parent of rank 2 gives rank 3. If
                 // the parent id matches no row, rank stays 1.
                 rank = parent.getUrlRank().intValue() + 1;
                 // The parent's cache entry is dropped because its set of children is changing.
                 CacheLoaderForAppAdmin.removeFrameTbFpFrontWeburlCacheObj(String.valueOf(parent.getId()));
             }
         }
        // The rank is written into the entity through the form, so both the insert and the update
        // below persist it.
        form.setUrlRank(new Integer(rank));
		form.getFrameTbFpFrontWeburl().setLastModifydate(DateUtil.currentTime());
		try 
		{
			// This match is case-sensitive. A control value other than SAVE or MODIFYSAVE persists
			// nothing, yet still reaches the success forward.
			if("SAVE".equals(form.getActionControl()))
			{
			    fs.getHibernateTemplate().save(form.getFrameTbFpFrontWeburl());
			    form.setMessage("web功能菜单成功");
			    form.setRedirectUrl("/admin/FrameTbFpFrontWeburl/Edit.do");
			} else if("MODIFYSAVE".equals(form.getActionControl()))
			{
			    fs.getHibernateTemplate().update(form.getFrameTbFpFrontWeburl());
			    // The edited entry's cache entry is removed after the update so the next read
			    // reloads it.
			    CacheLoaderForAppAdmin.removeFrameTbFpFrontWeburlCacheObj(String.valueOf(form.getId()));
			    form.setMessage("更新web功能菜单成功");
			    form.setRedirectUrl("/admin/FrameTbFpFrontWeburl/Edit.do");
			}
		}catch (Exception e) {
			// The error is printed and then rethrown, so the request still fails and no success
			// forward happens.
			e.printStackTrace();
			throw e;
		}
        // The redirect target is set even when neither branch ran.
        form.setRedirectUrl("/admin/FrameTbFpFrontWeburl/Edit.do");
		return mapping.findForward("success");
    }
	 
	 public ActionForward adminFrameTbFpFrontWeburlEditmodify(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	    {
	        FrameTbFpFrontWeburlForm form = (FrameTbFpFrontWeburlForm)actionForm;       
	        FrameTbFpFrontWeburlService fs = new FrameTbFpFrontWeburlService();
	        // The record is looked up by the form's id and replaces the form's entity, so the page
	        // shows its stored values.
	        form.setFrameTbFpFrontWeburl((FrameTbFpFrontWeburl)fs.getHibernateTemplate().loadAndInit(FrameTbFpFrontWeburl.class,form.getId()));
	        return actionMapping.findForward("success");
	    }
	 public ActionForward adminFrameTbFpFrontWeburlSaveDelete(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	    {
	        FrameTbFpFrontWeburlForm form = (FrameTbFpFrontWeburlForm)actionForm;
	        FrameTbFpFrontWeburlService fs = new FrameTbFpFrontWeburlService();
	        // The service receives the whole form and takes what it needs to delete from it.
	        fs.deleteObject(form);
	        form.setMessage("删除菜单成功");
            form.setRedirectUrl("/admin/FrameTbFpFrontWeburl/Edit.do");
	        return actionMapping.findForward("success"); 
	    }
	 
}
