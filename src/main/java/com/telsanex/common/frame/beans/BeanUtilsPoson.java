/*
 * Copies property values from a dynamic bean into a plain JavaBean and between two dynamic beans,
 * and renders a dynamic bean as XML text. The dynamic-to-dynamic copy pairs properties by name or
 * alias according to one of four type constants. It copies basic values as arrays and rebuilds
 * nested beans recursively with the same type. Failures in either copy are wrapped in
 * ConfigException code 10600005.
 */
package com.telsanex.common.frame.beans;

import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.log.LoggerHelper;
import com.telsanex.common.util2.StringUtil;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public abstract class BeanUtilsPoson {

	public static final Logger log = Logger.getLogger(BeanUtilsPoson.class);
	/**
	 * Type codes for the four-argument copy: the first word names the source key used, the second
	 * the lookup applied in the destination class.
	 */
	public static final int CopyTypeOf_srcName_desAlias=1;
	public static final int CopyTypeOf_srcAlias_desAlias=2;
	public static final int CopyTypeOf_srcName_desName=3;
	public static final int CopyTypeOf_srcAlias_desName=4;
	
	public static void copyPropertys(Object javabean ,DynaBean dynaBean) 
		throws ConfigException {
		try{
		
			// The cast assumes every property of the bean's class is an AbstractDynaClassProperty.
			AbstractDynaClassProperty[] cdpp=(AbstractDynaClassProperty[]) dynaBean.getDynaClass().getDynaProperties();
			for(int j=0;j<cdpp.length;j++){
				String proName=cdpp[j].getName();
				// Array properties receive the whole value array; single properties receive only
				// the first element, or null when there is none.
				if(cdpp[j].isArray()){
					BeanUtils.setProperty(javabean,proName,cdpp[j].getValues(dynaBean));
				}else{
					Object[] ob=(Object[])cdpp[j].getValues(dynaBean);
					if(ob==null||ob.length==0)
						BeanUtils.setProperty(javabean,proName,null);
					else
						BeanUtils.setProperty(javabean,proName,ob[0]);
				}
			}
			
		}catch(Exception e){
			throw new ConfigException("10600005","从dynabean中copy属性数据给javabean得时候发生错误:"+e.getMessage(),e);
		}
	}
	
	/***
	 * 根据输入得类型进行copy工作（请参见常量说明）:
	 * 1。源name对应目标alias得copy
	 * 2。源alias对应目标alias得copy
	 * 3。源name对应目标name得copy
	 * 4。源alias对应目标name得copy
	 * 
	 * @param des
	 * @param src
	 * @param type
	 * @throws ConfigException
	 */
	public static void copyPropertys(DynaBeanPoson des, DynaBeanPoson src,int type) 
		throws ConfigException {
		try{
			AbstractDynaClassProperty[] srcs=(AbstractDynaClassProperty[])src.getDynaClass().getDynaProperties();
			for(int j=0;j<srcs.length;j++){
				String srcname=null;
				AbstractDynaClassProperty desProperty=null;
				try{
			
					// An unknown type leaves desProperty null, so every source property is skipped
					// and only debug lines are logged.
					if(CopyTypeOf_srcName_desAlias==type){//1.源name对应目标alias得copy
						
						srcname=srcs[j].getName();
						desProperty=des.getDynaClassPoson().findPropertyByAliasName(srcname);
						
					}else if(CopyTypeOf_srcAlias_desAlias==type){
						
						srcname=srcs[j].getAlias();
						desProperty=des.getDynaClassPoson().findPropertyByAliasName(srcname);
						
					}else if(CopyTypeOf_srcName_desName==type){
						
						srcname=srcs[j].getName();
						desProperty=des.getDynaClassPoson().findProperty(srcname);
						
					}else if(CopyTypeOf_srcAlias_desName==type){
						
						srcname=srcs[j].getAlias();
						desProperty=des.getDynaClassPoson().findProperty(srcname);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				log.debug("srcproName="+srcname);
				if(desProperty!=null){
					
					log.debug("srcproName="+srcname+",decName="+desProperty.getName());
					if(srcs[j] instanceof BasicHandler){
						Object[] srco=srcs[j].getValues(src);
						// A null source array leaves the destination value untouched rather than
						// clearing it.
						if(srco!=null)
							desProperty.setValue(des,srco);
					}else if(srcs[j] instanceof NoBasicProperty){
						// A nested source is copied only into a nested destination; a basic
						// destination receives nothing.
						if(desProperty instanceof NoBasicProperty){
							DynaBean[] srco=(DynaBean[])srcs[j].getValues(src);
							if(srco!=null){
								NoBasicProperty desp=(NoBasicProperty)desProperty;
								DynaBeanPoson[] desps=new DynaBeanPoson[srco.length];
								for(int n=0;n<desps.length;n++){
									// Each child is a fresh instance of the destination's value
									// class filled by a recursive call, so two source children
									// produce two new destination children.
									desps[n]=desp.getValueClass().newInstancePoson();
									copyPropertys(desps[n],(DynaBeanPoson)srco[n],type);
								}
								((NoBasicProperty)desp).setDynaBeanValues(des,desps);
							}
						}
					}
				}else{
					log.debug("srcproName="+srcname+","+"unfind Des property name");
				}
			}
			
		}catch(Exception e){
			throw new ConfigException("10600005","从src中copy属性数据给des得时候发生错误:"+e.getMessage(),e);
		}
	}
	public static DynaBeanPoson convertXMLtoBean(DynaClass dclass ,String beanXML){
		return null;
	}
	public static String convertDynaBeantoXML(DynaBeanPoson bean){
		StringBuffer sb = new StringBuffer();
		// The XML header names sun.jnu.encoding, falling back to file.encoding and then to gb2312
		// when neither is set.
		String encoding = System.getProperty("sun.jnu.encoding");
		if (StringUtil.isEmpty(encoding))
			encoding = System.getProperty( "file.encoding", "gb2312");
		sb.append("<?xml version=\"1.0\" encoding=\"").append(encoding).append("\" ?>");
		sb.append("<root>");
		LoggerHelper.log(sb, bean);
		sb.append("</root>");
		return sb.toString();
	}
	
	public static void main(String[] args){
		java.util.Properties ppa=System.getProperties();
		ppa.list(System.out);
	}
}
