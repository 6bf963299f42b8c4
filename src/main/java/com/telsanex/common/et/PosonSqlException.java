/*
 * Separate catchable type for SQL failures; both constructors hand code, message and optional
 * cause unchanged to PosonException.
 */
package com.telsanex.common.et;

import com.telsanex.common.PosonException;

public class PosonSqlException extends PosonException {
    

    public PosonSqlException(String errorCode, String errorMessage, Throwable cause) {
        super(errorCode, errorMessage, cause);
    }

    public PosonSqlException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
