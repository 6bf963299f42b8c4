/*
 * OutSysException subtype for failures of WTC interface calls. Its constructors match
 * OutSysException's exactly and forward each argument unchanged, so it adds no state of its own.
 * What it adds is a set of error codes for callers to pass as errorCode. Two pairs separate
 * timeouts from unknown third-party errors, and two more mark a busy connection pool and an
 * interrupted worker thread. Handlers written for OutSysException or IntfException catch it as
 * well.
 */
package com.telsanex.common.exception;

import com.telsanex.common.PosonException;

/**
 * 						
 * WTC接口报错CODE封装
 *
 */
public class WTCException extends OutSysException {
    /**
     * Explicit so serialized instances stay readable after recompiling.
     */
    private static final long serialVersionUID = 2670272861261634202L;
    
    public WTCException(String errorCode, String errorMessage, Throwable cause) {
        super(errorCode, errorMessage, cause);
    }

    public WTCException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
    public WTCException(Long curModId, String errorCode, String errorMessage) {
        super(curModId, errorCode, errorMessage);
    }

    public WTCException(Long curModId, String errorCode, String errorMessage, String bizInfo) {
        super(curModId, errorCode, errorMessage, bizInfo);
    }

    public WTCException(Long curModId, String errorCode, String errorMessage, String bizInfo, Throwable cause) {
        super(curModId, errorCode, errorMessage, bizInfo, cause);
    }

    public WTCException(Long curModId, String errorCode, String errorMessage, Throwable cause) {
        super(curModId, errorCode, errorMessage, cause);
    }

    public WTCException(Long curModId, PosonException e) {
        super(curModId, e);
    }
    
    /**
     * One timeout/unknown-error code pair, with the busy connection pool code after it.
     */
    public static final String EXCEPTION_IBSS_TIMEOUT = "O00151"; //第三方超时
    public static final String EXCEPTION_IBSS_ERROR = "O00152"; //未知第三方异常，请联系管理员！
    public static final String EXCEPTION_IBSS_BUSY = "O00153"; //连接池繁忙
    /**
     * A second timeout/unknown-error code pair, plus a code for an interrupted worker thread.
     */
    public static final String EXCEPTION_SERVICE_TIMEOUT = "O00154"; //第三方超时
    public static final String EXCEPTION_SERVICE_ERROR = "O00155"; //未知第三方异常，请联系管理员！
    public static final String EXCEPTION_SERVICE_INTERRUPT = "O00156"; //工作线程中断

        
    
}
