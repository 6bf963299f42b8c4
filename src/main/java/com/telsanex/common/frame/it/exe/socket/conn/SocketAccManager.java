/*
 * Multiplexes blocking request/response calls over one TCP socket using two daemon threads.
 * sendMsg registers a monitor under the request id, queues the bytes and waits up to timeOut ms.
 * The sender thread writes queued frames. The receiver reads a four-digit length prefix and the
 * rest of the frame, files it in rss under the same id and notifies the waiting caller. Both
 * threads wait on connWaits until connect() succeeds. reconnect() is throttled and retried, and
 * instanse() hands out one shared instance.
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

/**
 * vc 系统的充值接口封装封装
 *
 */
public class SocketAccManager {
	public static Logger log=Logger.getLogger("com.telsanex.common.frame.it.exe.socket.conn.SocketManager");
	private static SocketAccManager socketManager;
	private boolean run=true;/**线程运行标志*/
	private Object connWaits=new Object();//连接建立等待标记
	private Object readWait=new Object();//读数据线程等待标记
	/**
	 * The request id is the 26 bytes at offset headerLenth (62) of a frame, so a frame needs at
	 * least 88 bytes to carry an id.
	 */
	static int reqLenth=26;/**请求id长度*/
	static int headerLenth=4+8+8+42;
	static int h1=headerLenth-4; //消息体的长度
	private Socket socket ;/**与服务器的链接*/
	private	Thread sendThread;/**发送线程*/
	private	Thread receiveThread;/**接收线程*/
	private Runnable sender, receiver;/**发送和接收线程的任务，线程死后重启时再用*/
	private boolean isconnected=false;/**连接标志*/
	private String sAddress;/**服务器IP*/
	private int sport;/**服务器端口*/
	private String laddr;/**本地Ip*/
	private int lport;/**本地端口*/
	private InputStream in=null;
	private OutputStream out=null;
	/**请求的等待队列，用于查找写入返回数据的地方*/
	final Map waits=Collections.synchronizedMap(new HashMap());
	final int MAX_WAITS=30;/**发送队列的容量*/
	private final LinkedBlockingQueue sendqueue=new LinkedBlockingQueue(MAX_WAITS);/**请求队列*/
	private Map rss=Collections.synchronizedMap(new HashMap());/**应答队列*/
	final int OVER_TIME_NUM=3;/**3次连续超时后重新登录*/
	final int MAX_RECONNET_TIMES=20;/**尝试重连最大次数*/
	final long DENY_RECONNECT_TIME=3*1000;/**强制3秒间隔，预防资源耗尽*/
	private long lastReconnectTime=0;//上次尝试重连的时间
	/**获取管理者的实例对象*/
	public SocketAccManager(String sAddress,int sport,String laddr,int lport) {
		this.sAddress=sAddress;
		this.sport=sport;
		this.laddr=laddr;
		this.lport=lport;
		// Connects before the threads exist; if this fails, isconnected stays false and both loops
		// park on connWaits until a later connect() calls notifyAll.
		connect();
		sendThread=new SendThread(sender=new Runnable(){public void run() {
			while(run) {
				try {
					// The flag is read while holding connWaits; connect() sets it before notifying
					// under the same lock, so a wake-up is not lost.
					synchronized (connWaits) {
						if(!isconnected){//尚未建立链接
							//断线或第一次启动时会连接超时,此处应该等到链接重建立后才可以去读数据
							connWaits.wait();
						}
					}
					// The timed poll lets the loop recheck run and the connection state at least
					// every 3 seconds while the queue is empty.
					byte[] b=(byte[])sendqueue.poll(3,TimeUnit.SECONDS);//一次读取出
					try{
						if(b!=null) {
							out.write(b);
							out.flush();
							synchronized(readWait) {
								//唤醒读数据线程
								readWait.notify();
							}
						}
					}catch (IOException e) {
						log.error("socket操作异常，重新连接",e);
						//socket断线，重新连接
						reconnect();
					}
				} catch (InterruptedException e1) {
					log.error("",e1);
					run=false;
				}
			}
		}});
		/***接收返回********************************************************************************************/
		receiveThread=new ReceiveThread(receiver=new Runnable(){
			public void run() {
				// Counts consecutive replies whose id had no waiting caller; it is reset when a
				// reply is matched.
				int overTimeCount=0;
				while (run) {//不断读数据，可能说会影响写响应，因此在未收到数据时加上延时等待
					try {
						synchronized (connWaits) {
							if(!isconnected){
								//尚未建立链接
								//断线或第一次启动时会连接超时,此处应该等到链接重建立后才可以去读数据
								connWaits.wait();
							}
						}
						byte[] lb=new byte[4];//消息长度字节
						int rb=readFully(in, lb, 0, 4);//一次读取出
						if(rb==4){// 读取成功，消息头读取成功
			    			// The prefix is four ASCII decimal digits giving the whole frame
			    			// length including themselves, e.g. "0100" means 96 more bytes;
			    			// non-digits raise NumberFormatException, caught below.
			    			int mslenth=Integer.parseInt(new String(lb));
			    			// Lengths of 5 or less are skipped and only logged at debug level.
			    			if(mslenth>5) {
			    				byte[] b=new byte[mslenth];
			    				/**把消息长度拷贝到头*/
			    				System.arraycopy(lb, 0, b, 0, 4);
				    			readFully(in, b, 4, mslenth-4);
				    			// The short frame has already been read in full, so dropping it
				    			// keeps the stream aligned on the next prefix.
				    			if(mslenth<headerLenth+reqLenth) {
				    				log.error("消息长度不足，无法取出消息id，mslenth="+mslenth);
				    				continue;
				    			}
				    			/**找出消息id*/
				    			String respId=new String(b,headerLenth,reqLenth);
				    			// The reply is stored before notify, so the caller sees it in rss
				    			// once it wakes.
				    			rss.put(respId, b);
				    			Object o1=waits.get(respId);//找出相应的等待对象,统一有这个地方移除
								if(o1!=null){//读取的数据正确
									overTimeCount=0;
									synchronized(o1) {
										/**唤醒相应的目标对象*/
										o1.notify();
									}
								}else {
									rss.remove(respId);
									//此情况表示，目标按超时时间已经返回。
									//这样此处己就没有必要读取完这一条，下一条就可以了，不能不让读，下一条和这一条的格式都有可能出错
									log.error("目标调用已经超时返回，start="+"，respId="+respId);
									// On the fourth consecutive unmatched reply a reconnect is
									// tried; the count resets only if reconnect() returns true,
									// and it returns false at once within 3 s of the last attempt.
									overTimeCount++;
									log.error("socket连续操作超时次数："+overTimeCount);
									if(overTimeCount>3) {//3次连续超时，应该是出现异常的情况，主要是服务器的连接出现故障
										log.error("socket连续多次操作超时，重新连接！");
										if(reconnect())
											overTimeCount=0;
									}
								}
			    			}else {
			    				if(log.isDebugEnabled()){
			    					//调试下，防止出错的时候，刷日志
			    					log.debug("mslenth error ---"+lb[0]+","+lb[1]+","+lb[2]+","+lb[3]);
			    				}
			    			}
						}else {
							synchronized(readWait) {
								readWait.wait(1000);
							}
						}
					}
					catch (EOFException e) {}
					catch (IOException e) {
						log.error("socket操作异常，重新连接：",e);
						//socket断线，重新连接
						reconnect();
					} catch (InterruptedException e) {
						log.error("接受线程受到中断信号：",e);
						run=false;
					}
					catch (NumberFormatException e) {
						log.error("接受消息头长度格式错误：",e);
					}
				}
			}
		});
		//线程不需要等待
		sendThread.setDaemon(true);
		sendThread.start();
		receiveThread.setDaemon(true);
		receiveThread.start();
	}
	/**
	 * 运行状态检查和重连
	 *
	 */
	public void checkRunning(boolean isFirst) {
		//线程死了，重启
		if(!run||isFirst) {
			// Dead threads are replaced with new threads running the same Runnables, which share
			// this instance's fields.
			run=true;
			if(!sendThread.isAlive()) {
				sendThread=new SendThread(sender);
				sendThread.setDaemon(true);
				sendThread.start();
			}
			//线程死了，重启
			if(!receiveThread.isAlive()) {
				receiveThread=new ReceiveThread(receiver);
				receiveThread.setDaemon(true);
				receiveThread.start();
			}
		}
		//如果socket未连接，或者连接未成功
		if(socket==null||!socket.isConnected()||!isconnected||isFirst) {
			// reconnect() may return false at once because of its 3-second throttle; callers
			// proceed either way.
			reconnect();
		}
	}
	/**
	 * 发送消息并等待结果
	 * @param req
	 * @param timeOut
	 * @return 有超时的情况，所以会得到空对象。
	 * @throws PosonException
	 */
	public Object sendMsg(byte[] req,int timeOut) throws PosonException {
		// Throws IndexOutOfBoundsException when req is shorter than 88 bytes. Two calls with the
		// same id share the waits and rss entries; the later put replaces the earlier monitor.
		String reqId=new String(req,headerLenth,reqLenth);
		try {
			checkRunning(false);
			/**数据请求对象，其它线程通过此对象等待或唤醒*/
			Object o=new Long(System.currentTimeMillis());
			// Registered before queueing so a fast reply already finds its waiter.
			waits.put(reqId, o);
			// Non-blocking: with 30 requests queued, the error text is returned as the result
			// instead of a byte array.
			if(!sendqueue.offer(req)) {
				String rs="发送队列已满，本次请求被拒绝！reqId="+reqId;
				log.error(rs);
				return rs;
			}
			synchronized(o) {
				// Checked under o's lock because the receiver stores the reply before notifying;
				// either the reply is already seen here or the wait starts before the notify. A
				// timeOut of 0 waits with no limit.
				if(!rss.containsKey(reqId))
					o.wait(timeOut);
			}
			Object rs=rss.get(reqId);
			// Null when the wait timed out with no reply.
			return rs;
		}catch (InterruptedException e) {
			throw new PosonException("","调用vc接口超时");
		}finally {
			//此处做队列删除操作，不考虑信号处理，超时和正常唤醒都会做删除操作
			try{
				// After removal a late reply finds no waiter, so the receiver counts it as a
				// timeout.
				waits.remove(reqId);
			}finally {
				rss.remove(reqId);
			}
		}
	}
	/**获取一个实例
	 * 明确传入参数，可能涉及到负载均衡
	 * @param sAddress
	 * @param sport
	 * @param laddr
	 * @param lport
	 * @return
	 */
	public static final SocketAccManager instanse(String sAddress,int sport,String laddr,int lport) {
		//初始化socket管理
		synchronized(SocketAccManager.class) {
			if(socketManager==null) {
				// Only the first call's address and ports are used; later arguments are ignored.
				socketManager=new SocketAccManager(sAddress,sport,laddr,lport);
			}
		}
		return socketManager;
	}
	/**尝试重连，没有连接上，继续尝试*/
	public synchronized boolean reconnect() {
		//防止频繁的重启，这样可能导致资源耗尽，也没有意义。
		if(System.currentTimeMillis()-lastReconnectTime<=DENY_RECONNECT_TIME) {
			// Returns false without trying when called within 3000 ms of the last attempt.
			return false;
		}
		isconnected=false;
		// Makes up to 20 attempts and sleeps 3 s after each one, even a successful one. A success
		// therefore blocks at least 3 s and total failure about 60 s, all while holding this
		// instance's lock.
		for (int i = 0; i < MAX_RECONNET_TIMES&&!isconnected; i++) {
			if(socket!=null){
				try {
					socket.close();
				}catch (Throwable e) {
					log.error("",e);
				}
			}
			// Stamped on each attempt, so the throttle counts from the latest try.
			lastReconnectTime=System.currentTimeMillis();
			isconnected=connect();
			try {
				Thread.sleep(DENY_RECONNECT_TIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return isconnected;
	}
	/**连接并初始化更新状态*/
	public boolean connect() {
		try {
			isconnected=false;
			// laddr and lport appear only in the log messages below.
			socket=new Socket(sAddress, sport);
			in=socket.getInputStream();
			out=socket.getOutputStream();
			// Set before notifyAll so the woken send and receive loops see the connection as up.
			isconnected=true;
			synchronized (connWaits) {
				connWaits.notifyAll();
			}
		} catch (UnknownHostException e) {
			log.error("连接vc充值接口失败"+"["+"sAddress="+sAddress+"],"+"[sport="+sport+"],"+"[laddr"+laddr+"],"
					+"[lport="+lport+"]",e);
		}catch (IOException e) {
			log.error("连接vc充值接口失败"+"["+"sAddress="+sAddress+"],"+"[sport="+sport+"],"+"[laddr"+laddr+"],"
					+"[lport="+lport+"]",e);
		}catch (Throwable e) {
			log.error("连接vc充值接口失败"+"["+"sAddress="+sAddress+"],"+"[sport="+sport+"],"+"[laddr"+laddr+"],"
					+"[lport="+lport+"]",e);
		}
		return isconnected;
	}
	/**主动关闭链接*/
	public void closed() {
		isconnected=false;
		if(socket!=null){
			try {
				socket.close();
			}catch (Throwable e) {
				log.error("",e);
			}
		}
		// Both loops exit after their current iteration; a later checkRunning(false) sets run
		// again and restarts them.
		run=false;
	}
	public boolean isIsconnected() {
		return isconnected;
	}
	public void setIsconnected(boolean isconnected) {
		this.isconnected = isconnected;
	}
	/**
	 * Writes 137 with DataOutputStream and prints its four raw bytes (0,0,0,137). It then writes
	 * toByte(137) and reads it back with readInt, which shows both byte layouts agree.
	 */
	public static void main(String[] args) {
		String sss="abcdefg";
		// Prints "efg", the three bytes after offset 4.
		System.out.println(new String(sss.getBytes(),"abcd".length(),3));
		System.out.println(42+20);
		DataOutputStream out = null;
		try {
			FileOutputStream os=new FileOutputStream(new File("data1"));
			out = new DataOutputStream(os);
			out.writeInt(137);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if(out!=null)
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		try {
			FileInputStream in=new FileInputStream(new File("data1"));
			System.out.println("in1="+in.read()+","+in.read()+","+in.read()+","+in.read());
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileOutputStream os = null;
		try {
			os=new FileOutputStream(new File("data2"));
			os.write(SocketAccManager.toByte(137));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if(os!=null)
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		DataInputStream in = null;
		try {
			in=new DataInputStream(new FileInputStream(new File("data2")));
			System.out.println("in2="+in.readInt());
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/*****************************************************************/
	  protected static byte[]  toByte(int value)   
	  {    
		// 由高位到低位
		byte[] b=new byte[4];
		// Big-endian, highest byte first, matching DataOutputStream.writeInt; e.g. 137 gives
		// {0,0,0,0x89}.
		b[3] = (byte) (value & 0xFF);    
	    b[2] = (byte) ((value >> 8) & 0xFF);    
	    b[1] = (byte) ((value >> 16) & 0xFF);    
	    b[0] = (byte) ((value >> 24) & 0xFF);    
	    return b;    
	  }  
	  protected static byte[]  toByte(int value,int length)   {
		 // Builds fixed-width decimal text: shorter values are left-padded with '0' (0x30), e.g.
		 // (42,4) gives "0042" and (-5,4) gives "00-5".
		 String s=String.valueOf(value);
		 byte[] b=new byte[length];
		 int ls=s.length();
		 if(ls<length) {
			 int chae=length-ls;//补0个数
			 for (int i = 0; i < chae; i++) {
				b[i]=0x30;
			}
			byte[] real=s.getBytes();
			System.arraycopy(real, 0, b, chae, ls);
			return b;
		 }else {
			 //不用处理不足了，包括如果相同的情况也走这边
			 s.getBytes(0,length,b,0);
			 return b;
		 }
	}
	/**
	 * @return the sendqueue
	 */
	public LinkedBlockingQueue getSendqueue() {
		return sendqueue;
	}
	/**读满指定长度的字节，流结束时抛出异常*/
	private static int readFully(InputStream is, byte[] b, int off, int len) throws IOException {
		int n=0;
		// One read may return fewer bytes than asked, so this loops until len bytes are in. It
		// therefore returns exactly len or throws; a len of 0 returns 0.
		while(n<len) {
			int c=is.read(b, off+n, len-n);
			if(c<0)
				throw new IOException("socket输入流已结束");
			n+=c;
		}
		return n;
	}
}
