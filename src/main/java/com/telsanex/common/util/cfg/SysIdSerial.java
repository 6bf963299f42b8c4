/*
 * Concrete serial record whose constructors pass straight to BaseSysIdSerial, which holds the
 * fields, equality and hashing.
 */
package com.telsanex.common.util.cfg;

import com.telsanex.common.util.cfg.base.BaseSysIdSerial;

/**
 * 系统序列号
 */
public class SysIdSerial extends BaseSysIdSerial {

	private static final long serialVersionUID = 1L;

	public SysIdSerial() {
		super();
	}

	public SysIdSerial(String id) {
		super(id);
	}

	public SysIdSerial(String id, Integer nextIntNo) {
		super(id, nextIntNo);
	}
}
