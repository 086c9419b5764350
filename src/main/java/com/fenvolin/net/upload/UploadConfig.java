/*
 * Holds the upload endpoints as mutable static fields; ImageMediaType reads uploadUrl each time it
 * is asked for its name.
 */
package com.fenvolin.net.upload;

import com.android.internal.util.Predicate;

public class UploadConfig {
    public static String uploadUrl = "https://upload.example/img/upload_split";
    public static String fallbackUploadUrl = "https://upload.example/img/upload_split";

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
