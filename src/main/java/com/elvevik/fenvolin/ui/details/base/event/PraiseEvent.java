package com.elvevik.fenvolin.ui.details.base.event;

/**
 * A post in a topic's list was praised (praise true) or its praise withdrawn.
 */
public class PraiseEvent {
    private final long postId;
    private final boolean praise;
    private final long topicId;

    public PraiseEvent(long postId, boolean praise, long topicId) {
        this.postId = postId;
        this.praise = praise;
        this.topicId = topicId;
    }

    public long getPostId() {
        return postId;
    }

    public boolean isPraise() {
        return praise;
    }

    public long getTopicId() {
        return topicId;
    }
}
