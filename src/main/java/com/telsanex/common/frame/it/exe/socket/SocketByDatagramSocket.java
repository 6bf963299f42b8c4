/*
 * Sends a byte array as one UDP datagram to the configured host and port and returns the single
 * reply. A DynaBean argument is first turned into parameters by the interface type. Any argument
 * that is not a byte array is refused with SocketExcepion. checkInitPara always returns true, and
 * destroy does nothing.
 */
package com.telsanex.common.frame.it.exe.socket;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.Environment;
import com.telsanex.common.frame.exception.SocketExcepion;
import com.telsanex.common.util2.StringUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

/**
 * <h3>配置项</h3>
 * <ul>
 * <li>socket.host 建立socket连接的ip地址</li>
 * <li>socket.port 建立socket连接的端口号</li>
 * <li>overtime 默认为10000</li>
 * <li>check.overtime.interval 默认为10</li>
 * <li>check.in.and.out.length 默认为false</li>
 * <li>output.length 返回报文的字节数, 默认为255</li>
 * </ul>
 */
public class SocketByDatagramSocket extends BaseSocketExcutor {

	public static final Logger log = Logger.getLogger(SocketExcutor.class);

	public boolean checkInitPara(Map inits) throws PosonException {
		return true;
	}

	public void destroy() {
	}

	public Object execute(Map inits, DynaBean paras) throws PosonException {
		return execute(inits, getInterfaceType().parseParas(paras));
	}

	public Object execute(Map inits, Object par) throws PosonException {
		String host = getAreaCfg("socket.host");
		if (StringUtil.isEmpty(host)) {
			throw new SocketExcepion("", Environment.getFullAreaCfgKey("socket.host")
					+ " 是接口必须配置项目");
		}
		int port;
		try {
			// Any failure reading socket.port, such as a missing value, is reported as a missing
			// required setting.
			port = getAreaCfgInt("socket.port");
		} catch (Exception e) {
			throw new SocketExcepion("", Environment.getFullAreaCfgKey("socket.port")
					+ " 是接口必须配置项目");
		}
		long overtime = getAreaCfgInt("overtime", 10000);
		long check_overtime_interval = getAreaCfgInt("check.overtime.interval", 10);
		boolean check_in_and_out_length = getAreaCfgboolean("check.in.and.out.length", false);
		// Written to the inherited field on each call, defaulting to 255, and used to size the
		// receive buffer.
		output_length = getAreaCfgInt("output.length", 255);
		byte[] data = new byte[this.output_length];
		try {
			if(par instanceof byte[]){
				byte[] inBytes = (byte[])par;
				DatagramSocket ds = new DatagramSocket();
				try {
					// overtime, in milliseconds, limits how long receive waits. When it runs out,
					// the timeout exception is wrapped by the generic handler below.
					ds.setSoTimeout((int) overtime);
					ds.send(new DatagramPacket(inBytes, inBytes.length, InetAddress.getByName(host), port));
					ds.receive(new DatagramPacket(data, data.length));
					// The whole buffer is returned whatever the reply's length. A shorter reply
					// leaves trailing zero bytes, and a longer one is cut to output.length bytes.
					return data;
				} finally {
					ds.close();
				}
			} else {
				throw new SocketExcepion("","socke解析的输入参数类型比匹配");
			}
		} catch (UnknownHostException e) {
			throw new SocketExcepion("", "不能建立soket连接：[host=" + host + "],[port=" + port + "]", e);
		} catch (PosonException e) {
			throw e;
		} catch (Exception e) {
			throw new SocketExcepion("", "soket操作错误：[host=" + host + "],[port=" + port
					+ "]", e);
		}
	}

}
