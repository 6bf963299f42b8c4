/*
 * Satisfies the interface-type contract without any conversion: both parseParas and parseResult
 * return null for every input.
 */
package com.telsanex.common.frame.it.type.wsAxis.ser;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;

import org.apache.commons.beanutils.DynaBean;

public class AxisSoapType extends AbstractInterFaceType {
	public Object parseParas(DynaBean paras) throws PosonException {
		return null;
	}

	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)
			throws PosonException {
		return null;
	}
}
