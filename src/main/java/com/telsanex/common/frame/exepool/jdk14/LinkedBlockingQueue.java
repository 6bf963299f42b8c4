/*
 * Bounded backport LinkedBlockingQueue that also exposes its current elements as an array snapshot
 * through QueueView.toView.
 */
package com.telsanex.common.frame.exepool.jdk14;

import com.telsanex.common.frame.exepool.QueueView;

public class LinkedBlockingQueue extends edu.emory.mathcs.backport.java.util.concurrent.LinkedBlockingQueue implements QueueView {

	private static final long serialVersionUID = 1L;

	public LinkedBlockingQueue(int capacity) {
		super(capacity);
	}

	public Object[] toView() {
		return toArray();
	}

}
