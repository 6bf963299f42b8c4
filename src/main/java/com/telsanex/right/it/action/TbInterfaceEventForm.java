/*
 * Struts form bean for one interface event. Each property getter and setter passes through to a
 * wrapped FrameTbInterfaceEvent, so request parameters bound by Struts land directly in the entity
 * that the actions save or update. A separate queryInterfaceId holds the list filter, kept apart
 * from the entity.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.it.entity.FrameTbInterfaceEvent;

public class TbInterfaceEventForm extends BaseActionForm
{

    private FrameTbInterfaceEvent FrameTbInterfaceEvent;
    /**
     * -1 means no interface filter yet. QueryPage only adopts a single selected id while this
     * value is negative.
     */
    private Integer QueryInterfaceId = new Integer(-1);

    public TbInterfaceEventForm()
    {
        // Created eagerly so the delegating setters have a target before any entity is loaded.
        FrameTbInterfaceEvent = new FrameTbInterfaceEvent();
    }

    public Integer getAsId()
    {
        return FrameTbInterfaceEvent.getAsId();
    }

    public String getEventClass()
    {
        return FrameTbInterfaceEvent.getEventClass();
    }

    public String getEventIdClass()
    {
        return FrameTbInterfaceEvent.getEventIdClass();
    }

    public Integer getEventOrder()
    {
        return FrameTbInterfaceEvent.getEventOrder();
    }

    public Integer getId()
    {
        return FrameTbInterfaceEvent.getId();
    }

    public String getIgnoreExceptions()
    {
        return FrameTbInterfaceEvent.getIgnoreExceptions();
    }

    public String getStates()
    {
        return FrameTbInterfaceEvent.getStates();
    }

    /**
     * hashCode and toString are the wrapped entity's, so they change when setFrameTbInterfaceEvent
     * swaps it.
     */
    public int hashCode()
    {
        return FrameTbInterfaceEvent.hashCode();
    }
    public void setAsId(Integer asId){
        FrameTbInterfaceEvent.setAsId(asId);
    }
    public void setEventClass(String eventClass){
        FrameTbInterfaceEvent.setEventClass(eventClass);
    }
    public void setEventIdClass(String eventIdClass){
        FrameTbInterfaceEvent.setEventIdClass(eventIdClass);
    }
    public void setEventOrder(Integer eventOrder){
        FrameTbInterfaceEvent.setEventOrder(eventOrder);
    }
    public void setId(Integer id){
        FrameTbInterfaceEvent.setId(id);
    }
    public void setIgnoreExceptions(String ignoreExceptions){
        FrameTbInterfaceEvent.setIgnoreExceptions(ignoreExceptions);
    }
    public void setStates(String states){
        FrameTbInterfaceEvent.setStates(states);
    }
    public String toString(){
        return FrameTbInterfaceEvent.toString();
    }

    public FrameTbInterfaceEvent getFrameTbInterfaceEvent()
    {
        return FrameTbInterfaceEvent;
    }

    /**
     * Replacing the entity points all delegated property getters and setters at the new object.
     */
    public void setFrameTbInterfaceEvent(FrameTbInterfaceEvent event)
    {
        FrameTbInterfaceEvent = event;
    }

    public Integer getQueryInterfaceId()
    {
        return QueryInterfaceId;
    }

    public void setQueryInterfaceId(Integer integer)
    {
        QueryInterfaceId = integer;
    }

}
