/*
 * Abstract base for XML-backed AppConfigParser implementations. Every constructor except the
 * no-argument one leaves the protected xml field holding an XMLConfiguration set to UTF-8, either
 * wrapped as given or loaded from a File or a path. A load failure is printed and rethrown as
 * ConfigException "Config00010".
 */
package com.telsanex.common.frame.config.app;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ConfigException;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

import org.apache.commons.configuration.XMLConfiguration;

public abstract class BaseXmlConfig implements AppConfigParser {
	/**
	 * Leaves xml null.
	 */
	public BaseXmlConfig() {

	}

	public BaseXmlConfig(XMLConfiguration xml) {
		this.xml = xml;
		// Changes the encoding on the caller's own configuration object.
		this.xml.setEncoding("UTF-8");
	}

	public BaseXmlConfig(File xmlfile) throws PosonException {
		try {
			Reader reader = new FileReader(xmlfile);
			this.xml = new XMLConfiguration();
			this.xml.setEncoding("UTF-8");
			xml.load(reader);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ConfigException("Config00010", "读取app配置文件出错", e);
		}
	}

	public BaseXmlConfig(String xmlfile) throws PosonException {
		try {
			Reader reader = new FileReader(xmlfile);
			this.xml = new XMLConfiguration();
			this.xml.setEncoding("UTF-8");
			xml.load(reader);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ConfigException("Config00010", "读取app配置文件出错", e);
		}
	}

	protected XMLConfiguration xml;
}
