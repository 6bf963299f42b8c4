package com.telsanex.common.frame.plugins.event.app.id;

import com.telsanex.common.frame.plugins.event.app.EventEntity;

/**
 * Strategy that writes an event id into an EventEntity; AbstractEvent.setId calls it.
 */
public abstract class BaseAppEventId {
	 public abstract void setId(EventEntity e);
}
