/*
 * Turns a parameter bean into an XML request for a WTC call, and turns the XML reply back into a
 * bean shaped by a DynaClass. parse builds a dom4j document with a root element named through
 * NameSpaceDefine, control info added by WtcHelper, and a parameters element filled property by
 * property through the WtcHelper builder that matches each handler type. parseParas serialises
 * that document into a TypedString. parseResult loads the reply with XMLConfiguration, fills basic
 * properties from the root's children and fills compound properties from result sets under the
 * WTCResuts node.
 */
package com.telsanex.common.frame.it.type.tuxedu.imp;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.JavaBeanHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.beans.property.StringHandler;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.tuxedu.TuxeduAbstract;
import com.telsanex.common.frame.it.type.tuxedu.wtc.WtcHelper;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;
import com.telsanex.common.xml.XMLUtils;

import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import weblogic.wtc.jatmi.TypedString;

public class WtcTuxeduImp extends TuxeduAbstract {

	private static final Logger log=LogManager.getLogger(WtcTuxeduImp.class);

	public Object parseParas(DynaBean paras)throws PosonException{
		Document doc=parse(paras);
		String docStr=doc.asXML();
		// Only the first occurrence of the exact text encoding="UTF-8" is replaced, so the
		// declaration announces gb2312 and standalone; if asXML writes the declaration
		// differently, the text is sent unchanged.
		TypedString wtcMessage = new TypedString(docStr.replaceFirst("encoding=\"UTF-8\"", "encoding=\"gb2312\" standalone=\"yes\" "));
		return wtcMessage;
	}

	public Document parse(DynaBean paras)throws PosonException {
		initControlInfo(paras);
		DynaClass dc=(DynaClass)paras.getDynaClass();
		HashMap adcs=dc.getAllPropertys();

		// The DynaClass's map is copied, so BuildControlInfo and the clear at the end act on the
		// copy and leave the class definition's own map untouched.
		HashMap allProperty=new HashMap();
		allProperty.putAll(adcs);
		Document doc=DocumentHelper.createDocument();
		String WTCInput=NameSpaceDefine.getNameDefine("WTCInput");
		Element inputDatas=doc.addElement(WTCInput);
		WtcHelper.BuildControlInfo(log, paras, inputDatas,allProperty);
		String paraColName=NameSpaceDefine.getNameDefine("WTCparams");
		Element parasE=inputDatas.addElement(paraColName);
		String sets=NameSpaceDefine.getNameDefine("WTCSets");
		// The count is the map size after BuildControlInfo, and it includes properties for which
		// the loop below writes nothing.
		parasE.addAttribute(sets,String.valueOf(allProperty.size()));
		// Properties that are none of the three handler types are skipped without output.
		for(Iterator it=allProperty.values().iterator();it.hasNext();){
			Object o=it.next();
			if(o instanceof StringHandler){
				WtcHelper.buildStringProperty((StringHandler)o, paras, parasE);
			}else if(o instanceof DynaBeanHandler){
				WtcHelper.dynaBeanHandler((DynaBeanHandler)o,paras,parasE);
			}else if(o instanceof JavaBeanHandler){
				WtcHelper.JavaBeanHandler((JavaBeanHandler)o,paras,parasE);
			}
		}

		allProperty.clear();
		return doc;
	}

	/**
	 * 解析结果返回参数，返回值必须是和returnDefine相对应的结构，不然无法解析
	 */
	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)throws PosonException {
		// The result must be a TypedString; any other object fails here with a ClassCastException.
		DynaBeanPoson dynabean=(DynaBeanPoson)returnDefine.newInstancePoson();
		TypedString xmlString=(TypedString)result;
		String str=xmlString.toString();

		XMLConfiguration xcfg=XMLUtils.getXMLConfiguration();
		xcfg.setEncoding("gb2312");
		Reader reader=new StringReader(str);
		try {
			xcfg.load(reader);
		} catch (ConfigurationException e) {
			log.error("",e);
			throw new ASException("AS00002","解析WtcTuxedu类型接口的xml结果错误,返回的xml串不能被解析",e);
		}
		HashMap allApp=returnDefine.getAllPropertys();
		//find out WTCResuts node
		DefaultConfigurationNode resultNode= DefaultConfigurationNodeHandler.getSinglerChild(
																					(DefaultConfigurationNode)xcfg.getRoot(),
																					"WTCResuts");
		for(Iterator it=allApp.values().iterator();it.hasNext();){
			Object o=it.next();
			if(o instanceof BasicHandler){
				BasicHandler sh=(BasicHandler)o;
				// A basic value is read from the direct child of the root named after the
				// property, and that child is removed once read.
				WtcHelper.setRootElementValue(sh,dynabean,
						                   (DefaultConfigurationNode)xcfg.getRoot(),
						                   sh.getName());
				xcfg.getRoot().remove(sh.getName());
			}else if(o instanceof NoBasicProperty&&resultNode!=null){
				//build Mul property
				NoBasicProperty dh=(NoBasicProperty)o;
				String proName=dh.getName();
				HashMap appC1=dh.getValueClass().getAllPropertys();
				// The result set is the child of WTCResuts whose WTCResultSetId attribute equals
				// the property name.
				DefaultConfigurationNode node=findrsValueNode(resultNode,proName,"WTCResultSetId");
				// A missing result set is an error only when the property is not marked nullable.
				if(node==null){
					if(!dh.isNull()){
						throw new ConfigException("Config00009","接口结果参数中没有包含必须得节点信息:parent="+resultNode.getName()+",child="+proName,null);
					}else{
						continue;
					}
				}
				// Integer.parseInt throws if either attribute is not a decimal integer.
				int row=Integer.parseInt(DefaultConfigurationNodeHandler.valueAttribute(node,"WTCRowdesc"));
				int col=Integer.parseInt(DefaultConfigurationNodeHandler.valueAttribute(node,"WTCCols"));
				if(col!=appC1.size()){
					log.warn("接口返回得参数与定义得参数个数不符:col="+col+",define="+appC1.size());
				}

				// Rows are taken from the node's children by position: WTCRowdesc="2" turns
				// children 0 and 1 into beans[0] and beans[1], so the node needs at least that
				// many children.
				DynaBeanPoson beans[]=new DynaBeanPoson[row];
				for(int k=0;k<row;k++){
					DefaultConfigurationNode beanNode=(DefaultConfigurationNode)node.getChild(k);
					beans[k]=(DynaBeanPoson)dh.getValueClass().newInstancePoson();
					for(Iterator itc1=appC1.values().iterator();itc1.hasNext();){
						Object o1=itc1.next();
						if(o1 instanceof BasicHandler){
							BasicHandler oc1sh=(BasicHandler)o1;
							String proName1=oc1sh.getName();
							// Within a row, a column is the child whose WTCRowSetID equals the
							// column property name, and that child's text becomes the property's
							// single value.
							DefaultConfigurationNode node1=findrsValueNode(beanNode,proName1,"WTCRowSetID");
							oc1sh.setStringValues(beans[k],new String[]{(String)node1.getValue() });
						}else{
							// Rows may hold only basic properties; a nested compound property
							// aborts the whole parse.
							throw new ConfigException("Config00008","Tuxedu 接口结果集内属性必须是基本类型:proname1="+proName+",child="+o1,null);
						}
					}
				}
				dh.setDynaBeanValues(dynabean,beans);
				resultNode.removeChild(node);
			}
		}
		return dynabean;
	}

	/**
	 * Linear scan that returns the first child whose keyId attribute equals proName, or null when
	 * none does; a missing attribute never matches because proName is the receiver of equals.
	 */
	private DefaultConfigurationNode findrsValueNode(DefaultConfigurationNode parent,String proName,String keyId)throws PosonException{
		for(int i=0;i<parent.getChildrenCount();i++){
			DefaultConfigurationNode node=(DefaultConfigurationNode)parent.getChild(i);
			String set_id=DefaultConfigurationNodeHandler.valueAttribute(node,keyId);
			if(proName.equals(set_id)){
				return node;
			}
		}
		return null;
	}
}
