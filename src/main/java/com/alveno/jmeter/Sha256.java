/*
 * Returns the SHA-256 hex digest of a string's UTF-8 bytes, or null on error.
 */
package com.alveno.jmeter;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Sha256 {
	//SHA-256，64位小写
	public static String getSHA256(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(str.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the value positive, and %064x restores leading zeros.
			return String.format("%064x", new BigInteger(1, digest));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
