package com.telsanex.common.timer.manage;

import static org.junit.Assert.assertTrue;

import com.telsanex.WebAppServer;

import org.junit.Test;

public class TaskServerletFileTest {
	/** The webapp's start loads taskcfg/*.task; the list page shows each task with its name, id (the file's key) and state. */
	@Test
	public void theListPageShowsEachShippedTask() throws Exception {
		String page = WebAppServer.get("/taskList");
		assertTrue(page, page.contains("<td>名称</td><td>task_id</td><td>状态</td><td>任务名称</td>"));
		String[] tasks = { "fitLogMove", "fappLogMove", "memoStat", "command", "appMonitor" };
		// Each row must match exactly: the key is /taskcfg/<name>.task and the state column is 0,
		// for every one of the five shipped tasks.
		for (int i = 0; i < tasks.length; i++)
			assertTrue(page, page.contains("<tr><td>" + tasks[i] + "</td><td>/taskcfg/" + tasks[i] + ".task</td><td>0</td><td>"
					+ tasks[i] + "</td></tr>"));
	}
}
