package com.telsanex.classLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 类加载器，只自行加载指定列表中的类，其余委托给父级加载器。
 */


public class HotClassLoader  extends ClassLoader {
	protected static Logger log = Logger.getLogger(HotClassLoader.class);

	public HotClassLoader(final ClassLoader parent, final String[] classes)
	{
		this(parent, Arrays.asList(classes));
	}

	/**
	 * The names are copied into canLoaders. Field initializers run after super() and before this
	 * body, so the list already exists here. started is set so that findClass does not reject
	 * every name.
	 */
	public HotClassLoader(final ClassLoader parent, final List classes) {
		super(parent);
		this.parent = getParent();
		this.system = getSystemClassLoader();
		

		started = true;
		canLoaders.addAll(classes);
	}
/**
 * Affects only later loads; a class already defined here stays cached. Repeated names are not
 * added twice.
 */
public void addNeed(String needClass){
	if(!canLoaders.contains(needClass))
	canLoaders.add(needClass);
}
	// ===================================================== Instance Variables

	/**
	 * Has this component been started?
	 */
	protected boolean started = false;

	/**
	 * The parent class loader.
	 */
	protected ClassLoader parent = null;

	/**
	 * The system class loader.
	 */
	protected ClassLoader system = null;

	// ------------------------------------------------------------- Properties
	private Hashtable loadeds = new Hashtable();// 已经加载的类
	private List canLoaders = new ArrayList();// 可以加载的类的名称

	/**
	 * 从已装载类的记录中按类名查找，只读不写
	 */
	public Class loadedClassPoson(String name) {
		return (Class) loadeds.get(name);
	}

	/**
	 * 根据classPath 定义class 并没有加载该类
	 */
	public Class loadClassPoson(String name) throws ClassNotFoundException {
		// Names must match exactly; there is no package-prefix matching.
		if (!validate(name))
			throw new ClassNotFoundException(name);
		if (loadeds.containsKey(name)) {
			return (Class) loadeds.get(name);
		}
		String tempPath = name.replace('.', '/');
		String classPath =tempPath + ".class";
		Class c;

		// The package is defined first so that getPackage finds it for the new class.
		// IllegalArgumentException means it was already defined.
		synchronized (this) {
			String packageName = null;
			int pos = name.lastIndexOf('.');
			if (pos != -1)
				packageName = name.substring(0, pos);
			Package pkg = null;
			if (packageName != null) {
				pkg = getPackage(packageName);
				// Define the package (if null)
				if (pkg == null) {
					try {
						definePackage(packageName, null, null, null, null, null,
								null, null);
					} catch (IllegalArgumentException e) {
						// Ignore: normal error due to dual definition of package
					}
					pkg = (getPackage(packageName));
				}
			}
			
			//加载 class 的 byte-code    
			byte[] bytes  = LoaderHepler.findResource(name,classPath);
			 //定义类
			c = defineClass(name, bytes, 0, bytes.length);  
		}

		// The cache makes later calls return the same Class. Defining the same name twice in one
		// loader throws LinkageError.
		loadeds.put(name, c);
		return c;

	}

	/**
	 * 验证 name类名是否可以被加载
	 * 
	 * @param name
	 * @return
	 */
	protected boolean validate(final String name) {
		if (name == null)
			return (false);
		return canLoaders.contains(name);
	}

	// ----------------------------------------------------- Methods

	/**
	 * 查找本加载器已加载的类，找不到时抛出 ClassNotFoundException。
	 *
	 * @param name Name of the class to be loaded
	 * @throws ClassNotFoundException if the class was not found
	 */
	public Class findClass(final String name) throws ClassNotFoundException {

		if (log.isDebugEnabled())
			log.debug("    findClass(" + name + ")");

		if (!started) {
			throw new ClassNotFoundException(name);
		}

		Class clazz = null;
		try {
			try {
				clazz = findLoadedClass(name);
			} catch (Throwable e) {
			}// ignore

			if (clazz == null) {
				try {
					synchronized(this){
						// ClassLoader.findClass by default always throws ClassNotFoundException,
						// so only classes from findLoadedClass come back from here.
						clazz = super.findClass(name);
					}
				} catch (Throwable e) {
				}//ignore
			}

			if (clazz == null) {
				if (log.isDebugEnabled())
					log.debug("    --> Returning ClassNotFoundException");
				throw new ClassNotFoundException(name);
			}
		} catch (ClassNotFoundException e) {
			throw e;
		}
		return (clazz);
	}

	/**
	 * Load the class with the specified name without resolving it.
	 *
	 * @param name Name of the class to be loaded
	 * @throws ClassNotFoundException if the class was not found
	 */
	public Class loadClass(final String name)
			throws ClassNotFoundException {

		return loadClass(name, false);
	}

	/**
	 * Load the class with the specified name: first from the cache, then
	 * via <code>findClass</code>, then as a hot-loaded class if it is listed,
	 * and finally through the parent (or system) class loader.
	 *
	 * @param name Name of the class to be loaded
	 * @param resolve If <code>true</code> then resolve the class
	 * @throws ClassNotFoundException if the class was not found
	 */
	public Class loadClass(final String name, final boolean resolve)
			throws ClassNotFoundException {

		if (log.isDebugEnabled())
			log.debug("loadClass(" + name + ", " + resolve + ")");
		Class clazz = null;

		// (0) Check our previously loaded class cache
		clazz = findLoadedClass(name);
		if (clazz != null) {
			if (log.isDebugEnabled())
				log.debug("  Returning class from cache");
			if (resolve)
				resolveClass(clazz);
			return (clazz);
		}

		// Unless a subclass overrides findClass, this finds nothing beyond step (0).
		try {
			clazz = findClass(name);
		} catch (ClassNotFoundException e) {
		}
		if (clazz != null) {
			if (log.isDebugEnabled())
				log.debug("  Returning class from cache");
			if (resolve)
				resolveClass(clazz);
			return (clazz);
		}

		// (1) 加载热加载列表中的类
		try {
			// Listed names are defined here before the parent is asked, so they get this loader
			// even when the parent could load them. Their Class differs from the parent's copy,
			// and instances do not cast across the two.
			if (clazz==null&&validate(name)) {
				clazz = loadClassPoson(name);
				if (clazz != null) {
					//已经定义好了 直接转载即可
					if (resolve)
						resolveClass(clazz);
					return (clazz);
				}
			}

			// (2) 父类 加载器
			ClassLoader loader = parent;
			// A null parent means delegation goes to the system loader.
			if (loader == null)
				loader = system;
			clazz = loader.loadClass(name);
			if (clazz != null) {
				if (resolve)
					resolveClass(clazz);
				return (clazz);
			}
		} catch (ClassNotFoundException e) {
			// A ClassNotFoundException for a listed name, such as a missing class file, lands here
			// and skips the parent. That name is then reported as not found.
			;
		}
		if (clazz == null) {
			throw new ClassNotFoundException(name);
		}
		return (clazz);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\nclasses 根目录 ：").append(
				System.getProperty("POSON_CLASS_PATH"));

		sb.append("\n 热加载的类包括 ：");
		for (int i = 0; i < canLoaders.size(); i++) {
			sb.append("\n ").append(canLoaders.get(i));
		}

		return sb.toString();
	}

}
