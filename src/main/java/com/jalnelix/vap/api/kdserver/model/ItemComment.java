/*
 * Serializable bean for one item comment: its text, author name and time.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;

/**
 * A comment on an item.
 */
public class ItemComment implements Serializable {
    private String content;
    private String userName;
    /**
     * The time is a plain string, and this class neither parses nor formats it.
     */
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
