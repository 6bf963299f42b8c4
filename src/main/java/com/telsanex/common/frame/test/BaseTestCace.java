/*
 * JUnit 3 base class whose init loads the configuration for the given application and interface
 * keys before a test uses them.
 */
package com.telsanex.common.frame.test;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.config.ConfigAllFormDb;

import junit.framework.TestCase;

/**
 * 单元测试基类，init 按给定的应用、接口初始化配置环境
 */
public abstract class BaseTestCace extends TestCase {

	public BaseTestCace() {
		super();
	}

	public BaseTestCace(String name) {
		super(name);
	}

	/**
	 * 初始化应用、接口的配置环境
	 * @param appKeys 应用
	 * @param asKeys 接口
	 */
	protected void init(String[] appKeys, String[] asKeys) {
		try {
			// A PosonException becomes a test failure carrying its message instead of propagating
			// to the caller.
			ConfigAllFormDb.forceConfig(appKeys, asKeys);
		} catch (PosonException e) {
			fail("初始化配置环境出错：" + e.getMessage());
		}
	}
}
