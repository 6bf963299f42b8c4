/*
 * Concrete config content entity; each constructor forwards its arguments, an id or an id with
 * typeId, unchanged to BaseFrameTbConfigContent.
 */
package com.telsanex.right.cf.entity;

import com.telsanex.right.cf.entity.base.BaseFrameTbConfigContent;

public class FrameTbConfigContent extends BaseFrameTbConfigContent {
	private static final long serialVersionUID = 1L;
	public FrameTbConfigContent() {
		super();
	}

	public FrameTbConfigContent(Integer id) {
		super(id);
	}

	public FrameTbConfigContent(Integer id, Integer typeId) {
		super(id,typeId);
	}

}
