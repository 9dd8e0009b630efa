/*
 * Returns the MD5 hex digest of a string's UTF-8 bytes, or null on error.
 */
package com.alveno.jmeter;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {
	//MD5，32位小写
	public static final String MD5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			// Zero padding keeps leading zero bytes in all 32 digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
