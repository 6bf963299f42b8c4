/*
 * Prints a bean's properties, one name, display name and type line each. It then prints a block of
 * COL elements that use each property name as both alias and name, with a type looked up in
 * PropertyHelper.ppMapping by the property's Java class name.
 */
package com.telsanex.common.tools.helper;

import com.telsanex.common.frame.beans.PropertyHelper;

import java.beans.PropertyDescriptor;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 描述：xml配置文件自动生成小工具
 */
public abstract class ConfigBuilderHelper {
	
	/**
	 * 描述：自动bean 类的信息
	 * 参数: 
	 * 	@param c 
	 */
	public final static void builderClassPropertyDesc(Object c){
		try{
			// The list also holds the class property from getClass; errors are printed, not
			// rethrown.
			PropertyDescriptor[] oo = PropertyUtils.getPropertyDescriptors(c);
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<oo.length;i++){
				System.out.println(oo[i].getName()+","+oo[i].getDisplayName()+","+oo[i].getPropertyType().getName());
				sb.append("<COL");
				sb.append(" alias=\""+oo[i].getName()+"\"");
				sb.append(" name=\""+oo[i].getName()+"\"");
				sb.append(" type=\""+PropertyHelper.ppMapping.get(oo[i].getPropertyType().getName())+"\"");
				sb.append(" >");
				sb.append("</COL>\n");
			}
			System.out.println(sb.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
	public final static void main(String[] args) {

	}

}
