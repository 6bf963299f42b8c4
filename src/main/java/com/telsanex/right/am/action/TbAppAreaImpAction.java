/*
 * Struts action for listing, creating, editing, saving and deleting FrameTbAppAreaImp records
 * scoped to one function. The function id travels between screens as queryFunctionId (the list
 * filter) and functionId (the record's own field), and each edit step copies one into the other.
 * The edit steps set actionControl to SAVE or MODIFYSAVE, which appamTbAppAreaImpSave reads to
 * choose between insert and update. Each screen also gets the function and organization lists as
 * request attributes.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.am.entity.FrameTbAppAreaImp;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbAppAreaImpAction extends BaseAction {

	/**
	 * 列出所有的TbAppAreaImp信息
	 */
	public ActionForward appamTbAppAreaImpAllList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		TbAppAreaImpForm appamTbAppAreaImpForm = (TbAppAreaImpForm) form;
		TbAppAreaImpService appamTbAppAreaImpService = new TbAppAreaImpService();
		//根据FunctionID查询
		if(request.getParameter("queryFunctionId")!=null && request.getParameter("queryFunctionId").length()>0){
			appamTbAppAreaImpForm.setQueryFunctionId(new Integer(Integer.parseInt(request.getParameter("queryFunctionId"))));
		}
		TbAppHandlerService appHandlerService = new TbAppHandlerService();
		setHttpMaps(request,appHandlerService);
		// The lookup lists are set on either side of the query, so allFunctions and allOragan are
		// both on the request when forwarding.
		appamTbAppAreaImpForm.setHpage((AbstractPage)appamTbAppAreaImpService.QueryPage(appamTbAppAreaImpForm));
		setHttpMaps(request,appamTbAppAreaImpService);
		return mapping.findForward("success");
	}


	public ActionForward appamTbAppAreaImpEdit(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
        TbAppAreaImpForm appamTbAppAreaImpForm = (TbAppAreaImpForm) form;

		TbAppAreaImpService appamTbAppAreaImpService = new TbAppAreaImpService();
		setHttpMaps(request,appamTbAppAreaImpService);

		appamTbAppAreaImpForm.setActionControl("SAVE");
		TbAppHandlerService appHandlerService = new TbAppHandlerService();
		setHttpMaps(request,appHandlerService);
		// A new record starts with the function being listed, so the redirect after saving returns
		// to that list.
		appamTbAppAreaImpForm.setFunctionId(appamTbAppAreaImpForm.getQueryFunctionId());

		return mapping.findForward("success");
	}
	
	public ActionForward appamTbAppAreaImpEditmodify(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		TbAppAreaImpForm appamTbAppAreaImpForm = (TbAppAreaImpForm) form;

		TbAppAreaImpService appamTbAppAreaImpService = new TbAppAreaImpService();
		// Only the first selected id is edited; an empty selection throws
		// ArrayIndexOutOfBoundsException.
		appamTbAppAreaImpForm.setId(new Integer(appamTbAppAreaImpForm.getSelectIDs()[0]));
		FrameTbAppAreaImp item = (FrameTbAppAreaImp) appamTbAppAreaImpService.getHibernateTemplate().loadAndInit(FrameTbAppAreaImp.class, appamTbAppAreaImpForm.getId());
		appamTbAppAreaImpForm.setFrameTbAppAreaImp(item);
		setHttpMaps(request,appamTbAppAreaImpService);
		appamTbAppAreaImpForm.setActionControl("MODIFYSAVE");

		TbAppHandlerService appHandlerService = new TbAppHandlerService();
		setHttpMaps(request,appHandlerService);
		// Aligns the list filter with the loaded record's function.
		appamTbAppAreaImpForm.setQueryFunctionId(appamTbAppAreaImpForm.getFunctionId());
		return mapping.findForward("success");
	
	}

	public ActionForward appamTbAppAreaImpSave(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) throws Exception {
		TbAppAreaImpForm appamTbAppAreaImpForm = (TbAppAreaImpForm) form;
		TbAppAreaImpService appamTbAppAreaImpService = new TbAppAreaImpService(request);

		if("SAVE".equals(appamTbAppAreaImpForm.getActionControl())) {
			// Duplicate check on Id: if id 5 already exists, the message names it and the method
			// forwards without saving or setting the redirect.
			List rs = appamTbAppAreaImpService.getHibernateTemplate().findList(FrameTbAppAreaImp.class,"Id", appamTbAppAreaImpForm.getId());
			if(rs!=null && rs.size()>0) {
				appamTbAppAreaImpForm.setMessage("[AreaImpId]" + appamTbAppAreaImpForm.getId() + " 已经存在!");
			    return mapping.findForward("success");
			}
			appamTbAppAreaImpService.getHibernateTemplate().save(appamTbAppAreaImpForm.getFrameTbAppAreaImp());
			appamTbAppAreaImpForm.setMessage("增加AreaImp成功");

		} else if("MODIFYSAVE".equals(appamTbAppAreaImpForm.getActionControl())) {
			appamTbAppAreaImpService.getHibernateTemplate().update(appamTbAppAreaImpForm.getFrameTbAppAreaImp());
			appamTbAppAreaImpForm.setMessage("更新AreaImp成功");
		}
		// Reached after either branch, and also when actionControl matches neither, in which case
		// nothing is written.
		appamTbAppAreaImpForm.setRedirectUrl("/app/am/TbAppAreaImp/AllList.do?queryFunctionId="+appamTbAppAreaImpForm.getFunctionId());
		return mapping.findForward("success");
	}


	public ActionForward appamTbAppAreaImpSaveDelete(ActionMapping mapping, ActionForm form,
			                                     	HttpServletRequest request, HttpServletResponse response)
			                                     	throws Exception {
		TbAppAreaImpForm appamTbAppAreaImpForm = (TbAppAreaImpForm)form;
		TbAppAreaImpService appamTbAppAreaImpService = new TbAppAreaImpService();

		String [] paras = appamTbAppAreaImpForm.getSelectIDs();
		Integer [] SelectIDs = new Integer[paras.length];
		// Every id is parsed before anything is deleted, so one non-numeric entry such as "x"
		// aborts the whole delete with NumberFormatException.
		for(int i=0;i< appamTbAppAreaImpForm.getSelectIDs().length;i++){
			SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
		}		
		//先删除该AreaImp下面的参数
		TbAppImpParaService _temp = new TbAppImpParaService();
		// A false return throws here, before deleteAllPks runs, so the AreaImp rows are removed
		// only after their parameters are.
		if(!_temp.deleteImpPara(SelectIDs)) throw new Exception("删除参数失败");
		appamTbAppAreaImpService.getHibernateTemplate().deleteAllPks(FrameTbAppAreaImp.class,SelectIDs);
		appamTbAppAreaImpForm.setMessage("删除AreaImp信息成功");
		// Returns using queryFunctionId, whereas the save path uses the record's functionId.
		appamTbAppAreaImpForm.setRedirectUrl("/app/am/TbAppAreaImp/AllList.do?queryFunctionId="+appamTbAppAreaImpForm.getQueryFunctionId());

		return mapping.findForward("success");
	}
	/**
	 * The overload is picked by the service's type; this one sets allOragan, singular, unlike the
	 * access-log and monitor actions' allOragans.
	 */
	private void setHttpMaps(HttpServletRequest request,TbAppAreaImpService appamTbAppAreaImpService) {
		request.setAttribute("allOragan", appamTbAppAreaImpService.getAllOragan());
	}
	private void setHttpMaps(HttpServletRequest request, TbAppHandlerService appHandlerService) {
		request.setAttribute("allFunctions", appHandlerService.getAllFunctions());
	}
}
