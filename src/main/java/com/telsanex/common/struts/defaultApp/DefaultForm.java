/*
 * Wraps one instance of a class named at run time and lets callers set its bean properties by name
 * through Commons BeanUtils. The constructor loads and instantiates the class once, and each
 * setProperty call then writes into that same object. main shows setProperty being reached through
 * reflection.
 */
package com.telsanex.common.struts.defaultApp;

import com.telsanex.common.struts.BaseActionForm;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * 默认的 ActionForm
 */
public class DefaultForm extends BaseActionForm {

	private static Log log = LogFactory.getLog(DefaultForm.class);
	private Object poObject;
	private Class poClass;


	/**
	 * Loading or instantiation failures are logged at info level and not rethrown, so construction
	 * still completes in those cases. newInstance needs the class to have an accessible
	 * no-argument constructor.
	 */
	public DefaultForm(String poClassName){

		try{
			poClass = Class.forName(poClassName);
			poObject = poClass.newInstance();
		}catch(InstantiationException e){
			log.info("创建默认form实例时出错,"+e.getMessage());
		}catch(IllegalAccessException e){
			log.info("创建默认form实例时出错,"+e.getMessage());
		}catch(ClassNotFoundException e){
			log.info("创建默认form实例时出错,没有找到持久类 :"+poClassName+":"+e.getMessage());
		}

	}

	/**
	 * 给持久类赋值
	 */
	public void setProperty(String propertyName,Object value){

		try {
			// BeanUtils converts the value to the property's type where it can; any failure is
			// logged with the class and property name and swallowed.
			BeanUtils.setProperty(poObject, propertyName, value);
		}catch(Exception e){
			log.info("给持久类 "+poClass.getName()+" 的属性 "+propertyName+" 赋值的时候出错 :"+e.getMessage());
		}

	}

	public static void main(String[] args)
	   {
		   DefaultForm form = new DefaultForm("com.telsanex.dacs.sm.entity.TbSmRole");

		   Class[] para = {String.class,Object.class};
		   String[] value = {"roleTypecode","Test"};
		   try
		{
			// invoke receives the String array itself as its argument array, so its two elements
			// become propertyName and value.
			form.getClass().getMethod("setProperty", para).invoke(form, value);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
	   }


}
