/*
 * Struts action methods run the list, add, edit, save and delete screens for handler records that
 * belong to one interface. Each method casts the incoming form to TbInterfaceHandlerForm, creates
 * a TbInterfaceHandlerService, and forwards to "success". The interface id moves between screens
 * on the form: queryInterfaceId picks which handlers are listed, and it is copied into or out of
 * the handler's own AsId when the add or edit screen opens. The edit methods set actionControl to
 * SAVE or MODIFYSAVE, and that value picks the branch the save method takes. Deletion removes a
 * handler's parameter rows before the handler rows.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.it.entity.FrameTbInterfaceHandler;
import com.telsanex.right.it.entity.FrameTbInterfaceHandlerpara;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class TbInterfaceHandlerAction extends BaseAction {
	// 进入查询handler主界面

	public ActionForward interfaceitTbInterfaceHandlerAllList(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		TbInterfaceHandlerForm form = (TbInterfaceHandlerForm) actionForm;
		TbInterfaceHandlerService service = new TbInterfaceHandlerService();

		// 如果是从InterfaceConfig页面打开的某个接口的Handler信息，则从request中取得该InterfaceId
		if (null != request.getParameter("queryInterface")) {
			// A queryInterface request parameter overrides the form's current interface; parseInt
			// throws NumberFormatException on non-numeric text, and the exception leaves the
			// method.
			form.setQueryInterfaceId(new Integer(Integer.parseInt(request
					.getParameter("queryInterface"))));
		}

		// QueryPage filters handlers by queryInterfaceId, which it may first take from a single
		// selected id; when more than one id is selected it returns null, and that null is stored
		// as the page.
		form.setHpage((AbstractPage) service.QueryPage(form));
		// 设置界面选项
		setHttpMaps(request, service);

		return actionMapping.findForward("success");

	}

	// 进入增加Handler主界面

	public ActionForward interfaceitTbInterfaceHandlerEdit(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		TbInterfaceHandlerForm form = (TbInterfaceHandlerForm) actionForm;
		TbInterfaceHandlerService service = new TbInterfaceHandlerService();

		// 设置界面选项
		setHttpMaps(request, service);

		// 设置保存状态
		form.setActionControl("SAVE");

		// 设置当前InterfaceId
		form.setAsId(form.getQueryInterfaceId());

		// AsId was pre-filled from queryInterfaceId just before this, so a new handler opens bound
		// to the interface being listed, and SAVE sends the next submit down the insert branch.
		return actionMapping.findForward("success");

	}

	// 进入Handler编辑主界面

	public ActionForward interfaceitTbInterfaceHandlerEditmodify(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		TbInterfaceHandlerForm form = (TbInterfaceHandlerForm) actionForm;
		TbInterfaceHandlerService service = new TbInterfaceHandlerService();

		// Only the first selected id is used, so at least one id must be selected before anything
		// is loaded.
		form.setId(new Integer(form.getSelectIDs()[0]));

		// The loaded entity replaces the form's handler object, so the edit screen's fields read
		// it through the form's delegating getters.
		FrameTbInterfaceHandler dto = (FrameTbInterfaceHandler) service
				.getHibernateTemplate().loadAndInit(
						FrameTbInterfaceHandler.class, form.getId());
		form.setFrameTbInterfaceHandler(dto);

		// 设置界面选项
		setHttpMaps(request, service);

		// 设置保存状态
		form.setActionControl("MODIFYSAVE");

		// 设置当前InterfaceId
		form.setQueryInterfaceId(form.getAsId());

		// queryInterfaceId now follows the loaded handler's AsId, so the screen stays on that
		// handler's own interface.
		return actionMapping.findForward("success");

	}

	// 保存增加Handler信息或修改已有Handler信息

	public ActionForward interfaceitTbInterfaceHandlerSave(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		TbInterfaceHandlerForm form = (TbInterfaceHandlerForm) actionForm;
		TbInterfaceHandlerService service = new TbInterfaceHandlerService(
				request);

		System.out.println("form.getStates()=" + form.getStates());

		// SAVE inserts the handler and two default parameter rows inside one explicit transaction;
		// an actionControl other than SAVE or MODIFYSAVE writes nothing but still sets the
		// redirect.
		if ("SAVE".equals(form.getActionControl())) {

			FrameTbInterfaceHandler fh = form.getFrameTbInterfaceHandler();
			Session se = service.getSession();
			Transaction tt = se.beginTransaction();
			// The handler is saved first so that Hibernate assigns its identifier, which both
			// parameter rows then use as their HanderId.
			se.save(fh);
			// Two default parameters are attached to every new handler: code=code and
			// content=message.
			FrameTbInterfaceHandlerpara p = new FrameTbInterfaceHandlerpara();
			p.setHanderId(fh.getId());
			p.setParaCode("code");
			p.setParaValue("code");

			FrameTbInterfaceHandlerpara p1 = new FrameTbInterfaceHandlerpara();
			p1.setHanderId(fh.getId());
			p1.setParaCode("content");
			p1.setParaValue("message");

			se.save(p);
			se.save(p1);
			tt.commit();
			form.setMessage("增加Handler成功");
		} else if ("MODIFYSAVE".equals(form.getActionControl())) {
			// MODIFYSAVE writes the form's handler, including the id bound during editing, through
			// the template.
			service.getHibernateTemplate().update(form.getFrameTbInterfaceHandler());
			form.setMessage("更新Handler成功");
		}

		// After saving, the list is filtered by the handler's AsId.
		form.setRedirectUrl("/interface/it/TbInterfaceHandler/AllList.do?queryInterfaceId="
				+ form.getAsId());
		return actionMapping.findForward("success");
	}

	// 删除Handler信息

	public ActionForward interfaceitTbInterfaceHandlerSaveDelete(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		TbInterfaceHandlerForm form = (TbInterfaceHandlerForm) actionForm;
		TbInterfaceHandlerService service = new TbInterfaceHandlerService();

		String[] paras = form.getSelectIDs();

		Integer[] SelectIDs = new Integer[paras.length];

		for (int i = 0; i < form.getSelectIDs().length; i++) {
			// Every selected id must be numeric; a parse failure aborts the delete before any row
			// is removed.
			SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
		}

		// 先删除子表handlerpara的信息
		TbInterfaceHandlerparasService _temp1 = new TbInterfaceHandlerparasService();
		// Parameter rows go first; a false result throws, so the handler rows are not deleted.
		if(!_temp1.deleteHandlerparas(SelectIDs)) throw new Exception("删除参数失败");

		service.getHibernateTemplate().deleteAllPks(FrameTbInterfaceHandler.class,
				SelectIDs);

		form.setMessage("删除Handler信息成功");
		// 回到主界面,InterfaceId不改变

		form
				.setRedirectUrl("/interface/it/TbInterfaceHandler/AllList.do?queryInterfaceId="
						+ form.getQueryInterfaceId());

		return actionMapping.findForward("success");

	}

	// 为查询handler主界面或者增加Handler,修改Handler等界面设置option
	private void setHttpMaps(HttpServletRequest request,
			TbInterfaceHandlerService service) {

		// The interface id-to-name map feeds the interface options on the list and edit screens.
		request.setAttribute("allInterfaces", service.getAllInterfaces());

	}

}
