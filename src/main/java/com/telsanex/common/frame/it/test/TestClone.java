/*
 * A load test of area-specific configuration lookup for the TelPreSelect service. A static block
 * configures log4j with console and rolling-file output when the class loads. test() then starts
 * many threads that repeatedly fetch a service for a random area code and log whenever the
 * resolved target area differs from the one requested. getAreaCfg is a separate lookup that
 * resolves a key by walking up the organisation hierarchy before falling back to global settings.
 */
package com.telsanex.common.frame.it.test;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.control.util.AsFactory;
import com.telsanex.common.frame.test.BaseTestCace;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.util.CacheLoaderForAppAdmin;

import java.util.Map;
import java.util.Properties;
import java.util.Random;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class TestClone extends BaseTestCace {
	final Logger log = Logger.getLogger("com.telsanex.LogTest");

	final Logger logd = Logger.getLogger("com.telsanex.common.frame.it.exe");

	static {
		Properties p = new Properties();
		// Sends DEBUG and above for the com.poson.LogTest logger to the fileo and Console
		// appenders. Setting additivity to false keeps these events out of parent loggers.
		p.setProperty("log4j.logger.com.poson.LogTest", "DEBUG,fileo,Console");
		p.setProperty("log4j.additivity.com.poson.LogTest", "false");
		

		p.setProperty("log4j.appender.Console",
				"org.apache.log4j.ConsoleAppender");
		p.setProperty("log4j.appender.Console.layout",
				"org.apache.log4j.PatternLayout");
		p.setProperty("log4j.appender.Console.layout.ConversionPattern",
				"%-d{yyyy-MM-dd HH:mm:ss} [%c]-[%p] %m%n");

		p.setProperty("log4j.appender.fileo",
				"org.apache.log4j.RollingFileAppender");
		p.setProperty("log4j.appender.fileo.File", "log/rs.log");
		p.setProperty("log4j.appender.fileo.MaxFileSize", "1000KB");
		p.setProperty("log4j.appender.fileo.MaxBackupIndex", "20");
		p.setProperty("log4j.appender.fileo.layout",
				"org.apache.log4j.PatternLayout");
		p.setProperty("log4j.appender.fileo.layout.ConversionPattern",
				"%-d{yyyy-MM-dd HH:mm:ss} [%c]-[%p] %m%n");

		PropertyConfigurator.configure(p);
	}

	/**
	 * The area code comes from the service, or from ibsPro.TargetCode in the global inits when
	 * that is empty. The lookup order is that area's map, then the maps of parent organisations,
	 * then the global inits, then the organisation config loaded by area code. The first non-empty
	 * value wins, and null comes back when every stage misses.
	 */
	public String getAreaCfg(int id, String key, AbstractService as) {
		String areacode = as.getCAreaCode();
		if (StringUtil.isEmpty(areacode)) {
			areacode = (String) as.getInits().get("ibsPro.TargetCode");
		}
		String obj = null;
		// Without area inits or an area code, the hierarchy search is skipped and only the global
		// inits are consulted.
		if ((as.getAreaInits() != null) && (areacode != null)) {
			Map areai = (Map) as.getAreaInits().get(areacode);
			if (areai != null) {
				obj = (String) areai.get(key);
			}
			// Each numbered "find objOK" log shows which stage produced the value. It fires only
			// when the value differs from the service's own area code.
			if ((!StringUtil.isEmpty(obj))
					&& (!obj.equals(as.getCAreaCode()))
					&& (this.log.isInfoEnabled())) {
				this.log.info(id + "ascode =" + as.getCAreaCode()
						+ " find objOK 2-" + obj);
			}

			boolean tofind = false;
			if (!StringUtil.isEmpty(obj)) {
				tofind = true;
			}
			// deep is checked before it is incremented, so the walk stops when the check sees 6.
			// That allows at most seven parent levels to be looked up.
			int deep = 0;
			int maxfinddeep = 5;
			String curentcode = areacode;
			while (!tofind) {
				try {
					FrameTbSmOrgan ft = CacheLoaderForAppAdmin
							.loadFrameTbSmOrganObjByCode(curentcode);

					// A missing parent id, or -1, marks the top of the hierarchy. The break skips
					// a further lookup because the current code's map was already checked.
					if ((ft.getOrgParentid() == null)
							|| (ft.getOrgParentid().intValue() == -1)) {
						tofind = true;
						break;
					}
					FrameTbSmOrgan parentOrg = (FrameTbSmOrgan)CacheLoaderForAppAdmin
							.loadFrameTbSmOrganObjById(String.valueOf(ft
									.getOrgParentid()));
					curentcode = parentOrg.getOrgCode();
				} catch (Throwable e) {
					tofind = true;
				}
				areai = (Map) as.getAreaInits().get(curentcode);
				if (areai != null) {
					obj = (String) areai.get(key);
				}
				if ((!StringUtil.isEmpty(obj)) || (deep > maxfinddeep)) {
					tofind = true;
				}
				if ((!StringUtil.isEmpty(obj))
						&& (!obj.equals(as.getCAreaCode()))
						&& (this.log.isInfoEnabled())) {
					this.log.info(id + "ascode =" + as.getCAreaCode()
							+ " find objOK 3-" + obj);
				}
				deep++;
			}
			if ((!StringUtil.isEmpty(obj)) && (!obj.equals(as.getCAreaCode()))
					&& (this.log.isInfoEnabled())) {
				this.log.info(id + "ascode =" + as.getCAreaCode()
						+ " find objOK 4-" + obj);
			}

			if (StringUtil.isEmpty(obj)) {
				obj = (String) as.getInits().get(key);
			}
			if ((!StringUtil.isEmpty(obj)) && (!obj.equals(as.getCAreaCode()))
					&& (this.log.isInfoEnabled())) {
				this.log.info(id + "ascode =" + as.getCAreaCode()
						+ " find objOK 5-" + obj);
			}
			// This is the last fallback: loader exceptions are swallowed, and obj stays empty.
			if (StringUtil.isEmpty(obj)) {
				try {
					obj = CacheLoaderForAppAdmin.loadConfigByTypeCode(
							areacode).getContentValueByCode(key);

					if ((!StringUtil.isEmpty(obj))
							&& (!obj.equals(as.getCAreaCode()))
							&& (this.log.isInfoEnabled()))
						this.log.info(id + "ascode =" + as.getCAreaCode()
								+ " find objOK 6-" + obj);
				} catch (PosonException e) {
					;
				} catch (Throwable e) {
					;
				}
			}
			if ((!StringUtil.isEmpty(obj))
					&& (!obj.equals(as.getCAreaCode()))
					&& (this.log.isInfoEnabled())) {
				this.log.info(id + "ascode =" + as.getCAreaCode()
						+ " find objOK 7-" + obj);
			}
			return obj;
		}

		obj = (String) as.getInits().get(key);
		if ((!StringUtil.isEmpty(obj)) && (!obj.equals(as.getCAreaCode()))
				&& (this.log.isInfoEnabled())) {
			this.log.info(id + "ascode =" + as.getCAreaCode()
					+ " find objOK 1-" + obj);
		}
		return obj;
	}

	public void test() {
		String asKey = "TelPreSelect";
		final String[] acodes = { "0750", "0751", "0660", "0662", "0663",
				"0668", "0752", "0753", "0754", "0755", "0756", "0757",
				"0758", "0759", "0760", "0762", "0763", "0766", "0768", "0769" };

		
		// 120 threads each run 10000 iterations with a 100 ms pause, so each thread takes at least
		// 10000 × 100 ms = 1,000,000 ms, the same length as the main thread's sleep below.
		for (int i = 0; i < 120; i++) {
			final int s = i;
			Thread t = new Thread(new Runnable() {
				public void run() {
					for (int j = 0; j < 10000; j++) {
						Random r = new Random();
						try {
							String areacode = acodes[(Math.abs(r.nextInt()) % acodes.length)];

							AbstractService as = AsFactory.Instance()
									.getService(asKey, areacode);

							// A mismatch with the requested area is logged with the prefix s*j and
							// the service's current area code.
							String areacode2 = (String) as.getExcuter()
									.getAreaCfg("ibsPro.TargetCode", areacode);
							if (!areacode.equals(areacode2)) {
								TestClone.this.log.info(s * j + "-----"
										+ areacode + "=" + areacode2 + "="
										+ as.getCAreaCode());
							}
							try {
								Thread.currentThread();
								Thread.sleep(100L);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						} catch (PosonException e) {
							e.printStackTrace();
						}
					}
				}
			});
			t.start();
		}
		// The threads are never joined, so this sleep is what keeps the test method alive while
		// they run.
		try {
			Thread.currentThread();
			Thread.sleep(1000000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
