/*
 * Wraps java.util.Base64 MIME encoding and decoding for byte arrays and strings.
 */
package com.telsanex.common.frame.util;

import java.util.Base64;

public class Crypto4Base64
{

    /**
     * BASE64编码方法
     * @param in 要编码的Byte数组
     * @return 编码后的字符串
     */
    public static String encode(byte[] in)
    {
        // Output is split into lines of at most 76 characters, joined by the platform line
        // separator.
        String encoded = Base64.getMimeEncoder(76, System.getProperty("line.separator").getBytes()).encodeToString(in);
        return encoded;
    }

    public static byte[] decode(String in)
    {
        try
        {
            // The MIME decoder skips characters outside the Base64 alphabet, such as those line
            // breaks. Any exception becomes a null return, so callers must check for null.
            return Base64.getMimeDecoder().decode(in);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    public static void main(String[] args)
    {
        String source="1A758B81E389F3221A15ECE919218672CBEBB5F6";
        String encoded=	Crypto4Base64.encode(source.getBytes());
        System.out.println("a1="+encoded);
        byte[] decoded=Crypto4Base64.decode(encoded);
        System.out.println("a2="+new String(decoded));
    }
}
