/*
 * Receives a Progress snapshot each time ProgressRequestBody passes a chunk of request bytes on to
 * its sink.
 */
package com.qualator.upload.progress;

import com.android.internal.util.Predicate;

public interface ProgressListener {
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onProgress(Progress progress);
}
