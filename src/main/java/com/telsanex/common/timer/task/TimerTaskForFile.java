/*
 * File-backed timer task. Subclasses supply runTask, and the state hooks record the run status and
 * times in the taskInfo properties and write them back to the file found from its oriFile
 * property. Copies made for rescheduling share the same entry and the same Properties objects, so
 * what one run writes is seen by the next.
 */
package com.telsanex.common.timer.task;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.util.DateUtil;

import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 描述：文件型的任务信息
 */
public abstract class TimerTaskForFile extends BaseTask {
	public final static Logger log = Logger.getLogger(TimerTaskForFile.class);
	/**
	 * 文件任务信息
	 */
	protected Properties taskInfo;
	/**
	 * 文件任务异常信息
	 */
	protected Properties taskexp;

	public TimerTaskForFile() {
	}

	/**
	 * 获取文件任务克隆体
	 */
	public BaseTask getCloneObject() {

		TimerTaskForFile t = null;
		try {
			t = (TimerTaskForFile) getClass().newInstance();
			t.setTaskEntry(this.getTaskEntry());
			t.setTaskInfo(this.getTaskInfo());
			t.setTaskexp(this.getTaskexp());

		}catch (Throwable ee) {
			log.error("",ee);
		}
		return t;
	}

	
	/**
	 * 任务入口，由子类实现。
	 */
	public abstract void runTask() throws Exception ;
	
	/**
	 * 文件开始
	 * Q:-未投放，S:-投放中，W-投放完成，D-删除，R-执行中
	 *
	 */
	public final void startedState(){
		// taskInfo must be set before the first run; nextruntime takes the time plan's current
		// time, formatted by DateUtil.
		taskInfo.put("taskstatus", "R");
		taskInfo.put("nextruntime", DateUtil.convertDateToView19String(getTaskEntry().getTimePlan().getCurrentTime()));		
		CfgUtil.writeToFile(CfgUtil.findPath(taskInfo.getProperty("oriFile"),true),taskInfo);
	}
	
	public final void finishedState(){
		// In BaseTask.run this comes after the next run is scheduled, even after a failed runTask;
		// it marks W and stamps oktime with the current time.
		taskInfo.put("taskstatus", "W");
		taskInfo.put("nextruntime", DateUtil.convertDateToView19String(getTaskEntry().getTimePlan().getCurrentTime()));
		
		taskInfo.put("oktime", DateUtil.convertDateToView19String(DateUtil.currentTimess()));
		CfgUtil.writeToFile(CfgUtil.findPath(taskInfo.getProperty("oriFile"),true),taskInfo);
	}
	
	public final void exceptionState(Throwable exp){
		// Only logs; the status file is not touched here.
		log.error("定时器运行错误:\n",exp);
	}
	
	public final void stopState(){
		
	}

	/**
	 * @return Returns the taskInfo.
	 */
	public Properties getTaskInfo() {
		return taskInfo;
	}
	/**
	 * @param taskInfo The taskInfo to set.
	 */
	public void setTaskInfo(Properties taskInfo) {
		this.taskInfo = taskInfo;
	}

	public String getTaskName(){
		// Read from the taskname property; TaskEntry uses it in its scheduling log line.
		return taskInfo.getProperty("taskname");
	}
	/**
	 * @return Returns the taskexp.
	 */
	public Properties getTaskexp() {
		return taskexp;
	}
	/**
	 * @param taskexp The taskexp to set.
	 */
	public void setTaskexp(Properties taskexp) {
		this.taskexp = taskexp;
	}
}
