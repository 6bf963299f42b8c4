/*
 * Struts handlers for the parameters of one event: list, prepare add, prepare edit, save and
 * delete. As with events, the edit handlers set ActionControl for the save handler, and the lists
 * are filtered by queryEventId.
 */
package com.telsanex.right.am.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.am.entity.FrameTbAppEventPara;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbAppEventParaAction extends BaseAction {

    public ActionForward appamTbAppEventParaAllList(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        TbAppEventParaForm form = (TbAppEventParaForm) actionForm;
        TbAppEventParaService service = new TbAppEventParaService();
        // A non-numeric queryEventId makes parseInt throw NumberFormatException out of the
        // handler.
        if (request.getParameter("queryEventId") != null && request.getParameter("queryEventId").length()>0) {
            form.setQueryEventId(new Integer(Integer.parseInt(request.getParameter("queryEventId"))));
        }
        // The first result is emptied by remove(0) as each element is printed, so the list shown
        // on the page comes from a second QueryData call. QueryData can return null, which the
        // loop condition allows for.
        List list = service.QueryData(form);
        while (list != null && list.size() > 0) {
            System.out.println((FrameTbAppEventPara) list.remove(0));
        }
        // The page reads the parameters from the request attribute "List".
        form.getRequest().setAttribute("List", service.QueryData(form));
        return actionMapping.findForward("success");
    }

    /*
         * 添加事件参数
         */
    public ActionForward appamTbAppEventParaEdit(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        TbAppEventParaForm form = (TbAppEventParaForm) actionForm;
        TbAppEventParaService service = new TbAppEventParaService();
        // A new parameter is tied to the event being listed.
        form.setActionControl("SAVE");
        form.setAppEventId(form.getQueryEventId());

        return actionMapping.findForward("success");
    }

    /*
         * 更新事件参数
         */
    public ActionForward appamTbAppEventParaEditmodify(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        TbAppEventParaForm form = (TbAppEventParaForm) actionForm;
        TbAppEventParaService service = new TbAppEventParaService();
        // Only the first selected id is used; with no selection, indexing the array throws.
        form.setId(new Integer(form.getSelectIDs()[0]));
        form.setFrameTbAppEventPara((FrameTbAppEventPara) service.getHibernateTemplate().loadAndInit(
                FrameTbAppEventPara.class, form.getId()));
        form.setActionControl("MODIFYSAVE");
        // Keeps the list filter on the loaded parameter's event.
        form.setQueryEventId(form.getAppEventId());

        return actionMapping.findForward("success");
    }

    public ActionForward appamTbAppEventParaSave(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception {

        TbAppEventParaForm form = (TbAppEventParaForm) actionForm;
        TbAppEventParaService service = new TbAppEventParaService(request);

        // Unlike event save, insert does no lookup for an existing id before saving.
        if ("SAVE".equals(form.getActionControl())) {
            service.getHibernateTemplate().save(form.getFrameTbAppEventPara());
            form.setMessage("增加EventPara成功");
        } else if ("MODIFYSAVE".equals(form.getActionControl())) {
            service.getHibernateTemplate().update(form.getFrameTbAppEventPara());
            form.setMessage("更新EventPara成功");
        }
        // The redirect uses the parameter's own event id.
        form.setRedirectUrl("/app/am/TbAppEventPara/AllList.do?queryEventId=" + form.getAppEventId());
        return actionMapping.findForward("success");
    }

    public ActionForward appamTbAppEventParaSaveDelete(ActionMapping actionMapping, ActionForm actionForm,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        TbAppEventParaForm form = (TbAppEventParaForm) actionForm;
        TbAppEventParaService service = new TbAppEventParaService();

        // Converts the selected id strings to Integers. A non-numeric id throws
        // NumberFormatException, and with no selection SelectIDs stays null.
        String[] paras = form.getSelectIDs();
        Integer[] SelectIDs = null;
        if (paras != null && paras.length > 0) {
            SelectIDs = new Integer[paras.length];
            for (int i = 0; i < form.getSelectIDs().length; i++)
                SelectIDs[i] = new Integer(Integer.parseInt(paras[i]));
        }

        for (int i = 0; i < form.getSelectIDs().length; i++)
            System.out.println(form.getSelectIDs()[i]);
        // Deletes by primary key the parameter rows whose ids were selected.
        service.getHibernateTemplate().deleteAllPks(FrameTbAppEventPara.class, SelectIDs);
        form.setMessage("删除Event配置信息成功");
        // The redirect keeps the current event filter.
        form.setRedirectUrl("/app/am/TbAppEventPara/AllList.do?queryEventId=" + form.getQueryEventId());
        return actionMapping.findForward("success");
    }

}
