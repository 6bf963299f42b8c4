/*
 * Base for monitored value sources. confire resolves the class named by cname and, when pname is
 * set, its declared field. It keeps a copy of the configuration for the name getters and for
 * StatTask's column titles.
 */
package com.telsanex.monitor.memory.stat.value;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.monitor.memory.Environment;

import java.lang.reflect.Field;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 值计算配置
 * ValueConfig.java
 * 
 */
public abstract class ValueConfig {
	
	/**
	 * 监控日志
	 */
	public static final Logger log=Logger.getLogger("com.telsanex.timerMoon");
	
	Properties props;
	
	protected Class c;
	/** f 表示配置属性需要调用的类的字段 */
	protected Field f;
	
	public void confire(Properties p) throws PosonException{
		// The configuration is copied only on the first call; later calls re-resolve c and f from
		// the new properties but keep the first copy.
		if(props==null){
			props=new Properties();
			props.putAll(p);
		}
		String cname=p.getProperty(Environment.cname);
		c=ReflectUtilPoson.findClass(cname);
		String pname=p.getProperty(Environment.pname);
		try {
			// A missing or empty pname leaves f as it was. A failed field lookup becomes a
			// PosonException whose message names the field and the class.
			if(pname!=null&&pname.length()>0){
				f=c.getDeclaredField(pname);
				return;
			}
		} catch (SecurityException e) {
			throw new PosonException("", "配置的属性 ["+pname+"] 在 类 "+cname+" 中不可访问！", e);
		} catch (NoSuchFieldException e) {
			throw new PosonException("", "配置的属性 ["+pname+"] 在 类 "+cname+" 中没有定义！", e);
		}
		
		
		
	}
	
	

	/**
	 * @return the props
	 */
	public Properties getProps() {
		return props;
	}
	
	



	/**
	 * @param props the props to set
	 */
	public void setProps(Properties props) {
		this.props = props;
	}




	public String getCname(){
		return props.getProperty(Environment.cname);
	}
	
	public String getPname(){
		return props.getProperty(Environment.pname);
	}
	
	public String getPMethod(){
		return props.getProperty(Environment.pMethod);
	}
	
}
