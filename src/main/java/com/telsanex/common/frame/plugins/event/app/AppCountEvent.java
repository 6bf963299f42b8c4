/*
 * Counts active calls on the app config: addOnline before execution, removeOnline after.
 */
package com.telsanex.common.frame.plugins.event.app;

import com.telsanex.common.PosonException;

public class AppCountEvent extends AbstractEvent {

	public void afterExecute(EventEntity e) throws PosonException {
		e.getInputInfo().getAealImpConfig().removeOnline();
	}

	public void beforeExecute(EventEntity e) throws PosonException {
		e.getInputInfo().getAealImpConfig().addOnline();
	}

	/**
	 * The exception path also decrements, keeping every addOnline balanced.
	 */
	public void excetionExecute(EventEntity e) throws PosonException {
		afterExecute(e);
	}

}
