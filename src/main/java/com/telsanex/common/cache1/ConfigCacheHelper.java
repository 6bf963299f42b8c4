/*
 * Keeps a static registry of BaseObjManager instances keyed by class name and routes object
 * lookups and removals to them. Each entry in /cache.properties maps a manager class name to
 * "region,prefix[,displayName]". Loading an entry creates the class reflectively, attaches the
 * named JCS region, and sets the region name, prefix and display name. reInit runs once when the
 * class loads; getManager builds a manager that is missing from the registry from the same
 * properties on demand.
 */
package com.telsanex.common.cache1;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;
import com.telsanex.common.et.CacheException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.util.SystemOutPrintln;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.jcs.JCS;
import org.apache.jcs.engine.control.CompositeCacheManager;
import org.apache.log4j.Logger;

/**通过配置加载对象管理类
 */
public abstract class ConfigCacheHelper {
	private static final Logger log = Logger
			.getLogger(ConfigCacheHelper.class);
	
	private static Properties pros = null;// 加载的缓存配置文件

	private static Map managers;// 已加载的缓存容器管理类

	/**
	 * 初次加载缓存对象配置
	 */
	static {
		// A failure here is only printed, leaving managers null, so a later successful reInit is
		// needed before lookups work.
		if (pros == null) {
			try {
				reInit();
			} catch (ConfigException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 重新加载所有缓存配置
	 * 
	 * @throws ConfigException
	 */
	public synchronized static void reInit() throws ConfigException {
		pros = new Properties();
		try {
			// If /cache.properties cannot be loaded, the reload stops with ConfigException
			// 10100025 before JCS is configured or any manager is built.
			pros.putAll(CfgUtil.loadcfgResourceTo("/cache.properties"));//加载缓存对象配置文件，以对象名作为关键词
			System.out.println(pros.size());
		} catch (Exception e1) {
			e1.printStackTrace();
			log.error("配置web缓存错误-----01", e1);
			throw new ConfigException("10100025",
					"配置web缓存错误:[file=/cache.properties]", e1);
		}
		Properties pccf = new Properties();
		// Any failure in this block, including loading /cache.ccf, is only logged, and managers
		// are still built afterwards.
		try {
			try {
				JCS.getInstance("");
			} catch (Throwable e) {
				e.printStackTrace();
			}
			System.out.println("loadding cache.ccf from lib asStream ...");
			pccf.putAll(CfgUtil.loadcfgResourceTo("/cache.ccf"));//加载缓存对象池配置文件，以对象池名作为Key
			SystemOutPrintln.println(pccf);
			CompositeCacheManager.getInstance().configure(pccf);
		} catch (Throwable e1) {
			log.error("配置web缓存错误----02", e1);
		}
		
		// The empty map is published before the loop fills it, so a lookup during a reload can
		// miss and fall through to getAndInitManager.
		managers = new Hashtable(pros.size());//创建一个缓存对象管理Map
		SystemOutPrintln.println(pros);
		for (final Iterator it =pros.keySet().iterator() ; it.hasNext();){//迭代加载读入的缓存配置文件
			
			String key = (String) it.next();//对象名
			String value = (String) pros.getProperty(key);//对象池名，对象描述
			try {
				// "com.x.UserMgr=userRegion,user_,Users" gives region userRegion, prefix user_ and
				// display name Users; with only two parts the display name is the prefix. A
				// failure for one entry, such as a value without a comma, is logged and only that
				// manager is skipped.
				String vals[] = value.split(",");//过滤（对象池名，对象描述）
				//实例化缓存管理对象
				BaseObjManager bo = (BaseObjManager) ReflectUtilPoson.newInstance(key);
				System.out.println(vals[0]);
				System.out.println(bo);
				bo.setCache(getJCSinit(vals[0]));//注册对象与对象池的关系
				bo.setCacheRegion(vals[0]);//注册对象与对象池的关系
				bo.setObjdes(vals[1]);//设定对象描述
				if(vals.length >2){
					bo.setDisplayName(vals[2]);//设定对象显示名称
				}else{
					bo.setDisplayName(vals[1]);
				}
				managers.put(key, bo);//注册对象名与管理类
			} catch (Throwable e) {
				log.error("配置web缓存错误-----03", e);
			}

		}
	}
	
	/**
	 * 初始化加载单独对象缓存配置
	 */
	public final static BaseObjManager getAndInitManager(String key){
		// Each call creates a new instance and replaces any registered one. It returns null when
		// the key is absent from the loaded properties or when building fails.
		String value = (String) pros.getProperty(key);
		if(value !=null){
			try {
				String vals[] = value.split(",");
			
				BaseObjManager bo = (BaseObjManager) ReflectUtilPoson.newInstance(key);
				System.out.println(vals[0]);
				System.out.println(bo);
			
				bo.setCache(getJCSinit(vals[0]));
				bo.setCacheRegion(vals[0]);
				bo.setObjdes(vals[1]);
				if(vals.length >2){
					bo.setDisplayName(vals[2]);
				}else{
					bo.setDisplayName(vals[1]);
				}
				
				managers.put(key, bo);
				return bo;
				
			} catch (Throwable e) {
				log.error("配置web缓存错误-----03", e);
				return null;
			}
		}
		return null;
	}

	/**
	 * 根据名称获取缓存容器
	 * 
	 * @param cacheName
	 * @return
	 * @throws Exception
	 */
	public final static JCS getJCSinit(String cacheName) throws Exception{
		try {
			return JCS.getInstance(cacheName);
		} catch (Exception e) {
			throw new Exception("find cacheArea error[name=" + cacheName + "]",
					e);
		}
	}

	/**
	 * 根据标识及管理类获取一个缓存对象,
	 * 
	 * @throws PosonException
	 */
	public final static Object getVObj(String id, String mcName)
			throws PosonException {
		// getManager may build the manager lazily; a name that is not configured ends in
		// CacheException 10100055.
		BaseObjManager bo=getManager(mcName);
		
		if (bo != null) {//根据对象名获得一个管理类实例
			return bo.getVObj(id);//从对象中根据指定的标识获得一个缓存对象
		} else {
			throw new CacheException("10100055","缓存容器没有配置 [vObjManager.class="
					+ mcName + "],[id=" + id + "]");
		}
	}
    public final static BaseObjManager getManager(String mcName){
    	BaseObjManager bo = (BaseObjManager) managers.get(mcName);//根据对象名获得一个管理类实例
		if(bo ==null){
			bo=getAndInitManager(mcName);
		}
    	return bo;
    }
	/**
	 * 根据标识及类获取一个缓存对象
	 * 
	 * @throws PosonException
	 */
	public final static Object getVObj(String id, Class mcClass)
			throws PosonException {
		// Looks up by fully qualified class name, the same key /cache.properties uses, and unlike
		// the String overload turns a null result into CacheException.
		Object o= getVObj(id, mcClass.getName());

		if (o == null) {
			throw new CacheException("10100055","load 缓存对象为空 [vObjManager.class="
					+ mcClass.getName() + "],[id=" + id + "]");
			}
		return o;
	}

	/**
	 * 清除指定标识的缓存对象
	 * 
	 * @param id
	 * @param mcClass
	 * @throws PosonException
	 */
	public final static void removeVObj(String id, Class mcClass)
			throws PosonException {
		// Unlike getManager, removal builds no missing manager, so an unregistered class is
		// ignored without error.
		BaseObjManager bo = (BaseObjManager) managers.get(mcClass
				.getName());
		if (bo != null) {
			bo.removeCache(id);
		}
	}

	/**
	 * 清除指定标识的缓存对象
	 * 
	 * @param id
	 * @param mcName
	 * @throws PosonException
	 */
	public final static void removeVObj(String id, String mcName)
			throws PosonException {
		BaseObjManager bo = (BaseObjManager) managers
				.get(mcName);
		if (bo != null) {
			bo.removeCache(id);
		}

	}

}
