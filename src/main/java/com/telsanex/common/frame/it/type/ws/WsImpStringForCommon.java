/*
 * Builds SOAP request strings from a DynaBean of input parameters and turns XML response strings
 * back into DynaBeans. parseParas first renders each property except controlinfo into XML through
 * createWsInputBody and the recursive createTagStr. It then fills the {name} placeholders of an
 * envelope template assembled from area configuration. createWsInputBody writes an MD5 digest into
 * {MD5} slots once the whole body is written. parseResult parses the response with external
 * entities off, optionally narrows it with a configured XPath, and setValue walks the result
 * definition recursively to copy element text or attributes into properties.
 */
package com.telsanex.common.frame.it.type.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.ibpc.TuxedoCRM;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.frame.util.Crypto43DES;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.LocalParam;
import com.telsanex.common.util.dbUtil.ecs.CreateIdentityId16;
import com.telsanex.common.util.dbUtil.ecs.CreateIdentityId16;
import com.telsanex.common.util.security.MD5;
import com.telsanex.common.util2.CommonUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.dom4j.tree.DefaultElement;
import org.xml.sax.SAXException;

public class WsImpStringForCommon extends WebSericeAbstract {
	private static final long serialVersionUID = 1L;
	/**
	 * Keys of per-property configuration attributes: tagName renames the element,
	 * name_space_prefix gives a per-node prefix, name_attr names an attribute carrying the
	 * property name, and any key starting with attr_ becomes an XML attribute with the prefix
	 * removed.
	 */
	public static final String TAG_NAME = "tagName";
	public static final String NAME_SPACE_PREFIX = "name_space_prefix";
	public static final String NAME_ATTR = "name_attr";
	public static final String ATTR_PRE = "attr_";
	/**
	 * Names an attribute that carries the value instead of element text, both when writing
	 * requests and when reading results.
	 */
	private static final String VALUE_ATTR = "value_attr";

	public final static Logger log = Logger.getLogger(TuxedoCRM.class);

	/**
	 * Sequence counters keyed by key plus underscore plus length, shared across all instances and
	 * read or written only inside the synchronized getSeq.
	 */
	private static Map SEQMAP = new HashMap();

	/**
	 * Returns the next value of the counter for key and length, zero-padded to length digits; the
	 * first call for a pair yields 0, so key A with length 3 gives 000, then 001.
	 */
	private static synchronized String getSeq(String key, String length) {
		Integer seq = (Integer) SEQMAP.get(key + "_" + length);
		if (seq == null) {
			seq = Integer.valueOf(0);
		} else {
			seq = Integer.valueOf(seq.intValue() + 1);
			try {
				Integer leng = Integer.parseInt(length);
				// Wraps to zero once the number needs more digits than length allows: with length
				// 3, 999 is followed by 1000, which has 4 digits, so 0 is stored. A non-numeric
				// length throws here and the counter never wraps.
				if (String.valueOf(seq.intValue()).length() > leng.intValue()) {
					seq = Integer.valueOf(0);
				}
			} catch (Exception e) {

			}
		}
		SEQMAP.put(key + "_" + length, seq);
		String seqStr = String.valueOf(seq.intValue());
		// Padding width defaults to 0, so a non-numeric length returns the bare number.
		Integer leng = 0;
		try {
			leng = Integer.parseInt(length);
		} catch (Exception e) {

		}
		while (seqStr.length() < leng) {
			seqStr = "0" + seqStr;
		}
		return seqStr;
	}

	/**
	 * Concatenates, in key order, every value whose key starts with web.service.msg from the
	 * merged area-init settings, giving the envelope template; the result is an empty string if no
	 * key matches.
	 */
	private String getMsgFormat() {
		String msg = "";
		Map m = getExecuter().getAs().getAreaInits();
		Map latnMap = (Map) m.get("gddx");
		if (latnMap == null) {
			latnMap = (Map) m.get(getExecuter().getAs().getCAreaCode());
		} else {
			Map tmp = (Map) m.get(getExecuter().getAs().getCAreaCode());
			if (tmp != null) {
				(latnMap = new HashMap(latnMap)).putAll(tmp);
			}
		}
		// TreeMap sorts fragment keys as strings, which fixes the concatenation order, e.g.
		// web.service.msg1, web.service.msg10, web.service.msg2.
		Map map = new TreeMap();
		Iterator it = latnMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			String key = (String) e.getKey();
			String value = (String) e.getValue();
			if (key == null) {
				continue;
			}
			if (key.startsWith("web.service.msg")) {
				map.put(key, value);
			}
		}
		Iterator it1 = map.entrySet().iterator();
		while (it1.hasNext()) {
			Map.Entry e = (Map.Entry) it1.next();
			String key = (String) e.getKey();
			String value = (String) e.getValue();
			if (value != null) {
				msg = msg + value;
			}
		}
		return msg;
	}

	/**
	 * Returns the complete request string: the template from getMsgFormat, or the default
	 * envelope, with each placeholder substituted in the order it was found.
	 */
	public Object parseParas(DynaBean paras) throws PosonException {

		StringBuffer sb = new StringBuffer();

		String namespaces = getExecuter().getAreaCfg("web.service.Namespaces");
		String namespacePrefix = getExecuter().getAreaCfg("web.service.NamespacePrefix");
		// When no web.service.msg fragments are configured, handleNULL is given a default SOAP
		// envelope whose prefix, namespace and body are themselves placeholders.
		String msgFormat = StringUtil.handleNULL(getMsgFormat(), "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:{web.service.NamespacePrefix}=\"{web.service.Namespaces}\"><soapenv:Header/><soapenv:Body>{SessionBody}</soapenv:Body></soapenv:Envelope>");
		// Placeholder names are collected from the template before any substitution, so names that
		// arrive only inside the inserted body are not looked up, although a later String.replace
		// of the same name also hits them.
		List paraList = getTag(msgFormat, "{", "}");
		// The body must be built before the loop because {SessionBody} is filled from sb.
		createWsInputBody(paras, sb, namespaces, namespacePrefix);
		for (int i = 0; i < paraList.size(); i++) {
			if ("MessageId".equals(paraList.get(i))) {
				msgFormat = msgFormat.replace("{MessageId}", CreateIdentityId16.getInstance().createId());
			} else if (paraList.get(i) != null && paraList.get(i).toString().startsWith("DATE:")) {
				// {DATE:yyyyMMdd} is replaced by the current time in that pattern; a failing
				// conversion is printed and leaves the placeholder in place.
				String pattern = paraList.get(i).toString().replace("DATE:", "");
				try {
					String dateStr = DateUtil.convertDateToString(new Date(), pattern);
					msgFormat = msgFormat.replace("{" + paraList.get(i) + "}", dateStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if ("SessionBody".equals(paraList.get(i))) {
				msgFormat = msgFormat.replace("{SessionBody}", sb.toString());
			} else if ("ESBAreaCode".equals(paraList.get(i))) {
				String esbAreaCode = CommonUtil.convertESBAreaCode(getExecuter().getAs().getCAreaCode());
				esbAreaCode = esbAreaCode == null ? "" : esbAreaCode;
				msgFormat = msgFormat.replace("{ESBAreaCode}", esbAreaCode);
			} else if ("AreaCode".equals(paraList.get(i))) {
				String areaCode = getExecuter().getAs().getCAreaCode();
				areaCode = areaCode == null ? "" : areaCode;
				msgFormat = msgFormat.replace("{AreaCode}", areaCode);
			} else if ("ESBUserName".equals(paraList.get(i)) || "ESBPassword".equals(paraList.get(i)) || "ReqCode".equals(paraList.get(i))) {
				ControlInfo control = LocalParam.getControlInfo();
				String userName = control.getUserName();
				CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
				String sysCode = StringUtil.handleNULL(cf.getContentValueByCode("web_syscode"), "PORTALSYS01");
				String passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("web_syspwd")), "CHANGE_ME_PORTAL");
				// The logged-in user selects the credential pair: wap and sms have their own
				// config codes, any other user name uses name_syscode and name_syspwd only if both
				// are non-empty, otherwise the web pair applies; each missing config value falls
				// back to a fixed default.
				if ("wap".equals(userName)) {
					sysCode = StringUtil.handleNULL(cf.getContentValueByCode("wap_syscode"), "MOBILESYS01");
					passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("wap_syspwd")), "CHANGE_ME_MOBILE");
				} else if ("sms".equals(userName)) {
					sysCode = StringUtil.handleNULL(cf.getContentValueByCode("sms_syscode"), "TEXTSYS01");
					passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("sms_syspwd")), "CHANGE_ME_TEXT");
				} else {
					String sysUserName = cf.getContentValueByCode(userName + "_syscode");
					String sysPassowrd = Crypto43DES.decryptToString(cf.getContentValueByCode(userName + "_syspwd"));
					if (sysUserName != null && !"".equals(sysUserName) && sysPassowrd != null && !"".equals(sysPassowrd)) {
						sysCode = sysUserName;
						passWord = sysPassowrd;
					}
				}
				msgFormat = msgFormat.replace("{ESBUserName}", sysCode);
				msgFormat = msgFormat.replace("{ESBPassword}", passWord);
				// ReqCode is generated from the chosen system code.
				msgFormat = msgFormat.replace("{ReqCode}", CreateIdentityId16.getInstance().crateId(sysCode));
			} else {
				// Any other placeholder is looked up as an area config key and left literal if
				// none exists.
				String areacfg = getExecuter().getAreaCfg((String) paraList.get(i));
				if (areacfg != null) {
					msgFormat = msgFormat.replace("{" + paraList.get(i) + "}", areacfg);
				}
			}
		}
		return msgFormat;
	}

	/**
	 * Appends one element per input property to sb and then resolves MD5 placeholders across the
	 * finished body.
	 */
	public void createWsInputBody(DynaBean paras, StringBuffer sb, String namespaces, String namespacePrefix) throws ConfigException, PosonException {
		DynaClass dynaClass = (DynaClass) paras.getDynaClass();
		DynaProperty[] dynaProps = dynaClass.getDynaProperties();
		StringBuffer md5 = new StringBuffer();
		for (int i = 0; i < dynaProps.length; i++) {
			if ("controlinfo".equals(dynaProps[i].getName())) {
				continue;
			}
			createTagStr(sb, dynaProps[i], paras, namespaces, namespacePrefix, md5);
		}
		// MD5的处理
		if (!md5.toString().equals("")) {
			StringBuffer md5Str = new StringBuffer(sb.toString());
			String[] split = md5.toString().split(",");
			for (int i = 0; i < split.length; i++) {
				// Each pass removes the whole element around the first remaining {MD5 marker, from
				// its start tag back to its closing tag, so the digest covers the body without the
				// signature fields; a missing marker makes all three indexes -1 and the pass is
				// skipped.
				int at = md5Str.indexOf("{MD5");
				int start = md5Str.lastIndexOf("<" + split[i], at);
				int end = md5Str.indexOf("</" + split[i] + ">", at);
				if (start != -1 && end != -1) {
					md5Str.delete(start, end + ("</" + split[i] + ">").length());
				}
			}
			// md5.format may wrap the stripped body, e.g. {XML}{key} with key taken from area
			// config, to form the digest input; without it the stripped body alone is hashed.
			String md5Format = getExecuter().getAreaCfg("md5.format");
			if (md5Format != null && !"".equals(md5Format)) {
				List paraList = getTag(md5Format, "{", "}");
				if (paraList != null) {
					for (int i = 0; i < paraList.size(); i++) {
						if ("XML".equals(paraList.get(i))) {
							md5Format = md5Format.replace("{XML}", md5Str);
						} else {
							String areacfg = getExecuter().getAreaCfg((String) paraList.get(i));
							if (areacfg != null) {
								md5Format = md5Format.replace("{" + paraList.get(i) + "}", areacfg);
							}
						}
					}
				}
			}
			if (md5Format == null || "".equals(md5Format)) {
				md5Format = md5Str.toString();
			}
			// Every {MD5} in the real body is replaced with the digest, and sb is rewritten in
			// place because the caller keeps its reference.
			String str = sb.toString().replace("{MD5}", MD5.MD5(md5Format, "UTF-8"));
			sb.delete(0, sb.length());
			sb.append(str);
		}
	}

	/**
	 * 创建属性节点
	 *
	 * @param sb
	 * @param dynaProperty
	 * @param paras
	 * @param namespaces
	 * @param namespacePrefix
	 * @param md5
	 * @throws PosonException
	 */
	private void createTagStr(StringBuffer sb, DynaProperty dynaProperty, DynaBean paras, String namespaces, String namespacePrefix, StringBuffer md5)
			throws PosonException {
		AbstractDynaClassProperty classProperty = (AbstractDynaClassProperty) dynaProperty;
		// Element name comes from tagName if set, otherwise the property name; with tagName,
		// name_attr adds an attribute carrying the property name, e.g. tagName=item and
		// name_attr=name give <item name="addr"> for property addr.
		String tagNameAttr = classProperty.getAttrivalue(TAG_NAME);
		String tagName = "";
		List attrList = new ArrayList();
		if (tagNameAttr != null && !"".equals(tagNameAttr)) {
			tagName = tagNameAttr;
			String nameAttr = classProperty.getAttrivalue(NAME_ATTR);
			if (nameAttr != null) {
				attrList.add(new String[] { nameAttr, classProperty.getName() });
			}
		} else {
			tagName = classProperty.getName();
		}
		// A non-empty prefix from parseParas applies to every element and overrides any per-node
		// name_space_prefix.
		if (!StringUtil.isEmpty(namespacePrefix)) {
			tagName = namespacePrefix + ":" + tagName;
		} else {
			String nodeNamespacePrefix = classProperty.getAttrivalue(NAME_SPACE_PREFIX);
			if (!StringUtil.isEmpty(nodeNamespacePrefix)) {
				tagName = nodeNamespacePrefix + ":" + tagName;
			}
		}
		// 写属性
		Map m = classProperty.getAttributes();
		Iterator it = m.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String attrKey = (String) entry.getKey();
			String attrValue = (String) entry.getValue();
			// For example attr_type=1 becomes the attribute type="1".
			if (attrKey != null && attrKey.startsWith(ATTR_PRE)) {
				attrList.add(new String[] { attrKey.substring(ATTR_PRE.length()), attrValue });
			}
		}
		String[][] attrs = new String[attrList.size()][];
		for (int i = 0; i < attrs.length; i++) {
			attrs[i] = (String[]) attrList.get(i);
		}
		if (classProperty instanceof BasicHandler) {
			BasicHandler basicHandler = (BasicHandler) classProperty;
			String[] values = basicHandler.getStringValues(paras);
			String value = "";
			// Only the first string value is written; a null or empty value produces no element at
			// all, and the literal value MD5 also suppresses the element.
			if (values != null && values.length != 0) {
				value = values[0];
			}
			if (value != null && !"".equals(value)) {
				if("MD5".equals(value)){
					return;
				}
				List<String> paraList = getTag(value, "{", "}");
				// 替换配置
				for (int i = 0; i < paraList.size(); i++) {
					if ("MessageId".equals(paraList.get(i))) {
						value = value.replace("{MessageId}", CreateIdentityId16.getInstance().createId());
					} else if (paraList.get(i) != null && paraList.get(i).toString().startsWith("DATE:")) {
						String pattern = paraList.get(i).toString().replace("DATE:", "");
						try {
							String dateStr = DateUtil.convertDateToString(new Date(), pattern);
							value = value.replace("{" + paraList.get(i) + "}", dateStr);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("sysid".equals(paraList.get(i))) {
						// System property sysid is padded to two digits: 5 gives 05, absent gives
						// 00; longer values stay as they are.
						String sysid = StringUtil.handleNULL(System.getProperty("sysid"), "0");
						if (sysid.length() == 1) {
							sysid = "0" + sysid;
						}
						value = value.replace("{sysid}", sysid);
					} else if (paraList.get(i) != null && paraList.get(i).toString().startsWith("SEQ:")) {
						// {SEQ:ord:4} takes key ord and length 4 and yields 0000, 0001 and so on;
						// missing parts become empty strings.
						String[] split = paraList.get(i).toString().split(":");
						String key = split.length >= 2 ? split[1] : "";
						String length = split.length >= 3 ? split[2] : "";
						String seq = getSeq(key, length);
						value = value.replace("{" + paraList.get(i) + "}", seq);
					} else if (paraList.get(i) != null && paraList.get(i).toString().startsWith("MD5")) {

						// The placeholder is left in the value and only the tag name is recorded,
						// because createWsInputBody can compute the digest only after the whole
						// body exists.
						if (md5.toString().equals("")) {
							md5.append(tagName);
						} else {
							md5.append("," + tagName);
						}
					} else if ("ESBUserName".equals(paraList.get(i)) || "ESBPassword".equals(paraList.get(i)) || "ReqCode".equals(paraList.get(i))) {
						ControlInfo control = LocalParam.getControlInfo();
						String userName = control.getUserName();
						CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
						String sysCode = StringUtil.handleNULL(cf.getContentValueByCode("web_syscode"), "PORTALSYS01");
						String passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("web_syspwd")), "CHANGE_ME_PORTAL");
						if ("wap".equals(userName)) {
							sysCode = StringUtil.handleNULL(cf.getContentValueByCode("wap_syscode"), "MOBILESYS01");
							passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("wap_syspwd")), "CHANGE_ME_MOBILE");
						} else if ("sms".equals(userName)) {
							sysCode = StringUtil.handleNULL(cf.getContentValueByCode("sms_syscode"), "TEXTSYS01");
							passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("sms_syspwd")), "CHANGE_ME_TEXT");
						} else {
							String sysUserName = cf.getContentValueByCode(userName + "_syscode");
							String sysPassowrd = Crypto43DES.decryptToString(cf.getContentValueByCode(userName + "_syspwd"));
							if (sysUserName != null && !"".equals(sysUserName) && sysPassowrd != null && !"".equals(sysPassowrd)) {
								sysCode = sysUserName;
								passWord = sysPassowrd;
							}
						}
						value = value.replace("{ESBUserName}", sysCode);
						value = value.replace("{ESBPassword}", passWord);
						value = value.replace("{ReqCode}", CreateIdentityId16.getInstance().crateId(sysCode));
					} else {
						if (getExecuter().getAreaCfg(paraList.get(i)) != null) {
							value = value.replace("{" + paraList.get(i) + "}", getExecuter().getAreaCfg(paraList.get(i)));
						}
					}
				}
				String valueAttrName = classProperty.getAttrivalue(VALUE_ATTR);
				// With value_attr set, the resolved value goes into that attribute and the element
				// is written empty; otherwise it becomes escaped text content.
				if (!StringUtil.isEmpty(valueAttrName)) {
					String[] valueAttr = new String[] { valueAttrName, value };
					String[][] newAttr = new String[attrs.length + 1][];
					System.arraycopy(attrs, 0, newAttr, 0, attrs.length);
					newAttr[attrs.length] = valueAttr;
					WriteUtil.appendNodeStart(sb, tagName, newAttr);
					WriteUtil.appendNodeEnd(sb, tagName);
				} else {

					WriteUtil.appendNodeStart(sb, tagName, attrs);
					sb.append(escapeXmlText(value));
					WriteUtil.appendNodeEnd(sb, tagName);
				}
			}
		} else if (classProperty instanceof NoBasicProperty) {
			// Writes one element per value; for a nested bean each property of the value class is
			// rendered recursively inside it with the same md5 buffer, so MD5 fields at any depth
			// are collected. A value that is not a DynaBean yields an empty element.
			NoBasicProperty noBasicProperty = (NoBasicProperty) classProperty;
			Object[] dynaValues = noBasicProperty.getValues(paras);
			for (int i = 0; dynaValues != null && i < dynaValues.length; i++) {
				Object dynaValue = dynaValues[i];
				WriteUtil.appendNodeStart(sb, tagName, attrs);
				if (dynaValue instanceof DynaBean) {
					DynaProperty[] childProps = noBasicProperty.getValueClass().getDynaProperties();
					for (int j = 0; childProps != null && j < childProps.length; j++) {
						createTagStr(sb, childProps[j], (DynaBean) dynaValues[i], namespaces, namespacePrefix, md5);
					}
				}
				WriteUtil.appendNodeEnd(sb, tagName);
			}
		}
	}

	/**
	 * Replaces the five XML special characters with entity references, e.g. a<b&c becomes
	 * a&lt;b&amp;c; the caller passes only non-null text.
	 */
	private static String escapeXmlText(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				out.append("&amp;");
				break;
			case '<':
				out.append("&lt;");
				break;
			case '>':
				out.append("&gt;");
				break;
			case '"':
				out.append("&quot;");
				break;
			case '\'':
				out.append("&apos;");
				break;
			default:
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Returns the text between each start and end marker pair, left to right, keeping duplicates:
	 * x{A}y{DATE:yyyyMMdd} gives A and DATE:yyyyMMdd.
	 */
	public List<String> getTag(String msg, String start, String end) {
		List<String> list = new ArrayList<String>();
		int index = -1;
		// indexOf treats the starting index -1 as 0; an opening marker without a closing one is
		// stepped over.
		while ((index = msg.indexOf(start, index)) != -1) {
			int endIndex = -1;
			if ((endIndex = msg.indexOf(end, index + start.length())) != -1) {
				list.add(msg.substring(index + start.length(), endIndex));
				index = endIndex + end.length();
			} else {
				index += start.length();
			}
		}
		return list;
	}

	/**
	 * 解析XML串，不加载外部实体
	 */
	private Document parseXml(String text) throws DocumentException, SAXException {
		// Besides entities, external DTD loading is switched off, so a DOCTYPE naming an external
		// DTD is not fetched; setFeature may throw SAXException.
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(new StringReader(text));
	}

	/**
	 * 解析结果XML串，把结果赋到对应的结果参数中
	 * 
	 * @param returnDefine
	 *            DynaClass
	 * @param rs
	 *            String
	 * @throws PosonException
	 * @return DynaBeanPoson
	 */
	@SuppressWarnings("unused")
	public DynaBeanPoson parseResult(DynaClass returnDefine, Object rs) throws PosonException {
		// Only String results are accepted; anything else, including null, raises O00033.
		if (!(rs instanceof String)) {
			throw new PosonException("O00033", "结果类型不能被解析[resultClass=" + (rs == null ? "null para return" : rs.getClass()) + "]！com.telsanex.common.frame.it.type.ws.WsImpStringForEsbOCS 能够解析的结果参数类型" + " 为 String");
		}
		DynaBeanPoson dynabean = returnDefine.newInstancePoson();
		Document doc = null;
		Element elmBody = null;
		String xml = null;

		if (log.isDebugEnabled()) {
			log.debug("result xml:" + rs);
		}

		try {

			String parserFlag = getExecuter().getAreaCfg("web.service.parserflag");
			// With parserflag Y the response is unescaped for &lt; and &gt; before parsing, for
			// payloads that carry XML as escaped text.
			if ("Y".equals(parserFlag)) {
				doc = parseXml(((String) rs).replace("&lt;", "<").replace("&gt;", ">"));
			} else {

				doc = parseXml((String) rs);
			}
			elmBody = doc.getRootElement();
			String resultPath = getExecuter().getAreaCfg("web.service.resultPath");
			if (log.isDebugEnabled()) {
				log.debug("xml result:" + resultPath);
			}
			if (log.isDebugEnabled()) {
				log.debug("xml before" + resultPath + ":" + (elmBody == null ? "null" : elmBody.asXML()));
			}
			try {
				// resultPath is an XPath evaluated against the root: an element becomes the new
				// base, while CDATA or a string result is parsed as XML and its root placed under
				// a synthetic root element, so setValue finds it as a child by name. Failures here
				// are only logged and the document root is kept.
				if (!StringUtil.isEmpty(resultPath)) {
					Object resultNode = elmBody.selectObject(resultPath);
					if (resultNode instanceof Element) {
						elmBody = (Element) resultNode;
					} else if (resultNode instanceof CDATA) {
						String s = ((CDATA) resultNode).getText();
						Document nodedoc = parseXml(s);
						Element parent = new DefaultElement("root");
						parent.add(nodedoc.getRootElement());
						elmBody = parent;
					} else if (resultNode instanceof String) {
						String s = resultNode.toString().replace("\n", "").replace("\r", "");
						Document nodedoc = parseXml(s);
						Element parent = new DefaultElement("root");
						parent.add(nodedoc.getRootElement());
						elmBody = parent;
					}
				}
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
			if (log.isDebugEnabled()) {
				log.debug("xml after" + resultPath + ":" + (elmBody == null ? "null" : elmBody.asXML()));
			}
		} catch (Exception ex) {
			throw new PosonException("O00202", "解析INAS接口的xml结果错误,返回的xml串不能被解析", ex);
		}
		if (log.isDebugEnabled()) {
			log.debug("xml last result: "  + (elmBody == null ? "null" : elmBody.asXML()));
		}
		Node node = elmBody;
		setValue(returnDefine, node, dynabean);
		if (log.isDebugEnabled()) {
			log.debug("xml dynabean: " + dynabean);
		}
		return dynabean;
	}

	/**
	 * Fills dynabean from node by iterating every property of returnDefine; BasicHandler
	 * properties take element text or attribute values, DynaBeanHandler properties recurse into
	 * matching child nodes.
	 */
	private void setValue(DynaClass returnDefine, Node node, DynaBeanPoson dynabean) throws PosonException {
		HashMap allApp = returnDefine.getAllPropertys();

		Iterator it = allApp.values().iterator();
		while (it.hasNext()) {
			Object obj = it.next();

			if (obj instanceof BasicHandler) {
				BasicHandler bh = (BasicHandler) obj;

				String nodeName = bh.getName();
				String tagName = bh.getAttrivalue(TAG_NAME);
				String valueAttr = bh.getAttrivalue(VALUE_ATTR);
				if (tagName != null && !"".equals(tagName)) {
					nodeName = tagName;
				}
				// Array properties take every matching child: direct child elements by name when
				// node is an element, an XPath query otherwise; no match leaves the property
				// unset.
				if (bh.isArray()) {
					List<Node> childNodes = null;
					if (node instanceof Element) {
						childNodes = ((Element) node).elements(nodeName);
					} else {
						childNodes = node.selectNodes(nodeName);
					}
					if (childNodes != null && childNodes.size() != 0) {
						String[] nodeValues = new String[childNodes.size()];
						for (int i = 0; i < childNodes.size(); i++) {
							if (!StringUtil.isEmpty(valueAttr) && (childNodes.get(i) instanceof Element)) {
								Element e = (Element) childNodes.get(i);
								nodeValues[i] = e.attributeValue(valueAttr);
							} else {
								nodeValues[i] = childNodes.get(i).getText();
							}
						}
						bh.setStringValues(dynabean, nodeValues);

					}
				} else {
					Node childNode = null;
					if (node instanceof Element) {
						childNode = ((Element) node).element(nodeName);
					} else {
						childNode = node.selectSingleNode(nodeName);
					}
					// A single property takes the first matching child, and value_attr reads that
					// attribute instead of the text. A missing resultcode element defaults to 0.
					if (childNode != null) {
						String nodeValue = childNode.getText();
						if (!StringUtil.isEmpty(valueAttr) && (childNode instanceof Element)) {
							Element e = (Element) childNode;
							nodeValue = e.attributeValue(valueAttr);
						}
						bh.setStringValues(dynabean, new String[] { nodeValue });

					}else if("resultcode".equals(nodeName)){
						bh.setStringValues(dynabean, new String[] { "0" });
					}
				}
			} else if (obj instanceof DynaBeanHandler) {
				DynaBeanHandler dbh = (DynaBeanHandler) obj;
				String nodeName = dbh.getName();
				String tagName = dbh.getAttrivalue(TAG_NAME);
				String nameAttr = dbh.getAttrivalue(NAME_ATTR);
				List nodeList = new ArrayList();
				// With both tagName and name_attr set, children named tagName are matched by
				// attribute: property addr with tagName item and name_attr name picks <item
				// name="addr">, the same shape createTagStr writes.
				if (!(tagName == null || "".equals(tagName)) && !(nameAttr == null || "".equals(nameAttr))) {
					List allNodeList = null;
					if (node instanceof Element) {
						allNodeList = ((Element) node).elements(tagName);
					} else {
						allNodeList = node.selectNodes(tagName);
					}
					for (int i = 0; i < allNodeList.size(); i++) {
						Node childNode = (Node) allNodeList.get(i);
						// Type 1 is the dom4j element node type.
						if (childNode.getNodeType() == 1) {
							Element childElement = (Element) childNode;
							String nodeAttr = childElement.attributeValue(nameAttr);
							if (nodeName.equals(nodeAttr)) {
								nodeList.add(childElement);
							}
						}

					}
					nodeName = tagName;
				} else {
					List allNodeList = null;
					if (node instanceof Element) {
						allNodeList = ((Element) node).elements();
						nodeList = ((Element) node).elements(nodeName);
					} else {
						nodeList = node.selectNodes(nodeName);
					}
				}
				// Each matched node yields a fresh bean of the value class, filled recursively, in
				// document order.
				DynaBeanPoson[] dynaBeans = new DynaBeanPoson[nodeList.size()];
				for (int i = 0; i < nodeList.size(); i++) {
					Node childNode = (Node) nodeList.get(i);
					if (childNode != null) {
						DynaBeanPoson childBean = dbh.getValueClass().newInstancePoson();
						dynaBeans[i] = childBean;
						setValue(dbh.getValueClass(), childNode, childBean);
					}
				}
				dbh.setValue(dynabean, dynaBeans);
			} else {
				// Any other property kind is a configuration error.
				throw new ConfigException("P00079", "接口结果集内属性必须是基本类型!:node=" + obj);
			}

		}
	}
}
