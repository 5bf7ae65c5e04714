/*
 * MD5 hex digests and RSA public-key encryption of UTF-8 strings.
 */
package com.talvatia.pay.util;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class EncryptUtils {

	/**
	 * UTF-8 字节的 MD5，32 位小写十六进制
	 */
	public static String md5Encrypt(String s) {
		try {
			// %032x pads the unsigned digest to 32 hex digits, so leading zeros are kept; checked
			// exceptions become IllegalStateException.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 用服务器的 RSA 公钥加密，结果 Base64；公钥取自系统属性 fy.rsa.key（X.509 编码的 Base64）
	 */
	public static String rsaEncrypt(String s) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// The key is decoded on each call, and PKCS1 padding limits the input to the modulus
		// length minus 11 bytes, e.g. 245 bytes for a 2048-bit key.
		cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.decode(System.getProperty("fy.rsa.key")))));
		return Base64.encode(cipher.doFinal(s.getBytes("UTF-8")));
	}
}
