/*
 * Loads /exepool.props at class load, groups entries under com.telsanex.pool. by module, and
 * builds one pool factory per module into the static map that getAllPools returns. parserCfg does
 * the grouping, parseCfgProperty splits each key, and init instantiates the factories.
 */
package com.telsanex.common.frame.exepool.cfg;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exepool.ExeServiceFatory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

public class Cfg {
	private static Map allPools = new HashMap();
	static{
		// A failure here is only printed, so allPools keeps the factories built before the failing
		// module.
		try {
			init();
		} catch (PosonException e) {
			e.printStackTrace();
		}
	}

	private Cfg() {

	}

	/**
	 * 解析配置文件<br>
	 * 
	 * @return
	 * @throws PosonException
	 *             <br>
	 */
	public static Map parserCfg(String abCfgFile, String pref)
			throws PosonException {
		Properties cfgs = CfgUtil.loadcfgResourceTo(abCfgFile);
		int length = pref.length();
		Map map = new HashMap();
		for (Iterator it = cfgs.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String cKey = (String) e.getKey();
			String cValue = (String) e.getValue();
			if (cKey.startsWith(pref) == false)
				continue;
			Properties p = null;
			// Example: com.telsanex.pool.main.corePoolSize=10 gives module main and key
			// corePoolSize, so map[main] gets corePoolSize=10, while com.telsanex.pool.main=x
			// stores main=x in map[main].
			CfgProperty cfgProperty = parseCfgProperty(
					cKey.substring(length), cValue);
			if (cfgProperty.getModuleName() != null) {
				p = (Properties) map.get(cfgProperty.getModuleName());
				if (p == null) {
					p = new Properties();
				}
				map.put(cfgProperty.getModuleName(), p);
			}
			if (cfgProperty.getPropertyKey() != null) {
				p.put(cfgProperty.getPropertyKey(), cValue);
			} else if (cfgProperty.getModuleName() != null) {
				p.put(cfgProperty.getModuleName(), cValue);
			}
		}
		return map;
	}

	private static CfgProperty parseCfgProperty(String str, String value) {
		String moduleName = null;
		String propertyKey = null;
		// Only the first two dot tokens are used, so a.b.c yields module a and key b, and an empty
		// string yields neither.
		StringTokenizer st = new StringTokenizer(str, ".");
		if (st.hasMoreTokens())
			moduleName = st.nextToken();
		if (st.hasMoreTokens())
			propertyKey = st.nextToken();
		return new CfgProperty(moduleName, propertyKey, value);
	}

	private static void init() throws PosonException{
		Map cfgs =parserCfg("/exepool.props", "com.telsanex.pool.");
		for (Iterator it = cfgs.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String key = (String) e.getKey();
			Properties cfg = (Properties)e.getValue();
			try {
				cfg.put("poolname",key);
				// Each module's poolFactory property names a class with a no-arg constructor that
				// must extend ExeServiceFatory.
				ExeServiceFatory poolFactory = (ExeServiceFatory) Class.forName(cfg.getProperty("poolFactory")).newInstance();
				poolFactory.setProps(cfg);
				allPools.put(key, poolFactory);
			}catch (Throwable e1){
				throw new PosonException("","配置线程配置线程池失败！"+e1.getMessage(),e1);
			}
		}
	}
	
	
	public static Map getAllPools(){
		return allPools;
	}
}
