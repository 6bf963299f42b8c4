/*
 * Pulls the text between "[message=" and the next "]" out of an exception string like the one
 * PosonException.getMessage builds. When the input is null or empty, or either marker is missing,
 * it returns the input unchanged. main prints the result for a sample string that grows with each
 * append.
 */
package com.telsanex.common;

public abstract class ExcetionTools {
	
	public final static String parserResean(String exMsg){
		if(exMsg ==null || exMsg.length() ==0)
		{
			return exMsg;
		}
		int c = exMsg.indexOf("[message=");
		if(c<0)return exMsg;
		int c1 = exMsg.indexOf(']', c+1);
		if(c1 <=c)return exMsg;
		
		// 9 is the length of "[message="; for "[code=1],[message=busy]" this returns "busy".
		return exMsg.substring(c+9, c1);
	}

	public static void main(String[] args)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("com.telsanex.common.frame.exception.FuncException: 错误代码: [code=11101001] "
				+ "您可能有在途单尚未处理完毕");
		
		sb.append("m");
		System.out.println(parserResean(sb.toString()));
		
		sb.append("com.telsanex.common.frame.exception.FuncException: "
				+ "错误代码: [code=11101001],[message=您可能有在途单尚未处理完毕,请稍等一段时间后再试！]");
		System.out.println(parserResean(sb.toString()));
		
		sb.append("at com.telsanex.ecss.app.orderspeciality.OrderSpecialityImp.operExecute(OrderSpecialityImp.java:62)");
		System.out.println(parserResean(sb.toString()));
	}


}
