/*
 * Wraps another service and, in execute, runs it remotely. First it fires the wrapped service's
 * before events and handlers. When no handler returns a result, it looks up a remote tool EJB
 * through JNDI and passes it the input bean, copied init tables, the output entity class and the
 * class names of the service, its executer and interface type. The returned entity goes into a new
 * output bean with an OK message, and then the after events fire. Any failure fires the exception
 * events and is rethrown as ASException AS0001; the finally block closes the naming context, calls
 * finalyDo and destroys the wrapped executer. The remaining overrides forward to the wrapped
 * service.
 */
package com.telsanex.common.frame.it.control.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.frame.plugins.event.it.Event;
import com.telsanex.common.frame.plugins.event.it.EventEntity;
import com.telsanex.common.frame.plugins.handler.it.AbstractHandler;
import com.telsanex.common.frame.tool.CommonDynaBeanHandler;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.frame.util.CommonStaticValue;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.interfaceEjb.core.ToolAgent;
import com.telsanex.interfaceEjb.core.ToolAgentHome;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.log4j.Logger;

public class DebugService extends AbstractService {

	private static final long serialVersionUID = 1L;
	
	public static final Logger log=Logger.getLogger(DebugService.class);
	
	/**
	 * JNDI connection settings are read once from NameSpaceDefine when the class loads and are
	 * copied into the naming environment on each remote call.
	 */
	public static final String PROVIDER_URL=NameSpaceDefine.getNameDefine("debug.PROVIDER_URL");
	
	public static final String SECURITY_PRINCIPAL=NameSpaceDefine.getNameDefine("debug.SECURITY_PRINCIPAL");
	
	public static final String SECURITY_CREDENTIALS=NameSpaceDefine.getNameDefine("debug.SECURITY_CREDENTIALS");
	
	public static final String INITIAL_CONTEXT_FACTORY=NameSpaceDefine.getNameDefine("debug.INITIAL_CONTEXT_FACTORY");
	
	
	public static final String ejbJNDIname="ToolsEjb";
	
	/**
	 * Class-wide environment table shared by all instances; each remote call rewrites the same
	 * four keys before it creates the context.
	 */
	public static final Hashtable _hash=new Hashtable();


	/**
	 * Service being wrapped; its events, handlers, inits, area inits and executer drive execute,
	 * and the delegating overrides read and write its state rather than this object's.
	 */
	AbstractService as;
	public DebugService(AbstractService as){
		this.as=as;
	}
	/**
	 * Runs the wrapped service through the remote tool EJB unless a handler already produced the result.
	 */
	@Override
	public DynaBeanPoson execute(DynaBean inBean) throws PosonException {
		EventEntity e=new EventEntity();
		DynaBeanPoson outBean=null;
		// Events and handlers are copied into fresh lists, so a null list on the wrapped service
		// becomes an empty one and later changes to its lists do not affect this run.
		List events=new ArrayList();
		if(as.events!=null){
			events.addAll(as.events);
		}
		List handlers=new ArrayList();
		if(as.handlers!=null){
			handlers.addAll(as.handlers);
		}
		Context ctx=null;
		try {
			System.out.print("");
			e.setAs(as);
			e.setAsInBean(inBean);
			beforeEvents(events,e);
			//执行handler 处理handler返回是否有效，以及出参数
			DynaBeanPoson rsOutBean=excuteHandlers(handlers,inBean);
			// A null result means no handler produced output, so the remote path runs; a non-null
			// result goes straight to the after events.
			if(rsOutBean==null){
				//如果javascript没有处理那么开始进行ejb 代理进行远程访问
				 //离开JS处理 进入JAVA处理
				
				  _hash.put(Context.PROVIDER_URL,PROVIDER_URL);
				  _hash.put(Context.INITIAL_CONTEXT_FACTORY, INITIAL_CONTEXT_FACTORY);
				  _hash.put(Context.SECURITY_PRINCIPAL,SECURITY_PRINCIPAL);
				  _hash.put(Context.SECURITY_CREDENTIALS, SECURITY_CREDENTIALS);
				  ToolAgentHome agentHome=null;
				  try {
					ctx=new InitialContext(_hash);
					Object ref=ctx.lookup(ejbJNDIname);
					agentHome = (ToolAgentHome)PortableRemoteObject
					  .narrow(ref,ToolAgentHome.class);

				} catch (NamingException e1) {
					e1.printStackTrace();
					StringBuffer sb=new StringBuffer();
					sb.append("Context.INITIAL_CONTEXT_FACTORY="+INITIAL_CONTEXT_FACTORY)
					.append("\n");
					sb.append("Context.PROVIDER_URL="+PROVIDER_URL)
					.append("\n");
					sb.append("Context.SECURITY_PRINCIPAL="+SECURITY_PRINCIPAL)
					.append("\n");
					// The credential value is masked so it does not reach the log.
					sb.append("Context.SECURITY_CREDENTIALS=******").
					append("\n");
					sb.append("查找远程 ejb 实例出错:"+e1.getMessage());
					log.error(sb.toString(),e1);
				}
				  
				  //远程执行
				  ToolAgent agent=agentHome.create();
				  
				  // The output DynaClass's entity property supplies the value class sent to the
				  // remote call, and later stores the returned bean into the fresh output bean.
				  NoBasicProperty nb=((NoBasicProperty)getParaMeterBean()
								.getOut().findEntityProperty());
				  DynaClass outClass=nb.getValueClass();
				  
				  // The remote call works on copies of the wrapped service's maps, and a null map
				  // becomes an empty table.
				  Hashtable hash=new Hashtable();
				  if(as.inits!=null){
					  hash.putAll(as.inits);
				  }
				  
				  Hashtable areainits=new Hashtable();
				  if(as.areaInits!=null){
					  areainits.putAll(as.areaInits);
				  }
				  
				  
				  CommonDynaBeanHandler.setDefaultValueIfNotNull(inBean);
				  // A non-empty area code on the wrapped service overrides any ibsPro.TargetCode
				  // from inits: area code X replaces an inits value Y. If the area code is empty
				  // and inits has no entry, the PosonException below is thrown, and the catch
				  // turns it into AS0001.
				  if(!StringUtil.isEmpty(as.getCAreaCode())){
					  hash.put("ibsPro.TargetCode",as.getCAreaCode());
				  }
				  if(StringUtil.isEmpty((String)hash.get("ibsPro.TargetCode"))){
					throw new PosonException("","没有指定地区编码！");
				  }
				  
				  // The remote call receives class names rather than the service and executer
				  // objects, together with the copied inits and area inits.
				  outBean=agent.doInterface(outClass,(DynaBeanPoson)inBean,hash,areainits,
				  		ReflectUtilPoson.getObjectClassName(as),
				  		ReflectUtilPoson.getObjectClassName(as.getExcuter()),
				  		ReflectUtilPoson.getObjectClassName(as.getExcuter().getInterfaceType()));
				  
				if (log.isDebugEnabled()) {
					log.debug("解析接口返回结果成功!");
				}
					

				// A fresh output bean is created, and the entity property stores the single remote
				// bean under it as a one-element array.
				rsOutBean=getParaMeterBean().getOut().newInstancePoson();
				nb.setDynaBeanValues(rsOutBean,new DynaBean[]{outBean});
				
				  DynaBeanPoson mBean=CommonStaticValue.getAppMessageOk();
				// On the remote path the message property holds one OK message; a result returned
				// by a handler is passed on unchanged.
				rsOutBean.set("message", new DynaBeanPoson[]{mBean});
			}
			e.setAsOutBean(rsOutBean);
			afterEvents(events,e);
			return rsOutBean;
		}catch (Exception e1) {
			e.setException(e1);
			exceptionEvents(events,e);
			log.error(e1.getMessage(),e1);
			throw new ASException("AS0001", e1.getMessage(),e1);
		}finally{
			// Errors while closing the context are only printed, so finalyDo and the executer
			// destroy still run.
			try{
				if(ctx!=null){
					ctx.close();
				}
			}catch(Throwable th){
				th.printStackTrace();
			}
			finalyDo();
			as.excuter.destroy();
		}

	}

	@Override
	public void addEvent(Event e) {
		as.addEvent(e);
	}

	@Override
	public void addHandler(AbstractHandler handler) {
		as.addHandler(handler);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return as.clone();
	}

	@Override
	public boolean equals(Object obj) {
		return as.equals(obj);
	}

	@Override
	public void finalyDo() {
		as.finalyDo();
	}

	@Override
	public AbstractExcuter getExcuter() {
		return as.getExcuter();
	}

	@Override
	public Map getInits() {
		return as.getInits();
	}

	@Override
	public String getLoacalEncoding() {
		return as.getLoacalEncoding();
	}

	@Override
	public int getMaxEntitys() {
		return as.getMaxEntitys();
	}

	@Override
	public String getOutEncoding() {
		return as.getOutEncoding();
	}

	@Override
	public ParaMeterBean getParaMeterBean() {
		return as.getParaMeterBean();
	}

	@Override
	public String getServicedisPlayname() {
		return as.getServicedisPlayname();
	}

	@Override
	public String getServiceName() {
		return as.getServiceName();
	}

	@Override
	public boolean needconvertOutEncoding() {
		return as.needconvertOutEncoding();
	}

	@Override
	public void removeEvent(Class e) {
		as.removeEvent(e);
	}

	@Override
	public void removeHandler(Class hander) {
		as.removeHandler(hander);
	}

	@Override
	public void setExcuter(AbstractExcuter excuter) {
		as.setExcuter(excuter);
	}

	@Override
	public void setInits(Map inits) {
		as.setInits(inits);
	}

	@Override
	public void setMaxEntitys(int maxEntitys) {
		as.setMaxEntitys(maxEntitys);
	}

	@Override
	public void setOutEncoding(String outEncoding) {
		as.setOutEncoding(outEncoding);
	}

	@Override
	public void setParaMeterBean(ParaMeterBean paraMeterBean) {
		as.setParaMeterBean(paraMeterBean);
	}

	@Override
	public void setServicedisPlayname(String servicedisPlayname) {
		as.setServicedisPlayname(servicedisPlayname);
	}

	@Override
	public void setServiceName(String serviceName) {
		as.setServiceName(serviceName);
	}

	@Override
	protected DynaBean parseParas(XMLConfiguration doc) throws PosonException {
		return as.parseParas(doc);
	}

	@Override
	protected String parseResult(DynaBean outBean) throws PosonException {
		return as.parseResult(outBean);
	}

}
