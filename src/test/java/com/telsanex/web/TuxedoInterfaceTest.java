package com.telsanex.web;

import static com.telsanex.web.FilterInterfaceTest.call;
import static com.telsanex.web.FilterInterfaceTest.shows;
import static org.junit.Assert.assertTrue;

import org.apache.commons.lang.StringEscapeUtils;
import org.junit.Test;

/**
 * The seeded Tuxedo interfaces called through web.FilterInterface (on /it/result.jsp): WebLogic WTC's stand-ins
 * hand each call to the stand-in Tuxedo domain, which answers with the request's own values.
 */
public class TuxedoInterfaceTest {

	@Test
	public void tuxedoWtcCfjAnswersTheValuesAndResultSetsOfTheRequest() throws Exception {
		// The value of products is the row count. The rows follow as products#0 and products#1.
		String page = call("tuxWtcQuery", "acc_nbr", "13800001111", "products", "2", "products#0#prod_id", "P1",
				"products#0#prod_name", "broadband", "products#1#prod_id", "P2", "products#1#prod_name", "iptv");
		assertTrue(page, shows(page, "resultcode", "0"));
		assertTrue(page, shows(page, "acc_nbr", "13800001111"));
		// Checks the second row, so both rows of the result set came back.
		assertTrue(page, shows(page, "prod_id", "P2") && shows(page, "prod_name", "iptv"));
	}

	@Test
	public void tuxedoMobileCallsItsDefaultService() throws Exception {
		String page = call("tuxMobileQuery", "acc_nbr", "13800002222", "billing_cycle", "202612", "items", "1",
				"items#0#item_code", "A1", "items#0#amount", "12.5");
		assertTrue(page, page.contains("IN2CHANNEL_mobile answered"));
		assertTrue(page, shows(page, "billing_cycle", "202612"));
		assertTrue(page, shows(page, "amount", "12.5"));
	}

	/** TuxedoWtcExcuter's family: an ESB executor calls its defaultServiceName() with TuxedoESB's Business message */
	@Test
	public void esbExecutorCallsItsDefaultServiceWithTheEsbMessage() throws Exception {
		// items "0" sends an empty result set.
		String page = call("tuxEsbOcs", "controlinfo#0#operation", "qryBalance", "acc_nbr", "13300003333", "items", "0");
		assertTrue(page, page.contains("ESBOCSSERV answered"));
		assertTrue(page, shows(page, "acc_nbr", "13300003333"));
	}

	@Test
	public void tpExceptionEndsOnTheErrorPageWithTheExecutorsMessage() throws Exception {
		// Unescaped so the executor's message can be matched as plain text. The tperrno input
		// makes the call end on the error page.
		String page = StringEscapeUtils.unescapeHtml(call("tuxBillQuery", "acc_nbr", "13800001111", "tperrno", "11",
				"items", "0"));
		assertTrue(page, page.contains("接口调用错误"));
		assertTrue(page, page.contains("[message=执行远程服务出错]"));
	}

	/** TestWtcExcuter (column input_data) answers the stored reply whose request equals this one but for ReqCode */
	@Test
	public void replayAnswersTheStoredReplyForItsInput() throws Exception {
		String page = call("tuxReplayCrm", "request#0#acc_nbr", "13900002222", "request#0#cust_name", "LiSi");
		assertTrue(page, shows(page, "reason", "replayed reply 201"));
		assertTrue(page, shows(page, "cust_name", "LiSi"));

		// A request that differs from the stored one in cust_name matches no stored reply, so the
		// answer is resultcode -1.
		page = call("tuxReplayCrm", "request#0#acc_nbr", "13900002222", "request#0#cust_name", "WangWu");
		assertTrue(page, shows(page, "resultcode", "-1"));
	}
}
