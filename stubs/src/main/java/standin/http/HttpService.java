// Stand-in for the outside systems the gateway calls with plain HTTP and HTTPS requests (HttpExcuter,
// HttpsExcuter and their queue variants, message type HttpParamterString / HttpsParamterString): an HTTP server
// and an HTTPS server (self-signed certificate for localhost, made with the JDK's keytool at start) on
// localhost. Every GET or POST is answered, as text/plain UTF-8, with what the request carried:
//   method=<GET|POST>&path=<path>&<name>=<value>...&<X-header>=<value>...&params=<number of parameters>
// the parameters from the query string and from a form body (a raw body is given as body=<text>), and the
// request headers whose names start with X- (the interface settings http.header.X-...).
// Start both with: java -cp target/classes standin.http.HttpService [httpPort [httpsPort]]   (8081, 8443)
package standin.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class HttpService implements HttpHandler {
	public static final int HTTP_PORT = 8081;
	public static final int HTTPS_PORT = 8443;

	private static final String STORE_PASSWORD = "standin";
	private static SSLContext sslContext;

	private final HttpServer server;

	private HttpService(HttpServer server) {
		this.server = server;
		server.createContext("/", this);
		server.start();
	}

	/** A plain HTTP service on localhost:port (0 = any free port). */
	public static HttpService http(int port) throws IOException {
		return new HttpService(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50));
	}

	/** An HTTPS service on localhost:port (0 = any free port) with a self-signed certificate. */
	public static HttpService https(int port) throws Exception {
		HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
		s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		return new HttpService(s);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		HttpService h = http(args.length > 0 ? Integer.parseInt(args[0]) : HTTP_PORT);
		HttpService s = https(args.length > 1 ? Integer.parseInt(args[1]) : HTTPS_PORT);
		System.out.println("HTTP service stand-in on http://localhost:" + h.getPort() + "/ and https://localhost:"
				+ s.getPort() + "/ (Ctrl-C to stop)");
		Thread.currentThread().join();
	}

	public void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, List<String>> params = new TreeMap<String, List<String>>();
			addParams(params, ex.getRequestURI().getRawQuery());
			String body = new String(readAll(ex.getRequestBody()), "UTF-8");
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded"))
				addParams(params, body);
			else if (body.length() > 0)
				value(params, "body").add(body);
			StringBuilder sb = new StringBuilder();
			sb.append("method=").append(ex.getRequestMethod()).append("&path=").append(ex.getRequestURI().getPath());
			int n = 0;
			for (Iterator<Map.Entry<String, List<String>>> it = params.entrySet().iterator(); it.hasNext();) {
				Map.Entry<String, List<String>> e = it.next();
				for (String v : e.getValue()) {
					sb.append('&').append(e.getKey()).append('=').append(v);
					n++;
				}
			}
			for (Iterator<String> it = new TreeMap<String, List<String>>(ex.getRequestHeaders()).keySet().iterator(); it.hasNext();) {
				String h = it.next();
				if (h.toUpperCase().startsWith("X-"))
					sb.append('&').append(h).append('=').append(ex.getRequestHeaders().getFirst(h));
			}
			sb.append("&params=").append(n);
			reply(ex, 200, sb.toString());
		} catch (RuntimeException e) {
			reply(ex, 400, String.valueOf(e));
		}
	}

	private static void addParams(Map<String, List<String>> params, String query) throws IOException {
		if (query == null)
			return;
		String[] pairs = query.split("&");
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i].length() == 0)
				continue;
			int eq = pairs[i].indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pairs[i] : pairs[i].substring(0, eq), "UTF-8");
			value(params, name).add(eq < 0 ? "" : URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
		}
	}

	private static List<String> value(Map<String, List<String>> params, String name) {
		if (!params.containsKey(name))
			params.put(name, new ArrayList<String>());
		return params.get(name);
	}

	private static void reply(HttpExchange ex, int status, String text) throws IOException {
		byte[] b = text.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(status, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		return out.toByteArray();
	}

	/** TLS with a key pair for CN=localhost that the JDK's keytool makes once per run. */
	private static synchronized SSLContext sslContext() throws Exception {
		if (sslContext == null) {
			File store = File.createTempFile("standin-https", ".p12");
			store.delete();
			store.deleteOnExit();
			String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
			Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize",
					"2048", "-validity", "3650", "-dname", "CN=localhost", "-storetype", "PKCS12", "-keystore",
					store.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD, "-noprompt")
					.redirectErrorStream(true).start();
			String out = new String(readAll(p.getInputStream()), "UTF-8");
			if (p.waitFor() != 0)
				throw new IOException("keytool failed: " + out);
			KeyStore ks = KeyStore.getInstance("PKCS12");
			InputStream in = new FileInputStream(store);
			try {
				ks.load(in, STORE_PASSWORD.toCharArray());
			} finally {
				in.close();
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, STORE_PASSWORD.toCharArray());
			SSLContext c = SSLContext.getInstance("TLS");
			c.init(kmf.getKeyManagers(), null, null);
			sslContext = c;
		}
		return sslContext;
	}
}
