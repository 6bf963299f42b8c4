/*
 * Shares the monitor registry and the log directory, both filled by StartUp.start when the class
 * is first initialized. It measures objects by serializing them into a stream that only counts
 * bytes.
 */
package com.telsanex.monitor.memory.stat;

import com.telsanex.common.util.array.memory.CountingOnlyOutputStream;
import com.telsanex.monitor.memory.SerializableObject;
import com.telsanex.monitor.memory.stat.value.ValueConfig;

import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * 统计工具类
 * 计算所有对象的大小
 * StatUtils.java
 *
 */
public abstract class StatUtils {
	
	public static Hashtable memoMonitors=new Hashtable();
	
	public static String logPath="";
	
	
	static{
		StartUp.start();
	}
	
	
	/**
	 * 计算实现序列化接口的对象的大小
	 * 是对当前对象以序列化方式进行存储，然后计算其存储单元的大小字节
	 * @param o  实现序列化的对象 ,其目的在于计算存储对象的大小
	 * @return  大小，出错时返回-1
	 * int
	 */
	public  static int calObjectSize(Object o){
		
		CountingOnlyOutputStream count=new CountingOnlyOutputStream();
		ObjectOutputStream oo=null;
		try {
			oo=new ObjectOutputStream(count);
			// A value that is not serializable, including null, is wrapped, so only the wrapper is
			// counted and not the object's contents.
			if(o instanceof Serializable){
				oo.writeObject(o);
			}else{
				Serializable s=new SerializableObject(o);
				oo.writeObject(s);
			}
			
			
			return count.getCount();
		} catch (Throwable e) {
			e.printStackTrace();
			ValueConfig.log.error("获取对象内存错误："+(o==null?"被检查对象为空":"被检查类型为："+o.getClass()),e);
			return -1;
		}
	}

}
