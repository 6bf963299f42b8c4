/*
 * Wraps a commons-beanutils DynaBean whose class is the framework's DynaClass, forwarding the
 * DynaBean interface and adding lookups by property name or alias. Basic properties hold value
 * arrays readable as strings, and non-basic ones hold arrays of nested beans. The single-value
 * helpers return the first element or null. setValueByJaveBean fills the bean from a JavaBean by
 * reflection, recursing into nested beans. The message helpers read the code and content of a
 * nested message bean, where a code of "0" means success.
 */
package com.telsanex.common.frame.beans;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.RunningException;
import com.telsanex.common.log.LoggerHelper;

import java.io.Serializable;
import java.lang.reflect.Array;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.beanutils.PropertyUtils;

public class DynaBeanPoson implements DynaBean,Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Receives every DynaBean call; the name and alias helpers cast its class to the framework
	 * DynaClass, so it must be one.
	 */
	private DynaBean dynaBean;
	

	/**
	 * Unlike setValueByName, a null value array is passed on to the property rather than ignored.
	 */
	public void setValueByAliasName(String aliasName,Object[] value)
		 throws PosonException {
		
		
		DynaClass dynaClass=(DynaClass)dynaBean.getDynaClass();
		dynaClass.findPropertyByAliasName(aliasName).setValue(dynaBean, value);
	}
	
	public void setValueByName(String name,Object[] value)
		throws PosonException {
		// A null array is ignored, leaving any current value in place.
		if(value == null){
			return;
		}
		DynaClass dynaClass=(DynaClass)dynaBean.getDynaClass();
		dynaClass.findProperty(name).setValue(dynaBean, value);
	}	
	/**
	 * 对应的java对象值得赋值过程：
	 * 1。 实现了从java复杂对象中将基础类型的数据和字符类型的数据赋值
	 * 2。 实现了从java复杂对象中数组的赋值
	 * 注： java复杂对象中基础属性的数据赋值，最终到dynaBean对象中都会变成String类型 。
	 * 
	 */
	public void setValueByJaveBean(Object o)
		throws PosonException {
		if(o == null){
			return;
		}
		DynaClass dyClass = this.getDynaClassPoson();
		try{
			DynaProperty[] pps = dyClass.getDynaProperties();
			if(pps == null || pps.length <= 0) {
				return ;
			}
			for(int i=0;i<pps.length; i++)
			{
				String pname = pps[i].getName();
				Object value = null;
				// A property missing from the JavaBean, or one whose getter fails, is skipped just
				// like a null value.
				try{
			
					value = PropertyUtils.getProperty(o, pname);

				}catch(Exception e){
		               
				}
				if(value == null) continue;
				if(pps[i] instanceof BasicHandler)
				{
					BasicHandler bh = (BasicHandler)pps[i];
					// Every element becomes its String.valueOf text, so int[]{1,2} is stored as
					// {"1","2"} and a null element becomes "null".
					if(value.getClass().isArray()) {
						int vlen = Array.getLength(value);
						String[] vstr = new String[vlen];
						//转型
						for(int s=0; s<vlen; s++)
						{
							vstr[s] = String.valueOf(Array.get(value, s));
						}

						bh.setValue(this, vstr);
					}
					else {						
						// A scalar is wrapped as a one-element string array.
						bh.setValue(this, new Object[]{String.valueOf(value)});
					}
				}
				else if(pps[i] instanceof NoBasicProperty)
				{
					NoBasicProperty nh = (NoBasicProperty)pps[i];
					if(value.getClass().isArray()) {
						// Each element is converted by a recursive call on a new instance of the
						// property's value class.
						Object[] va = (Object[])value;
						DynaBeanPoson da[] = new DynaBeanPoson[va.length];
						//转型
						for(int s=0; s<va.length; s++)
						{
							da[s] = nh.getValueClass().newInstancePoson();	
							da[s].setValueByJaveBean(va[s]);
						}

						nh.setDynaBeanValues(this, da);
					}
					else {
						// A single nested object becomes a one-element array of nested beans.
						DynaBeanPoson dss = nh.getValueClass().newInstancePoson();
						dss.setValueByJaveBean(value);
						nh.setDynaBeanValues(this, new DynaBean[]{dss});
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RunningException("10600001","给bean用javabean对象赋值时候发生运行时错误",e);
		}
	}
	
	/**
	 * mustread:当条件为非String类型的数据使用该方法，得到的是具体类型数据。
	 * */
	public Object[] getValueByAliasName(String aliasName)
		throws PosonException {
		DynaClass dynaClass=(DynaClass)dynaBean.getDynaClass();
		return dynaClass.findPropertyByAliasName(aliasName).getValues(dynaBean);
	}
	/**
	 * 得到String类型的value
	 * @param aliasName  别名
	 * @return String类型的值
	 * @throws PosonException
	 */
	public String[] getStringValueByAliasName(String aliasName)
	throws PosonException {
		DynaClass dynaClass=(DynaClass)dynaBean.getDynaClass();
		AbstractDynaClassProperty p = dynaClass.findPropertyByAliasName(aliasName);
		// Returns null when the alias lookup yields nothing or when the property holds nested
		// beans instead of basic values.
		if(p==null){
			return null;
		}
		if(p instanceof BasicHandler){
			return ((BasicHandler)dynaClass.findPropertyByAliasName(aliasName)).getStringValues(dynaBean);
		}
		return null;
	}
	
	
	/**
	 * Same rules as the alias version, keyed by property name.
	 */
	public String[] getStringValueByName(String name)
	throws PosonException {
		DynaClass dynaClass=(DynaClass)dynaBean.getDynaClass();
		AbstractDynaClassProperty p = dynaClass.findProperty(name);
		if(p==null){
			return null;
		}
		if(p instanceof BasicHandler){
			return ((BasicHandler)p).getStringValues(dynaBean);
		}
		return null;
	}
	/**
	 * Gives the same result as getSingerValueByName: the first string value, or null.
	 */
	public String getSingerStringValueByName(String name)
	throws PosonException {
	   String [] s =getStringValueByName(name);
	   if(s!=null && s.length>0){
		   return s[0];
	   }
	   return null;
	}	

	/**
	 * 根据属性别名得到第一个值
	 * @param aliasName 别名
	 * @return
	 * @throws PosonException
	 */
	public String getSingerValueByAliasName(String aliasName)
	throws PosonException {
	   String [] s =getStringValueByAliasName(aliasName);
	   if(s!=null && s.length>0){
		   return s[0];
	   }
	   return null;
	}
	public String getSingerValueByName(String name)
	throws PosonException {
	   String [] s =getStringValueByName(name);
	   if(s!=null && s.length>0){
		   return s[0];
	   }
	   return null;
	}
	
	public DynaBean[] getDynaBeanValueByAliasName(String aliasName)
	throws PosonException {
		DynaClass dynaClass=(DynaClass)dynaBean.getDynaClass();
		AbstractDynaClassProperty p = dynaClass.findPropertyByAliasName(aliasName);
		// Null for a basic property; a lookup yielding null also gives null, since instanceof is
		// false for null.
		if(p instanceof NoBasicProperty){
			return ((NoBasicProperty)dynaClass.findPropertyByAliasName(aliasName)).getDynaBeanValues(dynaBean);
		}
		return null;
	}


	public DynaBean[] getDynaBeanValueByname(String name)
	throws PosonException {
		DynaClass dynaClass=(DynaClass)dynaBean.getDynaClass();
		AbstractDynaClassProperty p = dynaClass.findProperty(name);
		if(p instanceof NoBasicProperty){
			return ((NoBasicProperty)p).getDynaBeanValues(dynaBean);
		}
		return null;
	}	
	
	/**
	 * 得到实体的第一个子实体
	 * @param name
	 * @return
	 * @throws PosonException
	 */
	public DynaBeanPoson getSingerDynaBeanByValuename(String name) throws PosonException{
		// The cast assumes nested values are DynaBeanPoson instances, as setValueByJaveBean and
		// copyPropertys create them.
		DynaBean[] beans = getDynaBeanValueByname(name);
		if(beans!=null && beans.length>0){
			return (DynaBeanPoson)beans[0];
		}
		return null;
	}
	
	public DynaBeanPoson getSingerDynaBeanByValueAliasName(String aliasName)  throws PosonException{
		DynaBean[] beans = getDynaBeanValueByAliasName(aliasName);
		if(beans!=null && beans.length>0){
			return (DynaBeanPoson)beans[0];
		}
		return null;
	}
	
	/**
	 * 得到自己的entity对象
	 * @return
	 */
	public DynaBeanPoson findEntityInstance() throws PosonException{
		
		DynaClass dclass= this.getDynaClassPoson();
		// Only a FrameDynaClass names the entity property, through getRpname; any other class
		// throws ASException 10600002.
		if(dclass instanceof FrameDynaClass){
			FrameDynaClass frameClass=(FrameDynaClass)dclass;
			return getSingerDynaBeanByValuename(frameClass.getRpname());
		}else{
			throw new ASException("10600002", "DynaClass 不是可匹配的类型" ,null);
		}
	}
	
	/**
	 * 用给定的DynaBean构造
	 *
	 */
	public DynaBeanPoson(DynaBean dynaBean){
		// The wrapped bean is used as given; its DynaClass decides which properties exist.
		this.dynaBean=dynaBean;
	}
	
	/**
	 * @param dynaBean set to a private property
	 */
	public void setDynaBean(DynaBean dynaBean) {
		this.dynaBean = dynaBean;
	}

	
	
	public boolean contains(String name, String key) {
		return dynaBean.contains(name,key);
	}
	
	public Object get(String name, int index) {
		return dynaBean.get(name, index);
	}

	public Object get(String name, String key) {
		return dynaBean.get(name, key);
	}

	public Object get(String name) {
		return dynaBean.get(name);
	}

	public org.apache.commons.beanutils.DynaClass getDynaClass() {
		return dynaBean.getDynaClass();
	}

	/**
	 * Cast views of the same class: the first for framework lookups, the second when it is a
	 * FrameDynaClass; any other class raises ClassCastException.
	 */
	public DynaClass getDynaClassPoson() {
		return (DynaClass)dynaBean.getDynaClass();
	}
	public FrameDynaClass getDynaClassFrame() {
		return (FrameDynaClass)dynaBean.getDynaClass();
	}	

	public void remove(String name, String key) {
		dynaBean.remove(name, key);
	}

	public void set(String name, int index, Object value) {
		dynaBean.set(name, index, value);
	}

	public void set(String name, Object value) {
		try{
			dynaBean.set(name, value);
		}catch(RuntimeException ex){
			throw ex;
		}
	}
	public void set(String name, String key, Object value) {
		dynaBean.set(name, key, value);
	}
	
	
	public DynaBeanPoson getMessageBean() throws PosonException{
		// The message bean is the first nested bean of the property named message.
		return getSingerDynaBeanByValuename("message");
	}
	
	public boolean isopOk() throws PosonException{
		DynaBeanPoson mes=getMessageBean();
		// Success means the message bean's code alias reads exactly "0"; a null code gives false.
		return "0".equals(mes.getSingerValueByAliasName("code"));
	}
	
	public String getMessageCode() throws PosonException{
		DynaBeanPoson mes=getMessageBean();
		return mes.getSingerValueByAliasName("code");
	}
	
	public String getMessageContent() throws PosonException{
		DynaBeanPoson mes=getMessageBean();
		return mes.getSingerValueByAliasName("content");
	}
	
	/**
	 * IBSS错误代码解析
	 * 
	 * @return
	 * @throws PosonException
	 */
	public String getIBSSResultcode() throws PosonException{
		return getSingerValueByAliasName("resultcode");
	}
	
	/**
	 * IBSS错误原因
	 * @return
	 * @throws PosonException
	 */
	public String getIBSSReason() throws PosonException{
		return getSingerValueByAliasName("reason");
	}

	/**
	 * 功能:重写判断实体是否相等的函数
	 * mustread:目前该等于判断是直接的地址判断，Object的默认实现。
	 */
	public boolean equals(Object obj) {
		return super.equals(obj);
	};
	
	/**
	 * 解析该的方法，已经实现了解析过程。
	 */
	public String toString(){
		// Starts with Object's identity text, then the LoggerHelper dump inside Root tags; a
		// failure during the dump is appended as text instead of thrown.
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append("\n detail :\n");
		sb.append("<Root>");
		try {
			LoggerHelper.log(sb, this);			
		}catch(Throwable e ){			
			sb.append(LoggerHelper.logError(e));			
		}
		sb.append("</Root>");
		return sb.toString();
	}
	
	/**
	 * Same dump without the identity prefix, using LoggerHelper's no-number-start variant.
	 */
	public String toStringWithNoNumberStart(){
		StringBuffer sb = new StringBuffer();
		sb.append("<Root>");
		try {
			LoggerHelper.logWithNoNumberStart(sb, this);			
		}catch(Throwable e ){			
			sb.append(LoggerHelper.logError(e));			
		}
		sb.append("</Root>");
		return sb.toString();
	}
	
	
}
