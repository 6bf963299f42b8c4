/*
 * One SMGP session over a TCP socket, with two background threads started by each init. The
 * heartbeat thread writes an active-test message at the configured interval. The reader thread
 * logs active-test traffic and puts every other message into responses by sequence id, then wakes
 * a waiter on resultWait. send writes under writeWait, then waits on resultWait for its id until
 * the socket read timeout passes. A failure in either thread or in send sets only the end flag;
 * close stops the threads and closes the streams and socket.
 */
package com.telsanex.huawei;

import com.huawei.smproxy.comm.smgp.SMGPReader;
import com.huawei.smproxy.comm.smgp.message.SMGPActiveTestMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPActiveTestRespMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPLoginMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPLoginRespMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPMessage;
import com.telsanex.common.PosonException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class HuaWeiConnection {
	/**
	 * The reader thread ends the connection once more than this many replies sit in responses with
	 * no send call taking them.
	 */
	private static final int MAX_TIME_OUT_SENDS = 10;
	public static  Logger log = Logger.getLogger(HuaWeiConnection.class);
	private String host;
	private int port;
	private Socket socket;
	private InputStream in;
	private OutputStream out;
	/**
	 * Both wrap the socket streams; every write, from send or the heartbeat, happens under
	 * writeWait.
	 */
	PosonWriter writer;
	SMGPReader reader;

	private boolean end = false;
	private boolean login = false;
	/**
	 * Sequence ids start at 100 and grow by one; send takes the id inside writeWait, so it is
	 * assigned in the same order messages are written.
	 */
	private int requestId = 100;
	private Thread HeartbeatIntervalThread;
	private Thread ReadThread;

	/**
	 * Reader notifies and send waits on this monitor when a non-heartbeat reply arrives.
	 */
	private final Object resultWait = new Object();
	private final Object readWait = new Object();
	private final Object writeWait = new Object();
	/**
	 * Replies keyed by sequence id, shared between the reader thread and callers of send.
	 */
	private Map responses = Collections.synchronizedMap(new HashMap());

	/**
	 * Rejects ports outside 1 to 65535 before connecting. readTimeout becomes the socket read
	 * timeout, which send also uses as its wait limit.
	 */
	void init(String host, int port, String localHost, int localPort,int readTimeout)
			throws Exception {
		if (port <= 0 || port > 65535) {
			throw new Exception(
					new StringBuilder("端口号范围必须在 0 ~65535 之间, port:").append(port)
							.toString());
		}
		socket = new Socket(host, port);
		socket.setSoTimeout(readTimeout);

		out = socket.getOutputStream();
		in = socket.getInputStream();

		writer = new PosonWriter(out);
		reader = new SMGPReader(in);

		this.host = host;
		this.port = port;

		// Named "Hert-" plus the creating thread's name; it writes first and then sleeps, so the
		// first active-test goes out at once.
		HeartbeatIntervalThread = new Thread(new Runnable() {
			SMGPActiveTestMessage test = new SMGPActiveTestMessage();

			public void run() {
				while (true) {
					try {
						if (log.isInfoEnabled()) {
							log.info(new StringBuilder().append(
									Thread.currentThread()).append(
									"发送链路检测信息:").append(test).toString());
						}
						synchronized (writeWait) {
							writer.write(test);
						}
						// The interval is read from SMGPSConfigs on every loop, so a reInit
						// changes it without reconnecting.
						Thread.currentThread().sleep(
								SMGPSConfigs.getEvi()
										.getHeartbeat_interval());
					} catch (InterruptedException e) {
						if (log.isInfoEnabled()) {
							log.info(new StringBuilder().append(
									Thread.currentThread()).append("被中断")
									.toString(), e);
						}
						endThisConnection();
						break;
					} catch (Throwable e) {
						endThisConnection();
						if (log.isInfoEnabled()) {
							log.info(new StringBuilder().append(
									Thread.currentThread())
									.append("发送测试信息失败").toString(), e);
						}
						break;
					}
				}
			}
		}, new StringBuilder("Hert-").append(Thread.currentThread().getName())
				.toString());
		HeartbeatIntervalThread.start();

		ReadThread = new Thread(new Runnable() {
			public void run() {
				boolean run = true;
				while (run) {
					// Checked before each read: after a reply brings the map to 11 unclaimed
					// entries, the next loop ends the thread.
					if (responses.size() > MAX_TIME_OUT_SENDS) {
						run = false;
						endThisConnection();
						log.info(new StringBuilder().append("超时错误数大于 ")
								.append(MAX_TIME_OUT_SENDS).toString());
						break;
					}
					SMGPMessage resp = null;
					try {
						resp = (SMGPMessage) reader.read();
						if (resp != null) {
							if (resp instanceof SMGPActiveTestMessage) {
								if (log.isInfoEnabled()) {
									log.info(new StringBuilder().append(
											Thread.currentThread())
											.append("接受到网关中心链路检测信息:").append(
													resp).toString());
								}
							} else if (resp instanceof SMGPActiveTestRespMessage) {
								if (log.isInfoEnabled()) {
									log
											.info(new StringBuilder()
													.append(
															Thread
																	.currentThread())
													.append(
															"接受到网关中心接受到服务器端响应的链路监测信息:")
													.append(resp).toString());
								}
							} else {
								// Stored before the notify, so the woken sender finds it; notify
								// wakes one waiter, which re-checks the map for its own id.
								responses.put(new Integer(resp.getSequenceId()),
										resp);
								synchronized (resultWait) {
									if (log.isInfoEnabled()) {
										log.info(new StringBuilder().append(
												"接受到信息: ").append(resp)
												.toString());
									}
									resultWait.notify();
								}
							}
						}
					} catch (Throwable e) {
						run = false;
						endThisConnection();
						log.error("socket读线程错误", e);
						break;
					}
				}
			}
		}) {

		};
		ReadThread.start();
	}

	/**
	 * Builds the login message from the current settings and the current time. A failure in send
	 * reaches the caller as ExceptionInInitializerError, not IOException.
	 */
	public boolean Login() throws IOException {
		SMGPMessage loginReq = new SMGPLoginMessage(SMGPSConfigs
				.getEvi().getClientId(), SMGPSConfigs.getEvi()
				.getShared_Secret(), SMGPSConfigs.getEvi()
				.getLoginMode(), new Date(), SMGPSConfigs.getEvi()
				.getVersion());

		SMGPLoginRespMessage rs = (SMGPLoginRespMessage) send(loginReq);

		if (rs.getStatus() == 0) {
			login = true;
		}
		return login;
	}

	/**
	 * Returns the reply with the request's sequence id. Every failure, including a missing reply,
	 * marks the connection ended and is rethrown wrapped in ExceptionInInitializerError.
	 */
	public SMGPMessage send(SMGPMessage req) throws ExceptionInInitializerError {
		try {
			long start = System.currentTimeMillis();

			synchronized (writeWait) {
				req.setSequenceId(getSequenceId());
				if (log.isInfoEnabled()) {
					log.info(new StringBuilder("发送信息：").append(req).toString());
				}
				writer.write(req);
			}
			
				
			Integer id = new Integer(req.getSequenceId());
			SMGPMessage resp = null;
			synchronized (resultWait) {
				long startTimeOut = System.currentTimeMillis();
				long waits = 0;
				// Example: timeout 15000 and a reply after 4000 ms; the wait is woken, waits
				// becomes about 4000 and the reply is found. An early wakeup waits only for the
				// time left. A timeout of 0 skips the loop entirely.
				int timeOut = socket.getSoTimeout();
				resp = (SMGPMessage) responses.get(id);
				while (resp == null && waits < timeOut) {
					resultWait.wait(timeOut - waits);
					resp = (SMGPMessage) responses.get(id);
					waits = System.currentTimeMillis() - startTimeOut;
				}
				if (resp == null) {
					log.info(new StringBuilder("socket的timeOut时间：").append(
							socket.getSoTimeout()).toString());
					throw new PosonException("", new StringBuilder("返回的消息为空,发送的消息为:").append(req).toString());
				}
				// Removing claimed replies keeps the map size equal to the unclaimed count that
				// the reader thread limits.
				responses.remove(id);
			}
			if (log.isDebugEnabled())
				log.debug(new StringBuilder("返回信息[costs =").append(
						System.currentTimeMillis() - start)
						.append("]:").append(resp).toString());
			return resp;
		} catch (IOException e) {
			endThisConnection();
			throw new ExceptionInInitializerError(e);
		} catch (PosonException e) {
			endThisConnection();
			throw new ExceptionInInitializerError(e);
		} catch (InterruptedException e) {
			endThisConnection();
			throw new ExceptionInInitializerError(e);
		} catch (Throwable e) {
			endThisConnection();
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * The flag is only ever set to true; ConnManager replaces a connection once it is ended.
	 */
	private void endThisConnection() {
		this.end = true;
	}

	public boolean isEnd() {
		return end;
	}

	public boolean isLogin() {
		return login;
	}

	/**
	 * Each step catches its own failure so the later steps still run; it does not set the end
	 * flag.
	 */
	public void close() {
		try {
			if (HeartbeatIntervalThread != null)
				HeartbeatIntervalThread.interrupt();
		} catch (Throwable e) {
		}
		try {
			if (ReadThread != null)
				ReadThread.interrupt();
		} catch (Throwable e) {
		}
		if (in != null) {
			try {
				in.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		if (out != null) {
			try {
				out.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Post-increment: the first call returns 100.
	 */
	public int getSequenceId() {
		return requestId++;
	}
}
