package com.telsanex.common.frame.exepool;

/**
 * Exposes a pool's queue only as a copy. toView must return a new array, so callers cannot change
 * the queue through it.
 */
public interface QueueView {
	/**
	 * Returns an array containing all of the elements in this collection. If
	 * this collection makes any guarantees as to what order its elements are
	 * returned by its iterator, this method must return the elements in the
	 * same order.
	 * 
	 * <p>
	 * The returned array will be "safe" in that no references to it are
	 * maintained by this collection. (In other words, this method must allocate
	 * a new array even if this collection is backed by an array). The caller is
	 * thus free to modify the returned array.
	 * 
	 * @return an array containing all of the elements in this collection
	 */
	public Object[] toView();
}
