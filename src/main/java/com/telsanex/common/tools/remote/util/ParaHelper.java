/*
 * Connects the remote-call layer to the cached application configuration. getAppConfig finds the
 * AppConfig named by the service-key parameter. convertRequesltParaTODynabean turns request
 * parameters into an input bean through DynaBeanHelper. convertResultXMLToResultBean parses a
 * result XML document, finds its AppConfig from the root's name attribute and maps the OutPut node
 * to a bean using that configuration's output definition.
 */
package com.telsanex.common.tools.remote.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.config.ConfigCache;
import com.telsanex.common.frame.config.ConfigHelper;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;

import java.io.Reader;
import java.io.StringReader;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;

public abstract class ParaHelper
{
  public static final DynaBeanPoson convertRequesltParaTODynabean(AppConfig aCfg, Map paras)
    throws Exception
  {
    return DynaBeanHelper.paraInput(aCfg, paras);
  }

  /**
   * The parameter name comes from NameSpaceDefine, and its value must be a single String for the
   * cast below. It throws ConfigException with one code when the parameter is absent and another
   * when no AppConfig is cached for the key.
   */
  public static final AppConfig getAppConfig(Map paras) throws PosonException {
    String namekey = NameSpaceDefine.getNameDefine("outServiceKeyName");
    if (!paras.containsKey(namekey)) {
      throw new ConfigException("10100031", new StringBuilder("输入参数[").append(namekey).append("]是必须得").toString(), null);
    }
    String appKey = (String)paras.get(namekey);
    AppConfig aCfg = ConfigCache.getAppImp(appKey);
    if (aCfg == null)
      throw new ConfigException("10100032", new StringBuilder("没有找到相应得应用处理类,服务key[").append(appKey).append("]").toString());
    return aCfg;
  }

  public static final DynaBean convertResultXMLToResultBean(String xmlresult)
    throws Exception
  {
    XMLConfiguration Xcfg = new XMLConfiguration();
    Xcfg.setEncoding("UTF-8");
    // parse the remote result without resolving external entities
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    factory.setExpandEntityReferences(false);
    Xcfg.setDocumentBuilder(factory.newDocumentBuilder());
    Reader reader = new StringReader(xmlresult);
    Xcfg.load(reader);
    // The root element's name attribute is the service key, and its single OutPut child carries
    // the result values.
    String appKey = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(Xcfg.getRoot(), "name");
    DefaultConfigurationNode valueNode = DefaultConfigurationNodeHandler.getSinglerChild(Xcfg.getRoot(), "OutPut");
    // The key is resolved from the same cache as getAppConfig, but an unknown key here throws a
    // plain Exception instead of ConfigException.
    AppConfig aCfg = ConfigCache.getAppImp(appKey);
    if (aCfg == null)
    {
      throw new Exception(new StringBuilder("没有找到相应得应用处理类,服务key[").append(appKey).append("]没有配置或者配置不正确").toString());
    }
    return ConfigHelper.paraInParas(valueNode, aCfg.getOut());
  }
}
