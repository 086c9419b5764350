/*
 * Query parameters for listing theme-discussion replies through listThemeComments: page, pageSize,
 * sort, lastRequestTime, and the business and user identifiers. Every field is boxed, so anything
 * not set stays null. Each setter returns this, so a query can be built in one chained expression.
 */
package com.jalnelix.vap.api.commonserver.model;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class ReqThemeCommentsData extends BaseRequest implements Serializable{


    private Integer bizGroup;

    private Long lastRequestTime;

    /**
     * page and pageSize are independent Integers, and nothing in this class checks them for null,
     * zero or negative values.
     */
    private Integer page;

    private Integer pageSize;

    /**
     * sort is a plain Integer code with no constants defined in this class, so callers pass raw
     * values.
     */
    private Integer sort;

    private Integer userSource;

    private String userId;

    private String bizId;

    private Integer bizType;

    public Long getLastRequestTime() {
        return lastRequestTime;
    }

    public ReqThemeCommentsData setLastRequestTime(Long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
        return this;
    }

    public Integer getPage() {
        return page;
    }

    public ReqThemeCommentsData setPage(Integer page) {
        this.page = page;
        return this;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public ReqThemeCommentsData setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ReqThemeCommentsData setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getBizId() {
        return bizId;
    }

    public ReqThemeCommentsData setBizId(String bizId) {
        this.bizId = bizId;
        return this;
    }

    public Integer getBizGroup() {
        return bizGroup;
    }

    public ReqThemeCommentsData setBizGroup(Integer bizGroup) {
        this.bizGroup = bizGroup;
        return this;
    }

    public Integer getSort() {
        return sort;
    }

    public ReqThemeCommentsData setSort(Integer sort) {
        this.sort = sort;
        return this;
    }

    public Integer getUserSource() {
        return userSource;
    }

    public ReqThemeCommentsData setUserSource(Integer userSource) {
        this.userSource = userSource;
        return this;
    }

    public Integer getBizType() {
        return bizType;
    }

    public ReqThemeCommentsData setBizType(Integer bizType) {
        this.bizType = bizType;
        return this;
    }

    static {
        // This block is evaluated once, at class initialization. The branch is dead because
        // Boolean.FALSE unboxes to false.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

}
