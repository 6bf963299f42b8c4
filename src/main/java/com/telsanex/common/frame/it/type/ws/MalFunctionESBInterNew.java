/*
 * Builds the request body for an ESB web-service call and maps the XML reply back onto configured
 * dynamic beans. parseParas chooses the caller's system code and password from the "adminSet"
 * configuration, based on the current user name. It then writes a BaseInfo control block whose
 * FuncCode comes from the "operation" field of the "controlinfo" parameter, and appends the
 * payload from getInputData as an escaped in0 string element. getInputData and loopParase walk the
 * parameter bean's property tree recursively into a SERVICE document that declares GBK.
 * parseResult parses the reply with external entities and DTDs disabled, and setValue fills the
 * result bean by matching child element names to property names, recursing into nested beans.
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
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.frame.util.Crypto43DES;
import com.telsanex.common.util.LocalParam;
import com.telsanex.common.util2.CommonUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.dom4j.tree.DefaultDocument;
import org.dom4j.tree.DefaultElement;
import org.xml.sax.SAXException;

/**
 * getExecuter, which supplies the sequence number and area settings used below, is inherited from
 * WebSericeAbstract.
 */
public class MalFunctionESBInterNew extends WebSericeAbstract
{
	static Logger logger = Logger.getLogger(MalFunctionESBInterNew.class);
	// 接口控制信息对象名
	public static final String esb_zhdd_ControlInfo = "BaseInfo";
	// 请求流水号
	public static final String esb_zhdd_ReqCode = "m:ReqCode";
	// 请求源系统代码
	public static final String esb_zhdd_SysCode = "m:SysCode";
	// 请求源系统代码密码
	public static final String esb_zhdd_SysPwd = "m:SysPwd";
	// 报文请求发起地的编码
	public static final String esb_zhdd_SourceCode = "m:SourceCode";
	// 报文请求目标地区的编码
	public static final String esb_zhdd_TargetCode = "m:TargetCode";
	// 业务类型代码
	public static final String esb_zhdd_FuncCode = "m:FuncCode";
	// 同步标志
	public static final String esb_zhdd_Sync = "m:Sync";
	// 接口版本号
	public static final String esb_zhdd_Version = "m:Version";
	// 预留字段1
	public static final String esb_zhdd_bak1 = "m:bak1";
	// 预留字段2
	public static final String esb_zhdd_bak2 = "m:bak2";
	// 报文体参数
	public static final String esb_zhdd_param = "m:";

	/**
	 * 解析入参参数实例dynabean，构造出入参soap报文。
	 * 
	 * @param paras bean描述的入参信息
	 * @throws PosonException
	 * @return 返回组装好的soap报文xml字符串。
	 */
	public Object parseParas(DynaBean paras) throws PosonException
	{
		// The "adminSet" config supplies the per-channel system codes, the encrypted passwords and
		// the optional test_latn override read further down.
		CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
		// Fallback user name for when reading the control info fails; that exception is swallowed,
		// so the call goes on with the web credentials.
		String userName = "ECSS";
		try
		{
			ControlInfo control = LocalParam.getControlInfo();
			userName = control.getUserName();
		}
		catch (Exception e)
		{}
		// Web credentials are the default choice; handleNULL puts the fixed literal in place of a
		// missing config value, and the stored password is decrypted before use.
		String sysCode = StringUtil.handleNULL(cf.getContentValueByCode("web_syscode"), "GDWEBIBSS");
		String sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("web_syspwd")), "<WEB_SYS_PWD>");

		if ("wap".equals(userName))
		{
			sysCode = StringUtil.handleNULL(cf.getContentValueByCode("wap_syscode"), "GDWAPIBSS");
			sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("wap_syspwd")), "<WAP_SYS_PWD>");
		}
		else if ("sms".equals(userName))
		{
			sysCode = StringUtil.handleNULL(cf.getContentValueByCode("sms_syscode"), "GDSMSNET");
			sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("sms_syspwd")), "<SMS_SYS_PWD>");
		}
		else
		{
			// Any other user name, for example "crm", looks up "crm_syscode" and "crm_syspwd";
			// both must be non-empty, otherwise the web credentials stay and a half-configured
			// pair is ignored.
			String sysUserName = cf.getContentValueByCode(userName + "_syscode");
			String sysPassowrd = Crypto43DES.decryptToString(cf.getContentValueByCode(userName + "_syspwd"));
			if (sysUserName != null && !"".equals(sysUserName) && sysPassowrd != null && !"".equals(sysPassowrd))
			{
				sysCode = sysUserName;
				sysPwd = sysPassowrd;
			}
		}
		getExecuter().getAs().getInits();
		getExecuter().getAreaCfg("web.service.soapType");
		// Request serial number for ReqCode, generated on each call from the chosen system code.
		String vid = getExecuter().createInterfaceSeq(sysCode);
		StringBuffer sb = new StringBuffer();
		String areacode = getExecuter().getAs().getCAreaCode();
		// The executer's own area code wins; if it is empty, the "ibsPro.TargetCode" init setting
		// is used instead.
		if (StringUtil.isEmpty(areacode))
		{
			areacode = (String) getExecuter().getAs().getInits().get("ibsPro.TargetCode");
		}
		// 转换为esb协议所用的地区编码
		String esbAreaCode = CommonUtil.convertESBAreaCode(areacode);
		// 地市调试用
		String test_latn = StringUtil.handleNULL(cf.getContentValueByCode("test_latn"));
		// A non-empty test_latn config replaces the real area code for every request, whatever
		// area the user belongs to.
		if (!StringUtil.isEmpty(test_latn))
		{
			esbAreaCode = CommonUtil.convertESBAreaCode(test_latn);
		}
		// 1.添加系统控制参数
		WriteUtil.appendNodeStart(sb, esb_zhdd_ControlInfo);
		// Each append writes one element straight into sb, so the element order in the message
		// follows the call order; SourceCode is always "1".
		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_ReqCode, vid);
		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_SysCode, sysCode);
		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_SysPwd, sysPwd);
		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_SourceCode, "1");
		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_TargetCode, esbAreaCode);
		String funcCode = "";
		// 2.添加接口功能参数值,也就是每一个接口必须有一个operation字段来唯一标识接口。
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		// The request must declare a "controlinfo" property holding a nested bean; without it the
		// call stops before any payload is built.
		AbstractDynaClassProperty dp = dclass.findProperty("controlinfo");
		if (dp == null)
			throw new ConfigException("P00076", "ESB 服务类型缺少配置参数 controlinfo");
		if (dp instanceof NoBasicProperty)
		{
			NoBasicProperty db1 = (NoBasicProperty) dp;
			DynaProperty dps[] = db1.getValueClass().getDynaProperties();
			String operation_con = "";
			DynaBean beans[] = db1.getDynaBeanValues(paras);
			// Only the first controlinfo bean is read, so the value array needs at least one
			// element.
			DynaBeanPoson bean = (DynaBeanPoson) beans[0];
			// Scans the nested class's properties in order, and the first basic one named
			// "operation" supplies FuncCode. A non-basic property met before "operation" aborts
			// with a ConfigException; if no "operation" exists, FuncCode stays "".
			for (int i = 0; i < dps.length; i++)
			{
				if (dps[i] instanceof BasicHandler)
				{
					BasicHandler op = (BasicHandler) dps[i];
					operation_con = op.getName();
					// 上一步已经是controlinfo了,只要找到operation即可
					if ("operation".equals(operation_con))
					{
						String vs = bean.getSingerStringValueByName("operation");
						funcCode = vs;
						break;
					}
				}
				else
				{
					throw new ConfigException("P00076", "ESB服务类型配置参数 controlinfo缺少配置自参数operation");
				}
			}
		}
		else
		{
			throw new ConfigException("P00076", "Wtc 服务类型配置参数 controlinfo得属性只能为基本类型", null);
		}
		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_FuncCode, funcCode);
		// Sync "1" and Version "3.0" are the same in every request, and bak1 and bak2 are written
		// as empty elements.
		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_Sync, "1");
		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_Version, "3.0");

		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_bak1, "");
		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_bak2, "");
		// 结束控制信息节点
		WriteUtil.appendNodeEnd(sb, esb_zhdd_ControlInfo);
		// 日志中屏蔽系统密码
		logger.error("sb.toString()=" + sb.toString().replace(sysPwd, "******"));
		Object inputData = getInputData(paras);
		// getInputData returns the String from asXML, so this cast holds.
		String ss = (String)inputData;
		logger.error("inputData"+ss);
		// escapeXml turns the payload's markup into entities so the whole document travels as the
		// text of one in0 element; for example "<SERVICE>" becomes "&lt;SERVICE&gt;".
		sb.append("<in0 xsi:type=\"xsd:string\">").append(StringEscapeUtils.escapeXml(ss)).append("</in0>");
		logger.error("sb.toString()=" + sb.toString().replace(sysPwd, "******"));
		return sb.toString();
	}

	/**
	 * 组装业务数据,并加在控制参数node后面。
	 * 
	 * @param paras 入参的实例bean
	 * @param sb 放着全部的xml的字符串缓冲区
	 * @param sysCode 系统编码
	 * @param areacode 地域code
	 * @param soapType soapType字符串参数
	 * @throws ConfigException,PosonException
	 * @return 追加了业务数据节点的字符串缓冲区。
	 */
	private StringBuffer createEsbInputDataBody(DynaBean paras, StringBuffer sb, String sysCode, String areacode, String soapType) throws ConfigException, PosonException
	{
		// Both prefixes are "m:", so every body element carries it; a property "acc_nbr" becomes
		// <m:acc_nbr>.
		String tmp_esb_ocs_param = esb_zhdd_param;
		String tmp2_esb_ocs_param = esb_zhdd_param;
		tmp_esb_ocs_param = esb_zhdd_param;
		tmp2_esb_ocs_param = esb_zhdd_param;
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		DynaProperty[] ywps = dclass.getDynaProperties();
		int i = 0;
		// 报文体参数
		for (i = 0; i < ywps.length; i++)
		{
			// controlinfo is left out of the body, because its operation value belongs in the
			// BaseInfo block.
			if ("controlinfo".equals(ywps[i].getName()))
			{
				continue;
			}
			// A basic property repeats its element once per value: values ["a","b"] for "x" give
			// <m:x>a</m:x><m:x>b</m:x>. A null value gives an empty element, and a null array
			// writes nothing.
			if (ywps[i] instanceof BasicHandler)
			{
				BasicHandler bh = (BasicHandler) ywps[i];
				String vs[] = bh.getStringValues(paras);
				if (vs != null)
				{
					for (int ss = 0; ss < vs.length; ss++)
					{
						WriteUtil.appendNodeStart(sb, tmp_esb_ocs_param + bh.getName());
						sb.append(vs[ss] == null ? "" : WriteUtil.escapeXml(vs[ss]));
						WriteUtil.appendNodeEnd(sb, tmp_esb_ocs_param + bh.getName());
					}
				}
			}
			else if (ywps[i] instanceof NoBasicProperty)
			{
				// A nested property writes one wrapper element named after itself, with each
				// bean's basic fields in sequence inside it, taking only each field's first value;
				// any deeper nesting raises PosonException A00438.
				NoBasicProperty nb = (NoBasicProperty) ywps[i];
				DynaBean beans[] = nb.getDynaBeanValues(paras);
				if (beans != null)
				{
					WriteUtil.appendNodeStart(sb, tmp2_esb_ocs_param + nb.getName());
					for (int ss = 0; ss < beans.length; ss++)
					{
						DynaProperty ywsj[] = beans[ss].getDynaClass().getDynaProperties();
						boolean isNull = true;
						for (int pp = 0; pp < ywsj.length; pp++)
						{
							if (ywsj[pp] instanceof BasicHandler)
							{
								BasicHandler adp = (BasicHandler) ywsj[pp];
								WriteUtil.appendNodeStart(sb, tmp_esb_ocs_param + adp.getName());
								String vs[] = adp.getStringValues(beans[ss]);
								sb.append(vs != null && vs.length > 0 && vs[0] != null ? WriteUtil.escapeXml(vs[0]) : "");
								WriteUtil.appendNodeEnd(sb, tmp_esb_ocs_param + adp.getName());
							}
							else
							{
								throw new PosonException("A00438", "ESB 基本结果集中的数据只能是基本数据类型");
							}
						}
					}
					WriteUtil.appendNodeEnd(sb, tmp2_esb_ocs_param + nb.getName());
				}
			}
		}
		// The buffer passed in is returned with the body appended to it.
		return sb;

	}

	/**
	 * 将返回的结果字符串解析，并且设置到returnDefine结果集实例bean对象中。
	 * 
	 * @param returnDefine 调用接口配置出参的实例
	 * @param result soap中返回的结果报文
	 * @throws PosonException
	 * @return 返回结果集的实例bean
	 */
	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result) throws PosonException
	{
		// result must be a String holding the reply XML, because it is cast below.
		logger.debug("result=" + result.toString());
		DynaBeanPoson dynabean = returnDefine.newInstancePoson();
		Document doc = null;
		try
		{
			// Turning off external general entities, parameter entities and external DTD loading
			// stops the parser from fetching or expanding outside content named in the reply.
			// setFeature can throw SAXException, which is handled together with parse errors.
			SAXReader reader = new SAXReader();
			// 禁止加载外部实体和外部DTD
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader((String) result));
			// Matching starts at the root element, so the configured result names refer to the
			// root's direct children.
			setValue(returnDefine, doc.getRootElement(), dynabean);// 递归解析结果节点
		}
		catch (DocumentException e)
		{
			// Both kinds of failure map to the same ASException, with the cause kept.
			throw new ASException("AS00003", "解析综调预约接口的xml结果错误,返回的xml串不能被解析", e);
		}
		catch (SAXException e)
		{
			throw new ASException("AS00003", "解析综调预约接口的xml结果错误,返回的xml串不能被解析", e);
		}
		return dynabean;
	}

	
	/**
	 * Produces a document shaped like
	 * <SERVICE><IDA_COMMON><CALL_METHOD>m</CALL_METHOD><INPUT_XMLDATA>...</INPUT_XMLDATA></IDA_COMMON></SERVICE>,
	 * where the INPUT_XMLDATA content comes from the nested INPUT_XMLDATA beans.
	 */
	public Object getInputData(DynaBean paras) throws PosonException
	{
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		AbstractDynaClassProperty sd = dclass.findProperty("INPUT_XMLDATA");
		// 6.1所有的参数前部分
		Element rootNode = new DefaultElement("SERVICE");
		// 6.2 公共部分的参数
		Element node = createInputNode(rootNode);
		// CALL_METHOD is read directly from the top-level parameter bean, so paras must be a
		// DynaBeanPoson.
		node.addElement("CALL_METHOD").setText(((DynaBeanPoson) paras).getSingerStringValueByName("CALL_METHOD"));
		if (sd == null)
		{
			throw new ConfigException("Config10007", "综合调度服务类型缺少配置参数 INPUT_XMLDATA,或者配置参数指定得类型错误", null);
		}
		else if (sd instanceof NoBasicProperty)
		{
			NoBasicProperty db1 = (NoBasicProperty) sd;
			DynaBean ejb[] = db1.getDynaBeanValues(paras);
			// An array-typed INPUT_XMLDATA only produces a warning; all of its beans are still
			// merged into the single INPUT_XMLDATA element.
			if (db1.isArray())
			{
				logger.warn("类型INPUT_XMLDATA 得配置参数配置为array属性.");
			}
			Element sendData = createSendDataNode(node);
			loopParase(paras, sendData, ejb);
		}
		else
		{
			throw new ConfigException("Config10006", "112服务类型配置参数类型INPUT_XMLDATA 的属性只能为基本类型", null);
		}
		DefaultDocument doc = new DefaultDocument(rootNode);
		// Only the encoding named in the XML declaration is set here; asXML returns a Java String.
		doc.setXMLEncoding("GBK");
		logger.error("getInputData= out"+doc.asXML());
		return doc.asXML();
	}
	/**
	 * Protected hook for the common block's element; a subclass can override it to use another
	 * name or parent.
	 */
	protected Element createInputNode(Element rootNode)
	{
		return rootNode.addElement("IDA_COMMON");
	}
	/**
	 * Protected hook for the payload container element, overridable in the same way.
	 */
	protected Element createSendDataNode(Element node)
	{
		return node.addElement("INPUT_XMLDATA");
	}

	/**
	 * Writes each bean's properties as child elements of node, in property order; all beans in ejb
	 * are flattened into the same parent, and nested properties recurse.
	 */
	private void loopParase(DynaBean paras, Element node, DynaBean ejb[]) throws PosonException
	{
		for (int ejb_index = 0; ejb_index < ejb.length; ejb_index++)
		{
			DynaBeanPoson wcb = (DynaBeanPoson) ejb[ejb_index];
			DynaProperty ywsj[] = wcb.getDynaClass().getDynaProperties();
			String[] values = (String[]) null;
			for (int i = 0; i < ywsj.length; i++)
			{
				if (ywsj[i] instanceof BasicHandler)
				{
					Element node2 = null;
					BasicHandler adp = (BasicHandler) ywsj[i];
					values = adp.getStringValues(wcb);
					node2 = node.addElement(adp.getName());
					// Only the first value of a basic property is written; a null or empty value
					// array gives an empty element.
					node2.setText(values != null && values.length > 0 ? values[0] : "");
				}
				else if (ywsj[i] instanceof NoBasicProperty)
				{
					NoBasicProperty nb = (NoBasicProperty) ywsj[i];
					Element node2 = null;
					// An array nested property gets one wrapper named by its "parentNodeNames"
					// attribute, then one child per bean: wrapper "LIST", name "ITEM" and two
					// beans give <LIST><ITEM>..</ITEM><ITEM>..</ITEM></LIST>. Each recursion gets
					// a one-bean array, so each bean lands in its own element.
					if (nb.isArray())
					{
						String parentNodeNames = nb.getAttrivalue("parentNodeNames");
						Element tmpParent = node.addElement(parentNodeNames);
						DynaBean ejb2[] = nb.getDynaBeanValues(wcb);
						for (int j = 0; j < ejb2.length; j++)
						{
							node2 = tmpParent.addElement(nb.getName());
							loopParase(paras, node2, new DynaBean[]
							{ ejb2[j] });
						}
					}
					else
					{
						// A non-array nested property gets a single element, and every bean it
						// holds is written into it side by side.
						node2 = node.addElement(nb.getName());
						DynaBean ejb2[] = nb.getDynaBeanValues(wcb);
						loopParase(paras, node2, ejb2);
					}
				}
				else
				{
					throw new ConfigException("Config10006", "综调接口服务类型配置参数的属性只能为基本类型", null);
				}
			}
		}
	}

	/**
	 * 解析接口出参参数并且设置到设置到returnDefine生成的返回值的实例bean对象中。
	 * 综调(资源)的接口出参的生成。
	 * 
	 * @param returnDefine 接口配置的out参数
	 * @param node 接口结果的node节点
	 * @param dynabean 接口out配置参数生成的实例bean
	 * @exception PosonException 异常
	 */
	private void setValue(DynaClass returnDefine, Node node, DynaBeanPoson dynabean) throws PosonException
	{
		// Each configured result property is looked up among the node's children by its own name,
		// so reply elements with no matching property are ignored.
		HashMap allApp = returnDefine.getAllPropertys();
		Iterator it = allApp.values().iterator();
		while (it.hasNext())
		{
			Object obj = it.next();
			if (obj instanceof BasicHandler)
			{
				BasicHandler bh = (BasicHandler) obj;
				String nodeName = bh.getName();
				if (bh.isArray())
				{
					List<Node> clildrenNodes = null;
					// For an Element only direct children with exactly that name count; any other
					// node type falls back to an XPath query relative to the node.
					if (node instanceof Element)
						clildrenNodes = ((Element) node).elements(nodeName);
					else
						clildrenNodes = node.selectNodes(nodeName);
					// A missing array field is left unset rather than set to an empty array.
					if (clildrenNodes == null || clildrenNodes.size() == 0)
						continue;
					String[] nodeValues = new String[clildrenNodes.size()];
					for (int i = 0; i < clildrenNodes.size(); i++)
					{
						// For a reply holding <item>a</item><item>b</item>, an array property
						// "item" receives ["a","b"].
						nodeValues[i] = clildrenNodes.get(i).getText();
					}
					bh.setStringValues(dynabean, nodeValues);
				}
				else
				{
					Node clildrenNode = null;
					if (node instanceof Element)
						clildrenNode = ((Element) node).element(nodeName);
					else
						clildrenNode = node.selectSingleNode(nodeName);
					// A missing scalar element leaves the property untouched, except for
					// "resultcode", which then defaults to "0".
					if (clildrenNode != null)
					{
						String nodeValue = clildrenNode.getText();
						bh.setStringValues(dynabean, new String[]
						{ nodeValue });
					}
					else
					{
						// 返回结果没有resultcode时默认为0
						if ("resultcode".equals(nodeName))
						{
							bh.setStringValues(dynabean, new String[]
							{ "0" });
						}
					}
				}
			}
			else if (obj instanceof DynaBeanHandler)
			{
				DynaBeanHandler dbh = (DynaBeanHandler) obj;
				String nodeName = dbh.getName();
				List nodeList = new ArrayList();
				List allNodeList = null;
				// For a nested property, one new bean is built per matching child, and the method
				// recurses with the nested class, so nesting in the reply is read as deep as the
				// configuration goes.
				if (node instanceof Element)
				{
					allNodeList = ((Element) node).elements();
					nodeList = ((Element) node).elements(nodeName);
				}
				else
					nodeList = node.selectNodes(nodeName);
				DynaBeanPoson dybs[] = new DynaBeanPoson[nodeList.size()];
				for (int i = 0; i < nodeList.size(); i++)
				{
					Node clildrenNode = (Node) nodeList.get(i);
					if (clildrenNode != null)
					{
						DynaBeanPoson cdbp = (DynaBeanPoson) dbh.getValueClass().newInstancePoson();
						dybs[i] = cdbp;
						setValue(dbh.getValueClass(), clildrenNode, cdbp);
					}
				}
				// The array is set even when no child matched, which gives the property a
				// zero-length array.
				dbh.setValue(dynabean, dybs);
			}
			else
				throw new ConfigException("P00079", "接口结果集内属性必须是基本类型!:node=" + obj);

		}
	}
}
