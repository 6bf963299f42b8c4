package com.telsanex.web;

import static com.telsanex.web.SocketInterfaceTest.update;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.telsanex.WebAppServer;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util.security.MD5;

import standin.http.HttpService;
import standin.soap.SoapServices;

/**
 * The seeded interfaces called through web.FilterInterface (on /it/result.jsp) against the stand-in servers,
 * started here on free ports: the seed settings' ports are changed to theirs before the first call.
 */
public class FilterInterfaceTest {
	private static HttpService http;
	private static HttpService https;
	/**
	 * Not final, because the server-down test stops this server and puts a new one in its place.
	 */
	private static SoapServices soap;

	@BeforeClass
	public static void startStandIns() throws Exception {
		http = HttpService.http(0);
		https = HttpService.https(0);
		soap = new SoapServices(0);
		update("update FRAME_TB_INTERFACE_INIT_PARA set PARA_VALUE = replace(PARA_VALUE, 'localhost:8081', ?)", "localhost:" + http.getPort());
		update("update FRAME_TB_INTERFACE_INIT_PARA set PARA_VALUE = replace(PARA_VALUE, 'localhost:8443', ?)", "localhost:" + https.getPort());
		update("update FRAME_TB_INTERFACE_INIT_PARA set PARA_VALUE = replace(PARA_VALUE, 'localhost:8082', ?)", "localhost:" + soap.getPort());
		// The CRM address is kept in the config content table rather than the init parameters, so
		// it needs its own rewrite, limited to that one CONTENTCODE.
		update("update FRAME_TB_CONFIG_CONTENT set CONTENTVALUE = replace(CONTENTVALUE, 'localhost:8082', ?) where CONTENTCODE = 'xj.crm.url'",
				"localhost:" + soap.getPort());
	}

	@AfterClass
	public static void stopStandIns() {
		http.stop();
		https.stop();
		soap.stop();
	}

	/** GET /it/result.jsp with interfaceKey=key and each name/value pair as the parameter #key#name# */
	public static String call(String key, String... nameValues) throws Exception {
		// Both the parameter name and the value are URL-encoded in UTF-8, so call("httpQuery",
		// "acc_nbr", "189") adds &%23httpQuery%23acc_nbr%23=189. nameValues must have even length;
		// an odd length makes nameValues[i + 1] throw.
		StringBuilder sb = new StringBuilder("/it/result.jsp?interfaceKey=").append(key);
		for (int i = 0; i < nameValues.length; i += 2)
			sb.append('&').append(URLEncoder.encode("#" + key + "#" + nameValues[i] + "#", "UTF-8")).append('=')
					.append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
		return WebAppServer.get(sb.toString());
	}

	static String unique(String prefix) {
		// The nanoTime suffix in base 36 gives each call values of its own, so assertions and the
		// log query match only this call's data.
		return prefix + Long.toString(System.nanoTime(), 36);
	}

	@Test
	public void httpGetSendsTheParametersAndTheConfiguredHeaders() throws Exception {
		String acc = unique("189");
		String page = call("httpQuery", "acc_nbr", acc, "month", "201402");
		assertTrue(page, page.contains("method=GET&amp;amp;path=/billing/query&amp;amp;acc_nbr=" + acc + "&amp;amp;month=201402"));
		assertTrue(page, page.contains("X-channel=web"));
		assertTrue(page, shows(page, "resultcode", "0"));
		// values with reserved characters arrive whole
		page = call("httpQuery", "acc_nbr", acc + "&extra=1", "month", "2014 02");
		assertTrue(page, page.contains("acc_nbr=" + acc + "&amp;amp;extra=1&amp;amp;month=2014 02&amp;amp;"));
		assertTrue(page, page.contains("params=2"));
	}

	@Test
	public void httpsPostsTheFormOverTls() throws Exception {
		String order = unique("ord");
		String page = call("httpsPay", "order_id", order, "amount", "12.50");
		// The echo lists amount before order_id, whatever order the caller gave them in.
		assertTrue(page, page.contains("method=POST&amp;amp;path=/payment/notify&amp;amp;amount=12.50&amp;amp;order_id=" + order));
		assertTrue(page, page.contains("X-merchant=telsanex"));
		// the type encodes the values, the form carries them as they were
		page = call("httpsPay", "order_id", order + " &1", "amount", "12.50");
		assertTrue(page, page.contains("amount=12.50&amp;amp;order_id=" + order + " &amp;amp;1&amp;amp;"));
	}

	@Test
	public void commonWebServiceReadsTheReplyNodeOfTheResultPath() throws Exception {
		String acc = unique("0201");
		String page = call("wsCommonQuery", "qryCustInfo#0#acc_nbr", acc, "qryCustInfo#0#cust_name", "Lee");
		assertTrue(page, shows(page, "acc_nbr", acc));
		assertTrue(page, shows(page, "reason", "qryCustInfo ok, 2 values"));
	}

	/** {MD5} signs the body without the element it stands in, here one that carries an attribute */
	@Test
	public void md5PlaceholderSignsTheBodyWithoutItsElement() throws Exception {
		String acc = unique("0202");
		call("wsCommonQuery", "qryCustInfo#0#acc_nbr", acc);
		// Walks the in bean of wsCommonQuery down to the cust_name property inside qryCustInfo.
		AbstractDynaClassProperty sign = ((NoBasicProperty) ConfigCache.getServices("wsCommonQuery").getParaMeterBean().getIn()
				.findProperty("qryCustInfo")).getValueClass().findProperty("cust_name");
		Map attributes = sign.getAttributes();
		// The map is copied before it is changed, so the put below alters only the copy; the
		// finally block puts the original map back for the other tests.
		sign.setAttributes(new HashMap(attributes));
		sign.getAttributes().put("attr_type", "string");
		try {
			String page = call("wsCommonQuery", "qryCustInfo#0#acc_nbr", acc, "qryCustInfo#0#cust_name", "{MD5}");
			// The expected signature is the MD5 of the body with the cust_name element left out,
			// so only acc_nbr remains.
			String md5 = MD5.MD5("<qryCustInfo><acc_nbr>" + acc + "</acc_nbr></qryCustInfo>", "UTF-8");
			assertTrue(page, shows(page, "cust_name", md5));
		} finally {
			sign.setAttributes(attributes);
		}
	}

	@Test
	public void simpleWebServiceAnswersTheStringArgument() throws Exception {
		String acc = unique("x");
		String page = call("wsSimpleEcho", "inxml", "<query><acc>" + acc + "</acc></query>");
		// The XML string argument comes back escaped inside the page, so its angle brackets appear
		// as &amp;lt; and &amp;gt;.
		assertTrue(page, page.contains("&amp;lt;acc&amp;gt;" + acc + "&amp;lt;/acc&amp;gt;"));
		assertTrue(page, page.contains("echo ok, 1 values"));
	}

	@Test
	public void esbCallsCarryTheControlPartAndTheFields() throws Exception {
		String acc = unique("133");
		String page = call("esbOcsQuery", "acc_nbr", acc, "billing_cycle", "201401");
		assertTrue(page, shows(page, "acc_nbr", acc));
		assertTrue(page, shows(page, "billing_cycle", "201401"));
		// control: ReqCode SysCode SysPwd SourceCode TargetCode FuncCode Sync Version bak1 bak2, and the two fields
		assertTrue(page, page.contains("qryBalance ok, 12 values"));
	}

	@Test
	public void vsopReplyIsReadFromItsCdataResponse() throws Exception {
		String no = unique("2014");
		String page = call("vsopSubscribe", "StreamingNo", no, "ProductOfferID", "PO-7", "AccNbr", "18900000001");
		assertTrue(page, shows(page, "StreamingNo", no));
		assertTrue(page, page.contains("SubscribeToVSOP ok, 3 values"));
	}

	@Test
	public void inasReplyIsReadAtTheResultLevel() throws Exception {
		String order = unique("WO");
		String page = call("inasWorkOrder", "OrderNo", order, "AccNbr", "075512345", "Action", "open");
		assertTrue(page, shows(page, "OrderNo", order));
		assertTrue(page, page.contains("WorkOrderMsgSYN ok, 3 values"));
	}

	@Test
	public void ivrReplyServiceDocumentFillsOutputdatas() throws Exception {
		String phone = unique("138");
		String page = call("ivrCertify", "phone", phone, "certCode", "4321");
		assertTrue(page, shows(page, "MethodName", "IVRCertification"));
		assertTrue(page, shows(page, "phone", phone));
		assertTrue(page, shows(page, "REASON", "IVRCertification ok, 2 values"));
	}

	@Test
	public void cncmStoreDataInfoComesBack() throws Exception {
		String id = unique("M");
		String page = call("cncmStore", "StoreDataInfo#0#MsgID", id);
		assertTrue(page, shows(page, "MsgID", id));
		assertTrue(page, shows(page, "MsgReceive", "FD"));
		assertTrue(page, page.contains("storeData ok, 5 values"));
	}

	@Test
	public void soapTypeReadsTheNamedElementsOfTheReply() throws Exception {
		String acc = unique("020");
		String page = call("soapQuery", "getBalance#0#acc_nbr", acc, "getBalance#0#month", "201403");
		assertTrue(page, shows(page, "acc_nbr", acc));
		assertTrue(page, page.contains("getBalance ok, 2 values"));
	}

	@Test
	public void siebelGetAction2ThroughTheAxisStub() throws Exception {
		String acc = unique("099");
		String page = call("xjCrmQuery", "SiebelMessage#0#AccNbr", acc, "SiebelMessage#0#CustName", "Ma");
		assertTrue(page, shows(page, "AccNbr", acc));
		assertTrue(page, page.contains("GetAction2 ok, 2 values"));
	}

	@Test
	public void unknownInterfaceEndsOnTheErrorPage() throws Exception {
		String page = call("noSuchInterface", "a", "1");
		assertTrue(page, page.contains("接口调用错误"));
		assertFalse(page, page.contains("调用结果"));
	}

	@Test
	public void serverDownEndsOnTheErrorPageWithTheExecutorsMessage() throws Exception {
		int port = soap.getPort();
		soap.stop();
		try {
			String page = call("esbOcsQuery", "acc_nbr", "1");
			assertTrue(page, page.contains("接口调用错误"));
			assertTrue(page, page.contains("ESB服务接口服务错误"));
		} finally {
			soap = new SoapServices(port);
		}
	}

	@Test
	public void aCallWritesItsLogAndMonitorRows() throws Exception {
		String order = unique("log");
		WebAppServer.clearOfFitLogMove();
		call("httpsPay", "order_id", order, "amount", "1");
		// ItLogEvent writes on the pool logPool; Monitor2 on the caller's thread
		long until = System.currentTimeMillis() + 20000;
		int logs = 0;
		while (logs == 0 && System.currentTimeMillis() < until) {
			logs = count("select count(*) from FRAME_TB_INTERFACE_LOG where ITKEY = 'httpsPay' and ERROR_TYPE = 0"
					+ " and INPUT_DATA like ?", "%" + order + "%");
			if (logs == 0)
				Thread.sleep(200);
		}
		assertTrue("FRAME_TB_INTERFACE_LOG row", logs == 1);
		// The check is only for more than zero, because earlier httpsPay calls in this class also
		// leave monitor rows.
		assertTrue("FRAME_TB_INTERFACE_MONITOR row", count("select count(*) from FRAME_TB_INTERFACE_MONITOR where ITKEY = ?"
				+ " and RESULT_CODE = '000'", "httpsPay") > 0);
	}

	@Test
	public void controlHandlerRefusesPastMaxEntitys() throws Exception {
		// httpQuery allows 2 calls at a time: with one running, the next one is refused with the handler's message
		AbstractService service = ConfigCache.getServices("httpQuery");
		call("httpQuery", "acc_nbr", "1", "month", "201401");
		// addOnline counts a call as running; removeOnline in the finally block undoes this, so
		// the check after it and the other tests are not refused.
		service.addOnline();
		try {
			String page = call("httpQuery", "acc_nbr", "2", "month", "201401");
			assertTrue(page, shows(page, "code", "-1"));
			assertTrue(page, page.contains("接口繁忙"));
			assertFalse(page, page.contains("acc_nbr=2"));
		} finally {
			service.removeOnline();
		}
		// Once the count is restored, the call goes through again and its value is echoed.
		assertTrue(call("httpQuery", "acc_nbr", "3", "month", "201401").contains("acc_nbr=3"));
	}

	/** the result page shows the out bean's element name with that value */
	public static boolean shows(String page, String name, String value) {
		// Matches the once-escaped end of an element, e.g. shows(page, "resultcode", "0") looks
		// for &gt;0&lt;/resultcode&gt;.
		return page.contains("&gt;" + value + "&lt;/" + name + "&gt;");
	}

	public static int count(String sql, String param) throws Exception {
		// Queries run on the dbHis connection and read the first column of the first row, which a
		// count(*) always returns. The connection is closed in finally, even when the query fails.
		DbUtil du = JdbcUtil.initDbUtil("dbHis");
		try {
			ResultSet rs = JdbcUtil.executeQuery(du.getConn(), sql, new Object[] { param });
			rs.next();
			return rs.getInt(1);
		} finally {
			JdbcUtil.closedDbUtil(du);
		}
	}
}
