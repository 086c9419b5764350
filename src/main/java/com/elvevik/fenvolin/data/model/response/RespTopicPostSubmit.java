package com.elvevik.fenvolin.data.model.response;

import com.elvevik.fenvolin.model.IModel;

/**
 * The answer to a new post: the created post's id and the message shown to the author.
 */
public class RespTopicPostSubmit implements IModel {
    private long postId;
    private String msg;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
