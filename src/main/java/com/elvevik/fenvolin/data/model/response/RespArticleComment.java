/*
 * Abstract response for article comments: an int total count, a long systemTime, and a nullable
 * list of DetailsCommentData, so an absent list must be handled apart from an empty one.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentData;

import java.util.List;

public abstract class RespArticleComment implements IModel {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public abstract int totalCount();

    public abstract long systemTime();

    @Nullable
    public abstract List<DetailsCommentData> comments();
}
