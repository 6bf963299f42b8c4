/*
 * Reads an area implementation's mapping from its configuration tree. parserParaBean builds the
 * input and output parameter types from the single PropertyIn and PropertyOut children.
 * paraResources turns each Resource child into a ResourceInfo whose service is looked up in
 * ConfigCache by the node's text, and returns them sorted with ResourceInfo as the comparator.
 */
package com.telsanex.common.frame.config.appimp;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.imp.ResourceInfo;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.config.ConfigHelper;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.configuration.tree.DefaultConfigurationNode;

/**
 * 地区实现类的 Mapping 配置：PropertyIn/PropertyOut 参数，以及 Resource 接口资源(name,seq 属性，值为接口key)
 */
public class DefaultConfigImp extends BaseConfigImp {

	public DefaultConfigImp(DefaultConfigurationNode node) throws PosonException {
		super(node);
	}

	public ParaMeterBean parserParaBean() throws PosonException {
		DefaultConfigurationNode root = (DefaultConfigurationNode) xml.getRootNode();
		ParaMeterBean pmb = new ParaMeterBean();
		pmb.setIn(ConfigHelper.ParserParaPropertyDynaType(DefaultConfigurationNodeHandler.getSinglerChild(root, "PropertyIn")));
		pmb.setOut(ConfigHelper.ParserParaPropertyDynaType(DefaultConfigurationNodeHandler.getSinglerChild(root, "PropertyOut")));
		return pmb;
	}

	public ResourceInfo[] paraResources() throws PosonException {
		List nodes = xml.getRootNode().getChildren("Resource");
		ResourceInfo[] rs = new ResourceInfo[nodes.size()];
		for (int i = 0; i < rs.length; i++) {
			DefaultConfigurationNode n = (DefaultConfigurationNode) nodes.get(i);
			rs[i] = new ResourceInfo();
			rs[i].setName(DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(n, "name"));
			String seq = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(n, "seq");
			// A missing seq falls back to the node's position, so three Resource nodes where only
			// the last has seq="0" get 0, 1 and 0 before sorting; a non-numeric seq throws
			// NumberFormatException.
			rs[i].setSeq(seq == null ? i : Integer.parseInt(seq));
			rs[i].setAs(ConfigCache.getServices(String.valueOf(n.getValue())));
		}
		Arrays.sort(rs, new ResourceInfo());
		return rs;
	}
}
