/*
 * BaseRequest subclass asking for one page of the items in a shop category, so both shopId and
 * categoryId apply to the same request.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;
import java.io.Serializable;

/**
 * Request of a page of a shop category's items.
 */
public class ReqShopCategoryItems extends BaseRequest implements Serializable {
    private String shopId;
    /**
     * Same type as ShopCategory.categoryId: both are strings.
     */
    private String categoryId;
    /**
     * Paging values are plain ints that default to 0, with no bounds check here.
     */
    private int page;
    private int pageSize;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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
