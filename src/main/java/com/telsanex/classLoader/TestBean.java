/*
 * Plain JavaBean with a String, an int and a Date property, each read and written through a
 * matching getter and setter.
 */
package com.telsanex.classLoader;

import java.util.Date;

/**
 * 类加载测试用的 JavaBean（TestClassLoader、TestClass）
 */
public class TestBean {

	private String sss;
	private int dd;
	private Date date;

	public String getSss() {
		return sss;
	}

	public void setSss(String sss) {
		this.sss = sss;
	}

	public int getDd() {
		return dd;
	}

	public void setDd(int dd) {
		this.dd = dd;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
