/*
 * BaseRequest subclass for a search by keyword or by tag, plus paging. All five fields are
 * independent, and nothing here enforces choosing one mode.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;
import java.io.Serializable;

/**
 * Search request: keyword or tag, and the page.
 */
public class ReqSearch extends BaseRequest implements Serializable {
    private String keyword;
    /**
     * The tag ids are longs, so an unset tag reads 0 rather than null. The keyword stays null
     * until set.
     */
    private long tagId;
    private long tagGroupId;
    private int page;
    private int pageSize;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public long getTagGroupId() {
        return tagGroupId;
    }

    public void setTagGroupId(long tagGroupId) {
        this.tagGroupId = tagGroupId;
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
}
