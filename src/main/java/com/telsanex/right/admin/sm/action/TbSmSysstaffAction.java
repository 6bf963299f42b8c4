/*
 * Struts actions for staff administration. The edit action for a new staff record sets
 * actionControl to SAVE, and adminsmTbSmSysstaffEditmodify loads the first selected staff and sets
 * it to MODIFYSAVE; the save action reads this flag to choose between insert and update. Other
 * actions change a password, delete selected staff and page through the staff list. setHttpMaps
 * puts status lookup maps into the request for the page.
 */
package com.telsanex.right.admin.sm.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.common.util.CommonOper;
import com.telsanex.common.util.DateUtil;
import com.telsanex.right.admin.sm.entity.FrameTbSmSysstaff;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbSmSysstaffAction extends BaseAction{
	public ActionForward adminsmTbSmSysstaffEdit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse reponse) throws Exception {
		TbSmSysstaffForm rform=(TbSmSysstaffForm)form;
		TbSmSysstaffService service = new TbSmSysstaffService();
		setHttpMaps(request,service);
		rform.setActionControl("SAVE");
		return mapping.findForward("success");
	}
	
	public ActionForward adminsmTbSmSysstaffEditmodify(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse reponse) throws Exception {
		TbSmSysstaffForm rform=(TbSmSysstaffForm)form;
		TbSmSysstaffService service = new TbSmSysstaffService();
		// Only the first selected id is edited, so at least one row must be selected.
		rform.setId(rform.getSelectIDs()[0]);
		rform.setTbSmSysstaff((FrameTbSmSysstaff)service.getHibernateTemplate().loadAndInit(FrameTbSmSysstaff.class, rform.getId()));
		setHttpMaps(request,service);
		rform.setActionControl("MODIFYSAVE");
		return mapping.findForward("success");
	}
	
	public ActionForward adminsmTbSmSysstaffSave(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse reponse) throws Exception {
		TbSmSysstaffForm rform=(TbSmSysstaffForm)form;
		TbSmSysstaffService service=new TbSmSysstaffService(request);
		rform.setRedirectUrl("/admin/sm/TbSmSysstaff/QueryList.do");
		// actionControl, set by the edit actions, picks insert or update; any other value saves
		// nothing but still forwards with the list redirect.
		if("SAVE".equals(rform.getActionControl())){
			// A staff id that already exists stops the insert and shows a message instead.
			List rs=service.getHibernateTemplate().findList(FrameTbSmSysstaff.class, "Id", rform.getId());
			if(rs!=null && rs.size()>0){
				rform.setMessage(new StringBuilder("[工号]").append(rform.getId()).append(" 已经存在!").toString());
				return mapping.findForward("success");
			}
			// Creation stamps are set only on insert and modification stamps only on update, each
			// with the current time and the logged-in user.
			rform.getTbSmSysstaff().setNewDate(DateUtil.currentTimess());
			rform.getTbSmSysstaff().setNewStaff(CommonOper.getCurrentUserGH(request));
			service.getHibernateTemplate().save(rform.getTbSmSysstaff());
			rform.setMessage("增加员工成功");
		}else if("MODIFYSAVE".equals(rform.getActionControl())){
			rform.getTbSmSysstaff().setModDate(DateUtil.currentTimess());
			rform.getTbSmSysstaff().setModStaff(CommonOper.getCurrentUserGH(request));
			service.getHibernateTemplate().update(rform.getTbSmSysstaff());
			rform.setMessage("更新员工成功");
		}
		return mapping.findForward("success");
	}
	
	public ActionForward adminsmTbSmSysstaffChangePsw(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse reponse) throws Exception {
		TbSmSysstaffService service = new TbSmSysstaffService();
		String new_password = request.getParameter("new_password");
		String old_password = request.getParameter("old_password");
		// A missing login_staff_id becomes an empty string, so the lookup finds no staff and the
		// action forwards without a message.
		String staff_id = (request.getParameter("login_staff_id")==null?"":request.getParameter("login_staff_id"));
		FrameTbSmSysstaff staff_form=(FrameTbSmSysstaff)service.getHibernateTemplate().find(FrameTbSmSysstaff.class, "Id", staff_id);
		if(staff_form==null){
			return mapping.findForward("success");
		}  
		// The old password is compared with the stored value by plain string equality before the
		// new one is written.
		if(!old_password.equals(staff_form.getStaffPasswd())){
			request.setAttribute("message", "原始密码错误!");
			request.setAttribute("redirectUrl", "/User/pwdChange.jsp");
			return mapping.findForward("success");
		}
		staff_form.setStaffPasswd(new_password);
		service.getHibernateTemplate().update(staff_form);
		request.setAttribute("message", "更改密码成功!请重新登陆!");
		// After a change, the user's stored URL and login are removed and the page redirects to
		// index.jsp, so the user must log in again.
		CommonOper.removeUserUrl(request);
		CommonOper.removeLoginUser(request);
		request.setAttribute("redirectUrl", "/index.jsp");
		return mapping.findForward("success");
	}
	
	
	public ActionForward adminsmTbSmSysstaffSaveDelete(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse reponse) throws Exception {
		TbSmSysstaffForm rform=(TbSmSysstaffForm)form;
		TbSmSysstaffService service=new TbSmSysstaffService();
		// Deletes every staff record whose primary key is among the selected ids.
		service.getHibernateTemplate().deleteAllPks(FrameTbSmSysstaff.class, rform.getSelectIDs());
		rform.setMessage("删除员工信息成功");
		rform.setRedirectUrl("/admin/sm/TbSmSysstaff/QueryList.do");
		return mapping.findForward("success");
	}

	public ActionForward adminsmTbSmSysstaffQueryList(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse reponse) throws Exception {
		TbSmSysstaffForm rform=(TbSmSysstaffForm)form;
		TbSmSysstaffService service=new TbSmSysstaffService();
		rform.setHpage((AbstractPage)service.QueryPage(rform));
		setHttpMaps(request, service);
		return mapping.findForward("success");
	}
	
	private void setHttpMaps(HttpServletRequest request, TbSmSysstaffService service ) {
		Map oragan = service.getAllOragan();
		oragan.put("", "全部");
		// The password, control and staff status maps go into request attributes under these names
		// for the page to read.
		request.setAttribute("allPasswordStatus", service.getAllPasswordStatus());
		request.setAttribute("allControlStatus", service.getAllControlStatus());
		request.setAttribute("allStaffStatus", service.getAllStaffStatus());
	}
}
