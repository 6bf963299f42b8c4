/*
 * Turns a bean of service parameters into an XML request string for a Tuxedo call over WTC, and
 * parses the XML reply back into a bean. parseParas drives createInputDateBody, which writes a
 * controlinfo block, then one param element per remaining property. initSellCode may append an
 * extra sell-code param, and a final pass may rewrite one marked column value. parseResult feeds
 * the reply to OutPutHandler through a SAX reader and hands the result code from the first bean to
 * the executer via setBusiResult.
 */
package com.telsanex.common.frame.it.type.tuxedu.imp;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.tuxedu.TuxeduAbstract;
import com.telsanex.common.frame.it.type.tuxedu.xml.OutPutHandler;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.util.LocalParam;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.common.xml.XMLUtils;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import weblogic.wtc.jatmi.TypedString;

public class WtcTuxedoImp2 extends TuxeduAbstract {
	public static final Logger log = Logger.getLogger(WtcTuxedoImp2.class);
	public WtcTuxedoImp2(){
		
	}
	
	public Object parseParas(DynaBean paras) throws PosonException {
		// The declaration names gb2312, so whatever layer turns the TypedString into bytes has to
		// encode it to match.
		StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?>");
		createInputDateBody(paras,sb);
		return new TypedString(sb.toString());
	}


	/**
	 * Requires a controlinfo property whose value class has only basic properties; otherwise a
	 * ConfigException is thrown before anything is written to sb_r, which is appended only once
	 * the whole body is built.
	 */
	protected void createInputDateBody(DynaBean paras,StringBuffer sb_r) throws ConfigException, PosonException, ASException {
		StringBuffer sb = new StringBuffer();
		WriteUtil.appendNodeStart(sb,"inputdatas");
		//输出 inutdate标签
		DynaClass dclass = (DynaClass)paras.getDynaClass();
		//获得实际的参数
		AbstractDynaClassProperty dp = (AbstractDynaClassProperty)dclass.findProperty("controlinfo");
		if(dp==null){
			throw new ConfigException("Config00007","Wtc 服务类型缺少配置参数 controlinfo,或者配置参数指定得类型错误",null);
		}
		if(dp instanceof NoBasicProperty){
			WriteUtil.appendNodeStart(sb,"controlinfo");
			NoBasicProperty db1 = (NoBasicProperty)dp;

			DynaBean[] wtc = db1.getDynaBeanValues(paras);
			if(db1.isArray()){
				log.warn("Wtc 服务类型 controlinfo得配置参数配置为array属性.");
			}
			// Only the first bean is read, even when controlinfo is configured as an array; the
			// warning above is the only sign of that.
			DynaBeanPoson wcb = (DynaBeanPoson)wtc[0];
			//创建出来一个标签
			DynaProperty[] dps = db1.getValueClass().getDynaProperties();
			for(  int i= 0 ;i<dps.length;i++){
				if(!(dps[i] instanceof BasicHandler)){
					throw new ConfigException("Config00006","Wtc 服务类型配置参数 controlinfo得属性只能为基本类型",null);
				}
				BasicHandler op = (BasicHandler)dps[i];
				// An area setting named ibs.channel plus the field name takes precedence over the
				// bean's own value; the bean value, or an empty string, is used only when that
				// setting is empty.
				String v = (String)getExecuter().getAreaCfg("ibs.channel."+op.getName());
				if(StringUtil.isEmpty(v)){
					String[] ss = op.getStringValues(wcb);
					v =  (ss!=null&&ss.length>0&&ss[0]!=null)?ss[0]:"";					
				}
				WriteUtil.appendNodeAndvalue(sb, op.getName(),v);
			}
			WriteUtil.appendNodeEnd(sb,"controlinfo");
			//输出参数信息
			DynaProperty[] ywps = dclass.getDynaProperties();
			// One param element is counted for each property except controlinfo, so the sets
			// attribute starts at the property count minus one.
			int setsVal= ywps.length-1;
			CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
			String ib_operation = StringUtil.handleNULL(cf.getContentValueByCode("ib_operation"));
			// Takes the text between the first operation tags written into controlinfo, so
			// controlinfo must carry an operation field or this substring call fails.
			String operation = sb.substring(sb.indexOf("<operation>")+11, sb.indexOf("</operation>"));
			boolean needCode = false;
			// This is a substring test on the configured list, so with ib_operation "A01,B02" an
			// operation of "A01" turns on the extra sell-code param and raises sets by one.
			if(ib_operation.length()>0 && ib_operation.indexOf(operation)>=0){
				setsVal++;
				needCode = true;
			}
			WriteUtil.appendNodeStart(sb,"params",new String[][]{{"sets",String.valueOf(setsVal)}});
			for(  int i= 0 ;i<ywps.length;i++){
				if("controlinfo".equals(ywps[i].getName())) continue;
				// A basic property becomes a single-column param with one row per value; for
				// values {"x","y"}, rows is 2 and rownum runs 1 and 2.
				if(ywps[i] instanceof BasicHandler){
					BasicHandler bh = (BasicHandler)ywps[i];					
					String[] vs = bh.getStringValues(paras);
					if(vs==null)continue;
					WriteUtil.appendNodeStart(sb,"param",new String[][]{
							{"rows",String.valueOf(vs.length)},
							{"cols","1"},{"set_id",bh.getName()}});
					for(  int ss=0;ss<vs.length;ss++){
						WriteUtil.appendNodeStart(sb,"row",new String[][]{{"rownum",String.valueOf(ss+1)}});
						WriteUtil.appendNodeStart(sb,"col",new String[][]{{"colnum","1"},{"param_id",bh.getName()},{"param_name",bh.getAlias()}});
						sb.append((vs[ss]==null)?"":escapeXmlText(vs[ss]));
						WriteUtil.appendNodeEnd(sb,"col");
						WriteUtil.appendNodeEnd(sb,"row");			
					}
					WriteUtil.appendNodeEnd(sb,"param");
				}else if(ywps[i] instanceof NoBasicProperty){
					NoBasicProperty nb = (NoBasicProperty)ywps[i];
					
					DynaBean[] beans = nb.getDynaBeanValues(paras);
					if(beans==null)continue;
					WriteUtil.appendNodeStart(sb,"param",new String[][]{
							{"rows",String.valueOf(beans.length)},
							{"cols",String.valueOf(nb.getValueClass().getDynaProperties().length)},
							{"set_id",nb.getName()}
					});
					for(  int ss=0;ss<beans.length;ss++){
						WriteUtil.appendNodeStart(sb,"row",new String[][]{{"rownum",String.valueOf(ss+1)}});

						DynaProperty[] dps1 = beans[ss].getDynaClass().getDynaProperties();
						for(  int pp= 0;pp<dps1.length;pp++){
							// Nested beans may hold only basic properties; anything else aborts
							// the whole request with an ASException.
							if(!(dps1[pp] instanceof BasicHandler)){
								throw new ASException("","Tuxedu 基本结果集中的数据只能是基本数据类型");
							}
							BasicHandler adp = (BasicHandler)dps1[pp];
							WriteUtil.appendNodeStart(sb,"col",new String[][]{{"colnum",String.valueOf(pp+1)},{"param_id",adp.getName()},{"param_name",adp.getAlias()}});
							String[] vs = adp.getStringValues(beans[ss]);
							sb.append((vs!=null&&vs.length>0&&vs[0]!=null)?escapeXmlText(vs[0]):"");
							WriteUtil.appendNodeEnd(sb,"col");
						}
						WriteUtil.appendNodeEnd(sb,"row");			
					}
					WriteUtil.appendNodeEnd(sb,"param");

				}
			}
			
			//将sellcode放在参数中
			initSellCode(sb,needCode);
						
			WriteUtil.appendNodeEnd(sb,"params");
			WriteUtil.appendNodeEnd(sb,"inputdatas");
			String sb_ps640 = "param_id=\"1640009\" param_name=\"1640009\">";
			String sb_ps641 = "param_id=\"1641010\" param_name=\"1641010\">";
			String sb_ps642 = "param_id=\"1642010\" param_name=\"1642010\">";
			
			// Each marker is a col's opening-tag tail for one of three fixed parameter ids. Only
			// the first one found, checked in the order 1640009, 1641010, 1642010, has its text
			// rewritten, and each search finds only the first occurrence.
			if (sb.indexOf(sb_ps640)>=0 || sb.indexOf(sb_ps641)>=0 || sb.indexOf(sb_ps642)>=0){
				StringBuffer sb_new = new StringBuffer();

				String noChange = null;
				if (sb.indexOf(sb_ps640)>=0){
					noChange = sb.substring(sb.indexOf(sb_ps640)+sb_ps640.length(),sb.indexOf("</col>",sb.indexOf(sb_ps640)));
					// A text of exactly "100" becomes "1" and any other text becomes "0". For
					// example, <col ... param_name="1640009">100</col> turns into ...>1</col>,
					// while 50 turns into 0.
					if ("100".equals(noChange)){
						sb_new.append(sb.substring(0,sb.indexOf(sb_ps640))).append(sb_ps640).append("1").append(sb.substring(sb.indexOf("</col>",sb.indexOf(sb_ps640))));						
					}else{
						sb_new.append(sb.substring(0,sb.indexOf(sb_ps640))).append(sb_ps640).append("0").append(sb.substring(sb.indexOf("</col>",sb.indexOf(sb_ps640))));
					}
				}else if(sb.indexOf(sb_ps641)>=0){
					noChange = sb.substring(sb.indexOf(sb_ps641)+sb_ps641.length(),sb.indexOf("</col>",sb.indexOf(sb_ps641)));
					if ("100".equals(noChange)){
						sb_new.append(sb.substring(0,sb.indexOf(sb_ps641))).append(sb_ps641).append("1").append(sb.substring(sb.indexOf("</col>",sb.indexOf(sb_ps641)))); 
					}else{
						sb_new.append(sb.substring(0,sb.indexOf(sb_ps641))).append(sb_ps641).append("0").append(sb.substring(sb.indexOf("</col>",sb.indexOf(sb_ps641))));
					}					
				}else{
					noChange = sb.substring(sb.indexOf(sb_ps642)+sb_ps642.length(),sb.indexOf("</col>",sb.indexOf(sb_ps642)));
					if ("100".equals(noChange)){
						sb_new.append(sb.substring(0,sb.indexOf(sb_ps642))).append(sb_ps642).append("1").append(sb.substring(sb.indexOf("</col>",sb.indexOf(sb_ps642)))); 
					}else{
						sb_new.append(sb.substring(0,sb.indexOf(sb_ps642))).append(sb_ps642).append("0").append(sb.substring(sb.indexOf("</col>",sb.indexOf(sb_ps642))));
					}	
				}
				// Rebinding sb makes the append below copy the rewritten text rather than the
				// original.
				sb = new StringBuffer (sb_new.toString()); 
			}
			sb_r.append(sb.toString());
		}else{
			throw new ConfigException("Config00006","Wtc 服务类型配置参数 controlinfo得属性只能为基本类型",null);
		}
		
	}
	
	/**
	 * Escapes only &, < and >, which is enough for element text; quotes pass through unchanged.
	 */
	private static String escapeXmlText(String s) {
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Writes the text inside a param with set_id 999 and param_id 1999999, always one row and one
	 * col, and does nothing when needCode is false.
	 */
	public void initSellCode(StringBuffer sb,boolean needCode) throws PosonException{
		if(!needCode) return;
		WriteUtil.appendNodeStart(sb,"param",new String[][]{
				{"rows","1"},
				{"cols","1"},
				{"set_id","999"}
		});
		WriteUtil.appendNodeStart(sb,"row",new String[][]{{"rownum",String.valueOf(1)}});
		WriteUtil.appendNodeStart(sb,"col",new String[][]{{"colnum","1"},{"param_id","1999999"},{"param_name","渠道销售编码"}});
		//先获取渠道
		ControlInfo control = LocalParam.getControlInfo();		
		// With no ControlInfo, userName is null and the lookup below uses the key
		// ib_sellCode_null.
		String userName = control==null?null:control.getUserName();
		CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
		String sellCode = "34000000";
		// The ECSS, wap and sms users each have their own config key with a built-in fallback
		// (34000000, 36000000, 37000000). Any other user reads ib_sellCode plus the user name and
		// keeps 34000000 when that entry is empty.
		if("ECSS".equals(userName)) sellCode = StringUtil.handleNULL(cf.getContentValueByCode("ib_sellCode_ecss"),"34000000");
		else if("wap".equals(userName)) sellCode = StringUtil.handleNULL(cf.getContentValueByCode("ib_sellCode_wap"),"36000000");
		else if("sms".equals(userName)) sellCode = StringUtil.handleNULL(cf.getContentValueByCode("ib_sellCode_sms"),"37000000");
		else{
			String sysSellCode = cf.getContentValueByCode("ib_sellCode_"+userName);	
			if(!StringUtil.isEmpty(sysSellCode))sellCode = sysSellCode;
		}
		sb.append(sellCode);
		WriteUtil.appendNodeEnd(sb,"col");
		WriteUtil.appendNodeEnd(sb,"row");
		WriteUtil.appendNodeEnd(sb,"param");
	}

	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)
			throws PosonException {
		InputSource is = null;
		if(result instanceof String){
			String lowResult = (String)result;
			//将String中的大写的东西更换为小写参数回来
			lowResult = lowResult.replace("RESULT", "result").replace("ROWS", "rows").replace("COLS", "cols").replace("SET_ID", "set_id")
					 .replace("ROW", "row").replace("ROWNUM", "rownum").replace("COLNUM", "colnum").replace("COL", "col")
					 .replace("PARAM_ID", "param_id").replace("PARAM_NAME", "param_name");
			is = new InputSource(new StringReader(lowResult));
			if(log.isDebugEnabled()) log.debug(lowResult);
		}else if(result instanceof byte[]){
			is = new InputSource(new ByteArrayInputStream((byte[])result));
			if(log.isDebugEnabled()) log.debug(new String((byte[])result));
		}else if(result instanceof TypedString){
			is = new InputSource(new StringReader(((TypedString)result).toString()));
			if(log.isDebugEnabled()) log.debug("接口返回参数：\n"+((TypedString)result).toString());
		}else{
			// A null result or any other type ends up here; the message text for null is built by
			// the ternary.
			throw new ASException("","结果类型不能被解析[resultClass="+(result ==null?"null para return":result.getClass()+"]！com.telsanex.common.frame.it.type.tuxedu.imp.WtcTuxedoImp2 能够解析的结果参数类型 为 String或者byte[]或者TypedString或者InputStream类型"));
		}
		
		try {
			OutPutHandler sh = new OutPutHandler(returnDefine);
			 
			XMLReader xr = XMLUtils.getXMLReader();
			sh.setParser(xr);
			xr.setContentHandler(sh);
			xr.parse(is);
			//获得返回的 DynaBean
			if(sh.getValues().size()<=0){
				throw new ASException("","解析WtcTuxedu类型接口的xml结果错误,返回的xml串不能被解析");
			}
			DynaBeanPoson value = (DynaBeanPoson)sh.getValues().get(0);
			setBusiResult(value);
			if(log.isDebugEnabled()) log.debug("解析的dynabean 结果为 ：\n"+value);
			return value;
		}catch (Throwable e) {
			throw new ASException("","解析WtcTuxedu类型接口的xml结果错误,返回的xml串不能被解析",e);
		}		
	}

	/**
	 * The fallback to the entity instance runs only when the top-level lookup returns null. If
	 * that lookup throws instead, code stays "", and "" is what goes to the executer.
	 */
	protected void setBusiResult(DynaBeanPoson value) {
		String code = "";
		try{
			code = (String)value.getSingerValueByName("resultcode");
		}catch(Throwable e){}
		if(code==null){
			try{
				code = (String)value.findEntityInstance().getSingerValueByName("resultcode");			
			}catch(Throwable e){
				log.error("解析的dynabean 结果为 ：\n"+value);
			}
		}
		// Passes null on when both lookups come back null, or when the first returns null and the
		// second throws.
		executer.setBusiResult(code);
	}
}
