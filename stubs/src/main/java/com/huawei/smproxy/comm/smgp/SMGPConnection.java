// Stand-in for Huawei's smproxy library (com.huawei.smproxy, not to be had): one SMGP link to a gateway.
// init(args) connects to host:port and logs in with clientid / shared-secret; send writes a request and
// waits (transaction-timeout seconds) for the reply with its sequence id.
package com.huawei.smproxy.comm.smgp;

import com.huawei.smproxy.comm.smgp.message.SMGPLoginMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPLoginRespMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPMessage;
import com.huawei.smproxy.util.Args;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Date;

public class SMGPConnection {
	private Socket socket;
	private OutputStream out;
	private SMGPReader reader;
	private int sequenceId = 1;

	public SMGPConnection(Args args) {
		init(args);
	}

	protected void init(Args args) {
		try {
			socket = new Socket(args.get("host", "localhost"), args.get("port", 8891));
			socket.setSoTimeout(args.get("transaction-timeout", 10) * 1000);
			out = socket.getOutputStream();
			reader = new SMGPReader(socket.getInputStream());
			SMGPLoginRespMessage resp = (SMGPLoginRespMessage) send(new SMGPLoginMessage(args.get("clientid", ""),
					args.get("shared-secret", ""), args.get("login-mode", 2), new Date(), args.get("version", 0x20)));
			if (resp.getStatus() != 0) {
				throw new IOException("SMGP login refused, status " + resp.getStatus());
			}
		} catch (IOException e) {
			close();
			throw new IllegalStateException("SMGP connection failed: " + e.getMessage(), e);
		}
	}

	public synchronized SMGPMessage send(SMGPMessage message) throws IOException {
		message.setSequenceId(sequenceId++);
		out.write(message.getBytes());
		out.flush();
		while (true) {
			Object resp = reader.read();
			if (resp instanceof SMGPMessage && ((SMGPMessage) resp).getSequenceId() == message.getSequenceId()) {
				return (SMGPMessage) resp;
			}
		}
	}

	public void close() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
	}
}
