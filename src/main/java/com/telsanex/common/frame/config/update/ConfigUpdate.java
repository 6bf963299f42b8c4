/*
 * Handles a control request that reloads configuration at runtime. It reads controlType and key
 * from the request's "control" bean and triggers the matching reload: application or atomic
 * parameters from the database, log4j settings, or timer tasks. The reply reports success (opcode
 * "0") for every control type, including unknown ones and the area type, which does nothing.
 */
package com.telsanex.common.frame.config.update;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.config.ConfigAllFormDb;
import com.telsanex.common.timer.manage.TaskShellManager;

public class ConfigUpdate extends BaseImp 
{


	public DynaBeanPoson execute(AbstractParser parser) throws PosonException 
	{

		DynaBeanPoson control = parser.getInBean().getSingerDynaBeanByValuename("control");
		String controlType = control.getSingerValueByName("controlType");//控制类型

		String key = control.getSingerValueByName("key");
		control.getSingerValueByName("orgId");
		if("AppKey_up_all".equals(controlType))//加载应用  参数key
		{
			// The first array holds application keys, the second atomic keys, so passing null for
			// one side limits the reload to the other.
			ConfigAllFormDb.forceConfig(new String[]{key}, null);
				
		}
		else if("AsKey_up_all".equals(controlType))//加载原子  参数key
		{
				ConfigAllFormDb.forceConfig(null,new String[]{key});
		}
		else if("AppKey_area_up".equals(controlType))//加载应用  地市 key
		{
			//TODO 地市加载配置
		}
		else if("LogConfigUpdate".equals(controlType))//日志
		{
			LogConfigHelper log = new LogConfigHelper();
			log.configLog4j();
		}
		else if("taskConfigUpdate".equals(controlType))//定时
		{
			TaskShellManager.init();
		}
		
		
		DynaBeanPoson out = parser.getAppConfig().getOut().newEntityInstance();
		out.setValueByName("opcode", new String[]{"0"});
		out.setValueByName("opcontent", new String[]{"重新部署成功"});
		return out;	
	}
}
