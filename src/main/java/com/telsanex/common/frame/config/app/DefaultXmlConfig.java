/*
 * Reads an application's XML descriptor, held in the inherited xml field, into runtime objects.
 * The root supplies the name and display name as attributes. A separate file named by the Para
 * child supplies the in/out parameter bean. Handler and Event children become instances created by
 * reflection, and Imp children become ImpConfig entries with their init values and optional
 * Mapping data.
 */
package com.telsanex.common.frame.config.app;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.app.imp.ImpConfig;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.config.ConfigHelper;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.config.appimp.DefaultConfigImp;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.plugins.event.app.AbstractEvent;
import com.telsanex.common.frame.plugins.event.app.Event;
import com.telsanex.common.frame.plugins.event.app.id.BaseAppEventId;
import com.telsanex.common.frame.plugins.handler.app.AbstractHandler;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;
import com.telsanex.common.frame.tool.ReflectUtilPoson;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;

public class DefaultXmlConfig extends BaseXmlConfig {

	public DefaultXmlConfig() {
	}

	public DefaultXmlConfig(File xmlfile) throws  PosonException {
		super(xmlfile);
	}

	public DefaultXmlConfig(String xmlfile) throws PosonException {
		super(xmlfile);
	}

	public DefaultXmlConfig(XMLConfiguration xml) {
		super(xml);
	}

	/**
	 * 读取 唯一key
	 *
	 * @return
	 */
	public String parserAppKey() {
		// Reads the root element's name attribute; parserAppdisplayName reads displayName the same
		// way.
		return DefaultConfigurationNodeHandler
				.valueNoNameSpaceingAttribute(xml.getRoot(),"name");
	}
	
	public String parserAppdisplayName() {
		return DefaultConfigurationNodeHandler
				.valueNoNameSpaceingAttribute(xml.getRoot(),"displayName");
	}

	/**
	 * 参数配置 描述
	 *
	 * @return
	 */
	public ParaMeterBean parserParaClass() throws PosonException {
		// The Para child's text is a path relative to the ConfigPath name definition; the
		// referenced file, not this descriptor, holds the PropertyIn and PropertyOut sections.
		DefaultConfigurationNode node = DefaultConfigurationNodeHandler
				.getSinglerChildNobing(xml.getRoot(), "Para");
		DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(node,"name");
		String value = (String) node.getValue();
		String fileName = NameSpaceDefine.getNameDefine("ConfigPath") + value;
		// Collapses every doubled slash left by the join, e.g. a base ending in "conf/" plus value
		// "/para.xml" gives "conf//para.xml", which becomes "conf/para.xml".
		fileName = fileName.replaceAll("//", "/");
		File file = new File(fileName);
		ParaMeterBean pmb = new ParaMeterBean();
		XMLConfiguration xmlc;
		try {
			Reader reader = new FileReader(file);
			xmlc = new XMLConfiguration();
			xmlc.setEncoding("UTF-8");
			xmlc.load(reader);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure opening or parsing the parameter file, including a missing file, is
			// reported as ConfigException Config00010.
			throw new ConfigException("Config00010", "读取参数配置文件出错", e);
		}

		DefaultConfigurationNode PropertyIn = DefaultConfigurationNodeHandler.getSinglerChild(xmlc.getRoot(), "PropertyIn");
		DefaultConfigurationNode PropertyOut = DefaultConfigurationNodeHandler.getSinglerChild(xmlc.getRoot(), "PropertyOut");

		// Each section is turned into a DynaClass describing the input or output properties, and
		// both are stored on the returned bean.
		DynaClass In = ConfigHelper.ParserParaPropertyDynaType(PropertyIn);
		DynaClass Out = ConfigHelper.ParserParaPropertyDynaType(PropertyOut);
		pmb.setIn(In);
		pmb.setOut(Out);
		return pmb;
	}

	/**
	 * 配置handler
	 *
	 * @return
	 */
	public AbstractHandler[] parserHandler() throws PosonException {
		// Handler children are processed in document order, so handlers[i] matches the i-th
		// Handler element; no Handler children yields an empty array.
		List impNodes = (List) xml.getRoot().getChildren("Handler");
		AbstractHandler[] handlers = new AbstractHandler[impNodes.size()];
		for (int i = 0; i < impNodes.size(); i++) {
			DefaultConfigurationNode node = (DefaultConfigurationNode) impNodes
					.get(i);
			String imp = DefaultConfigurationNodeHandler
					.getSinglerChildValueNobing(node, "imp");
			String code = DefaultConfigurationNodeHandler
					.getSinglerChildValueNobing(node, "code");
			String content = DefaultConfigurationNodeHandler
					.getSinglerChildValueNobing(node, "content");
			// Unlike parserEvent, the class name goes through newInstanceNameSpace, and the cast
			// throws ClassCastException if the instance is not an AbstractHandler.
			handlers[i] = (AbstractHandler) ReflectUtilPoson
					.newInstanceNameSpace(imp);
			handlers[i].setCode(code);
			handlers[i].setContent(content);
		}
		return handlers;
	}

	/**
	 * 配置 event
	 *
	 * @return
	 */
	public  Event[] parserEvent() throws PosonException {
		// 配置 EVENT
		List list = DefaultConfigurationNodeHandler.getChildNodeListNobing(
				xml.getRoot(), "Event");
		// The array is typed AbstractEvent so its setters are reachable, and it is returned as
		// Event[] through array covariance.
		AbstractEvent[] evs = new AbstractEvent[list.size()];
		for (int i = 0; i < list.size(); i++) {
			DefaultConfigurationNode node = (DefaultConfigurationNode) list
					.get(i);
			String imp = DefaultConfigurationNodeHandler
					.getSinglerChildValueNobing(node, "imp");
			String EventId = DefaultConfigurationNodeHandler
					.getSinglerChildValueNobing(node, "eventId");
			String ignoreException = DefaultConfigurationNodeHandler
					.getSinglerChildValueNobing(node, "ignoreException");

			evs[i] = (AbstractEvent) ReflectUtilPoson.newInstance(imp);
			// The eventId class is optional; when eventId is null or empty no id is set and
			// ignoreException is left untouched.
			if (EventId != null && EventId.length() > 0) {
				evs[i]
						.setBaseEventId((BaseAppEventId) ReflectUtilPoson
								.newInstance(EventId));
				// Any value other than the exact string "false", including null or "False", turns
				// ignoreException on.
				evs[i].setIgnoreException(!"false".equals(ignoreException));
			}
		}
		return evs;
	}

	/**
	 * 配置注入类
	 *
	 * @return
	 */
	public ImpConfig[] parserImpConfig() throws PosonException {

		// One ImpConfig is built per Imp child, in document order; the element's text is the
		// implementation class name and its areaCode attribute is copied as is.
		List impNodes = (List) xml.getRoot().getChildren("Imp");
		ImpConfig[] imps = new ImpConfig[impNodes.size()];
		for (int i = 0; i < impNodes.size(); i++) {
			DefaultConfigurationNode n = (DefaultConfigurationNode) impNodes
					.get(i);
			imps[i] = new ImpConfig();
			imps[i].setAreaCode(DefaultConfigurationNodeHandler
					.valueNoNameSpaceingAttribute(n, "areaCode"));
			imps[i].setAppImpClass(ReflectUtilPoson.findClass(String.valueOf(n
					.getValue())));
			// 初始化参数
			List inits = xml.getRoot().getChildren("Init");
			// Init children are read from the root, so each ImpConfig gets its own map holding the
			// same entries; Init elements with the same name keep the last value.
			Map initMap = new HashMap();
			for (int n1 = 0; n1 < inits.size(); n1++) {
				DefaultConfigurationNode initNode = (DefaultConfigurationNode) inits
						.get(n1);
				initMap.put(initNode.getName(), initNode.getValue());
			}
			imps[i].setInits(initMap);
			// 参数配置
			List nodes = n.getChildren("Mapping");
			// Only the first Mapping child is used; without one, the in/out classes and resources
			// stay unset on that ImpConfig.
			if (nodes != null && nodes.size() > 0) {
				// The Mapping node is handed to DefaultConfigImp, whose parserParaBean and
				// paraResources supply the in/out classes and the resource list.
				DefaultConfigImp dci = new DefaultConfigImp(
						(DefaultConfigurationNode) nodes.get(0));
				ParaMeterBean pp = dci.parserParaBean();
				imps[i].setInClass(pp.getIn());
				imps[i].setOutClass(pp.getOut());
				imps[i].setAllResources(dci.paraResources());
			}
		}
		return imps;
	}

	public Class parserDefaultClass() throws PosonException {
		return null;
	}

}
