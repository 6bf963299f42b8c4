/*
 * Calls the web service published under /ejbservices/ with an XFire client proxy and checks that
 * its answer to a DbSimpleQuery BXML request lists DbSimpleQueryHis. It also checks that the
 * answer equals, character for character, the one from /services/ for the same input.
 */
package com.telsanex.common.tools.remote.web.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telsanex.WebAppServer;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.junit.Test;

/** The web service through the session bean DefaultEjb (ProxyWebSerivceEjbImpl, /ejbservices/) answers as ProxyWebServiceImpl. */
public class ProxyWebSerivceEjbImplTest {

	@Test
	public void ejbImplementationAnswersAsTheLocalOne() throws Exception {
		// Builds an XFire client for the ProxyWebSerivce interface bound to the /ejbservices/ url
		// of the test webapp.
		ProxyWebSerivce ejb = (ProxyWebSerivce) new XFireProxyFactory().create(new ObjectServiceFactory().create(
				ProxyWebSerivce.class), WebAppServer.url("/ejbservices/ProxyWebSerivce"));
		String in = ProxyWebSerivceTest.bxml("", "DbSimpleQuery", "select APP_KEY from FRAME_TB_FP_FUNCTION_INFO where APP_KEY"
				+ " like ? order by APP_KEY", "DbSimple%");
		String out = ejb.doService("DbSimpleQuery", in);
		assertTrue(out, out.contains("<value alias=\"value\">DbSimpleQueryHis</value>"));
		// Same input through the plain service; equal strings show both paths produce identical
		// output.
		assertEquals(ProxyWebSerivceTest.service().doService("DbSimpleQuery", in), out);
	}
}
