/*
 * Stores integer values for one named property on a DynaBean, always as an Integer[] held under
 * the property name. setValue checks the incoming array, keeps all values for an array property
 * and only the first otherwise, and runs each one through convert. getValues reads the stored
 * array back and turns any String elements into Integers, and getStringValues builds on getValues
 * to give decimal strings.
 */
package com.telsanex.common.frame.beans.property;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.log.AppLogger;

import org.apache.commons.beanutils.DynaBean;

public class IntegerHandler extends BasicHandler
{

	private static final long serialVersionUID = 1L;

	public IntegerHandler(String name)
	{
		super(name);
	}

	public IntegerHandler(String name, Class type)
	{
		super(name, type);
	}

	public IntegerHandler(String name, Class type, Class contentType)
	{
		super(name, type, contentType);
	}

	public static void main(String[] args)
	{

	}

	public void setValue(DynaBean dynaUtil, Object[] value)
	throws PosonException
{
	// Only the first element's type is checked here; later elements are checked by convert, which
	// throws PosonException for anything other than null, String or Integer.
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
		if(value[0]==null||value[0] instanceof String||value[0] instanceof Integer)
		{
			
		}
		else
		{
			AppLogger.getLoggerByClass(this.getClass()).error("类型转换错误 "+ this.getName() + " 定义得类型是 String 而结构返回得参数类型是"+value[0].getClass().getName());
			throw new ConfigException("Config00003","类型转换错误 "+ this.getName() + " 定义得类型是 String 而结构返回得参数类型是"+value[0].getClass().getName(),null);
		}
			
			// The array is created first so that the indexed set calls have slots to fill. For a
			// single-valued property, {"5","7"} is stored as Integer[]{5}.
			if (isArray())
			{
				dynaUtil.set(this.getName(),new Integer[value.length]);
				for (int k = 0; k < value.length; k++)
				{
					
					dynaUtil.set(this.getName(), k, this.convert(value[k]));
				}
			}
			else
			{
				dynaUtil.set(this.getName(),new Integer[1]);
				dynaUtil.set(this.getName(), 0, this.convert(value[0]));
	}
		}
}
	/**
	 * Null maps to null and an Integer is returned as it is. A String is parsed as a decimal, so
	 * "42" gives 42, while "4x" raises NumberFormatException, which is rethrown as PosonException
	 * with the property name and value.
	 */
	public Integer convert(Object v)
    throws PosonException{
    	if(v==null){
    		return null;
    	}else if(v instanceof Integer){
    		return((Integer)v);
    	}else if(v instanceof String){
    		try{
    			return(new Integer(String.valueOf(v)));
    		}catch(NumberFormatException ne){
    			throw new PosonException("","整型转换错误+ name=" + getName()+",v="+v);
    		}
    	}else{
    		throw new PosonException("","整型转换错误+ name=" + getName());
    	}
    }
	/**
	 * Reads through getValues, so stored Strings have already been parsed to Integers. Integer 7
	 * becomes "7", and a null element stays null.
	 */
	public String[] getStringValues(DynaBean dynaUtil) throws PosonException {
		
		Object[] value = this.getValues(dynaUtil);
		if (value == null || value.length < 0)
		{
			return null;
		}

      	String[] vs = new String[value.length];
			for (int i = 0; i < value.length; i++)
			{
 				if (value[i] == null)
				{
					vs[i] = null;
				}
				else if (value[i] instanceof String )
				{
 					vs[i] = (String) value[i];
				}
				else if (value[i] instanceof Integer)
				{
 					vs[i] =String.valueOf(value[i]);
				}
				else
				{
					throw new ConfigException("Config00003","类型转换错误 "+ this.getName() + " 定义得类型是 Integer 赋值参数类型是"+value[0].getClass().getName(),null);
				}

			}

			return vs;


	}
	
	public Object[] getValues(DynaBean dynaUtil) throws PosonException
	{
		// The stored value must be an Object[]. A null or empty array gives null, not an empty
		// Integer[].
		Object[] value = (Object[]) dynaUtil.get(this.getName());
		if (value == null || value.length == 0)
		{
			return null;
		}
		Integer[] vs = new Integer[value.length];
		for (int i = 0; i < vs.length; i++)
		{
			if (value[i] == null)
			{
				vs[i] = null;
			}
			else if (value[i] instanceof String)
			{
				// Integer.valueOf throws an unchecked NumberFormatException for a non-numeric
				// string, and it is not wrapped here.
				vs[i] =  Integer.valueOf((String) value[i]);

			}
			else if (value[i] instanceof Integer)
			{
				vs[i] = (Integer) value[i];
			}
			else
			{
				throw new ConfigException("Config00003","类型转换错误 "+ this.getName() + " 定义得类型是 Integer 赋值参数类型是"+value[0].getClass().getName(),null);
			}
		}
		return vs;
	}
	public void setStringValues(DynaBean dynaUtil, String[] values)
	throws PosonException
{
   dynaUtil.set(this.getName(),values);

}
	/**
	 * Type tag reported for this property kind.
	 */
	protected String getNameSpace()
	{
		return "int";
	}

}
