/*
 * Static entry points that submit a task to a named pool. Each looks up the ExeServiceFatory
 * registered under poolname in Cfg.getAllPools(), then gets or lazily creates the pool with
 * getFixedThreadPool, and returns the Future from submit.
 */
package com.telsanex.common.frame.exepool;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exepool.cfg.Cfg;

public class PoolExecutors
{

	private PoolExecutors()
	{
	}

	public static Future execute(java.lang.Runnable r, String poolname)
			throws PosonException
	{
		ExeServiceFatory esf = (ExeServiceFatory) Cfg.getAllPools().get(
				poolname);
		// Throws PosonException with code 300003 when poolname is not cached and does not equal
		// the factory's configured poolname property.
		ExeService es = esf.getFixedThreadPool(poolname);
		return es.submit(r);

	}

	
	public static Future execute(com.telsanex.common.frame.exepool.Callable r, String poolname)
    throws PosonException
{
ExeServiceFatory esf = (ExeServiceFatory) Cfg.getAllPools().get(
        poolname);
ExeService es = esf.getFixedThreadPool(poolname);
return es.submit(r);

}
}
