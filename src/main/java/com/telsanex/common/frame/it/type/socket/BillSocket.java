/*
 * Puts a fixed text header in front of the string request produced by the web-service parent. The
 * header holds an 8-digit total length, a stream number, a 4-digit message type and a
 * yyyyMMddHHmmss timestamp. The stream number joins the same timestamp, SP_ID, the system id and a
 * 6-digit sequence. The reply is stored whole in the "Message" alias without parsing.
 */
package com.telsanex.common.frame.it.type.socket;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.it.type.ws.WsImpStringForCommon;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util2.CommonUtil;
import com.telsanex.common.util2.StringUtil;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public class BillSocket extends WsImpStringForCommon {

	/**
	 * Shared by all instances; getAndIncrement hands out 11, 12, … safely across threads.
	 */
	private static AtomicInteger count = new AtomicInteger(11);
	
	public static final Logger log = Logger.getLogger(BillSocket.class);

	private static String getId() {
		int i = count.getAndIncrement();
		String str = String.valueOf(i);
		return str;
	}
	
	/**
	 * Left-pads with '0' or keeps the leftmost characters. For example, "1234" with 8 gives
	 * "00001234", and "1000000" with 6 gives "100000".
	 */
	public static String setLength(String str,int length){
		String newstr  = str;
		if(newstr.length()>length){
			newstr= newstr.substring(0,length);
		}else if(newstr.length()<length){
			while(newstr.length()<length){
				newstr = new StringBuilder("0").append(newstr).toString();
			}
			return newstr;
		}
		return newstr;
		
	}
	
	public Object parseParas(DynaBean paras) throws PosonException {
		String dynaBeanString = (String)super.parseParas(paras);
		//报文长度
		String msgLength = String.valueOf(50 + dynaBeanString.getBytes(java.nio.charset.Charset.forName(getExecuter().getAreaCfg("CHARSET_NAME", "UTF-8"))).length);

	
		// The 50 is the header size when SP_ID has two characters: 8 + 14 + 2 + 2 + 6 + 4 + 14. A
		// 494-byte body therefore gives "00000544".
		msgLength = setLength(msgLength, 8);
		//请求时间
		String DateStr = DateUtil.convertDateToString(new Date(),
				"yyyyMMddHHmmss");
		// SP_ID is not trimmed or padded, so any length other than 2 shifts the header away from
		// the 50 counted above.
		String sp = StringUtil.handleNULL(
				getExecuter().getCfg("SP_ID"), "01");
		String sysId = setLength(CommonUtil.getCurrentSysId(),2);
		// Once the counter passes 999999, truncation keeps the leading digits, so the sequence is
		// no longer unique.
		String seq = setLength(getId(),6);
		//报文流水号
		String msgStreamNo = new StringBuilder(String.valueOf(DateStr)).append(sp)
				.append(sysId).append(seq).toString();
		//报文类型
		String msgType = setLength(StringUtil.handleNULL(getExecuter().getCfg(
				"MSG_TYPE"), "1801"),4);
		// The timestamp appears twice: once inside the stream number and again as the request time
		// at the end.
		String header = new StringBuilder(msgLength).append(msgStreamNo).append(
				msgType).append(DateStr).toString();
		return new StringBuilder(header).append(dynaBeanString).toString();
	}

	public DynaBeanPoson parseResult(DynaClass returnDefine, Object result)
			throws PosonException {
		DynaBeanPoson msg = returnDefine.newInstancePoson();
		// The raw result is wrapped as a one-element array; no header is stripped from it.
		msg.setValueByAliasName("Message", new Object[]{result});
		return msg;
	}

	public static void main(String[] args) {
		
		String str = "00000544201207030630070119000011180120120703063007<?xml version=\"1.0\" encoding=\"UTF-8\"?><Message><Service-Context-Id>CustomizeBillPrint.Bill@020.host1.example</Service-Context-Id><Service-Flow-Id>201206201008000000000100-02000-000000001007-v1.0-990000-CustomizeBillPrint.Bill@020</Service-Flow-Id><Auth-Application-Id>4</Auth-Application-Id><Service-Information><Bill-Information><Acc-Nbr>13800000000</Acc-Nbr><Billing-Cycle>201203</Billing-Cycle><Query-Flag>0</Query-Flag><Channel>3</Channel></Bill-Information></Service-Information></Message>";
		System.out.println("0000054520120718503035801000000001801201207185030358".length());
		System.out.println(str.getBytes().length);
		// Prints "00001234".
		System.out.println(setLength("1234", 8));
	}

}
