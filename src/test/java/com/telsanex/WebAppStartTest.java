/*
 * Starts the embedded webapp and checks that its init servlet answers with the expected greeting.
 */
package com.telsanex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WebAppStartTest {
	@Test
	public void theWebappStartsAndItsInitServletAnswers() throws Exception {
		assertEquals("ServiceStaicVariaberInit sucessfull!", WebAppServer.get("/ServiceStaicVariaberInit"));
	}
}
