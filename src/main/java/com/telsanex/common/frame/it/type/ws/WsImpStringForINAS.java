/*
 * Converts a DynaBean of request parameters into an XML element string, and parses an XML response
 * string back into a DynaBeanPoson, both driven by the property definitions of the bean's
 * DynaClass. parseParas passes each top-level property except "controlinfo" to createTagStr, which
 * writes elements and recurses into nested beans. Placeholders in basic values are expanded before
 * the value is escaped. parseResult reads the response with external entities and external DTD
 * loading disabled. setValue then matches the result class's properties against the root element,
 * recursing into child nodes for nested bean properties.
 */
package com.telsanex.common.frame.it.type.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.ibpc.TuxedoCRM;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.dbUtil.ecs.CreateIdentityId16;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class WsImpStringForINAS extends WebSericeAbstract {

	/**
	 * Property attribute key. When its value is non-empty, it replaces the property name as the
	 * element name, both when writing and when reading.
	 */
	public final static String TAG_NAME = "tagName";

	/**
	 * Property attribute key naming an XML attribute. When writing, that attribute is given the
	 * property name as its value. When reading, it is used together with TAG_NAME to pick matching
	 * elements.
	 */
	public final static String NAME_ATTR = "name_attr";

	/**
	 * Property attribute keys with this prefix are copied onto the element as attributes, with the
	 * key kept as it is, prefix included.
	 */
	public static final String ATTR_PRE = "attr_";

	public final static Logger log = Logger
			.getLogger(TuxedoCRM.class);

	/**
	 * The result is the concatenation of the elements for the top-level properties; no enclosing
	 * root element is added here.
	 */
	public Object parseParas(DynaBean paras) throws PosonException {
		StringBuffer sb = new StringBuffer();
		createEsbInputDataBody(paras, sb);

		return sb.toString();
	}

	private void createEsbInputDataBody(DynaBean paras, StringBuffer sb) throws ConfigException, PosonException {
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		DynaProperty[] props = dclass.getDynaProperties();
		for (int i = 0; i < props.length; i++) {
			if(!"controlinfo".equals(props[i].getName())){
				// 生成业务请求体
				createTagStr(sb, props[i], paras);
			}
		}

	}

	private void createTagStr(StringBuffer sb, DynaProperty d, DynaBean paras) throws PosonException {
		AbstractDynaClassProperty adcp = (AbstractDynaClassProperty) d;

		// 1、节点名称
		String tagNameAttr = (String) adcp
				.getAttrivalue(TAG_NAME);
		String tagName = "";
//		设置属性信息
        List l = new ArrayList();
		// Example: tagName "item", name_attr "code" and property "phone" give the element name
		// "item" and the attribute pair {"code", "phone"}.
		if (tagNameAttr != null && !"".equals(tagNameAttr)) {
			tagName = tagNameAttr;
//			属性
			String nameAttr = (String) adcp
					.getAttrivalue(NAME_ATTR);
			if(nameAttr!=null)
				l.add(new String[]{nameAttr,adcp.getName()});
		} else
			tagName = adcp.getName();
		
		
		// 2、节点属性
		Map m = adcp.getAttributes();
		Iterator it = m.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String attrKey = (String) entry.getKey();
			String attrValue = (String) entry.getValue();
			if (attrKey != null && attrKey.startsWith(ATTR_PRE)) {
				l.add(new String[] { attrKey, attrValue });
			}
		}
		// Attribute order is the name attribute first, if any, then the attr_ entries in the map's
		// iteration order.
		String attr[][] = new String[l.size()][];
		for (int i = 0; i < attr.length; i++)
			attr[i] = (String[]) l.get(i);
		
		if (adcp instanceof BasicHandler) {
			BasicHandler bh = (BasicHandler) adcp;
			// 1、获得保存值
			String vs[] = bh.getStringValues(paras);
			String value = "";
			// Only the first string value is used. A null or empty value writes no element at all,
			// not even an empty one.
			if (vs != null && vs.length != 0)
				value = vs[0];

			// 3、判断所取值是否为空,不为空则开始做数据拼接
			if (value != null && !"".equals(value)) {
				WriteUtil.appendNodeStart(sb, tagName, attr);
//				取出值中 {} 包围的占位符
				List paraList = getTag(value, "{", "}");
				// {MessageId} becomes a newly created id. String.replace swaps every occurrence at
				// once, so repeated {MessageId} tokens share one id. {DATE:yyyyMMdd} becomes the
				// current time formatted with "yyyyMMdd". If formatting throws, the placeholder is
				// left in place, and unknown placeholders are kept.
				for (int i = 0; i < paraList.size(); i++) {
					if ("MessageId".equals(paraList.get(i))) {
//						生成流水号
						value = value.replace("{MessageId}", CreateIdentityId16.getInstance().createId());
					} else if (paraList.get(i) != null
							&& paraList.get(i).toString().startsWith("DATE:")) {
						String pattern = paraList.get(i).toString().replace("DATE:", "");
						try {
							String DateStr = DateUtil
									.convertDateToString(new Date(),
											pattern);
							value = value.replace("{" + paraList.get(i) + "}", DateStr);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
				// Escaping happens after substitution, so substituted text is escaped as well.
				sb.append(WriteUtil.escapeXml(value));
				WriteUtil.appendNodeEnd(sb, tagName);
			}
		} else if (adcp instanceof NoBasicProperty) {
			NoBasicProperty nbp = (NoBasicProperty) adcp;
			//获取结点数据
			Object[] dynaValues =nbp.getValues(paras);
			//遍历节点值，逐个生成节点
			for(int i=0;dynaValues!=null &&i<dynaValues.length;i++){
				Object dyanValue = dynaValues[i];
				WriteUtil.appendNodeStart(sb, tagName, attr);
				if(dyanValue instanceof DynaBean){
					//1，获取子节点结构
					DynaProperty cdp[]= nbp.getValueClass().getDynaProperties();
					//2，开始递归
					for(int j=0;cdp!=null&&j<cdp.length;j++)
						createTagStr(sb,cdp[j],(DynaBean)dynaValues[i]);
				}
				WriteUtil.appendNodeEnd(sb, tagName);
			}
		}
	}
	
    /**
     * 得到消息中的定制化信息列表
     * @param msg String
     * @return List
     * */
    public List getTag(String msg, String start, String end) {
        List list = new ArrayList();
        int index = -1;

        // A negative fromIndex is treated as 0 by indexOf. Example: "a{x}b{y" gives ["x"]. After
        // an unmatched start, the scan moves past it and keeps looking. Nested braces are not
        // paired, so "{a{b}" gives "a{b".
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

	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result) throws PosonException {
		// A null result or any non-String result fails with O00033.
		if (!(result instanceof String)) {
			throw new PosonException(
					"O00033",
					"结果类型不能被解析[resultClass="
							+ (result == null ? "null para return" : result
							.getClass())
							+ "]！com.telsanex.common.frame.it.type.ws.WsImpStringForEsbOCS 能够解析的结果参数类型 为 String");
		}

		DynaBeanPoson dynabean = (DynaBeanPoson) returnDefine
				.newInstancePoson();

		Document doc = null;
		Element elmBody = null;
		String xml = null;

		try {
			// 禁止加载外部实体和外部 DTD
			SAXReader reader = new SAXReader();
			// These features are set before read. Any parse failure, including an empty string, is
			// wrapped as O00202.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader((String) result));
			elmBody = doc.getRootElement();
		}catch (Exception ex) {
			throw new PosonException("O00202","解析INAS接口的xml结果错误,返回的xml串不能被解析", ex);
		}
		// The root element serves as the context node for the relative XPath lookups in setValue.
		Node node = elmBody;
		setValue(returnDefine, node, dynabean);
		return dynabean;
	}

	private void setValue(DynaClass returnDefine, Node node,
			DynaBeanPoson dynabean) throws PosonException {
		// Each property of the class is matched by using its element name as an XPath expression
		// relative to node.
		HashMap allApp = returnDefine.getAllPropertys();
		Iterator it = allApp.values().iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof BasicHandler) {
				BasicHandler bh = (BasicHandler) obj;
				String nodeName = bh.getName();
				
				// 1、节点名称
				String tagName = (String) bh
						.getAttrivalue(TAG_NAME);
				
				if (tagName != null && !"".equals(tagName)) {
					nodeName=tagName;
				}
				
				// Only the first match's text is taken. A missing node leaves the property unset,
				// except "resultcode", which defaults to "0".
				Node clildrenNode = node.selectSingleNode(nodeName);
				if (clildrenNode != null) {
					String nodeValue = clildrenNode.getText();
					bh.setStringValues(dynabean, new String[] { nodeValue});
				}else if("resultcode".equals(nodeName)){
					//返回结果转换
					bh.setStringValues(dynabean, new String[] { "0"});
				}
			} else if (obj instanceof DynaBeanHandler) {
				DynaBeanHandler dbh = (DynaBeanHandler) obj;
				String nodeName = dbh.getName();
				//2,获取属性
				String tagName = (String) dbh
						.getAttrivalue(TAG_NAME);
				String nameAttr = (String) dbh
						.getAttrivalue(NAME_ATTR);
				
				//3,取值
				List nodeList = new ArrayList();
//				设置了匹配节点
				if(tagName!=null&&!"".equals(tagName)&&nameAttr!=null&&!"".equals(nameAttr)){
					//获取tagName匹配的节点
					List allNodeList = node.selectNodes(tagName);
					for(int i=0;i<allNodeList.size();i++){
						Node clildrenNode = (Node) allNodeList.get(i);
						if(clildrenNode.getNodeType() == Node.ELEMENT_NODE){
							Element clildrenElement =(Element)clildrenNode;
							String nodeAttr = clildrenElement.attributeValue(nameAttr);
							if(nodeName.equals(nodeAttr)){
								nodeList.add(clildrenElement);
							}
						}
					}
					nodeName = tagName;
				}else
					nodeList = node.selectNodes(nodeName);
				
				// The array length equals the number of matches. Each match becomes a new bean,
				// filled by recursing with that node as the context, and no matches gives an empty
				// array.
				DynaBeanPoson[] dynaBeans = new DynaBeanPoson[nodeList.size()];
				for (int i = 0; i < nodeList.size(); i++) {
					Node clildrenNode = (Node) nodeList.get(i);
					if (clildrenNode != null) {
						DynaBeanPoson cdbp = (DynaBeanPoson) (dbh
								.getValueClass().newInstancePoson());
						dynaBeans[i] = cdbp;
						setValue(dbh.getValueClass(), clildrenNode, cdbp);
					}
				}
				dbh.setValue(dynabean, dynaBeans);
			} else {
				// Any property that is neither a BasicHandler nor a DynaBeanHandler stops parsing
				// with P00079.
				throw new ConfigException("P00079","接口结果集内属性必须是基本类型!:node="+obj);
			}
		}
	}
}
