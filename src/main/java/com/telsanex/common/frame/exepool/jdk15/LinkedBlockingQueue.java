/*
 * Extends the JDK LinkedBlockingQueue with toView, which returns an array copy of the elements
 * queued at that moment; the constructors mirror the JDK ones.
 */
package com.telsanex.common.frame.exepool.jdk15;

import com.telsanex.common.frame.exepool.QueueView;

import java.util.Collection;

public class LinkedBlockingQueue extends java.util.concurrent.LinkedBlockingQueue implements QueueView {

	private static final long serialVersionUID = 1L;

	public LinkedBlockingQueue() {
		super();
	}

	public LinkedBlockingQueue(int capacity) {
		super(capacity);
	}

	public LinkedBlockingQueue(Collection c) {
		super(c);
	}

	public Object[] toView() {
		return toArray();
	}

}
