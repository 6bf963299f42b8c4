/*
 * Struts handlers for interface error logs. The list handler stores a page from
 * FrameTbInterfaceErrorLogService.QueryPage on the form. The detail handler loads one log entry by
 * the id bound into the form and puts it on the form for display. Both handlers forward to
 * "success".
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.it.entity.FrameTbInterfaceErrorLog;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FrameTbInterfaceErrorLogAction extends BaseAction {

	public ActionForward FrameTbInterfaceErrorLogQueryList(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		

	
				//form:FrameTbInterfaceErrorLogForm
               FrameTbInterfaceErrorLogForm form =(FrameTbInterfaceErrorLogForm) actionForm;

				//service:FrameTbInterfaceErrorLogService
                FrameTbInterfaceErrorLogService service =  new  FrameTbInterfaceErrorLogService();


				// QueryPage returns an empty page unless a log time or an itKey was submitted, so
				// opening the list with no filter shows no rows.
				form.setHpage(service.QueryPage(form));

				
		return actionMapping.findForward("success");
	}
	public ActionForward FrameTbInterfaceErrorLogdetail(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
	
				//form:FrameTbInterfaceErrorLogForm
               FrameTbInterfaceErrorLogForm form =(FrameTbInterfaceErrorLogForm) actionForm;

				//service:FrameTbInterfaceErrorLogService
                FrameTbInterfaceErrorLogService service =  new  FrameTbInterfaceErrorLogService();

				// form.getId() reads the id from the entity wrapped by the form, which is where
				// request binding put it through setId. The fetched entity then replaces that
				// wrapped entity, so every form getter afterwards reads the stored row.
				FrameTbInterfaceErrorLog data = (FrameTbInterfaceErrorLog)service.getHibernateTemplate().get(FrameTbInterfaceErrorLog.class, form.getId());
				form.setFrameTbInterfaceErrorLog(data);
				
		return actionMapping.findForward("success");
	}
}
