/*
 * Calls AjaxHelper.createAjaxmsg with fake requests and checks the editing HTML it builds for one
 * property of one entity: a select for a mapped property, a text input otherwise.
 */
package com.telsanex.common.ajax;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class AjaxHelperTest {

	/**
	 * A proxy request whose getParameter reads the map and whose every other method returns null;
	 * a method with a primitive result would fail on unboxing.
	 */
	private static HttpServletRequest request(final Map parameters) {
		return (HttpServletRequest) Proxy.newProxyInstance(AjaxHelperTest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						return "getParameter".equals(m.getName()) ? parameters.get(args[0]) : null;
					}
				});
	}

	@Test
	public void mappedPropertyGivesASelectOfTheTableWithTheCurrentValueSelected() throws Exception {
		Map p = new HashMap();
		p.put("ajax_beanEntityPName", "OrgParentid");
		p.put("ajax_beanEntityIdValue", "3");
		p.put("ajax_beanEntityPValue", "2");
		// Table, value column, label column and condition of the select; the option whose value
		// equals ajax_beanEntityPValue, here 2, is marked selected.
		p.put("ajax_mappingdes", "FRAME_TB_SM_ORGAN,ORG_ID,ORG_NAME,ORG_ID<=3");
		assertEquals("<aa:zone name=\"doEditOrgParentid3\"><select name=\"doEditOrgParentid3\"> "
				+ "<option value=\"2\" selected>广东省</option><option value=\"3\" >广州市</option>"
				+ "</select></aa:zone>", new AjaxHelper().createAjaxmsg(request(p)));
	}

	@Test
	public void unmappedPropertyGivesATextInputHoldingTheValue() throws Exception {
		Map p = new HashMap();
		p.put("ajax_beanEntityPName", "OrgName");
		p.put("ajax_beanEntityIdValue", "3");
		p.put("ajax_beanEntityPValue", "广州 \"市\"");
		assertEquals("<aa:zone name=\"doEditOrgName3\"><input type=\"text\" name=\"doEditOrgName3\" "
				+ "value=\"广州 &quot;市&quot;\"/></aa:zone>", new AjaxHelper().createAjaxmsg(request(p)));
	}
}
