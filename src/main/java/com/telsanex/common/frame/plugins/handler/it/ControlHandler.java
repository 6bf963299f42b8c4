/*
 * isPassThisHandler returns false when getOnline() is at least getMaxEntitys(), for example 5 and
 * 5, and true otherwise.
 */
package com.telsanex.common.frame.plugins.handler.it;

import com.telsanex.common.frame.it.control.util.AbstractService;

import org.apache.commons.beanutils.DynaBean;

public class ControlHandler extends AbstractHandler {
	@Override
	public boolean isPassThisHandler(AbstractService as, DynaBean in) throws Exception {
		if (as.getOnline()-as.getMaxEntitys()>=0)
			return false;
		return true;
	}
}
