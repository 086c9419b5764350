/*
 * Computes a lowercase hexadecimal MD5 digest of a string, which the push store uses to
 * fingerprint message content.
 */
package com.fenvolin.lib.push;

import android.text.TextUtils;

import com.android.internal.util.Predicate;

import java.security.MessageDigest;

class Md5Util {

    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Returns "" for null or empty input. If the digest throws, the exception is swallowed and the
     * input string is returned unchanged. A successful digest is 16 bytes, which gives 32 hex
     * characters.
     */
    public static String md5(String str) {
        String res = str;
        if(TextUtils.isEmpty(str)){
            res = "";
        }else{
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(str.getBytes());
                res = new String(toHex(messageDigest.digest()));
            } catch (Exception e) {}
        }
        return res;
    }

    /**
     * Each byte becomes two characters, high nibble first. For example, byte 0x3c gives index 3
     * and then index 12, so the output is "3c".
     */
    private static char[] toHex(byte[] data) {
        int nbytes = data.length;
        char[] result = new char[2 * nbytes];
        int j = 0;
        for (int i = 0; i < nbytes; i++) {
            result[j++] = HEX_DIGITS[(data[i] & 0xf0) >>> 4];
            result[j++] = HEX_DIGITS[data[i] & 0x0f];
        }
        return result;
    }
}
