/*
 * Adapts OkHttp's DiskLruCache behind the cache package's own type. open creates and initializes
 * the OkHttp cache, and edit, get, remove and flush forward to it. Editor and Snapshot wrap
 * OkHttp's types and turn Okio sinks and sources into plain java.io streams.
 */
package com.jalnelix.cache.disk.lru;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.internal.io.FileSystem;
import okio.Okio;

/**
 * Journaled LRU file cache (one file "key.i" per value), served by OkHttp's DiskLruCache; the entry
 * count limit is not enforced.
 */
public final class DiskLruCache {
    private final okhttp3.internal.cache.DiskLruCache cache;

    private DiskLruCache(okhttp3.internal.cache.DiskLruCache cache) {
        this.cache = cache;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize, int maxFileCount) throws IOException {
        // maxSize is the byte limit OkHttp trims to. valueCount fixes how many values each entry
        // holds, and the stream index passed to Editor and Snapshot must be below it.
        okhttp3.internal.cache.DiskLruCache cache = okhttp3.internal.cache.DiskLruCache.create(FileSystem.SYSTEM, directory, appVersion, valueCount, maxSize);
        // Initializing at once reads or rebuilds the journal now, so I/O errors surface from open
        // instead of from the first read or write.
        cache.initialize();
        return new DiskLruCache(cache);
    }

    public DiskLruCache.Editor edit(String key) throws IOException {
        okhttp3.internal.cache.DiskLruCache.Editor editor = cache.edit(key);
        // OkHttp returns no editor while another edit of the same key is open; that null is passed
        // through to the caller.
        return editor == null ? null : new DiskLruCache.Editor(editor);
    }

    public Snapshot get(String key) throws IOException {
        okhttp3.internal.cache.DiskLruCache.Snapshot snapshot = cache.get(key);
        // Null when no readable entry exists for the key.
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    public boolean remove(String key) throws IOException {
        return cache.remove(key);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    public static final class Editor {
        private final okhttp3.internal.cache.DiskLruCache.Editor editor;

        Editor(okhttp3.internal.cache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream newOutputStream(int index) {
            // The stream is buffered, so the caller must close it before commit(); otherwise
            // buffered bytes may never reach the file.
            return Okio.buffer(editor.newSink(index)).outputStream();
        }

        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }

    public static final class Snapshot {
        private final okhttp3.internal.cache.DiskLruCache.Snapshot snapshot;

        Snapshot(okhttp3.internal.cache.DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public InputStream getInputStream(int index) {
            // Buffered read of one value's file, opened when the snapshot was taken.
            return Okio.buffer(snapshot.getSource(index)).inputStream();
        }
    }
}
