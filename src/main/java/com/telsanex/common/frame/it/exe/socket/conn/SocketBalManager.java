/*
 * Keeps one TCP connection to a remote service and runs synchronous request/reply calls over it. A
 * caller of sendMsg registers a wait object under the 26-byte id found at offset 62 of its
 * request, then queues the request bytes. A daemon sender thread writes queued requests. A daemon
 * receiver thread reads replies framed by a 4-digit length, stores each one under the id at the
 * same offset, and wakes the matching caller. Both threads pause on connWaits while disconnected
 * and resume when connect succeeds; I/O errors or repeated unmatched replies lead to reconnect,
 * which retries with a fixed pause and refuses calls that arrive too soon after its last attempt.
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

public class SocketBalManager {
	 /**
	  * Both manager classes log under this same category string, so their output shares one logger
	  * and one level setting.
	  */
	 public static Logger log =
	 Logger.getLogger("com.telsanex.common.frame.it.exe.socket.conn.SocketManager");
	/**
	 * The single instance handed out by instanse; it is created on the first call and reused for
	 * every later call.
	 */
	private static SocketBalManager socketManager;

	/**
	 * Loop flag for both worker threads; closed or an interrupt clears it, and checkRunning sets
	 * it again.
	 */
	private boolean run = true;

	/**
	 * Both threads wait on this monitor while isconnected is false; connect calls notifyAll on it
	 * after it succeeds.
	 */
	private Object connWaits = new Object();

	/**
	 * The sender notifies this after each write, so a receiver sleeping for lack of data reads
	 * again before its 1-second timeout.
	 */
	private Object readWait = new Object();

	static int reqLenth = 26;

	/**
	 * Offset of the id inside every message; with reqLenth, a message must be at least 62 + 26 =
	 * 88 bytes to carry an id.
	 */
	static int headerLenth = 62;

	static int h1 = headerLenth - 4;

	private Socket socket;

	private Thread sendThread;

	private Thread receiveThread;

	private Runnable sender, receiver;

	private boolean isconnected = false;

	private String sAddress;

	private int sport;

	private String laddr;

	private int lport;

	private InputStream in = null;

	private OutputStream out = null;

	/**
	 * Maps a request id to the object its caller waits on. An entry exists only while sendMsg is
	 * waiting, so the receiver treats a missing entry as a caller that already returned.
	 */
	final Map waits = Collections.synchronizedMap(new HashMap());

	// 分发队列的长度，最多接受30个请求进行处理
	final int MAX_WAITS = 30;

	/**
	 * Holds at most MAX_WAITS (30) requests. MAX_WAITS is a compile-time constant, so it already
	 * holds 30 when this field is initialized. When the queue is full, sendMsg rejects the request
	 * instead of blocking.
	 */
	private final LinkedBlockingQueue sendqueue = new LinkedBlockingQueue(
			MAX_WAITS);

	/**
	 * Maps a response id to the full reply bytes; the receiver fills it and sendMsg removes the
	 * entry when its caller returns.
	 */
	private Map rss = Collections.synchronizedMap(new HashMap());

	//连续超时次数超过该值时，认为链接不可用，重新连接
	final int OVER_TIME_NUM = 3;
	
	//最多重试20次socket连接
	final int MAX_RECONNET_TIMES = 20;
	//拒绝线程连续重试连接的时间间隔
	final long DENY_RECONNECT_TIME = 3000;
	
	//最后一次执行重连操作的时间，拒绝短时间内频繁的重复重连请求
	private long lastReconnectTime = 0;

	public SocketBalManager(String sAddress, int sport, String laddr, int lport) {
		super();
		this.sAddress = sAddress;
		this.sport = sport;
		this.laddr = laddr;
		this.lport = lport;
		// Connects before the threads start, so they usually find a live connection. If this first
		// attempt fails, they wait on connWaits until a later reconnect succeeds.
		connect();
		sendThread = new SendThread(sender = new Runnable() {
			public void run() {
				while (run) {
					try {
						synchronized (connWaits) {
							if (!isconnected) {
								connWaits.wait();
							}
						}
						// The 3-second poll timeout brings the loop back to check run and the
						// connection state even when nothing is queued.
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
							// The request polled in this pass is not put back on the queue; its
							// caller gets null when its own timeout ends.
							log.error("socket操作异常，重新连接", e);
							reconnect();
						}
					} catch (InterruptedException e1) {
						log.error("", e1);
						// Ending the loop stops this thread; the next sendMsg sees run false in
						// checkRunning and starts a new thread with the same Runnable.
						run = false;
					}
				}
			}
		});
		receiveThread = new ReceiveThread(receiver = new Runnable() {
			public void run() {
				
				// Counts replies in a row that found no waiting caller; a reply that finds its
				// caller resets the count.
				int overTimeCount=0;
				while (run) {
					try {
						synchronized (connWaits) {
							if (!isconnected) {
								connWaits.wait();
							}
						}
						byte[] lb = new byte[4]; 
						// readFully either fills all 4 bytes or throws IOException at end of
						// stream, and that exception leads to reconnect below.
						int rb = readFully(lb, 0, 4);

						// The prefix is four ASCII digits giving the whole message length, prefix
						// included; for example "0120" means 116 more bytes follow. A prefix that
						// is not a number throws NumberFormatException, which is logged, and the
						// next pass reads 4 new bytes.
						if (rb == 4) {
							// 将消息接受的长度读出
							int mslenth = Integer.parseInt(new String(lb));
							// 长度如果异常，说明不是一条完整消息
							if (mslenth > 5 && mslenth >= headerLenth + reqLenth) {
								byte[] b = new byte[mslenth];
								
								// The prefix is copied in so the buffer matches the request
								// layout, with the id at offset 62.
								System.arraycopy(lb, 0, b, 0, 4);
								readFully(b, 4, mslenth - 4);
								String respId = new String(b, headerLenth,
										reqLenth);
								// Stored before the waiter is notified, so a caller that wakes up,
								// or one that checks rss before waiting, finds the reply.
								rss.put(respId, b);
								Object o1 = waits.get(respId);
								if (o1 != null) {
									//收到应答，重置连续超时计数器
									overTimeCount=0;
									synchronized (o1) {
										o1.notify();
									}
								} else {
									// No caller is waiting, so the reply is dropped at once and
									// rss does not grow.
									rss.remove(respId);
									log.error("目标调用已经超时返回，start="
											+ "，respId=" + respId);
									overTimeCount++;
									log.error("socket连续操作超时次数："+overTimeCount);
									// With OVER_TIME_NUM at 3, the fourth unmatched reply in a row
									// triggers reconnect. If reconnect returns false, for example
									// within 3 seconds of its last attempt, the count keeps rising
									// and each further unmatched reply tries again.
									if(overTimeCount>OVER_TIME_NUM){
										log.error("socket连续多次操作超时，重新连接！");
										boolean ibre = reconnect();
										if(ibre){
											overTimeCount = 0;
										}
									}
								}
							} else {
								// A length below 88 is only logged at debug level; the next pass
								// reads the following 4 bytes as a new prefix.
								if (log.isDebugEnabled()) {
									log.debug("mslenth error ---" + lb[0] + ","
											+ lb[1] + "," + lb[2] + "," + lb[3]);

								}
							}
						} else {
							//未读到长度，等待发送线程通知或最多1秒后再读
							synchronized (readWait) {
								readWait.wait(1000);
							}
						}
					} catch (EOFException e) {
					} catch (IOException e) {
						log.error("socket操作异常，重新连接：", e);
						// Any I/O failure, including end of stream reported by readFully, goes
						// through reconnect.
						reconnect();
					} catch (InterruptedException e) {
						log.error("接受线程受到中断信号：", e);
						run = false;
					} catch (NumberFormatException e) {
						log.error("接受消息头长度格式错误：", e);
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
		// Restarts only threads that have died; a thread still alive carries on with run now true
		// again.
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
		// Also runs on every call with isFirst true. Because reconnect refuses calls within
		// DENY_RECONNECT_TIME of its last attempt, frequent calls here do not reopen the socket
		// each time.
		if(socket == null || !socket.isConnected() ||!isconnected || isFirst){
			reconnect();
		}
	}

	/**
	 * 发送消息并同步等待应答，最多等待timeOut毫秒。
	 * 
	 * @param req
	 *            需要发送的报文
	 * @param timeOut
	 *            发送完成之后等待应答的超时时间(毫秒)。
	 * @return Object 应答报文；发送队列已满时返回错误信息
	 * @throws PosonException
	 *             等待应答时被中断
	 */
	public Object sendMsg(byte[] req, int timeOut) throws PosonException {
		// The id is decoded with the platform default charset from bytes 62 to 87, so req must be
		// at least 88 bytes long, or the String constructor throws IndexOutOfBoundsException.
		String reqId = new String(req, headerLenth, reqLenth);
		try {
			checkRunning(false);
			// A fresh Long serves only as this call's private monitor. It is registered before the
			// request is queued so the receiver can find it even when the reply comes back at
			// once.
			Object o = new Long(System.currentTimeMillis());
			waits.put(reqId, o);
			// offer does not block. With 30 requests already queued, the call returns this error
			// String instead of reply bytes, so callers have to check the type of the result.
			if(!sendqueue.offer(req)){
				 String rs = "发送队列已满，本次请求被拒绝！reqId="+reqId;
					log.error(rs);
					return rs ;
			}
			synchronized (o) {
				// Checked under the lock because the receiver stores the reply before it takes
				// this lock to notify. A reply that came first is seen here; one that comes later
				// notifies only after wait has released the lock.
				if (rss.get(reqId) == null) {
					o.wait(timeOut);
				}
			}
			Object rs = rss.get(reqId);
			// Null if timeOut passed with no matching reply; otherwise the whole reply, 4-byte
			// prefix included. A timeOut of 0 waits with no limit, as Object.wait does.
			return rs;
		} catch (InterruptedException e) {
			throw new PosonException("", "调用vc接口超时");
		} finally {
			try {
				// Once the waiter is removed, a reply that arrives late counts as unmatched and
				// adds to the receiver's reconnect count.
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
	public static final SocketBalManager instanse(String sAddress, int sport,
			String laddr, int lport) {
		// The class-level lock makes creation happen once; the arguments of later calls have no
		// effect.
		synchronized (SocketBalManager.class) {
			if (socketManager == null)
				socketManager = new SocketBalManager(sAddress, sport, laddr,
						lport);
		}
		return socketManager;
	}

	/**
	 * 重新连接，保证最多只能一个线程执行重新连接过程。
	 * 
	 * @return boolean 返回处理结果，true，重新连接成功，否则连接失败
	 */
	public synchronized boolean reconnect() {
		// Example: a call 2000 ms after the last attempt returns false without touching the
		// socket, while a call at 3001 ms goes ahead.
		if(System.currentTimeMillis()-lastReconnectTime<=DENY_RECONNECT_TIME){
			return false;
		}
		isconnected = false;
		
		// Makes up to 20 attempts, and each is followed by a 3-second sleep even when it succeeds.
		// Because the method is synchronized, one success holds the lock about 3 seconds and a
		// full failure about 60 seconds plus connect time.
		for (int i = 0; i < MAX_RECONNET_TIMES; i++) {
			if(isconnected){
				break;
			}
			if (socket != null) {
				try {
					socket.close();
				} catch (Throwable e) {
					log.error("", e);
				}
			}
			// Stamped on every attempt, so the refusal window counts from the latest attempt.
			lastReconnectTime = System.currentTimeMillis();
			isconnected = connect();
			try {
				Thread.sleep(DENY_RECONNECT_TIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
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
			// Only sAddress and sport are used; laddr and lport appear only in the log text. The
			// old socket is not closed here, because reconnect closes it before calling connect.
			socket = new Socket(sAddress, sport);
			in = socket.getInputStream();
			out = socket.getOutputStream();
			isconnected = true;
			synchronized (connWaits) {
				connWaits.notifyAll();
			}
		} catch (UnknownHostException e) {
			log.error("连接vc充值接口失败[sAddress=" + sAddress + "],[sport="
					+ sport + "],[laddr" + laddr + "],[lport=" + lport + "]", e);
		} catch (IOException e) {
			log.error("连接vc充值接口失败[sAddress=" + sAddress + "],[sport="
					+ sport + "],[laddr" + laddr + "],[lport=" + lport + "]", e);
		} catch (Throwable e) {
			log.error("连接vc充值接口失败[sAddress=" + sAddress + "],[sport="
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
				log.error("", e);
			}
		}
		// The worker threads leave their loops the next time they check run.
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
	 * Prints "efg", the 3 bytes from offset 4 of "abcdefg". Then writes 137 to data1 with
	 * DataOutputStream and prints its four bytes as 0,0,0,137. Then writes toByte(137) to data2
	 * and reads it back with readInt, which prints 137.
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
		// Big-endian order, with b[0] holding the highest byte. For example, 137 gives
		// {0,0,0,(byte)137}, and the last byte is stored as -119 because Java bytes are signed.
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
		// Decimal text, left-padded with '0' to length bytes: 42 with length 5 gives "00042".
		// Padding goes in front of any sign, so -5 with length 4 gives "00-5". Text as long as
		// length or longer is cut to its first length characters: 123456 with length 4 gives
		// "1234".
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

		// This deprecated getBytes keeps only the low 8 bits of each char, which is exact for the
		// digits and minus sign produced by valueOf.
		s.getBytes(0, length, b, 0);
		return b;
	}

	/**
	 * Returns the same queue object that the sender thread polls.
	 */
	public LinkedBlockingQueue getSendqueue() {
		return sendqueue;
	}

	/**
	 * Loops because a single read may return fewer bytes than requested; blocks until len bytes
	 * arrive and returns len. If the stream ends first it throws IOException, so a partial message
	 * never reaches the caller.
	 */
	private int readFully(byte[] b, int off, int len) throws IOException {
		int n = 0;
		while (n < len) {
			int r = in.read(b, off + n, len - n);
			if (r < 0) {
				throw new IOException("socket输入流已结束");
			}
			n += r;
		}
		return n;
	}

}
