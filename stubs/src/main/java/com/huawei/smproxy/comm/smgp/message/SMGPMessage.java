// Stand-in for Huawei's smproxy library (com.huawei.smproxy, not to be had): the base of the SMGP messages.
// A message keeps its whole packet in SMGP's big-endian framing:
// PacketLength(4) RequestID(4) SequenceID(4) then the body.
package com.huawei.smproxy.comm.smgp.message;

import java.nio.ByteBuffer;

public abstract class SMGPMessage {
	protected byte[] buf;

	/** A new packet of the given request id with room for bodyLength bytes of body. */
	protected SMGPMessage(int requestId, int bodyLength) {
		buf = new byte[12 + bodyLength];
		ByteBuffer.wrap(buf).putInt(buf.length).putInt(requestId);
	}

	/** A packet as read from the wire. */
	protected SMGPMessage(byte[] buf) {
		this.buf = buf;
	}

	public int getSequenceId() {
		return ByteBuffer.wrap(buf).getInt(8);
	}

	public void setSequenceId(int sequenceId) {
		ByteBuffer.wrap(buf).putInt(8, sequenceId);
	}

	/** The whole packet, ready to be written. */
	public byte[] getBytes() {
		return buf;
	}

	protected ByteBuffer body() {
		ByteBuffer b = ByteBuffer.wrap(buf);
		b.position(12);
		return b;
	}

	/** Writes s into a fixed-size octet string field, left aligned and padded with zeros. */
	protected static void putString(ByteBuffer b, String s, int size) {
		byte[] v = s == null ? new byte[0] : s.getBytes();
		byte[] field = new byte[size];
		System.arraycopy(v, 0, field, 0, Math.min(v.length, size));
		b.put(field);
	}

	protected static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			sb.append(String.format("%02x", b[i] & 0xff));
		}
		return sb.toString();
	}

	public String toString() {
		return getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1)
				+ "[SequenceId=" + getSequenceId() + fields() + "]";
	}

	protected String fields() {
		return "";
	}
}
