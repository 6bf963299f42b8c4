/*
 * Plain bean with two String properties and one Integer property, each a private field read and
 * written through its getter and setter.
 */
package com.telsanex.common.frame.test;

/**
 * 测试用的 JavaBean，属性同 TestTool.createJavaBeanDynaClass
 */
public class TestJavaBean {

	private String stringTest1;
	private String stringTest2;
	/**
	 * Integer rather than int, so an unset value stays null.
	 */
	private Integer inttest1;

	public String getStringTest1() {
		return stringTest1;
	}

	public void setStringTest1(String stringTest1) {
		this.stringTest1 = stringTest1;
	}

	public String getStringTest2() {
		return stringTest2;
	}

	public void setStringTest2(String stringTest2) {
		this.stringTest2 = stringTest2;
	}

	public Integer getInttest1() {
		return inttest1;
	}

	public void setInttest1(Integer inttest1) {
		this.inttest1 = inttest1;
	}
}
