package com.telsanex.common.frame.plugins.event.app.id;

import com.telsanex.common.frame.plugins.event.app.EventEntity;

public class DefaultAppEventId extends BaseAppEventId {

	/**
	 * Every entity gets the same constant id "1", so the id does not tell calls apart.
	 */
	public void setId(EventEntity e) {
		e.setEventId("1");
	}

}
