/*
 * Keeps Java-serialized objects on disk in a DiskLruCache, looked up by keys from DiskCacheUtils'
 * key generator, behind a single shared instance. init must run before put, get, remove or flush,
 * because it opens the cache in the configured directory, or in a named directory from
 * DiskCacheUtils when that one is missing. Writes go through edit, which drops any old entry and,
 * when maxAge is positive, records the write time. Reads go through getStream, which deletes
 * entries older than maxAge, judging age by the recorded time and falling back to the file's
 * last-modified time.
 */
package com.jalnelix.cache.disk;

import android.content.Context;
import android.util.Log;

import com.jalnelix.cache.CacheConfig;
import com.jalnelix.cache.disk.lru.DiskLruCache;
import com.jalnelix.cache.util.DiskCacheUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘缓存
 */
public class DiskCache {

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile DiskCache instance;

    private Context context;
    private DiskLruCache diskLruCache;
    private CacheConfig config;
    private File cacheDir;

    /**
     * Entry lifetime in milliseconds; 0 turns expiry off.
     */
    private long maxAge = 0;

    /**
     * Maps a cache file to the time in milliseconds it was last written or first read; wrapped so
     * each single get, put and remove is synchronized.
     */
    private final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());

    private DiskCache() {
    }

    /**
     * Returns the same instance on every call; the cache is not usable until init has run on it.
     */
    public static DiskCache getInstance() {
        if (instance == null) {
            synchronized (DiskCache.class) {
                if (instance == null) {
                    instance = new DiskCache();
                }
            }
        }
        return instance;
    }

    /** Whether init has opened the cache. */
    public boolean isOpen() {
        return diskLruCache != null;
    }

    /**
     * 针对用户自定义的配置参数，在此处统一进行参数的配合，容错处理
     */
    public void init(Context context, CacheConfig configuration) throws IOException {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be inited width a null value!");
        }
        if (configuration == null) {
            throw new IllegalArgumentException("Configuration can't be inited width a null value!");
        }

        // Only the application context is kept, since the singleton outlives any single activity.
        this.context = context.getApplicationContext();
        this.config = configuration;
        // The config gives seconds; for example 3600 becomes 3,600,000 ms.
        this.maxAge = config.getMaxAge() * 1000L;

        // A configured directory is used only if it is non-null, exists and is a directory;
        // otherwise the named directory is opened.
        if (config.getCacheDir() == null || !config.getCacheDir().exists() || !config.getCacheDir().isDirectory()) {// 用户未指定自定义缓存磁盘目录
            diskLruCache = openCache(this.context, config.getCacheDirName(), config.getMaxSize());
        } else {
            diskLruCache = openCache(this.context, config.getCacheDir(), config.getMaxSize());
        }
    }

    private DiskLruCache openCache(Context context, File diskCacheDir, long diskCacheSize) throws IOException {
        if (!diskCacheDir.exists() || !diskCacheDir.isDirectory()) {
            throw new IllegalArgumentException(diskCacheDir + " is not a directory or does not exists. ");
        }

        int appVersion = context == null ? 1 : DiskCacheUtils.getAppVersion(context);
        this.cacheDir = diskCacheDir;
        if (context != null) {
            this.context = context;
        }
        // The value count of 1 gives each entry one value at index 0, which newOutputStream(0),
        // getInputStream(0) and the ".0" suffix in getFile rely on.
        return DiskLruCache.open(diskCacheDir, appVersion, 1, diskCacheSize, Integer.MAX_VALUE);
    }

    private DiskLruCache openCache(Context context, String cacheName, long diskCacheSize) throws IOException {
        if (context != null) {
            this.context = context;
        }
        return DiskLruCache.open(DiskCacheUtils.getCacheDir(context, cacheName), DiskCacheUtils.getAppVersion(context), 1, diskCacheSize, Integer.MAX_VALUE);
    }

    public void put(final String key, final Object object) {
        // edit returns null when the entry is busy or cannot be opened, and then nothing is
        // stored.
        DiskLruCache.Editor edit = edit(key);
        if (edit != null) {
            ObjectOutputStream oos = null;
            try {
                OutputStream os = edit.newOutputStream(0);
                oos = new ObjectOutputStream(os);
                oos.writeObject(object);
                oos.flush();

                // Committed only after the serialized object has been flushed, and aborted on any
                // IOException, so a partly written value is not kept.
                edit.commit();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    edit.abort();
                } catch (IOException abortException) {
                    abortException.printStackTrace();
                }
            } finally {
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns null when the entry is missing, expired or cannot be deserialized.
     */
    public Object get(final String key) {
        Object object = null;
        InputStream is = getStream(key);
        if (is == null) {
            return object;
        }

        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(is);
            object = ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the ObjectInputStream also closes the snapshot stream; the else branch
            // covers a failed constructor, where only the raw stream is open.
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }

    public boolean remove(String key) {
        boolean result = false;
        try {
            String generateKye = DiskCacheUtils.getKeyGenerator().generate(key);
            result = diskLruCache.remove(generateKye);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void flush() throws IOException {
        diskLruCache.flush();
    }

    public DiskLruCache.Editor edit(String key) {
        // Any old entry is removed first, and when expiry is on the write time is recorded even
        // though the file may not exist yet, so age is measured from this edit.
        remove(key);
        if (maxAge > 0) {
            touch(key);
        }
        DiskLruCache.Editor edit = null;
        try {
            String generateKey = DiskCacheUtils.getKeyGenerator().generate(key);
            edit = diskLruCache.edit(generateKey);
            if (edit == null) {
                Log.w("WDDiscCache", "the entry spcified key:" + generateKey + " is editing by other . ");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return edit;
    }

    public InputStream getStream(String key) {
        InputStream is = null;
        if (maxAge > 0) {
            File file = getFile(key);
            if (file != null && file.exists()) {
                Long loadingDate = fileTimes.get(file);
                boolean cached;
                if (loadingDate == null) {
                    cached = false;
                    loadingDate = file.lastModified();
                } else {
                    cached = true;
                }

                // For example, maxAge 60000, a recorded time of 100000 and now 170000 give an age
                // of 70000, so the file is deleted and null returned.
                if (System.currentTimeMillis() - loadingDate > maxAge) {
                    file.delete();
                    fileTimes.remove(file);
                    return is;
                }

                if (!cached) {
                    // A first read stores the file's last-modified time, so later reads use the
                    // map instead of the file.
                    fileTimes.put(file, loadingDate);
                }
            }
        }

        try {
            final String valueKey = DiskCacheUtils.getKeyGenerator().generate(key);
            if (valueKey != null) {
                DiskLruCache.Snapshot snapshot = diskLruCache.get(valueKey);
                if (snapshot == null) {
                    Log.e("WDDiscCache", "not find entry , or entry.readable = false");
                } else {
                    is = snapshot.getInputStream(0);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

    public File getFile(String key) {
        // Builds the path of value 0 of the entry, matching the single value each entry holds.
        String valueKey = DiskCacheUtils.getKeyGenerator().generate(key) + ".0";
        File dir = cacheDir;
        // Falls back to the configured directory name when init set no directory or the set one
        // can neither be found nor created.
        if (cacheDir == null || (!cacheDir.exists() && !cacheDir.mkdirs())) {
            dir = DiskCacheUtils.getCacheDir(context, config.getCacheDirName());
        }

        return new File(dir, valueKey);
    }

    private void touch(String key) {
        File file = getFile(key);
        long currentTime = System.currentTimeMillis();
        // Stamps the file and the map with the same time; the map entry is stored even when
        // setLastModified fails on a file that does not exist yet.
        file.setLastModified(currentTime);
        fileTimes.put(file, currentTime);
    }
}
