/*
 * Builds an XML request string from a DynaBean and turns an XML string response back into a
 * DynaBeanPoson. parseParas reads the controlinfo sub-values operation, isCDATA and inputParamsXml
 * to choose the wrapping element and an optional CDATA wrapper. It then hands the shared
 * StringBuffer to createEsbInputDataBody, which appends every other property as elements and
 * recurses into nested beans. parseResult parses the response twice, because the outer root's text
 * holds a second XML document. setValue then walks the return definition against that inner root,
 * filling plain values, a RESULTS/RESULT/ROW/COL table matched through getNodeListByAttr, and
 * other nested beans recursively.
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
import com.telsanex.common.xml.XMLUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * 10000接口WEBSERVICE协议处理<br>
 * 用于直接拼装所需的String类型的报文完成接口调用功能<br>
 * 接口数据必须是字符串的类型，且必须用xml包含，约定控制参数为controlinfo的目录
 */
public class WsImpStringFor10000 extends WebSericeAbstract {

	public static final Logger log = Logger.getLogger(WsImpStringFor10000.class);


	/**
	 * 拼装请求报文
	 * 
	 * 控制参数 controlinfo 可配置 operation(功能编码)、isCDATA(是否用CDATA包装业务参数)、inputParamsXml(传送的参数节点)
	 * 
	 */
     
     public Object parseParas(DynaBean paras) throws PosonException {
         DynaClass dclass = (DynaClass)paras.getDynaClass();
         // controlinfo carries only control values; a missing one is a configuration error and
         // stops the call before anything is built.
         AbstractDynaClassProperty dp = dclass.findProperty("controlinfo");
         StringBuffer sb = new StringBuffer();
         String funcCode = ""; // 功能编码
         String isCDATA = "false"; // 是否用 CDATA 包装
         // Default name of the element that wraps the business data when isCDATA is on and
         // inputParamsXml is not configured.
         String InputParamsXml = "inputParamsXml"; // 传送的参数节点
         if (dp == null) {
           throw new ConfigException("P00076", "ESB 服务类型缺少配置参数 controlinfo");
         } 
         // Only a NoBasicProperty controlinfo is accepted; any other kind skips this block and
         // ends in the ConfigException at the end of the method.
         if (dp instanceof NoBasicProperty) {
           NoBasicProperty db1 = (NoBasicProperty)dp;
           DynaProperty[] dps = db1.getValueClass().getDynaProperties();
           String operation_con = "";
           // Control values are read from the first controlinfo bean only.
           DynaBean[] beans = db1.getDynaBeanValues(paras);
           DynaBeanPoson bean = (DynaBeanPoson)beans[0];
           // Every controlinfo sub-property must be a BasicHandler or the call fails; names other
           // than operation, isCDATA and inputParamsXml are read past without effect.
           for (int i = 0; i < dps.length; i++) {
             if (!(dps[i] instanceof BasicHandler))
               throw new ConfigException("P00076", "ESB服务类型配置参数 controlinfo缺少配置自参数operation"); 
           	 BasicHandler op = (BasicHandler)dps[i];
             operation_con = op.getName();
             if ("operation".equals(operation_con)) {
               String vs = bean.getSingerStringValueByName("operation");
               funcCode = vs;
             } else if ("isCDATA".equals(operation_con)){
              String vs = bean.getSingerStringValueByName("isCDATA");
              isCDATA = vs;
            }else if ("inputParamsXml".equals(operation_con)){
              String vs = bean.getSingerStringValueByName("inputParamsXml");
              InputParamsXml = vs;
            }
           } 
           
           // 拼装请求Xml串
           sb.append("<ns1:"+funcCode+" soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:ns1=\"http://webservice.interfaces.wf.example\">");
           // Only the exact string "true" turns wrapping on, so "TRUE" or null leave it off.
           // Example: operation "query" with isCDATA "true" gives <ns1:query ...><inputParamsXml
           // ...><![CDATA[business elements]]></inputParamsXml></ns1:query>.
           if ("true".equals(isCDATA)) {
        	    sb.append("<"+InputParamsXml+" xsi:type=\"soapenc:string\" xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\">");
                sb.append("<![CDATA[");
           }
           // The body is appended into the same buffer, so it lands between the opening tags above
           // and the closing tags below.
           createEsbInputDataBody((DynaBean)paras, sb);
           if ("true".equals(isCDATA)) {
        	   sb.append("]]>");
               sb.append("</"+InputParamsXml+">");
           }
           sb.append("</ns1:"+funcCode+">");
           
           return sb.toString();
           
         } 

         throw new ConfigException("P00076", "Wtc 服务类型配置参数 controlinfo得属性只能为基本类型",null);
     }
         
     
     /**
      * 创建esb的inputdata节点
     * @throws PosonException 
      */
     private StringBuffer createEsbInputDataBody(DynaBean paras, StringBuffer sb) throws PosonException{
         DynaClass dclass = (DynaClass)paras.getDynaClass();
         DynaProperty[] ywps = dclass.getDynaProperties();
         int i = 0;
         for (i = 0; i < ywps.length; i++) {
           // controlinfo is consumed by parseParas and never written as business data, here or in
           // nested beans.
           if (!("controlinfo".equals(ywps[i].getName()))) {
             if (ywps[i] instanceof BasicHandler) {
               BasicHandler bh = (BasicHandler)ywps[i];
               String[] vs = bh.getStringValues(paras);
               // A null value array writes nothing; each entry of a multi-value array becomes a
               // separate element with the same name.
               if (vs != null)
             	  for (int ss = 0; ss < vs.length; ss++) {
                     WriteUtil.appendNodeStart(sb, bh.getName());
                     String value = vs[ss];
                     // Every "{16}" in the value is replaced by one newly created id. For example,
                     // "ORD{16}" becomes "ORD" followed by that id; a second "{16}" in the same
                     // value gets the same id.
                     if(value != null && value.indexOf("{16}") != -1){
         	        	 // 替换预设的标识符
         	        	String id = CreateIdentityId16.getInstance().createId();
         	        	value = value.replace("{16}", id);
         	        }
                     // Values are escaped before appending; a null entry leaves the element with
                     // no text.
                     sb.append((value == null) ? "" : WriteUtil.escapeXml(value));
                     WriteUtil.appendNodeEnd(sb, bh.getName());
             	  }
                    
             } else if (ywps[i] instanceof NoBasicProperty) {
               NoBasicProperty nb = (NoBasicProperty)ywps[i];
               DynaBean[] beans = nb.getDynaBeanValues(paras);
               // A null bean array writes no wrapper; otherwise all beans share one wrapper
               // element, their children written one bean after another.
               if (beans != null) {
                 WriteUtil.appendNodeStart(sb, nb.getName());
                 for (int ss = 0; ss < beans.length; ss++) {
                   DynaProperty[] dps = beans[ss].getDynaClass().getDynaProperties();
                   for (int pp = 0; pp < dps.length; pp++) {
                     if (dps[pp] instanceof BasicHandler) {
                       BasicHandler adp = (BasicHandler)dps[pp];
                       // 控制可以修改结点名称
                       String isAlias = adp.getAttrivalue("isAlias");
                       // With isAlias "true" the element is named by the alias, and a map from the
                       // paraName attribute value to the real property name is passed to
                       // appendNodeStart. For example, alias "item", paraName "name" and property
                       // "phone" give an item element carrying name mapped to phone.
                       if ("true".equals(isAlias)) {
                    	   String alias = adp.getAlias();
                    	   String paraName = adp.getAttrivalue("paraName");
                    	   Map m = new HashMap();
                    	   m.put(paraName, adp.getName());
                    	   WriteUtil.appendNodeStart(sb, alias, m);
                           String[] vs = adp.getStringValues(beans[ss]);
                           // Only the first value of a child property is written; missing or null
                           // values leave the element empty.
                           sb.append(((vs != null) && (vs.length > 0) && vs[0] != null) ? WriteUtil.escapeXml(vs[0]) : "");
                           WriteUtil.appendNodeEnd(sb, alias);
                       }else {
                    	   WriteUtil.appendNodeStart(sb, adp.getName());
                           String[] vs = adp.getStringValues(beans[ss]);
                           sb.append(((vs != null) && (vs.length > 0) && vs[0] != null) ? WriteUtil.escapeXml(vs[0]) : "");
                           WriteUtil.appendNodeEnd(sb, adp.getName());
                       }
                       
                         
                     } else if (dps[pp] instanceof DynaBeanHandler) {
                       DynaBeanHandler dbh = (DynaBeanHandler)dps[pp];
                       WriteUtil.appendNodeStart(sb, dbh.getName());
                       // Nested beans reuse this method, so their own basic, NoBasicProperty and
                       // controlinfo rules apply at that depth.
                       createEsbInputDataBody(dbh.getSingerDyanBean(beans[ss]), sb);
                       WriteUtil.appendNodeEnd(sb, dbh.getName());
                     } else {
                       // Any child property that is neither basic nor a nested bean aborts the
                       // whole request build.
                       throw new PosonException("A00438", "IVR 基本结果集中的数据只能是基本数据类型");
                     } 
                   } 
                 } 
                 WriteUtil.appendNodeEnd(sb, nb.getName());
               } 
             }   
           }
         }   
         return sb;
     }     
     

     public DynaBeanPoson parseResult(DynaClass returnDefine, Object result) throws PosonException {
         if (!(result instanceof String)) {
             // Only a String result can be parsed; anything else, including null, is rejected
             // before any bean is created.
             throw new PosonException("O00033", "结果类型不能被解析[resultClass="
                       + (result != null ? result.getClass() + "" : "null para return")
                       + "]！com.telsanex.common.frame.it.type.ws.WsImpStringForEsbOCS 能够解析的结果参数类型 为 String");
       }
         DynaBeanPoson dynabean = (DynaBeanPoson)returnDefine.newInstancePoson();
         Document doc = null;
         Element elmBody = null;
         String xml = null;
         try {
             doc = new SAXReader(XMLUtils.getXMLReader()).read(new StringReader((String)result));
             // The outer document is only an envelope: its root text is itself XML. For example,
             // <return>&lt;root&gt;&lt;resultcode&gt;1&lt;/resultcode&gt;&lt;/root&gt;</return>
             // yields the inner root element.
             xml = doc.getRootElement().getText();
             if(StringUtil.isEmpty(xml)){
            	 // Empty inner text returns the new bean with nothing set, so even the resultcode
            	 // default is not applied.
            	 return dynabean;
             }
             doc = new SAXReader(XMLUtils.getXMLReader()).read(new StringReader(xml));
             elmBody = doc.getRootElement();
         } catch (Exception ex) {
 			log.error("解析ESB接口的xml结果错误,返回的xml串不能被解析");
 			throw new PosonException("O00202","解析ESB接口的xml结果错误,返回的xml串不能被解析",ex);
 		} 
         
 		try {
 			Node node = elmBody;
 			setValue(returnDefine, node , dynabean);	
 		}catch(Exception e) {
 			log.error("解析10000返回参数异常",e);
 			throw new PosonException("O00202","解析10000返回参数异常",e);
 		}
 		return dynabean;
     }
     
     
     
     /**
      * Fills dynabean from node using each property of returnDefine in HashMap iteration order.
      * Plain properties read same-named child elements. The property named RESULTS reads a keyed
      * table, and other nested properties recurse. Any other property type throws P00079.
      */
     private void setValue(DynaClass returnDefine,Node node, DynaBeanPoson dynabean) throws PosonException {
         HashMap allApp = returnDefine.getAllPropertys();
         Iterator it = allApp.values().iterator();
         while (it.hasNext()) {
             Object obj = it.next();
             if(obj instanceof BasicHandler){
             	BasicHandler bh = (BasicHandler)obj;
             	String nodeName = bh.getName();
             	// The property name is used as an XPath relative to node, so it selects the first
             	// child element of that name.
             	Node clildrenNode = node.selectSingleNode(nodeName); 
             	if(clildrenNode!=null){
             		String nodeValue = clildrenNode.getText();
             		bh.setStringValues(dynabean, new String[] {nodeValue});
             	}else{
             		// A missing resultcode or RESULTCODE defaults to "0"; other missing values
             		// stay unset.
             		if("resultcode".equals(nodeName)){
             			bh.setStringValues(dynabean, new String[] {"0"});
             		}else if("RESULTCODE".equals(nodeName)){
             			bh.setStringValues(dynabean, new String[] {"0"});
             		}
             	}
             }else if(obj instanceof DynaBeanHandler){
            	DynaBeanHandler dbh = (DynaBeanHandler)obj;
            	// RESULTS holds a single bean whose nested properties are each filled from the
            	// RESULT element whose SET_ID equals the property name. Each ROW inside it becomes
            	// one row bean, and each COL is matched by PARAM_ID to a row property's alias.
            	if("RESULTS".equals(dbh.getName())){
            			log.debug("dbh.getName()="+dbh.getName());
            			Node results =  node.selectSingleNode(dbh.getName());
            			if(results!=null){
            				List resultList = results.selectNodes("RESULT");
                			// With no RESULTS element or no RESULT children, the RESULTS property
                			// is left unset.
                			if(resultList!=null && resultList.size()>0){
                	        	DynaBeanPoson resultdbp = (DynaBeanPoson)dbh.getValueClass().newInstancePoson();
                	            HashMap resultMap = dbh.getValueClass().getAllPropertys();
                	            Iterator resultit = resultMap.values().iterator();
                	            while(resultit.hasNext()){
                	            	Object resultObject = resultit.next();
                	                if(resultObject instanceof DynaBeanHandler){
                	             	   DynaBeanHandler resultdbh = (DynaBeanHandler)resultObject;
                	             	   String name = resultdbh.getName();
                	             	   Element e = getNodeListByAttr(resultList,"SET_ID",name);
                	             	   // A nested property with no matching RESULT element is left
                	             	   // unset in the RESULTS bean.
                	             	   if(e!=null){
                	             		   e.attributeValue("COLS");
                	             		   List rows = e.selectNodes("ROW");
                	             		   DynaBeanPoson cdbp = null;
                	             		   // The array is sized to the ROW count, so a RESULT
                	             		   // without rows gives an empty array.
                	             		   DynaBeanPoson[] dybs = new DynaBeanPoson[(rows.size())];
                	             		   for(int i=0;i<rows.size();i++){
                	             			   cdbp = (DynaBeanPoson)resultdbh.getValueClass().newInstancePoson();
                	             			   Node n = (Node)rows.get(i);
                	             			   log.debug("==WsImpStringFor10000 n="+n.asXML());
                	             			   HashMap rowMap = cdbp.getDynaClassPoson().getAllPropertys();
                	             	           Iterator rowit = rowMap.values().iterator();
                	             	           while(rowit.hasNext()){
                	             	        	   Object row = rowit.next();
                	             	        	   if(row instanceof BasicHandler){
                	             	        		   BasicHandler rowdh = (BasicHandler)row;
                	             	        		   List rowtList = n.selectNodes("COL");
                	             	        		   Element rowe = getNodeListByAttr(rowtList,"PARAM_ID", rowdh.getAlias());
                	             	        		   // A row property with no matching COL gets ""
                	             	        		   // instead of staying unset; the value is the full
                	             	        		   // text of the COL element.
                	             	        		   cdbp.setValueByAliasName(rowdh.getAlias(), new String[]{(rowe==null?"":rowe.getStringValue())});
                	             	        	   }
                	             	           }
                	             	           dybs[i] = cdbp;
                	             	           log.debug("==WsImpStringFor10000 cdbp="+cdbp.toString());
                	             		   }
                	             		   resultdbp.set(name, dybs);
                	             	   }
                	                } 
                	            }
                	            log.debug("==WsImpStringFor10000 resultdbp="+resultdbp.toString());
                	            // RESULTS is always stored as a one-element array holding the
                	            // table bean.
                	            dynabean.set("RESULTS",new DynaBeanPoson[]{resultdbp} );
                	        }
            			}
            	}else{
            		log.debug("dbh.getName()="+dbh.getName());
            		// Each child element named like the property becomes one bean filled by the
            		// same rules; no matches store an empty array.
            		List nodeList = node.selectNodes(dbh.getName()); 
            		DynaBeanPoson[] dybs = new DynaBeanPoson[nodeList.size()];
            		for(int i=0;i<nodeList.size();i++){
            			Node clildrenNode = (Node)nodeList.get(i); 
                    	if(clildrenNode!=null){
                    		DynaBeanPoson cdbp = (DynaBeanPoson)dbh.getValueClass().newInstancePoson();
                    		dybs[i] = cdbp;
                  		    setValue(dbh.getValueClass(),clildrenNode,cdbp);
                    	}
            		}
            		dynabean.set(dbh.getName(), dybs);	
            	}

             }else{
             	throw new ConfigException("P00079","接口结果集内属性必须是基本类型!:node="+obj);
             }
         }
     }

     
    /**
     * Returns the first Element in l whose attrName attribute equals attrValue. Non-element nodes
     * and elements without the attribute are skipped; a null attrValue or no match returns null.
     */
    private Element getNodeListByAttr(List l, String attrName, String attrValue) {
		ArrayList nl = new ArrayList();
		for (int i = 0; i < l.size(); i++) {
			Node n = (Node) l.get(i);
			if (n instanceof Element) {
				Element e = (Element) n;
				Attribute attribute = e.attribute(attrName);
				if (attribute != null) {
					String attrText = attribute.getText();
					if (attrValue != null && attrValue.equals(attrText)) {
						return e;
					}
				}
			}
		}
		return null;
	}
     
}
