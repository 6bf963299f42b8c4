/*
 * Struts form bean that wraps one FrameTbCnAttribute. It also holds two query strings that the
 * service reads as list filters. Every other property delegates to the wrapped entity, so request
 * binding writes directly into the object the action later saves or updates. Swapping the entity
 * through its setter points all the delegating accessors at the new object. The entity must not be
 * null, or every delegate throws NullPointerException.
 */
package com.telsanex.web.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.cf.entity.FrameTbCnAttribute;

import java.util.Date;

public class FrameTbCnAttributeForm extends BaseActionForm
{

	/**
	 * This is a substring filter on attribute name. It is left out of the query when empty.
	 */
	private String queryAttrName;
	/**
	 * This is a substring filter on the value description. It is left out of the query when empty.
	 */
	private String queryAttrValueDesc;
	/**
	 * It is created up front so request parameters can be bound before any record is loaded.
	 */
	private FrameTbCnAttribute frameTbCnAttribute = new FrameTbCnAttribute();
	public String getQueryAttrName()
	{
		return queryAttrName;
	}
	public void setQueryAttrName(String queryAttrName)
	{
		this.queryAttrName = queryAttrName;
	}
	public String getQueryAttrValueDesc()
	{
		return queryAttrValueDesc;
	}
	public void setQueryAttrValueDesc(String queryAttrValueDesc)
	{
		this.queryAttrValueDesc = queryAttrValueDesc;
	}
	public FrameTbCnAttribute getFrameTbCnAttribute()
	{
		return frameTbCnAttribute;
	}
	/**
	 * The edit action calls this with a loaded record, and the delegating getters then return that
	 * record's values to the page.
	 */
	public void setFrameTbCnAttribute(FrameTbCnAttribute frameTbCnAttribute)
	{
		this.frameTbCnAttribute = frameTbCnAttribute;
	}
	public String getAttrCode()
	{
		return frameTbCnAttribute.getAttrCode();
	}
	public String getAttrDataType()
	{
		return frameTbCnAttribute.getAttrDataType();
	}
	public String getAttrDefaValue()
	{
		return frameTbCnAttribute.getAttrDefaValue();
	}
	/**
	 * The save action parses this value as an Integer key, so it has to be numeric text.
	 */
	public String getAttrInputType()
	{
		return frameTbCnAttribute.getAttrInputType();
	}
	public Integer getAttrLength()
	{
		return frameTbCnAttribute.getAttrLength();
	}
	public String getAttrName()
	{
		return frameTbCnAttribute.getAttrName();
	}
	public String getAttrNullable()
	{
		return frameTbCnAttribute.getAttrNullable();
	}
	public String getAttrType()
	{
		return frameTbCnAttribute.getAttrType();
	}
	public String getAttrValueDesc()
	{
		return frameTbCnAttribute.getAttrValueDesc();
	}
	public Date getCreateDate()
	{
		return frameTbCnAttribute.getCreateDate();
	}
	public Date getModDate()
	{
		return frameTbCnAttribute.getModDate();
	}
	public String getModStaff()
	{
		return frameTbCnAttribute.getModStaff();
	}
	public String getParseClass()
	{
		return frameTbCnAttribute.getParseClass();
	}
	public String getPropertyName()
	{
		return frameTbCnAttribute.getPropertyName();
	}
	public String getRemark()
	{
		return frameTbCnAttribute.getRemark();
	}
	/**
	 * The hash follows the wrapped entity, so it changes when the entity is replaced.
	 */
	public int hashCode()
	{
		return frameTbCnAttribute.hashCode();
	}
	public void setAttrCode(String attrCode)
	{
		frameTbCnAttribute.setAttrCode(attrCode);
	}
	public void setAttrDataType(String attrDataType)
	{
		frameTbCnAttribute.setAttrDataType(attrDataType);
	}
	public void setAttrDefaValue(String attrDefaValue)
	{
		frameTbCnAttribute.setAttrDefaValue(attrDefaValue);
	}
	/**
	 * Bound input becomes the key the save action uses to look up the parse class.
	 */
	public void setAttrInputType(String attrInputType)
	{
		frameTbCnAttribute.setAttrInputType(attrInputType);
	}
	public void setAttrLength(Integer attrLength)
	{
		frameTbCnAttribute.setAttrLength(attrLength);
	}
	public void setAttrName(String attrName)
	{
		frameTbCnAttribute.setAttrName(attrName);
	}
	public void setAttrNullable(String attrNullable)
	{
		frameTbCnAttribute.setAttrNullable(attrNullable);
	}
	public void setAttrType(String attrType)
	{
		frameTbCnAttribute.setAttrType(attrType);
	}
	public void setAttrValueDesc(String attrValueDesc)
	{
		frameTbCnAttribute.setAttrValueDesc(attrValueDesc);
	}
	public void setCreateDate(Date createDate)
	{
		frameTbCnAttribute.setCreateDate(createDate);
	}
	/**
	 * Edit uses this id as the fallback key when no IDs are selected, and an update relies on it
	 * to find the row.
	 */
	public void setId(Integer id)
	{
		frameTbCnAttribute.setId(id);
	}
	public void setModDate(Date modDate)
	{
		frameTbCnAttribute.setModDate(modDate);
	}
	public void setModStaff(String modStaff)
	{
		frameTbCnAttribute.setModStaff(modStaff);
	}
	/**
	 * The save action calls this with the config content value before persisting.
	 */
	public void setParseClass(String parseClass)
	{
		frameTbCnAttribute.setParseClass(parseClass);
	}
	public void setPropertyName(String propertyName)
	{
		frameTbCnAttribute.setPropertyName(propertyName);
	}
	public void setRemark(String remark)
	{
		frameTbCnAttribute.setRemark(remark);
	}
	/**
	 * It returns null for a blank entity that has not been saved yet.
	 */
	public Integer getId()
	{
		return frameTbCnAttribute.getId();
	}

	
}
