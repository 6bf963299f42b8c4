/*
 * Loads a per-app test data file and maps its XML root onto a dynamic bean. AppConfig resolves the
 * file for the key, CfgUtil opens it as a stream, XMLConfiguration parses it, and ConfigHelper
 * fills a bean of the given DynaClass.
 */
package com.telsanex.monitor.data;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.config.ConfigHelper;
import com.telsanex.monitor.MonitorException;
import com.telsanex.monitor.cfg.AppConfig;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * app级性能测试 数据文件工具类
 * AppDataUtil.java
 */
public class AppDataUtil {
	
	
	/**
	 * 获取测试配置文件参数
	 * @param appKey
	 * @return
	 * @throws PosonException
	 */
	public static final DynaBeanPoson loadAppTestDate(DynaClass dclass,String appKey) throws PosonException{
		InputStream in=null;
		try {
			in = CfgUtil.loadcfgResource(AppConfig.getAppMonitDateFile(appKey));
			XMLConfiguration xml=new XMLConfiguration();
			xml.load(in);
			
			return ConfigHelper.paraInParas(xml.getRoot(), dclass);
		} catch (ConfigurationException e) {
			// A parse failure is rethrown as MonitorException; PosonException from loading or
			// mapping passes through unchanged.
			throw new MonitorException("","读取配置文件出错:",e);
		}finally{
			// The stream is closed on both paths, and a close error is only printed, so it does
			// not replace the result or the thrown exception.
			if(in!=null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	

}
