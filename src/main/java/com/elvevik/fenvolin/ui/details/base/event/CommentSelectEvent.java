/*
 * Event carrying an item id and a selected flag, both fixed at construction. A comment can be
 * attached afterwards through setComment, and getComment returns null until then.
 */
package com.elvevik.fenvolin.ui.details.base.event;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentData;

/**
 * Desc: 评论选中事件
 */

public class CommentSelectEvent extends InfoEvent {

    private boolean selected;
    private DetailsCommentData comment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public CommentSelectEvent(long infoId, boolean isSelected) {
        super(infoId);
        this.selected = isSelected;
    }

    public DetailsCommentData getComment() {
        return comment;
    }

    public void setComment(DetailsCommentData commentData) {
        comment = commentData;
    }

    public boolean isSelected() {
        return selected;
    }
}
