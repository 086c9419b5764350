package com.fenvolin.net.multipart;

import java.util.Random;

/**
 * One random multipart boundary and the lines built from it.
 */
public class BoundaryCreator {
	private static final char[] CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	private final String boundary;

	public BoundaryCreator() {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			sb.append(CHARS[random.nextInt(CHARS.length)]);
		}
		boundary = sb.toString();
	}

	public String getBoundary() {
		return boundary;
	}

	/** "--boundary" and CRLF, opening each part. */
	public byte[] getBoundaryHeader() {
		return ("--" + boundary + "\r\n").getBytes();
	}

	/** "--boundary--" and CRLF, closing the body. */
	public byte[] getClosingBoundary() {
		return ("--" + boundary + "--\r\n").getBytes();
	}
}
