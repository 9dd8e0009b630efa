/*
 * Encrypts UTF-8 text with AES/ECB/PKCS5 and returns the ciphertext as Base64, using either a
 * built-in key or the caller's key; every error returns null.
 */
package com.alveno.jmeter;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {
	//内置密钥（16位）
	public static final String AES_KEY = "ZhtxToolsAESKey1";

	//AES加密（内置密钥）
	public static String aesEncrypt(String str) {
		return aesEncrypt(AES_KEY, str);
	}

	//AES解密（内置密钥）
	public static String aesDecrypt(String str) {
		return aesDecrypt(AES_KEY, str);
	}

	//AES加密，返回Base64
	public static String aesEncrypt(String aes_KEY, String str) {
		try {
			// Padding rounds the input up to whole 16-byte blocks, so 12 bytes of input give 16
			// bytes of ciphertext and 24 Base64 characters.
			byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, aes_KEY).doFinal(str.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(encrypted);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	//AES解密，传入Base64
	public static String aesDecrypt(String aes_KEY, String str) {
		try {
			// Input that is not valid Base64 throws here, and the method returns null.
			byte[] decrypted = cipher(Cipher.DECRYPT_MODE, aes_KEY).doFinal(Base64.getDecoder().decode(str));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Cipher cipher(int mode, String aes_KEY) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key's UTF-8 bytes must number 16, 24 or 32, or init throws and the caller returns
		// null.
		cipher.init(mode, new SecretKeySpec(aes_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
		return cipher;
	}
}
