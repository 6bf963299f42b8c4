/*
 * Base for the Event listeners: it holds a flag deciding whether a listener's own failures reach
 * the caller, a parameter map, and a strategy object that writes an event id into an EventEntity.
 * Subclasses implement the three Event hooks and pass errors they catch to handlerException. setId
 * fills in DefaultAppEventId the first time it runs if no strategy was set.
 */
package com.telsanex.common.frame.plugins.event.app;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.EventException;
import com.telsanex.common.frame.plugins.event.app.id.BaseAppEventId;
import com.telsanex.common.frame.plugins.event.app.id.DefaultAppEventId;

import java.util.Map;

/**
 * 写插件操作flag ，在请求执行的时候根据这些flag来
 */
public abstract class AbstractEvent implements Event {
	/**
	 * 事件是否影响操作的执行
	 */
	protected boolean ignoreException = true;
	
	/**
	 * 事件参数
	 */
	protected Map paras;
	
	/**
	 * 事件Id 定义
	 */
	protected BaseAppEventId baseEventId;
	
	public void handlerException(Throwable e)
			throws PosonException {
		// With the default true the throwable is dropped and the call returns normally; only when
		// set to false is it wrapped in an EventException with a fixed code and thrown.
		if (!ignoreException)
			throw new EventException("10600004", "不可忽略得事件处理错误",e);
	}
	
	public void setId(EventEntity e){
		// The default strategy is stored in the field, so later calls reuse it instead of creating
		// a new one.
		if(baseEventId==null){
			setBaseEventId(new DefaultAppEventId());
		}
		baseEventId.setId(e);
	}

	public boolean isIgnoreException() {
		return ignoreException;
	}

	public void setIgnoreException(boolean ignoreException) {
		this.ignoreException = ignoreException;
	}

	public BaseAppEventId getBaseEventId() {
		return baseEventId;
	}

	public void setBaseEventId(BaseAppEventId baseEventId) {
		this.baseEventId = baseEventId;
	}

	public Map getParas() {
		return paras;
	}

	public void setParas(Map paras) {
		this.paras = paras;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Appends this class's loader, that loader's parent and the system loader, which shows
		// which loader brought in the event class.
		sb.append(super.toString());
		
		sb.append("\n   ClassLoader=").append(this.getClass().getClassLoader());
		sb.append("\n   ParentClassLoader=").append(this.getClass().getClassLoader().getParent());
		sb.append("\n   SystemClassLoader=").append(ClassLoader.getSystemClassLoader());
		return sb.toString();
	}
	
}
