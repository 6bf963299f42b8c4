/*
 * Contract for a conversion pair: turn a parameter bean into the payload an interface sends, and
 * turn that interface's raw reply into a bean laid out by a DynaClass.
 */
package com.telsanex.common.frame.it.type;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;

import java.io.Serializable;

import org.apache.commons.beanutils.DynaBean;

public interface InterFaceType extends Serializable {
	
    public DynaBeanPoson parseResult(DynaClass returnDefine,
            Object resultObj) throws PosonException ;
    public Object parseParas(DynaBean paras) throws PosonException ;
}
