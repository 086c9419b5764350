package com.elvevik.fenvolin.fragment;

import android.content.Context;

import com.elvevik.fenvolin.daemon.BackgroundExecutor;
import com.jalnelix.cache.CacheConfig;
import com.jalnelix.cache.disk.DiskCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the list a CacheFragment keeps under its cache key off the main thread and hands it to the
 * fragment's onCacheLoaded on the main thread (null when nothing is kept). The lists are kept in
 * the app's DiskCache, one serialized list a key; reads and writes run one after another.
 */
public class CacheLoader {

    protected final CacheFragment fragment;
    protected final Context context;
    private volatile boolean canceled;

    public CacheLoader(CacheFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context.getApplicationContext();
    }

    /** Reads the list of key; the fragment gets it unless cancel() came first. */
    public void load(final String key) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List items = onLoaded(read(context, key));
                BackgroundExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!canceled && fragment.isAdded()) {
                            fragment.onCacheLoaded(items);
                        }
                    }
                });
            }
        });
    }

    public void cancel() {
        canceled = true;
    }

    /** The list as read (null when none is kept), before it goes to the fragment. */
    protected List onLoaded(List items) {
        return items;
    }

    static void save(Context context, final String key, List items) {
        final Context appContext = context.getApplicationContext();
        final ArrayList copy = new ArrayList(items);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                open(appContext).put(key, copy);
            }
        });
    }

    static void clear(Context context, final String key) {
        final Context appContext = context.getApplicationContext();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                open(appContext).remove(key);
            }
        });
    }

    private static List read(Context context, String key) {
        Object value = open(context).get(key);
        return value instanceof List ? (List) value : null;
    }

    /** The app's DiskCache, opened as the program's start opens it where nothing has yet. */
    private static synchronized DiskCache open(Context context) {
        DiskCache cache = DiskCache.getInstance();
        if (!cache.isOpen()) {
            try {
                cache.init(context, CacheConfig.newBuilder().setName("idlLife").setMaxAge(0L).build());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cache;
    }
}
