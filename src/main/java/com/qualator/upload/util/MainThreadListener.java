/*
 * Wraps an upload listener and forwards every callback to it on the Android main thread. Each
 * method captures its arguments in a Runnable and posts it through TaskExecutor.executeOnMain. The
 * call therefore returns at once, and the wrapped listener runs later on the main looper, in
 * posting order.
 */
package com.qualator.upload.util;

import com.android.internal.util.Predicate;
import com.qualator.upload.UploadListener;
import com.qualator.upload.model.Status;

public class MainThreadListener<T> implements UploadListener<T> {

    private final UploadListener<T> listener;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public MainThreadListener(UploadListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(final T result) {
        TaskExecutor.executeOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
    }

    @Override
    public void onError(final Status errorStatus, final Throwable throwable) {
        TaskExecutor.executeOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onError(errorStatus, throwable);
            }
        });
    }

    @Override
    public void onProgress(final long uploadedLength, final long totalLength, final boolean isFinish) {
        TaskExecutor.executeOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(uploadedLength, totalLength, isFinish);
            }
        });
    }
}
