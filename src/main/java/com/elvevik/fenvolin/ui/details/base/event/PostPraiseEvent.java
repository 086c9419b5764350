package com.elvevik.fenvolin.ui.details.base.event;

/**
 * The shown post was praised (praise true) or its praise withdrawn.
 */
public class PostPraiseEvent {
    private final long postId;
    private final boolean praise;

    public PostPraiseEvent(long postId, boolean praise) {
        this.postId = postId;
        this.praise = praise;
    }

    public long getPostId() {
        return postId;
    }

    public boolean isPraise() {
        return praise;
    }
}
