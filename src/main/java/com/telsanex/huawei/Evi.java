/*
 * Holds gateway settings read from a Properties object: host, port, client id, shared secret,
 * login mode, version, reconnect count and timing values. A numeric entry that is missing uses its
 * default, and one that does not parse falls back to the same default, so bad numbers never make
 * the constructor fail. Times configured in seconds are stored in milliseconds.
 */
package com.telsanex.huawei;

import java.util.Properties;

public class Evi {
	private String host;
	private int port;
	private int heartbeat_interval;
	private String clientId;
	private String shared_Secret;
	private int loginMode;
	private int version;

	/**
	 * Example: reconnect_interval "180" becomes 180000 and heartbeat_interval "abc" falls to
	 * 30000. Seconds are multiplied in int arithmetic, so values above 2147483 wrap around.
	 */
	public Evi(Properties props) {
		setHost(props.getProperty("host", "203.0.113.10"));
		try {
			setPort(Integer.parseInt(props.getProperty("port", "8891")));
		} catch (NumberFormatException e) {
			setPort(8891);
		}
		try {
			setReconnect_interval(Integer.parseInt(
					props.getProperty("reconnect_interval", "180")) * 1000);
		} catch (NumberFormatException e) {
			this.setReconnect_interval(180 * 1000);
		}
		try {
			setReconnect_times(Integer.parseInt(props.getProperty(
					"reconnect_times", "3")));
		} catch (NumberFormatException e) {
			this.setReconnect_times(3);
		}
		try {
			setLoginMode(Integer.parseInt(props.getProperty(
					"loginMode", "2")));
		} catch (NumberFormatException e) {
			this.setLoginMode(2);
		}
		try {
			setVersion(Integer.parseInt(props.getProperty(
					"version", "32")));
		} catch (NumberFormatException e) {
			this.setVersion(32);
		}
		try {
			this.setReadTimeOut(Integer.parseInt(props.getProperty(
					"readTimeOut", "15")) * 1000);
		} catch (NumberFormatException e) {
			this.setReadTimeOut(15 * 1000);
		}
		try {
			this.setHeartbeat_interval(Integer.parseInt(props.getProperty(
					"heartbeat_interval", "30")) * 1000);
		} catch (NumberFormatException e) {
			this.setHeartbeat_interval(30 * 1000);
		}
		setClientId(props.getProperty("clientId", "CLIENT_ID"));
		setShared_Secret(props.getProperty("shared_Secret", "SHARED_SECRET"));
	}

	/**
	 * Private, so the read timeout can be set only by the constructor, unlike the other fields.
	 */
	private void setReadTimeOut(int readTimeOut) {
		this.readTimeOut = readTimeOut;
	}
	/**
	 * These initializers run before the constructor body, and the constructor always overwrites
	 * them; reconnect_interval ends up in milliseconds.
	 */
	private int reconnect_interval = 3 * 60;
	private int reconnect_times = 3;
	private int readTimeOut = 15 * 1000;
	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * Milliseconds; ConnManager sleeps this long between connection attempts.
	 */
	public int getReconnect_interval() {
		return reconnect_interval;
	}

	public void setReconnect_interval(int reconnect_interval) {
		this.reconnect_interval = reconnect_interval;
	}

	public int getReconnect_times() {
		return reconnect_times;
	}

	public void setReconnect_times(int reconnect_times) {
		this.reconnect_times = reconnect_times;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public int getLoginMode() {
		return loginMode;
	}

	public void setLoginMode(int loginMode) {
		this.loginMode = loginMode;
	}

	public String getShared_Secret() {
		return shared_Secret;
	}

	public void setShared_Secret(String shared_Secret) {
		this.shared_Secret = shared_Secret;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Milliseconds; used as the socket read timeout and as the reply wait limit in
	 * HuaWeiConnection.send.
	 */
	public int getReadTimeOut() {
		return readTimeOut;
	}

	/**
	 * Milliseconds between active-test messages sent by the heartbeat thread.
	 */
	public int getHeartbeat_interval() {
		return heartbeat_interval;
	}

	public void setHeartbeat_interval(int heartbeat_interval) {
		this.heartbeat_interval = heartbeat_interval;
	}
}
