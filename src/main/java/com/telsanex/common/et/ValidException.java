/*
 * Separate catchable type for validation failures; both constructors forward code, message and
 * optional cause to PosonException.
 */
package com.telsanex.common.et;

import com.telsanex.common.PosonException;

public class ValidException extends PosonException {
    public ValidException(String errorCode, String errorMessage, Throwable cause) {
        super(errorCode, errorMessage, cause);
    }

    public ValidException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
