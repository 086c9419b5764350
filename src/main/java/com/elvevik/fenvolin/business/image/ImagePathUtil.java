package com.elvevik.fenvolin.business.image;

/**
 * Turns a picture path into an address the image view loads: local files become file:// URIs,
 * addresses with a scheme stay as they are.
 */
public class ImagePathUtil {

    public static String parse(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }
}
