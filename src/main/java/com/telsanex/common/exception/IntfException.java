/*
 * Base type for failures at interface boundaries, which OutSysException and its subclasses extend.
 * Constructors forward to PosonException an error code and message, optionally with a cause, a
 * module id (curModId) and business info. The curModId-plus-exception form re-raises an existing
 * PosonException under a module id. Two code constants serve as errorCode values.
 */
package com.telsanex.common.exception;

import com.telsanex.common.PosonException;

public class IntfException extends PosonException {
	private static final long serialVersionUID = -6190554212678131040L;

	public IntfException(String errorCode, String errorMessage, Throwable cause) {
        super(errorCode, errorMessage, cause);
    }

    public IntfException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
    
    public IntfException(Long curModId, String errorCode, String errorMessage) {
        super(curModId, errorCode, errorMessage);
    }

    public IntfException(Long curModId, String errorCode, String errorMessage, String bizInfo) {
        super(curModId, errorCode, errorMessage, bizInfo);
    }

    public IntfException(Long curModId, String errorCode, String errorMessage, String bizInfo, Throwable cause) {
        super(curModId, errorCode, errorMessage, bizInfo, cause);
    }

    public IntfException(Long curModId, String errorCode, String errorMessage, Throwable cause) {
        super(curModId, errorCode, errorMessage, cause);
    }

    /**
     * Wraps an existing PosonException under curModId; which of its fields carry over is decided
     * by PosonException.
     */
    public IntfException(Long curModId, PosonException e) {
        super(curModId, e);
    }
    
    /**
     * Codes passed as errorCode when raising this type; each carries its meaning in the trailing
     * comment.
     */
    public static final String EXCEPTION_COPY_SERVICE = "A00401"; //拷贝参数异常
    public static String EXCEPTION_SOAP_XML_NO_PARSER_JAR = "A00402"; //SOAP XML Parser组件

}
