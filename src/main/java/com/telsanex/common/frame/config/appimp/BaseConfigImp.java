/*
 * Holds the XMLConfiguration that mapping parsers work on, obtained from an existing
 * configuration, a file, a path or a single tree node; subclasses supply the ConfigImpInterface
 * methods that read it.
 */
package com.telsanex.common.frame.config.appimp;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ConfigException;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;

public abstract class BaseConfigImp implements ConfigImpInterface {

	protected XMLConfiguration xml;

	public BaseConfigImp() {
	}

	public BaseConfigImp(XMLConfiguration xml) {
		this.xml = xml;
		// Sets UTF-8 on the caller's own configuration object, so the change is visible to anyone
		// else holding it.
		this.xml.setEncoding("UTF-8");
	}

	public BaseConfigImp(File xmlfile) throws PosonException {
		try {
			Reader reader = new FileReader(xmlfile);

			xml = new XMLConfiguration();
			xml.setEncoding("UTF-8");

			xml.load(reader);
		} catch (Exception e) {
			e.printStackTrace();
			// Load failures are printed and rethrown as ConfigException Config00010.
			throw new ConfigException("Config00010", "读取app配置文件出错", e);
		}
	}

	public BaseConfigImp(String xmlfile) throws PosonException {
		try {
			Reader reader = new FileReader(xmlfile);

			xml = new XMLConfiguration();
			xml.setEncoding("UTF-8");

			xml.load(reader);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ConfigException("Config00010", "读取app配置文件出错", e);
		}
	}

	public BaseConfigImp(DefaultConfigurationNode node)
			throws PosonException {
		try {
			xml = new XMLConfiguration();

			// The node becomes the root of a fresh configuration; no file is read and no encoding
			// is set.
			xml.setRootNode(node);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ConfigException("Config00010", "读取app配置文件出错", e);
		}
	}
}
