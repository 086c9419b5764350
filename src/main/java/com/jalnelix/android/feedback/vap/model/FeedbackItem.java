package com.jalnelix.android.feedback.vap.model;

import java.io.Serializable;

/**
 * One message of the feedback conversation (houtu feedback.queryFeedback / createFeedback).
 */
public class FeedbackItem implements Serializable {
    public long feedbackId;
    public long replyId;
    /** View type of the adapter: who wrote the message. */
    public int roleType;
    public String content;
    public long createTime;
    /** Filled on the client by FeedbackTimeFormatter. */
    public transient String formatTime;
}
