/*
 * Moves finished application access records from the monitor entity into the access-log entity
 * through a Hibernate session from JdbcUtil. runTask loads every FrameTbAppAccessmonitor whose
 * Running is 'N' and copies its fields into a new FrameTbAppAccesslog. It then deletes the source
 * and saves the copy in the current transaction, committing every 50 rows and once more for any
 * remainder. main runs the task once.
 */
package com.telsanex.monitor.task.fapp;

import com.telsanex.common.timer.task.TimerTaskForFile;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.right.am.entity.FrameTbAppAccesslog;
import com.telsanex.right.am.entity.FrameTbAppAccessmonitor;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class FappLogMoveTask extends TimerTaskForFile {

	@Override
	public void runTask() throws Exception {
		DbUtil du = JdbcUtil.initDbUtil();
		Query q = du.getSe().createQuery(
				"from FrameTbAppAccessmonitor where Running='N'");
		List rss = q.list();
		if (rss != null) {
			Transaction tt = null;
			int batch = 50;
			// idx counts the rows left in the current group, so a value equal to batch means a new
			// transaction must be started.
			int idx = batch;
			for (int i = 0; i < rss.size(); i++) {
					FrameTbAppAccessmonitor ss = (FrameTbAppAccessmonitor) rss
							.get(i);
					FrameTbAppAccesslog slog = new FrameTbAppAccesslog();
					slog.setDisplayName(ss.getDisplayName());
					slog.setEndtime(ss.getEndtime());
					slog.setImpClass(ss.getImpClass());
					slog.setInputData(ss.getInputData());
					slog.setName(ss.getName());
					slog.setOrgId(ss.getOrgId());
					slog.setResult1(ss.getResult1());
					slog.setResultInfo(ss.getResultInfo());
					slog.setStartTime(ss.getStartTime());
					if (idx == batch) {
						tt = du.getSe().beginTransaction();
					}
					du.getSe().delete(ss);
					du.getSe().save(slog);
					idx--;
					if (idx == 0) {
						tt.commit();
						idx = batch;
					}
			}
			// Example: 120 rows commit after rows 50 and 100, leaving idx at 30, so the last 20
			// rows are committed here; with 100 or 0 rows idx equals batch and this is skipped.
			if (idx != batch) {
				tt.commit();
			}
		}
	}

	public static void main(String[] args) {
		FappLogMoveTask ft = new FappLogMoveTask();
		try {
			ft.runTask();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
