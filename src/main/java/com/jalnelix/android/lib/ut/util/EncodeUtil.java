package com.jalnelix.android.lib.ut.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 (no line breaks) of a UT argument; null or empty text gives "".
 */
public final class EncodeUtil {
    public static String base64Encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
