package com.telsanex.common.timer.config.entity;

import com.telsanex.common.timer.config.entity.base.BaseTbTaskinfo;

/**
 * The base equals accepts only TbTaskinfo instances and compares ids alone.
 */
public class TbTaskinfo extends BaseTbTaskinfo {

	private static final long serialVersionUID = 1L;

	public TbTaskinfo() {
		super();
	}

	/**
	 * @param id
	 */
	public TbTaskinfo(Integer id) {
		super(id);
	}

	/**
	 * @param id
	 * @param taskname
	 * @param taskclass
	 * @param startdate
	 * @param iteratorType
	 * @param taskstatus
	 * @param enableStat
	 */
	public TbTaskinfo(Integer id, String taskname, String taskclass,
			String startdate, String iteratorType, String taskstatus,
			String enableStat) {
		// Fields not listed here, such as interval and nextruntime, remain null.
		super(id, taskname, taskclass, startdate, iteratorType, taskstatus,
				enableStat);
	}
	
	
}
