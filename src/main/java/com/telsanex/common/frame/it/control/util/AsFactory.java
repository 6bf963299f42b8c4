/*
 * Keeps one eagerly created AsFactory, which Instance returns to every caller as the shared
 * AbstractASFactory.
 */
package com.telsanex.common.frame.it.control.util;

import com.telsanex.common.frame.it.control.factory.AbstractASFactory;

public class AsFactory extends AbstractASFactory
{
	private static final AbstractASFactory asFactory = new AsFactory();

	/**
	 * Instance:得到工厂单例 <br/>
	 * <br/>
	 * 
	 * @return 工厂单例
	 */
	public static AbstractASFactory Instance()
	{
		return asFactory;
	}
}
