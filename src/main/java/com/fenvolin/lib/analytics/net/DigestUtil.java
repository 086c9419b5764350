/*
 * Provides an MD5 hex digest of a string and GZIP compression of a byte array. md5 hashes the
 * string's bytes in the platform default charset and formats the 16-byte digest with toHexChars.
 * gzipCompress streams the input through a GZIPOutputStream into an in-memory array.
 */
package com.fenvolin.lib.analytics.net;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

/**
 * 数字签名工具
 * 
 */
public class DigestUtil {
	private static final char HEX_CHARS[] = {'0', '1', '2', '3', '4', '5',
             '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	/**
	 * 信息摘要算法 MD5，失败时返回原字符串
	 */
	public static String md5(String content) {
		String retStrFormat = "";
		// Null or empty input yields an empty string. If digesting throws, the error is logged and
		// the original content is returned unchanged, because it was stored before the try.
		if (TextUtils.isEmpty(content)) {
			return retStrFormat;
		}else{
			retStrFormat = content;
			try {
				MessageDigest messageDigest = MessageDigest.getInstance("MD5");
				messageDigest.update(content.getBytes());
				retStrFormat = new String(toHexChars(messageDigest
						.digest()));
			} catch (Exception e) {
				AnalysisLogger.error("get md5 error ", e);
			}
			return retStrFormat;
		}
	}
	
	
	private static char[] toHexChars(byte[] data) {
         final int len = data.length;
         // Each byte becomes two lowercase hex characters, high nibble first; for example, byte
         // 0x3F becomes '3','f', so a 16-byte MD5 digest gives 32 characters.
         final char result[] = new char[len << 1];
         int j = 0;
         for(int i = 0; i < len; i++) {
                 result[j++] = HEX_CHARS[(0xF0 & data[i]) >>> 4];
                 result[j++] = HEX_CHARS[0x0F & data[i]];
         }
         
         return result;
 }
	
	public static byte[] gzipCompress(byte[] data) throws Exception {
        byte[] b = null;
        // Null or empty input returns null, not an empty array.
        if(data == null || data.length == 0){
        	return b;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(data));
        byte[] buf = new byte[512];
        try {
                GZIPOutputStream zos = new GZIPOutputStream(bos);
                int len;
                while ((len = in.read(buf)) != -1) {
                        zos.write(buf, 0, len);
                        zos.flush();
                }
                in.close();
                // Closing the GZIP stream writes its trailer, so the bytes are taken from bos only
                // after this call.
                zos.close();
                b = bos.toByteArray();
        }finally{
        	try{
        		bos.close();
        	}catch(Exception e){
        		
        	}
        }
        return b;
	}

}
