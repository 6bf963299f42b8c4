/*
 * Loads classes child-first: a class this loader has not yet defined is read through LoaderHepler
 * and defined here. Only when that throws ClassNotFoundException is the parent loader asked.
 */
package com.telsanex.classLoader;

/**
 * 类加载器：先从系统属性 POSON_CLASS_PATH 指定的目录自行加载类（每个加载器各自定义一份），
 * 找不到时委托给父级加载器。
 */
public class PosonClassLoader extends ClassLoader {

	public PosonClassLoader() {
		super(PosonClassLoader.class.getClassLoader());
	}

	protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
		Class c = findLoadedClass(name);
		if (c == null) {
			try {
				c = findClass(name);
			} catch (ClassNotFoundException e) {
				c = getParent().loadClass(name);
			}
		}
		if (resolve)
			resolveClass(c);
		return c;
	}

	protected Class findClass(String name) throws ClassNotFoundException {
		// The binary name a.b.C becomes the resource path a/b/C.class.
		byte[] bytes = LoaderHepler.findResource(name, name.replace('.', '/') + ".class");
		return defineClass(name, bytes, 0, bytes.length);
	}
}
