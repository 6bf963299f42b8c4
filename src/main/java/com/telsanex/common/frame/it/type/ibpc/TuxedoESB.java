/*
 * Builds the gb2312 XML request that is sent through the inherited Tuxedo caller, wrapped in a
 * TypedString. parseParas resolves the calling channel's system code and password from the cached
 * "adminSet" configuration, writes the BaseInfo header (sequence number, target area code,
 * FuncCode taken from the controlinfo bean), then delegates the SendData body to
 * createEsbInputDataBody. The body adds a controlinfo block with area-specific credentials and one
 * param element per non-controlinfo property of the input bean. It may finish with a fixed set_id
 * 999 parameter set from initSellCode. The body builder reads FuncCode back out of the shared
 * buffer, so the header must be written first.
 */
package com.telsanex.common.frame.it.type.ibpc;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.ControlInfo;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.it.type.tuxedu.imp.WtcTuxedoImp2;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;
import com.telsanex.common.frame.util.Crypto43DES;
import com.telsanex.common.util.LocalParam;
import com.telsanex.common.util2.CommonUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.cf.service.CfTypeManager;
import com.telsanex.util.CacheLoaderForAppAdmin;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;

import weblogic.wtc.jatmi.TypedString;

/**
 * 功能说明：用于IB应用中非SOAP协议的报文组装<br />
 */
public class TuxedoESB extends WtcTuxedoImp2 implements IbpcType {

	public static final Logger log =Logger.getLogger(TuxedoESB.class);

	/**
	 * 描述：以地市配置的值追加一个节点;
	 * @param sb 报文;
	 * @param rkey 节点名;
	 * @param ekey 配置项,未配置时取其默认值;
	 */
	private void appendBaseValue(StringBuffer sb,String rkey,String ekey){
		// Reads the area-level setting ekey from the executer and falls back to the IbpcUtils
		// default for that key, then writes it as a single node named rkey.
		WriteUtil.appendNodeAndvalue(sb, rkey, getExecuter().
				getAreaCfg(ekey,IbpcUtils.getDefaultValue(ekey)));
	}

	/**
	 * 描述：把DYNABEAN对象转换成XML格式报文
	 * @param paras 需要转换的DYNABEAN对象;
	 * @return 以XML字符串构成的TypedString;
	 */
	@Override
	public Object parseParas(DynaBean paras) throws PosonException {
		log.warn("---AbstractParser is "+LocalParam.toStr());

		// The same "adminSet" configuration supplies the per-channel login codes, the test_latn
		// override, the mb_operation list and the sell codes read later.
		CfTypeManager.CfTypeBean cf=CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
		ControlInfo control = LocalParam.getControlInfo();
		// Without control info userName stays null, so none of the channel branches below match
		// and the custom branch runs.
		String userName = control == null ? null : control.getUserName();
		//定义web的登陆信息
		String sysCode = StringUtil.handleNULL(cf.getContentValueByCode("web_syscode"), "GDWEBIBSS");
		String sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("web_syspwd")), "WEB_SYSPWD_PLACEHOLDER");

		// The web values above are the default; wap and sms have fixed config keys. Any other user
		// name, e.g. "ivr", looks up "ivr_syscode" and "ivr_syspwd", and those replace the web
		// pair only if both are non-empty.
		if("wap".equals(userName)){
			sysCode = StringUtil.handleNULL(cf.getContentValueByCode("wap_syscode"), "GDWAPIBSS");
			sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("wap_syspwd")), "WAP_SYSPWD_PLACEHOLDER");

		}else if("sms".equals(userName)){
			sysCode = StringUtil.handleNULL(cf.getContentValueByCode("sms_syscode"), "GDSMSNET");
			sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("sms_syspwd")), "SMS_SYSPWD_PLACEHOLDER");
		}else{//自定义其他系统登陆信息
			String sysUserName = cf.getContentValueByCode(userName+"_syscode");
			String sysPassowrd = Crypto43DES.decryptToString(cf.getContentValueByCode(userName+"_syspwd"));
			if(sysUserName!=null && !"".equals(sysUserName) && sysPassowrd!=null && !"".equals(sysPassowrd)){
				sysCode = sysUserName;
				sysPwd = sysPassowrd;
			}
		}

		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?>");
		WriteUtil.appendNodeStart(sb, "Business");
		WriteUtil.appendNodeStart(sb, "BaseInfo");
		//生产请求流水号
		String vid = getExecuter().createInterfaceSeq(sysCode);

		WriteUtil.appendNodeAndvalue(sb, "ReqCode", vid);
		WriteUtil.appendNodeAndvalue(sb, "SysCode", sysCode);
		WriteUtil.appendNodeAndvalue(sb, "SysPwd", sysPwd);
		//目的地地市编码
		//获得接口的地市

		String areacode = (String)getExecuter().getAs().getInits().get("ibsPro.TargetCode");
		log.error("areacode="+areacode);
		// ibsPro.TargetCode from the service's init parameters wins; the current area code is used
		// only when that entry is empty.
		if(StringUtil.isEmpty(areacode)){
			areacode = getExecuter().getAs().getCAreaCode();

		}
		log.error("areacode="+areacode);
		String esbAreaCode = CommonUtil.convertESBAreaCode(areacode);
		log.error("esbAreaCode="+esbAreaCode);

		//测试环境
		String test_latn = StringUtil.handleNULL(cf.getContentValueByCode("test_latn"));
		// A non-empty test_latn replaces the target area code computed above, regardless of where
		// that came from.
		if(!StringUtil.isEmpty(test_latn)){
			esbAreaCode  = CommonUtil.convertESBAreaCode(test_latn);
		}

		log.error("esbAreaCode="+esbAreaCode);
		WriteUtil.appendNodeAndvalue(sb, "SourceCode", "1");
		WriteUtil.appendNodeAndvalue(sb, "TargetCode", esbAreaCode);
		// From here areacode means the caller's own area, used to load the credentials for the
		// controlinfo block; it can differ from the TargetCode written above.
		areacode = getExecuter().getAs().getCAreaCode(); //这里只能是当前地市;
		String funcCode = "";

		DynaClass dclass = (DynaClass) paras.getDynaClass();
		/**
		 * 从controlinfo中获取操作编码
		 */
		AbstractDynaClassProperty dp = dclass.findProperty("controlinfo");
		if (dp == null) {
			throw new ConfigException("Config00007",
					"Wtc 服务类型缺少配置参数 controlinfo,或者配置参数指定得类型错误",null);
		}
		if (dp instanceof NoBasicProperty) {
			NoBasicProperty nbProp = (NoBasicProperty) dp;
			DynaProperty[] dps = nbProp.getValueClass().getDynaProperties();
			String operation_con="";
			 //有可能有多个DybaBean ,第一个ControlInfo ;
			DynaBean[] beans = nbProp.getDynaBeanValues(paras);
			// The first bean of the controlinfo property is taken as the control info, so at least
			// one value is expected there.
			DynaBeanPoson bean =(DynaBeanPoson) beans[0];

			// Stops at the first property named "operation"; every property examined before it
			// must be a BasicHandler or a ConfigException is thrown. If no such property exists,
			// FuncCode is written empty.
			for (int i = 0; i < dps.length; i++) { //遍历所有的参数
				if (!(dps[i] instanceof BasicHandler)) {
					throw new ConfigException("Config00006",
							"Wtc 服务类型配置参数 controlinfo得属性只能为基本类型",
							null);
				}
				BasicHandler handler = (BasicHandler)dps[i];
				operation_con = handler.getName();
				if("operation".equals(operation_con)){  //业务编码,operation;
					String vs = bean.getSingerStringValueByName(operation_con);
					funcCode = vs;
					break;
				}
			}
			WriteUtil.appendNodeAndvalue(sb, "FuncCode", funcCode);
			WriteUtil.appendNodeAndvalue(sb, "Sync", "1");
			WriteUtil.appendNodeAndvalue(sb, "Version", "3.0");

			WriteUtil.appendNodeAndvalue(sb, "bak1", "");
			WriteUtil.appendNodeAndvalue(sb, "bak2", "");
			WriteUtil.appendNodeEnd(sb, "BaseInfo");
			/**
			 * 生成的XML文档中的SendData部分;
			 */
			WriteUtil.appendNodeStart(sb, "SendData");
			// userName (the channel name such as "wap" or "sms"), not the resolved SysCode, is
			// passed as the sysCode argument. The returned buffer must be used because the body
			// builder may replace it with a new StringBuffer.
			sb = createEsbInputDataBody(paras, sb,userName,areacode);

			WriteUtil.appendNodeEnd(sb, "SendData");
			WriteUtil.appendNodeEnd(sb, "Business");

			// The finished XML string is wrapped in a WebLogic jatmi TypedString as the request
			// buffer.
			TypedString out = new TypedString(sb.toString());

			return out;

		} else {
			throw new ConfigException("Config00006",
					"Wtc 服务类型配置参数 controlinfo得属性只能为基本类型", null);
		}

	}

	private StringBuffer createEsbInputDataBody(DynaBean paras, StringBuffer sb,String sysCode,String areacode)
		throws ConfigException,PosonException,ASException{

		// cf holds the global settings (mb_operation); cf1 holds the settings of the caller's
		// area, keyed by its area code.
		CfTypeManager.CfTypeBean cf=CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");

		/**
		 * 加载当前地市的配置
		 */
		CfTypeManager.CfTypeBean cf1=CacheLoaderForAppAdmin.loadConfigByTypeCode(areacode);

		WriteUtil.appendNodeStart(sb, "inputdatas"); //添加inputdatas;
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		AbstractDynaClassProperty dp = dclass.findProperty("controlinfo");
		if (dp == null) {
			throw new ConfigException("Config00007",
					"Wtc 服务类型缺少配置参数 controlinfo,或者配置参数指定得类型错误",null);
		}
		if (dp instanceof NoBasicProperty) {
			NoBasicProperty nbProp = (NoBasicProperty) dp;
			DynaProperty[] dps = nbProp.getValueClass().getDynaProperties();
			String staffid_con="";
			// Only looks for a property named staffid in the controlinfo definition; its value in
			// the bean is never read, because the credentials come from the area configuration.
			for (int i = 0; i < dps.length; i++) { //遍历所有的参数
				if (!(dps[i] instanceof BasicHandler)) {
					throw new ConfigException("Config00006",
							"Wtc 服务类型配置参数 controlinfo得属性只能为基本类型",
							null);
				}
				BasicHandler handler =(BasicHandler)dps[i];
				staffid_con = handler.getName();
				if("staffid".equals(staffid_con)){
					break;
				}
			}
			//增加ControlInfo部分;
			if("staffid".equals(staffid_con)){ //只需要添加一次ControlInfo
				WriteUtil.appendNodeStart(sb, "controlinfo");
				String staffid =   StringUtil.handleNULL(cf1.getContentValueByCode("ECSS_GH_ID"), "ESBWSYYT");
				String password =  StringUtil.handleNULL(Crypto43DES.decryptToString(cf1.getContentValueByCode("ECSS_PASSWORD")),"ESB_PASSWORD_PLACEHOLDER");
				String posttype =  StringUtil.handleNULL(cf1.getContentValueByCode("ECSS_GW_ID"), "200");

				// Same channel rule as in parseParas, but with the area's keys: a custom channel's
				// three values "<channel>_GH_ID", "_PASSWORD" and "_GW_ID" are used only when all
				// three are non-empty, otherwise the ECSS values stay.
				if("wap".equals(sysCode)){
					staffid = StringUtil.handleNULL(cf1.getContentValueByCode("wap_GH_ID"), "ESBWSYYT");
					password = StringUtil.handleNULL(Crypto43DES.decryptToString(cf1.getContentValueByCode("wap_PASSWORD")), "ESB_PASSWORD_PLACEHOLDER");
					posttype = StringUtil.handleNULL(cf1.getContentValueByCode("wap_GW_ID"), "200");

				}else if("sms".equals(sysCode)){
					staffid = StringUtil.handleNULL(cf1.getContentValueByCode("sms_GH_ID"), "ESBWSYYT");
					password = StringUtil.handleNULL(Crypto43DES.decryptToString(cf1.getContentValueByCode("sms_PASSWORD")), "ESB_PASSWORD_PLACEHOLDER");
					posttype = StringUtil.handleNULL(cf1.getContentValueByCode("sms_GW_ID"), "200");
				}else{

		    		String sysUserName = cf1.getContentValueByCode(sysCode + "_GH_ID");	
		    		String sysPassowrd = Crypto43DES.decryptToString(cf1.getContentValueByCode(sysCode + "_PASSWORD"));
		    		String sysposttype = cf1.getContentValueByCode(sysCode + "_GW_ID");	
		    		if(sysUserName!=null && !"".equals(sysUserName) 
		    				&& sysPassowrd!=null && !"".equals(sysPassowrd)
		    				&& sysposttype!=null && !"".equals(sysposttype)){
		    			staffid = sysUserName;
		    			password = sysPassowrd;
		    			posttype = sysposttype;
		    		}
		    	}
				WriteUtil.appendNodeAndvalue(sb, "staffid", staffid);
				WriteUtil.appendNodeAndvalue(sb, "password", password);
				WriteUtil.appendNodeAndvalue(sb, "posttype", posttype);
				WriteUtil.appendNodeEnd(sb, "controlinfo");
			}
			DynaProperty[] bodyProps = dclass.getDynaProperties();
			// controlinfo is one of the bean's properties but is not a parameter set, hence minus
			// one. For example, four properties including controlinfo give sets="3", or "4" when
			// mb_operation matches.
			int setsVal = bodyProps.length - 1; //sets 计算:在esb中sets为参数的组数;
			/**
			 * 增加mb_operation的判断增加一组
			 */
			String ib_operation = StringUtil.handleNULL(cf.getContentValueByCode("mb_operation"));
			// Reads back the FuncCode value parseParas wrote into the same buffer; 10 is the
			// length of "<FuncCode>". If the buffer has no FuncCode node, indexOf returns -1 and
			// substring throws.
			String operation =  sb.substring(sb.indexOf("<FuncCode>")+10, sb.indexOf("</FuncCode>"));

			boolean needCode = false;
			log.warn("ib_operation"+ib_operation+"\n operation"+operation);
			// A match is a plain substring test: the operation counts if it occurs anywhere inside
			// the configured mb_operation text. The match also tells initSellCode to write the 999
			// set.
			if(ib_operation.length()>0 && ib_operation.indexOf(operation)>=0){
				setsVal+=1;
				needCode = true;
			}

			// sets is written into the opening tag before any param is produced, so it is fixed by
			// the count above.
			WriteUtil.appendNodeStart(sb, "params", new String[][] {
					{ "sets", setsVal + "" }

			});

			/**
			 * params 中有几个参数代表有几个参数集
			 */
			for (int i = 0; i < bodyProps.length; i++) {
				//排除controlinfo;
				if("controlinfo".equals(bodyProps[i].getName())){
					continue;
				}
				/**
				 * param行
				 */
				if (bodyProps[i] instanceof BasicHandler) {
					log.debug("BasicHandler:" + bodyProps[i].toString());
					BasicHandler bh = (BasicHandler) bodyProps[i];
					// Each value of a basic property becomes its own row with a single col. For
					// example, values {"a", null} give rows="2", and the second col is empty.
					String[] vs = bh.getStringValues(paras);
					if (vs != null) {
						WriteUtil.appendNodeStart(sb, "param", new String[][] {
								{ "rows", vs.length + "" }, { "cols", "1" },

								{"set_id",bh.getName()}
						});
						//col行
						for (int ss = 0; ss < vs.length; ss++) {

							WriteUtil.appendNodeStart(sb, "row",
									new String[][] { { "rownum", ss + 1 + "" } });

							WriteUtil.appendNodeStart(sb, "col", new String[][] {
									{ "colnum", "1" },
									{ "param_id",bh.getName() },
									{ "param_name",bh.getAlias() } });
							// Values are XML-escaped before being appended; null becomes an empty
							// element.
							sb.append(vs[ss] == null ? "" : WriteUtil.escapeXml(vs[ss]));
							WriteUtil.appendNodeEnd(sb, "col");
							WriteUtil.appendNodeEnd(sb, "row");

						}
						WriteUtil.appendNodeEnd(sb, "param");
					}

				} else if (bodyProps[i] instanceof NoBasicProperty) {
					NoBasicProperty nb = (NoBasicProperty) bodyProps[i];
					DynaBean[] beans = nb.getDynaBeanValues(paras);
					if (beans != null) { //nb为结果集;
						WriteUtil.appendNodeStart(sb, "param",new String[][]{
								{"rows",beans.length+""}, //集合个数
								{"cols",nb.getValueClass().getDynaProperties().length+""},
								{"set_id", nb.getName()}}
								);
						// Rebuilds the opening tag text exactly as appendNodeStart is expected to
						// have written it, so it can be located in the buffer and replaced below.
						String plainHead = "<param rows=\""+beans.length+"\" cols=\""+nb.getValueClass().getDynaProperties().length+""+"\" set_id=\""+nb.getName()+"\">";
						boolean allNull = true;
						for (int ss = 0; ss < beans.length; ss++) {
							WriteUtil.appendNodeStart(sb, "row",new String[][]{{"rownum",ss+1+""}}); //row从第一个值开始;
							DynaProperty[] dps1 = beans[ss].getDynaClass().getDynaProperties();
							//判断所有col是否都为空,都为空时把该参数集的行数改为0
							boolean isNull = true;
							//col  colnum 从第一个开始;
							for (int pp = 0; pp < dps1.length; pp++) {
								if (!(dps1[pp] instanceof BasicHandler)) {
									throw new ASException("","Tuxedu 基本结果集中的数据只能是基本数据类型");
								}
								BasicHandler adp = (BasicHandler) dps1[pp];

								WriteUtil.appendNodeStart(sb, "col",new String[][]{
										{"colnum",(pp+1)+""},
										{"param_id",adp.getName()},
										{"param_name",adp.getAlias()}}
										);
								String[] vs = adp.getStringValues(beans[ss]);
								// Only the first value of each column property is written; a
								// missing or null first value leaves the col empty.
								sb.append(vs==null || vs.length<=0 || vs[0] == null?"":WriteUtil.escapeXml(vs[0]));
								if(!(vs==null || vs.length<=0 || vs[0] == null)){
									isNull= false;
								}

								WriteUtil.appendNodeEnd(sb, "col");
							}
							if(!isNull){
								allNull = false;
							}
							// On the last row, if every column of every row was empty, the first
							// occurrence of the opening tag is swapped for a rows="0" variant. For
							// example, two beans with all-null columns turn rows="2" into
							// rows="0", while the empty rows stay. The buffer is then replaced,
							// which is why the method returns sb.
							if(allNull && ss == beans.length - 1){
								String emptyHead = "<param rows=\"0\" cols=\""+nb.getValueClass().getDynaProperties().length+""+"\" set_id=\""+nb.getName()+"\">";
								String rebuilt = sb.substring(0,sb.indexOf(plainHead))+emptyHead+sb.substring(sb.indexOf(plainHead)+plainHead.length());
								sb = new StringBuffer(rebuilt);
							}


							WriteUtil.appendNodeEnd(sb, "row");
						}

						WriteUtil.appendNodeEnd(sb, "param");


					}

				}

			}
			/**
			 * 尚未有销售编码参数集(set_id=999)或其值为空时补充
			 */
			if(sb.toString().indexOf("set_id=\"999\"")<0 || sb.toString().indexOf("param_name=\"1999001\"></col>")>-1){
				initSellCode(sb,needCode);
			}

			WriteUtil.appendNodeEnd(sb, "params");
			WriteUtil.appendNodeEnd(sb, "inputdatas");
		} else {
			throw new ConfigException("Config00006",
					"Wtc 服务类型配置参数 controlinfo得属性只能为基本类型", null);
		}
		return sb;
	}


	/**
	 * 添加销售编码参数集(set_id=999)
	 */
	@Override
	public void initSellCode(StringBuffer sb,boolean needCode) throws ConfigException,PosonException,ASException {
		// 不需要销售编码时直接返回;
		if(!needCode){
			// Without an mb_operation match nothing is appended, even when the 999 set is missing.
			return;
		}
		String recommend_man="";
		try{
			// A failure reading the recommender is only logged, and recommend_man stays "".
			recommend_man = (String) LocalParam.getRecommendMan();
		}catch(Throwable e){
			log.error("查询揽装人编码异常",e);
		}

		// One row with five fixed columns; only 1999003 (the sell code) varies, and the others are
		// constant values.
		WriteUtil.appendNodeStart(sb, "param",new String[][]{
				{ "rows","1" },
				{ "cols","5" },
				{"set_id","999"}
			});
		{
		WriteUtil.appendNodeStart(sb, "row",new String[][]{
				{"rownum","1"}
				});
		{
			WriteUtil.appendNodeStart(sb, "col",new String[][]{
					{"colnum","1"},
			{"param_id","1999001"},
			{"param_name","1999001"}
			});
			sb.append("006");
			WriteUtil.appendNodeEnd(sb,"col");}
		{
			WriteUtil.appendNodeStart(sb, "col",new String[][]{
					{ "colnum","1" },
					{ "param_id","1999002" },
					{ "param_name","1999002" }
			});
			sb.append("");
			WriteUtil.appendNodeEnd(sb,"col");}
		{
			WriteUtil.appendNodeStart(sb, "col",new String[][]{
					{ "colnum","1" },
			{"param_id","1999003"},
			{"param_name","1999003"} });
			ControlInfo control = LocalParam.getControlInfo();
			// Unlike parseParas, a missing control info yields "" here, so the key becomes
			// "mb_sellCode_".
			String userName = control == null ? "" : control.getUserName();
			CfTypeManager.CfTypeBean cf=CacheLoaderForAppAdmin.
				loadConfigByTypeCode("adminSet");
			// For ECSS, wap and sms, recommend_man is passed first to handleNULL, with the
			// channel's mb_sellCode setting and then a channel-specific literal as the later
			// arguments. Other user names use "mb_sellCode_<user>" only when it is non-empty,
			// otherwise the first default stays.
			String sellCode = "34000000";
			if("ECSS".equals(userName)){
				String recommendCode=StringUtil.handleNULL( recommend_man,cf.getContentValueByCode("mb_sellCode_ecss"));
				sellCode = StringUtil.handleNULL(recommendCode,"34000000");
			}else if("wap".equals(userName)){
				String recommendCode = StringUtil.handleNULL(recommend_man,cf.getContentValueByCode("mb_sellCode_wap"));
				sellCode = StringUtil.handleNULL(recommendCode,"36000000");
			}else if("sms".equals(userName)){
				String recommendCode=StringUtil.handleNULL( recommend_man,cf.getContentValueByCode("mb_sellCode_sms"));
				sellCode = StringUtil.handleNULL(recommendCode,"37000000");
			}else{
				//其他的系统在配置文件里找到;
				String syssellCode = cf.getContentValueByCode("mb_sellCode_"+userName);
				if(syssellCode!=null && !"".equals(syssellCode)){
					sellCode = syssellCode;
				}
			}
			sb.append(sellCode);
			WriteUtil.appendNodeEnd(sb,"col");}
		{
			WriteUtil.appendNodeStart(sb, "col",new String[][]{
					{ "colnum","1" },
			{"param_id","1999004"},
			{"param_name","1999004"} });
			sb.append("07");
			WriteUtil.appendNodeEnd(sb,"col");
		}
		{
			WriteUtil.appendNodeStart(sb, "col",new String[][]{
					{ "colnum","1" },
			{"param_id","1999005"},
			{"param_name","1999005"} });
			sb.append("001");
			WriteUtil.appendNodeEnd(sb,"col");
		}
		WriteUtil.appendNodeEnd(sb,"row");
		}
		WriteUtil.appendNodeEnd(sb,"param");
	}

}
