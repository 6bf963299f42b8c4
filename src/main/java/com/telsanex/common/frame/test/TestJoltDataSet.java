/*
 * Round-trip tests for the Jolt type. One test parses a Jolt Result into a DynaBean of basic
 * properties; the other turns a filled DynaBean into a DataSet. Both compare string values per
 * property through the values helper.
 */
package com.telsanex.common.frame.test;

import bea.jolt.pool.DataSet;
import bea.jolt.pool.Result;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.it.type.tuxedu.imp.JoltTuxeduType;

import java.util.Arrays;

import junit.framework.TestCase;

import org.apache.commons.beanutils.DynaBean;

/**
 * jolt DataSet 与 DynaBean 互相转换的测试(JoltTuxeduType)
 */
public class TestJoltDataSet extends TestCase {

	public void testConvertDataSetToDynabean() {
		try {
			DynaClass out = TestTool.createDynaClassBasicProperties(2);
			Result result = new Result();
			// An array value should map to several values and a single string to a one-element
			// array, as the two assertions check.
			result.put("basicName0", new String[] { "12", "34" });
			result.put("basicName1", "899");
			DynaBeanPoson bean = new JoltTuxeduType().parseResult(out, result);
			assertEquals(Arrays.asList(new String[] { "12", "34" }), Arrays.asList(values(out, "basicName0", bean)));
			assertEquals(Arrays.asList(new String[] { "899" }), Arrays.asList(values(out, "basicName1", bean)));
		} catch (Exception e) {
			// Any exception, checked or not, surfaces as a test failure carrying its message.
			throw new junit.framework.AssertionFailedError("错误" + e.getMessage());
		}
	}

	public void testCovertDynaBeanToDataSet() {
		try {
			DynaClass in = TestTool.createDynaClassBasicProperties(3);
			DynaBean bean = in.newInstance();
			TestTool.initIn(bean);
			DataSet dataSet = (DataSet) new JoltTuxeduType().parseParas(bean);
			// Three properties must give exactly three DataSet entries, each a String array equal
			// to the bean's values.
			assertEquals(3, dataSet.size());
			for (int i = 0; i < 3; i++) {
				String name = "basicName" + i;
				assertEquals(Arrays.asList(values(in, name, bean)), Arrays.asList((String[]) dataSet.get(name)));
			}
		} catch (Exception e) {
			throw new junit.framework.AssertionFailedError("错误" + e.getMessage());
		}
	}

	private static String[] values(DynaClass dc, String name, DynaBean bean) throws Exception {
		// Works only for basic properties, since the lookup result is cast to BasicHandler.
		return ((BasicHandler) dc.findProperty(name)).getStringValues(bean);
	}
}
