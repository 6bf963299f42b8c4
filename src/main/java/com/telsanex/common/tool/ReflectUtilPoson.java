/*
 * Reflection helpers that load classes by name, create instances and test class ancestry. Failures
 * print their stack trace and are wrapped in a PosonException with code Config00012. Instances can
 * come from a class, a class name, a name with a class loader, a name plus constructor argument
 * types, or a key resolved through NameSpaceDefine.
 */
package com.telsanex.common.tool;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;

import java.io.Serializable;
import java.lang.reflect.Constructor;

public class ReflectUtilPoson implements Serializable {
	/**
	 * 描述：获取对象的类名，对象为空时返回"null"
	 */
	public final static  String getObjectClassName(Object o){
		if(o!=null) return o.getClass().getName();
		return "null";
	}

	/**
	 *		判断一个类是否另一个类的子类
	 */
	public final static boolean isSuperClass(Class child,Class superc){
		// Walks only superclasses starting from child's parent and ignores interfaces.
		// isSuperClass(Integer.class, Number.class) meets Number and returns true, while
		// isSuperClass(Number.class, Number.class) reaches Object at once and returns false.
		if(superc.equals(Object.class)) return true;
		Class parent = child.getSuperclass();
		while(!parent.equals(Object.class)){
			if(parent.equals(superc)) return true;
			parent = parent.getSuperclass();
		}
		return false;
	}

	public final static Class findClass(String className)  throws PosonException{
		try{
			// The name is trimmed, so surrounding whitespace in a configured value does not stop
			// the lookup.
			return Class.forName(className.trim());
		}catch(Exception e){
			e.printStackTrace();
			throw new PosonException("Config00012","查找配置中定义的实现类发生错误,classname="+className,e);
		}
	}
	
	public final static Class findClass(String className,ClassLoader loader)  throws PosonException{
		try{
			// A null loader falls back to the one-argument version and its default Class.forName
			// lookup.
			if(loader!=null){
				return Class.forName(className.trim(),true,loader);
			}else
			return findClass(className);
		}catch(Exception e){
			e.printStackTrace();
			throw new PosonException("Config00012","查找配置中定义的实现类发生错误,classname="+className,e);
		}
	}

	public final static Object newInstance(Class aClass)  throws PosonException{
		try{
			// Needs an accessible no-arg constructor.
			return  aClass.newInstance();
		}catch(Exception e){
			e.printStackTrace();
			throw new PosonException("Config00012","load配置中定义的实现类发生错误,classname="+aClass.getName(),e);
		}
	}	
	
	public final static Object newInstance(String className,ClassLoader loader)  throws PosonException{
			return  newInstance(findClass(className,loader));
	}	
	
	public final static Object newInstance(String className)  throws PosonException{
			return  newInstance(findClass(className));
	}
	/**
	 *		通过class 初始化一个实体
	 *
	 */
	public final static Object newInstance(String className,Class[] clas,Object[] value)  throws PosonException{
		try{
			// clas must exactly match a public constructor's parameter types, and value gives the
			// arguments in the same order.
			Constructor ct = findClass(className).getConstructor(clas);
			return  ct.newInstance(value);
		}catch(Exception e){
			e.printStackTrace();
			throw new PosonException("Config00012","load配置中定义的实现类发生错误,classname="+className+",method type="+clas.getClass().getName(),e);
		}
	}
	
	public final static Class findNameSpaceClass(String nameKey) throws PosonException{
		return findClass(NameSpaceDefine.getNameDefine(nameKey));
	}
	
	public final static Object newInstanceNameSpace(String nameKey)  throws PosonException{
		return  newInstance(findNameSpaceClass(nameKey));
	}	
}
