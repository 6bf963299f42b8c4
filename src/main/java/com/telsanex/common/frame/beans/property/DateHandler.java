/*
 * Date-typed basic property whose stored elements may be Date or String, converted each time they
 * are read. getValues parses strings to Date and getStringValues formats Dates as strings, both
 * through DateUtil with the "pattern" attribute or "yyyy-MM-dd HH:mm:ss" by default.
 * setStringValues stores strings as given, so parsing waits until the next read.
 */
package com.telsanex.common.frame.beans.property;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.util.DateUtil;

import java.util.Date;

import org.apache.commons.beanutils.DynaBean;

public class DateHandler extends BasicHandler {

	public DateHandler(String name, Class type, Class contentType) {
		super(name, type, contentType);
	}

	public DateHandler(String name, Class type) {
		super(name, type);
	}

	public DateHandler(String name) {
		super(name);
	}

	private static final long serialVersionUID = 1L;

	@Override
	public String[] getStringValues(DynaBean dynaUtil) throws PosonException {
		Object[] value = getValues(dynaUtil);
		if (value == null || value.length <= 0) {
			return null;
		}
		String[] vs = new String[value.length];
		for (int i = 0; i < value.length; i++) {
			if (value[i] == null) {
				vs[i] = null;
			} else if (value[i] instanceof String) {
				vs[i] = (String) value[i];
			} else if (value[i] instanceof java.util.Date) {
				vs[i] = DateUtil.convertDateToString(((java.util.Date) value[i]), this.getAttrivalue("pattern", "yyyy-MM-dd HH:mm:ss"));
			} else {
				throw new ConfigException("Config00003", "类型转换错误 " + this.getName() + " 定义得类型是 " + "date" + " 赋值参数类型是"
						+ value[0].getClass().getName(), null);
			}
		}
		return vs;
	}

	@Override
	public Object[] getValues(DynaBean dynaUtil) throws PosonException {
		// Null or empty storage gives null, which BasicHandler's default and test helpers treat as
		// no value.
		Object[] value = (Object[]) dynaUtil.get(this.getName());
		if (value == null || value.length == 0) {
			return null;
		}
		// Builds a new Date array so that elements stored as strings come back as Date objects;
		// any other element type throws ConfigException Config00003.
		Date[] vs = new Date[value.length];
		for (int i = 0; i < vs.length; i++) {
			if (value[i] == null) {
				vs[i] = null;
			} else if (value[i] instanceof String) {
				vs[i] = DateUtil.convertStringToDate((String) value[i], this.getAttrivalue("pattern", "yyyy-MM-dd HH:mm:ss"));
			} else if (value[i] instanceof java.util.Date) {
				vs[i] = (java.util.Date) value[i];
			} else {
				throw new ConfigException("Config00003", "类型转换错误 " + this.getName() + " 定义得类型是 " + "Date" + " 赋值参数类型是"
						+ value[0].getClass().getName(), null);
			}
		}
		return vs;
	}

	@Override
	public void setStringValues(DynaBean dynaUtil, String[] values) throws PosonException {
		// Strings are stored unparsed and are only parsed when getValues reads them.
		dynaUtil.set(this.getName(), values);
	}

	@Override
	protected String getNameSpace() {
		return "date";
	}
}
