/*
 * Runs apps through the web-service executor and checks both the answers and the raw request. The
 * first test points the configured executor's url at the running webapp, re-initialises it, and
 * compares its query results and input class description with the local executor's. The second
 * test gives a new executor a url on a local listening socket, makes the call on a separate
 * thread, and reads the request text from the socket to check the SOAP header fields.
 */
package com.telsanex.common.tools.remote.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telsanex.WebAppServer;
import com.telsanex.common.tools.remote.cfg.AppExecutorHelper;
import com.telsanex.common.tools.remote.cfg.AppServerHelper;
import com.telsanex.common.tools.remote.web.webservice.DynaBeanConvert;
import com.telsanex.common.tools.remote.web.webservice.WebServiceExcuter;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import org.junit.Test;

/**
 * Apps through the server "ws" of webInit.properties (WebServiceExcuter; app webValid is routed to it): SOAP calls of
 * ProxyWebSerivce, with the url pointed at the webapp started by the tests.
 */
public class WebServiceExcuterTest {

	@Test
	public void appThroughTheWebServiceAnswersAsInProcess() throws Exception {
		AppExcutor ws = AppExecutorHelper.getAppExcutor("webValid");
		assertTrue(ws instanceof WebServiceExcuter);
		Properties settings = ws.getAppServer().getInits();
		// Setting the url and calling init again is what makes the executor call the webapp
		// started by the tests.
		settings.setProperty("url", WebAppServer.url("/services/ProxyWebSerivce"));
		ws.init(settings);
		AppExcutor local = AppServerHelper.getAppServer("local").getExecutor();
		String sql = "select APP_KEY, FUNCTION_NAME from FRAME_TB_FP_FUNCTION_INFO where APP_KEY like ? order by APP_KEY";
		String out = EjbExcutorTest.query(ws, sql, "DbSimple%").toStringWithNoNumberStart();
		assertTrue(out, out.contains("DbSimpleQueryHis"));
		assertEquals(EjbExcutorTest.query(local, sql, "DbSimple%").toStringWithNoNumberStart(), out);
		// Equal class descriptions show the executor fetches the same input structure over the
		// service as the local one has.
		assertEquals(DynaBeanConvert.dynaClassToStrAndRoot(local.getInDynaClass("webValid")),
				DynaBeanConvert.dynaClassToStrAndRoot(ws.getInDynaClass("webValid")));
	}

	/** The request as sent, caught by a socket in place of the server: EcssAuthenticationHandler's SoapHeader. */
	@Test
	public void soapRequestCarriesTheHeader() throws Exception {
		// Port 0 picks a free port; the 30 s timeout makes accept fail instead of hanging if no
		// request arrives.
		ServerSocket listener = new ServerSocket(0);
		listener.setSoTimeout(30000);
		final WebServiceExcuter ws = new WebServiceExcuter();
		Properties settings = new Properties();
		// Copies the settings into a new Properties so changing the url leaves the configured
		// server's own settings untouched.
		settings.putAll(AppServerHelper.getAppServer("ws").getInits());
		settings.setProperty("url", "http://localhost:" + listener.getLocalPort() + "/services/ProxyWebSerivce");
		ws.init(settings);
		// The call blocks waiting for a response, so it runs on its own thread while this thread
		// accepts and reads the socket.
		new Thread() {
			public void run() {
				try {
					EjbExcutorTest.query(ws, "select 1 from DUAL", "");
				} catch (Exception e) {
					// the socket closes unanswered
				}
			}
		}.start();
		Socket s = listener.accept();
		InputStream in = s.getInputStream();
		StringBuilder request = new StringBuilder();
		// Reads one byte at a time until the text Envelope> appears or the stream ends; casting
		// each byte to char is enough for the ASCII markup checked.
		for (int c; request.indexOf("Envelope>") < 0 && (c = in.read()) >= 0;)
			request.append((char) c);
		// Closing without an answer makes the client call fail, which the thread ignores.
		s.close();
		listener.close();
		assertTrue(request.toString(), request.indexOf("<soap:Header><AuthenticationToken><Username>ECSS</Username>"
				+ "<Password>123456</Password>") > 0);
		assertTrue(request.toString(), request.indexOf("<ActionId>ejbAction</ActionId>") > 0);
		assertTrue(request.toString(), request.indexOf("<CityId>gddx</CityId>") > 0);
	}
}
