package com.fenvolin.lib.analytics.net;

/**
 * Lower-case hex text of bytes (the inverse of HttpRequester.hexToBytes).
 */
class HexUtil {
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	static String toHexString(byte[] data) {
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			out[i * 2] = DIGITS[(data[i] >> 4) & 0xf];
			out[i * 2 + 1] = DIGITS[data[i] & 0xf];
		}
		return new String(out);
	}
}
