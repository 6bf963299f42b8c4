package com.telsanex.common.util.array.memory;

import java.io.Serializable;
import java.util.Iterator;

/**
 * <p>集合设计为可以按顺序读出其中内容，读出后就不存在其中。</p>
 */
public interface HSArray extends Serializable{
	/**
	 * 从后面增加一对象到集合中
	 * @param obj
	 * @throws Exception 集合中元素最多有 2147483647 个。此异常为集合中元素超过该个数时的提示异常
	 */
	public void addAtLast(Object obj) throws Exception ;
	/**
	 * 在集合首取出一个元素
	 * @return 首元素，如果集合中没有元素则为null
	 * @throws Exception
	 */
	public Object getAndRemoveFirst() throws Exception ;
	/**
	 * 取出集合中前部numbers个元素，如果集合元素个数不足numbers，则取出全部剩余元素；集合为空或numbers小于1时返回null
	 * @param numbers
	 * @throws Exception
	 */
	public Object[] getAndRemoveHeaders(int numbers) throws Exception ;
	/**
	 * 顺序读取集合首部元素，此方法在调用过程中，集合中内容必须不变。
	 */
	public Iterator iterator();
}
