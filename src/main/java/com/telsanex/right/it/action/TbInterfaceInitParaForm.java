/*
 * Struts form for one initial parameter record: its property accessors read and write straight
 * through to a wrapped FrameTbInterfaceInitPara, so bound request fields land on the entity the
 * action persists. queryInterfaceId sits beside the entity and carries the interface filter for
 * the list.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.it.entity.FrameTbInterfaceInitPara;

public class TbInterfaceInitParaForm extends BaseActionForm
{
	/**
	 * Shares its name with its type; every delegate acts on whichever instance is currently held.
	 */
	private FrameTbInterfaceInitPara FrameTbInterfaceInitPara;
	/**
	 * -1 marks no interface chosen; QueryPage only adopts a selected ID while this is negative.
	 */
	Integer queryInterfaceId = new Integer(-1);
	public TbInterfaceInitParaForm()
    {
        FrameTbInterfaceInitPara = new FrameTbInterfaceInitPara();
    }

	 //**************************referenced_methods ****************/
    public Integer getAsId()
    {
        return FrameTbInterfaceInitPara.getAsId();
    }

    public Integer getId()
    {
        return FrameTbInterfaceInitPara.getId();
    }

    public String getParaCode()
    {
        return FrameTbInterfaceInitPara.getParaCode();
    }

    public String getParaValue()
    {
        return FrameTbInterfaceInitPara.getParaValue();
    }

    /**
     * Hashing and toString follow the wrapped entity, not the form's own fields.
     */
    public int hashCode()
    {
        return FrameTbInterfaceInitPara.hashCode();
    }

    public void setAsId(Integer asId)
    {
        FrameTbInterfaceInitPara.setAsId(asId);
    }

    public void setId(Integer id)
    {
        FrameTbInterfaceInitPara.setId(id);
    }

    public void setParaCode(String paraCode)
    {
        FrameTbInterfaceInitPara.setParaCode(paraCode);
    }


    public void setParaValue(String paraValue)
    {
        FrameTbInterfaceInitPara.setParaValue(paraValue);
    }

    public String toString()
    {
        return FrameTbInterfaceInitPara.toString();
    }


	public FrameTbInterfaceInitPara getFrameTbInterfaceInitPara() {
		return FrameTbInterfaceInitPara;
	}


	public void setFrameTbInterfaceInitPara(
			FrameTbInterfaceInitPara frameTbInterfaceInitPara) {
		// Swapping the entity redirects all delegated getters and setters to the new object.
		FrameTbInterfaceInitPara = frameTbInterfaceInitPara;
	}


	public Integer getQueryInterfaceId() {
		return queryInterfaceId;
	}


	public void setQueryInterfaceId(Integer queryInterfaceId) {
		this.queryInterfaceId = queryInterfaceId;
	}

}
