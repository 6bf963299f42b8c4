package com.telsanex.web;

import static com.telsanex.web.FilterInterfaceTest.call;
import static com.telsanex.web.FilterInterfaceTest.shows;
import static com.telsanex.web.FilterInterfaceTest.unique;
import static com.telsanex.web.SocketInterfaceTest.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.config.proxy.CfgMap;
import com.telsanex.common.frame.exepool.ExeServiceFatory;
import com.telsanex.common.frame.exepool.cfg.Cfg;
import com.telsanex.common.frame.exepool.jdk15.ExePool15;

import standin.http.HttpService;
import standin.soap.SoapServices;

/**
 * The queue executors, the SOAP executors and types and the web service and IBPC types of the issue-22 seed, called
 * through web.FilterInterface against the stand-in servers started here on free ports (the interfaces' addresses are
 * pointed at them before the first call).
 */
public class QueueAndTypeInterfaceTest {
	private static HttpService http;
	private static HttpService https;
	private static SoapServices soap;

	@BeforeClass
	public static void startStandIns() throws Exception {
		http = HttpService.http(0);
		https = HttpService.https(0);
		soap = new SoapServices(0);
		String sql = "update FRAME_TB_INTERFACE_INIT_PARA set PARA_VALUE = regexp_replace(PARA_VALUE, 'localhost:[0-9]+', ?) where ";
		update(sql + "ASID = 301", "localhost:" + http.getPort());
		update(sql + "ASID = 302", "localhost:" + https.getPort());
		update(sql + "ASID between 303 and 324", "localhost:" + soap.getPort());
	}

	@AfterClass
	public static void stopStandIns() {
		http.stop();
		https.stop();
		soap.stop();
	}

	/** the tasks the exepool pool has been given so far */
	private static long tasks(String pool) throws Exception {
		return ((ExePool15) ((ExeServiceFatory) Cfg.getAllPools().get(pool)).getFixedThreadPool(pool)).getTaskCount();
	}

	/** With the static value QueueExecutor true, each queue executor runs the call as a task of its pool. */
	@Test
	public void queueExecutorsAnswerFromTheirPools() throws Exception {
		String[][] calls = { // interface, pool, output element, input alias, other inputs
				{ "httpQueryQueue", "esb", "result", "acc_nbr", "month", "201401" },
				{ "httpsPayQueue", "esb", "result", "order_id", "amount", "1.00" },
				{ "wsCommonQueryQueue", "esb", "acc_nbr", "qryCustInfo#0#acc_nbr" }, { "esbOcsQueryQueue", "esb", "acc_nbr", "acc_nbr" },
				{ "inasWorkOrderQueue", "esb", "OrderNo", "OrderNo" }, { "ivrCertifyQueue", "esb", "phone", "phone" },
				{ "vsopSubscribeQueue", "vsop", "StreamingNo", "StreamingNo" }, { "soapQuery163", "163queue", "acc_nbr", "getBalance#0#acc_nbr" } };
		for (String[] c : calls) {
			String value = unique("Q");
			long before = tasks(c[1]);
			String page = c.length > 4 ? call(c[0], c[3], value, c[4], c[5]) : call(c[0], c[3], value);
			assertTrue(c[0] + ": " + page, c[2].equals("result") ? page.contains("=" + value + "&amp;") : shows(page, c[2], value));
			assertEquals(c[0], before + 1, tasks(c[1]));
		}
	}

	/** HttpSoapOrigin sends SoapTypGBK's envelope in GBK and reads the GBK reply; AxisSoapExcuter sends PureSoapType's over SAAJ. */
	@Test
	public void soapExecutorsSendTheirTypesEnvelopes() throws Exception {
		String acc = unique("020");
		String page = call("soapOriginQuery", "getBalance#0#acc_nbr", acc, "getBalance#0#month", "三月");
		assertTrue(page, shows(page, "acc_nbr", acc) && shows(page, "month", "三月"));
		page = call("soapAxisQuery", "getBalance#0#acc_nbr", acc, "getBalance#0#month", "201405");
		assertTrue(page, shows(page, "acc_nbr", acc) && shows(page, "month", "201405"));
		assertTrue(page, page.contains("getBalance ok, 2 values"));
	}

	/** HttpSoapOrigin gives up on a service that does not answer after the interface's overtime (ms) */
	@Test(timeout = 30000)
	public void soapOriginGivesUpOnASilentService() throws Exception {
		ServerSocket silent = new ServerSocket(0);
		CfgMap inits = (CfgMap) ConfigCache.getServices("soapOriginQuery").getInits();
		Object url = inits.putByFrame("web.service.url", "http://localhost:" + silent.getLocalPort() + "/soap");
		inits.putByFrame("overtime", "500");
		try {
			String page = call("soapOriginQuery", "getBalance#0#acc_nbr", unique("020"));
			assertTrue(page, page.contains("调用webservice出现IO错误"));
		} finally {
			inits.putByFrame("web.service.url", url);
			inits.removeByFrame("overtime");
			silent.close();
		}
	}

	@Test
	public void webServiceAndIbpcTypesAnswerTheCallersValues() throws Exception {
		String acc = unique("133");
		for (String key : new String[] { "wsCommonEsbQuery", "wsCommonNotNullQuery" }) {
			String page = call(key, "qryCustInfo#0#acc_nbr", acc, "qryCustInfo#0#cust_name", "Lee");
			assertTrue(key + ": " + page, shows(page, "acc_nbr", acc) && shows(page, "cust_name", "Lee"));
		}
		// the RES types send the request as a string (in1) and read the values from the string they are answered
		String page = call("esbResQuery", "acc_nbr", acc, "billing_cycle", "201406");
		assertTrue(page, shows(page, "acc_nbr", acc) && shows(page, "billing_cycle", "201406"));
		page = call("esbRes2Query", "acc_nbr", acc, "items", "2", "items#0#item_code", "R1", "items#0#amount", "3",
				"items#1#item_code", "R2", "items#1#amount", "5");
		assertTrue(page, shows(page, "acc_nbr", acc) && shows(page, "item_code", "R1") && shows(page, "amount", "3"));
		assertTrue(page, shows(page, "item_code", "R2") && shows(page, "amount", "5"));
		page = call("tuxIbpcCrm", "acc_nbr", acc, "items", "1", "items#0#item_code", "C1", "items#0#amount", "7");
		assertTrue(page, page.contains("IN2CHANNEL_mobile answered"));
		assertTrue(page, shows(page, "acc_nbr", acc) && shows(page, "item_code", "C1"));
	}
}
