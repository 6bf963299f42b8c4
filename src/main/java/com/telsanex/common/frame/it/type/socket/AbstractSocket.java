/*
 * Byte conversion helpers for socket interface types. Ints are written as four big-endian bytes
 * and read back from any offset. Strings are turned into fixed-length byte arrays padded with
 * spaces or truncated. Bytes are decoded using the exchange coding when validCoding is set.
 * PaySystem overrides the int helpers to use decimal text instead.
 */
package com.telsanex.common.frame.it.type.socket;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.SocketExcepion;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;

import java.nio.ByteBuffer;

import org.apache.log4j.Logger;

public abstract class AbstractSocket extends AbstractInterFaceType {

	public static final Logger log = Logger.getLogger(AbstractSocket.class);

	/**
	 * Writes the most significant byte first, so 258 becomes {0, 0, 1, 2}.
	 */
	protected byte[] toByte(int value) {
		byte[] b = new byte[4];
		b[3] = (byte) (value & 0xff);
		b[2] = (byte) ((value >> 8) & 0xff);
		b[1] = (byte) ((value >> 16) & 0xff);
		b[0] = (byte) ((value >> 24) & 0xff);
		return b;
	}

	/**
	 * Reads four bytes starting at offset. A new ByteBuffer is big-endian, so this reverses
	 * toByte(int): {0, 0, 1, 2} gives 258.
	 */
	protected int toInt(byte[] bt, int offset) throws PosonException {
		if (bt == null || bt.length < 4)
			throw new SocketExcepion("", "待转换为整形的字节数组不足四位");
		// Ensures offset+3 is inside the array; for example, a 6-byte array accepts offsets 0 to
		// 2.
		if (bt.length < offset + 4)
			throw new SocketExcepion("", "待转换为整形的字节数组不足四位");
		ByteBuffer sb = ByteBuffer.allocate(4);
		sb.put(new byte[] { bt[offset + 0], bt[offset + 1], bt[offset + 2],
				bt[offset + 3] });
		int s = sb.getInt(0);
		return s;
	}

	protected int toInt(byte[] bt) throws PosonException {

		return this.toInt(bt, 0);
	}

	protected byte[] toByte(Integer val) {
		int value = val.intValue();
		return toByte(value);
	}

	protected Integer toInteger(byte[] bt) throws PosonException {

		int s = this.toInt(bt);
		return new Integer(s);
	}

	protected Integer toInteger(byte[] bt, int offset) throws PosonException {

		int s = this.toInt(bt, offset);
		return new Integer(s);
	}

	/**
	 * 方法描述：
	 * 
	 * 字符串-〉字节数组，如果长度不够，默认补充空格字符 例如vstr为asb 长度为4,则补充成为"asb ",
	 * 如果vstr为asbc 长度为3,则转换为asb
	 * 
	 * @param vstr 转换前字符串
	 * @param length 转换后定长长度
	 * @return byte[]
	 * 
	 */

	protected byte[] toByte(String vstr, int length) {
		// The length counts bytes in the platform default charset, not characters: "asb" with
		// length 4 gives "asb" plus 0x20, and "asbc" with length 3 keeps only "asb".
		byte[] b = new byte[length];
		byte[] tp = vstr.getBytes();
		int vlen = tp.length;
		if (vlen < length) {
			System.arraycopy(tp, 0, b, 0, vlen);
			for (int i = vlen; i < length; i++)
				b[i] = 0x20;
		} else {
			System.arraycopy(tp, 0, b, 0, length);
		}
		if (log.isDebugEnabled())
			log.debug("[prevalue=" + vstr + "],[afterValue=" + new String(b)
					+ "]");
		return b;
	}

	/**
	 * The target length is the character count of vstr, so no padding is ever added.
	 */
	protected byte[] toByte(String vstr) {
		return this.toByte(vstr, vstr.length());
	}

	protected String toString(byte[] bt) {
		String vstr = null;
		try {
			// If decoding with the exchange coding throws, the catch falls back to the platform
			// default charset instead of failing.
			if (validCoding)
				vstr = new String(bt, this.getExCoding());
			else
				vstr = new String(bt);
		} catch (Exception e) {
			vstr = new String(bt);
		}
		return vstr;
	}

	public static void main(String[] args) {
		try {
			System.out.println(" ".getBytes()[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
