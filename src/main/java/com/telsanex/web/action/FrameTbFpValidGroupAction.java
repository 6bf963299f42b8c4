/*
 * Struts actions for validation groups and for the validation types linked to each group. Edit and
 * save work through one FrameTbFpValidGroup held on the form. A MODIFY edit loads the group first,
 * and save then stamps it with the current user, time and login org. Deleting groups also removes
 * the role-area-function relations that point at them. The group-type screens add or remove
 * FrameTbFpGroupValidRation rows, then redirect back to doEditGroupTypes with selectIDs set to the
 * group id.
 */
package com.telsanex.web.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.dbUtil.BaseDbhandlerTemplate;
import com.telsanex.web.entity.FrameTbFpGroupValidRation;
import com.telsanex.web.entity.FrameTbFpRoleAreaFunction;
import com.telsanex.web.entity.FrameTbFpValidGroup;

import java.io.Serializable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameTbFpValidGroupAction extends BaseAction {

	
	protected String getListUrl(BaseActionForm bform) {
		return "/Frame/TbFpValidGroup/List.do";
	}
	
	public ActionForward FrameTbFpValidGroupdoEdit(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Exception	{
		FrameTbFpValidGroupForm frm=(FrameTbFpValidGroupForm)form;
		// Only survives for a new group: the loads below replace the form's group object, and its
		// org id along with it.
		frm.setOrgId(CommonOper.getCurrentLoginOrgId(request));
		if ("MODIFY".equalsIgnoreCase(frm.getActionControl())){
			FrameTbFpValidGroupService s=new FrameTbFpValidGroupService();
			// When several rows are ticked, only the first is edited. With none ticked, the form's
			// own id is used if present.
			Integer[] ids = frm.getIntegerSelectIDs();
			if (ids!=null&&ids.length>0){
				frm.setFrameTbFpValidGroup((FrameTbFpValidGroup)s.getHibernateTemplate().load(FrameTbFpValidGroup.class,ids[0]));
			} else {
				if (frm.getId()!=null){
					frm.setFrameTbFpValidGroup((FrameTbFpValidGroup)s.getHibernateTemplate().load(FrameTbFpValidGroup.class,frm.getId()));
				}
			}
		}
		return mapping.findForward("success");
	}

	public ActionForward FrameTbFpValidGroupdoSave(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Exception	{
		FrameTbFpValidGroupForm frm=(FrameTbFpValidGroupForm)form;
		FrameTbFpValidGroupService s=new FrameTbFpValidGroupService();
		FrameTbFpValidGroup entity=frm.getFrameTbFpValidGroup();
		// These three stamps are applied on both update and insert, so they overwrite whatever a
		// loaded group carried.
		entity.setStaffId(CommonOper.getCurrentUserGH(request));
		entity.setAddTime(DateUtil.currentTimess());
		entity.setOrgId(CommonOper.getCurrentLoginOrgId(request));
		// If actionControl is neither MODIFY nor SAVE, the stamps are set but nothing is written.
		if ("MODIFY".equalsIgnoreCase(frm.getActionControl())){
			//进行更新操作
			s.getHibernateTemplate().update(entity);
			frm.setMessage("更新验证类型成功");
		}else if ("SAVE".equalsIgnoreCase(frm.getActionControl())){
			//进行保存操作
			s.getHibernateTemplate().save(entity);
			frm.setMessage("增加验证类型成功");
		}
		return mapping.findForward("success");
	}

	public ActionForward FrameTbFpValidGroupList(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Exception	{
		FrameTbFpValidGroupForm frm=(FrameTbFpValidGroupForm)form;
		FrameTbFpValidGroupService s=new FrameTbFpValidGroupService();
		frm.setHpage(s.queryPage(frm));
		return mapping.findForward("success");
	}

	public ActionForward FrameTbFpValidGroupdoDelete(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Exception	{
		FrameTbFpValidGroupForm frm=(FrameTbFpValidGroupForm)form;
		FrameTbFpValidGroupService s=new FrameTbFpValidGroupService();
		BaseDbhandlerTemplate temp=s.getHibernateTemplate();
		Integer[] ids = frm.getIntegerSelectIDs();
		FrameTbFpValidGroup entity=null;
		// Collects the selected ids as a comma list. For example, ids {3, 8} give "3,8" for the
		// in-clause below.
		String gids="";
		if (ids!=null){
			for (int i=0,length=ids.length;i<length;i++){
				// Each id is loaded, so the list holds the entities' own ids.
				entity=(FrameTbFpValidGroup)temp.load(FrameTbFpValidGroup.class,ids[i]);
				if(gids.equals("")){
					gids=entity.getId().toString();
				}else{
					gids=gids+","+entity.getId().toString();
				}
			}
		}
		// an empty "in ()" list is not valid HQL
		if(!gids.equals("")){
			// Dependent relations are deleted before the groups themselves.
			List rs=temp.find("from FrameTbFpRoleAreaFunction where Id.GroupId in ("+gids+")");
			if(rs!=null){
				for(int i=0,size=rs.size();i<size;i++){
					temp.delete((FrameTbFpRoleAreaFunction)rs.get(i));
				}
			}
		}
		
		// A null or empty selection deletes no groups and still forwards to "success".
		if (ids!=null&&ids.length>0)
			temp.deleteAll(FrameTbFpValidGroup.class,ids);
		return mapping.findForward("success");
	}

	public ActionForward FrameTbFpValidGroupdoEditGroupTypes(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Exception	{
		FrameTbFpValidGroupForm frm=(FrameTbFpValidGroupForm)form;
		FrameTbFpValidGroupService s=new FrameTbFpValidGroupService();
		s.initValidTypesPropertys(frm);
		return mapping.findForward("success");
	}

	public ActionForward FrameTbFpValidGroupdoSaveGroupTypes(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Exception	{
		FrameTbFpValidGroupForm frm=(FrameTbFpValidGroupForm)form;
		FrameTbFpValidGroupService s=new FrameTbFpValidGroupService();
		// An existing row with the same group and validation type is reported and not saved a
		// second time.
		List rs=s.getHibernateTemplate().find("from FrameTbFpGroupValidRation where GroupId=? and ValidId=?",new Object[]{frm.getGroupId(),frm.getValidId()});
		if(rs!=null&&rs.size()>0){
			frm.setMessage("关系已经存在");
		}else{
			s.getHibernateTemplate().save(frm.getFrameTbFpGroupValidRation());
			frm.setMessage("增加关系成功!");
		}
		// The group id becomes selectIDs, which initValidTypesPropertys reads back as the selected
		// group.
		frm.setRedirectUrl("/Frame/TbFpValidGroup/doEditGroupTypes.do?selectIDs="+frm.getGroupId());
		return mapping.findForward("success");
	}
	
	public ActionForward FrameTbFpValidGroupdoDeleteGroupTypes(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Exception	{
		FrameTbFpValidGroupForm frm=(FrameTbFpValidGroupForm)form;
		FrameTbFpValidGroupService s=new FrameTbFpValidGroupService();
		// The relation's key comes from the form's id property. That property is stored on the
		// wrapped group entity, not on the relation.
		s.getHibernateTemplate().deleteAll(FrameTbFpGroupValidRation.class,new Serializable[]{frm.getId()});
		frm.setMessage("删除验证属性关系成功!");
		frm.setRedirectUrl("/Frame/TbFpValidGroup/doEditGroupTypes.do?selectIDs="+frm.getGroupId());
		return mapping.findForward("success");
	}

}
