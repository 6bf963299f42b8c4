package com.telsanex.common.frame.beans;

/**
 * 功能: 需要在apf框架内使用时候可以去实现的扩展接口，避免aplication类自定义配置文件。
 */
public interface ClassInterFace {

	/**
	 * 功能：创建一个对象，实现类注册的时候，将会用到该方法
	 * 		 同时，在解析对象配置信息的时候，也会调用到
	 *       由于为了实现接口的框架统一性，所有返回一个obect 类型
	 */
	 public  Object createNewInstance();
	 
	 /**
	  * 设置内部属性的值的接口
	  * @param name
	  * @param value
	  */
	 public   void setsinglerPropertyValue(String name ,Object value);
	 /**
	  * Array counterpart of setsinglerPropertyValue.
	  */
	 public   void setArrayPropertyValue(String name ,Object[] value);
}
