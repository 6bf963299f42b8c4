/*
 * Struts action methods that list, create, edit, save and delete the handlers of one function.
 * Each request builds its own TbAppHandlerService, and the form carries state between steps. Edit
 * sets actionControl to SAVE, Editmodify loads the selected handler and sets MODIFYSAVE, and Save
 * branches on that flag. Save and delete end by setting a redirect URL back to the list filtered
 * by function id. The list and edit pages get the function-name map under the request attribute
 * allFunctions.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.am.entity.FrameTbAppHandler;
import com.telsanex.right.am.entity.FrameTbAppHandlerparas;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class TbAppHandlerAction
	extends BaseAction {
	public TbAppHandlerAction() {
	}

	public ActionForward appamTbAppHandlerAllList(ActionMapping actionMapping,
		ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws
		Exception {
		TbAppHandlerForm form = (TbAppHandlerForm) actionForm;
		TbAppHandlerService service = new TbAppHandlerService();
		// A missing or empty parameter keeps the form's current queryFunctionId. A non-numeric
		// value makes parseInt throw.
		if ( (request.getParameter("queryFunctionId") != null && request.getParameter("queryFunctionId").length()>0)) {
			form.setQueryFunctionId(new Integer(Integer.parseInt(request.getParameter(
				"queryFunctionId"))));
		}
		form.setHpage( (AbstractPage) service.QueryPage(form));

		setHttpMaps(request, service);

		return actionMapping.findForward("success");
	}

	public ActionForward appamTbAppHandlerEdit(ActionMapping actionMapping,
		ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws
		Exception {
		TbAppHandlerForm form = (TbAppHandlerForm) actionForm;

		TbAppHandlerService service = new TbAppHandlerService();

		setHttpMaps(request, service);

		form.setActionControl("SAVE");
		// Pre-fills the new handler's function with the function currently being listed.
		form.setFunctionId(form.getQueryFunctionId());

		return actionMapping.findForward("success");
	}

	public ActionForward appamTbAppHandlerEditmodify(ActionMapping actionMapping,
		ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws
		Exception {
		TbAppHandlerForm form = (TbAppHandlerForm) actionForm;
		TbAppHandlerService service = new TbAppHandlerService();
		// Only the first selected id is used, and this line throws when nothing is selected.
		form.setId(new Integer(form.getSelectIDs()[0]));
		form.setFrameTbAppHandler( (FrameTbAppHandler) service.getHibernateTemplate().
								  loadAndInit(FrameTbAppHandler.class, form.getId()));
		setHttpMaps(request, service);
		form.setActionControl("MODIFYSAVE");
		// Sets the list filter to the loaded handler's function, so the later redirect returns to
		// that function's list.
		form.setQueryFunctionId(form.getFunctionId());

		return actionMapping.findForward("success");
	}

	public ActionForward appamTbAppHandlerSave(ActionMapping actionMapping,
		ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws
		Exception {

		TbAppHandlerForm form = (TbAppHandlerForm) actionForm;
		TbAppHandlerService service = new TbAppHandlerService(request);
		System.out.println("form.getState1()=" + form.getState1());
		if ("SAVE".equals(form.getActionControl())) {
			FrameTbAppHandler fa = form.getFrameTbAppHandler();
			// The handler and its two default parameters are saved in one transaction on the
			// service's session. The handler is saved first so that fa.getId() holds the id that
			// Hibernate assigns on save, which both parameters then use as HanderId.
			Session se = service.getSession();
			Transaction tt = se.beginTransaction();
			se.save(fa);
			// Each new handler gets two parameter rows: code=code and content=message.
			FrameTbAppHandlerparas p = new FrameTbAppHandlerparas();
			p.setHanderId(fa.getId());
			p.setParaCode("code");
			p.setParaValue("code");
			FrameTbAppHandlerparas p1 = new FrameTbAppHandlerparas();
			p1.setHanderId(fa.getId());
			p1.setParaCode("content");
			p1.setParaValue("message");
			se.save(p);
			se.save(p1);
			tt.commit();

			form.setMessage("增加Handler成功");
		}
		else if ("MODIFYSAVE".equals(form.getActionControl())) {
			service.getHibernateTemplate().update(form.getFrameTbAppHandler());
			form.setMessage("更新Handler成功");
		}

		// This runs after either branch. It also runs when actionControl matches neither value, in
		// which case nothing is saved but the redirect is still set.
		form.setRedirectUrl("/app/am/TbAppHandler/AllList.do?queryFunctionId=" +
							form.getFunctionId());
		return actionMapping.findForward("success");
	}

	public ActionForward appamTbAppHandlerSaveDelete(ActionMapping actionMapping,
		ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws
		Exception {
		TbAppHandlerForm form = (TbAppHandlerForm) actionForm;
		TbAppHandlerService service = new TbAppHandlerService();
		String[] paras = form.getSelectIDs();

		Integer SelectIDs[] = new Integer[paras.length];
		for (int i = 0; i < form.getSelectIDs().length; i++) {
			SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
		}
		// 删除Handler下属参数
		TbAppHandlerparasService paraService = new TbAppHandlerparasService();
		// Parameters are deleted before the handlers. If that step fails, the exception ends the
		// request before any handler row is deleted.
		if(!paraService.deleteHandlerparas(SelectIDs)) throw new Exception("删除参数失败");
		// 删除Handler本身
		service.getHibernateTemplate().deleteAllPks(FrameTbAppHandler.class, SelectIDs);
		form.setMessage("删除Handler信息成功");
		form.setRedirectUrl("/app/am/TbAppHandler/AllList.do?queryFunctionId=" +
							form.getQueryFunctionId());

		return actionMapping.findForward("success");
	}

	/**
	 * Both the list and edit views read the function id to name map from this attribute.
	 */
	private void setHttpMaps(HttpServletRequest request, TbAppHandlerService service) {
		request.setAttribute("allFunctions", service.getAllFunctions());
	}
}
