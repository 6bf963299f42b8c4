/*
 * Struts action methods for the list, add, edit, save and delete screens of the parameter rows
 * that belong to one handler. The handler id travels on the form as queryHandlerId. The list
 * method may take it from the request, the add screen copies it into the new row's HanderId, and
 * the edit screen copies the loaded row's HanderId back into it. The edit methods set
 * actionControl to SAVE or MODIFYSAVE, which picks insert or update in the save method. Save and
 * delete both end by redirecting to the list for the same handler.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.it.entity.FrameTbInterfaceHandlerpara;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbInterfaceHandlerparasAction extends BaseAction {
	// 进入查询handlerparas主界面

	public ActionForward interfaceitTbInterfaceHandlerparasAllList(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		TbInterfaceHandlerparasForm form = (TbInterfaceHandlerparasForm) actionForm;
		TbInterfaceHandlerparasService service = new TbInterfaceHandlerparasService();

		// 如果是从InterfaceHandler页面打开的某个handler的配置信息，则从request中取得该HandlerId
		if (null != request.getParameter("queryHandlerId")) {
			// parseInt on the queryHandlerId parameter throws on non-numeric text.
			form.setQueryHandlerId(new Integer(Integer.parseInt(request
					.getParameter("queryHandlerId"))));
		}

		// QueryData may set queryHandlerId from a single selected id; it returns null when several
		// ids are selected or the query fails, and the view reads the result from the request
		// attribute "List".
		form.getRequest().setAttribute("List", service.QueryData(form));

		return actionMapping.findForward("success");

	}

	// 增加、修改TbInterfaceHandlerparas主界面

	public ActionForward interfaceitTbInterfaceHandlerparasEdit(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		TbInterfaceHandlerparasForm form = (TbInterfaceHandlerparasForm) actionForm;
		TbInterfaceHandlerparasService service = new TbInterfaceHandlerparasService();

		// 设置保存状态
		form.setActionControl("SAVE");

		// 设置当前HandlerId
		form.setHanderId(form.getQueryHandlerId());

		// SAVE together with the pre-set HanderId makes the next submit insert a row for the
		// handler being listed.
		return actionMapping.findForward("success");

	}

	// 进入TbInterfaceHandlerparas编辑主界面

	public ActionForward interfaceitTbInterfaceHandlerparasEditmodify(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		TbInterfaceHandlerparasForm form = (TbInterfaceHandlerparasForm) actionForm;
		TbInterfaceHandlerparasService service = new TbInterfaceHandlerparasService();

		// Only the first selected id is used, so at least one id must be selected.
		form.setId(new Integer(form.getSelectIDs()[0]));

		FrameTbInterfaceHandlerpara dto = (FrameTbInterfaceHandlerpara) service
				.getHibernateTemplate().loadAndInit(
						FrameTbInterfaceHandlerpara.class, form.getId());
		// The loaded row replaces the form's row, so the delegating accessors expose its code and
		// value.
		form.setFrameTbInterfaceHandlerpara(dto);

		// 设置保存状态
		form.setActionControl("MODIFYSAVE");

		// 设置当前HandlerId
		form.setQueryHandlerId(form.getHanderId());

		// queryHandlerId now follows the loaded row's HanderId.
		return actionMapping.findForward("success");

	}

	// 保存增加TbInterfaceHandlerparas信息或修改已有TbInterfaceHandlerparas信息

	public ActionForward interfaceitTbInterfaceHandlerparasSave(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		TbInterfaceHandlerparasForm form = (TbInterfaceHandlerparasForm) actionForm;
		TbInterfaceHandlerparasService service = new TbInterfaceHandlerparasService(
				request);

		// SAVE inserts and MODIFYSAVE updates the form's row; any other value writes nothing but
		// still redirects.
		if ("SAVE".equals(form.getActionControl())) {

			service.getHibernateTemplate().save(
					form.getFrameTbInterfaceHandlerpara());
			form.setMessage("增加Handlerparas成功");
		} else if ("MODIFYSAVE".equals(form.getActionControl())) {
			service.getHibernateTemplate().update(
					form.getFrameTbInterfaceHandlerpara());
			form.setMessage("更新Handlerparas成功");
		}

		// 回到查询页面
		form
				.setRedirectUrl("/interface/it/TbInterfaceHandlerparas/AllList.do?queryHandlerId="
						+ form.getHanderId());
		// The list shown after saving is filtered by the saved row's HanderId.
		return actionMapping.findForward("success");
	}

	// 删除多条TbInterfaceHandlerparas信息

	public ActionForward interfaceitTbInterfaceHandlerparasSaveDelete(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		TbInterfaceHandlerparasForm form = (TbInterfaceHandlerparasForm) actionForm;
		TbInterfaceHandlerparasService service = new TbInterfaceHandlerparasService();

		String[] paras = form.getSelectIDs();

		Integer[] SelectIDs = null;

		// Ids are parsed only when something is selected; a non-numeric id throws before any
		// delete.
		if (paras != null && paras.length > 0) {
			SelectIDs = new Integer[paras.length];

			for (int i = 0; i < form.getSelectIDs().length; i++) {
				SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
			}
		}
		for (int i = 0; i < form.getSelectIDs().length; i++) {
			System.out.println(form.getSelectIDs()[i]);
		}
		// Removes the selected rows by primary key.
		service.getHibernateTemplate().deleteAllPks(
				FrameTbInterfaceHandlerpara.class, SelectIDs);
		form.setMessage("删除Handler配置信息成功");

		// 回到查询页面
		form
				.setRedirectUrl("/interface/it/TbInterfaceHandlerparas/AllList.do?queryHandlerId="
						+ form.getQueryHandlerId());

		// The redirect keeps the form's queryHandlerId, so the list returns to the same handler.
		return actionMapping.findForward("success");

	}

}
