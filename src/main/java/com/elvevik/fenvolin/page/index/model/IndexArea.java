package com.elvevik.fenvolin.page.index.model;

/**
 * The title row above a section of the home list (theme items, guesses).
 */
public class IndexArea extends IndexItem {
    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
