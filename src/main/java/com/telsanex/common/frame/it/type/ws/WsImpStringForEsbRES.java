/*
 * Builds the string sent to an ESB web service from a dynamic parameter bean, and turns the
 * service's string reply back into a dynamic result bean. parseParas picks the system code and
 * password from the "adminSet" configuration according to the current user name. It writes a
 * control block under ser:in0 holding the request sequence, credentials, area codes and the
 * function code taken from the controlinfo "operation" field. It then delegates to
 * createEsbInputDataBody for the business fields, which go inside CDATA under ser:in1. parseResult
 * parses the reply twice, because the outer root's text is itself XML, and copies same-named child
 * elements of the inner root into basic properties.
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
import com.telsanex.common.xml.XMLUtils;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class WsImpStringForEsbRES extends WebSericeAbstract{
	
	/**
	 * Wrapper for every control field below; the business payload goes under ser:in1 instead, not
	 * inside this element.
	 */
	public static final String esb_res_ControlInfo ="ser:in0";
	public static final String esb_res_ReqCode = "ser:reqCode";
//	发起方应用系统代码
	public static final String esb_res_SysCode = "ser:sysCode";
//	发起方系统密码
	public static final String esb_res_SysPwd = "ser:sysPwd";
//	发起方地市编码
	public static final String esb_res_SourceCode = "ser:sourceCode";
//	目标方地市编码
	public static final String esb_res_TargetCode = "ser:targetCode";
//	功能码
	public static final String esb_res_FuncCode = "ser:funcCode";
//	同步异步
	public static final String esb_res_Sync = "ser:sync";
//	接口启用版本
	public static final String esb_res_Version = "ser:version";
//	备用字段1
	public static final String esb_res_bak1 = "ser:bak1";
//	备用字段2
	public static final String esb_res_bak2 = "ser:bak2";
//	请求报文
	public static final String esb_res_request = "ser:in1";

	/**
	 * Steps run in this order because the request sequence is derived from the finally chosen
	 * sysCode. The result is the ser:in0 and ser:in1 elements joined into one string.
	 */
	public Object parseParas(DynaBean paras) throws PosonException {
		CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
		
		ControlInfo control = LocalParam.getControlInfo();
		// With no control info the user name is null, so the last branch looks up keys
		// "null_syscode" and "null_syspwd".
		String userName = control==null?null:control.getUserName();
		// The web pair is the default, kept for any user other than wap or sms that has no
		// complete pair of its own.
		String sysCode  = StringUtil.handleNULL(cf.getContentValueByCode("web_syscode"),"YOUR_WEB_SYSCODE");
		String sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("web_syspwd")),"YOUR_WEB_SYSPWD");
		
		if("wap".equals(userName)){
			sysCode  = StringUtil.handleNULL(cf.getContentValueByCode("wap_syscode"),"YOUR_WAP_SYSCODE");
			sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("wap_syspwd")),"YOUR_WAP_SYSPWD");
		}else if("sms".equals(userName)){
			sysCode  = StringUtil.handleNULL(cf.getContentValueByCode("sms_syscode"),"YOUR_SMS_SYSCODE");
			sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("sms_syspwd")),"YOUR_SMS_SYSPWD");
		 }else{
			// For a user such as "crm" this reads "crm_syscode" and "crm_syspwd"; both must be
			// non-empty to replace the web pair, otherwise neither value is used.
			String sysUserName = cf.getContentValueByCode(userName+"_syscode");
			String sysPassowrd = Crypto43DES.decryptToString(cf.getContentValueByCode(userName+"_syspwd"));
			if(sysUserName!=null&&!"".equals(sysUserName)&&sysPassowrd!=null&&!"".equals(sysPassowrd)){
				sysCode = sysUserName;
				sysPwd = sysPassowrd;
			}
		}
		// The sequence value becomes the reqCode element, so it must be created after the
		// credential choice above.
		String vid = getExecuter().createInterfaceSeq(sysCode);
		StringBuffer sb = new StringBuffer();
		WriteUtil.appendNodeStart(sb, esb_res_ControlInfo);
		WriteUtil.appendNodeAndvalue(sb, esb_res_ReqCode, vid);
		WriteUtil.appendNodeAndvalue(sb,esb_res_SysCode,sysCode);
		WriteUtil.appendNodeAndvalue(sb, esb_res_SysPwd, sysPwd);
		String areacode = getExecuter().getAs().getCAreaCode();
		// An empty session area code falls back to the "ibsPro.TargetCode" init value.
		if(StringUtil.isEmpty(areacode)){
			areacode = (String)getExecuter().getAs().getInits().get("ibsPro.TargetCode");
		}
		String esbAreaCode = CommonUtil.convertESBAreaCode(areacode);
		String test_latn = StringUtil.handleNULL(cf.getContentValueByCode("test_latn"));
		// A non-empty test_latn overrides only the target code written here; the body builder
		// still receives the original areacode.
		if(!StringUtil.isEmpty(test_latn)){
			esbAreaCode = CommonUtil.convertESBAreaCode(test_latn);
		}
		WriteUtil.appendNodeAndvalue(sb, esb_res_SourceCode, "1");
		WriteUtil.appendNodeAndvalue(sb, esb_res_TargetCode, esbAreaCode);
		String funcCode="";
		  //获取业务参数,对应于soap报文中得soap:Body得第一个孩子节点
	       DynaClass dclass = (DynaClass) paras.getDynaClass();
	       	//获取controlInfo参数配置
	       AbstractDynaClassProperty  dp =dclass.findProperty("controlinfo");     //获取配置内容controlinfo,一般进出属性都只有一个controlinfo的配置
	       // controlinfo is mandatory, since the function code comes from its child properties.
	       if(dp == null) throw new ConfigException("P00076","ESB 服务类型缺少配置参数 controlinfo");
	       //从controlInfo下级对象中取operation属性作为功能码
	        if(dp instanceof NoBasicProperty){
	        	NoBasicProperty nbProperty =  (NoBasicProperty)dp;
	        	DynaProperty[] dps = nbProperty.getValueClass().getDynaProperties();
	        	String operation_con = "";
	        	//获取实际得参数 
	        	DynaBean[] beans = nbProperty.getDynaBeanValues(paras);
	    		// Only the first controlinfo bean supplies the operation value.
	    		DynaBeanPoson bean  = (DynaBeanPoson) beans[0];
	    		// Properties are checked in order only until "operation" is found; a non-basic
	    		// property before it fails, later ones are never inspected, and with no
	    		// "operation" funcCode stays empty.
	    		for(int i = 0;i<dps.length;i++){
	    			if(!(dps[i] instanceof BasicHandler )){
	    				throw new ConfigException("P00076","ESB服务类型配置参数 controlinfo缺少配置自参数operation");
	    			}
	    			BasicHandler op =(BasicHandler)dps[i];
	    			operation_con = op.getName();
	    			if("operation".equals(operation_con)){
	    				String vs = bean.getSingerStringValueByName("operation");
	    				funcCode = vs;
	    				break;
	    			}
	    		}
	 			
			}else{
				throw new ConfigException("P00076","Wtc 服务类型配置参数 controlinfo得属性只能为基本类型",null);
			}
			WriteUtil.appendNodeAndvalue(sb, esb_res_FuncCode, funcCode);
			// Sync flag, version and the two reserved fields are fixed, not taken from the
			// parameters.
			WriteUtil.appendNodeAndvalue(sb, esb_res_Sync,"1");
			WriteUtil.appendNodeAndvalue(sb, esb_res_Version,"3.0");
			WriteUtil.appendNodeAndvalue(sb, esb_res_bak1,"");
			WriteUtil.appendNodeAndvalue(sb, esb_res_bak2,"");
			WriteUtil.appendNodeEnd(sb, esb_res_ControlInfo);//控制结点闭合
			WriteUtil.appendNodeStart(sb, esb_res_request);
			// CDATA lets the body's markup travel as the text of ser:in1; values inside are still
			// XML-escaped as they are written.
			sb.append("<![CDATA[");
			sb = createEsbInputDataBody(paras,  sb, sysCode, areacode);
			sb.append("]]>");
			WriteUtil.appendNodeEnd(sb, esb_res_request);
	        return sb.toString();	
	}

	/**
	 * Appends one element per business value to sb and returns the same buffer.
	 */
	private StringBuffer createEsbInputDataBody(DynaBean paras, StringBuffer sb,
			String sysCode, String areacode) throws ConfigException, PosonException {
		CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
		CacheLoaderForAppAdmin.loadConfigByTypeCode(areacode);
		//获取所有配置得自参数数据
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		DynaProperty[] ywps = dclass.getDynaProperties();
		int i = 0;
		for (i = 0; i < ywps.length; i++) {
			// controlinfo is skipped here because it has already been written into the control
			// block.
			if ("controlinfo".equals(ywps[i].getName()))
				continue;
			if(ywps[i] instanceof BasicHandler){
  				BasicHandler bh = (BasicHandler)ywps[i];
				// Each value becomes its own element, so values ["a","b"] of property "x" give two
				// x elements; a null entry gives an empty element.
				String[] vs  = bh.getStringValues(paras);
				if(vs!=null){
					for(int ss = 0 ; ss<vs.length;ss++){
						WriteUtil.appendNodeStart(sb, bh.getName());
						sb.append(vs[ss]==null?"":WriteUtil.escapeXml(vs[ss]));
						WriteUtil.appendNodeEnd(sb, bh.getName());
					}
				}
			}else if(ywps[i] instanceof NoBasicProperty){
					NoBasicProperty nb = (NoBasicProperty)ywps[i];
					DynaBean[]beans = nb.getDynaBeanValues(paras);
	  				if(beans!=null){
	  					// One wrapper element encloses every bean of this property; the fields of
	  					// all beans follow each other inside it with no per-bean element, and only
	  					// the first value of each field is written.
	  					WriteUtil.appendNodeStart(sb, nb.getName());
		  				for(int ss = 0; ss< beans.length;ss++){
		  					DynaProperty[] dps = beans[ss].getDynaClass().getDynaProperties();
		  	                boolean isNull = true;
		  					for(int pp = 0; pp<dps.length;pp++){
		  						if(!(dps[pp] instanceof BasicHandler)){
		  							throw new PosonException("A00438","ESB 基本结果集中的数据只能是基本数据类型");
		  						}
		  						BasicHandler adp =(BasicHandler) dps[pp];
		  						WriteUtil.appendNodeStart(sb, adp.getName());
		  						String[] vs  = adp.getStringValues(beans[ss]);
		  						sb.append((vs!=null&&vs.length>0&&vs[0]!=null)?WriteUtil.escapeXml(vs[0]):"");
		  						WriteUtil.appendNodeEnd(sb, adp.getName());
		  					}
		  				}
		  				WriteUtil.appendNodeEnd(sb, nb.getName());
					}
  			}
		}
		return sb;
	}

	
	/**
	 * Any non-String result is rejected before parsing, so the return definition only ever
	 * receives values read from XML text.
	 */
	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result) throws PosonException {
		if(!(result instanceof String)){
			throw new PosonException("O00033","结果类型不能被解析[resultClass="+(result==null?"null para return":result.getClass())+"]！com.telsanex.common.frame.it.type.ws.WsImpStringForEsbOCS 能够解析的结果参数类型 为 String");
		}
		DynaBeanPoson dynabean = returnDefine.newInstancePoson();
		Document doc =null;
		Element elmBody = null;
		String xml = null;
		 try {
			 doc = new SAXReader(XMLUtils.getXMLReader()).read(new StringReader((String)result)); 
	         // The outer root's text holds the real reply document; an empty text returns a bean
	         // with no properties set.
	         xml = doc.getRootElement().getText();
	         if (StringUtil.isEmpty(xml)){
	        	 return dynabean;
	         }
			 doc = new SAXReader(XMLUtils.getXMLReader()).read(new StringReader(xml)); 
			 elmBody = doc.getRootElement();
		}catch (Exception ex) {
	        	throw new PosonException("O00202","解析ESB接口的xml结果错误,返回的xml串不能被解析",ex);
	        }
	     //拆包返回数据
	       HashMap allApp = returnDefine.getAllPropertys();
	       Iterator it = allApp.values().iterator();
	       while(it.hasNext()){
	     	  Object obj = it.next();
	     	  // Every property of the return definition must be basic, so nested result structures
	     	  // raise a configuration error.
	     	  if(!(obj instanceof BasicHandler)){
	     		  throw new ConfigException("P00079","接口结果集内属性必须是基本类型!:node="+obj);
	     	  }
	     	  BasicHandler bh =(BasicHandler)obj;
	     	  String nodeName = bh.getName();
	     	  // dom4j's element() matches only a direct child of the inner root, so a field nested
	     	  // deeper is not found.
	     	  Node  node = elmBody.element(nodeName);
	     	  if(node!=null){
	     		  String nodeValue = node.getText();
	     		  bh.setStringValues(dynabean, new String[]{nodeValue});
	     	  }else{
	     		  // A reply without a resultcode element still yields resultcode "0"; any other
	     		  // missing element leaves its property unset.
	     		  if("resultcode".equals(nodeName)){
	     			  bh.setStringValues(dynabean, new String[]{"0"});
	     		  }
	     	  }
	       }
	       return dynabean;
	}

}
