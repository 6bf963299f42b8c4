/*
 * Concrete run-log entity; its fields, equals and hashCode all come from BaseTbTaskRunlog, and
 * each constructor hands its arguments straight to the matching base constructor.
 */
package com.telsanex.common.timer.config.entity;

import com.telsanex.common.timer.config.entity.base.BaseTbTaskRunlog;

public class TbTaskRunlog extends BaseTbTaskRunlog {

	private static final long serialVersionUID = 1L;

	public TbTaskRunlog() {
		super();
	}

	/**
	 * @param id
	 */
	public TbTaskRunlog(Integer id) {
		super(id);
	}

	/**
	 * @param id
	 * @param endTime
	 */
	public TbTaskRunlog(Integer id, String endTime) {
		super(id, endTime);
	}

}
