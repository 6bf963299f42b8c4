/*
 * Serves the interface monitor search: it puts the interface map and organization map into the
 * request, then has TbInterfaceMonitorService turn the form's criteria into a page stored on the
 * form before forwarding to "success".
 */
package com.telsanex.right.it.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.am.action.TbAppAreaImpService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbInterfaceMonitorAction extends BaseAction{
	public ActionForward interfaceitTbInterfaceMonitorQueryList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		TbInterfaceMonitorForm theForm = (TbInterfaceMonitorForm) form ;
		TbInterfaceHandlerService handlerService = new TbInterfaceHandlerService();
		TbAppAreaImpService appAreaService = new TbAppAreaImpService();
        setHttpMaps(request,handlerService,appAreaService);
        TbInterfaceMonitorService service = new TbInterfaceMonitorService();
        // With no criteria filled in, the service limits the query to Id 0, so a first visit lists
        // at most that one row.
        theForm.setHpage((AbstractPage)service.QueryPage(theForm));
		return mapping.findForward("success");
	}
	
   
	private void setHttpMaps(HttpServletRequest request,TbInterfaceHandlerService service,TbAppAreaImpService appAreaService)
    {
		request.setAttribute("allInterfaces",service.getAllInterfaces());
    	// The organization map goes under the key "allOragans", spelled exactly so.
    	request.setAttribute("allOragans",appAreaService.getAllOragan());
    }
}
