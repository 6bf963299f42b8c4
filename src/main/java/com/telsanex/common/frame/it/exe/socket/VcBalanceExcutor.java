/*
 * Sends a byte-array request through SocketBalManager to the configured socket.host and
 * socket.port, also giving it a local address and port from configuration, and returns what the
 * manager replies. The DynaBean overload only parses parameters through the interface type and
 * hands off to the Object overload.
 */
package com.telsanex.common.frame.it.exe.socket;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.Environment;
import com.telsanex.common.frame.exception.SocketExcepion;
import com.telsanex.common.frame.it.exe.socket.conn.SocketBalManager;
import com.telsanex.common.util2.StringUtil;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

/**
 * className:VcBalanceExcutor
 * <p>
 * Description:通过通道方式的接口实现 
 * 充值,余额
 */
public class VcBalanceExcutor  extends BaseSocketExcutor
{
	private static final long serialVersionUID = 1L;

	@Override
	public Object execute(Map inits, DynaBean paras) throws PosonException
	{
		Object oriParas = getInterfaceType().parseParas(paras);
		return execute(inits, oriParas);
	}

	@Override
	public Object execute(Map inits, Object oriParas) throws PosonException
	{
			// 获取配置
			String host = this.getAreaCfg("socket.host");
			if (StringUtil.isEmpty(host))
			{
				throw new SocketExcepion("",
						Environment.getFullAreaCfgKey("socket.host") + " 是接口必须配置项目");
			}
			int port = 0;
			try
			{
				port = this.getAreaCfgInt("socket.port");
			}
			catch (Exception e)
			{
				throw new SocketExcepion("",
						Environment.getFullAreaCfgKey("socket.port") + " 是接口必须配置项目");
			}
			int overtime = this.getAreaCfgInt("overtime", 50000);
			// Without configuration the local endpoint is localhost port 8899, and overtime is
			// 50000, passed straight to sendMsg.
			String laddr = this.getAreaCfg("socket.laddress", "localhost");
			int lport =this.getAreaCfgInt("socket.lport", 8899);
			
			if (oriParas instanceof byte[])
			{
				Object rs=SocketBalManager.instanse(host, port,laddr,lport).sendMsg((byte[])oriParas, overtime);
				// Null means no reply within the limit and a String means an error text; both
				// become a PosonException, and only other objects reach the caller.
				if (rs==null)
					throw new PosonException("","调用vc充值接口超时:无返回值");
				if (rs instanceof String)
					throw new PosonException("","调用vs充值接口异常："+rs);
				return rs;
			}
				
			else{
				throw new SocketExcepion("", "socke解析的输入参数类型比匹配");
			}
	}

}
