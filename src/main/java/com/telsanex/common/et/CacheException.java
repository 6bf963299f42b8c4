/*
 * A PosonException subtype whose constructors forward code, message and optional cause unchanged,
 * plus a ready-made cache store error code.
 */
package com.telsanex.common.et;

import com.telsanex.common.PosonException;

public class CacheException extends PosonException {
    public static String EXCEPTION_CACHE_STORE_ERROR = "P00106"; //缓存存储UnExit异常

    public CacheException(String errorCode, String errorMessage, Throwable cause) {
        super(errorCode, errorMessage, cause);
    }

    public CacheException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
