/*
 * Turns a request bean into a SOAP request string and parses the string reply back into a result
 * bean. parseParas builds the message body with createWsInputBody, which walks the bean's
 * properties through createTagStr (recursing into nested beans), then drops that body into an
 * envelope assembled from area configuration and fills the other {placeholders}. When a field asks
 * for an MD5, createWsInputBody hashes a configured string built from the body and writes the
 * digest back into the same buffer. parseResult parses the reply with dom4j, can narrow it with an
 * XPath, and setValue copies child elements into the result bean by property name, recursing for
 * nested beans. A static counter map backs the SEQ placeholder and is shared by every instance.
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
import com.telsanex.common.util.LocalParam;
import com.telsanex.common.util.dbUtil.ecs.CreateIdentityId16;
import com.telsanex.common.util.dbUtil.ecs.CreateIdentityId16;
import com.telsanex.common.util.security.MD5;
import com.telsanex.common.util2.CommonUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.common.xml.XMLUtils;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.dom4j.tree.DefaultElement;

/***
 * 适用于通用返回结果不为空的情况
 */

public class WsImpStringForCommonNotNull extends WebSericeAbstract {

	private static final long serialVersionUID = 1L;

	/**
	 * 标签名称，默认是属性的名称
	 */
	public static final String TAG_NAME = "tagName";

	/**
	 * 默认名字空间 前缀
	 */
	public static final String NAME_SPACE_PREFIX = "name_space_prefix";

	/**
	 * 属性是xml 的属性，只限于基本属性。name_attr="NAME"，
	 */
	public static final String NAME_ATTR = "name_attr";

	/**
	 * 值前缀
	 */
	public static final String ATTR_PRE = "attr_";
	
	/**
	 * 子节点内部的值，通过子节点的属性值
	 */
	private static final String VALUE_ATTR = "value_attr";

	public static final Logger log = Logger.getLogger(TuxedoCRM.class);

	/**
	 * Last counter value handed out, stored under key + "_" + length so that one key used with two
	 * lengths keeps two counters; it lives only in memory and is guarded by the synchronized
	 * getSeq.
	 */
	private static Map SEQMAP = new HashMap();
	
	/**
	 * Returns the next counter for key and length, left-padded with zeros to the length. Trace for
	 * key "ORDER", length "3": the first call stores 0 and returns "000", the next returns "001".
	 * The counter starts at 0, not 1.
	 */
	private synchronized static String getSeq(String key,String length){
		Integer seq = (Integer)SEQMAP.get(key+"_"+length);
		if(seq==null){
			seq= 0;		
		}else{
			seq =seq.intValue()+1;
			try{
				Integer leng = Integer.parseInt(length);
				// Wraps when the number outgrows the width: with length "3", 999 is followed by
				// 1000, which has 4 digits, so 0 is stored and "000" returned.
				if(String.valueOf(seq).length()>leng){
					seq= 0;	
				}
			}catch (Exception e) {
			}
		}
		SEQMAP.put(key+"_"+length, seq);
		String seqStr  = String.valueOf(seq);
		Integer leng = 0;
		// An empty or unparsable length leaves leng at 0, so the value is not padded, and the
		// parse failure above also means it never wraps.
		try{
			leng = Integer.parseInt(length);
		}catch (Exception e) {
		}
		while(seqStr.length()<leng){
			seqStr = "0"+seqStr;
		}
		return seqStr;
	}

	   /**
	    * Builds the request template by joining every "web.service.msg*" entry of the merged area
	    * configuration into one string. The result is empty when no such key exists.
	    */
	   private String getMsgFormat() {
			String msg = "";
			// msgFormat上面的处理比较麻烦，要针对不同地区读取配置，先全量取当前服务的所有的配置
			
			//当前地区的配置
			Map m = getExecuter().getAs().getAreaInits();//对应该服务的配置
			//gddx地区的默认配置
			Map latnMap = (Map) m.get("gddx");

			// Without a "gddx" entry, only the current area's map is used and no merge takes
			// place.
			if(latnMap== null){
				latnMap = (Map) m
				.get(getExecuter().getAs().getCAreaCode());
			}else{
				//根据当前的地区的代码，取当前地区的配置，并合并默认的
				Map tmp =  (Map) m
				.get(getExecuter().getAs().getCAreaCode());
				// Copies the defaults before putAll so the current area's overrides do not alter
				// the map held in the shared area configuration.
				if(tmp!= null){
					(latnMap = new HashMap(latnMap)).putAll(tmp);
				}
			}
			/* 将所有业务的配置按照key排好序放到map里面 */
			Map map = new TreeMap();
			// Only keys with the "web.service.msg" prefix take part. The TreeMap orders them by
			// string comparison.
			for (Iterator it = latnMap.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				String key = (String) e.getKey();
				String value = (String) e.getValue();
				if(key!= null && key.startsWith("web.service.msg"))
					map.put(key, value);
			}
			// Joins the values in key order. The order is lexical, not numeric: web.service.msg1,
			// web.service.msg10, web.service.msg2.
			for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				String key = (String) e.getKey();
				String value = (String) e.getValue();
				/* 请求报文格式从配置中加载 */
				if (value != null)
					msg += value;
			}
			
			return msg;
		}

	/**
	 * Returns the full request text: the body from createWsInputBody placed into the template from
	 * getMsgFormat, or into the built-in SOAP envelope when that fallback is used. Each {name} in
	 * the template is filled by the rules below.
	 */
	public Object parseParas(DynaBean paras) throws PosonException {

		StringBuffer sb = new StringBuffer();
		String namespaces = getExecuter().getAreaCfg("web.service.Namespaces");
		String namespacePrefix = getExecuter().getAreaCfg("web.service.NamespacePrefix");
		/* 请求报文格式从配置中加载，本方法只拼报文体{SessionBody}，其他占位符按配置替换 */
		String msgFormat = StringUtil.handleNULL(getMsgFormat(),"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:{web.service.NamespacePrefix}=\"{web.service.Namespaces}\"><soapenv:Header/><soapenv:Body>{SessionBody}</soapenv:Body></soapenv:Envelope>");
		// Placeholder names are collected once from the template. Each replace call swaps every
		// occurrence of that token.
		List paraList = this.getTag(msgFormat, "{", "}");
		
		// The body is built, and its MD5 field filled, before the loop so that {SessionBody}
		// receives finished XML.
		createWsInputBody(paras, sb, namespaces,namespacePrefix);
		
		for(int i=0;i<paraList.size();i++){
				// A new identifier is generated for each request.
				if ("MessageId".equals(paraList.get(i))) {
					msgFormat = msgFormat.replace("{MessageId}", CreateIdentityId16
							.getInstance().createId());
				}else if ((paraList.get(i)!= null) && (paraList.get(i).toString().startsWith("DATE:"))) {
					// For "{DATE:yyyyMMdd}", the pattern is "yyyyMMdd" and the token becomes
					// today's date in that form. If formatting fails, the stack trace is printed
					// and the token stays in the text.
					String pattern =paraList.get(i).toString().replace("DATE:", "");
					try{
						String DateStr = com.telsanex.common.util.DateUtil.convertDateToString(new Date(), pattern);
						msgFormat = msgFormat.replace("{"+paraList.get(i)+"}",DateStr);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}else if ("SessionBody".equals(paraList.get(i))) {
					//报文体
					
					msgFormat = msgFormat.replace("{SessionBody}", sb.toString());
				}else if ("ESBAreaCode".equals(paraList.get(i))) {
					// A null converted area code becomes an empty string, so the token is removed
					// instead of left in place.
					String ESBAreaCode = CommonUtil.convertESBAreaCode(getExecuter().getAs().getCAreaCode());
					ESBAreaCode = ESBAreaCode==null?"":ESBAreaCode;
					msgFormat = msgFormat.replace("{ESBAreaCode}", ESBAreaCode);
				}else if ("AreaCode".equals(paraList.get(i))){
					String areaCode=getExecuter().getAs().getCAreaCode();
					areaCode=areaCode==null?"":areaCode;
					msgFormat = msgFormat.replace("{AreaCode}", areaCode);
				} else if (("ESBUserName".equals(paraList.get(i)))|| ("ESBPassword".equals(paraList.get(i)) || ("ReqCode".equals(paraList.get(i))))) {
					// Chooses the ESB system code and password from the "adminSet" configuration
					// by the current user name: the web pair by default, the wap or sms pair for
					// those names, and otherwise "<user>_syscode" with "<user>_syspwd". Stored
					// passwords are decrypted with Crypto43DES.
					ControlInfo control = LocalParam.getControlInfo();
					String userName = control.getUserName();
					CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin
							.loadConfigByTypeCode("adminSet");
					String sysCode = StringUtil
							.handleNULL(cf.getContentValueByCode("web_syscode"),
									"GDWEBIBSS");
					String passWord = StringUtil.handleNULL(Crypto43DES
							.decryptToString(cf.getContentValueByCode("web_syspwd")),
							"WEB_SYSPWD_PLACEHOLDER");
					if ("wap".equals(userName)) {
						sysCode = StringUtil.handleNULL(cf
								.getContentValueByCode("wap_syscode"),
								"GDWAPIBSS");
						passWord = StringUtil.handleNULL(Crypto43DES
								.decryptToString(cf.getContentValueByCode("wap_syspwd")),
								"WAP_SYSPWD_PLACEHOLDER");

					} else if ("sms".equals(userName)) {
						sysCode = StringUtil.handleNULL(cf
								.getContentValueByCode("sms_syscode"),
								"GDSMSNET");
						passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf
								.getContentValueByCode("sms_syspwd")),
								"SMS_SYSPWD_PLACEHOLDER");
					} else {
						// A user-specific pair replaces the web defaults only when both its code
						// and its decrypted password are non-empty.
						String sysUserName = cf
								.getContentValueByCode(userName + "_syscode");
						String sysPassowrd = Crypto43DES.decryptToString(cf
								.getContentValueByCode(userName + "_syspwd"));
						if (sysUserName != null && !"".equals(sysUserName)
								&& sysPassowrd != null
								&& !"".equals(sysPassowrd)) {
							sysCode = sysUserName;
							passWord = sysPassowrd;
						}

					}
					// All three tokens are filled on the first of them found, so later matches
					// find nothing left. ReqCode is an identifier derived from the chosen system
					// code.
					msgFormat = msgFormat.replace("{ESBUserName}", sysCode);
					msgFormat = msgFormat.replace("{ESBPassword}", passWord);
					msgFormat = msgFormat.replace("{ReqCode}", CreateIdentityId16
							.getInstance().crateId(sysCode));
					
				} else {
					// Any other name is looked up in area configuration. When the lookup returns
					// null, the token stays in the text as written.
					String areacfg = getExecuter().getAreaCfg((String)paraList.get(i));
					if(areacfg!= null){
						msgFormat = msgFormat.replace("{"+paraList.get(i)+"}", areacfg);
					}
				} 
		}
		
		return msgFormat;
	}

	/***
	 * 转换对象为xml
	 * 
	 * @param paras
	 * @throws ConfigException
	 */
	public void createWsInputBody(DynaBean paras, StringBuffer sb,String namespaces,String namespacePrefix)
			throws ConfigException, PosonException {
		
		// Appends one element per property of the bean to sb. It then handles the MD5 field if
		// createTagStr recorded one.
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		DynaProperty[] ywps = dclass.getDynaProperties();
		StringBuffer md5=new StringBuffer();
		for (int i = 0; i < ywps.length; i++) {
			// The "controlinfo" property is never written into the body.
			if (!"controlinfo".equals(ywps[i].getName())) {
				createTagStr(sb, ywps[i], paras, namespaces,namespacePrefix,md5);
			}
		}
		// md5 holds the comma-separated (prefixed) tag names of fields whose value carried an MD5
		// placeholder. It is empty when no such field exists.
		if(!md5.toString().equals("")){
		
			// The hash input is the body with each MD5 element removed, so the digest does not
			// cover its own field.
			StringBuffer md5Str=new StringBuffer(sb.toString());
			
			String[] split = md5.toString().split(",");
			for(int i=0;i<split.length;i++){
				// Each pass finds the first remaining "{MD5" token, then the nearest "<name"
				// before it and "</name>" after it, and deletes that whole element. Deleting it
				// lets the next pass find the next token.
				int at=md5Str.indexOf("{MD5");
				int start=md5Str.lastIndexOf("<"+split[i],at);
				int  end=md5Str.indexOf("</"+split[i]+">",at);
				if (start!=-1 && end!=-1)
				md5Str.delete(start,end+("</"+split[i]+">").length());  
			}
			
			
			 
			/* 报文md5算法从配置中加载，配置md5.format，如md5.format=name1{name1}{md5key}{XML}
			*  特殊替换{XML}为实际生成的xml字符串md5Str
			*  {md5key}为取系统配置里面的字段再替换
			*  实现自由配置md5加密串的格式  
			*/
			String md5Format = getExecuter().getAreaCfg("md5.format");
			
			// Each name in md5.format is replaced from area configuration, except {XML}. Names
			// that cannot be resolved stay in the format literally.
			if(md5Format!=null&&!"".equals(md5Format)){

				List paraList = this.getTag(md5Format, "{", "}");

				if (paraList != null) {
					for(int i=0;i<paraList.size();i++){
					    if("XML".equals(paraList.get(i))){
						   md5Format = md5Format.replace("{XML}",md5Str.toString());
					    }
					    else{
							 String areacfg = getExecuter().getAreaCfg((String)paraList.get(i));
						     if(areacfg!= null){
							   md5Format = md5Format.replace("{"+paraList.get(i)+"}", areacfg);
							}
					      }
				    }
				}
			}
			// Without an md5.format setting, the stripped XML itself is hashed.
			if(md5Format== null || "".equals(md5Format)){
				md5Format = md5Str.toString();
			}
			
		   // The digest replaces "{MD5}" in the real body. sb is then cleared and refilled in
		   // place because the caller keeps using the same buffer object.
		   String str = sb.toString().replace( "{MD5}" ,
						MD5.MD5(md5Format, "UTF-8"));
		   sb.delete(0, sb.length());
		   sb.append(str);		
		}

	}

	/***
	 * 根据属性定义生成对应的xml节点，追加到sb
	 * 
	 * @param sb
	 * @param d
	 * @param paras
	 */
	private void createTagStr(StringBuffer sb, DynaProperty d, DynaBean paras,
			String namespaces,String namespacePrefix,StringBuffer md5) throws PosonException {
		
		// Writes one property as an XML element into sb. It resolves the tag name, attributes and
		// placeholders, and recurses into nested beans.
		AbstractDynaClassProperty adcp = (AbstractDynaClassProperty) d;
		String tagNameAttr = adcp.getAttrivalue(TAG_NAME);

		String tagName = "";
		List l = new ArrayList();

		// name_attr applies only together with tagName. It adds an attribute whose value is the
		// property name, for example name_attr="NAME" gives NAME="<property name>".
		if (tagNameAttr != null && !"".equals(tagNameAttr)) {
			tagName = tagNameAttr;
			String nameAttr = adcp.getAttrivalue(NAME_ATTR);
			if (nameAttr != null)
				l.add(new String[] { nameAttr, adcp.getName() });
		} else
			tagName = adcp.getName();

		/* 报文节点添加名字空间前缀 */
		if (!StringUtil.isEmpty(namespacePrefix)) {
			// A prefix from area configuration wins over the per-property name_space_prefix.
			tagName = namespacePrefix + ":" + tagName;
		}else{
			String nodeNamespacePrefix = adcp.getAttrivalue(NAME_SPACE_PREFIX);
			if(!StringUtil.isEmpty(nodeNamespacePrefix)){
				tagName = nodeNamespacePrefix + ":" + tagName;
			}
		}

		Map m = adcp.getAttributes();
		for (Iterator iterator = m.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			String attrKey = (String) entry.getKey();
			String attrValue = (String) entry.getValue();
			// Each property attribute "attr_x" becomes XML attribute x with the same value, for
			// example attr_type="1" gives type="1".
			if (attrKey != null && attrKey.startsWith(ATTR_PRE)) {
				l.add(new String[] {
						attrKey.substring(ATTR_PRE.length()),
						attrValue });
			}
		}

	
		// The attribute list keeps this order: the name_attr pair first, then the attr_ pairs in
		// the map's iteration order.
		String[][] attr = new String[l.size()][];

		for (int i = 0; i < attr.length; i++) {
			attr[i] = (String[]) l.get(i);
		}
		
		

		if (adcp instanceof BasicHandler) {
			BasicHandler bh = (BasicHandler) adcp;
			String[] vs = bh.getStringValues(paras);
			String value = "";
			
			// Only the first string value is written. Further values are ignored.
			if(vs!= null && vs.length!= 0){
				value = vs[0];
			}
			
			// A null or empty value writes no element at all.
			if (value != null && !"".equals(value)) {
				// A value of exactly "MD5", without braces, also writes no element.
				if (!"MD5".equals(value)){
					List paraList = this.getTag(value, "{", "}");
					for(int i=0;i<paraList.size();i++){
					
						
						
						if ("MessageId".equals(paraList.get(i))) {
							value = value.replace("{MessageId}", CreateIdentityId16
									.getInstance().createId());
						} else if ((paraList.get(i)!= null) && (paraList.get(i).toString().startsWith("DATE:"))) {
							String pattern =paraList.get(i).toString().replace("DATE:", "");
							try{
								String DateStr = com.telsanex.common.util.DateUtil.convertDateToString(new Date(), pattern);
								value = value.replace("{"+paraList.get(i)+"}",DateStr);
							}catch (Exception e) {
								e.printStackTrace();
							}
						}else if("sysid".equals(paraList.get(i))){
							//系统ID
							String sysid = StringUtil.handleNULL(System.getProperty("sysid"),"0");
							// The system property "sysid" defaults to "0". A single character is
							// padded to two, so "7" becomes "07", and longer values are used as
							// they are.
							if(sysid.length() == 1){
								sysid = "0"+sysid;//不设置默认为00
							}
							value=value.replace("{sysid}", sysid);
						}else if((paraList.get(i)!= null)&&(paraList.get(i).toString().startsWith("SEQ:"))){
							//自增序号，按配置的长度左补0
							String[] split = paraList.get(i).toString().split(":");
							// "{SEQ:ORDER:6}" uses key "ORDER" and length "6". A token without a
							// length gets an unpadded counter.
							String key = split.length>=2?split[1]:"";
							String length = split.length>=3?split[2]:"";
							String seq = getSeq(key,length);
							value=value.replace("{"+paraList.get(i)+"}", seq);
						}else if ((paraList.get(i)!= null)&&(paraList.get(i).toString().startsWith("MD5"))) {
							// Any token starting with "MD5" only records this tag name for
							// createWsInputBody. The token itself stays in the value until the
							// digest replaces "{MD5}".
							if(md5.toString().equals("")){	
								md5.append(tagName);
							}
							else{
								md5.append(","+tagName);
							}
						} else if (("ESBUserName".equals(paraList.get(i))) || ("ESBPassword".equals(paraList.get(i))) || ("ReqCode".equals(paraList.get(i)))) {
							// The credential choice follows the same rules as in parseParas.
							ControlInfo control = LocalParam.getControlInfo();
							String userName = control.getUserName();
							CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin
									.loadConfigByTypeCode("adminSet");
							String sysCode = StringUtil
									.handleNULL(cf.getContentValueByCode("web_syscode"),
											"GDWEBIBSS");
							String passWord = StringUtil.handleNULL(Crypto43DES
									.decryptToString(cf.getContentValueByCode("web_syspwd")),
									"WEB_SYSPWD_PLACEHOLDER");
							if ("wap".equals(userName)) {
								sysCode = StringUtil.handleNULL(cf
										.getContentValueByCode("wap_syscode"),
										"GDWAPIBSS");
								passWord = StringUtil.handleNULL(Crypto43DES
										.decryptToString(cf.getContentValueByCode("wap_syspwd")),
										"WAP_SYSPWD_PLACEHOLDER");

							} else if ("sms".equals(userName)) {
								sysCode = StringUtil.handleNULL(cf
										.getContentValueByCode("sms_syscode"),
										"GDSMSNET");
								passWord = StringUtil.handleNULL(Crypto43DES.decryptToString(cf
										.getContentValueByCode("sms_syspwd")),
										"SMS_SYSPWD_PLACEHOLDER");
							} else {
								String sysUserName = cf
										.getContentValueByCode(userName + "_syscode");
								String sysPassowrd = Crypto43DES.decryptToString(cf
										.getContentValueByCode(userName + "_syspwd"));
								if (sysUserName != null && !"".equals(sysUserName)
										&& sysPassowrd != null
										&& !"".equals(sysPassowrd)) {
									sysCode = sysUserName;
									passWord = sysPassowrd;
								}

							}
							value =value.replace("{ESBUserName}", sysCode);
							value =value.replace("{ESBPassword}", passWord);
							value =value.replace("{ReqCode}", CreateIdentityId16
									.getInstance().crateId(sysCode));				
							
						} else if (getExecuter().getAreaCfg((String)paraList.get(i)) != null) {
								// Any other name known to area configuration is substituted.
								// Unknown names stay in the value.
								value = value.replace("{"+paraList.get(i)+"}", getExecuter().getAreaCfg((String)paraList.get(i)));
						} 
					}
					/**
					 * 增加节点内部的值，通过子节点的属性值。
					 * 此处不太完善，只对处理直接子节点属性值有效，对于多级节点的属性，需要遍历完整个节点的子节点
					 */
					String valueAttrName = adcp.getAttrivalue(VALUE_ATTR);
					// With value_attr set, the value goes into an attribute of that name, appended
					// after the other attributes. The element is written without text, and the
					// method returns.
					if(!StringUtil.isEmpty(valueAttrName)){
						
						String [] valueAttr = new String[]{valueAttrName,value};
						
						String[][] newAttr = new String[attr.length+1][];
						System.arraycopy(attr, 0, newAttr, 0, attr.length);
						newAttr[attr.length] = valueAttr;
						
						WriteUtil.appendNodeStart(sb, tagName, newAttr);
						
						WriteUtil.appendNodeEnd(sb, tagName);
						
						return;
						
					}
					
					WriteUtil.appendNodeStart(sb, tagName, attr);
		
					// The text is escaped for XML before it is written between the tags.
					sb.append(WriteUtil.escapeXml(value));
		
					WriteUtil.appendNodeEnd(sb, tagName);
				}
			}

		} else if (adcp instanceof NoBasicProperty) {
			NoBasicProperty nbp = (NoBasicProperty) adcp;
			// Writes one element per value of a composite property. Children come from the value
			// class's properties and are filled from each nested bean.
			Object[] dynaValues = nbp.getValues(paras);

			StringBuffer sbTmp = new StringBuffer();

			for (int i = 0; dynaValues != null && i < dynaValues.length; i++) {
				Object dyanValue = dynaValues[i];
				// A value that is not a DynaBean still produces its element, with no children.
				WriteUtil.appendNodeStart(sbTmp, tagName, attr);
				// 复合属性，递归生成子节点
				if (dyanValue instanceof DynaBean) {
					DynaProperty[] cdp = nbp.getValueClass()
							.getDynaProperties();
					for (int j = 0; cdp != null && j < cdp.length; j++) {
						// Recursion passes the same md5 accumulator, so MD5 fields at any depth
						// are recorded.
						createTagStr(sbTmp, cdp[j], (DynaBean) dynaValues[i],namespaces,namespacePrefix,md5);
					}
				}
				WriteUtil.appendNodeEnd(sbTmp, tagName);
			}
			
			// The collected elements are dropped only when the whole buffer counts as empty under
			// isEmpty.
			if(!isEmpty(sbTmp.toString())){
				sb.append(sbTmp);
			}
			

		}
	}
	
	
	/**
	 * Matches only when the entire string is one opening tag of word characters, optional
	 * whitespace, and one closing tag. Output with attributes, a colon in the name, or more than
	 * one element never counts as empty.
	 */
	private  boolean isEmpty(String s)
	 {  
        String   regEx   =   "<\\w*>[ \t\r\n]*</\\w*>";  
        Pattern   p   =   Pattern.compile(regEx);  
        Matcher   m   =   p.matcher(s);  
        return   m.matches();  
	 }

	/** 取出msg中所有位于start和end之间的内容 */
	public List<String> getTag(String msg, String start, String end) {
		// Collects the text between each start and the next end marker. Trace: "a{x}b{y" yields
		// ["x"], because "{y" has no end and the scan moves past it. "{a{b}" yields ["a{b"], since
		// markers do not nest.
		List<String> list = new ArrayList<String>();
		int index = -1;
		while ((index = msg.indexOf(start, index)) != -1) {
			int endIndex = -1;
			if ((endIndex = msg.indexOf(end, index + start.length())) != -1) {
				list.add(msg.substring(index + start.length(), endIndex));
				index = endIndex + end.length();
			}
			// 如果找不到结束的的符号，继续向下移动索引
			else {
				index = index + start.length();
			}
		}
		return list;
	}




	/**
	 * Parses the reply text into a new bean of returnDefine. Only a String is accepted; anything
	 * else raises O00033.
	 */
	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)
			throws PosonException {

		if (!(result instanceof String))
			throw new PosonException(
					"O00033",
					"结果类型不能被解析[resultClass=" + (result == null ? "null para return"
							: result.getClass())
									+ "]！com.telsanex.common.frame.it.type.ws.WsImpStringForEsbOCS 能够解析的结果参数类型 为 String");
		DynaBeanPoson dynabean = returnDefine.newInstancePoson();
		Document doc = null;
		Element elmBody = null;
		String xml = null;
		if(log.isDebugEnabled())
			log.debug("result xml:"+result);
		try {
			String parserFlag = getExecuter().getAreaCfg("web.service.parserflag");
			// With the "Y" flag, escaped angle brackets are turned back into markup before
			// parsing, so an escaped inner payload is parsed as elements.
			if("Y".equals(parserFlag)){
				// 替换 xml中的符号
				doc = new SAXReader(XMLUtils.getXMLReader()).read(new StringReader(((String) result).replace("&lt;", "<").replace("&gt;", ">")));
			}else{
				doc = new SAXReader(XMLUtils.getXMLReader()).read(new StringReader((String) result));
			}
			
			elmBody = doc.getRootElement();
			
			String resultPath = getExecuter().getAreaCfg("web.service.resultPath");
			if(log.isDebugEnabled())
				log.debug("xml result:"+resultPath);
			// soap:Envelope/soap:Body/EXECUTE11Response
			if(log.isDebugEnabled())
				log.debug("xml before"+resultPath+":"+ (elmBody== null?"null":elmBody.asXML()));
			try{
				if (!StringUtil.isEmpty(resultPath)){
					
					// An optional XPath narrows the tree. An element is used directly. CDATA or
					// string results are parsed as XML and wrapped under a new "root" element, so
					// their root becomes a child that setValue can look up by name.
					Object resultNode = elmBody.selectObject(resultPath);
					if(resultNode instanceof Element){
						elmBody = (Element)resultNode;
					}else if(resultNode instanceof CDATA){
						String str = ((CDATA)resultNode).getText();
						Document nodedoc = new SAXReader(XMLUtils.getXMLReader()).read(new StringReader(str));
						Element parent = new DefaultElement("root");
						parent.add(nodedoc.getRootElement());
						elmBody = parent;
					}else if(resultNode instanceof String){
						// Line breaks are stripped from a string result before it is parsed.
						String str = resultNode.toString().replace("\n", "").replace("\r", "");
						Document nodedoc = new SAXReader(XMLUtils.getXMLReader()).read(new StringReader(str));
						Element parent = new DefaultElement("root");
						parent.add(nodedoc.getRootElement());
						elmBody = parent;
					}
					
				}
			}catch(Exception e){
				// A failed narrowing is only logged. Parsing then carries on from the document
				// root.
				log.error(e.getMessage(),e);
			}
			if(log.isDebugEnabled())
				log.debug("xml after"+resultPath+":"+ (elmBody== null?"null":elmBody.asXML()));
		} catch (Exception ex) {

			// Any failure to parse the reply itself is reported as O00202.
			throw new PosonException("O00202", "解析INAS接口的xml结果错误,返回的xml串不能被解析", ex);
		}
		if(log.isDebugEnabled())
			log.debug("xml last result: "+(elmBody == null?"null":elmBody.asXML()));
		

		Node node = elmBody;

		setValue(returnDefine, node, dynabean);
		
		if(log.isDebugEnabled())
			log.debug("xml dynabean: "+dynabean);
		return dynabean;
	}
	
	/**
	 * Fills dynabean from the children of node, one property at a time. A direct element lookup is
	 * used for elements and an XPath selection otherwise. Nested bean properties recurse into the
	 * matching child elements.
	 */
	private void setValue(DynaClass returnDefine, Node node,DynaBeanPoson dynabean)throws PosonException{

		HashMap allApp = returnDefine.getAllPropertys();
		for (Iterator it = allApp.values().iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof BasicHandler) {
				BasicHandler bh = (BasicHandler) obj;
				String nodeName =bh.getName(); 
				String tagName = bh.getAttrivalue("tagName");
				String valueAttr = bh.getAttrivalue("value_attr");
				// tagName, when set, replaces the property name as the element name to look for.
				if(tagName!= null && !"".equals(tagName)){
					nodeName =tagName;
				}
				// Array properties collect every matching child, each giving its text or the
				// value_attr attribute. When none match, the property is left unset.
				if (bh.isArray()) {
					List<Node> clildrenNodes = null;
					if(node instanceof Element){
						clildrenNodes =((Element)node).elements(nodeName);
					}else{
						clildrenNodes =node.selectNodes(nodeName);
					}
					
					if(clildrenNodes== null || clildrenNodes.size() == 0){
						continue;
					}
					String[] nodeValues = new String[clildrenNodes.size()];
					for (int i = 0; i < clildrenNodes.size(); i++) {
						if(!StringUtil.isEmpty(valueAttr) && clildrenNodes.get(i) instanceof Element){
							Element e = (Element)clildrenNodes.get(i);
							nodeValues[i] = e.attributeValue(valueAttr);
						}else{
							nodeValues[i] = clildrenNodes.get(i).getText();	
						}

					}

					bh.setStringValues(dynabean, nodeValues);
				} else {
					Node clildrenNode = null;
					if(node instanceof Element){
						clildrenNode =((Element)node).element(nodeName);
					}else{
						clildrenNode =node.selectSingleNode(nodeName);
					}

					if (clildrenNode != null) {
						
						String nodeValue = clildrenNode.getText();
						if(!StringUtil.isEmpty(valueAttr) && clildrenNode instanceof Element){
							Element e = (Element)clildrenNode;
							nodeValue = e.attributeValue(valueAttr);
						}
						bh.setStringValues(dynabean, new String[] { nodeValue });
					} else {
						// A missing "resultcode" element yields "0". Any other missing element
						// leaves its property unset.
						if ("resultcode".equals(nodeName)) {
							//返回结果中没有resultcode节点时默认为0
							bh.setStringValues(dynabean, new String[]{"0"});
						}
					}
				}
			} else if (obj instanceof DynaBeanHandler) {
				DynaBeanHandler dbh = (DynaBeanHandler) obj;
				String nodeName =dbh.getName(); 
				String tagName = dbh.getAttrivalue("tagName");//带命名空间的节点名字如:serviceNums:resultSet
				String nameAttr = dbh.getAttrivalue("name_attr");//标识某属性的名字
				List nodeList = new ArrayList();
				// With both tagName and name_attr set, the rows are the tagName children whose
				// name_attr attribute equals the property name.
				if (tagName != null && !"".equals(tagName)&&nameAttr != null &&!"".equals(nameAttr)) {
					List allNodeList = null;
					if(node instanceof Element){
						allNodeList =((Element)node).elements(tagName);
					}else{
						allNodeList =node.selectNodes(tagName);
					}
					for(int i = 0;i < allNodeList.size();i++){
						Node clildrenNode =(Node)allNodeList.get(i);
						if (clildrenNode.getNodeType() == Node.ELEMENT_NODE) {
							Element clildrenElement = (Element) clildrenNode;
							String nodeAttr = clildrenElement.attributeValue(nameAttr);
							if(nodeName.equals(nodeAttr)){
								nodeList.add(clildrenElement);
							}
						}
					}
					nodeName = tagName;
				}else{
					List allNodeList = null;
					if(node instanceof Element){
						allNodeList =((Element)node).elements();
						// Otherwise the rows are the children named after the property.
						nodeList =((Element)node).elements(nodeName);						
					}else{
						nodeList =node.selectNodes(nodeName);
					}					
				}
					

				// One new bean per row, each filled by recursion. The array is set even when it
				// has no rows, giving an empty array.
				DynaBeanPoson[] dybs = new DynaBeanPoson[nodeList.size()];

				for (int i = 0; i < nodeList.size(); i++) {

					Node clildrenNode = (Node)nodeList.get(i);
					if (clildrenNode != null) {
						DynaBeanPoson cdbp = dbh.getValueClass()
								.newInstancePoson();
						dybs[i] = cdbp;

						setValue(dbh.getValueClass(), clildrenNode, cdbp);

					}
				}

				dbh.setValue(dynabean, dybs);
			} else {
				// Properties that are neither basic nor nested beans raise a configuration error.
				throw new ConfigException("P00079", "接口结果集内属性必须是基本类型!:node=" + obj);
			}

		}

	
	}
}
