/*
 * Splits a local image into a grid of square regions per power-of-two level, decodes them one at a
 * time on a single worker thread and keeps the bitmaps in an LRU cache bounded by their byte
 * count. setUri opens the image on the worker and reports the size through onRegionDecoded;
 * callers then build keys with getRegionKey, ask decodeRegion for missing ones and read them back
 * with getRegionBitmap. A generation counter, bumped by setUri and onDetach, makes a task queued
 * for an earlier image drop its work, and a pending set keeps one key from being queued twice.
 */
package com.qualator.wdimage.imagelib.view.zoomable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.v4.util.LruCache;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes square regions of a large local image on a background thread, at a power-of-two level
 * (level L: each region covers regionSize << L source pixels, decoded with inSampleSize 2^L), and
 * keeps them in a size-bounded cache. onRegionDecoded is called (on the worker thread) after each
 * region.
 */
public abstract class RegionDecoder {
    private final int regionSize;
    /**
     * Keyed by getRegionKey values; sizeOf makes the limit a byte budget, so a 256 by 256
     * ARGB_8888 region counts as 262144.
     */
    private final LruCache<Integer, Bitmap> cache;
    /**
     * One worker runs every open and decode in submission order, so a decode queued after setUri
     * runs after that open.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Keys queued but not yet finished; guarded by synchronizing on the set itself.
     */
    private final Set<Integer> pending = new HashSet<>();
    private volatile BitmapRegionDecoder decoder;
    private volatile int imageWidth;
    private volatile int imageHeight;
    private volatile int rotation;
    /**
     * Each task compares this with the value captured when it was queued; a mismatch means the
     * image was replaced or detached.
     */
    private volatile int generation;

    public RegionDecoder(int regionSize, int cacheSizeBytes) {
        this.regionSize = Math.max(1, regionSize);
        this.cache = new LruCache<Integer, Bitmap>(Math.max(1, cacheSizeBytes)) {
            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    protected abstract void onRegionDecoded();

    /** Opens a local image (file URI or path); anything else leaves the decoder unavailable. */
    public void setUri(final Uri uri) {
        // Bumping before release makes tasks already queued for the previous image return without
        // work.
        final int gen = ++generation;
        release();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only a file URI or one with no scheme yields a path; any other URI, or null,
                // returns and leaves decoder null.
                String path = uri == null ? null : ("file".equals(uri.getScheme()) || uri.getScheme() == null ? uri.getPath() : null);
                if (path == null || gen != generation) {
                    return;
                }
                try {
                    BitmapRegionDecoder opened = BitmapRegionDecoder.newInstance(path, false);
                    rotation = readRotation(path);
                    imageWidth = opened.getWidth();
                    imageHeight = opened.getHeight();
                    // decoder is written after width, height and rotation, so a caller that reads
                    // it as non-null also reads the new size.
                    decoder = opened;
                    // Tells the owner the size is known and regions can be requested, though no
                    // region is cached yet.
                    onRegionDecoded();
                } catch (Exception e) {
                    decoder = null;
                }
            }
        });
    }

    public boolean isUnavailable() {
        return decoder == null;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getRotation() {
        return rotation;
    }

    /** Source pixels a region covers at the level. */
    public int getRegionSize(int level) {
        return regionSize << level;
    }

    public int getRegionKey(int level, int index) {
        // Level goes in the top 8 bits and the index in the low 24; level 2, index 5 gives
        // 33554437, which decodeRegion splits back with >>> 24 and & 0xFFFFFF.
        return (level << 24) | (index & 0xFFFFFF);
    }

    public Bitmap getRegionBitmap(int key) {
        return cache.get(key);
    }

    public void decodeRegion(final int key) {
        synchronized (pending) {
            // add returns false for a key already queued, so repeated requests for one region
            // queue it once.
            if (decoder == null || !pending.add(key)) {
                return;
            }
        }
        final int gen = generation;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapRegionDecoder current = decoder;
                    if (current == null || gen != generation) {
                        return;
                    }
                    int level = key >>> 24;
                    int index = key & 0xFFFFFF;
                    int size = getRegionSize(level);
                    // Columns are the width rounded up: with width 3000 and size 1024, (3000 +
                    // 1023) / 1024 = 3, so index 5 lies in column 2, row 1, at left 2048 and top
                    // 1024.
                    int columns = (imageWidth + size - 1) / size;
                    int left = (index % columns) * size;
                    int top = (index / columns) * size;
                    // The last column and row are clipped to the image, so in that example the
                    // right edge is 3000, not 3072; an index past the last row yields an empty
                    // rect and returns.
                    Rect rect = new Rect(left, top, Math.min(imageWidth, left + size), Math.min(imageHeight, top + size));
                    if (rect.isEmpty()) {
                        return;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Sampling by 2^level brings a region of regionSize << level source pixels
                    // back to about regionSize pixels per side.
                    options.inSampleSize = 1 << level;
                    Bitmap bitmap = current.decodeRegion(rect, options);
                    // A result that finishes after the image changed is dropped rather than cached
                    // under a key of the new image.
                    if (bitmap != null && gen == generation) {
                        cache.put(key, bitmap);
                        onRegionDecoded();
                    }
                } catch (Exception e) {
                    // the region stays missing and is asked for again on a later draw
                } finally {
                    // Runs on every exit, the early returns included, so the key can be asked for
                    // again.
                    synchronized (pending) {
                        pending.remove(key);
                    }
                }
            }
        });
    }

    public void onAttach() {
    }

    /** Drops the cached regions and closes the image. */
    public void onDetach() {
        generation++;
        release();
    }

    private void release() {
        cache.evictAll();
        BitmapRegionDecoder old = decoder;
        // Nulled before recycle so decodeRegion and isUnavailable stop using the old decoder.
        decoder = null;
        if (old != null) {
            old.recycle();
        }
    }

    /**
     * Maps the EXIF orientation to degrees; mirrored or unknown values and any read failure give
     * 0.
     */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
