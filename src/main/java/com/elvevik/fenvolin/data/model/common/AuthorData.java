/*
 * Holds an author's id, nickname, head image and created time as strings. Each field has a plain
 * getter and setter with no validation, so every field stays null until it is set.
 */
package com.elvevik.fenvolin.data.model.common;

import com.elvevik.fenvolin.model.IModel;

/**
 * The author of a content item or comment.
 */
public class AuthorData implements IModel {
    private String userId;
    private String nickName;
    private String headImage;
    /**
     * Kept as text exactly as received; nothing here parses it into a date.
     */
    private String createdTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
