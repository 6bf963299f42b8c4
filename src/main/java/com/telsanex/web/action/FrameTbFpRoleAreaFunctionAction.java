/*
 * Handles listing, adding and deleting role-area-function relations, each keyed by function id,
 * group id and org id. The list action records the login org on the form before paging, because
 * FrameTbFpRoleAreaFunctionService.queryPage filters by that org. Save refuses any key that
 * already exists for the login org. Delete lets login org 2 remove any relation, while every other
 * org may only remove its own.
 */
package com.telsanex.web.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.dbUtil.BaseDbhandlerTemplate;
import com.telsanex.web.entity.FrameTbFpRoleAreaFunction;
import com.telsanex.web.entity.FrameTbFpRoleAreaFunctionPK;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameTbFpRoleAreaFunctionAction extends BaseAction {

	
	protected String getListUrl(BaseActionForm bform) {
		return "/Frame/TbFpRoleAreaFunction/List.do";
	}
	
	public ActionForward FrameTbFpRoleAreaFunctionList(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Exception	{
		FrameTbFpRoleAreaFunctionForm frm=(FrameTbFpRoleAreaFunctionForm)form;
		// queryPage unboxes this value with intValue(), so it must be set before the call below.
		frm.setLoginOrgId(CommonOper.getCurrentLoginOrgId(request));
		FrameTbFpRoleAreaFunctionService fs=new FrameTbFpRoleAreaFunctionService();
		frm.setHpage(fs.queryPage(frm));
		return mapping.findForward("success");
	}

	public ActionForward FrameTbFpRoleAreaFunctiondoAdd(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Exception	{
		FrameTbFpRoleAreaFunctionForm frm=(FrameTbFpRoleAreaFunctionForm)form;
		// Presets the org part of the form's key, so a new relation starts with the login org.
		frm.setOrgId(CommonOper.getCurrentLoginOrgId(request));
		return mapping.findForward("success");
	}

	public ActionForward FrameTbFpRoleAreaFunctiondoSave(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Exception	{
		FrameTbFpRoleAreaFunctionForm frm=(FrameTbFpRoleAreaFunctionForm)form;
		FrameTbFpRoleAreaFunctionService fs=new FrameTbFpRoleAreaFunctionService();
		BaseDbhandlerTemplate temp=fs.getHibernateTemplate();
		// The duplicate check always uses the login org and never the org posted on the form, so
		// it tests the same key that the SAVE branch writes.
		List rs=temp.find("from FrameTbFpRoleAreaFunction where Id.FunctionId=? and Id.GroupId=? and Id.OrgId=? ",new Object[]{frm.getFunctionId(),frm.getGroupId(),CommonOper.getCurrentLoginOrgId(request)});
		if(rs!=null&&rs.size()>0){
			frm.setMessage("关系已经存在，不能保存");
		}else{
			// Any other actionControl value saves nothing and sets no message, yet still forwards
			// to "redirect".
			if ("SAVE".equalsIgnoreCase(frm.getActionControl())){
				// Overwrites any posted org id, so the stored key matches the one checked above.
				frm.setOrgId(CommonOper.getCurrentLoginOrgId(request));
				FrameTbFpRoleAreaFunction entity=frm.getFrameTbFpRoleAreaFunction();
				// The entity's key is filled through the form's own setters (setFunctionId,
				// setGroupId, setOrgId), so the key object must be attached here before saving.
				entity.setId(frm.getFrameTbFpRoleAreaFunctionPK());
				temp.save(entity);
				frm.setMessage("添加成功!");
			}
		}
		return mapping.findForward("redirect");
	}

	public ActionForward FrameTbFpRoleAreaFunctiondoDelete(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Exception	{
		FrameTbFpRoleAreaFunctionForm frm=(FrameTbFpRoleAreaFunctionForm)form;
		FrameTbFpRoleAreaFunctionService fs=new FrameTbFpRoleAreaFunctionService();
		Integer loginOrgId=CommonOper.getCurrentLoginOrgId(request);
		// For example, login org 5 deleting a relation of org 7 is refused, while login org 2
		// passes whatever the relation's org is.
		if(loginOrgId.intValue()!=2 && !loginOrgId.equals(frm.getOrgId())){
			frm.setMessage("只能删除本地区的关系");
			return mapping.findForward("redirect");
		}
		fs.getHibernateTemplate().deleteAllPks(FrameTbFpRoleAreaFunction.class,new FrameTbFpRoleAreaFunctionPK[]{frm.getFrameTbFpRoleAreaFunctionPK()});
		frm.setMessage("删除功能验证组合性关系成功!");
		return mapping.findForward("redirect");
	}
}
