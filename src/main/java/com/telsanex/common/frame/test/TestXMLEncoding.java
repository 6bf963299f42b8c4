/*
 * Experiments with Chinese text in XML parsing by passing GB2312 or platform-encoded bytes as
 * ISO-8859-1 characters and decoding them back. TestEcoding compares XMLConfiguration and dom4j on
 * such text, and createXML builds a dom4j document from transcoded strings. main serializes that
 * document and reloads it.
 */
package com.telsanex.common.frame.test;

import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class TestXMLEncoding {

	public TestXMLEncoding() throws DocumentException {

	}
	public void TestEcoding(){
		StringBuffer sb=new StringBuffer("<?xml version=\"1.0\" encoding=\"GB2312\" standalone=\"yes\"?>");
		sb.append("<Collection>");
		sb.append("中国人</Collection>");
		try{
		XMLConfiguration cfg = new XMLConfiguration();
		// ISO-8859-1 maps each byte from 0 to 255 to one char, so the GB2312 bytes survive as
		// chars and the reverse conversion below restores the text.
		Reader reader = new StringReader(new String(sb.toString().getBytes("GB2312"), "ISO_8859-1")) ;
		
		cfg.load(reader);
		
		System.out.println("aaa.."+new String(((String)cfg.getRootNode().getValue()).getBytes("ISO-8859-1"),"GB2312"));
		
		
		Document doc = DocumentHelper.parseText(sb.toString());
		Document doc1 = DocumentHelper.parseText(new String(sb.toString().getBytes("GB2312"), "ISO_8859-1")) ;
		
		System.out.println(doc.getRootElement().getText());
		System.out.println(doc1.getRootElement().getText());
		System.out.println(new String(doc1.getRootElement().getText().getBytes("ISO-8859-1"),"GB2312"));
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	public Document createXML() throws UnsupportedEncodingException {
		String aaa = "中国人";
		// getBytes() uses the platform default charset, so aa2 equals aaa only when that default
		// decodes the same as GBK.
		String aa1 = new String(aaa.getBytes(), "ISO-8859-1");
		String aa2 = new String(aa1.getBytes("ISO-8859-1"), "GBK");

		String bbb = "亚洲人";
		String bb1 = new String(bbb.getBytes(), "ISO-8859-1");
		String ddd = "地球人";
		System.out.println("aaa=" + aaa + ",aa1=" + aa1 + ",aa2=" + aa2
				+ ",bbb=" + bbb + ",bb1=" + bb1);
		Document document = DocumentHelper.createDocument();
		document.addDocType("111", "22", "333");
		// This only adds an XML comment containing the text; it does not set the standalone
		// declaration.
		document.addComment("standalone=\"yes\"");
		Element root = document.addElement("root");
		Element e1 = root.addElement("zhongguoren");
		e1.addText(aa1);
		Element e2 = root.addElement("yazhouren");
		e2.addText(aa2);
		return document;
	}

	public static void main(String[] args) {
		try {
			
			TestXMLEncoding test = new TestXMLEncoding();
			test.TestEcoding();
			Document doc = test.createXML();
			String str = doc.asXML();
			System.out.println(str);
			XMLConfiguration cof = new XMLConfiguration();
			cof.setEncoding("UTF-8");
			
			Reader reader = new StringReader(str);
			try {
				cof.load(reader);
			} catch (ConfigurationException e) {
				e.printStackTrace();
			}
			
			// Chars outside ISO-8859-1 become '?' in getBytes, so only text that went in as one
			// char per byte survives decoding as GBK.
			System.out.println(new String(str.getBytes("ISO-8859-1"),"GBK"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
