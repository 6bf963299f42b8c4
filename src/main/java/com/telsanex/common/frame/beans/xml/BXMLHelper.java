/*
 * Serialises a DynaBeanPoson into a gb2312 XML string by creating one BXMLWrapper per declared
 * property and letting each wrapper append its own elements. toAppOutString and toAppInString
 * write identical output under an appRoot element. toAppOutStringWithPrefix uses the prefixed
 * wrappers under FRM__appRoot and can add an AppOutSet and message section. Each wrapper receives
 * a null context.
 */
package com.telsanex.common.frame.beans.xml;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;

import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

/**
 * @Description: BXML 帮助工具类
 */
public class BXMLHelper {
	private static Logger logger = Logger.getLogger(BXMLHelper.class);
	private BXMLHelper(){}
	/**
	 * @param bean
	 * @return
	 * @throws PosonException
	 * @see 按照new bxml appOut规范进行串的拼装
	 */
	public static String toAppOutString(DynaBeanPoson bean)throws PosonException {
		StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?>");
		WriteUtil.appendNodeStart(sb, "appRoot");
		// A null bean produces just an empty appRoot element after the header.
		if(bean!=null){
			DynaProperty dps[] =bean.getDynaClass().getDynaProperties();
			for(int i=0;i<dps.length;i++){
				// Properties are written in the order the dyna class returns them, with each
				// wrapper chosen by WrapperFactory from the property's type.
				BXMLWrapper bw = WrapperFactory.createCRMWrapper((AbstractDynaClassProperty)dps[i]);
				bw.write(sb, null, bean);
			}
		}
		WriteUtil.appendNodeEnd(sb, "appRoot");
		return sb.toString();
	}
	
	/**
	 * @param bean
	 * @return
	 * @throws PosonException
	 * @see 按照new bxml appOut规范进行串的拼装
	 */
	public static String toAppOutStringWithPrefix(DynaBeanPoson bean)throws PosonException {
		StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?>");
		WriteUtil.appendNodeStart(sb, "FRM__appRoot");
		boolean isEntity = false;
		DynaBeanPoson entity = bean;
		// The entity instance is used only when it holds an AppOutSet bean. In that case its
		// properties, not the outer bean's, are written inside FRM__AppOutSet2, and the outer bean
		// supplies the message section.
		if(bean.findEntityInstance()!=null&&
				bean.findEntityInstance().getSingerDynaBeanByValuename("AppOutSet")!=null){
			entity= bean.findEntityInstance();
			isEntity = true;
			sb.append("<").append("FRM__AppOutSet2").append(" alias=\"AppOutSet\">");
		}
		
		if(entity!=null){
			DynaProperty dps[] =entity.getDynaClass().getDynaProperties();
			for(int i=0;i<dps.length;i++){
				BXMLWrapper bw = WrapperFactory.createCRMWrapperWithPrefix((AbstractDynaClassProperty)dps[i]);
				bw.write(sb, null, entity);
			}
		}
		
		if(isEntity){
			// The message content is escaped for XML, while the message code is appended as it
			// stands. Each element carries an alias attribute giving its unprefixed name.
			sb.append("</").append("FRM__AppOutSet2").append(">")
			.append("<").append("FRM__message2").append(" alias=\"message\">")
				.append("<").append("FRM__").append("code alias=\"code\">")
				.append(bean.getMessageCode())
				.append("</").append("FRM__").append("code>")
				.append("<").append("FRM__").append("content alias=\"content\">")
				.append(StringEscapeUtils.escapeXml(bean.getMessageContent()))
				.append("</").append("FRM__").append("content>")
			.append("</").append("FRM__message2").append(">");
		}
		
		WriteUtil.appendNodeEnd(sb, "FRM__appRoot");
		return sb.toString();
	}
	
	/**
	 * @param bean
	 * @return
	 * @throws PosonException
	 * @see 按照new bxml appIn规范进行串的拼装
	 */
	public static String toAppInString(DynaBeanPoson bean)
					throws PosonException {
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?>");
		WriteUtil.appendNodeStart(sb, "appRoot");
		// Same body as toAppOutString; the two differ only in which specification their callers
		// follow.
		if (bean != null) {
			DynaProperty dps[] = bean.getDynaClass().getDynaProperties();

			for (int i = 0; i < dps.length; i++) {
				BXMLWrapper bw = WrapperFactory
						.createCRMWrapper((AbstractDynaClassProperty) dps[i]);
				bw.write(sb, null, bean);
			}
		}
		WriteUtil.appendNodeEnd(sb, "appRoot");
		return sb.toString();
	}
	
	/**
	 * @param args
	 */
	public static void main(String[] args) {}
}
