/*
 * Reloads single entries of JCS caches and starts an RMI-backed remote cache server. reLoadCache
 * reads the FutureProxy stored under a key and finds its manager class. It marks the cacheName/key
 * pair in a shared map so only one thread reloads that pair at a time. It then builds and loads a
 * new proxy for the id part of the key and swaps it into the cache, reporting the outcome as one
 * of the RELOAD_* codes. initRemoteCacheServer takes a registry port from the given properties,
 * creates an RMI registry on the local address and starts the JCS remote cache server against
 * cache.ccf.
 */
package com.telsanex.common.cache1.jcs;

import com.telsanex.common.cache1.BaseObjManager;
import com.telsanex.common.cache1.ConfigCacheHelper;
import com.telsanex.common.cache1.future.FutureProxy;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.jcs.JCS;
import org.apache.jcs.auxiliary.remote.server.RemoteCacheServerFactory;
import org.apache.jcs.engine.behavior.ICacheElement;
import org.apache.log4j.Logger;

/**
 * 配置CACHE的重新加载及远程缓存服务启动
 */
public abstract class CacheConfigHelper {
	public static Logger log = Logger.getLogger(CacheConfigHelper.class);
	/**
	 * Holds "cacheName%%key" markers for reloads in progress; a marker is added before loading and
	 * removed in a finally block, so a failed load never leaves the pair blocked.
	 */
	private static Map currLoadMap = new ConcurrentHashMap();
	private static Object lock = new Object();
	/**
	 * Result codes of reLoadCache: -1 on any exception, 0 after replacement, 1 when the key has no
	 * element, 2 when the element carries no manager class, 3 when another thread is already
	 * reloading the same pair.
	 */
	public static int RELOAD_FAIL = -1;
	public static int RELOAD_SUCCESS = 0;
	public static int RELOAD_NO_E = 1;
	public static int RELOAD_NO_M = 2;
	public static int RELOAD_IS_LOADING = 3;
	
	
	
	/**
	 * The old entry stays in place until the new proxy has loaded, so a failed load keeps serving
	 * the previous value.
	 */
	@SuppressWarnings("unchecked")
	public static int reLoadCache(String cacheName,String key){
		JCS jcs = null;
		try{
			jcs = JCS.getInstance(cacheName);
			ICacheElement element = jcs.getCacheElement(key);
			// Nothing to reload and nothing changed in the cache.
			if(element==null) return RELOAD_NO_E;
			// A value that is not a FutureProxy raises ClassCastException, which the outer catch
			// turns into RELOAD_FAIL.
			FutureProxy fp = (FutureProxy) element.getVal();
			
			Class managerClass = fp.getManagerClass();
			// Without a manager the entry cannot be rebuilt, so it is dropped instead.
			if(managerClass==null){
				jcs.remove(key);
				return RELOAD_NO_M;
			}

			//同一cacheName单类型,非线程安全，加入并发残余数据过滤机制
			String mapKey = new StringBuilder(String.valueOf(cacheName)).append("%%").append(key).toString();
			// Cheap check without the lock; the recheck inside the lock stops two threads that
			// both passed it from each registering the same pair.
			if(currLoadMap.containsKey(mapKey)) return RELOAD_IS_LOADING;
			synchronized (lock) {
				if(currLoadMap.containsKey(mapKey)) return RELOAD_IS_LOADING;
				else currLoadMap.put(mapKey, key);
			}
			
			try{
			BaseObjManager manager = ConfigCacheHelper.getManager(managerClass.getName());
			int length=0;
			// The prefix length to strip from the key: with a manager prefix "USER" and key
			// "USER123", length is 4 and keyId becomes "123"; a null prefix with a key such as
			// "null123" also strips 4; a null prefix with any other key throws, ending in
			// RELOAD_FAIL.
			if(manager.getObjdes()==null&&key.startsWith("null")){
				length = 4;
			}else{
				length = manager.getObjdes().length();
			}
			//得到ID值
			String keyId = key.substring(length);

			// Loading happens before the old entry is touched, so an exception here leaves the
			// cache unchanged.
			FutureProxy newfp=new FutureProxy(false,keyId,null);
			newfp.load(manager, keyId);
			
				//先移除
				if(key!=null) jcs.remove(key);
				// JCS putSafe rejects a key that is already present, which is why the remove comes
				// first.
				jcs.putSafe(key, newfp);
				
			}finally{
				// Runs on success and on failure so later reloads of the pair are not refused as
				// RELOAD_IS_LOADING.
				synchronized(lock){
					currLoadMap.remove(mapKey);
				}
			}
			
			return RELOAD_SUCCESS;
		}catch(Exception e){
			// Failures are logged with the cache name and key rather than rethrown.
			log.error(new StringBuilder(String.valueOf(cacheName)).append(",").append(key)
				.append(": 加载失败！").toString(), e);
		}
		return RELOAD_FAIL;
	}
	
	
	/**
	 * A null props or an unparseable "registry.port" leaves the port at the default; parse errors
	 * are only logged.
	 */
	public static void initRemoteCacheServer(Properties props){
	    String DEFAULT_PROPS_FILE_NAME = "cache.ccf";
	    int DEFAULT_REGISTRY_PORT = 7261;
        int registryPort = DEFAULT_REGISTRY_PORT;
        
        try {
	        if ( props != null )
	        {
	           String portS = props.getProperty( "registry.port", String.valueOf( DEFAULT_REGISTRY_PORT ) );
               
	           try {
                   registryPort = Integer.parseInt( portS );
               } catch (NumberFormatException e) {
                   log.error("Problem converting port to an int.", e);
               }
	           
	        }
        } catch (Exception e) {
            log.error("Problem loading props.", e);
        }  catch (Throwable t) {
            log.error("Problem loading props.", t);
        }

        String registryHost;
        try {
            // The registry is bound to this host's own address; a loopback result only triggers a
            // warning because remote machines could not reach it.
            registryHost = InetAddress.getLocalHost().getHostAddress();
            if (log.isDebugEnabled())
            {
                log.debug("registryHost = [" + registryHost + "]");
            }

            if ( "localhost".equals(registryHost) || "127.0.0.1".equals(registryHost) ) 
            {
               log.warn("The local address [" + registryHost + "] is INVALID." 
                 + "  Other machines must be able to use the address to reach this server.");
            }

            // start the registry.
            // The jvm does not die until the registry is destroyed.
            try
            {
                // A failure here, such as a registry already running on the port, is only logged,
                // and server startup is still attempted.
                LocateRegistry.createRegistry( registryPort );
            }
            catch ( RemoteException e )
            {
                log.error("Problem creating registry.  It may already be started. " + e.getMessage());
            } catch (Throwable t) {
                log.error("Problem creating registry.", t);
            }

            // start the accessor. Starts the accept loop.
            try{
                // Uses the same host and port as the registry and the "/cache.ccf" configuration
                // resource; failures are logged, not thrown.
                RemoteCacheServerFactory.startup( registryHost, registryPort, "/" + DEFAULT_PROPS_FILE_NAME );
            } catch (IOException e){
                log.error("Problem starting remote cache server.", e);
            } catch (Throwable t) {
                log.error("Problem starting remote cache server.", t);
            }
        } catch (UnknownHostException e) {
            // If the local address cannot be resolved, neither the registry nor the server is
            // started.
            log.error("Could not get local address to use for the registry!", e);
        }
	}
}
