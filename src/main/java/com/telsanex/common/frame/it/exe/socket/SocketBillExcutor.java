/*
 * Makes one blocking TCP request per call. The argument's toString is sent in the configured
 * charset, and the reply, framed by an 8-byte decimal length header, is read in full and returned
 * as text. IP and PORT must be configured. The charset defaults to UTF-8 and the read timeout to
 * 60000 ms. Unknown-host and IO failures become PosonException O00203.
 */
package com.telsanex.common.frame.it.exe.socket;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.util2.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * Socket客户端接口调用封装。
 *
 */
public class SocketBillExcutor extends AbstractExcuter {

	@Override
	public Object execute(Map inits, Object oriParas) throws PosonException {
		String result = "";
		/** 远程ip */
		String ip=this.getAreaCfg("IP");
		/** 端口号 */
		int port = Integer.parseInt(this.getAreaCfg("PORT"));
		/** 编码*/
		String charsetName=StringUtil.handleNULL(this.getAreaCfg("CHARSET_NAME"), "UTF-8");
		/** 读取超时时间 */
		int timeout = Integer.parseInt(StringUtil.handleNULL(this.getAreaCfg("TIME_OUT"), "60000"));
		Socket socket = null;
		OutputStream out = null;
		InputStream in = null;
		try {
			// 1、创建客户端Socket，指定服务器地址和端口
			socket = new Socket(ip, port);
			socket.setSoTimeout(timeout);
			// 2、获取输出流，向服务器端发送信息
			String request = oriParas.toString();
			out = socket.getOutputStream();// 字节输出流
			out.write(request.getBytes(charsetName));
			out.flush();

			in = socket.getInputStream();// 字节输入流
			//读取报文总长度
			byte[] lengthBytes = new byte[8];
			in.read(lengthBytes);
			// The header counts its own 8 bytes, so a header of 00000150 leaves 142 body bytes to
			// read.
			int contentLength = Integer.parseInt(new String(lengthBytes)) - 8;//减去本身长度
			byte[] content = (byte[]) null;
			byte[] chunk = new byte[contentLength];
			int bytesRead = -1;
			int readCount = 0;
			// Reads until contentLength bytes have arrived or the stream ends, appending each
			// chunk to content. Each next chunk is sized to the bytes still missing, so no read
			// goes past the message.
			while ((bytesRead = in.read(chunk)) != -1) {
				readCount += bytesRead;
				byte[] newContent = new byte[bytesRead];
				if(content != null){
					newContent = new byte[bytesRead + content.length];
					System.arraycopy(content, 0, newContent, 0, content.length);
					System.arraycopy(chunk, 0, newContent, content.length, bytesRead);
				} else {
					System.arraycopy(chunk, 0, newContent, 0, bytesRead);
				}
				content = newContent;
				if(readCount >= contentLength){
					break;
				} else {
					chunk = new byte[contentLength-readCount];
				}
			}
			result = new String(content,charsetName);
			System.out.println(result);
			// The first 42 characters of the decoded reply are dropped. A reply of 42 characters
			// or fewer is returned whole.
			if(result.length()>42){
				result = result.substring(42);
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
			throw new PosonException("O00203","调用接口错误，主机名不能连接：" + ip,e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new PosonException("O00203","调用接口错误，IO异常",e);
		} finally {
			// The streams and the socket are closed separately, so one failed close does not skip
			// the others.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
}
