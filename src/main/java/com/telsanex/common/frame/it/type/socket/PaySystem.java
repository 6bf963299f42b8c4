package com.telsanex.common.frame.it.type.socket;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.IntegerHandler;
import com.telsanex.common.frame.beans.property.StringHandler;
import com.telsanex.common.frame.exception.SocketExcepion;
import com.telsanex.common.frame.it.exe.socket.BaseSocketExcutor;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;

/**
 * class 描述： 协议固定报文长度，各个字段长度固定，不足的默认采用空格来填补

 */

public class PaySystem extends AbstractSocket {
	//垫数据
	String fillstr = "socket.fillstr";
	//协议固定总报文长度
	String FixMsgLength = "FixMsgLength";
	/**
	 * 日志对象
	 */
	public static final Logger log = Logger.getLogger(PaySystem.class);

	public Object parseParas(DynaBean paras) throws PosonException {
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		DynaProperty[] ps = dclass.getDynaProperties();
		int fixup = getExecuter().getAreaCfgInt(FixMsgLength, 255);
		byte[] par = new byte[fixup];
		int destPos = 0;
		if (log.isDebugEnabled())
			log.debug("starting coverting pay socketParas ...");
		for (int i = 0; i < ps.length; i++) {
			if (ps[i] instanceof BasicHandler) {
				BasicHandler bh = (BasicHandler) ps[i];
				byte[] b = this.singleVtoBytes(paras, bh);
				if (b.length != bh.getLength()) {
					throw new SocketExcepion("", "socket 参数与定义的的长度不符合:[name="
							+ bh.getName() + "] [define=" + bh.getLength()
							+ "],[really=" + b.length + "]");
				}
				System.arraycopy(b, 0, par, destPos, bh.getLength());
				destPos += b.length;
				if (log.isDebugEnabled())
					log.debug("convert value of Property[name="
							+ ps[i].getName() + "] successfull " + "[destPos="
							+ (destPos) + "],"+"[currentLength=" + b.length + "]");
			}
		}
		String fills = this.getExecuter().getAreaCfg(fillstr, "\u0000");
		//如果定义了补充字符，则用该字符来补充不足的部分
		if (!"\u0000".equals(fills) && fills.length() > 0) {
			byte[] bb;
			for (int i = destPos; i < fixup; i+= bb.length) {
				bb = fills.getBytes();
				System.arraycopy(bb, 0, par, i, Math.min(bb.length, fixup - i));
			}
			return par;
		}
		return par;
	}

	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)
			throws PosonException {
		if (!(result instanceof byte[]))
			throw new SocketExcepion("",
					"paySystem 类型的socket解析器 只能输入 byte[] 类型返回结果");
		byte[] rs = (byte[]) result;
		DynaProperty[] ps = returnDefine.getDynaProperties();
		BaseSocketExcutor ex = null;
		if (this.getExecuter() instanceof BaseSocketExcutor)
			ex = (BaseSocketExcutor) this.getExecuter();

		DynaBeanPoson out = returnDefine.newInstancePoson();
		int offset = 0;
		for (int i = 0; i < ps.length; i++) {
			if (ps[i] instanceof BasicHandler) {
				BasicHandler bh = (BasicHandler) ps[i];
				offset += this.setBytesToValues(offset, rs, out, bh);
				if (log.isDebugEnabled())
					log.debug("copy value of Property[name=" + ps[i].getName()
							+ "] from bytes successfull ");
			}
		}
		return out;
	}

	protected byte[] toByte(int value, int length) {
		String s = String.valueOf(value);
		byte[] b = new byte[length];
		int ls = s.length();
		if (ls < length) {
			int chae = length - ls;
			//不足的部分左侧补0
			for (int i = 0; i < chae; i++)
				b[i] = 0x30;
			//最原始的值
			byte[] real = s.getBytes();
			//将实际的值填充到总长里面
			System.arraycopy(real, 0, b, chae, ls);
		} else {
			s.getBytes(0, length, b, 0);
		}
		if (log.isDebugEnabled())
			log.debug("[prevalue=" + s + "],[afterValue=" + new String(b) + "]");
		return b;
	}

	protected byte[] toByte(int value) {
		return this.toByte(String.valueOf(value));
	}

	protected int toInt(byte[] bt, int offset) throws PosonException {
		String s = super.toString(bt);
		return Integer.parseInt(s);
	}

	protected Integer toInteger(byte[] bt, int offset) throws PosonException {
		String s = super.toString(bt);
		return Integer.valueOf(s);
	}

	private int setBytesToValues(int offset, byte[] src, DynaBeanPoson out,
			BasicHandler bh) throws PosonException {
		int temp = bh.getLength();
		byte[] b = new byte[temp];
		System.arraycopy(src, offset, b, 0, temp);
		Object val = null;
		if (bh instanceof StringHandler)
			val = this.toString(b);
		else if (bh instanceof IntegerHandler)
			val = this.toInteger(b);
		if (log.isDebugEnabled())
			log
					.debug("convert bytes to value succesffully : [name="
							+ bh.getName() + "]," + "[value="
							+ String.valueOf(val) + "]");
		bh.setValue(out, new Object[] { val });
		return temp;
	}

	/**
	 * 方法描述：将单个属性的值转换为定长字节数组，值为空时使用默认值
	 * 
	 * @param bean
	 * @param bh
	 * @return byte[]
	 * @throws PosonException
	 *             PosonException
	 * 
	 */

	protected byte[] singleVtoBytes(DynaBean bean, BasicHandler bh)
			throws PosonException {
		if (bh instanceof StringHandler) {

			String[] vals = bh.getStringValues(bean);
			if (vals == null || vals.length == 0 || vals[0] == null) {
				String s = bh.getDefaultValue();
				if (s != null)
					return this.toByte(bh.getDefaultValue(), bh.getLength());
				else if (bh.isNull()) {
					if (log.isDebugEnabled())
						log.debug("属性 " + bh.getName()
								+ " 的值为空 ，系统自动补上空格 ");
					return this.toByte("", bh.getLength());
				}

			}

			return this.toByte(vals[0], bh.getLength());
		}
		if (bh instanceof IntegerHandler) {
			Integer[] vals = (Integer[]) bh.getValues(bean);
			if (vals == null || vals.length == 0 || vals[0] == null) {
				String s = bh.getDefaultValue();
				if (s != null)
					return this.toByte(bh.getDefaultValue(), bh.getLength());
				else if (bh.isNull()) {
					if (log.isDebugEnabled())
						log.debug("属性 " + bh.getName()
								+ " 的值为空 ，系统自动补上空格 ");
					return this.toByte("", bh.getLength());
				}
				return this.toByte(Integer.valueOf(bh.getDefaultValue())
						.intValue(), bh.getLength());
			}

			return this.toByte(vals[0].intValue(), bh.getLength());
		}
		throw new SocketExcepion("",
				"转换传输字节的时候出错,被转换的对象不是基本类型！[name=" + bh.getName() + "]");
	}

	public static void main(String[] args) {
		
		Iterator it = System.getProperties().entrySet().iterator();
		while(it.hasNext()){
			Map.Entry e = (Map.Entry)it.next();
			System.out.println(e.getKey()+"="+e.getValue());
		}
	}

}
