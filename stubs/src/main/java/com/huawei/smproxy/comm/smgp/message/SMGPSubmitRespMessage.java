// Stand-in for Huawei's smproxy library (com.huawei.smproxy, not to be had): SMGP Submit_Resp (0x80000002).
// Body: MsgID(10) Status(4).
package com.huawei.smproxy.comm.smgp.message;

public class SMGPSubmitRespMessage extends SMGPMessage {

	public SMGPSubmitRespMessage(byte[] buf) {
		super(buf);
	}

	/** The 10-byte message id the gateway gave the short message. */
	public byte[] getMsgId() {
		byte[] id = new byte[10];
		System.arraycopy(buf, 12, id, 0, 10);
		return id;
	}

	public int getStatus() {
		return body().getInt(22);
	}

	protected String fields() {
		return ",MsgID=" + hex(getMsgId()) + ",Status=" + getStatus();
	}
}
