/*
 * Struts dispatch handlers for interface configurations. They cover listing, opening a blank or
 * loaded edit form, saving, redeploying, deleting and copying. The edit handlers write an
 * actionControl value ("SAVE" or "MODIFYSAVE") into the form, and the save handler reads it to
 * choose between insert and update. Delete and copy remove the handler, event and init-parameter
 * rows tied to each config before the config rows themselves.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.it.entity.FrameTbInterfaceConfig;
import com.telsanex.right.it.service.TbInterfaceConfigService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbInterfaceConfigAction extends BaseAction {
	public TbInterfaceConfigAction() {
	}

	public ActionForward interfaceitTbInterfaceConfigQueryList(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// form:TbInterfaceConfigForm
		TbInterfaceConfigForm form = (TbInterfaceConfigForm) actionForm;

		// service:TbInterfaceConfigService
		TbInterfaceConfigService service = new TbInterfaceConfigService();

		// The service's page is cast to AbstractPage and stored on the form for the list view.
		form.setHpage((AbstractPage) service.QueryPage(form));

		return actionMapping.findForward("success");
	}

	public ActionForward interfaceitTbInterfaceConfigEdit(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// form:TbInterfaceConfigForm
		TbInterfaceConfigForm form = (TbInterfaceConfigForm) actionForm;

		// "SAVE" makes the next save request take the insert path with its duplicate-id check.
		form.setActionControl("SAVE");

		return actionMapping.findForward("success");
	}

	public ActionForward interfaceitTbInterfaceConfigEditmodify(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// form:TbInterfaceConfigForm
		TbInterfaceConfigForm form = (TbInterfaceConfigForm) actionForm;

		// service:TbInterfaceConfigService
		TbInterfaceConfigService service = new TbInterfaceConfigService();

		// Only the first selected id is used. An empty selection or a non-numeric id throws before
		// anything is loaded.
		form.setId(new Integer(form.getSelectIDs()[0]));
		// The loaded entity replaces the form's wrapped one, so the edit page shows the stored
		// values.
		FrameTbInterfaceConfig data = (FrameTbInterfaceConfig) service
				.getHibernateTemplate().loadAndInit(FrameTbInterfaceConfig.class,
						form.getId());
		form.setFrameTbInterfaceConfig(data);

		// "MODIFYSAVE" makes the save handler call update instead of insert.
		form.setActionControl("MODIFYSAVE");

		return actionMapping.findForward("success");
	}

	/**
	 * 保存数据
	 * @throws Exception 
	 */
	public ActionForward interfaceitTbInterfaceConfigSave(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		TbInterfaceConfigForm form = (TbInterfaceConfigForm) actionForm;
		TbInterfaceConfigService service = new TbInterfaceConfigService(request);
		// The redirect is set before branching, so every outcome carries it, including the
		// rejected duplicate.
		form.setRedirectUrl("/interface/it/TbInterfaceConfig/QueryList.do");
		if ("SAVE".equals(form.getActionControl())) {
			@SuppressWarnings("rawtypes")
			List rs = service.getHibernateTemplate().findList(
					FrameTbInterfaceConfig.class, "Id", form.getId());
			if (rs != null && rs.size() > 0) {
				form.setMessage(new StringBuilder("[接口Id]").append(form.getId())
						.append(" 已经存在!").toString());
				return actionMapping.findForward("success");
			}
			// The saved object is the form's wrapped entity, as filled by request binding.
			service.getHibernateTemplate().save(form.getFrameTbInterfaceConfig());
			form.setMessage("增加接口成功");
		} else if ("MODIFYSAVE".equals(form.getActionControl())) {
			service.getHibernateTemplate().update(form.getFrameTbInterfaceConfig());
			form.setMessage("更新接口成功");
		}

		return actionMapping.findForward("success");
	}

	public ActionForward interfaceitTbInterfaceConfigRedeployed(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception {
		TbInterfaceConfigForm form = (TbInterfaceConfigForm) actionForm;
		TbInterfaceConfigService service = new TbInterfaceConfigService(request);
		// As in edit-modify, only the first selected id is passed on.
		form.setId(new Integer(form.getSelectIDs()[0]));
		service.redeployedAsConfig(form);	
		form.setRedirectUrl("/interface/it/TbInterfaceConfig/QueryList.do");
		return actionMapping.findForward("success");
	}
	public ActionForward interfaceitTbInterfaceConfigSaveDelete(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception {

		// form:TbInterfaceConfigForm
		TbInterfaceConfigForm form = (TbInterfaceConfigForm) actionForm;

		// service:TbInterfaceConfigService
		TbInterfaceConfigService service = new TbInterfaceConfigService();
		String[] paras = form.getSelectIDs(); 
		// Every selected id is parsed before any deletion, so one non-numeric entry stops the
		// request with nothing removed.
		Integer[] SelectIDs = new Integer[paras.length];
		for (int i = 0; i < form.getSelectIDs().length; i++)
			SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
		
		//删除接口配置处理类关联
		TbInterfaceHandlerService _temp1 = new TbInterfaceHandlerService();
		// The associated handler, event and init-parameter rows are deleted first, and the config
		// rows themselves go last in deleteAllPks.
		_temp1.deleteHandler(SelectIDs);
		//删除接口配置事件关联
		TbInterfaceEventService _temp2 = new TbInterfaceEventService();
		_temp2.deleteEvent(SelectIDs);
		//删除接口配置初始化参数
		TbInterfaceInitParaService _temp3 = new TbInterfaceInitParaService();
		_temp3.deleteInitPara(SelectIDs);
		
		// This removes every config whose primary key is in SelectIDs.
		service.getHibernateTemplate().deleteAllPks(
				FrameTbInterfaceConfig.class, SelectIDs);
		
		form.setMessage("删除接口信息成功");

		form.setRedirectUrl("/interface/it/TbInterfaceConfig/QueryList.do");

		return actionMapping.findForward("success");
	}
	
	/**
	 * 拷贝zhengshiji
	 * @throws Exception 
	 */
	public ActionForward adminInterfaceCopytoZhengshiji(
			ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response)throws Exception {

		// form:TbInterfaceConfigForm
		TbInterfaceConfigForm form = (TbInterfaceConfigForm) actionForm;

		// service:TbInterfaceConfigService
		TbInterfaceConfigService service = new TbInterfaceConfigService();
		String[] paras = form.getSelectIDs();
		// The array from getIntegerSelectIDs is refilled by parsing each selected string in order.
		Integer[] SelectIDs = form.getIntegerSelectIDs();
		for (int i = 0; i < form.getSelectIDs().length; i++)
			SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));

		StringBuffer reasons = new StringBuffer();
		// copyZhengshiji replaces SelectIDs with the ids it returns and appends text to reasons.
		// Only the returned ids are deleted below.
		SelectIDs = service.copyZhengshiji(SelectIDs, reasons);
		
		//删除接口配置处理类关联
		TbInterfaceHandlerService _temp1 = new TbInterfaceHandlerService();
		_temp1.deleteHandler(SelectIDs);
		//删除接口配置事件关联
		TbInterfaceEventService _temp2 = new TbInterfaceEventService();
		_temp2.deleteEvent(SelectIDs);
		//删除接口配置初始化参数
		TbInterfaceInitParaService _temp3 = new TbInterfaceInitParaService();
		_temp3.deleteInitPara(SelectIDs);
		
		service.getHibernateTemplate().deleteAllPks(
				FrameTbInterfaceConfig.class, SelectIDs);
	
		
		// The success text is followed by whatever copyZhengshiji wrote into reasons.
		form.setMessage("删除接口信息成功" + reasons);

		form.setRedirectUrl("/interface/it/TbInterfaceConfig/QueryList.do");

		return actionMapping.findForward("success");
	}
	

}
