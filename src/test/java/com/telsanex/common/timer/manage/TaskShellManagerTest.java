package com.telsanex.common.timer.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telsanex.common.timer.scheduler.AbstractTimePlan;
import com.telsanex.common.timer.scheduler.DailyPlan;
import com.telsanex.common.timer.scheduler.MonthPlan;
import com.telsanex.common.timer.scheduler.WeeklyPlan;
import com.telsanex.common.timer.task.BaseTask;
import com.telsanex.common.timer.task.TaskEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Timer;

import org.junit.Test;

public class TaskShellManagerTest {
	static final String KEY = "/timertest/command.task";

	/**
	 * The shipped command task, copied to target/ as the timer leaves it (nextruntime set), with a MinPlan second
	 * 3 s ahead: it runs at that nextruntime, not a minute later, and its file is rewritten.
	 */
	@Test
	public void aMinPlanTaskRunsAtItsNextruntimeAndRewritesItsFile() throws Exception {
		File dir = new File("target/timertest");
		dir.mkdirs();
		for (File f : dir.listFiles())
			f.delete();
		long planned = (System.currentTimeMillis() / 1000 + 3) * 1000;
		List<String> lines = new ArrayList<String>();
		for (String l : Files.readAllLines(new File("src/main/resources/taskcfg/command.task").toPath(), StandardCharsets.UTF_8)) {
			if (l.startsWith("limitInfo="))
				l = "limitInfo=" + (planned / 1000 % 60);
			if (l.endsWith(".outputfile=target/hostname."))
				l = l.replace("target/hostname.", "target/timertest/hostname.");
			lines.add(l);
		}
		File task = new File("target/test-classes" + KEY);
		task.getParentFile().mkdirs();
		SimpleDateFormat f19 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		lines.add("nextruntime=" + f19.format(new Date(planned)));
		String next = f19.format(new Date(planned + 60000));
		Files.write(task.toPath(), lines, StandardCharsets.UTF_8);
		TaskShellManager.reInitTask(KEY);
		try {
			Properties p = new Properties();
			for (int i = 0; i < 100 && !next.equals(p.getProperty("nextruntime")); i++) {
				Thread.sleep(100);
				p = load(task);
			}
			assertEquals(next, p.getProperty("nextruntime"));
			assertEquals("W", p.getProperty("taskstatus"));
			assertTrue(f19.parse(p.getProperty("oktime")).getTime() >= planned);
			File[] out = dir.listFiles();
			assertEquals(1, out.length);
			assertTrue(out[0].getName().startsWith("hostname."));
			assertTrue(out[0].length() > 0);
		} finally {
			TaskShellManager.stopTask(KEY);
		}
	}

	/**
	 * A plan restarted a second before a slot gives that slot (the manager restarts each task so), an entry of
	 * only a day fires at midnight, and each of several times in one day or hour is kept.
	 */
	@Test(timeout = 5000)
	public void plansGiveTheNextSlotAfterTheirCurrentTime() throws Exception {
		assertEquals("2024-05-04 08:30:00", next(new DailyPlan(), "8:30", "2024-05-04 08:29:59"));
		assertEquals("2024-05-06 00:00:00", next(new WeeklyPlan(), "2", "2024-05-04 01:29:59"));
		assertEquals("2024-05-20 00:00:00", next(new MonthPlan(), "4 01:30,20", "2024-05-04 01:30:00"));
		// two times in the same day or hour: the earlier one still comes first
		assertEquals("2024-05-04 01:30:00", next(new WeeklyPlan(), "7 01:30,7 03:40", "2024-05-04 01:00:00"));
		assertEquals("2024-05-04 08:30:00", next(new DailyPlan(), "8:30,8:45", "2024-05-04 08:20:00"));
	}

	/** A task stopped while it runs is not put into the timer again when the run ends. */
	@Test(timeout = 5000)
	public void aTaskStoppedWhileItRunsStaysStopped() throws Exception {
		TaskEntry entry = new TaskEntry();
		entry.setTimer(new Timer(true));
		DailyPlan plan = new DailyPlan();
		plan.init(null);
		plan.setLimitInfo("8:30");
		entry.setTimePlan(plan);
		entry.setTimerTask(new StoppingTask());
		entry.getTimerTask().setTaskEntry(entry);
		entry.taskStart();
		entry.getTimerTask().run();
		assertEquals(TaskEntry.TASK_STOP, entry.getState().intValue());
		entry.getTimer().cancel();
	}

	public static class StoppingTask extends BaseTask {
		public void runTask() {
			getTaskEntry().taskStop();
		}

		public String getTaskName() {
			return "stopping";
		}

		public void startedState() {
		}

		public void finishedState() {
		}

		public void exceptionState(Throwable exp) {
		}

		public void stopState() {
		}
	}

	private static String next(AbstractTimePlan plan, String limitInfo, String from) throws Exception {
		SimpleDateFormat f19 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		plan.init(null);
		plan.setCurrentTime(f19.parse(from));
		plan.setLimitInfo(limitInfo);
		return f19.format(plan.nextTime());
	}

	private static Properties load(File f) throws Exception {
		Properties p = new Properties();
		InputStream in = new FileInputStream(f);
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return p;
	}
}
