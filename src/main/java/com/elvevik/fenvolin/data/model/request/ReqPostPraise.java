/*
 * Request body naming the post to praise by postId, which stays 0 until setPostId is called.
 */
package com.elvevik.fenvolin.data.model.request;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

public class ReqPostPraise implements IModel {
    private long postId;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }
}
