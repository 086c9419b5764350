/*
 * Picks a directory for the image cache. The app's internal cache dir is used when external
 * storage is not mounted and is removable. Otherwise the external cache dir is used when it exists
 * and more than 100 MB are free. The internal dir is the fallback in every other case and on any
 * exception.
 */
package com.qualator.wdimage.imagelib.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.facebook.common.internal.Preconditions;

import java.io.File;

/**
 * 获取图片缓存目录
 */
public class CacheDirUtils {

    public static File getCacheDir (Context context) {
        // Works on the application context; a null context fails here.
        context = Preconditions.checkNotNull(context).getApplicationContext();

        File cacheDirTemp;
        try {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                cacheDirTemp = context.getCacheDir();
            } else {
                long avalibleSize = getAvailableSpaceMb();
                // A result of -1 from getAvailableSpaceMb, on an old API level or after an error,
                // fails the 100 MB check, so internal storage is chosen.
                if (avalibleSize > 100 && context.getExternalCacheDir() != null) {
                    cacheDirTemp = context.getExternalCacheDir();
                } else {
                    cacheDirTemp = context.getCacheDir();
                }
            }
        } catch (Exception e) {
            cacheDirTemp = context.getCacheDir();
        }
        return cacheDirTemp;
    }

    /**
     * @return 外部存储的可用空间（MB），无法获取时返回-1
     */
    @TargetApi(18)
    public static long getAvailableSpaceMb() {
        long value = -1L;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                File externalDir = Environment.getExternalStorageDirectory();
                if (externalDir == null || !externalDir.exists() || !externalDir.isDirectory()) {
                    return -1;
                }
                StatFs stat = new StatFs(externalDir.getPath());
                long blockSize = stat.getBlockSizeLong();
                long availableBlocks = stat.getAvailableBlocksLong();
                // Free bytes are cut down to whole MB by integer division: 25,000 blocks of 4096
                // bytes is 102,400,000 bytes, which truncates to 97.
                value = availableBlocks * blockSize / 1024 / 1024;
            }
        } catch (Exception ignore) {
        }
        return value;
    }

}
