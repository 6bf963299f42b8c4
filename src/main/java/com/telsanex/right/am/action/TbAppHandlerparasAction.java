/*
 * Struts action methods for the key/value parameters of one handler: list, new, edit, save and
 * delete. The form's queryHandlerId picks the handler being listed. Edit copies it into the new
 * row's HanderId, while Editmodify loads the selected row and sets the filter from that row's
 * HanderId. Save inserts on SAVE and updates on MODIFYSAVE, and Save and delete both redirect to
 * the list for the relevant handler. The list reaches the page as request attribute List, not as a
 * page object.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.am.entity.FrameTbAppHandlerparas;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbAppHandlerparasAction
	extends BaseAction {

	public ActionForward appamTbAppHandlerparasAllList(ActionMapping actionMapping,
		ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws
		Exception {
		TbAppHandlerparasForm form = (TbAppHandlerparasForm) actionForm;
		TbAppHandlerparasService service = new TbAppHandlerparasService();
		// A missing or empty parameter keeps the form's current handler filter, which starts at
		// -1. A non-numeric value makes parseInt throw.
		if ( (request.getParameter("queryHandlerId") != null && request.getParameter("queryHandlerId").length()>0)) {
			form.setQueryHandlerId(new Integer(Integer.parseInt(request.getParameter(
				"queryHandlerId"))));
		}
		// QueryData can return null, and that null is what the page then finds under List.
		form.getRequest().setAttribute("List", service.QueryData(form));
		return actionMapping.findForward("success");
	}

	public ActionForward appamTbAppHandlerparasEdit(ActionMapping actionMapping,
		ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws
		Exception {
		TbAppHandlerparasForm form = (TbAppHandlerparasForm) actionForm;
		TbAppHandlerparasService service = new TbAppHandlerparasService();

		form.setActionControl("SAVE");
		// The new parameter row belongs to the handler currently being listed.
		form.setHanderId(form.getQueryHandlerId());
		return actionMapping.findForward("success");
	}

	public ActionForward appamTbAppHandlerparasEditmodify(ActionMapping actionMapping,
		ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws
		Exception {
		TbAppHandlerparasForm form = (TbAppHandlerparasForm) actionForm;
		TbAppHandlerparasService service = new TbAppHandlerparasService();
		// Only the first selected id is used.
		form.setId(new Integer(form.getSelectIDs()[0]));
		form.setFrameTbAppHandlerparas((FrameTbAppHandlerparas) service.getHibernateTemplate().
									   loadAndInit(FrameTbAppHandlerparas.class, form.getId()));

		form.setActionControl("MODIFYSAVE");
		// Points the list filter at the loaded row's handler, so the redirect after saving returns
		// to its list.
		form.setQueryHandlerId(form.getHanderId());
		return actionMapping.findForward("success");
	}

	public ActionForward appamTbAppHandlerparasSave(ActionMapping actionMapping,
		ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws
		Exception {

		TbAppHandlerparasForm form = (TbAppHandlerparasForm) actionForm;
		TbAppHandlerparasService service = new TbAppHandlerparasService(request);

		if ("SAVE".equals(form.getActionControl())) {
			service.getHibernateTemplate().save(form.getFrameTbAppHandlerparas());
			form.setMessage("增加Handlerparas成功");
		}
		else if ("MODIFYSAVE".equals(form.getActionControl())) {
			service.getHibernateTemplate().update(form.getFrameTbAppHandlerparas());
			form.setMessage("更新Handlerparas成功");
		}

		// Redirects using the saved row's HanderId. Delete uses queryHandlerId instead, because
		// the deleted rows no longer exist.
		form.setRedirectUrl("/app/am/TbAppHandlerparas/AllList.do?queryHandlerId=" +
							form.getHanderId());
		return actionMapping.findForward("success");
	}

	public ActionForward appamTbAppHandlerparasSaveDelete(ActionMapping actionMapping,
		ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws
		Exception {
		TbAppHandlerparasForm form = (TbAppHandlerparasForm) actionForm;
		TbAppHandlerparasService service = new TbAppHandlerparasService();
		String[] paras = form.getSelectIDs();
		Integer SelectIDs[] = null;
		// With an empty selection, SelectIDs stays null.
		if ( (paras != null) && (paras.length > 0)) {
			SelectIDs = new Integer[paras.length];
			for (int i = 0; i < form.getSelectIDs().length; i++) {
				SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
			}
		}
		for (int i = 0; i < form.getSelectIDs().length; i++) {
			System.out.println(form.getSelectIDs()[i]);
		}
		// Deletes the selected parameter rows by primary key.
		service.getHibernateTemplate().deleteAllPks(FrameTbAppHandlerparas.class, SelectIDs);
		form.setMessage("删除Handler配置信息成功");
		form.setRedirectUrl("/app/am/TbAppHandlerparas/AllList.do?queryHandlerId=" +
							form.getQueryHandlerId());

		return actionMapping.findForward("success");
	}
}
