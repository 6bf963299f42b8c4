/*
 * Calls interfaces of several types through FilterInterfaceTest.call and checks the page with
 * shows. Most tests pass a unique value and expect it back, along with a reason naming the remote
 * operation and how many values it received. Setup starts a SOAP server and a UDP server on free
 * ports and rewrites the settings of ASIDs 401–410 and the xj.crm.url2 content to reach them. It
 * also drops one cached config object so that it is read again after the change. Both servers are
 * shared by all tests and stopped after the last one.
 */
package com.telsanex.web;

import static com.telsanex.web.FilterInterfaceTest.call;
import static com.telsanex.web.FilterInterfaceTest.shows;
import static com.telsanex.web.FilterInterfaceTest.unique;
import static com.telsanex.web.SocketInterfaceTest.update;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.telsanex.common.cache1.ConfigCacheHelper;
import com.telsanex.right.cf.service.CfTypeManager;

import standin.socket.DatagramServer;
import standin.soap.SoapServices;

/**
 * The interfaces of the 112/ZHDD, 10000, 3G card, IBPC and base64 web service types and executors, UDP,
 * XjExcuter2 and Jolt called through web.FilterInterface against the stand-ins, started here on free ports: their
 * seed addresses (and xj.crm.url2) are pointed at them before the first call.
 */
public class MoreInterfacesTest {
	private static SoapServices soap;
	private static DatagramServer udp;

	@BeforeClass
	public static void startStandIns() throws Exception {
		// Port 0 picks a free port for each server, read back with getPort below.
		soap = new SoapServices(0);
		udp = new DatagramServer(0);
		String address = "localhost:" + soap.getPort();
		// The range is inclusive, so both ASID 401 and ASID 410 are rewritten.
		update("update FRAME_TB_INTERFACE_INIT_PARA set PARA_VALUE = regexp_replace(PARA_VALUE, 'localhost:[0-9]+', ?)"
				+ " where ASID between 401 and 410", address);
		// This is a bare port number, so the host:port pattern above does not reach it, and ASID
		// 408 gets the UDP port set directly.
		update("update FRAME_TB_INTERFACE_INIT_PARA set PARA_VALUE = ? where ASID = 408 and PARA_CODE = 'socket.port'", udp.getPort());
		// This address lives in a different table, FRAME_TB_CONFIG_CONTENT, and needs its own
		// rewrite.
		update("update FRAME_TB_CONFIG_CONTENT set CONTENTVALUE = regexp_replace(CONTENTVALUE, 'localhost:[0-9]+', ?)"
				+ " where CONTENTCODE = 'xj.crm.url2'", address);
		// The cached xjcrm_sys_code object for CfTypeManager is removed so that it is loaded again
		// after the rows above changed.
		ConfigCacheHelper.removeVObj("xjcrm_sys_code", CfTypeManager.class);
	}

	@AfterClass
	public static void stopStandIns() {
		soap.stop();
		udp.stop();
	}

	/**
	 * These are alias/value pairs. The parts between # signs give the element path, with a row
	 * index such as 0 for repeated elements. Two tests share this array and each adds its own
	 * ACC_NBR through with().
	 */
	private static final String[] FAULT = { "INPUT_PARAMS#0#FAULT_DESC", "no dial tone", "INPUT_PARAMS#0#CONTACT#0#NAME", "Wang",
			"INPUT_PARAMS#0#CONTACT#0#PHONE", "13800000000" };

	@Test
	public void esbMalfunctionReadsOutputdatasAndItsResultSets() throws Exception {
		String acc = unique("0201");
		// Four values are sent, but the reason counts 6, because the service also counts fields
		// that are not part of these inputs.
		String page = call("esbMalfunction", with(FAULT, "INPUT_PARAMS#0#ACC_NBR", acc));
		assertTrue(page, shows(page, "ACC_NBR", acc));
		assertTrue(page, shows(page, "SERVICE_NAME", "createFault"));
		assertTrue(page, shows(page, "NAME", "Wang"));
		assertTrue(page, shows(page, "PHONE", "13800000000"));
		// SERVICE_NAME CORPORATION ACC_NBR FAULT_DESC NAME PHONE
		assertTrue(page, shows(page, "reason", "createFault ok, 6 values"));
	}

	@Test
	public void malfunctionInterReadsTheServiceDocumentOfTheStringReply() throws Exception {
		String acc = unique("0202");
		String page = call("zhddFault", with(FAULT, "INPUT_PARAMS#0#ACC_NBR", acc));
		assertTrue(page, shows(page, "ACC_NBR", acc));
		assertTrue(page, shows(page, "FAULT_DESC", "no dial tone"));
		assertTrue(page, shows(page, "NAME", "Wang"));
		// MalFunctionInter reads the reply with XMLConfiguration's list delimiter on: the reason ends at its comma
		assertTrue(page, shows(page, "reason", "createFault ok"));
	}

	@Test
	public void esbMalfunctionNewReadsTheElementsOfTheReplyNode() throws Exception {
		String order = unique("A");
		// Every input sits under INPUT_XMLDATA row 0, and CONTACT is nested one level deeper.
		String page = call("esbMalfunctionNew", "INPUT_XMLDATA#0#ORDER_NO", order, "INPUT_XMLDATA#0#APPOINT_TIME", "20260101 09:00",
				"INPUT_XMLDATA#0#CONTACT#0#NAME", "Li", "INPUT_XMLDATA#0#CONTACT#0#PHONE", "13900000000");
		assertTrue(page, shows(page, "ORDER_NO", order));
		assertTrue(page, shows(page, "CALL_METHOD", "appointFault"));
		assertTrue(page, shows(page, "NAME", "Li"));
		assertTrue(page, shows(page, "reason", "appointFault ok, 5 values"));
	}

	@Test
	public void hotline10000ReadsTheCdataRequestsRowsFromResults() throws Exception {
		String acc = unique("0203");
		String page = call("hotline10000", "ACC_NBR", acc, "SHEET", "2", "SHEET#0#SHEET_NO", "S1", "SHEET#0#STATE", "open",
				"SHEET#1#SHEET_NO", "S2", "SHEET#1#STATE", "closed");
		assertTrue(page, shows(page, "ACC_NBR", acc));
		assertTrue(page, shows(page, "SHEET_NO", "S1") && shows(page, "SHEET_NO", "S2"));
		assertTrue(page, shows(page, "STATE", "closed"));
		assertTrue(page, shows(page, "reason", "queryWorkSheet ok, 5 values"));
	}

	@Test
	public void card3GFieldsGoInWithTheConPrefix() throws Exception {
		String card = unique("8986");
		String page = call("esb3GCard", "CardNo", card, "Month", "201405");
		assertTrue(page, shows(page, "CardNo", card));
		assertTrue(page, shows(page, "Month", "201405"));
		assertTrue(page, shows(page, "reason", "qryCardFlow ok, 2 values"));
	}

	@Test
	public void ibpcProxyRelaysTheSoapBodyAndReadsItsResponse() throws Exception {
		String acc = unique("0204");
		// The qryBill#0# prefix places both inputs inside the qryBill element that is relayed.
		String page = call("ibpcSoapProxy", "qryBill#0#acc_nbr", acc, "qryBill#0#month", "201406");
		assertTrue(page, shows(page, "acc_nbr", acc));
		assertTrue(page, shows(page, "month", "201406"));
		assertTrue(page, shows(page, "reason", "qryBill ok, 2 values"));
	}

	@Test
	public void base64ContractRootIsDecodedByTheService() throws Exception {
		String acc = unique("0205");
		// TcpCont and SvcCont are both nested under contractRoot row 0.
		String page = call("wsContractBase64", "contractRoot#0#TcpCont#0#TransactionID", "T1", "contractRoot#0#SvcCont#0#acc_nbr", acc);
		assertTrue(page, shows(page, "acc_nbr", acc));
		assertTrue(page, shows(page, "TransactionID", "T1"));
		assertTrue(page, shows(page, "reason", "qryContract ok, 2 values"));
	}

	@Test
	public void udpRecordAnswerIsCutIntoTheOutFields() throws Exception {
		String acc = unique("138");
		String page = call("udp_payment", "MsgStreamNo", "U1", "AccNbr", acc, "Amount", "30");
		assertTrue(page, shows(page, "RetCode", "0000"));
		// The reply is fixed width, so AccNbr comes back left-aligned and padded to 20 characters.
		// An 11-digit number gets 9 trailing spaces, and Amount 30 is padded to 10 characters.
		assertTrue(page, shows(page, "AccNbr", String.format("%-20s", acc)));
		assertTrue(page, shows(page, "Amount", "30        "));
	}

	@Test
	public void xjExcuter2CallsTheSecondSiebelAddress() throws Exception {
		String acc = unique("099");
		String page = call("xjCrmQuery2", "SiebelMessage#0#AccNbr", acc, "SiebelMessage#0#CustName", "Ma");
		assertTrue(page, shows(page, "AccNbr", acc));
		// Here the reason is matched anywhere in the page, not by field through shows.
		assertTrue(page, page.contains("GetAction2 ok, 2 values"));
	}

	@Test
	public void joltDataSetGoesToThePoolAndItsResultComesBack() throws Exception {
		String acc = unique("139");
		String page = call("joltQuery", "acc_nbr", acc, "billing_cycle", "201407");
		assertTrue(page, shows(page, "acc_nbr", acc));
		assertTrue(page, shows(page, "operation", "qryCustInfo"));
		assertTrue(page, shows(page, "reason", "XMLLIST answered pool joltPool"));
	}

	/**
	 * Returns a new array two entries longer: the pairs, then name and value. For FAULT, 6 entries
	 * become 8. The shared array itself is never changed, so each test adds only its own ACC_NBR.
	 */
	private static String[] with(String[] nameValues, String name, String value) {
		String[] all = new String[nameValues.length + 2];
		System.arraycopy(nameValues, 0, all, 0, nameValues.length);
		all[nameValues.length] = name;
		all[nameValues.length + 1] = value;
		return all;
	}
}
