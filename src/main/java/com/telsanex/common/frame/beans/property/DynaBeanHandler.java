/*
 * Property holding one or more nested DynaBeans, stored in the parent bean as a DynaBean array
 * under the property name. setValue checks its input and copies it in element by element, while
 * getDynaBeanValues and setDynaBeanValues read and replace that array directly. XML output is
 * tagged with the type name "dynaBean".
 */
package com.telsanex.common.frame.beans.property;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.log.AppLogger;

import org.apache.commons.beanutils.DynaBean;

public class DynaBeanHandler extends NoBasicProperty {

	public DynaBeanHandler(String name) {
		super(name);
	}

	public DynaBeanHandler(String name, Class type) {
		super(name, type);
	}

	public DynaBeanHandler(String name, Class type, Class contentType) {
		super(name, type, contentType);
	}

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
	}

	/**
	 * Runs the same empty and surplus checks as BasicHandler.setValue, then checks the type of the
	 * first element only before storing.
	 */
	public void setValue(DynaBean dynaUtil, Object[] value) throws PosonException {
		if (value == null || value.length == 0) {
			AppLogger.getLoggerByClass(this.getClass()).error("参数缺少属性 " + this.getName() + " 得值");
			return;
		} else if (value.length > 1 && !this.isArray()) {

			AppLogger.getLoggerByClass(this.getClass()).warn(
					"属性[" + this.getName() + "]" + "在参数定义中为单值对象.但在接受参数中却又多个值,系统将自动过滤后面得值");
		}

		// A first value that is not a DynaBean is logged and rejected with ConfigException
		// Config00003.
		if (!(value[0] instanceof DynaBean)) {
			AppLogger.getLoggerByClass(this.getClass()).error(
					"类型转换错误 " + this.getName() + " 定义得类型是 " + "DynaBean" + " 而赋值对象得参数类型是"
							+ value[0].getClass().getName());
			throw new ConfigException("Config00003", this.getName(), null);
		}
		if (this.isArray()) {
			// A new array sized to the input replaces any earlier value before the elements are
			// set one by one; for example, two beans give a two-element array.
			dynaUtil.set(this.getName(), new DynaBean[value.length]);
			for (int k = 0; k < value.length; k++) {
				dynaUtil.set(this.getName(), k, value[k]);
			}

		} else {
			// A non-array property gets a one-element array that holds only the first value.
			dynaUtil.set(this.getName(), new DynaBean[1]);
			dynaUtil.set(this.getName(), 0, value[0]);
		}
	}

	@Override
	public DynaBean[] getDynaBeanValues(DynaBean dynaUtil) throws PosonException {
		// The cast needs getValues to return an array created as DynaBean[], which is the type
		// setValue creates.
		return (DynaBean[]) this.getValues(dynaUtil);
	}

	@Override
	public void setDynaBeanValues(DynaBean dynaUtil, DynaBean[] values) throws PosonException {
		dynaUtil.set(this.getName(), values);
	}

	@Override
	protected String getNameSpace() {
		return "dynaBean";

	}
}
