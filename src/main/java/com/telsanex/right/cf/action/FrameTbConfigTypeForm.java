/*
 * Struts form bean for configuration types that forwards entity properties to a wrapped
 * FrameTbConfigType. Submitted fields therefore fill the entity that the action saves or updates.
 * queryTypeName and queryTypeCode are held on the form itself and act as the list's search
 * filters.
 */
package com.telsanex.right.cf.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.cf.entity.FrameTbConfigType;

public class FrameTbConfigTypeForm extends BaseActionForm
{
	/**
	 * Created eagerly so the delegating setters work before doEdit swaps in a loaded entity.
	 */
	private FrameTbConfigType frameTbConfigType = new FrameTbConfigType();
	private String queryTypeName;
	private String queryTypeCode;
	
	public FrameTbConfigTypeForm()
	{
	
	}
	
	/**
	 * @return the frameTbConfigType
	 */
	public FrameTbConfigType getFrameTbConfigType()
	{
	
		return frameTbConfigType;
	}
	
	/**
	 * @param frameTbConfigType
	 *            the frameTbConfigType to set
	 */
	public void setFrameTbConfigType(FrameTbConfigType frameTbConfigType)
	{
	
		// Replacing the entity redirects every delegating accessor to the new object.
		this.frameTbConfigType = frameTbConfigType;
	}
	
	public String getBk1()
	{
	
		return this.frameTbConfigType.getBk1();
	}
	
	public String getBk2()
	{
	
		return this.frameTbConfigType.getBk2();
	}
	
	public String getBk3()
	{
	
		return this.frameTbConfigType.getBk3();
	}
	
	public Integer getId()
	{
	
		return this.frameTbConfigType.getId();
	}
	
	/**
	 * Used for the duplicate-code check on save and for the redirect URL in execute.
	 */
	public String getTypeCode()
	{
	
		return this.frameTbConfigType.getTypeCode();
	}
	
	public String getTypeName()
	{
	
		return this.frameTbConfigType.getTypeName();
	}
	
	public void setBk1(String bk1)
	{
	
		this.frameTbConfigType.setBk1(bk1);
	}
	
	public void setBk2(String bk2)
	{
	
		this.frameTbConfigType.setBk2(bk2);
	}
	
	public void setBk3(String bk3)
	{
	
		this.frameTbConfigType.setBk3(bk3);
	}
	
	public void setId(Integer id)
	{
	
		this.frameTbConfigType.setId(id);
	}
	
	public void setTypeCode(String typeCode)
	{
	
		this.frameTbConfigType.setTypeCode(typeCode);
	}
	
	public void setTypeName(String typeName)
	{
	
		this.frameTbConfigType.setTypeName(typeName);
	}
	
	/**
	 * Read by the service as a substring filter on the type name; an empty value applies no
	 * filter.
	 */
	public String getQueryTypeName()
	{
	
		return queryTypeName;
	}
	
	public void setQueryTypeName(String queryTypeName)
	{
	
		this.queryTypeName = queryTypeName;
	}
	
	/**
	 * Read by the service as a substring filter on the type code, separate from the entity's own
	 * typeCode.
	 */
	public String getQueryTypeCode()
	{
	
		return queryTypeCode;
	}
	
	public void setQueryTypeCode(String queryTypeCode)
	{
	
		this.queryTypeCode = queryTypeCode;
	}
	
}
