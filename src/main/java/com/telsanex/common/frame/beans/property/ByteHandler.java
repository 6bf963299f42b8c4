/*
 * Byte-typed basic property whose direct setValue and getValues keep BasicHandler's behaviour,
 * while its text side is not supported: it produces no strings, refuses to accept any, and tags
 * its XML with the type name "byte".
 */
package com.telsanex.common.frame.beans.property;

import com.telsanex.common.PosonException;

import org.apache.commons.beanutils.DynaBean;

public class ByteHandler extends BasicHandler {

	public ByteHandler(String name, Class type, Class contentType) {
		super(name, type, contentType);
	}

	public ByteHandler(String name, Class type) {
		super(name, type);
	}

	public ByteHandler(String name) {
		super(name);
	}

	private static final long serialVersionUID = 1L;

	@Override
	public void setValue(DynaBean dynaUtil, Object[] value) throws PosonException {
		super.setValue(dynaUtil, value);
	}

	@Override
	public Object[] getValues(DynaBean dynaUtil) throws PosonException {
		return super.getValues(dynaUtil);
	}

	@Override
	public String[] getStringValues(DynaBean dynaUtil) throws PosonException {
		// Returning null makes buildOutXml write no elements for this property.
		return null;

	}
	
	@Override
	public void setStringValues(DynaBean dynaUtil, String[] values) throws PosonException {
		// Every string-based path, including XML input and the default and test helpers, ends here
		// and fails with code 1111.
		throw new PosonException("1111", "不支持的数据类型");
	}

	@Override
	protected String getNameSpace() {

		return "byte";
	}
}
