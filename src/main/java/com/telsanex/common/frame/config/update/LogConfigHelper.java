/*
 * Reloads log4j by giving PropertyConfigurator the properties resource that CfgUtil loads.
 */
package com.telsanex.common.frame.config.update;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;

import org.apache.log4j.PropertyConfigurator;

public class LogConfigHelper
{

	public void configLog4j() throws PosonException
	{
		PropertyConfigurator.configure(CfgUtil.loadcfgResourceTo("/ecsConfig/log4j.properties"));
	}

}
