/*
 * A concrete error-log entity with a no-arg and an id constructor; all fields and behaviour come
 * from its base class.
 */
package com.telsanex.right.am.entity;

import com.telsanex.right.am.entity.base.BaseFrameTbAppErrorLog;

/**
 * 应用错误日志表 实体业务类
 */
public class FrameTbAppErrorLog extends BaseFrameTbAppErrorLog {
	private static final long serialVersionUID = 1L;

	public FrameTbAppErrorLog() {
		super();
	}

	public FrameTbAppErrorLog(Integer id) {
		super(id);
	}

}
