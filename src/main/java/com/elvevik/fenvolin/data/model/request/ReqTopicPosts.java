/*
 * Carries a page request for a topic's posts, made up of the topic id, a page number and size, and
 * a time value.
 */
package com.elvevik.fenvolin.data.model.request;

import com.elvevik.fenvolin.model.IModel;

/**
 * One page of a topic's posts, asked against the systemTime of the first page.
 */
public class ReqTopicPosts implements IModel {
    private long topicId;
    private int page;
    private int pageSize;
    /**
     * A plain long with no default beyond 0; the caller has to set it for each request.
     */
    private long systemTime;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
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
