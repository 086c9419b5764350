/*
 * Abstract response to cancelling a collection, whose only content is the boolean check() result.
 */
package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

/**
 * Describe : 取消收藏响应
 */
public abstract class RespCancelCollection implements IModel{
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public abstract boolean check();
}
