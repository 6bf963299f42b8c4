/*
 * Runs one remote application call by key and logs the result. An executor for "menuInfo" is
 * looked up, an input bean is built from that key's input class, and the menu id is set on it. The
 * output is logged as info when isopOk passes, or as an error with its message content otherwise.
 */
package com.telsanex.common.test;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.tools.remote.cfg.AppExecutorHelper;
import com.telsanex.common.tools.remote.web.AppExcutor;

import org.apache.log4j.Logger;

public class TestApp {

	

	public static Logger log = Logger.getLogger(TestApp.class);
		

	

	public static void main(String[] args) {
		
		String menuId="2";

		if(log.isInfoEnabled()){
			log.info("loadding menu info from appServer... [menuId="+menuId+"]");
		}
		String appKey="menuInfo";
		//加载菜单数据		
		try {
			AppExcutor ae=AppExecutorHelper.getAppExcutor(appKey);
			DynaClass inClass=ae.getInDynaClass(appKey);
			DynaBeanPoson in=inClass.newInstancePoson();
			String name1="menuId";
			// The value goes in as a one-element String array under the alias name, not as a plain
			// string.
			in.setValueByAliasName(name1, new String[]{menuId});
			
			DynaBeanPoson out=ae.exe(in, appKey);
			if(out.isopOk()){
				log.info(out);
			}else{
				log.error("获取地区菜单信息错误+"+out.getMessageContent());
			}
			
		} catch (ConfigException e) {
			log.error("", e);
		} catch (PosonException e) {			
			log.error("", e);
		} 
		


	}

}
