/*
 * Default id strategy whose setId leaves the EventEntity unchanged.
 */
package com.telsanex.common.frame.plugins.event.it.id;

import com.telsanex.common.frame.plugins.event.it.EventEntity;

public class DefaultResEventId extends BaseResEventId {

	@Override
	public void setId(EventEntity et) {

	}
}
