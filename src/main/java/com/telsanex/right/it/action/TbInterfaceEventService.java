/*
 * Data access for interface events, built on BaseService's Hibernate session and template.
 * QueryPage builds a Criteria query for the events of the interface named in the form and wraps it
 * in a HibernatePage for the list screen. deleteEvent removes all events of the given interfaces,
 * deleting each event's parameters through the parameter service before the events themselves.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.page.HibernatePage;
import com.telsanex.common.page.Page;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.struts.BaseService;
import com.telsanex.right.it.entity.FrameTbInterfaceEvent;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

public class TbInterfaceEventService extends BaseService
{

    private HttpServletRequest request;

    public TbInterfaceEventService()
    {

    }

    public TbInterfaceEventService(HttpServletRequest _request)
    {
        request = _request;
    }
    
    protected Page QueryPage(BaseActionForm _mythisb) throws Exception
    {
        TbInterfaceEventForm _mythis = (TbInterfaceEventForm) _mythisb;
       
       String [] paras = _mythis.getSelectIDs();
       Criteria query = this.getSession().createCriteria(FrameTbInterfaceEvent.class);
       if(paras!=null && paras.length>0)
       {
           Integer []SelectIDs = new Integer[paras.length];
           for(int i = 0;i < _mythis.getSelectIDs().length;i ++)
           {
               SelectIDs[i]=new Integer(Integer.parseInt(paras[i]));
           }
           // For example, selectIDs {"5"} with queryInterfaceId -1 sets the filter to 5, while an
           // existing filter of 3 stays 3. Two or more selected ids make the method return null.
           if(SelectIDs.length==1)
           {
               Integer SelectID = SelectIDs[0];
               if(_mythis.getQueryInterfaceId().intValue() < 0)
                   _mythis.setQueryInterfaceId(SelectID);
           }else
               return null;
       }
       // With the default filter of -1, only events whose AsId is -1 match.
       query.add(Expression.eq("AsId", _mythis.getQueryInterfaceId()));
       return new HibernatePage( query,_mythis);
    }
    
    /**
     * Each id is an interface AsId. Returns false as soon as parameter deletion fails or any
     * exception occurs, and true after all interfaces are processed.
     */
    protected boolean deleteEvent(Integer[] functionIds) {
        TbInterfaceEventService eventService = new TbInterfaceEventService();
        try
        {
            for(int i=0;i<functionIds.length;i++){
                List EventIdList = eventService.getHibernateTemplate().findList(FrameTbInterfaceEvent.class,"AsId",functionIds[i]);
                Integer[] EventIds = null;
                int size = EventIdList.size();
                EventIds = new Integer[size];
                for(int j=0;j<size;j++){
                    // remove(0) empties the found list while collecting the event ids.
                    FrameTbInterfaceEvent event = (FrameTbInterfaceEvent) EventIdList.remove(0);
                    EventIds[j] = event.getId();
                }
                TbInterfaceEventParaService paraService = new TbInterfaceEventParaService();
                // Parameters are deleted first so that no parameter rows are left pointing at a
                // deleted event. On failure, the events of this interface are kept.
                if(!paraService.deleteEventPara(EventIds)) return false;
                eventService.getHibernateTemplate().deleteAllPks(FrameTbInterfaceEvent.class,EventIds);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        System.out.println("删除Event成功");
        return true;
    }
    
    
}
