package com.telsanex;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.MetaInfConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

/** The webapp as shipped (src/main/webapp, its web.xml) in an embedded Jetty 9.4, started once per test run. */
public final class WebAppServer {
	private static Server server;
	private static int port;

	private WebAppServer() {
	}

	public static synchronized String url(String path) throws Exception {
		if (server == null) {
			// Port 0 lets the system choose a free port. The real port is read from the connector
			// after start.
			Server s = new Server(0);
			WebAppContext ctx = new WebAppContext("src/main/webapp", "/");
			ctx.setParentLoaderPriority(true);
			ctx.setConfigurations(new Configuration[] { new WebInfConfiguration(), new WebXmlConfiguration(),
					new MetaInfConfiguration(), new AnnotationConfiguration(), new JettyWebXmlConfiguration() });
			// Only the JSP and Struts jars on the container classpath are scanned for tag
			// libraries and annotations.
			ctx.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
					".*/apache-jsp-[^/]*\\.jar$|.*/struts-[^/]*\\.jar$");
			// A failing webapp makes s.start() throw instead of serving "unavailable" for every
			// request.
			ctx.setThrowUnavailableOnStartupException(true);
			s.setHandler(ctx);
			s.start();
			port = ((ServerConnector) s.getConnectors()[0]).getLocalPort();
			// The server is stored only after start succeeds, so a failed start is tried again on
			// the next call.
			server = s;
		}
		return "http://localhost:" + port + path;
	}

	/** Waits for the next minute when it is less than 5 s away: the timer task fitLogMove moves the monitor rows at its start. */
	public static void clearOfFitLogMove() throws InterruptedException {
		// For example, at 57.3 s into a minute ms is 57300, so the wait is 3700 ms and ends 1 s
		// into the next minute.
		long ms = System.currentTimeMillis() % 60000;
		if (ms > 55000)
			Thread.sleep(61000 - ms);
	}

	/** GET path; the body as UTF-8 text. */
	public static String get(String path) throws Exception {
		return body((HttpURLConnection) new URL(url(path)).openConnection());
	}

	/** The response's body as UTF-8 text (the error body for a status of 400 or more). */
	static String body(HttpURLConnection c) throws Exception {
		// A status of 400 or more keeps its body in the error stream. That stream can be null when
		// there is no body, and the loop allows for this.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; in != null && (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		return out.toString("UTF-8");
	}
}
