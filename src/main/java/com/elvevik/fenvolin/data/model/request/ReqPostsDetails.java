/*
 * Request body naming the post whose details are wanted; unlike the other post requests it
 * implements no interface.
 */
package com.elvevik.fenvolin.data.model.request;

import com.android.internal.util.Predicate;

public class ReqPostsDetails{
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
