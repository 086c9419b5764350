/*
 * Adapts LoginRetryCallback so callers implement only onSuccess and onFailure, which get the
 * parsed result or the error without the VapResponse. The handle methods are final and only
 * forward, so subclasses cannot reach the raw response.
 */
package com.qualator.network.vap.core;

import com.alibaba.fastjson.TypeReference;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.http.VapResponse;

/**
 * 外部接口针对VapResponse不感知的回调简单实现类
 */
public abstract class VapCallback<T> extends LoginRetryCallback<T> {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * The cast picks the Class overload of the parent constructor, since a bare null would also
     * match the TypeReference one.
     */
    public VapCallback() {
        super((Class) null);
    }

    public VapCallback(TypeReference<T> type) {
        super(type);
    }

    @Override
    public final void handleFailure(VapResponse vapResponse, Status error) {
        onFailure(error);
    }

    @Override
    public final void handleSuccess(VapResponse vapResponse, T t) {
        onSuccess(t);
    }

    public abstract void onFailure(Status error);

    public abstract void onSuccess(T t);
}
