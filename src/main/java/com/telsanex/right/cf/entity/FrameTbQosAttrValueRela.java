/*
 * Concrete entity carrying qosId, sAttrId, sAttrValue, oAttrId and oAttrFlag; every constructor
 * forwards its arguments unchanged to BaseFrameTbQosAttrValueRela, which handles storage and
 * id-based equality.
 */
package com.telsanex.right.cf.entity;

import com.telsanex.right.cf.entity.base.BaseFrameTbQosAttrValueRela;

public class FrameTbQosAttrValueRela extends BaseFrameTbQosAttrValueRela {
	private static final long serialVersionUID = 1L;

	public FrameTbQosAttrValueRela () {
		super();
	}

	public FrameTbQosAttrValueRela(Integer id) {
		super(id);
	}

	public FrameTbQosAttrValueRela(
		Integer id,
		Integer qosId,
		Integer sAttrId,
		String sAttrValue,
		Integer oAttrId,
		String oAttrFlag) {
		super(
			id,
			qosId,
			sAttrId,
			sAttrValue,
			oAttrId,
			oAttrFlag);
	}

}
