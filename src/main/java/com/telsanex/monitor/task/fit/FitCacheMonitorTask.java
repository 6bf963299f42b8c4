/*
 * Timer task that prints a timestamped start line, sleeps the current thread for 20 seconds
 * (20*1000 ms), then prints a timestamped end line.
 */
package com.telsanex.monitor.task.fit;

import com.telsanex.common.timer.task.TimerTaskForFile;
import com.telsanex.common.util.DateUtil;

import java.util.Date;

public class FitCacheMonitorTask extends TimerTaskForFile{

    
    /** 
     *@see com.telsanex.common.timer.task.TimerTaskForFile#runTask()
     */
    @Override
    public void runTask() throws Exception {
        System.out.println(DateUtil.convertDateToView19String(new Date())+"start ...");
        Thread.currentThread().sleep(20*1000);
        System.out.println(DateUtil.convertDateToView19String(new Date())+"end ...");
    }
    

}
