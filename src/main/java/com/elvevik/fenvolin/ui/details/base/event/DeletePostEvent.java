package com.elvevik.fenvolin.ui.details.base.event;

/**
 * The author asked to delete the shown post.
 */
public class DeletePostEvent {
    private final long postId;

    public DeletePostEvent(long postId) {
        this.postId = postId;
    }

    public long getPostId() {
        return postId;
    }
}
