/*
 * Parses BXML whose element names carry the FRM__ prefix: it swaps in MulHandlerWithPrefix and
 * looks up each handler under "FRM__" plus the name, e.g. FRM__ClientInfo.
 */
package com.telsanex.common.frame.app.control.parser;

import com.telsanex.common.frame.beans.FrameDynaClass;
import com.telsanex.common.frame.beans.xml.ElementHandler;
import com.telsanex.common.frame.beans.xml.MulHandlerWithPrefix;

/**
 * 元素名带“FRM__”前缀的BXML输入的解析
 */
public class BXMLParserWithPrefix extends BXMLParser {

	public BXMLParserWithPrefix(String appKey) {
		super(appKey);
	}

	@Override
	protected ElementHandler createHandler(FrameDynaClass dclass) {
		return new MulHandlerWithPrefix(dclass);
	}

	@Override
	protected String handlerKey(String name) {
		return "FRM__" + name;
	}
}
