/*
 * Creates the JDK-based pool: newFixedThreadPool builds an ExePool15 and runs init with this
 * factory's props, so the pool is ready on return. ThFactory15 forwards thread creation, and the
 * inner RejectedExecutionHandler15 ignores the task it is given.
 */
package com.telsanex.common.frame.exepool.jdk15;

import com.telsanex.common.frame.exepool.ExeService;
import com.telsanex.common.frame.exepool.ExeServiceFatory;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public class ExeFactory15 extends ExeServiceFatory {

	public ExeService newFixedThreadPool() {
		ExeService e = new ExePool15();
		e.init(props);
		return e;
	}

	public class ThFactory15 implements ThreadFactory {
		com.telsanex.common.frame.exepool.ThreadFactory threadFactory;

		public ThFactory15(com.telsanex.common.frame.exepool.ThreadFactory threadFactory) {
			super();
			this.threadFactory = threadFactory;
		}

		public Thread newThread(Runnable r) {
			return threadFactory.newThread(r);
		}

	}

	public class RejectedExecutionHandler15 implements
			RejectedExecutionHandler {

		public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

		}

	}
}
