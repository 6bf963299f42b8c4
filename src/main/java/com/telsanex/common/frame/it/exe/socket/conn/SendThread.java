/*
 * A Thread subclass with no behaviour of its own: every constructor forwards to the same Thread
 * constructor. SocketAccManager runs its sending loop as an instance of this type and recreates it
 * when the thread has died.
 */
package com.telsanex.common.frame.it.exe.socket.conn;

/** vc异步阻塞调用的发送线程 */
public class SendThread extends Thread {

	public SendThread() {
		super();
	}

	public SendThread(Runnable target, String name) {
		super(target, name);
	}

	public SendThread(Runnable target) {
		super(target);
	}

	public SendThread(String name) {
		super(name);
	}

	public SendThread(ThreadGroup group, Runnable target, String name,
			long stackSize) {
		super(group, target, name, stackSize);
	}

	public SendThread(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
	}

	public SendThread(ThreadGroup group, Runnable target) {
		super(group, target);
	}

	public SendThread(ThreadGroup group, String name) {
		super(group, name);
	}


}
