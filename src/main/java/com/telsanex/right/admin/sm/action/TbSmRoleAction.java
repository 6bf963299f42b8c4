/*
 * Struts dispatch actions that let a user add, edit, delete and list role records, each working on
 * the same TbSmRoleForm. The two edit methods put a flag in actionControl, and the save method
 * later reads that flag to decide between insert and update, so a save has to follow one of them.
 * Save and delete both end by setting a message and a redirect back to the query list. Delete
 * first checks that every selected role was created by the current user.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.util.CommonOper;
import com.telsanex.right.admin.sm.entity.FrameTbSmRole;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbSmRoleAction extends   BaseAction{
	@SuppressWarnings("unused")
	public ActionForward adminsmTbSmRoleEdit(ActionMapping mapping,ActionForm actionForm,
			HttpServletRequest request,HttpServletResponse response)throws Exception {
		TbSmRoleForm form=(TbSmRoleForm )actionForm;
		TbSmRoleService tbSmRoleService=new TbSmRoleService();
		// The "SAVE" flag is what adminsmTbSmRoleSave reads back to choose an insert.
		form.setActionControl("SAVE");
		return mapping.findForward("success");
	}

	public ActionForward adminsmTbSmRoleEditmodify(ActionMapping mapping,ActionForm actionForm,
			HttpServletRequest request,HttpServletResponse response)throws Exception {
		TbSmRoleForm form=( TbSmRoleForm )actionForm;
		TbSmRoleService tbSmRoleService=new TbSmRoleService();
		// Only the first selected id is used, so selecting ids 5 and 9 edits role 5.
		form.setId(new Integer(form.getSelectIDs()[0]));
		// The loaded role is put on the form so its fields prefill the edit view.
		form.setFrameTbSmRole((FrameTbSmRole)tbSmRoleService.getHibernateTemplate().loadAndInit(FrameTbSmRole.class,form.getId()));
		form.setActionControl("MODIFYSAVE");
		return mapping.findForward("success");
	}

	public ActionForward adminsmTbSmRoleSave(ActionMapping mapping,ActionForm actionForm,
			HttpServletRequest request,HttpServletResponse response)throws Exception {
		 TbSmRoleForm form=(TbSmRoleForm )actionForm;
		 TbSmRoleService tbSmRoleService=new TbSmRoleService();
		 // Creator and org come from the current login on every save, replacing whatever the form
		 // submitted.
		 form.setRoleCreator(CommonOper.getCurrentUserGH(request));
		 form.setRoleOrgId(CommonOper.getCurrentLoginOrgId(request));
		 if("SAVE".equals(form.getActionControl())){
		   // The id is cleared so the insert does not carry an id left on the form.
		   form.setId(null);
		   tbSmRoleService.getHibernateTemplate().save(form.getFrameTbSmRole());
		   form.setMessage("增加角色成功");
		 }else if("MODIFYSAVE".equals(form.getActionControl())){
		   tbSmRoleService.getHibernateTemplate().update(form.getFrameTbSmRole());
		   form.setMessage("更新角色成功");
		 }
		 form.setRedirectUrl("/admin/sm/TbSmRole/QueryList.do");
		return mapping.findForward("success");
	}

	public ActionForward adminsmTbSmRoleSaveDelete(ActionMapping mapping,ActionForm actionForm,
			HttpServletRequest request,HttpServletResponse response)throws Exception {
		TbSmRoleForm form=(TbSmRoleForm )actionForm;
		TbSmRoleService tbSmRoleService=new TbSmRoleService();
		Integer[] ids=form.getIntegerSelectIDs();
		// 列表只有当前用户创建的角色, 删除也只限于这些
		for(int i=0;i<ids.length;i++){
			FrameTbSmRole role=(FrameTbSmRole)tbSmRoleService.getHibernateTemplate().get(FrameTbSmRole.class, ids[i]);
			// A missing role passes this check. One foreign role aborts the whole batch before
			// anything is deleted, so for ids 3 and 4 where 4 belongs to another user, neither is
			// removed.
			if(role!=null && !CommonOper.getCurrentUserGH(request).equals(role.getRoleCreator())){
				form.setMessage("只能删除自己创建的角色");
				form.setRedirectUrl("/admin/sm/TbSmRole/QueryList.do");
				return mapping.findForward("success");
			}
		}
		// This is reached only after every id has passed the creator check.
		tbSmRoleService.getHibernateTemplate().deleteAllPks(FrameTbSmRole.class, ids);
		form.setMessage("删除角色信息成功");
		form.setRedirectUrl("/admin/sm/TbSmRole/QueryList.do");
		return mapping.findForward("success");
	}

	public ActionForward adminsmTbSmRoleQueryList(ActionMapping mapping,ActionForm actionForm,
			HttpServletRequest request,HttpServletResponse response)throws Exception {
		TbSmRoleForm form=(TbSmRoleForm )actionForm;
		// The form's own criteria drive the query, and the resulting page is stored on the form
		// for the view.
		form.setHpage((AbstractPage)new TbSmRoleService().QueryPage(form));
		return mapping.findForward("success");
	}
	

}
