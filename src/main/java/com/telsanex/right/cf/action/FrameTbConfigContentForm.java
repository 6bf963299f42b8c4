/*
 * Struts form bean for configuration content that forwards most property getters and setters to a
 * wrapped FrameTbConfigContent entity. Request parameters therefore land directly on the entity,
 * which the action then saves or updates as is. queryTypeId is held separately on the form and is
 * not forwarded to the entity.
 */
package com.telsanex.right.cf.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.cf.entity.FrameTbConfigContent;

public class FrameTbConfigContentForm extends BaseActionForm
{
	private Integer queryTypeId;
	
	/**
	 * Created up front so the delegating setters have a target before any record is loaded; doEdit
	 * replaces it with the loaded entity.
	 */
	private FrameTbConfigContent frameTbConfigContent = new FrameTbConfigContent();
	
	public FrameTbConfigContentForm()
	{
	
	}
	
	public String getBak1()
	{
	
		return this.frameTbConfigContent.getBak1();
	}
	
	public String getBak2()
	{
	
		return this.frameTbConfigContent.getBak2();
	}
	
	public String getBak3()
	{
	
		return this.frameTbConfigContent.getBak3();
	}
	
	public String getContentCode()
	{
	
		return this.frameTbConfigContent.getContentCode();
	}
	
	public String getContentValue()
	{
	
		return this.frameTbConfigContent.getContentValue();
	}
	
	/**
	 * Reads the wrapped entity's id; doEdit falls back to this when no ids are selected.
	 */
	public Integer getId()
	{
	
		return this.frameTbConfigContent.getId();
	}
	
	public void setBak1(String bak1)
	{
	
		this.frameTbConfigContent.setBak1(bak1);
	}
	
	public void setBak2(String bak2)
	{
	
		this.frameTbConfigContent.setBak2(bak2);
	}
	
	public void setBak3(String bak3)
	{
	
		this.frameTbConfigContent.setBak3(bak3);
	}
	
	public void setContentCode(String contentCode)
	{
	
		this.frameTbConfigContent.setContentCode(contentCode);
	}
	
	public void setContentValue(String contentValue)
	{
	
		this.frameTbConfigContent.setContentValue(contentValue);
	}
	
	public void setId(Integer id)
	{
	
		this.frameTbConfigContent.setId(id);
	}
	
	public String getContentName()
	{
	
		return this.frameTbConfigContent.getContentName();
	}
	
	/**
	 * Read by the action's execute to build the redirect URL and by the service as the list
	 * filter.
	 */
	public Integer getTypeId()
	{
	
		return this.frameTbConfigContent.getTypeId();
	}
	
	public void setContentName(String contentName)
	{
	
		this.frameTbConfigContent.setContentName(contentName);
	}
	
	public void setTypeId(Integer typeId)
	{
	
		this.frameTbConfigContent.setTypeId(typeId);
	}
	
	/**
	 * @return the frameTbConfigContent
	 */
	public FrameTbConfigContent getFrameTbConfigContent()
	{
	
		return frameTbConfigContent;
	}
	
	/**
	 * @param pFrameTbConfigContent
	 *            the pFrameTbConfigContent to set
	 */
	public void setFrameTbConfigContent(FrameTbConfigContent pFrameTbConfigContent)
	{
	
		// After this call, every delegating getter and setter works on the new entity, and the
		// previous one is no longer reachable through the form.
		this.frameTbConfigContent = pFrameTbConfigContent;
	}
	
	public Integer getQueryTypeId()
	{
	
		return queryTypeId;
	}
	
	public void setQueryTypeId(Integer queryTypeId)
	{
	
		this.queryTypeId = queryTypeId;
	}
	
}
