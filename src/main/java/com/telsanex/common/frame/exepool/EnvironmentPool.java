/*
 * Pairs each pool property key name with its default integer value, and also holds class-name
 * strings and a config path string. getIntProp resolves one key against a Properties object,
 * falling back to the paired default. ExeService.init calls it once for each of four Name/default
 * pairs.
 */
package com.telsanex.common.frame.exepool;

import java.util.Properties;

final public class EnvironmentPool
{

	public final static String maximumPoolSizeName = "maximumPoolSize";

	public final static int maximumPoolSize = 5;

	public final static String corePoolSizeName = "corePoolSize";

	public final static int corePoolSize = 0;

	public final static String timeOutName = "timeOut";

	public final static int timeOut = 5;

	public final static String keepAliveTimeName = "keepAliveTime";

	public final static int keepAliveTime = 5;

	public final static String maxQueueLengthName = "maxQueueLength";

	public final static int maxQueueLength = 5;

	public final static String RejectedExecutionHandlerName = "RejectedExecutionHandler";

	public final static String RejectedExecutionHandler14 = "com.telsanex.common.frame.exepool.jdk14.RejectedExecutionHandler14";

	public final static String ThreadFatory = "ThreadFatory";

	public final static String ThreadFatoryDEFAULT = "com.telsanex.common.frame.exepool.DefaultThreadFactory";

	public final static String abCfgFile = "/exepool.props";

	public final static String pref = "com.telsanex.pool.";

	public final static String poolFactory = "poolFactory";

	public final static String poolname = "poolname";

	public final static String RejectedExecutionHandler15 = "com.telsanex.common.frame.exepool.jdk15.RejectedExecutionHandler15";

	// Returns the integer value of key, or dvalue if it is absent or not a number
	public final static int getIntProp(Properties props,
			String key, int dvalue)
	{
		int cfgV = dvalue;
		// props must be non-null, or this line throws NullPointerException. A key that is present
		// but holds a non-String value makes getProperty return null, and Integer.parseInt(null)
		// throws NumberFormatException, so the default is still used.
		if (props.containsKey(key))
		{

			try
			{
				// parseInt does not trim. For example, timeOut=" 7" fails and yields dvalue 5,
				// while timeOut="7" yields 7.
				cfgV = Integer.parseInt(props.getProperty(key));
			} catch (NumberFormatException e)
			{
				cfgV = dvalue;
			}

		}

		return cfgV;
	}
}
