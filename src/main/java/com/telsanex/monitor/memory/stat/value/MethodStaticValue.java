/*
 * Reads a monitored value by calling a no-argument declared method on the configured class, named
 * by pMethod. get logs and returns null on failure.
 */
package com.telsanex.monitor.memory.stat.value;

import com.telsanex.common.PosonException;
import com.telsanex.monitor.memory.Environment;

import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 通过方法获取对应的静态属性值
 * 为空做了处理
 * MethodStaticValue.java
 *
 */
public class MethodStaticValue extends ValueConfig implements Value{
	
	/**
	 * 获取静态方法的属性值,该静态方法的对应的返回值必须是对应于【pname】
	 * 可能返回空值
	 */
	private Method pMethod;
	
	
	

	public Object  get(){
		try {
			
			// A null receiver only suits a static method; any failure, including pMethod not yet
			// set, is caught here.
			return pMethod.invoke(null, null);
		} catch (Throwable e) {
			log.error("通过方法[method="+getPMethod()+"]获取类[class="+getCname()+"]的静态属性错误 ",e);
			return null;
		} 
		
	}
	
	
	public void confire(Properties p) throws PosonException{
		try{
			super.confire(p);
		}catch(Throwable e){
			String method=p.getProperty(Environment.pMethod);
			try {
				pMethod=c.getDeclaredMethod(method, null);
			} catch (SecurityException e1) {
				throw new PosonException("", "", e1);
			} catch (NoSuchMethodException e1) {
				throw new PosonException("", "", e1);
			}
			throw e;
		}
		
			// The method is looked up only after super.confire has set c; lookup errors are
			// wrapped in PosonException.
			String property=p.getProperty(Environment.pMethod);
			try {
				pMethod=c.getDeclaredMethod(property, null);
			} catch (SecurityException e) {
				throw new PosonException("", "", e);
			} catch (NoSuchMethodException e) {
				throw new PosonException("", "", e);
			}
			
		
		
		
	}


	
}
