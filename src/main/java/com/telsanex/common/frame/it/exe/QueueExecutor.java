/*
 * Contract for running an executor call on a worker pool and returning its result.
 */
package com.telsanex.common.frame.it.exe;

import com.telsanex.common.PosonException;

import java.util.Map;

public interface QueueExecutor {
	public Object executeInQueue(Map inits,Object paras)throws PosonException;
}
