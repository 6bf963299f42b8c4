package com.telsanex.common.xml;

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
				xr.setFeature(features[i], false);
			} catch (SAXException e) {
				// 解析器不支持该特性时忽略
			}
		}
		return xr;
	}
}
