/*
 * Runs one interface call through a fixed pipeline. Registered events are told first, and
 * registered handlers may answer the call outright. Otherwise the executor turns the input bean
 * into raw parameters, runs them directly or through its queue, and its result is wrapped into the
 * output bean that paraMeterBean describes. After events, or exception events, then run in reverse
 * order, and the executor is destroyed on every exit. Subclasses supply only the XML-to-bean and
 * bean-to-string conversions used by the XML entry point, and clone gives each copy its own
 * executor.
 */
package com.telsanex.common.frame.it.control.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.beans.BeanHepler;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.frame.it.exe.QueueExecutor;
import com.telsanex.common.frame.plugins.ErrorUtil;
import com.telsanex.common.frame.plugins.event.it.Event;
import com.telsanex.common.frame.plugins.event.it.EventEntity;
import com.telsanex.common.frame.plugins.handler.it.AbstractHandler;
import com.telsanex.common.frame.plugins.handler.it.ControlHandler;
import com.telsanex.common.frame.tool.CommonDynaBeanHandler;
import com.telsanex.common.frame.util.CommonStaticValue;
import com.telsanex.common.log.AppLogger;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * 应用系统服务事件共函数
 */
public abstract class AbstractService implements Cloneable, Serializable{
	
	/**
	 * <p>Field onlineLock: 服务并发计数锁</p>
	 */    
	private int online=0;
	/**
	 * Guards online, which counts calls in progress; addOnline and removeOnline change the count
	 * only while holding this lock.
	 */
	public Object  onlineLock = new Object();

	protected String outEncoding;// 接口出口字符集

	protected String serviceName;// 接口服务名称

	protected String servicedisPlayname;// 接口服务显示名称

	protected AbstractExcuter excuter;// 接口处理器

	/**
	 * Passed unchanged to the executor's execute or executeInQueue on every call.
	 */
	protected Map inits;// 初始化配置数据	
	
	protected Map areaInits;// 初始化区域配置数据	

	protected int maxEntitys;// 接口最大并发支持数量

	protected ParaMeterBean paraMeterBean;// 接口数据结构描述对象

	/**
	 * Registered events; execute copies this list before each call, so adding or removing events
	 * during a call does not change that call.
	 */
	protected List events;// 执行事件

	/**
	 * Registered handlers, copied per call like events and tried in insertion order.
	 */
	protected List handlers;// 外部处理器
	
	protected String cAreaCode;// 外部可设置区域码
	
	public AbstractService() {
	}

	public AbstractService(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * execute:提供API调用处理 <br/>
	 * <br/>
	 * 
	 * @param doc
	 * @return
	 * @throws PosonException
	 */
	public final String execute(XMLConfiguration doc) throws PosonException {
		// parseParas runs outside the try, so its exception goes straight to the caller.
		DynaBean inBean = parseParas(doc);
		try {
			DynaBean outBean = execute(inBean);
			String out = parseResult(outBean);
			return out;
		} catch (ASException e) {
			throw e;
		}
	}

	/**
	 * The EventEntity records step numbers 20 to 60, timings, parameters and results, and is
	 * handed to events, handlers and the error log, so a failure shows which stage was reached.
	 */
	public DynaBeanPoson execute(DynaBean inBean) throws PosonException {	
		EventEntity e = new EventEntity();
		e.setStartTime( System.currentTimeMillis());
		DynaBeanPoson outBean = null;
		CommonDynaBeanHandler.setDefaultValueIfNotNull(inBean);
		// 事件处理要式，使用局部变量保证不影响服务调用
		List events = new ArrayList();
		if (this.events != null)
			events.addAll(this.events);
		List handlers = new ArrayList();
		if (this.handlers != null)
			handlers.addAll(this.handlers);
		try {
			// 执行事件前事件处理
			e.setAs(this);
			e.setAsInBean(inBean);
			beforeEvents(events, e);

			// 执行入参类处理预处理				
			// 判断是否有外部处理器
			e.setStep(20);
			// A handler that returns a bean answers the call: the whole executor stage, including
			// the after-interface handlers, is skipped and that bean goes to the after events.
			DynaBeanPoson rsOutBean = excuteHandlers(handlers, inBean, e);
			if (rsOutBean == null) {
				// 接口执行器参数预处理
				e.setStep(30);
				e.setOriginParasStartTime(new Date());
				Object originParas = excuter.parseParas(inBean);
				e.setOriginParasEndTime(new Date());
				if (AppLogger.getLoggerByClass(AbstractService.class)
						.isDebugEnabled()) {
					AppLogger.getLoggerByClass(AbstractService.class).debug(
							"调用接口参数:\n" + BeanHepler.toString(originParas));
				}
				e.setOriginParas(originParas);
				e.setStep(40);
				
				// 执行接口执行器，得到接口执行器返回出参
				try
				{
				    // SessionFactory is asked to close its session before the executor runs; any
				    // failure here is only logged and the call goes on.
				    SessionFactory.closeSession();
				}
				catch(Throwable e3)
				{
				    AppLogger.getLoggerByClass(AbstractService.class).error("",e3);
				}
				Object result = null;
				e.setOriginOutReturnStartTime(new Date());
				// The queue path is taken only when all three hold: the executor is a
				// QueueExecutor, a static value with this id exists, and its value is exactly the
				// string true, case-sensitive.
				boolean queueExecutor = this.excuter instanceof QueueExecutor
						&& CacheLoaderForAppAdmin.loadStaticValueById("'QueueExecutor'") != null
						&& "true".equals(CacheLoaderForAppAdmin.loadStaticValueById("'QueueExecutor'").getStaticValue());
				if(queueExecutor){
					QueueExecutor qe = (QueueExecutor)excuter;
					result = qe.executeInQueue(inits, originParas);
				}else{
					result = excuter.execute(inits, originParas);
				}
				e.setOriginOutReturnEndTime(new Date());
				e.setOriginOutReturn(result);
				e.setStep(50);
				BeanHepler.toString(result);
				if (AppLogger.getLoggerByClass(AbstractService.class)
						.isDebugEnabled()) {
					AppLogger.getLoggerByClass(AbstractService.class)
							.debug("接口调用结果:\n" + BeanHepler.toString(result));
				}
				// 解析返回值
				NoBasicProperty nb = getParaMeterBean()
						.getOut().findEntityProperty();
				// The output description's entity property gives the class that the executor's
				// parseResult builds its bean from; the same property later stores that bean into
				// the output.
				DynaClass outClass = nb.getValueClass();
				if (AppLogger.getLoggerByClass(AbstractService.class)
						.isDebugEnabled()) {
					AppLogger.getLoggerByClass(AbstractService.class)
							.debug(
									"开始解析接口返回结果成dynabean ;InterFaceType=["
											+ excuter.getInterfaceType().getClass()
													.getName() + "]");
				}
				e.setAsOutBeanStartTime(new Date());
				outBean = excuter.parseResult(outClass, result);
				e.setAsOutBeanEndTime(new Date());
				if (AppLogger.getLoggerByClass(AbstractService.class)
						.isDebugEnabled()) {
					AppLogger.getLoggerByClass(AbstractService.class).debug(
							"解析接口返回结果成功!");
					AppLogger.getLoggerByClass(AbstractService.class).debug(
							"outBean is:!" + outBean);
				}
				// 将outbean构造成Dynabean
				rsOutBean = getParaMeterBean().getOut()
						.newInstancePoson();// 该为标准类型
				// The parsed bean is stored as a one-element array under the entity property, and
				// message is set to a single OK message bean, so every successful executor call
				// reports OK.
				nb.setDynaBeanValues(rsOutBean, new DynaBean[]{outBean});
				DynaBeanPoson mBean = CommonStaticValue.getAppMessageOk();
				rsOutBean.set("message", new DynaBeanPoson[]
				{ mBean });
				// After-interface handlers see the finished output; a PosonException from any of
				// them is printed and does not fail the call.
				excuteAfterIntfHandlers(handlers,inBean,rsOutBean,e);
			}
			e.setStep(60);
			// 设置执行结果
			e.setAsOutBean(rsOutBean);
			e.setEndTime( System.currentTimeMillis());
			// 执行事件后事件处理
			afterEvents(events, e);
			return rsOutBean;
		} catch (PosonException e1) {
			// Exception events run in reverse order, then the exception returned by
			// ErrorUtil.storeItErrorLog is thrown instead of e1 itself.
			e.setEndTime( System.currentTimeMillis());
			e1.printStackTrace();
			e.setException(e1);
			exceptionEvents(events, e);
			PosonException e_s = ErrorUtil.storeItErrorLog(e, e1);
			throw e_s;
		} catch (Throwable e1) {
			// Any other Throwable, Errors included, is logged and the result of storeItErrorLog is
			// thrown in its place.
			e.setEndTime( System.currentTimeMillis());
			e.setException(e1);
			exceptionEvents(events, e);
			AppLogger.getLoggerByClass(AbstractService.class).error(e1.getMessage(), e1);
			throw ErrorUtil.storeItErrorLog(e, e1);
		} finally {
			// 服务结束事件处理
			finalyDo();
			excuter.destroy();
		}
	}
	
	/**
	 * Calls doAfterIntfHandler on each handler in order; a PosonException from one is printed and
	 * the loop moves on to the next.
	 */
	private void  excuteAfterIntfHandlers(List handlerList,DynaBean inBean,DynaBean outBean,EventEntity ee){
	 	if (handlers != null) {
			for (int i = 0; i < handlers.size(); i++) {
				AbstractHandler handler = (AbstractHandler) handlers.get(i);
				
				try {
				    handler.doAfterIntfHandler(this, inBean, outBean,ee);
				} catch (PosonException e) {
					e.printStackTrace();
				}
			}
	 	}
	 }

	protected abstract String parseResult(DynaBean in) throws PosonException;

	protected abstract DynaBean parseParas(XMLConfiguration doc)
			throws PosonException;

	/**
	 * Returns the first non-null bean in list order. A null list, an empty list or all handlers
	 * returning null yields null, which tells execute to run the executor.
	 */
	protected DynaBeanPoson excuteHandlers(List handlers, DynaBean in,EventEntity e)
			throws PosonException {
		if (handlers == null)
			return null;

		for (int i = 0; i < handlers.size(); i++) {
			AbstractHandler handler = (AbstractHandler) handlers.get(i);
			DynaBeanPoson rs = handler.doHandler(this, in,e);
			if (rs != null)// 如果执行器已经返回对象结果，不再继续执行后续处理器，并直接返回对象
				return rs;
		}
		return null;
	}
	
	/**
	 * 不带事件实体的处理器处理。
	 * @param handlers 处理器列表
	 * @param in dynabean入参
	 * @return 返回outBean
	 * @throws PosonException
	 */
	protected DynaBeanPoson excuteHandlers(List handlers, DynaBean in)
			throws PosonException {
		if (handlers == null)
			return null;

		for (int i = 0; i < handlers.size(); i++) {
			AbstractHandler handler = (AbstractHandler) handlers.get(i);
			DynaBeanPoson rs = handler.doHandler(this, in,null);
			if (rs != null)// 如果执行器已经返回对象结果，不再继续执行后续处理器，并直接返回对象
				return rs;
		}
		return null;
	}

	/**
	 * beforeEvents:执行接口调用前事件 <br/>
	 * <br/>
	 * 
	 * @param events
	 * @param e
	 * @throws PosonException
	 */
	protected void beforeEvents(List events, EventEntity e) throws PosonException {
		if (events == null)
			return;
		// 执行事件前事件处理
		for (int i = 0; i < events.size(); i++) {
			Event ev = (Event) events.get(i);
			try {
				ev.beforeExecute(e);
			} catch (Throwable e1) {
				AppLogger.getLoggerByClass(AbstractService.class).error("执行接口调用开始事件异常：" + ev.getClass(), e1);
			}
		}
	}

	/**
	 * afterEvents:执行接口调用后事件 <br/>
	 * <br/>
	 * 
	 * @param events
	 * @param e
	 * @throws PosonException
	 */
	protected void afterEvents(List events, EventEntity e) throws PosonException {
		if (events == null)
			return;
		// 执行事件后事件处理
		for (int i = events.size() - 1; i >= 0; i--) {
			Event ev = (Event) events.get(i);
			try {
				ev.afterExecute(e);
			} catch (Throwable e1) {
				AppLogger.getLoggerByClass(AbstractService.class).error("执行接口调用结束事件异常：" + ev.getClass(), e1);
			}
		}
	}

	/**
	 * exceptionEvents:执行接口异常事件 <br/>
	 * <br/>
	 * 
	 * @param events
	 * @param e
	 */
	protected void exceptionEvents(List events, EventEntity e) {
		if (events == null)
			return;
		// 执行异常事件处理
		for (int i = events.size() - 1; i >= 0; i--) {
			Event ev = (Event) events.get(i);
			try {
				ev.excetionExecute(e);
			} catch (Throwable e1) {
				AppLogger.getLoggerByClass(AbstractService.class).error("执行接口调用异常事件异常：" + ev.getClass(), e1);
			}
		}
	}

	public void addHandler(AbstractHandler handler) {
		if (handlers == null)
			handlers = new ArrayList();
		handlers.add(handler);
	}

	/**
	 * Removes every handler whose runtime class name equals the given class's name; instances of
	 * subclasses are kept, since only exact names match.
	 */
	public void removeHandler(Class hander) {
		if (handlers == null)
			return;
		Iterator it = handlers.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o.getClass().getName().equals(hander.getName())) {
				it.remove();
			}
		}
	}

	public void addEvent(Event e) {
		if (events == null)
			events = new ArrayList();
		events.add(e);
	}

	/**
	 * Matches events by exact runtime class name, like removeHandler.
	 */
	public void removeEvent(Class e) {
		if (events == null)
			return;
		Iterator it = events.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o.getClass().getName().equals(e.getName())) {
				it.remove();
				events.remove(o);
			}
		}
	}

	/**
	 * Hook called in execute's finally block before the executor is destroyed; does nothing here.
	 */
	public void finalyDo() {
	};

	/**
	 * getClass() returns the exact runtime class, so the first comparison prints false even when
	 * ControlHandler is an AbstractHandler.
	 */
	public static void main(String[] args) {
		ControlHandler ch = new ControlHandler();
		System.out.println(ch.getClass().equals(AbstractHandler.class));
		System.out.println(ch.getClass().equals(ControlHandler.class));
		System.out.println(ch.getClass().getName());
		System.out.println(ch.getClass().getName());
		System.out.println(ControlHandler.class.getName());
	}

	public AbstractExcuter getExcuter() {
		return excuter;
	}

	public void setExcuter(AbstractExcuter excuter) {
		this.excuter = excuter;
	}

	public Map getInits() {
		return inits;
	}

	/**
	 * <p>Title:getCAreaCode</p>
	 * <p>Description: </p>
	 * 获取区域码
	 * @return 区域码
	 */	
	public String getCAreaCode() {
		return cAreaCode;
	}

	/**
	 * <p>Title:setCAreaCode</p>
	 * <p>Description: </p>
	 * 设置区域码
	 * @param areaCode
	 */	
	public void setCAreaCode(String areaCode) {
		cAreaCode = areaCode;
	}

	public void setInits(Map inits) {
		this.inits = inits;
	}

	public ParaMeterBean getParaMeterBean() {
		return paraMeterBean;
	}

	
	public Map getAreaInits() {
		return areaInits;
	}

	public void setAreaInits(Map areaInits) {
		this.areaInits = areaInits;
	}

	public void setParaMeterBean(ParaMeterBean paraMeterBean) {
		this.paraMeterBean = paraMeterBean;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getOutEncoding() {
		return outEncoding;
	}

	public void setOutEncoding(String outEncoding) {
		this.outEncoding = outEncoding;
	}

	/**
	 * Compares the local and out encodings ignoring case: GB2312 against gb2312 gives false. A
	 * null outEncoding never matches, so it gives true.
	 */
	public boolean needconvertOutEncoding() {
		if (getLoacalEncoding().equalsIgnoreCase(getOutEncoding())) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Uses the CompileCode name define, falling back to GB2312 when it is null or empty.
	 */
	public String getLoacalEncoding() {
		String encoding = NameSpaceDefine.getNameDefine("CompileCode");
		if (encoding == null || encoding.length() < 1) {
			encoding = "GB2312";
		}

		return encoding;
	}

	public int getMaxEntitys() {
		return maxEntitys;
	}

	public void setMaxEntitys(int maxEntitys) {
		this.maxEntitys = maxEntitys;
	}

	public String getServicedisPlayname() {
		return servicedisPlayname;
	}

	public void setServicedisPlayname(String servicedisPlayname) {
		this.servicedisPlayname = servicedisPlayname;
	}
	
	/**
	 * Object.clone copies fields shallowly, so events, handlers, inits and paraMeterBean stay
	 * shared with the original. Only the executor is cloned and pointed back at the copy, so the
	 * copy runs on its own executor.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		AbstractService as = (AbstractService) super.clone();
		try {
			as.setExcuter((AbstractExcuter) getExcuter().clone());
			as.getExcuter().setAs(as);
		} catch (PosonException e) {
			throw new CloneNotSupportedException(e.getMessage());
		}
		return as;
	}
	
	public void addOnline(){
		synchronized (onlineLock) {
			online++;
		}
	}
	
	public void removeOnline(){
		synchronized (onlineLock) {
			online--;
		}
	}

	public int getOnline() {
		return online;
	}
	
	
	/**
	 * One line each for display name, executor, interface type and running count, then each
	 * handler and event.
	 */
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("\n ItName=").append(getServicedisPlayname());
		sb.append("\n Excuter=").append(getExcuter());
		sb.append("\n InterfaceType=").append(getExcuter().getInterfaceType());
		sb.append("\n 正在执行线程数 = ").append(getOnline());
		sb.append("\n handler类：");

		if (handlers != null )
			for (int i = 0; i < handlers.size(); i++) {
				sb.append("\n   ").append(handlers.get(i));
			}
		sb.append("\n Envents 类：");

		if (events != null )
			for (int i = 0; i < events.size(); i++) {
				sb.append("\n   ").append(events.get(i));
			}
		sb.append("\n ");
		return sb.toString();
	}
}
