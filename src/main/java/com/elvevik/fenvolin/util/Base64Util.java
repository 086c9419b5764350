package com.elvevik.fenvolin.util;

import android.util.Base64;

/**
 * Base64 text of bytes (login password, shop logo upload).
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
