/*
 * A standalone socket server that answers one client with a fixed response built through the
 * pay_payment service. main loads that service's configuration, accepts a single connection on
 * port 4321, and then loops. In each pass it discards whatever burst of bytes arrived and replies
 * with an output bean filled with constant values, which the service's interface type turns into
 * bytes.
 */
package com.telsanex.common.frame.it.test;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.config.ConfigAllFormDb;
import com.telsanex.common.frame.it.control.util.AbstractService;
import com.telsanex.common.frame.it.control.util.AsFactory;
import com.telsanex.common.util.DateUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class MyserverByte {
	public static void main(String[] args) {
		String asKey = "pay_payment";
		try {
			// A failure here is only printed, and startup continues anyway.
			ConfigAllFormDb.forceConfigFromClass(null,
					new String[]{asKey});

		} catch (Exception e) {

			e.printStackTrace(System.err);
		}
		System.out.println("server ok");
		try {
			ServerSocket server = new ServerSocket(4321);
			Socket socket = server.accept();
			System.out.println("server ok");
			System.out
					.println("************************************************");
			System.out.println("");

			InputStream Is = socket.getInputStream();
			OutputStream Os = socket.getOutputStream();
			BufferedOutputStream bout = new BufferedOutputStream(Os);
			BufferedInputStream bin = new BufferedInputStream(Is); 
			boolean wait = true; 
			int available = 0; 
			byte[] b;
			while (wait) { 
				try { 
					// The first pass prints 0; after that it prints the byte count of the previous
					// request.
					System.out.println("waiting ... from client " + available
							+ " bytes"); 
					// Blocks until the first byte of a request arrives. A result of -1 means the
					// client closed its side, and that ends the loop.
					int first = bin.read();
					if (first < 0) {
						wait = false;
						continue;
					}
					// Counts the first byte plus whatever can be read without blocking, then skips
					// the rest, so the request content is never examined. For example, 1 + 39
					// buffered bytes is logged as 40, and bytes arriving after this point count as
					// a new request.
					available = 1 + bin.available();
					bin.skip(available - 1);
					System.out.println("accept from client " + available + " bytes");
					AbstractService as = AsFactory.Instance().getService(asKey,
							"gddx");
					DynaBeanPoson out = as.getParaMeterBean().getOut()
							.newInstancePoson();
					out.setValueByName("MsgCryptIndex", new Object[] { "0000" });
					out.setValueByName("MsgStreamNo", new Object[] { "000001" });
					out.setValueByName("MsgType", new Object[] { "0111" });
					out.setValueByName("MsgDateTime", new Object[] { DateUtil
							.date_today("yyyyMMddHHmmss") });
					out.setValueByName("AreaNum", new Object[] { "20  " });
					out.setValueByName("retcode",
							new Object[] { "12345678901234567890" });
					out.setValueByName("balance",
							new Object[] { "01" });
					out.setValueByName("param1",
							new Object[] { "\u554a                  " });
					out.setValueByName("param2",
							new Object[] { "                    " });
					out.setValueByName("param3",
							new Object[] { "                    " });

					// The service's interface type turns the bean into the wire bytes, and the
					// cast expects it to return a byte array.
					b = (byte[]) as.getExcuter().getInterfaceType().parseParas(
							out);

					bout.write(b);
					bout.flush(); 
					System.out.println();
					
				} catch (Exception e) {
					
					e.printStackTrace(System.err);
					// I/O errors end the loop. Any other exception is printed, and the server then
					// waits for the next request.
					if (e instanceof IOException) {
						wait = false;
					}
				}

			}

			while (!socket.isConnected()) { 
				bout.close(); 
				bin.close(); 
				Is.close(); 
				Os.close(); 
				socket.close(); 
				socket = null; 
			} 
		} catch (Exception e) { 
			System.out.println("Error:" + e); 
		} 
	}
}
