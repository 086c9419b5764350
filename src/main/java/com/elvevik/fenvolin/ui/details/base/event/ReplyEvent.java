/*
 * Event built from an item id alone. The comment and source label are filled in later through
 * setters and stay null until then. The add-comment holder sets only the source label, so a
 * receiver can get this event with a null comment.
 */
package com.elvevik.fenvolin.ui.details.base.event;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentData;

/**
 * Desc: comment item 区域点击事件
 */

public class ReplyEvent extends InfoEvent {

    private DetailsCommentData comment;
    private String fromSource;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ReplyEvent(long infoId) {
        super(infoId);
    }

    public String getFromSource() {
        return fromSource;
    }

    public void setFromSource(String onlySource) {
        this.fromSource = onlySource;
    }

    public DetailsCommentData getComment() {
        return comment;
    }

    public void setComment(DetailsCommentData replyData) {
        this.comment = replyData;
    }
}
