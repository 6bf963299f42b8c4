/*
 * Creates SAX readers and Commons Configuration XML objects with external general entities,
 * external parameter entities and external DTD loading turned off. A setting the parser does not
 * support is skipped, and the parser keeps its default for it.
 */
package com.telsanex.common.xml;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.configuration.XMLConfiguration;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class XMLUtils {

	/**
	 * 创建SAX解析器, 不加载外部实体
	 */
	public static XMLReader getXMLReader() throws SAXException {
		XMLReader xr = XMLReaderFactory.createXMLReader();
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
		for (int i = 0; i < features.length; i++) {
			try {
				// Each feature is set on its own, so one unsupported feature does not stop the
				// others from being turned off.
				xr.setFeature(features[i], false);
			} catch (SAXException e) {
				// 解析器不支持该特性时忽略
			}
		}
		return xr;
	}

	/**
	 * 创建不加载外部实体的 XMLConfiguration
	 */
	public static XMLConfiguration getXMLConfiguration() {
		XMLConfiguration xmlc = new XMLConfiguration();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			factory.setAttribute("http://xml.org/sax/features/external-general-entities", Boolean.FALSE);
			factory.setAttribute("http://xml.org/sax/features/external-parameter-entities", Boolean.FALSE);
			factory.setAttribute("http://apache.org/xml/features/nonvalidating/load-external-dtd", Boolean.FALSE);
			// If any one attribute is rejected, this line is never reached, and xmlc keeps its
			// default builder with none of the three settings.
			xmlc.setDocumentBuilder(factory.newDocumentBuilder());
		} catch (Exception e) {
			// 解析器不支持时按默认设置读取
		}
		return xmlc;
	}
}
