/*
 * Request payload for deleting one theme-discussion reply through deleteThemeComment. It carries
 * the comment id plus the user id and user source, and its setters return this for chaining.
 */
package com.jalnelix.vap.api.commonserver.model;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class ReqDelThemeComment extends BaseRequest implements Serializable{


    private Integer userSource;

    /**
     * This is a primitive long, unlike the boxed fields, so an id that is never set reads as 0
     * rather than null.
     */
    private long commentId;

    private String userId;

    public String getUserId() {
        return userId;
    }

    public ReqDelThemeComment setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public long getCommentId() {
        return commentId;
    }

    public ReqDelThemeComment setCommentId(long commentId) {
        this.commentId = commentId;
        return this;
    }

    public Integer getUserSource() {
        return userSource;
    }

    public ReqDelThemeComment setUserSource(Integer userSource) {
        this.userSource = userSource;
        return this;
    }

    static {
        // This branch is never taken; it only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

}
