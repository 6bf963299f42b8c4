/*
 * Builds monitoring views of the executor pools in Cfg.getAllPools(), a map from pool name to
 * ExeServiceFatory. listPool turns each pool into a Row of sizing settings and live counts.
 * listWaitingTask and listRunningThread look up one pool by its key and return its queued tasks or
 * thread details. Each pool is fetched with getFixedThreadPool using the same name as its map key,
 * and every call builds a new list.
 */
package com.telsanex.common.frame.exepool.manager;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exepool.ExeService;
import com.telsanex.common.frame.exepool.ExeServiceFatory;
import com.telsanex.common.frame.exepool.cfg.Cfg;
import com.telsanex.common.frame.exepool.jdk14.ExePool14;
import com.telsanex.common.frame.exepool.jdk15.ExePool15;
import com.telsanex.common.frame.exepool.jdk15.LinkedBlockingQueue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Manager {
	

	/**
	 * Private constructor; every member is static.
	 */
	private Manager(){
		
	}
	
	/**
	 * Returns one Row per registered pool whose service is an ExePool15 or ExePool14; a service of
	 * any other type is fetched from its factory but left out of the list.
	 */
	public static List listPool() throws PosonException {
		List list = new ArrayList(Cfg.getAllPools().size());
		Iterator it = Cfg.getAllPools().entrySet().iterator();
		while(it.hasNext()){
			Map.Entry e = (Map.Entry)it.next();
			ExeServiceFatory pf = (ExeServiceFatory)e.getValue();
			Row row = new Row();
			row.setPoolName((String)e.getKey());
			ExeService es  = pf.getFixedThreadPool(row.getPoolName());
			if(es  instanceof ExePool15){
				ExePool15 sss = (ExePool15)es ;
				row.setCorePoolSize(sss.getCorePoolSize());
				row.setKeepAliveTime(sss.getKeepAliveTime());
				row.setMaximumPoolSize(sss.getMaximumPoolSize());
				row.setMaxQueueLength(sss.getMaxQueueLength());
				row.setPoolFactory(sss.toString());
				row.setTimeOut(sss.getCfgTimeOut());
				
				// The waiting count comes from whichever of the two LinkedBlockingQueue types the
				// pool uses; if the queue is neither, waitingTask stays 0.
				if(sss.getQueue() instanceof LinkedBlockingQueue){
					row.setWaitingTask(((LinkedBlockingQueue)sss.getQueue()).size());
				}
				if(sss.getQueue() instanceof com.telsanex.common.frame.exepool.jdk14.LinkedBlockingQueue){
					row.setWaitingTask(((com.telsanex.common.frame.exepool.jdk14.LinkedBlockingQueue)sss.getQueue()).size());
				}
				row.setActiveThread(sss.getActiveCount());
				row.setActiveThreadl(sss.getThreadFactory().activeThreadCount());
				
				list.add(row);
			}
			else if(es instanceof ExePool14){
				ExePool14 sss = (ExePool14)es;
				row.setCorePoolSize(sss.getCorePoolSize());
				row.setKeepAliveTime(sss.getKeepAliveTime());
				row.setMaximumPoolSize(sss.getMaximumPoolSize());
				row.setMaxQueueLength(sss.getMaxQueueLength());
				row.setPoolFactory(sss.toString());
				row.setTimeOut(sss.getCfgTimeOut());
				// Each queue read here is wrapped so that a failure is printed and the row is
				// still added, with waitingTask left at 0 or at the value already read.
				try{
				if(sss.getQueue() instanceof LinkedBlockingQueue){
					row.setWaitingTask(((LinkedBlockingQueue)sss.getQueue()).size());
				}
				}catch(Throwable e1 ){
					e1.printStackTrace();
				}
				try{
				if(sss.getQueue() instanceof com.telsanex.common.frame.exepool.jdk14.LinkedBlockingQueue){
					row.setWaitingTask(((com.telsanex.common.frame.exepool.jdk14.LinkedBlockingQueue)sss.getQueue()).size());
				}
				}catch(Throwable e1){
					e1.printStackTrace();
				}
				
				row.setActiveThread(sss.getActiveCount());
				row.setActiveThreadl(sss.getThreadFactory().activeThreadCount());
				
				list.add(row);
				
			}
		}
		return list;
	}

	public static List listWaitingTask(String poolKey) throws PosonException {
		List list = new ArrayList();
		ExeServiceFatory pf = (ExeServiceFatory)Cfg.getAllPools().get(poolKey);
		ExeService es  = pf.getFixedThreadPool(poolKey);
		// A null from toView yields an empty list; poolKey must be a key in Cfg.getAllPools(),
		// since its factory is used without a check.
		Object[] o = es.getQueue().toView();
		if(o != null){
			for(int i = 0 ; i < o.length ; i++){
				list.add(o[i]);
			}
		}
		return list;
	}

	public static List listRunningThread(String poolKey)throws PosonException {
		ExeServiceFatory pf = (ExeServiceFatory)Cfg.getAllPools().get(poolKey);
		ExeService es  = pf.getFixedThreadPool(poolKey);
		return es.getThreadFactory().threadInfos();
	}

}
