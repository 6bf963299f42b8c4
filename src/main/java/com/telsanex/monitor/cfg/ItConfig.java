/*
 * Reads /monitorcfg/mIt.init, groups keys shaped com.telsanex.<itKey>.<rest> into ItCfgData
 * holders, and then replaces each holder in the static itMonitors table with a DefaultService.
 * Each service is linked both ways to an executor created from its "excutor" init, and gets the
 * init map, an optional area code and an optional display name. Once reInit has finished, the
 * table holds only services, which getItMonitDateFile relies on.
 */
package com.telsanex.monitor.cfg;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.control.util.DefaultService;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.util.SystemOutPrintln;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.monitor.MonitEnv;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ItConfig {
	/**
	 * Logs under AppConfig's logger category.
	 */
	public static final Logger log=Logger.getLogger(AppConfig.class);
	public static Hashtable itMonitors = new Hashtable();
	/**
	 * Casts the stored value to DefaultService, so it needs a completed reInit; an unknown key
	 * yields null and a NullPointerException.
	 */
	public static String getItMonitDateFile(String appKey) {
		DefaultService as=(DefaultService)itMonitors.get(appKey);
		return (String) as.getInits().get(MonitEnv.data);
	}

	public static void reInit() throws PosonException {
		synchronized (itMonitors) {
			// entries from an earlier run are already built services, not ItCfgData
			itMonitors.clear();
			Properties tmp = new Properties();
			tmp.putAll(CfgUtil.loadcfgResourceTo("/monitorcfg/mIt.init"));
			SystemOutPrintln.println(tmp);
			int length = "com.telsanex.".length();
			Iterator it = tmp.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry e = (Map.Entry) it.next();
				String key = (String) e.getKey();
				String value = (String) e.getValue();
				if (key.startsWith("com.telsanex.")) {

					int s1 = key.indexOf("com.telsanex.") + length;

					int ssplit = key.indexOf('.', s1);
					String itKey = null;
					if (ssplit > s1) {
						// Example: "com.telsanex.sms.ibsPro.TargetCode" gives itKey "sms" and
						// initKey "ibsPro.TargetCode", because only the first dot after the item
						// key splits.
						itKey = key.substring(s1, ssplit);
						if (!StringUtil.isEmpty(itKey)) {
							ItCfgData da = (ItCfgData) itMonitors.get(itKey);
							if (da == null) {

								da = new ItCfgData();

								itMonitors.put(itKey, da);

							}
							if (key.length() > ssplit + 1) {
								String initKey = key.substring(ssplit + 1);
								da.addInits(initKey, value);
							}
						}
					} else {
						itKey = key.substring(s1);
						if (!StringUtil.isEmpty(itKey)) {
							ItCfgData da = (ItCfgData) itMonitors.get(itKey);
							if (da == null) {
								da = new ItCfgData();
								itMonitors.put(itKey, da);

							}
							// With no further dot, ssplit is -1 and the whole key becomes the init
							// key; "com.telsanex.sms" is stored under "com.telsanex.sms".
							String initKey = key.substring(ssplit + 1);
							da.addInits(initKey, value);

						}

					}
				}

			}
			// Copying the holders into tmps and clearing the table first lets the loop put
			// services back under the same keys without changing the map it iterates.
			if (itMonitors.size() > 0) {
				Properties tmps=new Properties();
				tmps.putAll(itMonitors);
				itMonitors.clear();
				Iterator it1 = tmps.entrySet().iterator();
				while (it1.hasNext()) {
					Map.Entry e = (Map.Entry) it1.next();
					String key=(String)e.getKey();
					ItCfgData da = (ItCfgData) e.getValue();
					DefaultService as=new DefaultService();
					// The "excutor" init must name a class that ReflectUtilPoson can create and
					// that extends AbstractExcuter, or the cast fails.
					AbstractExcuter ae = (AbstractExcuter)ReflectUtilPoson.newInstance((String)da.getInit().get(MonitEnv.Excuter));
					// The executor and the service refer to each other, so each can reach the
					// other after setup.
					as.setExcuter(ae);
					ae.setAs(as);
					as.setInits(da.getInit());
					if(da.getInit().containsKey("ibsPro.TargetCode")){
						as.setCAreaCode((String)da.getInit().get("ibsPro.TargetCode"));
					}
					if(da.getInit().containsKey(MonitEnv.name)){
						as.setServicedisPlayname((String) da.getInit().get(MonitEnv.name));
					}					
					da.as=as;
					// Replaces the ItCfgData holder with the built service under the same key.
					itMonitors.put(key, as);
				}
			}

		}

		return;
	}

	/**
	 * Runs a full reload and then prints "sss".
	 */
	public static void main(String[] args) throws PosonException {
		reInit();
		System.out.println("com.telsanex.sss".substring("com.telsanex.".length()));

	}
}
