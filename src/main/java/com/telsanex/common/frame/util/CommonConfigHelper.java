/*
 * Loads a parameter XML file and turns its PropertyIn and PropertyOut sections into the input and
 * output DynaClass of a ParaMeterBean, using ConfigHelper to parse each section. Any failure while
 * opening or loading the file is rethrown as ConfigException Config00010, which carries the file
 * name.
 */
package com.telsanex.common.frame.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.config.ConfigHelper;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;

/**
 * 通用配置辅助类.
 *
 */
public abstract class CommonConfigHelper {

	public static ParaMeterBean parserXmlconfig(String xmlFileName)
			throws PosonException {
		File file = new File(xmlFileName);
		ParaMeterBean pmb = new ParaMeterBean();
		XMLConfiguration xmlc = null;
		try {
			Reader reader = new FileReader(file);
			xmlc = new XMLConfiguration();
			xmlc.setEncoding("UTF-8");
			xmlc.load(reader);
		} catch (Exception e) {
			throw new ConfigException("Config00010", "读取参数配置文件出错:fileName=["
					+ xmlFileName + "]", e);
		}
		// Only the direct children of the root named PropertyIn and PropertyOut are looked up. The
		// rest of the document is not read here.
		DefaultConfigurationNode PropertyIn = DefaultConfigurationNodeHandler
				.getSinglerChild(xmlc.getRoot(), "PropertyIn");
		DefaultConfigurationNode PropertyOut = DefaultConfigurationNodeHandler
				.getSinglerChild(xmlc.getRoot(), "PropertyOut");
		DynaClass In = ConfigHelper.ParserParaPropertyDynaType(PropertyIn);
		DynaClass Out = ConfigHelper.ParserParaPropertyDynaType(PropertyOut);
		pmb.setIn(In);
		pmb.setOut(Out);
		return pmb;
	}

}
