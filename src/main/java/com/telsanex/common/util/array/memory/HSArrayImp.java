/*
 * Keeps queued objects in a singly linked chain of HPObject nodes, appending at lastObj and taking
 * from firstObj, with size counting the nodes in between. addAtLast and getAndRemoveFirst run
 * wholly under the instance lock. getAndRemoveHeaders moves firstObj past a run of nodes while
 * locked, then copies their values out without the lock.
 */
package com.telsanex.common.util.array.memory;

import java.util.Iterator;

/**
 * 此类是不完善的，未做多的功能调试和接口实现规范化，无法使用于生产环境。
 * 如果项目内需要此类的功能，采用 com.telsanex.common.util.array.memory.HsArrayList
 */
public class HSArrayImp implements HSArray {

	private static final long serialVersionUID = 1L;

	protected HPObject firstObj;
	protected HPObject lastObj;
	
	/**
	 * size is an int, so appends stop at Integer.MAX_VALUE and throw instead of letting the count
	 * overflow.
	 */
	public synchronized void addAtLast(Object obj) throws Exception {
		if(size < Integer.MAX_VALUE){
			// In an empty chain the new node is both head and tail; otherwise it is linked after
			// the current tail.
			if(size == 0){
				HPObject tmp = new HPObject(obj);
				this.firstObj = tmp;
				this.lastObj = tmp;
			}else{
				HPObject tmp = new HPObject(obj);
				this.lastObj.nextObject = tmp;
				this.lastObj = tmp;
			}
			size ++;
		}else{
			throw new Exception("集合数据已大于 2147483647");
		}
	}
	
	public synchronized Object getAndRemoveFirst() {
		if(size == 0){
			return null;
		}else{
			HPObject tmp = this.firstObj;
			this.firstObj = tmp.nextObject;
			// Cutting the link keeps the removed node from holding on to the rest of the chain.
			tmp.nextObject = null;
			size--;
			return tmp.obj;
		}
	}
	int size = 0;
	public synchronized int getSize(){
		return this.size;
	}

	/**
	 * Example: with 5 elements and num 3, firstObj moves three nodes, size drops to 2, and the
	 * three values are read from start.
	 */
	public Object[] getAndRemoveHeaders(int num) throws Exception {
		if(num < 1) return null;
		
		HPObject start = null;
		int length = num;
		synchronized (this) {
			start = this.firstObj;
			if(size < num) length = size;
			
			for(int i = 0; i < length; i ++){
				this.firstObj = this.firstObj.nextObject;
			}
			size = size - length;
		}
		// length is 0 only when the chain was empty, giving null as for num < 1.
		if(length == 0) return null;
		
		Object[] os = new Object[length];
		
		os[0] = start.obj;
		for(int i = 1; i < length; i ++){
			start = start.nextObject;
			os[i] = start.obj;
		}
		// Detaches the copied run from the nodes still in the chain.
		start.nextObject = null;
		return os;
	}
	public Iterator iterator() {
		HsIterator hi = new HsIterator();
		hi.current = this.firstObj;
		return hi;
	}
	
	private class HsIterator implements Iterator{
		protected HPObject current;

		public boolean hasNext() {
			
			return this.current == null? false: current.nextObject == null? false: true;
		}

		public Object next() {
			this.current = this.current.nextObject;
			return this.current;
		}

		/**
		 * 此取出功能不需要，故此处为空实现。
		 */
		public void remove() {
		}
		
	}
	
	}
