/*
 * Struts dispatch actions for the parameters of one interface event. They follow the same list,
 * edit, save and delete flow as the event screens, but are keyed by the event id. The list step
 * puts the event's parameter rows into the request as "List". Edit and Editmodify set
 * actionControl to SAVE or MODIFYSAVE, which Save reads to choose insert or update. Save and
 * delete end with a redirect URL back to the list that carries the event id, so the same event
 * stays selected.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.it.entity.FrameTbInterfaceEventPara;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbInterfaceEventParaAction extends BaseAction
{
   
   // 列出全部列表
    public ActionForward interfaceitTbInterfaceEventParaAllList(ActionMapping mapping_p,
            ActionForm form_p, HttpServletRequest request_p,
            HttpServletResponse response_p) throws Exception
    {
       TbInterfaceEventParaForm myform = (TbInterfaceEventParaForm)form_p;
       TbInterfaceEventParaService mybiz = new TbInterfaceEventParaService();
       // A queryEventId parameter overrides the form's filter. A non-numeric value throws
       // NumberFormatException.
       if(request_p.getParameter("queryEventId")!=null)
           myform.setQueryEventId(new Integer(Integer.parseInt(request_p.getParameter("queryEventId"))));
       
       // QueryData returns null when several ids are selected or the query fails, so the page may
       // receive a null List.
       myform.getRequest().setAttribute("List",mybiz.QueryData(myform));
       
       return mapping_p.findForward("success");
  }
  
    public ActionForward interfaceitTbInterfaceEventParaEdit(ActionMapping mapping_p,
            ActionForm form_p, HttpServletRequest request_p,
            HttpServletResponse response_p) throws Exception
    {
       TbInterfaceEventParaForm myform = (TbInterfaceEventParaForm)form_p;
       TbInterfaceEventParaService mybiz = new TbInterfaceEventParaService();
       
       myform.setActionControl("SAVE");
       
       // A new parameter is attached to the event currently used as the filter, which is -1 when
       // none was chosen.
       myform.setAppEventId(myform.getQueryEventId());
       return mapping_p.findForward("success");
    }
    
    public ActionForward interfaceitTbInterfaceEventParaEditmodify(ActionMapping mapping_p,
            ActionForm form_p, HttpServletRequest request_p,
            HttpServletResponse response_p) throws Exception
    {
       TbInterfaceEventParaForm myform = (TbInterfaceEventParaForm)form_p;
       TbInterfaceEventParaService mybiz = new TbInterfaceEventParaService();
       
       // Needs at least one selected id, and only the first one is loaded for editing.
       myform.setId(new Integer(myform.getSelectIDs()[0]));
       myform.setFrameTbInterfaceEventPara((FrameTbInterfaceEventPara)mybiz.getHibernateTemplate().loadAndInit(FrameTbInterfaceEventPara.class,myform.getId()));
       
       myform.setActionControl("MODIFYSAVE");
       // The loaded parameter's event id becomes the filter, so the edit page keeps its event
       // context.
       myform.setQueryEventId(myform.getAppEventId());
       return mapping_p.findForward("success");
    }
    
    public ActionForward interfaceitTbInterfaceEventParaSave(ActionMapping mapping_p,
            ActionForm form_p, HttpServletRequest request_p,
            HttpServletResponse response_p) throws Exception
    {
       TbInterfaceEventParaForm myform = (TbInterfaceEventParaForm)form_p;
       TbInterfaceEventParaService biz = new TbInterfaceEventParaService(request_p);
       
            // Unlike event save, no duplicate-id check is made before the insert.
            if("SAVE".equals(myform.getActionControl()))
            {
                biz.getHibernateTemplate().save(myform.getFrameTbInterfaceEventPara());
                myform.setMessage("增加EventPara成功");
            }
            else if("MODIFYSAVE".equals(myform.getActionControl()))
            {
                biz.getHibernateTemplate().update(myform.getFrameTbInterfaceEventPara());
                myform.setMessage("更新EventPara成功");
            }
            
            
           // The redirect goes back to the list of the event the parameter belongs to.
           myform.setRedirectUrl("/interface/it/TbInterfaceEventPara/AllList.do?queryEventId="+myform.getAppEventId());
            return mapping_p.findForward("success");
    }
    
    public ActionForward interfaceitTbInterfaceEventParaSaveDelete(ActionMapping mapping_p,
            ActionForm form_p, HttpServletRequest request_p,
            HttpServletResponse response_p) throws Exception
    {
       TbInterfaceEventParaForm myform = (TbInterfaceEventParaForm)form_p;
       TbInterfaceEventParaService mybiz = new TbInterfaceEventParaService();
       
       String [] paras = myform.getSelectIDs();
       Integer []SelectIDs = null;
       // Each selected id string is parsed to Integer before deletion.
       if(paras!=null && paras.length>0)
       {
           SelectIDs = new Integer[paras.length];
           for(int i = 0;i < myform.getSelectIDs().length;i ++)
                SelectIDs[i]=new Integer(Integer.parseInt(paras[i]));
       }
       
       for(int i = 0;i < myform.getSelectIDs().length;i ++)
           System.out.println(myform.getSelectIDs()[i]);
       // Deletes the selected parameter rows by primary key in one call.
       mybiz.getHibernateTemplate().deleteAllPks(FrameTbInterfaceEventPara.class,SelectIDs);
       
       myform.setMessage("删除Event配置信息成功");
       // The redirect uses the list filter, keeping the same event selected.
       myform.setRedirectUrl("/interface/it/TbInterfaceEventPara/AllList.do?queryEventId="+myform.getQueryEventId());
       return mapping_p.findForward("success");
    }
    
    
}
