/*
 * Abstract base for services that wrap another service. The accessor, event, handler, parse and
 * result methods forward to the wrapped instance, while subclasses supply init and their own
 * execute. The proxy's inherited fields, such as its events, handlers and executer, stay separate
 * from those of the wrapped service, so only the forwarded methods reach the wrapped state.
 */
package com.telsanex.common.frame.it.control.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.frame.plugins.event.it.Event;
import com.telsanex.common.frame.plugins.handler.it.AbstractHandler;

import java.util.Map;
import java.util.Properties;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.configuration.XMLConfiguration;

public abstract  class ProxyAsService extends AbstractService{
	
	protected Properties initProperties=new Properties();
	
	/**
	 * The wrapped service is assigned after the superclass constructor has run, so that
	 * constructor does not see a wrapped instance yet.
	 */
	public ProxyAsService(AbstractService as){
		this.as=as;
	}
	protected AbstractService as;

	public abstract void init(Properties initProperties);
	//-------------------------------------------- proxy method
	public void addEvent(Event e) {
		as.addEvent(e);
	}

	public void addHandler(AbstractHandler handler) {
		as.addHandler(handler);
	}

	/**
	 * Returns a clone of the wrapped service, not of this proxy.
	 */
	public Object clone() throws CloneNotSupportedException {
		return as.clone();
	}

	/**
	 * Equality is decided by the wrapped service, so a proxy compares the way its wrapped instance
	 * would.
	 */
	public boolean equals(Object obj) {
		return as.equals(obj);
	}

	public void finalyDo() {
		as.finalyDo();
	}

	public AbstractExcuter getExcuter() {
		return as.getExcuter();
	}

	public Map getInits() {
		return as.getInits();
	}

	public String getLoacalEncoding() {
		return as.getLoacalEncoding();
	}

	public int getMaxEntitys() {
		return as.getMaxEntitys();
	}

	public String getOutEncoding() {
		return as.getOutEncoding();
	}

	public ParaMeterBean getParaMeterBean() {
		return as.getParaMeterBean();
	}

	public String getServicedisPlayname() {
		return as.getServicedisPlayname();
	}

	public String getServiceName() {
		return as.getServiceName();
	}

	public boolean needconvertOutEncoding() {
		return as.needconvertOutEncoding();
	}

	public void removeEvent(Class e) {
		as.removeEvent(e);
	}

	public void removeHandler(Class hander) {
		as.removeHandler(hander);
	}

	public void setExcuter(AbstractExcuter excuter) {
		as.setExcuter(excuter);
	}

	public void setInits(Map inits) {
		as.setInits(inits);
	}

	public void setMaxEntitys(int maxEntitys) {
		as.setMaxEntitys(maxEntitys);
	}

	public void setOutEncoding(String outEncoding) {
		as.setOutEncoding(outEncoding);
	}

	public void setParaMeterBean(ParaMeterBean paraMeterBean) {
		as.setParaMeterBean(paraMeterBean);
	}

	public void setServicedisPlayname(String servicedisPlayname) {
		as.setServicedisPlayname(servicedisPlayname);
	}

	public void setServiceName(String serviceName) {
		as.setServiceName(serviceName);
	}

	/**
	 * Parsing and result rendering follow the wrapped service's rules, so a proxy reads and writes
	 * documents exactly as the wrapped service does.
	 */
	protected DynaBean parseParas(XMLConfiguration doc) throws PosonException {
		return as.parseParas(doc);
	}

	protected String parseResult(DynaBean outBean) throws PosonException {
		return as.parseResult(outBean);
	}

}
