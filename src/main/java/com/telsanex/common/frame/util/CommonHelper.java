/*
 * Defines a small message DynaClass with code and content string properties, plus helpers that
 * write it into a framework result bean under the message property and read it back. Values are
 * stored as one-element String arrays: setCommonBeanMessage wraps each string, and the getters
 * read element zero after getCommonMessageBean has checked that exactly one message bean is
 * present.
 */
package com.telsanex.common.frame.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.FrameDynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.StringHandler;
import com.telsanex.common.frame.exception.FrameException;

import org.apache.commons.beanutils.DynaBean;

public abstract class CommonHelper {
	public static final String message = "message";
    public static final String succeedCode="0";
	public static final String code = "code";

	public static final String content = "content";

	public static StringHandler codeHander = new StringHandler(code,
			Object[].class, String.class);

	public static StringHandler contentHandler = new StringHandler(content,
			Object[].class, String.class);

	/**
	 * Built from codeHander and contentHandler, so those two fields must stay declared above this
	 * one. Static initialisers run in textual order, and a moved declaration would pass nulls
	 * here.
	 */
	public static DynaClass commonResult = DynaClass.newInstance(message,
			new AbstractDynaClassProperty[] { codeHander, contentHandler });

	public static DynaBean newCommonResultBean() throws IllegalAccessException,
			InstantiationException {
		return commonResult.newInstance();
	}

	public static void setCommonBeanMessage(DynaBean out, String code,
			String content) throws Exception {
		// A bean whose DynaClass is not a FrameDynaClass is left unchanged, with no error.
		if (out.getDynaClass() instanceof FrameDynaClass) {
			DynaBean rsBean = newCommonResultBean();
			rsBean.set(CommonHelper.code, new String[] { code });
			rsBean.set(CommonHelper.content, new String[] { content });
			out.set(CommonHelper.message, new DynaBean[] { rsBean });
		}
	}

	public static String getCommonMessageCode(DynaBean out)
			throws PosonException {
		String[] ms = codeHander.getStringValues(getCommonMessageBean(out));
		if (ms == null || ms.length == 0) {
			throw new FrameException("10400001", "系统框架错误.尝试从不合法得dynabean中获取公共提示信息",
					null);
		} else
			return ms[0];
	}

	public static String getCommonMessageContent(DynaBean out)
			throws PosonException {
		String[] ms = contentHandler.getStringValues(getCommonMessageBean(out));
		if (ms == null || ms.length == 0) {
			throw new FrameException("10400001", "系统框架错误.尝试从不合法得dynabean中获取公共提示信息",
					null);
		} else
			return ms[0];
	}

	public static DynaBean getCommonMessageBean(DynaBean out)
			throws PosonException {
		// The casts assume the bean uses the framework DynaClass and that its message property is
		// a DynaBeanHandler; otherwise a ClassCastException escapes. Zero message beans and
		// several message beans both raise FrameException 10400001.
		DynaClass outclass = (DynaClass) out.getDynaClass();
		DynaBeanHandler p = (DynaBeanHandler) outclass.findProperty(message);
		DynaBean[] rsBean = p.getDynaBeanValues(out);
		if (rsBean.length != 1) {
			throw new FrameException("10400001", "系统框架错误.尝试从不合法得dynabean中获取公共提示信息",
					null);
		} else
			return rsBean[0];
	}

	public static DynaBean createAppCommonReturnBean(String code, String content)
	{
		// 尚未实现,始终返回 null.
		return null;
	}
}
