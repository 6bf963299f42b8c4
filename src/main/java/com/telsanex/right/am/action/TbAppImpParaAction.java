/*
 * Struts dispatch methods that list, prepare for editing, save and delete the parameter records
 * tied to one ImpId. Each method works through a TbAppImpParaForm and builds a new
 * TbAppImpParaService for the request. The ImpId travels between the steps. The list step reads it
 * from the queryImpId request parameter, and the edit steps copy it between the form's queryImpId
 * and the record's impId. The save and delete steps put it back into the redirect URL, so the user
 * returns to the same filtered list. ActionControl, set to SAVE or MODIFYSAVE by the two edit
 * steps, decides whether the save step inserts or updates.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.am.entity.FrameTbAppImpPara;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbAppImpParaAction extends BaseAction {

	/**
	 * [FunctionName] 列出指定ImpId的TbAppImpPara
	 * 
	 * 
	 */
	public ActionForward appamTbAppImpParaAllList(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// 将Form强制转换为自己的Form
		TbAppImpParaForm form = (TbAppImpParaForm) actionForm;
		TbAppImpParaService service = new TbAppImpParaService();
		// A non-numeric queryImpId makes parseInt throw NumberFormatException. When the parameter
		// is absent, the form keeps its earlier value: -1 by default, or whatever QueryData
		// derives from a single selected id.
		if (request.getParameter("queryImpId") != null) {
			form.setQueryImpId(new Integer(Integer.parseInt(request
					.getParameter("queryImpId"))));
		}

		List list = service.QueryData(form);
		// This loop drains the first result by removing and printing each entry, so that list is
		// empty afterwards. The page therefore gets the result of the second QueryData call below.
		while (list != null && list.size() > 0) {
			FrameTbAppImpPara frameTbAppImpPara = (FrameTbAppImpPara)list.remove(0);
			System.out.println(frameTbAppImpPara);
		}

		// The result is stored under the name List. QueryData may return null, for example when
		// more than one id is selected.
		form.getRequest().setAttribute("List", service.QueryData(form));
		return mapping.findForward("success");
	}

	/**
	 * Edit new TbAppImpPara
	 * 
	 * 
	 */
	public ActionForward appamTbAppImpParaEdit(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// 将Form强制转换为自己的Form
		TbAppImpParaForm form = (TbAppImpParaForm) actionForm;
		TbAppImpParaService service = new TbAppImpParaService();

		form.setActionControl("SAVE");
		// Prefills the new record's impId from the list filter, so the saved parameter belongs to
		// the ImpId being viewed.
		form.setImpId(form.getQueryImpId());
		return mapping.findForward("success");
	}

	/**
	 * modify TbAppImpPara
	 * 
	 * 
	 */
	public ActionForward appamTbAppImpParaEditmodify(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// 将Form强制转换为自己的Form
		TbAppImpParaForm form = (TbAppImpParaForm) actionForm;
		TbAppImpParaService service = new TbAppImpParaService();

		// Only the first selected id is edited. An empty selection throws
		// ArrayIndexOutOfBoundsException.
		form.setId(new Integer(form.getSelectIDs()[0]));
		form.setFrameTbAppImpPara((FrameTbAppImpPara) service
				.getHibernateTemplate().loadAndInit(
						FrameTbAppImpPara.class, form.getId()));
		// MODIFYSAVE makes the save step call update instead of save.
		form.setActionControl("MODIFYSAVE");
		// Keeps the loaded record's ImpId as the query filter for the pages that follow.
		form.setQueryImpId(form.getImpId());
		return mapping.findForward("success");

	}

	/**
	 * 保存操作,ActionControl为SAVE时新增,为MODIFYSAVE时更新
	 * 
	 * 
	 */
	public ActionForward appamTbAppImpParaSave(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// 将Form强制转换为自己的Form
		TbAppImpParaForm form = (TbAppImpParaForm) actionForm;
		TbAppImpParaService service = new TbAppImpParaService(request);
		// Any other ActionControl value writes nothing but still sets the redirect.
		if ("SAVE".equals(form.getActionControl())) {
			service.getHibernateTemplate().save(form.getFrameTbAppImpPara());
			form.setMessage("增加AreaImp配置信息成功");
		} else if ("MODIFYSAVE".equals(form.getActionControl())) {
			service.getHibernateTemplate().update(form.getFrameTbAppImpPara());
			form.setMessage("更新AreaImp配置信息成功");
		}
		// Returns to the list filtered by the record's own ImpId; for example, impId 7 gives
		// AllList.do?queryImpId=7.
		form.setRedirectUrl("/app/am/TbAppImpPara/AllList.do?queryImpId="
				+ form.getImpId());
		return mapping.findForward("success");
	}

	/**
	 * delete TbAppImpPara
	 * 
	 * 
	 */
	public ActionForward appamTbAppImpParaSaveDelete(ActionMapping mapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// 将Form强制转换为自己的Form
		TbAppImpParaForm form = (TbAppImpParaForm) actionForm;
		TbAppImpParaService service = new TbAppImpParaService();
		String temp[] = form.getSelectIDs();
		Integer SelectIDs[] = null;
		// Each selected string is parsed to an Integer. A non-numeric id throws
		// NumberFormatException before anything is deleted.
		if (temp != null && temp.length > 0) {
			SelectIDs = new Integer[temp.length];
			for (int i = 0; i < form.getSelectIDs().length; i++) {
				SelectIDs[i] = new Integer(Integer.parseInt(temp[i]));
			}
		}
		for (int i = 0; i < form.getSelectIDs().length; i++) {
			System.out.println(form.getSelectIDs()[i]);
		}

		// Deletes every selected primary key in one call.
		service.getHibernateTemplate().deleteAllPks(FrameTbAppImpPara.class,
				SelectIDs);

		form.setMessage("删除AreaImp配置信息成功");
		// The redirect uses the form's queryImpId, the list filter, since no record is loaded in
		// this step.
		form.setRedirectUrl("/app/am/TbAppImpPara/AllList.do?queryImpId="
				+ form.getQueryImpId());
		return mapping.findForward("success");
	}

}
