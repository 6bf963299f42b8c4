/*
 * Supplies TLS sockets to commons-httpclient through SecureProtocolSocketFactory, all from one
 * SSLContext that getSSLContext builds on first use and then keeps. Each createSocket variant asks
 * that context's socket factory for a socket. The variant taking HttpConnectionParams connects the
 * socket itself so it can apply the connection timeout, and the variant taking a Socket layers TLS
 * over an already open connection.
 */
package com.telsanex.common.frame.it.exe.https;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * https 连接工厂: 接受对方的任何证书(对方多为自签名证书)
 */
public class MySSLProtocolSocketFactory implements SecureProtocolSocketFactory {
	private SSLContext sslContext;

	/**
	 * Synchronized so that concurrent first calls build the context once; if creation fails,
	 * IOException is thrown, nothing is cached, and the next call tries again.
	 */
	private synchronized SSLContext getSSLContext() throws IOException {
		if (sslContext == null) {
			try {
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, new TrustManager[] { new X509TrustManager() {
					public void checkClientTrusted(X509Certificate[] chain, String authType) {
					}

					public void checkServerTrusted(X509Certificate[] chain, String authType) {
					}

					public X509Certificate[] getAcceptedIssuers() {
						return new X509Certificate[0];
					}
				} }, null);
				sslContext = context;
			} catch (Exception e) {
				throw new IOException("创建SSL连接环境失败：" + e.getMessage(), e);
			}
		}
		return sslContext;
	}

	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
		return getSSLContext().getSocketFactory().createSocket(host, port);
	}

	public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort) throws IOException,
			UnknownHostException {
		return getSSLContext().getSocketFactory().createSocket(host, port, clientHost, clientPort);
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort,
			HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
		int timeout = params == null ? 0 : params.getConnectionTimeout();
		// Zero, or null params, means no connect timeout, so the plain four-argument path is used
		// with no timeout set here.
		if (timeout == 0)
			return createSocket(host, port, localAddress, localPort);
		// An unconnected socket is created, bound to the local address and port, then connected
		// with the timeout in milliseconds; for example, 5000 makes connect give up with an
		// exception after five seconds.
		Socket socket = getSSLContext().getSocketFactory().createSocket();
		socket.bind(new InetSocketAddress(localAddress, localPort));
		socket.connect(new InetSocketAddress(host, port), timeout);
		return socket;
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
			UnknownHostException {
		return getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
