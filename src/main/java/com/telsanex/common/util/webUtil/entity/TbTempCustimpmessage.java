/*
 * A concrete entity for a temporary message; it adds no state and takes its fields, id-based
 * equality and cached hashing from the base class.
 */
package com.telsanex.common.util.webUtil.entity;

import com.telsanex.common.util.webUtil.entity.base.BaseTbTempCustimpmessage;

/**
 * 会话的临时消息，会话结束时由 MutualMessageDestroyListener 删除
 */
public class TbTempCustimpmessage extends BaseTbTempCustimpmessage {

	private static final long serialVersionUID = 1L;

	public TbTempCustimpmessage() {
		super();
	}

	public TbTempCustimpmessage(Integer id) {
		super(id);
	}
}
