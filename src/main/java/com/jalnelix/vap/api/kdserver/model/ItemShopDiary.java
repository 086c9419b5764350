/*
 * Serializable bean for one shop diary entry: its id, title, image address and link.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;

/**
 * A shop diary entry.
 */
public class ItemShopDiary implements Serializable {
    private String diaryId;
    private String title;
    private String imgUrl;
    /**
     * url and imgUrl are separate strings held as given, and no URL parsing or checks happen here.
     */
    private String url;

    public String getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(String diaryId) {
        this.diaryId = diaryId;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
