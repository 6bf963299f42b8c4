/*
 * Timer task that appends a snapshot of monitored object sizes to memoMonitor.log under
 * StatUtils.logPath. For each entry in StatUtils.memoMonitors it fetches the value, measures its
 * serialized size, and builds two rows: names in the header and sizes in the body. Each pair of
 * cells is padded to the same width. The block is written through FileUtil.writeToFileForBak using
 * the task's nextruntime.
 */
package com.telsanex.monitor.memory.stat;

import com.telsanex.common.log.LoggerHelper;
import com.telsanex.common.timer.task.TimerTaskForFile;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util.file.FileUtil;
import com.telsanex.monitor.memory.stat.value.Value;
import com.telsanex.monitor.memory.stat.value.ValueConfig;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * 周期统计
 * StatTask.java
 *
 */
public class StatTask extends TimerTaskForFile{


	@Override
	public void runTask() throws Exception {
		String fileName=StatUtils.logPath+"/memoMonitor.log";
		if(log.isInfoEnabled())
			log.info("StatTask running ...\n fileName="+fileName);
		StringBuffer sbHeader=new StringBuffer("\nmonitor time :["+DateUtil.convertDateToView19String(new Date())+"]\n");
		try {
			StringBuffer body=new StringBuffer();
			for(Iterator it=StatUtils.memoMonitors.entrySet().iterator();it.hasNext();){
				Map.Entry e=(Map.Entry) it.next();
				ValueConfig v=(ValueConfig) e.getValue();
				Object memoObject=((Value)v).get();
				String name=v.getProps().getProperty((String) e.getKey());
				String size=String.valueOf(StatUtils.calObjectSize(memoObject));
				// Widths are byte counts in the default charset. For example, a 6-byte name and a
				// 3-digit size make both cells 6 wide, so the size gets 3 trailing spaces.
				int maxl=name.getBytes().length>size.getBytes().length?name.getBytes().length:size.getBytes().length;
				append(sbHeader, name, maxl);
				append(body,size,maxl);
			}
			sbHeader.append("\n").append(body);
			
			sbHeader.append("\n").append("ending monitor memo time : ["+DateUtil.convertDateToView19String(new Date())+"]\n");
			Date s=DateUtil.convertStringToDate((String) taskInfo.get("nextruntime"), "yyyy-MM-dd HH:mm:ss");
			FileUtil.writeToFileForBak(s.getTime(), sbHeader, fileName,true);
			
		} catch (Throwable e) {
			sbHeader.append(e.getMessage()).append("\n").append(LoggerHelper.logError(e)).append("\n");
			Date s=DateUtil.convertStringToDate((String) taskInfo.get("nextruntime"), "yyyy-MM-dd HH:mm:ss");
			FileUtil.writeToFileForBak(s.getTime(), sbHeader, fileName, true);
		}
		
	}
	//| emp_t | get_data_t | poolInfo | sequence_timer |
	public void append(StringBuffer sb,String value,int max){
		sb.append("| ").append(value);
		int s=max-value.getBytes().length;
		for(int i=0;i<s;i++){
			sb.append(" ");
		}
		sb.append(" |");
	}
	

}
