/*
 * A Thread subclass that adds no behaviour of its own: each constructor passes its arguments
 * unchanged to the matching Thread constructor. SocketAccManager creates and restarts its
 * receiving loop as an instance of this type.
 */
package com.telsanex.common.frame.it.exe.socket.conn;

/** 异步阻塞调用的接收线程 */
public class ReceiveThread  extends Thread{

	public ReceiveThread() {
		super();
	}

	public ReceiveThread(Runnable target, String name) {
		super(target, name);
	}

	public ReceiveThread(Runnable target) {
		super(target);
	}

	public ReceiveThread(String name) {
		super(name);
	}

	public ReceiveThread(ThreadGroup group, Runnable target, String name,
			long stackSize) {
		super(group, target, name, stackSize);
	}

	public ReceiveThread(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
	}

	public ReceiveThread(ThreadGroup group, Runnable target) {
		super(group, target);
	}

	public ReceiveThread(ThreadGroup group, String name) {
		super(group, name);
	}

}
