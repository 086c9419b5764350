package com.elvevik.fenvolin.ui.details.base.event;

/**
 * A post of a topic was deleted on the server.
 */
public class PostsDeleteSuccessEvent {
    private final long topicId;
    private final long postId;

    public PostsDeleteSuccessEvent(long topicId, long postId) {
        this.topicId = topicId;
        this.postId = postId;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getPostId() {
        return postId;
    }
}
