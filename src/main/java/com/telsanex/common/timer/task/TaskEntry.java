package com.telsanex.common.timer.task;

import com.telsanex.common.timer.scheduler.AbstractTimePlan;
import com.telsanex.common.timer.scheduler.TimePlan;
import com.telsanex.common.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import org.apache.log4j.Logger;

/**
 * 描述：产品任务的单体对象
 */
public class TaskEntry {
	
	public final static Logger log = Logger.getLogger(TaskEntry.class);
	/**
	 * 正常
	 */
	public static final int TASK_START		= 0;
	/**
	 * 停止
	 */
	public static final int TASK_STOP		= 1;
	/**
	 * 最大容错次数
	 */
	public static final int MaxError = 5;
	
	/**
	 * 错误次数
	 */
	private int errorExe = 0;
	
	/**
	 * 该任务是否是最后一次执行成功
	 */
	private boolean succeed = false;
	/**
	 *任务OID
	 */
	private String oid;
	/**
	 * 任务名称
	 */
	private String name;
	/**
     * 任务状态：XX_START为脚本有效,XX_STOP为脚本失效,0:on,1:off
     */
    private int state = TASK_STOP;
	/**
	 * 任务的计划执行单
	 */
	private Timer timer = new Timer();
	/**
	 * 时间表
	 */
	private AbstractTimePlan timePlan;
	/**
	 *任务
	 */
	private BaseTask timerTask;
	/**
	 * 开始运行的任务
	 */
	private BaseTask runTimerTask;
	
	/**
	 * 任务开始执行
	 *
	 */
	public void taskStart(){
			synchronized (this) {
					// The first call to nextTime() happens before the state check, so it is made
					// on every start.
					Date date = timePlan.nextTime();
					// Past times are skipped only on restarts. On the first start the date is
					// scheduled as is, and Timer runs a past date at once.
					if(state==TASK_START){
						// 跳过已经过去的执行时间
						while(date.getTime()<=System.currentTimeMillis()){
							date = timePlan.nextTime();
						}
					}
					// A new clone each time, since a TimerTask already scheduled or cancelled
					// cannot be scheduled again.
					runTimerTask=timerTask.getCloneObject();
					timer.schedule(runTimerTask, date);

					Calendar c= Calendar.getInstance();
					// scheduledExecutionTime() returns the time just passed to schedule(), so the
					// log shows the planned run time.
					c.setTimeInMillis(runTimerTask.scheduledExecutionTime());
	
					// The state changes only after schedule() has returned without error.
					state=TASK_START;
					log.info(DateUtil.convertDateToView19String(c.getTime())+"将运行"+runTimerTask.getTaskName());
			}
		
	}
	
	public void taskStop(){
		synchronized (this) {
			// Stopping has no effect unless the entry is started. The Timer itself is kept, so a
			// later taskStart() reuses it.
			if(state==TASK_START){
				if(runTimerTask!=null){
					Calendar c= Calendar.getInstance();
					c.setTimeInMillis(runTimerTask.scheduledExecutionTime());
			
					// This cancels only the pending clone. Other tasks on the same Timer are
					// untouched.
					runTimerTask.cancel();
					state=TASK_STOP;
					
				}else{
					log.info(name+"未进入执行计划");
				}
			}
		}
	}
	
	
	public static class DateBeforeTodayException extends NullPointerException{
		private Date date;
		public DateBeforeTodayException(Date date){
			this.date = date;
		}
		
		public String toString(){
			return "";
		}
	}
	
	
	/**
	 * Non-file tasks give null. Any failure returns the exception message in place of the property
	 * value.
	 */
	public String getTaskProp(String pName){
		try{
			if(!(timerTask instanceof TimerTaskForFile)) return null;
			return ((TimerTaskForFile)timerTask).getTaskInfo().getProperty(pName);
		}catch(Throwable e){
			return e.getMessage();
		}
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return Returns the timePlan.
	 */
	public TimePlan getTimePlan() {
		return timePlan;
	}
	/**
	 * @return Returns the oid.
	 */
	public String getOid() {
		return oid;
	}
	/**
	 * @return Returns the state.
	 */
	public Integer getState() {
		// The int state is returned boxed as an Integer.
		return new Integer(state);
	}
	/**
	 * @return Returns the timer.
	 */
	public Timer getTimer() {
		return timer;
	}
	/**
	 * @return Returns the timerTask.
	 */
	public BaseTask getTimerTask() {
		return timerTask;
	}
	/**
	 * @return Returns the errorExe.
	 */
	public int getErrorExe() {
		return errorExe;
	}
	/**
	 * @return Returns the succeed.
	 */
	public boolean isSucceed() {
		return succeed;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param timePlan The timePlan to set.
	 */
	public void setTimePlan(AbstractTimePlan timePlan) {
		this.timePlan = timePlan;
	}
	/**
	 * @param oid The oid to set.
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}
	/**
	 * @param state The state to set.
	 */
	public void setState(int state) {
		this.state = state;
	}
	/**
	 * @param timer The timer to set.
	 */
	public void setTimer(Timer timer) {
		this.timer = timer;
	}
	/**
	 * @param timerTask The timerTask to set.
	 */
	public void setTimerTask(BaseTask timerTask) {
		this.timerTask = timerTask;
	}
	/**
	 * @param errorExe The errorExe to set.
	 */
	public void setErrorExe(int errorExe) {
		this.errorExe = errorExe;
	}
	/**
	 * @param succeed The succeed to set.
	 */
	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}
}
