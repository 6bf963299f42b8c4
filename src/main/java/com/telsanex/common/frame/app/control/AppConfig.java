/*
 * Holds one app's configuration: its key, name, default and per-area implementations, input and
 * output bean classes, and two ordered chains that drive a request. Handlers are tried in list
 * order until one yields a result. Events wrap the work: before-callbacks run first-to-last, while
 * after- and exception-callbacks run last-to-first, so the first event added is the outermost. The
 * chains are built lazily by addHandler/addEvent or replaced whole by the setters, and the run
 * methods take the list to walk as a parameter instead of reading the fields.
 */
package com.telsanex.common.frame.app.control;

import com.telsanex.classLoader.HotClassLoader;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.plugins.event.app.Event;
import com.telsanex.common.frame.plugins.event.app.EventEntity;
import com.telsanex.common.frame.plugins.handler.app.AbstractHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppConfig implements Serializable {

	private String appKey;// app ID

	private String name;// app名称

	private Class defaultImpClass;// app实现类

	private HashMap allImps;// 地区实现类<areaCode,imp>

	private DynaClass in;// sinfo输入BEAN

	private DynaClass out;// sinfo 输出BEAN

	/**
	 * Every element must be an Event, and every element of handlers an AbstractHandler. Otherwise
	 * a ClassCastException results, which escapes from excuteHandlers but is caught and printed
	 * inside the event loops.
	 */
	private List events;// 事件链

	private List handlers;// 处理链

	/**
	 * 处理处理链
	 * 
	 * @param handlers
	 * @param ap
	 * @return
	 * @throws PosonException
	 */
	public DynaBeanPoson excuteHandlers(List handlers, AbstractParser ap)
			throws PosonException {
		// A null chain gives null, the same result as a chain where no handler answered.
		if (handlers == null)
			return null;
		DynaBeanPoson rs = null;
		for (int i = 0; i < handlers.size(); i++) {
			AbstractHandler handler = (AbstractHandler) handlers.get(i);
			// The first non-null result ends the loop, so later handlers never run. With [A, B,
			// C], where A returns null and B returns a bean, C is skipped and B's bean is
			// returned.
			rs = handler.doHandler(this, ap);
			if (rs != null)
				return rs;
		}
		return null;

	}

	/**
	 * 正向执行前置事件
	 * 
	 * @param events
	 * @param e
	 * @throws PosonException
	 */
	public void beforeEvents(List events, EventEntity e) throws PosonException {
		if (events == null)
			return;
		for (int i = 0; i < events.size(); i++) {
			// Each event is isolated: any Throwable, Errors included, is printed and swallowed, so
			// the remaining events still run and nothing reaches the caller.
			try {
				Event ev = (Event) events.get(i);
				ev.beforeExecute(e);
			} catch (Throwable e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * 反向执行后置事件
	 * 
	 * @param events
	 * @param e
	 * @throws PosonException
	 */
	public void afterEvents(List events, EventEntity e) throws PosonException {
		if (events == null)
			return;
		// Walks backwards so callbacks unwind in reverse of beforeEvents. With [E1, E2], before
		// runs E1 then E2, and after runs E2 then E1.
		for (int i = events.size() - 1; i >= 0; i--) {
			try {
				Event ev = (Event) events.get(i);
				ev.afterExecute(e);
			} catch (Throwable e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * 反向执行异常事件
	 * 
	 * @param events
	 * @param e
	 * @throws PosonException
	 */
	public void exceptionEvents(List events, EventEntity e)
			throws PosonException {
		if (events == null)
			return;
		// Same reverse order and per-event catch as afterEvents, so the innermost event sees the
		// exception first.
		for (int i = events.size() - 1; i >= 0; i--) {
			try {
				Event ev = (Event) events.get(i);
				ev.excetionExecute(e);
			} catch (Throwable e1) {
				e1.printStackTrace();
			}
		}

	}

	/**
	 * 在对象实例化后调用的方法
	 */
	public void initDo() {

	}

	/**
	 * 在所有工作完成后调用的方法
	 */
	public void finalyDo() {

	}

	/**
	 * 添加处理类
	 * 
	 * @param handler
	 */
	public void addHandler(AbstractHandler handler) {

		// The list is created only here, so a config without handlers keeps a null list, which
		// excuteHandlers and toString treat as empty.
		if (this.handlers == null) {
			this.handlers = new ArrayList();
		}
		this.handlers.add(handler);
	}

	/**
	 * 永久删除处理类
	 * 
	 * @param hander
	 */
	public void removeHandler(Class hander) {
		if (this.handlers == null)
			return;
		Iterator it = this.handlers.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			// Matches by class name, not identity. Every instance whose runtime class has exactly
			// that name is removed, even one from another class loader, while subclasses are kept.
			// Removing through the iterator avoids ConcurrentModificationException.
			if (o.getClass().getName().equals(hander.getName())) {
				it.remove();
			}
		}
	}

	/**
	 * 添加事件
	 * 
	 * @param e
	 */
	public void addEvent(Event e) {
		if (this.events == null) {
			this.events = new ArrayList();
		}
		this.events.add(e);
	}

	/**
	 * 永久删除事件
	 * 
	 * @param e
	 */
	public void removeEvent(Class e) {
		if (this.events == null)
			return;
		Iterator it = this.events.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o.getClass().getName().equals(e.getName())) {
				it.remove();
			}
		}
	}

	/**
	 * 获取地区实现类<areaCode,imp>
	 * 
	 * @return Returns the allImps.
	 * 
	 */
	public HashMap getAllImps() {
		return allImps;
	}

	/**
	 * 设置地区实现类<areaCode,imp>
	 * 
	 * @param allImps
	 *            The allImps to set.
	 */
	public void setAllImps(HashMap allImps) {
		this.allImps = allImps;
	}

	/**
	 * 获取输入pageBean
	 * 
	 * @return
	 */
	public DynaClass getIn() {
		return in;
	}

	/**
	 * 设置输入pageBean
	 * 
	 * @param in
	 */
	public void setIn(DynaClass in) {
		this.in = in;
	}

	/**
	 * 获取输出pageBean
	 * 
	 * @return
	 */
	public DynaClass getOut() {
		return out;
	}

	/**
	 * 设置输出pageBean
	 * 
	 * @param out
	 */
	public void setOut(DynaClass out) {
		this.out = out;
	}

	/**
	 * 获取app主键，请保持唯一
	 * 
	 * @return
	 */
	public String getAppKey() {
		return appKey;
	}

	/**
	 * 设置app主键，请保持唯一
	 * 
	 * @param appKey
	 */
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	/**
	 * 获取事件链
	 * 
	 * @return
	 */
	public List getEvents() {
		return events;
	}

	/**
	 * 设置事件链
	 * 
	 * @param events
	 */
	public void setEvents(List events) {

		this.events = events;
	}

	/**
	 * 获取处理类集合
	 * 
	 * @return
	 */
	public List getHandlers() {
		return handlers;
	}

	/**
	 * 设置处理类集合
	 * 
	 * @param handlers
	 */
	public void setHandlers(List handlers) {
		this.handlers = handlers;
	}

	/**
	 * 返回APPname
	 * 
	 * @return
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * 设置实现类名称
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获取默认类
	 * 
	 * @return
	 */
	public Class getDefaultImpClass() {
		return defaultImpClass;
	}

	/**
	 * 设置默认实现类
	 * 
	 * @param defaultImpClass
	 */
	public void setDefaultImpClass(Class defaultImpClass) {
		this.defaultImpClass = defaultImpClass;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\n\n App 配置信息 :");
		sb.append("\n name=").append(name).append(",appKey=").append(appKey);

		ClassLoader loader = null;
		//获取Classloader
		if (getDefaultImpClass() != null) {
			// The default implementation's loader is checked first. Only if it is absent or not a
			// HotClassLoader is the per-area map consulted.
			loader = (getDefaultImpClass()).getClassLoader();
		}
		if ((loader == null || !(loader instanceof HotClassLoader))
				&& getAllImps() != null) {
			Iterator it = allImps.values().iterator();

			// Only the first value the HashMap yields is examined, and HashMap order is
			// unspecified, so with several area implementations the reported loader comes from any
			// one of them.
			if (it.hasNext()) {
				Object o = it.next();
				loader = o.getClass().getClassLoader();
			}
		}

		// When no loader is found, for example with no default class and an empty area map, no
		// hot-start line is written.
		if (loader != null && loader instanceof HotClassLoader) {
			HotClassLoader lo = (HotClassLoader) loader;
			sb.append("\n 是否热启动：是 ");
			sb.append("\n classloader=").append(lo.toString());
		} else if (loader != null) {
			sb.append("\n 是否热启动：否 ");
			sb.append("\n classloader=").append(loader.toString());
		}

		sb.append("\n handler 类：");
		if (handlers != null) {
			for (int i = 0; i < handlers.size(); i++) {
				sb.append("\n     ").append(handlers.get(i));
			}
		} else {
			sb.append("\n 没有配置handler类");
		}

		sb.append("\n 事件类: ");
		if (events != null) {
			for (int i = 0; i < events.size(); i++) {
				sb.append("\n     ").append(events.get(i));
			}
		} else {
			sb.append("\n     没有配置events类");
		}

		sb.append("地区实现类：");
		if (allImps != null) {
			Iterator it = allImps.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry e = (Map.Entry) it.next();
				sb.append("\n    areacode=" + e.getKey()).append(",imp=").append(
						e.getValue());
			}
		} else {
			sb.append("\n   没有配置地区实现类");
		}
		sb.append("\n").append("\n");
		return sb.toString();
	}
}
