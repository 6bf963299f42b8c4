/*
 * Handles the Struts requests for listing, adding, editing, saving and deleting the initial
 * parameter records of one interface, linked to it by the record's AsId. The list handler takes
 * queryInterfaceId from the request and has TbInterfaceInitParaService build the page. The add and
 * modify handlers prepare the form and set actionControl to "SAVE" or "MODIFYSAVE". The save
 * handler reads that marker to choose insert or update, so a save must follow one of those two
 * handlers on the same form. Save and delete end by pointing the redirect URL back at the list.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.it.entity.FrameTbInterfaceInitPara;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbInterfaceInitParaAction extends BaseAction{
	/** 查询所有的信息 */
	public ActionForward interfaceitTbInterfaceInitParaAllList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		TbInterfaceInitParaForm theForm = (TbInterfaceInitParaForm) form;
		TbInterfaceInitParaService service = new TbInterfaceInitParaService();
		// Only a present, non-empty parameter replaces the filter; otherwise the form keeps its
		// current queryInterfaceId, -1 on a fresh form. A non-numeric value makes parseInt throw
		// NumberFormatException.
		if(request.getParameter("queryInterfaceId")!=null && request.getParameter("queryInterfaceId").length()>0){
			theForm.setQueryInterfaceId(new Integer(Integer.parseInt(request.getParameter("queryInterfaceId"))));
		}
		// QueryPage returns null when more than one ID is selected, so hpage is then null.
		theForm.setHpage((AbstractPage) service.QueryPage(theForm));
		TbInterfaceHandlerService handlerService = new TbInterfaceHandlerService();
        setHttpMaps(request,handlerService);
        return mapping.findForward("success");
	}
	/** 新增入口 */
	public ActionForward interfaceitTbInterfaceInitParaEdit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		TbInterfaceInitParaForm theForm = (TbInterfaceInitParaForm) form;
		TbInterfaceInitParaService service = new TbInterfaceInitParaService();
		TbInterfaceHandlerService handlerService = new TbInterfaceHandlerService();
        setHttpMaps(request,handlerService);
		// "SAVE" makes the next save an insert; AsId takes the current interface ID so the new
		// record belongs to it and the save redirect returns to that list.
		theForm.setActionControl("SAVE");
		theForm.setAsId(theForm.getQueryInterfaceId());
		return mapping.findForward("success");
	}
	/** 修改 */
	public ActionForward interfaceitTbInterfaceInitParaEditmodify(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		TbInterfaceInitParaForm theForm = (TbInterfaceInitParaForm) form;
		TbInterfaceInitParaService service = new TbInterfaceInitParaService();
		// Only the first selected ID is edited; an empty selection throws
		// ArrayIndexOutOfBoundsException and a non-numeric one NumberFormatException.
		theForm.setId(new Integer(theForm.getSelectIDs()[0]));
		// The loaded entity replaces the form's entity, so every delegated form field now shows
		// the stored values.
		theForm.setFrameTbInterfaceInitPara((FrameTbInterfaceInitPara) service.getHibernateTemplate().loadAndInit(FrameTbInterfaceInitPara.class , theForm.getId()));
		TbInterfaceHandlerService handlerService = new TbInterfaceHandlerService();
        setHttpMaps(request,handlerService);
		theForm.setActionControl("MODIFYSAVE");
		// Takes the filter from the loaded record so the list reached after saving is that
		// record's interface.
		theForm.setQueryInterfaceId(theForm.getAsId());
		return mapping.findForward("success");
	}
	/** 保存与更新InitPara信息 */
	public ActionForward interfaceitTbInterfaceInitParaSave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		TbInterfaceInitParaForm theForm = (TbInterfaceInitParaForm) form;
		TbInterfaceInitParaService service = new TbInterfaceInitParaService(request);
		if("SAVE".equals(theForm.getActionControl())){
			List rs = service.getHibernateTemplate().findList(FrameTbInterfaceInitPara.class, "Id" , theForm.getId());
			// A record with the same Id stops the insert; returning here skips the redirect URL,
			// so the page just shows the message.
			if(rs!=null && rs.size()>0){
				theForm.setMessage("[InitParaId]" + theForm.getId() + " 已经存在!");
				return mapping.findForward("success");
	        }else{
	        	service.getHibernateTemplate().save(theForm.getFrameTbInterfaceInitPara());
	        	theForm.setMessage("增加InitPara成功");
	        }
		}else if ("MODIFYSAVE".equals(theForm.getActionControl())){
			service.getHibernateTemplate().update(theForm.getFrameTbInterfaceInitPara());
			theForm.setMessage("更新InitPara成功");
		}
		// Uses the saved record's AsId, e.g. AsId 5 gives queryInterfaceId=5, so the list reopens
		// on the same interface.
		theForm.setRedirectUrl("/interface/it/TbInterfaceInitPara/AllList.do?queryInterfaceId="+theForm.getAsId());
		return mapping.findForward("success");
	}
	/** 删除记录 */
	public ActionForward interfaceitTbInterfaceInitParaSaveDelete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		TbInterfaceInitParaForm theForm = (TbInterfaceInitParaForm) form;
		TbInterfaceInitParaService service = new TbInterfaceInitParaService();
		String[] paras = theForm.getSelectIDs();
		// Every ID is parsed before the delete call, so one non-numeric ID aborts with
		// NumberFormatException before anything is deleted; a null selection throws
		// NullPointerException.
		Integer[] SelectIDs = new Integer[paras.length];
        for (int i = 0; i < theForm.getSelectIDs().length; i++){
        	SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
        }
        
        service.getHibernateTemplate().deleteAllPks(FrameTbInterfaceInitPara.class, SelectIDs);
        theForm.setMessage("删除InitPara信息成功");
		// The redirect takes queryInterfaceId from the form, since no record is loaded during a
		// delete.
		theForm.setRedirectUrl("/interface/it/TbInterfaceInitPara/AllList.do?queryInterfaceId="+theForm.getQueryInterfaceId());
		return mapping.findForward("success");
	}
	/**
	 * Puts the map from getAllInterfaces into the request under "allInterfaces" for the page to
	 * render.
	 */
	private void setHttpMaps(HttpServletRequest request,TbInterfaceHandlerService service)
    {
    	//设值到request
    	request.setAttribute("allInterfaces",service.getAllInterfaces());
    }
}
