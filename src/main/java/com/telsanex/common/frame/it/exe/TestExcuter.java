/*
 * Stub executor: checkInitPara returns false, both execute overloads return null, and destroy and
 * main do nothing, so it performs no work when run.
 */
package com.telsanex.common.frame.it.exe;

import com.telsanex.common.PosonException;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public class TestExcuter extends AbstractExcuter {

	public TestExcuter()
	{
	}
	@Override
	public boolean checkInitPara(Map inits) throws PosonException
	{
		return false;
	}

	@Override
	public void destroy()
	{
		

	}

	@Override
	public Object execute(Map inits, DynaBean paras)
	{
		return null;
	}
	public static void main(String[] args) {

	}

	@Override
	public Object execute(Map inits, Object oriParas) throws PosonException {
		return null;
	}

}
