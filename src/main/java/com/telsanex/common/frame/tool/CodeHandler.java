/*
 * Re-decodes a string: encodes it with one charset, then reads those bytes as another.
 */
package com.telsanex.common.frame.tool;

import java.io.UnsupportedEncodingException;

public class CodeHandler {
    public   static final String convertCode(String string,String oldCode,String newCode) throws UnsupportedEncodingException{
    	return new String(string.getBytes(oldCode),newCode);
    }
}
