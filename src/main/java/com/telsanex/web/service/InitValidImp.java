/*
 * Provides a BaseImp whose execute ignores the parser and returns null on every call.
 */
package com.telsanex.web.service;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.beans.DynaBeanPoson;

public class InitValidImp  extends BaseImp {
	
	@Override
	public DynaBeanPoson execute(AbstractParser parser) throws PosonException {
		return null;
	}
}
