/*
 * Abstract accessors for one activity list entry; every accessor except price() is nullable, and
 * price and stock are boxed Long values. infoId, imgWidth and imgHeight are strings, so numeric
 * use needs parsing first.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

/**
 * Describe : 活动列表子条目
 */
public abstract class RespActivityGetActivitiesDatas implements IModel {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Nullable
    public abstract String imgUrl();

    @Nullable
    public abstract String title();

    public abstract Long price();

    @Nullable
    public abstract Long stock();

    @Nullable
    public abstract String activityTime();

    @Nullable
    public abstract String infoId();

    @Nullable
    public abstract String activityLocation();

    @Nullable
    public abstract String imgWidth();

    @Nullable
    public abstract String imgHeight();
}
