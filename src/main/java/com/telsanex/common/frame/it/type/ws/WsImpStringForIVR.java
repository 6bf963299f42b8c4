/*
 * Builds a SOAP operation body from a request bean and maps an XML string reply back onto a result
 * bean. parseParas reads the operation name, CDATA flag and wrapper element name from the nested
 * controlinfo bean, then wraps the body written by createEsbInputDataBody in the operation
 * element. parseResult parses the reply twice, because the outer root element's text is itself an
 * XML document. setValue then fills the result bean from that inner root, recursing into nested
 * beans and matching RESULT and COL elements by attribute through getNodeListByAttr.
 */
package com.telsanex.common.frame.it.type.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.util.dbUtil.ecs.CreateIdentityId16;
import com.telsanex.common.util2.StringUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class WsImpStringForIVR extends WebSericeAbstract {

	/**
	 * controlinfo must exist and be a nested property, or a ConfigException is thrown. Until
	 * controlinfo overrides them, the operation name is empty, CDATA wrapping is off and the
	 * wrapper element is named "inputParamsXml".
	 */
	public Object parseParas(DynaBean dynaBeanPoson) throws PosonException {
		DynaClass dclass = (DynaClass)dynaBeanPoson.getDynaClass();
		AbstractDynaClassProperty dp=dclass.findProperty("controlinfo");
		StringBuffer sb=new StringBuffer();
		String funcCode="";
		String isCDATA="false";
		String inputParamsXml="inputParamsXml";
		if(dp==null){
			throw new ConfigException("P00076","ESB 服务类型缺少配置参数 controlinfo");
		}else if(dp instanceof NoBasicProperty){
			NoBasicProperty nbProp=(NoBasicProperty)dp;
			DynaProperty[] dps=nbProp.getValueClass().getDynaProperties();
			String operation_con="";
			DynaBean[] beans=nbProp.getDynaBeanValues(dynaBeanPoson);
			// Only the first controlinfo bean is read.
			DynaBeanPoson bean=(DynaBeanPoson)beans[0];
			// Every child of controlinfo must be a basic property, or the method throws. Basic
			// children with other names are ignored.
			for(int i=0;i<dps.length;i++){
				if(dps[i] instanceof BasicHandler){					
					BasicHandler op=(BasicHandler)dps[i];
					operation_con=op.getName();
					if("operation".equals(operation_con)){			
						String vs=bean.getSingerStringValueByName("operation");
						funcCode=vs;
					}else if("isCDATA".equals(operation_con)){
						String vs=bean.getSingerStringValueByName("isCDATA");
						isCDATA=vs;
					}else if("inputParamsXml".equals(operation_con)){
						String vs=bean.getSingerStringValueByName("inputParamsXml");
						inputParamsXml=vs;
					}
				}else{
					throw new ConfigException("P00076","ESB服务类型配置参数 controlinfo缺少配置自参数operation");
				}
			}
			
			// 操作节点包裹请求体；isCDATA为true时请求体放在inputParamsXml节点的CDATA中
			sb.append("<ns1:"+funcCode+" soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:ns1=\"http://webservice.interfaces.wf.vendor.example\">");
			// The CDATA wrapper is opened before the body and closed after it, so the body is only
			// enclosed when isCDATA is exactly "true".
			if("true".equals(isCDATA)){
				sb.append("<"+inputParamsXml+" xsi:type=\"soapenc:string\" xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\">");
				sb.append("<![CDATA[");
			}
			createEsbInputDataBody(dynaBeanPoson,sb);
			if("true".equals(isCDATA)){
				sb.append("]]>");
				sb.append("</"+inputParamsXml+">");
			}
			sb.append("</ns1:"+funcCode+">");
			return sb.toString();
		}else{
			throw new ConfigException("P00076","Wtc 服务类型配置参数 controlinfo得属性只能为基本类型",null);
		}
	}

	
	/**
	 * Skips controlinfo and appends every other top-level property to the shared buffer, which it
	 * also returns. A basic property yields one element per value. For example, values {"a","b"}
	 * on property X give <X>a</X><X>b</X>. A nested property yields one wrapper element around the
	 * children of all its beans.
	 */
	private StringBuffer createEsbInputDataBody(DynaBean dynaBeanPoson,StringBuffer sb)throws PosonException{
		DynaClass dclass = (DynaClass)dynaBeanPoson.getDynaClass();
		DynaProperty[] ywps = dclass.getDynaProperties();
		int i=0;
		for(i=0;i<ywps.length;i++){
			if("controlinfo".equals(ywps[i].getName()))continue;
			if(ywps[i] instanceof BasicHandler){
				BasicHandler bh = (BasicHandler)ywps[i];
				String[] vs = bh.getStringValues(dynaBeanPoson);
				if(vs!=null){
					for (int ss = 0; ss < vs.length; ss++) {
						WriteUtil.appendNodeStart(sb,bh.getName());
						String value = vs[ss];
						// Every "{16}" in the value is replaced by one freshly created id, so all
						// occurrences in a value share the same id. For example, "REQ{16}" becomes
						// "REQ" followed by the id.
						if(value!=null&&value.indexOf("{16}")!=-1){
							String id = CreateIdentityId16.getInstance().createId();
							value = value.replace("{16}",id);
						}
						// A null value still produces an element, with empty content.
						sb.append(value==null?"":WriteUtil.escapeXml(value));
						WriteUtil.appendNodeEnd(sb,bh.getName());
					}
				}
			}else if(ywps[i] instanceof NoBasicProperty)
			{
				NoBasicProperty nb = (NoBasicProperty)ywps[i];
				DynaBean[] beans = nb.getDynaBeanValues(dynaBeanPoson);
				// The wrapper element is written once, so the children of two beans are
				// concatenated inside the same element.
				if(beans!=null){
					//第一层节点
					WriteUtil.appendNodeStart(sb,nb.getName());
					
					
					for(int ss = 0;ss<beans.length;ss++){
						DynaProperty[] dps = beans[ss].getDynaClass().getDynaProperties();
						for(int pp=0;pp<dps.length;pp++){
							if(dps[pp] instanceof BasicHandler){//第二层节点
								BasicHandler adp = (BasicHandler)dps[pp];
								String isAlias = adp.getAttrivalue("isAlias");
								// When aliased, the element is named by the alias and given an
								// attribute whose name comes from paraName and whose value is the
								// property name. In both branches only the first value is written,
								// and a missing value gives empty content.
								if("true".equals(isAlias)){
									String alias = adp.getAlias();
									String paraName = adp.getAttrivalue("paraName");
									Map m = new HashMap();
									m.put(paraName,adp.getName());
									WriteUtil.appendNodeStart(sb,alias,m);
									String[] vs = adp.getStringValues(beans[ss]);
									sb.append((vs != null && vs.length > 0 && vs[0] != null) ? WriteUtil.escapeXml(vs[0]) : "");
									WriteUtil.appendNodeEnd(sb,alias);
								}else{
									WriteUtil.appendNodeStart(sb,adp.getName());
									String[] vs = adp.getStringValues(beans[ss]);
									sb.append((vs != null && vs.length > 0 && vs[0] != null) ? WriteUtil.escapeXml(vs[0]) : "");
									WriteUtil.appendNodeEnd(sb,adp.getName());
								}
								
							}else if(dps[pp] instanceof DynaBeanHandler){//第三层节点
								DynaBeanHandler dbh = (DynaBeanHandler)dps[pp];
								WriteUtil.appendNodeStart(sb,dbh.getName());
								// The child bean goes through the same top-level walk, so a
								// controlinfo property inside it is skipped as well.
								createEsbInputDataBody(dbh.getSingerDyanBean(beans[ss]),sb);
								WriteUtil.appendNodeEnd(sb,dbh.getName());
							}else{
								throw new PosonException("A00438","IVR 基本结果集中的数据只能是基本数据类型");
							}
						}		
					}
					//第一层节点结束
					WriteUtil.appendNodeEnd(sb,nb.getName());
				}
			}
		}
		return sb;
	}
	/**
	 * A non-String result throws O00033. If the outer root's text is empty, a new result bean is
	 * returned without any values set. A failure in either parse is wrapped in O00202.
	 */
	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)
			throws PosonException {
		if(!(result instanceof String)){
			throw new  PosonException("O00033","结果类型不能被解析[resultClass="+(result==null?"null para return":result.getClass())+"]！com.telsanex.common.frame.it.type.ws.WsImpStringForEsbOCS 能够解析的结果参数类型 为 String");
		}
		DynaBeanPoson dynabean=returnDefine.newInstancePoson();
		Document doc=null;
		Element elmBody=null;
		String xml = null;
		try {
			doc = parseXml((String)result);
			
			xml = doc.getRootElement().getText();
			if(StringUtil.isEmpty(xml)){
				return dynabean;
			}
			doc = parseXml(xml);
			elmBody = doc.getRootElement();
		} catch (Exception ex) {
			throw new PosonException("O00202",
					"解析ESB接口的xml结果错误,返回的xml串不能被解析", ex);
		}
		
		Node node = elmBody;
		setValue(returnDefine,node,dynabean);
		
		return dynabean;
	}

	// 解析外部返回的xml，不加载外部实体和DTD
	private static Document parseXml(String text) throws Exception {
		// A new reader is created per call, so the two parses in parseResult share no parser
		// state.
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(new StringReader(text));
	}

  /**
   * Iterates the properties of the definition rather than the XML, so elements with no matching
   * property are ignored. A basic property takes the text of the first child element with its
   * name. When that element is absent, the property stays unset, except for the result codes. A
   * property of any other kind throws P00079.
   */
  private void setValue(DynaClass returnDefine, Node node, DynaBeanPoson dynabean)
			throws PosonException {
		HashMap allApp = returnDefine.getAllPropertys();
		Iterator it = allApp.values().iterator();
		while(it.hasNext()){
			Object obj = it.next();
			if(obj instanceof BasicHandler){
				BasicHandler bh = (BasicHandler)obj;
				String nodeName = bh.getName();
				Node clildrenNode = node.selectSingleNode(nodeName);
				
				if(clildrenNode != null){
					String nodeValue = clildrenNode.getText();
					bh.setStringValues(dynabean, new String[]{nodeValue});
				}else{
					// A missing result code defaults to "0", for either spelling of the name.
					if("resultcode".equals(nodeName)){
						bh.setStringValues(dynabean, new String[]{"0"});
					}else if("RESULTCODE".equals(nodeName)){
						bh.setStringValues(dynabean, new String[]{"0"});
					}
				}
			}else if(obj instanceof DynaBeanHandler){
				DynaBeanHandler dbh = (DynaBeanHandler)obj;
				if("RESULTS".equals(dbh.getName())){//RESULTS内SET_ID是查询结果集
					Node results = node.selectSingleNode(dbh.getName());
					// When RESULTS is absent the list is empty, so every set lookup fails, and
					// RESULTS still receives one bean with no sets filled.
					List resultList = results == null ? new ArrayList() : results.selectNodes("RESULT");
					DynaBeanPoson resultdbp = dbh.getValueClass().newInstancePoson();
					HashMap resultMap = dbh.getValueClass().getAllPropertys();
					Iterator resultit = resultMap.values().iterator();
					while(resultit.hasNext()){//RESULTS内SET_ID循环
						Object resultObject = resultit.next();
						if(resultObject instanceof DynaBeanHandler){
							DynaBeanHandler resultdbh = (DynaBeanHandler)resultObject;
							String name = resultdbh.getName();
							// A RESULT element is chosen when its SET_ID attribute equals the set
							// property's name. A set with no matching RESULT is left unset rather
							// than given an empty array.
							Element e = getNodeListByAttr(resultList,"SET_ID",name);
							if(e != null){
								e.attributeValue("COLS");
								List rows=e.selectNodes("ROW");
								// Each ROW becomes one bean. Each basic property takes the text of
								// the COL whose PARAM_ID equals its alias, or "" when there is
								// none. For example, alias "2" reads <COL PARAM_ID="2">.
								DynaBeanPoson[] dybs = new DynaBeanPoson[rows.size()];
								for(int i=0;i<rows.size();i++)
								{
									DynaBeanPoson cdbp = resultdbh.getValueClass().newInstancePoson();
									Node n=(Node) rows.get(i);
									HashMap rowMap = cdbp.getDynaClassPoson().getAllPropertys();//ROW内PARAM_ID循环
									Iterator rowit = rowMap.values().iterator();
									while(rowit.hasNext()){
										Object row = rowit.next();
										if(row instanceof BasicHandler){
											BasicHandler rowdh = (BasicHandler)row;
											List rowtList = n.selectNodes("COL");//按PARAM_ID属性匹配，避免数字作节点名为非法字符
											Element rowe=getNodeListByAttr(rowtList,"PARAM_ID",rowdh.getAlias());
											cdbp.setValueByAliasName(rowdh.getAlias(),new String[]{rowe==null?"":rowe.getStringValue()});
										}
									}
									dybs[i] = cdbp;
								}
								resultdbp.set(name,dybs);
							}
						}
					}
					// RESULTS is always stored as a one-element array holding the bean of sets.
					dynabean.set("RESULTS",new DynaBeanPoson[]{resultdbp});
				}else{
					// Every child element with the property's name becomes one bean, filled
					// recursively against the nested definition. With no such child, the array is
					// empty.
					List nodeList = node.selectNodes(dbh.getName());
					DynaBeanPoson[] dybs = new DynaBeanPoson[nodeList.size()];
					for(int i=0;i<nodeList.size();i++){
						Node clildrenNode = (Node)nodeList.get(i);
						if(clildrenNode != null){
							DynaBeanPoson cdbp = dbh.getValueClass().newInstancePoson();
							dybs[i] = cdbp;
							setValue(dbh.getValueClass(),clildrenNode,cdbp);
						}
					}
					dynabean.set(dbh.getName(),dybs);
				}				
			}else{
				throw new ConfigException("P00079","接口结果集内属性必须是基本类型!:node="+obj);
			}
		}
	}
	/**
	 * Returns the first Element in the list whose named attribute text equals attrValue.
	 * Non-element nodes and elements without the attribute are skipped. Returns null when nothing
	 * matches or when attrValue is null.
	 */
	private Element getNodeListByAttr(List l,String attrName,String attrValue)
	{
		for(int i=0;i<l.size();i++)
		{
			Node n=(Node) l.get(i);
			if(n instanceof Element)
			{
				Element e=(Element)n;
				Attribute attribute=e.attribute(attrName);
				if(attribute!=null)
				{
	 				String attrText=attribute.getText();
	 				if(attrValue!=null&&attrValue.equals(attrText))
	 				{
	 					return e;
	 				}
				}
			}
			
		}
		return null;
	}
}
