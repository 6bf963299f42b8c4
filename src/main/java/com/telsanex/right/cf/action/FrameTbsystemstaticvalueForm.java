/*
 * Struts form bean for static values that forwards id, description, value and the bak fields to a
 * wrapped FrameTbsystemstaticvalue. Request parameters therefore land on the entity that the
 * action saves. qId and qdes are held on the form and serve only as list filters.
 */
package com.telsanex.right.cf.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.cf.entity.FrameTbsystemstaticvalue;

public class FrameTbsystemstaticvalueForm extends BaseActionForm
{
	/**
	 * Exact-match id filter for the list; it is kept apart from the entity's id so that searching
	 * does not change the record being edited.
	 */
	private String qId;
	/**
	 * Substring filter on the description, read by the service.
	 */
	private String qdes;
	/**
	 * Created eagerly so the bound setters have a target; doEdit replaces it when a record is
	 * loaded.
	 */
	private FrameTbsystemstaticvalue frameTbsystemstaticvalue = new FrameTbsystemstaticvalue();
	
	public FrameTbsystemstaticvalueForm()
	{
	
	}
	
	/**
	 * @return the frameTbsystemstaticvalue
	 */
	public FrameTbsystemstaticvalue getFrameTbsystemstaticvalue()
	{
	
		return frameTbsystemstaticvalue;
	}
	
	/**
	 * @param frameTbsystemstaticvalue
	 *            the frameTbsystemstaticvalue to set
	 */
	public void setFrameTbsystemstaticvalue(FrameTbsystemstaticvalue frameTbsystemstaticvalue)
	{
	
		this.frameTbsystemstaticvalue = frameTbsystemstaticvalue;
	}
	
	public String getQdes()
	{
	
		return qdes;
	}
	
	public void setQdes(String qdes)
	{
	
		this.qdes = qdes;
	}
	
	public String getQId()
	{
	
		return qId;
	}
	
	/**
	 * The parameter named id sets the qId filter, not the entity's id; setId below does that.
	 */
	public void setQId(String id)
	{
	
		qId = id;
	}
	
	public String getDes()
	{
	
		return this.frameTbsystemstaticvalue.getDes();
	}
	
	/**
	 * Returns the entity's string id, which doEdit uses when nothing is selected.
	 */
	public String getId()
	{
	
		return this.frameTbsystemstaticvalue.getId();
	}
	
	public String getStaticValue()
	{
	
		return this.frameTbsystemstaticvalue.getStaticValue();
	}
	
	public void setDes(String des)
	{
	
		this.frameTbsystemstaticvalue.setDes(des);
	}
	
	public void setId(String id)
	{
	
		this.frameTbsystemstaticvalue.setId(id);
	}
	
	public void setStaticValue(String staticValue)
	{
	
		this.frameTbsystemstaticvalue.setStaticValue(staticValue);
	}
	
	public String getBak1()
	{
	
		return frameTbsystemstaticvalue.getBak1();
	}
	
	public String getBak2()
	{
	
		return frameTbsystemstaticvalue.getBak2();
	}
	
	public String getBak3()
	{
	
		return frameTbsystemstaticvalue.getBak3();
	}
	
	public void setBak1(String bak1)
	{
	
		frameTbsystemstaticvalue.setBak1(bak1);
	}
	
	public void setBak2(String bak2)
	{
	
		frameTbsystemstaticvalue.setBak2(bak2);
	}
	
	public void setBak3(String bak3)
	{
	
		frameTbsystemstaticvalue.setBak3(bak3);
	}
	
}
