/*
 * Converts servlet request parameters to and from an XML document rooted at Paras, with
 * requestParas and otherParas sections. Each section holds paraName elements whose name attribute
 * is the key and whose text is the value. Parameters go in through paraRequestToDocument or
 * addOutParas, and come out through the parse methods as a Map. In that Map a name seen once maps
 * to a String and a repeated name to a String array. There are two parsing paths: dom4j Documents,
 * and XMLConfiguration trees loaded from a string with DOCTYPE declarations disallowed.
 */
package com.telsanex.common.tools.remote.web;

import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;

import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 在web层中处理request类。
 * 一般的request不需要处理其中的值，但是目前的web 有些地方需要解析request 重的许多数值，
 * 例如:ebj之间通讯时，他已经进入了唯一web的容器，但是由于xml传输和action访问，需要分析他其中很多值
 * 目前这里方法很定destDoc 形式如下:
 * <p/>
 * <Paras>
 * <requestParas>
 * <paraName name="userName">user1</paraName>
 * .......
 * </requestParas>
 * <otherParas>
 * <paraName name="userName" type="request | newValue" valueType="@">user1</paraName>
 * .......
 * </otherParas>
 * </Paras>
 */

public abstract class RequestHandler {
    public static final String xmlRootName = "Paras";
    public static final String paraRoot = "requestParas";
    public static final String colName = "paraName";
    public static final String attName = "name";
    public static final String otherParasRoot = "otherParas";


    /**
     * Same document as paraRequestToDocument, serialised to XML text.
     */
    public final static String paraRequestToXML(HttpServletRequest request, HttpServletResponse response) {
        return paraRequestToDocument(request, response).asXML();
    }

    public final static org.dom4j.Document paraRequestToDocument(HttpServletRequest request, HttpServletResponse response) {
        //获取request paras
        Map paras = request.getParameterMap();
        org.dom4j.Document doc = createDefaultParas();
        parserParaMapToDocument(doc, paras);
        return doc;
    }

    public final static void parserParaMapToDocument(org.dom4j.Document doc,
                                                     Map paras) {
        // Each value of a multi-valued parameter becomes its own paraName element with the same
        // name, so ddd=[aaa,bbb,ccc] gives three elements. Map values are cast to String[], the
        // form a servlet parameter map holds. The document must already have a requestParas child,
        // as createDefaultParas builds.
        org.dom4j.Element paraRoote = doc.getRootElement().element(paraRoot);
        Iterator itkey = paras.keySet().iterator();
        while (itkey.hasNext()) {
            String key = (String) itkey.next();
            String[] values = (String[]) paras.get(key);
            for (int i = 0; i < values.length; i++) {
                org.dom4j.Element e = paraRoote.addElement(colName);
                e.addAttribute(attName, key);
                e.addText(values[i]);
            }
        }
    }

    /**
     * Builds the empty skeleton with both sections present, which the add and parse methods rely
     * on finding.
     */
    public final static org.dom4j.Document createDefaultParas() {
        org.dom4j.Document doc = DocumentHelper.createDocument();
        org.dom4j.Element root = doc.addElement(xmlRootName);
        root.addElement(paraRoot);
        root.addElement(otherParasRoot);
        return doc;
    }

    /**
     * Appends one pair to otherParas. A null document is replaced by a new skeleton, so callers
     * must keep the returned document rather than the one passed in.
     */
    public final static org.dom4j.Document addOutParas(org.dom4j.Document rootPara, String key, String value) {
        org.dom4j.Document doc = rootPara;
        if (doc == null) {
            doc = createDefaultParas();
        }
        org.dom4j.Element othere = doc.getRootElement().element(otherParasRoot);
        org.dom4j.Element e = othere.addElement(colName);
        e.addAttribute(attName, key);
        e.addText(value);

        return doc;
    }

    public final static Map parseXMLToParas(org.dom4j.Document rootPara)
            throws Exception {
        return parseParas(rootPara, rootPara.getRootElement().element(
                paraRoot));
    }

    public final static Map parseXMLToOutParas(org.dom4j.Document rootPara)
            throws Exception {
        return parseParas(rootPara, rootPara.getRootElement().element(
                otherParasRoot));
    }

    /**
     * Text is trimmed, and repeated names merge through addToParas. A key stored as three elements
     * comes back as a three-element array, but one stored as a single element comes back as a
     * plain String.
     */
    private static Map parseParas(org.dom4j.Document rootPara,
                                  org.dom4j.Element valueE) {
        Map paras = new HashMap();
        List all = valueE.elements();
        for (Iterator it = all.iterator(); it.hasNext(); ) {
            org.dom4j.Element e = (org.dom4j.Element) it.next();
            String name = e.attributeValue(attName);
            String value = e.getText().trim();
            addToParas(paras, name, value);
        }
        return paras;
    }

    public final static Map paraXMLToParas(XMLConfiguration xmlpara)
            throws ConfigurationException {

        Map paras = parseXMLValues(xmlpara, paraRoot);
        return paras;
    }

    public final static Map parseXMLToOutParas(XMLConfiguration xmlpara)
            throws ConfigurationException {
        return parseXMLValues(xmlpara, otherParasRoot);
    }

    /**
     * The string overloads first load the XML through parseXMLValues(String), then read the chosen
     * section from the loaded tree.
     */
    public final static Map paraXMLToParas(String xmlstr)
            throws ConfigurationException {
        return paraXMLToParas(parseXMLValues(xmlstr));

    }

    public final static Map parseXMLToOutParas(String xmlstr)
            throws ConfigurationException {
        return parseXMLToOutParas(parseXMLValues(xmlstr));
    }

    /**
     * Consumes the section as it reads it. Each child is read and removed, then the section node
     * itself is detached from the root, so the configuration no longer holds these values
     * afterwards.
     */
    private final static Map parseXMLValues(XMLConfiguration xcfg, String valueNodeName) throws ConfigurationException {
        Map paras = new HashMap();
        DefaultConfigurationNode root = (DefaultConfigurationNode) xcfg.getRoot();
        DefaultConfigurationNode valueparas = DefaultConfigurationNodeHandler.getSinglerChildNobing(root, valueNodeName);
        while (valueparas.getChildrenCount() > 0) {
            // Index 0 every time, because removing the current first child moves the next one into
            // its place; the loop stops when the section is empty.
            DefaultConfigurationNode node = (DefaultConfigurationNode) valueparas.getChild(0);
            String name = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(node, attName);
            String value = (String) node.getValue();
            addToParas(paras, name, value);
            //把他从的他父亲移除
            valueparas.removeChild(node);
        }
        //把关键节点移除
        root.removeChild(valueparas);
        return paras;
    }

    /**
     * 同名参数出现多次时，值合并为String数组
     */
    public static void addToParas(Map paras, String name, String value) {
        // The first value is stored as a String, the second turns it into a two-element array, and
        // each later value copies the array one element longer. For example, x=a then b then c
        // goes "a" to [a,b] to [a,b,c]. An existing value of any other type fails the cast.
        if (paras.containsKey(name)) {
            Object o = paras.get(name);
            if (o.getClass().isArray()) {
                String[] old = (String[]) o;
                String[] newV = new String[old.length + 1];
                System.arraycopy(old, 0, newV, 0, old.length);
                newV[old.length] = value;
                paras.put(name, newV);
            } else {//是String类型
                String old = (String) o;
                String[] newV = new String[2];
                newV[0] = old;
                newV[1] = value;
                paras.put(name, newV);
            }
        } else {
            paras.put(name, value);
        }
    }

    /**
     * Loads the string as UTF-8 with a DocumentBuilder that rejects DOCTYPE declarations and does
     * not expand entity references. The builder is set before load so that load parses with it.
     */
    public final static XMLConfiguration parseXMLValues(String xmlstr) throws ConfigurationException {
        //加载xml
        Reader reader = new StringReader(xmlstr);
        XMLConfiguration xcfg = new XMLConfiguration();
        xcfg.setEncoding("UTF-8");
        //禁止DOCTYPE与外部实体
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dbf.setExpandEntityReferences(false);
            xcfg.setDocumentBuilder(dbf.newDocumentBuilder());
        } catch (ParserConfigurationException e) {
            // Parser setup failures are rethrown as ConfigurationException so callers handle a
            // single exception type.
            throw new ConfigurationException(e);
        }
        xcfg.load(reader);
        return xcfg;
    }

    /**
     * Demo: builds a four-key parameter map, one key with three values, and prints the XML the
     * same loop as parserParaMapToDocument produces.
     */
    public static void main(String[] args) {
        Map paras = new HashMap();
        paras.put("aaaa", new String[]{"aaa"});
        paras.put("bbb", new String[]{"bbb"});
        paras.put("ccc", new String[]{"ccc"});
        paras.put("ddd", new String[]{"aaa", "bbb", "ccc"});
        org.dom4j.Document doc = createDefaultParas();
        org.dom4j.Element paraRoote = doc.getRootElement().element(paraRoot);
        Iterator itkey = paras.keySet().iterator();
        while (itkey.hasNext()) {
            String key = (String) itkey.next();
            String[] values = (String[]) paras.get(key);
            for (int i = 0; i < values.length; i++) {
                org.dom4j.Element e = paraRoote.addElement(colName);
                e.addAttribute(attName, key);
                e.addText(values[i]);
            }
        }
        paraRoote.elementByID("43");
        System.out.println(doc.asXML());
    }
}
