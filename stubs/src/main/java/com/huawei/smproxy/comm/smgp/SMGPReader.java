// Stand-in for Huawei's smproxy library (com.huawei.smproxy, not to be had): reads one SMGP packet
// (PacketLength(4) RequestID(4) SequenceID(4) body, big-endian) and returns it as its message class.
package com.huawei.smproxy.comm.smgp;

import com.huawei.smproxy.comm.smgp.message.SMGPActiveTestMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPActiveTestRespMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPLoginRespMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPSubmitRespMessage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class SMGPReader {
	private DataInputStream in;

	public SMGPReader(InputStream in) {
		this.in = new DataInputStream(in);
	}

	/** The next packet as a message, or null for a packet of a kind this client does not take. */
	public Object read() throws IOException {
		int length = in.readInt();
		if (length < 12) {
			throw new IOException("bad SMGP packet length " + length);
		}
		byte[] buf = new byte[length];
		ByteBuffer.wrap(buf).putInt(length);
		in.readFully(buf, 4, length - 4);
		switch (ByteBuffer.wrap(buf).getInt(4)) {
		case 0x80000001:
			return new SMGPLoginRespMessage(buf);
		case 0x80000002:
			return new SMGPSubmitRespMessage(buf);
		case 0x00000004:
			return new SMGPActiveTestMessage(buf);
		case 0x80000004:
			return new SMGPActiveTestRespMessage(buf);
		default:
			return null;
		}
	}
}
