/*
 * Request payload for posting a reply to a theme discussion, passed to addThemeComment. It extends
 * BaseRequest with nine optional fields. Each field has a getter and a setter that returns this,
 * so calls can be chained, as in new ReqAddThemeComment().setBizId(id).setContent(text).
 */
package com.jalnelix.vap.api.commonserver.model;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * The fields declared here are all String, Integer or Long, and each of those types is itself
 * Serializable.
 */
public class ReqAddThemeComment extends BaseRequest implements Serializable{


    private String strictTarget;

    private Integer userSource;

    private String userId;

    private String bizId;

    private Integer bizGroup;

    private String bizAuthorId;

    private String content;

    /**
     * This is a boxed Long, so a request built without setReplyId keeps null here rather than 0;
     * every other field in this class also starts as null.
     */
    private Long replyId;

    private Integer bizType;

    public String getStrictTarget() {
        return strictTarget;
    }

    public ReqAddThemeComment setStrictTarget(String strictTarget) {
        this.strictTarget = strictTarget;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ReqAddThemeComment setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getBizId() {
        return bizId;
    }

    public ReqAddThemeComment setBizId(String bizId) {
        this.bizId = bizId;
        return this;
    }

    public Integer getBizGroup() {
        return bizGroup;
    }

    public ReqAddThemeComment setBizGroup(Integer bizGroup) {
        this.bizGroup = bizGroup;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ReqAddThemeComment setContent(String content) {
        this.content = content;
        return this;
    }

    public String getBizAuthorId() {
        return bizAuthorId;
    }

    public ReqAddThemeComment setBizAuthorId(String bizAuthorId) {
        this.bizAuthorId = bizAuthorId;
        return this;
    }

    public Long getReplyId() {
        return replyId;
    }

    public ReqAddThemeComment setReplyId(Long replyId) {
        this.replyId = replyId;
        return this;
    }

    public Integer getUserSource() {
        return userSource;
    }

    public ReqAddThemeComment setUserSource(Integer userSource) {
        this.userSource = userSource;
        return this;
    }

    public Integer getBizType() {
        return bizType;
    }

    public ReqAddThemeComment setBizType(Integer bizType) {
        this.bizType = bizType;
        return this;
    }

    static {
        // This block runs once, when the class is initialized. Boolean.FALSE unboxes to false, so
        // Predicate.class is referenced but the print never happens.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

}
