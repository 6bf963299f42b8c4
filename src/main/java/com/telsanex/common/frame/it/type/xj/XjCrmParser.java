/*
 * Converts a request bean into the XML body for the CRM interface and parses the reply back into a
 * bean. parseParas requires a single SiebelMessage property, writes it as the root element and
 * lets parser recurse through the nested beans, escaping each text value with appendEscaped.
 * parseResult reads the reply into an InputSource, runs it through a SiebelMessage handler and
 * copies the values that each top-level child handler collected into a new bean of the return
 * definition.
 */
package com.telsanex.common.frame.it.type.xj;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.SoapExcepions;
import org.apache.commons.io.IOUtils;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;
import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.xml.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 新疆 CRM 接口报文解析
 */
public class XjCrmParser extends AbstractInterFaceType{
	public static Logger log = Logger.getLogger(XjCrmParser.class);
 
	private static final long serialVersionUID = 1L;
	public static final String SiebelMessage = "SiebelMessage";
	public Object parseParas(DynaBean dynaBeanParas)throws PosonException{
		StringBuffer sb = new StringBuffer();
		DynaClass dynaClass = (DynaClass) dynaBeanParas.getDynaClass();
		AbstractDynaClassProperty[] prop = (AbstractDynaClassProperty[]) dynaClass.getDynaProperties();
		// The request definition must have exactly one property, of NoBasicProperty type, and
		// anything else is rejected as a configuration error.
		if(prop != null && prop.length == 1 && prop[0] != null && prop[0] instanceof NoBasicProperty ){
			NoBasicProperty topProperty = (NoBasicProperty)prop[0];
			if(SiebelMessage.equals(prop[0].getName())){
				WriteUtil.appendNodeStart(sb, topProperty.getName(),topProperty.getAttributes());
				//只处理root 节点的用户报文
				parser(sb,topProperty.getSingerDyanBean(dynaBeanParas));
				WriteUtil.appendNodeEnd(sb, topProperty.getName());
			}
			else{
				throw new PosonException("","错误的新疆crm接口配置！"+SiebelMessage+" 项是必须配置项");
			}
		}
		else{
			throw new PosonException("","错误的新疆crm接口配置！");
		}
		return sb.toString();
	}
	
	public DynaBeanPoson parseResult(DynaClass returnDefine,Object result)throws PosonException{
		try {
			InputSource inputSource = null;
			// String input is read as characters, while byte arrays and streams go in as bytes and
			// leave decoding to the XML reader; the debug copy of bytes uses the platform default
			// charset.
			if(result instanceof java.lang.String){
				inputSource =new InputSource(new StringReader((String)result));
				if(log.isDebugEnabled()){
					log.debug((String)result);
				}
			}
			else if(result instanceof byte[]){
				inputSource = new InputSource(new ByteArrayInputStream((byte[])result));
				if(log.isDebugEnabled()){
					log.debug(new String((byte[])result));
				}
			}
			else if(result instanceof InputStream ){
				InputStream is = (InputStream)result;
				// The stream is read fully into memory so that the same bytes can be logged and
				// then parsed.
				byte[] data = IOUtils.toByteArray(is);
				inputSource = new InputSource(new ByteArrayInputStream(data));
				if(log.isDebugEnabled()){
					log.debug(new String(data));
				}
			}
			else{
				throw new SoapExcepions("","结构类型不能被解析[resultClass="+result.getClass()+"]！" +
						"com.telsanex.common.frame.it.type.wsSoap.SoapType 能够解析的结果参数类型 为 String或者byte[]或者InputStream类型");
			} 
			SiebelMessage sm =new SiebelMessage(returnDefine);
			XMLReader reader = XMLUtils.getXMLReader();
			sm.setParser(reader);
			// Reader and handler are linked both ways so that child handlers can take over the
			// reader during parsing.
			reader.setContentHandler(sm);
			reader.parse(inputSource); 
			// Top-level values come from the root handler's child handler map, keyed by property
			// name, and properties whose tags never appeared have no handler and stay unset.
			Map map = sm.getChildhandlers();
			DynaBeanPoson bean = returnDefine.newInstancePoson();
			Iterator it = returnDefine.getAllPropertys().entrySet().iterator();
			while(it.hasNext()){
				Map.Entry e = (Map.Entry) it.next();
				ElementHandler handler = (ElementHandler) map.get(e.getKey());
				if(handler != null){
					AbstractDynaClassProperty property = (AbstractDynaClassProperty) e.getValue();
					property.setValue(bean, handler.getValues().toArray());
				}
			}
			
			if(log.isDebugEnabled()){
				log.debug("解析的dynabean 结果为 ：\n"+bean);
			}
			return bean;
		} catch (SAXException e) {
			// Parse failures and read failures are both rethrown as SoapExcepions carrying the
			// original message.
			throw new SoapExcepions("",e.getMessage(),e);
		} catch (IOException e) {
			throw new SoapExcepions("",e.getMessage(),e);
		}
	}
	
	
	
	/**
	 * Writes each property of the bean as child elements, in the order getDynaProperties returns
	 * them: BasicHandler properties become text elements, and all other properties are treated as
	 * NoBasicProperty and written as nested elements.
	 */
	private void parser(StringBuffer sb,DynaBean dynaBeanPoson){
		DynaClass dc = (DynaClass) dynaBeanPoson.getDynaClass();
		AbstractDynaClassProperty[] prop = (AbstractDynaClassProperty[]) dc.getDynaProperties();
		if(prop != null){
			for(int i=0;i<prop.length;i ++){
				if(prop[i] instanceof BasicHandler){
					BasicHandler bp = (BasicHandler)prop[i];
					String[] vs = (String[])null;
					try {
						vs = bp.getStringValues(dynaBeanPoson);
					} catch (PosonException e) {
						// When reading the values fails, the exception message is written as the
						// element text instead.
						vs = new String[]{e.getMessage()};
					}
					// Each value gets its own element, so values 1 and 2 give two elements of that
					// name in a row, and null or no values still produce one empty element.
					if(vs != null && vs.length >0){
						for(int k =0;k<vs.length;k ++){
							WriteUtil.appendNodeStart(sb, bp.getName());
							appendEscaped(sb, vs[k]);
							WriteUtil.appendNodeEnd(sb, bp.getName());
						} 
					}
					else{
						WriteUtil.appendNodeStart(sb, bp.getName());
						sb.append("");
						WriteUtil.appendNodeEnd(sb, bp.getName());
					}
				}
				else {
					NoBasicProperty bp = (NoBasicProperty)prop[i];
					DynaBean[] dbs = (DynaBean[])null;
					try {
						// Each nested bean becomes one element that wraps its own recursively
						// written properties; when reading the beans fails, or there are none,
						// nothing is written for this property.
						dbs = bp.getDynaBeanValues(dynaBeanPoson);
						if(dbs != null && dbs.length >0){
							for(int k =0;k<dbs.length;k ++){
								WriteUtil.appendNodeStart(sb, bp.getName());
								parser(sb,dbs[k]);
								WriteUtil.appendNodeEnd(sb, bp.getName());
							} 
						}
					} catch (PosonException e) {
					}
				}
			}
		}
	}
	
	/**
	 * Escapes the five XML special characters, so a<b & 'c' becomes a&lt;b &amp; &apos;c&apos;,
	 * and a null value appends nothing.
	 */
	private static void appendEscaped(StringBuffer sb, String value){
		if(value == null){
			return;
		}
		for(int i = 0; i < value.length(); i++){
			char c = value.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
	}

}
