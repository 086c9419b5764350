package com.elvevik.fenvolin.page.index.model;

/** A shop diary entry of the home list (source 5), shown as a full-width row. */
public class IndexShopDiary extends IndexItem {
    private String id;
    private String title;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
