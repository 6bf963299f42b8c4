/*
 * Base class for executors that run a remote app identified by an appKey and describe its input
 * and output as DynaClass definitions. Subclasses implement the transport-specific calls and class
 * lookups. The base class supplies exe overloads that build a ClientInfo and delegate to the
 * four-argument exe. Each executor carries the AppServer whose init properties configure it.
 */
package com.telsanex.common.tools.remote.web;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.PageInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.tools.remote.cfg.AppServer;
import com.telsanex.common.user1.User;
import com.telsanex.ecs.SessionHelper;

import java.io.Serializable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Document;

public abstract class AppExcutor implements Serializable {

	public  AppExcutor(){
		super();
	}
	
	public abstract void init(Properties inits) throws PosonException;
	
    /**
     * Server configuration set through setAppServer. Subclasses read credentials from its init
     * properties and re-run init with them after failures.
     */
    private AppServer appServer;

	public abstract DynaBeanPoson exe(DynaBeanPoson in, ClientInfo cinfo, PageInfo pinfo, String appKey) throws PosonException;
 
	public abstract String exe(String xml,String appKey) throws PosonException;

	/**
	 * Supplies a default ClientInfo with a fixed area code and empty remaining fields, plus a null
	 * PageInfo.
	 */
	public DynaBeanPoson exe(DynaBeanPoson in, String appKey) throws PosonException{
		ClientInfo ci=new ClientInfo("gddx","","","");
		return exe(in,ci,null,appKey);
	}
	
	public DynaBeanPoson exe(DynaBeanPoson in, PageInfo pinfo, String appKey)throws PosonException {
		ClientInfo ci=new ClientInfo("gddx","","","");
		return exe(in,ci,pinfo,appKey);
	}
	
	/**
	 * The ClientInfo comes from the request through getRequestInfo, so a null request yields the
	 * same default as the other overloads.
	 */
	public DynaBeanPoson exe(DynaBeanPoson in,HttpServletRequest request, PageInfo pinfo, String appKey) throws PosonException {
		ClientInfo ci=getRequestInfo(request);
		return exe(in,ci,pinfo,appKey);
	}
	
	public abstract DynaBeanPoson exe(String request) throws PosonException;

	public abstract Object doService(String serviceName, Object param,int index) throws PosonException;
	
	public abstract DynaBeanPoson exeHttpReq(String request) throws PosonException;
	
	public abstract DynaBeanPoson exeOrigin(DynaBeanPoson in,String appKey) throws PosonException;
	
	public abstract DynaClass getOriginOutDynaClass(String appKey) throws PosonException;
	public abstract DynaClass getOriginInDynaClass(String appKey) throws PosonException;
	
	public abstract DynaClass getOriginOut(String appKey) throws PosonException;
	public abstract DynaClass getOriginIn(String appKey) throws PosonException;
	public abstract DynaBeanPoson createInDynaBean(String appkey,ClientInfo clientInfo,PageInfo pageInfo) throws PosonException;
	public abstract DynaClass getOutDynaClass(String appKey) throws PosonException;
	public abstract DynaClass getInDynaClass(String appKey) throws PosonException;
	
	/**
	 * The default throws. Executors whose classes are built by AppClassManager4Prefix must
	 * override this to return the class-description document.
	 */
	public Document getDynaClassDoc(String appKey) throws PosonException{
		throw new PosonException("19900005","需要子类实现此方法");
	};

	public AppServer getAppServer() {
		return appServer;
	}

	public void setAppServer(AppServer appServer) {
		this.appServer = appServer;
	}
	
	/**
	 * With a request, the area code is read from the session user and the request is attached to
	 * the ClientInfo. Without one, the fixed default area code is used.
	 */
	protected ClientInfo getRequestInfo(HttpServletRequest req)
	{
		  ClientInfo cinfo  =null;	  
		  if (req != null) {
		            User user = SessionHelper.getUser(req);		  
		            cinfo = new ClientInfo(user.getAreaCode(), "", "", "", req);
		        } else {
		            cinfo = new ClientInfo("gddx", "", "", "");
		        }
		  return cinfo;
	}
}
