// Stand-in for the telecom's bill system reached over TCP (it.exe.socket.SocketBillExcutor and
// SocketBillQueueExcutor with the message type it.type.socket.BillSocket), which cannot be had here: a TCP server on
// localhost. A request is 8 ASCII digits giving its whole length in bytes, a header of stream number (24), message
// type (4) and time (yyyyMMddHHmmss, 14), then the message body. The answer is framed the same way: its length, the
// request's stream number and message type, the time of the answer and the request's body with
// <Result-Code>0</Result-Code> added as the first child of its root element (a body that is no XML comes back as it
// is). Start it with: java -cp target/classes standin.socket.BillServer [port]   (9102)
package standin.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BillServer extends SocketServer {
	public static final int PORT = 9102;

	private static final int HEADER = 8 + 24 + 4 + 14;

	public BillServer(int port) throws IOException {
		super(port);
	}

	public static void main(String[] args) throws Exception {
		waitForever(new BillServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT), "Bill system");
	}

	protected void serve(Socket s) throws IOException {
		InputStream in = s.getInputStream();
		OutputStream out = s.getOutputStream();
		byte[] length = new byte[8];
		while (readFully(in, length, 0)) {
			String digits = new String(length, "US-ASCII");
			if (!digits.matches("\\d{8}") || Integer.parseInt(digits) < HEADER) {
				return;
			}
			byte[] req = new byte[Integer.parseInt(digits)];
			System.arraycopy(length, 0, req, 0, 8);
			if (!readFully(in, req, 8)) {
				return;
			}
			// bytes as ISO-8859-1 chars: the markup is ASCII in every charset the client may use
			String r = new String(req, "ISO-8859-1");
			String body = withResultCode(r.substring(HEADER));
			String answer = r.substring(8, 8 + 24 + 4) + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
					+ body;
			out.write((String.format("%08d", Integer.valueOf(8 + answer.length())) + answer).getBytes("ISO-8859-1"));
			out.flush();
			System.out.println("Bill system stand-in: answered message " + r.substring(8, 8 + 24) + " type "
					+ r.substring(32, 36));
		}
	}

	/** The body with <Result-Code>0</Result-Code> after the start tag of its root element. */
	private static String withResultCode(String body) {
		int at = body.indexOf('<');
		while (at >= 0 && at + 1 < body.length() && (body.charAt(at + 1) == '?' || body.charAt(at + 1) == '!')) {
			at = body.indexOf('<', at + 1);
		}
		int end = at < 0 ? -1 : body.indexOf('>', at);
		if (end < 0 || body.charAt(end - 1) == '/') {
			return body;
		}
		return body.substring(0, end + 1) + "<Result-Code>0</Result-Code>" + body.substring(end + 1);
	}
}
