/*
 * Sends a byte request to the configured host and port over a new TCP socket and collects a reply
 * of a fixed configured length. Both execute overloads run the same steps: read area settings,
 * check that the request is a byte array, connect, write, poll the input stream until the reply
 * buffer is full or the time limit passes, then close everything. The DynaBean overload first
 * builds the request with the interface type's parser; the other takes it as already built.
 */
package com.telsanex.common.frame.it.exe.socket;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.Environment;
import com.telsanex.common.frame.exception.SocketExcepion;
import com.telsanex.common.util2.StringUtil;

import java.io.InputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

/**
 * className:SocketExcutor
 * <p>
 * Description:通过接口请求系统的socket的接口执行器
 */
public class SocketExcutor extends BaseSocketExcutor
{
	public static final Logger log = Logger.getLogger(SocketExcutor.class);

	/**
	 * Returns the filled reply array, or throws when a setting is missing, the parsed request is
	 * not a byte array, or fewer than output.length bytes have arrived by the end of the loop.
	 */
	@Override
	public Object execute(Map inits, DynaBean paras) throws PosonException
	{
		// 获取配置
		String host = this.getAreaCfg("socket.host");
		// Host has no default, so an empty or absent value stops the call before any connection is
		// tried, and the message names the full area key.
		if (StringUtil.isEmpty(host))
		{
			throw new SocketExcepion("",
					Environment.getFullAreaCfgKey("socket.host") + " 是接口必须配置项目");
		}
		int port = 0;
		try
		{
			// Any exception while reading the port, such as an absent setting, is reported with
			// the full key instead of leaving the port at zero.
			port = this.getAreaCfgInt("socket.port");
		}
		catch (Exception e)
		{
			throw new SocketExcepion("",
					Environment.getFullAreaCfgKey("socket.port") + " 是接口必须配置项目");
		}
		
		// Both values are milliseconds, since they are compared with currentTimeMillis differences
		// and passed to sleep; with the defaults the stream is polled about once a second for up
		// to 50 seconds.
		long overtime = getAreaCfgInt("overtime", 50000);
		long check_overtime_interval = getAreaCfgInt("check.overtime.interval", 1000);
		getAreaCfgboolean("check.in.and.out.length", false);
		
		// These inherited fields are reassigned on every call; output_length sets both the size of
		// the returned array and the number of bytes required.
		input_length = getAreaCfgInt("input.length", 255);
		output_length = getAreaCfgInt("output.length", 255);
		
		Object par = getInterfaceType().parseParas(paras);
		
		Socket socket = null;
		InputStream bin = null;
		PrintStream pout = null;
		try
		{
			// Any other parsed type, null included, goes to the else branch and becomes a
			// SocketExcepion.
			if (par instanceof byte[])
			{
				byte[] ins = (byte[]) par;
				if (log.isDebugEnabled())
				{
					log.debug("输入参数是 :\n" + new String(ins));
					log.debug("返回参数是：字节是 ：\n");
					// A line break follows index 0 and then every fifteenth index (15, 30, ...),
					// so the first dump line holds one entry and later lines fifteen.
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < ins.length; i++)
					{
						sb.append(i + "=" + ins[i] + ",");
						if (i % 15 == 0)
						{
							sb.append("\n");
						}
					}
					log.debug(sb.toString());
				}
				socket = new Socket(host, port);
				bin = socket.getInputStream();
				pout = new PrintStream(socket.getOutputStream());
				// The payload is followed by the platform line separator, so the peer receives
				// ins.length bytes plus that terminator.
				pout.write(ins);
				pout.println();
				
				// The time limit is measured from the end of the write, not from the connect.
				long start = System.currentTimeMillis();
				boolean wait = true;
				int available = 0;// 进行临时读的预读字节数组的长度
				byte[] out = new byte[output_length];// 提供读取的最长的字节数组
				int index = 0;// 临时读入数据的指针，同时也用来统计，读取的真实的字节数
				int error = 0;// 统计，读取过程中出现的错误
				int maxError = getAreaCfgInt("maxError", 5);// 最大允许的出错次数，5次

				while (wait)
				{
					if (socket.isClosed())
					{
						log.info("连接已经断开！");
					}
					// 处理超时
					long current = System.currentTimeMillis();
					// Once the limit passes the loop ends without another read, and the index
					// check after the loop decides whether the data is enough.
					if ((current - start) > overtime)
					{
						wait = false;
						continue;
					}
					try
					{
						// Each pass reads only what available() reports, so a pass with nothing
						// buffered reads zero bytes and sleeps again.
						available = bin.available();
						// 判断，检测是否已经大于定义的长度
						if (index + available > output_length)
						{
							// Never reads past the buffer end: with output.length 255, index 200
							// and 80 bytes available, 55 bytes are read and the other 25 stay in
							// the stream.
							bin.read(out, index, output_length - index);
							index = output_length;
							wait = false;
						}
						else
						{
							bin.read(out, index, available);
							index += available;
						}
						if (log.isDebugEnabled())
						{
							log.debug("接受到 " + available + " 个字节的消息 :[check_overtime_interval=" + check_overtime_interval + "] [index=" + index + "],[available=" + available + "]");
						}
					}
					catch (Exception e)
					{
						log.error("", e);
						error++;
						if (error >= maxError)
						{
							wait = false;
						}
					}
					// 一直重复读取，直到读满定义的长度
					wait = index < output_length;

					try
					{
						// The sleep runs after every pass, including the one that fills the
						// buffer, so a complete reply still costs one more interval.
						Thread.currentThread().sleep(check_overtime_interval);
					}
					catch (Exception e1)
					{}

				}

				// A buffer that is not full when the loop ends is rejected; partial data is never
				// returned.
				if (index < output_length)
				{
					throw new SocketExcepion("", "接受到返回流字节数小于等于 定义的长度 ：[available="
							+ index + "],[host=" + host + "],[port=" + port + "]");
				}
				if (log.isDebugEnabled())
				{
					log.debug("返回参数是：长度是 ：" + index + " 外系系统的编码格式是 ："
							+ this.getAs().getLoacalEncoding() + " \n" + new String(out, this.getAs().getLoacalEncoding()));
				}
				
				if (log.isDebugEnabled())
				{
					log.debug("返回参数是：长度是 ：" + index + " 本地编码格式是 ："
							+ System.getProperty("file.encoding") + " \n" + new String(out));
				}
				
				if (log.isDebugEnabled())
				{
					log.debug("返回参数是：字节是 ：\n");
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < out.length; i++)
					{
						sb.append(i + "=" + out[i] + ",");
						if (i % 15 == 0)
						{
							sb.append("\n");
						}
					}
					log.debug(sb.toString());
				}
				return out;
			}
			else
			{
				throw new SocketExcepion("", "socke解析的输入参数类型比匹配");
			}
		}
		catch (UnknownHostException e)
		{
			throw new SocketExcepion("", "不能建立soket连接：[host=" + host + "],[port="
					+ port + "]", e);
		}
		catch (PosonException e)
		{
			// A PosonException raised inside the try passes out unchanged instead of being
			// rewrapped as a generic socket error below.
			throw e;
		}
		catch (Exception e)
		{
			throw new SocketExcepion("", "soket操作错误：[host=" + host + "],[port="
					+ port + "]", e);
		}
		finally
		{
			// Each close has its own try, so a failure closing one resource does not stop the
			// others from being closed.
			try
			{
				if (pout != null)
					pout.close();
			}
			catch (Exception ef)
			{}
			if (bin != null)
				try
				{
					bin.close();
				}
				catch (Exception e)
				{}
			if (socket != null)
				try
				{
					socket.close();
				}
				catch (Exception e)
				{}
		}
	}

	/**
	 * Nothing is kept between calls, because every execute opens and closes its own socket.
	 */
	@Override
	public void destroy()
	{}

	/**
	 * Returns false for any init map without examining it.
	 */
	@Override
	public boolean checkInitPara(Map inits) throws PosonException
	{
		return false;
	}

	/**
	 * Same exchange as the DynaBean overload, but par is the already-parsed request and is sent as
	 * given.
	 */
	@Override
	public Object execute(Map inits, Object par) throws PosonException {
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
		
		long overtime = getAreaCfgInt("overtime", 50000);
		long check_overtime_interval = getAreaCfgInt("check.overtime.interval", 1000);
		getAreaCfgboolean("check.in.and.out.length", false);
		
		input_length = getAreaCfgInt("input.length", 255);
		output_length = getAreaCfgInt("output.length", 255);
		
		
		Socket socket = null;
		InputStream bin = null;
		PrintStream pout = null;
		try
		{
			if (par instanceof byte[])
			{
				byte[] ins = (byte[]) par;
				if (log.isDebugEnabled())
				{
					log.debug("输入参数是 :\n" + new String(ins));
					log.debug("返回参数是：字节是 ：\n");
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < ins.length; i++)
					{
						sb.append(i + "=" + ins[i] + ",");
						if (i % 15 == 0)
						{
							sb.append("\n");
						}
					}
					log.debug(sb.toString());
				}
				socket = new Socket(host, port);
				bin = socket.getInputStream();
				pout = new PrintStream(socket.getOutputStream());
				pout.write(ins);
				pout.println();
				
				long start = System.currentTimeMillis();
				boolean wait = true;
				int available = 0;// 进行临时读的预读字节数组的长度
				byte[] out = new byte[output_length];// 提供读取的最长的字节数组
				int index = 0;// 临时读入数据的指针，同时也用来统计，读取的真实的字节数
				int error = 0;// 统计，读取过程中出现的错误
				int maxError = getAreaCfgInt("maxError", 5);// 最大允许的出错次数，5次

				while (wait)
				{
					if (socket.isClosed())
					{
						log.info("连接已经断开！");
					}
					// 处理超时
					long current = System.currentTimeMillis();
					if ((current - start) > overtime)
					{
						wait = false;
						continue;
					}
					try
					{
						available = bin.available();
						// 判断，检测是否已经大于定义的长度
						if (index + available > output_length)
						{
							bin.read(out, index, output_length - index);
							index = output_length;
							wait = false;
						}
						else
						{
							bin.read(out, index, available);
							index += available;
						}
						if (log.isDebugEnabled())
						{
							log.debug("接受到 " + available + " 个字节的消息 :[check_overtime_interval=" + check_overtime_interval + "] [index=" + index + "],[available=" + available + "]");
						}
					}
					catch (Exception e)
					{
						log.error("", e);
						error++;
						if (error >= maxError)
						{
							wait = false;
						}
					}
					// 一直重复读取，直到读满定义的长度
					wait = index < output_length;

					try
					{
						Thread.currentThread().sleep(check_overtime_interval);
					}
					catch (Exception e1)
					{}

				}

				if (index < output_length)
				{
					throw new SocketExcepion("", "接受到返回流字节数小于等于 定义的长度 ：[available="
							+ index + "],[host=" + host + "],[port=" + port + "]");
				}
				if (log.isDebugEnabled())
				{
					log.debug("返回参数是：长度是 ：" + index + " 外系系统的编码格式是 ："
							+ this.getAs().getLoacalEncoding() + " \n" + new String(out, this.getAs().getLoacalEncoding()));
				}
				
				if (log.isDebugEnabled())
				{
					log.debug("返回参数是：长度是 ：" + index + " 本地编码格式是 ："
							+ System.getProperty("file.encoding") + " \n" + new String(out));
				}
				
				if (log.isDebugEnabled())
				{
					log.debug("返回参数是：字节是 ：\n");
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < out.length; i++)
					{
						sb.append(i + "=" + out[i] + ",");
						if (i % 15 == 0)
						{
							sb.append("\n");
						}
					}
					log.debug(sb.toString());
				}
				return out;
			}
			else
			{
				throw new SocketExcepion("", "socke解析的输入参数类型比匹配");
			}
		}
		catch (UnknownHostException e)
		{
			throw new SocketExcepion("", "不能建立soket连接：[host=" + host + "],[port="
					+ port + "]", e);
		}
		catch (PosonException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new SocketExcepion("", "soket操作错误：[host=" + host + "],[port="
					+ port + "]", e);
		}
		finally
		{
			try
			{
				if (pout != null)
					pout.close();
			}
			catch (Exception ef)
			{}
			if (bin != null)
				try
				{
					bin.close();
				}
				catch (Exception e)
				{}
			if (socket != null)
				try
				{
					socket.close();
				}
				catch (Exception e)
				{}
		}
	}
}
