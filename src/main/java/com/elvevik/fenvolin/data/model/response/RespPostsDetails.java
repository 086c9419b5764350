/*
 * Holds one post's details as a plain holder with getters and setters and no checks; ids are
 * longs, counts are ints, and the author reuses RespContentDetails.AuthorDataBean.
 */
package com.elvevik.fenvolin.data.model.response;

import com.elvevik.fenvolin.model.IModel;

import java.util.List;

/**
 * One post: its topic, author, text and pictures, and its praise and comment counts. praiseNum and
 * favour change when the reader praises it.
 */
public class RespPostsDetails implements IModel {
    private long postId;
    private long topicId;
    private String topicTitle;
    private String text;
    /**
     * Null when unset; the setter keeps the given list reference.
     */
    private List<String> pics;
    /**
     * setFavour does not touch this count, so praiseNum and favour must each be set to keep them
     * in step.
     */
    private int praiseNum;
    /**
     * False by default, so a post with no favour value set reads as not praised.
     */
    private boolean favour;
    private int commentNum;
    /**
     * Null until set; its type is shared with RespContentDetails, so a change to that type alters
     * this field too.
     */
    private RespContentDetails.AuthorDataBean authorData;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isFavour() {
        return favour;
    }

    public void setFavour(boolean favour) {
        this.favour = favour;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public RespContentDetails.AuthorDataBean getAuthorData() {
        return authorData;
    }

    public void setAuthorData(RespContentDetails.AuthorDataBean authorData) {
        this.authorData = authorData;
    }
}
