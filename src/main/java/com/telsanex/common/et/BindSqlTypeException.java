/*
 * Gives SQL bind-type failures their own catchable type; both constructors pass code, message and
 * optional cause straight to PosonException.
 */
package com.telsanex.common.et;

import com.telsanex.common.PosonException;

public class BindSqlTypeException extends PosonException {

    public BindSqlTypeException(String errorCode, String errorMessage, Throwable cause) {
        super(errorCode, errorMessage, cause);
    }

    public BindSqlTypeException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
