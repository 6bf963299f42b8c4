/*
 * A serializable node that holds one element and package-private links to its previous and next
 * nodes.
 */
package com.telsanex.common.util.array.memory;

import java.io.Serializable;

/**
 * 集合中的一个节点，保存元素及其前后节点（双向链表）
 */
public class HPObject implements Serializable {

	private static final long serialVersionUID = 1L;

	Object obj;
	HPObject preObject;
	HPObject nextObject;

	public HPObject(Object obj) {
		this.obj = obj;
	}
}
