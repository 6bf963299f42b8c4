/*
 * Reads values from Commons Configuration tree nodes. Methods taking a namekey first translate it
 * through NameSpaceDefine, then delegate to the variant that takes a literal name. Single-value
 * lookups use only the first matching attribute or child.
 */
package com.telsanex.common.frame.tool;

import com.telsanex.common.frame.NameSpaceDefine;

import java.util.List;

import org.apache.commons.configuration.tree.DefaultConfigurationNode;

public abstract class DefaultConfigurationNodeHandler {
    
    public static final String valueAttribute(DefaultConfigurationNode node,String namekey){
    	String name = NameSpaceDefine.getNameDefine(namekey);
    	return DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(node, name);
    }
	
    public static final String  valueNoNameSpaceingAttribute(DefaultConfigurationNode node,String name){
		// Returns the first attribute's value cast to String. If no attribute has this name, it
		// returns null.
		List type = node.getAttributes(name); 
		if(type==null||type.size()==0) return null;
		 return  (String)((DefaultConfigurationNode)type.get(0)).getValue();
	}
	
	public static final List getChildNodeList(DefaultConfigurationNode node,String namekey){
        String name = NameSpaceDefine.getNameDefine(namekey);
        return DefaultConfigurationNodeHandler.getChildNodeListNobing(node, name);
	}
	public static final List getChildNodeListNobing(DefaultConfigurationNode node,String name){
		return node.getChildren(name);
	}
	
	public static final DefaultConfigurationNode getSinglerChild(DefaultConfigurationNode node,String namekey){
		String name = NameSpaceDefine.getNameDefine(namekey);
		return getSinglerChildNobing(node, name);
	}
	
	public static final String getfilterNodeName(DefaultConfigurationNode node){
		
		String  filterFirst = NameSpaceDefine.getNameDefine("filterFirst");
		String name = node.getName();
		// replaceFirst treats the filterFirst define as a regular expression and removes only its
		// first match from the node name.
		return name.replaceFirst(filterFirst, "");
		
	}

	public static final DefaultConfigurationNode getSinglerChildNobing(DefaultConfigurationNode node,String name){
		List nodes = node.getChildren(name);
		// If no child matches, it returns null; otherwise it returns the first of the matching
		// children.
		if(nodes==null||nodes.size()==0) return null;
		return (DefaultConfigurationNode)node.getChildren(name).get(0);
	}
	
	public static final String getSinglerChildValue(DefaultConfigurationNode node,String namekey){
		// If no child matches, getSinglerChild returns null, and this call throws
		// NullPointerException.
		return (String)DefaultConfigurationNodeHandler.getSinglerChild(node, namekey).getValue();
	}
	
	public static final String getSinglerChildValueNobing(DefaultConfigurationNode node,String namekey){
		// The second argument is passed straight through as the child name, with no
		// NameSpaceDefine lookup.
		return (String)DefaultConfigurationNodeHandler.getSinglerChildNobing(node, namekey).getValue();
	}
	
	public static void main(String[] args) {
		

	}

}
