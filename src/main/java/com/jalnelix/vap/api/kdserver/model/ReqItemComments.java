/*
 * BaseRequest subclass asking for one page of comments on the item named by itemId.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;
import java.io.Serializable;

/**
 * Request of a page of an item's comments.
 */
public class ReqItemComments extends BaseRequest implements Serializable {
    private String itemId;
    /**
     * Both paging fields are ints that default to 0, with no bounds check.
     */
    private int page;
    private int pageSize;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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
