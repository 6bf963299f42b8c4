/*
 * Builds the XML request string for an ESB call over WebLogic Tuxedo Connector and returns it
 * wrapped in a TypedString. parseParas picks the system code and password from the adminSet
 * configuration according to the current user name. It then writes the BaseInfo header: the
 * request sequence, the credentials, the target area and a function code taken from the
 * controlinfo bean's operation field. createEsbInputDataBody then writes SendData: a controlinfo
 * block with staff and post ids from the area's own configuration, and every other property of the
 * parameter bean as param/row/col elements, dropping rows whose columns are all null. Both methods
 * reject a parameter class whose controlinfo is missing or is not a bean of basic properties.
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

public class TuxedoESBCBS extends WtcTuxedoImp2 implements IbpcType {

	public static final Logger log = Logger.getLogger(TuxedoESBCBS.class);

	private void appendBaseValue(StringBuffer sb, String rkey, String ekey) {
		WriteUtil.appendNodeAndvalue(sb, rkey, getExecuter().getAreaCfg(ekey, IbpcUtils.getDefaultValue(ekey)));
	}

	/**
	 * Replaces the five XML special characters with their entities so a value cannot break the
	 * element it is written into; for example a<b&c becomes a&lt;b&amp;c. It expects a non-null
	 * value, so callers test for null first.
	 */
	private static String escapeXmlText(String value) {
		StringBuilder out = new StringBuilder(value.length());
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

	@Override
	public Object parseParas(DynaBean paras) throws PosonException {
		log.warn("---AbstractParser is " + LocalParam.toStr());
		// Credentials start as the web entries with their literal fallbacks; password entries are
		// stored encrypted and are decrypted here with Crypto43DES.
		CfTypeManager.CfTypeBean cf = CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
		ControlInfo control = LocalParam.getControlInfo();
		String userName = control == null ? null : control.getUserName();
		String sysCode = StringUtil.handleNULL(cf.getContentValueByCode("web_syscode"), "GDWEBIBSS");
		String sysPwd = StringUtil
				.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("web_syspwd")), "<web-sys-pwd>");

		// The user name chooses the credential pair: wap and sms have their own entries, and any
		// other name looks up name_syscode and name_syspwd, using them only when both are
		// non-empty. For example, user abc with abc_syscode set but abc_syspwd empty keeps the web
		// pair.
		if ("wap".equals(userName)) {
			sysCode = StringUtil.handleNULL(cf.getContentValueByCode("wap_syscode"), "GDWAPIBSS");
			sysPwd = StringUtil.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("wap_syspwd")),
					"<wap-sys-pwd>");
		} else if ("sms".equals(userName)) {
			sysCode = StringUtil.handleNULL(cf.getContentValueByCode("sms_syscode"), "GDSMSNET");
			sysPwd = StringUtil
					.handleNULL(Crypto43DES.decryptToString(cf.getContentValueByCode("sms_syspwd")), "<sms-sys-pwd>");
		} else {
			String sysUserName = cf.getContentValueByCode(userName + "_syscode");
			String sysPassowrd = Crypto43DES.decryptToString(cf.getContentValueByCode(userName + "_syspwd"));
			if (sysUserName != null && !"".equals(sysUserName))
				if (sysPassowrd != null && !"".equals(sysPassowrd)) {
					sysCode = sysUserName;
					sysPwd = sysPassowrd;
				}
		}

		StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?>");
		WriteUtil.appendNodeStart(sb, "Business");
		WriteUtil.appendNodeStart(sb, "BaseInfo");

		// The request code is a sequence the executer creates for the chosen system code.
		String vid = getExecuter().createInterfaceSeq(sysCode);

		WriteUtil.appendNodeAndvalue(sb, "ReqCode", vid);
		WriteUtil.appendNodeAndvalue(sb, "SysCode", sysCode);
		WriteUtil.appendNodeAndvalue(sb, "SysPwd", sysPwd);
		// The target area is the ibsPro.TargetCode init value, or the executer's current area code
		// when that is empty, converted to the ESB form. A non-empty test_latn entry in adminSet
		// replaces it, so every request goes to that one area.
		String areacode = (String) getExecuter().getAs().getInits().get("ibsPro.TargetCode");
		log.error("areacode=" + areacode);
		if (StringUtil.isEmpty(areacode)) {
			areacode = getExecuter().getAs().getCAreaCode();
		}
		log.error("areacode=" + areacode);
		String esbAreaCode = CommonUtil.convertESBAreaCode(areacode);
		log.error("esbAreaCode=" + esbAreaCode);
		// 测试地市
		String test_latn = StringUtil.handleNULL(cf.getContentValueByCode("test_latn"));
		if (!StringUtil.isEmpty(test_latn)) {
			esbAreaCode = CommonUtil.convertESBAreaCode(test_latn);
		}

		WriteUtil.appendNodeAndvalue(sb, "SourceCode", "1");
		log.debug("paras:" + paras.toString());
		WriteUtil.appendNodeAndvalue(sb, "TargetCode", esbAreaCode);
		// From here areacode is the current area code again, not the init value, because the body
		// reads that area's own configuration with it.
		areacode = getExecuter().getAs().getCAreaCode();

		String funcCode = "";
		DynaClass dclass = (DynaClass) paras.getDynaClass();

		// controlinfo must be a bean property; its operation field becomes FuncCode, and FuncCode
		// is written empty when the bean class has no field named operation.
		AbstractDynaClassProperty dp = dclass.findProperty("controlinfo");
		if (dp == null) {
			throw new ConfigException("Config00007",
					"Wtc 服务类型缺少配置参数 controlinfo,或者配置参数指定得类型错误", null);
		}
		if (dp instanceof NoBasicProperty) {
			NoBasicProperty nbProp = (NoBasicProperty) dp;

			DynaProperty[] dps = nbProp.getValueClass().getDynaProperties();

			String operation_con = "";

			// Only the first controlinfo bean is read.
			DynaBean[] beans = nbProp.getDynaBeanValues(paras);
			DynaBeanPoson bean = (DynaBeanPoson) beans[0];

			for (int i = 0; i < dps.length; i++) {
				if (!(dps[i] instanceof BasicHandler)) {
					throw new ConfigException("Config00006",
							"Wtc 服务类型配置参数 controlinfo得属性只能为基本类型", null);
				}

				BasicHandler op = (BasicHandler) dps[i];
				operation_con = op.getName();
				if ("operation".equals(operation_con)) {
					String vs = bean.getSingerStringValueByName("operation");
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

			WriteUtil.appendNodeStart(sb, "SendData");

			// userName, not the chosen system code, is passed on, since the body selects staff
			// settings by user name.
			createEsbInputDataBody(paras, sb, userName, areacode);
			WriteUtil.appendNodeEnd(sb, "SendData");
			WriteUtil.appendNodeEnd(sb, "Business");

			return new TypedString(sb.toString());
		} else {
			throw new ConfigException("Config00006",
					"Wtc 服务类型配置参数 controlinfo得属性只能为基本类型", null);
		}

	}

	private void createEsbInputDataBody(DynaBean paras, StringBuffer sb, String sysCode,
			String areacode) throws ConfigException, PosonException,
			ASException {
		String staffid_con;
		CacheLoaderForAppAdmin.loadConfigByTypeCode("adminSet");
		// Staff and post ids come from the configuration type named after the area code, not from
		// adminSet.
		CfTypeManager.CfTypeBean areaCf = CacheLoaderForAppAdmin.loadConfigByTypeCode(areacode);
		WriteUtil.appendNodeStart(sb, "inputdatas");
		DynaClass dclass = (DynaClass) paras.getDynaClass();

		AbstractDynaClassProperty dp = dclass.findProperty("controlinfo");
		if (dp == null) {
			throw new ConfigException("Config00007",
					"Wtc 服务类型缺少配置参数 controlinfo,或者配置参数指定得类型错误", null);
		}
		if (dp instanceof NoBasicProperty) {
			NoBasicProperty nbProp = (NoBasicProperty) dp;

			DynaProperty[] dps = nbProp.getValueClass().getDynaProperties();

			staffid_con = "";
			// When no property is named staffid, the loop leaves staffid_con holding the last
			// property name, so the test below decides whether a controlinfo block is written at
			// all.
			for (int i = 0; i < dps.length; i++) {
				if (!(dps[i] instanceof BasicHandler)) {
					throw new ConfigException("Config00006",
							"Wtc 服务类型配置参数 controlinfo得属性只能为基本类型", null);
				}
				BasicHandler op = (BasicHandler) dps[i];
				staffid_con = op.getName();
				if ("staffid".equals(staffid_con)) {
					break;
				}
			}

			if ("staffid".equals(staffid_con)) {
				WriteUtil.appendNodeStart(sb, "controlinfo");
				// This uses the same selection as the credentials: wap and sms prefixes, otherwise
				// user_GH_ID and user_GW_ID, which are used only as a pair. ESBWSYYT and 200 are
				// the defaults.
				String staffid = StringUtil.handleNULL(areaCf.getContentValueByCode("ECSS_GH_ID"), "ESBWSYYT");
				String posttype = StringUtil.handleNULL(areaCf.getContentValueByCode("ECSS_GW_ID"), "200");
					if ("wap".equals(sysCode)) {
						staffid = StringUtil.handleNULL(areaCf.getContentValueByCode("wap_GH_ID"), "ESBWSYYT");
						posttype = StringUtil.handleNULL(areaCf.getContentValueByCode("wap_GW_ID"), "200");
				} else if ("sms".equals(sysCode)) {
					staffid = StringUtil.handleNULL(areaCf.getContentValueByCode("sms_GH_ID"), "ESBWSYYT");
					posttype = StringUtil.handleNULL(areaCf.getContentValueByCode("sms_GW_ID"), "200");
				} else {
					String sysStaffid = areaCf.getContentValueByCode(sysCode + "_GH_ID");
					String sysPosttype = areaCf.getContentValueByCode(sysCode + "_GW_ID");
					if (sysStaffid != null && !"".equals(sysStaffid))
						if (sysPosttype != null && !"".equals(sysPosttype)) {
							staffid = sysStaffid;
						posttype = sysPosttype;
					}
				}
				WriteUtil.appendNodeAndvalue(sb, "staffid", staffid);
				WriteUtil.appendNodeAndvalue(sb, "postid", posttype);
				WriteUtil.appendNodeEnd(sb, "controlinfo");
			}

			// The sets count leaves out controlinfo, which is known to exist at this point, so
			// three properties give sets="2".
			DynaProperty[] ywps = dclass.getDynaProperties();

			WriteUtil.appendNodeStart(sb, "params",
					new String[][] { { "sets", String.valueOf(ywps.length - 1) } });
			for (int i = 0; i < ywps.length; i++) {
				if ("controlinfo".equals(ywps[i].getName()))
					continue;
				// A basic property becomes one param with one column and a row per value. A null
				// value is written as empty text, and a property whose value array is null is left
				// out entirely.
				if (ywps[i] instanceof BasicHandler) {
					BasicHandler bh = (BasicHandler) ywps[i];
					String[] vs = bh.getStringValues(paras);
					if (vs != null) {
						WriteUtil.appendNodeStart(sb, "param", new String[][] {
								{ "rows", String.valueOf(vs.length) }, { "cols", "1" },
								{ "set_id", bh.getName() } });
						for (int ss = 0; ss < vs.length; ss++) {
							WriteUtil.appendNodeStart(sb, "row",	new String[][] { { "rownum", String.valueOf(ss + 1) } });
							WriteUtil.appendNodeStart(sb, "col", 	new String[][] { { "colnum", "1" }, { "param_id", bh.getName() }, { "param_name", bh.getAlias() } });
							sb.append(vs[ss] == null ? "" : escapeXmlText(vs[ss]));
							WriteUtil.appendNodeEnd(sb, "col");
							WriteUtil.appendNodeEnd(sb, "row");
						}
						WriteUtil.appendNodeEnd(sb, "param");
					}
				} else if (ywps[i] instanceof NoBasicProperty) {
					NoBasicProperty nb = (NoBasicProperty) ywps[i];
					DynaBean[] beans = nb.getDynaBeanValues(paras);
					if (beans != null) {
						WriteUtil.appendNodeStart(sb, "param",
								new String[][] {
										{ "rows", String.valueOf(beans.length) },
										{ "cols",
												String.valueOf(nb
														.getValueClass()
														.getDynaProperties().length) },
										{ "set_id", nb.getName() } });

						// The opening tag is rebuilt as text so it can be found and rewritten once
						// empty rows have been dropped.
						String rowsHeader = "<param rows=\"" + beans.length + "\" cols=\""	+ nb.getValueClass().getDynaProperties().length + "\" set_id=\""	+ nb.getName() + "\">";
						int keptRows = 0;
						for (int ss = 0; ss < beans.length; ss++) {
							// rowStart marks where this row begins so the whole row can be cut off
							// by truncating the buffer.
							int rowStart = sb.length();
							// rownum counts kept rows only, so numbering stays 1, 2, 3 with no
							// gaps after a dropped row.
							WriteUtil.appendNodeStart(sb, "row", new String[][] { { "rownum", String.valueOf(keptRows + 1) } });
							DynaProperty[] beanProps = beans[ss].getDynaClass().getDynaProperties();
							boolean isNull = true;
							for (int pp = 0; pp < beanProps.length; pp++) {
								if (!(beanProps[pp] instanceof BasicHandler)) {
									throw new ASException("", "Tuxedu 基本结果集中的数据只能是基本数据类型");
								}
								BasicHandler adp = (BasicHandler) beanProps[pp];

								WriteUtil.appendNodeStart(sb, "col",	new String[][] { { "colnum", String.valueOf(pp + 1) }, { "param_id", adp.getName() }, { "param_name", adp.getAlias() } });
								String[] vs = adp.getStringValues(beans[ss]);

								// Only the first value of each column is written; isNull stays
								// true only when every column's first value is missing.
								sb.append(vs != null && vs.length > 0 && vs[0] != null? escapeXmlText(vs[0]) : "");
								if (vs != null && vs.length > 0 && vs[0] != null) {
									isNull = false;
								}
								WriteUtil.appendNodeEnd(sb, "col");
							}

							// 如果都为空的话，返回参数中去掉空行\
							if (isNull) {
								sb.setLength(rowStart);
								continue;
							}
							keptRows++;
							WriteUtil.appendNodeEnd(sb, "row");
						}
						// Example: three beans with the second all null give rows 1 and 2 and
						// keptRows 2, so the rows="3" header text is searched for and replaced
						// with rows="2". If that text is not found, the header is left as it was.
						if (keptRows != beans.length) {
							String emptyHeader = "<param rows=\"" + keptRows + "\" cols=\""+ nb.getValueClass().getDynaProperties().length + "\" set_id=\""+ nb.getName() + "\">";
							int headerAt = sb.indexOf(rowsHeader);
							if (headerAt >= 0) {
								sb.replace(headerAt, headerAt + rowsHeader.length(), emptyHeader);
							}
						}
						WriteUtil.appendNodeEnd(sb, "param");
					}
				}
			}
			WriteUtil.appendNodeEnd(sb, "params");
			WriteUtil.appendNodeEnd(sb, "inputdatas");
		} else {
			throw new ConfigException("Config00006",
					"Wtc 服务类型配置参数 controlinfo得属性只能为基本类型", null);
		}
	}
}
