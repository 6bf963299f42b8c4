/*
 * Base for handlers that gate an app request. doHandler asks the subclass's isPassThisHandler and
 * returns null on pass. On refusal it returns a new output bean holding one message built from
 * this handler's code and content. Code, content and any other parameters live in the paras map,
 * which setParas must supply before any getter or setter is used.
 */
package com.telsanex.common.frame.plugins.handler.app;

import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.util.CommonStaticValue;

import java.io.Serializable;
import java.util.Map;

public  abstract class AbstractHandler implements Serializable{
	public static final String code="code";
	public static final String content="content";
	
	public abstract boolean isPassThisHandler(AppConfig config,AbstractParser parser)throws Exception;

	/**
	 * Any throwable from the check counts as a refusal; a throwable while building the message is
	 * printed and null is returned, which callers see the same as a pass.
	 */
	public final DynaBeanPoson doHandler(AppConfig config,AbstractParser parser)
	{
		DynaBeanPoson out=null;
		try{
			boolean pass;
			try{
				pass=isPassThisHandler(config,parser);
			}catch(Throwable e) {
				e.printStackTrace();
				pass=false;
			}
			if(!pass)
			{
				out=config.getOut().newInstancePoson();
				DynaBeanPoson message=CommonStaticValue.getAppMessageBean(getCode(), getContent());
				// The message is stored as a one-element array under the key message.
				out.set("message", new DynaBeanPoson[]{message});
			}
			else
				out=null;
		}catch(Throwable e) {
			e.printStackTrace();
		}
		return out;
	}
	public String getCode() {
		return (String)paras.get(code);
	}
	public void setCode(String codev) {
		paras.put(code, codev);
	}
	public String getContent() {
		return (String)paras.get(content);
	}
	public void setContent(String content) {
		paras.put(this.content, content);
	}
	private Map paras;
	
	public Map getParas() {
		return paras;
	}
	public void setParas(Map paras) {
		this.paras = paras;
	}
	/**
	 * Returns null for a missing key; a value that is not a String throws ClassCastException.
	 */
	public String getPara(String code)
	{
		Object o=paras.get(code);
		if(o==null)
			return null;
		else 
			return (String)o;
	}
}
