/*
 * Stores string values for one named property on a DynaBean as a String[] under the property name.
 * setValue checks the incoming array and keeps every value for an array property, or only the
 * first otherwise. getStringValues casts the result of getValues. getEncodingStringValues
 * re-decodes each string from one charset into another.
 */
package com.telsanex.common.frame.beans.property;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.log.AppLogger;

import java.io.UnsupportedEncodingException;

import org.apache.commons.beanutils.DynaBean;

public class StringHandler extends BasicHandler

{

	private static final long serialVersionUID = 1L;

	public StringHandler(String name)
	{
		super(name);
	}

	public StringHandler(String name, Class type)
	{
		super(name, type);
	}

	public StringHandler(String name, Class type, Class contentType)
	{
		super(name, type, contentType);
	}

	public static void main(String[] args)
	{

	}
	
	public void setValue(DynaBean dynaUtil, Object[] value)
	throws PosonException
{
	if (value == null || value.length == 0)
	{
		AppLogger.getLoggerByClass(this.getClass()).equals(
				"参数缺少属性 " + this.getName() + " 得值");
	}
	else
	{
		if (value.length > 1 && !isArray())
		{
			AppLogger.getLoggerByClass(this.getClass()).warn(
					"属性["
							+ getName()
							+ "]在参数定义中为单值对象.但在接受参数中却又多个值,系统将自动过滤后面得值");
		}
		// Only the first element is checked: null or String passes, and any other type throws
		// Config00003. A later non-String element fails with ClassCastException in convert.
		if(value[0]==null||value[0] instanceof String)
		{
			
		}
		else
		{
			AppLogger.getLoggerByClass(this.getClass()).error("类型转换错误 "+ this.getName() + " 定义得类型是 String 而结构返回得参数类型是"+value[0].getClass().getName());
			throw new ConfigException("Config00003","类型转换错误 "+ this.getName() + " 定义得类型是 String 而结构返回得参数类型是"+value[0].getClass().getName(),null);
		}
			
			if (isArray())
			{
				dynaUtil.set(this.getName(),new String[value.length]);
				for (int k = 0; k < value.length; k++)
				{
					
					dynaUtil.set(this.getName(), k, this.convert(value[k]));
				}
			}
			else
			{
				// Single-valued property: a one-slot array holding only the first value.
				dynaUtil.set(this.getName(),new String[1]);
				dynaUtil.set(this.getName(), 0, this.convert(value[0]));
	}
		}
}
	/**
	 * A plain cast; null stays null.
	 */
	protected String convert(Object value)
	{
		String str = (String)value;
		return str;
	}

	public String[] getStringValues(DynaBean dynaUtil) throws PosonException
	{

		// getValues must return an actual String[] at runtime for this cast to succeed.
		return (String[]) this.getValues(dynaUtil);

	}

	public void setStringValues(DynaBean dynaUtil, String[] values)
			throws PosonException
	{
		if (this.isArray())
		{
			dynaUtil.set(this.getName(), values);
		}
		else
		{
			// A non-array property keeps only values[0], so values must be non-empty here.
			dynaUtil.set(this.getName(), new String[] { values[0] });
		}

	}

	protected String getNameSpace()
	{
		return "string";
	}

	public final String[] getEncodingStringValues(DynaBean dynaUtil,
			String newEncoding,String oldEncoding) throws PosonException
	{

		// When either encoding is missing, or both match ignoring case, the values come back
		// unconverted.
		if (newEncoding == null || newEncoding.length() < 1)
		{
			return getStringValues(dynaUtil);
		}
		if(oldEncoding==null||oldEncoding.length()<1)
		{
			return getStringValues(dynaUtil);
		}

		if (newEncoding.equalsIgnoreCase(oldEncoding))
		{
			return getStringValues(dynaUtil);
		}
		String[] value = getStringValues(dynaUtil);
		String[] valleNew = new String[value.length];
		try
		{
			for (int i = 0; i < value.length; i++)
			{

				// Takes the string's bytes in oldEncoding and decodes them as newEncoding. With
				// ISO-8859-1 as old and UTF-8 as new, a string whose characters are the raw bytes
				// of UTF-8 text becomes that text again.
				valleNew[i] = new String(value[i]
						.getBytes(oldEncoding), newEncoding);
			}
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			// An unsupported charset name is reported as AS00001.
			throw new ASException("AS00001","字符编码转换从错误",e);
		}
		return valleNew;
	}
}
