/*
 * Builds a service's output bean from a fixed XML reply instead of a live call, then checks it.
 * main fetches a service by name and code and turns the XML into an output bean with
 * getTestDynaBeanOutFromXML. It prints that bean only when its entity holds a non-empty
 * searchResult array, and otherwise throws a FuncException.
 */
package com.telsanex.common.test;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.FuncException;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.control.util.AsFactory;
import com.telsanex.common.frame.util.CommonStaticValue;

import org.apache.commons.beanutils.DynaBean;

public class TestUtils {

	public TestUtils() {
	}

	public static void main(String[] args) throws Exception {
		AbstractService as = AsFactory.Instance().getService("searchBillImp",
				"0756");
		DynaBeanPoson interfaceOut = null;
		String sTestIBOutXML = "<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?> <outputdatas xmlns=\"XML\">  <resultcode>0</resultcode>  <reason>pass</reason></outputdatas>";
		
		interfaceOut = TestUtils.getTestDynaBeanOutFromXML(as,sTestIBOutXML);
		
		System.out.println(interfaceOut != null);
		System.out.println(interfaceOut.isopOk());
		
		DynaBeanPoson out_tmp = interfaceOut
				.findEntityInstance();
		DynaBean[] out1 = out_tmp.getDynaBeanValueByAliasName("searchResult");
		
		if (out1 != null && out1.length != 0) {
			System.out.println(interfaceOut.toString());
			return;
		}
		throw new FuncException("SEARCHBILLIMP-77","该号码没有账单信息!");
	}
	/**
	 * 根据report中测试出来的输出XML创建输出BEAN
	 * @param as
	 * @param testIBOutXML
	 * @return
	 * @throws PosonException
	 */
	public static DynaBeanPoson getTestDynaBeanOutFromXML(AbstractService as,
			String testIBOutXML) throws PosonException {
		// The output parameter's entity class gives the shape that parseResult fills from the XML.
		DynaClass defineOutBean = as.getParaMeterBean().getOut()
				.findEntityDynaClass();
		DynaBeanPoson outBean = null;
		try {
			// A parse failure is only printed; outBean then stays null and is still wrapped below.
			outBean = as.getExcuter().parseResult(defineOutBean,
					testIBOutXML);
		} catch (Exception e) {
			e.printStackTrace();
		}
		NoBasicProperty nb = as.getParaMeterBean().getOut()
				.findEntityProperty();
		DynaBeanPoson interfaceOut = as.getParaMeterBean().getOut()
				.newInstancePoson();
		// The parsed bean is stored as a one-element array through the output's entity property.
		nb.setDynaBeanValues(interfaceOut,
				new DynaBean[] { outBean });
		DynaBeanPoson mBean = CommonStaticValue
				.getAppMessageOk();
		// message is filled from getAppMessageOk whatever resultcode the XML holds.
		interfaceOut.set("message",
				new DynaBeanPoson[] { mBean });
		return interfaceOut;
	}
}
