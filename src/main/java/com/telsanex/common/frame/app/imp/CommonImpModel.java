/*
 * Supplies a default execute pipeline for application-layer implementations. It looks up a service
 * through the AsFactory singleton using the parser and takes the parser's input bean. It then
 * converts that bean into the service's parameter bean through the convertParas hook, fills
 * defaults, runs the service, and passes the raw result to convertOutBean for shaping. Subclasses
 * must supply the two conversion hooks, and may replace the parser-based lookup.
 */
package com.telsanex.common.frame.app.imp;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.parser.AbstractParser;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.control.util.AsFactory;
import com.telsanex.common.frame.tool.CommonDynaBeanHandler;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 应用层的基层数据结构定义。
 * 规范化了前后端数据的转换过程。
 */
public abstract class CommonImpModel extends BaseImp{

	public static final Logger log = Logger.getLogger(CommonImpModel.class);
	


	/**
	 * func:实现父类的抽象方法： 根据InBean 和 Parser得到OutBean。
	 *      该方法默认实现了全套接口体的处理过程。
	 */
	public DynaBeanPoson execute(AbstractParser parser) throws PosonException {
		AbstractService as = findAsService(parser);
		DynaBeanPoson appInBean =parser.getInBean();
		DynaBeanPoson out = doInterface(as, appInBean);
		return convertOutBean(out, parser);
	}

	/**
	 * 功能：直接运行接口体的方法：
	 *       运行as接口
	 */
	public  DynaBeanPoson doInterface(AbstractService as ,DynaBeanPoson appInBean)
				throws  ConfigException, PosonException{
		DynaBeanPoson in = convertParas(appInBean, as);
		// Runs after convertParas, so the defaulting works on the bean the service will actually
		// receive rather than on the application input.
		CommonDynaBeanHandler.setDefaultValueIfNotNull(in);
		DynaBeanPoson out = as.execute(in);
		// The debug check avoids building the result's toString text, which walks the whole bean
		// through LoggerHelper, when debug logging is off.
		if(log.isDebugEnabled())
			log.debug("dovalidImp's interface result is " + out.toString());
		return out;
	}
	
	abstract public  DynaBeanPoson convertParas(DynaBeanPoson appInBean, AbstractService as) 
							throws PosonException; 
	abstract public  DynaBeanPoson convertOutBean(DynaBeanPoson out, AbstractParser parser) 
							throws PosonException; 
	
	public AbstractService findAsService(AbstractParser parser) 
		throws ConfigException, PosonException{
		return AsFactory.Instance().findAsService(parser);
	}
	/**
	 * Final, unlike the parser overload, so subclasses cannot replace lookup by area init map and
	 * rewrite flag.
	 */
	public final AbstractService findAsService(Map areaInits ,boolean force_Rewrite_config) 
		throws ConfigException, PosonException{

		return AsFactory.Instance().findAsService(areaInits, force_Rewrite_config);
	}
	
		
}
