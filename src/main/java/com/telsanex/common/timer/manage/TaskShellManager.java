package com.telsanex.common.timer.manage;

import com.telsanex.cfg.CfgUtil;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.timer.scheduler.AbstractTimePlan;
import com.telsanex.common.timer.task.TaskEntry;
import com.telsanex.common.timer.task.TimerTaskForFile;
import com.telsanex.common.util.DateUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class TaskShellManager {
	static Logger log =  Logger.getLogger("com.telsanex.timerMoon");
	public static void initNewTask()throws PosonException{
		String  base  = "/taskcfg";
		log.debug("takstarting initing ...");
		File path = CfgUtil.findPath(base, true);
		PropertyConfigurator.configure(path.getAbsolutePath()+"/log4j.properties");
		log.debug("taskFile_path="+path.getPath());
		if(path.isDirectory()){
			// Only names ending in .task are kept. A failure on one file is logged, and the loop
			// continues with the next file.
			String[] files = path.list(new FilenameFilter() {
				public boolean accept(File dir,String name){
				return name.endsWith(".task");
	}
		});
		if(files!=null && files.length>0){
				for(int i=0;i<files.length;i++){
					String fileName = base+"/"+files[i];
					try{
						TaskEntry old = (TaskEntry) Data.instance().getHashTable().get(fileName);
						if(old == null){
							TaskEntry te = initTask(fileName);
							if(te!=null){
								te.taskStart();
							}
						}
					}catch(Throwable e){
						log.error("", e);
					}
				}
			}
		}
	}
	
	public static void init()throws PosonException{
		
		//替换相关配置
		 try {
			Data.instance().setObjectClass(TaskShellManager.class);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		 
		 String  base  = "/taskcfg";
		log.debug("takstarting initing ...");
		File path = CfgUtil.findPath(base, true);
		PropertyConfigurator.configure(path.getAbsolutePath()+"/log4j.properties");
		log.debug("taskFile_path="+path.getPath());
		if(path.isDirectory()){
			String[] files = path.list(new FilenameFilter() {
				public boolean accept(File dir,String name){
					return name.endsWith(".task");
				}
			});
			if(files!=null && files.length>0){
				for(int i=0;i<files.length;i++){
					try{
						TaskEntry te = initTask(base+"/"+files[i]);
						if(te!=null){
							te.taskStart();
						}
					}catch(Throwable e){
						log.error("", e);
					}
				}
			}
		}
	}
	
	/**
	 * Stops any entry already stored under the same key before building a replacement. The new
	 * entry is stored only when creation succeeds; otherwise the stopped old entry stays in the
	 * table and null is returned. The extra oriFile property holds the path and becomes the
	 * entry's oid.
	 */
	private static TaskEntry initTask(String fileName)throws PosonException{
		log.debug("takstarting initing ...task of "+fileName);
		Properties tmp = new Properties();
		tmp = CfgUtil.loadcfgResourceTo(fileName);
		
		tmp.put("oriFile", fileName);
		
		TaskEntry old =  (TaskEntry) Data.instance().getHashTable().get(fileName);
		if(old!=null)old.taskStop();
		TaskEntry te =createTaskEntity(tmp);
		if(te!=null)Data.instance().getHashTable().put(fileName, te);
		return te;
	}
	public static void runimmediately(String taskKey)throws Exception{
		TaskEntry task = (TaskEntry) Data.instance().getHashTable().get(taskKey);
		log.info("runimmediately taskKey = "+taskKey);
		if(task == null){
			// An unknown key is treated as a file path and loaded, but the new entry is not
			// started. Locking on the entry serializes immediate runs of the same task.
			task = initTask(taskKey);
		}
		if(task!=null)
			synchronized(task){
				task.getTimerTask().runTask();
			}
		
	}
	public static void stopTask(String taskKey)throws Exception{
		
		TaskEntry task = (TaskEntry) Data.instance().getHashTable().get(taskKey);
		log.info("stop taskKey = "+taskKey);
		if(task!=null)task.taskStop();
		
	}
	public static void reInitTask(String taskKey)throws Exception{
		TaskEntry task = null;
		log.info("reInitTask taskKey = "+taskKey);
			task = initTask(taskKey);
		
		if(task!=null)task.taskStart();
	}
	
	/**
	 * Reads taskname, taskclass, iteratorType, nextruntime, startdate and limitInfo. Any failure,
	 * including a class that does not load or cast, is logged and yields null.
	 */
	private static TaskEntry createTaskEntity(Properties tmp){
		TaskEntry te = new TaskEntry();
		te.setName(tmp.getProperty("taskname"));
		te.setOid(tmp.getProperty("oriFile"));
		String taskclass = (String)tmp.get("taskclass");
		try{

			TimerTaskForFile timerTask = (TimerTaskForFile)ReflectUtilPoson.newInstance( taskclass);
			timerTask.setTaskexp(createExpProperties(tmp));
			AbstractTimePlan timePlan = (AbstractTimePlan)ReflectUtilPoson.newInstance((String)tmp.get("iteratorType"));
			timerTask.setTaskEntry(te);
			timerTask.setTaskInfo(tmp);
			Date runTime = convert(tmp.getProperty("nextruntime"));
			if(runTime == null)runTime =convert(tmp.getProperty("startdate"));
			if(runTime == null)runTime =new Date();
			// The start time comes from nextruntime, else startdate, else the current time, and is
			// then moved back one second before it seeds the plan.
			runTime = new Date(runTime.getTime()-1000);
			timePlan.init(null);
			timePlan.setCurrentTime(runTime);
			timePlan.setLimitInfo(tmp.getProperty("limitInfo"));
			Date nextRunTime = timePlan.nextTime();
			Date preTime = runTime;
			// Skip past run times that are already due, then rewind the plan to the last skipped point
			while(nextRunTime.getTime()<=System.currentTimeMillis()){
				preTime = runTime;
				runTime = nextRunTime;
				nextRunTime = timePlan.nextTime();
			}
			timePlan.setCurrentTime(preTime);
			te.setTimerTask(timerTask);
			te.setTimePlan(timePlan);
			timerTask.finishedState();
		return te;
		}catch(Throwable e){
			log.error("",e);
		}
		return null;
	}
	public static Date convert(String ds){
		try{
			// Returns null for a null string or for any value the date parser rejects.
			if(ds == null)return null;
		return DateUtil.convertStringToQuerySqlTimeStamp(ds);
		}catch(Throwable e){}
		return null;
	}
	private static Properties createExpProperties(Properties tmp){
		Properties expProperties =  new Properties();
		Iterator it = tmp.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry e = (Map.Entry) it.next();
			String key = (String) e.getKey();
			String value = (String)e.getValue();
			// Keeps only keys with this prefix and strips the prefix plus one separator character,
			// so com.telsanex.task.exp.url becomes url.
			if(key.startsWith("com.telsanex.task.exp")){
				expProperties.setProperty(key.substring("com.telsanex.task.exp".length()+1), value);
			}
		}
		return expProperties;
	}
	public static void main(String[] args) throws Exception {
		init();
	}

}
