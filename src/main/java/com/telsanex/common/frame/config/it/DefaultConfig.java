/*
 * Turns a service interface's XML configuration into runtime objects. The parsed document lives in
 * the inherited `xml` field, and each parser method reads it from the root node on its own. The
 * methods build the Init key/value map, the executor with its interface type, the handler and
 * event chains, and the service parameter bean. They share no state apart from `xml` and need no
 * set call order. Every class name found in the XML is turned into an object by reflection through
 * ReflectUtilPoson.
 */
package com.telsanex.common.frame.config.it;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;
import com.telsanex.common.frame.plugins.event.it.AbstractEvent;
import com.telsanex.common.frame.plugins.event.it.Event;
import com.telsanex.common.frame.plugins.event.it.id.BaseResEventId;
import com.telsanex.common.frame.plugins.handler.it.AbstractHandler;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;
import com.telsanex.common.frame.tool.ReflectUtilPoson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class DefaultConfig extends ConfigAbstract {

    private static final Logger log = LogManager
            .getLogger(DefaultConfig.class);

    public DefaultConfig(XMLConfiguration xml) {
        super(xml);
    }

    public DefaultConfig() {

    }

    public DefaultConfig(File xmlfile) throws PosonException {
        super(xmlfile);
    }

    public DefaultConfig(String xmlfile) throws PosonException {
        super(xmlfile);
    }

    public static void main(String[] args) {
    }

    /**
     * Copies each child of the single Init node into a map, keyed by element name with the element
     * text as value. More than one Init node is a config error. No Init node gives an empty map
     * and a warning log. When two children share a name, HashMap.put keeps the later one.
     */
    public Map parserInit() throws PosonException {
        Map init = new HashMap();

        List inits = xml.getRootNode().getChildren("Init");
        if (inits.size() > 1) {
            throw new ConfigException("Config00011",
                    "接口 配置文件 init节点只能有一个", null);
        }
        if (inits.size() >= 1) {
            DefaultConfigurationNode initNode = (DefaultConfigurationNode) inits
                    .get(0);
            int initSize = initNode.getChildrenCount();
            for (int i = 0; i < initSize; i++) {
                DefaultConfigurationNode one = (DefaultConfigurationNode) initNode
                        .getChild(i);

                init.put(one.getName(), one.getValue());
            }
            return init;
        } else {
            log.warn("");
            return init;
        }
    }

    /**
     * A missing child yields an empty string rather than null, so callers can test the length
     * without a null check.
     */
    public String getPropertyValue(String name) {
        DefaultConfigurationNode node = DefaultConfigurationNodeHandler
                .getSinglerChild((DefaultConfigurationNode) xml.getRoot(), name);
        if (node == null) {
            return "";
        } else {
            return (String) node.getValue();
        }
    }

    /**
     * The root's "excuter" attribute and its InterFaceType child each hold a class name. A name
     * whose class does not extend the expected base fails at the cast with ClassCastException.
     */
    public AbstractExcuter getExcuter() throws PosonException {
        String valueExcuterNameKey = DefaultConfigurationNodeHandler
                .valueAttribute((DefaultConfigurationNode) xml.getRoot(),
                        "excuter");

        AbstractExcuter excuter = (AbstractExcuter) ReflectUtilPoson
                .newInstance(valueExcuterNameKey);
        String interFaceType = DefaultConfigurationNodeHandler
                .getSinglerChildValue((DefaultConfigurationNode) xml.getRoot(),
                        "InterFaceType");
        AbstractInterFaceType ift = (AbstractInterFaceType) ReflectUtilPoson
                .newInstance(interFaceType);
        // The interface type is attached before the executor is returned, so callers get a fully
        // wired executor.
        excuter.setInterfaceType(ift);
        return excuter;
    }

    public String getServiceName() {
        String name = DefaultConfigurationNodeHandler
                .valueNoNameSpaceingAttribute((DefaultConfigurationNode) xml
                        .getRoot(), "name");
        return name;
    }

    /**
     * Builds one handler per Handler child, in document order, so the array index follows the XML
     * order. Each handler gets its class from imp and its values from code and content. The class
     * is loaded through newInstanceNameSpace, not the plain newInstance used for events.
     */
    public AbstractHandler[] parserHandler() throws PosonException {

        List list = DefaultConfigurationNodeHandler.getChildNodeListNobing(
                (DefaultConfigurationNode) xml.getRoot(), "Handler");
        AbstractHandler[] handlers = new AbstractHandler[list.size()];

        for (int i = 0; i < list.size(); i++) {
            DefaultConfigurationNode node = (DefaultConfigurationNode) list
                    .get(i);
            String imp = DefaultConfigurationNodeHandler
                    .getSinglerChildValueNobing(node, "imp");
            String code = DefaultConfigurationNodeHandler
                    .getSinglerChildValueNobing(node, "code");
            String content = DefaultConfigurationNodeHandler
                    .getSinglerChildValueNobing(node, "content");
            handlers[i] = (AbstractHandler) ReflectUtilPoson
                    .newInstanceNameSpace(imp);
            handlers[i].setCode(code);
            handlers[i].setContent(content);

        }

        return handlers;

    }

    /**
     * Builds one event per Event child, in document order. The eventId and ignoreException
     * elements are both optional.
     */
    public Event[] parserEvent() throws PosonException {

        List list = DefaultConfigurationNodeHandler.getChildNodeListNobing(
                (DefaultConfigurationNode) xml.getRoot(), "Event");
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
            evs[i] =  (AbstractEvent) ReflectUtilPoson
            .newInstance(imp);
            // The event-id object and the ignoreException flag are set only when eventId is
            // present and non-empty. Otherwise the event keeps whatever defaults its own class
            // gives it.
            if(EventId!=null&&EventId.length()>0)
            {   
            evs[i].setBaseResEventId((BaseResEventId)ReflectUtilPoson
                    .newInstance(EventId));
            // Any value other than exactly "false" turns the flag on, including a missing element
            // (null).
            evs[i].setIgnoreException(!"false".equals(ignoreException));
            }
         
        }

        return evs;

    }

    public ParaMeterBean parserParaBean() throws PosonException {
        DefaultConfigurationNode node = DefaultConfigurationNodeHandler
                .getSinglerChild((DefaultConfigurationNode) xml.getRoot(),
                        "ServicePara");

        // The ParaKey attribute names the parameter set, and the node text is a file path relative
        // to the application root path.
        String name = DefaultConfigurationNodeHandler.valueAttribute(node,
                "ParaKey");
        String value = (String) node.getValue();
        String fileName = NameSpaceDefine.getRootPath() + value;
        // Collapses the double slash left when both parts supply one, e.g. "/app/" + "/para.xml"
        // gives "/app//para.xml", which becomes "/app/para.xml".
        fileName = fileName.replaceAll("//", "/");
        File file = new File(fileName);
        return super.parserParaBean(name, file);
    }
}
