/*
 * Wraps a request for an IBPC call in a gb2312-declared XML envelope. The inherited parse turns
 * the parameters into a document. Its original root is moved under Business/SendData, and a
 * BaseInfo sibling is filled from area configuration, a key from KeyGenerator and the area code.
 * The result is serialized into a TypedString. main is a standalone dom4j experiment.
 */
package com.telsanex.common.frame.it.type.ibpc;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.type.tuxedu.imp.WtcTuxeduImp;
import com.telsanex.common.util.dbUtil.ecs.KeyGenerator;

import java.io.IOException;

import org.apache.commons.beanutils.DynaBean;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;

import weblogic.wtc.jatmi.TypedString;

/**
 * IBPC 代理类：把请求报文包装成 gb2312 编码的 Business/BaseInfo/SendData 结构
 */

public class 	TuxedoIbpcProxyGb_2312 extends WtcTuxeduImp implements IbpcType
{
	/**
	 * Adds a child element to BaseInfo. Its text is the area config value for cfgKey, or the
	 * default that IbpcUtils gives for that key when none is configured.
	 */
	private void addIbpcElement(Element baseInfo,String name,String cfgKey)
	{
		Element e1 = baseInfo.addElement(name);
		String v = this.getExecuter().getAreaCfg(cfgKey,com.telsanex.common.frame.it.type.ibpc.IbpcUtils.getDefaultValue(cfgKey));
		e1.setText(v);
	}
	
	public Object parseParas(DynaBean paras) throws PosonException 
	{
		Document parasDoc = parse(paras);
		// The encoding set here only changes the XML declaration that asXML writes at the top of
		// the output.
		parasDoc.setXMLEncoding("gb2312");
		
		Element oldRoot = parasDoc.getRootElement();
		
		// A dom4j document holds one root, so the old root must be detached before Business can
		// become the new root.
		parasDoc.remove(oldRoot);
		//加入Business标签
		Element business = parasDoc.addElement("Business");
		//加入BaseInfo标签
		Element baseInfo = business.addElement("BaseInfo");
	
		// Children are serialized in the order they are added, so these calls fix the element
		// order inside BaseInfo.
		addIbpcElement(baseInfo,"ActCode","ibsPro.ActCode");
		addIbpcElement(baseInfo,"ProdCode","ibsPro.ProdCode");
		addIbpcElement(baseInfo,"Sync","ibsPro.Sync");
		addIbpcElement(baseInfo,"SysType","ibsPro.SysType");
		addIbpcElement(baseInfo,"SourceCode","ibsPro.SourceCode");
		addIbpcElement(baseInfo,"TaskCode","ibsPro.TaskCode");
		//ReqCode
		String vid = KeyGenerator.getInstance().getIbpcKey();
		Element e1 = baseInfo.addElement("ReqCode");
		e1.setText(vid);
		//TargetCode
		Element e2 = baseInfo.addElement("TargetCode");
		e2.setText(com.telsanex.common.util2.StringUtil.handleNULL(getExecuter().getAs().getCAreaCode()));
		
		Element sendData = business.addElement("SendData");
		
		// This add works only because oldRoot was detached above; dom4j rejects a node that still
		// has a parent.
		sendData.add(oldRoot);
		
		TypedString in = new TypedString(parasDoc.asXML());
		
		
		return in;
		
	}
	
	public static void main(String[] args)
	{
		Document doc = DocumentHelper.createDocument();
		doc.setXMLEncoding("gb2312");
		doc.addProcessingInstruction("sss", "ddd");
		doc.addDocType("ss1","ss2","ss3");
		
		
		
		XMLWriter ss = new XMLWriter();
		
		try { 
			Element etest1 = doc.addElement("test1");
			etest1.addElement("test2");
			etest1.setText(" first node value ");
			System.out.println(doc.asXML());
			doc.remove(etest1);
			Element e2root = doc.addElement("basic");
			e2root.add(etest1);
			Element newNode = e2root.addElement("newNode");
			Element newNode2 = newNode.addElement("newNode2");
			newNode2.setText("newNode2 value");
			ss.writeOpen(doc.getRootElement());
			System.out.println(ss.toString());
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		
	}
	
}
