/*
 * Base for per-type cache managers that keep FutureProxy entries in a JCS region under the key
 * objdes + id. A read re-checks the cache under a per-manager lock and, if no proxy is found,
 * stores a new empty one with putSafe; the value returned comes from fp.load(this, id). Subclasses
 * supply loadVObj and storeVObj, and updateCache stores through storeVObj and then caches the
 * object under the returned id. ConfigCacheHelper sets the region and prefix before use.
 */
package com.telsanex.common.cache1;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.future.FutureProxy;
import com.telsanex.common.et.CacheException;

import org.apache.jcs.JCS;
import org.apache.jcs.access.exception.ObjectExistsException;
import org.apache.log4j.Logger;

/**基本对象封装管理类
 */
public  abstract class BaseObjManager implements ObjManager{
	
	public static final Logger log = Logger.getLogger(BaseObjManager.class);
	
  /**
   * Region used by every cache call here; null until setCache is called.
   */
  protected JCS cache;

  /**
   * Prefix joined to each id to form the cache key; prefix "user_" with id "7" gives "user_7".
   */
  private String objdes=null;
  private String displayName;
  private String cacheRegion;
  
  /**
   * Lock owned by each instance, so it serialises proxy creation within one manager only.
   */
  private  Object roadLock = new Object();
  
  
  
  /**
 * @return the cacheRegion
 */
public String getCacheRegion() {
	return cacheRegion;
}
/**
 * @param cacheRegion the cacheRegion to set
 */
public void setCacheRegion(String cacheRegion) {
	this.cacheRegion = cacheRegion;
}
/**
 * @return the displayName
 */
public String getDisplayName() {
	return displayName;
}
/**
 * @param displayName the displayName to set
 */
public void setDisplayName(String displayName) {
	this.displayName = displayName;
}

public String getObjdes() {
	return objdes;
}
public void setObjdes(String objdes) {
	this.objdes = objdes;
}

public JCS getCache() {
	return cache;
}
public void setCache(JCS cache) {
	this.cache = cache;
}

public  final Object getVObj(String id) throws PosonException{
	return getVObj(id, true);
}
 /**根据参数值加载一个对象. 
   * 
   * @param id
   * @param fromCache 是否先从缓存系统中查找
   * @exception PosonException
   *                如果从缓存系统加载错误，抛出此异常。
   */
	protected  Object getVObj(String id,boolean fromCache) throws PosonException{
	    String keyId=objdes+id;

	    try {
	        
	        FutureProxy fp=null;
	        if(fromCache){
	        	// This early result is replaced by the second lookup inside the lock, so a hit
	        	// here still takes the lock.
	        	fp=(FutureProxy) cache.get(keyId);
	        }
	        
	    	  synchronized(roadLock){//线程同步
	    		 if(fromCache){
		    	    fp=(FutureProxy) cache.get(keyId);
		    	  }
		    	   // When fromCache is false, fp is always null here, so a fresh empty proxy
		    	   // replaces whatever the region held for this key.
		    	   if (fp == null) {
			    	// 如果对象不在缓存器中，则创建代理对象，加入缓存器。
			    	  
			          fp=new FutureProxy(false,id,null);//创建一个空的FutureProxy
			          
			          //将新创建的FutureProxy加入缓存
			          //如果已被其它线程加入，则返回已存在的FutureProxy
			          fp=InitsynchronizedCache(fp, id);
			          
			          
			    	   }
	    	  }
	  		
	      		// load runs after the lock is released, so one slow load does not hold roadLock
	      		// while it runs.
	      		return (Object)fp.load(this, id);
	     
	    } catch (PosonException e) {//捕捉自定义异常
	        throw e;
	    }
}  

	public  final void updateCache(Object vObj) throws CacheException {
		try {
			// storeVObj decides the id. Any failure, including a null object rejected by
			// initCache, is logged and rethrown as CacheException.
			String id=storeVObj(vObj);
			initCache( vObj, id);
		} catch (Exception e) {
			log.error("",e);
			throw new CacheException( "",
				"存储缓存对象出错:" + (vObj==null?"":vObj.getClass().getName()), e);
		}
	}  
	
	 public final void removeCache(String id) throws CacheException{
		    try {
		        
		    	String keyId=objdes+id;
		    	// A null id leaves the cache untouched.
		    	if(id!=null){
		    	   cache.remove(keyId);
		    	}
		    } catch (Exception e) {
		    	log.error("",e);
				throw new CacheException( "", "清除存储缓存对象出错:",  e);		      
		    }
	 }
	  
    private   FutureProxy InitsynchronizedCache(FutureProxy vObj,String id) throws PosonException {
    	
    	if (vObj == null) {
    		       throw new CacheException("10100055","load 缓存对象为空:[iddesc="+this.getObjdes()+id+"]" + (vObj==null?"":vObj.getClass().getName()), null);   
    		      } 
    	   String keyId=objdes+id;
    	   

    	   try{
    		   if(id!=null){
    		    	   // Removing first lets putSafe succeed unless another thread stores the key
    		    	   // in between. That case lands in the catch below, which returns the other
    		    	   // thread's proxy.
    		    	   cache.remove(keyId);
    		    	}
     		   //对象已存在时抛出ObjectExistsException
			   cache.putSafe(keyId,vObj);
			   return vObj;
    	   }catch (ObjectExistsException eie) {
			      // 这一般是同时进行的多个更新，只需要重新读取一次，以后就进入缓存系统中了。
			      return (FutureProxy)cache.get(keyId);
			}catch (Exception e) {
			      log.error("",e);
			      throw new CacheException("", "存储缓存对象出错:" + (vObj==null?"":vObj.getClass().getName()), e);   
			 }
    }
	
      protected  void initCache(Object vObj,String id) throws CacheException{
		try {
			FutureProxy vObjProxy=null;
			  if (vObj == null) {
	  		       throw new CacheException("10100055","load 缓存对象为空:[iddesc="+this.getObjdes()+id+"]" + (vObj==null?"":vObj.getClass().getName()), null);   
	  		      } 
			// A FutureProxy is stored unchanged; anything else is wrapped in a proxy built with
			// true, whereas getVObj builds its empty one with false.
			if(vObj instanceof FutureProxy){
				vObjProxy=(FutureProxy)vObj;
			}else{
				vObjProxy=new FutureProxy(true,id,vObj);
			}
		    String keyId=objdes+id;
		    if(id !=null){
		    	   cache.remove(keyId);
		    	}
		    cache.put(keyId,vObjProxy);
		} catch (Exception e) {
			log.error("",e);
			throw new CacheException( "", "存储缓存对象出错:" + (vObj==null?"":vObj.getClass().getName()), e);
		}
	} 
	
	
}
