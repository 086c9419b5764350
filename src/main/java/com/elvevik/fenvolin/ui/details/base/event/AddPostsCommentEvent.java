package com.elvevik.fenvolin.ui.details.base.event;

/**
 * A comment on the post itself (no reply target) was asked for; infoId is the post's id.
 */
public class AddPostsCommentEvent extends InfoEvent {

    public AddPostsCommentEvent(long infoId) {
        super(infoId);
    }
}
