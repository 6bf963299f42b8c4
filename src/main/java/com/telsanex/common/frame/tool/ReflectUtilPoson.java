/*
 * Resolves class names to Class objects and instances. Lookups try the thread context class loader
 * first, then fall back to Class.forName, either plain or with a given loader. Failures are
 * printed and rethrown as ConfigException with code Config00012. The namespace variants first map
 * a key to a class name through NameSpaceDefine.
 */
package com.telsanex.common.frame.tool;

import com.telsanex.classLoader.HotClassLoader;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.control.util.DefaultService;

import java.io.Serializable;

public class ReflectUtilPoson  implements Serializable{


	public final static String getObjectClassName(Object o){
		if(o!=null)	
			return o.getClass().getName();
		// A null argument gives the literal text "null", not a null reference.
		return "null";
	}
	
	/**
	 * 是否为某个对象的子类
	 * @param child
	 * @param superc
	 */
	public final static boolean isSuperClass(Class child,Class superc){
		// Object counts as a superclass of everything. Otherwise the walk starts at child's direct
		// superclass and stops before Object, so child itself and interfaces never match. For
		// example, child ArrayList with superc AbstractList matches on the first step. If child is
		// Object or an interface, getSuperclass returns null and the loop throws
		// NullPointerException.
		if(superc.equals(Object.class)) return true;
		for(Class pa1 = child.getSuperclass();!pa1.equals(Object.class);pa1 = pa1.getSuperclass()){
				if(pa1.equals(superc))
				{
					return true; 
				}
		}
		return false;
	}
	
	/**
	 * 根据字符串产生实现类
	 * @param className
	 * @throws PosonException
	 */
	public final static Class findClass(String className) throws PosonException{
		    ClassLoader   contextClassLoader   =   Thread.currentThread().getContextClassLoader(); 
			try
			{
				// The context loader receives the untrimmed name; any Throwable from it is ignored
				// so that the trimmed Class.forName fallback runs.
				if(contextClassLoader!=null){
					return contextClassLoader.loadClass(className);
				}
			}
			catch (Throwable e)
			{
				// 忽略，改用 Class.forName 查找
			}
            try{
            	return Class.forName(className.trim());}
            catch(Exception e){
            	e.printStackTrace();
            	throw new ConfigException("Config00012","查找配置中定义的实现类发生错误,classname="+className,e);
            }
	}
	/**
	 * 根据字符串产生实现类
	 * @param className
	 * @param loader 类加载器
	 * @throws PosonException
	 */
	public final static Class findClass(String className,ClassLoader loader) throws PosonException{
		try{
			// A HotClassLoader is used directly, with class initialization. Any other loader is
			// tried only after the context loader fails. A null loader falls back to the
			// single-argument findClass. A ConfigException raised there is caught by the outer
			// handler and wrapped again.
			if(loader instanceof HotClassLoader){
				
				 if(loader!=null)	{
					 return  Class.forName(className.trim(), true,loader);}else {return findClass(className);} 
			}
		    else {	
		    	try
				{
		    	ClassLoader   contextClassLoader   =   Thread.currentThread().getContextClassLoader(); 
              
				
					if(contextClassLoader!=null){
						return contextClassLoader.loadClass(className);
					}
				}
				catch (Throwable e)
				{
					// 忽略，改用传入的类加载器查找
				}
					if(loader!=null)	{
						 return  Class.forName(className.trim(), true,loader);}else {return findClass(className);} }
					    	
		}catch (Throwable e) {
			e.printStackTrace();
			throw new ConfigException("Config00012","查找配置中定义的实现类发生错误,classname="+className,e);
		}
	}
	
	/**
	 * 利用类生成对象
	 * @param aClass
	 * @throws PosonException
	 */
     public final static  Object newInstance(Class aClass) throws PosonException
    {
    	try{
    	// Class.newInstance requires an accessible no-argument constructor. Any failure is wrapped
    	// in ConfigException.
    	return  aClass.newInstance();}
    	catch(Exception e){
    		e.printStackTrace();
    		throw new ConfigException("Config00012","load配置中定义的实现类发生错误,classname="+aClass.getName(),e);
    	}
    }
	
     public final static Object newInstance(String className,ClassLoader loader) throws PosonException
     {
    	 return newInstance(findClass(className,loader));
     }
	
	/**
	 * 根据字符串生成对象
	 * @param className
	 * @throws PosonException
	 */
	public final static Object newInstance(String className) throws PosonException
    {
    	return newInstance(findClass(className));
     }
	
	
	public final static  Object newInstance(String className,Class[] clas,Object[] value) throws PosonException
    {
    	try{
    	// The constructor is chosen by an exact match on the types in clas, and value supplies the
    	// arguments in the same order.
    	return   findClass(className).getConstructor(clas).newInstance(value);}
    	catch(Exception e){
    		e.printStackTrace();
    		throw new ConfigException("Config00012","load配置中定义的实现类发生错误,classname="+className+",method type="+clas.getClass().getName(),e);
    	}
    }
	
	
	/**
	 * 根据key查找实现类
	 * @param nameKey
	 * @throws PosonException
	 */
	public final static Class    findNameSpaceClass(String nameKey) throws PosonException{
		// The key is first translated to a class name, which then goes through the context-loader
		// lookup.
		return findClass(NameSpaceDefine.getNameDefine(nameKey));
	}

	/**
	 * 根据key得到实现类的对象
	 * @param nameKey
	 * @throws PosonException
	 */
	public final static Object   newInstanceNameSpace(String nameKey) throws PosonException{
    	return newInstance(findNameSpaceClass(nameKey));
	}
	public static void main(String[] args) {
     	new DefaultService();
	}
	

}
