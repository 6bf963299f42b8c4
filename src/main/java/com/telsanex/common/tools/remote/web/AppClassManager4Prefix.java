/*
 * Builds in or out class definitions for a remote app from a class-description XML document that
 * the app's executor supplies. The cache key type_appKey is split, and the executor for the appKey
 * is looked up and asked for the document. The document is reloaded as a Commons Configuration
 * tree, and its PropertyIn or PropertyOut node is parsed into a DynaClass. That DynaClass is then
 * wrapped as an app class. Stored entries cannot be edited.
 */
package com.telsanex.common.tools.remote.web;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.et.CacheException;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.config.ConfigHelper;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;
import com.telsanex.common.frame.util.CommonStaticValue;
import com.telsanex.common.tools.remote.cfg.AppExecutorHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.StringTokenizer;

import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.apache.log4j.Logger;
import org.dom4j.Document;

public class AppClassManager4Prefix extends SingleObjManager {
    public static String type_in="inxml";
    public static String type_out="outxml";
	private static Logger logger = Logger.getLogger(AppClassManager4Prefix.class);
    
    // id has the form "<type>_<appKey>"
    public Object loadVObj(String id) throws PosonException {
    	// For "inxml_ORDER", type becomes "inxml" and appKey becomes "ORDER". Tokens after the
    	// second are ignored.
    	StringTokenizer st=new StringTokenizer(id ,"_");
    	String type="";
    	String appKey="";
    	if(st.hasMoreTokens()){
    		type=st.nextToken();
    	}
    	if(st.hasMoreTokens()){
    		appKey=st.nextToken();
    	}
    	AppExcutor ae=AppExecutorHelper.getAppExcutor(appKey);
    	Document doc=ae.getDynaClassDoc(appKey);
    	if(doc==null){
    		throw new PosonException("19900008","获取FrameDynaClass为空！");
    	}
    	try{
			if(logger.isDebugEnabled())logger.debug("==doc.asXML()====="+doc.asXML());

    		String encoding="UTF-8";
    		// GBK is chosen when the serialized XML contains "GBK" anywhere, otherwise UTF-8. The
    		// same charset both encodes the bytes and is passed to load, so the text survives the
    		// round trip.
    		if(doc.asXML().indexOf("GBK")>=0){
    			encoding="GBK";
    		}
    		InputStream _is = new ByteArrayInputStream(doc.asXML().getBytes(encoding));
    		XMLConfiguration xmlc=new XMLConfiguration();
    		xmlc.setEncoding(encoding);
    		xmlc.load(_is,encoding);
    		DefaultConfigurationNode PropertyIn;
        	// Only "inxml" selects PropertyIn. Every other type builds from PropertyOut.
        	if(type_in.equals(type)){
        		PropertyIn=DefaultConfigurationNodeHandler.getSinglerChild(xmlc.getRoot(),"PropertyIn");
        		DynaClass in = ConfigHelper.ParserParaPropertyDynaType(PropertyIn);
        		return (Object)CommonStaticValue.createNewAppInClass(in);
        	}else{
           		DefaultConfigurationNode PropertyOut=DefaultConfigurationNodeHandler.getSinglerChild(xmlc.getRoot(),"PropertyOut");
           		DynaClass out = ConfigHelper.ParserParaPropertyDynaType(PropertyOut);
        		return CommonStaticValue.createNewAppOutClass(out);
        	}
    	}catch(Exception ex){
    		throw new PosonException("19900008","获取FrameDynaClass发生异常"+ex.getMessage(),ex);
    	}
    }

    public String storeVObj(Object vObj) throws PosonException {
        throw new CacheException("11100005", "代码中发现 编辑不可修改的缓存信息");
    }
}
