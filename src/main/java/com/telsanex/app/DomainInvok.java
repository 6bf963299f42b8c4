/*
 * Exposes a single eagerly created DomainInvok through instance(); its behavior is inherited from
 * Manager.
 */
package com.telsanex.app;

import com.telsanex.manager.Manager;

/**
 * AppHttp 应用的调用入口：持有执行 app 的类
 */
public class DomainInvok extends Manager {
	private static final DomainInvok instance = new DomainInvok();

	public static DomainInvok instance() {
		return instance;
	}
}
