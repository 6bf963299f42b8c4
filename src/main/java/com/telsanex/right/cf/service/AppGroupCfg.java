/*
 * Service entry point on the BaseImp framework whose execute ignores the parser and returns null
 * for every request.
 */
package com.telsanex.right.cf.service;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.beans.DynaBeanPoson;

public class AppGroupCfg extends BaseImp {

	public DynaBeanPoson execute(AbstractParser parser) throws PosonException {
		return null;
	}

}
