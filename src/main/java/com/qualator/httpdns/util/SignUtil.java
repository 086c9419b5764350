package com.qualator.httpdns.util;

import java.security.MessageDigest;

/**
 * Signature of the HTTP DNS request and reply headers: MD5 of the text, in hex.
 */
public class SignUtil {
	public static String sign(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
