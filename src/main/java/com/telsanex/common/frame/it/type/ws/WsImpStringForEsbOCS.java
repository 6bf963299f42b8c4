/*
 * Builds an XML request fragment for four SOAP variants chosen by the area setting
 * web.service.soapType, and maps the XML reply back onto a dynamic bean. parseParas picks system
 * credentials from the adminSet configuration and the caller's user name. It then writes a control
 * block whose tag prefixes depend on soapType, adds a RequestHeader from the pass-through init
 * parameters for two of the variants, and finally writes every business parameter of the incoming
 * bean. escapeXml is applied to all parameter and header values on the way out. parseResult works
 * the other way, copying the text of direct children of the reply's root element into the
 * properties of the return definition.
 */
package com.telsanex.common.frame.it.type.ws;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.frame.util.Crypto43DES;
import com.telsanex.common.util.LocalParam;
import com.telsanex.common.util2.CommonUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * Implements the two conversion hooks of WebSericeAbstract; area settings, init parameters, the
 * area code and sequence numbers are all reached through the inherited getExecuter(), and no
 * instance fields are kept between calls.
 */
public class WsImpStringForEsbOCS extends WebSericeAbstract {

	private static final long serialVersionUID = 1L;
	
	//esb接口规范部分参数
	public final static String esb_ocs_ControlInfo = "m:control";
	/**
	 * Tag names for the SOAP_ESB_TO_OCS control block, all in the m: prefix; esb_ocs_param is only
	 * a prefix that createEsbInputDataBody joins to parameter names.
	 */
	public final static String esb_ocs_ReqCode = "m:ReqCode";
	public final static String esb_ocs_SysCode = "m:SysCode";
	public final static String esb_ocs_SysPwd = "m:SysPwd";
	public final static String esb_ocs_SourceCode = "m:SourceCode";
	public final static String esb_ocs_TargetCode = "m:TargetCode";
	public final static String esb_ocs_FuncCode = "m:FuncCode";
	public final static String esb_ocs_Sync = "m:Sync";
	public final static String esb_ocs_Version = "m:Version";
	public final static String esb_ocs_bak1 = "m:bak1";
	public final static String esb_ocs_bak2 = "m:bak2";
	public final static String esb_ocs_param = "m:";
	
	/**
	 * Tag names for SOAP_ESB_TO_OCSBUSI and SOAP_ESB_TO_OCSACCT; the enclosing control tag carries
	 * no prefix while its children use m0:.
	 */
	public final static String esb_ocs_ControlInfoM0 = "control";
	public final static String esb_ocs_ReqCodeM0 = "m0:ReqCode";
	public final static String esb_ocs_SysCodeM0 = "m0:SysCode";
	public final static String esb_ocs_SysPwdM0 = "m0:SysPwd";
	public final static String esb_ocs_SourceCodeM0 = "m0:SourceCode";
	public final static String esb_ocs_TargetCodeM0 = "m0:TargetCode";
	public final static String esb_ocs_FuncCodeM0 = "m0:FuncCode";
	public final static String esb_ocs_SyncM0 = "m0:Sync";
	public final static String esb_ocs_VersionM0 = "m0:Version";
	public final static String esb_ocs_bak1M0 = "m0:bak1";
	public final static String esb_ocs_bak2M0 = "m0:bak2";
	public final static String esb_ocs_paramM0 = "m0:";
	
	/**
	 * Leaf prefix for business parameters of the BUSI and ACCT types.
	 */
	public final static String esb_ocs_paramM2 = "m2:";
	
	/**
	 * Unprefixed tag names for SOAP_ESB_TO_OCS_ACCOUNTQUERY; the empty esb_ocs_accountQuery_param
	 * also serves as the group-wrapper prefix for BUSI and ACCT.
	 */
	public final static String esb_ocs_accountQuery_ControlInfo = "control";
	public final static String esb_ocs_accountQuery_ReqCode = "ReqCode";
	public final static String esb_ocs_accountQuery_SysCode = "SysCode";
	public final static String esb_ocs_accountQuery_SysPwd = "SysPwd";
	public final static String esb_ocs_accountQuery_SourceCode = "SourceCode";
	public final static String esb_ocs_accountQuery_TargetCode = "TargetCode";
	public final static String esb_ocs_accountQuery_FuncCode = "FuncCode";
	public final static String esb_ocs_accountQuery_Sync = "Sync";
	public final static String esb_ocs_accountQuery_Version = "Version";
	public final static String esb_ocs_accountQuery_bak1 = "bak1";
	public final static String esb_ocs_accountQuery_bak2 = "bak2";
	public final static String esb_ocs_accountQuery_param = "";
	
	/**
	 * Returns the request as one String in the order control block, optional RequestHeader,
	 * business parameters. Throws ConfigException when the bean has no controlinfo property, when
	 * controlinfo is not an object-type property, or when a sub-property scanned before operation
	 * is not basic.
	 */
	@Override
	public Object parseParas(DynaBean paras) throws PosonException {
//		1. 获取系统信息，接口系统代码 等信息
		CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
		//从上下文获取用户名，据此选取SysCode，SysPwd
		String userName = "ECSS";
		// Any exception from LocalParam.getControlInfo() or getUserName() is swallowed and the
		// default user name stays; the name only decides which credential keys are read below.
		try {

			ControlInfo control = LocalParam.getControlInfo();
			userName = control.getUserName();

		} catch (Exception e) {}
		// Web credentials are the starting point; the stored password is decrypted with
		// Crypto43DES, and handleNULL supplies the literal fallback when the lookup yields
		// nothing.
		String sysCode = StringUtil.handleNULL(cf.getContentValueByCode("web_syscode"), "GDWEBIBSS");
		String sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("web_syspwd")), "WEB_SYSPWD_PLACEHOLDER");
		
		// wap and sms have their own fixed keys and fallbacks and replace both values
		// unconditionally.
		if( "wap".equals(userName) ) {
			sysCode = StringUtil.handleNULL(cf.getContentValueByCode("wap_syscode"), "GDWAPIBSS");
			sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("wap_syspwd")), "WAP_SYSPWD_PLACEHOLDER");
			
		} else if( "sms".equals(userName) ){
			
			sysCode = StringUtil.handleNULL(cf.getContentValueByCode("sms_syscode"), "GDSMSNET");
			sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("sms_syspwd")), "SMS_SYSPWD_PLACEHOLDER");
			
		} else {
			
			// For any other user the keys are built from the name, e.g. a user abc reads
			// abc_syscode and abc_syspwd; the pair replaces the web values only when both are
			// non-empty, so a half-configured user keeps both web values instead of mixing them.
			String sysUserName = cf.getContentValueByCode(userName+"_syscode");
			String sysPassowrd = Crypto43DES.decryptToString(cf.getContentValueByCode(userName+"_syspwd"));
			if (sysUserName != null && !"".equals(sysUserName) && sysPassowrd != null && !"".equals(sysPassowrd)){
				sysCode = sysUserName;
				sysPwd = sysPassowrd;
			}

		}
		
		// mapInit holds the pass-through values that createEsbRequestHeader reads; a null or empty
		// map means no RequestHeader is written.
		Map mapInit = this.getExecuter().getAs().getInits(); //获取外围系统透传参数信息
		String soapType=this.getExecuter().getAreaCfg("web.service.soapType");
		// The interface sequence is requested only after sysCode is final, because the call is
		// passed that code; moving it above the user selection would pass the web code instead.
		String vid = this.getExecuter().createInterfaceSeq(sysCode);
		
//		2. 获取本地CODE
		StringBuffer sb = new StringBuffer();
		// The session area code is used when present, else the init entry ibsPro.TargetCode; the
		// converted value goes into TargetCode.
		String areacode = this.getExecuter().getAs().getCAreaCode();
		if(StringUtil.isEmpty(areacode))
		{
			areacode = (String)this.getExecuter().getAs().getInits().get("ibsPro.TargetCode");
		}
		String esbAreaCode = CommonUtil.convertESBAreaCode(areacode);
		
		// A non-empty test_latn setting overrides only the converted TargetCode value; areacode
		// itself is unchanged.
		String test_latn = StringUtil.handleNULL(cf.getContentValueByCode("test_latn"));
		if(!StringUtil.isEmpty(test_latn))  esbAreaCode = CommonUtil.convertESBAreaCode(test_latn);
		
//		3. 构造解析报文 request_header
		
		if ("SOAP_ESB_TO_OCS".equals(soapType)) {
			
			// 基本参数
			WriteUtil.appendNodeStart(sb, esb_ocs_ControlInfo);
			// The control block is opened here and closed after FuncCode is known; an unrecognised
			// soapType writes no control block at all but still goes on to the parameter body.
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_ReqCode, vid );
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_SysCode, sysCode );
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_SysPwd, sysPwd);
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_SourceCode, "1");
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_TargetCode, esbAreaCode);
		
		} else if ("SOAP_ESB_TO_OCSBUSI".equals(soapType) || "SOAP_ESB_TO_OCSACCT".equals(soapType)) {
			
			// Same five fields with m0: children under the unprefixed control tag.
			WriteUtil.appendNodeStart(sb, esb_ocs_ControlInfoM0);
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_ReqCodeM0, vid );
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_SysCodeM0, sysCode );
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_SysPwdM0, sysPwd);
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_SourceCodeM0, "1");
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_TargetCodeM0, esbAreaCode);
			
		} else if ("SOAP_ESB_TO_OCS_ACCOUNTQUERY".equals(soapType)) {
			
			 // 基本参数
			WriteUtil.appendNodeStart(sb, esb_ocs_accountQuery_ControlInfo);
			// Same five fields with no prefix at all.
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_accountQuery_ReqCode, vid );
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_accountQuery_SysCode, sysCode );
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_accountQuery_SysPwd, sysPwd);
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_accountQuery_SourceCode, "1");
			WriteUtil.appendNodeAndvalue(sb, esb_ocs_accountQuery_TargetCode, esbAreaCode);
			
		}
		
		
		
		//获取业务交互过程中 所传入的参数
		String funcCode = "";
		// controlinfo must be declared on the bean's class; its operation sub-property becomes
		// FuncCode.
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		AbstractDynaClassProperty dp =  dclass.findProperty("controlinfo");
		if( dp == null ){
			throw new ConfigException("P00076","ESB 服务类型缺少配置参数 controlinfo");
		}
		
		//因为这块的设置一般都是obj类型的
		if(dp instanceof NoBasicProperty){
			// Only beans[0] of controlinfo is read and any further beans are ignored; an empty
			// array ends in ArrayIndexOutOfBoundsException.
			NoBasicProperty db1 = (NoBasicProperty ) dp;
			
			DynaProperty[] dps = db1.getValueClass().getDynaProperties();
			String operation_con = "";
			DynaBean[]   beans = db1.getDynaBeanValues(paras);
			DynaBeanPoson bean = (DynaBeanPoson)beans[0];
			
			//在控制信息中查找成员 operation
			for(int i=0;i<dps.length;i++){
				// The scan stops at operation, so only sub-properties before it must be basic; if
				// operation is absent every sub-property must be basic and funcCode stays empty.
				if(!(dps[i] instanceof BasicHandler)){
					throw new ConfigException("P00076","ESB服务类型配置参数 controlinfo缺少配置自参数operation");
				}
				BasicHandler op = (BasicHandler)dps[i];
				operation_con=op.getName();		
				if("operation".equals(operation_con)){
					String vs = bean.getSingerStringValueByName("operation");
					funcCode = vs;				
					break;
				}			
			}
			// Closes the control block with FuncCode, fixed Sync 1, Version 3.0 and empty bak1 and
			// bak2, using the tag family that matches soapType.
			if ("SOAP_ESB_TO_OCS".equals(soapType)) {
				
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_FuncCode,  funcCode );
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_Sync, "1" );
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_Version, "3.0" );
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_bak1, "" );
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_bak2, "" );
				WriteUtil.appendNodeEnd(sb, esb_ocs_ControlInfo);
				
			} else if ("SOAP_ESB_TO_OCSBUSI".equals(soapType) || "SOAP_ESB_TO_OCSACCT".equals(soapType)) {
				
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_FuncCodeM0,  funcCode );
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_SyncM0, "1" );
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_VersionM0, "3.0" );
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_bak1M0, "" );
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_bak2M0, "" );
				WriteUtil.appendNodeEnd(sb, esb_ocs_ControlInfoM0);
			} else if ("SOAP_ESB_TO_OCS_ACCOUNTQUERY".equals(soapType)) {
				
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_accountQuery_FuncCode,  funcCode );
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_accountQuery_Sync, "1" );
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_accountQuery_Version, "3.0" );
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_accountQuery_bak1, "" );
				WriteUtil.appendNodeAndvalue(sb, esb_ocs_accountQuery_bak2, "" );
				WriteUtil.appendNodeEnd(sb, esb_ocs_accountQuery_ControlInfo);
			}
				
			
			
			// 构造 esb request_header 请求头
			sb = createEsbRequestHeader(sb, soapType, mapInit);
			//创建当前业务接口特殊参数体
			sb = createEsbInputDataBody(paras, sb, sysCode, areacode, soapType);

		}else{
			
			// A controlinfo declared as a basic property is rejected here, and nothing built so
			// far is returned.
			throw new ConfigException("P00076","Wtc 服务类型配置参数 controlinfo得属性只能为基本类型",null);
		}


		
		// The result has no single root element: the control block, the header and the parameters
		// sit side by side.
		return sb.toString();
	}
	
	
	
	/**
	 * Appends elements for every business parameter to sb and returns the same buffer.
	 * tmp_esb_ocs_param prefixes leaf elements and tmp2_esb_ocs_param prefixes the wrapper of an
	 * object-type property.
	 */
	private StringBuffer createEsbInputDataBody(DynaBean paras,
			StringBuffer sb,String sysCode,String areacode,String soapType)
			throws ConfigException, PosonException {
	

		// Both prefixes start as m: and keep that value for any soapType not listed below.
		String tmp_esb_ocs_param = "m:";
		String tmp2_esb_ocs_param = "m:";
		
		if ("SOAP_ESB_TO_OCS".equals(soapType)) {
			
			tmp_esb_ocs_param = esb_ocs_param;
			tmp2_esb_ocs_param = esb_ocs_param;

		} else if ("SOAP_ESB_TO_OCSBUSI".equals(soapType) || "SOAP_ESB_TO_OCSACCT".equals(soapType)) {
			
			// For BUSI and ACCT, leaves get m2: while wrappers are unprefixed, e.g. an object
			// property x with sub-property y becomes an unprefixed x wrapping m2:y.
			tmp_esb_ocs_param = esb_ocs_paramM2;
			tmp2_esb_ocs_param = esb_ocs_accountQuery_param;
			
		} else if ("SOAP_ESB_TO_OCS_ACCOUNTQUERY".equals(soapType)) {
		
			tmp_esb_ocs_param = esb_ocs_accountQuery_param;
			tmp2_esb_ocs_param = esb_ocs_accountQuery_param;
		}
		
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		//获取所有导入参数值列表
		DynaProperty[] ywps = dclass.getDynaProperties();		
		int i=0;
//		  1. 对应输入参数获取
		for( i=0; i<ywps.length; i++){
			// controlinfo was already written into the control block, so it is skipped here;
			// properties of any other kind than the two handled below are skipped silently.
			if( "controlinfo".equals(ywps[i].getName())) continue;
			if( ywps[i] instanceof BasicHandler){
				BasicHandler bh = (BasicHandler)ywps[i];
				// A multi-valued basic property becomes repeated sibling elements, e.g. values 1
				// and 2 for a under SOAP_ESB_TO_OCS give two m:a elements; a null array writes
				// nothing and a null entry writes an empty element.
				String [] vs = bh.getStringValues(paras);
				if( vs != null ){
					for( int ss=0; ss<vs.length; ss++){
						WriteUtil.appendNodeStart(sb, tmp_esb_ocs_param + bh.getName());
						sb.append(vs[ss]==null?"":escapeXml(vs[ss]));
						WriteUtil.appendNodeEnd(sb, tmp_esb_ocs_param + bh.getName());
					}
				}
			} else if( ywps[i] instanceof NoBasicProperty){
				// An object property becomes one wrapper around the children of all its beans,
				// with no per-bean element between them, so two beans each with child y give two y
				// elements side by side inside one wrapper.
				NoBasicProperty nb = (NoBasicProperty ) ywps[i];
				DynaBean [] beans = nb.getDynaBeanValues(paras);
				// A null bean array writes no wrapper; an empty array writes an empty wrapper.
				if( beans == null  ) continue;
				WriteUtil.appendNodeStart(sb, tmp2_esb_ocs_param + nb.getName());
				for( int ss=0; ss<beans.length; ss++){
					//获取子属性循环写入
					DynaProperty[] dps = beans[ss].getDynaClass().getDynaProperties();
	boolean isNull = true;				
					for(int pp=0;pp<dps.length;pp++){
						// Nested objects are refused: a non-basic sub-property throws A00438
						// partway through, leaving sb partly written.
						if(!(dps[pp] instanceof BasicHandler)){
							throw new PosonException("A00438","ESB 基本结果集中的数据只能是基本数据类型");
						}
						BasicHandler adp = (BasicHandler)dps[pp];	
	
						WriteUtil.appendNodeStart(sb, tmp_esb_ocs_param + adp.getName());
						String [] vs = adp.getStringValues(beans[ss]);
						// Only the first value of each sub-property is written; a null, empty or
						// null-first array yields an empty element rather than omitting it.
						sb.append((vs==null || vs.length<=0 || vs[0]== null)?"":escapeXml(vs[0]));
	
						WriteUtil.appendNodeEnd(sb, tmp_esb_ocs_param + adp.getName());
					}
				}
				WriteUtil.appendNodeEnd(sb, tmp2_esb_ocs_param + nb.getName());
			}
		}
		
		return sb;

	}

	
	
	/**
	 * Appends a RequestHeader only for BUSI and ACCT; any other soapType, or a null or empty
	 * mapInit, returns sb untouched. Each field takes mapInit's value for its key, else the
	 * literal passed to handleNULL, and is escaped. Values must be Strings, or the cast throws
	 * ClassCastException.
	 */
	private StringBuffer createEsbRequestHeader(StringBuffer sb,
			String soapType, Map mapInit) {
		
		if( mapInit == null || mapInit.size()< 1 ){
			return sb;
		}
		
		if( "SOAP_ESB_TO_OCSBUSI".equals(soapType) ){
			
			sb.append("<RequestHeader>");
			// Example: with mapInit holding only CommandId Q, this branch writes Q for CommandId
			// and its own literals for every other field, such as 1.2 for Version.
			sb.append("<m1:CommandId>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("CommandId"), "IntegrationEnquiryRequest"))).append("</m1:CommandId>");
			sb.append("<m1:Version>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("Version"), "1.2"))).append("</m1:Version>");
			sb.append("<m1:TransactionId>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("TransactionId"), "trans111"))).append("</m1:TransactionId>");
			sb.append("<m1:SequenceId>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("SequenceId"), "2234"))).append("</m1:SequenceId>");
			
			sb.append("<m1:RequestType>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("RequestType"), "Event"))).append("</m1:RequestType>");
			// Each SessionEntity child is preceded by a tab character, which ends up as text
			// inside SessionEntity.
			sb.append("<m1:SessionEntity>");
			// The SessionEntity fields read the keys SessionEntityName, SessionEntityPassword and
			// SessionEntityRemoteAddress, not their bare tag names.
			sb.append("\t<m1:Name>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("SessionEntityName"), "String"))).append("</m1:Name>");
			sb.append("\t<m1:Password>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("SessionEntityPassword"), "String"))).append("</m1:Password>");
			sb.append("\t<m1:RemoteAddress>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("SessionEntityRemoteAddress"), "127.0.0.1"))).append("</m1:RemoteAddress>");
			sb.append("</m1:SessionEntity>");
			
			sb.append("<m1:InterFrom>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("InterFrom"), "100001"))).append("</m1:InterFrom>");
			sb.append("<m1:InterMode>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("InterMode"), "10"))).append("</m1:InterMode>");
			sb.append("<m1:InterMedi>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("InterMedi"), "100001"))).append("</m1:InterMedi>");
			sb.append("<m1:visitArea>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("visitArea"), "String"))).append("</m1:visitArea>");
			sb.append("<m1:currentCell>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("currentCell"), "String"))).append("</m1:currentCell>");
			
			sb.append("<m1:additionInfo>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("additionInfo"), "String"))).append("</m1:additionInfo>");
			sb.append("<m1:ThirdPartyID>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("ThirdPartyID"), "-0"))).append("</m1:ThirdPartyID>");
			sb.append("<m1:Reserve2>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("Reserve2"), "1"))).append("</m1:Reserve2>");
			sb.append("<m1:Reserve3>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("Reserve3"), "1"))).append("</m1:Reserve3>");
			sb.append("<m1:PartnerID>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("PartnerID"), "1"))).append("</m1:PartnerID>");
			
			sb.append("<m1:OperatorID>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("OperatorID"), "1"))).append("</m1:OperatorID>");
			sb.append("<m1:TradePartnerID>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("TradePartnerID"), "1"))).append("</m1:TradePartnerID>");
			sb.append("<m1:PartnerOperID>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("PartnerOperID"), "1"))).append("</m1:PartnerOperID>");
			sb.append("<m1:BelToAreaID>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("BelToAreaID"), "02"))).append("</m1:BelToAreaID>");
			sb.append("<m1:SerialNo>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("SerialNo"), "123475"))).append("</m1:SerialNo>");
			
			sb.append("<m1:Remark>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("Remark"), "0"))).append("</m1:Remark>");
			sb.append("<m1:OriginSystemId>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("OriginSystemId"), "String"))).append("</m1:OriginSystemId>");
			sb.append("<m1:TimeStamp>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("TimeStamp"), "String"))).append("</m1:TimeStamp>");
			sb.append("</RequestHeader>");
		
		} else if ("SOAP_ESB_TO_OCSACCT".equals(soapType)) {
			
			 // Same field list and keys as the BUSI header; only the fallback literals differ,
			 // e.g. CommandId QueryBalanceRequest and Version 1.
			 sb.append("<RequestHeader>");
			 sb.append("<m1:CommandId>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("CommandId"), "QueryBalanceRequest"))).append("</m1:CommandId>");
			 sb.append("<m1:Version>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("Version"), "1"))).append("</m1:Version>");
			 sb.append("<m1:TransactionId>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("TransactionId"), "String"))).append("</m1:TransactionId>");
			 sb.append("<m1:SequenceId>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("SequenceId"), "1"))).append("</m1:SequenceId>");
			
			 sb.append("<m1:RequestType>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("RequestType"), "Event"))).append("</m1:RequestType>");
			 sb.append("<m1:SessionEntity>");
			 sb.append("\t<m1:Name>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("SessionEntityName"), "name"))).append("</m1:Name>");
			 sb.append("\t<m1:Password>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("SessionEntityPassword"), "password"))).append("</m1:Password>");
			 sb.append("\t<m1:RemoteAddress>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("SessionEntityRemoteAddress"), "127.0.0.1"))).append("</m1:RemoteAddress>");
			 sb.append("</m1:SessionEntity>");
			
			 sb.append("<m1:InterFrom>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("InterFrom"), "100001"))).append("</m1:InterFrom>");
			 sb.append("<m1:InterMode>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("InterMode"), "10"))).append("</m1:InterMode>");
			 sb.append("<m1:InterMedi>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("InterMedi"), "100001"))).append("</m1:InterMedi>");
			 sb.append("<m1:visitArea>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("visitArea"), "1"))).append("</m1:visitArea>");
			 sb.append("<m1:currentCell>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("currentCell"), "1"))).append("</m1:currentCell>");
			
			 sb.append("<m1:additionInfo>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("additionInfo"), "1"))).append("</m1:additionInfo>");
			 sb.append("<m1:ThirdPartyID>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("ThirdPartyID"), "1"))).append("</m1:ThirdPartyID>");
			 sb.append("<m1:Reserve2>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("Reserve2"), "1"))).append("</m1:Reserve2>");
			 sb.append("<m1:Reserve3>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("Reserve3"), "1"))).append("</m1:Reserve3>");
			 sb.append("<m1:PartnerID>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("PartnerID"), "1"))).append("</m1:PartnerID>");
			
			 sb.append("<m1:OperatorID>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("OperatorID"), "1"))).append("</m1:OperatorID>");
			 sb.append("<m1:TradePartnerID>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("TradePartnerID"), "1"))).append("</m1:TradePartnerID>");
			 sb.append("<m1:PartnerOperID>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("PartnerOperID"), "1"))).append("</m1:PartnerOperID>");
			 sb.append("<m1:BelToAreaID>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("BelToAreaID"), "02"))).append("</m1:BelToAreaID>");
			 sb.append("<m1:SerialNo>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("SerialNo"), "1111"))).append("</m1:SerialNo>");
			
			 sb.append("<m1:Remark>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("Remark"), "String"))).append("</m1:Remark>");
			 sb.append("<m1:OriginSystemId>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("OriginSystemId"), "String"))).append("</m1:OriginSystemId>");
			 sb.append("<m1:TimeStamp>").append(escapeXml(StringUtil.handleNULL((String)mapInit.get("TimeStamp"), "String"))).append("</m1:TimeStamp>");
			 sb.append("</RequestHeader>");
		}
		
		return sb;
	}



	/**
	 * Replaces the five XML special characters with entity references so a value can sit inside
	 * element text, e.g. a<b&"c" becomes a&lt;b&amp;&quot;c&quot;; null gives an empty string, and
	 * every other character, control characters included, is copied unchanged.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return "";
		}
		// The initial capacity equals the input length; the buffer grows when entities lengthen
		// the output.
		StringBuffer out = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}



	/**
	 * Maps a String reply onto a new bean of returnDefine: each property is matched by name
	 * against the direct children of the root element, and a match's text becomes that property's
	 * single value.
	 */
	public DynaBeanPoson parseResult(DynaClass returnDefine,Object result)
			throws PosonException {
		
		// null and non-String results are rejected with O00033; the message carries the result's
		// class, or null para return for null.
		if (!(result instanceof String)) {
			throw new PosonException("O00033", "结果类型不能被解析[resultClass="
					+ (result == null ? "null para return" : result.getClass())
					+ "]！com.telsanex.common.frame.it.type.ws.WsImpStringForEsbOCS 能够解析的结果参数类型 为 String");
		}
		
		Document doc = null;
		Element elmBody = null;
		try {
			// 禁止加载外部实体和外部DTD
			SAXReader reader = new SAXReader();
			// Loading of external entities and external DTDs is turned off before reading; any
			// failure in setFeature or in parsing becomes PosonException O00202 wrapping the
			// cause.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = reader.read(new StringReader((String) result));
			elmBody = doc.getRootElement();
		} catch (Exception ex) {
			throw new PosonException("O00202", "解析ESB接口的xml结果错误,返回的xml串不能被解析", ex);
		}

		DynaBeanPoson dynabean = returnDefine.newInstancePoson();
		
		// getAllPropertys returns a HashMap, so iteration order is unspecified; a non-basic
		// property throws P00079 after an unpredictable number of properties were filled, and the
		// exception means the bean is never returned.
		HashMap allApp = returnDefine.getAllPropertys();
		Iterator it = allApp.values().iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (!(obj instanceof BasicHandler)) {
				throw new ConfigException("P00079", "接口结果集内属性必须是基本类型!:node="
						+ obj);
			}

			BasicHandler bh = (BasicHandler) obj;

			String nodeName = bh.getName();

			// element() looks only at direct children and returns the first one with the name,
			// with no deeper search; e.g. a root holding resultcode with text 5 sets resultcode to
			// 5.
			Node node = elmBody.element(nodeName);
			if (node != null) {
				String nodeValue = node.getText();
				bh.setStringValues(dynabean, new String[] { nodeValue });
			} else {
				
				// A missing resultcode defaults to 0 and a missing returnxml receives the whole
				// raw reply; any other missing property stays unset.
				if ("resultcode".equals(nodeName)) {
					
					bh.setStringValues(dynabean, new String[] {"0"});
				
				} else if ("returnxml".equals(nodeName)) {
					
					bh.setStringValues(dynabean, new String[] {(String) result});
				}
			}
		}
		return dynabean;
	}
	
	
}
