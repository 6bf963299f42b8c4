/*
 * Reads the monitored value from the static field that ValueConfig resolved from pname; on failure
 * it logs and returns null.
 */
package com.telsanex.monitor.memory.stat.value;

/**
 * 属性静态属性，可能获取不到
 * PublicStaticValue.java
 *
 */
public class PublicStaticValue extends ValueConfig implements Value{
	
	

	
	public Object get(){
		try {
			return f.get(null);
		} catch (Throwable e) {
			log.error("获取类 [class="+getCname()+"] 的public静态属性 [pname="+getPname()+"]错误 ",e);
			log.error("", e);
			return null;
		}
		
		
		
	}
	
}
