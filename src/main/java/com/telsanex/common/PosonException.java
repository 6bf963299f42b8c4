/*
 * Defines a checked exception carrying an error code, a message, optional extra info and a chain
 * of module ids joined by "-". Each constructor taking a module id appends it to the chain. The
 * wrapping constructor copies the inner exception's chain first, so nested wrapping builds ids
 * innermost first, for example "12-34". getMessage combines a non-PosonException cause's stack
 * frames, the code with its chain, and the message into one string that ExcetionTools.parserResean
 * can take apart.
 */
package com.telsanex.common;

public class PosonException extends Exception {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Separator placed between the error code and the module chain, and between module ids.
	 */
	private static String DIV_STR ="-";

	protected String errorCode;
	protected String errorMessage;
	
	//异常的原始的異常,不論幾層包裝
	protected Throwable cause; 
	//出现异常的模块ID
	protected Long curModId;
	//模块追溯,"-"分割
	protected String strModId;
	/**
	 * 配置信息,额外信息,String
	 */
	protected String bizInfo;

	public PosonException(String errorCode, String errorMessage,Throwable cause) {
		super(errorMessage,cause);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.cause = cause;
	}

	public PosonException(String errorCode, String errorMessage) {
		super(errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	/**
	 * 功能：返回错误信息，包括错误代码、错误信息以及原始异常的stacktrace。
	 *
	 */
	public String getMessage() {
			   StringBuffer sb = new StringBuffer();
			   // A PosonException cause adds nothing here. Any other cause has its stack frames
			   // listed one per line ahead of the code and message.
			   if(cause!=null&&!(cause instanceof PosonException) ){
				sb.append("原始异常产生原因:\n");
				StackTraceElement[] es = cause.getStackTrace();
				for (int i =0;i<es.length;i++){
					sb.append(es[i]+"\n");
				}
			  }
			 
			  // The code written here is getErrorCodeDtl, so code "E1" with chain "12" appears as
			  // [code=E1-12].
			  sb.append("错误代码: [code=").append(this.getErrorCodeDtl()).append("]")
			  .append(",[message=").append(this.getErrorMessage()).append("]" );
			return sb.toString();
	}

	// Getter/Setter
	public Throwable getCause() {
		return cause;
	}

	public void setCause(Throwable cause) {
		this.cause = cause;
	}

	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * @param errorCode
	 *            the errorCode to set
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage
	 *            the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the bizInfo
	 */
	public String getBizInfo() {
		return bizInfo;
	}

	/**
	 * @param bizInfo
	 *            the bizInfo to set
	 */
	public void setBizInfo(String bizInfo) {
		this.bizInfo = bizInfo;
	}

	public Long getCurModId() {
		return curModId;
	}

	public String getStrModId() {
		return strModId;
	}

	public String getErrorCodeDtl() {
		// Without a chain the bare code is returned. Otherwise code "E1" and chain "12-34" give
		// "E1-12-34", and a null code becomes "null" through String.valueOf.
		if(strModId ==null||"".equals(strModId)){
			
			return errorCode;
		}
		return new StringBuilder(String.valueOf(errorCode)).append(DIV_STR).append(strModId).toString();
	}

	public  static String EXCEPTION_UNKOWN_ERROR = "P00000";

	
	
	/**二次包装
	 * @param bizInfo
	 * @param cause
	 */
	public PosonException(Long curModId,String errorCode, String errorMessage,String bizInfo,
			Throwable cause) {
		super(errorMessage,cause);
		this.curModId =curModId;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.bizInfo = bizInfo;
		this.cause = cause;
		// strModId is still null for a new exception, so the chain starts as curModId alone, or
		// stays null when curModId is null.
		appendModId(curModId);
	}
	
	
	
	/**二次包装
	 * @param bizInfo
	 */
	public PosonException(Long curModId,String errorCode, String errorMessage,String bizInfo) {
		super(errorMessage);
		this.curModId =curModId;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.bizInfo = bizInfo;
		appendModId(curModId);
	}
	
	
	/**二次包装
	 * @param cause
	 */
	public PosonException(Long curModId,String errorCode, String errorMessage,Throwable cause) {
		super(errorMessage,cause);
		this.curModId =curModId;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.cause = cause;
		appendModId(curModId);
	}
	
	
	/**二次包装
	 * @param curModId
	 */
	public PosonException(Long curModId,String errorCode, String errorMessage) {
		super(errorMessage);
		this.curModId =curModId;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	   appendModId(curModId);
	}
	
	/**二次包装
	 * @param curModId
	 * @param e
	 */
	protected PosonException(Long curModId,PosonException e) {
		// Code, message, extra info and chain are copied from e before appending, so wrapping e
		// (chain "12") with module 34 yields "12-34". e becomes the cause, and getMessage
		// therefore lists no stack frames for it.
		super(e.getErrorMessage(),e);
		this.curModId =curModId;
		this.errorCode = e.getErrorCode();
		this.errorMessage = e.getErrorMessage();
		this.bizInfo = e.getBizInfo();
		this.cause = e;
		this.strModId =e.getStrModId();
		appendModId(curModId);

	}

	/**
	 * A null id leaves the chain as it is; a null or empty chain is replaced by the id alone.
	 */
	protected void appendModId(Long curModId) {
		if(curModId !=null){
			if(strModId !=null && !"".equals(strModId)){
				this.strModId =new StringBuilder(strModId).append(DIV_STR).append(curModId.toString()).toString();
			}else{
				this.strModId =curModId.toString();
			}
		}
	}

	/**
	 * @param curModId the curModId to set
	 */
	public void setModId(Long curModId) {
		// Null and non-positive ids are ignored, and repeating the current id changes nothing.
		// With no current id the chain is overwritten with this id, including a chain copied from
		// a wrapped exception. A different id is appended and becomes current, so setModId(5) then
		// setModId(7) gives "5-7".
		if(curModId !=null && curModId >0 ){
			if(this.curModId ==null){
				this.curModId = curModId;
				this.strModId =curModId.toString();
			}else if(!this.curModId.equals(curModId)){
				this.curModId = curModId;
				appendModId(curModId);
			}	
		}		
	}

	
}
