/*
 * Holds the web.service.soapType values; SimpleWsExcuter gives SOAP_TYPE_GONGHUA its own helper
 * and passes the others through.
 */
package com.telsanex.common.frame.it.exe.ws;

public class SimpleWsConstants {
	public final static String SOAP_TYPE_1="SOAP_TYPE_1";
	public final static String SOAP_TYPE_2="SOAP_TYPE_2";
	
	public final static String SOAP_TYPE_3="SOAP_TYPE_3";
	
	
	public final static String SOAP_TYPE_GONGHUA="SOAP_TYPE_GONGHUA";
}
