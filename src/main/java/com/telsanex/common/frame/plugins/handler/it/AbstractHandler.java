/*
 * Base for handlers run around an interface call. doHandler runs the subclass's isPassThisHandler
 * before the call and returns null when it passes. When it refuses, doHandler returns a new output
 * bean carrying this handler's code and content as a common message. doAfterIntfHandler is an
 * empty hook that subclasses may override to act on the input and output after the call. Code and
 * content are kept in the paras map, which must be set before use.
 */
package com.telsanex.common.frame.plugins.handler.it;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.plugins.event.it.EventEntity;
import com.telsanex.common.frame.util.CommonHelper;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public abstract class AbstractHandler
{
	public AbstractHandler(){}
	protected Map paras;
	public static final String code="code";
	public static final String content="content";
    public abstract boolean isPassThisHandler(AbstractService config,DynaBean parser) throws Exception;
    
	/**
	 * A failing check is not treated as a refusal here. The Exception is wrapped in an ASException
	 * with code AS00009 and thrown. The EventEntity argument is not read.
	 */
	public DynaBeanPoson doHandler(AbstractService config,DynaBean parser,EventEntity et) throws PosonException
	{
		DynaBeanPoson dynabean=null;
		try{
		  boolean pass=isPassThisHandler(config,parser);
		  if(!pass)
		  {
			dynabean=config.getParaMeterBean().getOut().newInstancePoson();
			CommonHelper.setCommonBeanMessage(dynabean,getCode(), getContent());
		  }
		}catch(Exception e){
			e.printStackTrace();
			throw new ASException("AS00009","接口调用时执行handler时出错",e);
		}
	    return dynabean;
	}

	/**
	 * 接口调用完成后，要调用的handler
	 * @param config
	 * @param in
	 * @param out
	 * @param et
	 * @throws PosonException
	 */
	public void doAfterIntfHandler(AbstractService config,DynaBean in,DynaBean out,EventEntity et) throws PosonException{
		//各子类应该可以继承并可以做自己想要的事情
	} 
	
	public String getCode() {
		return (String)paras.get(code);
	}
	/**
	 * Uses the class-qualified key because the parameter shadows the static field named code.
	 */
	public void setCode(String code) {
		paras.put(AbstractHandler.code, code);
	}
	public String getContent() {
		return (String)paras.get(content);
	}
	public void setContent(String content) {
		paras.put(this.content, content);
	}
	public Map getParas() {
		return paras;
	}
	public void setParas(Map paras) {
		this.paras = paras;
	}
	

}
