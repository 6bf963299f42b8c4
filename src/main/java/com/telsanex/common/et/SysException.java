/*
 * BaseException subtype keyed by an int code; constructors without info take the message from
 * BaseException's code table, else its unknown-error text.
 */
package com.telsanex.common.et;

/**
 * <p>Description: 公共的系统异常类</p>
 */

public class SysException extends BaseException{
    
	public SysException(int errId, String info, Throwable cause) {
		super(errId, info, cause);
	}

	public SysException(int errId, Throwable cause) {
		super(errId, cause);
	}

	public SysException(int errId, String info) {
		super(errId, info);
	}

	public SysException(int errId) {
		super(errId);
	}

}
