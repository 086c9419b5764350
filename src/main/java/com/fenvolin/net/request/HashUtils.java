/*
 * Helpers for request bodies: md5 hands the text to DeviceInfo.md5, and gzip compresses a byte
 * array in memory.
 */
package com.fenvolin.net.request;

import com.fenvolin.net.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Digest and compression of request bodies.
 */
class HashUtils {

	static String md5(String data) {
		return DeviceInfo.md5(data);
	}

	static byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(bos);
		gzip.write(data);
		// Closing writes the gzip trailer, so the bytes are taken only afterwards.
		gzip.close();
		return bos.toByteArray();
	}
}
