/*
 * Struts actions for editing menu entries: each method reads a PrivForm, calls PrivService and
 * forwards to "success", returning its result through form fields. Edit supplies the menu tree
 * XML, Editmodify loads one entry into the form, Save inserts or updates an entry depending on
 * actionControl, and SaveDelete removes one. Save and SaveDelete set a message and a redirect back
 * to the Edit page.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.admin.sm.entity.FrameTbSmPriview;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PrivAction extends BaseAction{
	//添加菜单
	public ActionForward adminsmprivgrantsEdit(
		ActionMapping actionMapping,
		ActionForm actionForm,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		PrivForm form = (PrivForm) actionForm;
		PrivService service = new PrivService();
		
		//菜单树
		form.setXmlMenuall(service.getMenuXml());
		
		return actionMapping.findForward("success");
	}
	
	//修改菜单
	public ActionForward adminsmprivgrantsEditmodify(
		ActionMapping actionMapping,
		ActionForm actionForm,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
		PrivForm form = (PrivForm) actionForm;
		PrivService service = new PrivService();
		
		// Replaces the form's entity with the stored row for the submitted id, so the form's flat
		// getters then show that row's values.
		form.setFrameTbSmPriview((FrameTbSmPriview) service
		.getHibernateTemplate().loadAndInit(FrameTbSmPriview.class,
				form.getId()));
		
		return actionMapping.findForward("success");
	}
	
	//保存
	public ActionForward adminsmprivgrantsSave(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response)throws Exception {
		PrivForm form = (PrivForm) actionForm;
		PrivService service = new PrivService();
	
		//新增
		if ("SAVE".equals(form.getActionControl())) {
			service.save(form.getFrameTbSmPriview());
			form.setMessage("编辑菜单成功");
			form.setRedirectUrl("/admin/sm/privgrants/Edit.do");
			
	    //修改
		}else if("MODIFYSAVE".equals(form.getActionControl())){
			service.update(form.getFrameTbSmPriview());
			form.setMessage("更新菜单成功");
			form.setRedirectUrl("/admin/sm/privgrants/Edit.do");
		}
		
		
		return actionMapping.findForward("success");
	
	}
	
	public ActionForward adminsmprivgrantsSaveDelete(
			ActionMapping actionMapping, 
			ActionForm actionForm,
			HttpServletRequest request, 
			HttpServletResponse response)throws Exception {
		PrivForm form = (PrivForm) actionForm;
		PrivService service = new PrivService();
	
		// The request is passed to the service along with the id; the success message is set
		// whenever deleteObject returns without throwing.
		service.deleteObject(request,form.getId());
		form.setMessage("删除菜单成功");
		form.setRedirectUrl("/admin/sm/privgrants/Edit.do");
		
		
		return actionMapping.findForward("success");
	
	}
	
	
}
