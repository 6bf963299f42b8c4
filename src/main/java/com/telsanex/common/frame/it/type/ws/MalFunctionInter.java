/*
 * Turns a dynamic bean of request parameters into a GBK XML request string, and turns an XML reply
 * string back into a dynamic bean of a declared return class. parseParas builds a SERVICE root
 * containing an IDA_IFACE_COMMON block with SERVICE_NAME and CORPORATION. It then adds an
 * INPUT_PARAMS subtree, which loopParase fills recursively from the nested beans of the
 * INPUT_PARAMS property. parseResult reads scalar values from IDA_IFACE_COMMON/OUTPUTDATAS and row
 * sets from RESULTS. It uses findrsValueNode to locate each set by SET_ID and each cell by
 * PARAM_ID.
 */
package com.telsanex.common.frame.it.type.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;
import com.telsanex.common.frame.it.type.ejb.GongHuaEjbImp;
import com.telsanex.common.frame.it.type.tuxedu.wtc.WtcHelper;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;
import com.telsanex.common.xml.XMLUtils;

import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.dom4j.tree.DefaultDocument;
import org.dom4j.tree.DefaultElement;

/**
 * wss默认接口类型 参数列表是IDA_IFACE_COMMON下的配置参数，返回列表参数是OUTPUTDATAS下的RESULTS
 */
public class MalFunctionInter extends AbstractInterFaceType {
  private static final long serialVersionUID = 1L;

  public static Logger log = Logger.getLogger(GongHuaEjbImp.class);

  /**
   * 生成请求xml：IDA_IFACE_COMMON下写入SERVICE_NAME、CORPORATION，<br>
   * 以及由INPUT_PARAMS配置参数展开的输入数据。
   */
  public Object parseParas(DynaBean paras) throws PosonException {
    // The casts here and below require the project's own DynaClass and DynaBeanPoson types, or a
    // ClassCastException is thrown.
    DynaClass dynaClass = (DynaClass) paras.getDynaClass();
    AbstractDynaClassProperty inputProperty = dynaClass
        .findProperty("INPUT_PARAMS");
    Element rootNode = new DefaultElement("SERVICE");
    Element commonNode = createInputNode(rootNode);
    commonNode.addElement("SERVICE_NAME").setText(
        ((DynaBeanPoson) paras).getSingerStringValueByName("SERVICE_NAME"));
    commonNode.addElement("CORPORATION").setText(
        ((DynaBeanPoson) paras).getSingerStringValueByName("CORPORATION"));
    // SERVICE_NAME and CORPORATION are already written when these checks run. A failing
    // configuration only discards the partly built tree: a missing INPUT_PARAMS gives Config10007,
    // and any other kind than NoBasicProperty gives Config10006.
    if (inputProperty == null)
      throw new ConfigException("Config10007",
          "综合调度服务类型缺少配置参数 INPUT_PARAMS,或者配置参数指定得类型错误", null);
    if (inputProperty instanceof NoBasicProperty) {
      NoBasicProperty nobasicProperty = (NoBasicProperty) inputProperty;
      DynaBean[] dataBeans = nobasicProperty.getDynaBeanValues(paras);
      // The array form is only warned about; every returned bean is still expanded directly under
      // INPUT_PARAMS.
      if (nobasicProperty.isArray()) {
        log.warn("类型INPUT_PARAMS 得配置参数配置为array属性.");
      }
      Element sendData = createSendDataNode(commonNode);
      loopParase(paras, sendData, dataBeans);
      // The document declares GBK in its XML header, and asXML returns the whole tree as the
      // request string.
      DefaultDocument doc = new DefaultDocument(rootNode);
      doc.setXMLEncoding("GBK");
      return doc.asXML();
    } else {
      throw new ConfigException("Config10006",
          "112服务类型配置参数类型INPUT_PARAMS "
              + "的属性只能为基本类型", null);
    }
  }

  protected Element createInputNode(Element rootNode) {
    return rootNode.addElement("IDA_IFACE_COMMON");
  }

  protected Element createSendDataNode(Element node) {
    return node.addElement("INPUT_PARAMS");
  }

  /**
   * Appends one element per property of each bean, in getDynaProperties order. A basic property
   * becomes an element holding its first string value, or empty text when there are no values; for
   * example, values {"A","B"} give text A. Nested properties recurse, and any other property kind
   * throws Config10006. paras is only passed down the recursion.
   */
  private void loopParase(DynaBean paras, Element node, DynaBean[] beans)
      throws PosonException {
    for (int beanIndex = 0; beanIndex < beans.length; beanIndex++) {
      DynaBeanPoson bean = (DynaBeanPoson) beans[beanIndex];
      DynaProperty[] properties = bean.getDynaClass().getDynaProperties();
      String[] values = (String[]) null;
      for (int i = 0; i < properties.length; i++) {
        if (properties[i] instanceof BasicHandler) {
          BasicHandler basicProperty = (BasicHandler) properties[i];
          values = basicProperty.getStringValues(bean);
          node.addElement(basicProperty.getName()).setText(
              values != null && values.length > 0 ? values[0] : "");
        } else if (properties[i] instanceof NoBasicProperty) {
          NoBasicProperty nobasicProperty = (NoBasicProperty) properties[i];
          Element childNode = null;
          if (nobasicProperty.isArray()) {
            // An array property gets a wrapper named by its parentNodeNames attribute. For
            // example, a property ITEM with wrapper ITEMS and two beans yields ITEMS holding two
            // ITEM elements.
            String parentNodeName = nobasicProperty
                .getAttrivalue("parentNodeNames");
            Element parentElement = node.addElement(parentNodeName);
            DynaBean[] nestedBeans = nobasicProperty
                .getDynaBeanValues(bean);
            for (int j = 0; j < nestedBeans.length; j++) {
              childNode = parentElement.addElement(nobasicProperty.getName());
              // Wrapping the single bean gives each nested bean its own child element.
              loopParase(paras, childNode, new DynaBean[] { nestedBeans[j] });
            }
          } else {
            // A non-array property writes the fields of all its nested beans into this one shared
            // element.
            childNode = node.addElement(nobasicProperty.getName());
            DynaBean[] nestedBeans = nobasicProperty.getDynaBeanValues(bean);
            loopParase(paras, childNode, nestedBeans);
          }

        } else {
          throw new ConfigException("Config10006",
              "综调接口服务类型配置参数的属性只能为基本类型", null);
        }
      }
    }
  }

  /**
   * 解析返回的xml结果，基本类型取OUTPUTDATAS下的节点，结果集取RESULTS下的节点。
   * 
   * @param returnDefine
   * @param result
   * @return
   * @throws com.telsanex.common.PosonException 
   */
  public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)
      throws PosonException {
    // result must be a String; the new bean starts with the default values of the declared class.
    DynaBeanPoson resultBean = returnDefine.newInstancePoson();
    String xml = (String) result;

    // The reply is parsed as gb2312, and a load failure is rethrown as ASException AS00003.
    XMLConfiguration config = XMLUtils.getXMLConfiguration();
    config.setEncoding("gb2312");
    Reader reader = new StringReader(xml);
    try {
      config.load(reader);
    } catch (ConfigurationException e) {
      e.printStackTrace();
      throw new ASException("AS00003", "解析112接口的xml结果错误,返回的xml串不能被解析", e);

    }
    // The values are read from a HashMap, so properties are filled in no fixed order.
    HashMap allProperties = returnDefine.getAllPropertys();

    DefaultConfigurationNode commonNode = DefaultConfigurationNodeHandler
        .getSinglerChildNobing(config.getRoot(), "IDA_IFACE_COMMON");
    DefaultConfigurationNode outputNode = DefaultConfigurationNodeHandler
        .getSinglerChildNobing(commonNode, "OUTPUTDATAS");
    DefaultConfigurationNode resultsNode = DefaultConfigurationNodeHandler
        .getSinglerChildNobing(outputNode, "RESULTS");

    for (Iterator iterator = allProperties.values().iterator(); iterator
        .hasNext();) {
      Object value = iterator.next();
      // A scalar is copied from the OUTPUTDATAS child of the same name, and that child is then
      // removed from the loaded tree.
      if (value instanceof BasicHandler) {
        BasicHandler basicProperty = (BasicHandler) value;
        // 简单类型
        WtcHelper.setRootElementValue(basicProperty, resultBean, outputNode,
            basicProperty.getName());
        // delete property node;注意removeChild参数可为string,也可以为DefaultConfigurationNode.
        outputNode.removeChild(basicProperty.getName());

      } else if (value instanceof NoBasicProperty) {
        // Without a RESULTS node, every set-valued property is left unset.
        if (resultsNode == null) {
          continue;
        }
        NoBasicProperty nobasicProperty = (NoBasicProperty) value;
        String proName = nobasicProperty.getName();
        HashMap valueProperties = nobasicProperty.getValueClass()
            .getAllPropertys();
        // The set is the RESULTS child whose SET_ID equals the property name; findrsValueNode
        // throws Config10009 when none matches.
        DefaultConfigurationNode setNode = findrsValueNode(resultsNode,
            proName, "SET_ID");
        if (setNode == null) {
          continue;
        }
        // ROWS and COLS must be integer text, or parseInt throws NumberFormatException.
        int row = Integer.parseInt(DefaultConfigurationNodeHandler
            .valueNoNameSpaceingAttribute(setNode, "ROWS"));
        int col = Integer.parseInt(DefaultConfigurationNodeHandler
            .valueNoNameSpaceingAttribute(setNode, "COLS"));
        // A COLS mismatch only logs a warning, because the row loop and the per-field lookups do
        // not use COLS.
        if (col != valueProperties.size()) {
          log.warn("接口返回得参数与定义得参数个数不符:col=" + col + ",define="
              + valueProperties.size());
        }

        DynaBeanPoson[] beans = new DynaBeanPoson[row];
        // Row k is the k-th child of the set node, so ROWS="2" reads children 0 and 1.
        for (int k = 0; k < row; k++) {
          DefaultConfigurationNode beanNode = (DefaultConfigurationNode) setNode
              .getChild(k);
          beans[k] = nobasicProperty.getValueClass().newInstancePoson();
          for (Iterator valueIterator = valueProperties.values().iterator(); valueIterator
              .hasNext();) {
            Object child = valueIterator.next();
            if (child instanceof BasicHandler) {
              BasicHandler valueBasic = (BasicHandler) child;
              String valueName = valueBasic.getName();
              // Each cell is the row child whose PARAM_ID equals the field name, and its node
              // value becomes the field's single string value.
              DefaultConfigurationNode paramNode = findrsValueNode(beanNode,
                  valueName, "PARAM_ID");
              valueBasic.setStringValues(beans[k],
                  new String[] { (String) paramNode.getValue() });

            } else {
              // Fields nested inside a row set must be basic; anything else throws Config30009.
              throw new ConfigException("Config30009",
                  "接口结果集内属性必须是基本类型:proname1=" + proName  + ",child=" + child, null);
            }

          }
        }
        // The finished rows are stored on the result bean before the set node is removed from
        // RESULTS.
        nobasicProperty.setDynaBeanValues(resultBean, beans);
        resultsNode.removeChild(setNode);
      }

    }
    return resultBean;
  }

  /**
   * Scans the children in order and returns the first whose keyId attribute equals proName.
   * proName must not be null, and when nothing matches, Config10009 is thrown naming the parent,
   * the wanted id and the key attribute.
   */
  private DefaultConfigurationNode findrsValueNode(
      DefaultConfigurationNode parent, String proName, String keyId)
      throws PosonException {
    for (int i = 0; i < parent.getChildrenCount(); i++) {
      DefaultConfigurationNode node = (DefaultConfigurationNode) parent
          .getChild(i);
      String setId = DefaultConfigurationNodeHandler
          .valueNoNameSpaceingAttribute(node, keyId);
      if (proName.equals(setId)) {
        return node;
      }
    }
    throw new ConfigException("Config10009",
        "接口结果参数中没有包含必须得节点信息:parent=" + parent.getName() + ",child="
            + proName + ",childKey=" + keyId, null);
  }

}
