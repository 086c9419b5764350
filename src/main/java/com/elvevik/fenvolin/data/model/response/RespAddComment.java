/*
 * Abstract response to adding a comment, giving the new commentId and an int status, with two
 * named status values: WAIT_FOR_VERIFY at -2 and IS_VERIFY at 0.
 */
package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

/**
 * Describe : 添加评论响应
 */
public abstract class RespAddComment implements IModel{
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public abstract int commentId();

    public abstract int status();

    public final static int WAIT_FOR_VERIFY = -2;
    public final static int IS_VERIFY = 0;
}
