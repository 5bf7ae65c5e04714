/*
 * Encrypts a UTF-8 string with DES in CBC mode, using the key's bytes as both key and IV, so the
 * key must encode to exactly eight bytes. PKCS5 padding rounds the input up to whole 8-byte
 * blocks: 5 bytes give 8 and 8 bytes give 16.
 */
package com.talvatia.pay.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DESUtils {

	/**
	 * DES/CBC/PKCS5Padding，8 字节的 key 兼作向量，结果 Base64
	 */
	public static String encryptDES(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "DES"),
				new IvParameterSpec(key.getBytes("UTF-8")));
		return Base64.encode(cipher.doFinal(data.getBytes("UTF-8")));
	}
}
