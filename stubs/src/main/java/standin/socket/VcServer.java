// Stand-in for the telecom's VC (value card) system, reached over one lasting TCP connection per client class
// (it.exe.socket.VcChargeExcutor, VcBalanceExcutor and VcAccountExcutor through conn.SocketManager, SocketBalManager
// and SocketAccManager, message type it.type.socket.PaySystem), which cannot be had here: a TCP server on localhost.
// Requests and answers are frames: 4 ASCII digits giving the frame's whole length, the rest of the header up to
// offset 62, the 26-byte request id at offset 62, then the body. Each request frame is answered on its connection,
// in any order, by a frame with the request's header (its length rewritten), the same request id, the result code
// 0000 and the request's body: the reply fields are the request's up to the request id, then a 4-byte result code,
// then the request's body fields. A reply delay holds the answers back (a slow VC system).
// Start it with: java -cp target/classes standin.socket.VcServer [port [replyDelayMillis]]   (9103, 0)
package standin.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class VcServer extends SocketServer {
	public static final int PORT = 9103;

	private static final int ID_AT = 62;

	private static final int ID_LENGTH = 26;

	private final ScheduledExecutorService replies = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "VcServer-replies");
			t.setDaemon(true);
			return t;
		}
	});

	private volatile long replyDelay;

	public VcServer(int port) throws IOException {
		super(port);
	}

	/** Answers each request this many milliseconds after it came. */
	public void setReplyDelay(long millis) {
		replyDelay = millis;
	}

	public static void main(String[] args) throws Exception {
		VcServer s = new VcServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
		s.setReplyDelay(args.length > 1 ? Long.parseLong(args[1]) : 0);
		waitForever(s, "VC system");
	}

	protected void serve(Socket s) throws IOException {
		InputStream in = s.getInputStream();
		final OutputStream out = s.getOutputStream();
		byte[] length = new byte[4];
		while (readFully(in, length, 0)) {
			String digits = new String(length, "US-ASCII");
			if (!digits.matches("\\d{4}") || Integer.parseInt(digits) < ID_AT + ID_LENGTH) {
				return;
			}
			byte[] req = new byte[Integer.parseInt(digits)];
			if (!readFully(in, req, 4)) {
				return;
			}
			final byte[] reply = new byte[req.length + 4];
			System.arraycopy(String.format("%04d", Integer.valueOf(reply.length)).getBytes("US-ASCII"), 0, reply, 0, 4);
			System.arraycopy(req, 4, reply, 4, ID_AT + ID_LENGTH - 4);
			System.arraycopy("0000".getBytes("US-ASCII"), 0, reply, ID_AT + ID_LENGTH, 4);
			System.arraycopy(req, ID_AT + ID_LENGTH, reply, ID_AT + ID_LENGTH + 4, req.length - ID_AT - ID_LENGTH);
			final String id = new String(req, ID_AT, ID_LENGTH, "US-ASCII");
			replies.schedule(new Runnable() {
				public void run() {
					try {
						synchronized (out) {
							out.write(reply);
							out.flush();
						}
						System.out.println("VC system stand-in: answered request [" + id + "]");
					} catch (IOException e) {
						// the client closed the link
					}
				}
			}, replyDelay, TimeUnit.MILLISECONDS);
		}
	}
}
