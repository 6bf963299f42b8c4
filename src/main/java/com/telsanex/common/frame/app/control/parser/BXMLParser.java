/*
 * Parses an XML string with SAX against the app's input class: the handler from createHandler
 * collects element text in per-element child handlers, and each declared property is then filled
 * from the child stored under handlerKey(name). From the filled bean it takes the entity bean and
 * the ClientInfo, ControlInfo and PageInfo beans. createResult turns an output bean back into a
 * string through BXMLHelper. Subclasses change element naming by overriding createHandler and
 * handlerKey together.
 */
package com.telsanex.common.frame.app.control.parser;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.FrameDynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.xml.BXMLHelper;
import com.telsanex.common.frame.beans.xml.ElementHandler;
import com.telsanex.common.frame.beans.xml.MulHandler;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.xml.XMLUtils;

import java.io.StringReader;

import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * BXML输入(元素名即属性名)的解析: appRoot下 AppInSet、ControlInfo、ClientInfo、PageInfo
 */
public class BXMLParser extends AbstractParser {
	private static Logger log = Logger.getLogger(BXMLParser.class);

	public BXMLParser(String appKey) {
		super(appKey);
	}

	public void parser(Object xmlstr) throws PosonException {
		// Needs the configuration resolved by the constructor; unlike getAppConfig, this does not
		// retry the ConfigCache lookup.
		if (appConfig == null)
			throw new PosonException("100005", "app未配置，或者配置错误");
		FrameDynaClass dclass = (FrameDynaClass) appConfig.getIn();
		ElementHandler sh = createHandler(dclass);
		try {
			if (log.isDebugEnabled()) {
				log.debug("input :[" + xmlstr + "]");
			}
			XMLReader xr = XMLUtils.getXMLReader();
			sh.setParser(xr);
			xr.setContentHandler(sh);
			xr.parse(new InputSource(new StringReader((String) xmlstr)));
		} catch (Throwable e) {
			throw new ASException("100008", "解析输入app的xml出错", e);
		}
		DynaBeanPoson in = dclass.newInstancePoson();
		DynaProperty[] dps = dclass.getDynaProperties();
		for (int i = 0; i < dps.length; i++) {
			AbstractDynaClassProperty ap = (AbstractDynaClassProperty) dps[i];
			ElementHandler e = (ElementHandler) sh.getChildhandlers().get(handlerKey(ap.getName()));
			// A property with no matching child handler is accepted only if it is nullable;
			// otherwise parsing stops with ASException.
			if (e == null) {
				if (!ap.isNull())
					throw new ASException("100007", ap.getName() + " app输入参数中包含为空的非空参数项");
			} else {
				ap.setValue(in, e.getValues().toArray());
				e.getValues().clear();
			}
		}
		// These lookups run after every property has been copied in, so the four beans see the
		// parsed values.
		inBean = in.findEntityInstance();
		clientInfo = new ClientInfo(in.getSingerDynaBeanByValuename("ClientInfo"));
		controlInfo = new ControlInfo(in.getSingerDynaBeanByValuename("ControlInfo"));
		pageInfo = new PageInfo(in.getSingerDynaBeanByValuename("PageInfo"));
	}

	protected ElementHandler createHandler(FrameDynaClass dclass) {
		return new MulHandler(dclass);
	}

	protected String handlerKey(String name) {
		return name;
	}

	@Override
	public Object createResult(DynaBeanPoson bean) throws PosonException {
		return BXMLHelper.toAppOutString(bean);
	}
}
