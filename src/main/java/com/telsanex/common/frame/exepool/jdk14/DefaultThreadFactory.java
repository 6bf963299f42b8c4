/*
 * Creates named pool threads and keeps a registry of the live ones, keyed by name, so a pool can
 * report its active count and each thread's stack. newThread registers a thread before returning
 * it, and the thread's run wrapper calls the runFirstDo hook, runs the task and then calls
 * runFinallydo, which removes the entry. While threadInfos copies the registry it sets a monitor
 * flag, and initFinally holds back new registrations while that flag is set.
 */
package com.telsanex.common.frame.exepool.jdk14;

import com.telsanex.common.frame.exepool.ThreadFactory;
import com.telsanex.common.frame.exepool.manager.ThreadRow;

import edu.emory.mathcs.backport.java.util.concurrent.atomic.AtomicInteger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DefaultThreadFactory implements ThreadFactory {
	
	static final Logger log = Logger.getLogger(DefaultThreadFactory.class);
	
	static final AtomicInteger poolNumber = new AtomicInteger(1);
    final ThreadGroup group;
    static final AtomicInteger threadNumber = new AtomicInteger(1);
    final String namePrefix;
    private Map threads = new HashMap();
    private boolean monitor = false;
    String poolName;

    public DefaultThreadFactory(String poolName) {
        SecurityManager securityManager = System.getSecurityManager();
        // Threads join the security manager's group if one is installed, else the creating
        // thread's group.
        ThreadGroup parent =(securityManager != null) ? securityManager.getThreadGroup():  Thread.currentThread().getThreadGroup();
        group = parent;
        namePrefix = "pool-" + 
                      poolName +
                      "-thread-";
    }

    public Thread newThread(Runnable r) {
    	// The counter is static, so numbers run across all factories: if pool a takes 1 and 2, the
    	// next thread of pool b is 3.
    	final String name = namePrefix + threadNumber.getAndIncrement();
        initFirstdo(  name,null);
        Thread t = null;
        try {
        	 t = new Thread(group, r,name, 0) {
        		 public void run() { 
        			 try {
        				 try {
        					 // A failing start hook is only logged; the task still runs.
        					 runFirstDo(name,this);
        				 }catch (Throwable e) {
        					 log.error("初始化线程前置工作失败",e);
        				 }
        				 super.run();					
        			 }catch (Throwable e) {
        				 log.error("线程池运行时失败",e);
						e.printStackTrace();
					}finally {
	        			 // Runs however run ends, so a finished or failed thread leaves the
	        			 // registry.
	        			 runFinallydo(name,this);
					}
        		 }
        		};
        		  
            t.setContextClassLoader(Thread.currentThread().getContextClassLoader());
            // Forces non-daemon, normal-priority threads whatever the group's settings.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY) 
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }finally {
        	// The caller can only start the thread after this returns, so the entry exists before
        	// runFinallydo removes it.
        	initFinally(name,t);
        }
    }

    /**
     * 整个init要放在线程池调度之后<br>
     * @param name
     * @param t
     * <br>
     */
    protected void initFinally(String name,Thread t){
    	synchronized (threads) {
	    	// While threadInfos is taking its snapshot, a registration waits here until it is
	    	// woken by notify or by the notifyAll that clears the flag.
	    	if(monitor){
	    		try {
	    			threads.wait();
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
	    	threads.put(name, t);
    	}
    }

    /**
     * 这里为提供继承扩展接口<br>
     * @param name 线程名称
     * @param t 当前线程对象
     * <br>
     */
	protected void initFirstdo(String  name,Thread t) {
		//空实现..不做任何工作,留给继承者扩展接口
	}
    /**
     * 留给继承者扩展接口<br>
     * @param name 线程名称
     * @param t 当前线程对象
     * @throws Exception      <br>
     */
	protected void runFirstDo(String name, Thread t) throws Exception {
		//空实现..不做任何工作,留给继承者扩展接口
	}
    /**
     * 留给继承者扩展接口<br>
     * @param name 线程名称
     * @param t 当前线程对象
     * <br>
     */
	protected void runFinallydo(String name, Thread t) {
	   synchronized (threads) {
		   threads.remove(name);
	   }
	}
	public int activeThreadCount(){
		return threads.size();
	}
	public List threadInfos(){
		try {
			List list = new ArrayList();
			monitor = true;
			Object[] os;
				synchronized (threads) {
			        os = threads.values().toArray();
					threads.notify();
				}
			Arrays.sort(os, new Comparator() {
				public int compare(Object o1, Object o2) {
					return 0;
				}});
			if(null!=os){
				for(int i=0;i<os.length;i++){
					ThreadRow tr = new ThreadRow();
					Thread t= (Thread)os[i];
					tr.setName(t.getName());
					tr.setInfo("");
					try {
						// Each frame is appended after a newline; if reading the stack fails, a
						// fixed message is stored instead.
						StackTraceElement[] st = t.getStackTrace();
						if(null!=st){
							StringBuffer sb = new StringBuffer();
							for(int j=0;j<st.length;j++){
								sb.append("\n"+st[j]);
							}
							tr.setStack(sb.toString());
						}
					}catch (Throwable e) {
						tr.setStack("该jdk不支持此属性");
					}
					list.add(tr);
				}
				return list;
			}
			return list;
		}finally {
			// Clears the flag and wakes every registration that waited in initFinally.
			synchronized (threads) {
				monitor = false;
				threads.notifyAll();
			}
		}
		
	}

}
