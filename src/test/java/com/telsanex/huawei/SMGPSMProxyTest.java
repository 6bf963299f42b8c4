/*
 * Sends SMGP submit messages through SMGPSMProxy to a gateway that SMGPGateway.fromSettings starts
 * once for the class and stop shuts down after it. send builds one fixed submit to a single number
 * with the given text and casts the proxy's reply to a submit response. The tests check the
 * reply's status and message id, that consecutive sends keep one logged-in connection, and that a
 * bad shared secret comes out as a PosonException with code 300007.
 */
package com.telsanex.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.huawei.smproxy.comm.smgp.message.SMGPSubmitMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPSubmitRespMessage;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exepool.PoolExecutors;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.smgp.SMGPGateway;

/** SMGPSMProxy.send against the SMGP gateway stand-in started from /huawei.props. */
public class SMGPSMProxyTest {
	/**
	 * Shared by every test in the class; created before the first and stopped after the last.
	 */
	private static SMGPGateway gateway;

	@BeforeClass
	public static void startGateway() throws Exception {
		gateway = SMGPGateway.fromSettings();
	}

	@AfterClass
	public static void stopGateway() throws Exception {
		gateway.stop();
	}

	private static SMGPSubmitRespMessage send(String text) throws PosonException {
		// Only the text varies between sends. The cast relies on the proxy answering a submit with
		// a submit response.
		return (SMGPSubmitRespMessage) new SMGPSMProxy().send(new SMGPSubmitMessage(6, 1, 2, "ECSS", "00", "10",
				"30", 8, "", "", "10000", "", new String[] { "13800000000" }, text, ""));
	}

	@Test
	public void aSendReturnsTheGatewaysSubmitRespWithStatus0() throws Exception {
		SMGPSubmitRespMessage resp = send("测试的信息");
		assertEquals(0, resp.getStatus());
		assertFalse(Arrays.equals(new byte[10], resp.getMsgId()));
	}

	@Test
	public void twoSendsOnThePoolThreadReuseItsLoggedInConnection() throws Exception {
		SMGPSubmitRespMessage first = send("one");
		SMGPSubmitRespMessage second = send("two");
		// a new connection would log in again and start its sequence ids afresh
		assertEquals(first.getSequenceId() + 1, second.getSequenceId());
		assertFalse(Arrays.equals(first.getMsgId(), second.getMsgId()));
	}

	@Test
	public void aWrongSharedSecretEndsInTheLoginError() throws Exception {
		// The config object is changed in place and restored in finally, so later tests log in
		// with the real secret again.
		Evi evi = SMGPSConfigs.getEvi();
		String secret = evi.getShared_Secret();
		evi.setShared_Secret("wrong");
		try {
			// drop the pool thread's logged-in link, so that the send has to log in
			PoolExecutors.execute(new Runnable() {
				public void run() {
					ConnManager.releaseCurrentConn();
				}
			}, "hwSMGP").get();
			send("refused");
			fail("sent with a wrong shared secret");
		} catch (PosonException e) {
			assertEquals("300007", e.getErrorCode());
			Throwable root = e;
			// Walks down to the innermost cause, and also stops at a throwable that is its own
			// cause, to reach the login failure's message.
			while (root.getCause() != null && root.getCause() != root) {
				root = root.getCause();
			}
			// The innermost message is the connection-initialisation failure raised when the login
			// is refused.
			assertEquals("初始化连接失败!", root.getMessage());
		} finally {
			evi.setShared_Secret(secret);
		}
	}
}
