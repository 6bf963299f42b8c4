/*
 * Tests socket interfaces. Successful calls go through FilterInterfaceTest.call against a
 * fixed-length payment server, a bill server and a VC server, all on free ports. Error cases call
 * execute() with area 020 and expect a PosonException carrying the executor's message. Setup
 * writes the servers' ports into ASIDs 931–936 and inserts the area 020 output length and overtime
 * rows that those error cases rely on. update() is also used by other test classes to change
 * config rows.
 */
package com.telsanex.web;

import static com.telsanex.web.FilterInterfaceTest.call;
import static com.telsanex.web.FilterInterfaceTest.shows;
import static com.telsanex.web.FilterInterfaceTest.unique;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.control.util.AsFactory;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;

import standin.socket.BillServer;
import standin.socket.FixedLengthServer;
import standin.socket.VcServer;

/**
 * The seeded socket interfaces (it.exe.socket executors) called through web.FilterInterface against the stand-in
 * payment, bill and VC servers, started here on free ports: the seed settings' ports are changed to theirs before
 * the first call. The error paths go through AsFactory with area 020, whose settings the test adds.
 */
public class SocketInterfaceTest {
	private static FixedLengthServer pay;
	private static BillServer bill;
	private static VcServer vc;

	@BeforeClass
	public static void startStandIns() throws Exception {
		// Each server starts on a free port, and the rows below are set to whatever getPort
		// returns.
		pay = new FixedLengthServer(0);
		bill = new BillServer(0);
		vc = new VcServer(0);
		update("update FRAME_TB_INTERFACE_INIT_PARA set PARA_VALUE = ? where ASID = 931 and PARA_CODE = 'socket.port'", pay.getPort());
		// These two ASIDs store the port under PARA_CODE PORT, not socket.port.
		update("update FRAME_TB_INTERFACE_INIT_PARA set PARA_VALUE = ? where ASID in (932, 933) and PARA_CODE = 'PORT'", bill.getPort());
		update("update FRAME_TB_INTERFACE_INIT_PARA set PARA_VALUE = ? where ASID in (934, 935, 936) and PARA_CODE = 'socket.port'",
				vc.getPort());
		// area 020: pay_payment waits for one byte more than the stand-in answers, vc_charge waits 300 ms at most
		update("insert into FRAME_TB_INTERFACE_INIT_PARA (ID, ASID, PARA_CODE, PARA_VALUE) values (9901, 931, 'cfg.area.020.output.length', ?)", 53);
		// 300 ms for ASID 931 matches the value set for ASID 934 below.
		update("insert into FRAME_TB_INTERFACE_INIT_PARA (ID, ASID, PARA_CODE, PARA_VALUE) values (9902, 931, 'cfg.area.020.overtime', ?)", 300);
		update("insert into FRAME_TB_INTERFACE_INIT_PARA (ID, ASID, PARA_CODE, PARA_VALUE) values (9903, 934, 'cfg.area.020.overtime', ?)", 300);
	}

	@AfterClass
	public static void stopStandIns() throws Exception {
		pay.stop();
		bill.stop();
		vc.stop();
	}

	@Test
	public void fixedLengthRecordAnswerIsCutIntoTheOutFields() throws Exception {
		String acc = unique("138");
		String page = call("pay_payment", "MsgStreamNo", "S1", "AccNbr", acc, "Amount", "100");
		assertTrue(page, shows(page, "RetCode", "0000"));
		assertTrue(page, shows(page, "MsgType", "0110"));
		// Fields come back at fixed width: AccNbr is padded to 20 characters, and Amount 100 gets
		// 7 trailing spaces to make 10.
		assertTrue(page, shows(page, "AccNbr", String.format("%-20s", acc)));
		assertTrue(page, shows(page, "Amount", "100       "));
	}

	@Test
	public void billAnswerBodyComesBackInMessage() throws Exception {
		String acc = unique("139");
		String page = call("bill_query", "AccNbr", acc, "BillingCycle", "201203");
		// The bill body is XML and appears escaped in the page, so each check looks for escaped
		// tags.
		assertTrue(page, page.contains("&amp;lt;Message&amp;gt;&amp;lt;Result-Code&amp;gt;0&amp;lt;/Result-Code&amp;gt;"));
		assertTrue(page, page.contains("&amp;lt;Acc-Nbr&amp;gt;" + acc + "&amp;lt;/Acc-Nbr&amp;gt;"));
		assertTrue(page, page.contains("&amp;lt;Billing-Cycle&amp;gt;201203&amp;lt;/Billing-Cycle&amp;gt;"));
	}

	@Test
	public void billQueueExecutorRunsInItsPoolWhenQueuesAreOn() throws Exception {
		String acc = unique("137");
		String page = call("bill_query_queue", "AccNbr", acc, "BillingCycle", "201204");
		assertTrue(page, page.contains("&amp;lt;Acc-Nbr&amp;gt;" + acc + "&amp;lt;/Acc-Nbr&amp;gt;"));
	}

	@Test
	public void vcAnswersAreFoundByTheirRequestIdOnEachExecutorsConnection() throws Exception {
		String id = unique("R");
		String page = call("vc_charge", "ReqId", id, "AccNbr", "13800000001", "Amount", "50");
		// Each call uses its own ReqId, padded to 26 characters. Matching that id in the reply
		// shows the answer was found by its request id.
		assertTrue(page, shows(page, "ReqId", String.format("%-26s", id)));
		assertTrue(page, shows(page, "RetCode", "0000"));
		assertTrue(page, shows(page, "Amount", "50        "));
		assertTrue(page, shows(page, "MsgLength", "0122"));
		id = unique("B");
		// A second interface on the same VC server, checked with a fresh ReqId.
		page = call("balance_query", "ReqId", id, "AccNbr", "13800000002");
		assertTrue(page, shows(page, "ReqId", String.format("%-26s", id)));
		assertTrue(page, shows(page, "AccNbr", "13800000002         "));
		id = unique("A");
		page = call("vc_account", "ReqId", id, "AccNbr", "13800000003");
		assertTrue(page, shows(page, "ReqId", String.format("%-26s", id)));
		assertTrue(page, shows(page, "QueryType", "01"));
	}

	@Test
	public void replyShorterThanOutputLengthEndsOnTheExecutorsError() throws Exception {
		try {
			// The area 020 output length of 53 is one byte more than the server sends, so the
			// executor should throw before fail is reached.
			execute("pay_payment", "020", "AccNbr", "13800000004");
			fail("a 52-byte reply to a call waiting for 53");
		} catch (PosonException e) {
			// The message prefix includes available=52, the number of bytes that actually arrived.
			assertTrue(e.getErrorMessage(), e.getErrorMessage().startsWith("接受到返回流字节数小于等于 定义的长度 ：[available=52]"));
		}
	}

	@Test
	public void vcServerSlowerThanOvertimeEndsOnTheTimeoutError() throws Exception {
		// A 1500 ms delay is well past the 300 ms area 020 overtime for this interface.
		vc.setReplyDelay(1500);
		try {
			execute("vc_charge", "020", "ReqId", unique("T"), "AccNbr", "13800000005");
			fail("no answer within 300 ms");
		} catch (PosonException e) {
			assertTrue(e.getErrorMessage(), e.getErrorMessage().equals("调用vc充值接口超时:无返回值"));
		} finally {
			// The delay is reset in finally so later tests on this server get prompt replies even
			// if this test fails.
			vc.setReplyDelay(0);
		}
	}

	/**
	 * Builds the input bean for key and area from alias/value pairs, wrapping each value in a
	 * one-element array. An odd number of arguments makes aliasValues[i + 1] run past the end and
	 * throw. It returns whatever execute returns, or passes on what it throws.
	 */
	private static DynaBeanPoson execute(String key, String area, String... aliasValues) throws Exception {
		AbstractService service = AsFactory.Instance().getService(key, area);
		DynaBeanPoson in = service.getParaMeterBean().getIn().newInstancePoson();
		for (int i = 0; i < aliasValues.length; i += 2)
			in.setValueByAliasName(aliasValues[i], new Object[] { aliasValues[i + 1] });
		return service.execute(in);
	}

	/** runs sql, an update with the one parameter value (as text), on the frame database */
	public static void update(String sql, Object value) throws Exception {
		// The connection is always released in finally, including when the update throws.
		DbUtil du = JdbcUtil.initDbUtil();
		try {
			// String.valueOf turns ints such as ports into text, so every value is bound as text.
			// A null value would be bound as the text null.
			JdbcUtil.executeUpdateCommit(du.getConn(), sql, new Object[] { String.valueOf(value) });
		} finally {
			JdbcUtil.closedDbUtil(du);
		}
	}
}
