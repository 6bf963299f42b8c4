/*
 * Builds the request string for an ESB resource call and turns the XML string that comes back into
 * a DynaBeanPoson. parseParas writes a ser:in0 control block and then a ser:in1 node. The control
 * block holds a sequence number, the channel system code and password chosen by the current user
 * name, the target area code, the function code taken from the controlinfo "operation" property,
 * and fixed sync and version fields. The ser:in1 node wraps in CDATA the business body that
 * createEsbInputDataBody writes. parseResult parses the response twice, because the outer root's
 * text is itself an XML document, and setValue then copies child elements into the bean by
 * property name, recursing for nested bean properties.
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
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.frame.util.Crypto43DES;
import com.telsanex.common.tools.remote.web.webservice.DynaBeanConvert;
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
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class WsImpStringForEsbRES2 extends WebSericeAbstract{

	/**
	 * Tag names written in order by parseParas: in0 wraps the control fields listed below it, and
	 * in1 wraps the business body.
	 */
	public static final String esb_res_ControlInfo = "ser:in0";
	
	public static final String esb_res_ReqCode = "ser:reqCode";
	
	public static final String esb_res_SysCode = "ser:sysCode";
	
	public static final String esb_res_SysPwd = "ser:sysPwd";
	
	public static final String esb_res_SourceCode = "ser:sourceCode";
	
	public static final String esb_res_TargetCode = "ser:targetCode";
	
	public static final String esb_res_FuncCode = "ser:funcCode";
	
	public static final String esb_res_Sync = "ser:sync";
	
	public static final String esb_res_Version = "ser:version";
	
	public static final String esb_res_bak1 = "ser:bak1";
	
	public static final String esb_res_bak2 = "ser:bak2";
	
	public static final String esb_res_request = "ser:in1";
	
	
	public static final Logger log = Logger.getLogger(WsImpStringForEsbRES2.class);
	
	public Object parseParas(DynaBean paras) throws PosonException {
		 
		// The "adminSet" config type supplies the channel codes, the encrypted passwords and the
		// optional test_latn area override.
		CfTypeManager.CfTypeBean cf=CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
		ControlInfo control=LocalParam.getControlInfo();
		String userName=null;
		if(control == null){
			 userName=null;
		}else{
			 userName=control.getUserName();//接收人员编码		
		}

		//ESB分域
		String sysCode=StringUtil.handleNULL(cf.getContentValueByCode("web_syscode"),"<WEB_SYSCODE>");//“渠道系统编码”
		// The web_* entries are the defaults; only the wap and sms branches replace both values
		// outright.
		String sysPwd=StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("web_syspwd")),"<WEB_SYSPWD>");//“渠道系统秘钥”
				
		if("wap".equals(userName)){
			sysCode=StringUtil.handleNULL(cf.getContentValueByCode("wap_syscode"),"<WAP_SYSCODE>");
			sysPwd=StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("wap_syspwd")),"<WAP_SYSPWD>");
		}else if("sms".equals(userName)){
			sysCode=StringUtil.handleNULL(cf.getContentValueByCode("sms_syscode"),"<SMS_SYSCODE>");
			sysPwd=StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("sms_syspwd")),"<SMS_SYSPWD>");
		}else{
			/**其他接入方通过配置表接入，配置表的编号按照 {接收人名称}_syscode 与  {接收人名称}_syspwd维护
			*/
			String sysUserName=cf.getContentValueByCode(userName+"_syscode");//渠道系统编码
			// Any other user name is looked up by prefix, so a user "crm" reads crm_syscode and
			// crm_syspwd. Both must be non-empty after decryption, or the web defaults stay in
			// place.
			String sysPassowrd=Crypto43DES.decryptToString(cf.getContentValueByCode(userName+"_syspwd"));
			if(sysUserName!=null&&!"".equals(sysUserName)&&sysPassowrd!=null&&!"".equals(sysPassowrd)){
				sysCode=sysUserName;
				sysPwd=sysPassowrd;
			}
		}
		
	 
		
		// The sequence number is created by the executer for this sysCode and sent as reqCode.
		String vid=getExecuter().createInterfaceSeq(sysCode); //创建交易流水号  
		StringBuffer sb=new StringBuffer();
		WriteUtil.appendNodeStart(sb, esb_res_ControlInfo);
		WriteUtil.appendNodeAndvalue(sb, esb_res_ReqCode, vid);
		WriteUtil.appendNodeAndvalue(sb, esb_res_SysCode, sysCode);
		WriteUtil.appendNodeAndvalue(sb, esb_res_SysPwd, sysPwd);
		// When the account has no area code, the ibsPro.TargetCode init value is used instead.
		// This raw code, not the converted one, is later passed to the body builder.
		String areacode=getExecuter().getAs().getCAreaCode();
		if(StringUtil.isEmpty(areacode))
			areacode=(String)getExecuter().getAs().getInits().get("ibsPro.TargetCode");
		String esbAreaCode=CommonUtil.convertESBAreaCode(areacode);
		// A non-empty test_latn replaces only the targetCode sent in the control block, not the
		// areacode handed to createEsbInputDataBody.
		String test_latn=StringUtil.handleNULL(cf.getContentValueByCode("test_latn"));
		if(!StringUtil.isEmpty(test_latn)){
			esbAreaCode=CommonUtil.convertESBAreaCode(test_latn);
		}
		WriteUtil.appendNodeAndvalue(sb, esb_res_SourceCode, "1");//目前只有通渠道过接入
		WriteUtil.appendNodeAndvalue(sb, esb_res_TargetCode, esbAreaCode);
		
 		 
 		String funcCode="";
 		DynaClass dclass=(DynaClass)paras.getDynaClass();  
 	 
		// controlinfo must exist and be a non-basic property, or a ConfigException is thrown.
		AbstractDynaClassProperty dp=dclass.findProperty("controlinfo");
		if(dp==null){
			throw new ConfigException("P00076","ESB 服务类型缺少配置参数 controlinfo");
		}else if(dp instanceof NoBasicProperty){
			  NoBasicProperty db1 = (NoBasicProperty) dp;  
			  DynaProperty[] dps = db1.getValueClass().getDynaProperties();
			  String operation_con="";
			 	 DynaBean[] beans = db1.getDynaBeanValues(paras);  
 			 
			 	 // Only the first controlinfo bean is read.
			 	 DynaBeanPoson bean = (DynaBeanPoson) beans[0];
				  
				 // Properties are scanned until "operation" is found, and each one seen before it
				 // must be basic or a ConfigException is thrown. If "operation" is never met,
				 // funcCode stays "".
				 for (int i = 0; i < dps.length; i++) {
					    if(!(dps[i]instanceof BasicHandler)){
					    throw new ConfigException("P00076" ,"ESB服务类型配置参数 controlinfo缺少配置自参数operation");
						}
						BasicHandler op =(BasicHandler) dps[i];
						 operation_con=op.getName();
						
						if("operation".equals(operation_con)){
							String vs = bean.getSingerStringValueByName("operation");
							funcCode = vs;
							break;//有且只能一个值
						}
						
					}  
		}else{
			throw new ConfigException("P00076" ,"Wtc 服务类型配置参数 controlinfo得属性只能为基本类型",null);
		}
		
		WriteUtil.appendNodeAndvalue(sb, esb_res_FuncCode, funcCode);
		WriteUtil.appendNodeAndvalue(sb, esb_res_Sync, "1");
		WriteUtil.appendNodeAndvalue(sb, esb_res_Version, "3.0");
		WriteUtil.appendNodeAndvalue(sb, esb_res_bak1, "");
		WriteUtil.appendNodeAndvalue(sb, esb_res_bak2, "");
		 
		WriteUtil.appendNodeEnd(sb, esb_res_ControlInfo);
		
		WriteUtil.appendNodeStart(sb, esb_res_request);
		// The body goes inside CDATA, so its element tags travel as the text of ser:in1 and are
		// not parsed as part of the envelope.
		sb.append("<![CDATA[");
		
		sb=  createEsbInputDataBody(paras,sb, sysCode,areacode);
		sb.append("]]>");
		WriteUtil.appendNodeEnd(sb, esb_res_request);
		
		
		
		
		return sb.toString();
		
	}
	/**
	 * Appends the business body to sb and returns the same buffer. It loads the adminSet and area
	 * config types without using their results.
	 */
	private StringBuffer createEsbInputDataBody(DynaBean paras,StringBuffer sb, String sysCode,String areacode) throws ConfigException, PosonException{
		
		CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
		CacheLoaderForAppAdmin.loadConfigByTypeCode(areacode);
		DynaClass dclass=(DynaClass)paras.getDynaClass();
		
		
		//只解析“业务请求包体”其他无用。
		//业务请求包体
		DynaProperty[] ywps=dclass.getDynaProperties();
		int i=0;
		for(i =0;i<ywps.length;i++){
			// controlinfo was already written into the control block, so it is left out of the
			// body.
			if("controlinfo".equals(ywps[i].getName()))continue;//直接跳过
			if(ywps[i]instanceof BasicHandler){//基本类型对象
				BasicHandler bh = (BasicHandler)ywps[i];
				// A basic property writes one element per value. For example, values ["a","b"] for
				// name x give <x>a</x><x>b</x>, and a null value gives an empty element.
				String[] vs=bh.getStringValues(paras);				
				if(vs != null ){
					for (int ss = 0; ss < vs.length; ss++) {
						    WriteUtil.appendNodeStart(sb, bh.getName());  
							sb.append((vs[ss]==null)?"":WriteUtil.escapeXml(vs[ss]));
							WriteUtil.appendNodeEnd(sb, bh.getName());  
						
					}
				}
			}else if(ywps[i] instanceof NoBasicProperty){//非基本类型对象
				NoBasicProperty nb=(NoBasicProperty)ywps[i];
				DynaBean[] beans=nb.getDynaBeanValues(paras);
				if (beans!= null){
					
					
					// A bean-list property writes a single wrapper element. Each bean's fields are
					// written one after another inside it, with no element per bean, and only the
					// first value of each field is used.
					WriteUtil.appendNodeStart(sb, nb.getName());  
					for(int ss=0;ss<beans.length;ss++){
						//ss表示当前基本类型是该对象里的第几个
						DynaProperty[]  dps=beans[ss].getDynaClass().getDynaProperties();
						//根据属性打标签
						boolean isNull = true;
						for (int pp=0;pp<dps.length;pp++){
							
							//是当前基本类型对象列表里的第几个中的第几个属性
							if(!(dps[pp]instanceof BasicHandler)){
								//如果结果集里还有对象的话 先抛异常，因为esb不可能有二级基本结果集
								throw new PosonException("A00438","ESB 基本结果集中的数据只能是基本数据类型");
							}
							else{
								BasicHandler adp =(BasicHandler)dps[pp];
								WriteUtil.appendNodeStart(sb, adp.getName());  
													
								String[]  vs=adp.getStringValues(beans[ss]);
								 
								sb.append((vs != null && vs.length>0 && vs[0]!=null)?WriteUtil.escapeXml(vs[0]):"");
								WriteUtil.appendNodeEnd(sb, adp.getName());	
							}
						}
					}
					 WriteUtil.appendNodeEnd(sb, nb.getName());
				}
				
			}
			
		}
		
		//业务请求包体end
		
		
		
		return sb;
		
	}
	
	/**
	 * 解析xml文本，禁止加载外部实体与外部DTD
	 */
	private static Document parseXml(String text) throws Exception {
		// External general and parameter entities and the external DTD are switched off before
		// reading the string.
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader.read(new StringReader(text));
	}
	 
	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)throws PosonException {

		// Only a String result can be parsed; any other type, including null, raises O00033.
		if(result instanceof String){
			
		}else{
			throw new PosonException("O00033"
					,"结果类型不能被解析[resultClass="+(result==null ? 
							"null para return":result.getClass()+"]！com.telsanex.common.frame.it.type.ws.WsImpStringForEsbOCS "
							+ "能够解析的结果参数类型 为 String"));
		}  
		
		log.debug("result="+result.toString());
		
		// The returned bean is created from returnDefine first, so an empty inner document yields
		// a bean with no values set.
		DynaBeanPoson  dynabean = (DynaBeanPoson) (returnDefine.newInstancePoson());
		Document doc =null;
		Element elmBody =  null;
		
		String xml=null;
		try{
			doc=parseXml((String)result);
			// The outer root's text content is the inner XML, which is parsed again. Any parse
			// failure on either pass becomes O00202.
			xml =doc.getRootElement().getText();
			if(StringUtil.isEmpty(xml)){
				return dynabean;
			}
			 doc=parseXml(xml);
			 
			 elmBody = doc.getRootElement();
		}catch (Exception ex) {
			throw new PosonException("O00202","解析ESB接口的xml结果错误,返回的xml串不能被解析",ex);
		}
		
		
		Node node=elmBody;
		 
		log.debug("returnDefine="+returnDefine);
		log.debug("node="+node.asXML());
		log.debug("dynabean="+dynabean);
		setValue(returnDefine,node,dynabean);
		
		return dynabean;
	}
	/**
	 * 按返回定义把xml节点的值递归填入dynabean
	 * @param returnDefine
	 * @param node
	 * @param dynabean
	 * @throws PosonException
	 */
	private void setValue(DynaClass returnDefine,Node node,DynaBeanPoson dynabean)throws PosonException{
		// Walks every property of returnDefine against the direct children of node. Basic
		// properties take the text of the first child with the same name, and bean properties take
		// every child with that name.
		HashMap allApp=returnDefine.getAllPropertys();
		Iterator it=allApp.values().iterator();
		while(it.hasNext()){
			Object obj=it.next(); 
			if(obj instanceof BasicHandler){
				//基本类型   直接取出值 封装进去
				
				log.debug("基本类型node="+obj);
				BasicHandler bh=(BasicHandler)obj;
				String nodeName=bh.getName();
				Node clildrenNode=node.selectSingleNode(nodeName);
				// When no resultcode element is present, it is set to "0", so that a reply without
				// it still reads as a success code.
				if(clildrenNode!=null){
					String nodeValue=clildrenNode.getText();
					bh.setStringValues(dynabean,new String[]{nodeValue});
				}else{
					if("resultcode".equals(nodeName))  // 为了在SET时能知道成功
						bh.setStringValues(dynabean,new String[]{"0"});
				}
			}else if(obj instanceof DynaBeanHandler){
				//非基本类型 进行迭代处理
					log.debug("基本类型node="+obj);
					DynaBeanHandler dbh=(DynaBeanHandler)obj;
					String nodeName=dbh.getName();
					List nodeList=new ArrayList();
					// The array is sized by the number of matching elements. Each match gets a new
					// bean of the property's value class, filled by a recursive call, and no match
					// sets an empty array.
					nodeList=node.selectNodes(nodeName);//返回的是集合类型
					DynaBeanPoson[] dybs = new DynaBeanPoson[nodeList.size()];
					for(int i=0;i<nodeList.size();i++){
						Node clildrenNode=(Node)nodeList.get(i);
						if(clildrenNode != null){
							DynaBeanPoson cdbp=(DynaBeanPoson)dbh.getValueClass().newInstancePoson();
							
							dybs[i]=cdbp;
							setValue(dbh.getValueClass(),clildrenNode,cdbp);
						}
					}
					
						dbh.setValue(dynabean,dybs);
			}else{
				log.debug("基本类型node="+obj);
				// Properties that are neither basic nor bean handlers stop parsing with a
				// ConfigException.
				throw new ConfigException("P00079","接口结果集内属性必须是基本类型!:node="+obj);
			}
		}
		
	}

	 

	/**
	 * Stores result as a single-element array under nodeName and returns the same bean. setString
	 * below does exactly the same.
	 */
	public DynaBeanPoson parseDynaBeanPoson(DynaBeanPoson dynabean,
			String result,String nodeName) throws PosonException {
		dynabean.setValueByName(nodeName, new String[]{result});		
		return dynabean;
	}
	public DynaBeanPoson setString(DynaBeanPoson dynabean,
			String result,String nodeName) throws PosonException {
		dynabean.setValueByName(nodeName, new String[]{result});
		return dynabean;
	}

	
	/**
	 * Converts a sample result string with DynaBeanConvert and prints the bean from
	 * findEntityInstance, or the whole converted bean when that returns null.
	 */
	public static void main(String[] args) {
		
		DynaBeanPoson dbp = null;
		
		String result = 
		"<result><ResultCode>0</ResultCode><ResultMsg>查询成功</ResultMsg><Values><Value><ServNbr>GZ000000000100000001</ServNbr><ProdCode>PSTN</ProdCode><ActCode>PSTN_002</ActCode></Value><Value><ServNbr>GZ000000000100000002</ServNbr><ProdCode>ADSLD</ProdCode><ActCode>ADSLD_014</ActCode></Value></Values></result>";
		if(result instanceof String){
			try {
				DynaBeanPoson resultDBP = (DynaBeanPoson)DynaBeanConvert.strToDynBeanPoson(result);			
				if(log.isDebugEnabled())log.debug("resultDBP:"+resultDBP);
				dbp = resultDBP.findEntityInstance(); 
				
				if(dbp == null) dbp = resultDBP;
				if(log.isDebugEnabled())log.debug("dbp:"+dbp);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}		
		 
		System.out.println(dbp);
	}
}
