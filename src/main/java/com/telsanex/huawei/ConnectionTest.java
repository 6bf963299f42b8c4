/*
 * Manual connectivity checks. test1 opens a plain socket with a 2-second read timeout and builds a
 * status text: the success text, or the error message followed by each stack frame ending in a br
 * tag. test runs HuaWeiConnection.init against the same endpoint and closes it. main is empty, so
 * neither runs unless called.
 */
package com.telsanex.huawei;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class ConnectionTest {

	public static void test1() {
		Socket socket = null;
		InputStream in = null;
		OutputStream outs = null;
		StringBuffer sb = null; 
		try {
			socket = new Socket("203.0.113.10", 8891);
			socket.setSoTimeout(2000);
			outs = socket.getOutputStream();
			in = socket.getInputStream();
			sb = new StringBuffer("连接成功");
		} catch (Throwable e) {
			// String.valueOf turns a null exception message into the text "null".
			sb = new StringBuffer(new StringBuilder(String.valueOf(e.getMessage())).append("\n").toString());

			StackTraceElement es[] = e.getStackTrace();
			if (es != null) {
				for (int i = 0; i < es.length; i++){
					sb.append(es[i] + "<br>");
				}
			}
			e.printStackTrace(System.out);
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			try {
				if (outs != null)
					outs.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			try {
				if (socket != null)
					socket.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	public static void test(){
		HuaWeiConnection hc = null;
		int times = 1;
		try {
			hc= new HuaWeiConnection();
			times++;
			hc.init("203.0.113.10", 8891, null, 0, 20000);
		}catch(Throwable e){
			e.printStackTrace(System.out);
		}finally{
			// close also interrupts the connection's heartbeat and reader threads.
			if(hc !=null) hc.close();
		}
	}
	public static void main(String[] args) {
	}
}
