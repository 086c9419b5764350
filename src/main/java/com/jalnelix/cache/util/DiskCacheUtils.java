/*
 * Helpers for the disk cache: the app's version code, a cache folder under the app's cache dir,
 * and a shared key generator. The generator hashes any key to lowercase hex MD5, giving a
 * fixed-length name that is usable as a file name.
 */
package com.jalnelix.cache.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.jalnelix.cache.key.KeyGenerator;

import java.io.File;
import java.security.MessageDigest;

/** App version, cache folder and the MD5 key generator of DiskCache. */
public class DiskCacheUtils {
    /**
     * One shared stateless instance, returned to every caller.
     */
    private static final KeyGenerator MD5_KEY_GENERATOR = new KeyGenerator() {
        @Override
        public String generate(String key) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Each digest byte becomes two lowercase hex digits (0x0a becomes "0a"), so 16
                    // MD5 bytes give a 32-character key.
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            } catch (Exception e) {
                // If hashing fails, the key falls back to the decimal hashCode, which can start
                // with a minus sign.
                return String.valueOf(key.hashCode());
            }
        }
    };

    public static KeyGenerator getKeyGenerator() {
        return MD5_KEY_GENERATOR;
    }

    public static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // 1 is used when the version code can't be read.
            return 1;
        }
    }

    /**
     * Creates the folder when it is missing. The File is returned whether or not mkdirs succeeded.
     */
    public static File getCacheDir(Context context, String uniqueName) {
        File dir = new File(context.getCacheDir(), uniqueName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
