/*
 * Keeps fallback values for the ibsPro header fields, keyed by their config codes.
 */
package com.telsanex.common.frame.it.type.ibpc;

import java.util.Properties;

public class IbpcUtils {
	/**
	 * Every key here that starts with ibsPro. becomes a BaseInfo element in
	 * SoapIbPcProxyTypeGb_2312, so adding a key adds an element.
	 */
	public static final Properties Ibpc_BaseInfo_default_value;
	static {
		Ibpc_BaseInfo_default_value = new Properties();
		Ibpc_BaseInfo_default_value.put("ibsPro.ActCode", "");
		Ibpc_BaseInfo_default_value.put("ibsPro.ProdCode", "");
		Ibpc_BaseInfo_default_value.put("ibsPro.ReqCode", "");
		Ibpc_BaseInfo_default_value.put("ibsPro.Sync", "1");
		Ibpc_BaseInfo_default_value.put("ibsPro.TargetCode", "");
		Ibpc_BaseInfo_default_value.put("ibsPro.TaskCode", "IN2CHANNEL");
		Ibpc_BaseInfo_default_value.put("ibsPro.SysType", "WEBIBSS");
		Ibpc_BaseInfo_default_value.put("ibsPro.SourceCode", "002");
	}

	/**
	 * Returns null for a code that is not in the table.
	 */
	public final static String getDefaultValue(String code) {
		return Ibpc_BaseInfo_default_value.getProperty(code);
	}

}
