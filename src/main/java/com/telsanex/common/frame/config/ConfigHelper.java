/*
 * Builds typed property descriptors from configuration tree nodes and uses them to read values
 * into dynamic beans. ParserParaProperty turns one node's attributes into a handler chosen by its
 * type. For nested types it calls ParserParaPropertyDynaType, which turns the node's children into
 * a DynaClass by calling ParserParaProperty on each one. paraInParas then fills a new bean from an
 * XML node, handing each property the child nodes with the same name. ParserParaPropertyDynaType
 * removes the children it reads, so a node can only be parsed into a DynaClass once.
 */
package com.telsanex.common.frame.config;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.IntegerHandler;
import com.telsanex.common.frame.beans.property.InterfaceHander;
import com.telsanex.common.frame.beans.property.JavaBeanHandler;
import com.telsanex.common.frame.beans.property.StringHandler;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.util.StrPattern;
import com.telsanex.common.util2.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;

public abstract class ConfigHelper {

    /**
     * A missing type or "string" gives a StringHandler and "int" gives an IntegerHandler.
     * "dynaBean" gives a DynaBeanHandler whose value class comes from the node's children. Any
     * other type is treated as a class name resolved by ReflectUtilPoson.findClass, with the
     * children as that bean's nested properties.
     */
    public final static AbstractDynaClassProperty ParserParaProperty(
            DefaultConfigurationNode pnode) throws PosonException {
        AbstractDynaClassProperty returnPropery = null;
        String type = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(pnode,
                "type");
        String array = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(
        		pnode,
                "array");
        String definealias = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(
                pnode, "alias");
        String proName = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(pnode,
                "name");
        String mapping = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(
        		pnode,
                "mapping");
        String length = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(pnode,
                "length");

        if (type == null || "string".equals(type)) {
            returnPropery = new StringHandler(proName, Object[].class,
                    String.class);
        } else if ("int".equals(type)) {
            returnPropery = new IntegerHandler(proName, Object[].class,
                    Integer.class);
        } else if ("dynaBean".equals(type)) {
            DynaClass valueType = ParserParaPropertyDynaType(pnode);
            returnPropery = new DynaBeanHandler(proName, DynaBean[].class,
                    DynaBean.class);
            ((DynaBeanHandler) returnPropery).setValueClass(valueType);
        } else {
            Class beanClass = ReflectUtilPoson.findClass(type);
            DynaClass valueType = ParserParaPropertyDynaType(pnode);
            returnPropery = new JavaBeanHandler(proName, Object[].class,
                    beanClass);
            ((JavaBeanHandler) returnPropery).setValueClass(valueType);
        }

        // default value
        if (returnPropery instanceof BasicHandler) {
            // Only BasicHandler subclasses accept a default; the attribute may be absent, in which
            // case null is set.
            String defaultValue = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(
                    pnode, "default");
            BasicHandler kk = (BasicHandler) returnPropery;
            kk.setDefaultValue(defaultValue);
        }
        // nullable unless null="false"
        String isNull = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(pnode,
                "null");
        // The comparison is case-sensitive, so null="FALSE" still leaves the property nullable.
        returnPropery.setNull(isNull == null || !isNull.equals("false"));
        returnPropery.setMapping(mapping);
        returnPropery.setAlias(definealias);
        // Length is applied only when the attribute is present and StrPattern.isUpOrEq0Integer
        // accepts it; otherwise the handler keeps its own length.
        if (!StringUtil.isEmpty(length)&&StrPattern.isUpOrEq0Integer(length)) {
        	
            returnPropery.setLength(Integer.parseInt(length));
        }
        // A property is an array only when the attribute is exactly "true".
        returnPropery.setArray(array != null && array.equals("true"));

        // Copies every attribute, including the ones already read above, into a name-to-string
        // map; String.valueOf turns a null value into the text "null".
        List nodes = pnode.getAttributes();
        Map attributes = new HashMap(nodes.size());
        for (int i = 0; i < nodes.size(); i++) {
            DefaultConfigurationNode nodee = (DefaultConfigurationNode) nodes
                    .get(i);
            attributes.put(nodee.getName(), String.valueOf(nodee.getValue()));
        }
        returnPropery.setAttributes(attributes);
        return returnPropery;

    }

    /**
     * Parses every child of pnode into a property and names the resulting DynaClass after pnode
     * itself. Two children with the same name raise ConfigException, with a message giving that
     * name and its alias.
     */
    public final static DynaClass ParserParaPropertyDynaType(
            DefaultConfigurationNode pnode) throws PosonException {
        /* 检测是否有重复的列名 */
        ArrayList pnames = new ArrayList();
        AbstractDynaClassProperty[] propertyes = new AbstractDynaClassProperty[pnode
                .getChildrenCount()];
        int index = 0;
        while (pnode.getChildrenCount() >  0) {
            DefaultConfigurationNode node = (DefaultConfigurationNode) pnode
                    .getChild(0);
            AbstractDynaClassProperty adp = ParserParaProperty(node);
            if (pnames.contains(adp.getName()))
                throw new ConfigException("", "同一bean参数中配置有两个相同得列名[name="
                        + adp.getName() + "][Alias=" + adp.getAlias() + "]", null);
            propertyes[index++] = adp;
            pnames.add(adp.getName());
			// Removing the child just parsed is what moves the loop forward. Each pass reads child
			// 0, and the array sized from the starting child count fills exactly when no children
			// remain.
			pnode.removeChild(node); 
			
        }
        return DynaClass.newInstance(pnode.getName(), propertyes);

    }

    /**
     * Each property must be an InterfaceHander, which holds when defineClass was built by
     * ParserParaPropertyDynaType. A property with no child of its name in xml still gets a call,
     * with an empty array.
     */
    public final static DynaBeanPoson paraInParas(DefaultConfigurationNode xml,
            DynaClass defineClass) throws PosonException {
        DynaProperty[] dyp = defineClass.getDynaProperties();
        DynaBeanPoson inBean = (DynaBeanPoson) defineClass.newInstancePoson();

        for (int i = 0; i < dyp.length; i++) {
            String name = dyp[i].getName();
            List valuesnode = xml.getChildren(name);
            DefaultConfigurationNode[] nodes = new DefaultConfigurationNode[valuesnode
                    .size()];
            valuesnode.toArray(nodes);
            InterfaceHander ifh = (InterfaceHander) (dyp[i]);
            ifh.setValueFromXml(inBean, nodes);
        }

        return inBean;
    }
}
