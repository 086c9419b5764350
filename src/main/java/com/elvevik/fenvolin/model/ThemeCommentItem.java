/*
 * One comment on a theme, with author, reply-target and like data. It implements Serializable, so
 * instances can go through Java object serialization. Unset fields are null or 0.
 */
package com.elvevik.fenvolin.model;

import com.android.internal.util.Predicate;

import java.io.Serializable;

public class ThemeCommentItem implements Serializable {

    /**
     * A String, matching themeId in ThemeInfo rather than the int used in Haowu.
     */
    public String themeId;

    public long id;

    public long commentId;

    public String authorId;

    public String authorNick;

    public String authorHead;

    public String content;

    public String createTime;

    public int bizType;

    public int authorSource;

    public int bizGroup;

    public String bizAuthorId;

    public String replyUserId;

    public String replyUserNick;

    public String replyUserHead;

    public int replyUserSource;

    public long replyId;

    public long commentTime;

    public String bizId;

    public long currentTime;

    public int favourStatus;

    public int favourNum;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
