/*
 * Test-mode proxy that answers requests without calling any interface. It applies input defaults
 * and fires before events and handlers from its own lists. When no handler returns output, it
 * builds an instance of the output entity class, lets each property set a test value, and wraps
 * the result with an OK message. After events then fire; failures fire the exception events and
 * are rethrown as ASException AS0001. The finally block runs finalyDo and destroys this object's
 * executer, and init does nothing.
 */
package com.telsanex.common.frame.it.control.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.plugins.event.it.EventEntity;
import com.telsanex.common.frame.tool.CommonDynaBeanHandler;
import com.telsanex.common.frame.util.CommonStaticValue;
import com.telsanex.common.log.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.beanutils.DynaBean;

public class TestService extends ProxyAsService {
	
	public TestService(AbstractService as) {
		super(as);
		
	}

	@Override
	public void init(Properties initProperties) {
		
	}

	/**
	 * Produces a result filled with test values instead of calling the real interface.
	 */
	@Override
	public DynaBeanPoson execute(DynaBean inBean) throws PosonException {
		EventEntity e=new EventEntity();
		DynaBeanPoson outBean=null;
		// Defaults are applied before any event or handler sees the input bean.
		CommonDynaBeanHandler.setDefaultValueIfNotNull(inBean);
		List events=new ArrayList();
		// These are the proxy's own inherited lists, not the wrapped service's; addEvent and
		// addHandler calls made through the proxy land on the wrapped service instead.
		if(this.events!=null){
			events.addAll(this.events);
		}
		List handlers=new ArrayList();
		if(this.handlers!=null){
			handlers.addAll(this.handlers);
		}
		try {
			e.setAs(this);
			e.setAsInBean(inBean);
			//前置事件处理
			beforeEvents(events,e);
			//执行handler 处理handler返回是否有效，以及出参数
			DynaBeanPoson rsOutBean=excuteHandlers(handlers,inBean);
			if(rsOutBean==null){

				//如果javascript没有处理那么开始进入test 流程。
				 //离开JS处理 进入JAVA处理
				  NoBasicProperty nb=((NoBasicProperty)getParaMeterBean()
								.getOut().findEntityProperty());
				  DynaClass outClass=nb.getValueClass();
					 if(AppLogger.getLoggerByClass(AbstractService.class).isInfoEnabled()){
						 AppLogger.getLoggerByClass(AbstractService.class).info("running in test modle ...");
					 }

						  outBean=outClass.newEntityInstance();
						  AbstractDynaClassProperty[]  aps=(AbstractDynaClassProperty[])outClass.getDynaProperties();
					    	// Every property of the output class gets a chance to place its test
					    	// value on the fresh entity.
					    	for(int i=0;i<aps.length;i++){
					    		aps[i].setTestValueIfNull(outBean);
					    	}
					    if(AppLogger.getLoggerByClass(AbstractService.class).isDebugEnabled()){
					    	AppLogger.getLoggerByClass(AbstractService.class).debug("解析接口返回结果成功!");
					    }

					rsOutBean=getParaMeterBean().getOut().newInstancePoson();
					nb.setDynaBeanValues(rsOutBean,new DynaBean[]{outBean});
					
					  DynaBeanPoson mBean=CommonStaticValue.getAppMessageOk();
					rsOutBean.set("message", new DynaBeanPoson[]{mBean});	

			}
			e.setAsOutBean(rsOutBean);
			afterEvents(events,e);
			
			return rsOutBean;
		}
		catch (Exception e1) {
			e.setException(e1);
			this.exceptionEvents(events,e);
			AppLogger.getLoggerByClass(AbstractService.class).error(e1.getMessage(),e1);
			throw new ASException("AS0001", e1.getMessage(),e1);
		}finally{
			finalyDo();
			// Destroys this proxy's inherited executer field, not the one reached through
			// getExcuter.
			excuter.destroy();
		}

	}

}
