/*
 * Converts beans to and from Jolt data. parseParas flattens the input bean and every nested bean
 * into one DataSet keyed by property name. parseResult fills a new output bean by reading each
 * property name from the Jolt Result, giving each nested output property one child read from the
 * same flat Result. The static values helper turns a field into a String array for both
 * directions.
 */
package com.telsanex.common.frame.it.type.tuxedu.imp;

import bea.jolt.pool.DataSet;
import bea.jolt.pool.Result;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.ASException;
import com.telsanex.common.frame.it.type.tuxedu.TuxeduAbstract;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.lang.ArrayUtils;

/**
 * <p>Description: jolt(tuxedo) 接口消息类型, 与 TuxedoJoltExcuter 一起使用 </p>
 * 入参的基本属性按属性名放入 jolt DataSet, 下级 bean 的属性也放在同一个 DataSet 中(tuxedo 的字段没有层次),
 * 同名的多个值依次放在一个 String[] 中; 出参的属性按同样的名称从 jolt 池返回的 Result 中取值。
 */
public class JoltTuxeduType extends TuxeduAbstract {

	public Object parseParas(DynaBean paras) throws PosonException {
		// Control info is overwritten from area settings before flattening, so the DataSet carries
		// the configured values.
		initControlInfo(paras);
		DataSet dataSet = new DataSet();
		putValues(paras, dataSet);
		return dataSet;
	}

	private void putValues(DynaBean bean, DataSet dataSet) throws PosonException {
		DynaProperty[] dps = bean.getDynaClass().getDynaProperties();
		for (int i = 0; i < dps.length; i++) {
			if (dps[i] instanceof BasicHandler) {
				String[] vs = ((BasicHandler) dps[i]).getStringValues(bean);
				// A property with no values, or with a null first value, adds nothing to the
				// DataSet.
				if (vs == null || vs.length == 0 || vs[0] == null)
					continue;
				// Values under an existing name are appended: if a parent bean put "A" under code
				// and a child then puts "B", the entry becomes {"A","B"}; a single value stays a
				// plain String.
				String[] all = (String[]) ArrayUtils.addAll(values(dataSet.get(dps[i].getName())), vs);
				dataSet.put(dps[i].getName(), all.length == 1 ? (Object) all[0] : all);
			} else if (dps[i] instanceof NoBasicProperty) {
				DynaBean[] beans = ((NoBasicProperty) dps[i]).getDynaBeanValues(bean);
				for (int j = 0; beans != null && j < beans.length; j++)
					putValues(beans[j], dataSet);
			}
		}
	}

	/**
	 * 解析 jolt 池返回的 Result, 返回值的属性名必须和 Result 中的字段名相同
	 */
	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result) throws PosonException {
		if (!(result instanceof Result))
			throw new ASException("AS00002", "JoltTuxedu类型接口只能解析 jolt Result 结果[resultClass="
					+ (result == null ? "null" : result.getClass().getName()) + "]");
		DynaBeanPoson dynabean = returnDefine.newInstancePoson();
		getValues((Result) result, returnDefine, dynabean);
		return dynabean;
	}

	private void getValues(Result result, DynaClass dc, DynaBean bean) throws PosonException {
		DynaProperty[] dps = dc.getDynaProperties();
		for (int i = 0; i < dps.length; i++) {
			if (dps[i] instanceof BasicHandler) {
				String[] vs = values(result.get(dps[i].getName()));
				// A field missing from the Result yields an empty array and leaves the property
				// unset.
				if (vs.length > 0)
					((BasicHandler) dps[i]).setStringValues(bean, vs);
			} else if (dps[i] instanceof NoBasicProperty) {
				NoBasicProperty nb = (NoBasicProperty) dps[i];
				DynaBeanPoson child = nb.getValueClass().newInstancePoson();
				getValues(result, nb.getValueClass(), child);
				// Every nested property gets exactly one child bean, even when none of its fields
				// appear in the Result.
				nb.setDynaBeanValues(bean, new DynaBean[] { child });
			}
		}
	}

	private static String[] values(Object value) {
		if (value == null)
			return new String[0];
		return value instanceof String[] ? (String[]) value : new String[] { String.valueOf(value) };
	}
}
