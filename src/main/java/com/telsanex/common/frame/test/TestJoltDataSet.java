package com.telsanex.common.frame.test;

import junit.framework.TestCase;

/**
 * jolt DataSet 与 DynaBean 互相转换的测试；树中没有这两种转换的实现，暂无可测内容
 */
public class TestJoltDataSet extends TestCase {

	public void testConvertDataSetToDynabean() {
	}

	public void testCovertDynaBeanToDataSet() {
	}
}
