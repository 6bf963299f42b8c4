/*
 * Builds pool threads and keeps a registry, keyed by thread name, of threads that are built and
 * not yet finished. Each thread's run calls the runFirstDo hook, then the task, and finally
 * runFinallydo, which drops the name; initFinally adds it right after construction. The threads
 * map is shared state and its monitor guards every access. threadInfos copies the registry under
 * that lock and turns each thread into a ThreadRow carrying its stack.
 */
package com.telsanex.common.frame.exepool.jdk15;

import com.telsanex.common.frame.exepool.ThreadFactory;
import com.telsanex.common.frame.exepool.manager.ThreadRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

public class DefaultThreadFactory implements ThreadFactory {
	final static Logger log = Logger.getLogger(DefaultThreadFactory.class);
	static final AtomicInteger poolNumber = new AtomicInteger(1);
	final ThreadGroup group;
	/**
	 * Static, so all factories share one counter: the first thread built by any pool gets suffix
	 * 1, and the next thread built by any pool gets 2.
	 */
	static final AtomicInteger threadNumber = new AtomicInteger(1);
	final String namePrefix;

	private Map threads = new HashMap();
	/**
	 * Raised by threadInfos while it collects; initFinally waits on the map for as long as it
	 * stays true.
	 */
	private boolean monitor = false;
	String poolName;

	public DefaultThreadFactory(String poolName) {
		SecurityManager s = System.getSecurityManager();
		ThreadGroup gprarent = (s != null) ? s.getThreadGroup() : Thread
				.currentThread().getThreadGroup();

		this.group = gprarent;
		this.namePrefix = "pool-" + poolName + "-thread-";
	}

	public Thread newThread(Runnable r) {
		// For poolName orders and counter value 3 the name is pool-orders-thread-3.
		final String name = namePrefix + threadNumber.getAndIncrement();
		initFirstdo(name, null);
		Thread t = null;
		try {
			// Stack size 0 lets the JVM choose. A failing runFirstDo is logged and the task still
			// runs, and runFinallydo runs however run ends.
			t = new Thread(group, r, name, 0) {
				public void run() {
					try {
						try {
							runFirstDo(name, this);
						} catch (Throwable e) {
							log.error("初始化线程前置工作失败", e);
						}
						super.run();

					} catch (Throwable e) {
						log.error("线程池运行时失败", e);
						e.printStackTrace();
					} finally {
						runFinallydo(name, this);
					}
				}
			};
			t.setContextClassLoader(Thread.currentThread()
					.getContextClassLoader());
			// A new thread copies daemon status and priority from the thread that creates it, so
			// both are reset to keep pool threads non-daemon at normal priority.
			if (t.isDaemon())
				t.setDaemon(false);
			if (t.getPriority() != Thread.NORM_PRIORITY)
				t.setPriority(Thread.NORM_PRIORITY);

			return t;
		} finally {
			// Runs in finally so the thread is registered before newThread returns it.
			initFinally(name, t);

		}
	}

	protected void initFinally(String name, Thread t) {
		// while threadInfos is taking a snapshot, wait until it signals
		synchronized (threads) {
			while (monitor)
				try {
					threads.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			threads.put(name, t);
		}

	}

	protected void initFirstdo(String name, Thread t) {

	}

	protected void runFirstDo(String name, Thread t) throws Exception {

	}

	protected void runFinallydo(String name, Thread t) {
		synchronized (threads) {
			threads.remove(name);
		}
	}

	public int activeThreadCount() {
		synchronized (threads) {
			return threads.size();
		}
	}

	public List threadInfos() {
		try {
			List list = new ArrayList();
			monitor = true;
			Object[] os = null;
			synchronized (threads) {
				os = threads.values().toArray();
				monitor = false;
				threads.notifyAll();
			}
			if (os != null)
				for (int i = 0; i < os.length; i++) {
					ThreadRow tr = new ThreadRow();
					Thread t = (Thread) os[i];
					tr.setName(t.getName());
					tr.setInfo("");
					StackTraceElement st[] = t.getStackTrace();
					if (st != null) {
						// Each frame goes on its own line and starts with a line break.
						StringBuffer sb = new StringBuffer();
						for (int j = 0; j < st.length; j++)
							sb.append("\n" + st[j]);
						tr.setStack(sb.toString());
					}
					list.add(tr);
				}

			return list;
		} finally {
			monitor = false;
		}
	}
}
