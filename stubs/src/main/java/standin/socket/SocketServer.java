// Shared part of the socket stand-ins of this package (FixedLengthServer, BillServer, VcServer), which stand in for
// the telecom's payment, bill and VC systems: a TCP server on localhost that serves each connection on a daemon
// thread until the peer closes it.
package standin.socket;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public abstract class SocketServer {
	private final ServerSocket server;

	protected SocketServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(getClass().getSimpleName() + "-" + getPort()) {
			public void run() {
				accept();
			}
		};
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				Thread link = new Thread(getClass().getSimpleName() + "-link") {
					public void run() {
						try {
							serve(s);
						} catch (IOException e) {
							// the client closed the link
						} finally {
							try {
								s.close();
							} catch (IOException e) {
							}
						}
					}
				};
				link.setDaemon(true);
				link.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	/** Answers the requests that come over one connection. */
	protected abstract void serve(Socket s) throws IOException;

	/** Fills b from offset off on; false when the stream ends first. */
	protected static boolean readFully(InputStream in, byte[] b, int off) throws IOException {
		for (int n = off, r; n < b.length; n += r) {
			if ((r = in.read(b, n, b.length - n)) < 0) {
				return false;
			}
		}
		return true;
	}

	protected static void waitForever(SocketServer s, String what) throws InterruptedException {
		System.out.println(what + " stand-in listening on localhost:" + s.getPort() + " (Ctrl-C to stop)");
		Thread.currentThread().join();
	}
}
