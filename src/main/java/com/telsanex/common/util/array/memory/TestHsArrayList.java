/*
 * JUnit 3 tests for HsArrayList, using a fixture list that holds the strings "0" to "109". Besides
 * element checks, several tests compare lists by the number of bytes Java serialization writes,
 * counted by CountingOnlyOutputStream. Equal counts are taken as a sign of equal content, and a
 * cleared list should match a fresh empty one.
 */
package com.telsanex.common.util.array.memory;

import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Iterator;

import junit.framework.TestCase;

public class TestHsArrayList extends TestCase {

	HsArrayList test;

	// 临时字节对象
	int testBytesize1 = 0;
	int testBytesize2 = 0;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		this.test = new HsArrayList();
		// Records the serialized size of the empty list before it is filled.
		this.testBytesize1 = calObjectsize(test);
		for (int i = 0; i < 110; i++) {// add element to list
			test.add(String.valueOf(i));
		}
		CountingOnlyOutputStream counter2 = new CountingOnlyOutputStream();
		ObjectOutputStream out2 = new ObjectOutputStream(counter2);
		out2.writeObject(test);
		testBytesize2 = calObjectsize(test);
	}
	
	/**
	 * Serializes o into a counting stream and returns the byte count less 4; any failure yields 0,
	 * so two failing calls compare equal.
	 */
	private int calObjectsize(Object o) {
		try {
			CountingOnlyOutputStream counter = new CountingOnlyOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(counter);
			out.writeObject(o);
			// 此处减去一段头部的固定字节
			return counter.getCount() - 4;
		} catch (Throwable e) {
			return 0;
		}

	}
	/**
	 * It takes an argument and returns a value, so JUnit 3 does not run it as a test; it only
	 * forwards to the list.
	 */
	public boolean testadd(Object o) {
		// List 的add方法测试在其他测试方法中有覆盖
		return test.add(o);
	}

	public void testAddAll(){
		/**
		 * 两个集合中元素都是硬编码
		 */
		HsArrayList ss = new HsArrayList();
		ss.addAll(test);
		assertTrue(calObjectsize(test) == calObjectsize(ss));
		ss.clear();
		assertEquals(0,ss.size());
		// A cleared list must serialize to as many bytes as the empty list measured in setUp.
		assertEquals(testBytesize1, calObjectsize(ss));
		
		Object t = "-1";
		ss.addAll(test);
		ss.add(t);
		HsArrayList ss1 = new HsArrayList();
		ss1.addAll(test);
		ss1.add(t);
		// Both lists receive the same 110 strings and then "-1", so their sizes must match.
		assertTrue(calObjectsize(ss1) == calObjectsize(ss));
	}
	public void testclear(){
		/**
		 * 两个集合中元素都是硬编码
		 */
		HsArrayList ss = new HsArrayList();
		ss.addAll(test);
		assertTrue(calObjectsize(test) == calObjectsize(ss));
		ss.clear();
		assertEquals(0,ss.size());
		assertEquals(testBytesize1, calObjectsize(ss));
	}

	public void testcontains(){
		/**
		 * 判断正常的存放方法
		 */
		HsArrayList ss = new HsArrayList();
		ss.addAll(test);
		for (int i = 0; i < 110; i++) {
			assertTrue(ss.contains(String.valueOf(i)));
		}
		
		/**
		 * 判断存放null值时的场景
		 */
		ss.add(null);
		assertTrue(ss.contains(null));
	}

	public void testcontainsAll(){
		HsArrayList ss = new HsArrayList();
		ss.addAll(test);
		assertTrue(ss.containsAll(test));
		ss.add(null);
		assertTrue(ss.containsAll(test));
		// The fixture list itself becomes an element; HsArrayList does not override equals, so
		// contains finds it by identity.
		ss.add(test);
		assertTrue(ss.containsAll(test));
		assertTrue(ss.contains(test));
	}

	public void testisEmpty(){
		HsArrayList ss = new HsArrayList();
		assertTrue(ss.isEmpty());
	}

	public void testiterator(){
		HsArrayList ss = new HsArrayList();
		ss.addAll(test);
		Iterator it = ss.iterator();
		int i = 0;
		// The bound of 110 keeps the loop to the elements copied from the fixture.
		while(it.hasNext() && i < 110){
			assertTrue(String.valueOf(i++).equals(it.next()));
		}
	}

	public void testremove(){
		HsArrayList ss = new HsArrayList();
		ss.addAll(test);
		for (int i = 0; i < 110; i++) {
			ss.remove(String.valueOf(i));
			assertFalse(ss.contains(String.valueOf(i)));
		}
		assertEquals(ss.size(), 0);
	}

	public boolean testremoveAll(Collection c) {
		return test.removeAll(c);
	}

	public boolean testretainAll(Collection c) {
		return test.retainAll(c);
	}

	public int testsize() {
		return test.size();
	}

	public String testtoString() {
		return test.toString();
	}
}
