/*
 * Subclasses AbstractExcuter but does no work: checkInitPara always answers false, destroy does
 * nothing, and both execute overloads return null without reading their arguments.
 */
package com.telsanex.common.frame.it.exe.ws2;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public class JaxrpcExcuter  extends AbstractExcuter {

	public boolean checkInitPara(Map inits) throws PosonException {

		return false;
	}

	public void destroy() {


	}

	public Object execute(Map inits, DynaBean paras) throws PosonException {

		return null;
	}

	public Object execute(Map inits, Object oriParas) throws PosonException {

		return null;
	}

}
