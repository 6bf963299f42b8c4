/*
 * Creates pool threads and reports the active thread count and thread information.
 */
package com.telsanex.common.frame.exepool;

import java.util.List;

public interface ThreadFactory
{
    public List threadInfos();
    
	public Thread newThread(Runnable r);
	public int activeThreadCount();

}
