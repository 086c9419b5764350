/*
 * Abstract read-only contract for one collected entry: a long infoId, an int type, and nullable
 * title, image URL and description, exposed as an IModel.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

public abstract class CollectionItem implements IModel {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public abstract long infoId();

    public abstract int type();

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String imgUrl();

    @Nullable
    public abstract String desc();
}
