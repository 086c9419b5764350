/*
 * Two one-way password transforms that each return a 32-character lowercase hex MD5 string.
 * encryptShiftedPassword Base64-encodes the UTF-8 bytes, shifts each character by its index mod 3,
 * appends "PASSWORD_OFFSET_SALT" and hashes the result. encryptPrefixedPassword hashes
 * "PASSWORD_PREFIX_SALT" followed by the input. Both rely on md5, so the server and client must
 * use the same salts and steps to get matching values.
 */
package com.jalnelix.login.storage;

import android.util.Log;

import com.elvevik.fenvolin.util.Base64Util;
import com.fenvolin.lib.log.LogConfig;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordEncryptor {

    /**
     * 加密密码：base64 后逐位偏移，追加盐值再做 MD5
     */
    public static String encryptShiftedPassword(String source) {
        if (LogConfig.isEnabled()) Log.d("wdLogin: ", "encrypt classic password source");
        // A null password is treated as empty, so the result is the hash of the Base64 of nothing
        // plus the salt.
        if (source == null) {
            source = "";
        }
        byte[] buf;
        try {
            buf = source.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset only if UTF-8 is reported unsupported.
            buf = source.getBytes();
        }
        source = Base64Util.encode(buf);
        if (LogConfig.isEnabled()) Log.d("wdLogin: ", "encrypt classic password base64");
        int length = source.length();
        StringBuilder result = new StringBuilder(length + "PASSWORD_OFFSET_SALT".length());
        for (int i = 0; i < length; i++) {
            char srcChar = source.charAt(i);
            // The shift cycles through 0, 1, 2 by position: "QUJD" (the Base64 of "ABC") becomes
            // Q+0, U+1, J+2, D+0, which is "QVLD".
            char newChar = (char) (srcChar + i % 3);
            result.append(newChar);
        }
        result.append("PASSWORD_OFFSET_SALT");
        source = result.toString();
        if (LogConfig.isEnabled()) Log.d("wdLogin: ", "encrypt classic password offset");
        source = md5(result.toString());
        if (LogConfig.isEnabled()) Log.d("wdLogin: ", "encrypt classic password result");
        return source;
    }

    /**
     * 加密密码：加盐前缀后做 MD5
     */
    public static String encryptPrefixedPassword(String source) {
        // Unlike the shifted variant, this does not map null to an empty string; Java string
        // concatenation turns it into the text "null" before hashing.
        source = md5("PASSWORD_PREFIX_SALT" + source);
        if (LogConfig.isEnabled()) Log.d("wdLogin: ", "encrypt prefixed password result");
        return source;
    }

    /**
     * MD5加密
     * @param input 明文
     */
    public static String md5(String input){
        String md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, unlike the explicit UTF-8 in
            // encryptShiftedPassword, so non-ASCII input depends on the device default.
            md.update(input.getBytes());
            byte[] b = md.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for(int i=0; i<b.length; i++){
                // Masking with 0xFF makes the byte unsigned so toHexString gives at most two
                // digits; a single digit is zero-padded, so byte 0x0A becomes "0a" and the output
                // is always 32 characters.
                int one = b[i] & 0xFF;
                String hex = Integer.toHexString(one);
                if(hex.length() == 1){
                    stringBuffer.append("0");
                }
                stringBuffer.append(hex);
            }
            md5 = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }
}
