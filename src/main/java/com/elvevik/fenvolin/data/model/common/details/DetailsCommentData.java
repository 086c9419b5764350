/*
 * Holds one comment as a details list item: who wrote it, its text, its praise count and state,
 * and the comment and user it replies to. Every setter stores its value as given, so a caller that
 * changes the praise state has to update the count itself.
 */
package com.elvevik.fenvolin.data.model.common.details;

import com.elvevik.fenvolin.data.model.common.AuthorData;

/**
 * One comment: author, text, praise count and state, and the comment it replies to.
 */
public class DetailsCommentData extends DetailsInfoIdData {
    /**
     * An int id, the same type that ReqPraise.commentId carries.
     */
    private int id;
    private AuthorData author;
    private String content;
    /**
     * favourNum and favourStatus are plain ints with no range checks; nothing here ties one to the
     * other.
     */
    private int favourNum;
    private int favourStatus;
    /**
     * The reply text and replyUser are separate fields, so they must be set together to describe
     * one replied-to comment.
     */
    private String replyCommentContent;
    private AuthorData replyUser;
    /**
     * The relative time text and the creation time are kept side by side; nothing here derives one
     * from the other, so changing one leaves the other as it was.
     */
    private String timeToNow;
    private long gmtCreate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public AuthorData getAuthor() {
        return author;
    }

    public void setAuthor(AuthorData author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public int getFavourStatus() {
        return favourStatus;
    }

    public void setFavourStatus(int favourStatus) {
        this.favourStatus = favourStatus;
    }

    public String getReplyCommentContent() {
        return replyCommentContent;
    }

    public void setReplyCommentContent(String replyCommentContent) {
        this.replyCommentContent = replyCommentContent;
    }

    public AuthorData getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(AuthorData replyUser) {
        this.replyUser = replyUser;
    }

    public String getTimeToNow() {
        return timeToNow;
    }

    public void setTimeToNow(String timeToNow) {
        this.timeToNow = timeToNow;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
