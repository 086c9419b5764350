package com.elvevik.fenvolin.data.model.request;

import com.elvevik.fenvolin.model.IModel;

/**
 * Praises or cancels the praise of a comment.
 */
public class ReqPraise implements IModel {
    private int commentId;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }
}
