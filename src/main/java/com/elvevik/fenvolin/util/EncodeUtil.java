package com.elvevik.fenvolin.util;

import android.util.Base64;

/**
 * Text form of the bytes the safe library encrypts: Base64 without line breaks, so the encrypted
 * request body travels as a plain string.
 */
public class EncodeUtil {

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return data == null ? null : Base64.decode(data, Base64.NO_WRAP);
    }
}
