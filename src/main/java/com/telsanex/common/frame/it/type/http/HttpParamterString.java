/*
 * Turns a dynamic bean's properties into a URL-encoded query string for an HTTP call, and wraps
 * the call's raw result in a return bean holding a result code, a reason and the result text, each
 * as a one-element String array.
 */
package com.telsanex.common.frame.it.type.http;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;

public class HttpParamterString extends AbstractInterFaceType {

	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)
			throws PosonException {
		DynaBeanPoson dbp = returnDefine.newInstancePoson();
		// Any non-null result counts as success with code "0"; a null result gives code "1" and
		// leaves "result" unset.
		if (result != null) {
			dbp.set("resultcode", new String[] { "0" });
			dbp.set("reason", new String[] { "成功" });
			dbp.set("result", new String[] { result.toString() });
		}else{
			dbp.set("resultcode", new String[] { "1" });
			dbp.set("reason", new String[] { "失败" });
		}
		return dbp;
	}

	public Object parseParas(DynaBean paras) throws PosonException {
		DynaClass dclass = (DynaClass) paras.getDynaClass();
		DynaProperty[] dp = dclass.getDynaProperties();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < dp.length; i++) {
			String name = dp[i].getName();
			// Each property value must be an Object[]; non-null elements are joined with commas,
			// so {"a","b"} becomes "a,b" and is encoded as "a%2Cb".
			Object[] object = (Object[]) paras.get(name);
			String value = "";
			for (int j = 0; j < object.length; j++) {
				if (object[j] != null) {
					value += object[j].toString();
					if (j != object.length - 1) {
						value += ",";
					}
				}
			}
			sb.append(name);
			sb.append("=");
			try {
				sb.append(URLEncoder.encode(value,"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append(value);
			}
			// Every pair, the last included, ends with "&", so properties x=1 and y=2 give
			// "x=1&y=2&".
			sb.append("&");
		}
		return sb.toString();
	}

}
