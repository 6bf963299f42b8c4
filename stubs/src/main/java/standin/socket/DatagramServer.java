// Stand-in for the telecom's payment system reached with fixed-length records over UDP (it.exe.socket.
// SocketByDatagramSocket with the message type it.type.socket.PaySystem), which cannot be had here: a UDP server on
// localhost. Each datagram (one record of the type's FixMsgLength bytes) is answered to its sender with one datagram:
// the result code 0000 followed by the record as it came, as FixedLengthServer answers over TCP. So an interface's
// output.length is its FixMsgLength + 4. Start it with: java -cp target/classes standin.socket.DatagramServer [port]   (9104)
package standin.socket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class DatagramServer {
	public static final int PORT = 9104;

	private final DatagramSocket socket;

	public DatagramServer(int port) throws IOException {
		socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
		Thread t = new Thread(getClass().getSimpleName() + "-" + getPort()) {
			public void run() {
				serve();
			}
		};
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void stop() {
		socket.close();
	}

	public static void main(String[] args) throws Exception {
		DatagramServer s = new DatagramServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
		System.out.println("Datagram record stand-in listening on localhost:" + s.getPort() + " (UDP, Ctrl-C to stop)");
		Thread.currentThread().join();
	}

	private void serve() {
		byte[] b = new byte[65507];
		while (!socket.isClosed()) {
			try {
				DatagramPacket req = new DatagramPacket(b, b.length);
				socket.receive(req);
				byte[] reply = new byte[req.getLength() + 4];
				System.arraycopy("0000".getBytes("US-ASCII"), 0, reply, 0, 4);
				System.arraycopy(b, 0, reply, 4, req.getLength());
				socket.send(new DatagramPacket(reply, reply.length, req.getSocketAddress()));
				System.out.println("Datagram record stand-in: answered a " + req.getLength() + "-byte record with "
						+ reply.length + " bytes");
			} catch (IOException e) {
				// closed
			}
		}
	}
}
