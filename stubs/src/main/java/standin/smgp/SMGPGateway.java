// Stand-in for the telecom's SMGP SMS gateway (ISMG), which cannot be had here: a TCP server on localhost
// speaking SMGP's big-endian framing (PacketLength(4) RequestID(4) SequenceID(4) body). It reads port,
// clientId and shared_Secret from /huawei.props (the client's settings) and answers
//   Login       -> Login_Resp, Status 0 when ClientID and AuthenticatorClient match those settings, 21 otherwise;
//   Active_Test -> Active_Test_Resp (also before Login);
//   Submit      -> Submit_Resp with a MsgID it generates (gateway code, MMDDHHMM, counter; BCD) and Status 0,
//                  or 21 when the link has not logged in; it prints each short message it takes.
// Each reply carries the request's SequenceID. Start it with: java -cp target/classes standin.smgp.SMGPGateway
package standin.smgp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;

public class SMGPGateway {
	private final String clientId;
	private final String sharedSecret;
	private final ServerSocket server;
	private int msgSequence;

	public SMGPGateway(int port, String clientId, String sharedSecret) throws IOException {
		this.clientId = clientId;
		this.sharedSecret = sharedSecret;
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread("smgp-gateway-" + port) {
			public void run() {
				accept();
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/** A gateway on the port and with the client id and secret of /huawei.props. */
	public static SMGPGateway fromSettings() throws IOException {
		Properties p = new Properties();
		InputStream in = SMGPGateway.class.getResourceAsStream("/huawei.props");
		if (in == null) {
			throw new IOException("/huawei.props is not on the classpath");
		}
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return new SMGPGateway(Integer.parseInt(p.getProperty("port").trim()), p.getProperty("clientId").trim(),
				p.getProperty("shared_Secret").trim());
	}

	public static void main(String[] args) throws Exception {
		SMGPGateway g = fromSettings();
		System.out.println("SMGP gateway stand-in listening on localhost:" + g.server.getLocalPort()
				+ " (Ctrl-C to stop)");
		Thread.currentThread().join();
	}

	public void stop() throws IOException {
		server.close();
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				Thread link = new Thread("smgp-gateway-link") {
					public void run() {
						serve(s);
					}
				};
				link.setDaemon(true);
				link.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Socket s) {
		boolean loggedIn = false;
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			while (true) {
				int length = in.readInt();
				int requestId = in.readInt();
				int sequenceId = in.readInt();
				byte[] body = new byte[length - 12];
				in.readFully(body);
				ByteBuffer reply;
				if (requestId == 0x00000001) {
					int status = login(body);
					loggedIn = status == 0;
					reply = header(0x80000001, sequenceId, 21).putInt(status).put(md5(status, body)).put((byte) 0x30);
				} else if (requestId == 0x00000004) {
					reply = header(0x80000004, sequenceId, 0);
				} else if (requestId == 0x00000002) {
					reply = header(0x80000002, sequenceId, 14).put(loggedIn ? submit(body) : new byte[10])
							.putInt(loggedIn ? 0 : 21);
				} else {
					continue;
				}
				synchronized (out) {
					out.write(reply.array());
					out.flush();
				}
			}
		} catch (IOException e) {
			// the client closed the link
		} finally {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	private static ByteBuffer header(int requestId, int sequenceId, int bodyLength) {
		return ByteBuffer.allocate(12 + bodyLength).putInt(12 + bodyLength).putInt(requestId).putInt(sequenceId);
	}

	/** Status of a Login body: ClientID(8) AuthenticatorClient(16) LoginMode(1) TimeStamp(4) ClientVersion(1). */
	private int login(byte[] body) {
		String id = new String(body, 0, 8).trim();
		byte[] auth = Arrays.copyOfRange(body, 8, 24);
		String ts = String.format("%010d", Integer.valueOf(ByteBuffer.wrap(body).getInt(25)));
		MessageDigest md5 = md5();
		md5.update(id.getBytes());
		md5.update(new byte[7]);
		md5.update(sharedSecret.getBytes());
		md5.update(ts.getBytes());
		return id.equals(clientId) && Arrays.equals(auth, md5.digest()) ? 0 : 21;
	}

	/** AuthenticatorServer = MD5(Status + AuthenticatorClient + shared secret). */
	private byte[] md5(int status, byte[] loginBody) {
		MessageDigest md5 = md5();
		md5.update(ByteBuffer.allocate(4).putInt(status).array());
		md5.update(loginBody, 8, 16);
		md5.update(sharedSecret.getBytes());
		return md5.digest();
	}

	private static MessageDigest md5() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Takes a Submit body, prints the short message and returns the MsgID it gets. */
	private byte[] submit(byte[] body) throws IOException {
		int format = body[27];
		String src = new String(body, 62, 21).trim();
		int count = body[104] & 0xff;
		StringBuilder dest = new StringBuilder();
		for (int i = 0; i < count; i++) {
			dest.append(i == 0 ? "" : ",").append(new String(body, 105 + 21 * i, 21).trim());
		}
		int at = 105 + 21 * count;
		String text = new String(body, at + 1, body[at] & 0xff,
				format == 8 ? "UTF-16BE" : format == 15 ? "GBK" : "US-ASCII");
		int n;
		synchronized (this) {
			n = ++msgSequence % 1000000;
		}
		String digits = String.format("%06d", Integer.valueOf(server.getLocalPort() % 1000000))
				+ new SimpleDateFormat("MMddHHmm").format(new Date()) + String.format("%06d", Integer.valueOf(n));
		byte[] msgId = new byte[10];
		for (int i = 0; i < 10; i++) {
			msgId[i] = (byte) (((digits.charAt(2 * i) - '0') << 4) | (digits.charAt(2 * i + 1) - '0'));
		}
		System.out.println("SMGP gateway stand-in: message " + digits + " from " + src + " to " + dest + ": " + text);
		return msgId;
	}
}
