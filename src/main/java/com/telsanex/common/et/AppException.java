package com.telsanex.common.et;

/**
 * <p>Description: 应用级异常</p>
 */

public class AppException extends BaseException{   

    /**
     * 自定义应用级异常
     * @param errId 错误编码
     * @param info 错误信息
     * @param cause 错误原由
     */    
    public AppException(int errId, String info, Throwable cause) {
        // All constructors pass through to BaseException, so errId lookup and message handling
        // work as they do there.
        super(errId, info, cause);
    }   

    /**
     * 自定义应用级异常
     * @param errId 错误编码
     * @param cause 错误原由
     */
    public AppException(int errId, Throwable cause) {
        // Without info, the message comes from the errId table.
        super(errId, cause);
    }   
	
    /**
     * 自定义应用级异常
     * @param errId 错误编码
     * @param info 错误信息
     */
	public AppException(int errId, String info) {
		super(errId, info);
	}
    
	/**
	 * 自定义应用级异常
	 * @param errId 错误编码
	 */
	public AppException(int errId) {
		super(errId);
	}   
}
