/*
 * Abstract hook that assigns an identifier to an EventEntity; subclasses choose how.
 */
package com.telsanex.common.frame.plugins.event.it.id;

import com.telsanex.common.frame.plugins.event.it.EventEntity;

public abstract class BaseResEventId {
	public abstract void setId(EventEntity et);
}
