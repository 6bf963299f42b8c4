/*
 * Reads /monitorcfg/db.init and groups keys shaped com.telsanex.<key>.<rest> into DbCfgBean
 * objects in the static dbMonitors table. A second pass then gives every bean a
 * ConnectionProvider, built by reflection from its hibernate.connection.provider_class init, and a
 * name taken from its "name" init. The table is not cleared, so the second pass also rebuilds
 * providers for beans left from earlier runs.
 */
package com.telsanex.monitor.cfg;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.util.SystemOutPrintln;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.monitor.MonitEnv;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.hibernate.connection.ConnectionProvider;

public class DbConfig {

		public static  final Logger log=Logger.getLogger(DbConfig.class); 
		public static Hashtable dbMonitors=new Hashtable();

		public static void reInit()throws PosonException
		{
			synchronized(dbMonitors){
				Properties tmp = new Properties();
				tmp.putAll(CfgUtil.loadcfgResourceTo("/monitorcfg/db.init"));
				SystemOutPrintln.println(tmp);
				int length="com.telsanex.".length();
				Iterator it=tmp.entrySet().iterator();
				while(it.hasNext()){
					Map.Entry e=(Map.Entry)it.next();
					String key=(String)e.getKey();
					String value=(String)e.getValue();
					if(key.startsWith("com.telsanex.")){
						
						int s1=key.indexOf("com.telsanex.")+length;
						
						// Example: "com.telsanex.db1.hibernate.connection.provider_class" gives
						// itKey "db1" and initKey "hibernate.connection.provider_class", because
						// only the first dot after the item key splits.
						int ssplit=key.indexOf('.',s1);
						String itKey=null;
						if(ssplit>s1){
							itKey=key.substring(s1, ssplit);
							if(!StringUtil.isEmpty(itKey)){
								DbCfgBean da=(DbCfgBean)dbMonitors.get(itKey);
								if(da==null){
									da=new DbCfgBean();
									dbMonitors.put(itKey, da);
									
								}
								if(key.length()>ssplit+1){
									String initKey=key.substring(ssplit+1);
									da.addInits(initKey, value);
								}
							}
						}else{
							itKey=key.substring(s1);
							if(!StringUtil.isEmpty(itKey)){
								DbCfgBean da=(DbCfgBean)dbMonitors.get(itKey);
								if(da==null){
									da=new DbCfgBean();
									dbMonitors.put(itKey, da);
									
								}
								// For a bare key like "com.telsanex.db1", ssplit is -1, so the
								// full key is stored, and its value is also stored as the entry's
								// name.
								String initKey=key.substring(ssplit+1);
								da.addInits(initKey, value);	
								da.addInits(MonitEnv.name, value);
								
								
							}
							
						}			
					}
									
				}
				// This pass runs only after every property has been read, so each bean's provider
				// class is found whatever order the Properties iterate in.
				if(dbMonitors.size()>0){
					Iterator it1=dbMonitors.values().iterator();
					while(it1.hasNext()){
						DbCfgBean da=(DbCfgBean)it1.next();
						// Every bean needs a provider class name, and the cast requires that class
						// to implement Hibernate's ConnectionProvider.
						da.provider=(ConnectionProvider)ReflectUtilPoson.newInstance((String)da.getInit().get(MonitEnv.db_provider_class));
						// If a name comes both from a ".name" key and from a bare key, the value
						// put later wins, and Properties iteration order is not defined.
						da.name=(String)da.getInit().get(MonitEnv.name);
					}	
				}
				
			}
			
			return;
		}
	 
		public static void main(String[] args) {
			System.out.println("com.telsanex.sss".substring("com.telsanex.".length()));

		}
}
