/*
 * Reads memoMonitor.init when StatUtils is initialized, sets the log directory, and registers one
 * ValueConfig per monitored name in StatUtils.memoMonitors. Keys of the form memo.des.name.prop
 * are grouped into one Properties per name, and that group's vClass names the class to create and
 * configure.
 */
package com.telsanex.monitor.memory.stat;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.monitor.memory.Environment;
import com.telsanex.monitor.memory.stat.value.ValueConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 初始化启动
 * StartUp.java
 *
 */
public abstract class StartUp {
	
	public static void start(){
		//1. loadConfigure
		Properties tmp=new Properties();
		try {
			tmp.putAll(CfgUtil.loadcfgResourceTo("/memoMonitor.init"));
			StatUtils.logPath=tmp.getProperty(Environment.logPath);
			Map map=new HashMap();
			for(Iterator it=tmp.entrySet().iterator();it.hasNext();){
				Map.Entry e=(Map.Entry) it.next();
				String cKey=(String) e.getKey();
				String cValue=(String) e.getValue();
				// Example: memo.des.pool.cname=X and memo.des.pool.vClass=Y give the entry pool ->
				// {cname=X, vClass=Y}. A bare memo.des.pool=Label stores Label under the key pool,
				// and StatTask later uses it as the column title.
				if(cKey.startsWith("memo.des.")){
					Properties p=null;
					StringTokenizer st=new StringTokenizer(cKey.substring("memo.des.".length()), ".");
					String des=null;
					if(st.hasMoreTokens()){
						des=st.nextToken();
						p=(Properties)map.get(des);
						if(p==null){
							p=new Properties();
						}
						map.put(des, p);
					}
					if(st.hasMoreTokens()){
						p.put(st.nextToken(),cValue);
					}else{
						if(des!=null){
							p.put(des, cValue);
						}
					}
				}
				
			}
			Iterator it1=map.entrySet().iterator();
			while(it1.hasNext()){
				Map.Entry e=(Map.Entry) it1.next();
				String eKey=(String) e.getKey();
				Properties eValue=(Properties) e.getValue();
				String vClass=eValue.getProperty(Environment.vClass);
				ValueConfig v=(ValueConfig) ReflectUtilPoson.newInstance(vClass);
				// A configuration failure is only logged, so the instance is still registered even
				// when it is only partly set up.
				try {
					v.confire(eValue);
				} catch (Throwable ex) {
					ValueConfig.log.error("", ex);
				}
				StatUtils.memoMonitors.put(eKey, v);
			}
			
			
			
			
		} catch (PosonException e) {
			ValueConfig.log.error("", e);
		}
	}

}
