/*
 * Treats an application server as active only when its state string equals one fixed literal, and
 * never when the server is null.
 */
package com.telsanex.common.frame.client.cl;

import com.telsanex.common.tools.remote.cfg.AppServer;

public class ConnectCl extends AbstractCl {

	@Override
	public boolean isActive(AppServer as) {
		if (as == null) {
			return false;
		}
		return "正常".equals(as.getState());
	}
}
