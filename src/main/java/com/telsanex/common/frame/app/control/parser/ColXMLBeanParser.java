/*
 * Turns an XML request, given as a String or byte array, into the parser's input bean and its
 * ClientInfo, ControlInfo and PageInfo parts, and writes a result bean back out as XML. parser
 * streams the input through a SAX reader whose content handler is a MulHandler built from the
 * app's configured input class. setValue then copies each child handler's collected values into a
 * fresh bean, property by property. appConfig must already be set, for example through the appKey
 * constructor, before parser is called.
 */
package com.telsanex.common.frame.app.control.parser;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.app.control.parser.col.BXMLWrapper;
import com.telsanex.common.frame.app.control.parser.col.ElementHandler;
import com.telsanex.common.frame.app.control.parser.col.MulHandler;
import com.telsanex.common.frame.app.control.parser.col.WrapperFactory;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.FrameDynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.xml.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ColXMLBeanParser extends AbstractParser {
	private static Logger log=Logger.getLogger(ColXMLBeanParser.class);
	public ColXMLBeanParser ()
	{
		
		
		
	}
	public ColXMLBeanParser (String appKey)
	{
		
		super(appKey);
	}
	public void parser(Object xmlstr) throws PosonException {
		
		DynaBeanPoson in = null;
		
		if (appConfig==null)
			throw new PosonException("100005","app未配置，或者配置错误");	
		 
		FrameDynaClass dclass=(FrameDynaClass)appConfig.getIn();
		
		 
		// The handler is built from the same dynamic class that later creates the bean, and
		// setValue looks up its child handlers by that class's property names.
		MulHandler sh = new MulHandler(dclass);
		
		
		try

		{
			
			if (log.isDebugEnabled()) {
				log.debug("input :[" + xmlstr + "]");
				
			}
			InputSource is=null;
			if (xmlstr instanceof String){
				is=new InputSource(new StringReader((String)xmlstr));			
			if (log.isDebugEnabled()) {
				log.debug((String)xmlstr);
				
			}}
			else if (xmlstr instanceof byte[]){				
				is=new InputSource(new ByteArrayInputStream((byte[])xmlstr));   
				
				if (log.isDebugEnabled()) {
					log.debug(new String((byte[])xmlstr));					
				}
			}
			XMLReader xr = XMLUtils.getXMLReader();
			sh.setParser(xr);
			xr.setContentHandler(sh);
 			
			xr.parse(is);
			 
			 
			
			// The bean is only created after the whole document has been read, so every handler
			// has finished collecting before values are copied.
			in=dclass.newInstancePoson();			
			
			setValue(in,dclass,sh);

		} catch (Throwable e) {
			if (log.isDebugEnabled()) {
				log.debug("sh.getValues().size()"+sh.getValues().size());
				
			}
			// keep whatever was parsed before the failure
			in=dclass.newInstancePoson();			
			
			setValue(in,dclass,sh);
	
			// A parse failure is rethrown as 100008 only when no child handler was collected at
			// all; otherwise the partial result stands and parser returns normally. The setValue
			// call above can still throw on its own when a non-null property has no handler.
			if (sh.getChildhandlers()==null||sh.getChildhandlers().size()==0)
				throw new ASException("100008", "解析输入app的xml出错", e );
		}
		
		 
		
		 
	}
	
	/**
	 * For each property of the input class, a missing child handler is allowed only when the
	 * property is nullable; otherwise 100007 is thrown naming that property. Found values are
	 * copied into the bean as an array, and the handler's list is cleared afterwards.
	 */
	private void setValue(DynaBeanPoson in,FrameDynaClass dclass,MulHandler sh ) throws  PosonException,ASException   {
		
	 
		
		DynaProperty[] dps=dclass.getDynaProperties();
		for (int i=0;i<dps.length;i++){
			String name=dps[i].getName();
			ElementHandler e=null;
 			
			
			  e=(ElementHandler)sh.getChildhandlers().get(name);
 			
			AbstractDynaClassProperty ap=(AbstractDynaClassProperty)dps[i];
		
			if (e==null)
				{
 				if (!ap.isNull()){
				 	throw new ASException("100007",ap.getName()+" app输入参数中包含为空的非空参数项");
				}}
			else{
				 if (e!=null)
				  ap.setValue(in,e.getValues().toArray());
				 else if (!ap.isNull()){
					 	throw new ASException("100007",ap.getName()+" app输入参数中包含为空的非空参数项");
					}
				 e.getValues().clear();
			}
		}
 	
			
			
		
		// inBean holds only the entity part of the filled bean, kept separate from the three info
		// parts read below.
		inBean=in.findEntityInstance();
		clientInfo=new ClientInfo(in.getSingerDynaBeanByValuename("ClientInfo"));
		controlInfo=new ControlInfo(in.getSingerDynaBeanByValuename("ControlInfo"));
		pageInfo=new PageInfo(in.getSingerDynaBeanByValuename("PageInfo"));
 		
	}
	/**
	 * Builds a gb2312-declared document whose appRoot element holds one section per property of
	 * the bean's class, each written by a wrapper from WrapperFactory. A null bean yields an empty
	 * appRoot, and the result is returned as a String.
	 */
	@Override
	public Object createResult(DynaBeanPoson bean) throws PosonException {
		StringBuffer sb=new StringBuffer("<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?>");
		WriteUtil.appendNodeStart(sb, "appRoot");
 		if (bean!=null){
 		DynaProperty[] dps =bean.getDynaClass().getDynaProperties();
 		for (int i=0;i<dps.length;i++){
 			 
			BXMLWrapper bw=	WrapperFactory.createCRMWrapper((AbstractDynaClassProperty)dps[i]);
			bw.write(sb, null, bean);
			
 		}
 		}
		WriteUtil.appendNodeEnd(sb, "appRoot");
		
		
		return sb.toString();
		 
	}

}
