package com.telsanex.common.frame.exepool;

import com.telsanex.common.PosonException;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class ExeServiceFatory
{

	/**
	 * Static, so one cache is shared by every factory instance: a pool name is created at most
	 * once, whichever factory first asks for it.
	 */
	private final static Map map = new HashMap();

	protected Properties props;

	/** 
	 * Returns the cached pool for poolname, creating it on first use when
	 * poolname matches the configured pool name.
	 * @param poolname
	 * @return
	 * @throws PosonException
	 */
	public final ExeService getFixedThreadPool(String poolname)
			throws PosonException
	{
		// Holding the map lock across the check, create and put keeps two threads from each
		// building a pool for the same name.
		synchronized (map)
		{
			if (map.containsKey(poolname))
			{
				return (ExeService) map.get(poolname);
			} else
			{
				// props must already be set here. An uncached name is served only if it equals the
				// poolname property; otherwise 300003 is thrown and nothing is cached.
				String tpname = props.getProperty(EnvironmentPool.poolname);
				if (tpname != null && tpname.equals(poolname))
				{
					ExeService exes = newFixedThreadPool();
					map.put(poolname, exes);
					return exes;
				}else
				{
					throw new PosonException("300003", "定义的pool池名称不匹配");						
				}
				

			}
		}

	}

	public abstract ExeService newFixedThreadPool();

	public Properties getProps()
	{
		return props;
	}

	public void setProps(Properties props)
	{
		this.props = props;
	}
}
