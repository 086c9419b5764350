/*
 * Carries a page request for a content item's comments, made up of the item id and type, a page
 * number and size, and a time value.
 */
package com.elvevik.fenvolin.data.model.request;

import com.elvevik.fenvolin.model.IModel;

/**
 * Paged comments of a content item.
 */
public class ReqGetArticleComments implements IModel {
    private long articleId;
    private int articleType;
    private int page;
    private int pageSize;
    /**
     * systemTime is a plain long that the caller sets; nothing here fills it, so unless it is set
     * it stays 0.
     */
    private long systemTime;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
