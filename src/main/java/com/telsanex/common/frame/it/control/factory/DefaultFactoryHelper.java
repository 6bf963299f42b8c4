/*
 * Builds a registry of application servers from the AsServerInit.properties classpath resource
 * when the class loads, then answers lookups by server key, app key or the configured default.
 * Keys like com.telsanex.<server>.<prop> are grouped into one AsServer per server,
 * com.appKey.<app> keys map an app to a server key, and defaultAsName picks the default server.
 */
package com.telsanex.common.frame.it.control.factory;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.tools.remote.web.AppExcutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

public class DefaultFactoryHelper {

	private static final Hashtable asMapping = new Hashtable();
	private static final Hashtable serverMapping = new Hashtable(); 
	private static final String defaultAsNameKey="defaultAsName";
	private static String defaultAsName;

	static {
		// Failures here are only printed, so every lookup may then return null.
		try {
			initAsServer();
		} catch (PosonException e) {
			e.printStackTrace();
		}
	}
	public static AsServer getDefaultAsServer() {
		return (AsServer)serverMapping.get(defaultAsName);
	}
	public static AsServer getAsServer(String serverKey){
		return (AsServer)serverMapping.get(serverKey);
	}
	
	public static AsServer getAsServerByAppkey(String appKey) {
		Object serverKey = asMapping.get(appKey);
		return serverKey == null ? null : (AsServer)serverMapping.get(serverKey);
	}

	public static final void initAsServer() throws PosonException {

		Properties p = new Properties();
		try {
			
			// Loading by file path fails when the resource is not a plain file or is absent, so
			// the stream load below is the fallback.
			File file =new File(DefaultAsFactory.class.getResource("/AsServerInit.properties").getFile());     
			p.load(new FileInputStream(file));
		} catch (Exception e1) {
			e1.printStackTrace();
			try {
				p.load(DefaultAsFactory.class.getResourceAsStream("/AsServerInit.properties"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {

			for (Iterator it = p.keySet().iterator(); it.hasNext();) {

				String key = (String) it.next();
				if(defaultAsNameKey.equals(key)){
					defaultAsName = p.getProperty(key);
					continue;
				}

				int appstrlength = "com.telsanex.".length();
				int s1 = key.indexOf("com.telsanex.") + appstrlength;
				// This holds only when indexOf returned -1, meaning the prefix appears nowhere in
				// the key.
				if (s1 < appstrlength) 
				{
					int skey="com.appKey.".length();
					int sk = key.indexOf("com.appKey.")+skey;
					// Equal only when the key starts with the prefix: com.appKey.billing=srv1 maps
					// app billing to server srv1.
					if(sk == skey){
						String appKey = key.substring(sk);
						asMapping.put(appKey, p.getProperty(key));
					}

					continue;
				} 
				// For com.telsanex.srv1.executor, s1 is 13 and ssplit is 17, giving server srv1
				// and property executor.
				int ssplit = key.indexOf('.', s1);

				String appserverKey = key.substring(s1, ssplit);
				AsServer app = null;

				if (serverMapping.containsKey(appserverKey)) {
					app = (AsServer) serverMapping.get(appserverKey);

				} else {

					app = new AsServer();
					app.setInits(new Properties());
					serverMapping.put(appserverKey, app);
				}

				String propName = key.substring(ssplit + 1);
				app.getInits().setProperty(propName, p.getProperty(key));
			}

			// Runs after all keys are read, so each executor is given its server's full property
			// set.
			for (Iterator it = serverMapping.values().iterator(); it.hasNext();) {
				AsServer app = (AsServer) it.next();
				String exe = app.getInits().getProperty("executor");
				AppExcutor ae = (AppExcutor) ReflectUtilPoson.newInstance(exe);
				ae.init(app.getInits());
			}

		} catch (Exception e) {

			e.printStackTrace();
			throw new ConfigException("20900004", "初始化Appserver配置信息错误", e);
		}

	}
	
	public static void main(String[] args){
	}
}
