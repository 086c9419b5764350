/*
 * Carries a new comment for a content item, where context is the comment text and entityType is
 * passed through as given. The author id is a String while the item id is a long.
 */
package com.elvevik.fenvolin.data.model.request;

import com.elvevik.fenvolin.model.IModel;

/**
 * Adds a comment (context is its text) to a content item, as a reply when replyId is set.
 */
public class ReqAddComment implements IModel {
    private long articleId;
    private String articleAuthorId;
    private String context;
    private int entityType;
    /**
     * replyId is an Integer, so a comment that replies to nothing can leave it null rather than
     * send 0.
     */
    private Integer replyId;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getArticleAuthorId() {
        return articleAuthorId;
    }

    public void setArticleAuthorId(String articleAuthorId) {
        this.articleAuthorId = articleAuthorId;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public Integer getReplyId() {
        return replyId;
    }

    public void setReplyId(Integer replyId) {
        this.replyId = replyId;
    }
}
