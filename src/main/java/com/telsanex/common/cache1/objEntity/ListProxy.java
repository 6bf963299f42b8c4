/*
 * A serializable List that forwards every call unchanged to a wrapped list, so the proxy and the
 * original share one set of elements. Changes made through either one are visible through the
 * other. Iterators and subList views come straight from the wrapped list, so changes through them
 * also bypass the proxy. Serializing the proxy also serializes the wrapped list, which must itself
 * be serializable. A null wrapped list makes each call throw NullPointerException.
 */
package com.telsanex.common.cache1.objEntity;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
* 作用:List对象的代理，所有方法直接委托给原List对象。
* 
*/
public class ListProxy implements List,Serializable{
	    /** 原List对象引用*/   
	    private List orig = null;   
	    /** 
	     * 构造方法，初始化引用。 
	     * @param orig 原List对象
	     */   
	    public ListProxy(List orig){   
	        // Keeps the reference without copying, so the proxy aliases the caller's list.
	        this.orig=orig;   
	    }   
	       
		public void add(int index, Object element) {
			orig.add(index, element);
		}

		public boolean add(Object o) {
			return orig.add(o);
		}

		public boolean addAll(Collection c) {
			return orig.addAll(c);
		}

		public boolean addAll(int index, Collection c) {
			return orig.addAll(index, c);
		}

		public void clear() {			
			orig.clear();			
		}

		public boolean contains(Object o) {			
			return orig.contains(o);
		}

		public boolean containsAll(Collection c) {
			return orig.containsAll(c);
		}

		/**
		 * Compares the wrapped list with o, so a proxy equals any list holding the same elements
		 * in the same order.
		 */
		public boolean equals(Object o) {
			return orig.equals(o);
		}

		public Object get(int index) {
			return orig.get(index);
		}

		public int hashCode() {
			return orig.hashCode();
		}

		public int indexOf(Object o) {
			return orig.indexOf(o);
		}

		public boolean isEmpty() {
			return orig.isEmpty();
		}

		public Iterator iterator() {
			return orig.iterator();
		}

		public int lastIndexOf(Object o) {
			return orig.lastIndexOf(o);
		}

		public ListIterator listIterator() {
			return orig.listIterator();
		}

		public ListIterator listIterator(int index) {
			return orig.listIterator(index);
		}

		public Object remove(int index) {
			return orig.remove(index);
		}

		public boolean remove(Object o) {
			return orig.remove(o);
		}

		public boolean removeAll(Collection c) {
			return orig.removeAll(c);
		}

		public boolean retainAll(Collection c) {
			return orig.retainAll(c);
		}

		public Object set(int index, Object element) {
			return orig.set(index, element);
		}

		public int size() {
			return orig.size();
		}

		/**
		 * Returns the wrapped list's own view, not a proxy, and changes to it write through to the
		 * original.
		 */
		public List subList(int fromIndex, int toIndex) {
			return orig.subList(fromIndex, toIndex);
		}

		public Object[] toArray() {
			return orig.toArray();
		}

		public Object[] toArray(Object[] a) {
			return orig.toArray(a);
		}   

}
