/*
 * Builds an XML request string from a DynaBean, prefixing every element name with "con:", and
 * reads a flat XML string response into a DynaBeanPoson. parseParas reads the area setting
 * web.service.soapType and passes it, with a fresh buffer, to createEsbInputDataBody. parseResult
 * fills each basic property of the return definition from the same-named child of the response
 * root. resultcode and returnxml have fallbacks when their child is absent.
 */
package com.telsanex.common.frame.it.type.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

/**
 * 3GCard接口
 */
public class WsImpStringFor3GCard  extends WebSericeAbstract{


	private static final long serialVersionUID = 1L;

	/**
	 * Prepended to every request element name, e.g. property phone is written as a con:phone
	 * element.
	 */
	public static final String CARD_3G_PARAM = "con:"; 
	
	private static Logger logger = Logger.getLogger(WsImpStringFor3GCard.class); 


	/**
	 * 拼装请求报文,业务参数节点名加 con: 前缀
	 */

	@Override
	public Object parseParas(DynaBean paras) throws PosonException {
		String soapType = this.getExecuter().getAreaCfg("web.service.soapType");
		StringBuffer sb = new StringBuffer();
		sb = createEsbInputDataBody(paras,sb,soapType);
		return sb.toString();
	}
	
	/**
	 * 创建esb的inputdata节点
	 */
	private StringBuffer createEsbInputDataBody(DynaBean paras,StringBuffer sb,String soapType) throws ConfigException,PosonException{
		String card3GParam = CARD_3G_PARAM;
		if("SOAP_CARD_3G".equals(soapType)){
			card3GParam = CARD_3G_PARAM;
		}
		DynaClass dclass = (DynaClass)paras.getDynaClass();
		DynaProperty[] ywps = dclass.getDynaProperties();
		int i=0;
		for(i=0;i<ywps.length;i++){
			if("controlinfo".equals(ywps[i].getName())){
				continue;
			}
			if(ywps[i] instanceof BasicHandler){
				BasicHandler bh = (BasicHandler)ywps[i];
				String[] vs = bh.getStringValues(paras);
				if(vs==null) continue;
				// Each entry of a multi-value array becomes its own element; null entries produce
				// empty elements.
				for (int ss=0;ss<vs.length;ss++){
					WriteUtil.appendNodeStart(sb, card3GParam+bh.getName());
					sb.append(  vs[ss]==null?"":WriteUtil.escapeXml(vs[ss]));
					WriteUtil.appendNodeEnd(sb, card3GParam+bh.getName());
				}
				continue;
			}
			if(ywps[i] instanceof NoBasicProperty){
				NoBasicProperty nb = (NoBasicProperty)ywps[i];
				DynaBean[] beans = nb.getDynaBeanValues(paras); 
				// A null bean array is skipped without writing its wrapper.
				if(beans==null) continue;
				WriteUtil.appendNodeStart(sb, card3GParam+nb.getName());
				for(int ss=0;ss<beans.length;ss++){
					DynaProperty[] dps = beans[ss].getDynaClass().getDynaProperties();
					for(int pp=0;pp<dps.length;pp++){
						if(dps[pp] instanceof BasicHandler){
							BasicHandler adp = (BasicHandler)dps[pp];
							WriteUtil.appendNodeStart(sb, card3GParam+adp.getName());
							String[] vs = adp.getStringValues(beans[ss]);
							sb.append(((vs!=null)&&(vs.length>0)&&vs[0]!=null)?WriteUtil.escapeXml(vs[0]):""); 
							WriteUtil.appendNodeEnd(sb, card3GParam+adp.getName());						
							continue;
						}else {
					        throw new PosonException("A00438","3G流量卡平台 基本结果集中的数据只能是基本数据类型");
						}	
					}
				}
				WriteUtil.appendNodeEnd(sb, card3GParam+nb.getName());
			}
		}
		return sb;
	}

	
	
	/**
	 * 解析返回的xml结果
	 * 
	 * 根节点下与结果属性同名的子节点值填入结果;缺少 resultcode 时填 "0",缺少 returnxml 时填原始返回串
	 */
	@SuppressWarnings("unchecked")
	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result) throws PosonException {
		// Only a String result is parsed; anything else, including null, fails with O00033.
		if(!(result instanceof String))
			throw new PosonException("O00033","结果类型不能被解析[resultClass="+(result!=null ? result.getClass()+"":"null para return")+"]！com.telsanex.common.frame.it.type.ws.WsImpStringFor3GCard 能够解析的结果参数类型 为 String");
		if(logger.isDebugEnabled()){
			logger.debug("接口调用返回的结果 result:"+result);
		}
		Document doc = null;
		Element elmBody = null;
		try {
			// Unlike the 10000 handler, the response is parsed once and its root is used directly.
			doc = DocumentHelper.parseText((String)result);
			elmBody = doc.getRootElement();
		} catch (Exception ex) {
			throw new PosonException("O00202","解析ESB接口的xml结果错误,返回的xml串不能被解析",ex);
		} 

		// 对结果集合生成DynaBean然后开始生成结果对象。
		DynaBeanPoson dynabean = (DynaBeanPoson)returnDefine.newInstancePoson();
		HashMap allApp = returnDefine.getAllPropertys();
		Iterator it = allApp.values().iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            // Every result property must be basic; the first non-basic one met in HashMap order
            // aborts with P00079.
            if(!(obj instanceof BasicHandler)){
            	throw new ConfigException("P00079","接口结果集内属性必须是基本类型!:node="+obj);
            }
            BasicHandler bh = (BasicHandler)obj;
            String nodeName = bh.getName();
            // element() looks only at direct children of the root and takes the first with that
            // name.
            Node node =  elmBody.element(nodeName);
            if(node != null) {
            	String nodeValue = node.getText();
            	bh.setStringValues(dynabean, new String[] {nodeValue});
            } else {
            	// A missing resultcode becomes "0" and a missing returnxml gets the whole raw
            	// response. For example, <r><resultcode>1</resultcode></r> gives resultcode "1"
            	// and returnxml the entire string; other missing properties stay unset.
            	if("resultcode".equals(nodeName)){
            		bh.setStringValues(dynabean, new String[] {"0"});	
            	} else if("returnxml".equals(nodeName)){
            		bh.setStringValues(dynabean, new String[] {(String) result});		
            	}
            }
        }
        
		return dynabean;
	}


}
