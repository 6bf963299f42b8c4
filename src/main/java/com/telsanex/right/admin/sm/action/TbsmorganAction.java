/*
 * Struts dispatch actions for organ maintenance: load the organ tree, load one organ for editing,
 * save or update it, and delete it together with its descendants. Each action builds a fresh
 * TbsmorganService, works through the form, and forwards to success.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.struts.BaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 机构定义逻辑类
 */
  public class TbsmorganAction extends BaseAction {



	/** 加载机构树 */
	public ActionForward adminsmTbSmOrganEdit(ActionMapping mapping,
			ActionForm Form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TbsmorganForm form = (TbsmorganForm) Form;
		TbsmorganService service = new TbsmorganService();
		// Stores the whole organ tree as XML text on the form for the page to render.
		form.setXmlOrganAll(service.getXmlOrganAll());		
		return mapping.findForward("success");
	}
	
	
	/** 管理机构 */
	public ActionForward adminsmTbSmOrganEditmodify(ActionMapping mapping,
			ActionForm Form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TbsmorganForm form = (TbsmorganForm) Form;
		TbsmorganService service = new TbsmorganService();
		// The organ id comes from the request-populated form. The loaded entity then replaces the
		// form's own instance.
		form.setFrameTbSmOrgan(service.LoadFrameTbSmOrgan(form.getId()));
		return mapping.findForward("success");
	}

	/** 保存机构 */
	public ActionForward adminsmTbSmOrganSave(ActionMapping mapping,
			ActionForm Form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TbsmorganForm form = (TbsmorganForm) Form;
		TbsmorganService service = new TbsmorganService();
		
		//增加修改
		if ("SAVE".equals(form.getActionControl())) {
			// Inserts a new organ when actionControl is SAVE, while MODIFYSAVE below updates
			// instead. Any other value writes nothing but still forwards to success.
			service.getHibernateTemplate().save(form.getFrameTbSmOrgan());			
			form.setMessage("添加机构成功");
			// Both branches point the redirect back at the tree page so it reloads after the
			// change.
			form.setRedirectUrl("/admin/sm/TbSmOrgan/Edit.do");
		}
		
		else if ("MODIFYSAVE".equals(form.getActionControl())) {
			service.getHibernateTemplate().update(form.getFrameTbSmOrgan());
			form.setMessage("更新机构成功");
			form.setRedirectUrl("/admin/sm/TbSmOrgan/Edit.do");
		}
		return mapping.findForward("success");
	}
	
	
	
	/** 删除机构 */
	public ActionForward adminsmTbSmOrganSaveDelete(ActionMapping mapping,
			ActionForm Form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TbsmorganForm form = (TbsmorganForm) Form;
		TbsmorganService service = new TbsmorganService();
		// Removes the organ and every organ below it in one transaction; see
		// TbsmorganService.deleteObject.
		service.deleteObject(request,form.getId());
		form.setMessage("删除菜单成功");
		form.setRedirectUrl("/admin/sm/TbSmOrgan/Edit.do");
		return mapping.findForward("success");
	}

}
