/*
 * Servlet that shows the shared task table from Data as an HTML listing and ties task lifetime to
 * the servlet's own. init loads and starts the task files through TaskShellManager, and destroy
 * stops every entry in the table.
 */
package com.telsanex.common.timer.manage;

import com.telsanex.common.timer.task.TaskEntry;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class TaskServerletFile extends HttpServlet {
	Logger log =  Logger.getLogger("com.telsanex.timerMoon");
	private static final long serialVersionUID = 1L;

	public TaskServerletFile() {
		super();
	}

	/**
	 * Writes one header row (name, task_id, state, task name) and then one row per TaskEntry; a
	 * null name, oid or timer task becomes an empty cell. Any error is only logged, so the client
	 * may receive a partial table, and the writer is closed in every case.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
			resp.setContentType("text/html; charset=UTF-8");
			Writer write = resp.getWriter();
			try {
				write.write("<table>");
				write.write("<tr>");
				{
					write.write("<td>");
					write.write("名称");
					write.write("</td>");

					write.write("<td>");
					write.write("task_id");
					write.write("</td>");

					write.write("<td>");
					write.write("状态");
					write.write("</td>");

					write.write("<td>");
					write.write("任务名称");
					write.write("</td>");
				}
				write.write("</tr>");
				Iterator it = Data.instance().getHashTable().values().iterator();
				while (it.hasNext()) {
					TaskEntry task = (TaskEntry) it.next();
					write.write("<tr>");
					{
						write.write("<td>");
						write.write(task.getName() == null ? "" : task.getName());
						write.write("</td>");

						write.write("<td>");
						write.write(task.getOid() == null ? "" : task.getOid());
						write.write("</td>");

						write.write("<td>");
						write.write(String.valueOf(task.getState()));
						write.write("</td>");

						write.write("<td>");
						write.write(task.getTimerTask() == null ? "" : String.valueOf(task.getTimerTask().getTaskName()));
						write.write("</td>");
					}
					write.write("</tr>");
				}

				write.write("</table>");
				write.flush();
			} catch (Throwable e) {
				log.error("",e);
			} finally {
				if (write != null)
					write.close();
			}
	}

	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		doGet(req, resp);
	}
	
	public void destroy() {
		super.destroy();
		Iterator it = Data.instance().getHashTable().values().iterator();
		while(it.hasNext()){
			TaskEntry task = (TaskEntry)it.next();
			log.info("shut down task of "+task.getName());
			// For each entry in the table, both the entry and its timer task are told to stop.
			task.taskStop();
			task.getTimerTask().stopState();
		}
	}
	
	public void init() throws ServletException {
		try {
			log.debug("开始初始化 定时器...");
			// Tasks are loaded only while the table is still empty, so a repeated init does not
			// reload them; the rebinding below runs either way.
			if (Data.instance().getHashTable().isEmpty())
				TaskShellManager.init();
			Data.instance().setObjectClass(TaskShellManager.class);
			log.debug("初始化文件定时器成功! 启动"+Data.instance().getHashTable().size()+" 个定时任务");
		}catch(Throwable e){
			 log.error("",e);
		}
	}
}
