package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.page.index.model.IndexItem;

/**
 * A theme of the home list: opens the theme page.
 */
public class IndexTheme extends IndexItem {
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
