/*
 * Wraps a private ArrayList and refuses adds once the list reaches maxSize, handing each refused
 * element or collection to exceedHandler instead of storing it. Reads, removals and iterators go
 * straight to the inner list.
 */
package com.telsanex.common.frame.plugins;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class MaxList implements List {
	//默认长度
	public static final int DEFAULT_MAX_SIZE = 2000;
	
	private int maxSize;
	private List orgin;
	
	public MaxList() {
		this(null,DEFAULT_MAX_SIZE);
	}
	
	public MaxList(int maxSize) {
		this(null,maxSize);
	}
	
	public MaxList(List orgin) {
		this(orgin,DEFAULT_MAX_SIZE);
	}
	
	/**
	 * The source list is copied, not shared, and is not trimmed, so a source longer than maxSize
	 * stays whole and later adds are refused.
	 */
	public MaxList(List orgin,int maxSize) {
		this.orgin = new ArrayList();
		this.maxSize = maxSize;
		if(orgin != null && orgin.size() > 0) {
			this.orgin.addAll(orgin);
		}
	}
	
	private void exceedHandler(Object o) {
	}
	
	public void add(int index, Object element) {
		// With a maxSize of 0, every add is refused.
		if(size() < maxSize) {
			orgin.add(index,element);
		}else {
			this.exceedHandler(element);
		}
	}

	public boolean add(Object element) {
		if(size() < maxSize) {
			return orgin.add(element);
		}else {
			this.exceedHandler(element);
		}
		return false;
	}

	public boolean addAll(Collection c) {
		// The combined size must stay strictly below maxSize: with 1990 elements and a cap of
		// 2000, adding 10 is refused, as is a null collection.
		if(c != null && c.size()+ size() < maxSize) {
			return orgin.addAll(c);
		}else {
			this.exceedHandler(c);
		}
		return false;
	}

	public boolean addAll(int index, Collection c) {
		if(c != null && c.size()+ size() < maxSize) {
			return orgin.addAll(index,c);
		}else {
			this.exceedHandler(c);
		}
		return false;
	}

	public void clear() {
		orgin.clear();
	}

	public boolean contains(Object o) {
		return orgin.contains(o);
	}

	public boolean containsAll(Collection c) {
		return orgin.containsAll(c);
	}

	public boolean equals(Object o) {
		// Compares only the inner list, so equality and hash match a plain list with the same
		// elements.
		return orgin.equals(o);
	}

	public Object get(int index) {
		return orgin.get(index);
	}

	public int hashCode() {
		return orgin.hashCode();
	}

	public int indexOf(Object o) {
		return orgin.indexOf(o);
	}

	public boolean isEmpty() {
		return orgin.isEmpty();
	}

	public Iterator iterator() {
		return orgin.iterator();
	}

	public int lastIndexOf(Object o) {
		return orgin.lastIndexOf(o);
	}

	public ListIterator listIterator() {
		return orgin.listIterator();
	}

	public ListIterator listIterator(int index) {
		return orgin.listIterator(index);
	}

	public Object remove(int index) {
		return orgin.remove(index);
	}

	public boolean remove(Object o) {
		return orgin.remove(o);
	}

	public boolean removeAll(Collection c) {
		return orgin.removeAll(c);
	}

	public boolean retainAll(Collection c) {
		return orgin.retainAll(c);
	}

	public Object set(int index, Object element) {
		if(size() <= maxSize ) {
			return orgin.set(index,element);
		}else {
			this.exceedHandler(element);
		}
		return null;
	}

	public int size() {
		return orgin.size();
	}

	public List subList(int fromIndex, int toIndex) {
		return orgin.subList(fromIndex,toIndex);
	}

	public Object[] toArray() {
		return orgin.toArray();
	}

	public Object[] toArray(Object[] a) {
		return orgin.toArray(a);
	}
}
