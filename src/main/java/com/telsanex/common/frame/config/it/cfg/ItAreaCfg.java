/*
 * Splits per-area settings out of the global init map. Each key of the form cfg.area.<code>.<rest>
 * moves into a sub-map for that area code, stored under <rest>. The keys that moved are then
 * deleted from the source map, and the per-area maps come back wrapped in a CfgMap.
 */
package com.telsanex.common.frame.config.it.cfg;

import com.telsanex.common.frame.config.proxy.CfgMap;
import com.telsanex.common.util.SystemOutPrintln;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 地市接口参数(前缀为 cfg.area.的接口参数自动转换为多值参数)
 * 比如 cfg.area.0755.ibs.channel.staffid=1111
 *     cfg.area.0755.ibs.channel.password=2222
 * 会被转换为多key 指定到不同地市的key中,调用时可以按地市 标记来调用 指定到多值key中的参数
 * <p/>
 */
public class ItAreaCfg implements AbstractCfg
{

	public Map config(Map inits) 
	{
		Map areaInits = new HashMap(21);//地市初始化参数
		List removeValue = new ArrayList();//去除key
		Iterator it = inits.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry e = (Map.Entry)it.next();
			String key = (String)e.getKey();
			
			// Offset where the area code begins, 9 characters after the start of the key.
			int area1 = "cfg.area.".length();//指定标志
			if(key.startsWith("cfg.area."))
			{
				// Each prefixed key is expected to carry another dot after the area code. For
				// "cfg.area.0755.ibs.channel.staffid" the dot is at 13, so areacode is "0755" and
				// the stored key is "ibs.channel.staffid".
				int area2 = key.indexOf(".",area1);
				String areacode = key.substring(area1,area2);
				Map areaInit = (Map)areaInits.get(areacode);
				if(areaInit==null)
				{
					areaInit = new HashMap();
					areaInits.put(areacode,areaInit);
				}
				// Keys are only recorded here and removed after the loop, because removing from
				// the map while iterating its entry set would make the iterator fail.
				removeValue.add(key);
				areaInit.put(key.substring(area2+1), e.getValue());
			}
		}
	
		// A CfgMap refuses plain remove() and only logs a warning, so its framework-level
		// removeByFrame is needed to actually delete the moved keys.
		if(inits instanceof CfgMap )
		{
			CfgMap tmp = (CfgMap)inits;
			for(int i=0;i<removeValue.size();i++)
			{
				tmp.removeByFrame(removeValue.get(i));
			}
		}
		else
		{
			for(int i=0;i<removeValue.size();i++)
			{
				inits.remove(removeValue.get(i));
			}
		}
		return new CfgMap(areaInits);
		
	}
	public static void main(String[] args) 
	{
		Map inits = new HashMap();
		inits.put("sssssss","1111");
		inits.put("2222ssss","2222");
		inits.put("Environment.ibs_channel_password","2222");
		inits.put("cfg.area.020.ibs.channel.password","1111");
		inits.put("cfg.area.020.ibs.channel.staffid","supuer");
		inits.put("cfg.area.020.ibs.channel.syscode","syscode");
		inits.put("cfg.area.020.ibs.channel.posttype","posttype");
		
		inits.put("cfg.area.0755.ibs.channel.password","1111");
		inits.put("cfg.area.0755.ibs.channel.staffid","supuer");
		
		inits.put("cfg.area.gddx.ibs.channel.password","1111");
		inits.put("cfg.area.gddx.ibs.channel.staffid","supuer");

		SystemOutPrintln.println(inits);
		System.out.println("----------------------");
		ItAreaCfg test = new ItAreaCfg();
		Map aInits = test.config(inits);
		Iterator it = aInits.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry e = (Map.Entry)it.next();
			String key = (String)e.getKey();
			System.out.println("area code is "+key);
			SystemOutPrintln.println((Map)e.getValue());
		}
		System.out.println("----------------------");
		SystemOutPrintln.println(inits);
	}

	

}
