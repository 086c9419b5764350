/*
 * Adapts an IListener to Glide's RequestListener. A failure goes to onError with the model and
 * exception. A success goes to onSuccess with the model, the resource and an Origin mapped from
 * Glide's DataSource. Both methods return false, so Glide still delivers the result to the target
 * as usual.
 */
package com.qualator.lib.imagehunter.glidehunter.wrapper;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.qualator.lib.imagehunter.Origin;
import com.qualator.lib.imagehunter.interfaces.IListener;

/**
 * 根据实际情况将命令模式的监听器的成员变量IListener转换成Glide的监听器RequesetListener
 * @param <R>
 */
public class ListenerWrapper<R> implements RequestListener<R> {
    /**
     * May be null; both callbacks then only return false.
     */
    private IListener listener;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ListenerWrapper(IListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        if (listener != null) {
            // e may be null, as Glide marks the exception Nullable.
            listener.onError(model,e);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        if (listener != null) {
            Origin origin;
            // MEMORY_CACHE maps to MEMORY_CACHE. RESOURCE_DISK_CACHE and DATA_DISK_CACHE map to
            // DISK_CACHE. LOCAL maps to LOCAL. Any other source, such as REMOTE, maps to NETWORK.
            if (DataSource.MEMORY_CACHE == dataSource) {
                origin = Origin.MEMORY_CACHE;
            } else if (DataSource.RESOURCE_DISK_CACHE == dataSource || DataSource.DATA_DISK_CACHE == dataSource) {
                origin = Origin.DISK_CACHE;
            } else if (DataSource.LOCAL == dataSource) {
                origin = Origin.LOCAL;
            } else {
                origin = Origin.NETWORK;
            }
            listener.onSuccess(model, resource, origin);
        }
        return false;
    }
}
