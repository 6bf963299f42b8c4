/*
 * Manual test harness for sending SMGP short messages to a gateway. Testorgin and testn build a
 * submit message and send it through a proxy. testmulThread does the same from many threads at
 * once, and test15pool runs a trivial task on a named executor pool. testDirect speaks the
 * protocol over a raw socket: it logs in, waits for the login response, then submits a message and
 * waits for the reply carrying the same sequence id. main runs only testn.
 */
package com.telsanex.huawei;

import com.huawei.smproxy.comm.smgp.SMGPReader;
import com.huawei.smproxy.comm.smgp.message.SMGPLoginMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPLoginRespMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPSubmitMessage;
import com.huawei.smproxy.comm.smgp.message.SMGPSubmitRespMessage;
import com.telsanex.common.PosonException;
import com.telsanex.common.frame.exepool.Callable;
import com.telsanex.common.frame.exepool.Future;
import com.telsanex.common.frame.exepool.PoolExecutors;
import com.telsanex.common.frame.exepool.exception.ExecutionException;
import com.telsanex.common.frame.exepool.exception.TimeoutException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.apache.log4j.Logger;

public class Test {
	Logger log = Logger.getLogger(Test.class);
	public void Testorgin(){		
        Map map = new HashMap();
        map.put("host", "203.0.113.10");
        map.put("port", "8891");
        map.put("clientid", "CLIENT_ID");
        map.put("shared-secret", "SHARED_SECRET");
        map.put("heartbeat-interval", "10");
        map.put("reconnect-interval", "10");
        map.put("heartbeat-noresponseout", "5");
        map.put("transaction-timeout", "10");
        map.put("version", "32");
        map.put("debug", "true");
        // The library proxy takes its whole configuration from this string map of host, port,
        // credentials, timers, protocol version and debug flag.
        com.huawei.smproxy.SMGPSMProxy sp = new  com.huawei.smproxy.SMGPSMProxy(map);
        log.debug(sp);  
        SMGPSubmitMessage smsg= getTestMsg();
        try {
			SMGPMessage sr = sp.send(smsg);	
			log.info("send rs="+sr);
		} catch (IOException e) {
			e.printStackTrace();
		}
        
	}
	
	public void testn(){	
		 SMGPSMProxy sp = new SMGPSMProxy();	
		 try{
	        SMGPSubmitMessage smsg= new SMGPSubmitMessage(6,
					1,
					2,
					"ECSS",
					"00",
					"10",
					"30",
					8,
					"",
					"",
					"10000",
					"",
					new String[] { "13800000000" }, //目的手机号码的数组 				
					"测试的信息哈","");  	        
			  SMGPSubmitRespMessage sr = (SMGPSubmitRespMessage)sp.send(smsg);	
			  // The cast assumes the reply to a submit is a submit response; any other type raises
			  // ClassCastException, which the Throwable handler below logs.
			  sr.getStatus();
			  log.info("send rs="+sr);
		 }catch (Throwable e) {
				log.error("",e);
			}
        
	}
	static int msg=1;
	private SMGPSubmitMessage  getTestMsg(){
		SMGPSubmitMessage smsg= new SMGPSubmitMessage(6,
				1,
				2,
				"ECSS",
				"00",
				"10",
				"30",
				8,
				"",
				"",
				"10000",
				"",
				new String[] { "13800000000" }, //目的手机号码的数组 				
				"测试的信息哈","");
		return  smsg;
	}
	/**
	 * Starts 30 threads, each with its own proxy, and each sends 10 messages one second apart, so
	 * 300 submits in total; the method returns without waiting for them.
	 */
	public void testmulThread(){
		   int i=0;
		while(i<30){
			    Thread t= new Thread(new Runnable(){				
					final Logger log1 = Logger.getLogger("com.telsanex.huawei.Test1");
				public void run() {					
					 SMGPSMProxy sp = new SMGPSMProxy();					 
					for(int i=0;i<10;i++){
						try {
							SMGPSubmitMessage smsg = getTestMsg();							
							 SMGPMessage sr = sp.send(smsg);	
							// Each reply is logged with the thread name and its loop index, while
							// failures go to the class logger instead.
							log1.info("<"+Thread.currentThread().getName()+",order=" + i+">"+ sr);
				        
						} catch (Throwable e) {
							log.error("",e);
						}
						try {
							Thread.currentThread().sleep(1000);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
					
				}},"thread-"+i);
			  t.start();
			    i++;
		}		
	}
	public void testkkk(){
		Cookie ck=new Cookie("","") ;
		ck.setDomain("127.0.0.1:1234");
	}
	public Object test15pool() throws InterruptedException, ExecutionException,
			TimeoutException, PosonException{
			try {
				Future future=PoolExecutors.execute(
							new Callable(){					
								public Object call() throws Exception {
									return "excuter ok";
								}				
								}
							,"hwSMGP");
				// Blocks until the pool has run the callable, so the result is the string that
				// call returns.
				return future.get();
			} catch (PosonException e) {
				throw e;
			}
		
	}
	/**
	 * 直接连接网关,登录后发送一条测试短信
	 */
	public void testDirect() {
		Socket socket = null;
		InputStream in = null;
		OutputStream out = null;
		StringBuffer sb = new StringBuffer();
		int read = 0;
		boolean login = false;
		try {
			socket = new Socket("203.0.113.10", 8891);
			// Each blocking read on the socket stream gives up after 20 seconds.
			socket.setSoTimeout(1000 * 20);
			out = socket.getOutputStream();
			in = socket.getInputStream();
			PosonWriter writer = new PosonWriter(out);
			SMGPReader reader = new SMGPReader(in);
			SMGPMessage loginReq = new SMGPLoginMessage("CLIENT_ID", "SHARED_SECRET",
					3, new Date(), 0x20);
			// Sequence id 1 tags the login request, but the reply is recognised by its type, not
			// by this id.
			loginReq.setSequenceId(1);
			writer.write(loginReq);
			// ---------------------------------------------------------------------------2.读返回
			SMGPMessage rs = null;
			read = 0;
			// Skips unrelated messages: the first read plus at most 10 retries, so at most 11
			// reads. If none of them is a login response, login stays false.
			while (!((rs = (SMGPMessage) reader.read()) // 等待登录返回
					instanceof SMGPLoginRespMessage) && read < 10) {
				read++; // 如果超过10次就退出
			}
			if (rs instanceof SMGPLoginRespMessage) {// 收到登录返回
				// Only status 0 counts as a successful login.
				login = ((SMGPLoginRespMessage) rs).getStatus() == 0;
			}
			read = 0;
			rs = null;
			// ------------------------------3. 如果登录成功,发送短信
			if (login) {
				SMGPSubmitMessage smsg = new SMGPSubmitMessage(
						6,
						1,
						2,
						"ECSS",
						"00",
						"10",
						"30",
						8,
						"",
						"",
						"10000",
						"",
						new String[] { "13800000000" }, // 目的手机号码的数组
						"测试的信息哈", "");
				// A fixed sequence id lets the loop below pick out the reply to this submit among
				// other incoming messages.
				smsg.setSequenceId(6666);
				writer.write(smsg);
				// Allows up to 21 reads, counted as in the login loop; rs ends as the matching
				// reply or as the last message read.
				while ((rs = (SMGPMessage) reader.read()).getSequenceId()
						!= smsg.getSequenceId() && read < 20) { // 等待发送短信完成

					read++;
				}//TODO:此处没有主动退出
				sb.append("发生短信信息结果:"
						+ (rs == null ? "没有返回短信发送结果" : rs.toString()));
			} else {
				sb.append("登录失败"
						+ (rs == null ? "没有返回登录信息" : rs.toString()));
			}
		} catch (Throwable e) {
			// On any failure the report is replaced by the error message and its stack frames,
			// each followed by an HTML line break.
			sb = new StringBuffer(e.getMessage() + "\n<br>.");
			StackTraceElement[] es = e.getStackTrace();
			if (es != null) {
				for (int i = 0; i < es.length; i++) {
					sb.append(es[i] + "\n<br>");
				}
				return;
			}
		} finally {
			// Each close sits in its own try, so a failure closing one resource still lets the
			// others close.
			try {
				if (in != null)
					in.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			try {
				if (out != null)
					out.close();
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
	public static void main(String[] args) {
		Test test = new Test();
		
		test.testn();

	

	}
}
