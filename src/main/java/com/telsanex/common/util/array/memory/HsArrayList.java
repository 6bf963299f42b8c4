/*
 * Stores objects in a doubly linked chain of HPObject nodes, with head firstObj, tail lastObj and
 * a size count, behind part of the Collection interface. Appends and unlinking change links and
 * size inside blocks synchronized on the list, while contains and the iterator's reads walk the
 * chain without the lock. addAtLast returns the node it creates, and removeOrgin later unlinks
 * exactly that node, so a caller can remove an element without searching; HsUtil offers this pair
 * outside the package.
 */
package com.telsanex.common.util.array.memory;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>靠前的对象由于使用时间长，比较稳定；靠后的对象经常会被移除。</p>
 * <p>对靠后部对象的移除有较大速度的提升。</p>
 * <p><b>但此类对Iterator的使用，如果触发一个程序死锁，则有可能锁住全部的集合内容。</b></p>
 * <pre><b>与，java.util.ArrayList 的性能区别：</b></pre>
 * <p>
 * <code>java.util.ArrayList</code> 在对集合的内部区间不断的删除动作有较大的影响，不过其影响是针对集合内未删除之元素的移动。</p>
 * <p>
 * 会导致从删除部位后面所有元素的移动。所以对集合较大时，或者不断有此类操作时，必然有很多集合元素的过度搬移，影响速度。
 * </p>
 * <p>
 * 本类以Link方式实现的储存，对集合较大时，对被删除部位前部的元素没有影响。
 * </p>
 */
public class HsArrayList implements Collection, Serializable {

	private static final long serialVersionUID = 1L;

	private HPObject firstObj;
	private HPObject lastObj;
	int size = 0;
	
	public HsArrayList() {
		this.firstObj = null;
		this.lastObj = null;
	}

	/**
	 * 此方法内不做序列化处理
	 */
	public boolean add(Object o) {
		// The node is built before taking the lock, so only the linking runs synchronized.
		HPObject ho = new HPObject(o);
		synchronized (this) {
			if(this.firstObj == null){
				this.firstObj = ho;
				this.lastObj = ho;
			}else{
				//不断移动lastObj
				ho.preObject = this.lastObj;
				this.lastObj.nextObject = ho;
				this.lastObj = ho;
			}
			this.size ++;
		}

		return true;
	}
	/**
	 * 此方法内不做序列化判断
	 */
	HPObject addAtLast(Object o){
		// Same linking as add, but hands back the node so it can later be passed to removeOrgin.
		HPObject ho = new HPObject(o);
		synchronized (this) {
			if(this.firstObj == null){
				this.firstObj = ho;
				this.lastObj = ho;
			}else{
				//不断移动lastObj
				ho.preObject = this.lastObj;
				this.lastObj.nextObject = ho;
				this.lastObj = ho;
			}
			this.size ++;
		}
		return ho;
	}

	public boolean addAll(Collection c) {
		if (c != null && c.size() > 0) {
			Iterator ci = c.iterator();
			while (ci.hasNext()) {
				Object o = ci.next();
				// Elements that are HPObject nodes are unwrapped, so their stored value is added,
				// not the node.
				if(o instanceof HPObject){
					this.add(((HPObject)o).obj);
				}else{
					add(o);
				}
			}
			return false;
		}
		return false;
	}

	public void clear() {
		synchronized (this) {
			// 消除关联，便于GC
			HPObject ho = this.firstObj;
			HPObject temp = ho;
			while (ho != null) {
				temp = ho;
				ho = temp.nextObject;
				temp.nextObject = null;
				temp.preObject = null;
				temp.obj = null;
			}
			this.firstObj = null;
			this.lastObj = null;
			this.size = 0;
		}
	}

	public boolean contains(Object o) {
		HPObject ho = firstObj;
		// The walk stops after size nodes as well as at the end of the chain.
		int s = size;
		while (ho != null && s > 0) {
			// A null element matches a null argument; otherwise the stored value's equals decides.
			if (ho.obj == null && o == null)
				return true;
			if (ho.obj != null && ho.obj.equals(o))
				return true;
			ho = ho.nextObject;
			s--;
		}
		return false;
	}

	public boolean containsAll(Collection c) {
		Iterator it = c.iterator();
		while (it.hasNext()) {
			if (!contains(it.next()))
				return false;
		}
		return true;
	}

	public boolean isEmpty() {
		if (this.size <= 0)
			return true;
		return false;
	}

	public Iterator iterator() {
		return new Lit();
	}

	/**
	 * ho should be a node of this list, such as one returned by addAtLast. Example: unlinking B
	 * from A-B-C sets A.next to C and C.pre to A; if B were head or tail, that pointer moves
	 * first.
	 */
	boolean removeOrgin(HPObject ho){
		if(ho == null) return false;
		synchronized (this) {
			if(ho == this.firstObj){
				this.firstObj = ho.nextObject;
			}
			if(ho == this.lastObj){
				this.lastObj = ho.preObject;
			}
			if(ho.nextObject != null) ho.nextObject.preObject = ho.preObject; 
			if(ho.preObject != null) ho.preObject.nextObject = ho.nextObject;
			ho.preObject = null;
			ho.nextObject = null;
			
			this.size --;
		}
		return false;
	}
	public boolean remove(Object o) {
		return false;
	}
	
	/**
	 * current is the node next will return; pre is the node it returned last, which remove
	 * unlinks.
	 */
	private class Lit implements Iterator, Serializable{
		HPObject current;
		HPObject pre;
		private Lit(){
			current = HsArrayList.this.firstObj;
			pre = null;
		}
		public boolean hasNext() {
			if(current != null) return true;
			return false;
		}
		public Object next() {
			pre = current;
			this.current = pre.nextObject;
			return pre.obj;
		}
		public void remove() {
			// Calling remove before any next has no element to unlink.
			if(this.pre == null) throw new IllegalStateException();
			synchronized (HsArrayList.this) {
				// If pre had a predecessor, it is bridged to current; otherwise pre was the head,
				// so current becomes the head.
				if(pre.preObject != null){
					pre.preObject.nextObject = this.current;
					if(this.current != null) this.current.preObject = pre.preObject; 
				}else{
					HsArrayList.this.firstObj = this.current;
					if(this.current != null) this.current.preObject = null;
				}
				// 移除的是尾元素时，尾指针前移
				if(this.current == null) HsArrayList.this.lastObj = pre.preObject;
				HsArrayList.this.size --;
			}
		}
	}

	public boolean removeAll(Collection c) {
		return false;
	}

	public boolean retainAll(Collection c) {
		return false;
	}

	public int size() {
		return size;
	}

	public Object[] toArray() {
		return null;
	}

	public Object[] toArray(Object[] a) {
		return null;
	}
	
	/**
	 * Reassigning bb leaves aa pointing at the first string, so this prints BBB.
	 */
	public static void main(String[] a){
		String bb = "BBB";
		String aa = bb;
		bb = "ccc";
		System.out.println(aa);
	}

	}
