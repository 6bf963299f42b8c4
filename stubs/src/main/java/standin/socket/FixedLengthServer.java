// Stand-in for the telecom's payment system reached with fixed-length records over TCP (it.exe.socket.SocketExcutor
// with the message type it.type.socket.PaySystem), which cannot be had here: a TCP server on localhost. A client
// connects, writes one record (the type's FixMsgLength bytes) ended by a line separator and reads the answer: a
// record 4 bytes longer than the request's, the result code 0000 followed by the request record as it came. So an
// interface's output.length is its FixMsgLength + 4 and its reply fields are a 4-byte result code and then the
// request's fields. Start it with: java -cp target/classes standin.socket.FixedLengthServer [port]   (9101)
package standin.socket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class FixedLengthServer extends SocketServer {
	public static final int PORT = 9101;

	public FixedLengthServer(int port) throws IOException {
		super(port);
	}

	public static void main(String[] args) throws Exception {
		waitForever(new FixedLengthServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT), "Fixed-length record");
	}

	protected void serve(Socket s) throws IOException {
		InputStream in = s.getInputStream();
		OutputStream out = s.getOutputStream();
		while (true) {
			ByteArrayOutputStream record = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != '\n'; record.write(b)) {
				if (b < 0) {
					return;
				}
			}
			byte[] req = record.toByteArray();
			int length = req.length > 0 && req[req.length - 1] == '\r' ? req.length - 1 : req.length;
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			reply.write("0000".getBytes("US-ASCII"));
			reply.write(req, 0, length);
			out.write(reply.toByteArray());
			out.flush();
			System.out.println("Fixed-length record stand-in: answered a " + length + "-byte record with "
					+ reply.size() + " bytes");
		}
	}
}
