/*
 * Handles a property whose values are nested beans, held either as plain Java objects of the
 * content type or as DynaBeans, and converts between the two forms. setValue stores the incoming
 * array as it is. getValues hands back Java objects, copying each DynaBean into a new content-type
 * instance. getDynaBeanValues goes the other way, filling new value-class DynaBeans through that
 * class's own property handlers. NoBasicProperty drives defaults, test values and XML through
 * getDynaBeanValues and setDynaBeanValues.
 */
package com.telsanex.common.frame.beans.property;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.BeanUtilsPoson;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.log.AppLogger;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.PropertyUtils;

public class JavaBeanHandler extends NoBasicProperty
{

	private static final long serialVersionUID = 1L;

	public JavaBeanHandler(String name)
	{
		super(name);
	}

	public JavaBeanHandler(String name, Class type, Class contentType)
	{
		super(name, type, contentType);
	}

	public JavaBeanHandler(String name, Class type)
	{
		super(name, type);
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
			// Only the first element's class is checked, and the whole array is stored even for a
			// single-valued property, so extra values are kept here, unlike in the basic handlers.
			if (value[0].getClass().equals(this.getContentType()))
			{

				dynaUtil.set(this.getName(), value);
			}
			else	if (value[0] instanceof DynaBean)
			{

				dynaUtil.set(this.getName(), value);
			}
			else
			{
				AppLogger.getLoggerByClass(this.getClass()).equals(
						"类型转换错误 "
								+ this.getName()
								+ " 定义得类型是 JavaBean 而赋值得得参数类型是"
								+ value[0].getClass().getName());
				throw new ConfigException("Config00003","类型转换错误 "
						+ this.getName()
						+ " 定义得类型是 JavaBean 而赋值得得参数类型是"
						+ value[0].getClass().getName(),null);
			}

		}

	}

	public DynaBean convertJavaBeanToDynaBean(Object javaBean)
			throws PosonException
	{
		DynaBean value = null;
		if (javaBean instanceof DynaBean)
		{
			value = (DynaBean) javaBean;
			return value;
		}
		// Each property of the value class is cast both to AbstractDynaClassProperty and to
		// InterfaceHander. Each one reads the same-named property from the Java object through
		// PropertyUtils and sets it on the new DynaBean: array properties pass the value as an
		// Object[], and single ones wrap it in a one-element array.
		AbstractDynaClassProperty[] cdpp = (AbstractDynaClassProperty[]) this
				.getValueClass().getDynaProperties();
		try
		{
			value = (DynaBean) this.getValueClass().newInstance();
			for (int j = 0; j < cdpp.length; j++)
			{
				String proName = cdpp[j].getName();
				InterfaceHander ifh = (InterfaceHander) cdpp[j];
				Object proValue = PropertyUtils.getProperty(javaBean, proName);
				if (cdpp[j].isArray())
				{
					ifh.setValue(value, (Object[]) proValue);
				}
				else
				{
					ifh.setValue(value, (new Object[] { proValue }));
				}

			}
			return value;
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
			// Any exception from instantiating, reading a property or a nested handler is reported
			// as Config00004.
			throw new ConfigException("Config00004",
					"javaBean 转换成dynaBean 时出错,错误原因:" + e1.getMessage(),null);
		}

	}

	public Object[] getValues(DynaBean dynaUtil) throws PosonException
	{
		Object[] value = (Object[]) dynaUtil.get(this.getName());
		// The array is returned as it is when it is null or when its first element is already the
		// content type. An empty array skips that test and comes back as a new empty Object[].
		// Otherwise every element is cast to DynaBean and converted.
		if (value == null || (value.length > 0
				&& value[0].getClass().equals(this.getContentType())))
		{
			return value;
		}
		else
		{
			Object[] realValue = new Object[value.length];
			for (int i = 0; i < value.length; i++)
			{
				realValue[i] = this
						.convertDynaBeanToJavaBean((DynaBean) value[i]);
			}
			return realValue;
		}

	}

	/**
	 * 将DynaBean 转换为JavaBean
	 *
	 * @return Object
	 * @throws PosonException
	 */
	public Object convertDynaBeanToJavaBean(DynaBean dynaBean)
			throws PosonException
	{

		try
		{
			// The content type needs an accessible no-argument constructor. Any failure here or
			// while copying is reported as paraerror0003.
			Object javabean = this.getContentType().newInstance();

			BeanUtilsPoson.copyPropertys(javabean, dynaBean);
			return javabean;
		}
		catch (Exception e)
		{
			throw new ConfigException("paraerror0003",
					this.getName()
							+ " 类名+"
							+ this.getContentType().getName()
							+ ",message:"
							+ e.getMessage(),null);

		}
	}

	public void setDynaBeanValues(DynaBean dynaUtil, DynaBean[] values)
			throws PosonException
	{
		dynaUtil.set(this.getName(), values);

	}

	public DynaBean[] getDynaBeanValues(DynaBean dynaUtil)
			throws PosonException
	{
		Object[] values = (Object[]) dynaUtil.get(this.getName());
		// The test is on the array's runtime type, so an Object[] holding only DynaBeans still
		// goes through the loop and is copied into a new DynaBean[].
		if (values == null || values instanceof DynaBean[])
		{
			return (DynaBean[]) values;
		}
		else
		{
			DynaBean[] value = new DynaBean[values.length];
			for (int i = 0; i < values.length; i++)
			{
				if (values[i] instanceof DynaBean)
				{
					value[i] = (DynaBean) values[i];
				}
				else
				{
					value[i] = this.convertJavaBeanToDynaBean(values[i]);
				}

			}
			return value;
		}

	}

	/**
	 * The fully qualified content class name is written as the value-type attribute by
	 * buildOneValue.
	 */
	protected String getNameSpace()
	{

		return this.getContentType().getName();
	}



}
