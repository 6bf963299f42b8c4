/*
 * Static registry, filled when the class loads, from /webInit.properties. The
 * "defaultAppServername" key sets the default server. Keys containing "com.telsanex." become
 * parameters of the server named by the next segment. Keys starting "com.appKey." map an app key
 * to a server name. Every AppServer is initialized once all of its parameters are in. Load
 * failures in the static block are logged, not thrown, so the maps may be empty.
 */
package com.telsanex.common.tools.remote.cfg;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.util.CommonStaticValue;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Logger;

public abstract class AppServerHelper {



	public static final Logger log = Logger.getLogger(AppServerHelper.class);
	/**
	 * Maps an app key to a server name, which is then looked up in serverMapping.
	 */
	private static final Hashtable appMapping = new Hashtable();
	private static final Hashtable serverMapping = new Hashtable();
	/**
	 * The current default, which modifyDefaultAppServer can change; ConifgDefaultAppServerName
	 * keeps the value read from the file.
	 */
	private static String defaultAppServername = "";
	private static String ConifgDefaultAppServerName;
	static{
		// Both loads share one try block, so if initAppServer throws, the common in/out files are
		// not loaded.
		try {			
			initAppServer();
			initAppCommonInAndOut4Web();
		} catch (PosonException e) {
			log.error("初始化app服务器时发生异常",e);
			e.printStackTrace();
		}		
	}
	public static AppServer getDefaultAppServer(){
		return (AppServer)serverMapping.get(defaultAppServername);		
	}
	public static AppServer getAppServer(String serverKey){
		return (AppServer)serverMapping.get(serverKey);		
	}
	public static AppServer getAppServerByAppkey(String appKey){
		String serverKey = (String)appMapping.get(appKey);	
		if(serverKey != null){
			return (AppServer)serverMapping.get(serverKey);		
		}
		return null;
	}
	
	/**
	 * Only rebuilds the server maps. The default name keeps its old value unless the file sets it
	 * again, and the common in/out files are not reloaded.
	 */
	public static final void reinitAppServer() throws PosonException{
		appMapping.clear();
		serverMapping.clear();
		initAppServer();
	}
	@SuppressWarnings("unchecked")
	public static final void initAppServer() throws PosonException {
			synchronized(serverMapping){
				String relativelyFileName = "/webInit.properties";
				Properties p = new Properties();
				try {
					p.load(CfgUtil.loadcfgResource(relativelyFileName));
					CfgUtil.writeToPrint(p);	
				} catch (IOException e1) {
					throw new ConfigException("","配置App服务器出错",e1);
				}
							
				try {								
					Iterator it = p.keySet().iterator();
					while(it.hasNext()){
						String key = (String)it.next();
						if(Environment.defaultAppServername.equals(key)){
							defaultAppServername = p.getProperty(key);
							ConifgDefaultAppServerName = defaultAppServername;
							continue;
						}
						
						// Example: for "com.telsanex.crm.executor", indexOf gives 0, so s1 = 13
						// and the key is a server key. When the prefix is absent, indexOf gives
						// -1, so s1 = 12 < 13.
						int appstrlength = Environment.appStr.length();
						int s1 = key.indexOf(Environment.appStr)+appstrlength;
						if(s1 < appstrlength){
							
							// Example: for "com.appKey.order", sk = 0 + 11 = skey, so "order" maps
							// to the value. Keys matching neither prefix are ignored.
							int skey = Environment.appKey.length();
							int sk = key.indexOf(Environment.appKey)+skey;
							if(sk == skey){
									String appKey = key.substring(sk);
									appMapping.put(appKey,p.getProperty(key));
							}
							continue;	
						}
						// For "com.telsanex.crm.executor" this yields server "crm" and parameter
						// "executor". A server key with no further dot makes substring throw,
						// which ends in the ConfigException below.
						int ssplit = key.indexOf('.',s1);
						String appserverKey = key.substring(s1,ssplit);
						AppServer app = null;
						if(serverMapping.containsKey(appserverKey)){
							app = (AppServer)serverMapping.get(appserverKey);
						}else{
							app = new AppServer();
							app.setServerName(appserverKey);
							serverMapping.put(appserverKey,app);
						}		
						String prokey = key.substring(ssplit+1);
						app.addInitPara(prokey,p.getProperty(key));
					}
					// Servers are initialized only after the whole file has been read, because
					// init needs a complete parameter set. Each failure is logged so the other
					// servers still load.
					Iterator it1 = serverMapping.values().iterator();
					AppServer app = null;
					while(it1.hasNext()){
						try {
							app = (AppServer)it1.next();
							app.init();
						} catch (Throwable e) {
							log.error("",e);	
						}
					}
				}catch(Exception e){
					e.printStackTrace();
					throw new ConfigException("20900004","初始化Appserver配置信息错误",e);				
				}
			}
		}	

	public static final void initAppCommonInAndOut4Web() throws PosonException {	
		CommonStaticValue.initCommonAppIn(new File(NameSpaceDefine.getAbsolutlyFileName("/common/commonIn.xml")));		
		CommonStaticValue.initCommonAppOut(new File(NameSpaceDefine.getAbsolutlyFileName("/common/commonOut.xml")));	
	}
	public static void main(String[] args) {
		
	}

	public static void modifyDefaultAppServer(String appServerName){
		defaultAppServername = appServerName;
	}
	/**
	 * Returns the live table, not a copy; callers such as AdminAppServer iterate it directly.
	 */
	public static Hashtable getAppMapping() {		
		return appMapping;
	}
	public static String getConifgDefaultAppServerName() {		
		return ConifgDefaultAppServerName;
	}
	public static String getDefaultAppServername() {		
		return defaultAppServername;
	}
	public static Hashtable getServerMapping() {	
		return serverMapping;
	}
}
