/*
 * Checks the package's own pools. A named pool from the shared pool settings runs a callable on
 * one of its threads. Pools made by both factories make Future.get give up after the configured
 * timeOut.
 */
package com.telsanex.common.frame.exepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telsanex.common.frame.exepool.exception.TimeoutException;
import com.telsanex.common.frame.exepool.jdk14.ExeFactory14;
import com.telsanex.common.frame.exepool.jdk15.ExeFactory15;

import java.util.Properties;

import org.junit.Test;

public class PoolExecutorsTest {

	@Test
	public void aPoolFromExepoolPropsRunsACallable() throws Exception {
		Future f = PoolExecutors.execute(new Callable() {
			public Object call() {
				return "ran on " + Thread.currentThread().getName();
			}
		}, "hwSMGP");
		// Thread names end in a number, e.g. pool-hwSMGP-thread-3; stripping the trailing digits
		// leaves a name that is the same for any thread.
		assertEquals("ran on pool-hwSMGP-thread-", ((String) f.get()).replaceAll("\\d+$", ""));
	}

	/** Both pool kinds, joined as Cfg joins them (factory class, its props, the pool by name), time out after timeOut seconds. */
	@Test(timeout = 30000)
	public void futureGetTimesOutAfterThePoolsTimeOut() throws Exception {
		assertTimesOutAfterOneSecond(new ExeFactory14(), "test14");
		assertTimesOutAfterOneSecond(new ExeFactory15(), "test15");
	}

	private static void assertTimesOutAfterOneSecond(ExeServiceFatory factory, String poolname) throws Exception {
		Properties props = new Properties();
		props.put("poolname", poolname);
		props.put("timeOut", "1");
		factory.setProps(props);
		// The task sleeps 20 s, far past the one-second timeOut, so get can only end by timing
		// out.
		Future f = factory.getFixedThreadPool(poolname).submit(new Callable() {
			public Object call() throws Exception {
				Thread.sleep(20000);
				return "late";
			}
		});
		long start = System.currentTimeMillis();
		try {
			f.get();
			fail(poolname + ": no timeout");
		} catch (TimeoutException e) {
			long waited = System.currentTimeMillis() - start;
			// About 1000 ms is expected; the bounds allow timer slack below and a slow machine
			// above.
			assertTrue(poolname + " waited " + waited + " ms", waited >= 900 && waited < 5000);
		} finally {
			f.cancel(true);
		}
	}
}
