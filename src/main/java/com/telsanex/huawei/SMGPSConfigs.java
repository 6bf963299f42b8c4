/*
 * Loads /huawei.props through CfgUtil into a shared Evi when the class is first used. A failure
 * then is only logged, leaving getEvi null until a later init succeeds. initLock serializes loads,
 * and reInit repeats init, replacing evi.
 */
package com.telsanex.huawei;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;

import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 短信网关配置类
 * 
 *
 */
public class SMGPSConfigs {
	static Logger log = Logger.getLogger(SMGPSConfigs.class);
	static Object initLock = new Object();
	private static Evi evi;

	static {
		try {
			init();
		} catch (PosonException e) {
			log.error("初始化华为短信网关错误", e);
		}
	}

	public static void init() throws PosonException {
		synchronized (initLock) {
			try {
				Properties props =CfgUtil.loadcfgResourceTo("/huawei.props");
				evi = new Evi(props);
			} catch (PosonException e) {
				throw e;
			}
		}
	}
	
	public static void reInit() throws PosonException{
		init();
	}
	public static Evi getEvi() {
		return evi;
	}
}
