/*
 * Holds the settings a disk cache is built from: a folder name or explicit folder, a size limit
 * and a max age. Values are set on the builder and copied once into an immutable config by
 * build().
 */
package com.jalnelix.cache;

import java.io.File;

/** Settings of DiskCache: folder (a name under the app's cache dir, or a folder), size, max age in seconds. */
public class CacheConfig {
    private final String cacheDirName;
    private final File cacheDir;
    private final long maxSize;
    private final long maxAge;

    private CacheConfig(CacheConfigBuilder builder) {
        this.cacheDirName = builder.name;
        this.cacheDir = builder.cacheDir;
        this.maxSize = builder.maxSize;
        this.maxAge = builder.maxAge;
    }

    public static CacheConfigBuilder newBuilder() {
        return new CacheConfigBuilder();
    }

    public String getCacheDirName() { return cacheDirName; }
    public File getCacheDir() { return cacheDir; }
    public long getMaxSize() { return maxSize; }
    public long getMaxAge() { return maxAge; }

    /**
     * Changing the builder after build() does not affect configs it already produced.
     */
    public static class CacheConfigBuilder {
        /**
         * Default folder name, used unless setName replaces it.
         */
        private String name = "wdcache";
        /**
         * Stays null unless setCacheDir is called.
         */
        private File cacheDir;
        /**
         * Default limit: 10 * 1024 * 1024 = 10,485,760 bytes.
         */
        private long maxSize = 10 * 1024 * 1024;
        private long maxAge = 0;

        public CacheConfigBuilder setName(String name) { this.name = name; return this; }
        public CacheConfigBuilder setCacheDir(File cacheDir) { this.cacheDir = cacheDir; return this; }
        public CacheConfigBuilder setMaxSize(long maxSize) { this.maxSize = maxSize; return this; }
        public CacheConfigBuilder setMaxAge(long maxAge) { this.maxAge = maxAge; return this; }

        public CacheConfig build() {
            return new CacheConfig(this);
        }
    }
}
