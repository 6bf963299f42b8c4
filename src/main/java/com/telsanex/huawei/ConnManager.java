/*
 * Keeps one logged-in gateway connection per thread in a ThreadLocal, and creates, logs in and
 * replaces it on demand. ThreadGet is the entry point. It calls ThreadInit, which gets the
 * thread's connection from currentConn and logs in if needed. currentConn builds a new connection,
 * with retries, when there is none or the old one has ended. A connection still not logged in or
 * already ended is released and one more attempt is made. Host, port, timeout and retry settings
 * all come from SMGPSConfigs. main and test1 send raw text over a plain socket and print the
 * replies.
 */
package com.telsanex.huawei;

import com.huawei.smproxy.util.TypeConvert;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * 连接的管理
 * 
 *
 */
public class ConnManager {
	public static final Logger log = Logger.getLogger(ConnManager.class);
	/**
	 * Holds the calling thread's own HuaWeiConnection, so each thread reuses its connection
	 * without sharing it.
	 */
	static final ThreadLocal hcs = new ThreadLocal();

	/**
	 * Returns a connection that is logged in and not ended, or closes it and throws IOException.
	 * If the first ThreadInit leaves it unusable, it is released so the second ThreadInit builds a
	 * fresh one.
	 */
	public static final HuaWeiConnection ThreadGet() throws IOException {
		ThreadInit();
		HuaWeiConnection conn = (HuaWeiConnection) hcs.get();
		if (!conn.isLogin() || conn.isEnd()) {
			releaseCurrentConn();
		}
		// 释放失效连接后重新获取一次
		conn = ThreadInit();
		if (conn.isLogin() && !conn.isEnd()) {
			return conn;
		}
		releaseCurrentConn();
		throw new IOException("初始化连接失败!");
	}

	public static final HuaWeiConnection ThreadInit() throws IOException {
		HuaWeiConnection hc = currentConn(SMGPSConfigs.getEvi().getHost(),
				SMGPSConfigs.getEvi().getPort(), null, 0, SMGPSConfigs.getEvi().getReadTimeOut());
		// Login sends the login message and waits for the reply; the flag becomes true only on
		// status 0.
		if (!hc.isLogin()) {
			hc.Login();
		}
		return hc;
	}

	/**
	 * Reuses the stored connection unless it is null or ended; otherwise it builds, stores and
	 * returns a new one.
	 */
	public static final HuaWeiConnection currentConn(String host, int port,
			String localHost, int localPort, int readTimeout) throws IOException {
		HuaWeiConnection hc = (HuaWeiConnection) hcs.get();
		if (hc == null || hc.isEnd()) {
			hc = new HuaWeiConnection();
			// With reconnect_times 3: the first attempt raises times to 2, the loop runs while 2 <
			// 3 and makes one more attempt (times 3), then stops, so two attempts in all.
			int times = 1;
			try {
				times++;
				hc.init(host, port, localHost, localPort, readTimeout);
			} catch (Throwable e) {
				// Closing stops the threads and socket of the failed attempt before init runs
				// again on the same object.
				hc.close();
				log.debug("初始化华为短信连接失败：", e);
				while (times < SMGPSConfigs.getEvi().getReconnect_times()) {
					try {
						times++;
						// reconnect_interval is in milliseconds, because Evi multiplies the
						// configured seconds by 1000.
						Thread.currentThread().sleep(
								SMGPSConfigs.getEvi().getReconnect_interval());
						hc.init(host, port, localHost, localPort, readTimeout);
						break;
					} catch (Throwable e1) {
						hc.close();
						log.debug("初始化华为短信连接失败", e1);
					}
				}
			}
			if (log.isInfoEnabled()) {
				log.info(new StringBuilder("创建新的华为短信连接:").append(
						Thread.currentThread().getName()).toString());
			}
			// Stored whether or not an init attempt succeeded; the login and state checks in
			// ThreadInit and ThreadGet decide whether it is used.
			hcs.set(hc);
		}
		return hc;
	}

	/**
	 * Clears the slot first and closes in finally, so the close still runs if clearing throws; an
	 * empty slot is skipped.
	 */
	public static final void releaseCurrentConn() {
		HuaWeiConnection hc = (HuaWeiConnection) hcs.get();
		try {
			hcs.set(null);
		} finally {
			if (hc != null)
				hc.close();
		}
	}

	/**
	 * Opens one socket, calls test1 three times and prints the milliseconds each round took.
	 */
	public static void main(String[] args) {
		int x = 1879048194;
		System.out.println(Locale.getDefault());
		try {
			Socket s1 = new Socket("10.17.37.201", 7002);
			String send = "test";
			long start = System.currentTimeMillis();
			for (int i = 1; i < 4; i++) {
				test1(i, s1, send);
				System.out.println(new StringBuilder(String.valueOf(i))
						.append(" costs =").append(
								System.currentTimeMillis() - start).toString());
				start = System.currentTimeMillis();
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the text's bytes, does a single read of up to 512 bytes and prints them from offset
	 * 0; both streams are closed afterwards, catching only RuntimeException.
	 */
	private static void test1(int i, Socket s1, String send) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new DataInputStream(s1.getInputStream());
			out = s1.getOutputStream();
			out.write(send.getBytes());
			out.flush();
			byte b[] = new byte[512];
			in.read(b);

			System.out.println(new StringBuilder("第").append(i).append("次=")
					.append(TypeConvert.byte2String(b, 0)).toString());
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			try {
				if (out != null)
					out.close();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
