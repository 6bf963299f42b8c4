/*
 * Struts handlers for the event records of a function: list, prepare add, prepare edit, save and
 * delete. The edit handlers set ActionControl to "SAVE" or "MODIFYSAVE", and the save handler
 * reads it to choose between insert and update. Save and delete then point the redirect back to
 * the list filtered by function id. Delete removes each event's parameters through
 * TbAppEventParaService before the events themselves.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.am.entity.FrameTbAppEvent;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbAppEventAction extends BaseAction {

    public ActionForward appamTbAppEventAllList(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception {

        TbAppEventForm form = (TbAppEventForm) actionForm;
        TbAppEventService service = new TbAppEventService();

        // The request parameter, when present, overrides the form's function filter. Non-numeric
        // text makes parseInt throw NumberFormatException out of the handler.
        if (request.getParameter("queryFunctionId") != null && request.getParameter("queryFunctionId").length()>0)
            form.setQueryFunctionId(new Integer(Integer.parseInt(request.getParameter("queryFunctionId"))));

        // QueryPage returns null when more than one id is selected, so hpage can be null here.
        form.setHpage((AbstractPage) service.QueryPage(form));
        TbAppHandlerService handlerService = new TbAppHandlerService();
        // Every page that edits an event needs the "allFunctions" request attribute for its
        // function choices.
        setHttpMaps(request, handlerService);
        return actionMapping.findForward("success");
    }

    /*
         * 增加事件
         */
    public ActionForward appamTbAppEventEdit(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        TbAppEventForm form = (TbAppEventForm) actionForm;
        TbAppEventService service = new TbAppEventService();
        TbAppHandlerService handlerService = new TbAppHandlerService();
        setHttpMaps(request, handlerService);
        // Makes the later save insert a new row.
        form.setActionControl("SAVE");
        // The new event belongs to the function being listed. Its id starts at 1, and save rejects
        // it if an event with that id already exists.
        form.setFunctionId(form.getQueryFunctionId());
        form.setId(new Integer(1));

        return actionMapping.findForward("success");
    }

    /*
         * 更新事件
         */
    public ActionForward appamTbAppEventEditmodify(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        TbAppEventForm form = (TbAppEventForm) actionForm;
        TbAppEventService service = new TbAppEventService();
        // Only the first selected id is used; with no selection, indexing the array throws.
        form.setId(new Integer(form.getSelectIDs()[0]));
        // Replaces the wrapped entity with the stored one, so the edit form shows saved values.
        form.setFrameTbAppEvent((FrameTbAppEvent) service.getHibernateTemplate().loadAndInit(
                FrameTbAppEvent.class, form.getId()));
        TbAppHandlerService handlerService = new TbAppHandlerService();
        setHttpMaps(request, handlerService);
        form.setActionControl("MODIFYSAVE");
        // Keeps the list filter on the loaded event's function for the return trip.
        form.setQueryFunctionId(form.getFunctionId());
        return actionMapping.findForward("success");
    }

    /*
         * 保存event
         */
    public ActionForward appamTbAppEventSave(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception {

        TbAppEventForm form = (TbAppEventForm) actionForm;
        TbAppEventService service = new TbAppEventService(request);

        // Insert path: a lookup by "Id" guards against duplicates. On a duplicate, the handler
        // returns with only a message and no redirect URL.
        if ("SAVE".equals(form.getActionControl())) {
            List rs = service.getHibernateTemplate().findList(FrameTbAppEvent.class, "Id",
                    (form.getId()));
            if ((rs != null) && (rs.size() > 0)) {
                form.setMessage("[EventId]" + form.getId() + " 已经存在!");
                return actionMapping.findForward("success");
            }
            service.getHibernateTemplate().save(form.getFrameTbAppEvent());
            form.setMessage("增加Event成功");
        } else if ("MODIFYSAVE".equals(form.getActionControl())) {
            service.getHibernateTemplate().update(form.getFrameTbAppEvent());
            form.setMessage("更新Event成功");
        }
        // The redirect uses the saved event's own function id.
        form.setRedirectUrl("/app/am/TbAppEvent/AllList.do?queryFunctionId=" + form.getFunctionId());
        return actionMapping.findForward("success");
    }

    public ActionForward appamTbAppEventSaveDelete(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        TbAppEventForm form = (TbAppEventForm) actionForm;
        TbAppEventService service = new TbAppEventService();
        TbAppEventParaService paraService =new TbAppEventParaService();
        // Parameters are removed first. If that fails, the thrown Exception stops the handler
        // before any event row is deleted.
        if(!paraService.deleteEventPara(form.getIntegerSelectIDs())) throw new Exception("删除参数失败");
        service.getHibernateTemplate().deleteAllPks(FrameTbAppEvent.class, form.getIntegerSelectIDs());
        form.setMessage("删除Event信息成功");
        // The redirect keeps the list's current filter, not a deleted event's function.
        form.setRedirectUrl("/app/am/TbAppEvent/AllList.do?queryFunctionId=" + form.getQueryFunctionId());
        return actionMapping.findForward("success");
    }

    /**
     * Every handler that shows an edit or list page shares this helper.
     */
    private void setHttpMaps(HttpServletRequest request, TbAppHandlerService handlerService) {
        request.setAttribute("allFunctions", handlerService.getAllFunctions());
    }

}
