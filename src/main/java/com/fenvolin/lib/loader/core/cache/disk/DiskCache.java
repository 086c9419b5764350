package com.fenvolin.lib.loader.core.cache.disk;

import com.fenvolin.lib.analytics.net.DigestUtil;

import java.io.File;

/**
 * Files kept in one folder, each named by the md5 of its key (an url).
 */
public class DiskCache {
    private final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
    }

    /** Where the file of key is (or will be) kept. */
    public File getFile(String key) {
        return new File(dir, DigestUtil.md5(key));
    }

    /** The kept file of key, null when there is none. */
    public File get(String key) {
        File file = getFile(key);
        return file.exists() ? file : null;
    }

    public boolean remove(String key) {
        return getFile(key).delete();
    }
}
