/*
 * Turns DynaBeans into dom4j XML by letting each property write itself. Every bean's DynaClass
 * must be the framework DynaClass and every property an InterfaceHander, or the casts throw
 * ClassCastException. Element and attribute names mostly come from NameSpaceDefine keys. Each
 * property either writes its input form (buildInXml) or its output form (buildOutXml).
 * convertBeanToXML adds one nesting level: top-level properties are DynaBeanHandlers that supply a
 * nested bean, and that bean is written under an element named after the property. Two other
 * helpers walk the same properties to fill default or test values.
 */
package com.telsanex.common.frame.tool;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.InterfaceHander;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public abstract class CommonDynaBeanHandler {

	
	public static Object convertDynaBeanToJavaBean(DynaBean in){
		
		return null;
	}
	
	/**
	 * Builds a root named by the InterFaceMapping define, carrying a ServiceKey attribute and one
	 * PropertyIn child. Each property appends its input form into that child, in getDynaProperties
	 * order.
	 */
	public static final String buildParaXML(String serverKey,DynaBean dynaBean) throws PosonException{
		String InterFaceMapping=NameSpaceDefine.getNameDefine("InterFaceMapping");
		String PropertyIn= NameSpaceDefine.getNameDefine("PropertyIn");
		Document document=DocumentHelper.createDocument();
		Element IFMe = document.addElement(InterFaceMapping);
		IFMe.addAttribute(NameSpaceDefine.getNameDefine("ServiceKey"), serverKey);
		Element POe = IFMe.addElement(PropertyIn);
		DynaClass cClass = (DynaClass)dynaBean.getDynaClass();
		DynaProperty[] cDpp = cClass.getDynaProperties();
		for(int i = 0;i<cDpp.length;i++){
			InterfaceHander ifh = (InterfaceHander)cDpp[i];
			ifh.buildInXml(dynaBean, POe);
		}
		return document.asXML();
	}
	
	/**
	 * Same shape as buildParaXML, but the child is named by the PropertyOut define and each
	 * property writes its output form.
	 */
	public static final String buildResultXML(String serverKey,DynaBean dynaBean) throws PosonException{
		String InterFaceMapping=NameSpaceDefine.getNameDefine("InterFaceMapping");
		String PropertyOut= NameSpaceDefine.getNameDefine("PropertyOut");
		Document document=DocumentHelper.createDocument();
		Element IFMe = document.addElement(InterFaceMapping);
		IFMe.addAttribute(NameSpaceDefine.getNameDefine("ServiceKey"), serverKey);
		Element POe = IFMe.addElement(PropertyOut);
		DynaClass cClass = (DynaClass)dynaBean.getDynaClass();
		DynaProperty[] cDpp = cClass.getDynaProperties();
		for(int i = 0;i<cDpp.length;i++){
			InterfaceHander ifh = (InterfaceHander)cDpp[i];
			ifh.buildOutXml(dynaBean, POe);
		}
		String str = document.asXML();
		
		return str;
	}
	
	/**
	 * 产生只含应用出口节点的应用Document对象
	 * @param dynaBean
	 * @param serverKey
	 * @throws PosonException
	 */
	public static final Document buildAppOutResultDocument(DynaBean dynaBean,String serverKey) throws PosonException{
		Document document=DocumentHelper.createDocument();
		// The root name here is a literal string, while the child name is looked up through
		// NameSpaceDefine.
		Element IFMe = document.addElement("AppMapping");
		IFMe.addElement(NameSpaceDefine.getNameDefine("AppOut"));
		return document;
	}
	
	/**
	 * The caller chooses the root and container element names. Properties are always written in
	 * their output form.
	 */
	public static final Document buildResultDocument(DynaBean dynaBean,String serverKey,String rootName,String valueName) throws PosonException{
		Document document=DocumentHelper.createDocument();
		Element IFMe = document.addElement(rootName);
		IFMe.addAttribute(NameSpaceDefine.getNameDefine("ServiceKey"), serverKey);
		Element POe = IFMe.addElement(valueName);
		DynaClass cClass = (DynaClass)dynaBean.getDynaClass();
		DynaProperty[] cDpp = cClass.getDynaProperties();
		for(int i = 0;i<cDpp.length;i++){
			InterfaceHander ifh = (InterfaceHander)cDpp[i];
			ifh.buildOutXml(dynaBean, POe);
		}
		return document;
	}
	
	public static final String buildResultXML(DynaBean dynaBean,String serverKey,String rootName,String valueName) throws PosonException{
		return CommonDynaBeanHandler.buildResultDocument(dynaBean, serverKey, rootName, valueName).asXML();
	}
	
	/**
	 * Each property fills its own default when its value is null. An exception from one property
	 * is printed and the loop moves on, so the remaining properties are still filled.
	 */
	public static final void setDefaultValueIfNotNull(DynaBean in){
		DynaClass classi = (DynaClass)in.getDynaClass();
		DynaProperty[] pros = classi.getDynaProperties();
		for(int i = 0;i<pros.length;i++){
			InterfaceHander ifh = (InterfaceHander)pros[i];
			try {
				ifh.setDefaultValueIfNull(in);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Same loop as setDefaultValueIfNotNull, but it fills test values instead of defaults.
	 */
	public static final void setTestValueIfNotNull(DynaBean in){
		DynaClass classi = (DynaClass)in.getDynaClass();
		DynaProperty[] pros = classi.getDynaProperties();
		for(int i = 0;i<pros.length;i++){
			InterfaceHander ifh = (InterfaceHander)pros[i];
			try {
				ifh.setTestValueIfNull(in);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * 根据dynaBean产生xml 到元素parentElement中
	 * @param type
	 * @param beans
	 * @param parentElement
	 */
	public static final void buildDynaBeanXml(String type,DynaBean beans,Element parentElement) throws PosonException{
		// A null bean writes nothing, so the parent element is left unchanged.
		if(beans==null){
			 return ;
		}
		DynaClass dclass = (DynaClass)beans.getDynaClass();
		DynaProperty[] cDpp = dclass.getDynaProperties();
		for(int i=0;i<cDpp.length;i++){
			InterfaceHander ifh = (InterfaceHander)cDpp[i];
			// Any type other than "in" or "out" writes nothing, but each property is still cast.
			if("in".equals(type)){
				ifh.buildInXml(beans, parentElement);
			}else if("out".equals(type)){
				ifh.buildOutXml(beans, parentElement);
			}
		}
	}
	
	public static final void buildDynaBeanInXml(DynaBean beans,Element parentElement) throws PosonException{
		CommonDynaBeanHandler.buildDynaBeanXml("in", beans, parentElement);
	}
	
	public static final void buildDynaBeanOutXml(DynaBean beans,Element parentElement) throws PosonException{
		CommonDynaBeanHandler.buildDynaBeanXml("out", beans, parentElement);
	}
	
	
	/**
	 * For a bean with properties a and b, the result is root/a and root/b. Each element holds the
	 * XML of the nested bean that getSingerDyanBean returns for that property. If the nested bean
	 * is null, its element stays empty, because buildDynaBeanXml returns early.
	 */
	public static final Document convertBeanToXML(DynaBean bean,String rootName,String type) throws PosonException{
		DynaClass dclass = (DynaClass)bean.getDynaClass();
		DynaProperty[] Propertys = dclass.getDynaProperties();
		Document doc = DocumentHelper.createDocument();
		Element root  = doc.addElement(rootName);
		for(int i = 0;i<Propertys.length;i++){
			Element common = root.addElement(Propertys[i].getName());
			if("in".equals(type)){
				CommonDynaBeanHandler.buildDynaBeanInXml(((DynaBeanHandler)Propertys[i]).getSingerDyanBean(bean), common);
			}else if("out".equals(type)){
				CommonDynaBeanHandler.buildDynaBeanOutXml(((DynaBeanHandler)Propertys[i]).getSingerDyanBean(bean), common);
			}
		}
		return doc;
	}
	
	/**
	 * 根据dynabean产生dom到应用出口的 AppOut 节点
	 * @param bean
	 * @throws PosonException
	 */
	public static final Document buildAppOutXml(DynaBean bean) throws PosonException {
		// The four wrappers below differ only in the root name (AppRootName or InterFaceRootName)
		// and the direction ("in" or "out").
		return CommonDynaBeanHandler.convertBeanToXML(bean, NameSpaceDefine.getNameDefine("AppRootName"), "out");
}
	public static final Document buildAppInXml(DynaBean bean) throws PosonException {
		return CommonDynaBeanHandler.convertBeanToXML(bean, NameSpaceDefine.getNameDefine("AppRootName"), "in");
	}
	
	public static final Document buildItOutXml(DynaBean bean) throws PosonException {
		return CommonDynaBeanHandler.convertBeanToXML(bean, NameSpaceDefine.getNameDefine("InterFaceRootName"), "out");
	}
	
	public static final Document buildItInXml(DynaBean bean) throws PosonException {
		return CommonDynaBeanHandler.convertBeanToXML(bean, NameSpaceDefine.getNameDefine("InterFaceRootName"), "in");
	}
	
}
