// Stand-in for Huawei's smproxy library (com.huawei.smproxy, not to be had): SMGP Submit (0x00000002).
// Body: MsgType(1) NeedReport(1) Priority(1) ServiceID(10) FeeType(2) FeeCode(6) FixedFee(6) MsgFormat(1)
// ValidTime(17) AtTime(17) SrcTermID(21) ChargeTermID(21) DestTermIDCount(1) DestTermID(21 each)
// MsgLength(1) MsgContent Reserve(8). The content is encoded by MsgFormat: 8 UCS2, 15 GBK, else ASCII.
package com.huawei.smproxy.comm.smgp.message;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class SMGPSubmitMessage extends SMGPMessage {

	public SMGPSubmitMessage(int msgType, int needReport, int priority, String serviceId, String feeType,
			String feeCode, String fixedFee, int msgFormat, String validTime, String atTime, String srcTermId,
			String chargeTermId, String[] destTermIds, String msgContent, String reserve) {
		this(msgType, needReport, priority, serviceId, feeType, feeCode, fixedFee, msgFormat, validTime, atTime,
				srcTermId, chargeTermId, destTermIds, encode(msgContent, msgFormat), reserve);
	}

	private SMGPSubmitMessage(int msgType, int needReport, int priority, String serviceId, String feeType,
			String feeCode, String fixedFee, int msgFormat, String validTime, String atTime, String srcTermId,
			String chargeTermId, String[] destTermIds, byte[] content, String reserve) {
		super(0x00000002, 114 + 21 * destTermIds.length + content.length);
		ByteBuffer b = body();
		b.put((byte) msgType).put((byte) needReport).put((byte) priority);
		putString(b, serviceId, 10);
		putString(b, feeType, 2);
		putString(b, feeCode, 6);
		putString(b, fixedFee, 6);
		b.put((byte) msgFormat);
		putString(b, validTime, 17);
		putString(b, atTime, 17);
		putString(b, srcTermId, 21);
		putString(b, chargeTermId, 21);
		b.put((byte) destTermIds.length);
		for (int i = 0; i < destTermIds.length; i++) {
			putString(b, destTermIds[i], 21);
		}
		b.put((byte) content.length);
		b.put(content);
		putString(b, reserve, 8);
	}

	private static byte[] encode(String content, int msgFormat) {
		try {
			return content.getBytes(msgFormat == 8 ? "UTF-16BE" : msgFormat == 15 ? "GBK" : "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	protected String fields() {
		return ",DestTermIDCount=" + buf[116];
	}
}
