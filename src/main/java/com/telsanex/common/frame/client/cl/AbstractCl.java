/*
 * Declares the check that decides whether a given application server counts as active.
 */
package com.telsanex.common.frame.client.cl;

import com.telsanex.common.tools.remote.cfg.AppServer;

public abstract class AbstractCl {

	public abstract boolean isActive(AppServer as);
}
