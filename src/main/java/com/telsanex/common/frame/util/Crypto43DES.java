/*
 * Decrypts a Base64 ciphertext with DESede, using a key looked up by name through NameSpaceDefine;
 * every failure is logged and mapped to null.
 */
package com.telsanex.common.frame.util;

import com.telsanex.common.frame.NameSpaceDefine;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.apache.log4j.Logger;

/**
 * 配置中加密口令的3DES解密, 密文为BASE64编码, 密钥取 init.properties 的 Crypto43DES.key
 */
public class Crypto43DES {
	private static final Logger log = Logger.getLogger(Crypto43DES.class);

	public static final String KEY_NAME = "Crypto43DES.key";

	/**
	 * @return 解密后的字符串, 密文为空或解密失败时返回 null
	 */
	public static String decryptToString(String cipherText) {
		if (cipherText == null || cipherText.length() == 0)
			return null;
		try {
			// DESedeKeySpec uses the first 24 bytes of the UTF-8 key and rejects shorter keys;
			// that error also ends in the catch below.
			String key = NameSpaceDefine.getNameDefine(KEY_NAME);
			Cipher cipher = Cipher.getInstance("DESede");
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(
					new DESedeKeySpec(key.getBytes("UTF-8"))));
			// The order is Base64 decode first, then decrypt, then read the plaintext bytes as
			// UTF-8.
			return new String(cipher.doFinal(Crypto4Base64.decode(cipherText)), "UTF-8");
		} catch (Exception e) {
			log.error("3DES解密失败, 检查 " + KEY_NAME + " 和密文", e);
			return null;
		}
	}
}
