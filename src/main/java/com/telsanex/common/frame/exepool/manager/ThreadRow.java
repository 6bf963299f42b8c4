/*
 * Serializable row holding a thread's name, info text and stack text, written through setters
 * only; the class has no getters.
 */
package com.telsanex.common.frame.exepool.manager;

import java.io.Serializable;

public class ThreadRow implements Serializable {
	private String name;
	private String info;
	private String stack;

	public void setName(String name) {
		this.name = name;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setStack(String stack) {
		this.stack = stack;
	}
}
