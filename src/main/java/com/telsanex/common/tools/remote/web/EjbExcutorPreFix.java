/*
 * Executes a remote app through an EJB Agent, using prefixed XML as the wire format in both
 * directions. Input and output classes are fetched through ConfigCacheHelper with
 * AppClassManager4Prefix, which calls back into getDynaClassDoc here for the remote class
 * description. The exe method wraps the caller's bean with ClientInfo and ControlInfo and sends it
 * as text. It then parses the reply into a bean of the out class. Remote failures re-run init or
 * call changeApp and are rethrown as AppException.
 */
package com.telsanex.common.tools.remote.web;

import com.telsanex.common.ODELog;
import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.ConfigCacheHelper;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.FrameDynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.xml.ElementHandler;
import com.telsanex.common.frame.beans.xml.MulHandlerWithPrefix;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.AppException;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.common.xml.XMLUtils;
import com.telsanex.interfaceEjb.core.Agent;

import java.io.StringReader;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.CreateException;

import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class EjbExcutorPreFix extends EjbExcutor {

	private static final long serialVersionUID = 1L;
	
	protected final static Logger log = Logger.getLogger(EjbExcutorPreFix.class);
	/**
	 * Uses the ODELog logger name, so OptionalDataException reports go to their own log category.
	 */
	protected final static Logger odeLog = Logger.getLogger(ODELog.class);

	public EjbExcutorPreFix() {

	}
	
	@Override
	public DynaBeanPoson exe(DynaBeanPoson in,ClientInfo cinfo, PageInfo pinfo, String appKey)throws PosonException {
		Agent agent = null;
		try {
			if(log.isDebugEnabled())log.debug("开始调用远程app服务:[appKey="+appKey+"]!");
			// A new Agent is created from the inherited agentHome on every call.
			agent = agentHome.create();
			if(log.isDebugEnabled())log.debug("连接ejb成功!");
			 FrameDynaClass inclass=(FrameDynaClass)getOriginInDynaClass(appKey);
			 DynaBeanPoson dbp=inclass.newInstancePoson();
			 // The caller's bean becomes the entity property of a fresh instance of the in class.
			 inclass.findEntityProperty().setDynaBeanValues(dbp,new DynaBeanPoson[]{in});
			if(cinfo!=null){
				 DynaBeanPoson cin=inclass.newPropertyValueInstance("ClientInfo");
				 cin.setValueByAliasName("areaCode",new String[]{cinfo.getAreaCode()});
				 cin.setValueByAliasName("clientId",new String[]{cinfo.getClientId()});
				 cin.setValueByAliasName("clientType",new String[]{cinfo.getClientType()});
				 cin.setValueByAliasName("clientPassWordType",new String[]{cinfo.getClientPassWordType()});
				 getRequestInfo(cinfo);
				 // Every extra entry is copied as text through String.valueOf, so a null value is
				 // sent as "null".
				 Iterator it=cinfo.iterator();
				 if(it!=null){
						while(it.hasNext()){
							Map.Entry e=(Map.Entry)it.next();
			                cin.setValueByAliasName(String.valueOf(e.getKey()),new String[]{String.valueOf(e.getValue())});
						}
				 }
				dbp.setValueByAliasName("ClientInfo",new DynaBeanPoson[]{cin});
			 } 
			// Credentials come from the AppServer init properties. StringUtil.handleNULL supplies
			// a fallback when one is missing.
			String userName = (String)getAppServer().getInits().get("userName");
			String password = (String)getAppServer().getInits().get("password");
			userName=StringUtil.handleNULL(userName, "ECSS");
			password=StringUtil.handleNULL(password, "123456");
			ControlInfo ci=new ControlInfo(userName, password, appKey);
			DynaBeanPoson cin=inclass.newPropertyValueInstance("ControlInfo");
			cin.setValueByAliasName("userName",new String[]{ci.getUserName()});
			cin.setValueByAliasName("password",new String[]{ci.getPassword()});
			cin.setValueByAliasName("appKey",new String[]{ci.getAppKey()});
			dbp.setValueByAliasName("ControlInfo",new DynaBeanPoson[]{cin});
			log.debug("dbp.toStringWithNoNumberStart()===="+dbp.toStringWithNoNumberStart());
			// The request is sent as text produced by toStringWithNoNumberStart, and the reply
			// text is parsed against the out class.
			String retXml = agent.doServiceWithPrefix(appKey, dbp
					.toStringWithNoNumberStart());
			return parseXmlString2DynaBean(appKey,retXml);
		}catch (java.rmi.UnmarshalException un) {
			if(un != null && un.toString() != null && un.toString().indexOf("OptionalDataException") >= 0){
				odeLog.error("发生了OptionalDataException异常",un);
				odeLog.error("发生OptionalDataException异常时,app_key="+appKey);
				changeApp();
				throw new AppException("19900003", "远程创建ebj实例异常:"+ un.getMessage(),un);
			}else{
				odeLog.error("发生了UnmarshalException异常",un);
				init(getAppServer().getInits());
				throw new AppException("19900003", "远程创建ebj实例异常:"+ un.getMessage(),un);				
			}
		
		} catch (RemoteException e) {
			log.error("发生了RemoteException异常",e);
			init(getAppServer().getInits());
			throw new AppException("19900003", "远程创建ebj实例异常:"+ e.getMessage(),e);
		} catch (CreateException e) {
			log.error("",e);
			init(getAppServer().getInits());
			throw new AppException("19900003", "远程创建ebj实例异常:"+ e.getMessage(),e);
		} catch (Throwable e) {
			log.error("",e);
			if( e instanceof InterruptedException ){
				throw new AppException("19900004", "调用远程ebj实例异常:"+ e.getMessage(),e);
			}else{
				init(getAppServer().getInits());
				throw new AppException("19900004", "调用远程ebj实例异常:"+ e.getMessage(),e);
			}
		}
	}
	/**
	 * A null reply yields null. Otherwise the text is SAX-parsed with a MulHandlerWithPrefix built
	 * on the out class, and each class property is filled from the child handler keyed "FRM__"
	 * plus its name. A property with no matching handler is left unset.
	 */
	private DynaBeanPoson parseXmlString2DynaBean(final String appKey,final String xmlstr) throws Exception{

      if(xmlstr==null){
    	  return null;
      }
      try {
			InputSource is = null;
			is = new InputSource(new StringReader(xmlstr));
			log.debug("返回＝＝＝＝xmlstr＝"+xmlstr);
			FrameDynaClass dclass=(FrameDynaClass)getOriginOutDynaClass(appKey);
			MulHandlerWithPrefix sh = new MulHandlerWithPrefix(dclass);
			XMLReader xr = XMLUtils.getXMLReader();
			sh.setParser(xr);
			xr.setContentHandler(sh);
			xr.parse(is);
			DynaBeanPoson out = dclass.newInstancePoson();
			DynaProperty[] dps = dclass.getDynaProperties();
			for (int i = 0; i < dps.length; i++) {
				String name = dps[i].getName();
				ElementHandler e = (ElementHandler) sh.getChildhandlers().get("FRM__" + name);
				AbstractDynaClassProperty ap=(AbstractDynaClassProperty)dps[i];
				if (e != null) {
					ap.setValue(out, e.getValues().toArray());
					e.getValues().clear();
				}
			}
			// A reply containing "FRM__AppOutSet2" is wrapped in a second instance. Its AppOutSet
			// holds the parsed bean, and its message holds that bean's message bean.
			if (xmlstr.indexOf("FRM__AppOutSet2") >= 0) {
				DynaBeanPoson _ret = (DynaBeanPoson) dclass.newInstancePoson();
				_ret.setValueByAliasName("AppOutSet", new DynaBeanPoson[] { out });
				_ret.setValueByAliasName("message",
						new DynaBeanPoson[] { out.getMessageBean() });
				return _ret;
			} else {
				return out;
			}
		} catch (Throwable e) {
			throw new ASException("100008", "解析输出app的xml出错",e);
		}      
	}
	
	@Override
	public DynaClass getOriginInDynaClass(String appKey) throws PosonException
	{
		// The cache key is "inxml_" plus the appKey, for example "inxml_ORDER", and
		// AppClassManager4Prefix is the manager that builds it.
		return (FrameDynaClass)ConfigCacheHelper.getVObj(AppClassManager4Prefix.type_in+"_"+appKey, AppClassManager4Prefix.class);
	}
	
	@Override
	public DynaClass getOriginOutDynaClass(String appKey) throws PosonException
	{
		return (FrameDynaClass)ConfigCacheHelper.getVObj(AppClassManager4Prefix.type_out+"_"+appKey, AppClassManager4Prefix.class);
	}
	
	@Override
	public DynaClass getOriginIn(String appKey) throws PosonException
	{
		// Classes for this executor come only through the document-based getOriginInDynaClass and
		// getOriginOutDynaClass.
		throw new AppException("19900006","不通过此方法获取DynaClass");
	}
	
	@Override
	public DynaClass getOriginOut(String appKey) throws PosonException
	{
		throw new AppException("19900006","不通过此方法获取DynaClass");
	}

	
	/**
	 * Fetches the class-description document from a new Agent. A null document is returned as is,
	 * and AppClassManager4Prefix then reports it as an error. Failures are handled as in exe,
	 * except that every Throwable re-runs init.
	 */
	@Override
	public Document getDynaClassDoc(String appKey) throws PosonException{
		Agent agent = null;
		try {
			agent = agentHome.create();
			Document appDoc=agent.getDynaClassDoc(appKey);
			if(appDoc!=null){
				log.debug("================"+appDoc.asXML());
			}
			return appDoc;
		}catch (java.rmi.UnmarshalException un) {
			if(un != null && un.toString() != null && un.toString().indexOf("OptionalDataException") >= 0){
				odeLog.error("发生了OptionalDataException异常",un);
				odeLog.error("发生OptionalDataException异常时,app_key="+appKey);
				changeApp();
				throw new AppException("19900003", "远程创建ebj实例异常:"+ un.getMessage(),un);
			}else{
				odeLog.error("发生了UnmarshalException异常",un);
				init(getAppServer().getInits());
				throw new AppException("19900003", "远程创建ebj实例异常:"+ un.getMessage(),un);				
			}
		
		} catch (RemoteException e) {
			log.error("发生了RemoteException异常",e);
			init(getAppServer().getInits());
			throw new AppException("19900003", "远程创建ebj实例异常:"+ e.getMessage(),e);
		} catch (CreateException e) {
			log.error("",e);
			init(getAppServer().getInits());
			throw new AppException("19900003", "远程创建ebj实例异常:"+ e.getMessage(),e);
		} catch (Throwable e) {
			log.error("",e);
			init(getAppServer().getInits());
			throw new AppException("19900004", "调用远程ebj实例异常:"+ e.getMessage(),e);
		}
	}
	
	
}
