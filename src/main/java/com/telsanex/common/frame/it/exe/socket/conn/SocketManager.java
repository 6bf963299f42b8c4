/*
 * Keeps one shared TCP connection and runs synchronous request/reply calls over it. sendMsg files
 * a wait object under the 26-byte id at offset 62 of the request and queues the request. A daemon
 * sender thread writes it. A daemon receiver thread reads replies framed by a 4-digit ASCII
 * length, files each under its id, and wakes the caller; the caller returns that reply, or null
 * after its timeout. Both threads loop while run holds and block on connWaits whenever isconnected
 * is false, until connect notifies them. reconnect closes the socket and reopens it in a single
 * attempt.
 */
package com.telsanex.common.frame.it.exe.socket.conn;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exepool.jdk14.LinkedBlockingQueue;

import edu.emory.mathcs.backport.java.util.concurrent.TimeUnit;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class SocketManager {
	 public static Logger log =
	 Logger.getLogger("com.telsanex.common.frame.it.exe.socket.conn.SocketManager");
	/**
	 * Shared instance from instanse; only the arguments of the first call take effect.
	 */
	private static SocketManager socketManager;

	/**
	 * Loop flag read by both worker threads; closed or an interrupt clears it, and checkRunning
	 * sets it again.
	 */
	private boolean run = true;

	private Object connWaits = new Object();

	private Object readWait = new Object();

	static int reqLenth = 26;

	static int headerLenth = 62;

	static int h1 = headerLenth - 4;

	private Socket socket;

	private Thread sendThread;

	private Thread receiveThread;

	private Runnable sender, receiver;

	/**
	 * volatile, so a change made by connect, reconnect or closed on one thread is seen by the
	 * worker threads at their next check.
	 */
	private volatile boolean isconnected = false;

	private String sAddress;

	private int sport;

	private String laddr;

	private int lport;

	private InputStream in = null;

	private OutputStream out = null;

	/**
	 * Maps a request id to its caller's wait object, only for as long as that caller waits; a
	 * reply with no entry is discarded.
	 */
	final Map waits = Collections.synchronizedMap(new HashMap());

	// 分发队列的长度，最多接受30个请求进行处理
	final int MAX_WAITS = 30;

	/**
	 * Holds at most 30 requests. sendMsg ignores the result of offer, so a request offered to a
	 * full queue is not sent, and its caller waits out its whole timeout and gets null.
	 */
	private final LinkedBlockingQueue sendqueue = new LinkedBlockingQueue(
			MAX_WAITS);

	/**
	 * Maps a response id to the reply bytes, from the moment the receiver reads them until sendMsg
	 * returns.
	 */
	private Map rss = Collections.synchronizedMap(new HashMap());

	public SocketManager(String sAddress, int sport, String laddr, int lport) {
		super();
		this.sAddress = sAddress;
		this.sport = sport;
		this.laddr = laddr;
		this.lport = lport;
		connect();
		sendThread = new SendThread(sender = new Runnable() {
			public void run() {
				while (run) {
					try {
						synchronized (connWaits) {
							// The while loop rechecks the flag after each wake-up, so a thread
							// woken while the link is still down goes back to waiting.
							while (!isconnected) {
								connWaits.wait();
							}
						}
						// The 3-second poll timeout lets the loop recheck run and the connection
						// while the queue is empty.
						byte[] b = (byte[]) (sendqueue.poll(3, TimeUnit.SECONDS));
						try {
							if (b != null) {
								out.write(b);
								out.flush();
								synchronized (readWait) {
									readWait.notify();
								}
							}
						} catch (IOException e) {
							log.warn("socket操作异常，重新连接", e);
							// The request just polled is not re-queued; only the connection is
							// rebuilt.
							reconnect();
						}
					} catch (InterruptedException e1) {
						log.warn("", e1);
						// Stops this thread; the next sendMsg restarts it through checkRunning.
						run = false;
					}
				}
			}
		});
		receiveThread = new ReceiveThread(receiver = new Runnable() {
			public void run() {
				while (run) {
					try {
						synchronized (connWaits) {
							while (!isconnected) {
								connWaits.wait();
							}
						}
						byte[] lb = new byte[4]; // 消息头的前4个字节为长度
						// One read may return 0 to 4 bytes, or -1 at end of stream.
						int rb = in.read(lb);
						if (rb > 0 && rb < 4) {
							// Completes a partial prefix. If the stream ends first, readFully
							// throws EOFException; it is caught below and ignored, and the loop
							// reads again.
							new DataInputStream(in).readFully(lb, rb, 4 - rb);
							rb = 4;
						}

						if (rb == 4) {
							// For example, "0095" parses to 95, a 95-byte message counting these 4
							// bytes. Text that is not a number throws NumberFormatException, which
							// is logged and skipped.
							int mslenth = Integer.parseInt(new String(lb));// 取出消息长度
							// Only messages of at least 88 bytes can hold the id at offset 62.
							if (mslenth > 5 && mslenth >= headerLenth + reqLenth) { // 如果是正常的数据
								byte[] b = new byte[mslenth];
								System.arraycopy(lb, 0, b, 0, 4);
								new DataInputStream(in).readFully(b, 4, mslenth - 4); // 从输入流中读取数据
								String respId = new String(b, headerLenth,
										reqLenth); // 取出应答报文中的RespId
								// Stored before the notify, so the woken caller, or one that
								// checks rss before waiting, finds it.
								rss.put(respId, b); // 按RespId保存应答报文
								Object o1 = waits.get(respId);
								if (o1 != null) {
									synchronized (o1) {
										o1.notify();
									} // 唤醒调用线程
								} else {
									// The caller has already returned, so the reply is discarded.
									rss.remove(respId);
									log.warn("目标调用已经超时返回，start="
											+ "，respId=" + respId);
								}
							} else {
								// A length too short for an id is logged at debug level, and the
								// next pass treats the following 4 bytes as a new prefix.
								if (log.isDebugEnabled()) {
									log.debug("mslenth error ---" + lb[0] + ","
											+ lb[1] + "," + lb[2] + "," + lb[3]);

								}
							}
						} else {
							// -1 means the peer closed the stream; raising IOException sends this
							// case to reconnect.
							if (rb < 0) {
								throw new IOException("连接已被远端关闭");
							}
							// 未读到长度，等待发送线程通知或最多1秒后再读
							synchronized (readWait) {
								// Reached when read returned 0 bytes; waits until the sender
								// writes something or 1 second passes.
								readWait.wait(1000);
							}
						}
					} catch (EOFException e) {
					} catch (IOException e) {
						log.warn("socket操作异常，重新连接：", e);
						reconnect();
					} catch (InterruptedException e) {
						log.warn("接受线程受到中断信号：", e);
						run = false;
					} catch (NumberFormatException e) {
						log.warn("接受消息头长度格式错误：", e);
					}
				}
			}
		});
		sendThread.setDaemon(true);
		sendThread.start();
		receiveThread.setDaemon(true);
		receiveThread.start();
	}

	/**
	 * 检查发送和接受线程的存活状态，如出现异常则尝试重新启动
	 * 
	 * @param isFirst
	 *            告知发送或者接受线程是否第一次执行
	 */
	public void checkRunning(boolean isFirst) {
		// Reconnects before restarting threads, so restarted threads find a live link. With
		// isFirst true it reconnects even when already connected.
		if (!isconnected || isFirst) {
			reconnect();
		}
		// Only threads that have died are replaced, and each replacement reuses the shared
		// Runnable.
		if (!run || isFirst) {
			run = true;
			if (!sendThread.isAlive()) {
				sendThread = new SendThread(sender);
				sendThread.setDaemon(true);
				sendThread.start();
			}
			if (!receiveThread.isAlive()) {
				receiveThread = new ReceiveThread(receiver);
				receiveThread.setDaemon(true);
				receiveThread.start();
			}
		}

	}

	/**
	 * 发送消息并同步等待应答，最多等待timeOut毫秒。
	 * 
	 * @param req
	 *            需要发送的报文
	 * @param timeOut
	 *            发送完成之后等待应答的超时时间(毫秒)。
	 * @return Object 应答报文
	 * @throws PosonException
	 *             等待应答时被中断
	 */
	public Object sendMsg(byte[] req, int timeOut) throws PosonException {
		// Decoded with the default charset from bytes 62 to 87, so req needs at least 88 bytes.
		String reqId = new String(req, headerLenth, reqLenth);
		try {
			checkRunning(false);
			// A fresh Long used only as this call's monitor. It goes into waits before the request
			// is queued, so even a fast reply finds it.
			Object o = new Long(System.currentTimeMillis());
			waits.put(reqId, o);
			sendqueue.offer(req);
			synchronized (o) {
				// Checked under the lock, because the receiver stores the reply and then notifies
				// while holding the same lock, so no notify falls between this check and wait.
				if (rss.get(reqId) == null)
					o.wait(timeOut);
			}
			Object rs = rss.get(reqId);
			// Null on timeout; otherwise the whole reply, prefix included.
			return rs;
		} catch (InterruptedException e) {
			throw new PosonException("", "调用vc接口超时");
		} finally {
			try {
				// Clearing both maps in nested finally blocks means one failed removal cannot skip
				// the other.
				waits.remove(reqId);
			} finally {
				rss.remove(reqId);
			}
		}
	}

	/**
	 * 根据参数新建/或者获取已经存在的socket管理类
	 * 
	 * @param sAddress
	 *            远程计算机ip
	 * @param sport
	 *            远程计算机端口
	 * @param laddr
	 *            本地主机ip（不建议使用，会出现问题）
	 * @param lport
	 *            本地主机端口（不建议使用）
	 * @return SocketManager 根据参数新建/或者获取已经存在的socket管理类
	 */
	public static final SocketManager instanse(String sAddress, int sport,
			String laddr, int lport) {
		// The lock on the class makes sure only one instance is ever built.
		synchronized (SocketManager.class) {
			if (socketManager == null)
				socketManager = new SocketManager(sAddress, sport, laddr, lport);// 只有当没有实例存在时才新建
		}
		return socketManager;
	}

	/**
	 * 关闭旧的socket并重新连接。
	 * 
	 * @return boolean 返回处理结果，true，重新连接成功，否则连接失败
	 */
	public synchronized boolean reconnect() {
		// Clearing the flag first makes the worker threads block on connWaits at their next loop
		// start. Being synchronized, concurrent callers run their attempts one after another.
		// There is a single attempt with no delay, and a failure is retried through checkRunning
		// on the next sendMsg.
		isconnected = false;
		if (socket != null) {
			try {
				socket.close();
			} catch (Throwable e) {
				log.warn("", e);
			}
		}
		isconnected = connect();
		return isconnected;
	}

	/**
	 * 根据参数连接socket，不进行其它处理
	 * 
	 * @return boolean 返回处理结果，true，连接成功，否则连接失败
	 */
	public boolean connect() {
		try {
			isconnected = false;
			// Only sAddress and sport are used; laddr and lport appear only in log text.
			socket = new Socket(sAddress, sport);
			in = socket.getInputStream();
			out = socket.getOutputStream();
			isconnected = true;
			synchronized (connWaits) {
				// Wakes both worker threads if they are blocked waiting for a connection.
				connWaits.notifyAll();
			}
		} catch (UnknownHostException e) {
			log.error("连接vc充值接口失败[sAddress=" + sAddress + "],[sport="
					+ sport + "],[laddr" + laddr + "],[lport=" + lport + "]", e);
		} catch (IOException e) {
			log.warn("连接vc充值接口失败[sAddress=" + sAddress + "],[sport="
					+ sport + "],[laddr" + laddr + "],[lport=" + lport + "]", e);
		} catch (Throwable e) {
			log.warn("连接vc充值接口失败[sAddress=" + sAddress + "],[sport="
					+ sport + "],[laddr" + laddr + "],[lport=" + lport + "]", e);
		}
		return isconnected;
	}

	/**
	 * 关闭发送和接受线程，同时关闭已经创建的socket。
	 */
	public void closed() {
		isconnected = false;
		if (socket != null) {
			try {
				socket.close();
			} catch (Throwable e) {
				log.warn("", e);
			}
		}
		// The worker threads leave their loops at their next check of run.
		run = false;
	}

	/**
	 * 返回目前是否成功建立连接
	 * 
	 * @return boolean <char>true</char> 建立连接 <char>false</char> 没有建立连接
	 */
	public boolean isIsconnected() {
		return isconnected;
	}

	/**
	 * 设置连接的状态
	 * 
	 * @param isconnected
	 *            <char>true</char> 建立连接 <char>false</char> 没有建立连接
	 */
	public void setIsconnected(boolean isconnected) {
		this.isconnected = isconnected;
	}

	/**
	 * Prints "efg". Then writes 137 with DataOutputStream and prints its bytes as 0,0,0,137. Then
	 * writes toByte(137) to data2 and reads it back with readInt as 137.
	 */
	public static void main(String[] args) {
		String sss = "abcdefg";
		System.out.println(new String(sss.getBytes(), "abcd".length(), 3));
		System.out.println(62);
		DataOutputStream out = null;
		try {
			FileOutputStream os = new FileOutputStream(new File("data1"));
			out = new DataOutputStream(os);
			out.writeInt(137);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			FileInputStream in1 = new FileInputStream(new File("data1"));
			System.out.println("in1=" + in1.read() + "," + in1.read() + ","
					+ in1.read() + "," + in1.read());
			in1.close();
		} catch (FileNotFoundException e1) {

			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		FileOutputStream os = null;
		try {
			os = new FileOutputStream(new File("data2"));
			os.write(toByte(137));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(new File("data2")));
			System.out.println("in2=" + in.readInt());
			in.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	/**
	 * 将整型数值转化成为一个4字节的字节数组
	 * 
	 * @param value
	 *            整型数值
	 * @return byte[] 对应的字节数组
	 */
	protected static byte[] toByte(int value) {
		byte b[] = new byte[4];
		// Big-endian: b[0] gets bits 24 to 31 and b[3] gets the lowest byte, so 137 becomes
		// {0,0,0,-119}.
		b[3] = (byte) (value & 255);
		b[2] = (byte) (value >> 8 & 255);
		b[1] = (byte) (value >> 16 & 255);
		b[0] = (byte) (value >> 24 & 255);
		return b;
	}

	/**
	 * 讲整型数值转化成为具有指定长度的字节数组。
	 * 
	 * @param value
	 *            整型数值，可以为负数
	 * @param length
	 *            字节数组的长度
	 * @return byte[] 对应的字节数组
	 */
	protected static byte[] toByte(int value, int length) {
		// Zero-padded decimal text: 7 with length 3 gives "007", and -5 with length 4 gives
		// "00-5". Text longer than length keeps only its first length characters, so 123456 with
		// length 4 gives "1234".
		String s = String.valueOf(value);
		byte[] b = new byte[length];
		int ls = s.length();
		if (ls < length) {
			int chae = length - ls;
			for (int i = 0; i < chae; i++) {
				b[i] = '0';
			}
			byte[] real = s.getBytes();
			System.arraycopy(real, 0, b, chae, ls);
			return b;
		}

		s.getBytes(0, length, b, 0);
		return b;
	}

	/**
	 * Returns the same queue object that the sender thread polls.
	 */
	public LinkedBlockingQueue getSendqueue() {
		return sendqueue;
	}

}
