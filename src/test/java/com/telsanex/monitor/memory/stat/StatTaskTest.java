/*
 * Runs one StatTask against the real log file and checks the block it appends: a start line, a
 * header naming the two measured values in either order, a row of two sizes, and an end line.
 */
package com.telsanex.monitor.memory.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telsanex.common.util.DateUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.Properties;

import org.junit.Test;

public class StatTaskTest {
	/** StatTask measures the values /memoMonitor.init names and appends their sizes to <logPath>/memoMonitor.log. */
	@Test
	public void writesItsMemoMonitorLine() throws Exception {
		// The test assumes logPath is target, so the log lands in the build output directory.
		assertEquals("target", StatUtils.logPath);
		File log = new File(StatUtils.logPath, "memoMonitor.log");
		// The length before the run is kept so that growth proves something was appended.
		long before = log.length();
		String start = DateUtil.convertDateToView19String(new Date());
		StatTask task = new StatTask();
		Properties info = new Properties();
		// nextruntime is set to now in DateUtil's view format; the logged monitor time must not
		// sort before it.
		info.setProperty("nextruntime", start);
		task.setTaskInfo(info);
		task.runTask();

		assertTrue(log.length() > before);
		String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		// Only the last block is read, from the last "monitor time :[" onward, so blocks from
		// earlier runs are ignored.
		String[] lines = text.substring(text.lastIndexOf("monitor time :[")).split("\n");
		assertTrue(lines[0].compareTo("monitor time :[" + start) >= 0);
		// The header may list the two names in either order, so both orders are accepted.
		assertTrue(lines[1], lines[1].matches("\\| NameSpaceDefine\\.pro +\\|\\| StaticVariable\\.getAllPrev +\\|")
				|| lines[1].matches("\\| StaticVariable\\.getAllPrev +\\|\\| NameSpaceDefine\\.pro +\\|"));
		assertTrue(lines[2], lines[2].matches("(\\| \\d+ +\\|){2}"));
		assertTrue(lines[3].startsWith("ending monitor memo time : ["));
	}
}
