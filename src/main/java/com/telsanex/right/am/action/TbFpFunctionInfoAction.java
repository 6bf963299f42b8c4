/*
 * Struts actions that manage function definition records: a paged list, preparing a new or
 * existing record for the edit page, saving it, redeploying one, and deleting a selection. The
 * edit steps set ActionControl to SAVE or MODIFYSAVE, and the save step reads it to choose between
 * insert and update. Deletion first removes the handlers, events and area implementations tied to
 * the selected ids through their services, and only then the function rows themselves. The
 * redeploy, delete and save steps set a redirect to QueryList.do.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.am.entity.FrameTbFpFunctionInfo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbFpFunctionInfoAction extends BaseAction {

	/**
	 * Add new TbFpFunctionInfo
	 * 
	 * 
	 */
	public ActionForward appamTbFpFunctionInfoEdit(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// 将Form强制转换为自己的Form
		TbFpFunctionInfoForm form = (TbFpFunctionInfoForm) actionForm;

		// SAVE tells the save step to insert. The form keeps an empty entity for the new record.
		form.setActionControl("SAVE");
		return mapping.findForward("success");
	}

	/**
	 * Redeploy the selected function
	 * 
	 * 
	 */
	public ActionForward adminTbFpFunctionInfoRedepoy(ActionMapping mapping,
				ActionForm actionForm, HttpServletRequest request,
				HttpServletResponse response) throws Exception {
		//将Form强制转换为自己的Form
		TbFpFunctionInfoForm form = (TbFpFunctionInfoForm) actionForm;
		TbFpFunctionInfoService service = new TbFpFunctionInfoService();
		
		// Only the first selected id is used; the service then works with the form holding that
		// id.
		form.setId(new Integer(form.getSelectIDs()[0]));
		service.redeploy(form);
		
		form.setRedirectUrl("/app/am/TbFpFunctionInfo/QueryList.do");
	
		return mapping.findForward("success");
	}
	
	/**
	 * modify TbFpFunctionInfo
	 * 
	 * 
	 */
	public ActionForward appamTbFpFunctionInfoEditmodify(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// 将Form强制转换为自己的Form
		TbFpFunctionInfoForm form = (TbFpFunctionInfoForm) actionForm;
		TbFpFunctionInfoService service = new TbFpFunctionInfoService();

		form.setId(new Integer(form.getSelectIDs()[0]));
		form.setFrameTbFpFunctionInfo((FrameTbFpFunctionInfo) service
				.getHibernateTemplate().loadAndInit(
						FrameTbFpFunctionInfo.class, form.getId()));
		form.setActionControl("MODIFYSAVE");
		return mapping.findForward("success");
	}

	/**
	 * 保存操作,ActionControl为SAVE时新增,为MODIFYSAVE时更新
	 * 
	 * 
	 */
	public ActionForward appamTbFpFunctionInfoSave(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// 将Form强制转换为自己的Form
		TbFpFunctionInfoForm form = (TbFpFunctionInfoForm) actionForm;
		TbFpFunctionInfoService service = new TbFpFunctionInfoService(request);
		form.setRedirectUrl("/app/am/TbFpFunctionInfo/QueryList.do");
		
		
		// 如果是增加
		if ("SAVE".equals(form.getActionControl())) {
			//判断是否有重复记录
			List rs = service.getHibernateTemplate().findList(FrameTbFpFunctionInfo.class, "Id", form.getId());
			// A row with the submitted id already exists, so insertion stops with a message naming
			// the id, for example "[功能Id]3 已经存在!".
			if ((rs!= null)&&  (rs.size()>0)){
				form.setMessage("[功能Id]"+form.getId()+" 已经存在!");
				return mapping.findForward("success");
			} else {
				service.getHibernateTemplate().save(form.getFrameTbFpFunctionInfo());
				form.setMessage("增加功能成功");
			}
				
		} else if ("MODIFYSAVE".equals(form.getActionControl())) {
			// Updates the entity the form holds, which the modify step loaded and request binding
			// then overwrote.
			service.getHibernateTemplate().update(form.getFrameTbFpFunctionInfo());
			form.setMessage("更新功能成功");
		}
		return mapping.findForward("success");
	}

	

	/**
	 * [FunctionName] 分页展示TbFpFunctionInfo
	 * 
	 * 
	 */
	public ActionForward appamTbFpFunctionInfoQueryList(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// 将Form强制转换为自己的Form
		TbFpFunctionInfoForm form = (TbFpFunctionInfoForm) actionForm;
		TbFpFunctionInfoService service = new TbFpFunctionInfoService();

		// The service's page result is cast to AbstractPage and stored on the form for the list
		// page.
		form.setHpage((AbstractPage) service.QueryPage(form));

		return mapping.findForward("success");
	}

	/**
	 * delete TbFpFunctionInfo
	 * 
	 * 
	 */
	public ActionForward appamTbFpFunctionInfoSaveDelete(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// 将Form强制转换为自己的Form
		TbFpFunctionInfoForm form = (TbFpFunctionInfoForm) actionForm;
		TbFpFunctionInfoService service = new TbFpFunctionInfoService();

		String temp[] = form.getSelectIDs();
		// A null selection makes temp.length throw NullPointerException, and each id must parse as
		// an integer.
		Integer SelectIDs[] = new Integer[temp.length];
		for (int i = 0; i < form.getSelectIDs().length; i++) {
			SelectIDs[i] = new Integer(Integer.parseInt(temp[i]));
		}
		
		// Dependent rows go first: the handlers, events and area implementations of the selected
		// ids are deleted before the function rows.
		TbAppHandlerService handlerService= new TbAppHandlerService();
		handlerService.deleteHandler(SelectIDs);
		
		TbAppEventService eventService= new TbAppEventService();
		eventService.deleteEvent(SelectIDs);
		
		TbAppAreaImpService areaImpService = new TbAppAreaImpService();
		areaImpService.deleteAreaImp(SelectIDs);
		
		// Removes the function rows by primary key once their dependents are gone.
		service.getHibernateTemplate().deleteAllPks(
				FrameTbFpFunctionInfo.class, SelectIDs);
		
		form.setMessage("删除功能信息成功");
		form.setRedirectUrl("/app/am/TbFpFunctionInfo/QueryList.do");

		return mapping.findForward("success");
	}

}
