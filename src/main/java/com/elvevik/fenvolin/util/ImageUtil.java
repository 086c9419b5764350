package com.elvevik.fenvolin.util;

/** Image bytes as text for upload (the avatar). */
public class ImageUtil {

    public static String encodeBytes(byte[] data) {
        return Base64Util.encode(data);
    }
}
