/*
 * Concrete entity for BaseFrameTbInterfaceConfig that adds no fields; each constructor passes its
 * arguments straight to the matching base constructor.
 */
package com.telsanex.right.it.entity;

import com.telsanex.right.it.entity.base.BaseFrameTbInterfaceConfig;

public class FrameTbInterfaceConfig extends BaseFrameTbInterfaceConfig {
	private static final long serialVersionUID = 1L;

	public FrameTbInterfaceConfig() {
	}

	public FrameTbInterfaceConfig(java.lang.Integer id) {
		super(id);
	}

	/**
	 * Leaves interfaceName, interfaceDesc and interfaceOutEncoding null, because the base
	 * constructor sets only these six values.
	 */
	public FrameTbInterfaceConfig(java.lang.Integer id,
			java.lang.String interfaceCode,
			java.lang.String interfaceImpclass,
			java.lang.String interfaceParaParserclass,
			java.lang.String interfaceParaPath,
			java.lang.Integer interfaceMaxentitys) {

		super(id, interfaceCode, interfaceImpclass, interfaceParaParserclass,
				interfaceParaPath, interfaceMaxentitys);
	}

}
