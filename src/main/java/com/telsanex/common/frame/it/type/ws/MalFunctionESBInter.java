/*
 * Builds the SOAP request text for an ESB call and maps the XML reply back into a dynamic bean.
 * parseParas picks system credentials from the "adminSet" configuration by the calling user's
 * name. It then writes a BaseInfo block with the request sequence, the target area and the
 * operation taken from the controlinfo parameter. Last, it appends the XML from getInputData,
 * escaped, as the in0 string element. getInputData turns the INPUT_PARAMS bean tree into a
 * SERVICE/IDA_IFACE_COMMON document through the recursive loopParase. parseResult reads the reply
 * under IDA_IFACE_COMMON/OUTPUTDATAS, copying simple values directly and filling bean arrays from
 * RESULTS sets that findrsValueNode locates.
 */
package com.telsanex.common.frame.it.type.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.tuxedu.wtc.WtcHelper;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;
import com.telsanex.common.frame.util.Crypto43DES;
import com.telsanex.common.util.LocalParam;
import com.telsanex.common.util2.CommonUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.common.xml.XMLUtils;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.dom4j.tree.DefaultDocument;
import org.dom4j.tree.DefaultElement;

/**
 * Relies on getExecuter() from WebSericeAbstract for area settings, init values and request
 * sequence numbers.
 */
public class MalFunctionESBInter extends WebSericeAbstract {
    static Logger logger = Logger.getLogger(MalFunctionESBInter.class);

	/**
	 * Wrapper element of the control block; unlike the names below it carries no m: prefix.
	 */
	public final static String esb_zhdd_ControlInfo = "BaseInfo";

	/**
	 * Child element names of the BaseInfo block, which parseParas writes in this order: ReqCode,
	 * SysCode, SysPwd, SourceCode, TargetCode, FuncCode, Sync, Version, bak1, bak2.
	 */
	public final static String esb_zhdd_ReqCode = "m:ReqCode";

	public final static String esb_zhdd_SysCode = "m:SysCode";

	public final static String esb_zhdd_SysPwd = "m:SysPwd";

	public final static String esb_zhdd_SourceCode = "m:SourceCode";

	public final static String esb_zhdd_TargetCode = "m:TargetCode";

	public final static String esb_zhdd_FuncCode = "m:FuncCode";

	public final static String esb_zhdd_Sync = "m:Sync";

	public final static String esb_zhdd_Version = "m:Version";

	public final static String esb_zhdd_bak1 = "m:bak1";

	public final static String esb_zhdd_bak2 = "m:bak2";

	/**
	 * Only a prefix; createEsbInputDataBody appends a property name to it, so a property "acctId"
	 * becomes the element m:acctId.
	 */
	public final static String esb_zhdd_param = "m:";

	public MalFunctionESBInter() {

	}

	/**
	 * Returns the request as a String: the BaseInfo block followed by the in0 element. Throws
	 * ConfigException when controlinfo is missing or is not a bean property, or when a non-basic
	 * property is met in controlinfo before "operation".
	 */
	@SuppressWarnings("unchecked")
	public Object parseParas(DynaBean paras) throws PosonException {
		// Entries of type "adminSet" supply the system codes, the encrypted passwords and the
		// optional test_latn override.
		CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin
				.loadConfigByTypeCode("adminSet");
		// Fallback user name when no control info can be read; any exception from the lookup keeps
		// this value.
		String userName = "ECSS";

		try {
			ControlInfo control = LocalParam.getControlInfo();
			userName = control.getUserName();
		} catch (Exception e) {
		}

		// The web pair is the default; the password entry is stored encrypted and is decrypted
		// here, and StringUtil.handleNULL substitutes the fixed default where it finds no value.
		String sysCode = StringUtil.handleNULL(cf
						.getContentValueByCode("web_syscode"), "GDWEBIBSS"); 
		
		String sysPwd = StringUtil.handleNULL(Crypto43DES
						.decryptToString(cf
								.getContentValueByCode("web_syspwd")),
						"SYS_PWD_PLACEHOLDER");
		// The users "wap" and "sms" have their own fixed keys. Any other user looks up
		// <user>_syscode and <user>_syspwd; for example, the fallback user ECSS reads ECSS_syscode
		// and ECSS_syspwd.
		if ("wap".equals(userName)) {
			sysCode = StringUtil.handleNULL(cf
					.getContentValueByCode("wap_syscode"), "GDWAPIBSS");
			
			sysPwd = StringUtil.handleNULL(Crypto43DES
					.decryptToString(cf
							.getContentValueByCode("wap_syspwd")), "SYS_PWD_PLACEHOLDER");
		}else if ("sms".equals(userName)) {
			sysCode = StringUtil.handleNULL(cf
					.getContentValueByCode("sms_syscode"), "GDSMSNET");
			
			sysPwd = StringUtil.handleNULL(Crypto43DES
					.decryptToString(cf
							.getContentValueByCode("sms_syspwd")), "SYS_PWD_PLACEHOLDER");
		}else {
			String sysUserName = cf.getContentValueByCode(userName + "_syscode");
			String sysPassowrd = Crypto43DES.decryptToString(cf.getContentValueByCode(userName + "_syspwd"));
			// Both values must be non-empty; a code without a password, or the reverse, leaves the
			// web pair in place, so a code and a password from different users are never mixed.
			if(sysUserName != null && !"".equals(sysUserName) && sysPassowrd != null && !"".equals(sysPassowrd)){
				sysCode = sysUserName;
				sysPwd = sysPassowrd;
			}
		}
		
		getExecuter().getAs().getInits();
		getExecuter().getAreaCfg("web.service.soapType");
		// A request sequence is created for the chosen system code and sent as ReqCode.
		String vid = getExecuter().createInterfaceSeq(sysCode);
		StringBuffer sb = new StringBuffer();
		String areacode = getExecuter().getAs().getCAreaCode();
		
		// When the current area code is empty, the init value ibsPro.TargetCode is used instead;
		// either way it is converted to the ESB area format below.
		if(StringUtil.isEmpty(areacode)){
			areacode = (String)getExecuter().getAs().getInits().get("ibsPro.TargetCode");
		}
		
		
		String esbAreaCode = CommonUtil.convertESBAreaCode(areacode);
		
		String test_latn = StringUtil.handleNULL(cf.getContentValueByCode("test_latn"));
		
		// A non-empty test_latn entry replaces the area code for every request, whatever the
		// caller's own area is.
		if(!StringUtil.isEmpty(test_latn)){
			esbAreaCode = CommonUtil.convertESBAreaCode(test_latn);
		}
		
		WriteUtil.appendNodeStart(sb, esb_zhdd_ControlInfo);
		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_ReqCode, vid);

		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_SysCode, sysCode);

		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_SysPwd, sysPwd);

		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_SourceCode, "1");

		WriteUtil.appendNodeAndvalue(sb, esb_zhdd_TargetCode, esbAreaCode);

		String funcCode = "";
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		// controlinfo must be declared as a bean property; its bean carries the operation name
		// that becomes FuncCode.
		AbstractDynaClassProperty dp = dclass.findProperty("controlinfo");
		if (dp == null) {
			throw new ConfigException("P00076",
					"ESB 服务类型缺少配置参数 controlinfo");
		}
		if (dp instanceof NoBasicProperty) {
			NoBasicProperty db1 = (NoBasicProperty) dp;
			DynaProperty dps[] = db1.getValueClass().getDynaProperties();
			String operation_con = "";
			DynaBean[] beans = db1.getDynaBeanValues(paras);
			
			// Only the first controlinfo bean is read.
			DynaBeanPoson bean = (DynaBeanPoson)beans[0];
			// The scan stops at "operation". A non-basic property placed before it aborts with
			// ConfigException, while one placed after it is never checked. If no basic property is
			// named operation, FuncCode is written empty.
			for (int i = 0; i < dps.length; i++) {
				if (dps[i] instanceof BasicHandler) {
					BasicHandler op = (BasicHandler) dps[i];
					operation_con = op.getName();
					if ("operation".equals(operation_con)) {
						String vs = bean.getSingerStringValueByName("operation");
						funcCode = vs;
						break;
					}
				} else {
					throw new ConfigException("P00076",
							"ESB服务类型配置参数 controlinfo缺少配置自参数operation");
				}
			}
			WriteUtil.appendNodeAndvalue(sb, esb_zhdd_FuncCode, funcCode);

			WriteUtil.appendNodeAndvalue(sb, esb_zhdd_Sync, "1");

			WriteUtil.appendNodeAndvalue(sb, esb_zhdd_Version, "3.0");

			WriteUtil.appendNodeAndvalue(sb, esb_zhdd_bak1, "");

			WriteUtil.appendNodeAndvalue(sb, esb_zhdd_bak2, "");

			WriteUtil.appendNodeEnd(sb, esb_zhdd_ControlInfo);
			// The password is replaced by asterisks in every logged copy of the request.
			logger.error("sb.toString()=" + maskSecret(sb.toString(), sysPwd));
			
			String inputData = (String) getInputData(paras);
			logger.error("inputData" + inputData);

			// The service XML is escaped, so the receiver gets it as the text of one string-typed
			// element rather than as nested elements; for example, <SERVICE> is sent as
			// &lt;SERVICE&gt;.
			sb.append("<in0 xsi:type=\"xsd:string\">").append( StringEscapeUtils.escapeXml(inputData) ).append("</in0>");
			logger.error("sb.toString()=" + maskSecret(sb.toString(), sysPwd));
			logger.error("sb.toString()=" + maskSecret(sb.toString(), sysPwd));
			return sb.toString();
		} else {
			// Reached when controlinfo is declared but is not a bean-valued property.
			throw new ConfigException("P00076",
					"Wtc 服务类型配置参数 controlinfo得属性只能为基本类型", null);
		}
	}

	// Hides the system password before the request text is written to the log
	private static String maskSecret(String text, String secret) {
		// An empty secret must be skipped: replacing the empty string would insert asterisks
		// between every character of the text.
		if (text == null || secret == null || secret.length() == 0) {
			return text;
		}
		return text.replace(secret, "******");
	}
	
	/**
	 * Appends each top-level parameter except controlinfo as m:-prefixed elements. A basic
	 * property gives one element per value; for example, values {"1","2"} for "id" give
	 * <m:id>1</m:id><m:id>2</m:id>. A bean property gives one wrapper holding the fields of all
	 * its beans in sequence, each field with only its first value. A null value list or bean array
	 * writes nothing, and a nested bean inside a bean property throws PosonException.
	 */
	@SuppressWarnings("unchecked")
	private StringBuffer createEsbInputDataBody(DynaBean paras,StringBuffer sb,String sysCode,String areacode,String soapType) throws ConfigException,PosonException{
	
		String tmp_esb_ocs_param = esb_zhdd_param;
		String tmp2_esb_ocs_param = esb_zhdd_param;
		tmp_esb_ocs_param = esb_zhdd_param;
		tmp2_esb_ocs_param = esb_zhdd_param;
		
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		DynaProperty ywps[] = dclass.getDynaProperties();
		int i = 0;
		for (i = 0; i < ywps.length; i++) {
			// 获取参数
			if("controlinfo".equals(ywps[i].getName()))
				continue;
			if (ywps[i] instanceof BasicHandler) {
				BasicHandler bh = (BasicHandler) ywps[i];
				String vs[] = bh.getStringValues(paras);
				if (vs == null) {
				} else {
					for (int ss = 0; ss < vs.length; ss++) {
						WriteUtil.appendNodeStart(sb, tmp_esb_ocs_param
								+ bh.getName());
						// A null array entry becomes an empty element; other values are
						// XML-escaped.
						sb.append(vs[ss] == null ? "" : WriteUtil.escapeXml(vs[ss]));
						WriteUtil.appendNodeEnd(sb, tmp_esb_ocs_param
								+ bh.getName());
					}
				}
			} else if (ywps[i] instanceof NoBasicProperty) {
				NoBasicProperty nb = (NoBasicProperty) ywps[i];
				DynaBean beans[] = nb.getDynaBeanValues(paras);
				if (beans == null) {

				} else {
					WriteUtil.appendNodeStart(sb, tmp2_esb_ocs_param
							+ nb.getName());
					for (int ss = 0; ss < beans.length; ss++) {
						DynaProperty dps[] = beans[ss].getDynaClass()
								.getDynaProperties();
						boolean isNull = true;
						for (int pp = 0; pp < dps.length; pp++) {
							if (dps[pp] instanceof BasicHandler) {
								BasicHandler adp = (BasicHandler) dps[pp];
								WriteUtil.appendNodeStart(sb,
										tmp_esb_ocs_param + adp.getName());
								String vs[] = adp.getStringValues(beans[ss]);
								sb.append((vs == null || vs.length <= 0 || vs[0] == null) ? ""
										: WriteUtil.escapeXml(vs[0]));
								WriteUtil.appendNodeEnd(sb, tmp_esb_ocs_param
										+ adp.getName());

							} else {
								throw new PosonException("A00438",
										"ESB 基本结果集中的数据只能是基本数据类型");
							}
						}
					}
					WriteUtil.appendNodeEnd(sb, tmp2_esb_ocs_param
							+ nb.getName());

				}
			}
		}
			
		return sb;
	}
	
	/**
	 * Appends a RequestHeader block of m1: elements for the two known soapType values; any other
	 * type, or a null or empty map, returns sb unchanged. Each field is read from mapInit under
	 * the same key, except that the SessionEntity fields use SessionEntityName,
	 * SessionEntityPassword and SessionEntityRemoteAddress. Absent entries take fixed defaults,
	 * and values must be Strings or the cast fails.
	 */
	@SuppressWarnings("unchecked")
	private StringBuffer createEsbRequestHeader(StringBuffer sb, String soapType,Map mapInit){

		if (mapInit == null || mapInit.size() < 1) {
			return sb;
		}

		// The business variant and the account variant below write the same element sequence and
		// differ only in their default values.
		if ("SOAP_ESB_TO_OCSBUSI".equals(soapType)) {
			sb.append("<RequestHeader>")
				.append("<m1:CommandId>")
					.append(StringUtil.handleNULL( (String)mapInit.get("CommandId"), "IntegrationEnquiryRequest" ))
				.append("</m1:CommandId>")
			.append("<m1:Version>")
				.append(StringUtil.handleNULL( (String)mapInit.get("Version"), "1.2" ))
			.append("</m1:Version>")
			.append("<m1:TransactionId>")
				.append(StringUtil.handleNULL( (String)mapInit.get("TransactionId"), "trans111" ))
			.append("</m1:TransactionId>")
			.append("<m1:SequenceId>")
				.append(StringUtil.handleNULL( (String)mapInit.get("SequenceId"), "2234" ))
			.append("</m1:SequenceId>")
			.append("<m1:RequestType>")
				.append(StringUtil.handleNULL( (String)mapInit.get("RequestType"), "Event" ))
			.append("</m1:RequestType>").append("<m1:SessionEntity>")
				.append("	<m1:Name>")
					.append(StringUtil.handleNULL( (String)mapInit.get("SessionEntityName"), "String" ))
				.append("</m1:Name>")
		        .append("	<m1:Password>")
					.append(StringUtil.handleNULL( (String)mapInit.get("SessionEntityPassword"), "String" ))
		        .append("</m1:Password>")
		        .append("	<m1:RemoteAddress>")
		        	.append(StringUtil.handleNULL( (String)mapInit.get("SessionEntityRemoteAddress"), "127.0.0.1" ))
		        .append("</m1:RemoteAddress>")
			.append("</m1:SessionEntity>")
			.append("<m1:InterFrom>")
				.append(StringUtil.handleNULL( (String)mapInit.get("InterFrom"), "100001" ))
			.append("</m1:InterFrom>")
			.append("<m1:InterMode>")
				.append(StringUtil.handleNULL( (String)mapInit.get("InterMode"), "10" ))
			.append("</m1:InterMode>")
			.append("<m1:InterMedi>")
				.append(StringUtil.handleNULL( (String)mapInit.get("InterMedi"), "100001" ))
			.append("</m1:InterMedi>")  
			.append("<m1:visitArea>")
				.append(StringUtil.handleNULL( (String)mapInit.get("visitArea"), "String" ))
			.append("</m1:visitArea>")
			.append("<m1:currentCell>")
				.append(StringUtil.handleNULL( (String)mapInit.get("currentCell"), "String" ))
			.append("</m1:currentCell>")
			.append("<m1:additionInfo>")
				.append(StringUtil.handleNULL( (String)mapInit.get("additionInfo"), "String" ))
			.append("</m1:additionInfo>")
			.append("<m1:ThirdPartyID>")
				.append(StringUtil.handleNULL( (String)mapInit.get("ThirdPartyID"), "-0" ))
			.append("</m1:ThirdPartyID>")
			.append("<m1:Reserve2>")
				.append(StringUtil.handleNULL( (String)mapInit.get("Reserve2"), "1" ))
			.append("</m1:Reserve2>") 
			.append("<m1:Reserve3>")
				.append(StringUtil.handleNULL( (String)mapInit.get("Reserve3"), "1" ))
			.append("</m1:Reserve3>")
			.append("<m1:PartnerID>")
				.append(StringUtil.handleNULL( (String)mapInit.get("PartnerID"), "1" ))
			.append("</m1:PartnerID>")
			.append("<m1:OperatorID>")
				.append(StringUtil.handleNULL( (String)mapInit.get("OperatorID"), "1" ))
			.append("</m1:OperatorID>")
			.append("<m1:TradePartnerID>")
				.append(StringUtil.handleNULL( (String)mapInit.get("TradePartnerID"), "1" ))
			.append("</m1:TradePartnerID>")
			.append("<m1:PartnerOperID>")
				.append(StringUtil.handleNULL( (String)mapInit.get("PartnerOperID"), "1" ))
			.append("</m1:PartnerOperID>")
			.append("<m1:BelToAreaID>")
				.append(StringUtil.handleNULL( (String)mapInit.get("BelToAreaID"), "02" ))
			.append("</m1:BelToAreaID>")
			.append("<m1:SerialNo>")
				.append(StringUtil.handleNULL( (String)mapInit.get("SerialNo"), "123475" ))
			.append("</m1:SerialNo>")
			.append("<m1:Remark>")
				.append(StringUtil.handleNULL( (String)mapInit.get("Remark"), "0" ))
			.append("</m1:Remark>")
			.append("<m1:OriginSystemId>")
				.append(StringUtil.handleNULL( (String)mapInit.get("OriginSystemId"), "String" ))
			.append("</m1:OriginSystemId>")
			.append("<m1:TimeStamp>")
				.append(StringUtil.handleNULL( (String)mapInit.get("TimeStamp"), "String" ))
			.append("</m1:TimeStamp>")
			.append("</RequestHeader>");
		} else if ("SOAP_ESB_TO_OCSACCT".equals(soapType)) {
			sb.append("<RequestHeader>").append("<m1:CommandId>").append(
					StringUtil.handleNULL((String)mapInit.get("CommandId"), "QueryBalanceRequest")).append(
					"</m1:CommandId>").append("<m1:Version>").append(
					StringUtil.handleNULL((String)mapInit.get("Version"), "1")).append("</m1:Version>")
					.append("<m1:TransactionId>").append(
							StringUtil.handleNULL((String)mapInit
									.get("TransactionId"), "String")).append(
							"</m1:TransactionId>").append("<m1:SequenceId>")
					.append(StringUtil.handleNULL((String)mapInit.get("SequenceId"), "1"))
					.append("</m1:SequenceId>")
					.append("<m1:RequestType>").append(
							StringUtil.handleNULL((String)mapInit
									.get("RequestType"), "Event")).append(
							"</m1:RequestType>").append("<m1:SessionEntity>")
					.append("	<m1:Name>").append(
							StringUtil.handleNULL((String)mapInit.get("SessionEntityName"), "name"))
					.append("</m1:Name>").append("	<m1:Password>").append(
							StringUtil.handleNULL((String)mapInit
									.get("SessionEntityPassword"), "password"))
					.append("</m1:Password>").append("	<m1:RemoteAddress>").append(
							StringUtil.handleNULL((String)mapInit
									.get("SessionEntityRemoteAddress"), "127.0.0.1"))
					.append("</m1:RemoteAddress>").append("</m1:SessionEntity>")
					.append("<m1:InterFrom>").append(
							StringUtil.handleNULL((String)mapInit.get("InterFrom"), "100001"))
					.append("</m1:InterFrom>").append("<m1:InterMode>").append(
							StringUtil.handleNULL((String)mapInit.get("InterMode"), "10"))
					.append("</m1:InterMode>")
					.append("<m1:InterMedi>").append(
							StringUtil.handleNULL((String)mapInit.get("InterMedi"), "100001"))
					.append("</m1:InterMedi>").append("<m1:visitArea>").append(
							StringUtil.handleNULL((String)mapInit.get("visitArea"), "1"))
					.append("</m1:visitArea>").append("<m1:currentCell>").append(
							StringUtil.handleNULL((String)mapInit.get("currentCell"), "1"))
					.append("</m1:currentCell>").append("<m1:additionInfo>")
					.append(
							StringUtil.handleNULL((String)mapInit
									.get("additionInfo"), "1")).append(
							"</m1:additionInfo>")
					.append("<m1:ThirdPartyID>").append(
							StringUtil.handleNULL((String)mapInit.get("ThirdPartyID"), "1"))
					.append("</m1:ThirdPartyID>").append("<m1:Reserve2>").append(
							StringUtil.handleNULL((String)mapInit.get("Reserve2"), "1"))
					.append("</m1:Reserve2>").append("<m1:Reserve3>").append(
							StringUtil.handleNULL((String)mapInit.get("Reserve3"), "1"))
					.append("</m1:Reserve3>").append("<m1:PartnerID>").append(
							StringUtil.handleNULL((String)mapInit.get("PartnerID"), "1"))
					.append("</m1:PartnerID>").append("<m1:OperatorID>").append(
							StringUtil.handleNULL((String)mapInit.get("OperatorID"), "1"))
					.append("</m1:OperatorID>").append("<m1:TradePartnerID>")
					.append(
							StringUtil.handleNULL((String)mapInit
									.get("TradePartnerID"), "1")).append(
							"</m1:TradePartnerID>").append("<m1:PartnerOperID>")
					.append(
							StringUtil.handleNULL((String)mapInit
									.get("PartnerOperID"), "1")).append(
							"</m1:PartnerOperID>").append("<m1:BelToAreaID>").append(
							StringUtil.handleNULL((String)mapInit
									.get("BelToAreaID"), "02")).append(
							"</m1:BelToAreaID>").append("<m1:SerialNo>").append(
							StringUtil.handleNULL((String)mapInit.get("SerialNo"), "1111"))
					.append("</m1:SerialNo>")
					.append("<m1:Remark>").append(
							StringUtil.handleNULL((String)mapInit.get("Remark"), "String"))
					.append("</m1:Remark>")
					.append("<m1:OriginSystemId>").append(
							StringUtil.handleNULL((String)mapInit
									.get("OriginSystemId"), "String")).append(
							"</m1:OriginSystemId>")
					.append("<m1:TimeStamp>").append(
							StringUtil.handleNULL((String)mapInit.get("TimeStamp"), "String"))
					.append("</m1:TimeStamp>")
					.append("</RequestHeader>");
		}
		return sb;
	}
	

	/**
	 * @param returnDefine
	 *            DynaClass 成功后返回的结果数据类型定义
	 * @param result
	 *            Object 返回的xml串
	 * @return DynaBeanPoson
	 * @throws PosonException
	 */
	@SuppressWarnings("unchecked")
	public DynaBeanPoson parseResult(
			DynaClass returnDefine, Object result) throws PosonException {
		// A fresh bean of the declared return type receives the values found below and is
		// returned.
		DynaBeanPoson dynabean = returnDefine.newInstancePoson();
		String str = (String) result;
		XMLConfiguration xcfg = XMLUtils.getXMLConfiguration();
		// Delimiter parsing is turned off so that a value containing the list separator, such as
		// "a,b", stays one string instead of being split into a list.
		xcfg.setDelimiterParsingDisabled(true);
		xcfg.setEncoding("gb2312");

		Reader reader = new StringReader(str);
		try {
			// A reply that is not well-formed XML is rethrown as ASException, with the parse error
			// as its cause.
			xcfg.load(reader);
		} catch (ConfigurationException e) {
			e.printStackTrace();
			throw new ASException("AS00003","解析112接口的xml结果错误,返回的xml串不能被解析",e);
		}

		HashMap allApp = returnDefine.getAllPropertys();
		// Expected layout: root / IDA_IFACE_COMMON / OUTPUTDATAS, with the bean sets under
		// OUTPUTDATAS / RESULTS.
		DefaultConfigurationNode resultCOMMON = DefaultConfigurationNodeHandler.getSinglerChildNobing(xcfg.getRoot(),
				"IDA_IFACE_COMMON");
		DefaultConfigurationNode resultNodeOuput = DefaultConfigurationNodeHandler.getSinglerChildNobing(
				resultCOMMON, "OUTPUTDATAS");
		
		 DefaultConfigurationNode resultNode = DefaultConfigurationNodeHandler.getSinglerChildNobing( resultNodeOuput,
				 "RESULTS");

		// HashMap iteration order is unspecified, so basic and set properties are handled in no
		// fixed order; each step touches only nodes tied to its own property name.
		Iterator it = allApp.values().iterator();
		// Set value
		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof BasicHandler) {
				BasicHandler sh = (BasicHandler) o;
				// Basic properties are read from the direct children of OUTPUTDATAS by name, and
				// those children are then removed from it.
				WtcHelper.setRootElementValue(sh, dynabean, resultNodeOuput, sh.getName());
				resultNodeOuput.removeChild(sh.getName());
				continue;
			}

			// Bean-array properties are filled only when a RESULTS node exists.
			if (o instanceof NoBasicProperty && resultNode != null) {
				NoBasicProperty dh = (NoBasicProperty) o;
				String proName = dh.getName();
				HashMap appC1 = dh.getValueClass().getAllPropertys();
				// The set whose SET_ID attribute equals the property name is used; findrsValueNode
				// throws ConfigException when no set matches.
				DefaultConfigurationNode node = findrsValueNode(resultNode, proName, "SET_ID");
				if (node == null)
					continue;
				// ROWS and COLS must be integer attributes, or parseInt throws
				// NumberFormatException. A COLS count that differs from the number of declared
				// fields only logs a warning, because fields are matched by PARAM_ID rather than
				// by position.
				int row = Integer.parseInt(DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(node, "ROWS"));
				int col = Integer.parseInt(DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(node, "COLS"));
				if (col != appC1.size()) {
					logger.warn("接口返回得参数与定义得参数个数不符:col="
							+ col + ",define=" + appC1.size());
				}

				// Row k is the k-th child of the set; for example, ROWS="2" reads children 0 and 1
				// and yields two beans. Each field takes the value of the row child whose PARAM_ID
				// equals the field name, as a one-element array.
				DynaBeanPoson[] beans = new DynaBeanPoson[row];
				for (int k = 0; k < row; k++) {
					DefaultConfigurationNode beanNode = (DefaultConfigurationNode) node.getChild(k);
					beans[k] = dh.getValueClass().newInstancePoson();
					Iterator itc1 = appC1.values().iterator();
					while (itc1.hasNext()) {
						Object o1 = itc1.next();
						// Every declared field of a set bean must be basic; a nested bean aborts
						// the parse.
						if (!(o1 instanceof BasicHandler)) {
							throw new ConfigException("Config30009",
									"接口结果集内属性必须是基本类型:proname1=" + proName
											+ ",child=" + o1,null);
						}
						BasicHandler oc1sh = (BasicHandler) o1;

						String proName1 = oc1sh.getName();
						// A field missing from a row makes findrsValueNode throw ConfigException.
						DefaultConfigurationNode node1 = findrsValueNode(beanNode, proName1, "PARAM_ID");
						oc1sh.setStringValues(beans[k], new String[] { (String) node1.getValue() });
					}
				}
				dh.setDynaBeanValues(dynabean, beans);
				// The consumed set is detached from RESULTS after its beans are stored.
				resultNode.removeChild(node);
			}

		}
		return dynabean;
	}

	/**
	 * Builds the document SERVICE / IDA_IFACE_COMMON holding SERVICE_NAME, CORPORATION and
	 * INPUT_PARAMS, and returns it as an XML string declared as GBK. paras must be a
	 * DynaBeanPoson, because the two header values are read through that type.
	 */
	public Object getInputData(DynaBean paras) throws PosonException {
				
		//  添加body相关参数
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		AbstractDynaClassProperty sd = dclass.findProperty("INPUT_PARAMS");

		Element rootNode = new DefaultElement("SERVICE");
		Element node = createInputNode(rootNode);
		// These two elements are written before INPUT_PARAMS is checked, so they come before it in
		// the output.
		node.addElement("SERVICE_NAME").setText(((DynaBeanPoson) paras).getSingerStringValueByName("SERVICE_NAME"));
		node.addElement("CORPORATION").setText(((DynaBeanPoson) paras).getSingerStringValueByName("CORPORATION"));
		
		// INPUT_PARAMS must be declared as a bean property; a missing one and a basic one raise
		// ConfigException with different codes.
		if (sd == null) {
			throw new ConfigException("Config10007","综合调度服务类型缺少配置参数 INPUT_PARAMS,或者配置参数指定得类型错误",null);
		} else if (sd instanceof NoBasicProperty) {
			NoBasicProperty db1 = (NoBasicProperty) sd;
			DynaBean ejb[] = db1.getDynaBeanValues(paras);
			
			// An array declaration draws only a warning; all of its beans are written into the
			// same INPUT_PARAMS element.
			if (db1.isArray()) {
				logger.warn("类型INPUT_PARAMS "
								+ "得配置参数配置为array属性.");
			}
			Element sendData = createSendDataNode(node);
			loopParase(paras,sendData, ejb);
			DefaultDocument doc = new DefaultDocument(rootNode);
			// Only the encoding named in the XML declaration is set; asXML returns a Java String,
			// which parseParas then escapes.
			doc.setXMLEncoding("GBK");
			return doc.asXML();

		} else {
			throw new ConfigException("Config10006",
					"112服务类型配置参数类型INPUT_PARAMS "
							+ "的属性只能为基本类型", null);
		}		
	}
	
	/**
	 * Subclasses can override these two hooks to change the element names of the common wrapper
	 * and of the parameter block.
	 */
	protected Element createInputNode(Element rootNode) {
		return rootNode.addElement("IDA_IFACE_COMMON");
	}

	protected Element createSendDataNode(Element node) {
		return node.addElement("INPUT_PARAMS");
	}
	
	/**
	 * Writes the fields of each bean in ejb as children of node, recursing into nested beans. A
	 * basic field becomes one element with its first value, or empty text when it has none. Any
	 * other kind of property raises ConfigException.
	 */
	private void loopParase(DynaBean paras,Element node,DynaBean ejb[]) throws PosonException {
		for (int ejb_index = 0; ejb_index < ejb.length; ejb_index++) {
			DynaBeanPoson wcb = (DynaBeanPoson) ejb[ejb_index];

			DynaProperty ywsj[] = wcb.getDynaClass().getDynaProperties();
			String[] values = (String[]) null;
			for (int i = 0; i < ywsj.length; i++) {

				if (ywsj[i] instanceof BasicHandler) { 
					BasicHandler adp = (BasicHandler) ywsj[i];
					values = adp.getStringValues(wcb);
					node.addElement(adp.getName()).setText( values != null && values.length > 0 ? values[0] : "" );
					
				} else if (ywsj[i] instanceof NoBasicProperty) {
					NoBasicProperty nb = (NoBasicProperty) ywsj[i];
					Element node2 = null;
					// 数组属性的每个元素都放在 parentNodeNames 指定的父节点下
					if (nb.isArray()) {
						// For example, an array property ITEM with parentNodeNames ITEMS and two
						// beans gives <ITEMS><ITEM>…</ITEM><ITEM>…</ITEM></ITEMS>, with one
						// recursive call per bean; continue then skips the non-array path below.
						String parentNodeNames = nb.getAttrivalue("parentNodeNames");
						Element tmpParent = node.addElement(parentNodeNames);
						
						DynaBean ejb2[] = nb.getDynaBeanValues(wcb);
						for (int j=0; j < ejb2.length; j++) {
							node2 = tmpParent.addElement(nb.getName());
							loopParase(paras, node2, new DynaBean[]{ejb2[j]});
						}continue;
					} else {
						// A non-array property gets a single element, and the recursion writes the
						// fields of all of its beans into that element.
						node2 = node.addElement(nb.getName());
					}

					DynaBean ejb2[] = nb.getDynaBeanValues(wcb);
					loopParase(paras, node2, ejb2);
				} else {
					throw new ConfigException("Config10006",
							"综调接口服务类型配置参数的属性只能为基本类型",
							null);
				}
			}
		}		
	}
	

	/**
	 * Returns the first direct child of parent whose keyId attribute, read without namespace,
	 * equals proName. It never returns null: when nothing matches, it throws ConfigException
	 * naming parent, proName and keyId.
	 */
	private DefaultConfigurationNode findrsValueNode(DefaultConfigurationNode parent, String proName, String keyId) throws PosonException {
		for (int i = 0; i < parent.getChildrenCount(); i++) {
			DefaultConfigurationNode node = (DefaultConfigurationNode) parent.getChild(i);
			String set_id = DefaultConfigurationNodeHandler.valueNoNameSpaceingAttribute(node, keyId);
			if (proName.equals(set_id))
				return node;
		}
		throw new ConfigException("Config10009",
				"接口结果参数中没有包含必须得节点信息:parent=" + parent.getName()
						+ ",child=" + proName +",childKey="+keyId,null);
	}
}
