/*
 * Implements ConfigParser from database records instead of XML. One FrameTbInterfaceConfig row
 * supplies the service code, the executor and parameter-parser class names and the parameter file
 * path. Events, handlers and init parameters are queried by that row's id through CommonService on
 * every call. Event and handler parsing return null when no rows match, whereas parserInit returns
 * an empty map.
 */
package com.telsanex.common.frame.config.it;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.config.proxy.CfgMap;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;
import com.telsanex.common.frame.plugins.event.it.AbstractEvent;
import com.telsanex.common.frame.plugins.event.it.Event;
import com.telsanex.common.frame.plugins.event.it.id.BaseResEventId;
import com.telsanex.common.frame.plugins.handler.it.AbstractHandler;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.frame.util.CommonConfigHelper;
import com.telsanex.common.frame.util.CommonStaticValue;
import com.telsanex.common.util.dbUtil.CommonService;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.it.entity.FrameTbInterfaceConfig;
import com.telsanex.right.it.entity.FrameTbInterfaceEvent;
import com.telsanex.right.it.entity.FrameTbInterfaceEventPara;
import com.telsanex.right.it.entity.FrameTbInterfaceHandler;
import com.telsanex.right.it.entity.FrameTbInterfaceHandlerpara;
import com.telsanex.right.it.entity.FrameTbInterfaceInitPara;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Session;

/**
 * 通过 数据库 读取 配置数据.
 */
public class DbConfig implements ConfigParser {

	public static final Logger log = Logger.getLogger(DbConfig.class);
	/**
	 * 系统配置好的 hibernate 对象..
	 */
	protected FrameTbInterfaceConfig ftc;
	
	public DbConfig(Integer id)
	{
		// Session.load may return an uninitialized proxy; Hibernate.initialize forces the row to
		// be fetched now, so a missing id fails here and the fields stay readable after the
		// session ends.
		Session se=SessionFactory.currentSession();
		ftc=(FrameTbInterfaceConfig) se.load(FrameTbInterfaceConfig.class,id);
		Hibernate.initialize(ftc);
	}
	
	public DbConfig(FrameTbInterfaceConfig ftc)
	{
		this.ftc=ftc;
	}
	
	
	/**
	 * 获取服务执行类, 并设置接口参数解析类
	 */
	public AbstractExcuter getExcuter() throws PosonException {
		// 配置 impl 
		Object o=ReflectUtilPoson.newInstance(ftc.getInterfaceImpclass());
		// The executor class is instantiated and checked first; the parameter parser is only
		// created when the executor is an AbstractExcuter, and is attached to it before returning.
		if( o instanceof AbstractExcuter)
		{
			AbstractExcuter ae=(AbstractExcuter)o;
			Object p=ReflectUtilPoson.newInstance(ftc.getInterfaceParaParserclass());
			if(p instanceof AbstractInterFaceType)
			{
				ae.setInterfaceType((AbstractInterFaceType)p);
				return ae;
			}else{
				throw new ConfigException("10100022", "接口参数解析类类型定义错误 必须实现 InterFaceType 接口", null);
			}
		}else{
			throw new ConfigException("10100021", "接口执行类定义类型错误 必须继承AbstractExcuter ", null);
		}	
	}

	public String getPropertyValue(String name) throws PosonException{
		try {
			// PropertyUtils resolves name as a bean property on the row, so "interfaceCode" reads
			// getInterfaceCode(); non-null values become strings, and a null value or any lookup
			// failure yields null.
			Object value = PropertyUtils.getProperty(ftc,name);
			return value == null ? null : String.valueOf(value);
		} catch (Exception e) {
			
		}
		return null;
	}

	public String getServiceName() {
		return ftc.getInterfaceCode();
	}
	/**
	 * 配置 event
	 * @return
	 */
	public  Event[] parserEvent()throws PosonException
	{
		CommonService cs=new CommonService();
		try {
			List rs=cs.getHibernateTemplate().find(
					"from FrameTbInterfaceEvent where asId=?",
					new Object[] { ftc.getId() });
			if(rs==null || rs.size()==0)
			{
				return null;
			}
			AbstractEvent es[]=new AbstractEvent[rs.size()];
			for(int i=0;i<es.length;i++)
			{
				FrameTbInterfaceEvent ei=(FrameTbInterfaceEvent)rs.get(i);
				Object o=ReflectUtilPoson.newInstance(ei.getEventClass());
				Object id=null;
				// The eventId class is optional; an empty name leaves the event's id null, and a
				// class outside BaseResEventId is rejected with 10100023.
				if(!StringUtil.isEmpty(ei.getEventIdClass()))
				{
				 id=ReflectUtilPoson.newInstance(ei.getEventIdClass());
				}
				if( o instanceof AbstractEvent)
				{
					es[i]=(AbstractEvent)o;
					if(id==null)
					{
						es[i].setBaseResEventId(null);
					}else if(id instanceof BaseResEventId){
						es[i].setBaseResEventId((BaseResEventId)id) ;
					}else{
						throw new ConfigException("10100023", "定义的接口事件 eventId类类型错误 ,没有继承 BaseResEventId 类", null);
					}
					
					// Parameters are matched by the event row's id; rows sharing a paraCode keep
					// the last value, and with no rows setParas is not called.
					List rs1=cs.getHibernateTemplate().find(
							"from FrameTbInterfaceEventPara where appEventId =?",
							new Object[] { ei.getId() });
					if(rs1!=null && rs1.size()>0)
					{
						Map paras=new HashMap(rs1.size());
						for(int j=0;j<rs1.size();j++)
						{
							FrameTbInterfaceEventPara para=(FrameTbInterfaceEventPara)rs1.get(j);
							paras.put(para.getParaCode(), para.getParaValue());
						}
						es[i].setParas(paras);
					}
				}else{
					throw new ConfigException("10100024", "定义的接口 event类类型错误 ,没有继承 AbstractEvent 类", null);
				}
			}
			return es;
		} catch (Exception e) {
			// Any Exception from the block is rethrown under code 10100027 with the cause's
			// message appended.
			throw new ConfigException("10100027","配置接口event类错误:"+e.getMessage(),e);			
		}
	}
	
	public AbstractHandler[] parserHandler() throws PosonException
	{
		CommonService cs=new CommonService();
		try {
			// Only handler rows whose states column is 'SOA' are loaded.
			List rs=cs.getHibernateTemplate().find(
					"from FrameTbInterfaceHandler where asId=? and states='SOA'",
					new Object[] { ftc.getId() });
			if(rs==null || rs.size()==0)
			{
				return null;
			}
			AbstractHandler handlers[]=new AbstractHandler[rs.size()];
			for(int i=0;i<handlers.length;i++)
			{
				FrameTbInterfaceHandler ei=(FrameTbInterfaceHandler)rs.get(i);
				Object o=ReflectUtilPoson.newInstance(ei.getHanderImp());
				if( o instanceof AbstractHandler)
				{
					handlers[i]=(AbstractHandler)o;	
					// Handler parameters are keyed by paraCode, the last duplicate winning;
					// handlers without parameter rows get no setParas call.
					List rs1=cs.getHibernateTemplate().find(
							"from FrameTbInterfaceHandlerpara where handerId =?",
							new Object[] { ei.getId() });
					if(rs1!=null && rs1.size()>0)
					{
						Map paras=new HashMap(rs1.size());
						for(int j=0;j<rs1.size();j++)
						{
							FrameTbInterfaceHandlerpara para=(FrameTbInterfaceHandlerpara)rs1.get(j);
							paras.put(para.getParaCode(), para.getParaValue());
						}
						handlers[i].setParas(paras);
					}
				}else{
					throw new ConfigException("10100024", "定义的接口 handler类类型错误 ,没有继承 AbstractHandler 类");
				}
			}
			return handlers;
		} catch (Exception e) {
			e.printStackTrace();
			log.error("",e);
			// Failures are logged and rethrown as 10100029 with the cause's message.
			throw new ConfigException("10100029","配置接口 handler类类型错误 "+e.getMessage(),e);			
		}
	}
	
	/**
	 * 读取hiberbatne 配置对象
	 * @return
	 * @throws PosonException
	 */
	public Map parserInit() throws PosonException {
		CommonService cs=new CommonService();
		try {
			List rs=cs.getHibernateTemplate().find(
					"from FrameTbInterfaceInitPara where asId=?",
					new Object[] { ftc.getId() });
			if(rs==null || rs.size()==0)
			{
				// No rows yields an empty HashMap rather than a CfgMap.
				return new HashMap(0);
			}
			HashMap inits=new HashMap(rs.size());
			for(int i=0;i<rs.size();i++)
			{
				FrameTbInterfaceInitPara ss=(FrameTbInterfaceInitPara) rs.get(i);
				// Keys are trimmed but values are not, e.g. code " timeout " is stored as
				// "timeout"; a null code raises an exception that ends up as 10100028.
				inits.put(ss.getParaCode().trim(),ss.getParaValue());
			}
			return new CfgMap(inits);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("",e);
			throw new ConfigException("10100028","配置接口 初始化参数错误 "+e.getMessage(),e);			
		}
	}

	public ParaMeterBean parserParaBean() throws PosonException {
		// Joins the ConfigPath name definition with the row's parameter path; replaceFirst
		// collapses only the first "//", so "conf//para//in.xml" becomes "conf/para//in.xml".
		String xmlFileName=NameSpaceDefine.getNameDefine("ConfigPath")+ftc.getInterfaceParaPath();
		xmlFileName=xmlFileName.replaceFirst("//", "/");
		ParaMeterBean pmb=CommonConfigHelper.parserXmlconfig(xmlFileName);
		// The parsed output class is passed through CommonStaticValue.createNewAppOutClass, and
		// the result replaces it on the bean.
		pmb.setOut(CommonStaticValue.createNewAppOutClass(pmb.getOut()));
		return pmb;
	}

}
