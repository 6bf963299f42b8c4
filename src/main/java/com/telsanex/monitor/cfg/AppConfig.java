/*
 * Reads /monitorcfg/mApp.init and groups every key shaped com.telsanex.<appKey>.<rest> into one
 * AppCfgBean per appKey in the static appMonitors table. getAppMonitDateFile then reads that
 * bean's "data" init. reInit never clears the table, so beans from earlier runs stay and are
 * updated in place.
 */
package com.telsanex.monitor.cfg;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;
import com.telsanex.common.util.SystemOutPrintln;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.monitor.MonitEnv;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class AppConfig {
	public static  final Logger log=Logger.getLogger(AppConfig.class); 
	public static Hashtable appMonitors=new Hashtable();
	/**
	 * Only works for an appKey that reInit has loaded; for any other key acb is null and the call
	 * throws NullPointerException.
	 */
	public static String getAppMonitDateFile(String appKey){
		AppCfgBean acb=(AppCfgBean)appMonitors.get(appKey);
		return (String)acb.getInit().get(MonitEnv.data);
	}
	public static void reInit()throws PosonException
	{
		synchronized(appMonitors){
			Properties tmp = new Properties();
			tmp.putAll(CfgUtil.loadcfgResourceTo("/monitorcfg/mApp.init"));
			SystemOutPrintln.println(tmp);
			int length="com.telsanex.".length();
			Iterator it=tmp.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry e=(Map.Entry)it.next();
				String key=(String)e.getKey();
				String value=(String)e.getValue();
				if(key.startsWith("com.telsanex.")){
					
					int s1=key.indexOf("com.telsanex.")+length;
					
					// Example: for "com.telsanex.web.data", s1 is 13, ssplit is 16, appKey is
					// "web" and initKey is "data".
					int ssplit=key.indexOf('.',s1);
					String appKey=null;
				
					if(ssplit>s1){
						appKey=key.substring(s1, ssplit);
						if(!StringUtil.isEmpty(appKey)){
							AppCfgBean da=(AppCfgBean)appMonitors.get(appKey);
							if(da==null){
								da=new AppCfgBean();
								appMonitors.put(appKey, da);
								da.appKey=appKey;
							}
							// A key ending in a dot, such as "com.telsanex.web.", creates the bean
							// but adds no init.
							if(key.length()>ssplit+1){
								String initKey=key.substring(ssplit+1);
								da.addInits(initKey, value);
							}
						}
					}else{
						appKey=key.substring(s1);
						if(!StringUtil.isEmpty(appKey)){
							AppCfgBean da=(AppCfgBean)appMonitors.get(appKey);
							if(da==null){
								da=new AppCfgBean();
								appMonitors.put(appKey, da);
								da.appKey=appKey;
							}
							// When the key has no further dot, ssplit is -1, so the init key is
							// the whole key; "com.telsanex.web" is stored under
							// "com.telsanex.web".
							String initKey=key.substring(ssplit+1);
							da.addInits(initKey, value);
						}
						
					}			
				}
								
			}
			


		}
		return;
	}
	/**
	 * Prints the text after the prefix, "sss".
	 */
	public static void main(String[] args) {
		System.out.println("com.telsanex.sss".substring("com.telsanex.".length()));
		
	}
}
