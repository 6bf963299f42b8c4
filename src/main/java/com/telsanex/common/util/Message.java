/*
 * Carries the outcome of an operation. By default it is not an error and its code is successful
 * (0). setErrorMessage sets the text and code and raises the error flag all at once; the
 * one-argument variant uses failure (-1).
 */
package com.telsanex.common.util;

public class Message{
	public final static int successful=0;
	public final static int failure=-1;
	public static final boolean errorCode = false;
	private boolean error=errorCode;
	private int messageCode = successful;
	private String message;

	/**
	 * Always sets error to true, even when the code passed is successful.
	 */
	public  void setErrorMessage(String message,int error){
		this.message =message;
		this.messageCode = error;
		this.error=true;
	}
	
	public  void setsetErrorMessage(String message){
		setErrorMessage(message,failure);
	}
	
	public  void setError(boolean error){

		this.error=error;
	}
	public  void setMessageCode(int messageCode){

		this.messageCode=messageCode;
	}
	public  void setMessage(String message){

		this.message=message;
	}
	
	public  Message(){
		
	}

	public boolean isError() {
		return error;
	}
	public int getMessageCode() {
		return messageCode;
	}

	public String getMessage() {
		return message;
	}
}
