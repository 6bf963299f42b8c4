/*
 * Builds a SOAP request string from a parameter bean and configured message templates, and maps
 * the returned response back into a result bean. parseParas fills the envelope template and calls
 * createWsInputBody, which walks the bean's properties through createTagStr; each value's {…}
 * placeholders are resolved by getParamValue, which also records the tags that hold an MD5
 * placeholder. Once the body is built, each literal {MD5} is replaced by a digest of the body with
 * those tags removed. parseResult parses the response as XML or raw text, depending on area
 * config, and setValue recursively copies element text or attributes into the result bean. getSeq
 * keeps counters in a static map shared by all instances, guarded by the class lock.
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

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.dom4j.CDATA;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.dom4j.tree.DefaultElement;

/**
 * 处理Soap消息的接口实现类
 */
public class WsImpStringForCommonESB extends WebSericeAbstract {
	
	private static final long serialVersionUID = 1L;
	
    /**
     * 原子节点的别名
     */
    public static final String TAG_NAME = "tagName";
    /**
     * 节点的命名空间前辍
     */
    public static final String NAME_SPACE_PREFIX = "name_space_prefix";
    /**
     * 标签防重名用的属性名称
     */
    public static final String NAME_ATTR = "name_attr";
    /**
     * 属性对应的前辍
     */
    public static final String ATTR_PRE = "attr_";
    /**
     * 以属性方式存放节点值时的属性名称
     */
    private static final String VALUE_ATTR = "value_attr";
	public static final Logger log = Logger.getLogger(TuxedoCRM.class);
	
	/**
	 * Counters keyed by "key_length". The map is read and written only inside the synchronized
	 * getSeq, so concurrent requests never hand out the same number.
	 */
	private static Map SEQMAP = new HashMap();
	
	/**
	 * 按 key 和长度生成循环序号，超出长度后归零，不足长度左补零
	 */
	private static synchronized String getSeq(String key, String length){
		// Example for getSeq("A","3"): the first call finds no entry and yields 0, padded to
		// "000". The next call yields "001". After 999 the value 1000 has four digits, more than
		// 3, so it wraps to "000".
		Integer seq = (Integer)SEQMAP.get(key + "_" + length);
		if(seq == null) seq = 0;
		else{
			seq = seq.intValue() + 1;
			try{
				Integer leng = Integer.parseInt(length);
				// If length is not a number, the exception is swallowed: the counter never wraps,
				// and the padding width below stays 0.
				if(String.valueOf(seq).length() > leng.intValue()) seq = 0;
			}catch(Exception e){}
		}
		SEQMAP.put(key + "_" + length, seq);
		String seqStr = String.valueOf(seq);
		Integer leng = 0;
		try{ leng = Integer.parseInt(length); }catch(Exception e){}
		while(seqStr.length()<leng.intValue()) seqStr = "0" + seqStr;
		return seqStr;
	}
	
	/**
	 * 读取区域配置中以 web.service.msg 开头的报文模版，按键排序后拼接
	 */
	private String getMsgFormat(){
        // Returns an empty string when no web.service.msg entries are configured, so parseParas
        // falls back to its built-in envelope.
        String msg="";
		
		Map m = this.getExecuter().getAs().getAreaInits();
		
		// Entries under "gddx" form the base. Entries for the current area code, when present,
		// override them key by key.
		Map latnMap = (Map)m.get("gddx");	//ESB环境变量固定
		if(latnMap == null)	latnMap	= (Map)m.get(this.getExecuter().getAs().getCAreaCode());
		else {
			Map tmp = (Map)m.get(this.getExecuter().getAs().getCAreaCode());
			// The base map is copied before merging so the map held by getAreaInits is not
			// modified.
			if(tmp!=null) (latnMap = new HashMap(latnMap)).putAll(tmp);
		}
		
		// Keys sort as strings, so web.service.msg10 comes before web.service.msg2. Section
		// numbers need equal widths to keep their intended order.
		Map map = new TreeMap(); //以节编号排序
		if(latnMap!=null){
			Iterator it = latnMap.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry e = (Map.Entry)it.next();
				String key = (String)e.getKey(),
					   value = (String)e.getValue();
				if(key!=null && key.startsWith("web.service.msg")){//获取配置的msg节点
					map.put(key, value);
				} 
			}
		}
		
		Iterator it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			String key = (String) e.getKey(), value = (String) e.getValue();
			// Parts with null values are skipped. The rest are concatenated in key order.
			if(value!=null)  msg += value;	
		}
		return msg;
	}

	
    public  Object parseParas(DynaBean paras) throws PosonException
    {
        StringBuffer sb = new StringBuffer(); // Soap 的Body
        String namespaces = this.getExecuter().getAreaCfg("web.service.Namespaces");
        String namespacePrefix = this.getExecuter().getAreaCfg("web.service.NamespacePrefix");
        
        String msgFormat = StringUtil.handleNULL(getMsgFormat(), 
        		"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:{web.service.NamespacePrefix}=\"{web.service.Namespaces}\"><soapenv:Header/><soapenv:Body>{SessionBody}</soapenv:Body></soapenv:Envelope>");
        
		// Placeholder names are taken from the template before any substitution and handled in
		// template order. String.replace fills every occurrence of a name at once, so a repeated
		// name gets the same value each time.
		List paraList = getTag(msgFormat,"{","}");
		// The body is built before the loop so the {SessionBody} branch can insert it.
		// Replacements made after that branch also apply to matching placeholder text inside the
		// inserted body.
		createWsInputBody(paras, sb, namespaces, namespacePrefix);
		for(int i=0;i<paraList.size();i++){
			if("MessageId".equals(paraList.get(i))){
				// Every {MessageId} in the template receives the same newly generated id.
				msgFormat = msgFormat.replace("{MessageId}", CreateIdentityId16.getInstance().createId());
			}else if(paraList.get(i)!=null && paraList.get(i).toString().startsWith("DATE:")){
				// For example, {DATE:yyyyMMdd} formats the current time with the pattern yyyyMMdd.
				// If formatting fails, the stack trace is printed and the placeholder stays in the
				// message.
				String pattern = paraList.get(i).toString().replace("DATE:", "");
				try {
					String DateStr = DateUtil.convertDateToString(new Date(), pattern);
					msgFormat = msgFormat.replace("{"+paraList.get(i)+"}", DateStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if ("SessionBody".equals(paraList.get(i))) {
				msgFormat = msgFormat.replace("{SessionBody}", sb.toString());
			}else if ("ESBAreaCode".equals(paraList.get(i))){
				String ESBAreaCode = CommonUtil.convertESBAreaCode(getExecuter().getAs().getCAreaCode());
				ESBAreaCode = ESBAreaCode == null ? "" : ESBAreaCode;
				msgFormat = msgFormat.replace("{ESBAreaCode}", ESBAreaCode);
			} else if ("AreaCode".equals(paraList.get(i))){
				String areaCode = getExecuter().getAs().getCAreaCode();
				areaCode = areaCode == null ? "" : areaCode;
				msgFormat = msgFormat.replace("{AreaCode}", areaCode);
			}else {
				// Any other name is looked up in area config. Names with no config value are left
				// in the message with their braces.
				String areacfg = getExecuter().getAreaCfg((String)paraList.get(i));
				if (areacfg != null)
					msgFormat = msgFormat.replace("{" + paraList.get(i) + "}", areacfg);
			}
        }
        return msgFormat;
    }
    
    /**
     * 根据节点的定义，生成各个节点对应的 soap语句
     * @param paras
     * @param sb
     * @param namespaces
     * @param namespacePrefix
     * @throws ConfigException
     * @throws PosonException
     */
	public void createWsInputBody(DynaBean paras, StringBuffer sb,
			String namespaces, String namespacePrefix)
			throws ConfigException, PosonException {
        //body内部endpoint有很多属性值
		DynaClass dclass = (DynaClass)paras.getDynaClass();
		//得到endpoint所有属性值
		DynaProperty[] ywps = dclass.getDynaProperties();
		// Collects the comma-separated tag names whose value held an MD5 placeholder, filled by
		// getParamValue during createTagStr.
		StringBuffer md5 = new StringBuffer();
		
		//循环endpoint所有属性值
		for(int i=0;i<ywps.length;i++){
			// The controlinfo property is never written into the body.
			if(!"controlinfo".equals(ywps[i].getName()))
				createTagStr(sb,ywps[i],paras,namespaces, namespacePrefix, md5);
		}
		if(! md5.toString().equals("")){
			StringBuffer md5Str = new StringBuffer(sb.toString());
			String[] split = md5.toString().split(",");
			//从待校验串中删除MD5节点本身
			for(int i=0, start,end,at;i<split.length;i++) {
				// Each pass finds the first remaining "{MD5" in the copy and deletes the whole
				// element around it: from the last "<tag" before it to the first "</tag>" after
				// it. Example: "<a:x>1</a:x><a:sign>{MD5}</a:sign>" with md5 "a:sign" becomes
				// "<a:x>1</a:x>".
				at = md5Str.indexOf("{MD5");
				start = md5Str.lastIndexOf("<" + split[i], at);
				end = md5Str.indexOf("</" + split[i] + ">", at);
				// If either bound is missing, the copy is left as it is for that name.
				if(start!=-1 && end!=-1) md5Str.delete(start, end + ("</" + split[i] + ">").length());
			}
			// The optional md5.format template may wrap the stripped body: {XML} becomes the
			// stripped copy, and other placeholders come from area config. Without a template, the
			// stripped copy alone is hashed.
			String md5Format=getExecuter().getAreaCfg("md5.format");
			if(md5Format!=null && !"".equals(md5Format)){
				List paraList = getTag(md5Format,"{","}");
				if (paraList != null) {
					for (int i = 0; i < paraList.size(); i++) {
						if ("XML".equals(paraList.get(i))){
							md5Format = md5Format.replace("{XML}",md5Str);
						} else {
							String areacfg = getExecuter().getAreaCfg((String) paraList.get(i));
							if (areacfg != null)
								md5Format = md5Format.replace("{" + paraList.get(i) + "}",	areacfg);
						}
					}
				}
			}
			if(md5Format==null || "".equals(md5Format)){
				md5Format = md5Str.toString();
			}
			// Only the exact text "{MD5}" is replaced, with the UTF-8 MD5 of the prepared string.
			String str = sb.toString().replace("{MD5}", MD5.MD5(md5Format, "UTF-8"));
        	// The caller's buffer is cleared and refilled because parseParas reads this same
        	// StringBuffer afterwards.
        	sb.delete(0, sb.length());
        	sb.append(str);
		} 
	}
	

    /**
     * 依次生成各个节点对应的 soap语句
     * @param sb
     * @param d
     * @param paras
     * @param namespaces
     * @param namespacePrefix
     * @param md5
     * @throws PosonException
     */
	private void createTagStr(StringBuffer sb,DynaProperty d, DynaBean paras,
			String namespaces, String namespacePrefix, StringBuffer md5)
			throws PosonException {
		// Every property must be an AbstractDynaClassProperty; any other type fails here with a
		// ClassCastException.
		AbstractDynaClassProperty adcp = (AbstractDynaClassProperty)d;
		//节点别名
		String tagNameAttr = adcp.getAttrivalue(TAG_NAME); // 标签名设置成别名; 	
		
		String tagName="";
		List l = new ArrayList();
		// With an alias, the element takes the alias name. If name_attr is also set, an attribute
		// named by it is added, holding the property name. setValue uses that attribute to tell
		// same-named elements apart.
		if(tagNameAttr!=null && !"".equals(tagNameAttr)){ //分配别名，但是归属于 name_attr
			tagName = tagNameAttr;
			String nameAttr = adcp.getAttrivalue(NAME_ATTR);
			if(nameAttr !=null) l.add(new String[]{ nameAttr, adcp.getName()});
		} else tagName = adcp.getName();
		
		//节点名字前缀
		if (!StringUtil.isEmpty(namespacePrefix)) { // 如果定义了命名空间，优先使用命名空间
			tagName = namespacePrefix + ":" + tagName;
		} else { // 否则使用标签的前缀
			String nodeNamespacePrefix = adcp.getAttrivalue(NAME_SPACE_PREFIX);
			if (! StringUtil.isEmpty(nodeNamespacePrefix))
				tagName = nodeNamespacePrefix + ":" + tagName;
		}
		
		//某些属性值
		Map m = adcp.getAttributes();
		Iterator it = m.entrySet().iterator();
		String attrKey = null, attrValue = null;
		while(it.hasNext()){
			Map.Entry entry = (Map.Entry)it.next();
			attrKey = (String)entry.getKey();
			attrValue = (String)entry.getValue();
			// Attributes prefixed "attr_" become XML attributes with the prefix stripped. For
			// example, attr_type=1 yields type="1".
			if(attrKey!=null && attrKey.startsWith(ATTR_PRE))
				l.add(new String[]{attrKey.substring(ATTR_PRE.length()),attrValue});
		}
		
		String[][] attr = new String[l.size()][];
		for(int i=0;i<attr.length;i++) attr[i] = (String[])l.get(i);
		
		if(adcp instanceof BasicHandler){//基本参数
			BasicHandler bh = (BasicHandler)adcp;
			//当前基本参数的值
			String[] vs = bh.getStringValues(paras);
			String value = "";
			// Only the first string value is used.
			if(vs!=null && vs.length!=0) value = vs[0];
			// An empty value, or the literal "MD5", drops the element entirely.
			if (!(value == null || "".equals(value) || "MD5".equals(value))) {

				List<String> paraList = getTag(value, "{", "}");
				//参数替换过程
				for (int i = 0; i < paraList.size(); i++) {
					// getParamValue returns MD5 placeholders unchanged, so "{MD5}" survives here
					// for createWsInputBody to replace.
					value = value.replace("{" + paraList.get(i) + "}", getParamValue(paraList.get(i), bh, tagName, md5));
				}
				String valueAttrName = adcp.getAttrivalue(VALUE_ATTR);
				// When value_attr is set, the value goes into that attribute of an empty element
				// instead of the element text.
				if(StringUtil.isEmpty(valueAttrName)){//值作为节点文本
					WriteUtil.appendNodeStart(sb, tagName, attr);
					sb.append(WriteUtil.escapeXml(value));
					WriteUtil.appendNodeEnd(sb, tagName);
				} else {//值作为节点属性
					String[] valueAttr = new String[]{valueAttrName,value};
					// The attribute array is extended rather than modified, because attr is shared
					// with the text branch.
					String[][] newAttr = new String[attr.length+1][];
					System.arraycopy(attr, 0, newAttr, 0, attr.length);
					newAttr[attr.length] = valueAttr;
					WriteUtil.appendNodeStart(sb, tagName, newAttr);
					WriteUtil.appendNodeEnd(sb, tagName);
				}
			}
		} else if(adcp instanceof NoBasicProperty) {//集合参数
			NoBasicProperty nbp = (NoBasicProperty)adcp;
			//有很多 nbp
			Object[] dynaValues = nbp.getValues(paras);

			// One element is written per collection item. A null value array writes nothing.
			for(int i=0;dynaValues !=null && i<dynaValues.length;i++) {				
				Object dyanValue = dynaValues[i];
				//每个 nbp
				WriteUtil.appendNodeStart(sb,tagName,attr);
				//nbp结构非常复杂, 需要递归
				if (dyanValue instanceof DynaBean) {
					// Children are written from the value class's properties. The same md5 buffer
					// is passed down, so nested MD5 tags are recorded too.
					DynaProperty[] cdp = nbp.getValueClass().getDynaProperties();
					for(int j=0;cdp !=null && j<cdp.length;j++) {
						createTagStr(sb,cdp[j],(DynaBean)dynaValues[i],namespaces, namespacePrefix, md5);
					}
				}
				WriteUtil.appendNodeEnd(sb,tagName);
			}
		}
	} 
	
	/**
     * 根据参数占位符名称取得替换后的值，MD5占位符只登记需要校验的节点名
     * @param name
     * @param bh
     * @param tagName
     * @param md5
     * @return
     * @throws PosonException
     */
	public String getParamValue(String name,BasicHandler bh, String tagName, StringBuffer md5) throws PosonException{
		CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
		ControlInfo control = LocalParam.getControlInfo();
		// Relies on a ControlInfo being bound to the current thread.
		String userName = control.getUserName();
		
		// The value starts as the placeholder itself, so any unhandled name returns unchanged.
		String value = "{" + name + "}";
		
		//默认
		String sysCode = StringUtil.handleNULL(cf.getContentValueByCode("web_syscode"),"WEB_SYSCODE_PLACEHOLDER");
		String sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("web_syspwd")),"WEB_SYSPWD_PLACEHOLDER");
		
		//特殊格式
		if("wap".equals(userName)){//wap
			sysCode = StringUtil.handleNULL(cf.getContentValueByCode("wap_syscode"),"WAP_SYSCODE_PLACEHOLDER");
			sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("wap_syspwd")),"WAP_SYSPWD_PLACEHOLDER");
		} else if("sms".equals(userName)){//sms
			sysCode = StringUtil.handleNULL(cf.getContentValueByCode("sms_syscode"),"SMS_SYSCODE_PLACEHOLDER");
			sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("sms_syspwd")),"SMS_SYSPWD_PLACEHOLDER");
		} else {
        	String sysUserName=cf.getContentValueByCode(userName+"_syscode");
        	String sysPassowrd=Crypto43DES.decryptToString(cf.getContentValueByCode(userName+"_syspwd"));
        	if(sysUserName!=null && !"".equals(sysUserName) && sysPassowrd!=null && !"".equals(sysPassowrd)){
        		sysCode = sysUserName;
        		sysPwd = sysPassowrd;
        	}
		}

		if("SysCodeMessageId".equals(name)){
			// The generated id is derived from the chosen system code.
			value = value.replace("{"+name+"}", CreateIdentityId16.getInstance().crateId(sysCode));
		}else if("MessageId".equals(name)){
			value = value.replace("{MessageId}", CreateIdentityId16.getInstance().createId());
		}else if(name != null && name.startsWith("DATE:")){
			String pattern = name.replace("DATE:", "");
			try {
				String DateStr = DateUtil.convertDateToString(new Date(), pattern);
				value = value.replace("{"+name+"}", DateStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if("sysid".equals(name)){
			// The sysid system property defaults to "0", and one-digit values are left-padded, for
			// example "7" becomes "07".
			String sysid = StringUtil.handleNULL(System.getProperty("sysid"), "0");
			if(sysid.length()==1) sysid = "0"+sysid;
			value = value.replace("{sysid}", sysid);
		}else if(name != null && name.startsWith("SEQ:")){
			// Format is SEQ:key:length. For example, SEQ:order:4 yields "0000", then "0001", and
			// so on. Missing parts become empty strings.
			String[] split = name.split(":");
			String key = split.length >= 2 ? split[1] : "", length=split.length >= 3 ? split[2] : "";
			String seq = getSeq(key, length);
			value = value.replace("{"+name+"}", seq);
		}else if(name != null && name.startsWith("MD5")){
			// Records the element's full, prefixed tag name and returns the placeholder unchanged
			// for the later digest step.
			if(md5.toString().equals("")) md5.append(tagName);
			else md5.append(","+tagName);
		}else if("syscode".equals(name)){
			// Both credential names return the value whole, whatever surrounds the placeholder in
			// the property value, since that text is replaced in the caller.
			value = sysCode;
		}else if("sysPwd".equals(name)){
			value = sysPwd;
		}else{
			 if(this.getExecuter().getAreaCfg(name)!=null) value = value.replace("{"+name+"}",this.getExecuter().getAreaCfg(name));
		}
		return value;
	}
	
	/**
	 * 取出字符串中位于 start 与 end 之间的所有子字符串
	 * 
	 * @param msg
	 * @param start
	 * @param end
	 * @return
	 */
	public List<String> getTag(String msg, String start, String end) {
		// Example: "a{x}b{y" yields ["x"]; an opening marker with no closing marker is skipped.
		// For "{a{b}" the result is "a{b", because scanning resumes only after the end marker.
		List list = new ArrayList();
		int index = -1, endIndex = -1;
		while ((index = msg.indexOf(start, index)) != -1) {
			if ((endIndex = msg.indexOf(end, index + start.length())) != -1) {
				list.add(msg.substring(index + start.length(), endIndex));
				index = endIndex + end.length();
			} else {
				index = index + start.length();
			}
		}
		return list;
	}


    /**
     * <p>
     * 处理返回的xml
     */
    public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)
            throws PosonException {
        // Only String results are accepted; anything else, including null, is rejected.
        if (!(result instanceof String))
            throw new PosonException("O00033",
                    "结果类型不能被解析[resultClass="
                    + (result == null ? "null para return" : result.getClass())
                    + "]！com.telsanex.common.frame.it.type.ws.WsImpStringForEsbOCS 能够解析的结果参数类型 为 String");
        DynaBeanPoson dynabean = returnDefine.newInstancePoson();
        
        //xml字符串
        Document doc=null;  // 返回值XML
        Element elmBody=null;
        String xml = null;
        
        if (log.isDebugEnabled())
            log.debug("result xml:" + result);
        try {
        	
        	// An empty or "xml" result.type parses the response as XML. "String" stores the raw
        	// text under the property named by resultPath. Any other setting returns an empty
        	// bean.
        	String resultType = this.getExecuter().getAreaCfg("result.type");
        	
        	if(resultType == null || resultType.equals("") || "xml".equals(resultType)){//xml方式解析数据
            	
                doc = new SAXReader(XMLUtils.getXMLReader()).read(new StringReader((String) result));
        		//xml数据
            	elmBody = doc.getRootElement();

    			String resultPath = this.getExecuter().getAreaCfg("web.service.resultPath"); // xml返回

    			if (log.isDebugEnabled()) log.debug("xml result:" + resultPath);
    			
    			if(log.isDebugEnabled()) log.debug("xml before" + resultPath+":" +(elmBody==null?"null":elmBody.asXML()));
    			try {
    				if(!StringUtil.isEmpty(resultPath)){
    					// resultPath is evaluated as an XPath expression on the root. A matching
    					// element narrows the root. CDATA or string results are parsed as XML and
    					// wrapped in a synthetic root, so setValue finds their top element as a
    					// child.
    					Object resultNode = elmBody.selectObject(resultPath);
    					if(resultNode instanceof Element) elmBody = (Element)resultNode;
    					else if(resultNode instanceof CDATA) {
    						String str = ((CDATA)resultNode).getText();
    						Document nodedoc = new SAXReader(XMLUtils.getXMLReader()).read(new StringReader(str));
    						Element parent = new DefaultElement("root");
    						parent.add(nodedoc.getRootElement());
    						elmBody = parent;
    					} else if(resultNode instanceof String){
    						String str = resultNode.toString().replace("\n", "").replace("\r", "");
    						Document nodedoc = new SAXReader(XMLUtils.getXMLReader()).read(new StringReader(str));
    						Element parent = new DefaultElement("root");
    						parent.add(nodedoc.getRootElement());
    						elmBody = parent;
    					}
    				}
    			} catch (Exception e) {
    				log.error(e.getMessage(),e);
				}
    			
    			if(log.isDebugEnabled()) log.debug("xml after" + resultPath+":" +(elmBody==null?"null":elmBody.asXML()));
                
                if(log.isDebugEnabled()) log.debug("xml last result: "+(elmBody==null?"null":elmBody.asXML()));

            	Node node = elmBody;
            	//根据xml映射构建各个属性的值
                setValue(returnDefine, node, dynabean);
                
                if(log.isDebugEnabled()) log.debug("xml dynabean: "+ dynabean);
        	}else if("String".equals(resultType)){//String方式解析数据
        		
        		String resultPath = this.getExecuter().getAreaCfg("web.service.resultPath");
    			if(log.isDebugEnabled()) log.debug("xml result:" + resultPath);
    			
    			// The raw response text is stored as a single-element array.
    			dynabean.set(resultPath, new String[]{result!=null?result.toString() : ""});
        	}
        }
        catch (Exception ex) {
            // Any parse or mapping failure is rethrown wrapped in a PosonException.
            throw new PosonException("O00202", "解析INAS接口的xml结果错误,返回的xml串不能被解析",
                    ex);
        }

        return dynabean;
    }

    /**
     * 遍历返回的xml ，并映射到返回结果集合中，这里有递归
     * @param returnDefine 结果集上层信息
     * @param node 结果集node节点
     * @param dynabean 结果集
     * @throws PosonException 
     */
    private void setValue(DynaClass returnDefine, Node node,DynaBeanPoson dynabean) throws PosonException
    {
        //属性值
        HashMap allApp = returnDefine.getAllPropertys();
        
    	// Properties are visited in HashMap order; each reads only its own child nodes, so order
    	// does not affect the result.
    	Iterator it = allApp.values().iterator();
    	while(it.hasNext()){//属性值
    		Object obj = it.next();
    		if(obj instanceof BasicHandler){//属性值类型
    			BasicHandler bh = (BasicHandler)obj;
    			String nodeName = bh.getName();	//节点名
    			String tagName = bh.getAttrivalue(TAG_NAME); // 标签名设置成别名
    			String valueAttr = bh.getAttrivalue(VALUE_ATTR);
    			// An alias replaces the property name when looking up elements, mirroring
    			// createTagStr.
    			if(tagName!=null && !"".equals(tagName) ) { //有别名时按别名查找
    				nodeName = tagName; 
    			}
    			if(bh.isArray()){//值是数组
    				List<Node> clildrenNodes = null;
        			// For an Element, only direct children with that name are read. Other node
        			// types are queried with XPath.
        			if(node instanceof Element){
        				clildrenNodes = ((Element)node).elements(nodeName);
        			}else clildrenNodes = node.selectNodes(nodeName);
        			
        			if(clildrenNodes!=null && clildrenNodes.size()!=0){//值不空
            			String[] nodeValues = new String[clildrenNodes.size()];
            			for(int i=0;i<clildrenNodes.size();i++){
            				// When value_attr is set, the named attribute is read instead of the
            				// element text, matching how createTagStr writes it.
            				if(!StringUtil.isEmpty(valueAttr) && clildrenNodes.get(i) instanceof Element){
            					Element e = (Element)clildrenNodes.get(i);
            					nodeValues[i] = e.attributeValue(valueAttr);
            				}else nodeValues[i] = clildrenNodes.get(i).getText();
                    	}
            			// The property is left untouched when no matching nodes exist.
            			bh.setStringValues(dynabean, nodeValues);
            		}
    			}else{//值非数组
        			Node clildrenNode = null;
        			if(node instanceof Element){//xml节点
        				clildrenNode = ((Element)node).element(nodeName);
        			}else clildrenNode = node.selectSingleNode(nodeName);
        			
        			if(clildrenNode!=null){//xml节点值不空
        				String nodeValue = clildrenNode.getText();
        				if(!StringUtil.isEmpty(valueAttr) && clildrenNode instanceof Element){
        					Element e = (Element)clildrenNode;
        					nodeValue = e.attributeValue(valueAttr);
        				}
        				bh.setStringValues(dynabean, new String[]{nodeValue});
        			}else {
        				// A missing resultcode element defaults to "0".
        				if("resultcode".equals(nodeName)){
        					bh.setStringValues(dynabean, new String[]{"0"});
        				}
        			}
    			}
    		}else if(obj instanceof DynaBeanHandler){//非基本对象
    			DynaBeanHandler dbh = (DynaBeanHandler)obj;
    			String nodeName = dbh.getName();
    			String tagName = dbh.getAttrivalue(TAG_NAME); // 标签名设置成别名
    			String nameAttr = dbh.getAttrivalue(NAME_ATTR); // 标签的属性，用来区分名字相同的节点
    			List nodeList = new ArrayList();
    			// When both an alias and name_attr are set, only alias-named elements whose
    			// name_attr attribute equals the property name are kept.
    			if(tagName!=null && !"".equals(tagName) && nameAttr!=null && !"".equals(nameAttr)) {//节点设置过别名和属性标签
    				List allNodeList = null;
        			if(node instanceof Element){
        				allNodeList = ((Element)node).elements(tagName);
        			}else allNodeList = node.selectNodes(tagName);
        			for(int i=0;i<allNodeList.size();i++){
        				Node clildrenNode = (Node)allNodeList.get(i);
        				if(clildrenNode.getNodeType() == Node.ELEMENT_NODE){//元素节点
        					Element clildrenElement = (Element)clildrenNode;
        					String nodeAttr = clildrenElement.attributeValue(nameAttr);//获得属性值
        					if(nodeName.equals(nodeAttr)) nodeList.add(clildrenElement);
        				}
        			}
        			nodeName = tagName;
    			}else{//没有设置过别名和属性标签
    				List allNodeList = null;
        			if(node instanceof Element){
        				allNodeList = ((Element)node).elements();
        				nodeList = ((Element)node).elements(nodeName);
        			}else nodeList = node.selectNodes(nodeName);
    			}
    			// One child bean is built per matched node, filled by recursing with the child's
    			// class definition.
    			DynaBeanPoson[] dybs = new DynaBeanPoson[nodeList.size()];
    			for(int i=0;i<nodeList.size();i++){
    				Node clildrenNode = (Node)nodeList.get(i);//递归调用
    				if(clildrenNode!=null) {
    					DynaBeanPoson cdbp = dbh.getValueClass().newInstancePoson();
    					dybs[i] = cdbp;
    					setValue(dbh.getValueClass(), clildrenNode, cdbp);
    				}
    			}
    			dbh.setValue(dynabean, dybs);
    		}else{
    			// Any property kind other than a basic value or a nested bean is rejected.
    			throw new ConfigException("P00079", "接口结果集内属性必须是基本类型!:node="+obj);
    		}
    	}
    }

    /**
     * Parses a sample response wrapped in a result element and prints any parse error.
     */
    public static void main(String[] args) {
    	String resultNode = "<PREDEAL_MSG>  <RESPONSE>    <STATE>-1</STATE>    <RESULT>-401</RESULT>    <ERR_DESC>xml错误</ERR_DESC>  </RESPONSE></PREDEAL_MSG>";
		String str = "<result>"+resultNode.toString().replace("\n", "").replace("\r", "")+"</result>";
		try {
			DocumentHelper.parseText(str);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}
  

}
