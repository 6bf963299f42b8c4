/*
 * Subtype of IntfException for failures reported by outside systems. Each constructor mirrors one
 * of IntfException's and passes code, message, module id, business info and cause through
 * unchanged. Catching OutSysException therefore covers SoapException and WTCException as well,
 * while IntfException handlers still catch all three. No state or behaviour is added beyond the
 * distinct type.
 */
package com.telsanex.common.exception;

import com.telsanex.common.PosonException;

/**
 * 						
 * 外部系统接口报错封装
 *
 */
public class OutSysException extends IntfException {
	 /**
	  * Fixed explicitly so serialized instances stay readable after the class is recompiled.
	  */
	 private static final long serialVersionUID = -1912967381937448048L;
	 
    public OutSysException(String errorCode, String errorMessage, Throwable cause) {
        super(errorCode, errorMessage, cause);
    }

    public OutSysException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
    public OutSysException(Long curModId, String errorCode, String errorMessage) {
        super(curModId, errorCode, errorMessage);
    }

    public OutSysException(Long curModId, String errorCode, String errorMessage, String bizInfo) {
        super(curModId, errorCode, errorMessage, bizInfo);
    }

    public OutSysException(Long curModId, String errorCode, String errorMessage, String bizInfo, Throwable cause) {
        super(curModId, errorCode, errorMessage, bizInfo, cause);
    }

    public OutSysException(Long curModId, String errorCode, String errorMessage, Throwable cause) {
        super(curModId, errorCode, errorMessage, cause);
    }

    /**
     * Re-raises an existing PosonException tagged with curModId, using IntfException's wrapping
     * constructor.
     */
    public OutSysException(Long curModId, PosonException e) {
        super(curModId, e);
    }
    
}
