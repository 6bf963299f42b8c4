/*
 * Moves finished interface monitor records into the interface resource log with the same 50-row
 * batching as the application log move. Each FrameTbInterfaceMonitor whose Running is 'N' is
 * copied field by field into a new FrameTbInterfaceResourcelog. The source is then deleted and the
 * copy saved inside the open transaction.
 */
package com.telsanex.monitor.task.fit;

import com.telsanex.common.timer.task.TimerTaskForFile;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.right.it.entity.FrameTbInterfaceMonitor;
import com.telsanex.right.it.entity.FrameTbInterfaceResourcelog;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class FitLogMoveTask extends TimerTaskForFile {

	@Override
	public void runTask() throws Exception {
		DbUtil du = JdbcUtil.initDbUtil();
		Query q = du.getSe().createQuery(
				"from FrameTbInterfaceMonitor where Running='N'");
		List rss = q.list();
		if (rss != null) {
			Transaction tt = null;
			int batch = 50;
			// A transaction begins whenever idx equals batch, and each full-group commit resets
			// idx to batch.
			int idx = batch;
			for (int i = 0; i < rss.size(); i++) {
					FrameTbInterfaceMonitor ss = (FrameTbInterfaceMonitor) rss
							.get(i);
					FrameTbInterfaceResourcelog slog = new FrameTbInterfaceResourcelog();
					slog.setDisplayName(ss.getDisplayName());
					slog.setEndtime(ss.getEndtime());
					slog.setInputData(ss.getInputData());
					slog.setName(ss.getName());
					slog.setResultInfo(ss.getResultInfo());
					slog.setStartTime(ss.getStartTime());
					slog.setResults(ss.getResults());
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
			// Commits the final partial group; skipped when the row count is zero or an exact
			// multiple of 50.
			if (idx != batch) {
				tt.commit();
			}
		}
	}

}
