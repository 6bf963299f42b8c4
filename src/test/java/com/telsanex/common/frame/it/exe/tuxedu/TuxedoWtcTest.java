package com.telsanex.common.frame.it.exe.tuxedu;

import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;

import org.apache.commons.lang.StringEscapeUtils;
import org.junit.Test;

import com.telsanex.WebAppServer;

/**
 * The seeded Tuxedo interfaces (frame-db.sql, section issue 12) called through web.FilterInterface (/it/result.jsp),
 * over WebLogic WTC's stand-ins and the stand-in Tuxedo domain, which answers with the request's own values.
 */
public class TuxedoWtcTest {

	/** the page /it/result.jsp answers for the interface key and the input values (alias path, value pairs) */
	private static String call(String key, String... values) throws Exception {
		StringBuilder path = new StringBuilder("/it/result.jsp?interfaceKey=").append(key);
		for (int i = 0; i < values.length; i += 2)
			path.append('&').append(URLEncoder.encode("#" + key + "#" + values[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(values[i + 1], "UTF-8"));
		return StringEscapeUtils.unescapeHtml(WebAppServer.get(path.toString()));
	}

	@Test
	public void tuxedoWtcCfjAnswersValuesAndResultSetsOfTheRequest() throws Exception {
		String page = call("tuxWtcQuery", "acc_nbr#", "13800001111", "products#", "2", "products#0#prod_id#", "P1", "products#0#prod_name#", "宽带",
				"products#1#prod_id#", "P2", "products#1#prod_name#", "固话");
		assertTrue(page, page.contains("<resultcode array=\"false\" type=\"string\">0</resultcode>"));
		assertTrue(page, page.contains("<acc_nbr array=\"false\" type=\"string\">13800001111</acc_nbr>"));
		assertTrue(page, page.contains("<prod_id array=\"false\" type=\"string\">P2</prod_id>"
				+ "<prod_name array=\"false\" type=\"string\">固话</prod_name>"));
	}

	@Test
	public void tuxedoMobileAnswersTheDefaultService() throws Exception {
		String page = call("tuxMobileQuery", "acc_nbr#", "13800002222", "billing_cycle#", "202612", "items#", "1", "items#0#item_code#", "A1",
				"items#0#amount#", "12.5");
		assertTrue(page, page.contains("IN2CHANNEL_mobile answered"));
		assertTrue(page, page.contains("<billing_cycle array=\"false\" type=\"string\">202612</billing_cycle>"));
		assertTrue(page, page.contains("<amount array=\"false\" type=\"string\">12.5</amount>"));
	}

	/** TuxedoWtcExcuter's family: an ESB executor calls its defaultServiceName() with TuxedoESB's Business message */
	@Test
	public void esbExecutorCallsItsDefaultServiceWithTheEsbMessage() throws Exception {
		String page = call("tuxEsbOcs", "controlinfo#0#operation#", "qryBalance", "acc_nbr#", "13300003333",
				"items#", "0");
		assertTrue(page, page.contains("ESBOCSSERV answered"));
		assertTrue(page, page.contains("<acc_nbr array=\"false\" type=\"string\">13300003333</acc_nbr>"));
	}

	@Test
	public void tpExceptionEndsOnTheErrorPageWithTheExecutorsMessage() throws Exception {
		String page = call("tuxBillQuery", "acc_nbr#", "13800001111", "tperrno#", "11", "items#", "0");
		assertTrue(page, page.contains("接口调用错误"));
		assertTrue(page, page.contains("[message=接口调用出错]"));
	}

	/** TestWtcExcuter (column input_data) answers the stored reply whose request equals this one but for ReqCode */
	@Test
	public void replayAnswersTheStoredReplyForItsInput() throws Exception {
		String page = call("tuxReplayCrm", "request#0#acc_nbr#", "13900002222", "request#0#cust_name#", "李四");
		assertTrue(page, page.contains("<reason array=\"false\" type=\"string\">replayed reply 201</reason>"));
		assertTrue(page, page.contains("<cust_name array=\"false\" type=\"string\">李四</cust_name>"));

		page = call("tuxReplayCrm", "request#0#acc_nbr#", "13900002222", "request#0#cust_name#", "王五");
		assertTrue(page, page.contains("<resultcode array=\"false\" type=\"string\">-1</resultcode>"));
	}
}
