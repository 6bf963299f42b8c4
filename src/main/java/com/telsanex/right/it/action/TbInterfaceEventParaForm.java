/*
 * Struts form bean for one event parameter. Each property accessor passes through to a wrapped
 * FrameTbInterfaceEventPara, so bound request values go straight into the entity that the actions
 * save or update. queryEventId is kept separately as the list filter for the event whose
 * parameters are shown.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.it.entity.FrameTbInterfaceEventPara;

public class TbInterfaceEventParaForm extends BaseActionForm
{

    private FrameTbInterfaceEventPara FrameTbInterfaceEventPara;
    /**
     * -1 marks that no event has been chosen. QueryData only adopts a single selected id while
     * this value is negative.
     */
    private Integer queryEventId=new Integer(-1);

    public TbInterfaceEventParaForm()
    {
        // Built up front so Struts can call the delegating setters before any record is loaded.
        FrameTbInterfaceEventPara = new FrameTbInterfaceEventPara();
    }

    public Integer getAppEventId()
    {
        return FrameTbInterfaceEventPara.getAppEventId();
    }

    public Integer getId()
    {
        return FrameTbInterfaceEventPara.getId();
    }

    public String getParaCode()
    {
        return FrameTbInterfaceEventPara.getParaCode();
    }

    public String getParaValue()
    {
        return FrameTbInterfaceEventPara.getParaValue();
    }

    public int hashCode()
    {
        return FrameTbInterfaceEventPara.hashCode();
    }
    public void setAppEventId(Integer appEventId){
        FrameTbInterfaceEventPara.setAppEventId(appEventId);
    }
    public void setId(Integer id){
        FrameTbInterfaceEventPara.setId(id);
    }
    public void setParaCode(String paraCode){
        FrameTbInterfaceEventPara.setParaCode(paraCode);
    }
    public void setParaValue(String paraValue){
        FrameTbInterfaceEventPara.setParaValue(paraValue);
    }
    public String toString(){
        return FrameTbInterfaceEventPara.toString();
    }

    public FrameTbInterfaceEventPara getFrameTbInterfaceEventPara()
    {
        return FrameTbInterfaceEventPara;
    }

    /**
     * After this swap, every delegated accessor as well as hashCode and toString works on the
     * given object.
     */
    public void setFrameTbInterfaceEventPara(FrameTbInterfaceEventPara para)
    {
        FrameTbInterfaceEventPara = para;
    }

    public Integer getQueryEventId()
    {
        return queryEventId;
    }

    public void setQueryEventId(Integer integer)
    {
        queryEventId = integer;
    }

}
