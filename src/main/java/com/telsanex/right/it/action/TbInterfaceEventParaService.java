/*
 * Data access for event parameters, built on BaseService's Hibernate template. QueryData returns
 * the parameter rows of the event chosen in the form. deleteEventPara removes every parameter
 * found for a set of events, so that event deletion can run afterwards.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.right.it.entity.FrameTbInterfaceEventPara;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class TbInterfaceEventParaService extends BaseService
{

    private HttpServletRequest request;

    public TbInterfaceEventParaService()
    {

    }

    public TbInterfaceEventParaService(HttpServletRequest _request)
    {
        request = _request;
    }
    
    protected List QueryData(BaseActionForm _mythisb)
            throws Exception
    {
        TbInterfaceEventParaForm _mythis = (TbInterfaceEventParaForm) _mythisb;
       
       String [] paras = _mythis.getSelectIDs();
       if(paras!=null && paras.length>0)
       {
           Integer []SelectIDs = new Integer[paras.length];
           for(int i = 0;i < _mythis.getSelectIDs().length;i ++)
           {
               SelectIDs[i]=new Integer(Integer.parseInt(paras[i]));
           }
           // Exactly one selected id can seed the filter. For example, selectIDs {"12"} with
           // queryEventId -1 makes the filter 12. More than one selected id returns null without
           // running a query.
           if(SelectIDs.length==1)
           {
               Integer SelectID = SelectIDs[0];
               if(_mythis.getQueryEventId().intValue() < 0)
                   _mythis.setQueryEventId(SelectID);
           }else
               return null;
       }
        //查询该Event下的全部配置
       try
        {
            // The positional parameter binds queryEventId, so with no event chosen the query
            // filters on -1.
            List dataList = getHibernateTemplate().find(
                    "from FrameTbInterfaceEventPara where appEventId=?", new Object[]{_mythis.getQueryEventId()});
            return dataList;
        }
        catch (Exception e)
        {
            // A failed query is printed and yields null instead of an exception.
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns true once the parameters of every given event are deleted, including for an empty
     * array. Any exception is printed and gives false.
     */
    protected boolean deleteEventPara(Integer[] EventIds) {
        TbInterfaceEventParaService paraService = new TbInterfaceEventParaService();
        try
        {
            for(int i=0;i<EventIds.length;i++){
                List EventParaIdList = paraService.getHibernateTemplate().findList(FrameTbInterfaceEventPara.class,"AppEventId",EventIds[i]);
                Integer[] hpIds = null;
                int size = EventParaIdList.size();
                hpIds = new Integer[size];
                for(int j=0;j<size;j++){
                    // remove(0) drains the found list while copying each parameter's primary key.
                    // For example, three rows give an hpIds array of length three and leave an
                    // empty list.
                    FrameTbInterfaceEventPara eventPara = (FrameTbInterfaceEventPara) EventParaIdList.remove(0);
                    hpIds[j] = eventPara.getId();
                }
                System.out.println("EventIds[i]="+EventIds[i]);
                if(hpIds!=null && hpIds.length>0)
                    System.out.println("hpIds[0]="+hpIds[0]);
                // Called even when the event has no parameters, in which case it receives an empty
                // id array.
                paraService.getHibernateTemplate().deleteAllPks(FrameTbInterfaceEventPara.class,hpIds);
            }
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    
}
