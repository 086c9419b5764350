/*
 * BaseRequest subclass asking for one page of items of the theme named by themeCode.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;
import java.io.Serializable;

/**
 * Request of a theme's (or CPC list's) items: the theme and the page.
 */
public class ReqThemeDetailData extends BaseRequest implements Serializable {
    /**
     * The theme is addressed by a string code, not a numeric id, and is null until set.
     */
    private String themeCode;
    /**
     * page and pageSize default to 0.
     */
    private int page;
    private int pageSize;

    public String getThemeCode() {
        return themeCode;
    }

    public void setThemeCode(String themeCode) {
        this.themeCode = themeCode;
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
