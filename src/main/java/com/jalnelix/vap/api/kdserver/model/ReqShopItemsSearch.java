/*
 * BaseRequest subclass that narrows a shop's item list by keyword and pages the results. It has
 * the fields of ReqShopItems plus a keyword.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;
import java.io.Serializable;

/**
 * Search in a shop's items.
 */
public class ReqShopItemsSearch extends BaseRequest implements Serializable {
    private String shopId;
    /**
     * The keyword is stored as given, and no trimming or empty check happens here.
     */
    private String keyword;
    private int page;
    private int pageSize;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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
