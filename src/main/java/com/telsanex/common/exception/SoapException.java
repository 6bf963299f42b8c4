/*
 * OutSysException subtype for SOAP and web service call failures. The constructors mirror those of
 * OutSysException one to one and forward every argument unchanged. The class adds only a set of
 * error code constants, which callers pass as errorCode. Third-party timeouts and unknown
 * third-party failures have their own codes, and so do web service invocation, I/O, generic,
 * configuration parsing and SOAP conversion errors. Because it extends OutSysException, handlers
 * for either parent type also catch it.
 */
package com.telsanex.common.exception;

import com.telsanex.common.PosonException;

/**
 * 						
 * 外部系统接口报错封装
 *
 */
public class SoapException extends OutSysException {
    /**
     * Fixed explicitly so serialized instances remain compatible across recompiles.
     */
    private static final long serialVersionUID = 1306929594989549139L;
    
    public SoapException(String errorCode, String errorMessage, Throwable cause) {
        super(errorCode, errorMessage, cause);
    }

    public SoapException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
    public SoapException(Long curModId, String errorCode, String errorMessage) {
        super(curModId, errorCode, errorMessage);
    }

    public SoapException(Long curModId, String errorCode, String errorMessage, String bizInfo) {
        super(curModId, errorCode, errorMessage, bizInfo);
    }

    public SoapException(Long curModId, String errorCode, String errorMessage, String bizInfo, Throwable cause) {
        super(curModId, errorCode, errorMessage, bizInfo, cause);
    }

    public SoapException(Long curModId, String errorCode, String errorMessage, Throwable cause) {
        super(curModId, errorCode, errorMessage, cause);
    }

    public SoapException(Long curModId, PosonException e) {
        super(curModId, e);
    }
    
    /**
     * Third-party codes: timeout and unknown failure, per the trailing comments.
     */
    public static final String EXCEPTION_163_TIMEOUT = "O00061"; //第三方超时
    public static final String EXCEPTION_163_INVOKE = "O00062"; //未知第三方异常，请联系管理员！
    /**
     * Web service codes used as errorCode for invocation, I/O, general error, configuration
     * parsing and SOAP-to-bean conversion failures.
     */
    public static final String EXCEPTION_WEBSERVICE_INVOKE = "O00063";
    public static final String EXCEPTION_WEBSERVICE_IO = "O00064"; 
    public static final String EXCEPTION_WEBSERVICE_ERROR = "O00065"; 
    public static final String EXCEPTION_WEBSERVICE_CONFIG_PARSER = "O00066";
    public static final String EXCEPTION_SOAP2DYNABEAN = "O00067";

}
