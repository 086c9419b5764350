package com.elvevik.fenvolin.report;

/** One item seen on a page: its id, the page's title and the API that listed it. */
public class ExposureReport {

    private String itemId;
    private String pageTitle;
    private String api;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }
}
