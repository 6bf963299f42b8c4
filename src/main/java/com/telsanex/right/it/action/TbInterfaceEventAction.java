/*
 * Struts dispatch actions for listing, creating, editing, saving and deleting interface event
 * records, each filtered by the owning interface id. The list step pages the events of
 * queryInterfaceId. Edit and Editmodify prepare the form and set actionControl to SAVE or
 * MODIFYSAVE, and Save reads that value to choose between insert and update. Save and delete store
 * a redirect URL back to the list that carries the interface id, so the same interface stays
 * selected across requests. Every handler forwards to "success", and the list and edit handlers
 * also put the interface drop-down data into the request.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.struts.BaseAction;
import com.telsanex.right.it.entity.FrameTbInterfaceEvent;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TbInterfaceEventAction extends BaseAction
{
   
   // 列出全部列表
    public ActionForward interfaceitTbInterfaceEventAllList(ActionMapping mapping_p,
            ActionForm form_p, HttpServletRequest request_p,
            HttpServletResponse response_p) throws Exception
    {
       TbInterfaceEventForm myform = (TbInterfaceEventForm)form_p;
       TbInterfaceEventService mybiz = new TbInterfaceEventService();
       // A request parameter overrides the form's filter. A non-numeric value makes parseInt throw
       // NumberFormatException, which propagates out of the action.
       if(request_p.getParameter("queryInterfaceId")!=null)
           myform.setQueryInterfaceId(new Integer(Integer.parseInt(request_p.getParameter("queryInterfaceId"))));
       
       // QueryPage may take the filter from a single selected id when none was given. It returns
       // null when several ids are selected, so hpage can be null.
       myform.setHpage((AbstractPage) mybiz.QueryPage(myform));
       
       TbInterfaceHandlerService handlerService = new TbInterfaceHandlerService();
       setHttpMaps(request_p,handlerService);
       
       return mapping_p.findForward("success");
  }
  
    public ActionForward interfaceitTbInterfaceEventEdit(ActionMapping mapping_p,
            ActionForm form_p, HttpServletRequest request_p,
            HttpServletResponse response_p) throws Exception
    {
       TbInterfaceEventForm myform = (TbInterfaceEventForm)form_p;
       TbInterfaceEventService mybiz = new TbInterfaceEventService();
       TbInterfaceHandlerService handlerService = new TbInterfaceHandlerService();
       setHttpMaps(request_p, handlerService);
       // SAVE marks the later Save call as an insert. The new event's AsId is pre-filled from the
       // list filter, which is -1 if no interface was ever chosen.
       myform.setActionControl("SAVE");
       
       myform.setAsId(myform.getQueryInterfaceId());
       return mapping_p.findForward("success");
    }
    
    public ActionForward interfaceitTbInterfaceEventEditmodify(ActionMapping mapping_p,
            ActionForm form_p, HttpServletRequest request_p,
            HttpServletResponse response_p) throws Exception
    {
       TbInterfaceEventForm myform = (TbInterfaceEventForm)form_p;
       TbInterfaceEventService mybiz = new TbInterfaceEventService();
       
       // Needs at least one selected id, and only the first one is edited.
       myform.setId(new Integer(myform.getSelectIDs()[0]));
       // The loaded entity replaces the form's own, so the form's delegated getters now read the
       // stored record.
       myform.setFrameTbInterfaceEvent((FrameTbInterfaceEvent)mybiz.getHibernateTemplate().loadAndInit(FrameTbInterfaceEvent.class,myform.getId()));
        TbInterfaceHandlerService handlerService = new TbInterfaceHandlerService();
        setHttpMaps(request_p,handlerService);
        
       myform.setActionControl("MODIFYSAVE");
       // Copying the loaded AsId into the filter keeps the interface context for the return to the
       // list.
       myform.setQueryInterfaceId(myform.getAsId());
       return mapping_p.findForward("success");
    }
    
    public ActionForward interfaceitTbInterfaceEventSave(ActionMapping mapping_p,
            ActionForm form_p, HttpServletRequest request_p,
            HttpServletResponse response_p) throws Exception
    {
       TbInterfaceEventForm myform = (TbInterfaceEventForm)form_p;
       TbInterfaceEventService biz = new TbInterfaceEventService(request_p);
       
            // An actionControl other than SAVE or MODIFYSAVE writes nothing but still sets the
            // redirect.
            if("SAVE".equals(myform.getActionControl()))
            {
                //检查该事件ID是否存在
                List rs = biz.getHibernateTemplate().findList(FrameTbInterfaceEvent.class, "Id",myform.getId());
                // A new event whose Id already exists is refused with a message, and the method
                // returns before the redirect URL is set.
                if(rs!=null&&rs.size()>0){
                    myform.setMessage("[EventId]"+myform.getId()+" 已经存在!");
                    return mapping_p.findForward("success");
                }
                
                biz.getHibernateTemplate().save(myform.getFrameTbInterfaceEvent());
                myform.setMessage("增加Event成功");
            }
            else if("MODIFYSAVE".equals(myform.getActionControl()))
            {
                biz.getHibernateTemplate().update(myform.getFrameTbInterfaceEvent());
                myform.setMessage("更新Event成功");
            }
            
            
            // The redirect uses the event's AsId, so after saving the list reopens on that
            // interface.
            myform.setRedirectUrl("/interface/it/TbInterfaceEvent/AllList.do?queryInterfaceId="+myform.getAsId());
            return mapping_p.findForward("success");
    }
    
    public ActionForward interfaceitTbInterfaceEventSaveDelete(ActionMapping mapping_p,
            ActionForm form_p, HttpServletRequest request_p,
            HttpServletResponse response_p) throws Exception
    {
       TbInterfaceEventForm myform = (TbInterfaceEventForm)form_p;
       TbInterfaceEventService mybiz = new TbInterfaceEventService();
       
       String [] paras = myform.getSelectIDs();
       Integer []SelectIDs = new Integer[paras.length];
       // Each selected string is parsed to Integer. A single non-numeric id throws before anything
       // is deleted.
       for(int i = 0;i < myform.getSelectIDs().length;i ++)
            SelectIDs[i]=new Integer(Integer.parseInt(paras[i]));
       
       TbInterfaceEventParaService para = new TbInterfaceEventParaService();
       // Parameters of the selected events are deleted first. If that step reports failure, the
       // thrown exception stops the action before any event row is removed.
       if(!para.deleteEventPara(SelectIDs)) throw new Exception("删除参数失败");
       
       mybiz.getHibernateTemplate().deleteAllPks(FrameTbInterfaceEvent.class,SelectIDs);
       
       myform.setMessage("删除Event信息成功");
       // This redirect uses the list filter rather than the event's AsId as Save does.
       myform.setRedirectUrl("/interface/it/TbInterfaceEvent/AllList.do?queryInterfaceId="+myform.getQueryInterfaceId());
       return mapping_p.findForward("success");
    }
    
    
    //查询界面的下拉列表
    private void setHttpMaps(HttpServletRequest httppara,TbInterfaceHandlerService service)
    {
        // Supplies allInterfaces for the interface drop-down on the list and edit pages.
        httppara.setAttribute("allInterfaces",service.getAllInterfaces());
    }
    
}
