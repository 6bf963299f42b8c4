/*
 * Wraps a parameter bean in a gb_2312-declared Business XML envelope for forwarding, and parses
 * the XML reply into a result bean. parseParas requires the ibpc.desc.sysid setting and fills
 * BaseInfo from every ibsPro. key in IbpcUtils' defaults. It then nests the source id, the target
 * id and WriteUtil.writeNobasic's rendering of the bean under SendData and forworddata.
 * parseResult streams the reply through the inner handler, which checks the result code before
 * handing the response element to a SoapHandler; the values collected there are copied into the
 * bean by property key.
 */
package com.telsanex.common.frame.it.type.ibpc;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.exception.IBPcException;
import com.telsanex.common.frame.exception.SoapExcepions;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;
import com.telsanex.common.frame.it.type.wsSoap.hd.ElementHandler;
import com.telsanex.common.frame.it.type.wsSoap.hd.SoapHandler;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.util2.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * 代理传送数据类型
 * 目的站点等需要配置在系统参数中：
 * ibpc.sour.sysid
 * ibpc.desc.sysid
 * 
 * xml 文件头声明编码为 gb_2312
 *
 */
public class SoapIbPcProxyTypeGb_2312 extends AbstractInterFaceType implements
		IbpcType {

	private static final Logger log = Logger.getLogger(SoapIbPcProxyTypeGb_2312.class);

	public static final String ibpc_forword = "forworddata";
	public static final String ibpc_soap_body = "soap_body";
	public static final String ibpc_sour_sysid = "sour_sysid";
	public static final String ibpc_desc_sysid = "desc_sysid";
	public static final String ibpc_sour_sysid_value = "WEBIBSS";

	public Object parseParas(DynaBean paras) throws PosonException {
		// Fails with ConfigException when no target id is configured, before any XML is built.
		String descsysId = this.getExecuter().getCfg("ibpc.desc.sysid");
		if (StringUtil.isEmpty(descsysId)) {
			throw new ConfigException("",
					"配置通过省中心 转调的webservice 接口必须配置目标接口id[cfg_code=ibpc.desc.sysid]");
		}
		// Unlike CrmImp2 and IBPCCrm, the declaration reads gb_2312 with no standalone attribute,
		// and ReqCode comes from the defaults table rather than from KeyGenerator.
		StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"");
		sb.append("gb_2312").append("\" ?>");
		WriteUtil.appendNodeStart(sb, "Business");
		WriteUtil.appendNodeStart(sb, "BaseInfo");

		// 按默认参数中 ibsPro. 开头的 key 生成 BaseInfo 子节点
		int length = "ibsPro.".length();
		// Properties iterates in hash order, not insertion order, so the order of BaseInfo
		// children is not fixed. For example, ibsPro.TaskCode becomes a TaskCode element whose
		// value is getAreaCfg with default IN2CHANNEL.
		for (Iterator<Map.Entry<Object, Object>> it = IbpcUtils.Ibpc_BaseInfo_default_value
				.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Object, Object> es = it.next();
			String key = (String) es.getKey();
			if (key.startsWith("ibsPro.") && key.length() > length) {
				String value = getExecuter().getAreaCfg(key,
						IbpcUtils.getDefaultValue(key));
				String name = key.substring(length);
				WriteUtil.appendNodeAndvalue(sb, name, value);
			}
		}

		WriteUtil.appendNodeEnd(sb, "BaseInfo");

		WriteUtil.appendNodeStart(sb, "SendData");

		WriteUtil.appendNodeStart(sb, ibpc_forword);

		WriteUtil.appendNodeAndvalue(sb, ibpc_sour_sysid, getExecuter().getCfg(
				"ibpc.sour.sysid", ibpc_sour_sysid_value));
		WriteUtil.appendNodeAndvalue(sb, ibpc_desc_sysid, descsysId);

		WriteUtil.appendNodeStart(sb, ibpc_soap_body);

		WriteUtil.writeNobasic(0, paras, sb);

		WriteUtil.appendNodeEnd(sb, ibpc_soap_body);
		WriteUtil.appendNodeEnd(sb, ibpc_forword);

		WriteUtil.appendNodeEnd(sb, "SendData");

		WriteUtil.appendNodeEnd(sb, "Business");

		return sb.toString();
	}

	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)
			throws PosonException {

		InputSource is = null;
		// Only String, byte[] and InputStream replies can be parsed; any other type raises
		// SoapExcepions naming its class.
		if (result instanceof String) {
			is = new InputSource(new StringReader((String) result));
		} else if (result instanceof byte[]) {
			is = new InputSource(new ByteArrayInputStream((byte[]) result));
		} else if (result instanceof InputStream) {
			is = new InputSource((InputStream) result);
		} else {
			throw new SoapExcepions(
					"",
					"结构类型不能被解析[resultClass="
							+ result.getClass()
							+ "]！com.telsanex.common.frame.it.type.ibpc.SoapIbPcProxyTypeGb_2312 能够解析的结果参数类型 为 String或者byte[]或者InputStream类型");
		}
		SoapIbPcProxyTypeGb_2312Handler sipt = new SoapIbPcProxyTypeGb_2312Handler(
				returnDefine);

		try {
			XMLReader xr = XMLReaderFactory.createXMLReader();
			// External entities and DTD loading are switched off before parsing, so the reply
			// cannot make the parser fetch outside resources.
			disableExternalEntities(xr);
			sipt.setParser(xr);
			xr.setContentHandler(sipt);
			xr.parse(is);

			DynaBeanPoson value = returnDefine.newInstancePoson();

			Map chs = sipt.getChildhandlers();
			// An empty child-handler map means no response element was reached, so the bean comes
			// back with no properties set.
			if (chs != null && chs.size() > 0) {
				SoapHandler sh = (SoapHandler) chs
						.get(sipt.returns_response);
				Map shcs = sh.getChildhandlers();
				// Each configured property is matched to the response's child handler with the
				// same key, and that handler's collected values become the property's array.
				// Properties with no matching element stay unset.
				for (Iterator it = returnDefine
						.getAllPropertys().entrySet().iterator(); it.hasNext();) {
					Map.Entry e = (Map.Entry) it.next();
					ElementHandler eh = (ElementHandler) shcs.get(e.getKey());
					if (eh != null) {
						AbstractDynaClassProperty ap = (AbstractDynaClassProperty) e.getValue();
						ap.setValue(value, eh.getValues().toArray());
					}
				}
			}
			if(log.isDebugEnabled()){
				log.debug("解析的dynabean 结果为 ："+"\n"+value);
			}
			return value;
		} catch (SAXException e) {
			//判断是否成功
			if(!sipt.ok_code.equals(sipt.returns_result_value)){
				// IBPcException is chosen whenever the result value read so far is not 0. That
				// also covers a reply that fails before any result element; only SAX errors after
				// result 0 become SoapExcepions.
				throw new IBPcException("", e.getMessage(), e);
			}
			throw new SoapExcepions("", e.getMessage(), e);
		} catch (IOException e) {
			throw new SoapExcepions("", e.getMessage(), e);
		}
	}

	/**
	 * Each feature is tried separately, so a reader that lacks one still gets the others turned
	 * off.
	 */
	private static void disableExternalEntities(XMLReader xr) {
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
		for (int i = 0; i < features.length; i++) {
			try {
				xr.setFeature(features[i], false);
			} catch (SAXException e) {
				// 解析器不支持该特性时忽略
			}
		}
	}
	
	/**
	 * SAX handler for the outer layer of the reply. It records the text of result and reason
	 * elements, and at response it either aborts or hands the rest of the document to a
	 * SoapHandler.
	 */
	public class SoapIbPcProxyTypeGb_2312Handler extends ElementHandler{

		String returns = "return";
		String returns_result = "result";
		String returns_reason = "reason";
		String returns_response = "response";
		
		String ok_code = "0";
		
		String returns_result_value = null;
		String returns_reason_value = null;
		
		private DynaClass rsCfgClass;
		/** Buffer for accumulating text content. */
		private CharArrayWriter contents = new CharArrayWriter();
		
		public SoapIbPcProxyTypeGb_2312Handler(DynaClass rsCfgClass) {
			super();
			this.rsCfgClass = rsCfgClass;
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			
			if (returns_result.equals(qName)) {
				returns_result_value = contents.toString();
			}
			
			if (returns_reason.equals(qName)) {
				returns_reason_value = contents.toString();
			}

			if(log.isDebugEnabled())
				log.debug("end handing node of "+qName+" ... nodeValue="+contents.toString());

			contents.reset();
		}
		
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attrs) throws SAXException {

			if (log.isDebugEnabled())
				log.debug("starting handing node of " + qName+" ...");

			contents.reset();
			setCurentQname(qName);
			

			// The result element must come before response. A value other than 0, or no value yet,
			// aborts parsing with the result and reason in the message.
			if (returns_response.equals(qName)) {
				if (!ok_code.equals(returns_result_value)) {
					throw new SAXException("Ibpc 处理不成功 [" + returns_result + "="
							+ returns_result_value + "]," + "["
							+ returns_reason + "=" + returns_reason_value
							+ "]");
				}else{
					// From here the reader sends events to the SoapHandler built from the reply's
					// DynaClass. Registering it under response lets parseResult find it after
					// parsing.
					SoapHandler sh = new SoapHandler(rsCfgClass);
					sh.setParentHandler(this);
					sh.setParser(this.parser);
					//重新设置子节点处理handler
					parser.setContentHandler(sh);
					childhandlers.put(returns_response, sh);
				}
			} 
		}

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException
		{
			// Accumulate the contents into a buffer.
			if(( (returns_result.equals(getCurentQname())||returns_reason.equals(getCurentQname())||log.isDebugEnabled())
					&&!returns_response.equals(getCurentQname()))){
				// Text is buffered only for result and reason elements, or for any element except
				// response when debug logging is on, so other text is skipped in normal runs.
				contents.write(ch, start, length);
			}
		}
	}
	

}
