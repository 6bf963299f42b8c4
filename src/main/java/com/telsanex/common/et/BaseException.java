package com.telsanex.common.et;

import java.util.Properties;

/**
 * <p>Description:系统异常基类，提供异常错误描述打印及解析</p>
 */

public class BaseException extends Exception{

	/**
	 * 错误编码
	 */
	protected int errId;
	/**
	 * 错误信息
	 */
	protected String info;
	/**
	 * 错误原由
	 */
	protected Throwable cause;
	/**
	 * 错误信息表，如果info为空返回该表对应errId值
	 */
	private static Properties infoMap = new Properties();
	
	/**
	 * 构造方法，初始化异常变量
	 * @param errId 错误编码
	 * @param info 错误描述
	 * @param cause 错误原由
	 */
	public BaseException(int errId, String info, Throwable cause) {
		// info and cause also go to Exception, so getMessage and stack traces show them.
		super(info, cause);
		this.errId = errId;
		this.info = info;
		this.cause = cause;   
        // 初始化错误编码信息
        init();   
	}

	/**
	 * 构造方法，初始化异常变量
	 * @param errId 错误编码
	 * @param cause 错误原由
	 */
	public BaseException(int errId, Throwable cause) {
		super(cause);
		this.errId = errId;
		this.cause = cause;
        // info comes from infoMap. A code that is not listed gives "未知错误！".
        this.info = getInfo(errId);
		// 初始化错误编码信息
		init();
	}

	/**
	 * 构造方法，初始化异常变量
	 * @param errId 错误编码
	 * @param info 错误描述
	 */
	public BaseException(int errId, String info) {
		super(info);
		this.errId = errId;
		this.info = info;
		// 初始化错误编码信息
		init();
	}

	/**
	 * 构造方法，初始化异常变量
	 * @param errId 错误编码
	 */
	public BaseException(int errId) {
		// No message is passed to Exception, so getMessage() is null. Use getInfo() or toString().
		this.errId = errId;
        this.info = getInfo(errId);
		// 初始化错误编码信息
		init();
	}

	/**
	 * 获取系统错误编码
	 * @return 错误编码
	 */
	public int getErrId() {
		return errId;
	}

	/**
	 * 返回错误信息
	 * @return 错误信息
	 */
	public String getInfo() {
		// Only an empty info falls back to the table. A null info is returned as null.
		return "".equals(info)?getInfo(errId):info;
	}

	/**
	 * 返回错误编码对应的错误信息
	 * @param errId 错误编码
	 * @return 错误编码对应的错误信息
	 */
	private String getInfo(int errId) {
		return infoMap.getProperty(String.valueOf(errId),"未知错误！");
	}
    
	/**
	 * 初始化错误信息表
	 */
	private synchronized void init() { 
		if (infoMap.isEmpty()) {
			// 错误信息表未加载任何内容
		} 
	}    
	
	/**
	 * 返回异常原由
	 * @return 异常原由
	 */
	public Throwable getCause(){
		// This is null for the constructors that take no cause.
		return cause;
	}
	   
    /**
     * 输出错误编码和描述
     */
	public String toString() {
        return "系统发生异常：异常编码：" + errId + "，异常信息：" + getInfo();
    }
}
